/*
 * Collects objects through chained add calls, then build sets forceCopy and passes the current
 * size and contents array to TwoSetStore.fromArray.
 */
package unnamed;

public final class ArrayBuilder extends ArrayBuilderBase {
    @Override
    public final ArrayBuilderBase add(Object obj) {
        append(obj);
        return this;
    }

    public final SwitchTask build() {
        this.forceCopy = true;
        return TwoSetStore.fromArray(this.size, this.contents);
    }

    public ArrayBuilder(int i) {
        super(i);
    }
}
