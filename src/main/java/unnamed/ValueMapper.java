/*
 * Converts one value according to a mode fixed at construction. The modes turn animation vectors
 * into packed sizes or rects and back, unwrap a one-dimensional vector, build a quality test tag,
 * or mark semantics as a heading. Modes 4, 5 and 7 only cast and null-check the input and return
 * Unit.
 */
package unnamed;

import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.animation.core.AnimationVector4D;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ValueMapper implements Function1 {
    public final int mode;

    @Override
    public final Object invoke(Object value) {
        long packed;
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                // Clamp both coordinates to non-negative values and pack them into one long
                AnimationVector2D intOffset = (AnimationVector2D) value;
                // Math.round rounds halves upward. For example, v1 of -0.6 and v2 of 12.5 give -1,
                // clamped to 0, and 13, so the packed value is 13.
                int x = Math.round(intOffset.getV1());
                if (x < 0) {
                    x = 0;
                }
                int y = Math.round(intOffset.getV2());
                if (y < 0) {
                    y = 0;
                }
                packed = (y & 4294967295L) | ((long) x << 32);
                return ComposeBridge.intSize(packed);
            case 1:
                Rect intSize = (Rect) value;
                // Mode 1 and mode 2 are inverses: the left, top, right and bottom edges map to v1
                // through v4 in that order.
                return new AnimationVector4D(intSize.getLeft(), intSize.getTop(), intSize.getRight(), intSize.getBottom());
            case 2:
                AnimationVector4D intRect = (AnimationVector4D) value;
                return new Rect(intRect.getV1(), intRect.getV2(), intRect.getV3(), intRect.getV4());
            case 3:
                // Returns the vector's single component.
                return ((AnimationVector1D) value).getValue();
            // A null or non-Float input throws; a valid one returns Unit. Mode 5 does the same for
            // Boolean and mode 7 for the semantics receiver.
            case 4:
                ((Float) value).getClass();
                return unit;
            case 5:
                ((Boolean) value).getClass();
                return unit;
            case 6:
                int quality = (Integer) value;
                // 0 gives the fixed tag "e2e_player_quality_auto". Any other number is joined by
                // HashUtils2.buildPath between the prefix and the suffix "p".
                return quality == 0 ? "e2e_player_quality_auto" : HashUtils2.buildPath("e2e_player_quality_", quality, "p");
            case 7:
                ((SemanticsPropertyReceiver) value).getClass();
                return unit;
            case 9:
                // Marks the receiver's node as a heading for accessibility services.
                SemanticsPropertiesKt.heading((SemanticsPropertyReceiver) value);
                return unit;
            case 10:
                Placeable.PlacementScope receiver = (Placeable.PlacementScope) value;
                return unit;
            // Any other mode returns the value itself.
            default:
                // Also reached by mode 8. A null input throws NullPointerException here.
                Object snapshotState = value;
                snapshotState.getClass();
                return snapshotState;
        }
    }

    public ValueMapper(int i) {
        this.mode = i;
    }
}
