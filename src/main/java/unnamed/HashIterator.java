/*
 * Base for iterators over a HashMapBuilder that walk its slots by index and skip slots whose hash
 * is negative. remove() works on the slot last returned and then updates the expected modification
 * count, so iteration can continue after a removal.
 */
package unnamed;

import java.nio.ByteBuffer;

public abstract class HashIterator {
    public int expectedModCount;
    public int index;
    public Object map;

    public int lastReturned;

    public HashIterator() {
        if (Sink.instance == null) {
            Sink.instance = new Sink(1);
        }
    }

    /**
     * Reads a short at offset lastReturned + i from map viewed as a ByteBuffer. It returns 0 once
     * i reaches expectedModCount, which serves as the bound here.
     */
    public int getShort2(int i) {
        if (i < this.expectedModCount) {
            return ((ByteBuffer) this.map).getShort(this.lastReturned + i);
        }
        return 0;
    }

    public void checkModCount() {
        if (((HashMapBuilder) this.map).modCount == this.expectedModCount) {
            return;
        }
        Logger2.fail();
    }

    public boolean hasNext() {
        return this.index < ((HashMapBuilder) this.map).slotCount;
    }

    public void remove() {
        HashMapBuilder hashMapBuilder = (HashMapBuilder) this.map;
        checkModCount();
        // After a removal lastReturned is -1, so a second remove without a next() in between is
        // refused.
        if (this.lastReturned == -1) {
            Logger2.log("Call next() before removing element from the iterator.");
            return;
        }
        hashMapBuilder.ensureMutable();
        hashMapBuilder.removeAt(this.lastReturned);
        this.lastReturned = -1;
        this.expectedModCount = hashMapBuilder.modCount;
    }

    public void advanceToValidSlot() {
        while (true) {
            HashMapBuilder hashMapBuilder = (HashMapBuilder) this.map;
            int i = this.index;
            if (i >= hashMapBuilder.slotCount || hashMapBuilder.hashes[i] >= 0) {
                return;
            }
            this.index = i + 1;
        }
    }

    // Leaves the shared Sink instance untouched.
    public HashIterator(int i) {
    }
}
