package unnamed;

import java.util.Iterator;
import java.util.Map;

/**
 * The iterator is also the entry it returns. An entry kept after a later next reports the new
 * position, and no entry is usable before the first next or after remove.
 */
public final class ArrayMapEntryIterator implements Iterator, Map.Entry {
    public final ci arrayMap;
    public int index;
    public boolean entryValid;
    public int size;

    public ArrayMapEntryIterator(ci arrayMap) {
        this.arrayMap = arrayMap;
        // size holds the last valid index, not the count. With 3 entries it is 2, so next moves
        // index from -1 through 0, 1 and 2.
        this.size = arrayMap.c - 1;
        this.index = -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (entryValid) {
            if (obj instanceof Map.Entry) {
                Map.Entry entry = (Map.Entry) obj;
                za4 map = this.arrayMap;
                return Equality.T(entry.getKey(), map.e(index)) && Equality.T(entry.getValue(), map.h(index));
            }
            return false;
        }
        ErrorReporter.invalidState("This container does not support retaining Map.Entry objects");
        return false;
    }

    @Override
    public final Object getKey() {
        if (entryValid) {
            return arrayMap.e(index);
        }
        ErrorReporter.invalidState("This container does not support retaining Map.Entry objects");
        return null;
    }

    @Override
    public final Object getValue() {
        if (entryValid) {
            return arrayMap.h(index);
        }
        ErrorReporter.invalidState("This container does not support retaining Map.Entry objects");
        return null;
    }

    @Override
    public final boolean hasNext() {
        return index < size;
    }

    @Override
    public final int hashCode() {
        if (entryValid) {
            za4 map = this.arrayMap;
            Object key = map.e(index);
            Object value = map.h(index);
            // Key hash XOR value hash, with null counting as 0, as java.util.Map.Entry specifies.
            return ((key != null ? key.hashCode() : 0) ^ (value != null ? value.hashCode() : 0));
        }
        ErrorReporter.invalidState("This container does not support retaining Map.Entry objects");
        return 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            index++;
            entryValid = true;
            return this;
        }
        IteratorErrors.noElement();
        return null;
    }

    /**
     * Steps index and size back by one so the next call to next lands on the entry that moved into
     * the removed slot. entryValid is cleared, so a second remove without next goes to
     * IteratorErrors.invalidState.
     */
    @Override
    public final void remove() {
        if (entryValid) {
            arrayMap.f(index);
            index--;
            size--;
            entryValid = false;
            return;
        }
        IteratorErrors.invalidState();
    }

    @Override
    public final Object setValue(Object obj) {
        if (entryValid) {
            return arrayMap.g(index, obj);
        }
        ErrorReporter.invalidState("This container does not support retaining Map.Entry objects");
        return null;
    }

    @Override
    public final String toString() {
        return getKey() + "=" + getValue();
    }
}
