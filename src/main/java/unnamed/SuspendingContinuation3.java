/*
 * Holds the saved state of a suspending TaskGate.withTryLock call. Resuming stores the result,
 * flags the label, and calls withTryLock again with this object so the call continues from the
 * recorded label.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation3 extends ContinuationImpl {
    public Mutex mutex;

    public Object result;

    public int label;
    public boolean locked;
    public final TaskGate gate;

    public SuspendingContinuation3(TaskGate taskGate, ContinuationImpl continuation3) {
        super(continuation3);
        this.gate = taskGate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.gate.withTryLock(null, this);
    }
}
