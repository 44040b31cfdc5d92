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

    public SelectionInfo(long j, int i, int i2, int i3, int i4, TextLayoutResult session) {
        this.selectionId = j;
        this.anchor = i;
        this.offset0 = i2;
        this.offset1 = i3;
        this.prevOffset = i4;
        this.text = session;
    }

    public final Selection.AnchorInfo createHandle(int i) {
        // Pairs offset i with its position in text and this selection's id.
        return new Selection.AnchorInfo(this.text.getBidiRunDirection(i), i, this.selectionId);
    }

    public final CrossStatus getCrossState() {
        int i = this.offset0;
        int i2 = this.offset1;
        // offset0 3 and offset1 7 give NOT_CROSSED, 7 and 3 give CROSSED, and equal offsets give
        // COLLAPSED.
        return i < i2 ? CrossStatus.NOT_CROSSED : i > i2 ? CrossStatus.CROSSED : CrossStatus.COLLAPSED;
    }

    @Override
    public final String toString() {
        // Each end prints as its offset, a dash and its position in text, followed by prevOffset.
        StringBuilder sb = new StringBuilder("SelectionInfo(id=");
        sb.append(this.selectionId);
        sb.append(", range=(");
        int i = this.offset0;
        sb.append(i);
        sb.append('-');
        TextLayoutResult session = this.text;
        sb.append(session.getBidiRunDirection(i));
        sb.append(',');
        int i2 = this.offset1;
        sb.append(i2);
        sb.append('-');
        sb.append(session.getBidiRunDirection(i2));
        sb.append("), prevOffset=");
        return sb.append(this.prevOffset).append(')').toString();
    }
}
