/*
 * Represents one entry of a HashMapImpl as an iterable over the entries that follow it, and is
 * tied to the map's modification count at the time it was created. iterator() refuses to run once
 * the map's count has changed, then passes ChildIterator bounds taken from the map's slots.
 */
package unnamed;

import java.util.Iterator;

public final class ChildrenIterable implements MapLike, Iterable, Marker {
    public final HashMapImpl map;
    public final int index;
    public final int modCount;

    public ChildrenIterable(HashMapImpl hashMapImpl, int i, int i2) {
        this.map = hashMapImpl;
        this.index = i;
        this.modCount = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ChildrenIterable) {
            ChildrenIterable childrenIterable = (ChildrenIterable) obj;
            if (childrenIterable.index == this.index && childrenIterable.modCount == this.modCount && childrenIterable.map == this.map) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.map.hashCode() * 31 + this.index;
    }

    @Override
    public final Iterator iterator() {
        int i = this.map.modCount;
        int i2 = this.modCount;
        if (i != i2) {
            ModCountHelper.throwConcurrentModification();
        }
        int i3 = this.index;
        HashMapImpl hashMapImpl = this.map;
        hashMapImpl.ensureEntry(i3);
        // Each entry takes five ints in slots, and the int at offset 3 is added to index. Example:
        // index 4 with slots[23] = 3 gives ChildIterator the values 5 and 7.
        return new ChildIterator(hashMapImpl, i3 + 1, hashMapImpl.slots[(i3 * 5) + 3] + i3);
    }
}
