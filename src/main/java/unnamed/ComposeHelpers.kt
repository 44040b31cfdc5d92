@file:JvmMultifileClass
@file:JvmName("ComposeHelpersKt")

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
import java.lang.reflect.Modifier
import java.util.Arrays
import java.util.Locale
import java.util.WeakHashMap
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

var cachedIcon: Equality? = null
val RESUME_TOKEN: Counter = Counter("RESUME_TOKEN", 5)
val defaultRenderable: ComposableLambdaImpl = ComposableLambdaImpl(576134162, LazyValueFactory(29), false)
val REMOVED_TASK: Counter = Counter("REMOVED_TASK", 5)
val CLOSED_EMPTY: Counter = Counter("CLOSED_EMPTY", 5)
val EMPTY_STACK_TRACE: Array<StackTraceElement> = arrayOf()
val EMPTY_LONG_ARRAY: LongArray = LongArray(0)
val DEFAULT_MAX_INT_FUNCTION: MaxIntFunction = MaxIntFunction(0)

fun collectStateFlowAsState(
    source: StateOfValueSource,
    composer: Composer,
    changed: Int,
): MutableState =
    collectFlowAsState(source, source.value, composer, changed and 0xe, 0)

fun resolveChannelParams(
    flow: Flow,
    capacity: Int,
): ChannelParams {
    val defaultCapacity = ChannelDefaults.defaultCapacity
    // This is max(capacity, default) minus capacity: zero once capacity reaches the default,
    // otherwise the gap. With a default of 64 and a capacity of 16 it is 48.
    var resolvedCapacity = (if (capacity >= defaultCapacity) capacity else defaultCapacity) - capacity
    val suspendMode = Mode.SUSPEND
    if (flow is ChannelFlow) {
        val overflow = flow.overflow
        val upstream = flow.dropChannelOperators()
        if (upstream != null) {
            val flowCapacity = flow.capacity
            // A concrete buffer size set on the flow wins. The values -3, -2 and 0 fall through to
            // the overflow-based choices below.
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
    // Used when the flow is not a ChannelFlow or has nothing to unwrap: SUSPEND, an empty context,
    // and the flow itself as upstream.
    return ChannelParams(resolvedCapacity, suspendMode, EmptyFlowContext.INSTANCE, flow)
}

/**
 * Needs a no-argument constructor. A missing one or a failed instantiation is reported and gives
 * null, while a non-public one throws instead.
 */
fun createViewModel(modelClass: Class<*>): ViewModelBase? {
    val declaredConstructor: Constructor<*>
    try {
        declaredConstructor = modelClass.getDeclaredConstructor()
    } catch (e: NoSuchMethodException) {
        ErrorLog.reportError("Cannot create an instance of ", modelClass, e)
        return null
    }
    if (!Modifier.isPublic(declaredConstructor.modifiers)) {
        throw RuntimeException("Cannot create an instance of $modelClass")
    }
    try {
        // An exception thrown by the constructor arrives as InvocationTargetException and is not
        // caught here, and a class that is not a ViewModelBase fails the cast.
        return declaredConstructor.newInstance() as ViewModelBase
    } catch (e: InstantiationException) {
        ErrorLog.reportError("Cannot create an instance of ", modelClass, e)
        return null
    } catch (e: IllegalAccessException) {
        ErrorLog.reportError("Cannot create an instance of ", modelClass, e)
        return null
    }
}

fun mapEquals(
    other: Any?,
    map: Map<*, *>,
): Boolean {
    if (map === other) {
        return true
    }
    if (other is Map<*, *>) {
        // Compares entry sets, so maps of different classes holding the same pairs are equal.
        return map.entries == other.entries
    }
    return false
}

fun findIndexForKey(
    index: Int,
    keyIndexMap: PersistentHashMap,
    key: Any?,
): Int {
    // index is a guess. It is kept when the key is null, the map is empty, or the key already sits
    // at index; otherwise the key is looked up, and if it is absent the guess is returned
    // unchanged.
    if (key != null && keyIndexMap.itemCount() != 0 &&
        (index >= keyIndexMap.itemCount() || key != keyIndexMap.keyAt(index))
    ) {
        val found = keyIndexMap.indexOf(key)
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
    var widthLimit = 262142
    val clampedMinHeight = Math.min(minHeight, 262142)
    // Int.MAX_VALUE means unbounded and passes through unclamped.
    val clampedMaxHeight = if (maxHeight == Int.MAX_VALUE) {
        Int.MAX_VALUE
    } else {
        Math.min(maxHeight, 262142)
    }
    // An unbounded max height is never encoded as a number, so the min height decides the split
    // instead.
    val size = if (clampedMaxHeight == Int.MAX_VALUE) clampedMinHeight else clampedMaxHeight
    // The height's size picks the width's limit. Below 8191 the height fits 13 bits and the width
    // gets 18 (262142); below 32767 they get 15 and 16 (65534); below 65535, 16 and 15 (32766);
    // below 262143, 18 and 13 (8190). Every pair sums to 31 bits. Example: maxHeight 40000 gives a
    // width limit of 32766.
    if (size >= 8191) {
        if (size < 32767) {
            widthLimit = 65534
        } else if (size < 65535) {
            widthLimit = 32766
        } else {
            // A size of 262143 or more has no valid split and is reported as an invalid size.
            if (size >= 262143) {
                ConstraintsHelper.invalidSize(size)
                ErrorHelper.unreachable()
                return 0L
            }
            widthLimit = 8190
        }
    }
    val clampedMaxWidth = if (maxWidth != Int.MAX_VALUE) Math.min(widthLimit, maxWidth) else Int.MAX_VALUE
    // The min width is cut to the same limit as the max width.
    return ConstraintsHelper.create(Math.min(widthLimit, minWidth), clampedMaxWidth, clampedMinHeight, clampedMaxHeight)
}

// The bits left for the height depend on how large the width is.
fun fitConstraintsByWidth(
    minWidth: Int,
    maxWidth: Int,
    minHeight: Int,
    maxHeight: Int,
): Long {
    var heightLimit = 262142
    val clampedMinWidth = Math.min(minWidth, 262142)
    val clampedMaxWidth = if (maxWidth == Int.MAX_VALUE) {
        Int.MAX_VALUE
    } else {
        Math.min(maxWidth, 262142)
    }
    // With an unbounded max width, the min width decides the split.
    val size = if (clampedMaxWidth == Int.MAX_VALUE) clampedMinWidth else clampedMaxWidth
    // Same split as fitConstraintsByHeight with the roles swapped. Example: maxWidth 10000 leaves
    // the height 65534.
    if (size >= 8191) {
        if (size < 32767) {
            heightLimit = 65534
        } else if (size < 65535) {
            heightLimit = 32766
        } else {
            if (size >= 262143) {
                ConstraintsHelper.invalidSize(size)
                ErrorHelper.unreachable()
                return 0L
            }
            heightLimit = 8190
        }
    }
    val clampedMaxHeight = if (maxHeight != Int.MAX_VALUE) Math.min(heightLimit, maxHeight) else Int.MAX_VALUE
    return ConstraintsHelper.create(clampedMinWidth, clampedMaxWidth, Math.min(heightLimit, minHeight), clampedMaxHeight)
}

fun forwardFocusSearch(
    node: PaymentValue,
    onFound: SearchCallback,
): Boolean {
    // Ordinal 1 must have a focused child, as the error text says. Ordinals 0 and 2 search the
    // children. Ordinal 3 offers the node itself if it can take focus, otherwise its children.
    val ordinal = node.focusState().ordinal
    if (ordinal != 0) {
        if (ordinal == 1) {
            val focusedChild = FocusHelpers.activeChild(node)
            if (focusedChild != null) {
                // Goes down the focused branch first, then to the siblings after it (direction 1).
                return forwardFocusSearch(focusedChild, onFound) ||
                    generateAndSearchChildren(node, focusedChild, 1, onFound)
            }
            ErrorLog2.illegalState("ActiveParent must have a focusedChild")
            return false
        }
        if (ordinal != 2) {
            if (ordinal == 3) {
                if (node.focusProperties().canFocus) {
                    return onFound.invoke(node) as Boolean
                }
                return searchChildrenForward(node, onFound)
            }
            ErrorLog2.noWhenBranch()
            return false
        }
    }
    return searchChildrenForward(node, onFound)
}

fun generateAndSearchChildren(
    node: PaymentValue,
    focusedChild: PaymentValue,
    direction: Int,
    onFound: SearchCallback,
): Boolean {
    // Siblings around the focused child are tried first.
    if (searchAroundFocusedChild(node, focusedChild, direction, onFound)) {
        return true
    }
    val activeNode = (NodeHelpers.requireOwner(node).focusOwner as FocusManagerImpl).activeFocusTarget()
    // Only then is searchBeyondBounds asked, with the owner's active focus target; a null result
    // counts as not found.
    val result = SearchHelpers.searchBeyondBounds(
        node,
        direction,
        SearchBeyondBoundsCallback(activeNode, node, focusedChild, direction, onFound, 0),
    ) as Boolean?
    if (result != null) {
        return result
    }
    return false
}

fun textOffsetForPosition(
    position: Long,
    layoutResult: TextLayoutResult,
): Int {
    // The position packs x in the high 32 bits and y in the low 32 bits as raw float bits; only y
    // is read here.
    val yBits = (0xffffffffL and position).toInt()
    // Anything at or above the top edge maps to offset 0, for example y = -3f.
    if (java.lang.Float.intBitsToFloat(yBits) <= 0.0f) {
        return 0
    }
    val y = java.lang.Float.intBitsToFloat(yBits)
    val paragraphs = layoutResult.multiParagraph
    // At or below the bottom of the last paragraph maps to the text's full length. A NaN y fails
    // both tests and goes to offsetForPosition.
    if (y >= paragraphs.height) {
        return layoutResult.input.annotated.text.length
    }
    return paragraphs.offsetForPosition(position)
}

fun getTextLayoutResult(config: ImageLoaderJob): TextLayoutResult? {
    val list = ArrayList<TextLayoutResult>()
    val action = config.props.get(HolderKey.textLayoutResult) as SemanticsAction?
    if (action != null) {
        val callback = action.action as Callback1?
        if (callback != null && callback.invoke(list) as Boolean) {
            return list[0]
        }
    }
    return null
}

fun withInputModifier(
    modifier: Modifier,
    owner: ModifierNodeBase2,
    state: InputState,
    manager: SelectionManager,
): Modifier =
    modifier.then(InputModifierElement(owner, state, manager))

// Kind bit 0x400 selects the focus target nodes among the children.
fun searchChildrenBackward(
    node: PaymentValue,
    onFound: SearchCallback,
): Boolean {
    var nodes = arrayOfNulls<Any>(16)
    if (!node.node.isAttached) {
        Assertions.illegalState("visitChildren called on an unattached node")
    }
    // branches is used as a stack, so the last entry added is taken first.
    val branches = ChildQueue(arrayOfNulls<Modifier.Node>(16))
    val self = node.node
    val firstChild = self.child
    if (firstChild == null) {
        // A node with no child modifier node starts from its layout node's children.
        NodeHelpers.addLayoutNodeChildren(branches, self)
    } else {
        branches.add(firstChild)
    }
    var count = 0
    while (branches.size != 0) {
        var branch: Modifier.Node? = branches.removeAt(branches.size - 1) as Modifier.Node
        // When no node below this branch has kind 0x400, the modifier chain is skipped and its
        // layout children are queued.
        if ((branch!!.aggregateChildKindSet and 0x400) == 0) {
            NodeHelpers.addLayoutNodeChildren(branches, branch)
            continue
        }
        while (branch != null) {
            if ((branch.kindSet and 0x400) != 0) {
                var candidate: Modifier.Node? = branch
                var stack: ChildQueue? = null
                while (candidate != null) {
                    if (candidate is PaymentValue) {
                        val next = count + 1
                        // The array doubles when full, for example from 16 to 32 on the 17th
                        // target.
                        if (nodes.size < next) {
                            val length = nodes.size
                            val grown = arrayOfNulls<Any>(Math.max(next, length * 2))
                            System.arraycopy(nodes, 0, grown, 0, length)
                            nodes = grown
                        }
                        nodes[count] = candidate
                        count = next
                    } else if ((candidate.kindSet and 0x400) != 0 && candidate is DelegatingModifierNode) {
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
                    candidate = NodeHelpers.popOrNull(stack)
                }
                // Only the first matching node of a chain is collected; targets nested below it
                // are reached by searching from that node.
                break
            }
            branch = branch.child
        }
    }
    // Sorted into focus order, so the index walk follows that order.
    Arrays.sort(nodes, 0, count, FocusOrderComparator.INSTANCE)
    var index = count - 1
    if (index < nodes.size) {
        // Walked from the end, so the last child in focus order is tried first.
        while (index >= 0) {
            val candidate = nodes[index] as PaymentValue
            if (FocusHelpers.isFocusable(candidate) && backwardFocusSearch(candidate, onFound)) {
                return true
            }
            index--
        }
    }
    return false
}

fun searchChildrenForward(
    node: PaymentValue,
    onFound: SearchCallback,
): Boolean {
    var nodes = arrayOfNulls<Any>(16)
    if (!node.node.isAttached) {
        Assertions.illegalState("visitChildren called on an unattached node")
    }
    val branches = ChildQueue(arrayOfNulls<Modifier.Node>(16))
    val self = node.node
    val firstChild = self.child
    if (firstChild == null) {
        NodeHelpers.addLayoutNodeChildren(branches, self)
    } else {
        branches.add(firstChild)
    }
    var count = 0
    while (branches.size != 0) {
        var branch: Modifier.Node? = branches.removeAt(branches.size - 1) as Modifier.Node
        if ((branch!!.aggregateChildKindSet and 0x400) == 0) {
            NodeHelpers.addLayoutNodeChildren(branches, branch)
            continue
        }
        while (branch != null) {
            if ((branch.kindSet and 0x400) != 0) {
                var candidate: Modifier.Node? = branch
                var stack: ChildQueue? = null
                while (candidate != null) {
                    if (candidate is PaymentValue) {
                        val next = count + 1
                        if (nodes.size < next) {
                            val length = nodes.size
                            val grown = arrayOfNulls<Any>(Math.max(next, length * 2))
                            System.arraycopy(nodes, 0, grown, 0, length)
                            nodes = grown
                        }
                        nodes[count] = candidate
                        count = next
                    } else if ((candidate.kindSet and 0x400) != 0 && candidate is DelegatingModifierNode) {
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
                    candidate = NodeHelpers.popOrNull(stack)
                }
                break
            }
            branch = branch.child
        }
    }
    Arrays.sort(nodes, 0, count, FocusOrderComparator.INSTANCE)
    // Walked from the start. The first child that is focusable and finds a match ends the search.
    for (index in 0 until count) {
        val candidate = nodes[index] as PaymentValue
        if (FocusHelpers.isFocusable(candidate) && forwardFocusSearch(candidate, onFound)) {
            return true
        }
    }
    return false
}

fun requireView(node: Interface): View {
    if (!(node as Modifier.Node).node.isAttached) {
        Assertions.illegalState("Cannot get View because the Modifier node is not currently attached.")
    }
    // The owner of the layout node is cast to View, so the owner must be a View.
    return OwnerHelper.ownerOf(NodeHelpers.requireLayoutNode(node)) as View
}

fun searchAroundFocusedChild(
    node: PaymentValue,
    focusedChild: PaymentValue,
    direction: Int,
    onFound: SearchCallback,
): Boolean {
    // Only valid while this node is the active parent; otherwise it is reported and false is
    // returned.
    if (node.focusState() == FocusState.ActiveParent) {
        var nodes = arrayOfNulls<Any>(16)
        if (!node.node.isAttached) {
            Assertions.illegalState("visitChildren called on an unattached node")
        }
        val branches = ChildQueue(arrayOfNulls<Modifier.Node>(16))
        val self = node.node
        val firstChild = self.child
        if (firstChild == null) {
            NodeHelpers.addLayoutNodeChildren(branches, self)
        } else {
            branches.add(firstChild)
        }
        var count = 0
        while (branches.size != 0) {
            var branch: Modifier.Node? = branches.removeAt(branches.size - 1) as Modifier.Node
            if ((branch!!.aggregateChildKindSet and 0x400) == 0) {
                NodeHelpers.addLayoutNodeChildren(branches, branch)
                continue
            }
            while (branch != null) {
                if ((branch.kindSet and 0x400) != 0) {
                    var candidate: Modifier.Node? = branch
                    var stack: ChildQueue? = null
                    while (candidate != null) {
                        if (candidate is PaymentValue) {
                            val next = count + 1
                            if (nodes.size < next) {
                                val length = nodes.size
                                val grown = arrayOfNulls<Any>(Math.max(next, length * 2))
                                System.arraycopy(nodes, 0, grown, 0, length)
                                nodes = grown
                            }
                            nodes[count] = candidate
                            count = next
                        } else if ((candidate.kindSet and 0x400) != 0 && candidate is DelegatingModifierNode) {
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
                        candidate = NodeHelpers.popOrNull(stack)
                    }
                    break
                }
                branch = branch.child
            }
        }
        Arrays.sort(nodes, 0, count, FocusOrderComparator.INSTANCE)
        // Direction 1 looks forward from the focused child and 2 looks backward; any other value
        // is reported.
        if (direction != 1) {
            if (direction != 2) {
                ErrorLog2.illegalState("This function should only be used for 1-D focus search")
                return false
            }
            val range = 0 until count
            val first = range.first
            var index = range.last
            if (first <= index) {
                var passedFocused = false
                while (true) {
                    if (passedFocused) {
                        val candidate = nodes[index] as PaymentValue
                        if (FocusHelpers.isFocusable(candidate) && backwardFocusSearch(candidate, onFound)) {
                            return true
                        }
                    }
                    // The flag is set after the check, so the focused child itself is skipped and
                    // only those past it are searched.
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
            val range = 0 until count
            var index = range.first
            val last = range.last
            if (index <= last) {
                var passedFocused = false
                while (true) {
                    if (passedFocused) {
                        val candidate = nodes[index] as PaymentValue
                        if (FocusHelpers.isFocusable(candidate) && forwardFocusSearch(candidate, onFound)) {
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
        // Going backward with no sibling left, this node itself comes next, but only if it can
        // take focus and has an ancestor focus target. Without such an ancestor the result is
        // false.
        if (direction != 1 && node.focusProperties().canFocus) {
            if (!node.node.isAttached) {
                Assertions.illegalState("visitAncestors called on an unattached node")
            }
            var ancestor: Modifier.Node? = node.node.parent
            var layoutNode: LayoutNode? = NodeHelpers.requireLayoutNode(node)
            var found: Modifier.Node? = null
            search@ while (layoutNode != null) {
                // A layout node whose chain holds no 0x400 kind is skipped whole.
                if (((layoutNode.nodes.head as Modifier.Node).aggregateChildKindSet and 0x400) != 0) {
                    while (ancestor != null) {
                        if ((ancestor.kindSet and 0x400) != 0) {
                            var candidate: Modifier.Node? = ancestor
                            var stack: ChildQueue? = null
                            while (candidate != null) {
                                if (candidate is PaymentValue) {
                                    found = candidate
                                    break@search
                                }
                                if ((candidate.kindSet and 0x400) != 0 && candidate is DelegatingModifierNode) {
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
                                candidate = NodeHelpers.popOrNull(stack)
                            }
                        }
                        ancestor = ancestor.parent
                    }
                }
                layoutNode = layoutNode.parent
                // Moving up starts from the tail of the parent's modifier chain.
                ancestor = layoutNode?.nodes?.tail as Modifier.Node?
            }
            if (found == null) {
                return false
            }
            // onFound is given this node, not the ancestor that was found.
            return onFound.invoke(node) as Boolean
        }
        return false
    }
    ErrorLog2.illegalState("This function should only be used within a parent that has focus.")
    return false
}

fun findViewHolder(
    handler: ViewsHandler,
    semanticsId: Int,
): ErrorLog4? {
    // Linear scan in which the first holder whose layout node has this semantics id wins; no match
    // gives null.
    val entry = handler.layoutNodeToHolder.entries.firstOrNull {
        (it.key as LayoutNode).semanticsId == semanticsId
    }
    if (entry != null) {
        return entry.value as ErrorLog4
    }
    return null
}

fun setupTimeout(
    coroutine: TimeoutCoroutine,
    block: BiCallback,
): Any? {
    val handle = CoroutineHelpers.delayOf(coroutine.uCont.context)
        .invokeOnTimeout(coroutine.time, coroutine, coroutine.context)
    // The timeout handle is disposed when the coroutine completes, so a block that finishes early
    // leaves no pending timer.
    DrawHelpers.invokeOnCompletion(coroutine, true, DisposeOnCompletion(handle))
    var result: Any? = try {
        if (block !is BaseContinuation) {
            RuntimeHelpers.startUndispatched(block, coroutine, coroutine)
        } else {
            block.invoke(coroutine, coroutine)
        }
    } catch (e: Throwable) {
        // A synchronous throw from the block becomes an exceptional result, so it takes the same
        // completion path as a failure after suspension.
        CompletedExceptionally(e, false)
    }
    // COROUTINE_SUSPENDED is returned whenever the block suspended or the job still waits for
    // children, and the caller is resumed later through the coroutine.
    var outcome: Any? = COROUTINE_SUSPENDED
    if (result !== outcome) {
        val state = coroutine.makeCompletingOnce(result)
        if (state !== JobSymbols.COMPLETING_WAITING_CHILDREN) {
            if (state is CompletedExceptionally) {
                val cause = state.cause
                // Only this coroutine's own timeout is absorbed. Any other failure, including a
                // timeout that belongs to an enclosing withTimeout, is rethrown.
                if (cause !is TimeoutCancellationException || cause.coroutine !== coroutine) {
                    throw cause
                }
                // On its own timeout, a block that itself failed throws its own cause. A block
                // that returned normally before the timeout was seen keeps its value, which
                // becomes the outcome below.
                if (result is CompletedExceptionally) {
                    throw result.cause
                }
            } else {
                result = JobSymbols.unboxState(state)
            }
            outcome = result
        }
    }
    return outcome
}

fun flowOfCallback(block: Callback2): SuspendFlow =
    SuspendFlow(1, FlowBlock(block, null))

fun gradientBetween(
    stops: Array<BillingState>,
    xOffset: Float,
    xScale: Float,
    x1: Float,
    y1: Float,
    x2: Float,
    y2: Float,
): Bounds {
    // Direction of the segment. Equal points make lengthSquared 0, and every result becomes NaN.
    val dx = x2 - x1
    val dy = y2 - y1
    val lengthSquared = dy * dy + dx * dx
    val scaledX = dx / xScale / lengthSquared
    val scaledY = dy / 49.0f / lengthSquared
    // Offsets pack x in the high 32 bits and y in the low 32 bits as raw float bits.
    val start = ((x1 * xScale + xOffset).toRawBits().toLong() shl 32) or
        ((y1 * 49.0f + 24.5f).toRawBits().toLong() and 0xffffffffL)
    // The end is start plus (scaledX, scaledY) divided by its own squared length. Example: xScale
    // 1, dx 0 and dy 1 give scaledY 1/49 and norm 1/2401, so the end lies 49 below the start.
    val norm = scaledY * scaledY + scaledX * scaledX
    // The stops are copied, so the gradient never shares the caller's array.
    return GradientFactory.linearGradient(
        stops.copyOf(stops.size),
        start,
        Vector.plus(
            start,
            ((scaledX / norm).toRawBits().toLong() shl 32) or ((scaledY / norm).toRawBits().toLong() and 0xffffffffL),
        ),
    )
}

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

suspend fun withTimeout(
    timeMillis: Long,
    block: BiCallback,
): Any? {
    if (timeMillis <= 0L) {
        throw TimeoutCancellationException("Timed out immediately", null)
    }
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        setupTimeout(TimeoutCoroutine(timeMillis, uCont), block)
    }
}

suspend fun withTimeoutOrNull(
    timeMillis: Long,
    block: BiCallback,
): Any? {
    // Zero or a negative time returns null without ever running block, where withTimeout throws
    // instead.
    if (timeMillis <= 0L) {
        return null
    }
    var coroutine: TimeoutCoroutine? = null
    try {
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            val timeoutCoroutine = TimeoutCoroutine(timeMillis, uCont)
            // Captured before setupTimeout runs, so the identity check below also works when the
            // timeout is raised before the block first suspends.
            coroutine = timeoutCoroutine
            setupTimeout(timeoutCoroutine, block)
        }
    } catch (e: TimeoutCancellationException) {
        // A timeout from another, enclosing coroutine is not this call's to swallow.
        if (e.coroutine !== coroutine) {
            throw e
        }
        return null
    }
}

fun AsyncImage(
    source: ImageSource,
    contentDescription: String?,
    modifier: Modifier?,
    onState: Callback1?,
    alignment: AlignmentRef?,
    contentScale: ScaleMode?,
    composer: Composer,
    changed: Int,
    changed1: Int,
) {
    composer.startRestartGroup(-421592773)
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
        // The constant arguments compared from here on (null, 1.0f, 1, true) fill slots for
        // parameters this function does not expose.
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
    // Skips only when bit 0 is clear, all ten slots read unchanged, and the single slot in
    // changed1 does too.
    if ((0x5b6db6db and dirty) == 306783378 && (dirty1 and 0xb) == 2 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        val data = source.data
        val originalResolver = SizeResolvers.original
        composer.startReplaceableGroup(1677680258)
        val isRequest = data is RequestConfig
        val request: RequestConfig
        // A request that already carries a size resolver is used unchanged.
        if (isRequest && (data as RequestConfig).defined.sizeResolver != null) {
            request = data
            composer.endGroup(false)
        } else {
            composer.startReplaceableGroup(-679565543)
            val isNone = contentScale == ScaleModes.none
            val empty = ComposerConstants.EMPTY
            val resolver: SizeResolverRef
            // ScaleModes.none loads at the original size. Any other scale uses one
            // ConstraintsResolver remembered for this call site.
            if (isNone) {
                resolver = SizeResolvers.original
            } else {
                composer.startReplaceableGroup(-679565452)
                var stored = composer.rememberedValue()
                if (stored === empty) {
                    stored = ConstraintsResolver()
                    composer.updateRememberedValue(stored)
                }
                resolver = stored as ConstraintsResolver
                composer.endGroup(false)
            }
            composer.endGroup(false)
            if (isRequest) {
                composer.startReplaceableGroup(-679565365)
                composer.startReplaceableGroup(-679565358)
                // Rebuilt only when the data or the resolver changes; otherwise the remembered
                // request is reused.
                val invalid = composer.changed(data) or composer.changed(resolver)
                var stored = composer.rememberedValue()
                if (invalid || stored === empty) {
                    val builder = RequestConfig.newBuilder(data as RequestConfig)
                    builder.sizeResolver = resolver
                    builder.resetResolvedValues()
                    stored = builder.build()
                    composer.updateRememberedValue(stored)
                }
                request = stored as RequestConfig
                composer.endGroup(false)
                composer.endGroup(false)
                composer.endGroup(false)
            } else {
                composer.startReplaceableGroup(-679565199)
                val context = composer.consume(LocalContext) as Context
                composer.startReplaceableGroup(-679565153)
                // Plain data is wrapped in a new request built with the current context, which
                // also keys the rebuild.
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
                request = stored as RequestConfig
                composer.endGroup(false)
                composer.endGroup(false)
                composer.endGroup(false)
            }
        }
        val transform = source.transform
        val shifted = dirty shr 6
        val painter = StateHelpers.rememberAsyncImagePainter(request, transform, onState, contentScale, composer)
        val resolved = request.sizeResolver
        AsyncImageContent(
            if (resolved is ConstraintsResolver) modifier!!.then(resolved as Modifier) else modifier,
            painter,
            contentDescription,
            alignment,
            contentScale,
            composer,
            ((dirty shl 3) and 0x380) or (shifted and 0x1c00) or (shifted and 0xe000) or
                (shifted and 0x70000) or (shifted and 0x380000) or ((dirty1 shl 21) and 0x1c00000),
        )
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.block = AsyncImageRestart(
            source, contentDescription, modifier, onState, alignment, contentScale, changed, changed1,
        )
    }
}

fun AsyncImageContent(
    modifier: Modifier?,
    painter: AsyncImagePainter,
    contentDescription: String?,
    alignment: AlignmentRef?,
    contentScale: ScaleMode?,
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
    if ((dirtyAll and 0x16db6db) == 4793490 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        val originalResolver = SizeResolvers.original
        val imageModifier = ClipHelpers.clipToBounds(
            if (contentDescription != null) {
                SemanticsHelpers.semantics(modifier, false, DescriptionSemantics(contentDescription, 1))
            } else {
                modifier
            },
        ).then(ContentPainterElement(painter, alignment, contentScale))
        val measurePolicy = MeasurePolicies.contentPolicy
        composer.startReplaceableGroup(544976794)
        val keyHash = Arrangements.currentKeyHash(composer)
        val materialized = ModifierHelpers.materialize(composer, imageModifier)
        val localMap = composer.currentLocalMap()
        val factory = NodeFactories.constructor
        composer.startReplaceableGroup(1405779621)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(NodeFactory(0, factory))
        } else {
            composer.useNode()
        }
        NodeUpdater.set(NodeFactories.setMeasurePolicy, composer, measurePolicy)
        NodeUpdater.set(NodeFactories.setLocalMap, composer, localMap)
        NodeUpdater.set(NodeFactories.setModifier, composer, materialized)
        val setKeyHash = NodeFactories.setKeyHash
        // The key hash is applied on insert, or when it differs from the stored one.
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            GroupHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        composer.endGroup(true)
        composer.endGroup(false)
        composer.endGroup(false)
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.block = ImageContentRestart(modifier, painter, contentDescription, alignment, contentScale, changed)
    }
}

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
        // A defaulted modifier marks its slot with 0x30 so it is not compared, and EmptyModifier
        // takes its place.
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
    }
    var currentModifier = modifier
    if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        if (modifierDefault != 0) {
            currentModifier = EmptyModifier.INSTANCE
        }
        val sized = androidx.compose.foundation.layout.b.l(currentModifier, size)
        var draw = composer.rememberedValue()
        if (draw === ComposerConstants.EMPTY) {
            // The draw lambda is remembered once and never rebuilt.
            draw = DrawLambda(29)
            composer.updateRememberedValue(draw)
        }
        SearchHelpers.canvas(sized, draw as Callback1, composer, 48)
    } else {
        composer.skipToGroupEnd()
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.block = SizedBoxRestart(size, currentModifier, changed, defaults)
    }
}

fun PainterImage(
    painter: Pair,
    contentDescription: String?,
    modifier: Modifier,
    alignment: AlignmentRef?,
    contentScale: ScaleMode?,
    alpha: Float,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    composer.startRestartGroup(1142754848)
    // Bit 8 in the caller's bits asks for the painter to be compared by instance; BitmapImage sets
    // it.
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
    // Defaults bit 0x40 marks the last slot as defaulted; otherwise a null is compared for it.
    val dirty4 = dirty3 or (
        if ((defaults and 0x40) != 0) 1572864 else if (composer.changed(null)) 1048576 else 524288
        )
    var currentAlpha = alpha
    if (composer.shouldExecute(dirty4 and 1, (0x92493 and dirty4) != 599186)) {
        // Defaults bits 8, 0x10 and 0x20 put center, fit and alpha 1.0 in place of arguments the
        // caller left out.
        if (alignmentDefault != 0) {
            currentAlignment = Alignment.Center
        }
        if (scaleDefault != 0) {
            currentScale = ScaleModes.fit
        }
        if (alphaDefault != 0) {
            currentAlpha = 1.0f
        }
        var semanticsModifier: Modifier = EmptyModifier.INSTANCE
        val empty = ComposerConstants.EMPTY
        if (contentDescription != null) {
            composer.startReplaceGroup(1899222916)
            // The description semantics are rebuilt only when the description's slot reads
            // changed.
            val descriptionChanged = (dirty4 and 0x70) == 32
            var stored = composer.rememberedValue()
            if (descriptionChanged || stored === empty) {
                stored = ContentDescriptionBlock(contentDescription, 12)
                composer.updateRememberedValue(stored)
            }
            semanticsModifier = SemanticsHelpers.semantics(semanticsModifier, false, stored as Callback1)
            composer.endGroup(false)
        } else {
            composer.startReplaceGroup(1899381698)
            composer.endGroup(false)
        }
        val painted = androidx.compose.ui.draw.a.a(
            ClipHelpers.clipToBounds(modifier.then(semanticsModifier)),
            painter,
            currentAlignment,
            currentScale,
            currentAlpha,
            null,
            2,
        )
        var storedPolicy = composer.rememberedValue()
        if (storedPolicy === empty) {
            storedPolicy = MeasurePolicies.imagePolicy
            composer.updateRememberedValue(storedPolicy)
        }
        val measurePolicy = storedPolicy as MeasurePolicyRef
        val keyHash = composer.compoundKeyHash.hashCode()
        val materialized = ModifierHelpers.materialize(composer, painted)
        val localMap = composer.currentLocalMap()
        val factory = NodeFactories.constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        NodeUpdater.set(NodeFactories.setMeasurePolicy, composer, measurePolicy)
        NodeUpdater.set(NodeFactories.setLocalMap, composer, localMap)
        NodeUpdater.initialize(composer, NodeFactories.initBlock)
        NodeUpdater.set(NodeFactories.setModifier, composer, materialized)
        val boxedKeyHash: Int? = keyHash
        NodeUpdater.set(NodeFactories.setKeyHash, composer, boxedKeyHash)
        composer.endGroup(true)
    } else {
        composer.skipToGroupEnd()
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        // The restart lambda receives the resolved defaults together with the original defaults
        // bits.
        restartScope.block = ImageRestart(
            painter, contentDescription, modifier, currentAlignment, currentScale, currentAlpha, changed, defaults,
        )
    }
}

fun BitmapImage(
    bitmap: BitmapResult,
    contentDescription: String?,
    modifier: Modifier,
    contentScale: ScaleMode?,
    composer: Composer,
    changed: Int,
) {
    val alignment = Alignment.Center
    val bitmapChanged = composer.changed(bitmap)
    var stored = composer.rememberedValue()
    // A new BitmapPainter is made only when the bitmap changes; otherwise the same painter is
    // reused.
    if (bitmapChanged || stored === ComposerConstants.EMPTY) {
        stored = RuntimeHelpers.bitmapPainter(bitmap)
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

fun OutlinedChip(
    text: String,
    modifier: Modifier?,
    icon: Equality?,
    enabled: Boolean,
    onClick: Callback2,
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
        val empty = EmptyModifier.INSTANCE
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
        val shape = Shapes.roundedPercent(999.0f)
        val background = DrawHelpers.background(
            empty,
            (composer.consume(ThemeLocals.colors) as ThemeColors).surface,
            SearchHelpers.rectangleShape,
        )
        // The outline uses Palette.base at alpha 0.6.
        val borderColor = ColorValue.withAlpha(0.6f, Palette.base)
        ChipContainer(
            currentModifier,
            height,
            shape,
            onClick,
            background,
            ColorValue(borderColor),
            currentEnabled,
            LambdaHelpers.rememberComposableLambda(377211447, ComposableCallback(currentIcon, 23, text), composer),
            composer,
            ((dirty2 shl 6) and 0x380000) or (((dirty2 shr 3) and 0xe) or 0xc00000 or ((dirty2 shr 6) and 0x1c00)),
            0,
        )
    } else {
        composer.skipToGroupEnd()
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.block = OutlinedChipRestart(text, currentModifier, currentIcon, currentEnabled, onClick, changed, defaults)
    }
}

fun ChipLabel(
    text: String,
    icon: Equality?,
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
    // The label is one line unless the caller supplies maxLines.
    var currentLines = 1
    var currentColor = color
    if (composer.shouldExecute(dirty and 1, (0x12493 and dirty) != 74898)) {
        if (colorDefault != 0) {
            currentColor = ColorValue.UNSPECIFIED
        }
        if (linesDefault == 0) {
            currentLines = maxLines
        }
        if (icon != null) {
            composer.startReplaceGroup(-1166298681)
            val empty = EmptyModifier.INSTANCE
            val iconModifier = androidx.compose.foundation.layout.b.l(empty, 18.0f)
            val shifted = dirty shr 3
            IconHelpers.icon(icon, null, iconModifier, currentColor, composer, (shifted and 0xe) or 0x1b0 or (shifted and 0x1c00), 0)
            SpacerHelpers.spacer(composer, androidx.compose.foundation.layout.b.p(empty, 8.0f))
            composer.endGroup(false)
        } else {
            composer.startReplaceGroup(-1166160297)
            composer.endGroup(false)
        }
        TextHelpers.text(
            text, null, 0L, 0L, null, 0L, null, 0L, 2, false, currentLines, 0, null,
            (TypographyDefaults.current.labelStyle as TextStyleRef).copy(currentColor, fontSize, fontWeight),
            composer,
            dirty and 0xe,
            (0xe000 and (dirty shr 3)) or 0x180,
            110590,
        )
    } else {
        composer.skipToGroupEnd()
        // When skipped, the restart lambda gets maxLines back; the defaults bits still make it
        // reapply 1 if maxLines was defaulted.
        currentLines = maxLines
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.block = ChipLabelRestart(text, icon, fontSize, fontWeight, currentColor, currentLines, changed, defaults)
    }
}

fun ChipContainer(
    modifier: Modifier?,
    height: Float,
    shape: ShapeRef,
    onClick: Callback2?,
    background: Modifier,
    border: ColorValue?,
    enabled: Boolean,
    content: ComposableLambdaImpl,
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
    // Skips only when bit 0 is clear and all eight slots read unchanged.
    if (composer.shouldExecute(dirty2 and 1, (0x492493 and dirty2) != 4793490)) {
        if (borderDefault != 0) {
            currentBorder = null
        }
        if (enabledDefault != 0) {
            currentEnabled = true
        }
        var base: Modifier = EmptyModifier.INSTANCE
        val interactive: Modifier
        if (onClick != null) {
            val ripple = IndicationDefaults.ripple
            interactive = InteractiveModifiers.touchTarget
        } else {
            interactive = base
        }
        val styled = ClipHelpers.clip(
            androidx.compose.foundation.layout.b.i(
                OrderHelpers.alpha(modifier!!.then(interactive), if (currentEnabled) 1.0f else 0.6f),
                height,
                0.0f,
                2,
            ),
            shape,
        ).then(background).then(if (currentBorder != null) DrawHelpers.border(base, currentBorder.value, shape) else base)
        // The chip is clickable only when onClick is given, and the clickable goes after the clip,
        // background and border in the chain.
        if (onClick != null) {
            base = StateHelpers.clickable(base, currentEnabled, null, RoleValue(0), onClick, 10)
        }
        val full = styled.then(base)
        val verticalAlignment = Alignment.CenterVertically
        val rowPolicy = RowPolicies.row(Arrangements.center, verticalAlignment, composer, 54)
        val keyHash = composer.compoundKeyHash.hashCode()
        val localMap = composer.currentLocalMap()
        val materialized = ModifierHelpers.materialize(composer, full)
        val factory = NodeFactories.constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        NodeUpdater.set(NodeFactories.setMeasurePolicy, composer, rowPolicy)
        NodeUpdater.set(NodeFactories.setLocalMap, composer, localMap)
        val boxedKeyHash: Int? = keyHash
        NodeUpdater.set(NodeFactories.setKeyHash, composer, boxedKeyHash)
        NodeUpdater.initialize(composer, NodeFactories.initBlock)
        NodeUpdater.set(NodeFactories.setModifier, composer, materialized)
        // shr 21 moves the content slot down to slot 0 for the content call.
        GroupHelpers.invokeContentAndEnd((dirty2 shr 21) and 0xe, content, composer, true)
    } else {
        composer.skipToGroupEnd()
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.block = ChipContainerRestart(
            modifier, height, shape, onClick, background, currentBorder, currentEnabled, content, changed, defaults,
        )
    }
}

fun TintedChip(
    text: String,
    modifier: Modifier?,
    icon: Equality?,
    enabled: Boolean,
    selected: Boolean,
    tint: Long,
    onClick: Callback2,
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
    val restartIcon: Equality?
    val restartSelected: Boolean
    if (composer.shouldExecute(dirty2 and 1, (dirty2 and 0x92493) != 599186)) {
        val empty = EmptyModifier.INSTANCE
        if (modifierDefault != 0) {
            currentModifier = empty
        }
        if (iconDefault != 0) {
            currentIcon = null
        }
        if (enabledDefault != 0) {
            currentEnabled = true
        }
        // A defaulted selected is false, and a defaulted tint is UNSPECIFIED.
        val isSelected = if (selectedDefault != 0) false else selected
        val resolvedTint = if (tintDefault != 0) ColorValue.UNSPECIFIED else tint
        val height = Dimens.chipHeight
        val shape = Shapes.roundedPercent(999.0f)
        val background = DrawHelpers.backgroundBrush(empty, Gradients.highlight, null, 6)
        restartSelected = isSelected
        restartIcon = currentIcon
        val content = TintedChipContent(isSelected, text, currentIcon, resolvedTint)
        currentTint = resolvedTint
        // Defaults of 32 make ChipContainer use its default null border, while enabled is passed
        // explicitly.
        ChipContainer(
            currentModifier,
            height,
            shape,
            onClick,
            background,
            null,
            currentEnabled,
            LambdaHelpers.rememberComposableLambda(-496202184, content, composer),
            composer,
            ((dirty2 shr 3) and 0xe) or 0xc00000 or ((dirty2 shr 9) and 0x1c00) or (0x380000 and (dirty2 shl 9)),
            32,
        )
    } else {
        composer.skipToGroupEnd()
        restartIcon = currentIcon
        restartSelected = selected
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.block = TintedChipRestart(
            text, currentModifier, restartIcon, currentEnabled, restartSelected, currentTint, onClick, changed, defaults,
        )
    }
}

fun CollectFlowEffect(
    flow: Flow,
    onEach: Callback1,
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
        // rememberUpdatedState lets the running effect call the newest onEach without restarting
        // it.
        val latest = StateHelpers.rememberUpdatedState(onEach, composer)
        // A flow slot of 4 means changed. Bit 8 means the caller asked for the flow to be compared
        // by identity, so it is compared here by instance.
        val flowChanged = (dirty and 0xe) == 4 || ((dirty and 8) != 0 && composer.changedInstance(flow))
        val invalid = composer.changed(latest) or flowChanged
        var block = composer.rememberedValue()
        if (invalid || block === ComposerConstants.EMPTY) {
            block = CollectEffectBlock(flow, latest, null, 12)
            composer.updateRememberedValue(block)
        }
        // The effect is keyed on the flow, so collection restarts only when the flow itself
        // changes.
        EffectHelpers.launchedEffectFor(block as BiCallback, composer, flow)
    } else {
        composer.skipToGroupEnd()
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.block = CollectEffectRestart(changed, 16, flow, onEach)
    }
}

fun SecondaryChip(
    changed: Int,
    defaults: Int,
    onClick: Callback2,
    composer: Composer,
    modifier: Modifier?,
    text: String,
) {
    composer.startRestartGroup(-284943735)
    val dirty0 = (if (composer.changed(text)) 4 else 2) or changed
    val modifierDefault = defaults and 2
    val dirty = (
        if (modifierDefault != 0) dirty0 or 0x30 else dirty0 or (if (composer.changed(modifier)) 32 else 16)
        ) or 0x180 or (if (composer.changedInstance(onClick)) 2048 else 1024)
    val currentModifier: Modifier?
    if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
        val empty = EmptyModifier.INSTANCE
        currentModifier = if (modifierDefault != 0) empty else modifier
        // The defaults value 96 sets both ChipContainer's border bit 0x20 and its enabled bit
        // 0x40. So it uses a null border and forces enabled to true, and the false passed for
        // enabled below is never used.
        ChipContainer(
            currentModifier,
            Dimens.compactChipHeight,
            Shapes.roundedPercent(999.0f),
            onClick,
            DrawHelpers.background(
                empty,
                ColorValue.withAlpha(0.28f, (composer.consume(ThemeLocals.colors) as ThemeColors).onSurface),
                SearchHelpers.rectangleShape,
            ),
            null,
            false,
            LambdaHelpers.rememberComposableLambda(153043438, SecondaryChipContent(text, 3), composer),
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
        restartScope.block = SecondaryChipRestart(text, currentModifier, onClick, changed, defaults, 10)
    }
}

fun addPageActions(
    builder: AccessibilityEventBuilder,
    node: SemanticsEntry,
) {
    val config = node.config
    val props = config.props
    val role = config.props.get(AccessibilityKey.role) as RoleValue?
    if (StateHelpers.hasPageActions(node) && (role == null || role.value != 8)) {
        val pageUp = props.get(HolderKey.pageUp) as SemanticsAction?
        if (pageUp != null) {
            builder.add(CustomAction(null, android.R.id.accessibilityActionPageUp, pageUp.label, null))
        }
        val pageDown = props.get(HolderKey.pageDown) as SemanticsAction?
        if (pageDown != null) {
            builder.add(CustomAction(null, android.R.id.accessibilityActionPageDown, pageDown.label, null))
        }
        val pageLeft = props.get(HolderKey.pageLeft) as SemanticsAction?
        if (pageLeft != null) {
            builder.add(CustomAction(null, android.R.id.accessibilityActionPageLeft, pageLeft.label, null))
        }
        val pageRight = props.get(HolderKey.pageRight) as SemanticsAction?
        if (pageRight != null) {
            builder.add(CustomAction(null, android.R.id.accessibilityActionPageRight, pageRight.label, null))
        }
    }
}

fun comparePosition(
    first: RelativePosition,
    second: RelativePosition,
    layout: SelectionLayoutRef,
    offset: Long,
    anchor: SelectableInfo?,
): RelativePosition {
    if (anchor != null) {
        // With an anchor, the comparator on the anchor's id against offset decides alone: negative
        // is BEFORE, positive AFTER, zero ON. first and second are then ignored.
        val compare = layout.comparator.compare(anchor.selectableId, offset)
        if (compare < 0) {
            return RelativePosition.BEFORE
        }
        if (compare > 0) {
            return RelativePosition.AFTER
        }
        return RelativePosition.ON
    }
    return OrderHelpers.combine(first, second)
}

suspend fun awaitMatchingChange(scope: PointerScope): Any? {
    var event = scope.awaitPointerEvent(PointerPass.Main)
    while (true) {
        val pointerEvent = event as PointerEventRef
        val type = pointerEvent.type
        val changes = pointerEvent.changes
        // Only events whose type has a bit in 0x42 are checked. The first change is returned once
        // every change in the event matches, and any mismatch waits for the next event. The loop
        // ends only by returning or by cancellation.
        if ((type and 0x42) != 0) {
            val size = changes.size
            var index = 0
            while (true) {
                if (index >= size) {
                    return changes[0]
                }
                if (!SearchHelpers.isMatchingChange(changes[index] as PointerChange)) {
                    break
                }
                index++
            }
        }
        event = scope.awaitPointerEvent(PointerPass.Main)
    }
}

fun backwardFocusSearch(
    node: PaymentValue,
    onFound: SearchCallback,
): Boolean {
    val ordinal = node.focusState().ordinal
    if (ordinal != 0) {
        if (ordinal == 1) {
            val focusedChild = FocusHelpers.activeChild(node)
            if (focusedChild != null) {
                // Backward order reaches a node after its children: first the focused branch, then
                // the siblings before it, then the focused child itself if it can take focus.
                val childOrdinal = focusedChild.focusState().ordinal
                if (childOrdinal != 0) {
                    if (childOrdinal == 1) {
                        return backwardFocusSearch(focusedChild, onFound) ||
                            generateAndSearchChildren(node, focusedChild, 2, onFound) ||
                            focusedChild.focusProperties().canFocus && onFound.invoke(focusedChild) as Boolean
                    }
                    if (childOrdinal != 2) {
                        if (childOrdinal != 3) {
                            ErrorLog2.noWhenBranch()
                            return false
                        }
                        ErrorLog2.illegalState("ActiveParent must have a focusedChild")
                        return false
                    }
                }
                // Child ordinals 0 and 2 go straight to the siblings before the focused child.
                return generateAndSearchChildren(node, focusedChild, 2, onFound)
            }
            ErrorLog2.illegalState("ActiveParent must have a focusedChild")
            return false
        }
        if (ordinal != 2) {
            if (ordinal != 3) {
                ErrorLog2.noWhenBranch()
                return false
            }
            // A node with ordinal 3 comes after its children in backward order, the reverse of
            // forwardFocusSearch.
            return searchChildrenBackward(node, onFound) ||
                (if (node.focusProperties().canFocus) onFound.invoke(node) as Boolean else false)
        }
    }
    return searchChildrenBackward(node, onFound)
}

// Kind bit 0x80000 selects the ancestors that can bring a child into view.
suspend fun bringIntoViewFromParent(
    node: Interface,
    rectProvider: Callback2,
) {
    // A detached node does nothing.
    if ((node as Modifier.Node).node.isAttached) {
        val self = node as Modifier.Node
        if (!self.node.isAttached) {
            Assertions.illegalState("visitAncestors called on an unattached node")
        }
        var ancestor: Modifier.Node? = self.node.parent
        var layoutNode: LayoutNode? = NodeHelpers.requireLayoutNode(node)
        var found: Modifier.Node? = null
        search@ while (layoutNode != null) {
            if (((layoutNode.nodes.head as Modifier.Node).aggregateChildKindSet and 0x80000) != 0) {
                while (ancestor != null) {
                    if ((ancestor.kindSet and 0x80000) != 0) {
                        var candidate: Modifier.Node? = ancestor
                        var stack: ChildQueue? = null
                        while (candidate != null) {
                            if (candidate is ScrollIntoViewParent) {
                                found = candidate
                                break@search
                            }
                            if ((candidate.kindSet and 0x80000) != 0 && candidate is DelegatingModifierNode) {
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
                            candidate = NodeHelpers.popOrNull(stack)
                        }
                    }
                    ancestor = ancestor.parent
                }
            }
            layoutNode = layoutNode.parent
            ancestor = layoutNode?.nodes?.tail as Modifier.Node?
        }
        // Only the nearest ancestor of kind ScrollIntoViewParent is asked; if none is found
        // nothing happens.
        val parent = found as ScrollIntoViewParent?
        if (parent != null) {
            val coordinates = NodeHelpers.requireCoordinator(node)
            // The rect provider is wrapped together with this node's coordinates.
            parent.bringChildIntoView(coordinates, BringIntoViewRectProvider(rectProvider, 2, coordinates))
        }
    }
}

fun collectFlowAsState(
    flow: Flow,
    initial: Any?,
    composer: Composer,
    changed: Int,
    defaults: Int,
): MutableState {
    val context = EmptyFlowContext.INSTANCE
    val invalid = composer.changedInstance(context) or composer.changedInstance(flow)
    var block = composer.rememberedValue()
    if (invalid || block === ComposerConstants.EMPTY) {
        block = ProduceFlowBlock(context, flow, null, 6)
        composer.updateRememberedValue(block)
    }
    // produceState takes initial first and flow second, the reverse of this function, so the slots
    // swap. shr 3 moves initial into slot 0, shl 3 moves flow into slot 1, and slot 2 stays.
    return NodeHelpers.produceState(
        initial,
        flow,
        context,
        block as BiCallback,
        composer,
        ((changed shr 3) and 0xe) or ((changed shl 3) and 0x70) or (changed and 0x380),
    )
}
