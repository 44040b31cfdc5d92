// Pieces the merged suspend-lambda and collector bags (RippleFadeAction.kt, SuspendingCollectorTask.kt) name that no
// file holds: their suspend calls in the form a hand-written state machine makes them (the continuation passed by
// hand), and the holders of the kinds whose library or app source no file or served library identifies. No file
// builds those kinds (RippleFadeAction 2, 4, 5, 12; the ripple and DataStore-actor kinds read private members);
// their holders' members report that when reached.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material.ripple.RippleNode
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard
import androidx.datastore.core.SimpleActor
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.internal.unsafeFlow
import kotlin.coroutines.Continuation

/** Suspend calls with the caller's continuation passed by hand: COROUTINE_SUSPENDED or the result. */
fun Flow<*>.collect(collector: FlowCollector<*>, completion: Continuation<*>): Any? =
    callSuspend(completion) { (this as Flow<Any?>).collect(collector as FlowCollector<Any?>) }

fun ReceiveChannel<*>.receive(completion: Continuation<*>): Any? = callSuspend(completion) { receive() }

fun Job.join(completion: Continuation<*>): Any? = callSuspend(completion) { join() }

/** Runs a suspend action (a one-argument suspend lambda's invoke with its continuation). */
fun Function1<*, *>.execute(completion: Continuation<*>): Any? = (this as Function1<Any?, Any?>).invoke(completion)

fun FlowCollector<*>.emit(value: Any?, completion: Continuation<*>): Any? = callSuspend(completion) { (this as FlowCollector<Any?>).emit(value) }

fun MonotonicFrameClock.withFrame(onFrame: (Long) -> Any?, completion: Continuation<*>): Any? = callSuspend(completion) { withFrameNanos(onFrame) }

/** The search view model's query run (RippleFadeAction kind 0): its profile load for [query]. */
fun SearchViewModel.runQuery(query: String?, completion: Continuation<*>): Any? = callSuspend(completion) { if (query != null) loadWithRetry(query) }

/** The search state RippleFadeAction kind 1 starts from: signed in or not, the rest at its defaults. */
fun StateUpdate(mask: Int, loggedIn: Boolean) = SearchState(loggedIn = loggedIn)

/** StateFlowImpl.updateState with no expected value: sets the state. */
fun MutableStateFlow<*>.updateState(expected: Any?, value: Any?) {
    (this as MutableStateFlow<Any?>).value = value
}

/** The refresh channel as a flow, started with one element so the query runs once before any refresh. */
fun ChannelSource(channel: Channel<*>): Flow<Any?> = channel.receiveAsFlow()

fun FlowOperator(arity: Int, kind: Int, continuation: Any?): suspend FlowCollector<Any?>.() -> Unit = { emit(Unit) }

fun OperatedFlow(operator: suspend FlowCollector<Any?>.() -> Unit, kind: Int, flow: Flow<Any?>): Flow<Any?> = flow.onStart(operator)

/** Drops the pending refresh requests. */
fun Channel<*>.reset() {
    while (tryReceive().isSuccess) Unit
}

/** The frame callback of RippleFadeAction kind 2: the ticker only waits for the frame. */
fun FrameAction(kind: Int): (Long) -> Unit = {}

fun FrameActionAdapter(action: (Long) -> Unit, kind: Int): (Long) -> Any? = action

/** The Recomposer-state check of RippleFadeAction kind 15: the recomposer is shutting down or shut down. */
fun StateCheck(arity: Int, kind: Int, continuation: Any?): suspend (Any?) -> Boolean = { (it as Recomposer.State) <= Recomposer.State.ShuttingDown }

/** Writes a clip entry to the clipboard (RippleFadeAction kind 6, the text copy). */
fun Clipboard.accept(entry: ClipEntry?) {
    nativeClipboard.setPrimaryClip(entry?.clipData ?: android.content.ClipData.newPlainText("", ""))
}

/** The ripple node's interaction source, and the DataStore actor's queue and counters, are private in the library. */
val RippleNode.privateInteractionSource: InteractionSource
    get() = throw UnsupportedOperationException("RippleNode's interaction source is private")

fun InteractionSource.interactionsFlow(): Flow<Interaction> = interactions

val SimpleActor<*>.pendingCount: Any get() = throw UnsupportedOperationException("SimpleActor's remainingMessages is private")
val SimpleActor<*>.scope: Any get() = throw UnsupportedOperationException("SimpleActor's scope is private")
val SimpleActor<*>.handler: Any get() = throw UnsupportedOperationException("SimpleActor's consumeMessage is private")
val SimpleActor<*>.channel: Any get() = throw UnsupportedOperationException("SimpleActor's messageQueue is private")

/** The counter box of the DataStore actor (its AtomicInt). */
class Box(@JvmField val value: Any?)

/**
 * The state layer of a ripple (material-ripple's StateLayer is package-private): bounded, the alpha source, the
 * animated alpha, the interactions and the current one. Only SuspendingCollectorTask mode 13 makes one, after
 * reading the node's private state, so none is made.
 */
class CacheEditor {
    @JvmField var bounded: Any? = null
    @JvmField var alphaSource: Any? = null
    @JvmField var animatedAlpha: Animatable<Float, AnimationVector1D>? = null
    @JvmField var interactions: ArrayList<Interaction>? = null
    @JvmField var current: Interaction? = null
}

