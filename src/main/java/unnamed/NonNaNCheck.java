/*
 * Reports, on each invoke, whether the Offset currently held by a Compose State differs from one
 * fixed packed value.
 */
package unnamed;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;

public final class NonNaNCheck implements Function0 {
    public final State source;
    public final int kind;

    public NonNaNCheck(State state, int kind) {
        this.kind = kind;
        this.source = state;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        boolean result;
        State state = source;
        switch (kind) {
            case 0:
                long bits = ((Offset) state.getValue()).getPackedValue();
                // The mask clears the sign bit of both packed 32-bit halves, so a value that
                // differs from the constant only in sign counts as equal. Both branches compute
                // the same thing, so kind does not change the result.
                result = (0x7fffffff7fffffffL & bits) != 9205357640488583168L;
                return result;
            default:
                bits = ((Offset) state.getValue()).getPackedValue();
                result = (0x7fffffff7fffffffL & bits) != 9205357640488583168L;
                return result;
        }
    }
}
