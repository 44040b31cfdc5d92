/*
 * Adapts a platform back-animation callback to four Kotlin handlers. Started and progressed events
 * reach their handlers as BackEventCompat, so the handlers need no platform event type. Commit and
 * cancel call no-argument handlers.
 */
package unnamed;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;
import androidx.activity.BackEventCompat;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Platform back callback that hands each stage of a back gesture to the matching handler.
 */
public final class BackAnimationCallback implements OnBackAnimationCallback {
    public final Function1 onStarted;
    public final Function1 onProgressed;
    public final Function0 onInvoked;
    public final Function0 onCancelled;

    public BackAnimationCallback(Function1 onStarted, Function1 onProgressed, Function0 onInvoked, Function0 onCancelled) {
        this.onStarted = onStarted;
        this.onProgressed = onProgressed;
        this.onInvoked = onInvoked;
        this.onCancelled = onCancelled;
    }

    @Override
    public void onBackStarted(BackEvent backEvent) {
        // A new BackEventCompat wraps each platform event, including every progress update.
        this.onStarted.invoke(new BackEventCompat(backEvent));
    }

    @Override
    public void onBackProgressed(BackEvent backEvent) {
        this.onProgressed.invoke(new BackEventCompat(backEvent));
    }

    /**
     * The gesture is committed here. A cancelled gesture goes to onBackCancelled instead.
     */
    @Override
    public void onBackInvoked() {
        this.onInvoked.invoke();
    }

    @Override
    public void onBackCancelled() {
        this.onCancelled.invoke();
    }
}
