/*
 * Pointer input handler with two shared instances. PRIMARY casts its node to PointerInputScopeImpl
 * and waits on a handler built from a PointerAwaiter. It returns the suspension marker while that
 * wait is pending and Unit once it completes. SECONDARY, like any other variant, returns Unit at
 * once.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerEventHandler implements PointerInputEventHandler {

    public final int variant;
    public static final PointerEventHandler PRIMARY = new PointerEventHandler(0);
    public static final PointerEventHandler SECONDARY = new PointerEventHandler(1);

    public PointerEventHandler(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(PointerInputNode interceptOutOfBoundsChildEvents, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                Object awaitHandler = ((PointerInputScopeImpl) interceptOutOfBoundsChildEvents).awaitHandler(new PointerAwaiter(2, 0, null), continuation);
                return awaitHandler == CoroutineSingletons.COROUTINE_SUSPENDED ? awaitHandler : unit;
        }
        return unit;
    }
}
