/*
 * 128-bit identifier held as two longs, from which it is ordered, compared and printed.
 */
package unnamed;

import kotlin.text.StringsKt;
import kotlin.uuid.UuidKt;
import java.io.Serializable;

public final class Uuid
implements Comparable,
Serializable {
    public final long mostSignificantBits;
    public final long leastSignificantBits;
    public static final Uuid NIL = new Uuid(0L, 0L);

    public Uuid(long mostSignificantBits, long leastSignificantBits) {
        this.mostSignificantBits = mostSignificantBits;
        this.leastSignificantBits = leastSignificantBits;
    }

    @Override
    public final int compareTo(Object object) {
        Uuid uuid = (Uuid)object;
        // Throws NullPointerException when compared with null.
        uuid.getClass();
        long l = uuid.mostSignificantBits;
        long l2 = this.mostSignificantBits;
        // Orders by the high half, then the low half, both unsigned. For example, a high half of
        // 0x8000000000000000 sorts after 0x7FFFFFFFFFFFFFFF even though it is negative as a signed
        // long.
        int n = l2 != l ? Long.compareUnsigned(l2, l) : Long.compareUnsigned(this.leastSignificantBits, uuid.leastSignificantBits);
        return n;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Uuid)) {
            return false;
        }
        Uuid uuid = (Uuid)object;
        long l = uuid.mostSignificantBits;
        if (this.mostSignificantBits == l && this.leastSignificantBits == uuid.leastSignificantBits) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XORs the two halves, then folds the 64 bits into an int with Long.hashCode.
        return Long.hashCode(this.mostSignificantBits ^ this.leastSignificantBits);
    }

    @Override
    public final String toString() {
        // 36 bytes: 32 hex digits plus four hyphens at 8, 13, 18 and 23, giving groups of 8, 4, 4,
        // 4 and 12 digits.
        byte[] byArray = new byte[2 * 16 + 4];
        UuidKt.formatBytesInto(this.mostSignificantBits, byArray, 0, 0, 4);
        byArray[8] = 45;
        UuidKt.formatBytesInto(this.mostSignificantBits, byArray, 9, 4, 6);
        byArray[13] = 45;
        UuidKt.formatBytesInto(this.mostSignificantBits, byArray, 14, 6, 8);
        byArray[18] = 45;
        // The low half's first 2 bytes form the fourth group, and its last 6 bytes form the fifth.
        UuidKt.formatBytesInto(this.leastSignificantBits, byArray, 19, 0, 2);
        byArray[23] = 45;
        UuidKt.formatBytesInto(this.leastSignificantBits, byArray, 24, 2, 8);
        return StringsKt.decodeToString(byArray);
    }
}
