/*
 * Routes posting, delayed posting, removal and sending through one Android Handler. Each
 * obtainMessage variant takes a wrapper from a shared static pool and stores the Handler's own
 * Message in its field a.
 */
package unnamed;

import com.google.common.base.Preconditions;
import android.os.Handler;

import java.util.ArrayList;

public final class MessageDispatcher {
    /**
     * Shared by every dispatcher and guarded by synchronizing on the list itself; 50 is only the
     * initial capacity.
     */
    public static final ArrayList messagePool = new ArrayList(50);
    public final Handler handler;

    public MessageDispatcher(Handler handler) {
        this.handler = handler;
    }

    public static dm4 obtainSystemMessage() {
        ArrayList pool = messagePool;
        synchronized (pool) {
            // An empty pool yields a new wrapper. Otherwise the last entry is removed, which
            // avoids shifting the list.
            if (pool.isEmpty()) {
                return new dm4();
            }
            return (dm4) pool.remove(pool.size() - 1);
        }
    }

    public final dm4 obtainMessage(int what) {
        dm4 message = obtainSystemMessage();
        message.a = this.handler.obtainMessage(what);
        return message;
    }

    public final dm4 obtainMessage(int what, int arg1, int arg2) {
        dm4 message = obtainSystemMessage();
        message.a = this.handler.obtainMessage(what, arg1, arg2);
        return message;
    }

    public final dm4 obtainMessage(int what, Object obj) {
        dm4 message = obtainSystemMessage();
        message.a = this.handler.obtainMessage(what, obj);
        return message;
    }

    public final void post(Runnable runnable) {
        this.handler.post(runnable);
    }

    public final void postDelayed(long delayMs, Runnable runnable) {
        this.handler.postDelayed(runnable, delayMs);
    }

    public final void removeMessages(int what) {
        // A what of 0 makes checkArgument throw IllegalArgumentException before the Handler is
        // touched.
        Preconditions.checkArgument(what != 0);
        this.handler.removeMessages(what);
    }

    public final void removeCallbacksAndMessages() {
        // Passing null to the Handler removes every pending callback and message it holds.
        this.handler.removeCallbacksAndMessages(null);
    }

    public final void sendEmptyMessage(int what) {
        this.handler.sendEmptyMessage(what);
    }
}
