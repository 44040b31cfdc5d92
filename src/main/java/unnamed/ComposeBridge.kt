// Java-callable forms of Compose calls that Java source can't name: Kotlin compiles functions taking
// value classes (Dp, Color, Offset, Constraints ...) under mangled names, and default-argument overloads as
// synthetic methods. The decompiled Java code calls these instead; each one calls the real API. The decompiled Kotlin
// (ComposeUtil.kt), which passes its composer by hand, calls composables through them too.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.coroutines.flow.collectLatest
import androidx.navigation.compose.composable
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.positionChangeIgnoreConsumed
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextButton
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusTargetModifierNode
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.border
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Surface
import androidx.compose.material3.AlertDialog
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Icon
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.clickable
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.compose.ui.graphics.Shape
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.offset
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import androidx.compose.ui.draw.shadow
import androidx.compose.material.icons.filled.Close

/**
 * Holds static adapters that take Compose value classes in their underlying forms and rebuild the
 * real type before each call: packed Long for Color, Offset, Size, Velocity, Constraints,
 * TextUnit, TextRange and CornerRadius, Float for Dp, and Int indexes or underlying ints for
 * enum-like values. Its only mutable state is the transitionStarts weak map further down. Many
 * members that take a Composer run their body through composer.compose so that a composable can be
 * called from a plain function.
 */
