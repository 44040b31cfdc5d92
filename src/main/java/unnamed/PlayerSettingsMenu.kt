package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import com.velsaren.R
import kotlinx.coroutines.flow.MutableStateFlow

/** A chosen video quality: height in pixels (0 = auto), who chose it (1 = campaign, 2 = user), and a revision. */
data class VideoQuality(val height: Int, val origin: Int, val revision: Int)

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

/** The quality button of the player controls and its menu: Auto or one of the stream's heights. */
@Composable
fun PlayerSettingsMenu(player: Player?, state: PlayerControlsState) {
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
    // The stored height is kept only if it is 0 (auto) or one of the stream's heights.
    val selected = if (quality.height == 0 || quality.height in heights.value) quality.height else 0
    LaunchedEffect(player, selected) { player?.let { applyQuality(it, selected) } }
    val autoLabel = stringResource(R.string.player_quality_auto)
    val label = if (quality.height != 0) "${quality.height}P" else autoLabel
    val description = stringResource(R.string.player_quality) + " " + label
    Box(
        modifier = Modifier
            .size(44.dp)
            .clickable(enabled = player != null && heights.value.isNotEmpty(), role = Role.Button) {
                state.openSettingsMenu(SettingsMenu.Quality)
            }
            .semantics { contentDescription = description }
            .testTag("e2e_player_quality"),
        contentAlignment = Alignment.Center,
    ) {
        SpeedLabel(label)
    }
    if (player != null) {
        SpeedSettingsSheet(
            visible = state.activeSettingsMenu == SettingsMenu.Quality,
            onDismissRequest = state::dismissSettingsMenu,
            speeds = (listOf(0) + heights.value).map { it.toFloat() },
            selectedSpeed = selected,
            speedLabel = { if (it == 0f) autoLabel else "${it.toInt()}P" },
            speedDescription = { if (it == 0f) autoLabel else "${it.toInt()}P" },
            onSpeedSelected = { VideoQualitySettings.select(it.toInt()) },
        )
    }
}
