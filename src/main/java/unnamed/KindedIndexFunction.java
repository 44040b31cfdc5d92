/*
 * A one-argument function over a MeasurableNode: kinds 0 to 3 return primaryValue(index), and any
 * other kind returns secondaryValue(index).
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class KindedIndexFunction extends ValueEnum implements Function1 {
    public final int kind;
    public final int index;

    /**
     * Arguments come as index first and kind second, the reverse of the field order.
     */
    public KindedIndexFunction(int index, int kind) {
        super(1);
        this.kind = kind;
        this.index = index;
    }

    @Override
    public final Object invoke(Object o) {
        int kind = this.kind;
        int index = this.index;
        switch (kind) {
            case 0:
                return ((MeasurableNode) o).primaryValue(index);
            case 1:
                return ((MeasurableNode) o).primaryValue(index);
            case 2:
                return ((MeasurableNode) o).primaryValue(index);
            case 3:
                return ((MeasurableNode) o).primaryValue(index);
            default:
                return ((MeasurableNode) o).secondaryValue(index);
        }
    }
}
