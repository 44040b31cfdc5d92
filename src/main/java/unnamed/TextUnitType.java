/*
 * Wraps a packed long and compares, hashes and prints it by that value alone.
 */
package unnamed;

// Sp and Em are encoded as 1L << 32 and 2L << 32 in the packed value.
public final class TextUnitType {
    public final long packedValue;

    public TextUnitType(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final boolean valuesEqual(long first, long second) {
        return first == second;
    }

    /**
     * Example: 4294967296 is 1L << 32 and prints Sp. A value with extra low bits, such as
     * 4294967297, prints Invalid, as does any other value that is not one of the three.
     */
    public static String describe(long value) {
        if (valuesEqual(value, 0L)) {
            return "Unspecified";
        }
        if (valuesEqual(value, 4294967296L)) {
            return "Sp";
        }
        if (valuesEqual(value, 8589934592L)) {
            return "Em";
        }
        return "Invalid";
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof TextUnitType) {
            long otherValue = ((TextUnitType) other).packedValue;
            if (this.packedValue == otherValue) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(packedValue);
    }

    @Override
    public final String toString() {
        return describe(packedValue);
    }
}
