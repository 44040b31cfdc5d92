package unnamed;

public abstract class PlaybackCommands {
    public static final ComposeRenderable normalCommand;
    public static final ComposeRenderable alternateCommand;

    static {
        CommandContents firstContent = CommandContents.firstContent;
        // This instance and the one at thirdContent are constructed but kept in no field.
        new ComposeRenderable(568924554, firstContent, false);
        CommandContents normalContent = CommandContents.normalContent;
        normalCommand = new ComposeRenderable(-492711772, normalContent, false);
        CommandContents thirdContent = CommandContents.thirdContent;
        new ComposeRenderable(-1548300991, thirdContent, false);
        CommandContents alternateContent = CommandContents.alternateContent;
        alternateCommand = new ComposeRenderable(895267259, alternateContent, false);
    }
}
