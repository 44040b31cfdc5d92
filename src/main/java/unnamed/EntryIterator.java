/*
 * Walks a PersistentMap's entries in two phases: first the indexed entries list, then the
 * overflowEntries map through its entry-set iterator, which is created lazily on first need. index
 * tracks the position in the list, and canRemove allows exactly one remove() per next(). Removal
 * calls ensureMutable on the owner before touching either store.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class EntryIterator implements Iterator {
    public boolean canRemove;
    public Iterator mapIterator;
    public final PersistentMap owner;
    public int index;

    public EntryIterator(PersistentMap owner) {
        this.owner = owner;
        // Starts at -1 so the first next() lands on index 0.
        this.index = -1;
    }

    public final Iterator getMapIterator() {
        Iterator it = this.mapIterator;
        if (it == null) {
            it = this.owner.overflowEntries.entrySet().iterator();
            this.mapIterator = it;
        }
        return it;
    }

    @Override
    public final boolean hasNext() {
        // Example: with three list entries and index 2, the list side is exhausted and the answer
        // comes from the overflow iterator.
        return this.index + 1 < this.owner.entries.size() || (!this.owner.overflowEntries.isEmpty() && getMapIterator().hasNext());
    }

    @Override
    public final Object next() {
        this.canRemove = true;
        int next = ++this.index;
        if (next < this.owner.entries.size()) {
            return (Map.Entry) this.owner.entries.get(this.index);
        }
        return (Map.Entry) getMapIterator().next();
    }

    @Override
    public final void remove() {
        if (this.canRemove) {
            this.canRemove = false;
            this.owner.ensureMutable();
            if (this.index < this.owner.entries.size()) {
                // Step back so the following entry, shifted into this slot, is returned next
                this.owner.removeEntryAt(this.index--);
                return;
            }
            getMapIterator().remove();
            return;
        }
        throw new IllegalStateException("remove() was called before next()");
    }
}
