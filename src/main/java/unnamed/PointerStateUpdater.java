/*
 * Feeds layout measurements into a TooltipState. Kind 0 records the anchor's root position, its
 * size and the root size, and any other kind stores a measured popup size.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class PointerStateUpdater implements Function1 {
    public final int kind;
    public final TooltipState state;

    public PointerStateUpdater(TooltipState popupLayoutState, int i) {
        this.kind = i;
        this.state = popupLayoutState;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        TooltipState popupLayoutState = this.state;
        switch (i) {
            case 0:
                LayoutSize layoutSize = (LayoutSize) obj;
                layoutSize.getClass();
                // The position is taken for local offset 0 and converted to root coordinates, so
                // anchorOffset is relative to the root layout.
                long position = layoutSize.toRootPosition(0L);
                popupLayoutState.anchorOffset.setValue(new Bounds(position));
                long size = layoutSize.size();
                popupLayoutState.anchorSize.setValue(new PackedSize(size));
                // windowSize comes from the root of this layout, the same frame the position was
                // converted to.
                long rootSize = DelayUtils.rootOf(layoutSize).size();
                popupLayoutState.windowSize.setValue(new PackedSize(rootSize));
                return unit;
            default:
                PackedSize popupSize = (PackedSize) obj;
                long packed = popupSize.value;
                popupLayoutState.popupSize.setValue(popupSize);
                return unit;
        }
    }
}
