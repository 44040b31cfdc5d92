/*
 * Packs a text size into one long: the low 32 bits hold the float value and bits 32 to 39 hold the
 * unit, 0 for unspecified, 1 for sp and 2 for em. Static helpers read these fields from raw longs.
 * A TextUnit instance wraps one long for equality, hashing and printing.
 */
package unnamed;

import androidx.compose.ui.unit.TextUnitKt;

public final class TextUnit {
    public static final TextUnitType[] UNIT_TYPES = {new TextUnitType(0L), new TextUnitType(4294967296L), new TextUnitType(8589934592L)};
    /**
     * A NaN value with unit 0, which toDisplayString prints as Unspecified.
     */
    public static final long Unspecified = TextUnitKt.pack(0L, Float.NaN);
    public final long packedValue;

    public TextUnit(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final boolean isEqualRaw(long a, long b) {
        return a == b;
    }

    public static final long getUnitType(long packed) {
        // For a packed 0x141400000 the unit byte is 1, giving the sp type 4294967296, and getValue
        // reads the low bits 0x41400000 as 12.0. A byte above 2 throws
        // ArrayIndexOutOfBoundsException.
        return UNIT_TYPES[(int) ((packed & 0xff00000000L) >>> 32)].packedValue;
    }

    public static final float getValue(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xffffffffL));
    }

    public static final boolean isEm(long packed) {
        return (packed & 0xff00000000L) == 8589934592L;
    }

    public static String toDisplayString(long packed) {
        long unitType = getUnitType(packed);
        if (TextUnitType.valuesEqual(unitType, 0L)) {
            return "Unspecified";
        }
        if (TextUnitType.valuesEqual(unitType, 4294967296L)) {
            return getValue(packed) + ".sp";
        }
        if (TextUnitType.valuesEqual(unitType, 8589934592L)) {
            return getValue(packed) + ".em";
        }
        return "Invalid";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TextUnit) {
            long other = ((TextUnit) obj).packedValue;
            if (this.packedValue == other) {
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
        return toDisplayString(packedValue);
    }
}
