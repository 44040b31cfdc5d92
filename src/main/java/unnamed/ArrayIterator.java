package unnamed;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.AbstractListIterator;
import java.util.NoSuchElementException;

/**
 * Mode 1 repeats one object for each position; mode 0 walks an Object array between the given
 * bounds.
 */
public final class ArrayIterator extends AbstractListIterator {
    public final Object source;
    public final int mode;

    public ArrayIterator(int i, Object obj) {
        super(i, 1);
        this.mode = 1;
        this.source = obj;
    }

    @Override
    public final Object next() {
        int i = this.mode;
        Object obj = this.source;
        switch (i) {
            case 1:
                // Past the end, NoSuchElementException is thrown.
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                // In mode 1 the index still advances, so hasNext and hasPrevious stay consistent
                // with the position.
                setIndex(getIndex() + 1);
                return obj;
            default:
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                int i2 = getIndex();
                setIndex(i2 + 1);
                return ((Object[]) obj)[i2];
        }
    }

    @Override
    public final Object previous() {
        int i = this.mode;
        Object obj = this.source;
        switch (i) {
            case 1:
                if (!hasPrevious()) {
                    throw new NoSuchElementException();
                }
                setIndex(getIndex() - 1);
                return obj;
            default:
                if (!hasPrevious()) {
                    throw new NoSuchElementException();
                }
                // Steps back before reading, so previous after next returns the same element.
                int i2 = getIndex() - 1;
                setIndex(i2);
                return ((Object[]) obj)[i2];
        }
    }

    public ArrayIterator(Object[] objArr, int i, int i2) {
        super(i, i2);
        this.mode = 0;
        this.source = objArr;
    }
}
