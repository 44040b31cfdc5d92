/*
 * Holds a mutable rectangle as four floats that can be narrowed to an intersection, tested for
 * emptiness, moved by a packed offset and printed with one decimal.
 */
package unnamed;

import androidx.compose.ui.geometry.GeometryUtilsKt;

public final class MutableRect {
    public float a = 0.0f;
    public float b = 0.0f;
    public float c = 0.0f;
    public float d = 0.0f;

    /**
     * Intersects in place: a and b keep the larger start, c and d the smaller end. For example, a
     * = 0 and c = 10 with left 2 and right 8 give a = 2 and c = 8.
     */
    public final void a(float left, float top, float right, float bottom) {
        this.a = Math.max(left, this.a);
        this.b = Math.max(top, this.b);
        this.c = Math.min(right, this.c);
        this.d = Math.min(bottom, this.d);
    }

    public final boolean b() {
        float f = this.a;
        float f2 = this.c;
        return f >= f2 | this.b >= this.d;
    }

    /**
     * The offset's high 32 bits hold the x float and the low 32 bits the y float. x moves a and c,
     * and y moves b and d.
     */
    public final void c(long offset) {
        float f = Float.intBitsToFloat((int) (offset >> 32));
        float f2 = Float.intBitsToFloat((int) (offset & 4294967295L));
        this.a += f;
        this.b += f2;
        this.c += f;
        this.d += f2;
    }

    @Override
    public final String toString() {
        return "MutableRect(" + GeometryUtilsKt.toStringAsFixed(this.a, 1) + ", " + GeometryUtilsKt.toStringAsFixed(this.b, 1) + ", " + GeometryUtilsKt.toStringAsFixed(this.c, 1) + ", " + GeometryUtilsKt.toStringAsFixed(this.d, 1) + ")";
    }
}
