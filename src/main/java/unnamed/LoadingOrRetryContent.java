/*
 * Composable body keyed on an isLoading flag. It shows a 16 dp circular progress indicator in the
 * given color while loading, and otherwise a retry button whose click lambda wraps the Listener.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;

public final class LoadingOrRetryContent implements Function3 {
    public final long color;
    public final Listener viewModel;

    public LoadingOrRetryContent(long color, Listener viewModel) {
        this.color = color;
        this.viewModel = viewModel;
    }

    // Shows a progress indicator while loading, otherwise the retry content.
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        boolean isLoading = (Boolean) p1;
        Composer composer = (Composer) p2;
        int dirty = ((Number) p3).intValue();
        // When the caller's flags carry no change information for isLoading, composer.changed
        // decides which bit gets set.
        if ((dirty & 6) == 0) {
            dirty |= composer.changed(isLoading) ? 4 : 2;
        }
        // Skips the body when inputs are unchanged and recomposition is not forced.
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (isLoading) {
                // Each branch opens its own replace group with a distinct key, so switching
                // between loading and retry replaces the slot contents instead of reusing them.
                composer.startReplaceGroup(-499784343);
                ComposeBridge.circularProgressIndicator(ComposeBridge.size(Modifier.Companion, 16.0F),
                        color, 2.5F, 0L, 0, 0.0F, composer, 390, 56);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-499540745);
                Listener viewModel = this.viewModel;
                boolean changed = composer.changedInstance(viewModel);
                Object rememberedValue = composer.rememberedValue();
                // The click lambda is recreated only when the Listener instance changes or nothing
                // has been remembered yet, so the retry button keeps the same lambda across
                // recompositions.
                if (changed || rememberedValue == ComposeBridge.EMPTY_MARKER) {
                    rememberedValue = new ViewModelLambda(viewModel);
                    composer.updateRememberedValue(rememberedValue);
                }
                HomeUi.retryButton((Function0) rememberedValue, color, composer, 0);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
