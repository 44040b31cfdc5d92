/*
 * Byte-ordered input that seeks to absolute positions by resetting to a mark placed at the start
 * and then skipping forward.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class SeekableByteOrderedDataInputStream
extends ByteOrderedInput {
    public final void seek(long l) throws IOException {
        int offset = this.offset;
        // From offset 100, seek(40) resets and skips 40 bytes, while seek(150) skips 50 from the
        // current position.
        if (offset > l) {
            this.offset = 0;
            this.inputStream.reset();
        } else {
            l -= (long)offset;
        }
        this.skipBytes((int)l);
    }

    public SeekableByteOrderedDataInputStream(InputStream inputStream) {
        super(inputStream);
        if (!inputStream.markSupported()) {
            throw new IllegalArgumentException("Cannot create SeekableByteOrderedDataInputStream with stream that does not support mark/reset");
        }
        // A mark limit of Integer.MAX_VALUE keeps the start reachable by reset however far the
        // stream is read.
        this.inputStream.mark(Integer.MAX_VALUE);
    }

    public SeekableByteOrderedDataInputStream(byte[] memorySegment) {
        super(memorySegment);
        this.inputStream.mark(Integer.MAX_VALUE);
    }
}
