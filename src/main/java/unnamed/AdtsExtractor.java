/*
 * Checks for and reads an ADTS audio stream for media3, passing raw bytes to an AdtsReader that
 * parses the frames. sniff skips any leading ID3 tags, then accepts the input only after four
 * frame headers in a row whose lengths lead from each to the next. init must run before read,
 * because it creates the reader's tracks on the output. read feeds the reader up to 2048 bytes per
 * call and sends an unseekable map once. seek only restarts the reader and stores the timestamp
 * the next packet starts at.
 */
package unnamed;

import androidx.media3.common.util.ParsableBitArray;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.DefaultExtractorInput;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.ts.AdtsReader;
import androidx.media3.extractor.ts.TsPayloadReader;
import java.io.IOException;

public final class AdtsExtractor implements Extractor {
    public final AdtsReader reader = new AdtsReader(true, null, 0, "audio/mp4a-latm");
    public final ParsableByteArray packetBuffer = new ParsableByteArray(2048);
    public long firstFramePosition = -1;
    public final ParsableByteArray scratch = new ParsableByteArray(10);
    /**
     * Wraps the same backing array as scratch, so bytes peeked into scratch can be read bit by bit
     * without copying.
     */
    public final ParsableBitArray scratchBits;
    public boolean hasOutputSeekMap;
    public ExtractorOutput extractorOutput;
    public boolean startedPacket;
    public long firstSampleTimestampUs;

    public AdtsExtractor(int flags) {
        this.scratchBits = new ParsableBitArray(this.scratch.getData(), this.scratch.getData().length);
    }

    @Override
    public final boolean sniff(ExtractorInput input) throws IOException {
        int totalSkipped = 0;
        while (true) {
            input.peekFully(this.scratch.getData(), 0, 10);
            this.scratch.setPosition(0);
            // "ID3" tag header
            if (this.scratch.readUnsignedInt24() != 4801587) {
                break;
            }
            this.scratch.skipBytes(3);
            int tagSize = this.scratch.readSynchSafeInt();
            // The skipped total counts the 10 header bytes plus the body, but the peek position
            // has already passed the header, so only the body is advanced below.
            int skipAmount = tagSize + 10;
            totalSkipped += skipAmount;
            input.advancePeekPosition(tagSize);
        }
        // The last, failed check also peeked 10 bytes, so peeking restarts from the input's
        // position and jumps past the tags only; tags of 100 and 50 bytes put the scan at offset
        // 170.
        input.resetPeekPosition();
        input.advancePeekPosition(totalSkipped);
        if (this.firstFramePosition == -1) {
            this.firstFramePosition = totalSkipped;
        }
        int frameSyncCount = 0;
        int totalFrameBytes = 0;
        int candidateOffset = totalSkipped;
        while (true) {
            byte[] buffer = this.scratch.getData();
            // The cast requires a DefaultExtractorInput; any other input type fails here with
            // ClassCastException.
            DefaultExtractorInput defaultInput = (DefaultExtractorInput) input;
            defaultInput.peekFully(buffer, 0, 2, false);
            this.scratch.setPosition(0);
            // The mask keeps the top twelve bits plus bits 2 and 1, and the compare requires all
            // twelve set and those two clear; bits 3 and 0 may hold any value.
            if ((this.scratch.readUnsignedShort() & 0xFFF6) == 65520) {
                frameSyncCount++;
                // Success is tested before this frame's length is added, so the first three frames
                // must total more than 188 bytes; three 64-byte frames (192) pass on the fourth
                // sync.
                if (frameSyncCount >= 4 && totalFrameBytes > 188) {
                    return true;
                }
                // These four bytes follow the two already peeked, so bit 14 here is bit 30 of the
                // header, where the 13-bit length field starts.
                defaultInput.peekFully(this.scratch.getData(), 0, 4, false);
                this.scratchBits.setPosition(14);
                int frameLength = this.scratchBits.readBits(13);
                if (frameLength > 6) {
                    // Six header bytes are already peeked, so skipping length minus 6 lands on the
                    // first byte of the next frame.
                    defaultInput.advancePeekPosition(frameLength - 6, false);
                    totalFrameBytes += frameLength;
                } else {
                    frameSyncCount = 0;
                    totalFrameBytes = 0;
                    candidateOffset++;
                    defaultInput.resetPeekPosition();
                    defaultInput.advancePeekPosition(candidateOffset, false);
                }
            } else {
                frameSyncCount = 0;
                totalFrameBytes = 0;
                candidateOffset++;
                defaultInput.resetPeekPosition();
                defaultInput.advancePeekPosition(candidateOffset, false);
            }
            // candidateOffset grows only when a candidate fails, so the scan gives up after 8192
            // rejected start offsets past the tags.
            if (candidateOffset - totalSkipped >= 8192) {
                return false;
            }
        }
    }

    @Override
    public final void init(ExtractorOutput output) {
        this.extractorOutput = output;
        TsPayloadReader.TrackIdGenerator idGenerator = new TsPayloadReader.TrackIdGenerator(0, 1);
        this.reader.createTracks(output, idGenerator);
        output.endTracks();
    }

    @Override
    public final int read(ExtractorInput input, PositionHolder positionHolder) throws IOException {
        this.extractorOutput.getClass();
        input.getLength();
        ParsableByteArray buffer = this.packetBuffer;
        int bytesRead = input.read(buffer.getData(), 0, 2048);
        boolean endOfInput = bytesRead == -1;
        // The seek map goes out before the end-of-input test, so a stream that is already empty on
        // the first read still gets one.
        if (!this.hasOutputSeekMap) {
            this.extractorOutput.seekMap(new SeekMap.Unseekable(-9223372036854775807L));
            this.hasOutputSeekMap = true;
        }
        if (endOfInput) {
            return -1;
        }
        this.packetBuffer.setPosition(0);
        this.packetBuffer.setLimit(bytesRead);
        // Sent once after start or after each seek, with the timestamp from the last seek (zero
        // before any seek).
        if (!this.startedPacket) {
            this.reader.packetStarted(this.firstSampleTimestampUs, 4);
            this.startedPacket = true;
        }
        this.reader.consume(this.packetBuffer);
        return 0;
    }

    @Override
    public final void seek(long position, long timeUs) {
        // Clearing the flag makes the next read restart the reader's packet with the new
        // timestamp.
        this.startedPacket = false;
        this.reader.seek();
        this.firstSampleTimestampUs = timeUs;
    }

    @Override
    public final void release() {
        // no-op
    }
}
