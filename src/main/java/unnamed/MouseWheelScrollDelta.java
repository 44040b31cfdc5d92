package unnamed;

/**
 * Immutable scroll amount with the time of its latest input and a flag saying whether it should be
 * applied at once.
 */
public final class MouseWheelScrollDelta {
    public final long value;
    public final long timeMillis;
    public final boolean shouldApplyImmediately;

    public MouseWheelScrollDelta(final long value, final long timeMillis, final boolean shouldApplyImmediately) {
        this.value = value;
        this.timeMillis = timeMillis;
        this.shouldApplyImmediately = shouldApplyImmediately;
    }

    /**
     * The merged delta takes the later of the two timestamps and keeps only this delta's
     * shouldApplyImmediately, so the other delta's flag is dropped.
     */
    public final MouseWheelScrollDelta plus(final MouseWheelScrollDelta mouseWheelScrollDelta) {
        return new MouseWheelScrollDelta(vw2.f(this.value, mouseWheelScrollDelta.value), Math.max(this.timeMillis, mouseWheelScrollDelta.timeMillis), this.shouldApplyImmediately);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof MouseWheelScrollDelta) {
            final MouseWheelScrollDelta mouseWheelScrollDelta = (MouseWheelScrollDelta)o;
            return vw2.c(this.value, mouseWheelScrollDelta.value) && this.timeMillis == mouseWheelScrollDelta.timeMillis && this.shouldApplyImmediately == mouseWheelScrollDelta.shouldApplyImmediately;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.shouldApplyImmediately) + HashUtils2.g(Long.hashCode(this.value) * 31, 31, this.timeMillis);
    }

    @Override
    public final String toString() {
        return "MouseWheelScrollDelta(value=" + vw2.h(this.value) + ", timeMillis=" + this.timeMillis + ", shouldApplyImmediately=" + this.shouldApplyImmediately + ")";
    }
}
