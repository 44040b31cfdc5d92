/*
 * Walks an ArrayMap by position and hands itself out as the Map.Entry for the current position, so
 * every call to next returns the same object pointing at the next index. The flag entryValid
 * controls the entry methods. next sets it, and remove clears it. While it is clear, the entry
 * accessors throw IllegalStateException.
 */
package unnamed;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;
import java.util.Map;

public final class ArrayMapEntryIterator implements Iterator, Map.Entry {
    public final ArrayMap arrayMap;
    public int index;
    public boolean entryValid;
    /**
     * Holds the last index that next may reach, not the entry count, and shrinks by one with each
     * remove.
     */
    public int size;

    public ArrayMapEntryIterator(ArrayMap arrayMap) {
        this.arrayMap = arrayMap;
        // For a map of 3 entries, size becomes 2 and index moves from -1 to 0, 1 and 2, giving
        // three entries. For an empty map both are -1, so hasNext is false at once.
        this.size = arrayMap.size() - 1;
        this.index = -1;
    }

    @Override
    public final boolean equals(Object other) {
        if (entryValid) {
            if (other instanceof Map.Entry) {
                Map.Entry entry = (Map.Entry) other;
                SimpleArrayMap map = this.arrayMap;
                // Equal to any Map.Entry whose key and value match the current slot under
                // null-aware equality.
                return Intrinsics.areEqual(entry.getKey(), map.keyAt(index)) && Intrinsics.areEqual(entry.getValue(), map.valueAt(index));
            }
            return false;
        }
        throw new IllegalStateException("This container does not support retaining Map.Entry objects");
    }

    @Override
    public final Object getKey() {
        if (entryValid) {
            return arrayMap.keyAt(index);
        }
        throw new IllegalStateException("This container does not support retaining Map.Entry objects");
    }

    @Override
    public final Object getValue() {
        if (entryValid) {
            return arrayMap.valueAt(index);
        }
        throw new IllegalStateException("This container does not support retaining Map.Entry objects");
    }

    @Override
    public final boolean hasNext() {
        return index < size;
    }

    @Override
    public final int hashCode() {
        if (entryValid) {
            SimpleArrayMap map = this.arrayMap;
            Object key = map.keyAt(index);
            Object value = map.valueAt(index);
            // Key hash XOR value hash, with null counting as 0, which matches the Map.Entry
            // hashCode contract.
            return ((key != null ? key.hashCode() : 0) ^ (value != null ? value.hashCode() : 0));
        }
        throw new IllegalStateException("This container does not support retaining Map.Entry objects");
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            index++;
            entryValid = true;
            return this;
        }
        throw new NoSuchElementException();
    }

    /**
     * Steps index and size back by one so the next call to next lands on the entry that moved into
     * the removed slot. entryValid is cleared, so a second remove without next throws
     * an IllegalStateException.
     */
    @Override
    public final void remove() {
        if (entryValid) {
            arrayMap.removeAt(index);
            index--;
            size--;
            entryValid = false;
            return;
        }
        throw new IllegalStateException();
    }

    @Override
    public final Object setValue(Object value) {
        if (entryValid) {
            // Writes into the map at the current index and returns whatever setValueAt returns.
            return arrayMap.setValueAt(index, value);
        }
        throw new IllegalStateException("This container does not support retaining Map.Entry objects");
    }

    @Override
    public final String toString() {
        // Goes through getKey and getValue, so it throws as they do when no entry is current.
        return getKey() + "=" + getValue();
    }
}
