@file:JvmName("MultiCaseParts")
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE")

package unnamed

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.TabPosition
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.velsaren.R
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref

// What MultiCaseComposable names and no file holds: the lambdas of its kinds 0, 5, 12 and the default kind, the
// composables its restart kinds (1-4, 10, 11) replay, which are in no file and which nothing in the tree shows (each
// lays out its slots in the plainest form), and the calls Java can't name (Box content, Dp, Constraints, Density,
// TabPosition's internal constructor, ScrollingLogic's mangled members).

/** Kind 0: the box's content in its scope, then the end of the box node. */
fun invokeContent(changed: Int, content: Function3<*, *, *, *>, composer: Composer, endNode: Boolean) {
    (content as (BoxScope, Composer, Int) -> Unit)(BoxScopeInstance, composer, changed or 6)
    if (endNode) composer.endNode()
}

/** Kind 0: the box's measured size goes to its state. */
class StateSetterLambda(private val state: MutableState<Any?>, private val kind: Int) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        state.value = size
    }
}

/** Kind 5: the menu item's navigation: the menu closes, then the route opens. */
class NavigateReference(navController: NavController, private val expanded: MutableState<Boolean>) :
    FunctionReferenceImpl(1, navController, NavController::class.java, "navigate", "navigate(Ljava/lang/String;)V", 0), (String) -> Any? {
    override fun invoke(route: String): Any? {
        expanded.value = false
        (boundReceiver as NavController).navigate(route)
        return Unit
    }
}

/** The default kind: the update button installs the offered release. */
class UpdateActionLambda(private val flow: UpdateFlow, private val context: Context, private val release: DownloadConfig, private val kind: Int) : () -> Unit {
    override fun invoke() {
        flow.install()
    }
}

/** The default kind's icon. */
@JvmField
val DEFAULT_ICON: @Composable () -> Unit = { Icon(Icons.Filled.Refresh, contentDescription = null) }

/** Kind 1 replays it: a header above the content. */
@Composable
fun layoutContent(header: Function3<*, *, *, *>, modifier: Modifier, content: Function3<*, *, *, *>) {
    Column(modifier) {
        Box(content = header as @Composable BoxScope.() -> Unit)
        Box(content = content as @Composable BoxScope.() -> Unit)
    }
}

/** Kind 2 replays it: the content with its confirm and cancel actions. */
@Composable
fun callbackContent(onConfirm: () -> Unit, onCancel: () -> Unit, content: @Composable () -> Unit) {
    Column {
        content()
        Row {
            TextButton(onClick = onCancel) { Text(stringResource(R.string.common_cancel)) }
            TextButton(onClick = onConfirm) { Text(stringResource(R.string.common_confirm)) }
        }
    }
}

/** Kind 3 replays it: the image under the content. */
@Composable
fun screenContent(modifier: Modifier, request: ImageRequest, content: Function3<*, *, *, *>) {
    Box(modifier) {
        AsyncImage(request, null, Modifier.matchParentSize(), contentScale = ContentScale.Crop)
        (content as @Composable BoxScope.() -> Unit)()
    }
}

/** Kind 4 replays it: a row that runs its action when tapped. */
@Composable
fun preferenceRow(store: ContentCacheStore, title: String, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp)) { Text(title) }
}

/** Kind 10 replays it: the content inside the padding, then the outer part given the padding. */
@Composable
fun contentHost(content: @Composable () -> Unit, outer: Function3<*, *, *, *>, padding: PaddingValues) {
    Column {
        Box(Modifier.padding(padding)) { content() }
        (outer as @Composable (PaddingValues) -> Unit)(padding)
    }
}

/** Kind 11 replays it: the text as a field that runs its action when tapped. */
@Composable
fun inputField(modifier: Modifier, text: String, onClick: () -> Unit) {
    Text(text, modifier.clickable(onClick = onClick).padding(12.dp))
}

/** Kind 7: a progress indicator of the given size in dp. */
fun progressIndicator(size: Float, changed: Int, defaults: Int, composer: Composer, modifier: Modifier?) =
    composer.compose { CircularProgressIndicator((modifier ?: Modifier).size(size.dp)) }

// Kind 9 (ScrollingLogic's scroll step): the logic's mangled members; its private performScroll (the nested pre- and
// post-scroll around the raw scroll) has no public form, so the public performRawScroll scrolls without nested scroll.
fun toOffset(logic: ScrollingLogic, delta: Float): Long = with(logic) { delta.toOffset().packedValue }
fun toFloat(logic: ScrollingLogic, offset: Long): Float = with(logic) { androidx.compose.ui.geometry.Offset(offset).toFloat() }
fun performRawScroll(logic: ScrollingLogic, offset: Long): Long = logic.performRawScroll(androidx.compose.ui.geometry.Offset(offset)).packedValue

// Kind 12 (material3's TabRow measure): Constraints, Dp and Density members, and TabPosition's internal constructor.
fun maxWidth(constraints: Any): Int = (constraints as Constraints).maxWidth
fun measureFixed(measurable: Measurable, minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Placeable =
    measurable.measure(Constraints(minWidth, maxWidth, minHeight, maxHeight))
fun toDp(density: Density, px: Int): Float = with(density) { px.toDp().value }
fun dp(value: Float): Dp? = Dp(value)
fun tabPosition(left: Float, width: Float, contentWidth: Float): TabPosition = TabPosition(left.dp, width.dp, contentWidth.dp)

/** The inset of a tab's indicator on each side (Tab.kt's text padding). */
object TabDefaults {
    @JvmField
    val INDICATOR_INSET = 16f
}

/** TabRow's slot ids (material3's own enum is package-private). */
enum class TabSlots { Tabs, Divider, Indicator }

/** Kind 12: places the tabs side by side, the divider at the bottom and the indicator over the row. */
class TabPlacementBlock(
    private val placeables: List<*>,
    private val scope: SubcomposeMeasureScope,
    private val divider: Function2<*, *, *>,
    private val tabWidth: Ref.IntRef,
    private val constraints: Any,
    private val tabRowHeight: Int,
    private val indicator: Function3<*, *, *, *>,
    private val tabPositions: List<TabPosition>,
    private val tabRowWidth: Int,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placement: Placeable.PlacementScope) = with(placement) {
        placeables.forEachIndexed { index, placeable -> (placeable as Placeable).placeRelative(index * tabWidth.element, 0) }
        scope.subcompose(TabSlots.Divider, divider as @Composable () -> Unit).forEach {
            val placeable = it.measure((constraints as Constraints).copy(minHeight = 0))
            placeable.placeRelative(0, tabRowHeight - placeable.height)
        }
        scope.subcompose(TabSlots.Indicator) { (indicator as @Composable (List<TabPosition>) -> Unit)(tabPositions) }.forEach {
            it.measure(Constraints.fixed(tabRowWidth, tabRowHeight)).placeRelative(0, 0)
        }
    }
}
