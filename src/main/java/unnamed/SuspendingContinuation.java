/*
 * Continuation object for a suspended Handler2.animateTo call, keeping the resumed value in
 * result.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation extends ContinuationImpl {
    public final Handler2 handler;
    public Object result;
    public int label;

    public SuspendingContinuation(Handler2 handler2, ContinuationImpl continuation) {
        super(continuation);
        this.handler = handler2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // On resume, the sign bit of label is set before animateTo is entered again with this same
        // continuation.
        int i = this.label | Integer.MIN_VALUE;
        this.label = i;
        return this.handler.animateTo((Object) null, (AnimationConfig) null, (ContinuationImpl) this);
    }
}
