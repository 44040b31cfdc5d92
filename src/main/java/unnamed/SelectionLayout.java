/*
 * Contract for a selection's layout: the current, previous, start and end SelectionInfo, the
 * crossed status, an offset, a start and end index, a check against another layout, a listener
 * setter, and building a LongObjectMap from a Selection.
 */
package unnamed;

import androidx.collection.LongObjectMap;
import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.CrossStatus;
import kotlin.jvm.functions.Function1;

public interface SelectionLayout {
    SelectionInfo getCurrent();

    SelectionInfo getEnd();

    Selection getLayoutHandle();

    SelectionInfo getPrevious();

    LongObjectMap createTextRange(Selection layoutHandle);

    CrossStatus getCrossed();

    int getOffset();

    SelectionInfo getStart();

    boolean isActive();

    boolean isSameSelection(SelectionLayout selectionLayout);

    void setListener(Function1 function1);

    int getStartIndex();

    int getEndIndex();
}
