/*
 * Top-level helpers for a Compose screen layer: one-dimensional focus search, coroutine timeouts,
 * flow-to-State collection, image and chip composables, accessibility helpers and constraint
 * fitting. forwardFocusSearch and backwardFocusSearch descend through focus states and call
 * searchChildrenForward or searchChildrenBackward on subtrees without focus. To step past the
 * focused child they go through generateAndSearchChildren and searchAroundFocusedChild.
 * withTimeout and withTimeoutOrNull hand a TimeoutCoroutine to setupTimeout, which arms the timer
 * and runs the block. Each composable opens a restart group, folds per-parameter change flags into
 * a dirty mask, skips or emits, then registers an updateBlock; BitmapImage feeds PainterImage,
 * AsyncImage feeds AsyncImageContent, and the chips feed ChipContainer.
 */
@file:JvmMultifileClass
@file:JvmName("ComposeHelpersKt")
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_RECEIVER_TYPE", "UNCHECKED_CAST", "DEPRECATION")
@file:OptIn(InternalComposeApi::class, InternalCoroutinesApi::class, ExperimentalFoundationApi::class)

package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import kotlin.Pair
import androidx.compose.runtime.internal.ComposableLambdaImpl
import android.app.LocaleManager
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import android.view.View
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImagePainter
import coil.compose.ContentPainterElement
import com.velsaren.R
import java.io.IOException
import java.io.InterruptedIOException
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier as ReflectModifier
import java.util.Arrays
import java.util.Locale
import java.util.WeakHashMap
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.ui.relocation.BringIntoViewModifierNode
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.input.internal.LegacyAdaptingPlatformTextInputModifier
import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.selection.Direction
import androidx.compose.foundation.text.selection.SelectableInfo
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.foundation.text.selection.SelectionLayoutBuilder
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.focus.FocusOwnerImpl
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.platform.AndroidViewsHandler
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.viewinterop.AndroidViewHolder
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.ViewModel
import coil.compose.AsyncImageState
import coil.request.ImageRequest
import coil.size.SizeResolver
import coil.compose.ConstraintsSizeResolver
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.internal.Symbol
import kotlin.coroutines.jvm.internal.BaseContinuationImpl

var cachedIcon: ImageVector? = null
val RESUME_TOKEN: Symbol = Symbol("RESUME_TOKEN", 5)
val defaultRenderable: ComposableLambdaImpl = ComposableLambdaImpl(576134162, SingletonScreenContent(29), false)
val REMOVED_TASK: Symbol = Symbol("REMOVED_TASK", 5)
val CLOSED_EMPTY: Symbol = Symbol("CLOSED_EMPTY", 5)
/**
 * Shared zero-length arrays, so callers can hand out an empty array without allocating one each
 * time.
 */
val EMPTY_STACK_TRACE: Array<StackTraceElement> = arrayOf()
val EMPTY_LONG_ARRAY: LongArray = LongArray(0)
val DEFAULT_MAX_INT_FUNCTION: MaxIntFunction = MaxIntFunction.MAX

/**
 * Seeds the State with the StateFlow's current value, so the first composition already shows it,
 * then delegates to collectFlowAsState. Only the caller's first flag slot (0xe) is forwarded, and
 * no default bits are set.
 */
fun collectStateFlowAsState(
    source: StateFlow<*>,
    composer: Composer,
    changed: Int,
): State<*> =
    collectFlowAsState(source, source.value, composer, changed and 0xe, 0)

/**
 * Works out the capacity, overflow policy, context and upstream flow for building a channel from
 * flow. A ChannelFlow that can shed its channel operators contributes its own settings; any other
 * flow gets the computed capacity with SUSPEND and an empty context.
 */
fun resolveChannelParams(
    flow: Flow<*>,
    capacity: Int,
): ChannelParams {
    // The starting capacity is the default minus the requested capacity when the request is below
    // the default, and 0 otherwise. For example, a request at or above the default yields 0.
    val defaultCapacity = Channel.CHANNEL_DEFAULT_CAPACITY
    var resolvedCapacity = (if (capacity >= defaultCapacity) capacity else defaultCapacity) - capacity
    val suspendMode = BufferOverflow.SUSPEND
    if (flow is ChannelFlow<*>) {
        val overflow = flow.onBufferOverflow
        val upstream = flow.dropChannelOperators()
        if (upstream != null) {
            val flowCapacity = flow.capacity
            // An explicit capacity on the flow (anything but -3, -2 or 0) replaces the computed
            // value outright. For -3, -2 or 0 with SUSPEND overflow, 0 stays 0 and the other two
            // keep the computed value. Under another overflow policy the result is 1 when the
            // requested capacity is 0, else 0.
            if (flowCapacity != -3 && flowCapacity != -2 && flowCapacity != 0) {
                resolvedCapacity = flowCapacity
            } else if (overflow == suspendMode) {
                if (flowCapacity == 0) {
                    resolvedCapacity = 0
                }
            } else if (capacity == 0) {
                resolvedCapacity = 1
            } else {
                resolvedCapacity = 0
            }
            return ChannelParams(resolvedCapacity, overflow, flow.context, upstream)
        }
    }
    // Used when the flow is not a ChannelFlow<*> or has nothing to unwrap: SUSPEND, an empty context,
    // and the flow itself as upstream.
    return ChannelParams(resolvedCapacity, suspendMode, BagBridge.emptyContext, flow)
}

/**
 * Instantiates modelClass through its no-argument constructor. When there is no such constructor,
 * or newInstance fails with InstantiationException or IllegalAccessException, the error is
 * reported and null is returned. A non-public constructor throws instead.
 */
fun createViewModel(modelClass: Class<*>): ViewModel? {
    val declaredConstructor: Constructor<*>
    try {
        declaredConstructor = modelClass.getDeclaredConstructor()
    } catch (e: NoSuchMethodException) {
        BagBridge.reportError("Cannot create an instance of ", modelClass, e)
        return null
    }
    // Checked before newInstance, so a non-public constructor fails with a RuntimeException naming
    // the class rather than with a reflective access error.
    if (!ReflectModifier.isPublic(declaredConstructor.modifiers)) {
        throw RuntimeException("Cannot create an instance of $modelClass")
    }
    try {
        // An exception thrown by the constructor arrives as InvocationTargetException and is not
        // caught here, and a class that is not a ViewModel fails the cast.
        return declaredConstructor.newInstance() as ViewModel
    } catch (e: InstantiationException) {
        BagBridge.reportError("Cannot create an instance of ", modelClass, e)
        return null
    } catch (e: IllegalAccessException) {
        BagBridge.reportError("Cannot create an instance of ", modelClass, e)
        return null
    }
}

/**
 * Map equality: the same instance is equal, another Map is compared by its entry set, and anything
 * else, null included, is not equal.
 */
fun mapEquals(
    other: Any?,
    map: Map<*, *>,
): Boolean {
    if (map === other) {
        return true
    }
    if (other is Map<*, *>) {
        return map.entries == other.entries
    }
    return false
}

/**
 * Maps a remembered index to the item's current index after the list has changed. The index is
 * kept when key is null, the list is empty, or the item at index still has key. Otherwise key is
 * looked up, and the old index comes back if the key is absent (-1). Example: key k that moved
 * from index 3 to 5 gives 5; a removed k gives 3.
 */
fun findIndexForKey(
    index: Int,
    keyIndexMap: LazyLayoutItemProvider,
    key: Any?,
): Int {
    // index >= itemCount is tested before getKey, so getKey is only asked for an index inside the
    // list.
    if (key != null && keyIndexMap.itemCount != 0 &&
        (index >= keyIndexMap.itemCount || key != keyIndexMap.getKey(index))
    ) {
        val found = keyIndexMap.getIndex(key)
        if (found != -1) {
            return found
        }
    }
    return index
}

// The bits left for the width depend on how large the height is.
fun fitConstraintsByHeight(
    minWidth: Int,
    maxWidth: Int,
    minHeight: Int,
    maxHeight: Int,
): Long {
    // The height picks the width's ceiling. The max height, or the min height when max is
    // unbounded, is bucketed: 5000 leaves widths up to 262142, 10000 caps them at 65534, 40000 at
    // 32766, and 100000 at 8190.
    var widthLimit = 262142
    // Heights above 262142 are clamped down, while an unbounded max height (Int.MAX_VALUE) stays
    // unbounded.
    val clampedMinHeight = Math.min(minHeight, 262142)
    val clampedMaxHeight = if (maxHeight == Int.MAX_VALUE) {
        Int.MAX_VALUE
    } else {
        Math.min(maxHeight, 262142)
    }
    val size = if (clampedMaxHeight == Int.MAX_VALUE) clampedMinHeight else clampedMaxHeight
    if (size >= 8191) {
        if (size < 32767) {
            widthLimit = 65534
        } else if (size < 65535) {
            widthLimit = 32766
        } else {
            if (size >= 262143) {
                BagBridge.invalidSize(size)
                BagBridge.unreachable()
                return 0L
            }
            widthLimit = 8190
        }
    }
    // Both widths are clamped to the bucket limit, and an unbounded max width stays Int.MAX_VALUE.
    // For example, height 10000 with width 0..100000 becomes width 0..65534.
    val clampedMaxWidth = if (maxWidth != Int.MAX_VALUE) Math.min(widthLimit, maxWidth) else Int.MAX_VALUE
    return BagBridge.createConstraints(Math.min(widthLimit, minWidth), clampedMaxWidth, clampedMinHeight, clampedMaxHeight)
}

