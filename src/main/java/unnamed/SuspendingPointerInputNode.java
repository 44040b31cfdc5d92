/*
 * Modifier node that runs a suspending pointer-input handler and delivers pointer events to it.
 * processPointerEvent creates pointerInputJob through ArrayOps.K on the first event, then
 * dispatchEvent resumes each registered sl4 whose stored pass matches and whose stored
 * continuation is set. awaitHandler registers those sl4 objects under handlersLock, and each
 * dispatch loads them into the separate handlersToRun before delivering. Cancel, detach and reset
 * all go through cancelPendingInput. sendPendingChanges rebuilds the kept event and runs it
 * through the Initial, Main and Final passes.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.ArrayList;
import java.util.List;

public final class SuspendingPointerInputNode extends ModifierNode implements PointerInputNode, Density, DensityNode
{
    /**
     * The same object as pointerHandlers. Locking it serializes registration in awaitHandler with
     * the loading step in dispatchEvent.
     */
    public final nn2 handlersLock;
    public final nn2 pointerHandlers;
    /**
     * Working array for one dispatch, read by the delivery loops outside the lock.
     */
    public final nn2 handlersToRun;
    public long lastEventTime;
    public wi3 pendingChanges;
    public Job pointerInputJob;
    public wi3 previousEvent;
    public Object key1;
    public Object key2;
    public Object[] keys;
    public PointerInputEventHandler handler;

    public SuspendingPointerInputNode(final Object key1, final Object key2, final Object[] keys, final PointerInputEventHandler handler) {
        this.key1 = key1;
        this.key2 = key2;
        this.keys = keys;
        this.handler = handler;
        // previousEvent holds pl4.a until the first Initial-pass event replaces it.
        this.previousEvent = pl4.a;
        final nn2 pointerHandlers = new nn2(new sl4[16]);
        this.pointerHandlers = pointerHandlers;
        this.handlersLock = pointerHandlers;
        this.handlersToRun = new nn2(new sl4[16]);
        this.lastEventTime = 0L;
    }

    @Override
    public final void onCancel() {
        this.cancelPendingInput();
    }

    @Override
    public final void onDetach() {
        this.cancelPendingInput();
    }

    @Override
    public final void onReset() {
        this.cancelPendingInput();
    }

    public final void cancelPendingInput() {
        final AdLoader pointerInputJob = this.pointerInputJob;
        if (pointerInputJob != null) {
            // Calls x on the job with an hj3 carrying the message, then clears the field so that
            // the next processPointerEvent creates a new job.
            pointerInputJob.x(new hj3("Pointer input was reset"));
            this.pointerInputJob = null;
        }
    }

    public final void dispatchEvent(final wi3 event, final xi3 pass) {
        synchronized (this.handlersLock) {
            final nn2 handlersToRun = this.handlersToRun;
            final nn2 pointerHandlers = this.pointerHandlers;
            // Only this step holds handlersLock. The delivery loops below read handlersToRun
            // without it.
            handlersToRun.c(handlersToRun.c, pointerHandlers);
        }
        try {
            final int ordinal = pass.ordinal();
            // Ordinals 0 and 2 deliver in registration order. Each matching handler's continuation
            // is cleared before it is resumed, so one dispatch resumes a handler at most once, and
            // the handler must register a new continuation to receive the next event.
            if (ordinal == 0 || ordinal == 2) {
                final nn2 handlersToRun = this.handlersToRun;
                final Object[] handlers = handlersToRun.a;
                for (int count = handlersToRun.c, i = 0; i < count; ++i) {
                    final sl4 handlerCoroutine = (sl4)handlers[i];
                    if (pass == handlerCoroutine.d) {
                        final CancellableContinuation continuation = handlerCoroutine.c;
                        if (continuation != null) {
                            handlerCoroutine.c = null;
                            continuation.k(event);
                        }
                    }
                }
            }
            else if (ordinal == 1) {
                // The main pass reaches the handlers in reverse order.
                final nn2 handlersToRun = this.handlersToRun;
                int i = handlersToRun.c - 1;
                final Object[] handlers = handlersToRun.a;
                // If the count runs past the backing array, delivery for this pass is skipped.
                if (i < handlers.length) {
                    for (; i >= 0; --i) {
                        final sl4 handlerCoroutine = (sl4)handlers[i];
                        if (pass == handlerCoroutine.d) {
                            final CancellableContinuation continuation = handlerCoroutine.c;
                            if (continuation != null) {
                                handlerCoroutine.c = null;
                                continuation.k(event);
                            }
                        }
                    }
                }
            }
            else {
                throw new zu2();
            }
        }
        finally {
            // g runs on handlersToRun even when a resumed continuation throws.
            this.handlersToRun.g();
        }
    }

    @Override
    public final float fontScale() {
        return FlowCollector.J(this).G.fontScale();
    }

    @Override
    public final float getDensity() {
        return FlowCollector.J(this).G.getDensity();
    }

    public final Object awaitHandler(final Function2 block, final Continuation continuation) {
        final CancellableContinuation cancellableContinuation = new CancellableContinuation(1, SearchScreenKt.o0(continuation));
        cancellableContinuation.x();
        // The sl4 is added to pointerHandlers, and block is wrapped through SearchScreenKt with
        // the sl4 and started with d14.k. Both steps run under the same lock, so a concurrent
        // dispatch sees either both or neither.
        final sl4 handlerCoroutine = new sl4(this, cancellableContinuation);
        synchronized (this.handlersLock) {
            this.pointerHandlers.b(handlerCoroutine);
            new d14(SearchScreenKt.o0(SearchScreenKt.Y(handlerCoroutine, handlerCoroutine, block))).k(Unit.a);
        }
        cancellableContinuation.z(new fb4(1, handlerCoroutine));
        return cancellableContinuation.u();
    }

    @Override
    public final void processPointerEvent(wi3 event, final xi3 pass, final long lastEventTime) {
        this.lastEventTime = lastEventTime;
        // Only the Initial pass updates previousEvent, so it holds the latest event seen at the
        // start of a dispatch.
        if (pass == xi3.Initial) {
            this.previousEvent = event;
        }
        // The job is created once with UNDISPATCHED start and reused until cancelPendingInput
        // clears it.
        if (this.pointerInputJob == null) {
            this.pointerInputJob = ArrayOps.K(this.I0(), null, zb0.UNDISPATCHED, new SuspendTaskRunner(this, null, 26), 1);
        }
        this.dispatchEvent(event, pass);
        final List changes = event.a;
        final int size = changes.size();
        int i = 0;
        // Looks for the first change that MathUtils.m rejects. If there is none, including when
        // the list is empty, pendingChanges becomes null; otherwise the whole event is kept.
        while (true) {
            if (i >= size) {
                event = null;
                break;
            }
            if (!MathUtils.m((dj3)changes.get(i))) {
                break;
            }
            ++i;
        }
        this.pendingChanges = event;
    }

    @Override
    public final void sendPendingChanges() {
        final wi3 pendingChanges = this.pendingChanges;
        if (pendingChanges == null) {
            return;
        }
        final List changes = pendingChanges.a;
        final int size = changes.size();
        for (int n = 0; n < size; ++n) {
            // The first change with d set triggers the replay. If no change has it, pendingChanges
            // is left unchanged.
            if (((dj3)changes.get(n)).d) {
                final ArrayList list = new ArrayList(changes.size());
                for (int size2 = changes.size(), i = 0; i < size2; ++i) {
                    final dj3 change = (dj3)changes.get(i);
                    final long id = change.a;
                    final long position = change.c;
                    final long uptime = change.b;
                    final float pressure = change.e;
                    final boolean pressed = change.d;
                    // Each rebuilt change reuses the original uptime for both time slots and the
                    // original position for both position slots, passes false in the fourth slot,
                    // and copies pressure, d and i.
                    list.add(new dj3(id, uptime, position, false, pressure, uptime, position, pressed, pressed, change.i, 0L, 1.0f, 0L));
                }
                final wi3 previousEvent = new wi3(list, null);
                this.previousEvent = previousEvent;
                // The rebuilt event becomes previousEvent and goes through the Initial, Main and
                // Final passes in that order. pendingChanges is then cleared, so each kept event
                // is replayed only once.
                this.dispatchEvent(previousEvent, xi3.Initial);
                this.dispatchEvent(previousEvent, xi3.Main);
                this.dispatchEvent(previousEvent, xi3.Final);
                this.pendingChanges = null;
                return;
            }
        }
    }
}
