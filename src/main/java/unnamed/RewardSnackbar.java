/*
 * Supplies a three-argument composable content lambda that draws the current value of a mutable
 * state in a color palette through CheckInKt.RewardSnackbarContent.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The check-in reward snackbar's content (AnimatedVisibility content): the reward held in message. */
public final class RewardSnackbar implements Function3 {
    public final MutableState message;
    public final ColorPalette colors;

    public RewardSnackbar(MutableState message, ColorPalette colors) {
        this.message = message;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        // Reads message on every call, so a new value shows on recomposition; the scope and the
        // caller's changed flags are ignored, and 0 is passed on.
        CheckInKt.RewardSnackbarContent(this.message.getValue(), this.colors, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
