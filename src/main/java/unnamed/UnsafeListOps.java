/*
 * Reads and replaces protobuf list fields at a raw field offset inside a message object, and
 * handles both the frozen and the mutable state of those lists.
 */
package unnamed;

import com.google.protobuf.Internal;
import java.util.List;

public final class UnsafeListOps extends ListFieldAccess {
    @Override
    public final void makeImmutable(long offset, Object target) {
        ((BaseMutableList) ((Internal.ProtobufList) UnsafeAccess.getObject(offset, target))).isMutable = false;
    }

    @Override
    public final void mergeLists(long offset, Object target, Object source) {
        Internal.ProtobufList list = (Internal.ProtobufList) UnsafeAccess.getObject(offset, target);
        Internal.ProtobufList list2 = (Internal.ProtobufList) UnsafeAccess.getObject(offset, source);
        int size = list.size();
        int size2 = list2.size();
        // Appends only when both lists are non-empty, and first copies a frozen target with room
        // for both. An empty target is replaced by the source list object itself, and an empty
        // source leaves the target unchanged.
        if (size > 0 && size2 > 0) {
            if (!((BaseMutableList) list).isMutable) {
                list = list.mutableCopyWithCapacity(size + size2);
            }
            list.addAll(list2);
        }
        if (size <= 0) {
            list = list2;
        }
        UnsafeAccess.putObject(offset, target, list);
    }

    @Override
    public final List mutableListAt(long offset, Object target) {
        Internal.ProtobufList list = (Internal.ProtobufList) UnsafeAccess.getObject(offset, target);
        if (!((BaseMutableList) list).isMutable) {
            int size = list.size();
            // A frozen list is swapped for a mutable copy with capacity 10 when empty and double
            // the size otherwise, so 4 elements give 8.
            list = list.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
            UnsafeAccess.putObject(offset, target, list);
        }
        return list;
    }
}
