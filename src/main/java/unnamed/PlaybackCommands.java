/*
 * Creates composable lambdas over the four CommandContents entries once, when the class is first
 * loaded, and keeps the normal and alternate ones in shared static fields. Each lambda pairs a
 * fixed integer key with its content.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class PlaybackCommands {
    public static final ComposableLambdaImpl normalCommand;
    public static final ComposableLambdaImpl alternateCommand;

    static {
        CommandContents firstContent = CommandContents.firstContent;
        new ComposableLambdaImpl(568924554, firstContent, false);
        CommandContents normalContent = CommandContents.normalContent;
        normalCommand = new ComposableLambdaImpl(-492711772, normalContent, false);
        CommandContents thirdContent = CommandContents.thirdContent;
        new ComposableLambdaImpl(-1548300991, thirdContent, false);
        CommandContents alternateContent = CommandContents.alternateContent;
        alternateCommand = new ComposableLambdaImpl(895267259, alternateContent, false);
    }
}