object ComposeBridge {
    /**
     * Color keeps its packed ULong, and toULong keeps every bit, so a negative Long is a valid
     * colour: Color.Black's packed value has the alpha byte 0xFF in its top bits and reads as
     * negative when seen as a Long.
     */
    @JvmStatic
    fun colorToString(value: Long): String = Color(value.toULong()).toString()
    /**
     * The Float is read as dp, not pixels, so cornerSize(8f) gives an 8.dp corner that the shape
     * converts to pixels with the density when it is drawn.
     */
    @JvmStatic
    fun cornerSize(size: Float): CornerSize = CornerSize(size.dp)
    /**
     * Each corner getter returns CornerRadius.packedValue, which holds the x and y radii as two
     * float bit patterns in one Long, so Java can carry the pair without boxing a CornerRadius.
     */
    @JvmStatic
    fun topLeftCornerRadius(rect: RoundRect): Long = rect.topLeftCornerRadius.packedValue
    @JvmStatic
    fun topRightCornerRadius(rect: RoundRect): Long = rect.topRightCornerRadius.packedValue
    @JvmStatic
    fun bottomRightCornerRadius(rect: RoundRect): Long = rect.bottomRightCornerRadius.packedValue
    @JvmStatic
    fun bottomLeftCornerRadius(rect: RoundRect): Long = rect.bottomLeftCornerRadius.packedValue
    /**
     * Returns Any so that Java gets a boxed UInt object; toUInt keeps the bits, so -1 becomes
     * 4294967295u.
     */
    @JvmStatic
    fun toUInt(value: Int): Any = value.toUInt()
    /**
     * The cast throws ClassCastException for anything but a boxed UInt; for one made by toUInt the
     * round trip gives back the same Int, e.g. -1 to 4294967295u and back to -1.
     */
    @JvmStatic
    fun uIntToInt(value: Any): Int = (value as UInt).toInt()
    /**
     * asUByteArray wraps the same storage without copying, so writes through either array are seen
     * by the other.
     */
    @JvmStatic
    fun asUByteArray(bytes: ByteArray): Any = @OptIn(ExperimentalUnsignedTypes::class) bytes.asUByteArray()
    /**
     * Converts with the density's scale: at density 2.5, toPx(density, 4f) gives 10f pixels.
     */
    @JvmStatic
    fun toPx(density: Density, dp: Float): Float = with(density) { dp.dp.toPx() }
    /**
     * Every default argument is read from ProgressIndicatorDefaults inside the composition and
     * packed to Long or Float. A strokeCap below 0 keeps the indeterminate default cap; 0, 1 and 2
     * index Butt, Round and Square, and a larger value throws IndexOutOfBoundsException.
     */
    @JvmStatic
    @Composable
    @OptIn(ExperimentalMaterial3Api::class)
    fun circularProgressIndicator(modifier: Modifier = Modifier, color: Long = ProgressIndicatorDefaults.circularColor.value.toLong(), strokeWidth: Float = ProgressIndicatorDefaults.CircularStrokeWidth.value, trackColor: Long = ProgressIndicatorDefaults.circularIndeterminateTrackColor.value.toLong(), strokeCap: Int = -1, gapSize: Float = ProgressIndicatorDefaults.CircularIndicatorTrackGapSize.value) = CircularProgressIndicator(modifier, Color(color.toULong()), strokeWidth.dp, Color(trackColor.toULong()), if (strokeCap < 0) ProgressIndicatorDefaults.CircularIndeterminateStrokeCap else listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square)[strokeCap], gapSize.dp)
    /**
     * Both the position and the result are packed Offsets: the point given in source's space comes
     * back in coordinates' local space, with the same packing.
     */
    @JvmStatic
    fun localPositionOf(coordinates: LayoutCoordinates, source: LayoutCoordinates, position: Long): Long = coordinates.localPositionOf(source, Offset(position)).packedValue
    /**
     * Returns the character offset in the laid-out text nearest to the packed point.
     */
    @JvmStatic
    fun getOffsetForPosition(paragraph: MultiParagraph, position: Long): Int = paragraph.getOffsetForPosition(Offset(position))
    /**
     * Updater<Any> erases the node type so that any node and any (node, value) block can go
     * through one method; block is applied to the current node with the new value, the way
     * ComposeUiNode's setters below expect.
     */
    @JvmStatic
    fun set(block: Function2<*, *, *>, composer: Composer, value: Any?) { @Suppress("UNCHECKED_CAST") Updater<Any>(composer).set(value, block as (Any, Any?) -> Unit) }
    /**
     * Queues block against the node the composer is currently building, erased to a node of type
     * Any like set above.
     */
    @JvmStatic
    fun reconcile(composer: Composer, block: Function1<*, *>) { @Suppress("UNCHECKED_CAST") Updater<Any>(composer).reconcile(block as (Any) -> Unit) }
    /**
     * All the Float sizes in the modifiers below are dp values, so padding(modifier, 16f) adds
     * 16.dp on every side.
     */
    @JvmStatic
    fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)
    /**
     * Horizontal padding goes to both the start and end sides, vertical padding to the top and
     * bottom.
     */
    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)
    /**
     * Start and end follow the layout direction, so in a right-to-left layout start is the right
     * edge.
     */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier = modifier.padding(start.dp, top.dp, end.dp, bottom.dp)
    /**
     * Fixes the width in dp; a parent's constraints can still narrow it.
     */
    @JvmStatic
    fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)
    /**
     * Fixes the height in dp, with the same rule as width.
     */
    @JvmStatic
    fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)
    /**
     * One value makes a square: size(modifier, 40f) is 40.dp by 40.dp.
     */
    @JvmStatic
    fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
    /**
     * Width and height are set separately, both in dp.
     */
    @JvmStatic
    fun size(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(width.dp, height.dp)
    /**
     * Both bounds are always given here; the overload at the heightIn further down can leave
     * either one unspecified through its mask.
     */
    @JvmStatic
    fun heightIn(modifier: Modifier, min: Float, max: Float): Modifier = modifier.heightIn(min.dp, max.dp)
    /**
     * Keeps the measured width between min and max dp.
     */
    @JvmStatic
    fun widthIn(modifier: Modifier, min: Float, max: Float): Modifier = modifier.widthIn(min.dp, max.dp)
    /**
     * Puts space dp between neighbouring children and none at the outer edges; the result serves
     * rows and columns alike.
     */
    @JvmStatic
    fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
    /**
     * One dp radius for all four corners.
     */
    @JvmStatic
    fun roundedCornerShape(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)
    /**
     * The colour comes packed; the shape both outlines and fills the background.
     */
    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)
    /**
     * Value is an index into this list, from 0 for Button to 8 for Carousel; getOrNull gives null
     * for a negative or too large index instead of throwing.
     */
    @JvmStatic
    @JvmName("role")
    fun role(value: Int): Role? = listOf(Role.Button, Role.Checkbox, Role.Switch, Role.RadioButton, Role.Tab, Role.Image, Role.DropdownList, Role.ValuePicker, Role.Carousel).getOrNull(value)
    /**
     * The index is value minus one, so 1 picks the first entry of TextAlign.values() and 0 or an
     * out-of-range value gives null, which Text treats as no alignment.
     */
    @JvmStatic
    @JvmName("textAlign")
    fun textAlign(value: Int): TextAlign? = TextAlign.values().getOrNull(value - 1)
    /**
     * Rebuilds material3 Text from primitives: packed colour and text units, an overflow index,
     * and the default mask.
     */
    @JvmStatic
    @JvmName("text")
    @Composable
    fun text(text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long, textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, defaults: Int) {
            // Text of material3 with the R8-trimmed argument list of the app (no autoSize, fontStyle, fontFamily, textDecoration);
            // defaults is material3 Text's own mask (bit 2 color, 13 softWrap, 14 maxLines, 15 minLines), packed TextUnits of 0 are unspecified.
            val unit = { packed: Long -> val v = Float.fromBits(packed.toInt()); when (packed ushr 32) { 1L -> v.sp; 2L -> v.em; else -> TextUnit.Unspecified } }
            // The overflow index is 1 Clip, 2 Ellipsis, 3 Visible, and any other value falls back
            // to Clip. A set mask bit restores Text's own default: softWrap true, maxLines
            // Int.MAX_VALUE, minLines 1. A null style means LocalTextStyle.current. A packed unit
            // 0x1_4160_0000 decodes as type 1 with the float bits of 14.0, so 14.sp.
            Text(text, modifier ?: Modifier, if (defaults and 4 != 0) Color.Unspecified else Color(color.toULong()), fontSize = unit(fontSize), fontWeight = fontWeight, letterSpacing = unit(letterSpacing), textAlign = textAlign, lineHeight = unit(lineHeight), overflow = listOf(TextOverflow.Clip, TextOverflow.Ellipsis, TextOverflow.Visible).getOrElse(overflow - 1) { TextOverflow.Clip }, softWrap = softWrap || defaults and 0x2000 != 0, maxLines = if (defaults and 0x4000 != 0) Int.MAX_VALUE else maxLines, minLines = if (defaults and 0x8000 != 0) 1 else minLines, onTextLayout = onTextLayout, style = style ?: LocalTextStyle.current)
        }
    /**
     * Passes the caller's role and interaction source through; onClickLabel is what accessibility
     * announces for the click.
     */
    @JvmStatic
    @JvmName("clickable")
    fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Role?, interactionSource: MutableInteractionSource?, onClick: () -> Unit): Modifier = modifier.clickable(enabled, onClickLabel, role, interactionSource, onClick)
    /**
     * Returns the colour packed again with only its alpha replaced, so copy(Color.Black, 0.5f) is
     * half-transparent black with unchanged red, green and blue.
     */
    @JvmStatic
    fun copy(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
    /**
     * Tint is the fourth parameter, so mask bit 8 means it was left out and
     * LocalContentColor.current is used instead of the packed tint.
     */
    @JvmStatic
    @Composable
    fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, defaults: Int) = Icon(imageVector, contentDescription, modifier ?: Modifier, if (defaults and 8 != 0) LocalContentColor.current else Color(tint.toULong()))
    /**
     * Wraps one packed colour as a Brush that paints a single colour everywhere.
     */
    @JvmStatic
    fun solidColor(color: Long): SolidColor = SolidColor(Color(color.toULong()))
    /**
     * Copies the style with only the font weight replaced.
     */
    @JvmStatic
    fun copy(style: TextStyle, fontWeight: FontWeight?): TextStyle = style.copy(fontWeight = fontWeight)
    /**
     * Default width and height are dp, while the viewport values are plain units of the path's own
     * coordinate space.
     */
    @JvmStatic
    fun imageVectorBuilder(name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float): ImageVector.Builder = ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight)
    /**
     * Only the path data and its fill brush are set; stroke, alpha and fill type keep addPath's
     * defaults.
     */
    @JvmStatic
    fun addPath(builder: ImageVector.Builder, pathData: List<PathNode>, fill: Brush?): ImageVector.Builder = builder.addPath(pathData, fill = fill)
    /**
     * Any null slot is left out of the dialog; confirmButton is always required.
     */
    @JvmStatic
    @Composable
    fun alertDialog(onDismissRequest: () -> Unit, confirmButton: @Composable () -> Unit, dismissButton: (@Composable () -> Unit)?, title: (@Composable () -> Unit)?, text: (@Composable () -> Unit)?) = AlertDialog(onDismissRequest, confirmButton, dismissButton = dismissButton, title = title, text = text)
    /**
     * The packed colour becomes the surface's container colour; content is drawn on top.
     */
    @JvmStatic
    @Composable
    fun surface(modifier: Modifier, color: Long, content: @Composable () -> Unit) = Surface(modifier, color = Color(color.toULong()), content = content)
    /**
     * Keeps only the top inset, such as the status bar, and drops the others.
     */
    @JvmStatic
    fun onlyTop(insets: WindowInsets): WindowInsets = insets.only(WindowInsetsSides.Top)
    /**
     * The progress indicator with every argument but the modifier at material3's defaults.
     */
    @JvmStatic
    @Composable
    fun circularProgressIndicator(modifier: Modifier) = CircularProgressIndicator(modifier)
    /**
     * progress is a lambda, so reading it happens in the draw phase rather than recomposing the
     * caller; the value runs from 0f to 1f.
     */
    @JvmStatic
    @Composable
    fun linearProgressIndicator(progress: () -> Float, modifier: Modifier) = LinearProgressIndicator(progress, modifier)
    /**
     * Every row made here has 8.dp between children and centres them vertically; the caller can't
     * change either.
     */
    @JvmStatic
    @Composable
    fun row(modifier: Modifier, content: @Composable RowScope.() -> Unit) = Row(modifier, Arrangement.spacedBy(8.dp), Alignment.CenterVertically, content)
    /**
     * Width in dp and a packed colour, drawn along the shape's outline.
     */
    @JvmStatic
    fun border(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier = modifier.border(width.dp, Color(color.toULong()), shape)
    /**
     * The state to show is value; onValueChange gets the opposite value when the control is
     * tapped.
     */
    @JvmStatic
    @JvmName("toggleable")
    fun toggleable(modifier: Modifier, value: Boolean, role: Role?, onValueChange: (Boolean) -> Unit): Modifier = modifier.toggleable(value, role = role, onValueChange = onValueChange)
    /**
     * Returns a boxed Color object, for places that take a Color as Object rather than as its
     * packed Long.
     */
    @JvmStatic
    fun boxedColor(value: Long): Any = Color(value.toULong())
    /**
     * FocusDirection is a value class over an Int, and a value class's hashCode is that of its
     * underlying Int, which is the Int itself, so direction is matched against each direction's
     * underlying value; first throws NoSuchElementException when none matches.
     */
    @JvmStatic
    fun requestFocus(node: FocusTargetModifierNode, direction: Int): Boolean = node.requestFocus(FocusDirection.run { listOf(Next, Previous, Left, Right, Up, Down, Enter, Exit) }.first { it.hashCode() == direction })
    /**
     * Color(Long) reads argb as 0xAARRGGBB, so color(0xFFFF0000) gives opaque red, whose packed
     * value holds the ARGB word in its top 32 bits.
     */
    @JvmStatic
    fun color(argb: Long): Long = Color(argb).value.toLong()
    /**
     * Reads the alpha from the packed colour as a Float from 0f to 1f.
     */
    @JvmStatic
    fun alpha(color: Long): Float = Color(color.toULong()).alpha
    /**
     * Packed colours in, boxed Colors out; with no centre or radius given, the gradient is centred
     * on the drawing area and reaches to its edge.
     */
    @JvmStatic
    fun radialGradient(colors: List<Long>): Brush = Brush.radialGradient(colors.map { Color(it.toULong()) })
    /**
     * With no start or end, the gradient runs from the top-left corner to the bottom-right of the
     * drawing area.
     */
    @JvmStatic
    fun linearGradient(colors: List<Long>): Brush = Brush.linearGradient(colors.map { Color(it.toULong()) })
    /**
     * A text button whose only content is the plain text.
     */
    @JvmStatic
    @Composable
    fun textButton(text: String, onClick: () -> Unit) = TextButton(onClick) { Text(text) }
    /**
     * imeAction is a list index, 0 None to 7 Done, unlike the keyboardOptions overload further
     * down that matches underlying ints; an index above 7 throws IndexOutOfBoundsException.
     */
    @JvmStatic
    fun keyboardOptions(imeAction: Int): KeyboardOptions = KeyboardOptions(imeAction = listOf(ImeAction.None, ImeAction.Default, ImeAction.Go, ImeAction.Search, ImeAction.Send, ImeAction.Previous, ImeAction.Next, ImeAction.Done)[imeAction])
    /**
     * Copies the style with only the packed colour replaced.
     */
    @JvmStatic
    fun copy(style: TextStyle, color: Long): TextStyle = style.copy(color = Color(color.toULong()))
    /**
     * Always single-line, so the Enter key goes to keyboardActions instead of adding a new line.
     */
    @JvmStatic
    @Composable
    fun outlinedTextField(value: String, onValueChange: (String) -> Unit, modifier: Modifier, enabled: Boolean, keyboardOptions: KeyboardOptions, keyboardActions: KeyboardActions) =
        OutlinedTextField(value, onValueChange, modifier, enabled, singleLine = true, keyboardOptions = keyboardOptions, keyboardActions = keyboardActions)
    /**
     * Only the minimums are set; both maximums stay unspecified, so the parent's constraints bound
     * the size.
     */
    @JvmStatic
    fun sizeIn(modifier: Modifier, minWidth: Float, minHeight: Float): Modifier = modifier.sizeIn(minWidth.dp, minHeight.dp)
    // AppNavGraph's composable(route, arguments) with the other parameters at their defaults (the mask).
    @JvmStatic
    fun addRoute(builder: androidx.navigation.NavGraphBuilder, route: String, arguments: List<androidx.navigation.NamedNavArgument>?,
                 content: Function4<androidx.compose.animation.AnimatedContentScope, androidx.navigation.NavBackStackEntry, Composer, Int, Any?>, mask: Int) =
        builder.composable(route, arguments ?: emptyList()) { entry -> content.invoke(this, entry, currentComposer, 0) }
    // PointerEventType as its int (Unknown 0, Press 1, Release 2, Move 3, Enter 4, Exit 5, Scroll 6).
    @JvmStatic
    fun type(event: PointerEvent): Int = PointerEventType.run { listOf(Unknown, Press, Release, Move, Enter, Exit, Scroll) }.indexOf(event.type)
    /**
     * Returned as a boxed GridItemSpan; GridItemSpan(3) in a three-column grid takes the whole
     * row.
     */
    @JvmStatic
    fun gridItemSpan(span: Int): Any = GridItemSpan(span)
    /**
     * Both components are NaN, so any comparison with it is false and it never equals a real
     * animation value.
     */
    @JvmField
    val unspecifiedVector = AnimationVector2D(Float.NaN, Float.NaN)
    /**
     * Boxes a packed Offset back into an Offset object.
     */
    @JvmStatic
    fun boxedOffset(packed: Long): Any = Offset(packed)
    /**
     * The draw area as a packed Size, with width and height as two float bit patterns.
     */
    @JvmStatic
    fun size(scope: DrawScope): Long = scope.size.packedValue
    /**
     * Unlike the radial gradient above, colors here are already boxed Color objects; center comes
     * as a packed Offset and radius in pixels.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun radialGradient(colors: List<*>, stops: List<Float>?, center: Long, radius: Float): Brush = Brush.radialGradient(colors as List<Color>, Offset(center), radius)
    // DrawScope.drawCircle with a brush; defaults is the mask of the defaulted arguments (alpha, style, colorFilter, blendMode).
    @JvmStatic
    fun drawCircle(scope: DrawScope, brush: Brush, radius: Float, center: Long, style: Any?, defaults: Int) = scope.drawCircle(brush, radius, Offset(center))
    /**
     * Draws an already-decoded bitmap; contentScale decides how it fills the modifier's bounds.
     */
    @JvmStatic
    @Composable
    fun image(bitmap: ImageBitmap, contentDescription: String?, modifier: Modifier, contentScale: ContentScale) =
        Image(bitmap, contentDescription, modifier, contentScale = contentScale)
    // Coil's AsyncImage with the model, description, modifier and scale the screens pass.
    @JvmStatic
    @Composable
    fun asyncImage(model: Any?, contentDescription: String?, modifier: Modifier, contentScale: ContentScale) =
        AsyncImage(model, contentDescription, modifier, contentScale = contentScale)
    /** Color.Black, and PathFillType.NonZero's value, as the decompiled icon builders read them. */
    @JvmField
    val black: Long = Color.Black.value.toLong()
    @JvmField
    val nonZero: Int = 0
    /**
     * Reads the packed Long of the scope's Constraints, which maxWidth and maxHeight below unpack
     * again.
     */
    @JvmStatic
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    fun constraints(scope: BoxWithConstraintsScope): Long = scope.constraints.value
    /**
     * For unbounded constraints the result is Constraints.Infinity, which is Int.MAX_VALUE.
     */
    @JvmStatic
    fun maxWidth(constraints: Long): Int = Constraints(constraints).maxWidth
    /**
     * Same as maxWidth, for the height.
     */
    @JvmStatic
    fun maxHeight(constraints: Long): Int = Constraints(constraints).maxHeight
    /**
     * Rounds to whole pixels: at density 2.625, roundToPx(density, 10f) is 26.25 rounded to 26.
     */
    @JvmStatic
    fun roundToPx(density: Density, dp: Float): Int = with(density) { dp.dp.roundToPx() }
    // TextRange packed as the decompiled code holds it: start in the high 32 bits, end in the low ones.
    @JvmStatic
    fun selection(value: TextFieldValue): Long = (value.selection.start.toLong() shl 32) or (value.selection.end.toLong() and 0xffffffffL)
    /**
     * True when start equals end, so the selection is a bare cursor: for start 5 and end 5, (5 shl
     * 32) or 5 gives true.
     */
    @JvmStatic
    fun collapsed(range: Long): Boolean = (range ushr 32).toInt() == range.toInt()
    /**
     * Splits the packed pair back into start and end for a boxed TextRange.
     */
    @JvmStatic
    fun boxedTextRange(range: Long): Any = TextRange((range ushr 32).toInt(), range.toInt())
    /**
     * The brush's colour as its packed Long.
     */
    @JvmStatic
    fun value(color: SolidColor): Long = color.value.value.toLong()
    /**
     * The scope's maxWidth as a dp Float; unbounded constraints give Dp.Infinity, that is
     * Float.POSITIVE_INFINITY.
     */
    @JvmStatic
    fun maxWidth(scope: BoxWithConstraintsScope): Float = scope.maxWidth.value
    /**
     * Same for the height, with the same unbounded case.
     */
    @JvmStatic
    fun maxHeight(scope: BoxWithConstraintsScope): Float = scope.maxHeight.value
    /**
     * Boxes a dp Float as a Dp object for callers that take Any.
     */
    @JvmStatic
    fun boxedDp(value: Float): Any = value.dp
    /**
     * fontSizeSp is always sp, and a null weight keeps the style's own weight instead of clearing
     * it.
     */
    @JvmStatic
    fun copy(style: TextStyle, fontSizeSp: Float, fontWeight: FontWeight?): TextStyle = style.copy(fontSize = fontSizeSp.sp, fontWeight = fontWeight ?: style.fontWeight)
    /**
     * The draw area's width in pixels.
     */
    @JvmStatic
    fun width(scope: DrawScope): Float = scope.size.width
    /**
     * Opaque white, packed, for callers that read colours as Long fields.
     */
    @JvmField
    val white: Long = Color.White.value.toLong()
    /** DrawScope.drawPath with a colour; [defaults] is Kotlin's default-argument mask (4 alpha, 8 style). */
    @JvmStatic
    fun drawPath(scope: DrawScope, path: Path, color: Long, alpha: Float, style: DrawStyle?, defaults: Int) =
        scope.drawPath(path, Color(color.toULong()), if (defaults and 4 != 0) 1f else alpha, if (defaults and 8 != 0 || style == null) Fill else style)
    /**
     * Uses role(value) above, so an index outside 0 to 8 makes !! throw NullPointerException
     * instead of setting no role.
     */
    @JvmStatic
    fun setRole(receiver: SemanticsPropertyReceiver, value: Int) { receiver.role = role(value)!! }
    /**
     * Mode 1 is Assertive and any other value is Polite, so changes are read out without
     * interrupting speech unless 1 is given.
     */
    @JvmStatic
    fun setLiveRegion(receiver: SemanticsPropertyReceiver, mode: Int) { receiver.liveRegion = if (mode == 1) LiveRegionMode.Assertive else LiveRegionMode.Polite }

    // Forms ComposeUtil's decompiled Kotlin calls: a default-argument mask kept as an argument, or the
    // composer passed by hand to a composable (run through Composer.compose).
    /** A composable lambda (a ComposableLambda is a function of every arity, so Kotlin's checked cast to one arity fails). */
    @Suppress("UNCHECKED_CAST")
    private fun <T> erased(value: Any?): T = value as T
    /**
     * fraction 1f fills the whole incoming maximum width, 0.5f half of it.
     */
    @JvmStatic
    fun fillMaxWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
    /**
     * Mask bit 1 drops the minimum and bit 2 the maximum: heightIn(modifier, 48f, 0f, 2) is
     * heightIn(min = 48.dp) with no maximum.
     */
    @JvmStatic
    fun heightIn(modifier: Modifier, min: Float, max: Float, defaults: Int): Modifier =
        modifier.heightIn(if (defaults and 1 != 0) Dp.Unspecified else min.dp, if (defaults and 2 != 0) Dp.Unspecified else max.dp)
    /**
     * A masked side gets 0.dp, padding's own default: mask 1 leaves only the vertical padding.
     */
    @JvmStatic
    fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier =
        modifier.padding(if (defaults and 1 != 0) 0.dp else horizontal.dp, if (defaults and 2 != 0) 0.dp else vertical.dp)
    /**
     * Mask bits 1, 2, 4 and 8 stand for start, top, end and bottom; mask 10 (2 and 8) keeps the
     * start and end and zeroes the top and bottom.
     */
    @JvmStatic
    fun paddingEdges(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier = modifier.padding(
        if (defaults and 1 != 0) 0.dp else start.dp, if (defaults and 2 != 0) 0.dp else top.dp,
        if (defaults and 4 != 0) 0.dp else end.dp, if (defaults and 8 != 0) 0.dp else bottom.dp)
    /**
     * Only horizontal padding is set; vertical is always 0.dp, and mask bit 1 zeroes the
     * horizontal too.
     */
    @JvmStatic
    fun paddingValues(horizontal: Float, defaults: Int): PaddingValues = PaddingValues(horizontal = if (defaults and 1 != 0) 0.dp else horizontal.dp)
    /**
     * Clips drawing and pointer input to the shape.
     */
    @JvmStatic
    fun clip(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
    /**
     * Clips drawing to the layout's rectangle.
     */
    @JvmStatic
    fun clipToBounds(modifier: Modifier): Modifier = modifier.clipToBounds()
    /**
     * A border fixed at 1.dp wide, unlike border above, which takes the width.
     */
    @JvmStatic
    fun outline(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.border(1.dp, Color(color.toULong()), shape)
    /**
     * The same as copy(color, alpha) with the arguments the other way round.
     */
    @JvmStatic
    fun withAlpha(alpha: Float, color: Long): Long = copy(color, alpha)
    /**
     * A null tag leaves the modifier as it is instead of adding an empty tag.
     */
    @JvmStatic
    fun testTag(modifier: Modifier, tag: String?): Modifier = if (tag == null) modifier else modifier.testTag(tag)
    /**
     * The cast turns the Java Function1 into the receiver lambda that semantics needs;
     * mergeDescendants folds children's semantics into this node.
     */
    @JvmStatic
    fun semantics(modifier: Modifier, mergeDescendants: Boolean, properties: Function1<*, *>): Modifier =
        @Suppress("UNCHECKED_CAST") modifier.semantics(mergeDescendants, properties as SemanticsPropertyReceiver.() -> Unit)
    /**
     * Drops every descendant's semantics and keeps only what properties sets.
     */
    @JvmStatic
    fun clearAndSet(modifier: Modifier, properties: Function1<*, *>): Modifier =
        @Suppress("UNCHECKED_CAST") modifier.clearAndSetSemantics(properties as SemanticsPropertyReceiver.() -> Unit)
    /**
     * onDraw runs before the content draws, so whatever it paints is under the content.
     */
    @JvmStatic
    fun drawBehind(modifier: Modifier, onDraw: Function1<*, *>): Modifier = @Suppress("UNCHECKED_CAST") modifier.drawBehind(onDraw as DrawScope.() -> Unit)
    /**
     * Pads by the given insets and consumes them, so nested windowPadding calls don't add them
     * again.
     */
    @JvmStatic
    fun windowPadding(modifier: Modifier, insets: WindowInsets): Modifier = modifier.windowInsetsPadding(insets)
    /**
     * Resolves composed modifiers against the composer's current composition locals so they can be
     * set on a node.
     */
    @JvmStatic
    fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
    /** The inlined compositeKeyHash update of a layout node: set it, then the deactivated-node check. */
    @JvmStatic
    fun setKeyHash(hash: Int, composer: Composer, block: Function2<*, *, *>, nodeComposer: Composer, apply: Function1<*, *>) {
        set(block, composer, hash)
        // The keyed hash is set through composer first, then apply, such as
        // ApplyOnDeactivatedNodeAssertion, runs on the node through nodeComposer, a Composer
        // reference that may be a different one.
        reconcile(nodeComposer, apply)
    }
    /**
     * Uses the default structural-equality policy, so writing a value equal to the current one
     * notifies no reader.
     */
    @JvmStatic
    fun stateOf(value: Any?): MutableState<Any?> = mutableStateOf(value)
    /**
     * The calculation runs again only when a state it read changes; until then readers get the
     * cached result.
     */
    @JvmStatic
    fun derived(calculation: Function0<*>): State<Any?> = derivedStateOf(calculation as () -> Any?)
    /**
     * rememberComposableLambda remembers the lambda under key and updates it to the newest block
     * on each recomposition, so callers keep one stable instance with current content.
     */
    @JvmStatic
    fun lambda(key: Int, block: Any, composer: Composer): ComposableLambda =
        // A Kotlin composable lambda is a ComposableLambda already (the Compose compiler makes it one).
        block as? ComposableLambda ?: composer.compose { rememberComposableLambda(key, true, block) }
    /**
     * Builds the scope on the composition's effect coroutine context, as rememberCoroutineScope
     * does.
     */
    @JvmStatic
    fun createScope(composer: Composer): CoroutineScope = createCompositionCoroutineScope(EmptyCoroutineContext, composer)
    /**
     * The block is cancelled and launched again whenever key1 or key2 changes by equals, and
     * cancelled when the call leaves the composition.
     */
    @JvmStatic
    fun launchedEffect(key1: Any?, key2: Any?, block: Function2<*, *, *>, composer: Composer) =
        @Suppress("UNCHECKED_CAST") composer.compose { LaunchedEffect(key1, key2, block as suspend CoroutineScope.() -> Unit) }
    /**
     * The same with three keys; a change to any one of them restarts the block.
     */
    @JvmStatic
    fun launchedEffect(key1: Any?, key2: Any?, key3: Any?, block: Function2<*, *, *>, composer: Composer) =
        @Suppress("UNCHECKED_CAST") composer.compose { LaunchedEffect(key1, key2, key3, block as suspend CoroutineScope.() -> Unit) }
    /**
     * The key array is spread as varargs, so its elements, not the array object, decide when the
     * block restarts.
     */
    @JvmStatic
    fun launchedEffect(keys: Array<Any?>, block: Function2<*, *, *>, composer: Composer) =
        @Suppress("UNCHECKED_CAST") composer.compose { LaunchedEffect(*keys, block = block as suspend CoroutineScope.() -> Unit) }
    /** Runs the suspending [block] for each value [events] sends while in the composition. */
    @JvmStatic
    fun observeEvents(events: Flow<*>, block: Function1<*, *>, composer: Composer, changed: Int) =
        @Suppress("UNCHECKED_CAST") composer.compose { LaunchedEffect(events) { events.collect { (block as suspend () -> Unit)() } } }
    /**
     * The State starts at flow.value and follows each later value while the call stays in the
     * composition.
     */
    @JvmStatic
    fun collectAsState(flow: StateFlow<*>, composer: Composer, changed: Int): State<*> = composer.compose { flow.collectAsState() }
    /**
     * init runs only when nothing is saved yet; the value goes through saver when the state is
     * saved and comes back through it when restored, and a changed key makes init run again.
     */
    @JvmStatic
    fun rememberSaveable(keys: Array<Any?>, saver: Saver<*, *>, init: Function0<*>, composer: Composer, changed: Int): Any =
        @Suppress("UNCHECKED_CAST") composer.compose { rememberSaveable(*keys, saver = saver as Saver<Any, Any>, init = init as () -> Any) }
    /**
     * The initial page offset fraction is always 0f; pageCount is a lambda read again when the
     * pager needs the count, so it may change.
     */
    @JvmStatic
    fun rememberPagerState(initialPage: Int, pageCount: Function0<*>, composer: Composer, changed: Int, defaults: Int): PagerState =
        @Suppress("UNCHECKED_CAST") composer.compose { rememberPagerState(initialPage, 0f, pageCount as () -> Int) }
    /**
     * Each call makes a new source and writes it into the composer's current remember slot,
     * replacing what that slot held.
     */
    @JvmStatic
    fun rememberInteraction(composer: Composer): MutableInteractionSource = MutableInteractionSource().also { composer.updateRememberedValue(it) }
    /**
     * The State is true while a focus interaction is outstanding on interactions, and false after
     * an unfocus or when none was emitted.
     */
    @JvmStatic
    fun isFocused(interactions: MutableInteractionSource, composer: Composer, changed: Int): State<Boolean> = composer.compose { interactions.collectIsFocusedAsState() }
    /**
     * The refresh state that PullToRefreshBox below takes; remembered so the pull distance
     * survives recomposition.
     */
    @JvmStatic
    @OptIn(ExperimentalMaterial3Api::class)
    fun rememberRefresh(composer: Composer): PullToRefreshState = composer.compose { rememberPullToRefreshState() }
    /**
     * Read in the composition because WindowInsets.systemBars is a composable property covering
     * the status and navigation bars.
     */
    @JvmStatic
    fun systemBars(composer: Composer): WindowInsets = composer.compose { WindowInsets.systemBars }
    /**
     * Formats the resource with args; the unchecked cast only changes the static type, so null
     * elements reach the formatter as they are.
     */
    @JvmStatic
    fun stringResource(id: Int, args: Array<Any?>, composer: Composer): String = @Suppress("UNCHECKED_CAST") composer.compose { stringResource(id, *(args as Array<Any>)) }
    /**
     * columnMeasurePolicy is composable and remembers the policy for this arrangement and
     * alignment, so it has to run under the composer.
     */
    @JvmStatic
    fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        composer.compose { columnMeasurePolicy(arrangement, alignment) }
    /**
     * The row counterpart of columnMeasurePolicy, remembered the same way.
     */
    @JvmStatic
    fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        composer.compose { rowMeasurePolicy(arrangement, alignment) }
    /**
     * An empty layout that only takes up the space the modifier gives it.
     */
    @JvmStatic
    fun spacer(composer: Composer, modifier: Modifier) = composer.compose { Spacer(modifier) }
    /**
     * A Box with no content, so its size and drawing come from the modifier alone.
     */
    @JvmStatic
    fun box(modifier: Modifier, composer: Composer, changed: Int) = composer.compose { Box(modifier) }
    /** Box with its content (alignment null: top start). */
    @JvmStatic
    fun box(modifier: Modifier, alignment: Alignment?, content: Function3<*, *, *, *>, composer: Composer, changed: Int, defaults: Int) =
        @Suppress("UNCHECKED_CAST") composer.compose { Box(modifier, alignment ?: Alignment.TopStart) { erased<@Composable BoxScope.() -> Unit>(content).invoke(this) } }
    /**
     * onDismiss runs when the user taps outside or presses back, as far as properties allow.
     */
    @JvmStatic
    fun dialog(onDismiss: Function0<*>, properties: DialogProperties, content: Function2<*, *, *>, composer: Composer, changed: Int) =
        @Suppress("UNCHECKED_CAST") composer.compose { Dialog(onDismiss as () -> Unit, properties, erased<@Composable () -> Unit>(content)) }
    /**
     * pageSpacing is in dp; the erased cast turns the Java Function4 into the page content that
     * gets the page index.
     */
    @JvmStatic
    fun horizontalPager(state: PagerState, modifier: Modifier, contentPadding: PaddingValues, pageSpacing: Float, content: Function4<*, *, *, *, *>, composer: Composer) =
        @Suppress("UNCHECKED_CAST") composer.compose { HorizontalPager(state, modifier, contentPadding, pageSpacing = pageSpacing.dp, pageContent = erased<@Composable PagerScope.(Int) -> Unit>(content)) }
    /** LazyVerticalGrid of three columns over [arrangement] both ways (the other arguments defaulted). */
    @JvmStatic
    fun lazyGrid(modifier: Modifier, state: LazyGridState?, contentPadding: PaddingValues?, arrangement: Arrangement.HorizontalOrVertical, reverse: Any?, fling: Any?, userScrollEnabled: Boolean, overscroll: Any?, content: Function1<*, *>, composer: Composer, changed: Int, defaults: Int) =
        @Suppress("UNCHECKED_CAST") composer.compose { LazyVerticalGrid(GridCells.Fixed(3), modifier, verticalArrangement = arrangement, horizontalArrangement = arrangement, userScrollEnabled = userScrollEnabled, content = content as LazyGridScope.() -> Unit) }
    /**
     * reverseLayout is always false, so the first item is at the top.
     */
    @JvmStatic
    fun lazyColumn(modifier: Modifier, state: LazyListState, contentPadding: PaddingValues, arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, fling: FlingBehavior, userScrollEnabled: Boolean, overscroll: OverscrollEffect?, content: Function1<*, *>, composer: Composer) =
        @Suppress("UNCHECKED_CAST") composer.compose { LazyColumn(modifier, state, contentPadding, false, arrangement, alignment, fling, userScrollEnabled, overscroll, content as LazyListScope.() -> Unit) }
    @JvmStatic
    @OptIn(ExperimentalMaterial3Api::class)
    fun pullRefreshBox(refreshing: Boolean, onRefresh: Function0<*>, modifier: Modifier, state: PullToRefreshState, alignment: Alignment?, indicator: Function3<*, *, *, *>, content: Function3<*, *, *, *>, composer: Composer, changed: Int, defaults: Int) =
        @Suppress("UNCHECKED_CAST") composer.compose {
            // A null alignment becomes TopStart; both lambdas are erased casts, since a
            // ComposableLambda matches any arity and a checked cast would fail.
            PullToRefreshBox(refreshing, onRefresh as () -> Unit, modifier, state, alignment ?: Alignment.TopStart, erased<@Composable BoxScope.() -> Unit>(indicator), erased<@Composable BoxScope.() -> Unit>(content))
        }
    /**
     * All eleven colours arrive as packed Longs.
     */
    @JvmStatic
    fun fieldColors(focusedText: Long, unfocusedText: Long, focusedContainer: Long, unfocusedContainer: Long, disabledContainer: Long, errorContainer: Long, cursor: Long,
                    focusedIndicator: Long, unfocusedIndicator: Long, disabledIndicator: Long, errorIndicator: Long, composer: Composer, changed: Int): TextFieldColors {
        // Converts each packed Long back to a Color.
        val c = { v: Long -> Color(v.toULong()) }
        // TextFieldDefaults.colors is composable and reads the theme, so it is built under the
        // composer.
        return composer.compose { TextFieldDefaults.colors(focusedTextColor = c(focusedText), unfocusedTextColor = c(unfocusedText), focusedContainerColor = c(focusedContainer),
            unfocusedContainerColor = c(unfocusedContainer), disabledContainerColor = c(disabledContainer), errorContainerColor = c(errorContainer), cursorColor = c(cursor),
            focusedIndicatorColor = c(focusedIndicator), unfocusedIndicatorColor = c(unfocusedIndicator), disabledIndicatorColor = c(disabledIndicator), errorIndicatorColor = c(errorIndicator)) }
    }
    /** KeyboardOptions of a KeyboardType and ImeAction value (defaults: the mask of the arguments left out). */
    @JvmStatic
    fun keyboardOptions(keyboardType: Int, imeAction: Int, defaults: Int): KeyboardOptions =
        KeyboardOptions(keyboardType = KeyboardType.run { listOf(Text, Ascii, Number, Phone, Uri, Email, Password, NumberPassword, Decimal) }
            .firstOrNull { it.hashCode() == keyboardType } ?: KeyboardType.Unspecified,
            imeAction = ImeAction.run { listOf(None, Default, Go, Search, Send, Previous, Next, Done) }.firstOrNull { it.hashCode() == imeAction } ?: ImeAction.Unspecified)
    /**
     * onDone becomes the action for the IME's Done key and runs in a KeyboardActionScope.
     */
    @JvmStatic
    fun keyboardActions(onDone: Function1<*, *>?, onGo: Function1<*, *>?, onNext: Function1<*, *>?, defaults: Int): KeyboardActions =
        @Suppress("UNCHECKED_CAST") KeyboardActions(onDone = onDone as (KeyboardActionScope.() -> Unit)?)
    /** material3 TextField with the app's argument list (label and leading icon left out). */
    @JvmStatic
    fun textField(value: String, onValueChange: Function1<*, *>, modifier: Modifier, enabled: Boolean, textStyle: TextStyle, placeholder: Function2<*, *, *>?, trailingIcon: Function2<*, *, *>?,
                  supportingText: Function2<*, *, *>?, isError: Boolean, visualTransformation: VisualTransformation, keyboardOptions: KeyboardOptions, keyboardActions: KeyboardActions, singleLine: Boolean,
                  maxLines: Int, minLines: Int, interactionSource: MutableInteractionSource, shape: Shape, colors: TextFieldColors, composer: Composer, changed: Int, changed1: Int, changed2: Int, defaults: Int) =
        @Suppress("UNCHECKED_CAST") composer.compose {
            // Null placeholder, trailing icon or supporting text leave that slot empty; the other
            // slots are erased casts like those above.
            TextField(value, onValueChange as (String) -> Unit, modifier, enabled, textStyle = textStyle, placeholder = erased<(@Composable () -> Unit)?>(placeholder),
                trailingIcon = erased<(@Composable () -> Unit)?>(trailingIcon), supportingText = erased<(@Composable () -> Unit)?>(supportingText), isError = isError,
                visualTransformation = visualTransformation, keyboardOptions = keyboardOptions, keyboardActions = keyboardActions, singleLine = singleLine,
                interactionSource = interactionSource, shape = shape, colors = colors)
        }
    /**
     * The colour is used as given, with no mask check, and the style's other values apply.
     */
    @JvmStatic
    fun annotatedText(text: AnnotatedString, modifier: Modifier?, color: Long, fontSize: Long, letterSpacing: Long, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
                      inlineContent: Any?, onTextLayout: Any?, style: TextStyle, composer: Composer, changed: Int, defaults: Int) =
        composer.compose { Text(text, modifier ?: Modifier, Color(color.toULong()), style = style) }
    /**
     * The line height in em scales with the font size: 1.5f over a 16.sp font gives 24.sp lines.
     */
    @JvmStatic
    fun copyLineHeight(style: TextStyle, lineHeightEm: Float): TextStyle = style.copy(lineHeight = lineHeightEm.em)
    /** The app theme (AppTheme) around [content]. */
    @JvmStatic
    fun provideTheme(changed: Int, content: Function2<*, *, *>, composer: Composer, darkTheme: Boolean) =
        @Suppress("UNCHECKED_CAST") composer.compose { AppTheme(darkTheme, erased<@Composable () -> Unit>(content)) }
    /** ComposeUiNode's node factory and setters, read as fields by the decompiled Java (RecoveryScreenContent). */
    @JvmField val nodeConstructor: Function0<*> = ComposeUiNode.Constructor
    /**
     * Each of these setters is a (node, value) function to pass as the block of set above;
     * ApplyOnDeactivatedNodeAssertion is the Function1 that reconcile and setKeyHash take as
     * apply.
     */
    @JvmField val setMeasurePolicy: Function2<*, *, *> = ComposeUiNode.SetMeasurePolicy
    /**
     * Passes the node the composition locals in effect where it is created.
     */
    @JvmField val setResolvedCompositionLocals: Function2<*, *, *> = ComposeUiNode.SetResolvedCompositionLocals
    /**
     * Used by setKeyHash above, which sets it and then runs the deactivated-node check.
     */
    @JvmField val setCompositeKeyHash: Function2<*, *, *> = ComposeUiNode.SetCompositeKeyHash
    /**
     * Run through reconcile on each recomposition of a node.
     */
    @JvmField val applyOnDeactivatedNodeAssertion: Function1<*, *> = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
    /**
     * Sets the node's modifier after materialize has resolved it.
     */
    @JvmField val setModifier: Function2<*, *, *> = ComposeUiNode.SetModifier
    /** A string resource inside a replace group of its own (the inlined stringResource call in a branch). */
    @JvmStatic
    fun groupString(composer: Composer, key: Int, id: Int, resources: Composer, unused: Boolean): String {
        // The group keyed by key lets the composer drop this slot content when a branch switches;
        // every start must be matched by the endReplaceGroup below before returning.
        composer.startReplaceGroup(key)
        // Goes through stringResource above with no format arguments, under resources, which may
        // be a different Composer reference from composer.
        val text = stringResource(id, emptyArray(), resources)
        // Closes the group opened above, before the text is returned.
        composer.endReplaceGroup()
        return text
    }
    /**
     * The exception Kotlin throws when a when on a sealed or enum value has no matching branch at
     * run time.
     */
    @JvmStatic
    fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
    /**
     * Builds the segmented button row; space is the dp gap between buttons.
     */
    @JvmStatic
    @OptIn(ExperimentalMaterial3Api::class)
    fun segmentedButtonRow(modifier: Modifier, space: Float, content: Function3<*, *, *, *>, composer: Composer, changed: Int) =
        @Suppress("UNCHECKED_CAST") composer.compose {
            // A ComposableLambda is called through its three-argument invoke with the current
            // composer and changed 0; any other content is cast straight to the scoped lambda.
            val body: @Composable SingleChoiceSegmentedButtonRowScope.() -> Unit =
                if (content is ComposableLambda) { { content.invoke(this, currentComposer, 0) } } else content as @Composable SingleChoiceSegmentedButtonRowScope.() -> Unit
            // space.dp sets the gap between segments; body gets the row's scope.
            SingleChoiceSegmentedButtonRow(modifier, space.dp, body)
        }
    /** CoroutineScope.launch with its default arguments (context, start) left out as null, the mask as Java passes it. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, defaults: Int): Job =
        @Suppress("UNCHECKED_CAST") scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block as suspend CoroutineScope.() -> Unit)

    /** Density.toDp(TextUnit) (mangled), in dp. */
    @JvmStatic
    fun toDp(density: Density, sp: Long): Float = with(density) { Float.fromBits(sp.toInt()).sp.toDp().value }

    /** material3 Icon with the composer before its flags (the decompiled call order). */
    @JvmStatic
    fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        composer.compose { Icon(imageVector, contentDescription, modifier ?: Modifier, if (defaults and 8 != 0) LocalContentColor.current else Color(tint.toULong())) }

    /**
     * foundation's Modifier.selectable (mangled: Role), what UiHelpers.selectableWithDefaults copies over the
     * package-private SelectableElement; [defaults] bit 2 makes it enabled.
     */
    @JvmStatic
    @JvmName("selectable")
    fun selectable(modifier: Modifier, selected: Boolean, enabled: Boolean, role: Role?, onClick: () -> Unit, defaults: Int): Modifier =
        modifier.selectable(selected, if (defaults and 2 != 0) true else enabled, role, onClick = onClick)

    /** A boxed IntSize of the packed (width, height), as an animation converter returns it. */
    @JvmStatic
    fun intSize(packed: Long): Any = IntSize(packed)

    /** stringResource(id) with the composer last (the decompiled call form). */
    @JvmStatic
    fun string(id: Int, composer: Composer): String = composer.compose { androidx.compose.ui.res.stringResource(id) }

    /** tween(durationMillis, delayMillis = 0, easing): [defaults] bit 2 (delay) and bit 4 (easing: FastOutSlowIn) are the Kotlin default mask. */
    @JvmStatic
    fun tween(durationMillis: Int, defaults: Int, easing: androidx.compose.animation.core.Easing?): androidx.compose.animation.core.TweenSpec<Any?> =
        androidx.compose.animation.core.tween(durationMillis, 0, if (defaults and 4 != 0 || easing == null) androidx.compose.animation.core.FastOutSlowInEasing else easing)

    /** fadeIn(spec, initialAlpha = 0): [defaults] bit 2 is the defaulted alpha. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun fadeIn(spec: androidx.compose.animation.core.FiniteAnimationSpec<*>, defaults: Int): androidx.compose.animation.EnterTransition =
        androidx.compose.animation.fadeIn(spec as androidx.compose.animation.core.FiniteAnimationSpec<Float>, 0f)

    /** fadeOut(spec, targetAlpha = 0): [defaults] bit 2 is the defaulted alpha. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun fadeOut(spec: androidx.compose.animation.core.FiniteAnimationSpec<*>, defaults: Int): androidx.compose.animation.ExitTransition =
        androidx.compose.animation.fadeOut(spec as androidx.compose.animation.core.FiniteAnimationSpec<Float>, 0f)

    /** Density.toDp(Int) (mangled), in dp. */
    @JvmStatic
    fun toDp(density: Density, px: Int): Float = with(density) { px.toDp().value }

    /** A remembered composable lambda as AnimatedVisibility's content (the type Java needs for it). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun visibilityContent(key: Int, block: Any, composer: Composer): Function3<androidx.compose.animation.AnimatedVisibilityScope, Composer, Int, Unit> {
        // lambda remembers the content under key, so every recomposition returns the same stable
        // instance.
        val content = lambda(key, block, composer)
        // Wraps it in a Kotlin function whose first parameter is typed AnimatedVisibilityScope,
        // the type AnimatedVisibility's content needs.
        return { scope, c, changed -> content.invoke(scope, c, changed) }
    }
    /** StringsKt.indexOf with its default-mask argument (MediaCodecAdapterFactory's PSI parser). */
    @JvmStatic
    fun indexOfString(text: CharSequence, other: String, startIndex: Int, ignoreCase: Boolean, mask: Int) = text.indexOf(other, startIndex, ignoreCase)

    /**
     * Case-sensitive, and returns -1 when the character is not at or after startIndex.
     */
    @JvmStatic
    fun indexOfChar(text: CharSequence, char: Char, startIndex: Int, mask: Int) = text.indexOf(char, startIndex)

    /** Whether [text] is a floating-point literal, the check StringsKt.toDoubleOrNull makes before parsing. */
    @JvmStatic
    fun isDoubleLiteral(text: String) = text.toDoubleOrNull() != null

    /**
     * MediaCodecAdapterFactory.getDeviceName's source: a name-from-context helper that no file or served
     * library holds (the bag's Media3 and emoji2 parts have no such member). Nothing calls getDeviceName.
     */
    @JvmStatic
    fun resolveName(name: String?, context: android.content.Context?): String = throw UnsupportedOperationException("resolveName")
    // WindowInsets.only with the sides as their bits (Left 10, Right 5, Start 9, End 6, Top 16, Bottom 32); no side, no insets.
    @JvmStatic
    fun only(insets: WindowInsets, sides: Int): WindowInsets = listOf(WindowInsetsSides.Left to 10, WindowInsetsSides.Right to 5,
        WindowInsetsSides.Start to 9, WindowInsetsSides.End to 6, WindowInsetsSides.Top to 16, WindowInsetsSides.Bottom to 32)
            .filter { (_, bits) -> sides and bits == bits }.map { it.first }.reduceOrNull { a, b -> a + b }
            ?.let { insets.only(it) } ?: WindowInsets(0, 0, 0, 0)
    // DownloadProgressPoller's calls (a decompiled state machine that passes its continuation by hand).
    fun throwOnFailure(result: Result<Any?>) { result.getOrThrow() }
    /**
     * Suspends for millis through callSuspend, which gets the caller's continuation.
     */
    fun delay(millis: Long, completion: kotlin.coroutines.Continuation<*>): Any? = callSuspend(completion) { kotlinx.coroutines.delay(millis) }
    /**
     * Closes the closeable as use does: with a null cause a close failure is thrown, otherwise it
     * is added to cause as suppressed.
     */
    fun closeFinally(closeable: java.io.Closeable?, cause: Throwable?) = closeable.closeFinally(cause)
    /**
     * Throws an IllegalStateException with the message.
     */
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)
    /**
     * Throws the job's CancellationException once the job is no longer active; a context without a
     * Job passes.
     */
    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class) fun ensureActive(context: kotlin.coroutines.CoroutineContext) { context[kotlinx.coroutines.Job]?.let { if (!it.isActive) throw it.getCancellationException() } }
    /**
     * Runs block in context and suspends until it finishes, through callSuspend with the caller's
     * continuation.
     */
    fun withContext(context: kotlin.coroutines.CoroutineContext, block: suspend CoroutineScope.() -> Unit, completion: kotlin.coroutines.Continuation<*>): Any? = callSuspend(completion) { kotlinx.coroutines.withContext(context, block) }
    // DownloadProgressPoller variant 1 (ScrollingLogic's fling block) through ScrollingLogic's public members: its reverse
    // scope over the nested scroll scope, its orientation (isVertical); its fling behavior is private with no getter, so the
    // fling runs on foundation's default fling behavior with an exponential decay.
    fun reverseScope(logic: Any, scope: Any?): androidx.compose.foundation.gestures.ScrollScope = (logic as androidx.compose.foundation.gestures.ScrollingLogic).let { l -> object : androidx.compose.foundation.gestures.ScrollScope { override fun scrollBy(pixels: Float) = with(l) { (scope as androidx.compose.foundation.gestures.NestedScrollScope).scrollByWithOverscroll(pixels.toOffset().reverseIfNeeded(), androidx.compose.ui.input.nestedscroll.NestedScrollSource.SideEffect).toFloat().reverseIfNeeded() } } }
    /**
     * Each call makes a new behavior with exponentialDecay at its default friction and velocity
     * threshold.
     */
    fun flingBehavior(logic: Any): androidx.compose.foundation.gestures.FlingBehavior = androidx.compose.foundation.gestures.DefaultFlingBehavior(androidx.compose.animation.core.exponentialDecay())
    /**
     * Vertical when the logic reports isVertical, horizontal otherwise.
     */
    fun orientation(logic: Any) = if ((logic as androidx.compose.foundation.gestures.ScrollingLogic).isVertical()) androidx.compose.foundation.gestures.Orientation.Vertical else androidx.compose.foundation.gestures.Orientation.Horizontal
    /**
     * Negates value when the logic's direction is reversed and returns it unchanged otherwise, so
     * calling it twice gives back the original.
     */
    fun reverseIfNeeded(logic: Any, value: Float): Float = with(logic as androidx.compose.foundation.gestures.ScrollingLogic) { value.reverseIfNeeded() }
    /**
     * A packed Velocity holds x and y as two float bit patterns; this reads x in pixels per
     * second.
     */
    fun velocityX(velocity: Long): Float = androidx.compose.ui.unit.Velocity(velocity).x
    /**
     * Reads y from the same packing.
     */
    fun velocityY(velocity: Long): Float = androidx.compose.ui.unit.Velocity(velocity).y
    /**
     * Mask bit 1 keeps the old x and bit 2 the old y: copyVelocity(v, 5f, 9f, 1) keeps v's x and
     * sets y to 9f.
     */
    fun copyVelocity(velocity: Long, x: Float, y: Float, defaults: Int): Long = androidx.compose.ui.unit.Velocity(velocity).let { it.copy(if (defaults and 1 != 0) it.x else x, if (defaults and 2 != 0) it.y else y) }.packedValue
    /**
     * performFling returns the velocity left over once the fling ends, which the caller may hand
     * on.
     */
    fun performFling(behavior: androidx.compose.foundation.gestures.FlingBehavior, scope: androidx.compose.foundation.gestures.ScrollScope, velocity: Float, completion: kotlin.coroutines.Continuation<*>): Any? = callSuspend(completion) { with(behavior) { scope.performFling(velocity) } }
    /**
     * ContentSwitch kinds 0/1 (foundation's text context-menu dropdown content): the dropdown they open is foundation's
     * private OpenContextMenu with no public equivalent, so this draws nothing; no app code builds those kinds.
     */
    @JvmStatic
    fun openContextMenu(session: Any?, provider: Any?, anchor: Function0<*>, composer: Composer, changed: Int) {}
    /** A TextRange as its packed (start, end) pair (or Constraints as its packed value), and the two ends of such a pair. */
    @JvmStatic
    fun packed(range: Any): Long = if (range is Constraints) range.value else (range as TextRange).let { (it.start.toLong() shl 32) or (it.end.toLong() and 0xffffffffL) }
    /**
     * The high 32 bits: for the pair (3 shl 32) or 7 this gives 3.
     */
    @JvmStatic
    fun rangeStart(packed: Long): Int = (packed ushr 32).toInt()
    /**
     * The low 32 bits: the same pair gives 7.
     */
    @JvmStatic
    fun rangeEnd(packed: Long): Int = packed.toInt()

    /** A state holding [value] (DefaultProvider's remembered initial states). */
    @JvmStatic
    fun mutableStateOf(value: Any?): androidx.compose.runtime.MutableState<Any?> = androidx.compose.runtime.mutableStateOf(value)

    /** Kotlin's error(message): throws IllegalStateException. */
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)

    /** Kotlin's require failure: throws IllegalArgumentException. */
    @JvmStatic
    fun failRequirement(message: String): Nothing = throw IllegalArgumentException(message)

    /** Whether a composable destination of the controller is still in a transition. */
    @JvmStatic
    fun isNavigating(navController: androidx.navigation.NavController): Boolean =
        navController.navigatorProvider.getNavigator(androidx.navigation.compose.ComposeNavigator::class.java).transitionsInProgress.value.isNotEmpty()

    // SwitchingFunction: the followed dramas' rows (kind 1), the infinite transition's frame (kind 3, its start time is
    // private to it and kept here), the grid prefetch's item sizes (kind 4), the wheel scroll step (kind 6), a drag's delta (kind 9)
    @JvmStatic
    fun addItem(list: androidx.compose.foundation.lazy.LazyListScope, key: Any?, content: Function3<*, *, *, *>, mask: Int) =
        list.item(key, null, erased<@Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit>(content))
    /**
     * Map.getValue throws NoSuchElementException for an absent key, unlike get, which would return
     * null.
     */
    @JvmStatic
    fun getValue(key: Any?, map: Map<*, *>): Any? = (map as Map<Any?, Any?>).getValue(key)
    /**
     * The measured size of the prefetched item at index, packed as an IntSize.
     */
    @JvmStatic
    fun sizeAt(scope: androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState.PrefetchResultScope, index: Int): Long = scope.getSize(index).packedValue
    /**
     * Weak keys let an entry go once its transition is no longer reachable, so finished
     * transitions don't stay in the map.
     */
    private val transitionStarts = java.util.WeakHashMap<androidx.compose.animation.core.InfiniteTransition, Long>()
    /**
     * Long.MIN_VALUE marks a transition with no start time recorded yet.
     */
    @JvmStatic
    fun startTime(transition: androidx.compose.animation.core.InfiniteTransition): Long = transitionStarts[transition] ?: Long.MIN_VALUE
    /**
     * Records or replaces the start time for this transition.
     */
    @JvmStatic
    fun setStartTime(transition: androidx.compose.animation.core.InfiniteTransition, time: Long) { transitionStarts[transition] = time }
    /**
     * toTypedArray copies the transition's animations, so the vector is a snapshot that later
     * additions don't change.
     */
    @JvmStatic
    fun animations(transition: androidx.compose.animation.core.InfiniteTransition): androidx.compose.runtime.collection.MutableVector<Any?> =
        androidx.compose.runtime.collection.MutableVector(transition.animations.toTypedArray<Any?>(), transition.animations.size)
    /**
     * NaN or a move under half a pixel counts as too small to scroll: 0.3f is low, -0.6f is not.
     */
    @JvmStatic
    fun isLowScrollingDelta(delta: Float): Boolean = delta.isNaN() || kotlin.math.abs(delta) < 0.5f
    /**
     * Reverses the delta if needed, makes an Offset along the logic's axis and dispatches it as
     * user input; the consumed amount comes back along the same axis with the same sign rule.
     */
    @JvmStatic @Suppress("EXPOSED_PARAMETER_TYPE")
    fun dispatchScroll(logic: androidx.compose.foundation.gestures.ScrollingLogic, scope: androidx.compose.foundation.gestures.NestedScrollScope, delta: Float): Float =
        with(logic) { scope.scrollBy(delta.reverseIfNeeded().toOffset(), androidx.compose.ui.input.nestedscroll.NestedScrollSource.UserInput).reverseIfNeeded().toFloat() }
    /**
     * positionChange gives Offset.Zero for a consumed change, while positionChangeIgnoreConsumed
     * gives the movement either way.
     */
    @JvmStatic
    fun positionDelta(change: androidx.compose.ui.input.pointer.PointerInputChange, ignoreConsumed: Boolean): Long =
        (if (ignoreConsumed) change.positionChangeIgnoreConsumed() else change.positionChange()).packedValue
    // ScreenContentLambda2: the clickable row (kind 0), the recovery completion's gradient and icon (kind 3), the measure step (default)
    @JvmField
    val localIndication: androidx.compose.runtime.ProvidableCompositionLocal<androidx.compose.foundation.Indication> = androidx.compose.foundation.LocalIndication
    /**
     * Like rememberInteraction: a new source written into the current remember slot.
     */
    @JvmStatic
    fun newInteractionSource(composer: Composer): MutableInteractionSource = MutableInteractionSource().also { composer.updateRememberedValue(it) }
    /**
     * indication is passed explicitly, so null draws no ripple; there is no click label.
     */
    @JvmStatic
    fun clickableWith(modifier: Modifier, interactionSource: MutableInteractionSource?, indication: androidx.compose.foundation.Indication?, enabled: Boolean, role: Any?, onClick: () -> Unit): Modifier =
        modifier.clickable(interactionSource, indication, enabled, null, role as Role?, onClick)
    /**
     * Without stops, colours spread evenly from start to end; with stops, zip pairs them, so stops
     * [0f, 1f] put the first colour at start and the second at end, and extra elements on the
     * longer list are dropped.
     */
    @JvmStatic
    fun linearGradient(colors: List<*>, stops: List<Float>?, start: Long, end: Long): Brush =
        if (stops == null) Brush.linearGradient(colors as List<Color>, Offset(start), Offset(end)) else Brush.linearGradient(*stops.zip(colors as List<Color>).toTypedArray(), start = Offset(start), end = Offset(end))
    /**
     * The filled check-circle icon from the material icons library.
     */
    @JvmStatic
    fun doneIcon(): ImageVector = androidx.compose.material.icons.Icons.Filled.CheckCircle
    /**
     * Compares the two values as Dp.
     */
    @JvmStatic
    fun dpEquals(first: Float, second: Float): Boolean = first.dp == second.dp
    /**
     * Clamps height into the constraints' height range: with min 0 and max 100, 150 becomes 100.
     */
    @JvmStatic
    fun constrainHeight(height: Int, constraints: Long): Int = Constraints(constraints).constrainHeight(height)
    /**
     * Builds new constraints from the packed ones with any of the four bounds replaced.
     */
    @JvmStatic @JvmName("copyConstraints")
    fun copyConstraints(constraints: Long, minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, defaults: Int): Constraints = Constraints(constraints).let {
        // Mask bits 1, 2, 4 and 8 keep the old minWidth, maxWidth, minHeight and maxHeight: mask 3
        // replaces only the heights.
        it.copy(if (defaults and 1 != 0) it.minWidth else minWidth, if (defaults and 2 != 0) it.maxWidth else maxWidth,
            if (defaults and 4 != 0) it.minHeight else minHeight, if (defaults and 8 != 0) it.maxHeight else maxHeight)
    }
    /**
     * Measures once against constraints; a child may be measured only once per measure pass.
     */
    @JvmStatic @JvmName("measure")
    fun measure(measurable: androidx.compose.ui.layout.Measurable, constraints: Constraints): androidx.compose.ui.layout.Placeable = measurable.measure(constraints)
    /**
     * The item count and key and content type lambdas are read per index; a null key makes the
     * list key items by position.
     */
    @JvmStatic
    fun items(list: androidx.compose.foundation.lazy.LazyListScope, count: Int, key: Function1<*, *>?, contentType: Function1<*, *>, content: ComposableLambda) =
        list.items(count, key as ((Int) -> Any)?, contentType as (Int) -> Any?, erased<@Composable androidx.compose.foundation.lazy.LazyItemScope.(Int) -> Unit>(content))
    /**
     * The empty map a layout reports when it defines no alignment lines.
     */
    @JvmField
    val noAlignmentLines: Map<androidx.compose.ui.layout.AlignmentLine, Int> = emptyMap()
    /** DrawScope.drawLine in [color] between packed Offsets, [width] px wide with cap [cap] (0 butt, 1 round, 2 square). */
    @JvmStatic
    fun drawLine(scope: DrawScope, color: Long, start: Long, end: Long, width: Float, cap: Int, defaults: Int) =
        scope.drawLine(Color(color.toULong()), Offset(start), Offset(end), width, listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square)[cap])
    /** The draw context's size (packed), kept to be set back by [restore]. */
    @JvmStatic
    fun canvasSize(context: androidx.compose.ui.graphics.drawscope.DrawContext): Long = context.size.packedValue
    /** The draw context's transform scaled by [x], [y] about [pivot] (a packed Offset). */
    @JvmStatic
    fun scale(context: androidx.compose.ui.graphics.drawscope.DrawContext, x: Float, y: Float, pivot: Long) = context.transform.scale(x, y, Offset(pivot))
    /** Ends a transform begun with the canvas's save(): restores the canvas and the saved size. */
    @JvmStatic
    fun restore(context: androidx.compose.ui.graphics.drawscope.DrawContext, size: Long) { context.canvas.restore(); context.size = androidx.compose.ui.geometry.Size(size) }
    /** A Stroke [width] px wide with cap and join (0 butt/miter, 1 round, 2 square/bevel); [defaults] bit 2 takes the default miter. */
    @JvmStatic
    fun stroke(width: Float, miter: Float, cap: Int, join: Int, defaults: Int) = androidx.compose.ui.graphics.drawscope.Stroke(width,
        if (defaults and 2 != 0) androidx.compose.ui.graphics.drawscope.Stroke.DefaultMiter else miter,
        listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square)[cap], listOf(androidx.compose.ui.graphics.StrokeJoin.Miter, androidx.compose.ui.graphics.StrokeJoin.Round, androidx.compose.ui.graphics.StrokeJoin.Bevel)[join])
    // DramaRouteLambda's: the empty slot as a field, DisposableEffect with two keys, AlertDialog.
    @JvmField
    val EMPTY_MARKER: Any = Composer.Empty
    /**
     * Runs effect, and runs its onDispose when either key changes (before the effect runs again)
     * or when the call leaves the composition.
     */
    @JvmStatic
    fun disposableEffect(key1: Any?, key2: Any?, effect: Function1<*, *>, composer: Composer) =
        @Suppress("UNCHECKED_CAST") composer.compose { DisposableEffect(key1, key2, effect as DisposableEffectScope.() -> DisposableEffectResult) }
    /** AlertDialog with the decompiled argument list: the colours (0: the theme's), the properties and the masks are the defaults. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun showDialog(onDismiss: Function0<*>, confirmButton: Function2<*, *, *>, modifier: Modifier?, dismissButton: Function2<*, *, *>?, icon: Function2<*, *, *>?,
                   title: Function2<*, *, *>?, text: Function2<*, *, *>?, containerColor: Long, iconColor: Long, titleColor: Long, textColor: Long, properties: Any?,
                   composer: Composer, changed: Int, defaults: Int) = composer.compose {
        // Each slot is a (Composer, Int) function called with the current composer and changed 0;
        // a null slot stays null so AlertDialog leaves it out.
        AlertDialog({ onDismiss.invoke() }, { (confirmButton as (Composer, Int) -> Unit)(currentComposer, 0) }, modifier ?: Modifier,
            dismissButton?.let { b -> { (b as (Composer, Int) -> Unit)(currentComposer, 0) } }, icon?.let { b -> { (b as (Composer, Int) -> Unit)(currentComposer, 0) } },
            title?.let { b -> { (b as (Composer, Int) -> Unit)(currentComposer, 0) } }, text?.let { b -> { (b as (Composer, Int) -> Unit)(currentComposer, 0) } })
    }
    // What the drama header (DramaDetailScreen) reads and calls: the column's default arrangement, the density local,
    // shapes and the avatar scale as fields; the sp/px conversions, text-unit packing and style copy; the clickable forms.
    @JvmField
    val defaultVertical: Arrangement.Vertical = Arrangement.Top
    /**
     * The composition local whose current value converts dp, sp and px.
     */
    @JvmField
    val density: androidx.compose.runtime.ProvidableCompositionLocal<Density> = androidx.compose.ui.platform.LocalDensity
    /**
     * A fully rounded shape: a circle for a square box, a pill otherwise.
     */
    @JvmField
    val circle: Shape = androidx.compose.foundation.shape.CircleShape
    /**
     * A shape with square corners.
     */
    @JvmField
    val rect: Shape = androidx.compose.ui.graphics.RectangleShape
    /**
     * Fills the bounds and crops what overflows, keeping the aspect ratio.
     */
    @JvmField
    val defaultScale: ContentScale = ContentScale.Crop
    /**
     * Only sp converts to pixels; a packed em value makes toPx throw, since em depends on the font
     * size.
     */
    @JvmStatic
    fun pxOfSp(density: Density, sp: Long): Float = with(density) { textUnit(sp).toPx() }
    /**
     * Divides by density times font scale: at density 2 and font scale 1, 28f px is 14.sp,
     * returned packed.
     */
    @JvmStatic
    fun spOfPx(density: Density, px: Float): Long = with(density) { px.toSp().packedValue }
    /** A packed text unit from its value and unit type (TextUnitType's 0x1_0000_0000 sp, 0x2_0000_0000 em). */
    @JvmStatic
    fun pack(value: Float, unitType: Long): Long = (if (unitType == 8589934592L) value.em else value.sp).packedValue
    /**
     * Type 2 in the high bits means em; every other type, including a packed 0, becomes sp of the
     * low float bits.
     */
    private fun textUnit(packed: Long): TextUnit = if (packed ushr 32 == 2L) Float.fromBits(packed.toInt()).em else Float.fromBits(packed.toInt()).sp
    /** TextStyle.copy with the font size and line height given as packed units (the other values as the style has them). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun copy(style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: Any?, letterSpacing: Long, flags: Int, lineHeight: Long,
             textAlign: Any?, shadow: Any?, mask: Int): TextStyle = style.copy(fontSize = textUnit(fontSize), lineHeight = textUnit(lineHeight))
    /** clickable with a role; defaults 7: the interaction source, enabled (true) and the label are the defaults. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun clickableWithRole(modifier: Modifier, interactionSource: MutableInteractionSource?, enabled: Boolean, onClickLabel: String?, role: Any?,
                          onClick: Function0<*>, defaults: Int): Modifier =
        modifier.clickable(defaults and 2 != 0 || enabled, onClickLabel, role as Role?) { onClick.invoke() }
    /** clickable(enabled, label, role, onClick) with the defaults mask (1 enabled: true). */
    @JvmStatic
    fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Any?, onClick: Function0<*>, defaults: Int): Modifier =
        modifier.clickable(defaults and 1 != 0 || enabled, onClickLabel, role as Role?) { onClick.invoke() }
    /**
     * Replaces every occurrence, case-sensitive.
     */
    @JvmStatic
    fun replace(text: String, oldValue: String, newValue: String): String = text.replace(oldValue, newValue)
    /**
     * Splits at any of the characters and keeps empty parts: "a,,b" split at ',' gives a, an empty
     * string, and b.
     */
    @JvmStatic
    fun split(text: CharSequence, delimiters: CharArray): List<String> = text.split(*delimiters)
    /** Coil's AsyncImage (an avatar: cropped by default). */
    @JvmStatic
    @Composable
    fun avatarImage(model: Any?, contentDescription: String?, modifier: Modifier, contentScale: ContentScale = ContentScale.Crop) =
        AsyncImage(model, contentDescription, modifier, contentScale = contentScale)
    // ScreenContentLambda's: a formatted string resource; a box's content, then the box's node closed.
    @JvmStatic
    fun formatString(id: Int, args: Array<Any?>, composer: Composer): String = composer.compose { androidx.compose.ui.res.stringResource(id, *args.map { it ?: "null" }.toTypedArray()) }
    /**
     * Calls content with the caller's changed flags, then closes whatever the caller opened: the
     * node when isNode, otherwise a replace group.
     */
    @JvmStatic
    fun contentInNode(changed: Int, content: Function2<*, *, *>, composer: Composer, isNode: Boolean) {
        // The cast makes content callable with the composer and flags directly.
        @Suppress("UNCHECKED_CAST") (content as (Composer, Int) -> Unit)(composer, changed)
        // The matching startNode or startReplaceGroup must already have been called.
        if (isNode) composer.endNode() else composer.endReplaceGroup()
    }
    /** A lazy grid's items with no content type (LazyGridScope.items' default; SearchContentLambda passes it where its lines gave none). */
    @JvmField
    val noContentType: (Int) -> Any? = { null }
    /** material3's private restartable: [block] runs with the latest [inputs], restarted when they change. */
    @JvmStatic
    suspend fun <I> restartable(inputs: () -> I, block: suspend (I) -> Unit) { androidx.compose.runtime.snapshotFlow(inputs).collectLatest { block(it) } }

    // ContentLambdas' layout lambdas: ConstraintsKt.offset (mangled) over packed Constraints, Arrangement.Center.
    @JvmStatic fun offset(horizontal: Int, vertical: Int, constraints: Long): Long = Constraints(constraints).offset(horizontal, vertical).value
    /**
     * Puts children together in the middle of the free space, with equal space before and after.
     */
    @JvmField val centered: Arrangement.HorizontalOrVertical = Arrangement.Center
    /** kotlinx's distinctUntilChanged, which Kotlin source can't call through its file class (FlowCollectJob). */
    fun <T> distinctUntilChanged(flow: kotlinx.coroutines.flow.Flow<T>): kotlinx.coroutines.flow.Flow<T> = flow.distinctUntilChanged()
    /** kotlinx's flowOn in call form (FlowCollectJob). */
    fun <T> flowOn(flow: kotlinx.coroutines.flow.Flow<T>, context: kotlin.coroutines.CoroutineContext): kotlinx.coroutines.flow.Flow<T> = flow.flowOn(context)

    /** ui's private noLocalProvidedFor: the default of a CompositionLocal no provider gave (SwitchTask kind 0). */
    @JvmStatic fun noLocalProvidedFor(name: String): Nothing = error("CompositionLocal $name not present")
    /** A SwitchTask kind over a library lambda whose class no served package identifies (see README). */
    @JvmStatic fun unknownKind(kind: Int): Any? = throw UnsupportedOperationException("SwitchTask kind $kind: the library lambda it copies is not identified")
    /** A SwitchTask kind that reads a library class's private members (see README). */
    @JvmStatic fun privateKind(kind: Int): Any? = throw UnsupportedOperationException("SwitchTask kind $kind reads private library members")

    /** ErrorText.kt's message of an error, in the receiver form EpisodeLoader2 calls. */
    fun localizedMessage(error: ErrorBody): String = unnamed.localizedMessage(error)
    /**
     * Turns any Throwable into the ErrorBody that localizedMessage above reads.
     */
    fun toErrorBody(e: Throwable): ErrorBody = unnamed.toErrorBody(e)

    /** UiHelpers.requireValue typed as the response's data (EpisodeLoader2). */
    @Suppress("UNCHECKED_CAST")
    fun <T> requireValue(result: ApiResponse<T>): T = UiHelpers.requireValue(result) as T

    // ComposableLambda's: alignments and the rectangle shape as fields, rememberUpdatedState, LaunchedEffect(Unit), the error box, DisposableEffect(key), BasicTextField, the send action.
    @JvmField val CENTER: Alignment = Alignment.Center
    /**
     * The top-start corner, which is top left in a left-to-right layout.
     */
    @JvmField val TOP_START: Alignment = Alignment.TopStart
    /**
     * The top-end corner, which is top right in a left-to-right layout.
     */
    @JvmField val TOP_END: Alignment = Alignment.TopEnd
    /**
     * Centres a child vertically within a row.
     */
    @JvmField val VERTICAL_CENTER: Alignment.Vertical = Alignment.CenterVertically
    /**
     * The same rectangle shape as the rect field above.
     */
    @JvmField val DEFAULT_SHAPE: Shape = androidx.compose.ui.graphics.RectangleShape
    /**
     * The state is set to value on every recomposition, so a long-lived effect that reads it sees
     * the latest value without restarting.
     */
    @JvmStatic fun rememberUpdatedState(value: Any?, composer: Composer): MutableState<Any?> = composer.compose { androidx.compose.runtime.rememberUpdatedState(value) } as MutableState<Any?>
    /**
     * Restarts block whenever key changes, as the two-key launchedEffect above does.
     */
    @JvmStatic fun launchedEffectWith(block: Function2<*, *, *>, composer: Composer, key: Any?) = @Suppress("UNCHECKED_CAST") composer.compose { LaunchedEffect(key, block as suspend CoroutineScope.() -> Unit) }
    /**
     * Shows ErrorContent with message; its retry action calls onRetry.
     */
    @JvmStatic @Suppress("UNUSED_PARAMETER") fun errorState(changed: Int, defaults: Int, onRetry: Function0<*>, composer: Composer, modifier: Modifier?, message: String) = composer.compose { ErrorContent(message) { onRetry.invoke() } }
    /**
     * The one-key DisposableEffect: a changed key disposes and runs the effect again.
     */
    @JvmStatic fun disposableEffect(key: Any?, effect: Function1<*, *>, composer: Composer) = @Suppress("UNCHECKED_CAST") composer.compose { DisposableEffect(key, effect as DisposableEffectScope.() -> DisposableEffectResult) }
    /**
     * Puts space dp between children and places them in the free space by alignment.
     */
    @JvmStatic fun spacedBy(space: Float, rtlMirror: Boolean, alignment: Alignment.Horizontal): Arrangement.Horizontal = Arrangement.spacedBy(space.dp, alignment)
    /**
     * onSend runs when the IME reports its Send action, in a KeyboardActionScope.
     */
    @JvmStatic @Suppress("UNUSED_PARAMETER") fun sendActions(onDone: Function1<*, *>?, onGo: Function1<*, *>?, onSend: Function1<*, *>, defaults: Int): KeyboardActions = @Suppress("UNCHECKED_CAST") KeyboardActions(onSend = onSend as KeyboardActionScope.() -> Unit)
    /**
     * The decoration box wraps the field's inner text field in a call to the Java Function3 with
     * the current composer, so the caller's decoration decides where the field is drawn.
     */
    @JvmStatic @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST") fun textField(value: String, onValueChange: Function1<*, *>, modifier: Modifier, readOnly: Boolean, textStyle: TextStyle, keyboardOptions: KeyboardOptions, keyboardActions: KeyboardActions, singleLine: Boolean, maxLines: Int, minLines: Int, visualTransformation: VisualTransformation?, onTextLayout: Function1<*, *>?, interactionSource: MutableInteractionSource?, cursorBrush: androidx.compose.ui.graphics.Brush?, decorationBox: Function3<*, *, *, *>, composer: Composer, changed: Int, changed1: Int, defaults: Int) = composer.compose { androidx.compose.foundation.text.BasicTextField(value, onValueChange as (String) -> Unit, modifier, readOnly = readOnly, textStyle = textStyle, keyboardOptions = keyboardOptions, keyboardActions = keyboardActions, singleLine = singleLine, decorationBox = { inner -> (decorationBox as Function3<Any?, Composer, Int, Unit>).invoke(inner, currentComposer, 0) }) }
    /**
     * Opaque black, packed.
     */
    @JvmField val BASE: Long = Color.Black.value.toLong()
    /**
     * White at 12% alpha, packed.
     */
    @JvmField val OUTLINE: Long = Color.White.copy(alpha = 0.12f).value.toLong()
    /**
     * Starts fast and slows toward the end.
     */
    @JvmField val EASING: androidx.compose.animation.core.Easing = androidx.compose.animation.core.FastOutSlowInEasing
    /**
     * Scales to fit entirely inside the bounds, keeping the aspect ratio, so there may be empty
     * bands.
     */
    @JvmField val FIT: ContentScale = ContentScale.Fit
    /**
     * The shadow never clips the content; elevation is dp and both colours are packed.
     */
    @JvmStatic @Suppress("UNUSED_PARAMETER") fun shadow(modifier: Modifier, elevation: Float, shape: Shape, ambientColor: Long, spotColor: Long, defaults: Int): Modifier = modifier.shadow(elevation.dp, shape, false, Color(ambientColor.toULong()), Color(spotColor.toULong()))
    /**
     * Animates from the current value to target with spec whenever target changes; label names the
     * animation for tooling.
     */
    @JvmStatic @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST") fun animateFloat(target: Float, spec: androidx.compose.animation.core.AnimationSpec<*>, label: String, composer: Composer, changed: Int, defaults: Int): State<Float> = composer.compose { androidx.compose.animation.core.animateFloatAsState(target, spec as androidx.compose.animation.core.AnimationSpec<Float>, label = label) }
    /**
     * Made once as a non-tracked lambda with key -1; a null content description marks the icon as
     * decorative for accessibility.
     */
    @JvmField val closeIcon: ComposableLambda = androidx.compose.runtime.internal.composableLambdaInstance(-1, false) { composer: Composer, _: Int -> composer.compose { Icon(androidx.compose.material.icons.Icons.Filled.Close, null) } }
    /**
     * A text button with the caller's modifier, or an empty one when null.
     */
    @JvmStatic @Suppress("UNUSED_PARAMETER") fun textButton(text: String, modifier: Modifier?, colors: Any?, enabled: Boolean, onClick: Function0<*>, composer: Composer, changed: Int, defaults: Int) = composer.compose { TextButton({ onClick.invoke() }, modifier ?: Modifier) { Text(text) } }
    /**
     * Taken from a default Typography(), so it doesn't follow the app theme's typography.
     */
    @JvmField val bodyStyle: TextStyle = androidx.compose.material3.Typography().bodyMedium
    /**
     * enabled false greys the button out and ignores clicks; the content function is called with
     * the current composer and changed 0.
     */
    @JvmStatic @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST") fun iconButton(onClick: Function0<*>, modifier: Modifier, enabled: Boolean, colors: androidx.compose.material3.IconButtonColors?, interactionSource: MutableInteractionSource?, content: Function2<*, *, *>, composer: Composer, changed: Int, defaults: Int) = composer.compose { androidx.compose.material3.IconButton({ onClick.invoke() }, modifier, enabled) { (content as Function2<Composer, Int, Unit>).invoke(currentComposer, 0) } }
}
