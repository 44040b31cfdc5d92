package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Key made of four parts, any of which may be null. Equality and hash both treat null parts as
 * valid.
 */
public final class QuadKey {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public QuadKey(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof QuadKey)) {
            return false;
        }
        QuadKey quadKey = (QuadKey) obj;
        return Intrinsics.areEqual(this.first, quadKey.first) && Intrinsics.areEqual(this.second, quadKey.second) && Intrinsics.areEqual(this.third, quadKey.third) && Intrinsics.areEqual(this.fourth, quadKey.fourth);
    }

    @Override
    public final int hashCode() {
        Object part = this.first;
        // Null parts count as 0, and order matters: swapping two parts changes the hash. All four
        // null gives 0.
        int hashCode = (part == null ? 0 : part.hashCode()) * 31;
        Object part2 = this.second;
        int hashCode2 = (hashCode + (part2 == null ? 0 : part2.hashCode())) * 31;
        Object part3 = this.third;
        int hashCode3 = (hashCode2 + (part3 == null ? 0 : part3.hashCode())) * 31;
        Object part4 = this.fourth;
        return hashCode3 + (part4 != null ? part4.hashCode() : 0);
    }
}
