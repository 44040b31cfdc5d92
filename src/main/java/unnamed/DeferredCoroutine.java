/*
 * Implements Deferred on top of JobSupport. await and onAwait hand off to JobSupport's internal
 * versions, while getCompleted reads the job state directly. The constructor flag goes to
 * JobSupport and sets whether the job starts active.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Incomplete;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.selects.SelectClause1;

public final class DeferredCoroutine extends JobSupport implements Deferred {
    public DeferredCoroutine(boolean activeState) {
        super(activeState);
    }

    @Override
    public final Object getCompleted() {
        // An incomplete job throws IllegalStateException. A job that completed with an exception
        // rethrows its cause. Otherwise the unboxed result is returned.
        try {
            Object stateString = getState$kotlinx_coroutines_core();
            if (!(stateString instanceof Incomplete)) {
                if (stateString instanceof CompletedExceptionally) {
                    throw ((CompletedExceptionally) stateString).cause;
                }
                return JobSupportKt.unboxState(stateString);
            }
            throw new IllegalStateException("This job has not completed yet");
        } catch (Throwable th) {
            // Every throwable, checked or not, propagates unchanged. The outer throw is never
            // reached because sneakyThrow throws itself.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final Object await(Continuation continuation) {
        return awaitInternal(continuation);
    }

    @Override
    public final SelectClause1 getOnAwait() {
        return getOnAwaitInternal();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
