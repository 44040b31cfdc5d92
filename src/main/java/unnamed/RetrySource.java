package unnamed;

import kotlin.coroutines.Continuation;

/** Owner of the suspend call that RetryContinuation resumes. */
public interface RetrySource {
    Object retry(Continuation continuation);
}
