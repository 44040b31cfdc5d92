/*
 * An immutable, serializable key/value pair whose key and value are fixed when it is constructed.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableEntry extends AbstractEntry implements Serializable {
    public final Object key;
    public final Object value;

    public SerializableEntry(Object key, Object value) {
        super(0);
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    /**
     * Always throws UnsupportedOperationException, so the stored value can never be replaced.
     */
    @Override
    public final Object setValue(Object newValue) {
        throw new UnsupportedOperationException();
    }
}
