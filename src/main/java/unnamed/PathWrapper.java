/*
 * Wraps an android.graphics.Path and forwards Compose-style drawing calls to it: moves, lines,
 * curves, rectangles, rounded rectangles, boolean ops, fill rule and translation. Compose geometry
 * arrives as Rect, RoundRect or packed longs holding two floats (the first in the high 32 bits,
 * the second in the low). These are unpacked into platform types. bounds, cornerRadii and matrix
 * are scratch objects created on first use and reused by later calls, so all calls on one wrapper
 * share them.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.RoundRect;

public final class PathWrapper {
    public final Path path;
    public RectF bounds;
    public float[] cornerRadii;
    public Matrix matrix;

    public PathWrapper(Path sourcePath) {
        path = sourcePath;
    }

    public static void addPath(PathWrapper sourcePath, PathWrapper other) {
        Path path = sourcePath.path;
        if (!(other instanceof PathWrapper)) {
            throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
        }
        // Appended with a zero offset, so the contours of other keep their own coordinates.
        path.addPath(other.path, Float.intBitsToFloat(0), Float.intBitsToFloat(0));
    }

    public static void addRect(PathWrapper wrapper, Rect region) {
        float left = region.getLeft();
        float bottom = region.getBottom();
        float right = region.getRight();
        float top = region.getTop();

        // A NaN side is refused before the rect is added.
        if (Float.isNaN(left) || Float.isNaN(top) || Float.isNaN(right) || Float.isNaN(bottom)) {
            throw new IllegalStateException("Invalid rectangle, make sure no value is NaN");
        }
        RectF bounds = wrapper.bounds;
        if (bounds == null) {
            bounds = new RectF();
            wrapper.bounds = bounds;
        }
        bounds.set(left, top, right, bottom);
        Path path = wrapper.path;
        RectF bounds2 = wrapper.bounds;
        path.addRect(bounds2, Path.Direction.CCW);
    }

    public static void addRoundRect(PathWrapper wrapper, RoundRect lenticular) {
        RectF bounds = wrapper.bounds;
        if (bounds == null) {
            bounds = new RectF();
            wrapper.bounds = bounds;
        }

        float rectLeft = lenticular.getLeft();
        // Each radius is a packed long, with the x radius in the high 32 bits and the y radius in
        // the low.
        long bottomLeftCornerRadius = ComposeBridge.bottomLeftCornerRadius(lenticular);
        long bottomRightCornerRadius = ComposeBridge.bottomRightCornerRadius(lenticular);
        long topRightCornerRadius = ComposeBridge.topRightCornerRadius(lenticular);
        long topLeftCornerRadius = ComposeBridge.topLeftCornerRadius(lenticular);

        bounds.set(rectLeft, lenticular.getTop(), lenticular.getRight(), lenticular.getBottom());
        float[] cornerRadii = wrapper.cornerRadii;
        if (cornerRadii == null) {
            cornerRadii = new float[8];
            wrapper.cornerRadii = cornerRadii;
        }
        // Path.addRoundRect takes x,y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, filling slots 0 to 7. Example: a top-left long with high bits of 8f and low
        // bits of 4f gives cornerRadii[0] = 8 and cornerRadii[1] = 4.
        cornerRadii[0] = Float.intBitsToFloat((int) (topLeftCornerRadius >> 32));
        cornerRadii[1] = Float.intBitsToFloat((int) (topLeftCornerRadius & 0xFFFFFFFFL));
        cornerRadii[2] = Float.intBitsToFloat((int) (topRightCornerRadius >> 32));
        cornerRadii[3] = Float.intBitsToFloat((int) (topRightCornerRadius & 0xFFFFFFFFL));
        cornerRadii[4] = Float.intBitsToFloat((int) (bottomRightCornerRadius >> 32));
        cornerRadii[5] = Float.intBitsToFloat((int) (bottomRightCornerRadius & 0xFFFFFFFFL));
        cornerRadii[6] = Float.intBitsToFloat((int) (bottomLeftCornerRadius >> 32));
        cornerRadii[7] = Float.intBitsToFloat((int) (bottomLeftCornerRadius & 0xFFFFFFFFL));

        Path path = wrapper.path;
        RectF bounds2 = wrapper.bounds;
        path.addRoundRect(bounds2, cornerRadii, Path.Direction.CCW);
    }

    public final void close() {
        path.close();
    }

    public final void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        path.cubicTo(x1, y1, x2, y2, x3, y3);
    }

    public final Rect getBounds() {
        RectF bounds = this.bounds;
        if (bounds == null) {
            bounds = new RectF();
            this.bounds = bounds;
        }

        // The true flag asks for exact bounds of the curves.
        path.computeBounds(bounds, true);
        // Returns a new Rect, so callers never hold the reused scratch rect.
        return new Rect(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    public final void lineTo(float x, float y) {
        path.lineTo(x, y);
    }

    public final void moveTo(float x, float y) {
        path.moveTo(x, y);
    }

    /**
     * Operation codes map as 0 DIFFERENCE, 1 INTERSECT, 2 UNION and 4 REVERSE_DIFFERENCE; every
     * other value, 3 included, gives XOR. The result of combining wrapper and other replaces this
     * wrapper's own path, and the returned flag is Path.op's success result.
     */
    public final boolean op(PathWrapper wrapper, PathWrapper other, int operation) {
        Path.Op op;
        if (operation == 0) {
            op = Path.Op.DIFFERENCE;
        } else {
            if (operation == 1) {
                op = Path.Op.INTERSECT;
            } else {
                if (operation == 4) {
                    op = Path.Op.REVERSE_DIFFERENCE;
                } else {
                    op = operation == 2 ? Path.Op.UNION : Path.Op.XOR;
                }
            }
        }

        if (!(wrapper instanceof PathWrapper)) {
            throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
        }
        Path firstPath = wrapper.path;
        if (!(other instanceof PathWrapper)) {
            throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
        }
        Path secondPath = other.path;
        return this.path.op(firstPath, secondPath, op);
    }

    public final void quadTo(float x1, float y1, float x2, float y2) {
        path.quadTo(x1, y1, x2, y2);
    }

    public final void reset() {
        path.reset();
    }

    /**
     * Only 1 selects EVEN_ODD; 0 and every other value give WINDING.
     */
    public final void setFillType(int fillType) {
        Path.FillType type;
        if (fillType == 1) {
            type = Path.FillType.EVEN_ODD;
        } else {
            type = Path.FillType.WINDING;
        }
        path.setFillType(type);
    }

    /**
     * The offset packs x in the high 32 bits and y in the low, as float bits. Example: high
     * 0x41200000 (10f) and low 0x41A00000 (20f) move every point by (10, 20). On later calls the
     * matrix is reset rather than reallocated.
     */
    public final void translate(long offset) {
        Matrix matrix = this.matrix;
        if (matrix == null) {
            this.matrix = new Matrix();
        } else {
            matrix.reset();
        }

        Matrix safeMatrix = this.matrix;
        float x = Float.intBitsToFloat((int) (offset >> 32));
        float y = Float.intBitsToFloat((int) (offset & 0xFFFFFFFFL));
        safeMatrix.setTranslate(x, y);
        path.transform(safeMatrix);
    }
}
