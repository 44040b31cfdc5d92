package unnamed;

public interface SampleStream {
    /**
     * Implementations must supply every method except F(), which returns 0 unless overridden.
     */
    default int F() {
        return 0;
    }

    boolean isReady();

    void maybeThrowError();

    int readData(ye5 holder, DecoderInputBuffer buffer, int flags);

    int skipData(long positionUs);
}
