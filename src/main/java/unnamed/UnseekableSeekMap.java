package unnamed;

public final class UnseekableSeekMap extends SeekMapBase implements SeekInfo {
    @Override
    public final long getDurationUs() {
        return -1L;
    }

    @Override
    public final long getPositionUs(long position) {
        // Every position maps to 0, whatever value is passed in.
        return 0L;
    }

    @Override
    public final int getBufferSize() {
        // This is Integer.MIN_VALUE + 1.
        return -2147483647;
    }

    public UnseekableSeekMap(long duration) {
        super(duration);
    }
}
