/*
 * Unseekable seek map of a given duration that also reports constant SeekInfo values: data end -1,
 * position 0 for any input and a fixed buffer size.
 */
package unnamed;

import androidx.media3.extractor.SeekMap;

public final class UnseekableSeekMap extends SeekMap.Unseekable implements SeekInfo {
    @Override
    public final long getDataEndPosition() {
        return -1L;
    }

    @Override
    public final long getPositionUs(long position) {
        return 0L;
    }

    @Override
    public final int getBufferSize() {
        return -2147483647;
    }

    public UnseekableSeekMap(long duration) {
        super(duration);
    }
}
