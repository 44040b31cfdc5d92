/*
 * Builds RoundedCornerShape values: one shared circle, plus shapes whose corners come from
 * ComposeBridge.cornerSize.
 */
package unnamed;

import androidx.compose.foundation.shape.CornerSize;
import androidx.compose.foundation.shape.CornerSizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;

public abstract class RoundedCornerShapes {
    public static final RoundedCornerShape circle;

    static {
        // CornerSize(50) is a percentage, so each corner's radius is half the shorter side and a
        // square becomes a circle.
        CornerSize half = CornerSizeKt.CornerSize(50);
        circle = new RoundedCornerShape(half, half, half, half);
    }

    public static final RoundedCornerShape roundedAll(float radius) {
        CornerSize dpCornerSize = ComposeBridge.cornerSize(radius);
        return new RoundedCornerShape(dpCornerSize, dpCornerSize, dpCornerSize, dpCornerSize);
    }

    public static RoundedCornerShape roundedTopCorners(float topStart, float topEnd) {
        // The arguments go topStart, topEnd, bottomEnd, bottomStart, so both bottom corners are
        // square.
        return new RoundedCornerShape(ComposeBridge.cornerSize(topStart), ComposeBridge.cornerSize(topEnd), ComposeBridge.cornerSize(0.0f), ComposeBridge.cornerSize(0.0f));
    }
}
