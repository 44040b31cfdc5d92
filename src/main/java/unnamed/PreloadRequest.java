/*
 * Holds a URI with a position and length, an AtomicLong counter and a volatile IOException slot
 * that other threads can read without locking.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

public final class PreloadRequest {
    public final Uri uri;
    public final long position;
    public final long length;
    public final AtomicLong bytesCounter;
    public volatile IOException loadError;

    public PreloadRequest(long position, long length, Uri uri) {
        this.uri = uri;
        this.position = position;
        this.length = length;
        this.bytesCounter = new AtomicLong();
    }
}