// The bits left for the height depend on how large the width is.
fun fitConstraintsByWidth(
    minWidth: Int,
    maxWidth: Int,
    minHeight: Int,
    maxHeight: Int,
): Long {
    // Mirror of fitConstraintsByHeight with the axes swapped: the width's bucket caps the height,
    // using the same thresholds and limits.
    var heightLimit = 262142
    val clampedMinWidth = Math.min(minWidth, 262142)
    val clampedMaxWidth = if (maxWidth == Int.MAX_VALUE) {
        Int.MAX_VALUE
    } else {
        Math.min(maxWidth, 262142)
    }
    val size = if (clampedMaxWidth == Int.MAX_VALUE) clampedMinWidth else clampedMaxWidth
    if (size >= 8191) {
        if (size < 32767) {
            heightLimit = 65534
        } else if (size < 65535) {
            heightLimit = 32766
        } else {
            if (size >= 262143) {
                BagBridge.invalidSize(size)
                BagBridge.unreachable()
                return 0L
            }
            heightLimit = 8190
        }
    }
    val clampedMaxHeight = if (maxHeight != Int.MAX_VALUE) Math.min(heightLimit, maxHeight) else Int.MAX_VALUE
    // Example: width 100..70000 falls in the 65535..262142 bucket, so a height range of 0..9000
    // becomes 0..8190.
    return BagBridge.createConstraints(clampedMinWidth, clampedMaxWidth, Math.min(heightLimit, minHeight), clampedMaxHeight)
}

/**
 * Offers focus targets to onFound in forward order and returns true as soon as onFound accepts
 * one. Ordinals 0 and 2 go straight to the children. Ordinal 1 must have an active child, which is
 * searched first; after that come the siblings following it, through generateAndSearchChildren
 * with direction 1. Ordinal 3 offers the node itself when it can take focus, and otherwise its
 * children.
 */
fun forwardFocusSearch(
    node: FocusTargetNode,
    onFound: Function1<FocusTargetNode, Boolean>,
): Boolean {
    val ordinal = node.focusState().ordinal
    if (ordinal != 0) {
        if (ordinal == 1) {
            val focusedChild = BagBridge.activeChild(node)
            if (focusedChild != null) {
                // Descending first keeps the search inside the deepest focused subtree before
                // moving on to later siblings at this level; the || stops at the first acceptance.
                return forwardFocusSearch(focusedChild, onFound) ||
                    generateAndSearchChildren(node, focusedChild, 1, onFound)
            }
            BagBridge.illegalState("ActiveParent must have a focusedChild")
            return false
        }
        if (ordinal != 2) {
            if (ordinal == 3) {
                if (node.focusProperties().canFocus) {
                    return onFound.invoke(node) as Boolean
                }
                return searchChildrenForward(node, onFound)
            }
            BagBridge.noWhenBranch()
            return false
        }
    }
    return searchChildrenForward(node, onFound)
}

/**
 * First looks past focusedChild among node's current children. If nothing there accepts, it asks
 * searchBeyondBounds to go further in direction and continue through a SearchBeyondBoundsCallback.
 * A null result from that call counts as false.
 */
fun generateAndSearchChildren(
    node: FocusTargetNode,
    focusedChild: FocusTargetNode,
    direction: Int,
    onFound: Function1<FocusTargetNode, Boolean>,
): Boolean {
    if (searchAroundFocusedChild(node, focusedChild, direction, onFound)) {
        return true
    }
    // The cast requires the owner's focusOwner to be a FocusOwnerImpl. The active focus target
    // read here is passed into the callback together with node, focusedChild, direction and
    // onFound.
    val activeNode = (BagBridge.requireOwner(node).focusOwner as FocusOwnerImpl).activeFocusTarget()
    val result = BagBridge.searchBeyondBounds(
        node,
        direction,
        SearchBeyondBoundsCallback(activeNode, node, focusedChild, direction, onFound, 0),
    ) as Boolean?
    if (result != null) {
        return result
    }
    return false
}

/**
 * position is a packed Offset, with x in the high 32 bits and y as float bits in the low 32. The
 * value is clamped vertically first: y at or below 0 gives offset 0, y at or past the layout
 * height gives the text length, and only y in between reaches offsetForPosition. Example: with
 * height 40 and a 12-character text, y = -3 gives 0 and y = 55 gives 12.
 */
fun textOffsetForPosition(
    position: Long,
    layoutResult: TextLayoutResult,
): Int {
    val yBits = (0xffffffffL and position).toInt()
    if (java.lang.Float.intBitsToFloat(yBits) <= 0.0f) {
        return 0
    }
    val y = java.lang.Float.intBitsToFloat(yBits)
    val paragraphs = layoutResult.multiParagraph
    if (y >= paragraphs.height) {
        return layoutResult.layoutInput.text.text.length
    }
    return paragraphs.offsetForPosition(position)
}

/**
 * Runs the node's GetTextLayoutResult action, which fills the passed list, and returns the first
 * entry when the action reports success. No action, no callback or a false return gives null.
 */
fun getTextLayoutResult(config: SemanticsNode): TextLayoutResult? {
    val list = ArrayList<TextLayoutResult>()
    val action = config.config.getOrNull(SemanticsActions.GetTextLayoutResult) as AccessibilityAction<*>?
    if (action != null) {
        val callback = action.action as Function1<Any?, Any?>?
        if (callback != null && callback.invoke(list) as Boolean) {
            return list[0]
        }
    }
    return null
}

/**
 * Appends the legacy adapting text-input modifier, which ties the platform input service adapter
 * to this field's state and selection manager.
 */
fun withInputModifier(
    modifier: Modifier,
    owner: LegacyPlatformTextInputServiceAdapter,
    state: LegacyTextFieldState,
    manager: TextFieldSelectionManager,
): Modifier =
    modifier.then(LegacyAdaptingPlatformTextInputModifier(owner, state, manager))

// Kind bit 0x400 selects the focus target nodes among the children.
fun searchChildrenBackward(
    node: FocusTargetNode,
    onFound: Function1<FocusTargetNode, Boolean>,
): Boolean {
    // Collects the nearest focus targets below node into this growable array. The array is then
    // sorted and walked from its end, so the last target in focus order is tried first.
    var nodes = arrayOfNulls<Any>(16)
    if (!node.node.isAttached) {
        BagBridge.illegalState("visitChildren called on an unattached node")
    }
    // Work list of modifier nodes still to visit. It starts at node's own child in the chain, or
    // at its layout node's children when the chain ends at node.
    val branches = ChildQueue(arrayOfNulls<Modifier.Node>(16))
    val self = node.node
    val firstChild = self.child
    if (firstChild == null) {
        BagBridge.addLayoutNodeChildren(branches, self)
    } else {
        branches.add(firstChild)
    }
    var count = 0
    while (branches.size != 0) {
        var branch: Modifier.Node? = branches.removeAt(branches.size - 1) as Modifier.Node
        // Nothing below this chain carries the focus bit, so the search jumps straight to its
        // child layout nodes.
        if ((branch!!.aggregateChildKindSet and 0x400) == 0) {
            BagBridge.addLayoutNodeChildren(branches, branch)
            continue
        }
        // The walk goes along the chain to the first node carrying the bit, processes it and then
        // stops. Targets nested under a target already found are therefore not collected here.
        while (branch != null) {
            if ((branch.kindSet and 0x400) != 0) {
                var candidate: Modifier.Node? = branch
                var stack: MutableVector<Modifier.Node>? = null
                while (candidate != null) {
                    if (candidate is FocusTargetNode) {
                        val next = count + 1
                        // Grows by doubling: the 17th target turns the 16-slot array into 32
                        // slots.
                        if (nodes.size < next) {
                            val length = nodes.size
                            val grown = arrayOfNulls<Any>(Math.max(next, length * 2))
                            System.arraycopy(nodes, 0, grown, 0, length)
                            nodes = grown
                        }
                        nodes[count] = candidate
                        count = next
                    } else if ((candidate.kindSet and 0x400) != 0 && candidate is DelegatingNode) {
                        var delegate = candidate.delegate
                        var matches = 0
                        while (delegate != null) {
                            if ((delegate.kindSet and 0x400) != 0) {
                                if (++matches == 1) {
                                    candidate = delegate
                                } else {
                                    if (stack == null) {
                                        stack = ChildQueue(arrayOfNulls<Modifier.Node>(16))
                                    }
                                    if (candidate != null) {
                                        stack.add(candidate)
                                        candidate = null
                                    }
                                    stack.add(delegate)
                                }
                            }
                            delegate = delegate.child
                        }
                        if (matches == 1) {
                            continue
                        }
                    }
                    candidate = BagBridge.popOrNull(stack)
                }
                break
            }
            branch = branch.child
        }
    }
    // Only the first count slots are sorted by focusOrder, so array order matches traversal order
    // and the unused tail is left alone.
    Arrays.sort(nodes, 0, count, BagBridge.focusOrder)
    var index = count - 1
    if (index < nodes.size) {
        while (index >= 0) {
            val candidate = nodes[index] as FocusTargetNode
            // Each focusable candidate is searched backward in its own subtree, and the first
            // acceptance ends the whole search with true. No targets, or no acceptance, gives
            // false.
            if (BagBridge.isFocusable(candidate) && backwardFocusSearch(candidate, onFound)) {
                return true
            }
            index--
        }
    }
    return false
}

