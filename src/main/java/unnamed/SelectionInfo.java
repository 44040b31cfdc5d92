/*
 * Snapshot of one selectable text within a selection: its id, an anchor, two offsets, a previous
 * offset, and the text layout used to look up bidi direction. createHandle turns an offset into a
 * Selection.AnchorInfo, getCrossState compares the two offsets, and toString prints each offset
 * with its direction.
 */
package unnamed;

import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.CrossStatus;

public final class SelectionInfo {
    public final int anchor;
    public final long selectionId;
    public final TextLayoutResult text;
    public final int offset0;
    public final int offset1;
    public final int prevOffset;

    public SelectionInfo(long selectionId, int anchor, int offset0, int offset1, int prevOffset, TextLayoutResult text) {
        this.selectionId = selectionId;
        this.anchor = anchor;
        this.offset0 = offset0;
        this.offset1 = offset1;
        this.prevOffset = prevOffset;
        this.text = text;
    }

    public final Selection.AnchorInfo createHandle(int offset) {
        // Pairs offset with its position in text and this selection's id.
        return new Selection.AnchorInfo(this.text.getBidiRunDirection(offset), offset, this.selectionId);
    }

    public final CrossStatus getCrossState() {
        int offset0 = this.offset0;
        int offset1 = this.offset1;
        // For example, offsets 3 and 7 give NOT_CROSSED, 7 and 3 give CROSSED, and 5 and 5 give
        // COLLAPSED.
        return offset0 < offset1 ? CrossStatus.NOT_CROSSED : offset0 > offset1 ? CrossStatus.CROSSED : CrossStatus.COLLAPSED;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SelectionInfo(id=");
        sb.append(this.selectionId);
        sb.append(", range=(");
        int offset0 = this.offset0;
        sb.append(offset0);
        sb.append('-');
        TextLayoutResult text = this.text;
        // Each direction is looked up in the layout when toString is called; nothing is cached.
        sb.append(text.getBidiRunDirection(offset0));
        sb.append(',');
        int offset1 = this.offset1;
        sb.append(offset1);
        sb.append('-');
        sb.append(text.getBidiRunDirection(offset1));
        sb.append("), prevOffset=");
        return sb.append(this.prevOffset).append(')').toString();
    }
}
