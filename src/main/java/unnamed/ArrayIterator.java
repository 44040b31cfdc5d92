/*
 * A list iterator over either a single value or an Object array, chosen by mode. Mode 1 has size 1
 * and returns source itself in both directions. Mode 0 indexes into source as an array of the
 * given size. Index tracking and hasNext/hasPrevious come from AbstractListIterator.
 */
package unnamed;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.AbstractListIterator;
import java.util.NoSuchElementException;

public final class ArrayIterator extends AbstractListIterator {
    public final Object source;
    public final int mode;

    /**
     * Single-value form: with size 1, next is legal at index 0 and previous at index 1, and both
     * return source itself.
     */
    public ArrayIterator(int index, Object source) {
        super(index, 1);
        this.mode = 1;
        this.source = source;
    }

    @Override
    public final Object next() {
        int mode = this.mode;
        Object source = this.source;
        switch (mode) {
            case 1:
                // Past the end, NoSuchElementException is thrown.
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                // The index moves from 0 to 1 and the stored value is returned, not an element of
                // an array.
                setIndex(getIndex() + 1);
                return source;
            default:
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                // Reads at the old index, then advances: at index 2, next returns source[2] and
                // leaves the index at 3.
                int index = getIndex();
                setIndex(index + 1);
                return ((Object[]) source)[index];
        }
    }

    @Override
    public final Object previous() {
        int mode = this.mode;
        Object source = this.source;
        switch (mode) {
            case 1:
                if (!hasPrevious()) {
                    throw new NoSuchElementException();
                }
                setIndex(getIndex() - 1);
                return source;
            default:
                if (!hasPrevious()) {
                    throw new NoSuchElementException();
                }
                // Decrements before reading, so a previous right after a next returns the same
                // element again.
                int index = getIndex() - 1;
                setIndex(index);
                return ((Object[]) source)[index];
        }
    }

    /**
     * Array form: index is the starting cursor and size bounds hasNext, so only the first size
     * slots of source are visited.
     */
    public ArrayIterator(Object[] source, int index, int size) {
        super(index, size);
        this.mode = 0;
        this.source = source;
    }
}