/**
 * Collects targets the same way as searchChildrenBackward, but tries the sorted targets from first
 * to last, each focusable one through forwardFocusSearch. It returns true on the first acceptance
 * and false when none accepts or there are no targets.
 */
fun searchChildrenForward(
    node: FocusTargetNode,
    onFound: Function1<FocusTargetNode, Boolean>,
): Boolean {
    var nodes = arrayOfNulls<Any>(16)
    // The child traversal requires node to be attached; a detached node is reported through
    // illegalState before any child is read.
    if (!node.node.isAttached) {
        BagBridge.illegalState("visitChildren called on an unattached node")
    }
    val branches = ChildQueue(arrayOfNulls<Modifier.Node>(16))
    val self = node.node
    val firstChild = self.child
    if (firstChild == null) {
        BagBridge.addLayoutNodeChildren(branches, self)
    } else {
        branches.add(firstChild)
    }
    var count = 0
    while (branches.size != 0) {
        var branch: Modifier.Node? = branches.removeAt(branches.size - 1) as Modifier.Node
        if ((branch!!.aggregateChildKindSet and 0x400) == 0) {
            BagBridge.addLayoutNodeChildren(branches, branch)
            continue
        }
        while (branch != null) {
            if ((branch.kindSet and 0x400) != 0) {
                var candidate: Modifier.Node? = branch
                var stack: MutableVector<Modifier.Node>? = null
                while (candidate != null) {
                    if (candidate is FocusTargetNode) {
                        val next = count + 1
                        if (nodes.size < next) {
                            val length = nodes.size
                            val grown = arrayOfNulls<Any>(Math.max(next, length * 2))
                            System.arraycopy(nodes, 0, grown, 0, length)
                            nodes = grown
                        }
                        nodes[count] = candidate
                        count = next
                    } else if ((candidate.kindSet and 0x400) != 0 && candidate is DelegatingNode) {
                        var delegate = candidate.delegate
                        var matches = 0
                        while (delegate != null) {
                            if ((delegate.kindSet and 0x400) != 0) {
                                if (++matches == 1) {
                                    candidate = delegate
                                } else {
                                    if (stack == null) {
                                        stack = ChildQueue(arrayOfNulls<Modifier.Node>(16))
                                    }
                                    if (candidate != null) {
                                        stack.add(candidate)
                                        candidate = null
                                    }
                                    stack.add(delegate)
                                }
                            }
                            delegate = delegate.child
                        }
                        if (matches == 1) {
                            continue
                        }
                    }
                    candidate = BagBridge.popOrNull(stack)
                }
                break
            }
            branch = branch.child
        }
    }
    Arrays.sort(nodes, 0, count, BagBridge.focusOrder)
    for (index in 0 until count) {
        val candidate = nodes[index] as FocusTargetNode
        if (BagBridge.isFocusable(candidate) && forwardFocusSearch(candidate, onFound)) {
            return true
        }
    }
    return false
}

/**
 * Returns the Android View that hosts node, by taking the owner of its layout node and casting it
 * to View. node must be attached.
 */
fun requireView(node: DelegatableNode): View {
    if (!(node as Modifier.Node).node.isAttached) {
        BagBridge.illegalState("Cannot get View because the Modifier node is not currently attached.")
    }
    return BagBridge.ownerOf(BagBridge.requireLayoutNode(node)) as View
}

/**
 * Finds the next focus target after focusedChild (direction 1) or before it (direction 2) among
 * node's nearest focus-target children. It returns true when onFound accepts one. node must be
 * ActiveParent, and any other direction is rejected through illegalState.
 */
fun searchAroundFocusedChild(
    node: FocusTargetNode,
    focusedChild: FocusTargetNode,
    direction: Int,
    onFound: Function1<FocusTargetNode, Boolean>,
): Boolean {
    if (node.focusState() == FocusStateImpl.ActiveParent) {
        var nodes = arrayOfNulls<Any>(16)
        if (!node.node.isAttached) {
            BagBridge.illegalState("visitChildren called on an unattached node")
        }
        val branches = ChildQueue(arrayOfNulls<Modifier.Node>(16))
        val self = node.node
        val firstChild = self.child
        if (firstChild == null) {
            BagBridge.addLayoutNodeChildren(branches, self)
        } else {
            branches.add(firstChild)
        }
        var count = 0
        while (branches.size != 0) {
            var branch: Modifier.Node? = branches.removeAt(branches.size - 1) as Modifier.Node
            if ((branch!!.aggregateChildKindSet and 0x400) == 0) {
                BagBridge.addLayoutNodeChildren(branches, branch)
                continue
            }
            while (branch != null) {
                if ((branch.kindSet and 0x400) != 0) {
                    var candidate: Modifier.Node? = branch
                    var stack: MutableVector<Modifier.Node>? = null
                    while (candidate != null) {
                        if (candidate is FocusTargetNode) {
                            val next = count + 1
                            if (nodes.size < next) {
                                val length = nodes.size
                                val grown = arrayOfNulls<Any>(Math.max(next, length * 2))
                                System.arraycopy(nodes, 0, grown, 0, length)
                                nodes = grown
                            }
                            nodes[count] = candidate
                            count = next
                        } else if ((candidate.kindSet and 0x400) != 0 && candidate is DelegatingNode) {
                            var delegate = candidate.delegate
                            var matches = 0
                            while (delegate != null) {
                                if ((delegate.kindSet and 0x400) != 0) {
                                    if (++matches == 1) {
                                        candidate = delegate
                                    } else {
                                        if (stack == null) {
                                            stack = ChildQueue(arrayOfNulls<Modifier.Node>(16))
                                        }
                                        if (candidate != null) {
                                            stack.add(candidate)
                                            candidate = null
                                        }
                                        stack.add(delegate)
                                    }
                                }
                                delegate = delegate.child
                            }
                            if (matches == 1) {
                                continue
                            }
                        }
                        candidate = BagBridge.popOrNull(stack)
                    }
                    break
                }
                branch = branch.child
            }
        }
        Arrays.sort(nodes, 0, count, BagBridge.focusOrder)
        // Direction 2 walks the sorted array from its end, and a candidate is only searched once
        // focusedChild has been passed. With order [a, f, b] and f focused, only a is tried; f
        // itself never is.
        if (direction != 1) {
            if (direction != 2) {
                BagBridge.illegalState("This function should only be used for 1-D focus search")
                return false
            }
            val range = 0 until count
            val first = range.first
            var index = range.last
            if (first <= index) {
                var passedFocused = false
                while (true) {
                    if (passedFocused) {
                        val candidate = nodes[index] as FocusTargetNode
                        if (BagBridge.isFocusable(candidate) && backwardFocusSearch(candidate, onFound)) {
                            return true
                        }
                    }
                    if (nodes[index] == focusedChild) {
                        passedFocused = true
                    }
                    if (index == first) {
                        break
                    }
                    index--
                }
            }
        } else {
            // Direction 1 is the mirror image, walking upward. With order [a, f, b, c] and f
            // focused, b and then c are tried.
            val range = 0 until count
            var index = range.first
            val last = range.last
            if (index <= last) {
                var passedFocused = false
                while (true) {
                    if (passedFocused) {
                        val candidate = nodes[index] as FocusTargetNode
                        if (BagBridge.isFocusable(candidate) && forwardFocusSearch(candidate, onFound)) {
                            return true
                        }
                    }
                    if (nodes[index] == focusedChild) {
                        passedFocused = true
                    }
                    if (index == last) {
                        break
                    }
                    index++
                }
            }
        }
        // Going backward past the first child reaches node itself. node is offered to onFound only
        // when it can take focus and some focus target exists among its ancestors; if none exists
        // the result is false.
        if (direction != 1 && node.focusProperties().canFocus) {
            if (!node.node.isAttached) {
                BagBridge.illegalState("visitAncestors called on an unattached node")
            }
            // Ancestors are visited nearest first: the nodes above node in its own chain, then
            // each parent layout node's chain from its tail. Layout nodes whose head aggregate
            // lacks the focus bit are skipped.
            var ancestor: Modifier.Node? = node.node.parent
            var layoutNode: LayoutNode? = BagBridge.requireLayoutNode(node)
            var found: Modifier.Node? = null
            search@ while (layoutNode != null) {
                if (((layoutNode.nodes.head as Modifier.Node).aggregateChildKindSet and 0x400) != 0) {
                    while (ancestor != null) {
                        if ((ancestor.kindSet and 0x400) != 0) {
                            var candidate: Modifier.Node? = ancestor
                            var stack: MutableVector<Modifier.Node>? = null
                            while (candidate != null) {
                                if (candidate is FocusTargetNode) {
                                    found = candidate
                                    break@search
                                }
                                if ((candidate.kindSet and 0x400) != 0 && candidate is DelegatingNode) {
                                    var delegate = candidate.delegate
                                    var matches = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 0x400) != 0) {
                                            if (++matches == 1) {
                                                candidate = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = ChildQueue(arrayOfNulls<Modifier.Node>(16))
                                                }
                                                if (candidate != null) {
                                                    stack.add(candidate)
                                                    candidate = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    if (matches == 1) {
                                        continue
                                    }
                                }
                                candidate = BagBridge.popOrNull(stack)
                            }
                        }
                        ancestor = ancestor.parent
                    }
                }
                layoutNode = layoutNode.parent
                ancestor = layoutNode?.nodes?.tail as Modifier.Node?
            }
            if (found == null) {
                return false
            }
            return onFound.invoke(node) as Boolean
        }
        return false
    }
    BagBridge.illegalState("This function should only be used within a parent that has focus.")
    return false
}

