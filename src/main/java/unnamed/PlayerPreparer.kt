/*
 * Prepares the player for one track: builds a loader from the track, player and media item, then
 * asks the controller to load the source with the play-when-ready and start-position settings. The
 * callback gets the player only when that load returns true.
 */
package unnamed

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer

class PlayerPreparer(
    private val repository: PreloadController,
    private val trackIndex: Int,
    private val track: Track,
    private val player: ExoPlayer,
    private val renderer: MediaItem,
    private val playWhenReady: Boolean,
    private val startPosition: Int,
    private val callback: PlayerCallback,
    private val scope: PlayerAnalyticsTracker,
) {
    suspend fun run() {
        val loader = PlayerFactory(trackIndex, 3, scope, player, renderer, track)
        val ready = repository.loadSourceAsync(trackIndex, track, player, renderer, playWhenReady, startPosition, loader)
        if (ready) {
            callback.onReady(player)
        }
    }
}
