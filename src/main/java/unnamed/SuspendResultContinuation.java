package unnamed;

public final class SuspendResultContinuation extends Continuation2 {
    public int label;
    public final ResultHolder owner;
    public Object result;

    public SuspendResultContinuation(ResultHolder resultHolder, Continuation2 continuation2) {
        this.owner = resultHolder;
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumed call, so awaitResult continues from the
        // saved label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.awaitResult(0L, this);
    }
}
