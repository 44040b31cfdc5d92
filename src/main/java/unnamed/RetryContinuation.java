/*
 * A coroutine continuation that stores the resumed result and calls RetrySource.retry again with
 * itself, so retry can pick up its state from result and label.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RetrySource source;

    public RetryContinuation(RetrySource source, ContinuationImpl continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.source.retry(this);
    }
}
