package unnamed;

/**
 * Key made of four parts, any of which may be null. Equality and hash both treat null parts as
 * valid.
 */
public final class QuadKey {
    public final KeyPart first;
    public final KeyPart second;
    public final KeyPart third;
    public final KeyPart fourth;

    public QuadKey(KeyPart first, KeyPart second, KeyPart third, KeyPart fourth) {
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
        return Equality.areEqual(this.first, quadKey.first) && Equality.areEqual(this.second, quadKey.second) && Equality.areEqual(this.third, quadKey.third) && Equality.areEqual(this.fourth, quadKey.fourth);
    }

    @Override
    public final int hashCode() {
        KeyPart part = this.first;
        // Null parts count as 0, and order matters: swapping two parts changes the hash. All four
        // null gives 0.
        int hashCode = (part == null ? 0 : part.hashCode()) * 31;
        KeyPart part2 = this.second;
        int hashCode2 = (hashCode + (part2 == null ? 0 : part2.hashCode())) * 31;
        KeyPart part3 = this.third;
        int hashCode3 = (hashCode2 + (part3 == null ? 0 : part3.hashCode())) * 31;
        KeyPart part4 = this.fourth;
        return hashCode3 + (part4 != null ? part4.hashCode() : 0);
    }
}
