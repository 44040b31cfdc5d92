/*
 * Call addSample with timestamps in order. The first timestamp is stored, the second fixes the
 * reference interval, and each later interval is compared to that reference, which marks or clears
 * an outlier flag in a 15-slot ring. reset clears counters and flags, so the next sample starts
 * over as a first sample.
 */
package unnamed;

import java.util.Arrays;

/**
 * 统计时间戳间隔的抖动：与首个间隔相差超过阈值的样本记为异常，最近 15 个槽位内无异常即视为稳定。
 */
public final class JitterTracker {
    /**
     * In the same units as the timestamps; a deviation equal to the threshold still counts as in
     * range.
     */
    private static final long STABLE_THRESHOLD = 1000000L;
    public long firstTimestamp;
    public long lastInterval;
    public long lastTimestamp;
    /**
     * 已接收的样本数。
     */
    public long sampleCount;
    public long intervalCount;
    public long intervalSum;
    public int outlierCount;
    public final boolean[] outlierFlags = new boolean[15];

    public final boolean isStable() {
        return sampleCount > 15L && outlierCount == 0;
    }

    public final void addSample(long timestamp) {
        long sampleCount = this.sampleCount;
        if (sampleCount == 0L) {
            this.firstTimestamp = timestamp;
        } else if (sampleCount == 1L) {
            intervalSum = lastInterval = timestamp - this.firstTimestamp;
            intervalCount = 1L;
        } else {
            long interval = timestamp - lastTimestamp;
            // Slots cycle with the sample count, so the sample at count 17 reuses slot 2, the slot
            // last set at count 2.
            int slot = (int) (sampleCount % 15L);
            long deviation = Math.abs(interval - lastInterval);
            boolean[] outlierFlags = this.outlierFlags;
            if (deviation <= STABLE_THRESHOLD) {
                intervalCount += 1L;
                intervalSum += interval;
                // An in-range interval clears a stale outlier in its slot, so an outlier stops
                // counting once its slot comes round again with a normal interval.
                if (outlierFlags[slot]) {
                    outlierFlags[slot] = false;
                    outlierCount--;
                }
            } else if (!outlierFlags[slot]) {
                outlierFlags[slot] = true;
                outlierCount++;
            }
        }
        this.sampleCount += 1L;
        lastTimestamp = timestamp;
    }

    public final void reset() {
        sampleCount = 0L;
        intervalCount = 0L;
        intervalSum = 0L;
        outlierCount = 0;
        Arrays.fill(outlierFlags, false);
    }
}
