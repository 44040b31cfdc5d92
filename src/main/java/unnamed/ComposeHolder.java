/*
 * Holds a CacheMap built with capacity argument 4; any ComposeHolder equals any other and all
 * share one class-based hash.
 */
package unnamed;

public final class ComposeHolder {
    public final CacheMap cache;

    public ComposeHolder() {
        int i = CacheMaps.marker;
        this.cache = new CacheMap(4);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof ComposeHolder;
    }

    @Override
    public final int hashCode() {
        return ComposeHolder.class.hashCode();
    }
}
