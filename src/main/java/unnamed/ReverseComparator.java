/*
 * Reversed Guava Ordering: compare calls the wrapped ordering with its arguments swapped. reverse
 * hands back that wrapped ordering, so reversing twice yields the original instance rather than a
 * second wrapper.
 */
package unnamed;

import com.google.common.collect.Ordering;
import java.io.Serializable;

public final class ReverseComparator
extends Ordering
implements Serializable {
    public final Ordering original;

    public ReverseComparator(Ordering comparator2) {
        super();
        this.original = comparator2;
    }

    @Override
    public Ordering reverse() {
        return this.original;
    }

    @Override
    public int compare(Object object, Object object2) {
        return this.original.compare(object2, object);
    }

    @Override
    public boolean equals(Object object) {
        boolean equal;
        if (object == this) {
            return true;
        }
        if (object instanceof ReverseComparator) {
            ReverseComparator other = (ReverseComparator)object;
            equal = this.original.equals(other.original);
        } else {
            equal = false;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // Negated so that a reversed ordering's hash differs from the original's, e.g. 5 becomes
        // -5; a hash of 0 stays 0.
        return -this.original.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.original);
        stringBuilder.append(".reverse()");
        return stringBuilder.toString();
    }
}
