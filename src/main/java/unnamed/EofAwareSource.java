/*
 * Wraps a StreamCodec source so that reaching end of stream is remembered. After the wrapped read
 * first returns -1, release is called and exhausted is set before any later read, so later reads
 * return -1 without touching the wrapped source. Closing releases only when the end was not
 * reached, so these two methods together call release at most once.
 */
package unnamed;

public final class EofAwareSource extends SourceWrapper {
    public boolean exhausted;

    @Override
    public final long read(DataBuffer sink, long byteCount) {
        sink.getClass();
        if (byteCount >= 0L) {
            if (!closed) {
                if (this.exhausted) {
                    return -1L;
                }
                long read = super.read(sink, byteCount);
                if (read == -1L) {
                    this.exhausted = true;
                    release();
                    return -1L;
                }
                return read;
            }
            ErrorLog.illegalState("closed");
            return 0L;
        }
        // A negative count is reported before the closed check, so even a closed source gives the
        // argument error for it.
        ErrorLog.illegalArgument(StringUtils.concat(byteCount, "byteCount < 0: "));
        return 0L;
    }

    @Override
    public final void close() {
        if (closed) {
            return;
        }
        if (!exhausted) {
            release();
        }
        closed = true;
    }

    public EofAwareSource(StreamCodec codec) {
        super(codec);
    }
}
