package unnamed;

import java.util.ArrayList;

/**
 * Forwards lifecycle events. It starts observation on create, releases waiting callbacks and
 * unpauses the host on start, pauses on stop and closes the host on destroy.
 */
public final class LifecycleBridge implements LifecycleObserver {

    public final ObserverScope scope;

    public final CallbackHolder callbacks;

    public final ViewModelHost host;

    public final ObjectRef ref;

    public LifecycleBridge(ObserverScope scope, CallbackHolder callbacks, ViewModelHost host, ObjectRef ref) {
        this.scope = scope;
        this.callbacks = callbacks;
        this.host = host;
        this.ref = ref;
    }

    @Override
    public final void dispatchEvent(LifecycleOwner owner, LifecycleEvent event) {
        CancellableResume pendingResume = null;
        switch (event) {
            case ON_CREATE:
                CoroutineBuilders.launch(this.scope, null, StartMode.UNDISPATCHED, new ObserveTask(this.ref, this.host, owner, this, null), 1);
                return;
            case ON_START:
                CallbackHolder callbackHolder = this.callbacks;
                if (callbackHolder != null) {
                    PendingCallbacks pendingCallbacks = (PendingCallbacks) callbackHolder.pending;
                    synchronized (pendingCallbacks.lock) {
                        boolean opened;
                        // Java monitors are reentrant, so taking the same lock again here does not
                        // block.
                        synchronized (pendingCallbacks.lock) {
                            opened = pendingCallbacks.opened;
                        }
                        if (!opened) {
                            // swap the lists so callbacks added while resuming go to the other one
                            ArrayList waiting = (ArrayList) pendingCallbacks.waiting;
                            pendingCallbacks.waiting = (ArrayList) pendingCallbacks.spare;
                            pendingCallbacks.spare = waiting;
                            // opened is set before the callbacks run, so a callback that checks it
                            // sees the gate already open.
                            pendingCallbacks.opened = true;
                            int size = waiting.size();
                            for (int i2 = 0; i2 < size; i2++) {
                                ((Continuation) waiting.get(i2)).resume(Unit.INSTANCE);
                            }
                            // Clearing the old list leaves it empty for reuse as the next spare.
                            waiting.clear();
                        }
                    }
                }
                ViewModelHost viewModelHost = this.host;
                synchronized (viewModelHost.lock) {
                    if (viewModelHost.paused) {
                        viewModelHost.paused = false;
                        pendingResume = viewModelHost.takeResume();
                    }
                }
                // The resume runs after the host lock is released. A resume is taken only when the
                // host was paused.
                if (pendingResume != null) {
                    Unit unit = Unit.INSTANCE;
                    ((CancellableResumeImpl) pendingResume).resume(unit);
                }
                break;
            case ON_STOP:
                ViewModelHost stoppingHost = this.host;
                synchronized (stoppingHost.lock) {
                    stoppingHost.paused = true;
                }
                return;
            case ON_DESTROY:
                this.host.close();
                return;
            case ON_PAUSE:
            case ON_RESUME:
            case ON_ANY:
                break;
            default:
                // Any other event is reported as unexpected.
                ErrorLog.unexpected();
                return;
        }
    }
}
