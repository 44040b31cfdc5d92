/*
 * Immutable value that holds a scale factor, a transform origin packed into a long, and a finite
 * animation spec, with value equality over all three.
 */
package unnamed;

import androidx.compose.ui.graphics.TransformOrigin;
import androidx.compose.animation.core.FiniteAnimationSpec;

public final class ScaleSpec {
    public final float scale;
    public final long transformOrigin;
    public final FiniteAnimationSpec animationSpec;

    public ScaleSpec(float f, long l, FiniteAnimationSpec animationSpec) {
        this.scale = f;
        this.transformOrigin = l;
        this.animationSpec = animationSpec;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ScaleSpec)) {
            return false;
        }
        ScaleSpec other = (ScaleSpec)object;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        if (Float.compare(this.scale, other.scale) != 0) {
            return false;
        }
        if (this.transformOrigin != other.transformOrigin) {
            return false;
        }
        return this.animationSpec.equals(other.animationSpec);
    }

    @Override
    public final int hashCode() {
        int n = Float.hashCode(this.scale);
        long l = this.transformOrigin;
        // Combines the three fields in the order equals checks them, multiplying by 31 between
        // each.
        return (n * 31 + Long.hashCode(l)) * 31 + this.animationSpec.hashCode();
    }

    @Override
    public final String toString() {
        float f = this.scale;
        // The origin prints as its raw packed long, not as separate x and y fractions.
        String string = "TransformOrigin(packedValue=" + this.transformOrigin + ")";
        FiniteAnimationSpec spec = this.animationSpec;
        return "Scale(scale=" + f + ", transformOrigin=" + string + ", animationSpec=" + spec + ")";
    }
}
