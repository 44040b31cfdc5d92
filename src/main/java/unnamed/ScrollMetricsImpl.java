/*
 * Answers ScrollMetrics queries from a LayoutState and forwards scrollToItem to
 * LayoutState.scrollTo. It reads the anchor element and the current layout info again on every
 * call. Only the OffsetProvider value behind getSpan is cached, and it is computed on first use.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ScrollMetricsImpl implements ScrollMetrics {
    public final Lazy lazyEndOffset;
    public final LayoutState layoutState;
    public final boolean isReversed;

    public ScrollMetricsImpl(LayoutState layoutState, boolean isReversed) {
        this.layoutState = layoutState;
        this.isReversed = isReversed;
        this.lazyEndOffset = Lazies.lazy(new OffsetProvider(layoutState, 2));
    }

    // The packed size keeps the vertical extent in the low 32 bits and the horizontal one in the high 32 bits.
    @Override
    public final int getIndex() {
        LayoutState layoutState = this.layoutState;
        // Example: a packed size of (100L << 32) | 200 gives 200 when vertical and 100 otherwise.
        return (int) (layoutState.getCurrentLayoutInfoItem().orientation == Orientation.Vertical ? layoutState.getCurrentLayoutInfoItem().getPackedSize() & 4294967295L : layoutState.getCurrentLayoutInfoItem().getPackedSize() >> 32);
    }

    @Override
    public final float getAbsoluteOffset() {
        LayoutState layoutState = this.layoutState;
        // Each anchor index counts as 500 units, so index 3 with offset 40 gives 1540.
        return layoutState.getAnchorElementIndex() * 500 + layoutState.getAnchorElementOffset();
    }

    @Override
    public final int getEndOffset() {
        LayoutState layoutState = this.layoutState;
        return -layoutState.getCurrentLayoutInfoItem().anchorElementScopeIndex + layoutState.getCurrentLayoutInfoItem().anchorElementFrameOffset;
    }

    @Override
    public final float getVisualOffset() {
        LayoutState layoutState = this.layoutState;
        int anchorElementIndex = layoutState.getAnchorElementIndex();
        int anchorElementOffset = layoutState.getAnchorElementOffset();
        if (layoutState.isAnchorElementPartiallyVisible()) {
            // A partially visible anchor adds 100, so index 3 with offset 40 gives 1640.0 here.
            return anchorElementIndex * 500 + anchorElementOffset + 100.0F;
        }
        return anchorElementIndex * 500 + anchorElementOffset;
    }

    @Override
    public final ScrollSpan getSpan() {
        boolean reversed = this.isReversed;
        Lazy lazy = this.lazyEndOffset;
        // With a cached value of 12, reversed gives ScrollSpan(12, 1) and otherwise ScrollSpan(1,
        // 12).
        return reversed ? new ScrollSpan(((Number) lazy.getValue()).intValue(), 1) : new ScrollSpan(1, ((Number) lazy.getValue()).intValue());
    }

    @Override
    public final Object scrollToItem(int index, Continuation continuation) {
        Object scrollTo = LayoutState.scrollTo(this.layoutState, index, continuation);
        // Passes the suspension marker up so the caller suspends until scrollTo resumes it; a
        // scroll that completes at once returns Unit.
        if (scrollTo == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return scrollTo;
        }
        return Unit.INSTANCE;
    }
}
