package unnamed;

public final class ResultContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final SuspendingTask task;

    public ResultContinuation(SuspendingTask task, Continuation2 completion) {
        super(completion);
        this.task = task;
    }

    @Override
    public final Object resume(Object result) {
        this.result = result;
        // Sets the sign bit of label before handing this continuation, with the stored result,
        // back to task.run.
        label |= Integer.MIN_VALUE;
        return task.run(this);
    }
}
