@file:JvmName("ScreenParts")

package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

// App composables that the first-commit ScreenRenderer and ComposeLambda4 call and no first-commit file holds:
// the loading spinner, the app mark, skeleton lines and the avatar skeleton, and the three content lambdas of
// ScreenRenderer's skeletons. Their calls keep the first commit's argument order.

/** The loading spinner; defaults bit 0 leaves out [modifier], bit 1 leaves [size] to the indicator's own. */
fun Spinner(size: Float, changed: Int, defaults: Int, composer: Composer, modifier: Modifier?) = composer.compose {
    val base = if (defaults and 1 != 0) Modifier else modifier ?: Modifier
    CircularProgressIndicator(if (defaults and 2 != 0) base else base.size(size.dp))
}

/** The app mark of [size] dp (the splash shows it over the lockup). */
fun AppMark(size: Float, changed: Int, defaults: Int, composer: Composer, modifier: Modifier?) = composer.compose {
    Box((modifier ?: Modifier).size(size.dp)) { PlayerLogo(size.dp) }
}

/** Skeleton standing in for [lines] lines of text in [style]. */
@Composable
fun skeletonLine(modifier: Modifier, style: TextStyle? = null, lines: Int = 1) {
    repeat(lines.coerceAtLeast(1)) { SkeletonText(modifier, style ?: LocalTextStyle.current) }
}

/** A round avatar of [size] dp holding [content]. */
@Composable
fun avatar(size: Float, modifier: Modifier? = null, content: @Composable BoxScope.() -> Unit) {
    Box((modifier ?: Modifier).size(size.dp).clip(CircleShape), content = content)
}

/** The avatar skeleton's content: a skeleton filling it. */
@JvmField
val avatarSkeleton: @Composable BoxScope.() -> Unit = { SkeletonBox(Modifier.fillMaxSize(), CircleShape as Shape) }

/** What the pill skeleton of the star header covers: the size of its follow button. */
@JvmField
val followButtonSpace: @Composable () -> Unit = { Spacer(Modifier.size(88.dp, 32.dp)) }

/** A card skeleton's content: one line of text. */
@JvmField
val cardSkeleton: @Composable ColumnScope.() -> Unit = { SkeletonText(Modifier.fillMaxWidth()) }

/** A value and its label as ContentSwitch kind 2 passes them (no first-commit file holds this class or calls kind 2). */
class LabelColors(@JvmField val episodeNumber: Any?, @JvmField val label: Any?)

/** The label's style; nothing in the tree names its values. */
enum class LabelStyle { Default }

/** A value over its label, centered in [modifier] (ContentSwitch kind 2 gives each an equal share of a row). */
fun renderEpisodeNumberLabel(value: Any?, label: Any?, style: LabelStyle, modifier: Modifier, selected: Boolean, icon: Any?, compact: Boolean,
                             onClick: Any?, composer: Composer, changed: Int, defaults: Int) = composer.compose {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(value?.toString() ?: "", style = MaterialTheme.typography.titleMedium)
        Text(label?.toString() ?: "", style = MaterialTheme.typography.bodySmall)
    }
}
