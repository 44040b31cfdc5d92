package unnamed;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Exposes a FlowCollector as a Flow by passing each collect call to the delegate.
 */
public final class CollectorAdapter implements FlowCollector2, Flow, SuspendFunction {
    public final FlowCollector delegate;

    public CollectorAdapter(FlowCollector flowCollector) {
        this.delegate = flowCollector;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        this.delegate.collect(collector, continuation);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    @Override
    public final Flow fuse(CoroutineContext coroutineContext2, int i, OverflowPolicy overflowPolicy) {
        // Fusion wraps this adapter as the source with the given context, capacity and overflow
        // policy.
        return ResultKt.fuseFlow(this, coroutineContext2, i, overflowPolicy);
    }
}
