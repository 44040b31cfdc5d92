/*
 * Adjusts the distance a pager scrolls to bring a child into view so that it ends on page edges.
 * The delegate's distance decides the case. For a child out of view, the distance is rounded
 * outward in whole pages from the first visible page's start. Otherwise the current page is
 * realigned, one page ahead after a forward scroll, and the result is clamped to ±containerSize.
 * Right-to-left horizontal pagers mirror the offset within a page.
 */
package unnamed;

import kotlin.ranges.RangesKt;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.foundation.gestures.BringIntoViewSpec;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.gestures.Orientation;
import java.util.Map;

public final class OffsetCorrector implements BringIntoViewSpec {
    public final PagerState first;
    public final BringIntoViewSpec delegate;
    public final LayoutDirection layoutDirection;

    public OffsetCorrector(PagerState first, BringIntoViewSpec delegate, LayoutDirection layoutDirection) {
        this.first = first;
        this.delegate = delegate;
        this.layoutDirection = layoutDirection;
    }

    @Override
    public final float calculateScrollDistance(float offset, float size, float containerSize) {
        int outOfBounds;
        float distance = this.delegate.calculateScrollDistance(offset, size, containerSize);
        if (offset > 0.0f) {
            // For a child past the start, it is out of view when its far edge passes the container
            // end: offset 50, size 100 and container 120 give 150 > 120.
            outOfBounds = size + offset > containerSize ? 1 : 0;
        } else {
            // Otherwise the child is out of view when at most 1 px of it remains: offset -99.5
            // with size 100 leaves 0.5.
            outOfBounds = size + offset <= 1.0f ? 1 : 0;
        }
        if (Math.abs(distance) != 0.0f && outOfBounds != 0) {
            // Step by whole pages until the delegate's distance is covered.
            int pageOffset = this.layoutDirection == LayoutDirection.Rtl && this.first.getLayoutInfo().getOrientation() == Orientation.Horizontal ? (-this.first.getFirstVisiblePageOffset$foundation()) + this.first.getPageSizeWithSpacing$foundation() : this.first.getFirstVisiblePageOffset$foundation();
            float target = pageOffset * (-1.0f);
            // With offset 30, page 300 and distance 500, target goes -30, 270, 570 and stops at
            // the first page edge at or past the distance.
            while (distance > 0.0f && target < distance) {
                target += this.first.getPageSizeWithSpacing$foundation();
            }
            while (distance < 0.0f && target > distance) {
                target -= this.first.getPageSizeWithSpacing$foundation();
            }
            return target;
        }
        int currentOffset = this.first.getFirstVisiblePageOffset$foundation();
        // The offset is an int, so this holds only at exactly zero, where an aligned page needs no
        // move.
        if (Math.abs(currentOffset) < 1.0E-6d) {
            return 0.0f;
        }
        int startOffset = this.layoutDirection == LayoutDirection.Rtl && this.first.getLayoutInfo().getOrientation() == Orientation.Horizontal ? (-this.first.getFirstVisiblePageOffset$foundation()) + this.first.getPageSizeWithSpacing$foundation() : this.first.getFirstVisiblePageOffset$foundation();
        float result = startOffset * (-1.0f);
        // For offset 120 and page 300, forward gives 180 (the next page) and backward gives -120
        // (this page's start). Right-to-left swaps which direction adds the page.
        if (this.layoutDirection == LayoutDirection.Rtl && this.first.getLayoutInfo().getOrientation() == Orientation.Horizontal) {
            boolean forward = this.first.getLastScrolledForward();
            if (!forward) {
                result += this.first.getPageSizeWithSpacing$foundation();
            }
        } else {
            boolean forward = this.first.getLastScrolledForward();
            if (forward) {
                result += this.first.getPageSizeWithSpacing$foundation();
            }
        }
        return RangesKt.coerceIn(result, -containerSize, containerSize);
    }
}
