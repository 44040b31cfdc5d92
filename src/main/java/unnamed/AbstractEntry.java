/*
 * Gives Map.Entry subclasses equality, hashing and key=value text that are built only from getKey
 * and getValue.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

/** Map.Entry base: equality and hash follow the Map.Entry contract. */
public abstract class AbstractEntry implements Map.Entry {
    public AbstractEntry(int unused) {
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Map.Entry && Objects.equals(getKey(), ((Map.Entry) o).getKey()) && Objects.equals(getValue(), ((Map.Entry) o).getValue());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode returns 0 for null, so an entry with a null key and a null value hashes
        // to 0.
        return Objects.hashCode(getKey()) ^ Objects.hashCode(getValue());
    }

    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}
