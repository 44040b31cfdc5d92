package unnamed

import android.provider.Settings
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** The settings menus of the player controls. */
enum class SettingsMenu { Speed, Quality }

/** The speed the controls last applied, with the player it was applied to. */
class PlaybackSnapshot(@JvmField val player: Player?, @JvmField val parameters: PlaybackParameters)

/** State shared by the player controls: the open settings menu, the speed snapshot and the seek thumb. */
class PlayerControlsState {
    val playbackSnapshot = mutableStateOf(PlaybackSnapshot(null, PlaybackParameters.DEFAULT))
    var activeSettingsMenu by mutableStateOf<SettingsMenu?>(null)
        private set
    /** The seek thumb shows from the first committed seek on. */
    val thumbVisible = mutableStateOf(false)

    fun openSettingsMenu(menu: SettingsMenu) {
        activeSettingsMenu = menu
    }

    fun dismissSettingsMenu() {
        activeSettingsMenu = null
    }

    fun onSeekCommitted() {
        thumbVisible.value = true
    }

    private val prepared = mutableStateOf(false)
    /** Whether the player these controls drive has loaded its item (the feed shows its video from then on). */
    fun isPrepared(): Boolean = prepared.value
    fun setPrepared(value: Boolean) { prepared.value = value }
}

/** Polls the player's position and duration while track() runs. */
class PositionTracker(private val player: Player, private val scope: CoroutineScope) {
    val position: MutableLongState = mutableLongStateOf(0L)
    val duration: MutableLongState = mutableLongStateOf(0L)

    suspend fun track() {
        while (scope.isActive) {
            position.longValue = player.currentPosition
            duration.longValue = player.duration
            delay(if (player.isPlaying) 250L else 500L)
        }
    }
}

/** Quick, decelerating easing for small control animations. */
val MotionEasing: Easing = CubicBezierEasing(0.2f, 0f, 0f, 1f)

/** True when the system animator scale is 0 (animations turned off). */
@Composable
fun prefersReducedMotion(): Boolean {
    val resolver = LocalContext.current.contentResolver
    return Settings.Global.getFloat(resolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) == 0f
}

@Composable
fun PlayerMenuTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme(), content = content)
}

/** Smaller touch targets for the pill buttons laid over the video. */
class PlayerViewConfiguration(private val base: ViewConfiguration) : ViewConfiguration by base {
    override val minimumTouchTargetSize: DpSize get() = DpSize(32.dp, 32.dp)
}

/** A 2dp track with the played part filled and an 8dp thumb at the played position. */
@Composable
fun PlayerProgressIndicator(progress: Float, modifier: Modifier, thumbVisible: Boolean) {
    val fraction = progress.coerceIn(0f, 1f)
    BoxWithConstraints(modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
        Box(Modifier.fillMaxWidth().height(2.dp).background(Color.White.copy(alpha = 0.3f)))
        Box(Modifier.fillMaxWidth(fraction).height(2.dp).background(Color.White))
        if (thumbVisible) {
            Box(Modifier.offset(x = maxWidth * fraction - 4.dp).size(8.dp).background(Color.White, CircleShape))
        }
    }
}

/** Grey block standing in for content that is still loading. */
@Composable
fun SkeletonBox(modifier: Modifier, shape: Shape = RoundedCornerShape(4.dp)) {
    Box(modifier.background(Color.White.copy(alpha = 0.12f), shape))
}

/** A skeleton one text line high. */
@Composable
fun SkeletonText(modifier: Modifier = Modifier.width(48.dp), style: TextStyle = LocalTextStyle.current) {
    val height = with(LocalDensity.current) { style.lineHeight.takeIf { it.isSp }?.toDp() ?: style.fontSize.toDp() }
    SkeletonBox(modifier.height(height))
}

/** Pulses the alpha of the content, for skeletons. */
fun Modifier.shimmer(): Modifier = composed {
    val alpha by rememberInfiniteTransition(label = "shimmer").animateFloat(
        0.5f, 1f, infiniteRepeatable(tween(800), RepeatMode.Reverse), label = "shimmerAlpha",
    )
    graphicsLayer { this.alpha = alpha }
}

/** The app mark: a play triangle in a rounded square outline. */
@Composable
fun PlayerLogo(iconSize: Dp) {
    Canvas(Modifier.size(iconSize)) {
        val s = size.minDimension
        drawRoundRect(Color.White, cornerRadius = CornerRadius(s * 0.25f), style = Stroke(s * 0.08f))
        val path = Path().apply {
            moveTo(s * 0.38f, s * 0.28f)
            lineTo(s * 0.74f, s * 0.5f)
            lineTo(s * 0.38f, s * 0.72f)
            close()
        }
        drawPath(path, Color.White)
    }
}

private var pauseIcon: ImageVector? = null

/** Material's Filled.Pause (material-icons-extended is not a dependency). */
val Icons.Filled.Pause: ImageVector
    get() = pauseIcon ?: materialIcon(name = "Filled.Pause") {
        materialPath {
            moveTo(6.0f, 19.0f); horizontalLineToRelative(4.0f); lineTo(10.0f, 5.0f); lineTo(6.0f, 5.0f)
            verticalLineToRelative(14.0f); close()
            moveTo(14.0f, 5.0f); verticalLineToRelative(14.0f); horizontalLineToRelative(4.0f); lineTo(18.0f, 5.0f)
            horizontalLineToRelative(-4.0f); close()
        }
    }.also { pauseIcon = it }
