/*
 * Holds a float animation at its initial value until the delay has passed, then blends toward the
 * target along the easing curve over durationMillis. The reported total duration is delay plus
 * duration. Velocity is not derived from the curve but estimated by sampling values one
 * millisecond apart.
 */
package unnamed;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.FloatAnimationSpec;

/**
 * 带延迟的曲线动画：延迟结束后在时长内按缓动曲线插值。
 */
public final class DelayedCurveEasing implements FloatAnimationSpec {
    public final int durationMillis;
    public final Easing easing;
    public final long durationNanos;
    public final long delayNanos;

    public DelayedCurveEasing(int durationMillis, int delayMillis, Easing easing) {
        this.durationMillis = durationMillis;
        this.easing = easing;
        // The long literal makes the multiplication run in long arithmetic, so large millisecond
        // values do not overflow int.
        durationNanos = durationMillis * 1000000L;
        delayNanos = delayMillis * 1000000L;
    }

    @Override
    public final float getVelocityFromNanos(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        long elapsed = playTimeNanos - delayNanos;
        if (elapsed < 0L) {
            elapsed = 0L;
        }
        long clamped = this.durationNanos;
        if (elapsed <= clamped) {
            clamped = elapsed;
        }
        // When the clamped time is zero, either still inside the delay or with zero duration, the
        // caller's initial velocity is reported unchanged.
        if (clamped == 0L) {
            return initialVelocity;
        }
        float previous = getValueFromNanos(clamped - 1000000L, initialValue, targetValue, initialVelocity);
        // The change over one millisecond times 1000 gives units per second; values 0.40 and 0.41
        // yield about 10.
        return (getValueFromNanos(clamped, initialValue, targetValue, initialVelocity) - previous) * 1000.0F;
    }

    @Override
    public final long getDurationNanos(float initialValue, float targetValue, float initialVelocity) {
        return delayNanos + durationNanos;
    }

    @Override
    public final float getValueFromNanos(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        long elapsed = playTimeNanos - delayNanos;
        if (elapsed < 0L) {
            elapsed = 0L;
        }
        long durationNanos = this.durationNanos;
        long clamped = elapsed > durationNanos ? durationNanos : elapsed;
        // Zero duration jumps straight to fraction 1, the target value, and avoids dividing by
        // zero.
        float fraction = durationMillis == 0 ? 1.0F : (float) clamped / durationNanos;
        float eased = easing.transform(fraction);
        // Linear blend by the eased fraction: initial 0, target 100 and eased 0.25 give 25.
        return targetValue * eased + (1.0F - eased) * initialValue;
    }
}
