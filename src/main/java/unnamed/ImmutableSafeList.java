package unnamed;

import com.google.protobuf.Internal;
import java.util.Arrays;
import java.util.RandomAccess;

/**
 * The backing array may be longer than size; only the first size slots hold elements.
 */
public final class ImmutableSafeList extends BaseMutableList implements RandomAccess {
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

    public ImmutableSafeList(int i, Object[] array) {
        this.elements = array;
        this.size = i;
    }

    @Override
    public final void add(int i, Object obj) {
        ensureIsMutable();
        // An index equal to size is allowed and appends; any other out-of-range index throws
        // IndexOutOfBoundsException and leaves the list unchanged.
        if (i < 0 || i > this.size) {
            throw new IndexOutOfBoundsException("Index:" + i + ", Size:" + this.size);
        }
        if (this.size < this.elements.length) {
            Object[] array = this.elements;
            // There is spare capacity, so the tail shifts right by one in place.
            System.arraycopy(array, i, array, i + 1, this.size - i);
        } else {
            // Capacity grows to size * 3 / 2 + 1, so 4 becomes 7 and 0 becomes 1.
            Object[] grown = new Object[((this.size * 3) / 2) + 1];
            System.arraycopy(this.elements, 0, grown, 0, i);
            System.arraycopy(this.elements, i, grown, i + 1, this.size - i);
            this.elements = grown;
        }
        this.elements[i] = obj;
        this.size++;
        this.modCount++;
    }

    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException("Index:" + i + ", Size:" + this.size);
        }
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return this.elements[i];
    }

    @Override
    public final Internal.ProtobufList mutableCopyWithCapacity(int i) {
        // A capacity below the current size is rejected with IllegalArgumentException.
        if (i >= this.size) {
            return new ImmutableSafeList(this.size, Arrays.copyOf(this.elements, i));
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final Object remove(int i) {
        ensureIsMutable();
        checkIndex(i);
        Object obj = this.elements[i];
        int count = this.size;
        // Removing the last element needs no shift.
        if (i < count - 1) {
            Object[] array = this.elements;
            System.arraycopy(array, i + 1, array, i, (count - i) - 1);
        }
        this.size--;
        this.modCount++;
        return obj;
    }

    @Override
    public final Object set(int i, Object obj) {
        ensureIsMutable();
        checkIndex(i);
        Object[] array = this.elements;
        Object previous = array[i];
        array[i] = obj;
        this.modCount++;
        return previous;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean add(Object obj) {
        ensureIsMutable();
        int size = this.size;
        Object[] array = this.elements;
        // A full array grows by the same size * 3 / 2 + 1 rule before the element is stored.
        if (size == array.length) {
            array = Arrays.copyOf(array, ((size * 3) / 2) + 1);
            this.elements = array;
        }
        array[this.size] = obj;
        this.size++;
        this.modCount++;
        return true;
    }
}
