/*
 * Okio Source that decompresses bytes from a BufferedSource with a java.util.zip Inflater. read
 * feeds the inflater straight from the source buffer's head segment and inflates into the sink's
 * tail segment. It then skips exactly the input bytes the inflater consumed, tracked in
 * pendingInput, so the source and inflater stay aligned. close ends the inflater and closes the
 * source only on its first call; timeout delegates to the source.
 */
package unnamed;

import okio.SegmentPool;
import okio.Timeout;
import okio.BufferedSource;
import okio.Segment;
import okio.Buffer;
import okio.Source;
import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class InflaterSource implements Source {
    // Bytes handed to the inflater that have not yet been skipped in the source.
    public int pendingInput;
    public boolean closed;
    public final BufferedSource source;
    public final Inflater inflater;

    public InflaterSource(BufferedSource source, Inflater inflater) {
        this.source = source;
        this.inflater = inflater;
    }

    @Override
    public final long read(Buffer sink, long byteCount) {
        try {
            sink.getClass();
            // A negative byteCount throws IllegalArgumentException and a closed source
            // IllegalStateException.
            while (byteCount >= 0L) {
                // The loop repeats until output is produced, the stream ends, or the source runs
                // dry.
                if (!closed) {
                    BufferedSource source = this.source;
                    Inflater inflater = this.inflater;
                    long inflatedCount;
                    if (byteCount != 0L) {
                        try {
                            Segment tail = sink.writableSegment$okio(1);
                            // Caps the read at the free space in the tail segment. For example,
                            // with limit 8000 and byteCount 1000, at most 192 bytes are inflated.
                            int toRead = (int) Math.min(byteCount, 8192 - tail.limit);
                            // New input is set only once the inflater has drained its previous
                            // input, since setInput replaces any bytes it still holds.
                            if (inflater.needsInput() && !source.exhausted()) {
                                Segment head = source.getBuffer().head;
                                head.getClass();
                                int limit = head.limit;
                                int pos = head.pos;
                                // The whole head segment is offered, and pendingInput records its
                                // size.
                                int remaining = this.pendingInput = limit - pos;
                                inflater.setInput(head.data, pos, remaining);
                            }
                            int inflated = inflater.inflate(tail.data, tail.limit, toRead);
                            int pending = this.pendingInput;
                            if (pending != 0) {
                                // Consumed input is what was offered minus what the inflater still
                                // holds. With 100 pending and 30 remaining, 70 bytes are skipped
                                // and 30 stay pending.
                                int consumed = pending - inflater.getRemaining();
                                this.pendingInput -= consumed;
                                source.skip(consumed);
                            }
                            if (inflated > 0) {
                                tail.limit += inflated;
                                long size = sink.size();
                                inflatedCount = inflated;
                                sink.setSize$okio(size + inflatedCount);
                            } else {
                                // writableSegment may have appended an empty segment. If nothing
                                // was inflated, it is unlinked and recycled so the sink holds no
                                // empty segment.
                                if (tail.pos == tail.limit) {
                                    sink.head = tail.pop();
                                    SegmentPool.recycle(tail);
                                }
                                inflatedCount = 0L;
                            }
                        } catch (DataFormatException e) {
                            throw new IOException(e);
                        }
                    } else {
                        inflatedCount = 0L;
                    }
                    if (inflatedCount > 0L) {
                        return inflatedCount;
                    }
                    // Zero output without a finished stream means more input is needed. The loop
                    // asks again unless the source is exhausted, which raises EOFException.
                    if (!inflater.finished() && !inflater.needsDictionary()) {
                        if (source.exhausted()) {
                            throw new EOFException("source exhausted prematurely");
                        }
                        continue;
                    }
                    // A finished stream, or one that needs a dictionary, reports end of data as
                    // -1.
                    return -1L;
                }
                throw new IllegalStateException("closed");
            }
            throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        } catch (Throwable thrown) {
            // Propagates the original exception, checked or not, without wrapping it.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void close() throws IOException {
        if (closed) {
            return;
        }
        // The early return above keeps end from being called twice on repeated close.
        inflater.end();
        closed = true;
        source.close();
    }

    @Override
    public final Timeout timeout() {
        return source.timeout();
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
