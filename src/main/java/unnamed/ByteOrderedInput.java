/*
 * Wraps a byte source in a DataInputStream and keeps a running count of consumed bytes in offset,
 * which skipBytes advances.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/** Input read from a stream or a byte array; offset counts the bytes consumed so far. */
public class ByteOrderedInput {
    public final DataInputStream inputStream;
    public int offset;

    public ByteOrderedInput(InputStream in) {
        this.inputStream = new DataInputStream(in);
    }

    public ByteOrderedInput(byte[] bytes) {
        this(new ByteArrayInputStream(bytes));
    }

    public void skipBytes(int n) throws IOException {
        for (int done = 0; done < n; ) {
            int skipped = (int) inputStream.skip(n - done);
            // skip may return 0 before the end, so one byte is read instead; only a -1 from read
            // ends the loop with EOFException.
            if (skipped <= 0) {
                if (inputStream.read() < 0) throw new EOFException();
                skipped = 1;
            }
            done += skipped;
        }
        // Added only after all n bytes are gone, so an EOFException leaves offset unchanged even
        // when some bytes were skipped.
        offset += n;
    }
}
