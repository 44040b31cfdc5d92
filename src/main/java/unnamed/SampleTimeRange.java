package unnamed;

import androidx.media3.common.Metadata;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.MpegAudioUtil;

public final class SampleTimeRange {
    public final MpegAudioUtil.Header format;
    public final long sampleCount;
    public final int skipStart;
    public final int skipEnd;

    public SampleTimeRange(MpegAudioUtil.Header trackFormat, long j, long j2, long[] jArr, Metadata metadata, int i, int i2) {
        // The header fields are copied into a new header, so later changes to the caller's
        // format do not reach this range.
        MpegAudioUtil.Header trackFormat2 = new MpegAudioUtil.Header();
        trackFormat2.version = trackFormat.version;
        trackFormat2.mimeType = (String) trackFormat.mimeType;
        trackFormat2.frameSize = trackFormat.frameSize;
        trackFormat2.sampleRate = trackFormat.sampleRate;
        trackFormat2.channels = trackFormat.channels;
        trackFormat2.bitrate = trackFormat.bitrate;
        trackFormat2.samplesPerFrame = trackFormat.samplesPerFrame;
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
            MpegAudioUtil.Header trackFormat = this.format;
            long j2 = j * trackFormat.samplesPerFrame;
            int i = this.skipStart;
            // The trim applies only when both skip values are known. For example, 100 frames of 4
            // samples give 400, and skips of 10 and 20 leave 370, so 369 is scaled.
            if (i != -1) {
                int i2 = this.skipEnd;
                if (i2 != -1) {
                    j2 -= i + i2;
                }
            }
            if (j2 > 0) {
                return Util.sampleCountToDurationUs(j2 - 1, trackFormat.sampleRate);
            }
        }
        return -9223372036854775807L;
    }
}
