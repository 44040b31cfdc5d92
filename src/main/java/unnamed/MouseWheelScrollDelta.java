/*
 * Immutable value for one mouse-wheel scroll step: a packed Offset with x in the high 32 bits and
 * y in the low 32 bits, a timestamp and an apply-immediately flag. plus merges two steps. equals,
 * hashCode and toString all treat the three fields together as the value.
 */
package unnamed;

import androidx.compose.ui.geometry.GeometryUtilsKt;
import androidx.compose.ui.geometry.OffsetKt;

public final class MouseWheelScrollDelta {
    public final long value;
    public final long timeMillis;
    public final boolean shouldApplyImmediately;

    public MouseWheelScrollDelta(final long value, final long timeMillis, final boolean shouldApplyImmediately) {
        this.value = value;
        this.timeMillis = timeMillis;
        this.shouldApplyImmediately = shouldApplyImmediately;
    }

    public final MouseWheelScrollDelta plus(final MouseWheelScrollDelta mouseWheelScrollDelta) {
        // Unpacks each axis from its float bits and adds them. For example, (3, -1) plus (2, 4)
        // gives (5, 3). The later timestamp is kept, and so is this step's flag, while the other
        // step's flag is dropped.
        return new MouseWheelScrollDelta(OffsetKt.Offset(Float.intBitsToFloat((int) (this.value >> 32)) + Float.intBitsToFloat((int) (mouseWheelScrollDelta.value >> 32)), Float.intBitsToFloat((int) this.value) + Float.intBitsToFloat((int) mouseWheelScrollDelta.value)), Math.max(this.timeMillis, mouseWheelScrollDelta.timeMillis), this.shouldApplyImmediately);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof MouseWheelScrollDelta) {
            final MouseWheelScrollDelta mouseWheelScrollDelta = (MouseWheelScrollDelta)o;
            return this.value == mouseWheelScrollDelta.value && this.timeMillis == mouseWheelScrollDelta.timeMillis && this.shouldApplyImmediately == mouseWheelScrollDelta.shouldApplyImmediately;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the same three fields that equals compares, using the multiplier 31, so equal
        // deltas produce equal hashes.
        return Boolean.hashCode(this.shouldApplyImmediately) + (Long.hashCode(this.value) * 31 + Long.hashCode(this.timeMillis)) * 31;
    }

    @Override
    public final String toString() {
        // The mask clears both sign bits, so comparing with the constant detects
        // Offset.Unspecified whatever the signs. Any other value prints each axis to one decimal
        // place.
        return "MouseWheelScrollDelta(value=" + ((this.value & 0x7FFFFFFF7FFFFFFFL) != 0x7FC000007FC00000L ? "Offset(" + GeometryUtilsKt.toStringAsFixed(Float.intBitsToFloat((int) (this.value >> 32)), 1) + ", " + GeometryUtilsKt.toStringAsFixed(Float.intBitsToFloat((int) this.value), 1) + ")" : "Offset.Unspecified") + ", timeMillis=" + this.timeMillis + ", shouldApplyImmediately=" + this.shouldApplyImmediately + ")";
    }
}
