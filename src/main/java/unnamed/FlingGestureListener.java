/*
 * Turns fling gestures into focus moves on the host's owner view along the host's orientation;
 * every other gesture callback only consumes the event.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class FlingGestureListener implements GestureDetector.OnGestureListener {
    /**
     * Read on every fling for disabled, orientation and hostRef, so later changes take effect
     * immediately.
     */
    public final GestureHost host;

    public FlingGestureListener(GestureHost gestureHost) {
        this.host = gestureHost;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        // GestureDetector only delivers the rest of a gesture, including the fling, after onDown
        // returns true.
        return true;
    }

    // Orientation 1 reacts to horizontal flings, orientation 2 to vertical ones;
    // a positive velocity moves focus in direction 1, otherwise in direction 2.
    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        int direction;
        GestureHost gestureHost = this.host;
        HostRef hostRef = gestureHost.hostRef;
        if (!gestureHost.disabled) {
            if (gestureHost.orientation == 1) {
                // The horizontal axis must dominate; for example, vx=-900 and vy=300 passes this
                // check and moves focus in direction 2.
                if (Math.abs(f) <= Math.abs(f2)) {
                    return true;
                }
                if (f > 0.0f) {
                    direction = 1;
                } else {
                    direction = 2;
                }
                ((FocusManager) hostRef.ownerView.getFocusOwner()).moveFocus(direction, false);
                return true;
            }
            // Mirrors the horizontal case for the vertical axis; any other orientation value never
            // moves focus.
            if (gestureHost.orientation == 2 && Math.abs(f2) > Math.abs(f)) {
                if (f2 > 0.0f) {
                    direction = 1;
                } else {
                    direction = 2;
                }
                ((FocusManager) hostRef.ownerView.getFocusOwner()).moveFocus(direction, false);
            }
        }
        // Returns true even when disabled or ignored, so the fling always counts as consumed.
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        return true;
    }

    @Override
    public final void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return true;
    }
}
