package unnamed;

import androidx.media3.common.ParserException;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorInput;
import com.google.common.base.Preconditions;
import java.io.EOFException;
import java.io.IOException;

/**
 * Holds one Ogg page header: 27 fixed bytes plus a segment table of up to 255 lacing values.
 */
public final class OggPageHeader {
    public int type;
    public long granulePosition;
    public int segmentCount;
    public int headerSize;
    public int payloadSize;
    public final int[] segmentSizes = new int[255];
    public final ParsableByteArray scratch = new ParsableByteArray(255);

    /**
     * Scans for the capture pattern up to position limit, where -1 means no limit. No peek may be
     * pending on entry.
     */
    public final boolean findSyncPattern(ExtractorInput input, long limit) throws IOException {
        Preconditions.checkArgument(input.getPosition() == input.getPeekPosition());
        ParsableByteArray buffer = this.scratch;
        buffer.setLimit(4);
        // The + 4 ensures the whole 4-byte pattern fits before limit.
        while (limit == -1 || input.getPosition() + 4 < limit) {
            boolean peeked = false;
            try {
                peeked = input.peekFully(buffer.getData(), 0, 4, true);
            } catch (EOFException e) {
                // end of input: treated as no match
            }
            if (!peeked) {
                break;
            }
            buffer.setPosition(0);
            // "OggS" capture pattern
            if (buffer.readUnsignedInt() == 1332176723L) {
                // The peek is cleared so the input sits exactly at the page start.
                input.resetPeekPosition();
                return true;
            }
            input.skipFully(1);
        }
        // On failure, the input is skipped to limit or to the end of input.
        while ((limit == -1 || input.getPosition() < limit) && input.skip(1) != -1) {
        }
        return false;
    }

    /**
     * When quiet is true, end of input or an unknown version returns false instead of throwing. Fields
     * are zeroed first, so false leaves them at 0. The method only peeks.
     */
    public final boolean readPageHeader(ExtractorInput input, boolean quiet) throws IOException {
        boolean headerPeeked;
        this.type = 0;
        this.granulePosition = 0L;
        this.segmentCount = 0;
        this.headerSize = 0;
        this.payloadSize = 0;
        ParsableByteArray buffer = this.scratch;
        buffer.reset(27);
        try {
            headerPeeked = input.peekFully(buffer.getData(), 0, 27, quiet);
        } catch (EOFException e) {
            if (!quiet) {
                throw e;
            }
            headerPeeked = false;
        }
        if (headerPeeked && buffer.readUnsignedInt() == 1332176723L) {
            // Only stream structure version 0 is accepted.
            if (buffer.readUnsignedByte() != 0) {
                if (quiet) {
                    return false;
                }
                throw ParserException.createForMalformedContainer("unsupported bit stream revision", null);
            }
            this.type = buffer.readUnsignedByte();
            this.granulePosition = buffer.readLittleEndianLong();
            // These skip the stream serial number, page sequence number and CRC.
            buffer.readLittleEndianInt();
            buffer.readLittleEndianInt();
            buffer.readLittleEndianInt();
            int pageSegmentCount = buffer.readUnsignedByte();
            this.segmentCount = pageSegmentCount;
            // For example, 3 segments give a 30-byte header.
            this.headerSize = pageSegmentCount + 27;
            buffer.reset(pageSegmentCount);
            boolean tablePeeked;
            try {
                tablePeeked = input.peekFully(buffer.getData(), 0, this.segmentCount, quiet);
            } catch (EOFException e2) {
                if (!quiet) {
                    throw e2;
                }
                tablePeeked = false;
            }
            if (tablePeeked) {
                for (int segmentIndex = 0; segmentIndex < this.segmentCount; segmentIndex++) {
                    int segmentSize = buffer.readUnsignedByte();
                    this.segmentSizes[segmentIndex] = segmentSize;
                    // Each lacing value is 0 to 255. For example, 255, 255 and 10 give a payload
                    // of 520.
                    this.payloadSize += segmentSize;
                }
                return true;
            }
        }
        return false;
    }
}
