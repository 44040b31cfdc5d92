/*
 * Base mutable list that routes size() to the abstract count() and remove(int) to the abstract
 * removeAt(), so a subclass supplies those two plus get.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMutableList;
import java.util.AbstractList;
import java.util.List;

public abstract class IndexedList extends AbstractList implements List, KMutableList {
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
