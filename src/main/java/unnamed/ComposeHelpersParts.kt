// The R8 lambda classes and small holders that ComposeHelpers.kt names and no file holds: the restart blocks and
// slot contents of its composables (images, chips), its effect and producer bodies, the focus-search pieces the
// copied one-dimensional focus search needs (the library's are private or package-private), the sharing
// configuration its copy of shareIn's setup returns.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_CLASS")
@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.focus.isEligibleForFocusSearch
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.BeyondBoundsLayout
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import coil.compose.AsyncImagePainter
import coil.compose.AsyncImageState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** What resolveChannelParams works out for sharing a flow: the extra buffer, its overflow, the context and the upstream. */
class ChannelParams(
    @JvmField val extraBufferCapacity: Int,
    @JvmField val onBufferOverflow: BufferOverflow,
    @JvmField val context: CoroutineContext,
    @JvmField val upstream: Flow<*>,
)

/**
 * The beyond-bounds block of generateAndSearchChildren: once the focus has moved elsewhere meanwhile, the search
 * stops (true); else the children around the focused child are searched again, and the layout is asked for more
 * items (null) until one is found or there is no more content.
 */
class SearchBeyondBoundsCallback(
    val activeNode: FocusTargetNode?,
    val node: FocusTargetNode,
    val focusedChild: FocusTargetNode,
    val direction: Int,
    val onFound: Function1<FocusTargetNode, Boolean>,
    val kind: Int,
) : (BeyondBoundsLayout.BeyondBoundsScope) -> Boolean? {
    override fun invoke(scope: BeyondBoundsLayout.BeyondBoundsScope): Boolean? {
        if (activeNode != BagBridge.requireOwner(node).focusOwner.activeFocusTargetNode) return true
        val found = searchAroundFocusedChild(node, focusedChild, direction, onFound)
        return if (found || !scope.hasMoreContent) found else null
    }
}

/** Focus order of two focus targets: by the placement order of their layout nodes, below their nearest common ancestor. */
object FocusOrder : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int {
        val a = first as FocusTargetNode
        val b = second as FocusTargetNode
        if (!a.isEligibleForFocusSearch || !b.isEligibleForFocusSearch) {
            if (a.isEligibleForFocusSearch) return -1
            if (b.isEligibleForFocusSearch) return 1
            return 0
        }
        val nodeA = a.requireLayoutNode()
        val nodeB = b.requireLayoutNode()
        if (nodeA == nodeB) return 0
        val pathA = pathFromRoot(nodeA)
        val pathB = pathFromRoot(nodeB)
        for (depth in 0..minOf(pathA.size - 1, pathB.size - 1)) {
            if (pathA[depth] != pathB[depth]) return pathA[depth].placeOrder.compareTo(pathB[depth].placeOrder)
        }
        throw IllegalStateException("Could not find a common ancestor between the two FocusModifiers.")
    }

    private fun pathFromRoot(layoutNode: LayoutNode): MutableVector<LayoutNode> {
        val path = MutableVector<LayoutNode>(arrayOfNulls(16), 0)
        var current: LayoutNode? = layoutNode
        while (current != null) {
            path.add(0, current)
            current = current.parent
        }
        return path
    }
}

/** The restart blocks of ComposeHelpers' composables: each runs the composable again with its arguments. */
class AsyncImageRestart(
    val source: AsyncImageState, val contentDescription: String?, val modifier: Modifier?, val onState: Function1<Any?, Any?>?,
    val alignment: Alignment?, val contentScale: ContentScale?, val changed: Int, val changed1: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        AsyncImage(source, contentDescription, modifier, onState, alignment, contentScale, composer, updateChangedFlags(changed or 1), updateChangedFlags(changed1))
}

class ImageContentRestart(
    val modifier: Modifier?, val painter: AsyncImagePainter, val contentDescription: String?, val alignment: Alignment?,
    val contentScale: ContentScale?, val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        AsyncImageContent(modifier, painter, contentDescription, alignment, contentScale, composer, updateChangedFlags(changed or 1))
}

class SizedBoxRestart(val size: Float, val modifier: Modifier?, val changed: Int, val defaults: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) = SizedCanvas(size, updateChangedFlags(changed or 1), defaults, composer, modifier)
}

/** PainterImage's restart block is the first commit's RenderCallback. */
fun ImageRestart(
    painter: Painter, contentDescription: String?, modifier: Modifier, alignment: Alignment?, contentScale: ContentScale?,
    alpha: Float, changed: Int, defaults: Int,
) = RenderCallback(painter, contentDescription, modifier, alignment, contentScale, alpha, changed, defaults) as (Composer, Int) -> Unit

