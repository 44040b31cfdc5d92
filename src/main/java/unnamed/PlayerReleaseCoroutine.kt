package unnamed

import kotlin.Unit
import androidx.compose.runtime.State
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Waits 20 seconds and pauses the player if playback is still stalled and the session is not active.
fun stallWatchdogTask(
    enabled: Boolean,
    controller: PositionCache,
    player: ExoPlayer,
    session: PlayerCallback,
    queue: ListSnapshot,
    item: DownloadItem,
    index: Int,
    handler: () -> Unit,
    onTimeout: State<() -> Unit>
): suspend CoroutineScope.() -> Unit = watchdog@{
    // Returns at once when disabled, or when the player is attached and the session is active.
    if (!enabled || controller.isBound(player) && session.isPlaying()) {
        return@watchdog
    }
    delay(20000L)
    // Rechecked after the delay, since stall, attachment and session may change during the 20
    // seconds.
    if (isPlaybackStalled(player, queue, item, index) && (!controller.isBound(player) || !session.isPlaying())) {
        handler()
        session.setFlag(true)
        player.playWhenReady = false
        onTimeout.value()
    }
}

/** Still buffering the same episode at the same place in the list. */
fun isPlaybackStalled(player: ExoPlayer, queue: ListSnapshot, item: DownloadItem, index: Int): Boolean =
    player.playbackState == Player.STATE_BUFFERING && queue.currentIndex == index &&
        queue.episodes.getOrNull(index)?.id == item.id
