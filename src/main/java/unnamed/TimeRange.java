/*
 * Mutable holder for a start time, an end time and a running maximum value.
 */
package unnamed;

public final class TimeRange {
    public long endTime;
    public long startTime;
    public float maxValue;

    public TimeRange() {
        long unset = -9223372036854775807L;
        this.startTime = unset;
        this.maxValue = -3.4028235E38f;
        this.endTime = unset;
    }

    /**
     * Leaves all three fields at zero.
     */
    public TimeRange(int i) {
    }
}
