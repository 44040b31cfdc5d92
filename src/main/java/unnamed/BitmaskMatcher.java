/*
 * Tests valueX and valueY against limit1 and limit2 under a packed mask of four 3-bit groups, each
 * naming which comparison outcomes are allowed: 1 greater, 2 equal, 4 less.
 */
package unnamed;

public final class BitmaskMatcher {

    public int mask;
    public int valueX;
    public int limit1;
    public int limit2;
    public int valueY;

    /**
     * Groups at shifts 0, 4, 8 and 12 check X against limit1, X against limit2, Y against limit1
     * and Y against limit2, and a zero group is skipped. Example: mask 6 passes only when valueX
     * <= limit1.
     */
    public final boolean isSatisfied() {
        if ((mask & 7) != 0) {
            if (((valueX > limit1 ? 1 : (valueX == limit1 ? 2 : 4)) & mask) == 0)
                return false;
        }
        if ((mask & 112) != 0) {
            if (((valueX > limit2 ? 1 : (valueX == limit2 ? 2 : 4)) << 4 & mask) == 0)
                return false;
        }
        if ((mask & 1792) != 0) {
            if (((valueY > limit1 ? 1 : (valueY == limit1 ? 2 : 4)) << 8 & mask) == 0)
                return false;
        }
        if ((mask & 28672) != 0) {
            if (((valueY > limit2 ? 1 : (valueY == limit2 ? 2 : 4)) << 12 & mask) == 0)
                return false;
        }
        return true;
    }
}
