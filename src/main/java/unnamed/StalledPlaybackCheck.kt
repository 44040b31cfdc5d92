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
    private val tracker: FeedPagerState,
    private val expectedIndex: Int,
    private val sessionHandler: PlayerCallback,
    private val holder: FeedViewModel,
    completion: kotlin.coroutines.Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val expected: ExoPlayer? = player

        // 2 is ExoPlayer's buffering state; no check is started otherwise.
        if (!enabled || expected == null || expectedState != 2) return
        delay(20_000L)
        if (tracker.currentPage() != expectedIndex) return
        // Identity check: a replaced player instance is left alone.
        if (sessionHandler.attachedPlayer() !== expected || expected.playbackState != 2) return
        // Pauses unless the controls drive this player (it is bound to the timeline) and the slot's source is cached.
        if (!holder.resolver.timeline.isBound(expected) || !sessionHandler.isCached()) {
            sessionHandler.setFlag(true)
            expected.playWhenReady = false
        }
    }
}
