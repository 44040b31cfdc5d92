/*
 * A Function1 whose kind selects one of five jobs sharing first, second, third and index, with
 * each constructor fixing their types. Kind 0 places rows of measured items, 1 records dependency
 * depths for a derived state, 2 stores a page's boolean, 3 adds keyed items to an item list, and
 * any other kind places a horizontally scrolled field so the cursor stays in view. Every branch
 * returns UnitResult.INSTANCE, except a derived state reading itself, which returns null.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import java.util.List;

public final class RowLayoutFunction implements Function1 {
    public final Object first;
    public final int index;
    public final int kind;
    public final Object second;
    public final Object third;

    public RowLayoutFunction(int index, PageTracker tracker, WritableState state, WritableState pageState) {
        this.kind = 2;
        this.index = index;
        this.first = tracker;
        this.second = state;
        this.third = pageState;
    }

    /**
     * second and third are swapped compared with the generic constructor: the item goes to second
     * and the density to third, matching the default branch's casts.
     */
    public RowLayoutFunction(FieldScrollState scrollState, MeasureDensity density, MeasuredItem item, int index) {
        this.kind = 4;
        this.first = scrollState;
        this.third = density;
        this.second = item;
        this.index = index;
    }

    public RowLayoutFunction(Object first, Object second, Object third, int index, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.index = index;
    }

    /**
     * rowOffsets go to second and density to third, the slots case 0 reads them from.
     */
    public RowLayoutFunction(ArrayList rows, MeasureDensity density, int index, ArrayList rowOffsets) {
        this.kind = 0;
        this.first = rows;
        this.third = density;
        this.index = index;
        this.second = rowOffsets;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        LayoutResult layoutResult = null;
        UnitResult unit = UnitResult.INSTANCE;
        int index = this.index;
        Object second = this.second;
        Object third = this.third;
        Object first = this.first;
        switch (kind) {
            case 0: {
                ArrayList rows = (ArrayList) first;
                MeasureDensity density = (MeasureDensity) third;
                ArrayList rowOffsets = (ArrayList) second;
                Placer placer = (Placer) obj;
                int size = rows.size();
                // Each row's items get x positions from their widths and the y offset stored for
                // the same row in rowOffsets, which must have at least as many entries as there
                // are rows.
                for (int row = 0; row < size; row++) {
                    List items = (List) rows.get(row);
                    int count = items.size();
                    int[] widths = new int[count];
                    for (int i = 0; i < count; i++) {
                        // every item but the last one also takes an 8dp gap
                        widths[i] = ((MeasuredItem) items.get(i)).width + (i < items.size() - 1 ? density.toPx(8.0f) : 0);
                    }
                    int[] positions = new int[count];
                    // Left-to-right rows are right-aligned. With index 300 and widths 100 and 58,
                    // the row starts at 142 and the items sit at 142 and 242.
                    if (density.getLayoutDirection() == Direction.Ltr) {
                        int total = 0;
                        for (int i = 0; i < count; i++) {
                            total += widths[i];
                        }
                        // the row ends at index
                        int x = index - total;
                        int item = 0;
                        int slot = 0;
                        while (item < count) {
                            int width = widths[item];
                            positions[slot] = x;
                            x += width;
                            item++;
                            slot++;
                        }
                    } else {
                        // Other directions fill from the last item at x 0 and ignore index. In the
                        // same example the last item lands at 0 and the first at 58.
                        int x = 0;
                        for (int item = count - 1; -1 < item; item--) {
                            int width = widths[item];
                            positions[item] = x;
                            x += width;
                        }
                    }
                    int placeCount = items.size();
                    for (int i = 0; i < placeCount; i++) {
                        Placer.place(
                                placer,
                                (MeasuredItem) items.get(i),
                                positions[i],
                                ((Number) rowOffsets.get(row)).intValue()
                        );
                    }
                }
                return unit;
            }
            case 1: {
                DerivedState derivedState = (DerivedState) first;
                IntHolder holder = (IntHolder) second;
                DependencyMap dependencies = (DependencyMap) third;
                if (obj != derivedState) {
                    if (obj instanceof TrackedState) {
                        // Depth is the holder's current value minus index, and an existing entry
                        // keeps the smaller depth: with 3 stored and a new 5, 3 is written back.
                        int depth = holder.value - index;
                        int position = dependencies.indexOf(obj);
                        dependencies.put(Math.min(depth, position >= 0 ? dependencies.values[position] : Integer.MAX_VALUE), obj);
                    }
                } else {
                    Logger2.reportError("A derived state calculation cannot read itself");
                    return null;
                }
                return unit;
            }
            case 2: {
                PageSource pageSource = (PageTracker) first;
                WritableState state = (WritableState) second;
                WritableState pageState = (WritableState) third;
                Boolean value = (Boolean) obj;
                value.booleanValue();
                state.setValue(value);
                // The value is always stored, and it is copied into pageState only while this page
                // is the current one.
                if (index == pageSource.currentPage()) {
                    pageState.setValue(value);
                }
                return unit;
            }
            case 3: {
                ArrayList items = (ArrayList) first;
                List keys = (List) second;
                Function1 callback = (Function1) third;
                ItemList itemList = (ItemList) obj;
                itemList.getClass();
                int size = items.size();
                // The content captures items, keys, callback and index, and one entry is added for
                // each item in the list's current size.
                ItemContent content = new ItemContent(items, keys, callback, index);
                ItemList.items(itemList, size, new ContentLambda(82265056, content, true));
                return unit;
            }
            default: {
                FieldScrollState scrollState = (FieldScrollState) first;
                LayoutContext context = (MeasureDensity) third;
                MeasuredItem item = (MeasuredItem) second;
                Placer placer = (Placer) obj;
                int cursor = scrollState.cursor;
                Scroller scroller = scrollState.scroller;
                TextTransformation transformation = scrollState.transformation;
                // The layout provider may yield null; the cursor rectangle is then computed
                // without a layout result.
                LayoutHolder holder = (LayoutHolder) scrollState.layoutProvider.invoke();
                if (holder != null) {
                    layoutResult = holder.layout;
                }
                RectF2 cursorRect = CursorGeometry.cursorRect(placer, cursor, transformation, layoutResult,
                        context.getLayoutDirection() == Direction.Rtl, item.width);
                // The scroller is updated with the cursor rect, index and item width before its
                // offset is read, so placement uses this pass's offset. The item shifts left by
                // the rounded offset: an offset of 12.6 places it at x -13.
                scroller.update(Axis.Horizontal, cursorRect, index, item.width);
                Placer.placeRelative(placer, item, Math.round(-scroller.offset.value()), 0);
                return unit;
            }
        }
    }
}
