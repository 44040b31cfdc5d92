package unnamed;

public final class SampleTimeRange {
    public final TrackFormat format;
    public final long sampleCount;
    public final int skipStart;
    public final int skipEnd;

    public SampleTimeRange(TrackFormat trackFormat, long j, long j2, long[] jArr, Metadata metadata, int i, int i2) {
        // The format fields are copied into a new TrackFormat, so later changes to the caller's
        // format do not reach this range.
        TrackFormat trackFormat2 = new TrackFormat();
        trackFormat2.trackType = trackFormat.trackType;
        trackFormat2.label = (String) trackFormat.label;
        trackFormat2.channelCount = trackFormat.channelCount;
        trackFormat2.sampleRate = trackFormat.sampleRate;
        trackFormat2.bitDepth = trackFormat.bitDepth;
        trackFormat2.pcmEncoding = trackFormat.pcmEncoding;
        trackFormat2.bytesPerFrame = trackFormat.bytesPerFrame;
        this.format = trackFormat2;
        this.sampleCount = j;
        this.skipStart = i;
        this.skipEnd = i2;
    }

    /**
     * A sampleCount of -1 means unknown. Unknown, zero or a non-positive trimmed size returns the
     * sentinel -9223372036854775807.
     */
    public final long getDurationUs() {
        long j = this.sampleCount;
        if (j != -1) {
            if (j == 0) {
                return -9223372036854775807L;
            }
            TrackFormat trackFormat = this.format;
            long j2 = j * trackFormat.bytesPerFrame;
            int i = this.skipStart;
            // The trim applies only when both skip values are known. For example, 100 samples at 4
            // bytes per frame give 400, and skips of 10 and 20 leave 370, so 369 is scaled.
            if (i != -1) {
                int i2 = this.skipEnd;
                if (i2 != -1) {
                    j2 -= i + i2;
                }
            }
            if (j2 > 0) {
                return TimeUtils.scaleDuration(trackFormat.sampleRate, j2 - 1);
            }
        }
        return -9223372036854775807L;
    }
}
