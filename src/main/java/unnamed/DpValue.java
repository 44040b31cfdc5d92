/*
 * Holder for a single float whose equality and hash depend only on that float.
 */
package unnamed;

public final class DpValue {
    public final float value;

    public DpValue(float value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        if (this != other) {
            if (other == null) {
                return false;
            }
            if (!(other instanceof DpValue)) {
                return false;
            }
            DpValue dpValue = (DpValue) other;
            // Comparing the constant 0.0f with itself always yields 0, so this check and the three
            // like it never reject. Only the value comparison decides.
            result = Float.compare(0.0f, 0.0f) == 0;
            if (!result) {
                return false;
            }
            result = Float.compare(0.0f, 0.0f) == 0;
            if (!result) {
                return false;
            }
            result = Float.compare(0.0f, 0.0f) == 0;
            if (!result) {
                return false;
            }
            // Float.compare treats NaN as equal to NaN, and 0.0f as different from -0.0f.
            result = Float.compare(this.value, dpValue.value) == 0;
            if (!result) {
                return false;
            }
            result = Float.compare(0.0f, 0.0f) == 0;
            if (!result) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Every term except the value's hash is a constant, so the hash varies only with value and
        // stays consistent with equals.
        int result1 = ((Float.hashCode(0.0f) * 31 + Float.hashCode(0.0f)) * 31 + Float.hashCode(0.0f)) * 31;
        int result2 = (result1 + Float.hashCode(this.value)) * 31;
        return Float.hashCode(0.0f) + result2;
    }
}
