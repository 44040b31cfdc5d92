/*
 * Scope coroutine that runs in the caller's context and, when run is called through its Runnable
 * interface, cancels itself with a TimeoutCancellationException that names the limit. The limit
 * also appears in its debug name.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.TimeoutCancellationException;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class TimeoutCoroutine extends ScopeCoroutine implements Runnable {
    public final long timeMillis;

    public TimeoutCoroutine(long j, Continuation continuation2) {
        super(continuation2.getContext(), continuation2);
        this.timeMillis = j;
    }

    @Override
    public final String nameString$kotlinx_coroutines_core() {
        // Appends the limit, giving a name that ends in (timeMillis=500) for a 500 ms limit.
        return super.nameString$kotlinx_coroutines_core() + "(timeMillis=" + this.timeMillis + ')';
    }

    @Override // java.lang.Runnable
    public final void run() {
        DelayKt.getDelay(getContext());
        // Message such as "Timed out waiting for 500 ms", with this coroutine passed to the
        // exception.
        TimeoutCancellationException timeoutCancellationException = new TimeoutCancellationException("Timed out waiting for " + this.timeMillis + " ms", this);
        cancelCoroutine(timeoutCancellationException);
    }
}
