package unnamed;

/**
 * Mode 1 repeats one object for each position; mode 0 walks an Object array between the given
 * bounds.
 */
public final class ArrayIterator extends ListIteratorBase {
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
                // Past the end, noSuchElement is called; null comes back only if that call
                // returns.
                if (!hasNext()) {
                    IteratorErrors.noSuchElement();
                    return null;
                }
                // In mode 1 the index still advances, so hasNext and hasPrevious stay consistent
                // with the position.
                this.index++;
                return obj;
            default:
                if (!hasNext()) {
                    IteratorErrors.noSuchElement();
                    return null;
                }
                int i2 = this.index;
                this.index = i2 + 1;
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
                    IteratorErrors.noSuchElement();
                    return null;
                }
                this.index--;
                return obj;
            default:
                if (!hasPrevious()) {
                    IteratorErrors.noSuchElement();
                    return null;
                }
                // Steps back before reading, so previous after next returns the same element.
                int i2 = this.index - 1;
                this.index = i2;
                return ((Object[]) obj)[i2];
        }
    }

    public ArrayIterator(Object[] objArr, int i, int i2) {
        super(i, i2);
        this.mode = 0;
        this.source = objArr;
    }
}
