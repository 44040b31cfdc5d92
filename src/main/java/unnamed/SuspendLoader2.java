/*
 * A modifier node that answers requests by running them in a coroutine scope. Once attached, it
 * maps a requested rectangle into this node's coordinates.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendLoader2 extends Modifier.Node implements RequestHandler, ModifierNodeHolder {
    public Holder pending;
    public boolean attached;

    /**
     * Returns null unless the node is active and attached, the given coordinates are active, and
     * the request yields a rectangle. Otherwise the rectangle is shifted by the top-left of the
     * given frame's bounds as seen from this node.
     */
    public static final RectF2 resolveDeferred(SuspendLoader2 node, Frame coordinates, Request request) {
        Frame frame2;

        if (node.isActive && node.attached) {
            Frame targeted = Scope.requireCoordinates(node);
            if (coordinates.getTail().isActive) {
                frame2 = coordinates;
            } else {
                frame2 = null;
            }
            if (frame2 != null) {
                RectF2 rect = (RectF2) request.get();
                if (rect != null) {
                    return rect.translate(targeted.localBoundingBoxOf(frame2, false).getTopLeft());
                }
            }
        }
        return null;
    }

    @Override
    public final Object handle(Frame frame, Request frame2, ContinuationImpl frame3) {
        ImageStateUpdater updater = new ImageStateUpdater(this, frame, frame2, 2);
        // Returns the suspension marker when the scope suspends, and Unit once it completes.
        Object result = ExceptionsH.coroutineScope(new CoroutineAction(this, frame, frame2, updater, null, 0), frame3);
        if (result == CoroutineState.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final boolean isCancellable() {
        return false;
    }

    @Override
    public final void onAttach(LayoutSize size) {
        this.attached = true;
    }
}
