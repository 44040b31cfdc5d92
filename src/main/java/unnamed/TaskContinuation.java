package unnamed;

public final class TaskContinuation extends na0 {
    public Object result;
    public int label;
    public final PathBuilder owner;

    public TaskContinuation(PathBuilder pathBuilder, ma0 continuation) {
        super(continuation);
        this.owner = pathBuilder;
    }

    /**
     * Records the result and sets the sign bit of label, then re-enters runTask with this frame.
     */
    @Override
    public final Object v(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.runTask(null, this);
    }
}
