/*
 * Continuation state for the suspending PageLoader2Kt.collectSuspend. On resume it stores the
 * result and re-enters that function with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label tells collectSuspend that this continuation is being resumed and
        // is not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return PageLoader2Kt.collectSuspend(null, null, this);
    }

    public CollectContinuation(Continuation continuation) {
        super(continuation);
    }
}