/**
 * Scans the handler's map from layout node to holder for the layout node with semanticsId. Returns
 * the first matching holder, or null when none matches.
 */
fun findViewHolder(
    handler: AndroidViewsHandler,
    semanticsId: Int,
): AndroidViewHolder? {
    val entry = handler.layoutNodeToHolder.entries.firstOrNull {
        (it.key as LayoutNode).semanticsId == semanticsId
    }
    if (entry != null) {
        return entry.value as AndroidViewHolder
    }
    return null
}

/**
 * Runs block under coroutine with a timer armed, and returns either COROUTINE_SUSPENDED or the
 * block's finished value. withTimeout and withTimeoutOrNull reach the block only through this
 * call.
 */
fun setupTimeout(
    coroutine: TimeoutCoroutine,
    block: Function2<Any?, Any?, Any?>,
): Any? {
    // The timeout fires on coroutine after timeMillis. Its handle is disposed when coroutine
    // completes, so a block that finishes leaves no pending timer behind.
    val handle = BagBridge.delayOf(coroutine.uCont.context)
        .invokeOnTimeout(coroutine.timeMillis, coroutine, coroutine.context)
    BagBridge.invokeOnCompletion(coroutine, true, DisposeOnCompletion(handle))
    var result: Any? = try {
        // A block that is not a BaseContinuationImpl is started undispatched. Otherwise it is
        // invoked directly, with coroutine as both receiver and continuation.
        if (block !is BaseContinuationImpl) {
            BagBridge.startUndispatched(block, coroutine, coroutine)
        } else {
            block.invoke(coroutine, coroutine)
        }
    } catch (e: Throwable) {
        // A throw from the block becomes a CompletedExceptionally result rather than propagating
        // here. It then goes through the completion checks below like any other result.
        CompletedExceptionally(e, false)
    }
    var outcome: Any? = COROUTINE_SUSPENDED
    if (result !== outcome) {
        // makeCompletingOnce settles coroutine with the immediate result. If children are still
        // running it returns the waiting marker and the call stays suspended.
        val state = coroutine.makeCompletingOnce(result)
        if (state !== BagBridge.completingWaitingChildren) {
            if (state is CompletedExceptionally) {
                val cause = state.cause
                // Any failure other than this coroutine's own timeout is rethrown. After its own
                // timeout, a block that failed rethrows the block's cause, and a block that
                // returned normally keeps its value.
                if (cause !is TimeoutCancellationException || cause.coroutine !== coroutine) {
                    throw cause
                }
                if (result is CompletedExceptionally) {
                    throw result.cause
                }
            } else {
                // A normal completion is unboxed into the value returned to the caller.
                result = BagBridge.unboxState(state)
            }
            outcome = result
        }
    }
    return outcome
}

fun flowOfCallback(block: Function0<*>): Flow<*> =
    SuspendFlow(1, FlowBlock(block, null))

/**
 * Builds a linear gradient along the segment (x1, y1)–(x2, y2), after mapping x to x * xScale +
 * xOffset and y to y * 49 + 24.5. The end point is start plus (scaledX, scaledY) divided by their
 * squared length. The stops array is copied first.
 */
fun gradientBetween(
    stops: Array<Pair<Float, Color>>,
    xOffset: Float,
    xScale: Float,
    x1: Float,
    y1: Float,
    x2: Float,
    y2: Float,
): Brush {
    val dx = x2 - x1
    val dy = y2 - y1
    // The two points must differ: equal points make lengthSquared 0, and every later offset
    // becomes NaN.
    val lengthSquared = dy * dy + dx * dx
    val scaledX = dx / xScale / lengthSquared
    val scaledY = dy / 49.0f / lengthSquared
    // start packs the mapped x into the high 32 bits and the mapped y into the low 32, as an
    // Offset does. For example, x1 = 0, y1 = 0, xScale = 10 and xOffset = 5 give start (5, 24.5).
    val start = ((x1 * xScale + xOffset).toRawBits().toLong() shl 32) or
        ((y1 * 49.0f + 24.5f).toRawBits().toLong() and 0xffffffffL)
    // Continuing the example with x2 = 1 and y2 = 0: scaledX = 0.1, scaledY = 0 and norm = 0.01.
    // The end therefore lies 10 to the right, at (15, 24.5), which is exactly the mapped x2.
    val norm = scaledY * scaledY + scaledX * scaledX
    return BagBridge.linearGradient(
        stops.copyOf(stops.size),
        start,
        BagBridge.plus(
            start,
            ((scaledX / norm).toRawBits().toLong() shl 32) or ((scaledY / norm).toRawBits().toLong() and 0xffffffffL),
        ),
    )
}

/**
 * Maps a role value to the Android widget class name reported to accessibility. Roles 2 and 4, and
 * any value not listed, give null.
 */
fun accessibilityClassName(role: Int): String? =
    when (role) {
        0 -> "android.widget.Button"
        1 -> "android.widget.CheckBox"
        3 -> "android.widget.RadioButton"
        5 -> "android.widget.ImageView"
        6 -> "android.widget.Spinner"
        7 -> "android.widget.NumberPicker"
        else -> null
    }

/**
 * A non-positive timeout fails at once with TimeoutCancellationException, without running block.
 * Otherwise a new TimeoutCoroutine wraps the caller's continuation and is driven by setupTimeout.
 */
suspend fun withTimeout(
    timeMillis: Long,
    block: Function2<Any?, Any?, Any?>,
): Any? {
    if (timeMillis <= 0L) {
        throw TimeoutCancellationException("Timed out immediately", null)
    }
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        setupTimeout(TimeoutCoroutine(timeMillis, uCont), block)
    }
}

/**
 * Works like withTimeout, but returns null when its own timeout fires. A non-positive time returns
 * null without running block.
 */
suspend fun withTimeoutOrNull(
    timeMillis: Long,
    block: Function2<Any?, Any?, Any?>,
): Any? {
    if (timeMillis <= 0L) {
        return null
    }
    var coroutine: TimeoutCoroutine? = null
    try {
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            val timeoutCoroutine = TimeoutCoroutine(timeMillis, uCont)
            coroutine = timeoutCoroutine
            setupTimeout(timeoutCoroutine, block)
        }
    } catch (e: TimeoutCancellationException) {
        // Only a timeout raised by this call's own coroutine becomes null. One from an enclosing
        // timeout is rethrown, so that outer scope still sees it.
        if (e.coroutine !== coroutine) {
            throw e
        }
        return null
    }
}

/**
 * Loads source.data through coil and draws it with AsyncImageContent. Unless the data is already
 * an ImageRequest with a size resolver, a request is built and remembered with a resolver that
 * depends on contentScale.
 */
