/*
 * Composable content that renders a ScreenScaffold. It builds a top-bar lambda from title, model
 * and onClick, and a body lambda from the snackbar state, title and content. Both are created
 * through ComposeBridge.lambda under fixed keys, and the whole body is skipped when the composer
 * reports no change.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.material3.SnackbarHostState;
import kotlin.jvm.functions.Function2;

public final class ScreenHost implements Function2 {
    public final String title;
    public final SnackbarHostState state;
    public final Object model;
    public final Function1 onClick;
    public final ComposableLambdaImpl content;

    public ScreenHost(String title,
                      SnackbarHostState state,
                      Object model,
                      Function1 onClick,
                      ComposableLambdaImpl content) {
        this.title = title;
        this.state = state;
        this.model = model;
        this.onClick = onClick;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int updateChangedFlags = ((Number) p2).intValue();
        // Skips the body when the parent reports no changes and recomposition is not forced.
        if (composer.shouldExecute((updateChangedFlags & 3) != 2, updateChangedFlags & 1)) {
            Object model = this.model;
            Function1 onClick = this.onClick;
            String title = this.title;
            // ScreenPart is built with a trailing 3 for the top bar and 4 for the body, so one
            // class supplies both parts.
            ComposableLambda topAppBar = ComposeBridge.lambda(-1242867499,
                    new ScreenPart(title, model, onClick, 3), composer);
            ComposableLambdaImpl content = this.content;
            SnackbarHostState state = this.state;
            // Title and snackbar state reach the scaffold directly as well as through the body
            // lambda.
            ScreenScaffold.render(topAppBar, title, state,
                    ComposeBridge.lambda(-824130446, new ScreenPart(state, title, content, 4), composer),
                    composer, 3078);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
