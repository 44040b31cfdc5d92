package unnamed;

import androidx.media3.common.Metadata;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.MpegAudioUtil;

public final class SampleTimeRange {
    public final MpegAudioUtil.Header format;
    public final long sampleCount;
    public final int skipStart;
    public final int skipEnd;

    public SampleTimeRange(MpegAudioUtil.Header trackFormat, long sampleCount, long j2, long[] jArr, Metadata metadata, int skipStart, int skipEnd) {
        // The header fields are copied into a new header, so later changes to the caller's
        // format do not reach this range.
        MpegAudioUtil.Header headerCopy = new MpegAudioUtil.Header();
        headerCopy.version = trackFormat.version;
        headerCopy.mimeType = (String) trackFormat.mimeType;
        headerCopy.frameSize = trackFormat.frameSize;
        headerCopy.sampleRate = trackFormat.sampleRate;
        headerCopy.channels = trackFormat.channels;
        headerCopy.bitrate = trackFormat.bitrate;
        headerCopy.samplesPerFrame = trackFormat.samplesPerFrame;
        this.format = headerCopy;
        this.sampleCount = sampleCount;
        this.skipStart = skipStart;
        this.skipEnd = skipEnd;
    }

    /**
     * A sampleCount of -1 means unknown. Unknown, zero or a non-positive trimmed size returns the
     * sentinel -9223372036854775807.
     */
    public final long getDurationUs() {
        long sampleCount = this.sampleCount;
        if (sampleCount != -1) {
            if (sampleCount == 0) {
                return -9223372036854775807L;
            }
            MpegAudioUtil.Header trackFormat = this.format;
            long totalSamples = sampleCount * trackFormat.samplesPerFrame;
            int skipStart = this.skipStart;
            // The trim applies only when both skip values are known. For example, 100 frames of 4
            // samples give 400, and skips of 10 and 20 leave 370, so 369 is scaled.
            if (skipStart != -1) {
                int skipEnd = this.skipEnd;
                if (skipEnd != -1) {
                    totalSamples -= skipStart + skipEnd;
                }
            }
            if (totalSamples > 0) {
                return Util.sampleCountToDurationUs(totalSamples - 1, trackFormat.sampleRate);
            }
        }
        return -9223372036854775807L;
    }
}