fun AsyncImage(
    source: AsyncImageState,
    contentDescription: String?,
    modifier: Modifier?,
    onState: Function1<Any?, Any?>?,
    alignment: Alignment?,
    contentScale: ContentScale?,
    composer: Composer,
    changed: Int,
    changed1: Int,
) {
    composer.startRestartGroup(-421592773)
    // Each parameter owns a 3-bit slot in dirty. The first slot gets 4 when the composer reports a
    // new value and 2 when not, and later slots use the same values shifted left 3 bits per slot.
    // Slots the caller already set in changed are kept, and fixed arguments such as 1.0f, 1 and
    // null fill their slots the same way.
    var dirty = (if (composer.changed(source)) 4 else 2) or changed
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.changed(contentDescription)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composer.changedInstance(onState)) 2048 else 1024)
    }
    if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (composer.changedInstance(null)) 16384 else 8192)
    }
    if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (composer.changed(alignment)) 131072 else 65536)
    }
    if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (composer.changed(contentScale)) 1048576 else 524288)
    }
    if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if (composer.changedFloat(1.0f)) 8388608 else 4194304)
    }
    if ((0xe000000 and changed) == 0) {
        dirty = dirty or (if (composer.changed(null)) 67108864 else 33554432)
    }
    if ((0x70000000 and changed) == 0) {
        dirty = dirty or (if (composer.changedInt(1)) 536870912 else 268435456)
    }
    val dirty1 = if ((changed1 and 0xe) == 0) {
        changed1 or (if (composer.changedBoolean(true)) 4 else 2)
    } else {
        changed1
    }
    // The body is skipped only when the masked dirty bits equal the fixed pattern, dirty1's low
    // bits equal 2, and the composer allows skipping. skipToGroupEnd then keeps the previous
    // output.
    if ((0x5b6db6db and dirty) == 306783378 && (dirty1 and 0xb) == 2 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val data = source.data
        val originalResolver = BagBridge.originalSizeResolver
        composer.startReplaceableGroup(1677680258)
        val isRequest = data is ImageRequest
        val request: ImageRequest
        // A request that already defines its size resolver is used as it is, with no remembered
        // rebuild.
        if (isRequest && (data as ImageRequest).defined.sizeResolver != null) {
            request = data
            composer.endGroup(false)
        } else {
            composer.startReplaceableGroup(-679565543)
            val isNone = contentScale == ContentScale.None
            val empty = Composer.Empty
            val resolver: SizeResolver
            // ContentScale.None loads at the original size. Any other scale uses one
            // ConstraintsSizeResolver remembered for this call site.
            if (isNone) {
                resolver = BagBridge.originalSizeResolver
            } else {
                composer.startReplaceableGroup(-679565452)
                // Composer.Empty marks a slot that was never written. The resolver is therefore
                // created once per call site and kept across recompositions.
                var stored = composer.rememberedValue()
                if (stored === empty) {
                    stored = ConstraintsSizeResolver()
                    composer.updateRememberedValue(stored)
                }
                resolver = stored as ConstraintsSizeResolver
                composer.endGroup(false)
            }
            composer.endGroup(false)
            if (isRequest) {
                composer.startReplaceableGroup(-679565365)
                composer.startReplaceableGroup(-679565358)
                // The request is rebuilt when data or resolver changes. The non-short-circuit or
                // makes both changed calls run every time, which keeps the composer's slots in
                // step.
                val invalid = composer.changed(data) or composer.changed(resolver)
                var stored = composer.rememberedValue()
                if (invalid || stored === empty) {
                    val builder = BagBridge.newBuilder(data as ImageRequest)
                    builder.sizeResolver = resolver
                    // After sizeResolver is set, values the builder resolved earlier are cleared,
                    // so they are worked out again with the new resolver.
                    builder.resetResolvedValues()
                    stored = builder.build()
                    composer.updateRememberedValue(stored)
                }
                request = stored as ImageRequest
                composer.endGroup(false)
                composer.endGroup(false)
                composer.endGroup(false)
            } else {
                composer.startReplaceableGroup(-679565199)
                // Data that is not an ImageRequest needs the Context from LocalContext to build a
                // request. A new Context also invalidates the remembered request.
                val context = composer.consume(LocalContext) as Context
                composer.startReplaceableGroup(-679565153)
                val invalid = composer.changed(context) or composer.changed(data) or composer.changed(resolver)
                var stored = composer.rememberedValue()
                if (invalid || stored === empty) {
                    val builder = RequestBuilder(context)
                    builder.data = data
                    builder.sizeResolver = resolver
                    builder.resetResolvedValues()
                    stored = builder.build()
                    composer.updateRememberedValue(stored)
                }
                request = stored as ImageRequest
                composer.endGroup(false)
                composer.endGroup(false)
                composer.endGroup(false)
            }
        }
        val transform = source.transform
        // The slots are shifted to AsyncImageContent's parameter order. Description moves up from
        // slot 1 to slot 2, alignment, content scale, alpha and the null argument move down two
        // slots, and dirty1's slot becomes slot 7.
        val shifted = dirty shr 6
        val painter = BagBridge.rememberAsyncImagePainter(request, transform, onState, contentScale, composer)
        val resolved = request.sizeResolver
        // A ConstraintsSizeResolver is also attached as a modifier, so it sees the layout
        // constraints it resolves sizes from. modifier must be non-null in that case.
        AsyncImageContent(
            if (resolved is ConstraintsSizeResolver) modifier!!.then(resolved as Modifier) else modifier,
            painter,
            contentDescription,
            alignment,
            contentScale,
            composer,
            ((dirty shl 3) and 0x380) or (shifted and 0x1c00) or (shifted and 0xe000) or
                (shifted and 0x70000) or (shifted and 0x380000) or ((dirty1 shl 21) and 0x1c00000),
        )
    }
    // When endRestartGroup returns a scope, its updateBlock re-invokes AsyncImage with the same
    // arguments and flags on recomposition.
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock = AsyncImageRestart(
            source, contentDescription, modifier, onState, alignment, contentScale, changed, changed1,
        )
    }
}

/**
 * Emits one layout node that draws painter through ContentPainterElement, clipped to its bounds.
 * When a content description is given, it is attached as semantics.
 */
fun AsyncImageContent(
    modifier: Modifier?,
    painter: AsyncImagePainter,
    contentDescription: String?,
    alignment: Alignment?,
    contentScale: ContentScale?,
    composer: Composer,
    changed: Int,
) {
    composer.startRestartGroup(777774312)
    var dirty = if ((changed and 0xe) == 0) {
        (if (composer.changed(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.changed(painter)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composer.changed(contentDescription)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composer.changed(alignment)) 2048 else 1024)
    }
    if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (composer.changed(contentScale)) 16384 else 8192)
    }
    if ((0x70000 and changed) == 0) {
        dirty = dirty or (if (composer.changedFloat(1.0f)) 131072 else 65536)
    }
    if ((0x380000 and changed) == 0) {
        dirty = dirty or (if (composer.changed(null)) 1048576 else 524288)
    }
    val dirtyAll = if ((0x1c00000 and changed) == 0) {
        dirty or (if (composer.changedBoolean(true)) 8388608 else 4194304)
    } else {
        dirty
    }
    // Skipped only when the masked flags equal the fixed pattern and the composer allows skipping.
    if ((dirtyAll and 0x16db6db) == 4793490 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val originalResolver = BagBridge.originalSizeResolver
        // The order matters: semantics sit on the caller's modifier, clipToBounds wraps that, and
        // the painter element comes last, so drawing happens inside the clip.
        val imageModifier = BagBridge.clipToBounds(
            if (contentDescription != null) {
                BagBridge.semantics(modifier, false, DescriptionSemantics(contentDescription, 1))
            } else {
                modifier
            },
        ).then(ContentPainterElement(painter, alignment, contentScale))
        val measurePolicy = BagBridge.minConstraintsPolicy
        composer.startReplaceableGroup(544976794)
        val keyHash = BagBridge.currentKeyHash(composer)
        val materialized = ComposeBridge.materialize(composer, imageModifier)
        val localMap = composer.currentLocals()
        val factory = ComposeUiNode.Constructor
        composer.startReplaceableGroup(1405779621)
        composer.startReusableNode()
        // A node is created when inserting for the first time; otherwise useNode reuses the node
        // from the previous composition.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        ComposeBridge.set(ComposeUiNode.SetMeasurePolicy, composer, measurePolicy)
        ComposeBridge.set(ComposeUiNode.SetResolvedCompositionLocals, composer, localMap)
        ComposeBridge.set(ComposeUiNode.SetModifier, composer, materialized)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The composite key hash is written only on insertion, or when the remembered hash differs
        // from the current one.
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            BagBridge.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        composer.endGroup(true)
        composer.endGroup(false)
        composer.endGroup(false)
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock = ImageContentRestart(modifier, painter, contentDescription, alignment, contentScale, changed)
    }
}

/**
 * Draws the remembered DrawLambda(29) on a canvas sized by size. Default bit 2 means modifier was
 * omitted, and Modifier is used instead.
 */
fun SizedCanvas(
    size: Float,
    changed: Int,
    defaults: Int,
    composer: Composer,
    modifier: Modifier?,
) {
    composer.startRestartGroup(32110209)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.changedFloat(size)) 4 else 2) or changed
    } else {
        changed
    }
    val modifierDefault = defaults and 2
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
    }
    var currentModifier = modifier
    // The body runs when shouldExecute allows it; otherwise skipToGroupEnd keeps the previous
    // output.
    if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        if (modifierDefault != 0) {
            currentModifier = Modifier.Companion
        }
        val sized = BagBridge.size(currentModifier, size)
        var draw = composer.rememberedValue()
        // The draw lambda is created once and remembered, so the canvas gets the same instance on
        // every recomposition.
        if (draw === Composer.Empty) {
            draw = DrawLambda(29)
            composer.updateRememberedValue(draw)
        }
        BagBridge.canvas(sized, draw as Function1<Any?, Any?>, composer, 48)
    } else {
        composer.skipToGroupEnd()
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        // The resolved modifier and the original defaults are captured, so a restart applies the
        // same default again.
        restartScope.updateBlock = SizedBoxRestart(size, currentModifier, changed, defaults)
    }
}

/**
 * Draws painter inside one layout node using the minimum-constraints measure policy. Default bits
 * 8, 0x10 and 0x20 mean alignment, content scale and alpha were omitted; they become Center, Fit
 * and 1.0.
 */
