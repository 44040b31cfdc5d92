/*
 * Continuation frame for TaskRunner.runTask. On resume it saves the result, sets label's sign bit,
 * and re-enters runTask with null and this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class TaskContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TaskRunner owner;

    public TaskContinuation(TaskRunner pathBuilder, Continuation continuation) {
        super(continuation);
        this.owner = pathBuilder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.runTask(null, this);
    }
}
