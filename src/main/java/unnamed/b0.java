package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Work posted to a view's queue; the kind picks what runs. Kind 29 shows the soft keyboard for
 * the view given.
 */
public final class b0 implements Runnable {
    public final int a;
    public final Object b;

    public b0(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 29: {
                View view = (View) this.b;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            }
            default:
                throw new IllegalStateException("unknown kind " + this.a);
        }
    }
}
