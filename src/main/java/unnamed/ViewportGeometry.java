/*
 * Immutable width, height and rotation value, with field-by-field equality, a matching hash and a
 * readable toString.
 */
package unnamed;

/**
 * 视口的宽、高与旋转值。
 */
public final class ViewportGeometry {
    public final float width;
    public final float height;
    public final int rotation;

    public ViewportGeometry(float width, float height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ViewportGeometry)) {
            return false;
        }
        ViewportGeometry other = (ViewportGeometry) o;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
        // which keeps equals in line with Float.hashCode.
        if (Float.compare(width, other.width) != 0) {
            return false;
        }
        if (Float.compare(height, other.height) != 0) {
            return false;
        }
        return rotation == other.rotation;
    }

    @Override
    public final int hashCode() {
        // The hash is (hash(width) * 31 + hash(height)) * 31 + rotation.
        int result = Float.hashCode(this.width) * 31;
        int partial = (result + Float.hashCode(height)) * 31;
        return Integer.hashCode(rotation) + partial;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ViewportGeometry(width=").append(width).append(", height=").append(height)
                .append(", rotation=").append(rotation).append(")").toString();
    }
}
