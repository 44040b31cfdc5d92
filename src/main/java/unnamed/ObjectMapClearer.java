/*
 * Holds a hash slot map of entries and empties it in clear() after walking each occupied key slot.
 * The walk reads the map's metadata words directly. Each long packs eight one-byte slot tags, and
 * a tag below 128 marks an occupied slot whose key sits at index i * 8 + j.
 */
package unnamed;

public final class ObjectMapClearer implements CompositionObserver {

    public boolean dirty;
    public boolean enabled;
    public final HashSlotMap entries = new HashSlotMap();
    public boolean cleaning;

    public ObjectMapClearer() {
        // enabled starts true, while dirty and cleaning keep the default false.
        this.enabled = true;
    }

    public final void clear() {
        HashSlotMap map = this.entries;
        Object[] keys = map.keys;
        long[] metadata = map.metadata;
        // The scan covers metadata words 0 through length - 2. With fewer than two words, the loop
        // is skipped and only map.clear() runs.
        int lastIndex = metadata.length - 2;

        if (lastIndex >= 0) {
            int i = 0;
            while (true) {
                long word = metadata[i];
                // Skip metadata words whose slots are all empty or deleted.
                if (((~word << 7) & word & -9187201950435737472L) != -9187201950435737472L) {
                    // Seven tags are read in the last scanned word and eight in every other. When
                    // i equals lastIndex, ~0 >>> 31 is 1; otherwise i - lastIndex is negative, its
                    // complement is non-negative, and the shift gives 0.
                    int entryLimit = 8 - (~(i - lastIndex) >>> 31);
                    int j = 0;
                    while (j < entryLimit) {
                        if ((word & 255L) < 128L) {
                            int arrayIndex = (i << 3) + j;
                            Object entry = keys[arrayIndex];
                            if (entry instanceof ScopeList) {
                                ScopeList scopeMap = (ScopeList) entry;
                                Object[] baseElements = scopeMap.content;
                                int elementCount = scopeMap.size;
                                for (int k = 0; k < elementCount; k++) {
                                    Object element = baseElements[k];
                                }
                            }
                        }
                        // Moves the next slot's tag into the low byte for the test above.
                        word >>= 8;
                        j++;
                    }
                    // A count below eight only occurs on the last scanned word, so breaking here
                    // ends the scan.
                    if (entryLimit != 8) {
                        break;
                    }
                }
                if (i != lastIndex) {
                    i++;
                } else {
                    break;
                }
            }
        }

        // Removes every entry once the scan has finished.
        map.clear();
    }
}
