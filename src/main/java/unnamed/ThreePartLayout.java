/*
 * Placement step for a three-part item layout: it places up to four measured children, all shifted
 * down by the same offset. The optional start child is centered horizontally and raised by the
 * navigation bar indicator's vertical padding above the top child's y. The middle child is placed
 * only when middleSpacing is set or middleSpacingDp is not zero. The top and bottom children are
 * always placed at their given x and y. Every y is rounded to whole pixels after the offset is
 * added.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.material3.NavigationBarKt;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Density;
import kotlin.math.MathKt;

public final class ThreePartLayout implements Function1 {
    public final Placeable bottomPlaceable;
    public final float bottomOffsetY;
    public final int bottomX;
    public final Density density;
    public final int width;
    public final boolean middleSpacing;
    public final float middleSpacingDp;
    public final Placeable middlePlaceable;
    public final int middleX;
    public final float middleOffsetY;
    public final float offset;
    public final Placeable startPlaceable;
    public final float topOffsetY;
    public final Placeable topPlaceable;
    public final int topX;

    public ThreePartLayout(Placeable startPlaceable, boolean middleSpacing, float middleSpacingDp, Placeable middlePlaceable, int middleX, float middleOffsetY, float offset, Placeable topPlaceable, int topX, float topOffsetY, Placeable bottomPlaceable, int bottomX, float bottomOffsetY, int width, Density density) {
        this.startPlaceable = startPlaceable;
        this.middleSpacing = middleSpacing;
        this.middleSpacingDp = middleSpacingDp;
        this.middlePlaceable = middlePlaceable;
        this.middleX = middleX;
        this.middleOffsetY = middleOffsetY;
        this.offset = offset;
        this.topPlaceable = topPlaceable;
        this.topX = topX;
        this.topOffsetY = topOffsetY;
        this.bottomPlaceable = bottomPlaceable;
        this.bottomX = bottomX;
        this.bottomOffsetY = bottomOffsetY;
        this.width = width;
        this.density = density;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Placeable.PlacementScope layout = (Placeable.PlacementScope) obj;
        Placeable placeable = this.startPlaceable;
        if (placeable != null) {
            // Centred horizontally
            int x = (this.width - placeable.getWidth()) / 2;
            // y is topOffsetY minus the indicator padding in pixels plus offset; for example
            // topOffsetY 20, 4dp of padding at density 2 (8px) and offset 3 give 15.
            layout.placeRelative(placeable, x, MathKt.roundToInt((this.topOffsetY - ComposeBridge.toPx(this.density, NavigationBarKt.getIndicatorVerticalPadding())) + this.offset), 0.0f);
        }
        // The middle child is skipped only when the flag is false and the dp value is exactly 0.
        if (this.middleSpacing || this.middleSpacingDp != 0.0f) {
            layout.placeRelative(this.middlePlaceable, this.middleX, MathKt.roundToInt(this.middleOffsetY + this.offset), 0.0f);
        }
        // placeRelative mirrors x in right-to-left layouts.
        layout.placeRelative(this.topPlaceable, this.topX, MathKt.roundToInt(this.topOffsetY + this.offset), 0.0f);
        // roundToInt rounds halves up, so a y of 10.5 becomes 11.
        layout.placeRelative(this.bottomPlaceable, this.bottomX, MathKt.roundToInt(this.bottomOffsetY + this.offset), 0.0f);
        return Unit.INSTANCE;
    }
}
