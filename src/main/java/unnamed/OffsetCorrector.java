package unnamed;

import java.util.Map;

/**
 * Wraps a delegate scroll distance and corrects the result so scrolling lands on page boundaries.
 */
public final class OffsetCorrector implements ScrollDistanceSpec {
    public final PagerScrollState first;
    public final ScrollDistanceSpec delegate;
    public final Direction layoutDirection;

    public OffsetCorrector(PagerScrollState first, ScrollDistanceSpec delegate, Direction layoutDirection) {
        this.first = first;
        this.delegate = delegate;
        this.layoutDirection = layoutDirection;
    }

    @Override
    public final float calculateScrollDistance(float offset, float size, float containerSize) {
        int outOfBounds;
        float distance = this.delegate.calculateScrollDistance(offset, size, containerSize);
        // The item counts as out of bounds when it runs past the container end, or when it ends at
        // or before 1 pixel from the start.
        if (offset > 0.0f) {
            outOfBounds = size + offset > containerSize ? 1 : 0;
        } else {
            Map volumes = DefaultVolumeTable.defaultVolumes;
            outOfBounds = size + offset <= 1.0f ? 1 : 0;
        }
        if (Math.abs(distance) != 0.0f && outOfBounds != 0) {
            // Step by whole pages until the delegate's distance is covered.
            int pageOffset = this.layoutDirection == Direction.Rtl && this.first.layoutInfo().orientation == ScrollOrientation.Horizontal ? (-this.first.scrollOffset) + this.first.pageSizeWithSpacing() : this.first.scrollOffset;
            float target = pageOffset * (-1.0f);
            // With target -30, distance 250 and page size 100, the steps go -30, 70, 170, 270.
            while (distance > 0.0f && target < distance) {
                target += this.first.pageSizeWithSpacing();
            }
            while (distance < 0.0f && target > distance) {
                target -= this.first.pageSizeWithSpacing();
            }
            return target;
        }
        int currentOffset = this.first.scrollOffset;
        StateValue forwardState = this.first.forwardState;
        // Already aligned to a page, so no scroll is needed.
        if (Math.abs(currentOffset) < 1.0E-6d) {
            return 0.0f;
        }
        int startOffset = this.layoutDirection == Direction.Rtl && this.first.layoutInfo().orientation == ScrollOrientation.Horizontal ? (-this.first.scrollOffset) + this.first.pageSizeWithSpacing() : this.first.scrollOffset;
        float result = startOffset * (-1.0f);
        // Forward movement adds one page; in RTL horizontal layout the direction is inverted.
        if (this.layoutDirection == Direction.Rtl && this.first.layoutInfo().orientation == ScrollOrientation.Horizontal) {
            Boolean forward = (Boolean) forwardState.getValue();
            if (!forward) {
                result += this.first.pageSizeWithSpacing();
            }
        } else {
            Boolean forward = (Boolean) forwardState.getValue();
            if (forward) {
                result += this.first.pageSizeWithSpacing();
            }
        }
        // The result never exceeds one container size in either direction.
        return MathUtils.clamp(result, -containerSize, containerSize);
    }
}
