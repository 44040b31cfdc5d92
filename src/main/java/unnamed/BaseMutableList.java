package unnamed;

import com.google.protobuf.Internal;

import java.util.AbstractList;

/**
 * Base of the lists that hold repeated message fields: mutable until frozen, after which every
 * change is refused.
 */
public abstract class BaseMutableList extends AbstractList implements Internal.ProtobufList {
    public boolean isMutable = true;

    public final void ensureIsMutable() {
        if (!this.isMutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void makeImmutable() {
        this.isMutable = false;
    }

    @Override
    public final boolean isModifiable() {
        return this.isMutable;
    }
}
