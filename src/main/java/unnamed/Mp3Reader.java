package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.MpegAudioUtil;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.ts.ElementaryStreamReader;
import androidx.media3.extractor.ts.TsPayloadReader;
import com.google.common.base.Preconditions;

/**
 * Three-state parser: 0 scans for a sync word, 1 gathers the 4-byte header, 2 copies the rest of
 * the frame. Partial progress survives across consume calls.
 */
public final class Mp3Reader implements ElementaryStreamReader {
    public final ParsableByteArray headerBuffer;
    public final MpegAudioUtil.Header headerReader;
    public final String language;
    public boolean lastByteWasSync;
    public TrackOutput trackOutput;
    public final String containerId;
    public String trackId;
    public long timeUs;
    public final int selectionFlags;
    public int state = 0;
    public int frameBytesRead;
    public boolean formatSent;
    public long frameDurationUs;
    public int frameSize;

    public Mp3Reader(String str, int i, String str2) {
        ParsableByteArray parsableByteArray = new ParsableByteArray(4);
        this.headerBuffer = parsableByteArray;
        // The first header byte is fixed at 0xFF. The sync scan stores only the second byte,
        // because the first one is known from the match.
        parsableByteArray.getData()[0] = -1;
        this.headerReader = new MpegAudioUtil.Header();
        // Sentinel for no timestamp yet. Frames cannot be committed until seek supplies a real
        // time.
        this.timeUs = -9223372036854775807L;
        this.containerId = str;
        this.selectionFlags = i;
        this.language = str2;
    }

    @Override // androidx.media3.extractor.ts.ElementaryStreamReader
    public final void consume(ParsableByteArray parsableByteArray) {
        // Acts as a null check, so consuming before init throws.
        this.trackOutput.getClass();
        while (parsableByteArray.bytesLeft() > 0) {
            int i = this.state;
            ParsableByteArray parsableByteArray2 = this.headerBuffer;
            switch (i) {
                case 0:
                    byte[] bArr = parsableByteArray.getData();
                    int position = parsableByteArray.getPosition();
                    int limit = parsableByteArray.limit();
                    while (true) {
                        if (position >= limit) {
                            parsableByteArray.setPosition(limit);
                            break;
                        } else {
                            boolean z = (bArr[position] & 255) == 255;
                            // A sync is a 0xFF byte followed by a byte whose top three bits are
                            // set. lastByteWasSync carries across calls, so a sync split between
                            // buffers is still found.
                            boolean z2 = this.lastByteWasSync && (bArr[position] & 224) == 224;
                            this.lastByteWasSync = z;
                            if (z2) {
                                parsableByteArray.setPosition(position + 1);
                                this.lastByteWasSync = false;
                                parsableByteArray2.getData()[1] = bArr[position];
                                // Two header bytes are already in place; case 1 fills bytes 2 and
                                // 3.
                                this.frameBytesRead = 2;
                                this.state = 1;
                                break;
                            } else {
                                position++;
                            }
                        }
                    }
                    break;
                case 1:
                    // The header may arrive over several calls, so this reads at most the bytes
                    // still missing from the 4.
                    int min = Math.min(parsableByteArray.bytesLeft(), 4 - this.frameBytesRead);
                    parsableByteArray.readBytes(parsableByteArray2.getData(), this.frameBytesRead, min);
                    int i2 = this.frameBytesRead + min;
                    this.frameBytesRead = i2;
                    if (i2 >= 4) {
                        parsableByteArray2.setPosition(0);
                        int readInt = parsableByteArray2.readInt();
                        MpegAudioUtil.Header headerParser = this.headerReader;
                        if (headerParser.setForHeaderData(readInt)) {
                            this.frameSize = headerParser.frameSize;
                            // Format is taken only from the first valid header. Later headers
                            // change frameSize but not duration, rate or channels.
                            if (!this.formatSent) {
                                // Integer division, e.g. 1152 samples at 44100 Hz gives 1152000000
                                // / 44100 = 26122 µs.
                                this.frameDurationUs = (headerParser.samplesPerFrame * 1000000L) / headerParser.sampleRate;
                                Format.Builder formatBuilder = new Format.Builder();
                                formatBuilder.setId(this.trackId);
                                formatBuilder.setLanguage(this.language);
                                formatBuilder.setSampleMimeType(headerParser.mimeType);
                                formatBuilder.setMaxInputSize(4096);
                                formatBuilder.setChannelCount(headerParser.channels);
                                formatBuilder.setSampleRate(headerParser.sampleRate);
                                formatBuilder.setContainerMimeType(this.containerId);
                                formatBuilder.setSelectionFlags(this.selectionFlags);
                                this.trackOutput.format(formatBuilder.build());
                                this.formatSent = true;
                            }
                            parsableByteArray2.setPosition(0);
                            // The header is written as the start of the sample. frameBytesRead
                            // stays at 4, so case 2 copies only the remaining frameSize - 4 bytes.
                            this.trackOutput.sampleData(parsableByteArray2, 4);
                            this.state = 2;
                        } else {
                            this.frameBytesRead = 0;
                            this.state = 1;
                        }
                    }
                    break;
                case 2:
                    int min2 = Math.min(parsableByteArray.bytesLeft(), this.frameSize - this.frameBytesRead);
                    this.trackOutput.sampleData(parsableByteArray, min2);
                    int i3 = this.frameBytesRead + min2;
                    this.frameBytesRead = i3;
                    if (i3 >= this.frameSize) {
                        // Fails if no seek has set a timestamp since construction or reset.
                        Preconditions.checkState(this.timeUs != -9223372036854775807L);
                        this.trackOutput.sampleMetadata(this.timeUs, 1, this.frameSize, 0, null);
                        // Timestamps advance by the fixed duration from the first header, not from
                        // each frame's own header.
                        this.timeUs += this.frameDurationUs;
                        this.frameBytesRead = 0;
                        this.state = 0;
                    }
                    break;
                default:
                    throw new IllegalStateException();
            }
        }
    }

    @Override // androidx.media3.extractor.ts.ElementaryStreamReader
    public final void seek() {
        // Drops any partial frame and sync state. The sent format and track output are kept.
        this.state = 0;
        this.frameBytesRead = 0;
        this.lastByteWasSync = false;
        this.timeUs = -9223372036854775807L;
    }

    @Override // androidx.media3.extractor.ts.ElementaryStreamReader
    public final void packetStarted(long j, int i) {
        // Only the timestamp is taken; the int argument is ignored.
        this.timeUs = j;
    }

    @Override // androidx.media3.extractor.ts.ElementaryStreamReader
    public final void createTracks(ExtractorOutput extractorOutput, TsPayloadReader.TrackIdGenerator trackIdGenerator) {
        // A new id must be generated before the format id and track id are read; each getter
        // guards its read.
        trackIdGenerator.generateNewId();
        this.trackId = trackIdGenerator.getFormatId();
        this.trackOutput = extractorOutput.track(trackIdGenerator.getTrackId(), 1);
    }

    @Override // androidx.media3.extractor.ts.ElementaryStreamReader
    public final void packetFinished(boolean z) {
    }
}
