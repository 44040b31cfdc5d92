/*
 * Function0 that reads one value from a SelectionBounds' bounds, chosen by kind: 0 gives
 * lineIndex, 1 gives lineEndIndex, and any other kind gives startX minus stopX as a float.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class BoundsAccessor implements Function0 {
    public final int kind;
    public final SelectionBounds selectionBounds;

    public BoundsAccessor(SelectionBounds selectionBounds, int i) {
        this.kind = i;
        this.selectionBounds = selectionBounds;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        SelectionBounds selectionBounds = this.selectionBounds;
        switch (kind) {
            case 0:
                return selectionBounds.bounds.lineIndex();
            case 1:
                return selectionBounds.bounds.lineEndIndex();
            default:
                // For example, startX 30 and stopX 10 give 20.0. The result is negative when stopX
                // is larger.
                return (float) (selectionBounds.bounds.startX() - selectionBounds.bounds.stopX());
        }
    }
}
