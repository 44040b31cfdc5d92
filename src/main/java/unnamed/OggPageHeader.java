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
     * Scans for the capture pattern up to position j, where -1 means no limit. No peek may be
     * pending on entry.
     */
    public final boolean findSyncPattern(ExtractorInput input, long j) throws IOException {
        Preconditions.checkArgument(input.getPosition() == input.getPeekPosition());
        ParsableByteArray parsableByteArray = this.scratch;
        parsableByteArray.setLimit(4);
        // The + 4 ensures the whole 4-byte pattern fits before j.
        while (j == -1 || input.getPosition() + 4 < j) {
            boolean z = false;
            try {
                z = input.peekFully(parsableByteArray.getData(), 0, 4, true);
            } catch (EOFException e) {
                // end of input: treated as no match
            }
            if (!z) {
                break;
            }
            parsableByteArray.setPosition(0);
            // "OggS" capture pattern
            if (parsableByteArray.readUnsignedInt() == 1332176723L) {
                // The peek is cleared so the input sits exactly at the page start.
                input.resetPeekPosition();
                return true;
            }
            input.skipFully(1);
        }
        // On failure, the input is skipped to j or to the end of input.
        while ((j == -1 || input.getPosition() < j) && input.skip(1) != -1) {
        }
        return false;
    }

    /**
     * When z is true, end of input or an unknown version returns false instead of throwing. Fields
     * are zeroed first, so false leaves them at 0. The method only peeks.
     */
    public final boolean readPageHeader(ExtractorInput input, boolean z) throws IOException {
        boolean z2;
        this.type = 0;
        this.granulePosition = 0L;
        this.segmentCount = 0;
        this.headerSize = 0;
        this.payloadSize = 0;
        ParsableByteArray parsableByteArray = this.scratch;
        parsableByteArray.reset(27);
        try {
            z2 = input.peekFully(parsableByteArray.getData(), 0, 27, z);
        } catch (EOFException e) {
            if (!z) {
                throw e;
            }
            z2 = false;
        }
        if (z2 && parsableByteArray.readUnsignedInt() == 1332176723L) {
            // Only stream structure version 0 is accepted.
            if (parsableByteArray.readUnsignedByte() != 0) {
                if (z) {
                    return false;
                }
                throw ParserException.createForMalformedContainer("unsupported bit stream revision", null);
            }
            this.type = parsableByteArray.readUnsignedByte();
            this.granulePosition = parsableByteArray.readLittleEndianLong();
            // These skip the stream serial number, page sequence number and CRC.
            parsableByteArray.readLittleEndianInt();
            parsableByteArray.readLittleEndianInt();
            parsableByteArray.readLittleEndianInt();
            int readUnsignedByte = parsableByteArray.readUnsignedByte();
            this.segmentCount = readUnsignedByte;
            // For example, 3 segments give a 30-byte header.
            this.headerSize = readUnsignedByte + 27;
            parsableByteArray.reset(readUnsignedByte);
            boolean z3;
            try {
                z3 = input.peekFully(parsableByteArray.getData(), 0, this.segmentCount, z);
            } catch (EOFException e2) {
                if (!z) {
                    throw e2;
                }
                z3 = false;
            }
            if (z3) {
                for (int i2 = 0; i2 < this.segmentCount; i2++) {
                    int readUnsignedByte2 = parsableByteArray.readUnsignedByte();
                    this.segmentSizes[i2] = readUnsignedByte2;
                    // Each lacing value is 0 to 255. For example, 255, 255 and 10 give a payload
                    // of 520.
                    this.payloadSize += readUnsignedByte2;
                }
                return true;
            }
        }
        return false;
    }
}
