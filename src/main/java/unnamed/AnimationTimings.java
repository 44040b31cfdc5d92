/*
 * Gives Compose fixed gesture thresholds: a second tap counts as a double tap between 40 and 300
 * ms after the first, a press becomes long after 400 ms, and touch slop is 16 px. getNoDelay is an
 * extra zero.
 */
package unnamed;

import androidx.compose.ui.platform.ViewConfiguration;

public final class AnimationTimings
implements ViewConfiguration {
    @Override
    public final long getDoubleTapTimeoutMillis() {
        return 300L;
    }

    @Override
    public final long getDoubleTapMinTimeMillis() {
        return 40L;
    }

    @Override
    public final long getLongPressTimeoutMillis() {
        return 400L;
    }

    public final long getNoDelay() {
        return 0L;
    }

    @Override
    public final float getTouchSlop() {
        return 16.0f;
    }
}
