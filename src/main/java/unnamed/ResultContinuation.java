/*
 * Continuation for SuspendingTask.run. On resume it stores the result, sets the sign bit of label,
 * and calls run again with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendingTask task;

    public ResultContinuation(SuspendingTask task, ContinuationImpl completion) {
        super(completion);
        this.task = task;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return task.run(this);
    }
}
