package unnamed

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

// R8 lambda classes and app composables that the first-commit ContentLambdas names and no file holds.

/** Places [placeable] back by [padding] px on the x axis ([horizontal] 1) or the y axis (0): ContentLambdas kinds 0 and 1. */
class PlacementBlock(private val padding: Int, private val horizontal: Int, private val placeable: Placeable) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) = with(scope) {
        if (horizontal == 1) placeable.place(-padding, 0) else placeable.place(0, -padding)
    }
}

/** Places [placeable] at the origin (ContentLambdas kind 2). */
class PlaceableBlock(private val placeable: Placeable, private val kind: Int) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) = with(scope) { placeable.place(0, 0) }
}

/** Kind 22: the works header's semantics (a heading); any other kind (5: the rulers block of ContentLambdas kind 2) does nothing. */
class IntBlock(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(receiver: Any?) {
        if (kind == 22) (receiver as SemanticsPropertyReceiver).heading()
    }
}

/** The invite page's list title and empty text (ContentLambdas kinds 27 and 28). */
object ItemTitles {
    @JvmStatic
    fun SectionTitle(text: String, composer: Composer, changed: Int) = composer.compose { Text(text, style = MaterialTheme.typography.titleMedium) }

    @JvmStatic
    fun EmptyHint(text: String, composer: Composer, changed: Int) = composer.compose { Text(text) }
}
