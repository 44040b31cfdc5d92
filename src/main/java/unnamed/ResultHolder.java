package unnamed;

import kotlin.coroutines.Continuation;

/** Owner of the suspend call that SuspendResultContinuation resumes. */
public interface ResultHolder {
    Object awaitResult(long timeMillis, Continuation continuation);
}
