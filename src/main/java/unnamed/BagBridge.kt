// Call forms of library members that the merged library-copy bags (MiscUtils.kt, ComposeHelpers.kt and the
// suspend-lambda bags) write under obfuscated names: each one line over the real API, so that the bags' lines
// keep their shape. The bags pass their composer by hand; composables are called through Composer.compose.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")
@file:OptIn(InternalComposeApi::class, kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderProvider
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Precision
import coil.size.Scale
import coil.size.SizeResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import androidx.compose.ui.platform.compositionContext
import okhttp3.internal.toNonNegativeInt
import android.view.View
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.text.selection.Direction
import androidx.compose.foundation.text.selection.resolve2dDirection
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.material3.ripple
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.produceState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.paint
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusOwnerImpl
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.focus.activeChild
import androidx.compose.ui.focus.isEligibleForFocusSearch
import androidx.compose.ui.focus.searchBeyondBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.layout.BeyondBoundsLayout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.node.requireOwner
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import coil.compose.AsyncImagePainter
import coil.compose.AsyncImageState
import coil.imageLoader
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.intrinsics.startUndispatchedOrReturnIgnoreTimeout
import kotlinx.coroutines.unboxState
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** ComposableLambdaImpl in the argument order the bags write (key, block, tracked). */
fun ComposableLambdaImpl(key: Int, block: Any, tracked: Boolean) = androidx.compose.runtime.internal.ComposableLambdaImpl(key, tracked, block)

/** kotlinx.coroutines' internal Symbol; the second argument is the R8 class-merge kind. */
fun Symbol(name: String, kind: Int) = kotlinx.coroutines.internal.Symbol(name)

/** Coil's ImageRequest.Builder under the name the bags give it. */
fun RequestBuilder(context: Context) = ImageRequest.Builder(context)

/** A Color from its packed value. */
fun packedColor(value: Long): Color = Color(value.toULong())

/** The builder fields the bags assign, through the builder's setters. */
var ImageRequest.Builder.model: Any?
    get() = throw UnsupportedOperationException()
    set(value) { data(value) }
var ImageRequest.Builder.sizeResolver: SizeResolver
    get() = throw UnsupportedOperationException()
    set(value) { size(value) }
var ImageRequest.Builder.scaleMode: Scale
    get() = throw UnsupportedOperationException()
    set(value) { scale(value) }
var ImageRequest.Builder.precisionMode: Precision
    get() = throw UnsupportedOperationException()
    set(value) { precision(value) }

/** The copies reset the builder's resolved values after a new size resolver; Builder.size(resolver) already does. */
fun ImageRequest.Builder.resetResolved() = Unit

fun BoxScope.matchParent(): Modifier = Modifier.matchParentSize()

fun Painter.intrinsicPacked(): Long = intrinsicSize.packedValue

/** Closes a node (true) or a replace group (false), as ComposeHelpers.kt writes it. */
fun Composer.endGroup(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

fun Composer.changedBoolean(value: Boolean) = changed(value)

fun Composer.changedFloat(value: Float) = changed(value)

fun Composer.changedInt(value: Int) = changed(value)

fun Composer.changedLong(value: Long) = changed(value)

/** A node stack of the focus and ancestor searches: the runtime's MutableVector over the given array. */
fun ChildQueue(content: Array<Modifier.Node?>) = MutableVector(content, 0)

fun FocusTargetNode.focusState() = focusState

fun FocusTargetNode.focusProperties() = fetchFocusProperties()

fun FocusOwnerImpl.activeFocusTarget() = activeFocusTargetNode

val SemanticsConfiguration.props: SemanticsConfiguration get() = this

/** An accessibility action of the given id and label (the action object and its command are left to the framework). */
fun CustomAction(action: Any?, id: Int, label: CharSequence?, command: Any?) = AccessibilityActionCompat(id, label)

/** A semantics Role from its ordinal (Button 0, Checkbox 1 ...). */
fun RoleValue(value: Int): Role = ComposeBridge.role(value)!!

fun MultiParagraph.offsetForPosition(position: Long): Int = getOffsetForPosition(Offset(position))

infix fun PointerEventType.and(mask: Int): Int = value and mask

var ImageRequest.Builder.data: Any?
    get() = throw UnsupportedOperationException()
    set(value) { data(value) }

fun ImageRequest.Builder.resetResolvedValues() = Unit

val AsyncImageState.data: Any? get() = model

val AsyncImageState.transform: (AsyncImagePainter.State) -> AsyncImagePainter.State get() = AsyncImagePainter.DefaultTransform

/** Coil's ContentPainterElement at full alpha, without a colour filter. */
fun ContentPainterElement(painter: Painter, alignment: Alignment?, contentScale: ContentScale?) =
    coil.compose.ContentPainterElement(painter, alignment ?: Alignment.Center, contentScale ?: ContentScale.Fit, 1f, null)

fun TextStyle.copy(color: Long, fontSize: Long, fontWeight: FontWeight?): TextStyle =
    copy(color = Color(color.toULong()), fontSize = androidx.compose.ui.unit.TextUnit(fontSize), fontWeight = fontWeight)

/** The completion handler that disposes [handle]. */
fun DisposeOnCompletion(handle: DisposableHandle): (Throwable?) -> Unit = { handle.dispose() }

/** A cold flow over [block] (the R8 class-merge kind aside). */
fun SuspendFlow(kind: Int, block: suspend FlowCollector<Any?>.() -> Unit) = flow(block)

/** The body of a function's asFlow(): emits the function's result. */
fun FlowBlock(block: Function0<*>, continuation: Any?): suspend FlowCollector<Any?>.() -> Unit = { emit(block()) }

object BagBridge {
    /** Guava's Preconditions.checkNotNull with the name first, as the copies of Sets pass it. */
    @JvmStatic
    fun checkNotNull(name: String, value: Any?) = com.google.common.base.Preconditions.checkNotNull(value, name)

    suspend fun first(flow: Flow<*>): Any? = flow.first()

    @JvmStatic
    fun requireData(response: ApiResponse<*>): Any? = unnamed.requireData(response)

    /** OkHttp's toNonNegativeInt (the copies pass the default first). */
    @JvmStatic
    fun toNonNegativeInt(defaultValue: Int, value: String?): Int = value.toNonNegativeInt(defaultValue)

    @JvmField
    val UTC = okhttp3.internal.UTC

    /** Kotlin's require failure. */
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun rethrow(cause: Throwable?): Nothing = throw RuntimeException(cause)

    @JvmStatic
    fun concat(first: String, second: String, third: String): String = first + second + third

    @JvmStatic
    fun lazySaveableStateHolderProvider(content: Any, composer: Composer, changed: Int) =
        composer.compose { LazySaveableStateHolderProvider(content as @Composable (SaveableStateHolder) -> Unit) }

    @JvmStatic
    fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean) = maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)

    @JvmField
    val rectangleShape = RectangleShape

    @JvmField
    val localContext = LocalContext

    @JvmField
    val originalSize = coil.size.Size.ORIGINAL

    @JvmStatic
    fun rememberPainter(model: Any?, composer: Composer) = composer.compose { rememberAsyncImagePainter(model) }

    @JvmField
    val fillWholeMaxSize: Modifier = Modifier.fillMaxSize()

    @JvmField
    val boxScope = BoxScopeInstance

    @JvmStatic
    fun image(bitmap: ImageBitmap, contentDescription: String?, modifier: Modifier, contentScale: ContentScale, composer: Composer, changed: Int) =
        composer.compose { Image(bitmap, contentDescription, modifier, contentScale = contentScale) }

    /** Image(painter ...); defaults bits 0x8 and 0x20 leave the alignment (center) and the alpha (1) at their defaults. */
    @JvmStatic
    fun painterImage(painter: Painter, contentDescription: String?, modifier: Modifier, alignment: Alignment?, contentScale: ContentScale, alpha: Float, composer: Composer, changed: Int, defaults: Int) =
        composer.compose { Image(painter, contentDescription, modifier, if (defaults and 8 != 0) Alignment.Center else alignment!!, contentScale, if (defaults and 0x20 != 0) 1f else alpha) }

    /** The blurred backdrop of the poster (API 31+). */
    @JvmStatic
    fun blurred(modifier: Modifier): Modifier = modifier.blur(24.dp)

    @JvmStatic
    fun layout(modifier: Modifier, measure: Function3<*, *, *, *>): Modifier =
        modifier.layout(measure as MeasureScope.(Measurable, Constraints) -> MeasureResult)

    @JvmField
    val localTextStyle = LocalTextStyle

    @JvmField
    val localContentColor = LocalContentColor

    @JvmStatic
    fun provide(values: Array<*>, content: Any, composer: Composer, changed: Int) =
        composer.compose { CompositionLocalProvider(*(values as Array<ProvidedValue<*>>), content = content as @Composable () -> Unit) }

    @JvmStatic
    fun binarySearch(size: Int, key: Int, keys: IntArray): Int = androidx.collection.internal.binarySearch(keys, size, key)

    @JvmStatic
    fun imageVectorBuilder(name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float, tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, defaults: Int) =
        ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight, autoMirror = autoMirror)

    @JvmStatic
    fun addPath(builder: ImageVector.Builder, pathData: List<*>, fillType: Int, fill: Brush?): ImageVector.Builder =
        builder.addPath(pathData as List<PathNode>, fill = fill)

    @JvmStatic
    fun reportError(prefix: String, modelClass: Class<*>, cause: Exception): Nothing = throw RuntimeException(prefix + modelClass, cause)

    @JvmStatic
    fun invalidSize(size: Int): Nothing = throw IllegalArgumentException("Can't represent a size of $size in Constraints")

    @JvmStatic
    fun unreachable(): Nothing = throw IllegalStateException()

    @JvmStatic
    fun createConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long = Constraints(minWidth, maxWidth, minHeight, maxHeight).value

    @JvmStatic
    fun activeChild(node: FocusTargetNode) = node.activeChild

    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun noWhenBranch(): Nothing = throw NoWhenBranchMatchedException()

    @JvmStatic
    fun requireOwner(node: DelegatableNode) = node.requireOwner()

    @JvmStatic
    fun searchBeyondBounds(node: FocusTargetNode, direction: Int, block: Function1<*, *>): Any? =
        node.searchBeyondBounds(FocusDirection(direction), block as BeyondBoundsLayout.BeyondBoundsScope.() -> Boolean?)

    /** Queues the first modifier node of each child of [node]'s layout node, last child first (the stack pops it first). */
    @JvmStatic
    fun addLayoutNodeChildren(branches: MutableVector<Modifier.Node>, node: Modifier.Node) {
        node.requireLayoutNode().zSortedChildren.forEachReversed { branches.add(it.nodes.head) }
    }

    @JvmStatic
    fun popOrNull(stack: MutableVector<Modifier.Node>?): Modifier.Node? = if (stack == null || stack.isEmpty()) null else stack.removeAt(stack.size - 1)

    @JvmField
    val focusOrder: Comparator<Any?> = FocusOrder

    @JvmStatic
    fun isFocusable(node: FocusTargetNode) = node.isEligibleForFocusSearch

    @JvmStatic
    fun requireLayoutNode(node: DelegatableNode) = node.requireLayoutNode()

    @JvmStatic
    fun ownerOf(layoutNode: LayoutNode) = layoutNode.requireOwner()

    @JvmStatic
    fun delayOf(context: CoroutineContext) = context.delay

    @JvmStatic
    fun invokeOnCompletion(job: Job, invokeImmediately: Boolean, handler: (Throwable?) -> Unit) =
        job.invokeOnCompletion(false, invokeImmediately, handler)

    @JvmStatic
    fun startUndispatched(block: Function2<*, *, *>, coroutine: ScopeCoroutine<*>, receiver: Any?): Any? =
        (coroutine as ScopeCoroutine<Any?>).startUndispatchedOrReturnIgnoreTimeout(receiver, block as suspend Any?.() -> Any?)

    @JvmField
    val completingWaitingChildren = COMPLETING_WAITING_CHILDREN

    @JvmStatic
    fun unboxState(state: Any?) = state.unboxState()

    @JvmStatic
    fun linearGradient(stops: Array<*>, start: Long, end: Long): Brush = Brush.linearGradient(*(stops as Array<Pair<Float, Color>>), start = Offset(start), end = Offset(end))

    @JvmStatic
    fun plus(offset: Long, other: Long): Long = (Offset(offset) + Offset(other)).packedValue

    @JvmField
    val emptyContext: CoroutineContext = EmptyCoroutineContext

    @JvmField
    val originalSizeResolver = SizeResolver(coil.size.Size.ORIGINAL)

    @JvmStatic
    fun newBuilder(request: ImageRequest) = request.newBuilder()

    @JvmStatic
    fun rememberAsyncImagePainter(model: Any?, transform: Function1<*, *>, onState: Function1<*, *>?, contentScale: ContentScale?, composer: Composer) =
        composer.compose {
            rememberAsyncImagePainter(model, LocalContext.current.imageLoader, transform as (AsyncImagePainter.State) -> AsyncImagePainter.State,
                onState as ((AsyncImagePainter.State) -> Unit)?, contentScale ?: ContentScale.Fit)
        }

    /** The measure policy of a leaf that takes the smallest size its constraints allow (Image, Coil's image content). */
    @JvmField
    val minConstraintsPolicy = MeasurePolicy { _, constraints -> layout(constraints.minWidth, constraints.minHeight) {} }

    @JvmStatic
    fun currentKeyHash(composer: Composer): Int = composer.compositeKeyHashCode.hashCode()

    /** Updater.set of the composite key hash, once its condition was checked. */
    @JvmStatic
    fun applyKeyHash(value: Int, composer: Composer, key: Int, block: Function2<*, *, *>) {
        composer.updateRememberedValue(value)
        composer.apply(value, block as Function2<Any?, Int, Unit>)
    }

    /** Calls a row's content with the row scope, then closes the row's node. */
    @JvmStatic
    fun invokeContentAndEnd(changed: Int, content: Any, composer: Composer, isNode: Boolean) {
        // A ComposableLambda is every FunctionN, but Kotlin's cast to Function3 checks the arity it reports first (2).
        if (content is androidx.compose.runtime.internal.ComposableLambda) content.invoke(RowScopeInstance, composer, 6 or ((changed shl 3) and 0x70))
        else (content as Function3<RowScope, Composer, Int, Unit>)(RowScopeInstance, composer, 6 or ((changed shl 3) and 0x70))
        composer.endGroup(isNode)
    }

    @JvmStatic
    fun canvas(modifier: Modifier, onDraw: Function1<*, *>, composer: Composer, changed: Int) =
        composer.compose { Canvas(modifier, onDraw as DrawScope.() -> Unit) }

    @JvmStatic
    fun bitmapPainter(bitmap: ImageBitmap) = BitmapPainter(bitmap)

    @JvmField
    val colors = LOCAL_COLORS

    /** The outline of an outlined chip (at alpha 0.6): a grey that shows on the dark and the light surface. */
    @JvmField
    val outlineBase: Long = Color(0xFF9A9AA6).value.toLong()

    @JvmStatic
    fun icon(icon: ImageVector, contentDescription: String?, modifier: Modifier, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        composer.compose { Icon(icon, contentDescription, modifier, Color(tint.toULong())) }

    /** Text with the given style, line count, overflow (2 = ellipsis) and wrapping, as the chip labels call it. */
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long, textDecoration: Any?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Any?, style: TextStyle,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = composer.compose {
        Text(text, modifier ?: Modifier, overflow = if (overflow == 2) TextOverflow.Ellipsis else TextOverflow.Clip, softWrap = softWrap,
            maxLines = if (maxLines > 0) maxLines else Int.MAX_VALUE, style = style)
    }

    @JvmField
    val typography = APP_TYPOGRAPHY

    @JvmField
    val ripple = ripple()

    @JvmField
    val touchTarget: Modifier = Modifier.minimumInteractiveComponentSize()

    @JvmStatic
    fun semantics(modifier: Modifier?, mergeDescendants: Boolean, properties: Function1<*, *>): Modifier = ComposeBridge.semantics(modifier ?: Modifier, mergeDescendants, properties)

    @JvmStatic
    fun clipToBounds(modifier: Modifier?): Modifier = ComposeBridge.clipToBounds(modifier ?: Modifier)

    @JvmStatic
    fun size(modifier: Modifier?, size: Float): Modifier = ComposeBridge.size(modifier ?: Modifier, size)

    @JvmStatic
    fun alpha(modifier: Modifier, alpha: Float): Modifier = modifier.alpha(alpha)

    @JvmStatic
    fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Role?, onClick: Function0<*>, defaults: Int): Modifier =
        ComposeBridge.clickable(modifier, enabled, onClickLabel, role, null) { onClick() }

    @JvmStatic
    fun backgroundBrush(modifier: Modifier, brush: Brush, shape: Shape?, defaults: Int): Modifier = modifier.background(brush, shape ?: RectangleShape)

    /** The app's highlight gradient (selected chips): its accent into its second accent. */
    @JvmField
    val highlight: Brush = Brush.horizontalGradient(listOf(packedColor(DARK_COLORS.accent), packedColor(DARK_COLORS.accentSecondary)))

    @JvmStatic
    fun rememberUpdatedState(value: Any?, composer: Composer): State<Any?> = composer.compose { rememberUpdatedState(value) }

    @JvmStatic
    fun launchedEffect(block: Function2<*, *, *>, composer: Composer, key: Any?) =
        composer.compose { LaunchedEffect(key, block as suspend kotlinx.coroutines.CoroutineScope.() -> Unit) }

    /** Page actions are offered for a node that is not disabled. */
    @JvmStatic
    fun hasPageActions(node: SemanticsNode): Boolean = !node.config.contains(SemanticsProperties.Disabled)

    @JvmStatic
    fun combine(first: Direction, second: Direction): Direction = resolve2dDirection(first, second)

    /** A change that went up. */
    @JvmStatic
    fun isMatchingChange(change: PointerInputChange): Boolean = change.changedToUpIgnoreConsumed()

    @JvmStatic
    fun requireCoordinator(node: DelegatableNode) = node.requireLayoutCoordinates()

    @JvmStatic
    fun produceState(initial: Any?, key1: Any?, key2: Any?, producer: Function2<*, *, *>, composer: Composer, changed: Int): State<Any?> =
        composer.compose { produceState(initial, key1, key2, producer as suspend androidx.compose.runtime.ProduceStateScope<Any?>.() -> Unit) }

    @JvmField
    val unspecifiedColor: Long = Color.Unspecified.value.toLong()

    @JvmStatic
    fun paint(modifier: Modifier, painter: Painter, alignment: Alignment?, contentScale: ContentScale?, alpha: Float, colorFilter: ColorFilter?, defaults: Int): Modifier =
        modifier.paint(painter, true, alignment ?: Alignment.Center, contentScale ?: ContentScale.Inside, alpha, colorFilter)

    // The suspend-lambda bags (RippleFadeAction.kt ...): the suspension marker, their result check and calls.
    @JvmField
    val suspended: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

    @JvmField
    val unit: Any = Unit

    /** Kotlin's throwOnFailure over a raw resume value. */
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        if (result is Result.Failure) throw result.exception
    }

    @JvmStatic
    fun collectEach(flow: Flow<*>, block: Any, completion: kotlin.coroutines.Continuation<*>): Any? =
        callSuspend(completion) { (flow as Flow<Any?>).collect { (block as suspend (Any?) -> Any?)(it) } }

    @JvmStatic
    fun isActive(scope: kotlinx.coroutines.CoroutineScope?): Boolean = scope != null && scope.coroutineContext[Job]?.isActive != false

    @JvmStatic
    fun now(timeSource: TimeSource): Long = throw UnsupportedOperationException("the ticker's time source: no file holds it")

    @JvmStatic
    fun frameClock(context: CoroutineContext) = context[androidx.compose.runtime.MonotonicFrameClock]!!

    /** An offset (packed) scaled by [factor]. */
    @JvmStatic
    fun scale(factor: Float, offset: Long): Long = (Offset(offset) * factor).packedValue

    /** The clip entry of a copied text. */
    @JvmStatic
    fun toClipEntry(text: androidx.compose.ui.text.AnnotatedString?): androidx.compose.ui.platform.ClipEntry =
        androidx.compose.ui.platform.ClipEntry(android.content.ClipData.newPlainText("plain text", text?.text ?: ""))

    /**
     * The star page state copy of RippleFadeAction kinds 8 and 9 (the first commit's state has 18 fields): a field
     * whose bit is set in [mask] keeps its value; of the positions these kinds set, 0 is the star, 13 the message
     * draft, 14 whether it is followed, 15 a follow pending (CoroutineAction's follow command sets it), 17 the error.
     */
    @JvmStatic
    fun copyWith(
        state: StarPostUiState, p0: Any?, p1: Boolean, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Int, p7: Boolean, p8: Boolean, p9: Any?,
        p10: Boolean, p11: Any?, p12: Int, p13: Any?, p14: Boolean, p15: Boolean, p16: Boolean, p17: Any?, mask: Int,
    ): StarPostUiState = state.copy(
        detail = if (mask and 1 != 0) state.detail else p0 as Star?,
        text = if (mask and (1 shl 13) != 0) state.text else p13 as String,
        isMarked = if (mask and (1 shl 14) != 0) state.isMarked else p14,
        followPending = if (mask and (1 shl 15) != 0) state.followPending else p15,
        detailError = if (mask and (1 shl 17) != 0) state.detailError else p17 as String?,
    )

    @JvmStatic
    fun forCode(code: Int, message: String?): String = messageFor(code, message ?: "")

    @JvmStatic
    fun describe(e: Exception): String = errorMessage(e)

    @JvmStatic
    fun fromText(text: String): String = text

    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second

    @JvmStatic
    fun trim(text: CharSequence): CharSequence = text.trim()

    /** The star with one more follower. */
    @JvmStatic
    fun withMarkCount(star: Star, count: Int): Star = star.copy(followersCount = count)

    @JvmStatic
    fun animateTo(animatable: androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>, target: Float,
                  spec: androidx.compose.animation.core.AnimationSpec<Float>?, completion: kotlin.coroutines.Continuation<*>, defaults: Int): Any? =
        callSuspend(completion) { if (spec != null) animatable.animateTo(target, spec) else animatable.animateTo(target) }

    @JvmStatic
    fun first(flow: Flow<*>, predicate: suspend (Any?) -> Boolean, completion: kotlin.coroutines.Continuation<*>): Any? =
        callSuspend(completion) { (flow as Flow<Any?>).first(predicate) }

    @JvmStatic
    fun compositionContextOf(view: View) = view.compositionContext

    // SuspendingCollectorTask's call forms.
    @JvmStatic
    fun combine(position: Offset, offset: Offset): Offset = position + offset

    @JvmStatic
    fun isBlank(text: String): Boolean = text.isBlank()

    @JvmStatic
    fun animatable(initial: Float) = androidx.compose.animation.core.Animatable(initial)

    @JvmStatic
    fun refresh(node: androidx.compose.ui.node.DrawModifierNode) = node.invalidateDraw()

    @JvmField
    val snapSpec = androidx.compose.animation.core.SnapSpec<Float>()

    @JvmField
    val linearEasing = androidx.compose.animation.core.LinearEasing

    /** SuspendAnimationKt.animate from [initial] to [target] with [spec], its initial velocity left at the default (mask 4). */
    @JvmStatic
    fun animate(initial: Float, target: Float, spec: androidx.compose.animation.core.AnimationSpec<Float>, block: (Float, Float) -> Unit,
                completion: kotlin.coroutines.Continuation<*>, mask: Int): Any? =
        callSuspend(completion) { androidx.compose.animation.core.animate(initial, target, 0f, spec, block) }

    /** SuspendAnimationKt.animate as a suspend call (ScaleAnimationJob). */
    suspend fun animateValue(initial: Float, target: Float, velocity: Float, spec: androidx.compose.animation.core.AnimationSpec<Float>,
                             block: (Float, Float) -> Unit) = androidx.compose.animation.core.animate(initial, target, velocity, spec, block)

    /**
     * The value of ui's maxOf/minOf rulers (RulerKt.mergeRulerValues is private): the largest ([isMax]) or smallest
     * current value of [rulers] in [scope], or [default] when none has one.
     */
    @JvmStatic
    fun placeEntries(scope: androidx.compose.ui.layout.Placeable.PlacementScope, isMax: Boolean, rulers: Array<androidx.compose.ui.layout.Ruler>, default: Float): Float {
        var value = Float.NaN
        for (ruler in rulers) {
            val current = with(scope) { ruler.current(Float.NaN) }
            if (!current.isNaN() && (value.isNaN() || (current > value) == isMax)) value = current
        }
        return if (value.isNaN()) default else value
    }

    /** SuspendAnimationKt.animate from [initial] to [target] starting at [velocity] (SmoothScrollCoroutine2). */
    @JvmStatic
    fun animate(initial: Float, target: Float, velocity: Float, spec: androidx.compose.animation.core.AnimationSpec<Float>,
                block: (Float, Float) -> Unit, completion: kotlin.coroutines.Continuation<*>): Any? =
        callSuspend(completion) { androidx.compose.animation.core.animate(initial, target, velocity, spec, block) }
}
