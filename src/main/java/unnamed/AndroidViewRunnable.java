/*
 * Runnable bound to one AndroidComposeView, where kind picks the job. Kind 0 drains the view's
 * queue q inside a trace section. Kind 1 clears the flag M0 and hands the stored event E0 to H, or
 * reports it when that event is not a hover exit. Any other kind passes the view's root to the
 * static m.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.os.Trace;
import android.view.MotionEvent;

import androidx.compose.ui.platform.AndroidComposeView;

public final class AndroidViewRunnable implements Runnable {
    public final int kind;
    public final AndroidComposeView $tmp0;

    public AndroidViewRunnable(AndroidComposeView androidComposeView, int i) {
        this.kind = i;
        this.$tmp0 = androidComposeView;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        AndroidComposeView view = this.$tmp0;
        switch (kind) {
            case 0: {
                // W0 is read into a local that is never used, so only the queue drives this
                // branch.
                ActionDeque queue = view.q;
                Class viewClass = AndroidComposeView.W0;
                Trace.beginSection("AndroidOwner:outOfFrameExecutor");
                try {
                    // Runs the queued actions, newest first, until none are left.
                    while (!queue.isEmpty()) {
                        ((Function0) queue.removeLast()).invoke();
                    }
                } finally {
                    // The section ends even when a queued action throws, so Trace begin and end
                    // calls stay paired.
                    Trace.endSection();
                }
                return;
            }
            case 1: {
                view.M0 = false;
                MotionEvent event = view.E0;
                // 10 is MotionEvent.ACTION_HOVER_EXIT. Any other action is reported and not
                // dispatched, and M0 is cleared in both cases.
                if (event.getActionMasked() == 10) {
                    view.H(event);
                } else {
                    Logger2.report("The ACTION_HOVER_EXIT event was not cleared.");
                }
                return;
            }
            // Kind 2 and every other kind make the same call.
            case 2:
                AndroidComposeView.m(view.getRoot());
                return;
            default:
                AndroidComposeView.m(view.getRoot());
                return;
        }
    }
}
