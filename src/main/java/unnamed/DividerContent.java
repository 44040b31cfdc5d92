/*
 * Renders ComposeUtil.CarouselPlaceholder with the float given at construction. It is the
 * composable lambda's invoke, which casts the composer and only type-checks the changed-flags
 * argument.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DividerContent implements Function2 {
    public final float value;

    /**
     * The int argument is ignored; only the float is kept and passed to ComposeUtil.CarouselPlaceholder.
     */
    public DividerContent(float value, int i) {
        this.value = value;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ((Integer) changed).getClass();
        // A fixed value of 1 goes through updateChangedFlags, so the incoming changed argument
        // never reaches the placeholder.
        ComposeUtil.CarouselPlaceholder(this.value, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