class OutlinedChipRestart(
    val text: String, val modifier: Modifier?, val icon: ImageVector?, val enabled: Boolean, val onClick: Function0<Unit>, val changed: Int, val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        OutlinedChip(text, modifier, icon, enabled, onClick, composer, updateChangedFlags(changed or 1), defaults)
}

class ChipLabelRestart(
    val text: String, val icon: ImageVector?, val fontSize: Long, val fontWeight: FontWeight?, val color: Long, val maxLines: Int,
    val changed: Int, val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        ChipLabel(text, icon, fontSize, fontWeight, color, maxLines, composer, updateChangedFlags(changed or 1), defaults)
}

class ChipContainerRestart(
    val modifier: Modifier?, val height: Float, val shape: Shape, val onClick: Function0<Unit>?, val background: Modifier, val border: Color?,
    val enabled: Boolean, val content: ComposableLambda, val changed: Int, val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        ChipContainer(modifier, height, shape, onClick, background, border, enabled, content, composer, updateChangedFlags(changed or 1), defaults)
}

class TintedChipRestart(
    val text: String, val modifier: Modifier?, val icon: ImageVector?, val enabled: Boolean, val selected: Boolean, val tint: Long,
    val onClick: Function0<Unit>, val changed: Int, val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        TintedChip(text, modifier, icon, enabled, selected, tint, onClick, composer, updateChangedFlags(changed or 1), defaults)
}

class CollectEffectRestart(val changed: Int, val kind: Int, val flow: Flow<*>, val onEach: Function1<Any?, Any?>) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) = CollectFlowEffect(flow, onEach, composer, updateChangedFlags(changed or 1))
}

class SecondaryChipRestart(
    val text: String, val modifier: Modifier?, val onClick: Function0<Unit>, val changed: Int, val defaults: Int, val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) = SecondaryChip(updateChangedFlags(changed or 1), defaults, onClick, composer, modifier, text)
}

/** The chip labels (ChipLabel in the chip's row): the outlined chip's, the tinted chip's (bold when selected), the small chip's. */
class ComposableCallback(val icon: ImageVector?, val kind: Int, val text: String) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            ChipLabel(text, icon, 14.sp.packedValue, FontWeight.Medium, 0L, 1, composer, 0, 0x30)
        } else {
            composer.skipToGroupEnd()
        }
    }
}

class TintedChipContent(val selected: Boolean, val text: String, val icon: ImageVector?, val tint: Long) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            ChipLabel(text, icon, 14.sp.packedValue, if (selected) FontWeight.Bold else FontWeight.Medium, tint, 1, composer, 0, 0x20)
        } else {
            composer.skipToGroupEnd()
        }
    }
}

class SecondaryChipContent(val text: String, val kind: Int) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            ChipLabel(text, null, 12.sp.packedValue, FontWeight.Normal, 0L, 1, composer, 0, 0x30)
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/** SizedCanvas's draw block: a ComposableSingletons-style lambda (kind 29) whose body no file holds; nothing calls SizedCanvas. */
class DrawLambda(val kind: Int) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = throw UnsupportedOperationException("draw block $kind: no file holds its body")
}

/** CollectFlowEffect's effect: collects the flow, handing each value to the newest onEach. */
fun CollectEffectBlock(flow: Flow<*>, latest: State<Any?>, continuation: Any?, kind: Int): suspend CoroutineScope.() -> Unit = {
    flow.collect { (latest.value as Function1<Any?, Any?>)(it) }
}

/** The rectangle to bring into view: the provider's, else the node's own bounds while it is attached. */
class BringIntoViewRectProvider(val rectProvider: Function0<*>, val kind: Int, val coordinates: LayoutCoordinates) : () -> Rect? {
    override fun invoke(): Rect? =
        rectProvider() as Rect? ?: coordinates.takeIf { it.isAttached }?.size?.toSize()?.let { Rect(0f, 0f, it.width, it.height) }
}

/** collectFlowAsState's producer: the flow's values become the state's, in [context] unless it is empty. */
fun ProduceFlowBlock(context: CoroutineContext, flow: Flow<*>, continuation: Any?, kind: Int): suspend ProduceStateScope<Any?>.() -> Unit = {
    if (context == EmptyCoroutineContext) {
        flow.collect { value = it }
    } else {
        withContext(context) { flow.collect { value = it } }
    }
}
