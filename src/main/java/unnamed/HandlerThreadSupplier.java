package unnamed;

import android.os.HandlerThread;

public final class HandlerThreadSupplier implements al4 {
    // 0 selects the async adapter thread, any other value the queueing thread.
    public final int variant;
    public final int trackType;

    public HandlerThreadSupplier(int trackType, int variant) {
        this.variant = variant;
        this.trackType = trackType;
    }

    @Override
    public final Object get() {
        // Each call returns a new HandlerThread that has not been started. Its name includes the
        // track type.
        return this.variant != 0
            ? new HandlerThread(mj.c(this.trackType, "ExoPlayer:MediaCodecQueueingThread:"))
            : new HandlerThread(mj.c(this.trackType, "ExoPlayer:MediaCodecAsyncAdapter:"));
    }
}
