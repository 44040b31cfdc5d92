/*
 * Walks an ImmutableList in both directions with one cursor, index, which is the position of the
 * next element. next reads the element at index and then advances it. previous moves index back
 * and then reads that element. The list and its size are fixed at construction, so the iterator
 * never sees a change in length.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableIterator;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Read-only list iterator over an ImmutableList. add and set always throw UnsupportedOperationException.
 */
public final class ReadOnlyListIterator extends UnmodifiableIterator implements ListIterator {
    public final int size;
    public int index;
    public final ImmutableList list;

    public ReadOnlyListIterator(ImmutableList list, int index) {
        super();
        int size = list.size();
        // checkPositionIndex accepts index equal to size, so iteration may start after the last
        // element. A negative or larger index throws IndexOutOfBoundsException.
        Preconditions.checkPositionIndex(index, size);
        this.size = size;
        this.index = index;
        this.list = list;
    }

    public final Object elementAt(int position) {
        return list.get(position);
    }

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return index < size;
    }

    @Override
    public final boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public final Object next() {
        // Example: on a list of 3 with index 3, hasNext is false and next throws
        // NoSuchElementException.
        if (hasNext()) {
            return elementAt(index++);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int nextIndex() {
        return index;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            return elementAt(--index);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int previousIndex() {
        // Returns -1 at the start, as ListIterator requires.
        return index - 1;
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }
}
