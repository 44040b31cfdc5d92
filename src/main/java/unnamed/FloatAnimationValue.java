package unnamed;

public final class FloatAnimationValue extends AnimationValue {
    public float alpha;

    public FloatAnimationValue(float alpha, long updateTimeMillis) {
        super(updateTimeMillis);
        this.alpha = alpha;
    }

    /**
     * other must be a FloatAnimationValue, or the cast throws ClassCastException.
     */
    @Override
    public final void assignFrom(AnimationValue other) {
        this.alpha = ((FloatAnimationValue) other).alpha;
    }

    /**
     * Keeps alpha and stamps the new time.
     */
    @Override
    public final AnimationValue copyWith(long updateTimeMillis) {
        return new FloatAnimationValue(this.alpha, updateTimeMillis);
    }
}
