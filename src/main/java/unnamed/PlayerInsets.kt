package unnamed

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
}
