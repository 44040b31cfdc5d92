package unnamed;

/**
 * Runs when the timeout elapses and cancels the coroutine with an exception carrying timeMillis.
 */
public final class TimeoutCoroutine extends CoroutineBase implements Runnable {
    public final long timeMillis;

    public TimeoutCoroutine(long j, Continuation2 continuation2) {
        super(continuation2, continuation2.getContext());
        this.timeMillis = j;
    }

    @Override
    public final String describeState() {
        return super.describeState() + "(timeMillis=" + this.timeMillis + ')';
    }

    @Override // java.lang.Runnable
    public final void run() {
        ResultKt.delayOf(this.context);
        // Example: timeMillis 500 gives "Timed out waiting for 500 ms".
        StorageFullException timeoutCancellationException = new StorageFullException("Timed out waiting for " + this.timeMillis + " ms", this);
        cancelCoroutine(timeoutCancellationException);
    }
}
