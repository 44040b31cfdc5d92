/*
 * Ties a Compose Recomposer to an Android lifecycle by mapping each lifecycle event to one action.
 * ON_CREATE launches an ObserveTask in scope, ON_START resumes the optional pausable clock and the
 * recomposer's frame clock, ON_STOP pauses that frame clock, and ON_DESTROY closes the recomposer.
 * ON_PAUSE, ON_RESUME and ON_ANY change nothing.
 */
package unnamed;

import androidx.compose.runtime.PausableMonotonicFrameClock;
import androidx.lifecycle.LifecycleEventObserver;
import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.compose.runtime.Recomposer;
import java.util.ArrayList;

public final class LifecycleBridge implements LifecycleEventObserver {

    public final CoroutineScope scope;

    /**
     * May be null. ON_START resumes it only when it is present, and nothing in this class pauses
     * it.
     */
    public final PausableMonotonicFrameClock callbacks;

    public final Recomposer host;

    /**
     * Passed unchanged to the ObserveTask launched on ON_CREATE.
     */
    public final Ref.ObjectRef ref;

    public LifecycleBridge(CoroutineScope scope, PausableMonotonicFrameClock callbacks, Recomposer host, Ref.ObjectRef ref) {
        this.scope = scope;
        this.callbacks = callbacks;
        this.host = host;
        this.ref = ref;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                // UNDISPATCHED runs the task on the calling thread until its first suspension,
                // before onStateChanged returns.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, new ObserveTask(this.ref, this.host, owner, this, null));
                return;
            case ON_START:
                PausableMonotonicFrameClock callbackHolder = this.callbacks;
                // Opens the clock's gate: waiting frame callbacks resume.
                if (callbackHolder != null) {
                    callbackHolder.resume();
                }
                this.host.resumeCompositionFrameClock();
                break;
            case ON_STOP:
                this.host.pauseCompositionFrameClock();
                return;
            case ON_DESTROY:
                this.host.close();
                return;
            case ON_PAUSE:
            case ON_RESUME:
            case ON_ANY:
                break;
            default:
                // Reached only if Lifecycle.Event has a constant not listed above.
                throw new NoWhenBranchMatchedException();
        }
    }
}
