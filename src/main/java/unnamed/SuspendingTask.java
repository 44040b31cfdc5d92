package unnamed;

import kotlin.coroutines.Continuation;

/** Owner of the suspend calls that ResultContinuation and SuspendingContinuation2 resume. */
public interface SuspendingTask {
    Object run(Continuation continuation);

    Object run(Object argument, Continuation continuation);
}
