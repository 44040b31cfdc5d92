package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class LoadingOrRetryContent implements Function3 {
    public final long color;
    public final ContentViewModel viewModel;

    public LoadingOrRetryContent(long color, ContentViewModel viewModel) {
        this.color = color;
        this.viewModel = viewModel;
    }

    // Shows a progress indicator while loading, otherwise the retry content.
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        boolean isLoading = (Boolean) p1;
        ComposeContext composer = (ComposeContext) p2;
        int updateChangedFlags = ((Number) p3).intValue();
        // When the caller left this parameter's change bits unset, isLoading is compared with the
        // last composition: 4 means changed, 2 means same.
        if ((updateChangedFlags & 6) == 0) {
            updateChangedFlags |= composer.changedBoolean(isLoading) ? 4 : 2;
        }
        // The body is skipped only when isLoading is known unchanged and the composer allows
        // skipping.
        if (composer.shouldExecute(updateChangedFlags & 1, (updateChangedFlags & 0x13) != 18)) {
            if (isLoading) {
                // Separate group keys per branch make a switch between spinner and retry button
                // replace the subtree.
                composer.startReplaceGroup(-499784343);
                ProgressIndicators.circular(androidx.compose.foundation.layout.b.l(ModifierCompanion.INSTANCE, 16.0F),
                        color, 2.5F, 0L, 0, 0.0F, composer, 390, 56);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-499540745);
                ContentViewModel viewModel = this.viewModel;
                boolean changed = composer.changedInstance(viewModel);
                Object rememberedValue = composer.rememberedValue();
                // The retry lambda is rebuilt only when the viewModel instance changes or nothing
                // is remembered yet.
                if (changed || rememberedValue == RememberSentinel.EMPTY) {
                    rememberedValue = new ViewModelLambda(viewModel);
                    composer.updateRememberedValue(rememberedValue);
                }
                RetryButton.render((Lambda0) rememberedValue, color, composer, 0);
                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
