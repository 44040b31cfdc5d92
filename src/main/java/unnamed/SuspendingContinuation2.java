/*
 * Continuation used by SuspendingTask.run. On resumption it stores the result, sets the top bit of
 * label while keeping its lower bits, and calls run again with null and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendingTask owner;

    public SuspendingContinuation2(SuspendingTask owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return owner.run(null, this);
    }
}
