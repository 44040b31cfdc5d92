/*
 * Coroutine continuation for ProgressTasks.execute. Its fields hold the values the suspending call
 * keeps across suspension. Resuming stores the result, sets the sign bit of label, and re-enters
 * execute with this object as its continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProgressContinuation extends ContinuationImpl {
    public Callback2 block;
    public ProgressTarget target;
    public LongHolder holder;
    public ProgressChannel channel;
    public ProgressSpec spec;
    public float fraction;
    public Object result;
    public int label;

    public ProgressContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return resume(result);
    }

    public final Object resume(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ProgressTasks.execute(null, 0L, null, this);
    }
}
