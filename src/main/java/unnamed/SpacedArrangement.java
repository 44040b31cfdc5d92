/*
 * Computes a child's position from one alignment line read off the measured content, mirroring
 * that position in right-to-left layouts.
 */
package unnamed;

// Positions content so that its alignment line lands on the given offset.
public final class SpacedArrangement extends StringResources {

    public final AlignmentLineHolder spec;

    public SpacedArrangement(AlignmentLineHolder spec) {
        this.spec = spec;
    }

    @Override
    public final int arrange(int totalSize, int size, LayoutDirection layoutDirection, MeasuredPlaceable density, int index) {
        // Integer.MIN_VALUE means the content has no such line, and the child is then placed at 0.
        int spacing = density.get(spec.line);
        if (spacing != Integer.MIN_VALUE) {
            int offset = index - spacing;
            // For example, index 40 with the line at 12 gives 28; in RTL with totalSize 200 and
            // size 50, that becomes 150 - 28 = 122.
            return layoutDirection == LayoutDirection.Rtl ? (totalSize - size) - offset : offset;
        }
        return 0;
    }

    @Override
    public final Integer intrinsicSize(MeasuredPlaceable density) {
        // Returns the raw line value, which is Integer.MIN_VALUE when the line is absent.
        return density.get(spec.line);
    }
}
