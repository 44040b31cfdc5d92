/*
 * Wraps a SharedFlow so callers see only the SharedFlow, CancellableFlow and FusibleFlow
 * interfaces. collect and getReplayCache forward to the delegate, and fuse goes through the
 * library's shared-flow fusion helper with this wrapper.
 */
package unnamed;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.CancellableFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.internal.FusibleFlow;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Exposes a SharedFlow read-only by passing each collect call to the delegate.
 */
public final class CollectorAdapter implements SharedFlow, CancellableFlow, FusibleFlow {
    public final SharedFlow delegate;

    public CollectorAdapter(SharedFlow flowCollector) {
        this.delegate = flowCollector;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        this.delegate.collect(collector, continuation);
        // Reports suspension whatever the delegate's collect returned, since collecting a
        // SharedFlow does not complete normally.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    @Override
    public final List getReplayCache() {
        return this.delegate.getReplayCache();
    }

    @Override
    public final Flow fuse(CoroutineContext coroutineContext2, int i, BufferOverflow overflowPolicy) {
        // Passes this wrapper, not the delegate, to the helper that applies the requested context,
        // capacity and overflow policy.
        return SharedFlowKt.fuseSharedFlow(this, coroutineContext2, i, overflowPolicy);
    }
}