fun PainterImage(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier,
    alignment: Alignment?,
    contentScale: ContentScale?,
    alpha: Float,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    composer.startRestartGroup(1142754848)
    // Caller flag bit 8 switches the painter check to instance comparison; BitmapImage sets it for
    // its remembered BitmapPainter.
    var dirty = (
        if (if ((changed and 8) == 0) composer.changed(painter) else composer.changedInstance(painter)) 4 else 2
        ) or changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(contentDescription)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
    }
    val alignmentDefault = defaults and 8
    var currentAlignment = alignment
    var dirty2 = if (alignmentDefault != 0) {
        dirty or 0xc00
    } else {
        dirty or (if (composer.changed(alignment)) 2048 else 1024)
    }
    val scaleDefault = defaults and 0x10
    var currentScale = contentScale
    if (scaleDefault != 0) {
        dirty2 = dirty2 or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty2 = dirty2 or (if (composer.changed(contentScale)) 16384 else 8192)
    }
    val alphaDefault = defaults and 0x20
    val dirty3 = if (alphaDefault != 0) {
        dirty2 or 0x30000
    } else {
        dirty2 or (if (composer.changedFloat(alpha)) 131072 else 65536)
    }
    val dirty4 = dirty3 or (
        if ((defaults and 0x40) != 0) 1572864 else if (composer.changed(null)) 1048576 else 524288
        )
    var currentAlpha = alpha
    if (composer.shouldExecute(dirty4 and 1, (0x92493 and dirty4) != 599186)) {
        if (alignmentDefault != 0) {
            currentAlignment = Alignment.Center
        }
        if (scaleDefault != 0) {
            currentScale = ContentScale.Fit
        }
        if (alphaDefault != 0) {
            currentAlpha = 1.0f
        }
        var semanticsModifier: Modifier = Modifier.Companion
        val empty = Composer.Empty
        if (contentDescription != null) {
            composer.startReplaceGroup(1899222916)
            // A description slot of 32 means the description changed, which rebuilds the
            // remembered semantics lambda.
            val descriptionChanged = (dirty4 and 0x70) == 32
            var stored = composer.rememberedValue()
            if (descriptionChanged || stored === empty) {
                stored = DescriptionSemantics(contentDescription, 12)
                composer.updateRememberedValue(stored)
            }
            semanticsModifier = ComposeBridge.semantics(semanticsModifier, false, stored as Function1<Any?, Any?>)
            composer.endGroup(false)
        } else {
            composer.startReplaceGroup(1899381698)
            composer.endGroup(false)
        }
        // Semantics come first, then clipToBounds, then paint, so the painted content stays inside
        // the node's bounds.
        val painted = BagBridge.paint(
            ComposeBridge.clipToBounds(modifier.then(semanticsModifier)),
            painter,
            currentAlignment,
            currentScale,
            currentAlpha,
            null,
            2,
        )
        // The measure policy is remembered once per call site.
        var storedPolicy = composer.rememberedValue()
        if (storedPolicy === empty) {
            storedPolicy = BagBridge.minConstraintsPolicy
            composer.updateRememberedValue(storedPolicy)
        }
        val measurePolicy = storedPolicy as MeasurePolicy
        val keyHash = composer.compositeKeyHashCode.hashCode()
        val materialized = ComposeBridge.materialize(composer, painted)
        val localMap = composer.currentLocals()
        val factory = ComposeUiNode.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        ComposeBridge.set(ComposeUiNode.SetMeasurePolicy, composer, measurePolicy)
        ComposeBridge.set(ComposeUiNode.SetResolvedCompositionLocals, composer, localMap)
        ComposeBridge.reconcile(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
        ComposeBridge.set(ComposeUiNode.SetModifier, composer, materialized)
        val boxedKeyHash: Int? = keyHash
        ComposeBridge.set(ComposeUiNode.SetCompositeKeyHash, composer, boxedKeyHash)
        composer.endGroup(true)
    } else {
        composer.skipToGroupEnd()
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock = ImageRestart(
            painter, contentDescription, modifier, currentAlignment, currentScale, currentAlpha, changed, defaults,
        )
    }
}

/**
 * Wraps bitmap in a BitmapPainter, remembered per bitmap, and draws it through PainterImage
 * centered at full opacity. The forwarded flags keep the caller's bits under 0x70, 0x380 and
 * 0xe000 and add bit 8, so PainterImage compares the painter by instance.
 */
fun BitmapImage(
    bitmap: ImageBitmap,
    contentDescription: String?,
    modifier: Modifier,
    contentScale: ContentScale?,
    composer: Composer,
    changed: Int,
) {
    val alignment = Alignment.Center
    val bitmapChanged = composer.changed(bitmap)
    var stored = composer.rememberedValue()
    if (bitmapChanged || stored === Composer.Empty) {
        stored = BagBridge.bitmapPainter(bitmap)
        composer.updateRememberedValue(stored)
    }
    PainterImage(
        stored as BitmapPainter,
        contentDescription,
        modifier,
        alignment,
        contentScale,
        1.0f,
        composer,
        (changed and 0x70) or 8 or (changed and 0x380) or (changed and 0xe000),
        0,
    )
}

/**
 * Pill-shaped chip on the theme surface color with an outline; its content is a composable lambda
 * showing icon and text. Default bits 2, 4 and 0x10 mean modifier, icon and enabled were omitted;
 * they become Modifier, no icon and true.
 */
fun OutlinedChip(
    text: String,
    modifier: Modifier?,
    icon: ImageVector?,
    enabled: Boolean,
    onClick: Function0<Unit>,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    composer.startRestartGroup(2125884562)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.changed(text)) 4 else 2) or changed
    } else {
        changed
    }
    val modifierDefault = defaults and 2
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
    }
    val iconDefault = defaults and 4
    var currentIcon = icon
    if (iconDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(icon)) 256 else 128)
    }
    var dirty2 = dirty or 0xc00
    val enabledDefault = defaults and 0x10
    if (enabledDefault != 0) {
        dirty2 = dirty or 0x6c00
    } else if ((changed and 0x6000) == 0) {
        dirty2 = dirty2 or (if (composer.changedBoolean(enabled)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty2 = dirty2 or (if (composer.changedInstance(onClick)) 131072 else 65536)
    }
    var currentEnabled = enabled
    if (composer.shouldExecute(dirty2 and 1, (0x12493 and dirty2) != 74898)) {
        val empty = Modifier.Companion
        if (modifierDefault != 0) {
            currentModifier = empty
        }
        if (iconDefault != 0) {
            currentIcon = null
        }
        if (enabledDefault != 0) {
            currentEnabled = true
        }
        val height = Dimens.chipHeight
        val shape = ComposeBridge.roundedCornerShape(999.0f)
        val background = ComposeBridge.background(
            empty,
            (composer.consume(BagBridge.colors) as ColorPalette).surface,
            BagBridge.rectangleShape,
        )
        // The outline uses BagBridge.outlineBase at alpha 0.6.
        val borderColor = ComposeBridge.withAlpha(0.6f, BagBridge.outlineBase)
        // The flags are remapped for ChipContainer: modifier moves from slot 1 to 0, onClick from
        // 5 to 3 and enabled from 4 to 6, and the content slot is set to 0xc00000.
        ChipContainer(
            currentModifier,
            height,
            shape,
            onClick,
            background,
            Color(borderColor.toULong()),
            currentEnabled,
            ComposeBridge.lambda(377211447, ComposableCallback(currentIcon, 23, text), composer),
            composer,
            ((dirty2 shl 6) and 0x380000) or (((dirty2 shr 3) and 0xe) or 0xc00000 or ((dirty2 shr 6) and 0x1c00)),
            0,
        )
    } else {
        composer.skipToGroupEnd()
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        // The resolved modifier, icon and enabled values are captured, together with the original
        // defaults, for the restart.
        restartScope.updateBlock = OutlinedChipRestart(text, currentModifier, currentIcon, currentEnabled, onClick, changed, defaults)
    }
}

/**
 * Row content for the chips: an optional icon 18 wide followed by an 8-wide spacer, then the text
 * in labelLarge with the given color, font size and weight. Default bit 0x10 leaves the color
 * unspecified, and bit 0x20 limits the text to one line.
 */
fun ChipLabel(
    text: String,
    icon: ImageVector?,
    fontSize: Long,
    fontWeight: FontWeight?,
    color: Long,
    maxLines: Int,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    composer.startRestartGroup(559916971)
    val dirty0 = changed or (if (composer.changed(text)) 4 else 2) or (if (composer.changed(icon)) 32 else 16)
    val colorDefault = defaults and 0x10
    val dirty1 = if (colorDefault != 0) {
        dirty0 or 0x6000
    } else {
        dirty0 or (if (composer.changedLong(color)) 16384 else 8192)
    }
    val linesDefault = defaults and 0x20
    val dirty = if (linesDefault != 0) {
        dirty1 or 0x30000
    } else {
        dirty1 or (if (composer.changedInt(maxLines)) 131072 else 65536)
    }
    // Starts at 1, so an omitted maxLines shows a single line.
    var currentLines = 1
    var currentColor = color
    if (composer.shouldExecute(dirty and 1, (0x12493 and dirty) != 74898)) {
        if (colorDefault != 0) {
            currentColor = BagBridge.unspecifiedColor
        }
        if (linesDefault == 0) {
            currentLines = maxLines
        }
        if (icon != null) {
            composer.startReplaceGroup(-1166298681)
            val empty = Modifier.Companion
            val iconModifier = ComposeBridge.size(empty, 18.0f)
            val shifted = dirty shr 3
            // The icon takes the icon slot shifted down one, and the color slot shifted down into
            // the slot icon expects for its tint.
            BagBridge.icon(icon, null, iconModifier, currentColor, composer, (shifted and 0xe) or 0x1b0 or (shifted and 0x1c00), 0)
            ComposeBridge.spacer(composer, ComposeBridge.width(empty, 8.0f))
            composer.endGroup(false)
        } else {
            composer.startReplaceGroup(-1166160297)
            composer.endGroup(false)
        }
        BagBridge.text(
            text, null, 0L, 0L, null, 0L, null, 0L, 2, false, currentLines, 0, null,
            (BagBridge.typography.labelLarge as TextStyle).copy(currentColor, fontSize, fontWeight),
            composer,
            dirty and 0xe,
            (0xe000 and (dirty shr 3)) or 0x180,
            110590,
        )
    } else {
        composer.skipToGroupEnd()
        // On a skip the caller's maxLines is recorded for the restart. defaults travels with it,
        // so an omitted value is resolved to 1 again.
        currentLines = maxLines
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock = ChipLabelRestart(text, icon, fontSize, fontWeight, currentColor, currentLines, changed, defaults)
    }
}

/**
 * Shared chip shell: one layout node measured as a Row centered both ways, which clips to shape,
 * paints background and draws an optional outline. When onClick is non-null it also becomes
 * clickable. Default bits 0x20 and 0x40 mean border and enabled were omitted; they become no
 * border and true.
 */
fun ChipContainer(
    modifier: Modifier?,
    height: Float,
    shape: Shape,
    onClick: Function0<Unit>?,
    background: Modifier,
    border: Color?,
    enabled: Boolean,
    content: ComposableLambda,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    composer.startRestartGroup(566438799)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.changed(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changedFloat(height)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(shape)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changedInstance(onClick)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.changed(background)) 16384 else 8192)
    }
    val borderDefault = defaults and 0x20
    var currentBorder = border
    if (borderDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.changed(border)) 131072 else 65536)
    }
    val enabledDefault = defaults and 0x40
    var currentEnabled = enabled
    if (enabledDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.changedBoolean(enabled)) 1048576 else 524288)
    }
    val dirty2 = if ((0xc00000 and changed) == 0) {
        dirty or (if (composer.changedInstance(content)) 8388608 else 4194304)
    } else {
        dirty
    }
    if (composer.shouldExecute(dirty2 and 1, (0x492493 and dirty2) != 4793490)) {
        if (borderDefault != 0) {
            currentBorder = null
        }
        if (enabledDefault != 0) {
            currentEnabled = true
        }
        var base: Modifier = Modifier.Companion
        val interactive: Modifier
        // Only a clickable chip starts its chain with BagBridge.touchTarget; a chip without
        // onClick starts with the plain Modifier.
        if (onClick != null) {
            val ripple = BagBridge.ripple
            interactive = BagBridge.touchTarget
        } else {
            interactive = base
        }
        // Modifier order: the caller's modifier, the touch target, alpha 1.0 or 0.6 depending on
        // enabled, a minimum height, a clip to shape, the background, then an outline when a
        // border is set. A disabled chip is dimmed but still laid out.
        val styled = ComposeBridge.clip(
            ComposeBridge.heightIn(
                BagBridge.alpha(modifier!!.then(interactive), if (currentEnabled) 1.0f else 0.6f),
                height,
                0.0f,
                2,
            ),
            shape,
        ).then(background).then(if (currentBorder != null) ComposeBridge.outline(base, currentBorder.value.toLong(), shape) else base)
        if (onClick != null) {
            // The clickable modifier is added only for a non-null onClick, with currentEnabled
            // passed alongside. It sits after the styling in the final chain.
            base = BagBridge.clickable(base, currentEnabled, null, RoleValue(0), onClick, 10)
        }
        val full = styled.then(base)
        val verticalAlignment = Alignment.CenterVertically
        val rowPolicy = ComposeBridge.rowMeasurePolicy(Arrangement.Center, verticalAlignment, composer, 54)
        val keyHash = composer.compositeKeyHashCode.hashCode()
        val localMap = composer.currentLocals()
        val materialized = ComposeBridge.materialize(composer, full)
        val factory = ComposeUiNode.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        ComposeBridge.set(ComposeUiNode.SetMeasurePolicy, composer, rowPolicy)
        ComposeBridge.set(ComposeUiNode.SetResolvedCompositionLocals, composer, localMap)
        val boxedKeyHash: Int? = keyHash
        ComposeBridge.set(ComposeUiNode.SetCompositeKeyHash, composer, boxedKeyHash)
        ComposeBridge.reconcile(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
        ComposeBridge.set(ComposeUiNode.SetModifier, composer, materialized)
        // content gets its own slot, 0xc00000 shifted down to 0xe, and is invoked inside the node
        // before the node is closed.
        BagBridge.invokeContentAndEnd((dirty2 shr 21) and 0xe, content, composer, true)
    } else {
        composer.skipToGroupEnd()
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock = ChipContainerRestart(
            modifier, height, shape, onClick, background, currentBorder, currentEnabled, content, changed, defaults,
        )
    }
}

