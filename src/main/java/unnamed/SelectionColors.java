/*
 * Immutable pair of packed color longs, one for the selection handle and one for the selection
 * background, with value equality, hashing and a readable toString.
 */
package unnamed;

public final class SelectionColors {
    public final long handleColor;
    public final long backgroundColor;

    public SelectionColors(long handleColor, long backgroundColor) {
        this.handleColor = handleColor;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // instanceof is false for null, so a null argument returns false here.
            if (!(other instanceof SelectionColors)) {
                return false;
            }
            SelectionColors selectionColors = (SelectionColors) other;
            long color = selectionColors.handleColor;
            if (this.handleColor != color) {
                return false;
            }
            if (this.backgroundColor != selectionColors.backgroundColor) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines both colors, so swapping handle and background usually changes the hash, and
        // equal instances always hash alike.
        return Long.hashCode(handleColor) * 31 + Long.hashCode(backgroundColor);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SelectionColors(selectionHandleColor=");
        // colorToString renders each packed long, so the output shows readable colors instead of
        // raw numbers.
        builder.append(ComposeBridge.colorToString(this.handleColor)).append(", selectionBackgroundColor=");
        builder.append(ComposeBridge.colorToString(this.backgroundColor));
        builder.append(')');
        return builder.toString();
    }
}
