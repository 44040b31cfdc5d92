/*
 * Holds timestamp-reading state over media3 helpers: a TimestampAdjuster, first and last
 * timestamps and duration that start unset, and a ParsableByteArray buffer. readTimestamp extracts
 * a 33-bit value from a 9-byte header guarded by marker bits, readInt decodes big-endian ints, and
 * finish empties the buffer, sets finished and rewinds the input's peek position.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.ExtractorInput;

public final class TimestampParser {
    public boolean finished;
    public boolean firstTimestampRead;
    public boolean lastTimestampRead;
    public final int kind;
    public final TimestampAdjuster adjuster;
    public long firstTimestamp;
    public long lastTimestamp;
    public long duration;
    public final ParsableByteArray buffer;

    public TimestampParser(int kind) {
        this.kind = kind;
        // Both kinds start from identical state: adjuster offset 0, all three times unset and an
        // empty buffer.
        switch (kind) {
            case 1:
                this.adjuster = new TimestampAdjuster(0L);
                // The unset marker is Long.MIN_VALUE + 1; the same value is returned by
                // readTimestamp on any mismatch.
                this.firstTimestamp = -9223372036854775807L;
                this.lastTimestamp = -9223372036854775807L;
                this.duration = -9223372036854775807L;
                this.buffer = new ParsableByteArray();
                return;
            default:
                this.adjuster = new TimestampAdjuster(0L);
                this.firstTimestamp = -9223372036854775807L;
                this.lastTimestamp = -9223372036854775807L;
                this.duration = -9223372036854775807L;
                this.buffer = new ParsableByteArray();
                return;
        }
    }

    // Big-endian int at the given offset.
    public static int readInt(byte[] bArr, int i) {
        // Masking each byte with 255 stops sign extension. Bytes 00 00 01 02 give 258, and FF FF
        // FF FF gives -1.
        int high = (bArr[i] & 255) << 24 | (bArr[i + 1] & 255) << 16 | (bArr[i + 2] & 255) << 8;
        return bArr[i + 3] & 255 | high;
    }

    // Peeks a 9-byte header and restores the read position; returns the unset value when the marker bits do not match.
    public static long readTimestamp(ParsableByteArray parsableByteArray) {
        int i = parsableByteArray.getPosition();
        // With fewer than 9 bytes left, nothing is read and the unset value is returned.
        if (parsableByteArray.bytesLeft() >= 9) {
            byte[] bArr = new byte[9];
            parsableByteArray.readBytes(bArr, 0, 9);
            // The read position is restored right after copying, so the check never consumes input
            // whether or not it succeeds.
            parsableByteArray.setPosition(i);
            byte b = bArr[0];
            // Byte 0 must have bit 7 clear and bits 6 and 2 set (mask 196, expected 68). Bytes 2
            // and 4 need bit 2, byte 5 bit 0, and byte 8 both low bits.
            if ((b & 196) != 68) {
                return -9223372036854775807L;
            }
            byte b2 = bArr[2];
            if ((b2 & 4) != 4) {
                return -9223372036854775807L;
            }
            byte b3 = bArr[4];
            if ((b3 & 4) != 4 || (bArr[5] & 1) != 1 || (bArr[8] & 3) != 3) {
                return -9223372036854775807L;
            }
            // The byte widens with sign extension, but only bits selected by masks 3 and 56 are
            // used, so the sign does not matter.
            long first = b;
            long high = (bArr[1] & 255L) << 20 | ((first & 3L) << 28 | (56L & first) >> 3 << 30);
            long third = b2;
            // Result bits 32-30 come from byte 0 bits 5-3, 29-28 from byte 0 bits 1-0, 27-20 from
            // byte 1, 19-15 from byte 2 bits 7-3, 14-13 from byte 2 bits 1-0, 12-5 from byte 3,
            // and 4-0 from byte 4 bits 7-3.
            return (third & 3L) << 13 | (high | (third & 248L) >> 3 << 15) | (bArr[3] & 255L) << 5 | (b3 & 248L) >> 3;
        }
        return -9223372036854775807L;
    }

    public final void finish(ExtractorInput extractorInput) {
        switch (this.kind) {
            case 0:
                // Pointing the buffer at the shared empty array drops its contents without
                // allocating; both kinds run the same steps.
                byte[] bArr = Util.EMPTY_BYTE_ARRAY;
                this.buffer.reset(bArr, bArr.length);
                this.finished = true;
                // Rewinding the peek position lets later reads start again from the input's
                // current read position.
                extractorInput.resetPeekPosition();
                return;
            default:
                byte[] bArr2 = Util.EMPTY_BYTE_ARRAY;
                this.buffer.reset(bArr2, bArr2.length);
                this.finished = true;
                extractorInput.resetPeekPosition();
                return;
        }
    }
}
