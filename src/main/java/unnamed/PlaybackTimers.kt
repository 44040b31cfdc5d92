package unnamed

import java.util.concurrent.atomic.AtomicLong

/**
 * Load timings of one playback source, written by its loader and taken once by the analytics
 * listener (PlaybackAnalyticsListener.recordLoadTimes): negative while unset.
 */
class PlaybackTimers {
    /** Reported as first_frame_ms. */
    @JvmField val firstFrameMs = AtomicLong(-1L)

    /** Reported as first_segment_ms. */
    @JvmField val firstSegmentMs = AtomicLong(-1L)
}
