package unnamed;

/**
 * Holds seven packed color values that are compared as a value.
 */
public final class ColorSet {
    public final long first;
    public final long second;
    public final long third;
    public final long fourth;
    public final long fifth;
    public final long sixth;
    public final long seventh;

    public ColorSet(long first, long second, long third, long fourth, long fifth, long sixth, long seventh) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    /**
     * Fields are compared through ColorMath.same in the order first, fourth, second, fifth, third,
     * sixth, seventh.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && other instanceof ColorSet) {
            ColorSet that = (ColorSet) other;
            long otherFirst = that.first;
            int marker = ColorValues.marker;
            if (!ColorMath.same(this.first, otherFirst)) {
                return false;
            } else if (!ColorMath.same(this.fourth, that.fourth)) {
                return false;
            } else if (!ColorMath.same(this.second, that.second)) {
                return false;
            } else if (!ColorMath.same(this.fifth, that.fifth)) {
                return false;
            } else if (!ColorMath.same(this.third, that.third)) {
                return false;
            } else if (!ColorMath.same(this.sixth, that.sixth)) {
                return false;
            } else {
                return ColorMath.same(this.seventh, that.seventh);
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Fields are mixed in the same order that equals checks them, and seventh is added last
        // without a multiplier.
        int marker = ColorValues.marker;
        int hash = Long.hashCode(this.first);
        hash = HashUtils2.mix(hash * 31, 31, this.fourth);
        hash = HashUtils2.mix(hash, 31, this.second);
        hash = HashUtils2.mix(hash, 31, this.fifth);
        hash = HashUtils2.mix(hash, 31, this.third);
        hash = HashUtils2.mix(hash, 31, this.sixth);
        return Long.hashCode(this.seventh) + hash;
    }
}
