/*
 * Immutable holder of seven packed long values. equals compares every field, and hashCode folds
 * the same fields in the same order, so sets that are equal always hash alike.
 */
package unnamed;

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
     * Fields are compared as Color.equals does (packed value equality) in the order first, fourth, second, fifth, third,
     * sixth, seventh.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && other instanceof ColorSet) {
            ColorSet that = (ColorSet) other;
            long otherFirst = that.first;
            if (this.first != otherFirst) {
                return false;
            } else if (this.fourth != that.fourth) {
                return false;
            } else if (this.second != that.second) {
                return false;
            } else if (this.fifth != that.fifth) {
                return false;
            } else if (this.third != that.third) {
                return false;
            } else if (this.sixth != that.sixth) {
                return false;
            } else {
                return this.seventh == that.seventh;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the high and low 32 bits of each field before it is mixed in.
        int hash = Long.hashCode(this.first);
        // Expanded, the result is h(first)*31^6 + h(fourth)*31^5 + h(second)*31^4 + h(fifth)*31^3
        // + h(third)*31^2 + h(sixth)*31 + h(seventh). For example, first = 1 with all other fields
        // 0 gives 31^6 = 887503681, and all zeros give 0.
        hash = (hash * 31 + Long.hashCode(this.fourth)) * 31;
        hash = (hash + Long.hashCode(this.second)) * 31;
        hash = (hash + Long.hashCode(this.fifth)) * 31;
        hash = (hash + Long.hashCode(this.third)) * 31;
        hash = (hash + Long.hashCode(this.sixth)) * 31;
        // The fields are folded in the same order equals checks them, and int overflow simply
        // wraps.
        return Long.hashCode(this.seventh) + hash;
    }
}
