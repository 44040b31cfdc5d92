/*
 * A Guava Ordering made from a primary and a secondary comparator, tried in that order. equals and
 * hashCode compare the comparator array element by element, so the same pair in swapped order
 * counts as a different ordering.
 */
package unnamed;

import com.google.common.collect.Ordering;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 依次使用多个比较器，返回第一个非零结果。
 */
public final class CompoundComparator extends Ordering implements Serializable {
    public final Comparator[] comparators;

    public CompoundComparator(Comparator primary, Comparator secondary) {
        super();
        comparators = new Comparator[]{primary, secondary};
    }

    @Override
    public final int compare(Object left, Object right) {
        int i = 0;
        while (true) {
            Comparator[] comparators = this.comparators;
            if (i >= comparators.length) {
                // Reached only when every comparator tied. For example, primary 0 and secondary -1
                // returns -1 inside the loop, while 0 and 0 ends here with 0.
                return 0;
            }
            int compare = comparators[i].compare(left, right);
            if (compare != 0) {
                return compare;
            }
            i++;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CompoundComparator) {
            CompoundComparator other = (CompoundComparator) o;
            return Arrays.equals(comparators, other.comparators);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(comparators);
    }

    @Override
    public final String toString() {
        return "Ordering.compound(" + Arrays.toString(comparators) + ")";
    }
}
