/*
 * Moves the group found a given number of sibling groups past the current position in ic4 back to
 * that position. The offset comes from from.c(0). The code opens room with w and v, copies the
 * group's five-int records and its data slots into that room, and rewrites each copied record's
 * slot field. It then re-files the anchors that pointed into the old copy and removes the old copy
 * through J. The order matters: the room must exist before copying, and the anchors must move
 * before J, which is reported if it removes any.
 */
package unnamed;

import java.util.ArrayList;

public final class nz2 extends d03 {

    public static final nz2 c = new nz2(1, 0, 2);

    @Override
    public final void a(vf0 from, kh to, ic4 slots, qx3 changes, e03 removeChanges) {
        int anchor = from.c(0);
        if (slots.n != 0) {
            o70.a("Cannot move a group while inserting");
        }
        if (anchor < 0) {
            o70.a("Parameter offset is out of bounds");
        }
        if (anchor == 0) {
            return;
        }

        int anchorIndex = slots.t;
        int parentIndex = slots.v;
        int parentEnd = slots.u;

        // skip forward over the sibling groups to reach the group being moved
        int currentAnchor = anchorIndex;
        for (int i = anchor; i > 0; i--) {
            // Records are five ints and index 3 holds a group's size, so adding it skips one whole
            // sibling. For example, an offset of 2 from position 10 past siblings of sizes 3 and 1
            // lands on 14.
            currentAnchor += slots.b[slots.q(currentAnchor) * 5 + 3];
            if (currentAnchor > parentEnd) {
                o70.a("Parameter offset is out of bounds");
            }
        }

        int groupSize = slots.b[slots.q(currentAnchor) * 5 + 3];
        int parentSlot = slots.f(slots.q(slots.t), slots.b);
        int startSlot = slots.f(slots.q(currentAnchor), slots.b);
        int groupEnd = currentAnchor + groupSize;
        int endSlot = slots.f(slots.q(groupEnd), slots.b);
        int moveSlots = endSlot - startSlot;
        slots.w(moveSlots, Math.max(slots.t - 1, 0));
        slots.v(groupSize);

        // after the insert the group to move starts at groupEnd; copy it into the gap
        int[] groups = slots.b;
        int movedStart = slots.q(groupEnd) * 5;
        fi.f0(slots.q(anchorIndex) * 5, movedStart, groupSize * 5 + movedStart, groups, groups);
        if (moveSlots > 0) {
            Object[] data = slots.c;
            // The insert shifted the old data by moveSlots, so it is read from startSlot +
            // moveSlots.
            int copyStart = slots.g(startSlot + moveSlots);
            System.arraycopy(data, copyStart, data, parentSlot, slots.g(endSlot + moveSlots) - copyStart);
        }

        int movedSlotStart = startSlot + moveSlots;
        int slotShift = movedSlotStart - parentSlot;
        int n = slots.k;
        int m = slots.l;
        int o = slots.c.length;
        int p = slots.m;

        for (int i = anchorIndex; i < anchorIndex + groupSize; i++) {
            int x = slots.q(i);
            // Each copied record's slot field, at index 4, is pulled back by slotShift, the
            // distance the data moved, then passed through ic4.h twice.
            groups[x * 5 + 4] = ic4.h(ic4.h(slots.f(x, groups) - slotShift, p < x ? 0 : n, m, o), slots.k, slots.l, slots.c.length);
        }

        int u = groupEnd + groupSize;
        int w = slots.o();
        int anchorPos = hc4.b(slots.d, groupEnd, w);

        ArrayList anchorsToMove = new ArrayList();
        if (anchorPos >= 0) {
            int index = anchorPos;
            // Anchors inside the old copy [groupEnd, groupEnd + groupSize) are removed in order.
            // Removing at index keeps the loop at the same position, and the first anchor outside
            // the range stops it.
            while (index < slots.d.size()) {
                ef1 anchor2 = (ef1) slots.d.get(index);
                int s = slots.c(anchor2);
                if (s < groupEnd || s >= u) {
                    break;
                }
                anchorsToMove.add(anchor2);
                slots.d.remove(index);
            }
        }

        int anchoredGroupMoveTo = anchorIndex - groupEnd;
        int r = anchorsToMove.size();
        for (int i = 0; i < r; i++) {
            ef1 a = (ef1) anchorsToMove.get(i);
            int newSIndex = slots.c(a) + anchoredGroupMoveTo;
            // Positions at or past slots.g are stored as negative distances from w.
            if (newSIndex >= slots.g) {
                a.a = -(w - newSIndex);
            } else {
                a.a = newSIndex;
            }
            int insertIndex = hc4.b(slots.d, newSIndex, w);
            slots.d.add(insertIndex, a);
        }

        // With the anchors already moved, J should remove none from the old range, so removing any
        // is reported.
        if (slots.J(groupEnd, groupSize)) {
            o70.a("Unexpectedly removed anchors");
        }
        slots.l(parentIndex, slots.u, anchorIndex);
        if (moveSlots > 0) {
            // K receives the old data range, starting at movedSlotStart and moveSlots long.
            slots.K(movedSlotStart, moveSlots, groupEnd - 1);
        }
    }

    public nz2(int first, int second, int third) {
        super(first, second, third);
    }
}
