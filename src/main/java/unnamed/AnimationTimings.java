package unnamed;

/**
 * Constant timings and corner radius. Every call returns the same values, and getNoDelay is 0.
 */
public final class AnimationTimings
implements AnimationConfig {
    @Override
    public final long getShortDuration() {
        return 300L;
    }

    @Override
    public final long getMediumDuration() {
        return 40L;
    }

    @Override
    public final long getLongDuration() {
        return 400L;
    }

    @Override
    public final long getNoDelay() {
        return 0L;
    }

    @Override
    public final float getCornerRadius() {
        return 16.0f;
    }
}
