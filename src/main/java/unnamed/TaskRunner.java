package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The owner of the suspend function runTask, which TaskContinuation re-enters when it resumes. No
 * first-commit file holds the function itself.
 */
public interface TaskRunner {
    Object runTask(Object argument, Continuation continuation);
}
