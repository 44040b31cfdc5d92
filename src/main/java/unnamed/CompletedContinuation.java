/*
 * A Continuation with two shared instances chosen by state. COMPLETED, state 0, throws
 * IllegalStateException on any context lookup or resumption, and reports that same message as its
 * string. RESUMED, and any other state, reports EmptyCoroutineContext, accepts every result and
 * prints the default Object form.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.CoroutineContext;

public final class CompletedContinuation implements Continuation {
    public static final CompletedContinuation COMPLETED = new CompletedContinuation(0);
    public static final CompletedContinuation RESUMED = new CompletedContinuation(1);
    public final int state;

    public CompletedContinuation(int state) {
        this.state = state;
    }

    private final void discard(Object obj) {
    }

    @Override
    public final CoroutineContext getContext() {
        // State 0 marks a finished continuation, so asking it for a context is treated as misuse
        // rather than answered.
        switch (this.state) {
            case 0:
                throw new IllegalStateException("This continuation is already complete");
            default:
                return EmptyCoroutineContext.INSTANCE;
        }
    }

    @Override
    public final void resumeWith(Object obj) {
        switch (this.state) {
            case 0:
                throw new IllegalStateException("This continuation is already complete");
            // A non-zero state drops the result, so resuming RESUMED any number of times has no
            // effect.
            default:
                return;
        }
    }

    @Override
    public String toString() {
        switch (this.state) {
            case 0:
                return "This continuation is already complete";
            default:
                return super.toString();
        }
    }
}
