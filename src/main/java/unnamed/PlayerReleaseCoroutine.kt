package unnamed

import kotlin.Unit
import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Waits 20 seconds and pauses the player if playback is still stalled and the session is not active.
fun stallWatchdogTask(
    enabled: Boolean,
    controller: PlayerController,
    player: ExoPlayer,
    session: PlaybackSession,
    queue: PlaybackQueue,
    item: MediaEntry,
    index: Int,
    handler: StallHandler,
    onTimeout: State<() -> Unit>
): suspend CoroutineScope.() -> Unit = watchdog@{
    // Returns at once when disabled, or when the player is attached and the session is active.
    if (!enabled || controller.isAttached(player) && session.isActive()) {
        return@watchdog
    }
    delay(20000L)
    // Rechecked after the delay, since stall, attachment and session may change during the 20
    // seconds.
    if (isPlaybackStalled(player, queue, item, index) && (!controller.isAttached(player) || !session.isActive())) {
        handler.onStall()
        session.setStalled(true)
        player.playWhenReady = false
        onTimeout.value()
    }
}
