package unnamed;

import java.util.ListIterator;

/**
 * Read-only list iterator over gs1. add and set always throw UnsupportedOperationException.
 */
public final class ReadOnlyListIterator extends yz4 implements ListIterator {
    /**
     * Size is captured once at construction, so later size changes of the list are not seen by
     * hasNext.
     */
    public final int size;
    public int index;
    public final gs1 list;

    public ReadOnlyListIterator(gs1 list, int index) {
        super();
        int size = list.size();
        td5.w(index, size);
        this.size = size;
        this.index = index;
        this.list = list;
    }

    public final Object elementAt(int position) {
        return list.get(position);
    }

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return index < size;
    }

    @Override
    public final boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            return elementAt(index++);
        }
        // Past the end, gj4.c() is called. null is returned only if that call returns normally.
        gj4.c();
        return null;
    }

    @Override
    public final int nextIndex() {
        return index;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            return elementAt(--index);
        }
        gj4.c();
        return null;
    }

    @Override
    public final int previousIndex() {
        // Is -1 at the start of the list.
        return index - 1;
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }
}
