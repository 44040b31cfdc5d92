package unnamed;

/**
 * Resume state for TaskGate.withTryLock. invokeSuspend re-enters that method with this object as
 * the continuation.
 */
public final class SuspendingContinuation3 extends Continuation3 {
    public Mutex mutex;

    public Object result;

    public int label;
    public boolean locked;
    public final TaskGate gate;

    public SuspendingContinuation3(TaskGate taskGate, Continuation3 continuation3) {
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
