package unnamed;

import androidx.media3.extractor.SeekMap;

/**
 * An MP3 seek map that also maps byte positions to times (Media3's own interface for this is
 * package-private): the end of the audio data, the time at a position and the average bitrate.
 */
public interface SeekInfo extends SeekMap {
    long getDataEndPosition();

    long getPositionUs(long position);

    int getBufferSize();
}
