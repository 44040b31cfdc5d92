package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import kotlinx.coroutines.flow.MutableStateFlow

/** A chosen video quality: height in pixels (0 = auto), who chose it (1 = campaign, 2 = user), and a revision. */
data class VideoQuality(val height: Int, val origin: Int, @JvmField val revision: Int) {
    /** The user's choice of [height] after the quality of [revision] (ScreenCallback's default case). */
    constructor(height: Int, revision: Int) : this(height, 2, revision + 1)
}

/** The video quality for this run of the app, kept in memory only. */
object VideoQualitySettings {
    @JvmField @Volatile var userSelected = false
    @JvmField val state = MutableStateFlow(VideoQuality(0, 0, 0))

    fun select(height: Int) {
        userSelected = true
        state.value = VideoQuality(height, 2, state.value.revision + 1)
    }
}

/** Heights of the supported video tracks of the current item, ascending. */
fun videoHeights(tracks: Tracks): List<Int> =
    tracks.groups.filter { it.type == C.TRACK_TYPE_VIDEO }
        .flatMap { group -> (0 until group.length).filter(group::isTrackSupported).map { group.getTrackFormat(it).height } }
        .filter { it > 0 }.distinct().sorted()

/** Limits the player's video to the given height; 0 lets adaptive selection choose freely. */
fun applyQuality(player: Player, height: Int) {
    val builder = player.trackSelectionParameters.buildUpon()
    if (height == 0) {
        builder.clearVideoSizeConstraints().setMinVideoSize(0, 0)
    } else {
        builder.setMaxVideoSize(Int.MAX_VALUE, height).setMinVideoSize(0, height)
    }
    player.trackSelectionParameters = builder.build()
}

/**
 * Applies the chosen quality to the player (QualityMenu shows the button and the sheet): the stored
 * height is kept only if it is 0 (auto) or one of the stream's heights, re-checked as tracks arrive.
 */
@Composable
fun ApplyQualityEffect(player: Player?) {
    val heights = remember(player) { mutableStateOf(player?.let { videoHeights(it.currentTracks) }.orEmpty()) }
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onTracksChanged(tracks: Tracks) {
                heights.value = videoHeights(tracks)
            }
        }
        player?.addListener(listener)
        onDispose { player?.removeListener(listener) }
    }
    val quality by VideoQualitySettings.state.collectAsState()
    val selected = if (quality.height == 0 || quality.height in heights.value) quality.height else 0
    LaunchedEffect(player, selected) { player?.let { applyQuality(it, selected) } }
}
