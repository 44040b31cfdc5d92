/*
 * Defers a call that passes a stored Integer to a one-argument callback; both variants do exactly
 * the same.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IntegerCallbackRunner implements Function0 {
    // Selects the behaviour variant of this runner.
    public final int variant;

    public final Function1 callback;
    public final Integer value;

    public IntegerCallbackRunner(Function1 function1, Integer num, int i) {
        this.variant = i;
        this.callback = function1;
        this.value = num;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                // The stored value is passed exactly as captured, including when it is null.
                this.callback.invoke(this.value);
                return unit;
            default:
                this.callback.invoke(this.value);
                return unit;
        }
    }
}
