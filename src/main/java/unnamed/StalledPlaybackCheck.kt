package unnamed

import kotlin.Unit
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Pauses the player if it is still buffering the same item 20 seconds later.
class StalledPlaybackCheck(
    private val enabled: Boolean,
    private val player: ExoPlayer?,
    private val expectedState: Int,
    private val tracker: PlaybackTracker,
    private val expectedIndex: Int,
    private val sessionHandler: PlayerCallback,
    private val holder: FeedViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val expected: ExoPlayer? = player

        // 2 is ExoPlayer's buffering state; no check is started otherwise.
        if (!enabled || expected == null || expectedState != 2) return
        delay(20_000L)
        if (tracker.currentIndex() != expectedIndex) return
        // Identity check: a replaced player instance is left alone.
        if (sessionHandler.currentPlayer() !== expected || expected.playbackState != 2) return
        // Pauses unless the player is pinned and the handler still wants buffering.
        if (!holder.resolver.cacheKey.isPinned(expected) || !sessionHandler.shouldKeepBuffering()) {
            sessionHandler.setStalled(true)
            expected.playWhenReady = false
        }
    }
}
