package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Spacing of the app's screens, in dp (the decompiled screens pass these floats where Compose takes Dp). */
object Dimens {
    /** Padding between the screen edges and the content. */
    @JvmField val horizontalPadding = 16f
    @JvmField val spacingSmall = 8f
    @JvmField val spacingMedium = 12f
    /** Gap between sections; also the horizontal padding of chips. */
    @JvmField val spacingLarge = 16f
    /** Vertical padding of chips. */
    @JvmField val verticalPadding = 6f
    /** Height of a list row placeholder and of a chip. */
    @JvmField val rowHeight = 56f
    @JvmField val chipHeight = 32f
    /** Height of the small chips (ComposeHelpers.SecondaryChip). */
    @JvmField val compactChipHeight = 28f
    /** Height of a top bar. */
    @JvmField val barHeight = 56f
    /** Corner of cards and grid items. */
    @JvmField val cornerShape: Shape = RoundedCornerShape(12.dp)
    /** The app's shape set (images and players of star posts). */
    @JvmField val shapes = Shapes()
}
