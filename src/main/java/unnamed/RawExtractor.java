/*
 * Reads a whole input stream as one sample on a single track whose container and sample MIME type
 * are both trackLabel. sniff accepts the input when the first two bytes of a headerLength-byte
 * peek, read big-endian, equal expectedValue. init registers the track and an unseekable seek map,
 * then sets state to 1. read then copies up to 1024 bytes per call into the track and commits them
 * all as one sample at time 0 at end of input.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;
import com.google.common.base.Preconditions;
import java.io.IOException;

public final class RawExtractor implements Extractor {
    public final String trackLabel;
    public final int expectedValue;
    public final int headerLength;
    public int sampleBytes;
    /**
     * 0 before init, 1 while copying, 2 once the sample is committed; read throws in state 0.
     */
    public int state;
    public TrackOutput trackOutput;
    public ExtractorOutput extractorOutput;

    public RawExtractor(String trackLabel, int expectedValue, int headerLength) {
        this.expectedValue = expectedValue;
        this.headerLength = headerLength;
        this.trackLabel = trackLabel;
    }

    @Override
    public final void release() {
    }

    @Override
    public final int read(ExtractorInput input, PositionHolder positionHolder) throws IOException {
        int i = state;
        if (i == 1) {
            TrackOutput output = trackOutput;
            // Passing true lets end of input come back as -1 instead of throwing.
            int readBytes = output.sampleData(input, 1024, true);
            if (readBytes == -1) {
                state = 2;
                // Flag 1 marks the sample as a key frame covering every byte copied since the last
                // reset.
                trackOutput.sampleMetadata(0L, 1, sampleBytes, 0, null);
                sampleBytes = 0;
            } else {
                sampleBytes += readBytes;
            }
            return 0;
        } else if (i == 2) {
            return -1;
        } else {
            throw new IllegalStateException();
        }
    }

    @Override
    public final boolean sniff(ExtractorInput input) throws IOException {
        int totalLength = headerLength;
        int magic = expectedValue;
        // Fails with IllegalStateException when either constructor value is -1; headerLength must
        // also be at least 2 for the two-byte read.
        Preconditions.checkState(magic != -1 && totalLength != -1);
        ParsableByteArray buffer = new ParsableByteArray(totalLength);
        byte[] data = buffer.getData();
        input.peekFully(data, 0, totalLength, false);
        int value = buffer.readUnsignedShort();
        return value == magic;
    }

    @Override
    public final void seek(long position, long timeUs) {
        // Copying restarts from zero bytes only for position 0 or while still reading. After the
        // sample is committed, a seek elsewhere leaves state 2, so read keeps returning -1.
        if (position == 0 || state == 1) {
            state = 1;
            sampleBytes = 0;
        }
    }

    @Override
    public final void init(ExtractorOutput output) {
        extractorOutput = output;
        TrackOutput trackOutput = extractorOutput.track(1024, 4);
        this.trackOutput = trackOutput;
        Format.Builder formatBuilder = new Format.Builder();
        formatBuilder.setContainerMimeType(trackLabel);
        formatBuilder.setSampleMimeType(trackLabel);
        trackOutput.format(formatBuilder.build());
        extractorOutput.endTracks();
        extractorOutput.seekMap(new SeekMap.Unseekable(-9223372036854775807L));
        state = 1;
    }
}