/**
 * Chip on the highlight brush background without a border; its content reflects selection, text,
 * icon and tint. Default bits 2, 4, 8, 0x10 and 0x20 mean modifier, icon, enabled, selected and
 * tint were omitted; they become Modifier, no icon, true, false and unspecified.
 */
fun TintedChip(
    text: String,
    modifier: Modifier?,
    icon: ImageVector?,
    enabled: Boolean,
    selected: Boolean,
    tint: Long,
    onClick: Function0<Unit>,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    composer.startRestartGroup(646448595)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.changed(text)) 4 else 2) or changed
    } else {
        changed
    }
    val modifierDefault = defaults and 2
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
    }
    val iconDefault = defaults and 4
    var currentIcon = icon
    if (iconDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(icon)) 256 else 128)
    }
    val enabledDefault = defaults and 8
    if (enabledDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changedBoolean(enabled)) 2048 else 1024)
    }
    val selectedDefault = defaults and 0x10
    if (selectedDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.changedBoolean(selected)) 16384 else 8192)
    }
    val tintDefault = defaults and 0x20
    if (tintDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.changedLong(tint)) 131072 else 65536)
    }
    val dirty2 = if ((0x180000 and changed) == 0) {
        dirty or (if (composer.changedInstance(onClick)) 1048576 else 524288)
    } else {
        dirty
    }
    var currentEnabled = enabled
    var currentTint = tint
    val restartIcon: ImageVector?
    val restartSelected: Boolean
    if (composer.shouldExecute(dirty2 and 1, (dirty2 and 0x92493) != 599186)) {
        val empty = Modifier.Companion
        if (modifierDefault != 0) {
            currentModifier = empty
        }
        if (iconDefault != 0) {
            currentIcon = null
        }
        if (enabledDefault != 0) {
            currentEnabled = true
        }
        val isSelected = if (selectedDefault != 0) false else selected
        val resolvedTint = if (tintDefault != 0) BagBridge.unspecifiedColor else tint
        val height = Dimens.chipHeight
        val shape = ComposeBridge.roundedCornerShape(999.0f)
        val background = BagBridge.backgroundBrush(empty, BagBridge.highlight, null, 6)
        restartSelected = isSelected
        restartIcon = currentIcon
        val content = TintedChipContent(isSelected, text, currentIcon, resolvedTint)
        currentTint = resolvedTint
        // Passing defaults 32 marks the border as omitted, so ChipContainer draws none. The flags
        // move modifier from slot 1 to 0, onClick from 6 to 3 and enabled from 3 to 6.
        ChipContainer(
            currentModifier,
            height,
            shape,
            onClick,
            background,
            null,
            currentEnabled,
            ComposeBridge.lambda(-496202184, content, composer),
            composer,
            ((dirty2 shr 3) and 0xe) or 0xc00000 or ((dirty2 shr 9) and 0x1c00) or (0x380000 and (dirty2 shl 9)),
            32,
        )
    } else {
        composer.skipToGroupEnd()
        // On a skip the restart receives the caller's raw icon and selected values; defaults goes
        // along, so omitted values are resolved again.
        restartIcon = currentIcon
        restartSelected = selected
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock = TintedChipRestart(
            text, currentModifier, restartIcon, currentEnabled, restartSelected, currentTint, onClick, changed, defaults,
        )
    }
}

/**
 * Launches an effect keyed on flow that runs a CollectEffectBlock built from flow and the latest
 * onEach. Because onEach goes through rememberUpdatedState, a new lambda does not rebuild the
 * block; a changed flow does.
 */
fun CollectFlowEffect(
    flow: Flow<*>,
    onEach: Function1<Any?, Any?>,
    composer: Composer,
    changed: Int,
) {
    composer.startRestartGroup(-591117607)
    var dirty = if ((changed and 6) == 0) {
        (
            if (if ((changed and 8) == 0) composer.changed(flow) else composer.changedInstance(flow)) 4 else 2
            ) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (
            if (if ((changed and 0x40) == 0) composer.changed(onEach) else composer.changedInstance(onEach)) 32 else 16
            )
    }
    if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        val latest = BagBridge.rememberUpdatedState(onEach, composer)
        // flowChanged uses the slot result when it reads 4. When caller bit 8 asks for instance
        // comparison, the flow's instance is checked as well.
        val flowChanged = (dirty and 0xe) == 4 || ((dirty and 8) != 0 && composer.changedInstance(flow))
        val invalid = composer.changed(latest) or flowChanged
        var block = composer.rememberedValue()
        if (invalid || block === Composer.Empty) {
            block = CollectEffectBlock(flow, latest, null, 12)
            composer.updateRememberedValue(block)
        }
        BagBridge.launchedEffect(block as Function2<Any?, Any?, Any?>, composer, flow)
    } else {
        composer.skipToGroupEnd()
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock = CollectEffectRestart(changed, 16, flow, onEach)
    }
}

/**
 * Compact chip with an onBackground fill at alpha 0.28 and no border, showing text through
 * SecondaryChipContent. The defaults value 96 passed to ChipContainer sets both the border and the
 * enabled default bits. The false argument is therefore replaced by true, and no border is drawn.
 */
