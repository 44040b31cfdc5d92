/*
 * Declares what a media sample source offers: readiness, an error check, reading into a
 * FormatHolder and DecoderInputBuffer under flags, and skipping by position.
 */
package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.FormatHolder;

public interface SampleStream {
    default int F() {
        return 0;
    }

    boolean isReady();

    void maybeThrowError();

    int readData(FormatHolder holder, DecoderInputBuffer buffer, int flags);

    int skipData(long positionUs);
}
