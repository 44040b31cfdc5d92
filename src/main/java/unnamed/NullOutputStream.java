/*
 * Output stream that discards every byte. The array writes only check their arguments, so a null
 * array or an out-of-range offset and length still throw.
 */
package unnamed;

import com.google.common.base.Preconditions;
import java.io.OutputStream;

public final class NullOutputStream extends OutputStream {
    @Override // java.io.OutputStream
    public final String toString() {
        return "ByteStreams.nullOutputStream()";
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr, int i, int i2) {
        bArr.getClass();
        // For example, offset 2 and length 5 on a 6-byte array give end 7, which exceeds 6 and
        // throws IndexOutOfBoundsException.
        Preconditions.checkPositionIndexes(i, i + i2, bArr.length);
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr) {
        bArr.getClass();
    }

    @Override // java.io.OutputStream
    public final void write(int i) {
    }
}
