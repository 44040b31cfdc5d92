/*
 * Entry-set view over an ImmutableMap, backed by a precomputed EntryList. Iteration, array copying
 * and getEntries delegate to the list, while size and contains consult the map itself.
 */
package unnamed;

import java.util.Map;

public final class MapEntrySetView extends ImmutableSetBase {
    public final transient EntryList entries;
    public final transient ImmutableMap map;

    public MapEntrySetView(ImmutableMap immutableMap, EntryList entryList) {
        this.map = immutableMap;
        this.entries = entryList;
    }

    @Override
    public final ImmutableList getEntries() {
        return this.entries;
    }

    @Override
    public final boolean isPartialView() {
        // Returns true because the set is a view over another structure and does not own its
        // storage.
        return true;
    }

    @Override
    public final int size() {
        // Size comes from the map, not from the entry list.
        return this.map.size;
    }

    @Override
    public final int copyInto(int i, Object[] objArr) {
        return this.entries.copyInto(i, objArr);
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object value = this.map.get(entry.getKey());
            // A null lookup means the key is absent, so an entry matches only when the map holds
            // an equal value for its key. An entry with a null value never matches.
            return value != null && value.equals(entry.getValue());
        }
        return false;
    }

    @Override
    public final ImmutableListIterator listIterator() {
        return this.entries.listIterator(0);
    }
}
