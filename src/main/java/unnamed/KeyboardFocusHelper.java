/*
 * Shows or hides the soft keyboard for a View that may be null; both methods do nothing when it is
 * null. Showing focuses the view itself when it is in edit mode or is a text editor. Otherwise it
 * uses the focused view of the root, or the root's content view.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardFocusHelper {
    public final View view;

    public void focusAndShowKeyboard() {
        View view = this.view;
        if (view != null) {
            View target;
            if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
                target = view.getRootView().findFocus();
            } else {
                view.requestFocus();
                target = view;
            }
            if (target == null) {
                target = view.getRootView().findViewById(android.R.id.content);
            }
            // A task is posted to the target only while its window has focus. With no focus,
            // nothing is shown.
            if (target != null && target.hasWindowFocus()) {
                target.post(new b0(29, target));
            }
        }
    }

    public KeyboardFocusHelper(View view) {
        this.view = view;
    }

    public void hideKeyboard() {
        View view = this.view;
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method"))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