fun SecondaryChip(
    changed: Int,
    defaults: Int,
    onClick: Function0<Unit>,
    composer: Composer,
    modifier: Modifier?,
    text: String,
) {
    composer.startRestartGroup(-284943735)
    val dirty0 = (if (composer.changed(text)) 4 else 2) or changed
    val modifierDefault = defaults and 2
    // Slot 2 is always 0x180, and onClick's slot at 0x1c00 is already where ChipContainer expects
    // its onClick, so it is passed through unshifted.
    val dirty = (
        if (modifierDefault != 0) dirty0 or 0x30 else dirty0 or (if (composer.changed(modifier)) 32 else 16)
        ) or 0x180 or (if (composer.changedInstance(onClick)) 2048 else 1024)
    val currentModifier: Modifier?
    if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
        val empty = Modifier.Companion
        currentModifier = if (modifierDefault != 0) empty else modifier
        ChipContainer(
            currentModifier,
            Dimens.compactChipHeight,
            ComposeBridge.roundedCornerShape(999.0f),
            onClick,
            ComposeBridge.background(
                empty,
                ComposeBridge.withAlpha(0.28f, (composer.consume(BagBridge.colors) as ColorPalette).onBackground),
                BagBridge.rectangleShape,
            ),
            null,
            false,
            ComposeBridge.lambda(153043438, SecondaryChipContent(text, 3), composer),
            composer,
            ((dirty shr 3) and 0xe) or 0xc00000 or (dirty and 0x1c00),
            96,
        )
    } else {
        composer.skipToGroupEnd()
        currentModifier = modifier
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock = SecondaryChipRestart(text, currentModifier, onClick, changed, defaults, 10)
    }
}

/**
 * Adds the platform page up, down, left and right accessibility actions, with their semantic
 * labels, for each page action the node defines. Nothing is added unless hasPageActions holds and
 * the node has no role or a role whose value is not 8.
 */
fun addPageActions(
    builder: AccessibilityNodeInfoCompat,
    node: SemanticsNode,
) {
    val config = node.config
    val props = config.props
    val role = config.props.getOrNull(SemanticsProperties.Role) as Role?
    if (BagBridge.hasPageActions(node) && (role == null || role.value != 8)) {
        val pageUp = props.getOrNull(SemanticsActions.PageUp) as AccessibilityAction<*>?
        if (pageUp != null) {
            builder.addAction(CustomAction(null, android.R.id.accessibilityActionPageUp, pageUp.label, null))
        }
        val pageDown = props.getOrNull(SemanticsActions.PageDown) as AccessibilityAction<*>?
        if (pageDown != null) {
            builder.addAction(CustomAction(null, android.R.id.accessibilityActionPageDown, pageDown.label, null))
        }
        val pageLeft = props.getOrNull(SemanticsActions.PageLeft) as AccessibilityAction<*>?
        if (pageLeft != null) {
            builder.addAction(CustomAction(null, android.R.id.accessibilityActionPageLeft, pageLeft.label, null))
        }
        val pageRight = props.getOrNull(SemanticsActions.PageRight) as AccessibilityAction<*>?
        if (pageRight != null) {
            builder.addAction(CustomAction(null, android.R.id.accessibilityActionPageRight, pageRight.label, null))
        }
    }
}

/**
 * With an anchor, the layout's comparator orders the anchor's selectable id against offset:
 * negative gives BEFORE, positive gives AFTER and equal gives ON. Without an anchor, first and
 * second are merged by combine.
 */
fun comparePosition(
    first: Direction,
    second: Direction,
    layout: SelectionLayoutBuilder,
    offset: Long,
    anchor: SelectableInfo?,
): Direction {
    if (anchor != null) {
        val compare = layout.selectableIdOrderingComparator.compare(anchor.selectableId, offset)
        if (compare < 0) {
            return Direction.BEFORE
        }
        if (compare > 0) {
            return Direction.AFTER
        }
        return Direction.ON
    }
    return BagBridge.combine(first, second)
}

/**
 * Suspends until a Main-pass event arrives whose type shares a bit with 0x42 and whose changes all
 * pass isMatchingChange, then returns that event's first change. Any other event is dropped and
 * the next one is awaited, so the loop ends only by returning or by cancellation.
 */
suspend fun AwaitPointerEventScope.awaitMatchingChange(): Any? {
    var event = this.awaitPointerEvent(PointerEventPass.Main)
    while (true) {
        val pointerEvent = event as PointerEvent
        val type = pointerEvent.type
        val changes = pointerEvent.changes
        if ((type and 0x42) != 0) {
            val size = changes.size
            var index = 0
            while (true) {
                if (index >= size) {
                    return changes[0]
                }
                if (!BagBridge.isMatchingChange(changes[index] as PointerInputChange)) {
                    break
                }
                index++
            }
        }
        event = this.awaitPointerEvent(PointerEventPass.Main)
    }
}

/**
 * Backward counterpart of forwardFocusSearch: children are tried before the node itself. For
 * ordinal 1, the focused child's own state decides what happens. If the child is itself 1, the
 * search goes into its subtree, then the earlier siblings, then the child when it can take focus.
 * Child ordinal 0 or 2 searches earlier siblings only, and child ordinal 3 is reported as illegal.
 */
fun backwardFocusSearch(
    node: FocusTargetNode,
    onFound: Function1<FocusTargetNode, Boolean>,
): Boolean {
    val ordinal = node.focusState().ordinal
    if (ordinal != 0) {
        if (ordinal == 1) {
            val focusedChild = BagBridge.activeChild(node)
            if (focusedChild != null) {
                val childOrdinal = focusedChild.focusState().ordinal
                if (childOrdinal != 0) {
                    if (childOrdinal == 1) {
                        return backwardFocusSearch(focusedChild, onFound) ||
                            generateAndSearchChildren(node, focusedChild, 2, onFound) ||
                            focusedChild.focusProperties().canFocus && onFound.invoke(focusedChild) as Boolean
                    }
                    if (childOrdinal != 2) {
                        if (childOrdinal != 3) {
                            BagBridge.noWhenBranch()
                            return false
                        }
                        BagBridge.illegalState("ActiveParent must have a focusedChild")
                        return false
                    }
                }
                return generateAndSearchChildren(node, focusedChild, 2, onFound)
            }
            BagBridge.illegalState("ActiveParent must have a focusedChild")
            return false
        }
        if (ordinal != 2) {
            if (ordinal != 3) {
                BagBridge.noWhenBranch()
                return false
            }
            // Children come first, then the node. In forward order a parent precedes its children,
            // so going backward it is reached last.
            return searchChildrenBackward(node, onFound) ||
                (if (node.focusProperties().canFocus) onFound.invoke(node) as Boolean else false)
        }
    }
    return searchChildrenBackward(node, onFound)
}

// Kind bit 0x80000 selects the ancestors that can bring a child into view.
suspend fun bringIntoViewFromParent(
    node: DelegatableNode,
    rectProvider: Function0<*>,
) {
    // A detached node is ignored without error; requireCoordinator below depends on this check.
    if ((node as Modifier.Node).node.isAttached) {
        val self = node as Modifier.Node
        if (!self.node.isAttached) {
            BagBridge.illegalState("visitAncestors called on an unattached node")
        }
        var ancestor: Modifier.Node? = self.node.parent
        var layoutNode: LayoutNode? = BagBridge.requireLayoutNode(node)
        var found: Modifier.Node? = null
        search@ while (layoutNode != null) {
            // Ancestors are visited nearest first: the rest of this node's own chain, then each
            // parent layout node's chain from its tail. Layout nodes whose head aggregate lacks
            // the 0x80000 bit are skipped.
            if (((layoutNode.nodes.head as Modifier.Node).aggregateChildKindSet and 0x80000) != 0) {
                while (ancestor != null) {
                    if ((ancestor.kindSet and 0x80000) != 0) {
                        var candidate: Modifier.Node? = ancestor
                        var stack: MutableVector<Modifier.Node>? = null
                        while (candidate != null) {
                            if (candidate is BringIntoViewModifierNode) {
                                found = candidate
                                break@search
                            }
                            if ((candidate.kindSet and 0x80000) != 0 && candidate is DelegatingNode) {
                                var delegate = candidate.delegate
                                var matches = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 0x80000) != 0) {
                                        if (++matches == 1) {
                                            candidate = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = ChildQueue(arrayOfNulls<Modifier.Node>(16))
                                            }
                                            if (candidate != null) {
                                                stack.add(candidate)
                                                candidate = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (matches == 1) {
                                    continue
                                }
                            }
                            candidate = BagBridge.popOrNull(stack)
                        }
                    }
                    ancestor = ancestor.parent
                }
            }
            layoutNode = layoutNode.parent
            ancestor = layoutNode?.nodes?.tail as Modifier.Node?
        }
        // Only the nearest ancestor of kind BringIntoViewModifierNode is asked; if none is found
        // nothing happens.
        val parent = found as BringIntoViewModifierNode?
        if (parent != null) {
            val coordinates = BagBridge.requireCoordinator(node)
            parent.bringIntoView(coordinates, BringIntoViewRectProvider(rectProvider, 2, coordinates))
        }
    }
}

/**
 * Returns a State that starts at initial and is fed by a ProduceFlowBlock that uses flow and the
 * empty context. The block is rebuilt when context or flow changes by instance, and produceState
 * is keyed on both, so a new flow restarts production.
 */
fun collectFlowAsState(
    flow: Flow<*>,
    initial: Any?,
    composer: Composer,
    changed: Int,
    defaults: Int,
): State<*> {
    val context = BagBridge.emptyContext
    val invalid = composer.changedInstance(context) or composer.changedInstance(flow)
    var block = composer.rememberedValue()
    if (invalid || block === Composer.Empty) {
        block = ProduceFlowBlock(context, flow, null, 6)
        composer.updateRememberedValue(block)
    }
    // The flags are rearranged for produceState's parameter order: the initial slot moves from 1
    // to 0, the flow slot from 0 to 1, and the third slot passes through unchanged.
    return BagBridge.produceState(
        initial,
        flow,
        context,
        block as Function2<Any?, Any?, Any?>,
        composer,
        ((changed shr 3) and 0xe) or ((changed shl 3) and 0x70) or (changed and 0x380),
    )
}
