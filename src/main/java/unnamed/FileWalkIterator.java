package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Values of a FileTreeIterable in mode 1: the seed first, then each value from the one before,
 * until a null ends it.
 */
public final class FileWalkIterator implements Iterator {
    public final FileTreeIterable sequence;
    public Object nextItem;
    // -2 before the seed, 0 when the next value is still to be computed, 1 when ready, -1 at the end
    public int state = -2;

    public FileWalkIterator(FileTreeIterable sequence) {
        this.sequence = sequence;
    }

    private void calcNext() {
        this.nextItem = this.state == -2 ? ((Function0) this.sequence.file).invoke() : ((Function1) this.sequence.order).invoke(this.nextItem);
        this.state = this.nextItem == null ? -1 : 1;
    }

    @Override
    public boolean hasNext() {
        if (this.state == -2 || this.state == 0) {
            calcNext();
        }
        return this.state == 1;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.state = 0;
        return this.nextItem;
    }
}
