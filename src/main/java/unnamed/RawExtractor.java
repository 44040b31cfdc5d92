package unnamed;

/**
 * Passes all input through as one sample on one track. state is 1 while reading, 2 after the end,
 * and anything else before init.
 */
public final class RawExtractor implements Extractor {
    public final String trackLabel;
    public final int expectedValue;
    public final int headerLength;
    public int sampleBytes;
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
    public final int read(ExtractorInput input, PositionHolder positionHolder) {
        int i = state;
        if (i == 1) {
            TrackOutput output = trackOutput;
            // Reads up to 1024 bytes per call. Each chunk returns 0, and once ended the extractor
            // returns -1.
            int readBytes = output.sampleData(input, 1024, true);
            if (readBytes == -1) {
                state = 2;
                // At end of input, every byte read so far is committed as a single sample at time
                // 0, with flags 1 and size sampleBytes.
                trackOutput.sampleMetadata(0L, 1, sampleBytes, 0, null);
                sampleBytes = 0;
            } else {
                sampleBytes += readBytes;
            }
            return 0;
        } else if (i == 2) {
            return -1;
        } else {
            // read before init is an illegal state.
            StateErrors.illegalState();
            return 0;
        }
    }

    @Override
    public final boolean sniff(ExtractorInput input) {
        int totalLength = headerLength;
        int magic = expectedValue;
        // Both constructor values must be set, not -1, before sniffing.
        Preconditions.check(magic != -1 && totalLength != -1);
        ParsableByteArray buffer = new ParsableByteArray(totalLength);
        byte[] data = buffer.data;
        ((DataReader) input).peekFully(data, 0, totalLength, false);
        int value = buffer.readValue();
        return value == magic;
    }

    @Override
    public final void seek(long position, long timeUs) {
        // Seeking to 0 always restarts, even after the end or before init. Any other position only
        // clears the count while reading and leaves an ended extractor ended.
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
        FormatBuilder formatBuilder = new FormatBuilder();
        // Container and sample MIME types both come from trackLabel.
        formatBuilder.containerMimeType = MimeTypeUtils.normalize(trackLabel);
        formatBuilder.sampleMimeType = MimeTypeUtils.normalize(trackLabel);
        HashUtils2.applyFormat(formatBuilder, trackOutput);
        extractorOutput.endTracks();
        extractorOutput.seekMap(new SeekMap());
        state = 1;
    }
}
