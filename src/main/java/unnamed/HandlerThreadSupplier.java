/*
 * Supplies a new, unstarted Android HandlerThread on each get call, named for its MediaCodec role
 * with the track type appended.
 */
package unnamed;

import com.google.common.base.Supplier;
import android.os.HandlerThread;

public final class HandlerThreadSupplier implements Supplier {
    // 0 selects the async adapter thread, any other value the queueing thread.
    public final int variant;
    public final int trackType;

    public HandlerThreadSupplier(int trackType, int variant) {
        this.variant = variant;
        this.trackType = trackType;
    }

    @Override
    public final Object get() {
        // Example: trackType 2 with variant 1 gives ExoPlayer:MediaCodecQueueingThread:2, and with
        // variant 0 gives ExoPlayer:MediaCodecAsyncAdapter:2.
        return this.variant != 0
            ? new HandlerThread("ExoPlayer:MediaCodecQueueingThread:" + this.trackType)
            : new HandlerThread("ExoPlayer:MediaCodecAsyncAdapter:" + this.trackType);
    }
}
