/*
 * ID3 chapter table-of-contents frame that holds an element id, ordered and top-level flags, the
 * ids of child elements and nested sub-frames, with value-based equality.
 */
package unnamed;

import androidx.media3.extractor.metadata.id3.Id3Frame;
import java.util.Arrays;

public final class TableOfContentsFrame extends Id3Frame {
    public final String[] childElementIds;
    public final String elementId;
    public final boolean isOrdered;
    public final boolean isTopLevel;
    public final Id3Frame[] subFrames;

    public TableOfContentsFrame(String elementId, boolean isOrdered, boolean isTopLevel, String[] childElementIds, Id3Frame[] subFrames) {
        // Passes "CTOC", the ID3 frame id for a table of contents, to the base frame.
        super("CTOC");
        this.elementId = elementId;
        this.isOrdered = isOrdered;
        this.isTopLevel = isTopLevel;
        this.childElementIds = childElementIds;
        this.subFrames = subFrames;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null && TableOfContentsFrame.class == other.getClass()) {
            TableOfContentsFrame tableOfContentsFrame = (TableOfContentsFrame) other;
            // Compares the arrays by content, so two frames built from separate but equal arrays
            // are equal.
            return this.isOrdered == tableOfContentsFrame.isOrdered && this.isTopLevel == tableOfContentsFrame.isTopLevel && this.elementId.equals(tableOfContentsFrame.elementId) && Arrays.equals(this.childElementIds, tableOfContentsFrame.childElementIds) && Arrays.equals(this.subFrames, tableOfContentsFrame.subFrames);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Only the two flags and elementId feed the hash; equal frames share those, so the hash
        // stays consistent with equals. Example: ordered and not top-level gives (528 * 31 + 0) *
        // 31 = 507408, plus elementId's hash.
        int result = ((527 + (this.isOrdered ? 1 : 0)) * 31 + (this.isTopLevel ? 1 : 0)) * 31;
        return this.elementId.hashCode() + result;
    }
}
