package unnamed

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * The position poll of a feed item's player (the effect PlayerFeedItemContent launches; in the first commit it
 * is variant 2 of BufferingIndicatorTask, which is left out): while the item is current, its playing state is
 * taken once, then its position and duration every 250 ms, through the feed's position cache; each poll offers
 * the feed its progress (FeedViewModel.reportProgress sends it at most every 15 s while the item plays).
 */
class PositionPollingEffect(
    private val active: Boolean,
    private val player: ExoPlayer?,
    private val host: FeedViewModel,
    private val indicator: MutableState<Boolean>,
    private val position: MutableLongState,
    private val duration: MutableLongState,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (active) indicator.value = player != null && player.isPlaying
        while (active && player != null) {
            val positions = host.resolver.timeline
            position.longValue = positions.positionOf(player)
            duration.longValue = positions.durationOf(player)
            host.reportProgress(false)
            delay(250L)
        }
    }
}
