/*
 * Read-only list that forwards size and isImmutable to a ListSource; get throws a
 * NullPointerException for every index.
 */
package unnamed;

public final class ReadOnlyListView extends AbstractReadOnlyList {
    public final ListSource source;

    public ReadOnlyListView(ListSource source) {
        this.source = source;
    }

    @Override
    public final boolean isImmutable() {
        return source.isImmutable();
    }

    // Element access is not supported by this view.
    @Override
    public final Object get(int index) {
        throw null;
    }

    @Override
    public final int size() {
        return source.size();
    }
}
