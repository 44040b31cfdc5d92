/*
 * Continuation for the owner's awaitResult: invokeSuspend stores the result, flags label and calls
 * awaitResult(0, this) again.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResultContinuation extends ContinuationImpl {
    public int label;
    public final ResultHolder owner;
    public Object result;

    public SuspendResultContinuation(ResultHolder resultHolder, ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = resultHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resumed call, so awaitResult continues from its saved state
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.awaitResult(0L, this);
    }
}
