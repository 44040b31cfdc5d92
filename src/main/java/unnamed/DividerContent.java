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
    public DividerContent(float f, int i) {
        this.value = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        ComposeUtil.CarouselPlaceholder(this.value, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
