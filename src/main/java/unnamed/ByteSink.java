package unnamed;

import java.nio.channels.WritableByteChannel;

/**
 * Each write returns the sink, so calls chain. buffer() exposes the buffer behind it.
 */
public interface ByteSink extends DataSink, WritableByteChannel {
    ByteSink writeBytesRange(byte[] bArr, int i);

    ByteSink writeText(String str);

    ByteSink writeChunk(ByteChunk chunk);

    ByteSink writeDecimal(long j);

    SinkBuffer buffer();

    @Override
    void flush();

    ByteSink writeHex(long j);

    ByteSink write(byte[] bArr);

    ByteSink writeByte(int i);

    ByteSink writeInt(int i);

    ByteSink writeShort(int i);
}
