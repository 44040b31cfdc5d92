/*
 * Cancels a Recomposer once its view is detached from the window, and ignores attach events.
 */
package unnamed;

import androidx.compose.runtime.Recomposer;
import android.view.View;

public final class DetachListener implements View.OnAttachStateChangeListener {
    public final View view;
    public final Recomposer detachAction;

    public DetachListener(View view, Recomposer viewModelHost) {
        this.view = view;
        this.detachAction = viewModelHost;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        // Unregistering first means the cancel runs at most once per registration, even if the
        // view is attached and detached again later.
        this.view.removeOnAttachStateChangeListener(this);
        this.detachAction.cancel();
    }
}
