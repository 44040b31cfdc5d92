/*
 * Immutable Compose Density value that holds a pixel density and a font scale, with value equality
 * over both floats.
 */
package unnamed;

import androidx.compose.ui.unit.Density;

public final class DensityImpl implements Density {
    public final float density;
    public final float fontScale;

    public DensityImpl(float density, float fontScale) {
        this.density = density;
        this.fontScale = fontScale;
    }

    @Override
    public final float getFontScale() {
        return this.fontScale;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DensityImpl)) {
            return false;
        }
        DensityImpl densityImpl = (DensityImpl) other;
        // Float.compare, unlike ==, treats two NaN values as equal and 0.0f and -0.0f as
        // different, which keeps equals consistent with Float.hashCode.
        if (Float.compare(this.density, densityImpl.density) != 0) {
            return false;
        }
        return Float.compare(this.fontScale, densityImpl.fontScale) == 0;
    }

    @Override
    public final float getDensity() {
        return this.density;
    }

    @Override
    public final int hashCode() {
        // This equals 31 * hash(density) + hash(fontScale), so equal instances always hash alike.
        return Float.hashCode(this.fontScale) + Float.hashCode(this.density) * 31;
    }

    @Override
    public final String toString() {
        // With density 2.0 and fontScale 1.0 the result is "DensityImpl(density=2.0,
        // fontScale=1.0)".
        StringBuilder sb = new StringBuilder("DensityImpl(density=");
        sb.append(this.density);
        sb.append(", fontScale=");
        return sb.append(this.fontScale).append(')').toString();
    }
}
