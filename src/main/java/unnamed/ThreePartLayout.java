package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.material3.NavigationBarKt;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Density;
import kotlin.math.MathKt;

/**
 * Places up to four parts; offset is added to every y so the whole group shifts together.
 */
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

    public ThreePartLayout(Placeable placeable, boolean z, float f, Placeable placeable2, int i, float f2, float f3, Placeable placeable3, int i2, float f4, Placeable placeable4, int i3, float f5, int i4, Density density) {
        this.startPlaceable = placeable;
        this.middleSpacing = z;
        this.middleSpacingDp = f;
        this.middlePlaceable = placeable2;
        this.middleX = i;
        this.middleOffsetY = f2;
        this.offset = f3;
        this.topPlaceable = placeable3;
        this.topX = i2;
        this.topOffsetY = f4;
        this.bottomPlaceable = placeable4;
        this.bottomX = i3;
        this.bottomOffsetY = f5;
        this.width = i4;
        this.density = density;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Placeable.PlacementScope layout = (Placeable.PlacementScope) obj;
        Placeable placeable = this.startPlaceable;
        if (placeable != null) {
            // Centred horizontally
            int x = (this.width - placeable.getWidth()) / 2;
            // The start part sits above the top part by verticalOffset, converted to pixels with
            // the current density.
            layout.placeRelative(placeable, x, MathKt.roundToInt((this.topOffsetY - ComposeBridge.toPx(this.density, NavigationBarKt.getIndicatorVerticalPadding())) + this.offset), 0.0f);
        }
        // The middle part is placed only when spacing is enabled or its dp value is non-zero;
        // otherwise it stays unplaced.
        if (this.middleSpacing || this.middleSpacingDp != 0.0f) {
            layout.placeRelative(this.middlePlaceable, this.middleX, MathKt.roundToInt(this.middleOffsetY + this.offset), 0.0f);
        }
        layout.placeRelative(this.topPlaceable, this.topX, MathKt.roundToInt(this.topOffsetY + this.offset), 0.0f);
        layout.placeRelative(this.bottomPlaceable, this.bottomX, MathKt.roundToInt(this.bottomOffsetY + this.offset), 0.0f);
        return Unit.INSTANCE;
    }
}
