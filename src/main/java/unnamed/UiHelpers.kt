/*
 * Collects static Compose and coroutine helpers together with several composable screens. Small
 * helpers pack and unpack float pairs in a Long, with x or width in the high 32 bits and y or
 * height in the low 32, and they also clamp values and build modifiers. The gesture helpers run
 * inside pointer-input scopes and report to selection observers, the fling helpers drive scrolling
 * from animations, and the statistic helpers write into a module's record. The composables follow
 * the restart-group protocol: start a group, compute a dirty mask, either emit nodes or skip, then
 * register a restart lambda with the same arguments. LoginContent builds its whole form from a
 * view model's state flow and reuses AnimatedSpacer and getLoginState, while InfoCard embeds
 * PosterHeader.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "DEPRECATION_ERROR", "ILLEGAL_RESTRICTED_SUSPENDING_FUNCTION_CALL")
@file:OptIn(InternalComposeApi::class, InternalCoroutinesApi::class)

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.Unit
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.EdgeEffect
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.copy
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.*
import androidx.compose.foundation.gestures.*
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemInfo
import androidx.compose.foundation.relocation.*
import androidx.compose.foundation.selection.*
import androidx.compose.foundation.shape.*
import androidx.compose.foundation.text.*
import androidx.compose.foundation.text.selection.*
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.*
import androidx.compose.runtime.internal.*
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.*
import androidx.compose.ui.focus.*
import androidx.compose.ui.geometry.*
import androidx.compose.ui.graphics.*
import androidx.compose.ui.graphics.vector.*
import androidx.compose.ui.input.pointer.*
import androidx.compose.ui.layout.*
import androidx.compose.ui.node.*
import androidx.compose.ui.platform.*
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.*
import androidx.compose.ui.text.android.*
import androidx.compose.ui.text.input.*
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.foundation.EdgeEffectCompat
import androidx.compose.foundation.gestures.snapping.AnimationResult
import androidx.compose.ui.unit.*
import androidx.core.math.MathUtils
import androidx.lifecycle.*
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.activity.compose.BackHandler
import coil.compose.AsyncImage
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.ThrowingCollector
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.math.ln
import kotlin.math.roundToInt
import com.velsaren.R
import java.lang.ref.WeakReference
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

object UiHelpers {
    /**
     * Lazily filled icon cache. filledCheckIcon stores its result in checkIcon and returns that
     * same instance on later calls.
     */
    @JvmField var checkIcon: ImageVector? = null
    @JvmField var warningIcon: ImageVector? = null
    @JvmField var closeIcon: ImageVector? = null
    @JvmField var errorIcon: ImageVector? = null

    /**
     * Shared composable lambdas, each created once at object initialisation with a fixed group key
     * and tracking off, so every use sees the same instance.
     */
    @JvmField val singletonContent16 = composableLambdaInstance(-1083861979, false, ComposableBodies(16))
    @JvmField val singletonContent17 = composableLambdaInstance(436480145, false, ComposableBodies(17))
    @JvmField val singletonContent18 = composableLambdaInstance(-219142216, false, ComposableBodies(18))
    @JvmField val singletonContent19 = composableLambdaInstance(1522086300, false, ComposableBodies(19))
    @JvmField val singletonContent20 = composableLambdaInstance(169772343, false, ComposableBodies(20))
    @JvmField val singletonContent21 = composableLambdaInstance(-2076148527, false, ComposableBodies(21))
    @JvmField val singletonContent22 = composableLambdaInstance(1163847556, false, ExtraComposableBodies(22))
    /**
     * Density of 1 with font scale 1, so dp, sp and px convert one to one; for example,
     * 8.dp.toPx() gives 8f.
     */
    @JvmField val unitDensity = Density(1.0f, 1.0f)
    /**
     * Shared no-op lambda for callers that need an action but have none to run.
     */
    @JvmField val defaultAction = { }

    /** Returns [target] when [value] has gone past it in the target's direction; 0 when the target is 0. */
    @JvmStatic
    fun coerceToTarget(value: Float, target: Float): Float {
        // A zero target wins over any value, even a nonzero one.
        if (target == 0.0f) {
            return 0.0f
        }
        // Only overshoot in the target's sign direction is capped. Target 5 with value 7 gives 5,
        // and target -3 with value -4 gives -3. Value 2 with target 5, or value -9 with target 5,
        // comes back unchanged.
        if (if (target > 0.0f) value > target else value < target) {
            return target
        }
        return value
    }

    @JvmStatic
    suspend fun emitAllFrom(collector: FlowCollector<Any?>, channel: ReceiveChannel<Any?>, consume: Boolean) {
        // A ThrowingCollector already holds an exception, and it is rethrown at once, before the
        // try. No element is received, and the channel is not cancelled even when consume is true.
        if (collector is ThrowingCollector) {
            throw collector.e
        }
        // failure is recorded before rethrowing, so the finally block knows whether iteration
        // ended normally or by an exception, including cancellation of this coroutine.
        var failure: Throwable? = null
        try {
            // The iterator suspends until an element arrives or the channel closes. A channel
            // closed with a cause makes hasNext throw that cause, which then goes through the
            // failure path.
            val iterator = channel.iterator()
            while (iterator.hasNext()) {
                collector.emit(iterator.next())
            }
        } catch (e: Throwable) {
            failure = e
            throw e
        } finally {
            // With consume false, the channel stays open whatever happened. With consume true, a
            // normal end cancels it without a cause.
            if (consume) {
                if (failure == null) {
                    channel.cancel(null)
                } else {
                    // A failure that is already a CancellationException is passed through as is.
                    // Any other error is wrapped in a new CancellationException whose cause is the
                    // original, because channel cancel accepts only that type.
                    var cancellation = failure as? CancellationException
                    if (cancellation == null) {
                        cancellation = CancellationException("Channel was consumed, consumer had failed")
                        cancellation.initCause(failure)
                    }
                    channel.cancel(cancellation)
                }
            }
        }
    }

    @JvmStatic
    fun ensureActive(context: CoroutineContext) {
        // Throws the job's cancellation exception when the context holds a job that is no longer
        // active, which covers both cancelled and completed jobs. A context with no job never
        // throws.
        val job = context.get(Job) as Job?
        if (job != null && !job.isActive) {
            throw job.getCancellationException()
        }
    }

    /** Depth of the nearest ancestor carrying [tagId]; Int.MAX_VALUE when none, or the last match before a differing tag. */
    @JvmStatic
    fun nearestTagDepth(view: View?, tagId: Int): Int {
        var current = view
        var depth = 0
        var found = Int.MAX_VALUE
        var firstTag: Any? = null
        // Walks from view up through its parents while each parent is itself a View; depth 0 is
        // view itself.
        while (current != null) {
            val tag = current.getTag(tagId)
            if (tag != null) {
                // The first tag seen fixes the value to match. Later ancestors count only if their
                // tag equals it.
                if (firstTag == null) {
                    firstTag = tag
                } else if (tag != firstTag) {
                    // Meeting a different tag stops the walk and returns the depth found so far.
                    return found
                }
                // found is overwritten on every match, so the result is the depth of the highest
                // matching ancestor. For example, tag A at depth 0, none at 1, A at 2 and B at 3
                // gives 2.
                found = depth
            }
            depth++
            val parent: ViewParent? = current.parent
            current = if (parent is View) parent else null
        }
        return found
    }

    @JvmStatic
    fun findCompositionRoot(view: View): View {
        // A detached view is returned as is, without walking.
        if (view.isAttachedToWindow) {
            // limit is the shallower of the depths given by the two owner tags. It is
            // Int.MAX_VALUE when neither tag is found, and then the depth test below never fires.
            val limit = min(
                nearestTagDepth(view, R.id.view_tree_lifecycle_owner),
                nearestTagDepth(view, R.id.view_tree_saved_state_registry_owner)
            )
            var previous = view
            var depth = 0
            var result = previous
            var current: View? = view
            while (current != null) {
                // At the limit depth, the view there is returned when its parent is a ViewGroup.
                // Otherwise the child walked through just before it is returned.
                if (depth == limit) {
                    if (current.parent !is ViewGroup) {
                        return previous
                    }
                    return current
                }
                // Any view holding a composition context ends the walk, even below the limit.
                if (compositionContextOf(current) != null) {
                    return current
                }
                depth++
                val parent = current.parent
                val next = if (parent is View) parent else null
                // result trails previous by one step, so when the walk runs off the top it holds
                // the child of the topmost view. For view → A → B with B at the top, the loop ends
                // with result A.
                result = previous
                previous = current
                current = next
            }
            return result
        }
        return view
    }

    @JvmStatic
    fun formatIsoTimestamp(text: String, composer: Composer, defaults: Int): String {
        // A clear bit 2 in defaults selects a date-only medium format. A set bit selects a medium
        // date with a short time.
        val dateOnly = (defaults and 2) == 0
        // Uses the first locale of the current configuration read through the composer, so the
        // text follows the composition's locale.
        val locale = (composer.consume(LocalConfiguration) as Configuration).locales.get(0)
        val formatter = if (dateOnly) DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
        else DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT)
        // Text that Instant.parse rejects is returned unchanged. Parsed instants are shown in the
        // device's default time zone, so midnight UTC shows as the previous day in a zone west of
        // UTC.
        return parseInstant(text)?.atZone(ZoneId.systemDefault())?.format(formatter.withLocale(locale)) ?: text
    }

    @JvmStatic
    fun filledCheckIcon(): ImageVector {
        // Returns the cached vector once it has been built.
        val cached = checkIcon
        if (cached != null) {
            return cached
        }
        val builder = ComposeBridge.imageVectorBuilder("Filled.Check", 24.0f, 24.0f, 24.0f, 24.0f)
        val fill = SolidColor(androidx.compose.ui.graphics.Color.Black)
        val nodes = ArrayList<PathNode>(32)
        // Traces the mark as a closed polygon. It starts at the inner corner (9, 16.17), goes out
        // to the short arm at (4.83, 12) and (3.41, 13.41), down to the outer corner (9, 19), up
        // to the long arm at (21, 7) and (19.59, 5.59), and Close returns to the start.
        nodes.add(PathNode.MoveTo(9.0f, 16.17f))
        nodes.add(PathNode.LineTo(4.83f, 12.0f))
        nodes.add(PathNode.RelativeLineTo(-1.42f, 1.41f))
        nodes.add(PathNode.LineTo(9.0f, 19.0f))
        nodes.add(PathNode.LineTo(21.0f, 7.0f))
        nodes.add(PathNode.RelativeLineTo(-1.41f, -1.41f))
        nodes.add(PathNode.Close)
        // The outline is filled with solid black.
        ComposeBridge.addPath(builder, nodes, fill)
        val icon = builder.build()
        checkIcon = icon
        return icon
    }

    @JvmStatic
    fun compositionContextOf(view: View): CompositionContext? {
        // Only a WeakReference stored under this tag is read. A missing tag, any other stored
        // object, or a referent that has been collected all give null.
        val tag = view.getTag(R.id.androidx_compose_ui_view_compose_view_context)
        val reference = if (tag is WeakReference<*>) tag else null
        if (reference != null) {
            return reference.get() as CompositionContext?
        }
        return null
    }

    @JvmStatic
    fun requireJob(context: CoroutineContext): Job? {
        // Returns the context's Job. A context without one ends in the IllegalStateException
        // thrown by error, with the context in the message.
        val job = context.get(Job) as Job?
        if (job != null) {
            return job
        }
        error("Current context doesn't contain Job in it: $context")
        return null
    }

    /** Position of a selection handle at [offset], packed as two floats; unspecified past the last line. */
    @JvmStatic
    fun selectionHandleOffset(layout: TextLayoutResult, offset: Int, isStart: Boolean, handlesCrossed: Boolean): Long {
        val paragraphs = layout.multiParagraph
        val size = layout.size.packedValue
        val line = paragraphs.getLineForOffset(offset)
        // This line check runs before the range require below, so an offset past the last line
        // returns early without throwing.
        if (line >= paragraphs.lineCount) {
            return 9205357640488583168L
        }
        // useStartEdge is true when the bidi direction at the handle matches the paragraph
        // direction. A start handle, or an end handle once the handles have crossed, looks at the
        // character at offset. The other two cases look at the character before it, clamped at 0
        // so offset 0 still reads index 0.
        val useStartEdge = layout.getParagraphDirection(
            offset
        ) == layout.getBidiRunDirection(if (isStart && !handlesCrossed || !isStart && handlesCrossed) offset else max(offset - 1, 0))
        // Throws IllegalArgumentException for an offset below 0 or above the text length. The
        // length itself is allowed and stands for the caret after the last character.
        require(offset in 0..paragraphs.intrinsics.annotatedString.length)
        val textLength = paragraphs.intrinsics.annotatedString.text.length
        val infos = paragraphs.paragraphInfoList
        // An offset equal to the text length is mapped to the last paragraph. Any other offset is
        // located by findParagraphByIndex.
        val entry = infos.get(if (offset == textLength) infos.size - 1 else findParagraphByIndex(infos, offset))
        val paragraph = entry.paragraph
        // Converts the global offset into an offset inside that paragraph.
        val localOffset = with(entry) { offset.toLocalIndex() }
        val engine = paragraph
        // x is the paragraph's primary or secondary horizontal position, chosen by useStartEdge.
        // It is clamped to the range from 0 to the layout width, which is the high half of the
        // packed size.
        val x = MathUtils.clamp(
            if (useStartEdge) engine.getHorizontalPosition(localOffset, true) else engine.getHorizontalPosition(localOffset, false),
            0.0f,
            (size shr 32).toInt().toFloat()
        )
        // The handle sits at the bottom of its line, clamped to the range from 0 to the layout
        // height, which is the low half of the packed size.
        val y = MathUtils.clamp(paragraphs.getLineBottom(line), 0.0f, (size and 0xffffffffL).toInt().toFloat())
        // Packs x into the high 32 bits and y into the low 32. For example, x 12f and y 40f become
        // the raw bits of 12f shifted left by 32, ORed with the raw bits of 40f.
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }

    @JvmStatic
    fun attachCompletionHandler(job: Job, invokeImmediately: Boolean, handler: JobNode): DisposableHandle {
        // A JobSupport takes the internal node directly. Other Job implementations get the public
        // invokeOnCompletion with the node's onCancelling flag and a lambda that forwards the
        // cause.
        if (job is JobSupport) {
            return job.invokeOnCompletionInternal(invokeImmediately, handler)
        }
        return job.invokeOnCompletion(handler.onCancelling, invokeImmediately, { handler.invoke(it) })
    }

    @JvmStatic
    fun isActive(context: CoroutineContext): Boolean {
        // A context without a Job counts as active.
        val job = context.get(Job) as Job?
        if (job != null) {
            return job.isActive
        }
        return true
    }

    @JvmStatic
    suspend fun trackDragGesture(scope: AwaitPointerEventScope, tracker: MouseSelectionObserver, config: ClicksCounter, event: PointerEvent) {
        val primary = SelectionAdjustment.None
        val first = event.changes.get(0) as PointerInputChange
        // Shift-click extends the existing selection instead of starting a new one. If onExtend
        // returns false, the gesture is dropped before the try, so onDragDone is not called.
        if (event.keyboardModifiers.isShiftPressed) {
            if (!tracker.onExtend(first.position)) {
                return
            }
            try {
                // The down is consumed only after onExtend has accepted it.
                first.consume()
                // Each move is consumed only when the observer reports that it handled it.
                val dragged = scope.drag(first.id) { if (tracker.onExtendDrag(it.position)) it.consume() }
                // drag returns true when the pointer lifted normally. The final event's moved
                // changes are then consumed as well.
                if (dragged) {
                    val changes = scope.currentEvent.changes
                    val count = changes.size
                    for (index in 0 until count) {
                        val change = changes.get(index) as PointerInputChange
                        if (change.positionChanged()) {
                            change.consume()
                        }
                    }
                }
            } finally {
                // onDragDone runs on every exit from the try, including cancellation of the
                // pointer scope.
                tracker.onDragDone()
            }
        } else {
            val mode = config.clicks
            // The click count picks the granularity. A count of 1 gives None, 2 gives Word, and
            // any other count, 0 or 3 and above, gives Paragraph.
            val direction = if (mode != 1) {
                if (mode != 2) SelectionAdjustment.Paragraph else SelectionAdjustment.Word
            } else {
                primary
            }
            // If onStart refuses, the gesture ends with no onDragDone.
            if (!tracker.onStart(first.position, direction, mode)) {
                return
            }
            try {
                val offAxis = Ref.BooleanRef()
                // offAxis starts true for word and paragraph modes, so their final release is
                // consumed even if no move was handled. In None mode it turns true only after
                // onDrag handles a move.
                offAxis.element = direction != primary
                val dragged = scope.drag(first.id) { if (tracker.onDrag(it.position, direction)) { it.consume(); offAxis.element = true } }
                if (dragged && offAxis.element) {
                    val changes = scope.currentEvent.changes
                    val count = changes.size
                    for (index in 0 until count) {
                        val change = changes.get(index) as PointerInputChange
                        if (change.positionChanged()) {
                            change.consume()
                        }
                    }
                }
            } finally {
                tracker.onDragDone()
            }
        }
    }

    @JvmStatic
    fun mainAxisSize(item: LazyStaggeredGridItemInfo, axis: Orientation): Int {
        // Returns the height for vertical orientation, taken from the low 32 bits of the packed
        // size, and the width otherwise, taken from the high bits. For example, an item of 100 by
        // 40 reports 40 in a vertical grid.
        return (if (axis == Orientation.Vertical) item.size.packedValue and 0xffffffffL else item.size.packedValue shr 32).toInt()
    }

    @JvmStatic
    fun withCallback(modifier: Modifier, callback: (Any?) -> Any?): Modifier {
        // The callback is cast unchecked to the LayoutCoordinates signature. It is then invoked
        // with LayoutCoordinates, and its return value is ignored.
        return modifier.onGloballyPositioned(callback as (LayoutCoordinates) -> Unit)
    }

    @JvmStatic
    fun parseInstant(text: String): Instant? {
        // runCatching turns any failure of Instant.parse, of any Throwable type, into null instead
        // of an exception.
        return runCatching { Instant.parse(text) }.getOrNull()
    }

    @JvmStatic
    fun requireValue(result: ApiResponse<*>): Any {
        val code = result.code
        var value = result.data
        // A value counts only with code 0. Data present with code 3 is discarded and, like missing
        // data, ends in ApiException.
        if (value != null) {
            if (code != 0) {
                value = null
            }
            if (value != null) {
                return value
            }
        }
        // The error is built from the response's message and code, with an empty string as the
        // third argument.
        throw ApiException(ErrorBodies.fromEnvelope(result.message, code, ""))
    }

    @JvmStatic
    fun selectable(
        modifier: Modifier,
        selected: Boolean,
        interactionSource: MutableInteractionSource?,
        indication: Indication?,
        enabled: Boolean,
        role: Role?,
        onClick: () -> Unit
    ): Modifier {
        val element: Modifier
        // Node-based indications and a null indication are passed straight to the element together
        // with the caller's source.
        if (indication is IndicationNodeFactory) {
            element = SelectableElement(selected, interactionSource, indication, false, enabled, role, onClick)
        } else if (indication == null) {
            element = SelectableElement(selected, interactionSource, null, false, enabled, role, onClick)
        } else {
            // Other indications are applied by a separate indication modifier that shares the
            // element's interaction source.
            val base = Modifier
            element = if (interactionSource != null) {
                base.indication(interactionSource, indication)
                    .then(SelectableElement(selected, interactionSource, null, false, enabled, role, onClick))
            } else {
                // Without a caller source, composed remembers one per call site, so the indication
                // and the element observe the same source across recompositions.
                base.composed { val source = remember { MutableInteractionSource() }; Modifier.indication(source, indication).then(SelectableElement(selected, source, null, false, enabled, role, onClick)) }
            }
        }
        return modifier.then(element)
    }

    @JvmStatic
    fun selectableWithDefaults(modifier: Modifier, selected: Boolean, enabled: Boolean, role: Role?, onClick: () -> Unit, defaults: Int): Modifier {
        // A set bit 2 in defaults forces enabled to true regardless of the passed value. No
        // indication or source is given to the element.
        val isEnabled = if ((defaults and 2) != 0) true else enabled
        return modifier.then(SelectableElement(selected, null, null, true, isEnabled, role, onClick))
    }

    @JvmStatic
    fun shrinkSize(amount: Float, size: Long): Long {
        // Each side shrinks by amount and is floored at 0, so size 10 by 4 with amount 5 gives 5
        // by 0. A negative amount grows both sides.
        val width = max(0.0f, Float.fromBits((size shr 32).toInt()) - amount)
        val height = max(0.0f, Float.fromBits((size and 0xffffffffL).toInt()) - amount)
        return (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
    }

    @JvmStatic
    fun toCssRgba(color: Int): String {
        // The colour channels come out in the range 0 to 255, and alpha is scaled to the range 0
        // to 1. For example, colour 0x80FF0000 gives rgba(255,0,0,0.502), since 128 / 255 is about
        // 0.50196.
        val parts = arrayOf<Any?>(Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255.0)
        // Locale.US keeps the decimal separator a dot, which locales using a comma would otherwise
        // change.
        return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", *parts)
    }

    @JvmStatic
    suspend fun detectTapDrag(scope: AwaitPointerEventScope, listener: TextDragObserver, event: PointerEvent) {
        try {
            val first = event.changes.first()
            // When the long-press wait gives no change, the gesture ends without any listener callback.
            val next = scope.awaitLongPressOrCancellation(first.id) ?: return
            val position = next.position
            val slop = scope.viewConfiguration.pointerSlop(first.type)
            // The gesture goes on only when the long-press position is closer than touch slop
            // to the first down. Otherwise it returns before onStart.
            if (!((first.position - position).getDistance() < slop)) {
                return
            }
            // Selection starts at the long-press position, not at the first down.
            listener.onStart(position, SelectionAdjustment.CharacterWithWordAccelerate)
            // onDrag receives per-event deltas, not absolute positions, and every move is
            // consumed.
            val dragged = scope.drag(next.id) { listener.onDrag(it.positionChange()); it.consume() }
            // A normal lift consumes the final moved changes and reports onStop. drag returning
            // false, for example when the pointer is lost or consumed elsewhere, reports onCancel.
            if (dragged) {
                val changes = scope.currentEvent.changes
                val count = changes.size
                for (index in 0 until count) {
                    val change = changes.get(index) as PointerInputChange
                    if (change.positionChanged()) {
                        change.consume()
                    }
                }
                listener.onStop()
            } else {
                listener.onCancel()
            }
        } catch (e: CancellationException) {
            // This also runs when cancellation comes during the long-press wait, before onStart,
            // so onCancel can arrive without a matching onStart.
            listener.onCancel()
            throw e
        }
    }

    @JvmStatic
    suspend fun detectLongPressDrag(scope: AwaitPointerEventScope, listener: TextDragObserver, event: PointerEvent, pressCount: Int) {
        try {
            val first = event.changes.first()
            val pointerId = first.id
            // onStart fires at the first down, before the long-press wait. A press count above 2
            // selects by paragraph; otherwise selection is by word.
            listener.onStart(first.position, if (pressCount > 2) SelectionAdjustment.Paragraph else SelectionAdjustment.Word)
            val dragPosition = Ref.LongRef()
            // dragPosition is a shared cell handed to SlopWatcher. It is read only when the
            // outcome is Drag.
            dragPosition.element = 9205357640488583168L
            val timeout = scope.viewConfiguration.longPressTimeoutMillis
            // The watch is bounded by the long-press timeout. Running out of time gives null,
            // which is treated as Timeout and goes on to the drag phase just as Drag does.
            var outcome = scope.withTimeoutOrNull(timeout, SlopWatcher(pointerId, dragPosition, null)) as PressOutcome?
            if (outcome == null) {
                outcome = PressOutcome.Timeout
            }
            // Cancel and Up end the gesture at once, with onCancel and onStop respectively.
            if (outcome == PressOutcome.Cancel) {
                listener.onCancel()
                return
            }
            if (outcome == PressOutcome.Up) {
                listener.onStop()
                return
            }
            // For Drag, the position stored during the watch is reported first, and ordinary
            // deltas follow.
            if (outcome == PressOutcome.Drag) {
                listener.onDrag(Offset(dragPosition.element))
            }
            val dragged = scope.drag(pointerId) { listener.onDrag(it.positionChange()); it.consume() }
            if (dragged) {
                val changes = scope.currentEvent.changes
                val count = changes.size
                for (index in 0 until count) {
                    val change = changes.get(index) as PointerInputChange
                    if (change.positionChanged()) {
                        change.consume()
                    }
                }
                listener.onStop()
                return
            }
            // Reached when drag ends without a normal lift.
            listener.onCancel()
        } catch (e: CancellationException) {
            listener.onCancel()
            throw e
        }
    }

    @JvmStatic
    fun triStateToggleable(
        state: ToggleableState,
        indication: Indication?,
        enabled: Boolean,
        role: Role?,
        onClick: () -> Unit
    ): Modifier {
        // Uses the same three-way split as selectable. No caller interaction source is taken, and
        // the result is a standalone modifier, not chained onto an existing one.
        if (indication is IndicationNodeFactory) {
            return TriStateToggleableElement(state, null, indication, false, enabled, role, onClick)
        }
        if (indication == null) {
            return TriStateToggleableElement(state, null, null, false, enabled, role, onClick)
        }
        // For other indications, a remembered source links the indication modifier and the
        // element.
        val factory: @Composable Modifier.() -> Modifier = { val source = remember { MutableInteractionSource() }; Modifier.indication(source, indication).then(TriStateToggleableElement(state, source, null, false, enabled, role, onClick)) }
        return Modifier.composed(factory = factory)
    }

    @JvmStatic
    fun PosterHeader(coverUrl: String?, bookName: String?, composer: Composer, changed: Int) {
        composer.startRestartGroup(336203338)
        // The dirty mask merges the caller's change flags with the composer's own comparison of
        // each argument. shouldExecute then skips the body when neither argument changed and
        // skipping is allowed.
        var dirty = if ((changed and 6) == 0) changed or (if (composer.changed(coverUrl)) 4 else 2) else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(bookName)) 32 else 16)
        }
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            val base = Modifier
            // A null or blank URL falls back to a drawn placeholder.
            if (coverUrl != null && !coverUrl.isBlank()) {
                composer.startReplaceGroup(-29513917)
                // The image fills the width at aspect ratio 0.75, width over height, so 300 px
                // wide gives 400 px high. It is cropped to fill that box.
                composer.compose { AsyncImage(
                    coverUrl,
                    bookName,
                    base.fillMaxWidth(1.0f).aspectRatio(0.75f),
                    contentScale = ContentScale.Crop
                ) }
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-29980405)
                val sized = base.fillMaxWidth(1.0f).aspectRatio(0.75f)
                val stops = arrayOfNulls<Long>(2)
                val colorsKey = LOCAL_COLORS
                // The placeholder gradient runs from the palette's accent colour to its background
                // colour.
                val accent = (composer.consume(colorsKey) as ColorPalette).accent
                stops[0] = accent
                val backgroundColor = (composer.consume(colorsKey) as ColorPalette).background
                stops[1] = backgroundColor
                val stopList = stops.filterNotNull()
                val gradient = backgroundBrush(sized, ComposeBridge.linearGradient(stopList), null, 6)
                val policy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                val keyHash = composer.compositeKeyHashCode.hashCode()
                val locals = composer.currentCompositionLocalMap
                val materialized = composer.materialize(gradient)
                val nodeFactory = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                ComposeBridge.set(ComposeUiNode.SetMeasurePolicy, composer, policy)
                ComposeBridge.set(ComposeUiNode.SetResolvedCompositionLocals, composer, locals)
                ComposeBridge.set(ComposeUiNode.SetCompositeKeyHash, composer, keyHash)
                ComposeBridge.reconcile(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                ComposeBridge.set(ComposeUiNode.SetModifier, composer, materialized)
                // The first character of bookName is centred on the gradient. A null or empty name
                // shows an empty text.
                val initial = bookName.orEmpty().take(1)
                val style = APP_TYPOGRAPHY.headlineSmall
                TextDialogKt.text(
                    initial, null, (composer.consume(colorsKey) as ColorPalette).onAccent, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    null, style, composer, 0, 0, 131066
                )
                composer.endNode()
                composer.endReplaceGroup()
            }
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // The restart lambda re-runs PosterHeader with the same arguments when its scope is
            // invalidated.
            scope.updateScope(PosterRestart(changed, 15, coverUrl, bookName))
        }
    }

    @JvmStatic
    fun AnimatedSpacer(height: Float, animate: Boolean, composer: Composer, changed: Int) {
        composer.startRestartGroup(-1459108791)
        // Only animate is compared by the composer; the caller's changed flags are merged in.
        val dirty = (if (composer.changed(animate)) 256 else 128) or changed
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            // With animate, the spacer takes weight 1 without filling and may be anywhere from 0
            // up to height in dp, so it gives way when the column is short of room. Without
            // animate, it is exactly height tall.
            composer.compose { Spacer(
                if (animate) (
                    LayoutWeightElement(1.0f, false).heightIn(0.0f.dp, height.dp)).fillMaxHeight(1.0f
                ) else Modifier.height(height.dp)
            ) }
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope(SpacerRestart(height, changed, animate))
        }
    }

    @JvmStatic
    fun LoginContent(
        dependencies: ContentCacheStore?,
        onLoginSuccess: () -> Unit,
        onInviteIgnored: () -> Unit,
        onBack: () -> Unit,
        onPrivacyClick: () -> Unit,
        onTermsClick: () -> Unit,
        pendingInviteCode: String?,
        onInviteCodeHandled: (String) -> Unit,
        composer: Composer,
        changed: Int
    ) {
        val centerVertically = Alignment.CenterVertically
        composer.startRestartGroup(-641876520)
        // Each parameter contributes its own change bits. Lambdas and the dependency store are
        // compared by instance, and the invite code by equality.
        val dirty = changed or (if (composer.changedInstance(dependencies)) 4 else 2) or
            (if (composer.changedInstance(onLoginSuccess)) 32 else 16) or
            (if (composer.changedInstance(onInviteIgnored)) 256 else 128) or
            (if (composer.changedInstance(onBack)) 2048 else 1024) or
            (if (composer.changedInstance(onPrivacyClick)) 16384 else 8192) or
            (if (composer.changedInstance(onTermsClick)) 131072 else 65536) or
            (if (composer.changed(pendingInviteCode)) 1048576 else 524288) or
            (if (composer.changedInstance(onInviteCodeHandled)) 8388608 else 4194304)
        if (composer.shouldExecute((dirty and 0x492493) != 4793490, dirty and 1)) {
            // The view model comes from the nearest ViewModelStoreOwner through this factory, so
            // it is the same instance on every recomposition under that owner.
            val viewModelFactory = LoginViewModelFactory(dependencies, 3)
            composer.startReplaceGroup(1729797275)
            val owner = composer.compose { LocalViewModelStoreOwner.current }
            // A missing ViewModelStoreOwner is a hard error.
            if (owner == null) {
                throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                return
            }
            // Owners with default creation extras pass them on; other owners use empty extras.
            val extras: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
            val loaded = ViewModelProvider.create(owner, viewModelFactory, extras).get(AccountLoginViewModel::class)
            composer.endReplaceGroup()
            val model = loaded as AccountLoginViewModel
            // uiState is a State backed by the model's flow. Reading its value in this function
            // recomposes the whole form on each new state.
            val uiState = composer.compose { model.uiStateFlow.collectAsState() }
            // The back action is rebuilt when onBack, the state holder or the model changes. The
            // same action serves the system back handler and the back icon button at the end.
            val backChanged = ((dirty and 0x1c00) == 2048) or (composer.changed(uiState) or composer.changedInstance(model))
            var backValue = composer.rememberedValue()
            val empty = Composer.Empty
            if (backChanged || backValue === empty) {
                backValue = BackAction(model, onBack, uiState, 13)
                composer.updateRememberedValue(backValue)
            }
            val onBackPressed = backValue as () -> Unit
            // Back handling is always enabled while this screen is composed.
            composer.compose { BackHandler(true, onBackPressed) }
            val context = composer.consume(LocalContext) as Context
            val inviteNotApplied = composer.compose { stringResource(R.string.login_invite_not_applied) }
            val saveKeys = arrayOfNulls<Any>(0)
            var agreementInit = composer.rememberedValue()
            if (agreementInit === empty) {
                agreementInit = StateInitializers(25)
                composer.updateRememberedValue(agreementInit)
            }
            // The agreement checkbox state survives configuration changes through
            // rememberSaveable.
            val agreementAccepted = composer.compose { rememberSaveable(*saveKeys, init = agreementInit as () -> MutableState<Any?>) } as MutableState<Any?>
            // Password visibility resets to hidden each time the registering flag flips, because
            // the remembered state is recreated when that value changes.
            val modeChanged = composer.changed((uiState.value as LoginState).registering)
            var visibilityValue = composer.rememberedValue()
            if (modeChanged || visibilityValue === empty) {
                visibilityValue = mutableStateOf<Any?>(false)
                composer.updateRememberedValue(visibilityValue)
            }
            val passwordVisible = visibilityValue as MutableState<Any?>
            var maskValue = composer.rememberedValue()
            if (maskValue === empty) {
                maskValue = PasswordVisualTransformation()
                composer.updateRememberedValue(maskValue)
            }
            val passwordMask: VisualTransformation = maskValue as PasswordVisualTransformation
            // Submitting needs an accepted agreement and no request in flight.
            val canSubmit = (agreementAccepted.value as Boolean) && !(uiState.value as LoginState).loading
            val submitChanged = composer.changed(canSubmit) or composer.changedInstance(model)
            var submitValue = composer.rememberedValue()
            if (submitChanged || submitValue === empty) {
                // The submit action captures canSubmit, so it is rebuilt whenever that flag
                // changes.
                submitValue = SubmitAction(1, model, canSubmit)
                composer.updateRememberedValue(submitValue)
            }
            val onSubmit = submitValue as () -> Unit
            val scrollPosition = composer.compose { rememberScrollState() }
            var requesterValue = composer.rememberedValue()
            if (requesterValue === empty) {
                requesterValue = BringIntoViewRequester()
                composer.updateRememberedValue(requesterValue)
            }
            val requester = requesterValue as BringIntoViewRequester
            // imeVisible drives both the shrinking spacers and the scroll effect below.
            val imeVisibleBoxed = composer.compose { WindowInsetsHolder.current() }.ime.isVisible
            val imeVisible: Boolean = imeVisibleBoxed
            var focusValue = composer.rememberedValue()
            if (focusValue === empty) {
                focusValue = mutableStateOf<Any?>(false)
                composer.updateRememberedValue(focusValue)
            }
            val passwordFocused = focusValue as MutableState<Any?>
            val passwordFocusedValue = passwordFocused.value as Boolean
            val imeChanged = composer.changed(imeVisible) or composer.changed(scrollPosition) or composer.changedInstance(requester)
            var imeEffect = composer.rememberedValue()
            if (imeChanged || imeEffect === empty) {
                // The IME effect is keyed on password focus and keyboard visibility. It receives
                // the focus state, the scroll state and the requester registered on the submit
                // box.
                imeEffect = ImeScrollEffect(imeVisible, passwordFocused, scrollPosition, requester, null, 2)
                composer.updateRememberedValue(imeEffect)
            }
            composer.compose { LaunchedEffect(passwordFocusedValue, imeVisibleBoxed, imeEffect as suspend CoroutineScope.() -> Unit) }
            val loading: Boolean? = (uiState.value as LoginState).loading
            // The invite effect is rebuilt when pendingInviteCode or onInviteCodeHandled changes
            // according to the dirty mask, or when the state holder or model changes. It restarts
            // whenever the pending code or the loading flag changes.
            val inviteChanged = ((0x380000 and dirty) == 1048576) or composer.changed(uiState) or
                composer.changedInstance(model) or ((0x1c00000 and dirty) == 8388608)
            var inviteEffect = composer.rememberedValue()
            if (inviteChanged || inviteEffect === empty) {
                inviteEffect = InviteApplyEffect(pendingInviteCode, model, onInviteCodeHandled, uiState, null, 3)
                composer.updateRememberedValue(inviteEffect)
            }
            composer.compose { LaunchedEffect(pendingInviteCode, loading, inviteEffect as suspend CoroutineScope.() -> Unit) }
            val loginResult = (uiState.value as LoginState).loginSuccess
            val resultChanged = ((dirty and 0x380) == 256) or composer.changed(uiState) or composer.changedInstance(context) or
                composer.changed(inviteNotApplied) or ((dirty and 0x70) == 32)
            var resultEffect = composer.rememberedValue()
            if (resultChanged || resultEffect === empty) {
                // The result effect restarts whenever loginSuccess changes. It receives the
                // success and ignored-invite callbacks, the context and the localized
                // invite-not-applied message.
                resultEffect = LoginResultEffect(onInviteIgnored, context, inviteNotApplied, onLoginSuccess, uiState, null, 1)
                composer.updateRememberedValue(resultEffect)
            }
            composer.compose { LaunchedEffect(loginResult, resultEffect as suspend CoroutineScope.() -> Unit) }
            // During password recovery only the recovery form shows. The restart group is closed here and the
            // rest of the form is never composed.
            if ((uiState.value as LoginState).recoveryMethod != null) {
                composer.startReplaceGroup(-946645000)
                RecoveryScreen(uiState.value as LoginState, model, null, composer, 64)
                composer.endReplaceGroup()
                val scope = composer.endRestartGroup()
                if (scope != null) {
                    scope.updateScope(LoginRestart(
                        dependencies, onLoginSuccess, onInviteIgnored, onBack, onPrivacyClick, onTermsClick,
                        pendingInviteCode, onInviteCodeHandled, changed, 1
                    ))
                    return
                }
                return
            }
            composer.startReplaceGroup(-946566198)
            composer.endReplaceGroup()
            // The root box is full size, uses the palette background and is inset by the system
            // bars. The column and the back button are its two children.
            val fillSize = Modifier.fillMaxSize()
            val root = (
                background(fillSize, composer.consume(LOCAL_COLORS).background, RectangleShape)).windowInsetsPadding(
                composer.compose { WindowInsetsHolder.current() }.systemBars
            )
            val topStart = Alignment.TopStart
            val rootPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
            val rootHash = composer.compositeKeyHashCode.hashCode()
            val rootLocals = composer.currentCompositionLocalMap
            val rootMaterialized = composer.materialize(root)
            val nodeFactory = ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setPolicy = ComposeUiNode.SetMeasurePolicy
            ComposeBridge.set(setPolicy, composer, rootPolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            ComposeBridge.set(setLocals, composer, rootLocals)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            ComposeBridge.set(setHash, composer, rootHash)
            val applyHash = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
            ComposeBridge.reconcile(composer, applyHash)
            val setModifier = ComposeUiNode.SetModifier
            ComposeBridge.set(setModifier, composer, rootMaterialized)
            // The column adds safe-drawing insets and 20 dp side padding, scrolls vertically, and
            // centres its children both ways.
            val columnModifier = (
                fillSize.windowInsetsPadding(composer.compose { WindowInsets.safeDrawing }).padding(horizontal = 20.0f.dp)).verticalScroll(
                scrollPosition,
                true
            )
            val centerHorizontally = Alignment.CenterHorizontally
            val columnPolicy = ColumnMeasurePolicy(Arrangement.Center, centerHorizontally)
            val columnHash = composer.compositeKeyHashCode.hashCode()
            val columnLocals = composer.currentCompositionLocalMap
            val columnMaterialized = composer.materialize(columnModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            ComposeBridge.set(setPolicy, composer, columnPolicy)
            ComposeBridge.set(setLocals, composer, columnLocals)
            ComposeBridge.set(setHash, composer, columnHash); ComposeBridge.reconcile(composer, applyHash)
            ComposeBridge.set(setModifier, composer, columnMaterialized)
            AppLogo(240.0f, null, false, composer, 6, 6)
            // The spacers around the title shrink while the keyboard is visible.
            AnimatedSpacer(32.0f, imeVisible, composer, 54)
            val title = composer.compose { stringResource(
                if ((uiState.value as LoginState).registering) R.string.register_button else R.string.login_button
            ) }
            val typography = APP_TYPOGRAPHY
            val titleStyle = typography.titleLarge
            TextDialogKt.text(
                title, null, composer.consume(LOCAL_COLORS).onBackground, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                titleStyle, composer, 0, 0, 131066
            )
            AnimatedSpacer(40.0f, imeVisible, composer, 54)
            val username = (uiState.value as LoginState).username
            val usernameEnabled = !(uiState.value as LoginState).loading
            val usernameRefChanged = composer.changedInstance(model)
            var usernameRef = composer.rememberedValue()
            if (usernameRefChanged || usernameRef === empty) {
                usernameRef = model::onAccountChanged
                composer.updateRememberedValue(usernameRef)
            }
            val onUsernameChange = usernameRef as (String) -> Unit
            val usernameInvalid = (uiState.value as LoginState).usernameInvalid
            // The trailing error icon appears only while the username is flagged invalid, and the
            // same flag also marks the field as in error.
            val usernameTrailing = if ((uiState.value as LoginState).usernameInvalid) LoginResources.usernameErrorIcon else null
            val base = Modifier
            val usernameModifier = (
                base.fillMaxWidth(1.0f).heightIn(min = 52.0f.dp)).testTag(
                "e2e_login_username"
            )
            val focusedText = composer.consume(LOCAL_COLORS).onBackground
            val unfocusedText = composer.consume(LOCAL_COLORS).onBackground
            val focusedOutline = composer.consume(LOCAL_COLORS).textSecondary
            val unfocusedOutline = composer.consume(LOCAL_COLORS).textSecondary
            val transparent = androidx.compose.ui.graphics.Color.Transparent.value.toLong()
            val usernameColors = outlinedTextFieldColors(
                focusedText, unfocusedText, focusedOutline, unfocusedOutline, 0L, 0L, composer.consume(LOCAL_COLORS).accent,
                transparent, transparent, transparent, 0L, composer, 2147469004
            )
            val usernameShape = RoundedCornerShape(16.0f.dp)
            val usernameStyle = typography.bodyMedium
            // The Ascii keyboard has Next as its action.
            val usernameKeyboard = KeyboardOptions(keyboardType = KeyboardType.Ascii, imeAction = ImeAction.Next)
            outlinedTextField(
                username, onUsernameChange, usernameModifier, usernameEnabled, usernameStyle, LoginResources.usernameLabel,
                null, usernameTrailing, usernameInvalid, null, usernameKeyboard, null, true, 0, 0, null, usernameShape,
                usernameColors, composer, 12583296, 12779520, 0, 1920848
            )
            composer.compose { Spacer(base.height(16.0f.dp)) }
            val password = (uiState.value as LoginState).password
            val passwordEnabled = !(uiState.value as LoginState).loading
            val passwordRefChanged = composer.changedInstance(model)
            var passwordRef = composer.rememberedValue()
            if (passwordRefChanged || passwordRef === empty) {
                passwordRef = model::updatePassword
                composer.updateRememberedValue(passwordRef)
            }
            val onPasswordChange = passwordRef as (String) -> Unit
            val passwordInvalid = (uiState.value as LoginState).passwordInvalid
            val passwordTrailing = if ((uiState.value as LoginState).passwordInvalid) LoginResources.passwordErrorIcon else null
            val passwordBase = base.fillMaxWidth(1.0f).heightIn(min = 52.0f.dp)
            var focusWriter = composer.rememberedValue()
            if (focusWriter === empty) {
                // StateWriter writes focus changes of the password field into passwordFocused,
                // which keys the IME effect.
                focusWriter = StateWriter(passwordFocused, 14)
                composer.updateRememberedValue(focusWriter)
            }
            val passwordModifier = (
                passwordBase.onFocusEvent(focusWriter as (FocusState) -> Unit)).testTag(
                "e2e_login_password"
            )
            val passwordColors = outlinedTextFieldColors(
                composer.consume(LOCAL_COLORS).onBackground, composer.consume(LOCAL_COLORS).onBackground, composer.consume(LOCAL_COLORS).textSecondary,
                composer.consume(LOCAL_COLORS).textSecondary, 0L, 0L, composer.consume(LOCAL_COLORS).accent, transparent, transparent,
                transparent, 0L, composer, 2147469004
            )
            val passwordShape = RoundedCornerShape(16.0f.dp)
            val passwordStyle = typography.bodyMedium
            // Done on the password keyboard runs the same submit action as the button.
            val passwordKeyboard = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done)
            val passwordActionChanged = composer.changed(onSubmit)
            var passwordAction = composer.rememberedValue()
            if (passwordActionChanged || passwordAction === empty) {
                passwordAction = KeyboardActionCallback(3, onSubmit)
                composer.updateRememberedValue(passwordAction)
            }
            val passwordActions = KeyboardActions(onDone = passwordAction as KeyboardActionScope.() -> Unit)
            // The visibility toggled by the trailing content switches between plain text and the
            // remembered mask.
            val transformation: VisualTransformation = if (passwordVisible.value as Boolean) VisualTransformation.None else passwordMask
            outlinedTextField(
                password, onPasswordChange, passwordModifier, passwordEnabled, passwordStyle, LoginResources.passwordLabel,
                composer.compose { rememberComposableLambda(-1869880404, true, PasswordToggleContent(passwordVisible, uiState, 1)) },
                passwordTrailing, passwordInvalid, transformation, passwordKeyboard, passwordActions, true, 0, 0, null,
                passwordShape, passwordColors, composer, 817889280, 12779520, 0, 1838416
            )
            // The recovery link shows only while logging in. The empty groups in the else branches
            // keep the group structure the same across modes.
            if (!(uiState.value as LoginState).registering) {
                composer.startReplaceGroup(323044043)
                val rowModifier = base.fillMaxWidth(1.0f)
                val rowPolicy = RowMeasurePolicy(Arrangement.End, centerVertically)
                val rowHash = composer.compositeKeyHashCode.hashCode()
                val rowLocals = composer.currentCompositionLocalMap
                val rowMaterialized = composer.materialize(rowModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                ComposeBridge.set(setPolicy, composer, rowPolicy)
                ComposeBridge.set(setLocals, composer, rowLocals)
                ComposeBridge.set(setHash, composer, rowHash); ComposeBridge.reconcile(composer, applyHash)
                ComposeBridge.set(setModifier, composer, rowMaterialized)
                val recoveryChanged = composer.changedInstance(model)
                var recoveryRef = composer.rememberedValue()
                if (recoveryChanged || recoveryRef === empty) {
                    recoveryRef = model::beginRecovery
                    composer.updateRememberedValue(recoveryRef)
                }
                textButton(
                    recoveryRef as () -> Unit, null, !(uiState.value as LoginState).loading, null, null, null,
                    LoginResources.recoveryContent, composer, 805306368, 506
                )
                composer.endNode()
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(323377510)
                composer.endReplaceGroup()
            }
            // Registering adds an invite code field whose Done action also submits.
            if ((uiState.value as LoginState).registering) {
                composer.startReplaceGroup(323433124)
                composer.compose { Spacer(base.height(12.0f.dp)) }
                val inviteCode = (uiState.value as LoginState).inviteCode
                val inviteRefChanged = composer.changedInstance(model)
                var inviteRef = composer.rememberedValue()
                if (inviteRefChanged || inviteRef === empty) {
                    inviteRef = model::updateInviteCode
                    composer.updateRememberedValue(inviteRef)
                }
                val onInviteCodeChange = inviteRef as (String) -> Unit
                val inviteKeyboard = KeyboardOptions(imeAction = ImeAction.Done)
                val inviteActionChanged = composer.changed(onSubmit)
                var inviteAction = composer.rememberedValue()
                if (inviteActionChanged || inviteAction === empty) {
                    inviteAction = KeyboardActionCallback(2, onSubmit)
                    composer.updateRememberedValue(inviteAction)
                }
                val inviteActions = KeyboardActions(onDone = inviteAction as KeyboardActionScope.() -> Unit)
                val inviteModifier = base.fillMaxWidth(1.0f).testTag("e2e_login_invite_code")
                outlinedTextField(
                    inviteCode, onInviteCodeChange, inviteModifier, false, null, LoginResources.inviteCodeLabel, null, null,
                    inviteKeyboard, inviteActions, true, 0, 0, null, null, composer, 1573248, 8159160
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(324019334)
                composer.endReplaceGroup()
            }
            // An error message, when present, is shown under the fields in the accent colour.
            if (getLoginState(uiState).error != null) {
                composer.startReplaceGroup(324066423)
                composer.compose { Spacer(base.height(8.0f.dp)) }
                val errorText = getLoginState(uiState).error!!
                val errorStyle = APP_TYPOGRAPHY.bodyMedium
                TextDialogKt.text(
                    errorText, null, composer.consume(LOCAL_COLORS).accent, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    errorStyle, composer, 0, 0, 131066
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(324326854)
                composer.endReplaceGroup()
            }
            val agreementRow = base.fillMaxWidth()
            val agreementPolicy = RowMeasurePolicy(Arrangement.Start, centerVertically)
            val agreementHash = composer.compositeKeyHashCode.hashCode()
            val agreementLocals = composer.currentCompositionLocalMap
            val agreementMaterialized = composer.materialize(agreementRow)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            ComposeBridge.set(setPolicy, composer, agreementPolicy)
            ComposeBridge.set(setLocals, composer, agreementLocals)
            ComposeBridge.set(setHash, composer, agreementHash); ComposeBridge.reconcile(composer, applyHash)
            ComposeBridge.set(setModifier, composer, agreementMaterialized)
            // The checkbox reads the saved agreement flag and writes changes back through
            // StateWriter.
            val accepted = agreementAccepted.value as Boolean
            val acceptedChanged = composer.changed(agreementAccepted)
            var acceptWriter = composer.rememberedValue()
            if (acceptedChanged || acceptWriter === empty) {
                acceptWriter = StateWriter(agreementAccepted, 13)
                composer.updateRememberedValue(acceptWriter)
            }
            checkbox(accepted, acceptWriter as (Any?) -> Any?, null, false, null, composer, 0)
            val labels = arrayOfNulls<Any>(2)
            val privacyLabel = composer.compose { stringResource(R.string.login_agreement_privacy) }
            labels[0] = privacyLabel
            val termsLabel = composer.compose { stringResource(R.string.login_agreement_terms) }
            labels[1] = termsLabel
            val consentText = composer.compose { stringResource(R.string.login_agreement_consent, *(labels as Array<Any>)) }
            val linkStyles = TextLinkStyles(
                SpanStyle(
                    androidx.compose.ui.graphics.Color(composer.consume(LOCAL_COLORS).accent.toULong())
                ), null, null, null
            )
            composer.startReplaceGroup(-1341249160)
            // Consent text with the privacy and terms labels turned into clickable links
            val builder = StringBuilder(16)
            val ranges = ArrayList<Any?>()
            builder.append(consentText)
            // Links sit at the first occurrence of each label in the consent text, so the
            // localized consent string must contain both labels. indexOf returns -1 when a label
            // is absent.
            val privacyStart = consentText.indexOf(privacyLabel)
            val termsStart = consentText.indexOf(termsLabel)
            val privacyChanged = (dirty and 0xe000) == 16384
            var privacyHandler = composer.rememberedValue()
            if (privacyChanged || privacyHandler === empty) {
                privacyHandler = LinkClickHandler(0, onPrivacyClick)
                composer.updateRememberedValue(privacyHandler)
            }
            // Handlers are remembered and rebuilt only when the matching click callback changes
            // according to the dirty mask.
            val privacyLink = LinkAnnotation.Clickable("privacy", linkStyles, privacyHandler as LinkClickHandler)
            // For example, a privacy label of 6 characters found at index 20 covers the range from
            // 20 up to, but not including, 26.
            val privacyEnd = privacyLabel.length + privacyStart
            ranges.add(PendingRange(privacyLink, privacyStart, privacyEnd))
            val termsChanged = (dirty and 0x70000) == 131072
            var termsHandler = composer.rememberedValue()
            if (termsChanged || termsHandler === empty) {
                termsHandler = LinkClickHandler(1, onTermsClick)
                composer.updateRememberedValue(termsHandler)
            }
            val termsLink = LinkAnnotation.Clickable("terms", linkStyles, termsHandler as LinkClickHandler)
            val termsEnd = termsLabel.length + termsStart
            ranges.add(PendingRange(termsLink, termsStart, termsEnd))
            val plain = builder.toString()
            val closedRanges = ArrayList<Any?>(ranges.size)
            val rangeCount = ranges.size
            for (index in 0 until rangeCount) {
                // Every pending range is closed against the final text length before the annotated
                // string is built.
                closedRanges.add((ranges.get(index) as PendingRange).close(builder.length))
            }
            val consent = AnnotatedString(plain, closedRanges as List<AnnotatedString.Range<out AnnotatedString.Annotation>>)
            composer.endReplaceGroup()
            // The consent text takes the row width left after the checkbox and sits 12 dp lower.
            val consentModifier = LayoutWeightElement(1.0f, true).padding(top = 12.0f.dp)
            val consentStyle = APP_TYPOGRAPHY.bodyMedium
            val consentSize = 13.sp
            styledText(
                consent, consentModifier, composer.consume(LOCAL_COLORS).onBackground, consentSize, 0L, 0L, 0, false, 0, 0,
                null, null, consentStyle, composer, 24576, 262120
            )
            composer.endNode()
            AnimatedSpacer(32.0f, imeVisible, composer, 54)
            // The submit box registers the bring-into-view requester that the IME effect was
            // given.
            val buttonBox = base.bringIntoViewRequester(requester)
            val buttonPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
            val buttonHash = composer.compositeKeyHashCode.hashCode()
            val buttonLocals = composer.currentCompositionLocalMap
            val buttonMaterialized = composer.materialize(buttonBox)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            ComposeBridge.set(setPolicy, composer, buttonPolicy)
            ComposeBridge.set(setLocals, composer, buttonLocals)
            ComposeBridge.set(setHash, composer, buttonHash); ComposeBridge.reconcile(composer, applyHash)
            ComposeBridge.set(setModifier, composer, buttonMaterialized)
            val buttonLabel: String
            // While loading, the button has an empty label, and a 20 dp spinner is drawn in the
            // same centred box.
            if (getLoginState(uiState).loading) {
                composer.startReplaceGroup(-704162168)
                composer.endReplaceGroup()
                buttonLabel = ""
            } else {
                composer.startReplaceGroup(670022096)
                buttonLabel = composer.compose { stringResource(
                    if (getLoginState(uiState).registering) R.string.register_button else R.string.login_button
                ) }
                composer.endReplaceGroup()
            }
            PrimaryButton(
                buttonLabel, base.fillMaxWidth().testTag("e2e_login_submit"),
                null, canSubmit, false, 0L, onSubmit, composer, 48, 52
            )
            if (getLoginState(uiState).loading) {
                composer.startReplaceGroup(670031953)
                composer.compose { CircularProgressIndicator(Modifier.size(20.0f.dp)) }
            } else {
                composer.startReplaceGroup(-703819988)
            }
            composer.endReplaceGroup()
            composer.endNode()
            val modeEnabled = !getLoginState(uiState).loading
            val modeModifier = base.testTag("e2e_login_register_mode")
            val modeToggleChanged = composer.changedInstance(model) or composer.changed(uiState)
            var modeToggle = composer.rememberedValue()
            if (modeToggleChanged || modeToggle === empty) {
                // The mode toggle is disabled while loading, and its action is rebuilt when the
                // model or state holder changes.
                modeToggle = ToggleModeAction(model, 26, uiState)
                composer.updateRememberedValue(modeToggle)
            }
            textButton(
                modeToggle as () -> Unit, modeModifier, modeEnabled, null, null, null,
                composer.compose { rememberComposableLambda(1982157311, true, ModeToggleLabel(uiState, 4)) },
                composer, 805306416, 504
            )
            composer.endNode()
            // The back icon sits at the root box's top start with 20 dp offsets, outside the
            // scrolling column, so it stays in place while the form scrolls.
            iconButton(
                onBackPressed,
                (
                    BoxScopeInstance.run { base.align(topStart) }.padding(start = 20.0f.dp, top = 20.0f.dp)).size(48.0f.dp
                ),
                false, null, null, LoginResources.backContent, composer, 1572864, 60
            )
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        // The recovery branch and this path both register LoginRestart with the same arguments
        // except the last one.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope(
                LoginRestart(
                    dependencies, onLoginSuccess, onInviteIgnored, onBack, onPrivacyClick, onTermsClick,
                    pendingInviteCode, onInviteCodeHandled, changed, 0
                )
            )
        }
    }

    @JvmStatic
    fun getLoginState(navController: State<*>): LoginState {
        // This is an unchecked cast: the state must hold a LoginState, or a ClassCastException is
        // thrown.
        return navController.value as LoginState
    }

    @JvmStatic
    fun InfoCard(
        title: String?,
        content: String,
        modifier: Modifier?,
        onDismiss: (() -> Unit)?,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        composer.startRestartGroup(1797540967)
        val baseDirty = changed or (if (composer.changed(title)) 4 else 2) or (if (composer.changed(content)) 32 else 16)
        // Bit 4 of defaults marks the modifier as not supplied. In that case its change bits are
        // fixed without asking the composer.
        val modifierDefaulted = defaults and 4
        var cardModifier: Modifier?
        val withModifier: Int
        if (modifierDefaulted != 0) {
            withModifier = baseDirty or 0x180
            cardModifier = modifier
        } else {
            cardModifier = modifier
            withModifier = baseDirty or (if (composer.changed(modifier)) 256 else 128)
        }
        // onDismiss is compared by instance.
        val dirty = withModifier or 0x6c00 or (if (composer.changedInstance(onDismiss)) 131072 else 65536)
        if (composer.shouldExecute((0x12493 and dirty) != 74898, dirty and 1)) {
            val base = Modifier
            if (modifierDefaulted != 0) {
                // A defaulted modifier (defaults bit 4) becomes Modifier before the
                // card is made clickable with onDismiss.
                cardModifier = base
            }
            // The whole card is clickable. A null onDismiss gives a click handler that does
            // nothing.
            val clickable = (cardModifier ?: Modifier).clickable(onClick = onDismiss ?: {})
            val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
            val columnHash = composer.compositeKeyHashCode.hashCode()
            val columnLocals = composer.currentCompositionLocalMap
            val columnMaterialized = composer.materialize(clickable)
            val nodeFactory = ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setPolicy = ComposeUiNode.SetMeasurePolicy
            ComposeBridge.set(setPolicy, composer, columnPolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            ComposeBridge.set(setLocals, composer, columnLocals)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            ComposeBridge.set(setHash, composer, columnHash)
            val applyHash = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
            ComposeBridge.reconcile(composer, applyHash)
            val setModifier = ComposeUiNode.SetModifier
            ComposeBridge.set(setModifier, composer, columnMaterialized)
            val posterModifier = base.fillMaxWidth(1.0f).aspectRatio(0.75f)
            // The poster area has the same 0.75 ratio as PosterHeader, clipped to 14 dp corners
            // over the surface colour.
            val clipped = posterModifier.clip(RoundedCornerShape(14.0f.dp))
            val colorsKey = LOCAL_COLORS
            val surface = (composer.consume(colorsKey) as ColorPalette).surface
            val rectangle = RectangleShape
            val posterBox = background(clipped, surface, rectangle).then(base)
            val posterPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val posterHash = composer.compositeKeyHashCode.hashCode()
            val posterLocals = composer.currentCompositionLocalMap
            val posterMaterialized = composer.materialize(posterBox)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            ComposeBridge.set(setPolicy, composer, posterPolicy)
            ComposeBridge.set(setLocals, composer, posterLocals)
            ComposeBridge.set(setHash, composer, posterHash); ComposeBridge.reconcile(composer, applyHash)
            ComposeBridge.set(setModifier, composer, posterMaterialized)
            // title is passed as the cover URL and content as the name, so a blank title shows the
            // gradient with the first letter of content.
            PosterHeader(title, content, composer, dirty and 0x7e)
            val topEnd = Alignment.TopEnd
            // Draws a 20 dp circular badge at the top end, inset 6 dp, with 40% black behind a 12
            // dp white close icon.
            val badgeModifier = background(
                (
                    BoxScopeInstance.run { base.align(topEnd) }.padding(6.0f.dp).size(20.0f.dp)).clip(
                    CircleShape
                ),
                ComposeBridge.copy(androidx.compose.ui.graphics.Color.Black.value.toLong(), 0.4f),
                rectangle
            )
            val badgePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
            val badgeHash = composer.compositeKeyHashCode.hashCode()
            val badgeLocals = composer.currentCompositionLocalMap
            val badgeMaterialized = composer.materialize(badgeModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            ComposeBridge.set(setPolicy, composer, badgePolicy)
            ComposeBridge.set(setLocals, composer, badgeLocals)
            ComposeBridge.set(setHash, composer, badgeHash); ComposeBridge.reconcile(composer, applyHash)
            ComposeBridge.set(setModifier, composer, badgeMaterialized)
            val icon = Icons.Filled.Close
            val white = androidx.compose.ui.graphics.Color.White.value.toLong()
            composer.compose { ComposeBridge.icon(icon, null, base.size(12.0f.dp), white, 0) }
            composer.endNode()
            composer.startReplaceGroup(-443046337)
            composer.endReplaceGroup()
            composer.endNode()
            composer.compose { Spacer(base.size(6.0f.dp)) }
            val captionStyle = APP_TYPOGRAPHY.bodySmall
            // content is repeated as a caption 6 dp under the poster.
            TextDialogKt.text(
                content, null, (composer.consume(colorsKey) as ColorPalette).onBackground, 0L, null, 0L, null, 0L, 2,
                false, 1, 0, null, captionStyle, composer, (dirty shr 3) and 0xe, 24960, 110586
            )
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // When the modifier was defaulted, cardModifier now holds Modifier, and that is what
            // the restart lambda passes back.
            scope.updateScope(InfoCardRestart(title, content, cardModifier, onDismiss, changed, defaults))
        }
    }

    /** Rectangle spanning from [offset] by [size], both packed float pairs. */
    @JvmStatic
    fun rectOf(offset: Long, size: Long): Rect {
        // Both arguments store x or width in the high half and y or height in the low half. For
        // example, offset (10, 20) with size (30, 40) gives left 10, top 20, right 40 and bottom
        // 60.
        val xBits = (offset shr 32).toInt()
        val left = Float.fromBits(xBits)
        val yBits = (offset and 0xffffffffL).toInt()
        val top = Float.fromBits(yBits)
        val startX = Float.fromBits(xBits)
        val right = Float.fromBits((size shr 32).toInt()) + startX
        val startY = Float.fromBits(yBits)
        val bottom = Float.fromBits((size and 0xffffffffL).toInt()) + startY
        return Rect(left, top, right, bottom)
    }

    @JvmStatic
    fun createEmptyHolder(): CompletableDeferred<Any?> {
        // The deferred is created with no parent job. It completes only when completed explicitly,
        // and no caller scope cancels it.
        return CompletableDeferred<Any?>(null)
    }

    @JvmStatic
    @Synchronized
    fun stashStatistic(
        module: StatisticContext?,
        channel: Context?,
        studentName: String?,
        studentGrade: String?
    ) {
        // With a null context or module nothing happens, not even the debug logs.
        if (channel != null && module != null) {
            TraceLog.debug("mspl", "StatisticManager stash start")

            // Settings choose between two paths: handing the work to WorkerPool, which returns
            // before it runs, or saving on the calling thread.
            if (StatisticSettings.instance().isAsync()) {
                WorkerPool.submit(
                    StashTask(channel, module, studentName, studentGrade, 1)
                )
            } else {
                // The record is serialized with studentName and saved with studentGrade. Any
                // failure is logged and swallowed, so the finish log still appears.
                try {
                    StatisticStore.save(
                        channel,
                        module.record.serialize(studentName),
                        studentGrade
                    )
                } catch (e: Throwable) {
                    TraceLog.error(e)
                }
            }

            TraceLog.debug("mspl", "StatisticManager stash finish")
            return
        }
    }

    @JvmStatic
    fun recordBizEvent(module: StatisticContext?, value: String?) {
        // A null module is ignored, as in the other record helpers.
        if (module == null) {
            return
        }
        module.record.put("biz", value)
    }

    @JvmStatic
    fun recordEvent(module: StatisticContext?, key: String?, value: String?, detail: String?) {
        if (module == null) {
            return
        }
        val record = module.record
        // The key gets value and detail joined by a bar, and null parts print as text. For
        // example, value "open" with a null detail stores "open|null".
        record.put(key, value + "|" + detail)
    }

    @JvmStatic
    fun recordException(module: StatisticContext?, category: String?, message: String?, error: Throwable?) {
        if (module == null) {
            return
        }
        val record = module.record
        // The error is stored under its category, with the Throwable turned into text by
        // ValueRecord.describe.
        record.putError(category, message, ValueRecord.describe(error))
    }

    @JvmStatic
    fun recordBizException(module: StatisticContext?, message: String?, error: Throwable?, detail: String?) {
        if (module == null) {
            return
        }
        val record = module.record
        // The category is fixed to biz, and detail prefixes the error description; for example,
        // "login" gives "login: " followed by the description.
        record.putError("biz", message, detail + ": " + ValueRecord.describe(error))
    }

    /** Absorbs the fling into the edge effect when its travel distance fits the stretch; returns the absorbed velocity or 0. */
    @JvmStatic
    fun absorbFling(effect: EdgeEffect, velocity: Float, maxDistance: Float, densityInfo: Density): Float {
        // physicalCoefficient scales with screen density. The speed used is 0.35 of the absolute
        // velocity, so direction does not matter.
        val physicalCoefficient: Double = (densityInfo.density * 386.0878f * 160.0f * 0.84f).toDouble()
        val speed: Double = (abs(velocity) * 0.35f).toDouble()
        val scaled: Double = 0.35 * physicalCoefficient
        val logRatio = Math.log(speed / scaled)
        // Let a = ln 0.78 / ln 0.9 ≈ 2.358 and k = a / (a - 1) ≈ 1.737. Then distance = scaled ×
        // (speed / scaled)^k, so doubling the speed multiplies the distance by about 3.33.
        val distance = (Math.exp(ln(0.78) / ln(0.9) / (ln(0.78) / ln(0.9) - 1.0) * logRatio) * scaled).toFloat()
        val sdk = Build.VERSION.SDK_INT
        // Below API 31 the bound is 0. Only a zero velocity, which gives a distance of 0, passes.
        if (distance <= (if (sdk >= 31) EdgeEffectCompat.run { effect.distanceCompat } else 0.0f) * maxDistance) {
            val rounded = velocity.roundToInt()
            // On API 31 and above, the effect always takes the rounded velocity.
            if (sdk >= 31) {
                effect.onAbsorb(rounded)
                return velocity
            }
            // Older effects take it only when finished, yet the velocity is reported as absorbed
            // either way.
            if (effect.isFinished) {
                effect.onAbsorb(rounded)
            }
            return velocity
        }
        return 0.0f
    }

    @JvmStatic
    suspend fun flingDecay(
        scroll: ScrollScope,
        available: Float,
        state: AnimationState<Float, AnimationVector1D>,
        decay: DecayAnimationSpec<Float>,
        onConsumed: (Float) -> Unit
    ): AnimationResult<Float, AnimationVector1D> {
        val consumed = Ref.FloatRef()
        // A non-zero starting velocity runs the decay as a continuation of the state's animation.
        val running = state.velocity != 0.0f
        val step = FlingStep(available, consumed, scroll, onConsumed, 0)
        state.animateDecay(decay, running, step)
        // The remaining distance is available minus whatever consumed holds after the animation;
        // for example, 300 available with 220 consumed leaves 80.
        return AnimationResult<Float, AnimationVector1D>(available - consumed.element, state)
    }

    @JvmStatic
    fun applyFlingStep(animation: AnimationScope<Float, AnimationVector1D>, scroll: ScrollScope, onConsumed: (Float) -> Unit, delta: Float) {
        // A cancelled scroll stops the animation and counts as zero consumed, and the exception is
        // not rethrown.
        val consumed = try {
            scroll.scrollBy(delta)
        } catch (e: CancellationException) {
            animation.cancelAnimation()
            0.0f
        }
        onConsumed(consumed)
        // More than half a pixel left over stops the animation. For example, delta 10 with 3
        // consumed leaves 7 and cancels, while 10 with 9.7 consumed keeps going.
        if (abs(delta - consumed) > 0.5f) {
            animation.cancelAnimation()
        }
    }

    @JvmStatic
    suspend fun flingTo(
        scroll: ScrollScope,
        target: Float,
        stepStart: Float,
        state: AnimationState<Float, AnimationVector1D>,
        spec: AnimationSpec<Float>,
        onConsumed: (Float) -> Unit
    ): AnimationResult<Float, AnimationVector1D> {
        val consumed = Ref.FloatRef()
        // The starting velocity is kept in order to cap the final one.
        val startValue = state.velocity
        val running = state.velocity != 0.0f
        val step = FlingStep(stepStart, consumed, scroll, onConsumed, 1)
        state.animateTo(target, spec, running, step)
        // coerceToTarget caps the end velocity at the start velocity in its direction. For
        // example, start 1200 with end 1500 gives 1200, and a start of 0 always gives 0.
        val clamped = coerceToTarget(state.velocity, startValue)
        // The remaining distance is the target minus whatever consumed holds after the animation.
        val remaining = target - consumed.element
        return AnimationResult<Float, AnimationVector1D>(remaining, state.copy(velocity = clamped))
    }

    @JvmStatic
    suspend fun awaitAllReleased(scope: AwaitPointerEventScope): PointerEvent {
        // Events are read on the Main pass.
        var event = scope.awaitPointerEvent(PointerEventPass.Main)
        while (true) {
            val current = event as PointerEvent
            val changes = current.changes
            val count = changes.size
            // An event with no changes counts as all released and is returned.
            var allReleased = true
            for (index in 0 until count) {
                if ((changes.get(index) as PointerInputChange).pressed) {
                    allReleased = false
                    break
                }
            }
            if (allReleased) {
                return current
            }
            event = scope.awaitPointerEvent(PointerEventPass.Main)
        }
    }

    @JvmStatic
    suspend fun detectDragGestures(input: PointerInputScope, tracker: MouseSelectionObserver, listener: TextDragObserver) {
        // input must also be a DelegatableNode, or the cast throws.
        val node = input as DelegatableNode
        val viewConfiguration = node.requireLayoutNode().viewConfiguration
        // One ClicksCounter is created per call and shared by every gesture awaited here, together
        // with the tracker and listener given to DragGestureBlock.
        val config = ClicksCounter(viewConfiguration)
        input.awaitEachGesture(DragGestureBlock(config, tracker, listener, null))
    }

    @JvmStatic
    @Synchronized
    fun uploadStatistic(module: StatisticContext?, context: Context?, tag: String?, payload: String?) {
        // Nothing is sent when context is null.
        if (context != null) {
            StatisticUploader.submit(context, module!!.record, tag, payload)
            return
        }
    }

    @JvmStatic
    fun recordError(module: StatisticContext?, category: String?, message: String?, detail: String?) {
        if (module == null) {
            return
        }
        // Stores the detail text as given, whereas recordException describes a Throwable.
        module.record.putError(category, message, detail)
    }

    @JvmStatic
    fun backgroundBrush(modifier: Modifier, brush: Brush, shape: Shape?, defaults: Int): Modifier {
        // A set bit 2 in defaults means no shape was supplied and forces a rectangle. A null shape
        // also falls back to a rectangle.
        val resolvedShape = if ((defaults and 2) != 0) RectangleShape else shape
        return modifier.background(brush, resolvedShape ?: RectangleShape)
    }

    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier {
        return ComposeBridge.background(modifier, color, shape)
    }

    @JvmStatic
    fun backgroundOf(color: Long, modifier: Modifier): Modifier {
        return background(modifier, color, RectangleShape)
    }

    @JvmStatic
    fun border(modifier: Modifier, color: Long, shape: Shape): Modifier {
        // The border width is fixed at 1 dp, with a solid brush of the given colour.
        return borderBrush(modifier, 1.0f, ComposeBridge.solidColor(color), shape)
    }

    @JvmStatic
    fun borderBrush(modifier: Modifier, width: Float, brush: Brush, shape: Shape): Modifier {
        return modifier.border(width.dp, brush, shape)
    }

    @JvmStatic
    suspend fun cancelAndJoin(job: Job) {
        // Waits for the job to finish after cancelling it, so on return it has completed,
        // including its finally blocks and children.
        job.cancel(null)
        job.join()
    }
}
