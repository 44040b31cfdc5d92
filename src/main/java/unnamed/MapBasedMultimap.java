/*
 * Keeps a multimap as a backing map from keys to collections, plus a running count of values. The
 * map and key-set views wrap that same backing map, and the wrapper is chosen by the map's type.
 * clearAll empties every collection before clearing the map and resetting the count.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.SortedMap;

public final class MapBasedMultimap extends m1 implements Serializable {
    public transient int totalSize;
    public transient dm2 factory;
    public final transient Map map;

    public MapBasedMultimap(Map map) {
        super(0);
        td5.n(map.isEmpty());
        this.map = map;
    }

    @Override
    public final Map b() {
        Map map = this.map;
        // NavigableMap is tested first because every NavigableMap is also a SortedMap. With the
        // checks swapped, the navigable wrapper would never be chosen.
        if (map instanceof NavigableMap) {
            return new c1(this, (NavigableMap) map);
        }
        if (map instanceof SortedMap) {
            return new f1(this, (SortedMap) map);
        }
        return new a1(this, map);
    }

    @Override
    public final Set c() {
        Map map = this.map;
        if (map instanceof NavigableMap) {
            return new d1(this, (NavigableMap) map);
        }
        if (map instanceof SortedMap) {
            return new g1(this, (SortedMap) map);
        }
        return new b1(this, map);
    }

    public final void clearAll() {
        Map map = this.map;
        for (Collection collection : (Collection<Collection>) map.values()) {
            collection.clear();
        }
        map.clear();
        this.totalSize = 0;
    }

    /**
     * factory must be set before this call, and its result is cast to List.
     */
    public final Collection currentList() {
        return (List) this.factory.get();
    }
}
