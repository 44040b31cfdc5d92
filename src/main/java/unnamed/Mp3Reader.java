/*
 * Splits an MPEG audio elementary stream inside a transport stream into frames and emits each
 * frame as one sample to a TrackOutput. consume runs a three-state machine whose state carries
 * across calls: state 0 scans for a frame sync, state 1 collects the 4-byte header in
 * headerBuffer, and state 2 copies the rest of the frame and then writes the sample metadata.
 * createTracks must run before consume, and packetStarted must supply a timestamp before a frame
 * completes. Each completed frame advances timeUs by one frame duration, and the track format is
 * sent only once, from the first valid header.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.MpegAudioUtil;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.ts.ElementaryStreamReader;
import androidx.media3.extractor.ts.TsPayloadReader;
import com.google.common.base.Preconditions;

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

    public Mp3Reader(String containerId, int selectionFlags, String language) {
        ParsableByteArray buffer = new ParsableByteArray(4);
        this.headerBuffer = buffer;
        // The sync scan consumes the leading 0xFF byte without storing it, so index 0 is preset to
        // 0xFF here and only bytes 1 to 3 are ever written.
        buffer.getData()[0] = -1;
        this.headerReader = new MpegAudioUtil.Header();
        // Long.MIN_VALUE + 1 marks the timestamp as unset until packetStarted supplies one.
        this.timeUs = -9223372036854775807L;
        this.containerId = containerId;
        this.selectionFlags = selectionFlags;
        this.language = language;
    }

    @Override // androidx.media3.extractor.ts.ElementaryStreamReader
    public final void consume(ParsableByteArray data) {
        // Throws NullPointerException if createTracks has not yet set trackOutput.
        this.trackOutput.getClass();
        // Each pass runs one state step, which may use only part of data, and the counters carry
        // over to the next call.
        while (data.bytesLeft() > 0) {
            int currentState = this.state;
            ParsableByteArray headerData = this.headerBuffer;
            switch (currentState) {
                case 0:
                    byte[] bytes = data.getData();
                    int position = data.getPosition();
                    int limit = data.limit();
                    while (true) {
                        if (position >= limit) {
                            data.setPosition(limit);
                            break;
                        } else {
                            boolean byteIsFF = (bytes[position] & 255) == 255;
                            // A sync is a 0xFF byte followed by a byte whose top three bits are
                            // set. lastByteWasSync carries the 0xFF across calls, so a 0xFF at the
                            // end of one chunk pairs with an 0xE0 at the start of the next.
                            boolean foundSync = this.lastByteWasSync && (bytes[position] & 224) == 224;
                            this.lastByteWasSync = byteIsFF;
                            if (foundSync) {
                                data.setPosition(position + 1);
                                this.lastByteWasSync = false;
                                headerData.getData()[1] = bytes[position];
                                // Two header bytes are now counted: the preset 0xFF and this one.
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
                    // Reads only the bytes still missing from the 4-byte header, so a header split
                    // across calls is completed over several passes.
                    int headerBytesToRead = Math.min(data.bytesLeft(), 4 - this.frameBytesRead);
                    data.readBytes(headerData.getData(), this.frameBytesRead, headerBytesToRead);
                    int headerBytesRead = this.frameBytesRead + headerBytesToRead;
                    this.frameBytesRead = headerBytesRead;
                    if (headerBytesRead >= 4) {
                        headerData.setPosition(0);
                        int headerWord = headerData.readInt();
                        MpegAudioUtil.Header headerParser = this.headerReader;
                        if (headerParser.setForHeaderData(headerWord)) {
                            this.frameSize = headerParser.frameSize;
                            if (!this.formatSent) {
                                // Frame duration in whole microseconds; for example, 1152 samples
                                // at 44100 Hz gives 1152000000 / 44100 = 26122.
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
                            headerData.setPosition(0);
                            // The header bytes count toward the sample, so frameBytesRead stays at
                            // 4 and state 2 copies only frameSize - 4 more bytes.
                            this.trackOutput.sampleData(headerData, 4);
                            this.state = 2;
                        } else {
                            this.frameBytesRead = 0;
                            this.state = 1;
                        }
                    }
                    break;
                case 2:
                    int frameBytesToCopy = Math.min(data.bytesLeft(), this.frameSize - this.frameBytesRead);
                    this.trackOutput.sampleData(data, frameBytesToCopy);
                    int frameBytesCopied = this.frameBytesRead + frameBytesToCopy;
                    this.frameBytesRead = frameBytesCopied;
                    if (frameBytesCopied >= this.frameSize) {
                        // Throws IllegalStateException if no packetStarted timestamp has arrived
                        // since construction or the last seek.
                        Preconditions.checkState(this.timeUs != -9223372036854775807L);
                        // Flag 1 marks each frame as a key frame, and offset 0 means the sample
                        // ends at the last byte passed to sampleData.
                        this.trackOutput.sampleMetadata(this.timeUs, 1, this.frameSize, 0, null);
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
        this.state = 0;
        this.frameBytesRead = 0;
        // Clearing lastByteWasSync stops a 0xFF from before the seek from pairing with data after
        // it. formatSent is kept, so the format is not sent again.
        this.lastByteWasSync = false;
        this.timeUs = -9223372036854775807L;
    }

    @Override // androidx.media3.extractor.ts.ElementaryStreamReader
    public final void packetStarted(long packetTimeUs, int i) {
        // Each packet timestamp replaces the running timeUs, which then advances per frame until
        // the next packet. The flags argument is ignored.
        this.timeUs = packetTimeUs;
    }

    @Override // androidx.media3.extractor.ts.ElementaryStreamReader
    public final void createTracks(ExtractorOutput extractorOutput, TsPayloadReader.TrackIdGenerator trackIdGenerator) {
        // A new id must be generated before the format id and track id are read; each getter
        // guards its read.
        trackIdGenerator.generateNewId();
        this.trackId = trackIdGenerator.getFormatId();
        // Track type 1 is the media3 audio track type.
        this.trackOutput = extractorOutput.track(trackIdGenerator.getTrackId(), 1);
    }

    @Override // androidx.media3.extractor.ts.ElementaryStreamReader
    public final void packetFinished(boolean z) {
    }
}
