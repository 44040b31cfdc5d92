/*
 * Applies width and height as lower bounds during layout, with NaN meaning no bound. Each of the
 * four intrinsic methods returns the larger of the measurable's own value and the bound converted
 * through u0: two use height and two use width. Measurement sets minWidth and minHeight from the
 * converted bound, clamped between 0 and the limit read from the constraints. That limit is i90.h
 * for width and i90.g for height, and the clamped values are passed with the maxima to j90.a. A
 * NaN bound, or a non-zero value from i90.j or i90.i, leaves that axis as the constraints give it.
 */
package unnamed;

import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.Measurable;

public final class SizeIntrinsicModifier extends xj2 implements l22 {
    /**
     * Setting either field to NaN turns off the bound on that axis, in both the intrinsic methods
     * and b.
     */
    public float width;
    public float height;

    @Override
    public final int h0(kc2 intrinsicMeasureScope, Measurable intrinsicMeasurable, int i) {
        int intrinsic = intrinsicMeasurable.S(i);
        int minimum = Float.isNaN(height) ? 0 : intrinsicMeasureScope.u0(height);
        // Example: an intrinsic value of 40 with a converted bound of 64 returns 64; with height
        // NaN the bound is 0 and 40 is returned.
        return intrinsic >= minimum ? intrinsic : minimum;
    }

    @Override
    public final int Y(kc2 intrinsicMeasureScope, Measurable intrinsicMeasurable, int i) {
        int intrinsic = intrinsicMeasurable.b(i);
        int minimum = Float.isNaN(height) ? 0 : intrinsicMeasureScope.u0(height);
        return intrinsic >= minimum ? intrinsic : minimum;
    }

    @Override
    public final int e(kc2 intrinsicMeasureScope, Measurable intrinsicMeasurable, int i) {
        int intrinsic = intrinsicMeasurable.s(i);
        int minimum = Float.isNaN(width) ? 0 : intrinsicMeasureScope.u0(width);
        return intrinsic >= minimum ? intrinsic : minimum;
    }

    @Override
    public final int v0(kc2 intrinsicMeasureScope, Measurable intrinsicMeasurable, int i) {
        int intrinsic = intrinsicMeasurable.n(i);
        int minimum = Float.isNaN(width) ? 0 : intrinsicMeasureScope.u0(width);
        return intrinsic >= minimum ? intrinsic : minimum;
    }

    @Override
    public final MeasureResult b(MeasureScope measureScope, Measurable measurable, long constraints) {
        int minWidth;
        int maxWidth;
        int minHeight;
        // The width bound applies only when width is set and i90.j(constraints) is 0. Otherwise
        // both width values come straight from the constraints.
        if (Float.isNaN(width) || i90.j(constraints) != 0) {
            minWidth = i90.j(constraints);
            maxWidth = i90.h(constraints);
        } else {
            int requested = measureScope.u0(width);
            maxWidth = i90.h(constraints);
            // The width is clamped into 0..maxWidth: a converted width of 300 with maxWidth 200
            // gives 200, and -5 gives 0.
            minWidth = requested < 0 ? 0 : requested;
            if (minWidth > maxWidth) {
                minWidth = maxWidth;
            }
        }
        if (Float.isNaN(height) || i90.i(constraints) != 0) {
            minHeight = i90.i(constraints);
        } else {
            // Height follows the same clamping, into 0..i90.g(constraints).
            minHeight = measureScope.u0(height);
            int maxHeight = i90.g(constraints);
            if (minHeight < 0) {
                minHeight = 0;
            }
            if (minHeight > maxHeight) {
                minHeight = maxHeight;
            }
        }
        // The upper height passed on is always i90.g(constraints), unchanged by this modifier.
        Placeable placeable = measurable.w(j90.a(minWidth, maxWidth, minHeight, i90.g(constraints)));
        return measureScope.K(placeable.a, placeable.b, zy0.a, new PlaceableLambda(placeable, 11));
    }
}
