/*
 * An array-backed object list for protobuf's list interface. elements holds the items in slots 0
 * to size-1, and any slots after that are spare room. Each mutator checks mutability first and
 * raises modCount, and when the array is full it grows to size*3/2+1.
 */
package unnamed;

import com.google.protobuf.Internal;
import java.util.Arrays;
import java.util.RandomAccess;

public final class ImmutableSafeList extends BaseMutableList implements RandomAccess {
    /**
     * Only the first size slots are live; the array may be longer.
     */
    public Object[] elements;
    public int size;
    public static final ImmutableSafeList EMPTY;

    static {
        // EMPTY is built here with isMutable set to false; every mutator calls ensureIsMutable()
        // before changing anything.
        ImmutableSafeList empty = new ImmutableSafeList(0, new Object[0]);
        EMPTY = empty;
        empty.isMutable = false;
    }

    /**
     * The array is stored as given, not copied, and size is assumed to be no larger than its
     * length.
     */
    public ImmutableSafeList(int size, Object[] elements) {
        this.elements = elements;
        this.size = size;
    }

    @Override
    public final void add(int index, Object element) {
        ensureIsMutable();
        // An index equal to size is allowed and appends; any other out-of-range index throws
        // IndexOutOfBoundsException and leaves the list unchanged.
        if (index < 0 || index > this.size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + this.size);
        }
        // With spare room the tail shifts right by one in place; otherwise the head and tail are
        // copied around a gap into a new array, so a full list of 4 grows to 7 slots.
        if (this.size < this.elements.length) {
            Object[] array = this.elements;
            System.arraycopy(array, index, array, index + 1, this.size - index);
        } else {
            Object[] grown = new Object[((this.size * 3) / 2) + 1];
            System.arraycopy(this.elements, 0, grown, 0, index);
            System.arraycopy(this.elements, index, grown, index + 1, this.size - index);
            this.elements = grown;
        }
        this.elements[index] = element;
        this.size++;
        this.modCount++;
    }

    public final void checkIndex(int index) {
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + this.size);
        }
    }

    @Override
    public final Object get(int index) {
        checkIndex(index);
        return this.elements[index];
    }

    @Override
    public final Internal.ProtobufList mutableCopyWithCapacity(int capacity) {
        // A capacity below the current size is rejected with IllegalArgumentException.
        if (capacity >= this.size) {
            // Arrays.copyOf pads with nulls up to capacity, and since capacity is at least size no
            // live item is lost.
            return new ImmutableSafeList(this.size, Arrays.copyOf(this.elements, capacity));
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final Object remove(int index) {
        ensureIsMutable();
        checkIndex(index);
        Object removed = this.elements[index];
        int count = this.size;
        // Removing the last item needs no shift.
        if (index < count - 1) {
            Object[] array = this.elements;
            System.arraycopy(array, index + 1, array, index, (count - index) - 1);
        }
        this.size--;
        this.modCount++;
        return removed;
    }

    @Override
    public final Object set(int index, Object element) {
        ensureIsMutable();
        checkIndex(index);
        Object[] array = this.elements;
        Object previous = array[index];
        array[index] = element;
        // modCount rises even though the size is unchanged.
        this.modCount++;
        return previous;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean add(Object element) {
        ensureIsMutable();
        int size = this.size;
        Object[] array = this.elements;
        if (size == array.length) {
            // A full array grows to size*3/2+1: 0 slots become 1, 1 becomes 2 and 10 becomes 16.
            array = Arrays.copyOf(array, ((size * 3) / 2) + 1);
            this.elements = array;
        }
        array[this.size] = element;
        this.size++;
        this.modCount++;
        return true;
    }
}
