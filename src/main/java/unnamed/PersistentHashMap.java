/*
 * Immutable map from BaseListAdapter keys to ItemList2 values, built on a TrieNode root with a
 * stored size; the composer's currentLocalMap returns this type. withEntry never alters this map:
 * it returns either this instance or a new one built around the updated root. Lookups with keys of
 * other types answer false, null or the default without reaching the trie. Both builder methods
 * create a LocalMapBuilder owned by this map.
 */
package unnamed;

import java.util.Map;

public final class PersistentHashMap extends BasePersistentMap implements ServiceLocator2 {
    public static final PersistentHashMap EMPTY = new PersistentHashMap(TrieNode.EMPTY, 0);

    @Override
    public final HashMapBuilder builder() {
        LocalMapBuilder builder = new LocalMapBuilder(this);
        builder.owner = this;
        return builder;
    }

    @Override
    public final HashMapBuilder newBuilder() {
        LocalMapBuilder builder = new LocalMapBuilder(this);
        builder.owner = this;
        return builder;
    }

    @Override
    public final boolean containsKey(Object key) {
        if (!(key instanceof BaseListAdapter)) {
            return false;
        }
        return super.containsKey((BaseListAdapter) key);
    }

    @Override
    public final boolean containsValue(Object value) {
        if (!(value instanceof ItemList2)) {
            return false;
        }
        return super.containsValue((ItemList2) value);
    }

    public final PersistentHashMap withEntry(BaseListAdapter key, ItemList2 value) {
        int hashCode = key.hashCode();
        // Inserts from the root with the key's hash and shift 0. A null update means nothing
        // changed, so this same instance is returned; otherwise the size moves by the reported
        // delta.
        NodeUpdate update = this.root.putEntry(hashCode, 0, key, value);
        if (update == null) {
            return this;
        }
        return new PersistentHashMap((TrieNode) update.node, size + update.sizeDelta);
    }

    @Override
    public final Object get(Object key) {
        if (!(key instanceof BaseListAdapter)) {
            return null;
        }
        return (ItemList2) super.get((BaseListAdapter) key);
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        if (!(key instanceof BaseListAdapter)) {
            return defaultValue;
        }
        // A non-adapter key returns defaultValue uncast, while an adapter key casts it to
        // ItemList2, so a default of another type throws ClassCastException there.
        return (ItemList2) super.getOrDefault((BaseListAdapter) key, (ItemList2) defaultValue);
    }

    public PersistentHashMap(TrieNode root, int size) {
        super(root, size);
    }
}
