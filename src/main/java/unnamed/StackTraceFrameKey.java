/*
 * Value key built from groupKey and groupOffset. The SourceInformation argument is not kept, so
 * equality, hashing and text use only those two fields, with sourceInfo printed as null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.tooling.SourceInformation;

public final class StackTraceFrameKey {
    public final int groupKey;
    public final Integer groupOffset;

    public StackTraceFrameKey(int groupKey, SourceInformation sourceInfo, Integer groupOffset) {
        this.groupKey = groupKey;
        this.groupOffset = groupOffset;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StackTraceFrameKey)) {
            return false;
        }
        StackTraceFrameKey that = (StackTraceFrameKey) other;
        // Offsets compare null-safely, so two null offsets match.
        return this.groupKey == that.groupKey && Intrinsics.areEqual((Object) null, null) && Intrinsics.areEqual(this.groupOffset, that.groupOffset);
    }

    @Override
    public final int hashCode() {
        // A null offset adds 0: groupKey 5 with a null offset hashes to 4805, and with offset 2 to
        // 4807.
        return (((((((0 * 31) + Integer.hashCode(this.groupKey)) * 31) + (0 * 31)) * 31) + (this.groupOffset == null ? 0 : this.groupOffset.hashCode())));
    }

    @Override
    public final String toString() {
        return "ComposeStackTraceFrame(groupKey=" + this.groupKey + ", sourceInfo=" + null + ", groupOffset=" + this.groupOffset + ")";
    }
}