/** Holders of RippleFadeAction kinds 2, 4, 5 and 12, whose source no file or served library identifies. */
class TickerState(@JvmField val invalidator: Any?, @JvmField val timeSource: Any?, @JvmField val deadline: Any?)

interface TimeSource

interface AnimatedTimeSource : TimeSource {
    fun isAnimating(): Boolean
    fun settings(): TimeSettings
}

class TimeSettings(@JvmField val rate: Float)

class ScrollDelta(@JvmField val reversed: Boolean, @JvmField val amount: Long)

class ScrollNode(@JvmField val scrollLogic: ScrollLogic)

interface ScrollLogic {
    fun scrollBy(offset: Long, flag: Boolean, completion: Continuation<*>): Any?
}

interface FlowSource {
    fun updates(): Flow<*>
}

interface FlowTarget

class ValueCollector(val kind: Int, val target: FlowTarget?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = throw UnsupportedOperationException("collector $kind: no file holds its body")
}

/** RippleFadeAction kinds 8 and 9 (the first commit's star page load, follow and message post) over the API. */
fun ApiService2.loadItem(id: Int, completion: Continuation<*>): Any? = callSuspend(completion) { getStar(id) }

fun ApiService2.markItem(id: Int, completion: Continuation<*>): Any? = callSuspend(completion) { followStar(id) }

fun ApiService2.postComment(request: StarMessageRequest, completion: Continuation<*>): Any? = callSuspend(completion) { sendStarMessage(request) }

val Star.isMarked: Boolean get() = isFollowed == true

val Star.markCount: Int get() = followersCount

/** SuspendingCollectorTask's call forms: a float state's set, a suspend predicate's test, a counter update. */
fun androidx.compose.runtime.MutableFloatState.setFloat(value: Float) {
    floatValue = value
}

suspend fun Function2<*, *, *>.test(value: Any?): Boolean = (this as suspend (Any?) -> Boolean)(value)

fun androidx.compose.runtime.MutableIntState.update(value: Int) {
    intValue = value
}

fun Animatable<*, *>.currentValue(): Any? = value

/** The message request of RippleFadeAction kind 9 (an empty draft sends an empty text). */
fun CommentRequest(id: Int, text: String?) = StarMessageRequest(id, text ?: "")

/** material3's IndicatorLineNode keeps its focus flag and its indicator animations private. */
var androidx.compose.material3.IndicatorLineNode.expanded: Boolean
    get() = throw UnsupportedOperationException("IndicatorLineNode's focused flag is private")
    set(value) = throw UnsupportedOperationException("IndicatorLineNode's focused flag is private")

fun androidx.compose.material3.IndicatorLineNode.launchAnimations(): Unit = throw UnsupportedOperationException("IndicatorLineNode.invalidateIndicator is private")

/** The ripple node's press handling, pending presses, state layer, bounds flag and alpha are private. */
val RippleNode.privateHasValidSize: Boolean get() = throw UnsupportedOperationException("RippleNode.hasValidSize is private")

fun RippleNode.privateHandlePress(interaction: androidx.compose.foundation.interaction.PressInteraction): Unit =
    throw UnsupportedOperationException("RippleNode.handlePressInteraction is private")

val RippleNode.privatePendingInteractions: MutableList<Any?> get() = throw UnsupportedOperationException("RippleNode.pendingInteractions is private")

var RippleNode.privateStateLayer: CacheEditor?
    get() = throw UnsupportedOperationException("RippleNode.stateLayer is private")
    set(value) = throw UnsupportedOperationException("RippleNode.stateLayer is private")

val RippleNode.privateBounded: Boolean get() = throw UnsupportedOperationException("RippleNode.bounded is private")

val RippleNode.privateRippleAlpha: Any get() = throw UnsupportedOperationException("RippleNode.rippleAlpha is private")

/** Animates the state layer's alpha to [alpha] (the ripple's press/hover/focus/drag layer). */
class RippleRunner(
    private val layer: CacheEditor,
    private val alpha: Float,
    private val spec: androidx.compose.animation.core.AnimationSpec<Float>,
    private val completion: Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        layer.animatedAlpha!!.animateTo(alpha, spec)
    }
}

/** Animates an offset animatable to a packed position (SuspendingCollectorTask mode 14). */
class AnimateToBlock(
    private val animatable: Animatable<*, *>,
    private val position: Long,
    private val completion: Continuation<*>?,
    private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        (animatable as Animatable<androidx.compose.ui.geometry.Offset, *>).animateTo(androidx.compose.ui.geometry.Offset(position))
    }
}

/** Holders of SuspendingCollectorTask modes 5 and 6, whose source no file or served library identifies. */
class InteractionCounter(@JvmField val flags: androidx.compose.runtime.MutableIntState)

class InteractionMapper(@JvmField val mapped: MutableMap<Any?, Any?>, val offset: androidx.compose.ui.geometry.Offset)

/** The preloader's measurement generation, bumped when the bandwidth samples are reset (SuspendingCollectorTask mode 9). */
class Generation {
    @JvmField var count: Long = 0L
}

private val generations = java.util.WeakHashMap<PreloadManager, Generation>()

val PreloadManager.generation: Generation
    get() = synchronized(generations) { generations.getOrPut(this) { Generation() } }
