package unnamed;

import kotlin.jvm.functions.Function2;
import java.util.Iterator;

public final class TypedIterable
implements Iterable2 {
    public final int kind;
    public final Object source;

    /**
     * kind chooses how source is read. 0 is an Iterable, 1 uses a SequenceIterator over this, 2 is
     * a Function2, 3 returns the stored Iterator itself (so it can be walked only once), and anything
     * else is a CharSequence.
     */
    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0: {
                return ((Iterable)this.source).iterator();
            }
            case 1: {
                return new SequenceIterator(this);
            }
            case 2: {
                return ComposableLambdas.iterator((Function2)this.source);
            }
            case 3: {
                return (Iterator)this.source;
            }
            default: {
                return new CharSequenceIterator((CharSequence)this.source);
            }
        }
    }

    public TypedIterable(int n, Object object) {
        this.kind = n;
        this.source = object;
    }
}
