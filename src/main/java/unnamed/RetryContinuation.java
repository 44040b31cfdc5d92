package unnamed;

/**
 * This continuation hands itself back to source.retry so that the call resumes with the stored
 * result.
 */
public final class RetryContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final RetrySource source;

    public RetryContinuation(RetrySource source, Continuation2 continuation) {
        this.source = source;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.source.retry(this);
    }
}
