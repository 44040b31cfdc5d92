/*
 * Base for per-axis layout measurement. Each subclass answers start, end, padding and decorated
 * sizes of child views along one orientation, so layout code can be written once for both axes.
 * create picks the subclass instance for orientation 0 or 1. Each of the two constructors pairs a
 * different delegate type with a different starting offset and rectangle holder.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public abstract class OrientationHelper {
    /**
     * Holds either a LayoutManager or a LayoutDelegate, depending on which constructor ran, so it
     * is typed Object.
     */
    public final Object layoutDelegate;
    /**
     * Starts at Integer.MIN_VALUE with a LayoutManager and at 0 with a LayoutDelegate.
     */
    public int lastOffset;
    /**
     * A Rect or a RectHolder, matching the constructor that built it.
     */
    public final Object rect;

    public abstract void offsetChildren(int i);

    public abstract int getStartAfterPadding();

    public abstract int getEndAfterPadding();

    public abstract int getEndPadding();

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getEnd();

    public abstract int getMode();

    public abstract int getModeInOther();

    public abstract int getTotalSpace();

    public abstract int getTransformedEndWithDecoration(View view);

    public abstract int getTransformedStartWithDecoration(View view);

    public OrientationHelper(LayoutManager layoutManager) {
        this.lastOffset = Integer.MIN_VALUE;
        this.rect = new Rect();
        this.layoutDelegate = layoutManager;
    }

    public OrientationHelper(LayoutDelegate layoutDelegate) {
        this.lastOffset = 0;
        this.rect = new RectHolder();
        this.layoutDelegate = layoutDelegate;
    }

    public static OrientationHelper create(LayoutManager layoutManager, int i) {
        if (i != 0) {
            if (i == 1) {
                // Orientation 1 and orientation 0 both build OrientationHelperImpl, passing the
                // orientation through.
                return new OrientationHelperImpl(layoutManager, 1);
            }
            // Any orientation other than 0 or 1 logs an error and returns null, so callers must
            // handle a null helper.
            Logger2.error("invalid orientation");
            return null;
        }
        return new OrientationHelperImpl(layoutManager, 0);
    }
}
