/*
 * Wraps a Compose MeasureResult and forwards its five interface methods to it unchanged. Alongside
 * it, the class records the laid-out items, the viewport bounds, an index and the other layout
 * inputs. copyWithScrollOffset shifts the stored items by an int amount and returns a new result
 * that shares the same items list and wrapped measure result. The items are changed in place, so
 * the old result sees the shift too.
 */
package unnamed;

import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.unit.Density;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function1;
import java.util.List;
import java.util.Map;

public final class LazyMeasureResult implements MeasureResult {
    public final c42 layoutInfo;
    public final List items;
    public final float scrollOffset;
    public final boolean canScrollBackward;
    public final int index;
    public final int viewportStart;
    public final int viewportEnd;
    public final float mainAxisSpacing;
    public final boolean reverseLayout;
    public final l03 layoutDirection;
    public final Density density;
    public final CoroutineScope coroutineScope;
    public final Function1 itemProvider;
    public final int totalItemCount;
    public final Function1 placementProvider;
    public final int overscan;
    public final int beyondBoundsCount;
    public final int pinnedItemCount;
    public final MeasureResult measureResult;

    /**
     * Delegates to the wrapped result, as do b, c, d and e below.
     */
    @Override
    public final Map a() {
        return this.measureResult.a();
    }

    @Override
    public final void b() {
        this.measureResult.b();
    }

    @Override
    public final int c() {
        return this.measureResult.c();
    }

    @Override
    public final int d() {
        return this.measureResult.d();
    }

    @Override
    public final Function1 e() {
        return this.measureResult.e();
    }

    // Shifts the measured items in place by the given amount; returns null when that is not possible.
    public final LazyMeasureResult copyWithScrollOffset(int adjustment, boolean alsoAdjustActivePlaceable) {
        // Reverse layout, an empty item list or a null layoutInfo give null immediately.
        if (!this.reverseLayout && !this.items.isEmpty()) {
            c42 layoutInfo = this.layoutInfo;
            if (layoutInfo == null) {
                return null;
            }
            // The new index must stay within 0 to layoutInfo.g minus 1. For example, index 3 with
            // adjustment 5 gives -2, which is rejected.
            int itemCount = layoutInfo.g;
            int nextIndex = this.index - adjustment;
            if (nextIndex >= 0 && nextIndex < itemCount) {
                List items = this.items;
                b42 first = (b42) i20.P0(items);
                b42 last = (b42) i20.W0(items);
                // Both boundary items must have r unset, and the shift must fit. For a positive
                // adjustment, the smaller of viewportStart minus the first item's size and
                // viewportEnd minus the last item's size must exceed it. For example, with 100
                // minus 80 and 500 minus 450, the margins are 20 and 50, so 5 passes and 25 fails.
                // Negative shifts check the far edges plus l against -adjustment.
                if (!first.r && !last.r && (adjustment < 0 ? Math.min((UiHelpers.getLayoutOrientationSize(first, this.layoutDirection) + first.l - this.viewportStart), (UiHelpers.getLayoutOrientationSize(last, this.layoutDirection) + last.l - this.viewportEnd)) > -adjustment : Math.min((this.viewportStart - UiHelpers.getLayoutOrientationSize(first, this.layoutDirection)), (this.viewportEnd - UiHelpers.getLayoutOrientationSize(last, this.layoutDirection))) > adjustment)) {
                    int i = 0;
                    int n = items.size();
                    while (i < n) {
                        b42 item = (b42) items.get(i);
                        item.getClass();
                        // Items with r set keep their position.
                        if (!item.r) {
                            long old = item.o;
                            // o holds two ints: the high 32 bits and the low 32 bits.
                            int x = (int) (old >> 32);
                            int y = (int) (old & 4294967295L);
                            // Only the low half moves. The sum is masked to 32 bits so a negative
                            // result cannot spill into the high half. For example, halves 10 and
                            // 40 with adjustment 5 become 10 and 45.
                            item.o = ((y + adjustment) & 4294967295L) | ((long) x << 32);
                            // When requested, h.h is called once for each entry of e, passing b.
                            if (alsoAdjustActivePlaceable) {
                                int m = item.e.size();
                                for (int j = 0; j < m; j++) {
                                    item.h.h(j, item.b);
                                }
                            }
                        }
                        i++;
                    }
                    // The shift is recorded as the scroll offset. Backward scrolling becomes
                    // possible once any positive shift happens.
                    return new LazyMeasureResult(this.layoutInfo, nextIndex, this.canScrollBackward || adjustment > 0, adjustment, this.measureResult, this.mainAxisSpacing, this.reverseLayout, this.coroutineScope, this.density, this.overscan, this.itemProvider, this.placementProvider, this.items, this.viewportStart, this.viewportEnd, this.beyondBoundsCount, this.layoutDirection, this.pinnedItemCount, this.totalItemCount);
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Packs d() into the high 32 bits and c() into the low 32 bits. The mask stops a negative c()
     * from overwriting the high half.
     */
    public final long getSizeInMainAxis() {
        MeasureResult measureResult = this.measureResult;
        int i = measureResult.c();
        int j = measureResult.d();
        return ((long) j << 32) | ((long) i & 4294967295L);
    }

    public LazyMeasureResult(c42 layoutInfo, int index, boolean canScrollBackward, float scrollOffset, MeasureResult measureResult, float mainAxisSpacing, boolean reverseLayout, CoroutineScope coroutineScope, Density density, int overscan, Function1 itemProvider, Function1 placementProvider, List items, int viewportStart, int viewportEnd, int beyondBoundsCount, l03 layoutDirection, int pinnedItemCount, int totalItemCount) {
        this.layoutInfo = layoutInfo;
        this.index = index;
        this.canScrollBackward = canScrollBackward;
        this.scrollOffset = scrollOffset;
        this.measureResult = measureResult;
        this.mainAxisSpacing = mainAxisSpacing;
        this.reverseLayout = reverseLayout;
        this.coroutineScope = coroutineScope;
        this.density = density;
        this.overscan = overscan;
        this.itemProvider = itemProvider;
        this.placementProvider = placementProvider;
        this.items = items;
        this.viewportStart = viewportStart;
        this.viewportEnd = viewportEnd;
        this.beyondBoundsCount = beyondBoundsCount;
        this.layoutDirection = layoutDirection;
        this.pinnedItemCount = pinnedItemCount;
        this.totalItemCount = totalItemCount;
    }
}
