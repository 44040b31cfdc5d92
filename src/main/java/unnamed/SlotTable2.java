/*
 * Ten int slots with a bit mask of which ones have been written. setSlot marks and stores a value,
 * and slot 7 is read back with a fallback.
 */
package unnamed;

/**
 * 最多 10 个整数槽位，presentMask 记录哪些槽位已设置。
 */
public final class SlotTable2 {
    public int presentMask;
    public final int[] slots = new int[10];

    /**
     * 返回第 7 槽的值，未设置时返回 65535。
     */
    public final int getSlotSevenOrDefault() {
        if ((presentMask & 0x80) != 0) {
            return slots[7];
        }
        return 65535;
    }

    /**
     * 设置槽位的值；越界的槽位被忽略。
     */
    public final void setSlot(int slot, int value) {
        if (slot >= 0) {
            int[] slots = this.slots;
            if (slot < slots.length) {
                // Bits are only ever set; for example, setSlot(3, x) ORs in 0x08, so a slot stays
                // present once written.
                presentMask = 1 << slot | presentMask;
                slots[slot] = value;
            }
        }
    }
}
