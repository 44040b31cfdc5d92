package unnamed

import androidx.compose.animation.core.Animatable
import androidx.media3.common.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * What PlaybackProgressTask follows and drives (no file holds it): a player's play state and position,
 * and the progress animation (0 paused, 1 playing, or the position's share of the duration).
 */
class PlaybackHost(@JvmField val player: Player, @JvmField val controller: ProgressController) {
    val playing: Boolean get() = player.isPlaying
    @JvmField val position = PositionReader(player)
    fun duration(): Float = player.duration.coerceAtLeast(1L).toFloat()
    fun play() = player.play()
    fun pause() = player.pause()
}

class ProgressController(scope: CoroutineScope) {
    @JvmField val progress = ProgressAnimation(scope)
}

/** An animated value that runs to each target it is given. */
class ProgressAnimation(private val scope: CoroutineScope) {
    @JvmField val value = Animatable(0f)
    fun setTarget(target: Float) {
        scope.launch { value.animateTo(target) }
    }
    fun isRunning(): Boolean = value.isRunning
}

class PositionReader(private val player: Player) {
    fun read(): Float = player.currentPosition.toFloat()
}
