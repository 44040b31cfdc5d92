/*
 * A single Function1 whose kind picks one of three actions on an AndroidViewHolder: detaching it
 * from its owner view, storing a disallow-intercept callback on it, or dispatching a motion event
 * to it. kind is fixed at construction, and invoke casts its argument to the type that kind
 * expects.
 */
package unnamed;

import kotlin.jvm.internal.TypeIntrinsics;
import androidx.compose.ui.viewinterop.AndroidViewHolder;
import androidx.compose.ui.node.Owner;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.view.MotionEvent;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.platform.AndroidComposeView;

import java.util.HashMap;

public final class ViewActionFunction extends Lambda implements Function1 {
    public final int kind;
    public final AndroidViewHolder view;

    public ViewActionFunction(AndroidViewHolder view, int i) {
        super(1);
        kind = i;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        AndroidViewHolder view = this.view;
        switch (kind) {
            case 0:
                {
                    // Only an AndroidComposeView owner has its views handler cleaned up; any other
                    // owner goes straight to removing the child views.
                    Owner viewRoot = (Owner) obj;
                    AndroidComposeView androidComposeView;
                    if (viewRoot instanceof AndroidComposeView) {
                        androidComposeView = (AndroidComposeView) viewRoot;
                    } else {
                        androidComposeView = null;
                    }
                    if (androidComposeView != null) {
                        androidComposeView.getAndroidViewsHandler$ui().removeViewInLayout(view);
                        HashMap<LayoutNode, AndroidViewHolder> map = androidComposeView.getAndroidViewsHandler$ui()
                                .getLayoutNodeToHolder();
                        // The holder-to-node entry is removed first, and the node it returned is
                        // used to drop the reverse entry, so neither map keeps this holder.
                        Object layoutNode = androidComposeView.getAndroidViewsHandler$ui().getHolderToLayoutNode().remove(view);
                        TypeIntrinsics.asMutableMap(map).remove(layoutNode);
                        // 0 is View.IMPORTANT_FOR_ACCESSIBILITY_AUTO, the default setting.
                        view.setImportantForAccessibility(0);
                    }
                    view.removeAllViewsInLayout();
                    return unit;
                }
            case 1:
                view.setOnRequestDisallowInterceptTouchEvent$ui((Function1) obj);
                return unit;
            default:
                {
                    MotionEvent motionEvent = (MotionEvent) obj;
                    boolean handled;
                    // Masked actions 0 through 6 (down, up, move, cancel, outside, pointer down,
                    // pointer up) go through dispatchTouchEvent; others, such as hover or scroll,
                    // go to dispatchGenericMotionEvent.
                    switch (motionEvent.getActionMasked()) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            handled = view.dispatchTouchEvent(motionEvent);
                            break;
                        default:
                            handled = view.dispatchGenericMotionEvent(motionEvent);
                            break;
                    }
                    // The handled flag is returned boxed as the result of invoke.
                    return handled;
                }
        }
    }
}
