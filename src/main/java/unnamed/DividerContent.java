package unnamed;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

public final class DividerContent implements Function2 {
    public final float value;

    /**
     * The int argument is ignored; only the float is kept and passed to cd5.c.
     */
    public DividerContent(float f, int i) {
        this.value = f;
    }

    @Override
    public final Object p(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        cd5.c(this.value, composer, wc5.N(1));
        return Unit.a;
    }
}
