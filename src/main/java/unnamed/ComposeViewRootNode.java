/*
 * Modifier node bound to an AndroidComposeView that turns key presses into numbered focus
 * directions and moves focus, scrolls requested rectangles into view, and lays out its single
 * child at the child's measured size. onPreKeyEvent first offers the move to the owner, then to
 * the Compose focus owner, and for next/previous steps falls back to the platform FocusFinder.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.AndroidComposeView;

public final class ComposeViewRootNode extends ModifierNode
        implements RequestHandler, PlaybackEventListener, KeyEventHandler, MeasurePolicy, PaymentState {

    public final AndroidComposeView owner;

    public final DispatchFunction layoutCallback = new DispatchFunction(2, this);

    public ComposeViewRootNode(AndroidComposeView owner) {
        this.owner = owner;
    }

    @Override
    public final Object getInspectorName() {
        return "androidx.compose.ui.layout.WindowInsetsRulers";
    }

    @Override
    public final boolean onPreKeyEvent(KeyEvent event) {
        FocusDirection direction;

        // Keys map to directions as follows: previous 2, next 1, Tab 1 or 2 with Shift, right 4,
        // left 3, up and page up 5, down and page down 6, center and enter keys 7, back and escape
        // 8.
        long key = ArrayOps.keyOf(event);

        if (KeyCodes.matches(key, KeyCodes.PREVIOUS)) {
            direction = new FocusDirection(2);
        } else if (KeyCodes.matches(key, KeyCodes.NEXT)) {
            direction = new FocusDirection(1);
        } else if (KeyCodes.matches(key, KeyCodes.TAB)) {
            direction = new FocusDirection(event.isShiftPressed() ? 2 : 1);
        } else if (KeyCodes.matches(key, KeyCodes.RIGHT)) {
            direction = new FocusDirection(4);
        } else if (KeyCodes.matches(key, KeyCodes.LEFT)) {
            direction = new FocusDirection(3);
        } else if (KeyCodes.matches(key, KeyCodes.UP) ||
                KeyCodes.matches(key, KeyCodes.PAGE_UP)) {
            direction = new FocusDirection(5);
        } else if (KeyCodes.matches(key, KeyCodes.DOWN) ||
                KeyCodes.matches(key, KeyCodes.PAGE_DOWN)) {
            direction = new FocusDirection(6);
        } else if (KeyCodes.matches(key, KeyCodes.CENTER) ||
                KeyCodes.matches(key, KeyCodes.ENTER) ||
                KeyCodes.matches(key, KeyCodes.NUMPAD_ENTER)) {
            direction = new FocusDirection(7);
        } else if (KeyCodes.matches(key, KeyCodes.BACK) ||
                KeyCodes.matches(key, KeyCodes.ESCAPE)) {
            direction = new FocusDirection(8);
        } else {
           direction = null;
        }
        // Unmapped keys return false, leaving the event unconsumed.
        if (direction == null) return false;
        int androidDirection = direction.value;

        // Only an action value of 2 from ArrayOps.actionOf is handled; any other action returns
        // false.
        if (ArrayOps.actionOf(event) == 2) {
            AndroidComposeView owner = this.owner;

            FocusTarget currentFocus = ((FocusOwnerImpl) owner.getFocusOwner()).getActiveFocusTarget();
            // With an attached active focus target, the owner's w call gets the first chance, and
            // true consumes the event.
            if (currentFocus != null && currentFocus.isAttached) {
                if (owner.w(androidDirection)) {
                    return true;
                }
            }

            // Request Focus search.
            RectF2 focusRect = owner.getEmbeddedViewFocusRect();
            FocusOwner focusOwner = owner.getFocusOwner();
            DispatchFunction dispatchFn = new DispatchFunction(1, direction);

            Boolean result = ((FocusOwnerImpl) focusOwner).dispatchFocus(androidDirection, focusRect, dispatchFn);
            // Only an explicit false from dispatchFocus falls through, and only directions 1 and 2
            // go on to the platform search; null or true returns true below.
            if (result != null ? !result.booleanValue() : false) {

                // Check if this view is stepping out the one dimension (either horizontal or vertical).
                if (androidDirection != 1 && androidDirection != 2) {
                    return false;
                }

                // A direction that KeyMapping cannot convert is passed to FocusFinder as 2.
                Integer nextAndroidDir = KeyMapping.toAndroidDirection(androidDirection);
                View nextView = FocusFinder.getInstance()
                        .findNextFocus((ViewGroup) owner.getRootView(), owner.getView(),
                                nextAndroidDir != null ? nextAndroidDir.intValue() : 2);
                // If there is no next view, or the next view is the owner itself, moveFocus
                // decides within Compose; any other view returns false.
                if (nextView == null || nextView.equals(owner)) {
                    return ((FocusOwnerImpl) owner.getFocusOwner()).moveFocus(androidDirection);
                }
                return false;
            }

            return true;
        }

        return false;
    }

    @Override
    public final void onPlayerEvent(PlayerEvent event) {
    }

    /**
     * Shifts the requested rectangle by this node's offset at the origin, truncates it to an
     * integer Rect and asks the owner to bring it on screen with immediate set to false. A null
     * rectangle does nothing. Example: left 10.7 becomes 10.
     */
    @Override
    public final Object handle(PointerScope receiver, PointerSource request, ContinuationImpl completion) {
        long offset = receiver.getOffset(0L);

        RectF2 requestRect = (RectF2) request.get();

        RectF2 rectInParent = null;
        if (requestRect != null) rectInParent = requestRect.translate(offset);

        if (rectInParent != null) {
            Rect rectInRoot = new Rect((int) rectInParent.left, (int) rectInParent.top,
                    (int) rectInParent.right, (int) rectInParent.bottom);
            this.owner.requestRectangleOnScreen(rectInRoot, false);
        }
        return Unit.INSTANCE;
    }

    /**
     * Measures the child with the incoming constraints, reports the child's width and height, and
     * places it through layoutCallback.
     */
    @Override
    public final PlacementResult measure(MeasureScope receiver, Measurable measurable, long constraints) {
        Constraints2 constraints2 = measurable.measure(constraints);
        int measurementWidth = constraints2.width;
        int measurementHeight = constraints2.height;
        PlacementRule rule = new PlacementRule(constraints2, 0);
        return receiver.layout(measurementWidth, measurementHeight, Alignment.EMPTY, this.layoutCallback, rule);
    }

    /**
     * All key handling happens in onPreKeyEvent; this pass never consumes.
     */
    @Override
    public final boolean onKeyEvent(KeyEvent event) {
        return false;
    }
}
