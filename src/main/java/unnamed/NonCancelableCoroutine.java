/*
 * A scope coroutine that ignores child failures. Because childCancelled returns false, a failing
 * child does not cancel this scope.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class NonCancelableCoroutine extends ScopeCoroutine {
    public NonCancelableCoroutine(Continuation continuation, CoroutineContext context) {
        super(context, continuation);
    }

    /**
     * childCancelled returns false for every throwable, including null.
     */
    @Override
    public final boolean childCancelled(Throwable th) {
        return false;
    }
}
