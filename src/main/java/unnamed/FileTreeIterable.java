/*
 * Sequence whose iterator depends on the constructor used: a File with bottom-up order gives
 * FileTreeWalker, while a seed and a next function give FileWalkIterator.
 */
package unnamed;

import kotlin.io.FileWalkDirection;
import kotlin.sequences.Sequence;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import java.io.File;
import java.util.Iterator;

public final class FileTreeIterable implements Sequence {
    /**
     * 0 or 1; file and order hold the File and direction in mode 0, or the seed and next functions
     * in mode 1.
     */
    public final int mode;
    public final Object file;
    public final Object order;

    public FileTreeIterable(File file) {
        this.mode = 0;
        this.file = file;
        this.order = FileWalkDirection.BOTTOM_UP;
    }

    public FileTreeIterable(Function0 seedFunction, Function1 nextFunction) {
        this.mode = 1;
        this.file = seedFunction;
        this.order = nextFunction;
    }

    @Override
    public final Iterator iterator() {
        return mode == 0 ?
                new FileTreeWalker(this)
                : new FileWalkIterator(this);
    }
}
