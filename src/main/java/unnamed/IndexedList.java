package unnamed;

import java.util.AbstractList;
import java.util.List;

/**
 * size() and remove(int) forward to count() and removeAt(), which subclasses supply. Both
 * overrides are final.
 */
public abstract class IndexedList extends AbstractList implements List, n02 {
    public IndexedList() {}

    public IndexedList(int i) {}

    public abstract int count();

    public abstract Object removeAt(int index);

    @Override
    public final int size() {
        return count();
    }

    @Override
    public final Object remove(int index) {
        return removeAt(index);
    }
}
