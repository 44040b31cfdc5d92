/*
 * Pairs a ScrollableState with a second object, tagged by kind: 0 for a LazyListState with a
 * SnapPosition, 1 for a PagerState with a PagerSnapDistance. The pager constructor's Function3
 * argument is not kept.
 */
package unnamed;

import androidx.compose.foundation.gestures.snapping.SnapPosition;
import androidx.compose.foundation.pager.PagerSnapDistance;
import androidx.compose.foundation.pager.PagerState;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.gestures.ScrollableState;

public final class DualSource {
    public final int kind;
    public final Object secondary;
    public final ScrollableState primary;

    public DualSource(PagerState primary, PagerSnapDistance secondary, Function3 flag) {
        this.primary = primary;
        this.secondary = secondary;
        this.kind = 1;
    }

    public DualSource(LazyListState primary, SnapPosition secondary) {
        this.primary = primary;
        this.secondary = secondary;
        this.kind = 0;
    }
}
