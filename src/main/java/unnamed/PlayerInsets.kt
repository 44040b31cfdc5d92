@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(InternalComposeApi::class)

package unnamed

import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.IntRect
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * How the player lays its video out: the video's aspect ratio, whether window insets are ignored or
 * applied, the four inset sizes in pixels (the larger of the system bars and the display cutout) and an
 * extra offset. EpisodePlayerContent calls it FloatWindowInsets, MiscUtils.kt ImageSource.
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

/**
 * The member of MiscUtils.kt (an R8 bag of helpers that is left out) that the player calls, moved here so
 * that it builds.
 */
abstract class MiscUtils {
    companion object {
        /**
         * Builds an [PlayerInsets] whose insets are taken from the window insets when
         * [verticalAlignment] is set and [bottomAlignment] is not. Bits 2, 4 and 8 of [mask]
         * select the defaults for the last three values.
         */
        @JvmStatic
        fun rememberWindowInsets(
            horizontalAlignment: Float?,
            bottomAlignment: Boolean,
            verticalAlignment: Boolean,
            default: Int,
            jf: Composer,
            mask: Int,
        ): PlayerInsets {
            // A set mask bit replaces the passed value with its default: false for the two flags
            // and 0 for the offset.
            val ignoreInsets = if ((mask and 2) != 0) false else bottomAlignment
            val applyInsets = if ((mask and 4) != 0) false else verticalAlignment
            val offset = if ((mask and 8) != 0) 0 else default
            jf.consume(LocalDensity)
            jf.consume(LocalLayoutDirection)
            val primaryInsets = WindowInsetsHolder.getOrCreateFor(jf.consume(LocalView)).systemBars
            val secondaryInsets = WindowInsetsHolder.getOrCreateFor(jf.consume(LocalView)).displayCutout
            // Insets apply only when verticalAlignment is set and bottomAlignment is not;
            // otherwise all four sides are 0.
            val useInsets = applyInsets && !ignoreInsets

            return PlayerInsets(
                horizontalAlignment,
                ignoreInsets,
                applyInsets,
                if (useInsets) max(primaryInsets.insets.top, secondaryInsets.insets.top) else 0,
                if (useInsets) max(primaryInsets.insets.bottom, secondaryInsets.insets.bottom) else 0,
                if (useInsets) max(primaryInsets.insets.left, secondaryInsets.insets.left) else 0,
                if (useInsets) max(primaryInsets.insets.right, secondaryInsets.insets.right) else 0,
                offset,
            )
        }
    }
}
