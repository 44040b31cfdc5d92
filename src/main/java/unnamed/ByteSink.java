/*
 * Declares chainable write operations over an okio Sink that is also a NIO WritableByteChannel.
 * Each writer returns the ByteSink so calls chain, and buffer() returns an okio Buffer.
 */
package unnamed;

import okio.Buffer;
import okio.Sink;
import java.nio.channels.WritableByteChannel;
import okio.ByteString;

public interface ByteSink extends Sink, WritableByteChannel {
    /**
     * Writes part of the array, chosen by the single int argument, and returns this sink for
     * chaining.
     */
    ByteSink writeBytesRange(byte[] bArr, int i);

    ByteSink writeText(String str);

    ByteSink writeChunk(ByteString chunk);

    ByteSink writeDecimal(long j);

    Buffer buffer();

    @Override
    void flush();

    ByteSink writeHex(long j);

    ByteSink write(byte[] bArr);

    ByteSink writeByte(int i);

    ByteSink writeInt(int i);

    ByteSink writeShort(int i);
}
