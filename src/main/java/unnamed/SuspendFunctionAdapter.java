/*
 * Adapts a function of a value and a continuation into a FlowCollector, forwarding each emitted
 * value to it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendFunctionAdapter implements FlowCollector {
    public final Function2 delegate;

    public SuspendFunctionAdapter(Function2 callable) {
        this.delegate = callable;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        Object result = this.delegate.invoke(obj, continuation);
        // COROUTINE_SUSPENDED passes through so the caller suspends; any other return value is
        // dropped in favour of Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
