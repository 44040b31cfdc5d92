package unnamed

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
import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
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
    @JvmField var checkIcon: VectorIcon? = null
    @JvmField var warningIcon: VectorIcon? = null
    @JvmField var closeIcon: VectorIcon? = null
    @JvmField var errorIcon: VectorIcon? = null

    @JvmField val singletonContent16 = ComposableLambdaBox(-1083861979, ComposableBodies(16), false)
    @JvmField val singletonContent17 = ComposableLambdaBox(436480145, ComposableBodies(17), false)
    @JvmField val singletonContent18 = ComposableLambdaBox(-219142216, ComposableBodies(18), false)
    @JvmField val singletonContent19 = ComposableLambdaBox(1522086300, ComposableBodies(19), false)
    @JvmField val singletonContent20 = ComposableLambdaBox(169772343, ComposableBodies(20), false)
    @JvmField val singletonContent21 = ComposableLambdaBox(-2076148527, ComposableBodies(21), false)
    @JvmField val singletonContent22 = ComposableLambdaBox(1163847556, ExtraComposableBodies(22), false)
    @JvmField val unitDensity = DensityValue(1.0f, 1.0f)
    @JvmField val defaultAction = IndexedAction(14)

    /** Returns [target] when [value] has gone past it in the target's direction; 0 when the target is 0. */
    @JvmStatic
    fun coerceToTarget(value: Float, target: Float): Float {
        if (target == 0.0f) {
            return 0.0f
        }
        if (if (target > 0.0f) value > target else value < target) {
            return target
        }
        return value
    }

    @JvmStatic
    suspend fun emitAllFrom(collector: FlowSink, channel: ReceiveQueue, consume: Boolean) {
        // The stored error is thrown before the try block, so in this case the channel is neither
        // iterated nor cancelled, even when consume is true.
        if (collector is ThrowingSink) {
            throw collector.error
        }
        var failure: Throwable? = null
        try {
            val iterator = channel.iterator()
            while (iterator.hasNext()) {
                collector.emit(iterator.next())
            }
        } catch (e: Throwable) {
            // The failure is recorded so the finally block can pick the cancel cause; it is
            // rethrown unchanged.
            failure = e
            throw e
        } finally {
            // The channel is cancelled only when consume is true. After normal completion it is
            // cancelled with a null cause.
            if (consume) {
                if (failure == null) {
                    channel.cancel(null)
                } else {
                    // A CancellationException is passed on as it is. Any other failure is wrapped
                    // in a new CancellationException with the original as its cause.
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
    fun ensureActive(context: CoroutineCtx) {
        // A context without a Job always passes; only an inactive Job throws its cancellation
        // exception.
        val job = context.get(SharedKeys.JOB_KEY) as TaskJob?
        if (job != null && !job.isActive()) {
            throw job.cancellationException()
        }
    }

    /** Depth of the nearest ancestor carrying [tagId]; Int.MAX_VALUE when none, or the last match before a differing tag. */
    @JvmStatic
    fun nearestTagDepth(view: View?, tagId: Int): Int {
        // Depth 0 is the view itself. Views without the tag are stepped over and do not end the
        // walk.
        var current = view
        var depth = 0
        var found = Int.MAX_VALUE
        var firstTag: Any? = null
        while (current != null) {
            val tag = current.getTag(tagId)
            if (tag != null) {
                if (firstTag == null) {
                    firstTag = tag
                } else if (tag != firstTag) {
                    // A tag that differs from the first one found ends the walk. The result is
                    // then the depth of the last ancestor that carried the first tag. Example:
                    // depth 1 tag A, depth 2 tag A, depth 3 tag B gives 2.
                    return found
                }
                // While the tags keep matching, found moves to the farther ancestor, so reaching
                // the root gives the outermost matching depth.
                found = depth
            }
            depth++
            val parent: ViewParent? = ViewTreeHelper.parentOf(current)
            current = if (parent is View) parent else null
        }
        return found
    }

    @JvmStatic
    fun findCompositionRoot(view: View): View {
        if (view.isAttachedToWindow) {
            // The walk stops at the shallower of the two owner-tag depths. It is Int.MAX_VALUE
            // when neither tag is present, so then only the composition context or the top of the
            // tree can end it.
            val limit = min(
                nearestTagDepth(view, R.id.view_tree_lifecycle_owner),
                nearestTagDepth(view, R.id.view_tree_saved_state_registry_owner)
            )
            var previous = view
            var depth = 0
            var result = previous
            var current: View? = view
            while (current != null) {
                if (depth == limit) {
                    // At the limit depth the current view is returned only if it sits inside a
                    // ViewGroup. Otherwise its child one step down is returned; at depth 0 that is
                    // the view itself.
                    if (current.parent !is ViewGroup) {
                        return previous
                    }
                    return current
                }
                // A view holding a composition context wins as soon as it is reached, even below
                // the limit.
                if (compositionContextOf(current) != null) {
                    return current
                }
                depth++
                val parent = ViewTreeHelper.parentOf(current)
                val next = if (parent is View) parent else null
                // result trails previous by one step. When the walk runs off the top, it holds the
                // child of the topmost view. Example: view, parent, root returns parent; a view
                // with no parent View returns itself.
                result = previous
                previous = current
                current = next
            }
            return result
        }
        // A detached view is its own root; no walk is made.
        return view
    }

    @JvmStatic
    fun formatIsoTimestamp(text: String, composer: ComposerHandle, defaults: Int): String {
        // Bit 2 of defaults set formats date and time; clear formats the date only.
        val dateOnly = (defaults and 2) == 0
        val locale = (composer.consume(AndroidCompositionLocals_androidKt.a) as Configuration).locales.get(0)
        val formatter = if (dateOnly) DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
        else DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT)
        // Text that does not parse is returned unchanged. Parsed instants are shown in the system
        // default zone with the composition's first locale.
        return parseInstant(text)?.atZone(ZoneId.systemDefault())?.format(formatter.withLocale(locale)) ?: text
    }

    @JvmStatic
    fun filledCheckIcon(): VectorIcon {
        // After the first build the icon is kept in checkIcon and reused.
        val cached = checkIcon
        if (cached != null) {
            return cached
        }
        val builder = VectorIconBuilder("Filled.Check", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val fill = SolidFill(ColorValue.BLACK)
        val nodes = ArrayList<Any>(32)
        nodes.add(PathMoveTo(9.0f, 16.17f))
        nodes.add(PathLineTo(4.83f, 12.0f))
        nodes.add(PathRelativeLineTo(-1.42f, 1.41f))
        nodes.add(PathLineTo(9.0f, 19.0f))
        nodes.add(PathLineTo(21.0f, 7.0f))
        nodes.add(PathRelativeLineTo(-1.41f, -1.41f))
        nodes.add(PathNodes.CLOSE)
        VectorIconBuilder.addPath(builder, nodes, 0, fill)
        val icon = builder.build()
        checkIcon = icon
        return icon
    }

    @JvmStatic
    fun compositionContextOf(view: View): CompositionParent? {
        val tag = view.getTag(R.id.androidx_compose_ui_view_compose_view_context)
        // Only a WeakReference tag is read. Any other tag, or a cleared reference, gives null.
        val reference = if (tag is WeakReference<*>) tag else null
        if (reference != null) {
            return reference.get() as CompositionParent?
        }
        return null
    }

    @JvmStatic
    fun requireJob(context: CoroutineCtx): TaskJob? {
        val job = context.get(SharedKeys.JOB_KEY) as TaskJob?
        if (job != null) {
            return job
        }
        // Without a Job, the failure is reported through FailureHelpers.fail; null comes back only
        // if that call returns.
        FailureHelpers.fail("Current context doesn't contain Job in it: ", context)
        return null
    }

    /** Position of a selection handle at [offset], packed as two floats; unspecified past the last line. */
    @JvmStatic
    fun selectionHandleOffset(layout: TextLayoutInfo, offset: Int, isStart: Boolean, handlesCrossed: Boolean): Long {
        val paragraphs = layout.paragraphs
        val size = layout.size
        val line = paragraphs.lineForOffset(offset)
        // An offset on or past the last line returns the fixed packed value the doc comment calls
        // unspecified, not a position.
        if (line >= paragraphs.lineCount) {
            return 9205357640488583168L
        }
        // The direction is sampled at offset itself when isStart differs from handlesCrossed (a
        // start handle that has not crossed, or a crossed end handle), otherwise at the character
        // before, floored at 0. When the paragraph direction matches the bidi run direction the
        // primary horizontal edge is used, else the secondary one.
        val useStartEdge = layout.paragraphDirection(
            if (isStart && !handlesCrossed || !isStart && handlesCrossed) offset else max(offset - 1, 0)
        ) == layout.bidiRunDirection(offset)
        paragraphs.checkOffsetInRange(offset)
        val textLength = (paragraphs.intrinsics.annotated as StyledText).plain.length
        val infos = paragraphs.infos
        // An offset equal to the text length has no paragraph starting there, so it is resolved
        // against the last paragraph instead of being looked up.
        val entry = infos.get(if (offset == textLength) infos.size - 1 else LayoutLookups.paragraphIndexFor(offset, infos)) as ParagraphEntry
        val paragraph = entry.paragraph
        val localOffset = entry.toLocalIndex(offset)
        val engine = paragraph.layout
        // x is clamped to [0, width], where width is the high 32 bits of size read as an integer,
        // not as float bits.
        val x = ComposeUtils.clamp(
            if (useStartEdge) engine.primaryHorizontal(localOffset, false) else engine.secondaryHorizontal(localOffset, false),
            0.0f,
            (size shr 32).toInt().toFloat()
        )
        // y is the bottom of the handle's line, clamped to [0, height] taken from the low 32 bits
        // of size.
        val y = ComposeUtils.clamp(paragraphs.lineBottom(line), 0.0f, (size and 0xffffffffL).toInt().toFloat())
        // Packs x into the high half and y into the low half. The mask stops y's sign extension
        // from overwriting x's bits.
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }

    @JvmStatic
    fun attachCompletionHandler(job: TaskJob, invokeImmediately: Boolean, handler: JobHandlerNode): CompletionHandle {
        // A JobCore gets the node attached directly. Other jobs go through invokeOnCompletion with
        // the node's on-cancelling flag.
        if (job is JobCore) {
            return job.attachNode(invokeImmediately, handler)
        }
        return job.invokeOnCompletion(handler.isOnCancelling(), invokeImmediately, handler::invoke)
    }

    @JvmStatic
    fun isActive(context: CoroutineCtx): Boolean {
        // A context without a Job counts as active.
        val job = context.get(SharedKeys.JOB_KEY) as TaskJob?
        if (job != null) {
            return job.isActive()
        }
        return true
    }

    @JvmStatic
    suspend fun trackDragGesture(scope: PointerScope, tracker: DragTracker, config: DragConfig, event: PointerEventData) {
        val primary = SharedKeys.PRIMARY_DIRECTION
        val first = event.changes.get(0) as PointerChange
        // Flag bit 1 selects the touch path. Any other event takes the directional path.
        if ((event.flags and 1) != 0) {
            // If the tracker refuses the start, nothing is consumed and finish is not called.
            if (!tracker.beginTouch(first.position)) {
                return
            }
            try {
                // The down change is consumed before dragging so that other handlers see it as
                // taken.
                first.consume()
                val dragged = PointerDragHelpers.drag(scope, first.id, IndexedCallback(23, tracker)) as Boolean
                if (dragged) {
                    val changes = scope.owner.currentEvent.changes
                    val count = changes.size
                    for (index in 0 until count) {
                        val change = changes.get(index) as PointerChange
                        if (ComposeUtils.hasPositionChanged(change)) {
                            change.consume()
                        }
                    }
                }
            } finally {
                // finish runs on every exit once begin succeeded, including cancellation and
                // failure.
                tracker.finish()
            }
        } else {
            val mode = config.mode
            // Mode 1 maps to the primary direction, 2 to the secondary, and anything else to free.
            val direction = if (mode != 1) {
                if (mode != 2) SharedKeys.FREE_DIRECTION else SharedKeys.SECONDARY_DIRECTION
            } else {
                primary
            }
            if (!tracker.beginDrag(first.position, direction, mode)) {
                return
            }
            try {
                val offAxis = BoolBox()
                // offAxis starts true unless the direction is primary. The callback may change it,
                // and moved changes are consumed only if it is still true after a successful drag.
                offAxis.value = direction != primary
                val dragged = PointerDragHelpers.drag(scope, first.id, DirectionalDragCallback(tracker, direction, offAxis, 18)) as Boolean
                if (dragged && offAxis.value) {
                    val changes = scope.owner.currentEvent.changes
                    val count = changes.size
                    for (index in 0 until count) {
                        val change = changes.get(index) as PointerChange
                        if (ComposeUtils.hasPositionChanged(change)) {
                            change.consume()
                        }
                    }
                }
            } finally {
                tracker.finish()
            }
        }
    }

    @JvmStatic
    fun mainAxisSize(item: MeasuredItem, axis: LayoutAxis): Int {
        // size packs two ints with the first in the high half. Vertical takes the low 32 bits and
        // horizontal the high 32 bits.
        return (if (axis == LayoutAxis.Vertical) item.size and 0xffffffffL else item.size shr 32).toInt()
    }

    @JvmStatic
    fun withCallback(modifier: Modifier, callback: (Any?) -> Any?): Modifier {
        return modifier.then(CallbackElement(callback))
    }

    @JvmStatic
    fun parseInstant(text: String): Instant? {
        // Any parse failure gives null instead of an exception.
        return runCatching { Instant.parse(text) }.getOrNull()
    }

    @JvmStatic
    fun requireValue(result: CallResult): Any {
        val code = result.code
        var value = result.value
        // A value is returned only when it is non-null and code is 0. A non-zero code discards a
        // present value and throws with the message and code.
        if (value != null) {
            if (code != 0) {
                value = null
            }
            if (value != null) {
                return value
            }
        }
        throw ResultException(CommonWidgets.describeFailure(result.message, code, ""))
    }

    @JvmStatic
    fun selectable(
        modifier: Modifier,
        selected: Boolean,
        interactionSource: InteractionHub?,
        indication: IndicationSource?,
        enabled: Boolean,
        role: UiRole?,
        onClick: () -> Unit
    ): Modifier {
        val element: Modifier
        if (indication != null) {
            element = SelectableElement(selected, interactionSource, indication, false, enabled, role, onClick)
        } else if (indication == null) {
            element = SelectableElement(selected, interactionSource, null, false, enabled, role, onClick)
        } else {
            val base = BaseModifier.INSTANCE
            element = if (interactionSource != null) {
                IndicationSupport.indication(base, interactionSource, indication)
                    .then(SelectableElement(selected, interactionSource, null, false, enabled, role, onClick))
            } else {
                ModifierFactory.composed(base, SelectableFactory(indication, selected, enabled, role, onClick))
            }
        }
        return modifier.then(element)
    }

    @JvmStatic
    fun selectableWithDefaults(modifier: Modifier, selected: Boolean, enabled: Boolean, role: UiRole?, onClick: () -> Unit, defaults: Int): Modifier {
        // Bit 2 of defaults forces enabled to true, whatever was passed.
        val isEnabled = if ((defaults and 2) != 0) true else enabled
        return modifier.then(SelectableElement(selected, null, null, true, isEnabled, role, onClick))
    }

    @JvmStatic
    fun shrinkSize(amount: Float, size: Long): Long {
        // Both dimensions shrink by amount and are floored at 0. Example: (10, 4) shrunk by 6
        // gives (4, 0); a negative amount grows them.
        val width = max(0.0f, Float.fromBits((size shr 32).toInt()) - amount)
        val height = max(0.0f, Float.fromBits((size and 0xffffffffL).toInt()) - amount)
        return (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
    }

    @JvmStatic
    fun toCssRgba(color: Int): String {
        // Alpha is scaled to 0..1 for CSS. Example: alpha 128 prints as 0.502. Locale.US keeps the
        // decimal separator a point.
        val parts = arrayOf<Any?>(Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255.0)
        return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", *parts)
    }

    @JvmStatic
    suspend fun detectTapDrag(scope: PointerScope, listener: GestureListener, event: PointerEventData) {
        try {
            val first = ListUtils.first(event.changes) as PointerChange
            // When awaitSlop gives no change, the gesture ends without any listener callback.
            val next = PointerDragHelpers.awaitSlop(scope, first.id) as PointerChange? ?: return
            val position = next.position
            val slop = PointerDragHelpers.touchSlop(scope.viewConfiguration(), first.pointerType)
            // The gesture goes on only when the slop-crossing position is closer than touch slop
            // to the first down. Otherwise it returns before onStart.
            if (!(OffsetMath.distance(OffsetMath.minus(first.position, position)) < slop)) {
                return
            }
            listener.onStart(position, StartMarkers.DEFAULT)
            val dragged = PointerDragHelpers.drag(scope, next.id, GestureDragCallback(listener, 1)) as Boolean
            if (dragged) {
                val changes = scope.owner.currentEvent.changes
                val count = changes.size
                for (index in 0 until count) {
                    val change = changes.get(index) as PointerChange
                    if (ComposeUtils.hasPositionChanged(change)) {
                        change.consume()
                    }
                }
                // onEnd follows a drag that finished normally; any other outcome reports onCancel.
                listener.onEnd()
            } else {
                listener.onCancel()
            }
        } catch (e: CancellationException) {
            listener.onCancel()
            throw e
        }
    }

    @JvmStatic
    suspend fun detectLongPressDrag(scope: PointerScope, listener: GestureListener, event: PointerEventData, pressCount: Int) {
        try {
            val first = ListUtils.first(event.changes) as PointerChange
            val pointerId = first.id
            // More than two presses start in the free direction, otherwise in the secondary one.
            listener.onStart(first.position, if (pressCount > 2) SharedKeys.FREE_DIRECTION else SharedKeys.SECONDARY_DIRECTION)
            val dragPosition = LongBox()
            // The drag position starts at the same packed marker the selection handle uses for no
            // position. SlopWatcher overwrites it once the pointer moves past slop.
            dragPosition.value = 9205357640488583168L
            val timeout = scope.viewConfiguration().longPressTimeout()
            // No outcome within the long-press timeout counts as Timeout, which goes straight on
            // to the drag.
            var outcome = scope.awaitWithin(timeout, SlopWatcher(pointerId, dragPosition, null)) as PressOutcome?
            if (outcome == null) {
                outcome = PressOutcome.Timeout
            }
            if (outcome == PressOutcome.Cancel) {
                listener.onCancel()
                return
            }
            if (outcome == PressOutcome.Up) {
                listener.onEnd()
                return
            }
            // A drag that began before the timeout first reports the position the watcher
            // recorded.
            if (outcome == PressOutcome.Drag) {
                listener.onDrag(dragPosition.value)
            }
            val dragged = PointerDragHelpers.drag(scope, pointerId, GestureDragCallback(listener, 2)) as Boolean
            if (dragged) {
                val changes = scope.owner.currentEvent.changes
                val count = changes.size
                for (index in 0 until count) {
                    val change = changes.get(index) as PointerChange
                    if (ComposeUtils.hasPositionChanged(change)) {
                        change.consume()
                    }
                }
                listener.onEnd()
                return
            }
            listener.onCancel()
        } catch (e: CancellationException) {
            listener.onCancel()
            throw e
        }
    }

    @JvmStatic
    fun triStateToggleable(
        state: ToggleState,
        indication: androidx.compose.material3.c?,
        enabled: Boolean,
        role: UiRole?,
        onClick: () -> Unit
    ): Modifier {
        if (indication != null) {
            return ToggleElement(state, null, indication, enabled, role, onClick)
        }
        if (indication == null) {
            return ToggleElement(state, null, null, enabled, role, onClick)
        }
        val factory = ToggleFactory(indication, state, enabled, role, onClick)
        return ModifierFactory.composed(BaseModifier.INSTANCE, factory)
    }

    @JvmStatic
    fun PosterHeader(coverUrl: String?, bookName: String?, composer: ComposerHandle, changed: Int) {
        composer.startRestartGroup(336203338)
        // If the caller left the coverUrl bits of changed clear, the composer is asked: 4 means
        // changed, 2 means the same. bookName uses 32 and 16.
        var dirty = if ((changed and 6) == 0) changed or (if (composer.changed(coverUrl)) 4 else 2) else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(bookName)) 32 else 16)
        }
        // The body is skipped only when both parameters are known unchanged and the composer
        // allows skipping.
        if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            val base = BaseModifier.INSTANCE
            // A null or blank cover URL draws an accent-to-background gradient holding the first
            // character of bookName instead of the image.
            if (coverUrl != null && !StringTools.isBlank(coverUrl)) {
                composer.startReplaceGroup(-29513917)
                // The image is full width with aspect ratio 0.75, so 3:4 portrait. Example: width
                // 120 gives height 160.
                InputWidgets.remoteImage(
                    ImageUrls.build(coverUrl, ImageKind.POSTER),
                    bookName,
                    LayoutExtras.aspectRatio(androidx.compose.foundation.layout.b.e(base, 1.0f), 0.75f),
                    ContentScales.COVER,
                    composer,
                    (dirty and 0x70) or 0xd80,
                    0
                )
                composer.end(false)
            } else {
                composer.startReplaceGroup(-29980405)
                val sized = LayoutExtras.aspectRatio(androidx.compose.foundation.layout.b.e(base, 1.0f), 0.75f)
                val stops = arrayOfNulls<ColorValue>(2)
                val colorsKey = ThemeLocals.COLORS
                val accent = (composer.consume(colorsKey) as ColorPalette).accent
                stops[0] = ColorValue(accent)
                val backgroundColor = (composer.consume(colorsKey) as ColorPalette).background
                stops[1] = ColorValue(backgroundColor)
                val stopList = WidgetKit.arrayToList(stops)
                val gradient = backgroundBrush(sized, GradientBrush(stopList, null, 0L, 9187343241974906880L), null, 6)
                val policy = BoxPolicies.measurePolicy(Alignments.CENTER, false)
                val keyHash = composer.compoundKeyHash.hashCode()
                val locals = composer.currentLocals()
                val materialized = ModifierFactory.materialize(composer, gradient)
                val nodeFactory = NodeOps.CONSTRUCTOR
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(NodeOps.SET_MEASURE_POLICY, composer, policy)
                NodeUpdater.set(NodeOps.SET_LOCALS, composer, locals)
                NodeUpdater.set(NodeOps.SET_KEY_HASH, composer, keyHash)
                NodeUpdater.apply(composer, NodeOps.APPLY_KEY_HASH)
                NodeUpdater.set(NodeOps.SET_MODIFIER, composer, materialized)
                val initial = StringTools.take(1, bookName)
                val style = Typographies.CURRENT.displayStyle as TextStyleSpec
                TextWidgets.text(
                    initial, null, (composer.consume(colorsKey) as ColorPalette).onAccent, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    null, style, composer, 0, 0, 131066
                )
                // end(true) closes the box node and end(false) closes the replace group; the order
                // must mirror the starts.
                composer.end(true)
                composer.end(false)
            }
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.block = PosterRestart(changed, 15, coverUrl, bookName)
        }
    }

    @JvmStatic
    fun AnimatedSpacer(height: Float, animate: Boolean, composer: ComposerHandle, changed: Int) {
        composer.startRestartGroup(-1459108791)
        // Only animate is compared here. The change bits for height come from the caller's changed
        // value alone.
        val dirty = (if (composer.changedFlag(animate)) 256 else 128) or changed
        if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            Basics.spacer(
                composer,
                if (animate) androidx.compose.foundation.layout.b.c(
                    androidx.compose.foundation.layout.b.h(WeightElement(1.0f, false), 0.0f, height), 1.0f
                ) else androidx.compose.foundation.layout.b.g(BaseModifier.INSTANCE, height)
            )
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.block = SpacerRestart(height, changed, animate)
        }
    }

    @JvmStatic
    fun LoginContent(
        dependencies: LoginDependencies?,
        onLoginSuccess: () -> Unit,
        onInviteIgnored: () -> Unit,
        onBack: () -> Unit,
        onPrivacyClick: () -> Unit,
        onTermsClick: () -> Unit,
        pendingInviteCode: String?,
        onInviteCodeHandled: (String) -> Unit,
        composer: ComposerHandle,
        changed: Int
    ) {
        val centerVertically = Alignments.CENTER_VERTICALLY
        composer.startRestartGroup(-641876520)
        // Each parameter has its own 3-bit slot in dirty. The higher value of each pair marks
        // changed, the lower marks the same.
        val dirty = changed or (if (composer.changedInstance(dependencies)) 4 else 2) or
            (if (composer.changedInstance(onLoginSuccess)) 32 else 16) or
            (if (composer.changedInstance(onInviteIgnored)) 256 else 128) or
            (if (composer.changedInstance(onBack)) 2048 else 1024) or
            (if (composer.changedInstance(onPrivacyClick)) 16384 else 8192) or
            (if (composer.changedInstance(onTermsClick)) 131072 else 65536) or
            (if (composer.changed(pendingInviteCode)) 1048576 else 524288) or
            (if (composer.changedInstance(onInviteCodeHandled)) 8388608 else 4194304)
        // The body is skipped only when all eight parameters are known to be unchanged and the
        // composer allows skipping.
        if (composer.shouldExecute(dirty and 1, (dirty and 0x492493) != 4793490)) {
            val viewModelFactory = LoginViewModelFactory(dependencies, 3)
            composer.startMovableGroup(1729797275)
            val owner = ViewModelOwners.current(composer)
            if (owner == null) {
                // Resolving the view model requires a ViewModelStoreOwner in the composition.
                StateErrors.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                return
            }
            val extras: ExtrasBag = if (owner is ExtrasProvider) owner.defaultExtras() else NoExtras.INSTANCE
            val loaded = ViewModelLoader.get(owner, LoginViewModel::class, null, viewModelFactory, extras)
            composer.end(false)
            val model = loaded as LoginViewModel
            val uiState = LoginWidgets.collectAsState(model.state, composer, 0)
            // (dirty and 0x1c00) == 2048 means onBack is known to have changed. The back action is
            // also rebuilt when the state or the model changes.
            val backChanged = ((dirty and 0x1c00) == 2048) or (composer.changed(uiState) or composer.changedInstance(model))
            var backValue = composer.rememberedValue()
            val empty = Composers.EMPTY
            // Each remembered value follows one pattern: rebuild it when a key it captures has
            // changed or the slot is still empty, otherwise reuse the stored instance. Reuse keeps
            // the lambdas stable across recompositions.
            if (backChanged || backValue === empty) {
                backValue = BackAction(model, onBack, uiState, 13)
                composer.updateRememberedValue(backValue)
            }
            val onBackPressed = backValue as () -> Unit
            ActionWidgets.backHandler(0, 1, onBackPressed, composer, false)
            val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
            val inviteNotApplied = LoginResources.string(R.string.login_invite_not_applied, composer)
            val saveKeys = arrayOfNulls<Any>(0)
            var agreementInit = composer.rememberedValue()
            if (agreementInit === empty) {
                agreementInit = StateInitializers(25)
                composer.updateRememberedValue(agreementInit)
            }
            // The agreement checkbox state is saved without keys, so it survives recreation and
            // never resets on recomposition.
            val agreementAccepted = ModifierFactory.rememberSaveable(saveKeys, agreementInit as () -> Any?, composer, 48) as ObservableState
            // Password visibility is re-created as hidden whenever the register-mode flag changes,
            // so switching modes always masks the password again.
            val modeChanged = composer.changedFlag((uiState.getValue() as LoginUiState).isRegisterMode)
            var visibilityValue = composer.rememberedValue()
            if (modeChanged || visibilityValue === empty) {
                visibilityValue = CommonWidgets.stateOf(false)
                composer.updateRememberedValue(visibilityValue)
            }
            val passwordVisible = visibilityValue as ObservableState
            var maskValue = composer.rememberedValue()
            if (maskValue === empty) {
                maskValue = MaskTransformation()
                composer.updateRememberedValue(maskValue)
            }
            val passwordMask: TextTransform = maskValue as MaskTransformation
            // Submitting needs the agreement accepted and no request in flight. The submit action
            // captures this flag, so it is rebuilt when the flag changes.
            val canSubmit = (agreementAccepted.getValue() as Boolean) && !(uiState.getValue() as LoginUiState).isLoading
            val submitChanged = composer.changedFlag(canSubmit) or composer.changedInstance(model)
            var submitValue = composer.rememberedValue()
            if (submitChanged || submitValue === empty) {
                submitValue = SubmitAction(1, model, canSubmit)
                composer.updateRememberedValue(submitValue)
            }
            val onSubmit = submitValue as () -> Unit
            val scrollPosition = LayoutExtras.rememberScrollState(composer)
            var requesterValue = composer.rememberedValue()
            if (requesterValue === empty) {
                requesterValue = ViewRequester()
                composer.updateRememberedValue(requesterValue)
            }
            val requester = requesterValue as ViewRequester
            val imeVisibleBoxed = InsetsHolder.current(composer).ime.visible.getValue() as Boolean
            val imeVisible: Boolean = imeVisibleBoxed
            var focusValue = composer.rememberedValue()
            if (focusValue === empty) {
                focusValue = CommonWidgets.stateOf(false)
                composer.updateRememberedValue(focusValue)
            }
            val passwordFocused = focusValue as ObservableState
            val passwordFocusedValue = passwordFocused.getValue() as Boolean
            // The keyboard effect is rebuilt and relaunched when the keyboard shows or hides or
            // password focus changes. It gets the scroll state and the requester that the submit
            // box carries.
            val imeChanged = composer.changedFlag(imeVisible) or composer.changed(scrollPosition) or composer.changedInstance(requester)
            var imeEffect = composer.rememberedValue()
            if (imeChanged || imeEffect === empty) {
                imeEffect = ImeScrollEffect(imeVisible, passwordFocused, scrollPosition, requester, null, 2)
                composer.updateRememberedValue(imeEffect)
            }
            UiKit.launchedEffectWithKeys(passwordFocusedValue, imeVisibleBoxed, imeEffect as (Any?, Any?) -> Any?, composer)
            val loading: Boolean? = (uiState.getValue() as LoginUiState).isLoading
            // Bits 0x380000 and 0x1c00000 hold the change state of pendingInviteCode and
            // onInviteCodeHandled. The effect relaunches on the invite code or the loading flag.
            val inviteChanged = ((0x380000 and dirty) == 1048576) or composer.changed(uiState) or
                composer.changedInstance(model) or ((0x1c00000 and dirty) == 8388608)
            var inviteEffect = composer.rememberedValue()
            if (inviteChanged || inviteEffect === empty) {
                inviteEffect = InviteApplyEffect(pendingInviteCode, model, onInviteCodeHandled, uiState, null, 3)
                composer.updateRememberedValue(inviteEffect)
            }
            UiKit.launchedEffectWithKeys(pendingInviteCode, loading, inviteEffect as (Any?, Any?) -> Any?, composer)
            val loginResult = (uiState.getValue() as LoginUiState).loginResult
            val resultChanged = ((dirty and 0x380) == 256) or composer.changed(uiState) or composer.changedInstance(context) or
                composer.changed(inviteNotApplied) or ((dirty and 0x70) == 32)
            var resultEffect = composer.rememberedValue()
            if (resultChanged || resultEffect === empty) {
                resultEffect = LoginResultEffect(onInviteIgnored, context, inviteNotApplied, onLoginSuccess, uiState, null, 1)
                composer.updateRememberedValue(resultEffect)
            }
            // The result effect is keyed only on loginResult. A new result relaunches it even when
            // the callbacks are unchanged.
            UiKit.launchedEffectWithKey(resultEffect as (Any?, Any?) -> Any?, composer, loginResult)
            // A blocked account shows only the notice. The restart group is closed here and the
            // rest of the form is never composed.
            if ((uiState.getValue() as LoginUiState).blockedInfo != null) {
                composer.startReplaceGroup(-946645000)
                CommonWidgets.blockedNotice(uiState.getValue() as LoginUiState, model, null, composer, 64)
                composer.end(false)
                val scope = composer.endRestartGroup()
                if (scope != null) {
                    scope.block = LoginRestart(
                        dependencies, onLoginSuccess, onInviteIgnored, onBack, onPrivacyClick, onTermsClick,
                        pendingInviteCode, onInviteCodeHandled, changed, 1
                    )
                    return
                }
                return
            }
            composer.startReplaceGroup(-946566198)
            composer.end(false)
            val fillSize: FillElement = androidx.compose.foundation.layout.b.c
            val root = CommonWidgets.insetsPadding(
                background(fillSize, Basics.colors(composer).background, ComposeUtils.RECTANGLE),
                InsetsHolder.current(composer).systemBars
            )
            val topStart = Alignments.TOP_START
            val rootPolicy = BoxPolicies.measurePolicy(topStart, false)
            val rootHash = composer.compoundKeyHash.hashCode()
            val rootLocals = composer.currentLocals()
            val rootMaterialized = ModifierFactory.materialize(composer, root)
            val nodeFactory = NodeOps.CONSTRUCTOR
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setPolicy = NodeOps.SET_MEASURE_POLICY
            NodeUpdater.set(setPolicy, composer, rootPolicy)
            val setLocals = NodeOps.SET_LOCALS
            NodeUpdater.set(setLocals, composer, rootLocals)
            val setHash = NodeOps.SET_KEY_HASH
            NodeUpdater.set(setHash, composer, rootHash)
            val applyHash = NodeOps.APPLY_KEY_HASH
            NodeUpdater.apply(composer, applyHash)
            val setModifier = NodeOps.SET_MODIFIER
            NodeUpdater.set(setModifier, composer, rootMaterialized)
            val columnModifier = LayoutExtras.verticalScroll(
                UiKit.paddingAxes(ClipAndInsets.withInsets(fillSize, ClipAndInsets.SAFE_AREA), 20.0f, 0.0f, 2),
                scrollPosition,
                true
            )
            val centerHorizontally = Alignments.CENTER_HORIZONTALLY
            val columnPolicy = ColumnPolicies.measurePolicy(Arrangements.COLUMN_CENTER, centerHorizontally, composer, 54)
            val columnHash = composer.compoundKeyHash.hashCode()
            val columnLocals = composer.currentLocals()
            val columnMaterialized = ModifierFactory.materialize(composer, columnModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(setPolicy, composer, columnPolicy)
            NodeUpdater.set(setLocals, composer, columnLocals)
            UpdaterShortcuts.setKeyHash(columnHash, composer, setHash, composer, applyHash)
            NodeUpdater.set(setModifier, composer, columnMaterialized)
            UiKit.appLogo(240.0f, null, false, composer, 6, 6)
            // Passing imeVisible as animate switches these spacers to their weighted form while
            // the keyboard is up, which frees vertical room.
            AnimatedSpacer(32.0f, imeVisible, composer, 54)
            val title = LoginResources.string(
                if ((uiState.getValue() as LoginUiState).isRegisterMode) R.string.register_button else R.string.login_button,
                composer
            )
            val typography = Typographies.CURRENT
            val titleStyle = typography.titleStyle as TextStyleSpec
            TextWidgets.text(
                title, null, Basics.colors(composer).onBackground, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                titleStyle, composer, 0, 0, 131066
            )
            AnimatedSpacer(40.0f, imeVisible, composer, 54)
            val username = (uiState.getValue() as LoginUiState).username
            val usernameEnabled = !(uiState.getValue() as LoginUiState).isLoading
            val usernameRefChanged = composer.changedInstance(model)
            var usernameRef = composer.rememberedValue()
            if (usernameRefChanged || usernameRef === empty) {
                usernameRef = model::updateUsername
                composer.updateRememberedValue(usernameRef)
            }
            val onUsernameChange = usernameRef as (String) -> Unit
            val usernameInvalid = (uiState.getValue() as LoginUiState).usernameInvalid
            val usernameTrailing = if ((uiState.getValue() as LoginUiState).usernameInvalid) LoginResources.usernameErrorIcon else null
            val base = BaseModifier.INSTANCE
            val usernameModifier = ComposeUtils.withTestTag(
                androidx.compose.foundation.layout.b.i(androidx.compose.foundation.layout.b.e(base, 1.0f), 52.0f, 0.0f, 2),
                "e2e_login_username"
            )
            val focusedText = Basics.colors(composer).onBackground
            val unfocusedText = Basics.colors(composer).onBackground
            val focusedOutline = Basics.colors(composer).outline
            val unfocusedOutline = Basics.colors(composer).outline
            val transparent = ColorValue.TRANSPARENT
            val usernameColors = SharedDefaults.textFieldColors(
                focusedText, unfocusedText, focusedOutline, unfocusedOutline, 0L, 0L, Basics.colors(composer).highlight,
                transparent, transparent, transparent, 0L, composer, 2147469004
            )
            val usernameShape = Shapes.rounded(16.0f)
            val usernameStyle = typography.bodyStyle as TextStyleSpec
            val usernameKeyboard = KeyboardSpec(2, 6, 115)
            InputWidgets.textField(
                username, onUsernameChange, usernameModifier, usernameEnabled, usernameStyle, LoginResources.usernameLabel,
                null, usernameTrailing, usernameInvalid, null, usernameKeyboard, null, true, 0, 0, null, usernameShape,
                usernameColors, composer, 12583296, 12779520, 0, 1920848
            )
            Basics.spacer(composer, androidx.compose.foundation.layout.b.g(base, 16.0f))
            val password = (uiState.getValue() as LoginUiState).password
            val passwordEnabled = !(uiState.getValue() as LoginUiState).isLoading
            val passwordRefChanged = composer.changedInstance(model)
            var passwordRef = composer.rememberedValue()
            if (passwordRefChanged || passwordRef === empty) {
                passwordRef = model::updatePassword
                composer.updateRememberedValue(passwordRef)
            }
            val onPasswordChange = passwordRef as (String) -> Unit
            val passwordInvalid = (uiState.getValue() as LoginUiState).passwordInvalid
            val passwordTrailing = if ((uiState.getValue() as LoginUiState).passwordInvalid) LoginResources.passwordErrorIcon else null
            val passwordBase = androidx.compose.foundation.layout.b.i(androidx.compose.foundation.layout.b.e(base, 1.0f), 52.0f, 0.0f, 2)
            // Focus events on the password field write into passwordFocused, which keys the
            // keyboard scroll effect above.
            var focusWriter = composer.rememberedValue()
            if (focusWriter === empty) {
                focusWriter = StateWriter(passwordFocused, 14)
                composer.updateRememberedValue(focusWriter)
            }
            val passwordModifier = ComposeUtils.withTestTag(
                ActionWidgets.onFocusEvent(passwordBase, focusWriter as (Any?) -> Any?),
                "e2e_login_password"
            )
            val passwordColors = SharedDefaults.textFieldColors(
                Basics.colors(composer).onBackground, Basics.colors(composer).onBackground, Basics.colors(composer).outline,
                Basics.colors(composer).outline, 0L, 0L, Basics.colors(composer).highlight, transparent, transparent,
                transparent, 0L, composer, 2147469004
            )
            val passwordShape = Shapes.rounded(16.0f)
            val passwordStyle = typography.bodyStyle as TextStyleSpec
            val passwordKeyboard = KeyboardSpec(7, 7, 115)
            val passwordActionChanged = composer.changed(onSubmit)
            var passwordAction = composer.rememberedValue()
            if (passwordActionChanged || passwordAction === empty) {
                passwordAction = KeyboardActionCallback(3, onSubmit)
                composer.updateRememberedValue(passwordAction)
            }
            val passwordActions = KeyboardActionsSpec(passwordAction as (Any?) -> Any?, null, null, 62)
            // A visible password is shown untransformed; otherwise the shared mask instance,
            // remembered once, is applied.
            val transformation: TextTransform = if (passwordVisible.getValue() as Boolean) SharedDefaults.NO_TRANSFORMATION else passwordMask
            InputWidgets.textField(
                password, onPasswordChange, passwordModifier, passwordEnabled, passwordStyle, LoginResources.passwordLabel,
                IconAndLambdas.rememberComposable(-1869880404, PasswordToggleContent(passwordVisible, uiState, 1), composer),
                passwordTrailing, passwordInvalid, transformation, passwordKeyboard, passwordActions, true, 0, 0, null,
                passwordShape, passwordColors, composer, 817889280, 12779520, 0, 1838416
            )
            // Password recovery is offered only in login mode, and the invite code field only in
            // register mode.
            if (!(uiState.getValue() as LoginUiState).isRegisterMode) {
                composer.startReplaceGroup(323044043)
                val rowModifier = androidx.compose.foundation.layout.b.e(base, 1.0f)
                val rowPolicy = RowPolicies.measurePolicy(Arrangements.ROW_END, centerVertically, composer, 6)
                val rowHash = composer.compoundKeyHash.hashCode()
                val rowLocals = composer.currentLocals()
                val rowMaterialized = ModifierFactory.materialize(composer, rowModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(setPolicy, composer, rowPolicy)
                NodeUpdater.set(setLocals, composer, rowLocals)
                UpdaterShortcuts.setKeyHash(rowHash, composer, setHash, composer, applyHash)
                NodeUpdater.set(setModifier, composer, rowMaterialized)
                val recoveryChanged = composer.changedInstance(model)
                var recoveryRef = composer.rememberedValue()
                if (recoveryChanged || recoveryRef === empty) {
                    recoveryRef = model::beginRecovery
                    composer.updateRememberedValue(recoveryRef)
                }
                ActionWidgets.textButton(
                    recoveryRef as () -> Unit, null, !(uiState.getValue() as LoginUiState).isLoading, null, null, null,
                    LoginResources.recoveryContent, composer, 805306368, 506
                )
                composer.end(true)
                composer.end(false)
            } else {
                composer.startReplaceGroup(323377510)
                composer.end(false)
            }
            if ((uiState.getValue() as LoginUiState).isRegisterMode) {
                composer.startReplaceGroup(323433124)
                Basics.spacer(composer, androidx.compose.foundation.layout.b.g(base, 12.0f))
                val inviteCode = (uiState.getValue() as LoginUiState).inviteCode
                val inviteRefChanged = composer.changedInstance(model)
                var inviteRef = composer.rememberedValue()
                if (inviteRefChanged || inviteRef === empty) {
                    inviteRef = model::updateInviteCode
                    composer.updateRememberedValue(inviteRef)
                }
                val onInviteCodeChange = inviteRef as (String) -> Unit
                val inviteKeyboard = KeyboardSpec(0, 7, 119)
                val inviteActionChanged = composer.changed(onSubmit)
                var inviteAction = composer.rememberedValue()
                if (inviteActionChanged || inviteAction === empty) {
                    inviteAction = KeyboardActionCallback(2, onSubmit)
                    composer.updateRememberedValue(inviteAction)
                }
                val inviteActions = KeyboardActionsSpec(inviteAction as (Any?) -> Any?, null, null, 62)
                val inviteModifier = ComposeUtils.withTestTag(androidx.compose.foundation.layout.b.e(base, 1.0f), "e2e_login_invite_code")
                WidgetKit.inputField(
                    inviteCode, onInviteCodeChange, inviteModifier, false, null, LoginResources.inviteCodeLabel, null, null,
                    inviteKeyboard, inviteActions, true, 0, 0, null, null, composer, 1573248, 8159160
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(324019334)
                composer.endReplaceGroup()
            }
            if (getLoginState(uiState).errorMessage != null) {
                composer.startReplaceGroup(324066423)
                Basics.spacer(composer, androidx.compose.foundation.layout.b.g(base, 8.0f))
                val errorText = getLoginState(uiState).errorMessage!!
                val errorStyle = Basics.typography().bodyStyle as TextStyleSpec
                TextWidgets.text(
                    errorText, null, Basics.colors(composer).highlight, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    errorStyle, composer, 0, 0, 131066
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(324326854)
                composer.endReplaceGroup()
            }
            val agreementRow = androidx.compose.foundation.layout.b.f(base)
            val agreementPolicy = RowPolicies.measurePolicy(Arrangements.ROW_START, centerVertically, composer, 48)
            val agreementHash = Arrangements.keyHashOf(composer).hashCode()
            val agreementLocals = composer.localsMap()
            val agreementMaterialized = ModifierFactory.materialize(composer, agreementRow)
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(setPolicy, composer, agreementPolicy)
            NodeUpdater.set(setLocals, composer, agreementLocals)
            UpdaterShortcuts.setKeyHash(agreementHash, composer, setHash, composer, applyHash)
            NodeUpdater.set(setModifier, composer, agreementMaterialized)
            val accepted = agreementAccepted.getValue() as Boolean
            val acceptedChanged = composer.changed(agreementAccepted)
            var acceptWriter = composer.rememberedValue()
            if (acceptedChanged || acceptWriter === empty) {
                acceptWriter = StateWriter(agreementAccepted, 13)
                composer.updateRememberedValue(acceptWriter)
            }
            UiKit.checkbox(accepted, acceptWriter as (Any?) -> Any?, null, false, null, composer, 0)
            val labels = arrayOfNulls<Any>(2)
            val privacyLabel = LoginResources.string(R.string.login_agreement_privacy, composer)
            labels[0] = privacyLabel
            val termsLabel = LoginResources.string(R.string.login_agreement_terms, composer)
            labels[1] = termsLabel
            val consentText = LoginResources.formatString(R.string.login_agreement_consent, labels, composer)
            val linkStyles = LinkStyles(
                SpanStyleSpec(
                    Basics.colors(composer).highlight, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null,
                    null, 65534
                ), null, null, null
            )
            composer.startReplaceGroup(-1341249160)
            // Consent text with the privacy and terms labels turned into clickable links
            val builder = StringBuilder(16)
            val ranges = ArrayList<Any?>()
            builder.append(consentText)
            val privacyStart = StringTools.indexOf(consentText, privacyLabel, 0, false, 6)
            val termsStart = StringTools.indexOf(consentText, termsLabel, 0, false, 6)
            // The privacy handler is rebuilt only when the onPrivacyClick bits in dirty say it
            // changed; the terms handler follows the same rule.
            val privacyChanged = (dirty and 0xe000) == 16384
            var privacyHandler = composer.rememberedValue()
            if (privacyChanged || privacyHandler === empty) {
                privacyHandler = LinkClickHandler(0, onPrivacyClick)
                composer.updateRememberedValue(privacyHandler)
            }
            val privacyLink = ClickableLink("privacy", linkStyles, privacyHandler as LinkClickHandler)
            val privacyEnd = privacyLabel.length + privacyStart
            ranges.add(PendingRange(privacyLink, privacyStart, privacyEnd))
            val termsChanged = (dirty and 0x70000) == 131072
            var termsHandler = composer.rememberedValue()
            if (termsChanged || termsHandler === empty) {
                termsHandler = LinkClickHandler(1, onTermsClick)
                composer.updateRememberedValue(termsHandler)
            }
            val termsLink = ClickableLink("terms", linkStyles, termsHandler as LinkClickHandler)
            val termsEnd = termsLabel.length + termsStart
            ranges.add(PendingRange(termsLink, termsStart, termsEnd))
            val plain = builder.toString()
            val closedRanges = ArrayList<Any?>(ranges.size)
            val rangeCount = ranges.size
            for (index in 0 until rangeCount) {
                closedRanges.add((ranges.get(index) as PendingRange).close(builder.length))
            }
            val consent = StyledText(plain, closedRanges)
            composer.endReplaceGroup()
            val consentModifier = UiKit.paddingSides(WeightElement(1.0f, true), 0.0f, 12.0f, 0.0f, 0.0f, 13)
            val consentStyle = Basics.typography().bodyStyle as TextStyleSpec
            val consentSize = AnimationAndUnits.sp(13)
            TextWidgets.styledText(
                consent, consentModifier, Basics.colors(composer).onBackground, consentSize, 0L, 0L, 0, false, 0, 0,
                null, null, consentStyle, composer, 24576, 262120
            )
            composer.endNode()
            AnimatedSpacer(32.0f, imeVisible, composer, 54)
            // The submit box carries the requester, so the keyboard effect can scroll the button
            // into view.
            val buttonBox = UiKit.bringIntoView(base, requester)
            val buttonPolicy = BoxPolicies.measurePolicy(Alignments.CENTER, false)
            val buttonHash = Arrangements.keyHashOf(composer).hashCode()
            val buttonLocals = composer.localsMap()
            val buttonMaterialized = ModifierFactory.materialize(composer, buttonBox)
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(setPolicy, composer, buttonPolicy)
            NodeUpdater.set(setLocals, composer, buttonLocals)
            UpdaterShortcuts.setKeyHash(buttonHash, composer, setHash, composer, applyHash)
            NodeUpdater.set(setModifier, composer, buttonMaterialized)
            val buttonLabel: String
            // While loading, the button label is empty and a progress indicator is drawn in the
            // same centred box instead.
            if (getLoginState(uiState).isLoading) {
                composer.startReplaceGroup(-704162168)
                composer.endReplaceGroup()
                buttonLabel = ""
            } else {
                composer.startReplaceGroup(670022096)
                buttonLabel = LoginResources.string(
                    if (getLoginState(uiState).isRegisterMode) R.string.register_button else R.string.login_button,
                    composer
                )
                composer.endReplaceGroup()
            }
            LoginWidgets.primaryButton(
                buttonLabel, ComposeUtils.withTestTag(androidx.compose.foundation.layout.b.f(base), "e2e_login_submit"),
                null, canSubmit, false, 0L, onSubmit, composer, 48, 52
            )
            if (getLoginState(uiState).isLoading) {
                composer.startReplaceGroup(670031953)
                CommonWidgets.progress(20.0f, 48, 5, composer, null)
            } else {
                composer.startReplaceGroup(-703819988)
            }
            composer.endReplaceGroup()
            composer.endNode()
            val modeEnabled = !getLoginState(uiState).isLoading
            val modeModifier = ComposeUtils.withTestTag(base, "e2e_login_register_mode")
            val modeToggleChanged = composer.changedInstance(model) or composer.changed(uiState)
            var modeToggle = composer.rememberedValue()
            if (modeToggleChanged || modeToggle === empty) {
                modeToggle = ToggleModeAction(model, 26, uiState)
                composer.updateRememberedValue(modeToggle)
            }
            ActionWidgets.textButton(
                modeToggle as () -> Unit, modeModifier, modeEnabled, null, null, null,
                IconAndLambdas.rememberComposable(1982157311, ModeToggleLabel(uiState, 4), composer),
                composer, 805306416, 504
            )
            composer.endNode()
            // The back button is added after the column closes, so it lies in the root box over
            // the content at top start with padding 20.
            UiKit.iconButton(
                onBackPressed,
                androidx.compose.foundation.layout.b.l(
                    UiKit.paddingSides(BoxAligner.INSTANCE.align(base, topStart), 20.0f, 20.0f, 0.0f, 0.0f, 12), 48.0f
                ),
                false, null, null, LoginResources.backContent, composer, 1572864, 60
            )
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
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
    fun getLoginState(navController: ObservableState): LoginUiState {
        return navController.getValue() as LoginUiState
    }

    @JvmStatic
    fun InfoCard(
        title: String?,
        content: String,
        modifier: Modifier?,
        onDismiss: (() -> Unit)?,
        composer: ComposerHandle,
        changed: Int,
        defaults: Int
    ) {
        composer.startRestartGroup(1797540967)
        val baseDirty = changed or (if (composer.changed(title)) 4 else 2) or (if (composer.changed(content)) 32 else 16)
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
        val dirty = withModifier or 0x6c00 or (if (composer.changedInstance(onDismiss)) 131072 else 65536)
        if (composer.shouldExecute(dirty and 1, (0x12493 and dirty) != 74898)) {
            val base = BaseModifier.INSTANCE
            if (modifierDefaulted != 0) {
                // A defaulted modifier (defaults bit 4) becomes BaseModifier.INSTANCE before the
                // card is made clickable with onDismiss.
                cardModifier = base
            }
            val clickable = ClickableSupport.clickable(cardModifier, null, false, null, null, onDismiss, 15)
            val columnPolicy = ColumnPolicies.measurePolicy(Arrangements.COLUMN_TOP, Alignments.START, composer, 0)
            val columnHash = composer.compoundKeyHash.hashCode()
            val columnLocals = composer.currentLocals()
            val columnMaterialized = ModifierFactory.materialize(composer, clickable)
            val nodeFactory = NodeOps.CONSTRUCTOR
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setPolicy = NodeOps.SET_MEASURE_POLICY
            NodeUpdater.set(setPolicy, composer, columnPolicy)
            val setLocals = NodeOps.SET_LOCALS
            NodeUpdater.set(setLocals, composer, columnLocals)
            val setHash = NodeOps.SET_KEY_HASH
            NodeUpdater.set(setHash, composer, columnHash)
            val applyHash = NodeOps.APPLY_KEY_HASH
            NodeUpdater.apply(composer, applyHash)
            val setModifier = NodeOps.SET_MODIFIER
            NodeUpdater.set(setModifier, composer, columnMaterialized)
            val posterModifier = LayoutExtras.aspectRatio(androidx.compose.foundation.layout.b.e(base, 1.0f), 0.75f)
            val clipped = ClipAndInsets.clip(posterModifier, Shapes.rounded(14.0f))
            val colorsKey = ThemeLocals.COLORS
            val surface = (composer.consume(colorsKey) as ColorPalette).surface
            val rectangle = ComposeUtils.RECTANGLE
            val posterBox = background(clipped, surface, rectangle).then(base)
            val posterPolicy = BoxPolicies.measurePolicy(Alignments.TOP_START, false)
            val posterHash = composer.compoundKeyHash.hashCode()
            val posterLocals = composer.currentLocals()
            val posterMaterialized = ModifierFactory.materialize(composer, posterBox)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(setPolicy, composer, posterPolicy)
            NodeUpdater.set(setLocals, composer, posterLocals)
            UpdaterShortcuts.setKeyHash(posterHash, composer, setHash, composer, applyHash)
            NodeUpdater.set(setModifier, composer, posterMaterialized)
            // The card passes title as the cover URL and content as the book name, and hands on
            // only their change bits.
            PosterHeader(title, content, composer, dirty and 0x7e)
            val topEnd = Alignments.TOP_END
            val badgeModifier = background(
                ClipAndInsets.clip(
                    androidx.compose.foundation.layout.b.l(UiKit.paddingAll(BoxAligner.INSTANCE.align(base, topEnd), 6.0f), 20.0f),
                    Shapes.CIRCLE
                ),
                ColorValue.withAlpha(0.4f, ColorValue.BLACK),
                rectangle
            )
            val badgePolicy = BoxPolicies.measurePolicy(Alignments.CENTER, false)
            val badgeHash = composer.compoundKeyHash.hashCode()
            val badgeLocals = composer.currentLocals()
            val badgeMaterialized = ModifierFactory.materialize(composer, badgeModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(setPolicy, composer, badgePolicy)
            NodeUpdater.set(setLocals, composer, badgeLocals)
            UpdaterShortcuts.setKeyHash(badgeHash, composer, setHash, composer, applyHash)
            NodeUpdater.set(setModifier, composer, badgeMaterialized)
            val icon = IconAndLambdas.badgeIcon()
            val white = ColorValue.WHITE
            IconWidgets.icon(icon, null, androidx.compose.foundation.layout.b.l(base, 12.0f), white, composer, 3504, 0)
            composer.end(true)
            composer.startReplaceGroup(-443046337)
            composer.end(false)
            composer.end(true)
            Basics.spacer(composer, androidx.compose.foundation.layout.b.l(base, 6.0f))
            val captionStyle = Typographies.CURRENT.captionStyle as TextStyleSpec
            TextWidgets.text(
                content, null, (composer.consume(colorsKey) as ColorPalette).onBackground, 0L, null, 0L, null, 0L, 2,
                false, 1, 0, null, captionStyle, composer, (dirty shr 3) and 0xe, 24960, 110586
            )
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.block = InfoCardRestart(title, content, cardModifier, onDismiss, changed, defaults)
        }
    }

    /** Rectangle spanning from [offset] by [size], both packed float pairs. */
    @JvmStatic
    fun rectOf(offset: Long, size: Long): RectBounds {
        val xBits = (offset shr 32).toInt()
        val left = Float.fromBits(xBits)
        val yBits = (offset and 0xffffffffL).toInt()
        val top = Float.fromBits(yBits)
        val startX = Float.fromBits(xBits)
        // Right and bottom are the offset plus the size. Example: offset (10, 20) with size (30,
        // 5) gives (10, 20, 40, 25).
        val right = Float.fromBits((size shr 32).toInt()) + startX
        val startY = Float.fromBits(yBits)
        val bottom = Float.fromBits((size and 0xffffffffL).toInt()) + startY
        return RectBounds(left, top, right, bottom)
    }

    @JvmStatic
    fun createEmptyHolder(): DeferredValue {
        return DeferredValue(null)
    }

    @JvmStatic
    @Synchronized
    fun stashStatistic(
        module: StatisticContext?,
        channel: Context?,
        studentName: String?,
        studentGrade: String?
    ) {
        // Nothing happens unless both channel and module are non-null. The object lock serializes
        // calls with uploadStatistic.
        if (channel != null && module != null) {
            TraceLog.debug("mspl", "StatisticManager stash start")

            // In async mode the work goes to the pool, so the finish log can print before saving
            // happens. In sync mode failures are logged, not thrown.
            if (Settings.instance().isAsync()) {
                WorkerPool.submit(
                    StashTask(channel, module, studentName, studentGrade, 1)
                )
            } else {
                try {
                    LoginResources.saveStatistic(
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
        // Kotlin string concatenation turns null parts into "null". Example: value "a" with a null
        // detail stores "a|null".
        record.put(key, value + "|" + detail)
    }

    @JvmStatic
    fun recordException(module: StatisticContext?, category: String?, message: String?, error: Throwable?) {
        if (module == null) {
            return
        }
        val record = module.record
        record.putError(category, message, ValueRecord.describe(error))
    }

    @JvmStatic
    fun recordBizException(module: StatisticContext?, message: String?, error: Throwable?, detail: String?) {
        if (module == null) {
            return
        }
        val record = module.record
        // Stored as "detail: description", with null detail written as "null".
        record.putError("biz", message, detail + ": " + ValueRecord.describe(error))
    }

    /** Absorbs the fling into the edge effect when its travel distance fits the stretch; returns the absorbed velocity or 0. */
    @JvmStatic
    fun absorbFling(effect: EdgeEffect, velocity: Float, maxDistance: Float, densityInfo: DensityProvider): Float {
        // These lines turn the fling velocity into a travel distance using the FlingPhysics decay
        // constants and the screen density. Only the comparison at the next check uses the result.
        val physicalCoefficient: Double = (densityInfo.density * 386.0878f * 160.0f * 0.84f).toDouble()
        val speed: Double = (abs(velocity) * 0.35f).toDouble()
        val scaled: Double = FlingPhysics.INFLEXION * physicalCoefficient
        val logRatio = Math.log(speed / scaled)
        val distance = (Math.exp(FlingPhysics.DECELERATION_RATE / FlingPhysics.DECELERATION_RATE_MINUS_ONE * logRatio) * scaled).toFloat()
        val sdk = Build.VERSION.SDK_INT
        // The allowed distance is the current stretch times maxDistance. Below SDK 31 the stretch
        // is taken as 0, so the limit is 0.
        if (distance <= (if (sdk >= 31) EdgeEffects.distanceOf(effect) else 0.0f) * maxDistance) {
            val rounded = InputWidgets.roundToInt(velocity)
            if (sdk >= 31) {
                effect.onAbsorb(rounded)
                return velocity
            }
            // Below SDK 31 onAbsorb is called only when the effect has finished, yet the velocity
            // is still reported as absorbed.
            if (effect.isFinished) {
                effect.onAbsorb(rounded)
            }
            return velocity
        }
        // 0 means the fling travels farther than the stretch allows and was left to the scroller.
        return 0.0f
    }

    @JvmStatic
    suspend fun flingDecay(
        scroll: ScrollHandle,
        available: Float,
        state: AnimState,
        decay: DecaySpec,
        onConsumed: (Float) -> Unit
    ): AnimOutcome {
        val consumed = FloatBox()
        val running = (state.value() as Number).toFloat() != 0.0f
        val step = FlingStep(available, consumed, scroll, onConsumed, 0)
        AnimationAndUnits.animateDecay(state, decay, running, step)
        // Returns the part of available the decay did not scroll, with the final state.
        return AnimOutcome(available - consumed.value, state)
    }

    @JvmStatic
    fun applyFlingStep(animation: AnimScope, scroll: ScrollHandle, onConsumed: (Float) -> Unit, delta: Float) {
        val consumed = try {
            scroll.scrollBy(delta)
        } catch (e: CancellationException) {
            animation.cancel()
            0.0f
        }
        onConsumed(consumed)
        // If more than half a pixel of the step went unconsumed, the scroll has hit a bound and
        // the animation is stopped. Example: delta 10 with 9.2 consumed leaves 0.8, which cancels.
        if (abs(delta - consumed) > 0.5f) {
            animation.cancel()
        }
    }

    @JvmStatic
    suspend fun flingTo(
        scroll: ScrollHandle,
        target: Float,
        stepStart: Float,
        state: AnimState,
        spec: AnimSpec,
        onConsumed: (Float) -> Unit
    ): AnimOutcome {
        val consumed = FloatBox()
        val startValue = (state.value() as Number).toFloat()
        val running = (state.value() as Number).toFloat() != 0.0f
        val step = FlingStep(stepStart, consumed, scroll, onConsumed, 1)
        AnimationAndUnits.animateTo(state, target, spec, running, step)
        // The final value is held to the starting value: it cannot go past it in that value's
        // direction, and it is 0 when the start was 0. Example: start 800 and an end value of 850
        // gives 800.
        val clamped = coerceToTarget((state.value() as Number).toFloat(), startValue)
        // The remainder is measured against target rather than against the distance the animation
        // actually covered.
        val remaining = target - consumed.value
        return AnimOutcome(remaining, LayoutExtras.copyWith(state, 0.0f, clamped, 29))
    }

    @JvmStatic
    suspend fun awaitAllReleased(scope: PointerScope): PointerEventData {
        // Waits until one Main-pass event has every change released. An event with no changes
        // counts as all released.
        var event = scope.awaitPointerEvent(PointerPass.Main)
        while (true) {
            val current = event as PointerEventData
            val changes = current.changes
            val count = changes.size
            var allReleased = true
            for (index in 0 until count) {
                if (!ComposeUtils.isReleased(changes.get(index) as PointerChange)) {
                    allReleased = false
                    break
                }
            }
            if (allReleased) {
                return current
            }
            event = scope.awaitPointerEvent(PointerPass.Main)
        }
    }

    @JvmStatic
    suspend fun detectDragGestures(input: PointerInput, tracker: DragTracker, listener: GestureListener) {
        val node = input as PointerInputNode
        val viewConfiguration = LayoutLookups.layoutNodeOf(node).viewConfiguration
        val config = DragConfig(viewConfiguration)
        GestureLoops.awaitEachGesture(input, DragGestureBlock(config, tracker, listener, null))
    }

    @JvmStatic
    @Synchronized
    fun uploadStatistic(module: StatisticContext?, context: Context?, tag: String?, payload: String?) {
        if (context != null) {
            // When context is non-null, module must be non-null too, or the !! throws.
            StatisticUploader.submit(context, module!!.record, tag, payload)
            return
        }
    }

    @JvmStatic
    fun recordError(module: StatisticContext?, category: String?, message: String?, detail: String?) {
        if (module == null) {
            return
        }
        module.record.putError(category, message, detail)
    }

    @JvmStatic
    fun backgroundBrush(modifier: Modifier, brush: BrushSpec, shape: OutlineShape?, defaults: Int): Modifier {
        // Bit 2 of defaults replaces shape with the rectangle.
        val resolvedShape = if ((defaults and 2) != 0) ComposeUtils.RECTANGLE else shape
        return modifier.then(BackgroundElement(0L, brush, resolvedShape, 1))
    }

    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: OutlineShape): Modifier {
        return modifier.then(BackgroundElement(color, null, shape, 2))
    }

    @JvmStatic
    fun backgroundOf(color: Long, modifier: Modifier): Modifier {
        return background(modifier, color, ComposeUtils.RECTANGLE)
    }

    @JvmStatic
    fun border(modifier: Modifier, color: Long, shape: OutlineShape): Modifier {
        // A one-unit border with a solid fill of color.
        return borderBrush(modifier, 1.0f, SolidFill(color), shape)
    }

    @JvmStatic
    fun borderBrush(modifier: Modifier, width: Float, brush: BrushSpec, shape: OutlineShape): Modifier {
        return modifier.then(BorderElement(width, brush, shape))
    }

    @JvmStatic
    suspend fun cancelAndJoin(job: TaskJob) {
        // Cancels first, then waits until the job has completed.
        job.cancel(null)
        job.join()
    }
}
