package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Map whose first entries sit in a list, the rest in an overflow map; it can be frozen.
 */
public class PersistentMap {
    public final List entries = new ArrayList();
    public final Map overflowEntries = new TreeMap();
    public boolean immutable;

    public final void ensureMutable() {
        if (this.immutable) {
            throw new UnsupportedOperationException();
        }
    }

    /** Removes the listed entry at index; the first overflow entry then moves into the list. */
    public final Object removeEntryAt(int index) {
        ensureMutable();
        Object value = ((Map.Entry) this.entries.remove(index)).getValue();
        if (!this.overflowEntries.isEmpty()) {
            Iterator it = this.overflowEntries.entrySet().iterator();
            this.entries.add(new AbstractMap.SimpleEntry((Map.Entry) it.next()));
            it.remove();
        }
        return value;
    }
}
