/*
 * Runs one of sixteen resumable suspend bodies, chosen by the integer kind: running a search
 * query, a ticking invalidation loop, ripple interaction collection, a scroll step, flow
 * forwarding, a clipboard write, a channel-draining consumer loop, loading and marking an item,
 * posting a comment, shared-flow collection, a fade to zero alpha, joining a job before running an
 * action, a single emit, and detaching a recomposer from a view. A caller builds a configured
 * instance, then invoke calls create to get a fresh copy that also holds the argument, and runs
 * step on that copy. step reads label to find where it stopped: 0 is a fresh start, and each
 * suspending call is preceded by storing a new label so that invokeSuspend resumes in the right
 * branch. first and second carry the captured values and are also reused to keep locals alive
 * across a suspension.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.Unit
import kotlin.jvm.functions.Function2
import android.view.View
import androidx.compose.material.ripple.RippleNode
import com.velsaren.R
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.RecomposeScope
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.text.AnnotatedString
import androidx.datastore.core.SimpleActor
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

/**
 * Suspend lambda shared by several call sites; [kind] selects which body runs,
 * [first] and [second] hold the captured values of that body.
 */
class RippleFadeAction : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume point for step. It is 0 before the first run and is set to 1 or 2 just before each
     * suspending call. Any value a body does not expect makes step report an illegal resume and
     * return null.
     */
    @JvmField
    var label = 0

    /**
     * Fixed at construction and passed to every copy made by create, so the copy runs the same
     * body. In create and step, values outside 0..14 fall to the final branch, which create always
     * rebuilds with kind 15.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the first captured value. In kinds 2, 3, 10 and 14 it holds the argument passed to
     * invoke. Kind 7 parks its handler here across a receive, and kind 8 parks the loaded item
     * here.
     */
    @JvmField
    var first: Any? = null

    /**
     * Holds the second captured value. In kind 1 it holds the query, which is cleared to null
     * before the body suspends on collection.
     */
    @JvmField
    var second: Any? = null

    /**
     * Stores both captured values. create uses it for kinds that capture two objects, and kind 1
     * uses it to build the kind-0 block that runs a query.
     */
    constructor(first: Any?, second: Any?, completion: Continuation<*>?, kind: Int) : super(2, completion as Continuation<Any?>?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Captures only second. first stays null until create assigns the invoke argument to it, as in
     * kinds 2, 3, 10 and 14, or until step stores a value there.
     */
    constructor(second: Any?, completion: Continuation<*>?, kind: Int) : super(2, completion as Continuation<Any?>?) {
        this.kind = kind
        this.second = second
    }

    /**
     * Builds a kind-1 instance with the controller in first. create then fills the query into
     * second.
     */
    constructor(controller: SearchViewModel?, completion: Continuation<*>?) : super(2, completion as Continuation<Any?>?) {
        kind = 1
        first = controller
    }

    /**
     * Casts the argument to the type its kind expects, builds a fresh instance through create and
     * runs its first step with the unit marker as the result. Kind 0 takes a Unit, kind 1 a
     * String, kind 10 a FlowCollector and kind 14 any value. Every other kind takes a
     * CoroutineScope. Because each call works on a new copy, the configured instance itself is
     * never advanced.
     */
    override fun invoke(arg: Any?, continuation: Any?): Any? {
        val kind = this.kind
        val unit = BagBridge.unit
        return when (kind) {
            0 -> {
                val value = arg as Unit?
                (create(continuation as Continuation<*>?, value) as RippleFadeAction).step(unit)
            }
            1 -> {
                val query = arg as String?
                (create(continuation as Continuation<*>?, query) as RippleFadeAction).step(unit)
            }
            10 -> {
                val collector = arg as FlowCollector<Any?>?
                (create(continuation as Continuation<*>?, collector) as RippleFadeAction).step(unit)
                // Kind 10 reports suspension whatever step returned. This matches step for that
                // kind, which returns only the suspended marker once collection has started.
                BagBridge.suspended
            }
            // The argument is passed through uncast, and create stores it in first as the value to
            // emit.
            14 -> (create(continuation as Continuation<*>?, arg) as RippleFadeAction).step(unit)
            else -> {
                val scope = arg as CoroutineScope?
                (create(continuation as Continuation<*>?, scope) as RippleFadeAction).step(unit)
            }
        }
    }

    /**
     * Makes a new instance with the same kind and copies this instance's captured values into it.
     * For kinds 1, 2, 3, 10 and 14 the value from invoke is stored as well; every other kind
     * ignores it. Each copy starts at label 0, so a configured instance can be invoked many times
     * without the runs sharing progress.
     */
    fun create(completion: Continuation<*>?, value: Any?): Continuation<Unit> {
        when (kind) {
            // The Unit value from invoke is ignored. The copy reuses the controller and query
            // captured by kind 1.
            0 -> return RippleFadeAction(first as SearchViewModel?, second as String?, completion, 0)
            1 -> {
                val action = RippleFadeAction(first as SearchViewModel?, completion)
                action.second = value
                return action
            }
            2 -> {
                // The ticker goes in second. The invoke argument goes in first, where step reads
                // it as the scope whose activity controls the loop.
                val action = RippleFadeAction(second as TickerState?, completion, 2)
                action.first = value
                return action
            }
            3 -> {
                val action = RippleFadeAction(second as RippleNode?, completion, 3)
                action.first = value
                return action
            }
            4 -> return RippleFadeAction(first as ScrollDelta?, second as ScrollNode?, completion, 4)
            5 -> return RippleFadeAction(first as FlowSource?, second as FlowTarget?, completion, 5)
            6 -> return RippleFadeAction(first as Clipboard?, second as AnnotatedString?, completion, 6)
            7 -> return RippleFadeAction(second as SimpleActor<*>?, completion, 7)
            8 -> return RippleFadeAction(second as ReaderViewModel?, completion, 8)
            9 -> return RippleFadeAction(first as ReaderViewModel?, second as String?, completion, 9)
            10 -> {
                val action = RippleFadeAction(second as SharedFlow<*>?, completion, 10)
                action.first = value
                return action
            }
            11 -> return RippleFadeAction(first as CacheEditor?, second as AnimationSpec<Float>?, completion, 11)
            12 -> return RippleFadeAction(first as Flow<*>?, second as FlowTarget?, completion, 12)
            13 -> return RippleFadeAction(first as Job?, second as Function1<*, *>?, completion, 13)
            14 -> {
                val action = RippleFadeAction(second as FlowCollector<Any?>?, completion, 14)
                action.first = value
                return action
            }
            else -> return RippleFadeAction(first as Recomposer?, second as View?, completion, 15)
        }
    }

    /**
     * Continuation-style override that forwards to the create above with its two arguments in the
     * other order.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = create(completion as Continuation<*>?, value)

    /**
     * Feeds the resumed result's value to step. step checks it with BagBridge.throwOnFailure
     * before it uses it.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? = step(result.value)

    /**
     * Runs the body for kind from the point recorded in label. It returns BagBridge.suspended when
     * it is waiting and will be resumed through invokeSuspend, or the unit marker when it is done.
     * Most bodies follow one pattern: at label 0 they check the incoming result, set label, make
     * one suspending call and return early if that call suspended. On a resume they check the
     * result and continue after that call.
     */
    fun step(result: Any?): Any? {
        val kind = this.kind
        val unit: Any = BagBridge.unit
        val suspended: Any = BagBridge.suspended
        when (kind) {
            0 -> {
                val step = label
                if (step != 0) {
                    if (step == 1) {
                        BagBridge.throwOnFailure(result)
                    } else {
                        ComposeBridge.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    BagBridge.throwOnFailure(result)
                    val controller = first as SearchViewModel
                    val query = second as String?
                    label = 1
                    // The whole search is delegated to runQuery with this instance as its
                    // continuation. If runQuery completes at once, the body ends immediately. If
                    // it suspends, the resume at label 1 only checks the result.
                    if (controller.runQuery(query, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            1 -> {
                val controller = first as SearchViewModel
                val query = second as String?
                val step = label
                if (step != 0) {
                    if (step == 1) {
                        BagBridge.throwOnFailure(result)
                    } else {
                        ComposeBridge.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    BagBridge.throwOnFailure(result)
                    // The query is recorded on the controller before the previous job is cancelled
                    // and the state is updated.
                    controller.lastQuery = query
                    val job = controller.pendingJob
                    // Cancels the previous pending job, if there is one. A null job is skipped.
                    job?.cancel(null)
                    val state = controller._state
                    // The update's flag is true only for a non-null query, so clearing the query
                    // and setting one write different states.
                    val update = StateUpdate(123, query != null)
                    state.updateState(null, update)
                    val channel = controller._events
                    // With a query, the events channel is wrapped as a source, passed through
                    // FlowOperator(2, 1, null) and handed to BagBridge.collectEach with a kind-0
                    // block that runs this query on the controller. With a null query, the channel
                    // is reset instead and the body ends.
                    if (query != null) {
                        val source = ChannelSource(channel)
                        val operator = FlowOperator(2, 1, null)
                        val flow = OperatedFlow(operator, 0, source)
                        val block = RippleFadeAction(controller, query, null, 0)
                        // The saved query is cleared before suspending, because the block already
                        // holds its own reference to it.
                        second = null
                        label = 1
                        if (BagBridge.collectEach(flow, block, this) === suspended) {
                            return suspended
                        }
                    } else {
                        channel.reset()
                    }
                }
                return unit
            }
            2 -> {
                val ticker = second as TickerState
                val scope = first as CoroutineScope?
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        ComposeBridge.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On a resume after a wait, the ticker's recompose scope is invalidated before
                    // the loop test. Together with the invalidation at the end of the loop, each
                    // completed wait causes exactly one invalidation.
                    BagBridge.throwOnFailure(result)
                    (ticker.invalidator as RecomposeScope).invalidate()
                } else {
                    BagBridge.throwOnFailure(result)
                }
                // Loops while the scope from invoke is active. Each pass waits once and then
                // invalidates the ticker's recompose scope.
                while (BagBridge.isActive(scope)) {
                    // The scope is saved in first and label is set before the wait, so a resume
                    // can continue the loop.
                    first = scope
                    label = 1
                    val timeSource = ticker.timeSource as TimeSource
                    var waited: Any?
                    if ((timeSource as AnimatedTimeSource).isAnimating()) {
                        // Remaining time is the deadline minus the time source's current time,
                        // divided by the settings rate. For example, a deadline 40 units ahead of
                        // now with rate 2 gives 20. That is not below 8, so it takes the timed
                        // delay of 20.
                        val remaining = (((ticker.deadline as Function0<*>).invoke() as Number).toLong() -
                                BagBridge.now(timeSource)) / timeSource.settings().rate
                        if (remaining < 8.0f) {
                            // Close to the deadline: wait for the next frame instead of a timed delay.
                            val frameAction = FrameAction(12)
                            val context = this.context
                            waited = BagBridge.frameClock(context).withFrame(FrameActionAdapter(frameAction, 1), this)
                            if (waited !== suspended) {
                                waited = unit
                            }
                        } else {
                            // This is reached only when remaining is not below 8. The value is
                            // truncated toward zero, so 20.7 becomes a delay of 20.
                            var delayMillis = remaining.toLong()
                            if (delayMillis < 1L) {
                                delayMillis = 1L
                            }
                            waited = ComposeBridge.delay(delayMillis, this)
                            if (waited !== suspended) {
                                waited = unit
                            }
                        }
                    } else {
                        // When the time source is not animating, each pass passes 1000 to
                        // ComposeBridge.delay.
                        waited = ComposeBridge.delay(1000L, this)
                        if (waited !== suspended) {
                            waited = unit
                        }
                    }
                    // Each of the three waits was reduced to either unit or the suspended marker,
                    // so this single test decides whether to leave now and resume later at label
                    // 1.
                    if (waited === suspended) {
                        return suspended
                    }
                    (ticker.invalidator as RecomposeScope).invalidate()
                }
                // Reached once the scope is no longer active.
                return unit
            }
            3 -> {
                val node = second as RippleNode
                val step = label
                if (step != 0) {
                    if (step == 1) {
                        BagBridge.throwOnFailure(result)
                    } else {
                        ComposeBridge.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    BagBridge.throwOnFailure(result)
                    val scope = first as CoroutineScope?
                    val interactions = node.privateInteractionSource.interactionsFlow()
                    val collector = SuspendingCollectorTask(node, 13, scope)
                    label = 1
                    if (interactions.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            4 -> {
                val step = label
                if (step != 0) {
                    if (step == 1) {
                        BagBridge.throwOnFailure(result)
                    } else {
                        ComposeBridge.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    BagBridge.throwOnFailure(result)
                    val delta = first as ScrollDelta
                    // A reversed delta flips the sign. For example, an amount of 10 that is
                    // reversed is passed to BagBridge.scale with -1, while an amount that is not
                    // reversed goes with 1.
                    val sign = if (delta.reversed) -1.0f else 1.0f
                    val scrollLogic = (second as ScrollNode).scrollLogic
                    val offset = BagBridge.scale(sign, delta.amount)
                    label = 1
                    // Scrolls by the scaled offset through the node's scroll logic, with false as
                    // the second argument, and waits for it to finish.
                    if (scrollLogic.scrollBy(offset, false, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            5 -> {
                val step = label
                if (step != 0) {
                    if (step == 1) {
                        BagBridge.throwOnFailure(result)
                    } else {
                        ComposeBridge.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    BagBridge.throwOnFailure(result)
                    // Every update from the source is forwarded into the target through
                    // ValueCollector(10, target). The body finishes when that flow completes.
                    val flow = (first as FlowSource).updates()
                    val collector = ValueCollector(10, second as FlowTarget?)
                    label = 1
                    if (flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            6 -> {
                val step = label
                if (step != 0) {
                    if (step == 1) {
                        BagBridge.throwOnFailure(result)
                    } else {
                        ComposeBridge.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    BagBridge.throwOnFailure(result)
                    val sink = first as Clipboard?
                    val event = BagBridge.toClipEntry(second as AnnotatedString?)
                    label = 1
                    (sink as Clipboard).accept(event)
                    if (unit === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            7 -> {
                val consumer = second as SimpleActor<*>
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        if (step != 2) {
                            ComposeBridge.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        BagBridge.throwOnFailure(result)
                    } else {
                        // Resumed after a receive: the handler saved in first is restored and
                        // first is cleared. The received element, which arrives as the resume
                        // result, is then handed to the handler at label 2.
                        val handler: Function2<Any?, Any?, Any?> = first as Function2<Any?, Any?, Any?>
                        BagBridge.throwOnFailure(result)
                        first = null
                        label = 2
                        if (handler.invoke(result, this) === suspended) {
                            return suspended
                        }
                    }
                    // After a handler call finishes, the pending count is decremented. Reaching
                    // zero ends the body; any other value goes on to receive the next element.
                    if (((consumer.pendingCount as Box).value as AtomicInteger).decrementAndGet() == 0) {
                        return unit
                    }
                } else {
                    BagBridge.throwOnFailure(result)
                    // On a fresh start the consumer's pending count must be positive. Otherwise
                    // step reports a failed check and returns null without receiving anything.
                    if (((consumer.pendingCount as Box).value as AtomicInteger).get() <= 0) {
                        ComposeBridge.illegalState("Check failed.")
                        return null
                    }
                }
                // Receive and handle elements until the pending count drops to zero.
                while (true) {
                    // Before each receive, the context of the consumer's scope is passed to
                    // ComposeBridge.ensureActive.
                    ComposeBridge.ensureActive((consumer.scope as CoroutineScope).coroutineContext)
                    val handler: Function2<Any?, Any?, Any?> = consumer.handler as Function2<Any?, Any?, Any?>
                    val channel = consumer.channel as Channel<Any?>
                    // The handler is kept in first across the receive, so a resume at label 1 can
                    // still call it.
                    first = handler
                    label = 1
                    val element = channel.receive(this)
                    if (element === suspended) {
                        // A suspended receive or a suspended handler call leaves the loop and
                        // returns the suspended marker. The next resume re-enters at label 1 or 2.
                        // For example, with a pending count of 2, the second element that is
                        // handled brings the count to 0 and the body returns unit.
                        break
                    }
                    first = null
                    label = 2
                    if (handler.invoke(element, this) === suspended) {
                        break
                    }
                    if (((consumer.pendingCount as Box).value as AtomicInteger).decrementAndGet() == 0) {
                        return unit
                    }
                }
                return suspended
            }
            8 -> {
                val model = second as ReaderViewModel
                val itemId = model.id
                val repository = model.api
                val uiState = model.state
                val step = label
                // Label 0 is a fresh start, 1 resumes after the load and 2 after the mark request.
                // Any other label is an illegal resume.
                if (step == 0) {
                    BagBridge.throwOnFailure(result)
                } else if (step != 1 && step != 2) {
                    ComposeBridge.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                try {
                    try {
                        run body@{
                            val item: Star
                            val marked: Any?
                            if (step == 2) {
                                item = first as Star
                                BagBridge.throwOnFailure(result)
                                marked = result
                            } else {
                                val loaded: Any?
                                if (step == 1) {
                                    BagBridge.throwOnFailure(result)
                                    loaded = result
                                } else {
                                    label = 1
                                    // Loads the item by the model's id. If the load suspends, the
                                    // body returns here and later resumes at label 1 with the
                                    // response as its result.
                                    loaded = repository.loadItem(itemId, this)
                                    if (loaded === suspended) {
                                        return suspended
                                    }
                                }
                                val response = loaded as ApiResponse<*>
                                val data = response.data
                                // A non-zero code or missing data writes an error state built from
                                // the response's code and message, and skips marking.
                                if (response.code != 0 || data == null) {
                                    uiState.updateState(null,
                                            BagBridge.copyWith(uiState.value as StarPostUiState, null, false, null, null, null,
                                            null, 0, false, false, null, false, null, 0, null,
                                            false, false, false, BagBridge.forCode(response.code, response.message), 114687))
                                    return@body
                                }
                                item = data as Star
                                // An item that is already marked is shown as it is, and no mark
                                // request is sent.
                                if (item.isMarked) {
                                    uiState.updateState(null,
                                            BagBridge.copyWith(uiState.value as StarPostUiState, item, false, null, null, null,
                                            null, 0, false, false, null, false, null, 0, null, true,
                                            false, false, null, 245758))
                                    return@body
                                }
                                // The loaded item is saved in first, so the resume at label 2 can
                                // still reach it after markItem.
                                first = item
                                label = 2
                                marked = repository.markItem(itemId, this)
                                if (marked === suspended) {
                                    return suspended
                                }
                            }
                            val response = marked as ApiResponse<*>
                            // On success, the shown item's mark count is raised by one locally,
                            // for example from 4 to 5, and the item is not reloaded.
                            if (response.code == 0) {
                                uiState.updateState(null,
                                        BagBridge.copyWith(uiState.value as StarPostUiState, BagBridge.withMarkCount(item, item.markCount + 1), false, null,
                                        null, null, null, 0, false, false, null, false, null, 0, null,
                                        true, false, false, null, 245758))
                                return@body
                            }
                            // A failed mark response shows an error built from its code and
                            // message.
                            uiState.updateState(null,
                                    BagBridge.copyWith(uiState.value as StarPostUiState, null, false, null, null, null, null, 0,
                                    false, false, null, false, null, 0, null, false, false, false,
                                    BagBridge.forCode(response.code, response.message), 114687))
                        }
                    } catch (e: Exception) {
                        // Cancellation is rethrown unchanged. Any other exception becomes an error
                        // state that carries the text from BagBridge.describe.
                        if (e is CancellationException) {
                            throw e
                        }
                        uiState.updateState(null,
                                BagBridge.copyWith(uiState.value as StarPostUiState, null, false, null, null, null, null, 0, false,
                                false, null, false, null, 0, null, false, false, false, BagBridge.fromText(BagBridge.describe(e)),
                                114687))
                    }
                } catch (e: Throwable) {
                    // Any throwable, including a rethrown cancellation, gets the closing state
                    // write before it propagates.
                    uiState.updateState(null,
                            BagBridge.copyWith(uiState.value as StarPostUiState, null, false, null, null, null, null, 0, false, false,
                            null, false, null, 0, null, false, false, false, null, 229375))
                    throw e
                }
                // The same closing write runs on every normal exit from the body, so success,
                // early returns and handled errors all end with the same final update.
                uiState.updateState(null,
                        BagBridge.copyWith(uiState.value as StarPostUiState, null, false, null, null, null, null, 0, false, false, null,
                        false, null, 0, null, false, false, false, null, 229375))
                return unit
            }
            9 -> {
                val text = second as String?
                val model = first as ReaderViewModel
                val uiState = model.state
                val step = label
                // Only label 0, a fresh start, and label 1, a resume after the post, are accepted.
                if (step != 0 && step != 1) {
                    ComposeBridge.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (step == 0) {
                    BagBridge.throwOnFailure(result)
                }
                try {
                    try {
                        val posted: Any?
                        if (step == 1) {
                            BagBridge.throwOnFailure(result)
                            posted = result
                        } else {
                            val repository = model.api
                            // Builds the request from the model's id and the captured text and
                            // posts it. If the post suspends, the body resumes at label 1 with the
                            // response.
                            val request = CommentRequest(model.id, text)
                            label = 1
                            posted = repository.postComment(request, this)
                            if (posted === suspended) {
                                return suspended
                            }
                        }
                        val response = posted as ApiResponse<*>
                        if (response.code == 0) {
                            // Clear the input only if it still holds the text that was sent.
                            if (BagBridge.areEqual(BagBridge.trim((uiState.value as StarPostUiState).text).toString(), text)) {
                                uiState.updateState(null,
                                        BagBridge.copyWith(uiState.value as StarPostUiState, null, false, null, null, null,
                                        null, 0, false, false, null, false, null, 0, "", false,
                                        false, false, null, 253951))
                            }
                            // After a successful post the model reloads, whether or not the input
                            // was cleared.
                            model.reload()
                        } else {
                            // A non-zero code shows an error built from the response's code and
                            // message, and leaves the input as it is.
                            uiState.updateState(null,
                                    BagBridge.copyWith(uiState.value as StarPostUiState, null, false, null, null, null, null, 0,
                                    false, false, null, false, null, 0, null, false, false, false,
                                    BagBridge.forCode(response.code, response.message), 131071))
                        }
                    } catch (e: Exception) {
                        // Cancellation passes through. Other exceptions are shown as an error
                        // state with the described text.
                        if (e is CancellationException) {
                            throw e
                        }
                        uiState.updateState(null,
                                BagBridge.copyWith(uiState.value as StarPostUiState, null, false, null, null, null, null, 0, false,
                                false, null, false, null, 0, null, false, false, false, BagBridge.fromText(BagBridge.describe(e)),
                                131071))
                    }
                } catch (e: Throwable) {
                    // Any throwable gets the same closing state write as a normal finish before it
                    // propagates.
                    uiState.updateState(null,
                            BagBridge.copyWith(uiState.value as StarPostUiState, null, false, null, null, null, null, 0, false, false,
                            null, false, null, 0, null, false, false, false, null, 196607))
                    throw e
                }
                uiState.updateState(null,
                        BagBridge.copyWith(uiState.value as StarPostUiState, null, false, null, null, null, null, 0, false, false, null,
                        false, null, 0, null, false, false, false, null, 196607))
                return unit
            }
            10 -> {
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        // No resume of this body continues its work. Label 1 checks the result and
                        // then calls BagBridge.unreachable, and any other label reports an illegal
                        // resume.
                        ComposeBridge.illegalState("call to 'resume' before 'invoke' with coroutine")
                    } else {
                        BagBridge.throwOnFailure(result)
                        BagBridge.unreachable()
                    }
                    return null
                }
                BagBridge.throwOnFailure(result)
                val collector = first as FlowCollector<Any?>?
                val ref = BooleanRef()
                val source: SharedFlow<*> = second as SharedFlow<*>
                // The collector task holds a new BooleanRef and the downstream collector from
                // invoke, and the shared flow is collected with it.
                val lambda = SuspendingCollectorTask(ref, 15, collector)
                label = 1
                source.collect(lambda, this)
                // Returns the suspended marker whatever collect returned, so step never completes
                // this body with unit.
                return suspended
            }
            11 -> {
                val step = label
                if (step != 0) {
                    if (step == 1) {
                        BagBridge.throwOnFailure(result)
                    } else {
                        ComposeBridge.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    BagBridge.throwOnFailure(result)
                    // Animates the editor's alpha toward 0 with the captured spec.
                    // BagBridge.animateTo receives 12 as its last argument.
                    val animator = (first as CacheEditor).animatedAlpha as Animatable<Float, AnimationVector1D>
                    val target = 0.0f
                    val spec = second as AnimationSpec<Float>?
                    label = 1
                    if (BagBridge.animateTo(animator, target, spec, this, 12) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            12 -> {
                val step = label
                if (step != 0) {
                    if (step == 1) {
                        BagBridge.throwOnFailure(result)
                    } else {
                        ComposeBridge.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    BagBridge.throwOnFailure(result)
                    val flow = first as Flow<*>
                    // Same shape as kind 5, but the captured flow is collected directly into
                    // ValueCollector(11, target).
                    val collector = ValueCollector(11, second as FlowTarget?)
                    label = 1
                    if (flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            13 -> {
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        if (step == 2) {
                            BagBridge.throwOnFailure(result)
                            return unit
                        }
                        ComposeBridge.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    BagBridge.throwOnFailure(result)
                } else {
                    BagBridge.throwOnFailure(result)
                    // Waits for the job to finish. A resume at label 1 falls through to run the
                    // action, and a resume at label 2 ends the body.
                    val job = first as Job
                    label = 1
                    if (job.join(this) === suspended) {
                        return suspended
                    }
                }
                val action = second as Function1<*, *>
                label = 2
                // The captured action runs with this instance as its continuation. It completes
                // the body at once unless it suspends.
                if (action.execute(this) !== suspended) {
                    return unit
                }
                return suspended
            }
            14 -> {
                val step = label
                if (step != 0) {
                    if (step == 1) {
                        BagBridge.throwOnFailure(result)
                    } else {
                        ComposeBridge.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    BagBridge.throwOnFailure(result)
                    val value = first
                    // Emits the stored value once to the captured collector. The value came from
                    // the invoke argument through create.
                    val collector = second as FlowCollector<Any?>
                    label = 1
                    if (collector.emit(value, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            else -> {
                val recomposer = first as Recomposer
                val view = second as View
                val step = label
                if (step != 0 && step != 1) {
                    ComposeBridge.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (step == 0) {
                    BagBridge.throwOnFailure(result)
                }
                try {
                    if (step == 1) {
                        BagBridge.throwOnFailure(result)
                    } else {
                        label = 1
                        // Waits, through BagBridge.first, until the recomposer's current state
                        // satisfies StateCheck(2, 12, null). The result is reduced to unit or the
                        // suspended marker.
                        val found = BagBridge.first(recomposer.currentState, StateCheck(2, 12, null), this)
                        if ((if (found !== suspended) unit else found) === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    // Detach the composition context from the view if it is still ours.
                    if (BagBridge.compositionContextOf(view) === recomposer) {
                        view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                    }
                    throw e
                }
                // The same detachment runs on normal completion. The view's composition-context
                // tag is therefore cleared whether the wait ends or fails, but only while the tag
                // still refers to this recomposer.
                if (BagBridge.compositionContextOf(view) === recomposer) {
                    view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                }
                return unit
            }
        }
    }
}
