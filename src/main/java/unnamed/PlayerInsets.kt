package unnamed

import androidx.compose.ui.unit.IntRect
import kotlin.math.roundToInt

/**
 * How the player lays its video out: the video's aspect ratio, whether window insets are ignored or
 * applied, the four inset sizes in pixels (the larger of the system bars and the display cutout) and an
 * extra offset. EpisodePlayerContent calls it FloatWindowInsets, MiscUtils.kt ImageSource; MiscUtils.rememberWindowInsets makes it.
 */
class PlayerInsets(
    @JvmField val aspectRatio: Float?,
    @JvmField val insetsDisabled: Boolean,
    @JvmField val insetsEnabled: Boolean,
    @JvmField val insetTop: Int,
    @JvmField val insetBottom: Int,
    @JvmField val insetLeft: Int,
    @JvmField val insetRight: Int,
    @JvmField val offset: Int,
) {
    /** A landscape video (wider than tall); MiscUtils.PosterImage then shows the poster art over it. */
    val isWide: Boolean get() = aspectRatio != null && aspectRatio > 1f

    /** The blurred backdrop fills the space the video leaves, except in the landscape full-screen layout. */
    val showBlurredBackground: Boolean get() = !insetsDisabled

    /**
     * Where the video goes in a view of [width] x [height] pixels: the largest rectangle of the aspect ratio
     * (16:9 when unknown) that fits inside the insets, centred there and moved down by [offset].
     */
    fun computeBounds(width: Int, height: Int): IntRect {
        val availableWidth = (width - insetLeft - insetRight).coerceAtLeast(0)
        val availableHeight = (height - insetTop - insetBottom - offset).coerceAtLeast(0)
        if (availableWidth == 0 || availableHeight == 0) return IntRect(0, 0, 0, 0)
        val ratio = aspectRatio?.takeIf { it > 0f } ?: (16f / 9f)
        var videoWidth = availableWidth
        var videoHeight = (availableWidth / ratio).roundToInt()
        if (videoHeight > availableHeight) {
            videoHeight = availableHeight
            videoWidth = (availableHeight * ratio).roundToInt()
        }
        val left = insetLeft + (availableWidth - videoWidth) / 2
        val top = insetTop + offset + (availableHeight - videoHeight) / 2
        return IntRect(left, top, left + videoWidth, top + videoHeight)
    }
}
