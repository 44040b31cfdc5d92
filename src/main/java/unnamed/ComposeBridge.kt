// Java-callable forms of Compose calls that Java source can't name: Kotlin compiles functions taking
// value classes (Dp, Color, Offset, Constraints ...) under mangled names, and default-argument overloads as
// synthetic methods. The decompiled Java code calls these instead; each one calls the real API.
package unnamed

import androidx.compose.foundation.layout.sizeIn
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
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill

object ComposeBridge {
    @JvmStatic
    fun colorToString(value: Long): String = Color(value.toULong()).toString()
    @JvmStatic
    fun cornerSize(size: Float): CornerSize = CornerSize(size.dp)
    @JvmStatic
    fun topLeftCornerRadius(rect: RoundRect): Long = rect.topLeftCornerRadius.packedValue
    @JvmStatic
    fun topRightCornerRadius(rect: RoundRect): Long = rect.topRightCornerRadius.packedValue
    @JvmStatic
    fun bottomRightCornerRadius(rect: RoundRect): Long = rect.bottomRightCornerRadius.packedValue
    @JvmStatic
    fun bottomLeftCornerRadius(rect: RoundRect): Long = rect.bottomLeftCornerRadius.packedValue
    @JvmStatic
    fun toUInt(value: Int): Any = value.toUInt()
    @JvmStatic
    fun uIntToInt(value: Any): Int = (value as UInt).toInt()
    @JvmStatic
    fun asUByteArray(bytes: ByteArray): Any = @OptIn(ExperimentalUnsignedTypes::class) bytes.asUByteArray()
    @JvmStatic
    fun toPx(density: Density, dp: Float): Float = with(density) { dp.dp.toPx() }
    @JvmStatic
    @Composable
    @OptIn(ExperimentalMaterial3Api::class)
    fun circularProgressIndicator(modifier: Modifier = Modifier, color: Long = ProgressIndicatorDefaults.circularColor.value.toLong(), strokeWidth: Float = ProgressIndicatorDefaults.CircularStrokeWidth.value, trackColor: Long = ProgressIndicatorDefaults.circularIndeterminateTrackColor.value.toLong(), strokeCap: Int = -1, gapSize: Float = ProgressIndicatorDefaults.CircularIndicatorTrackGapSize.value) = CircularProgressIndicator(modifier, Color(color.toULong()), strokeWidth.dp, Color(trackColor.toULong()), if (strokeCap < 0) ProgressIndicatorDefaults.CircularIndeterminateStrokeCap else listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square)[strokeCap], gapSize.dp)
    @JvmStatic
    fun localPositionOf(coordinates: LayoutCoordinates, source: LayoutCoordinates, position: Long): Long = coordinates.localPositionOf(source, Offset(position)).packedValue
    @JvmStatic
    fun getOffsetForPosition(paragraph: MultiParagraph, position: Long): Int = paragraph.getOffsetForPosition(Offset(position))
    @JvmStatic
    fun set(block: Function2<*, *, *>, composer: Composer, value: Any?) { @Suppress("UNCHECKED_CAST") Updater<Any>(composer).set(value, block as (Any, Any?) -> Unit) }
    @JvmStatic
    fun reconcile(composer: Composer, block: Function1<*, *>) { @Suppress("UNCHECKED_CAST") Updater<Any>(composer).reconcile(block as (Any) -> Unit) }
    @JvmStatic
    fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)
    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier = modifier.padding(start.dp, top.dp, end.dp, bottom.dp)
    @JvmStatic
    fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)
    @JvmStatic
    fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)
    @JvmStatic
    fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
    @JvmStatic
    fun size(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(width.dp, height.dp)
    @JvmStatic
    fun heightIn(modifier: Modifier, min: Float, max: Float): Modifier = modifier.heightIn(min.dp, max.dp)
    @JvmStatic
    fun widthIn(modifier: Modifier, min: Float, max: Float): Modifier = modifier.widthIn(min.dp, max.dp)
    @JvmStatic
    fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
    @JvmStatic
    fun roundedCornerShape(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)
    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)
    @JvmStatic
    @JvmName("role")
    fun role(value: Int): Role? = listOf(Role.Button, Role.Checkbox, Role.Switch, Role.RadioButton, Role.Tab, Role.Image, Role.DropdownList, Role.ValuePicker, Role.Carousel).getOrNull(value)
    @JvmStatic
    @JvmName("textAlign")
    fun textAlign(value: Int): TextAlign? = TextAlign.values().getOrNull(value - 1)
    @JvmStatic
    @JvmName("text")
    @Composable
    fun text(text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long, textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, defaults: Int) {
            // Text of material3 with the R8-trimmed argument list of the app (no autoSize, fontStyle, fontFamily, textDecoration);
            // defaults is material3 Text's own mask (bit 2 color, 13 softWrap, 14 maxLines, 15 minLines), packed TextUnits of 0 are unspecified.
            val unit = { packed: Long -> val v = Float.fromBits(packed.toInt()); when (packed ushr 32) { 1L -> v.sp; 2L -> v.em; else -> TextUnit.Unspecified } }
            Text(text, modifier ?: Modifier, if (defaults and 4 != 0) Color.Unspecified else Color(color.toULong()), fontSize = unit(fontSize), fontWeight = fontWeight, letterSpacing = unit(letterSpacing), textAlign = textAlign, lineHeight = unit(lineHeight), overflow = listOf(TextOverflow.Clip, TextOverflow.Ellipsis, TextOverflow.Visible).getOrElse(overflow - 1) { TextOverflow.Clip }, softWrap = softWrap || defaults and 0x2000 != 0, maxLines = if (defaults and 0x4000 != 0) Int.MAX_VALUE else maxLines, minLines = if (defaults and 0x8000 != 0) 1 else minLines, onTextLayout = onTextLayout, style = style ?: LocalTextStyle.current)
        }
    @JvmStatic
    @JvmName("clickable")
    fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Role?, interactionSource: MutableInteractionSource?, onClick: () -> Unit): Modifier = modifier.clickable(enabled, onClickLabel, role, interactionSource, onClick)
    @JvmStatic
    fun copy(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
    @JvmStatic
    @Composable
    fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, defaults: Int) = Icon(imageVector, contentDescription, modifier ?: Modifier, if (defaults and 8 != 0) LocalContentColor.current else Color(tint.toULong()))
    @JvmStatic
    fun solidColor(color: Long): SolidColor = SolidColor(Color(color.toULong()))
    @JvmStatic
    fun copy(style: TextStyle, fontWeight: FontWeight?): TextStyle = style.copy(fontWeight = fontWeight)
    @JvmStatic
    fun imageVectorBuilder(name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float): ImageVector.Builder = ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight)
    @JvmStatic
    fun addPath(builder: ImageVector.Builder, pathData: List<PathNode>, fill: Brush?): ImageVector.Builder = builder.addPath(pathData, fill = fill)
    @JvmStatic
    @Composable
    fun alertDialog(onDismissRequest: () -> Unit, confirmButton: @Composable () -> Unit, dismissButton: (@Composable () -> Unit)?, title: (@Composable () -> Unit)?, text: (@Composable () -> Unit)?) = AlertDialog(onDismissRequest, confirmButton, dismissButton = dismissButton, title = title, text = text)
    @JvmStatic
    @Composable
    fun surface(modifier: Modifier, color: Long, content: @Composable () -> Unit) = Surface(modifier, color = Color(color.toULong()), content = content)
    @JvmStatic
    fun onlyTop(insets: WindowInsets): WindowInsets = insets.only(WindowInsetsSides.Top)
    @JvmStatic
    @Composable
    fun circularProgressIndicator(modifier: Modifier) = CircularProgressIndicator(modifier)
    @JvmStatic
    @Composable
    fun linearProgressIndicator(progress: () -> Float, modifier: Modifier) = LinearProgressIndicator(progress, modifier)
    @JvmStatic
    @Composable
    fun row(modifier: Modifier, content: @Composable RowScope.() -> Unit) = Row(modifier, Arrangement.spacedBy(8.dp), Alignment.CenterVertically, content)
    @JvmStatic
    fun border(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier = modifier.border(width.dp, Color(color.toULong()), shape)
    @JvmStatic
    @JvmName("toggleable")
    fun toggleable(modifier: Modifier, value: Boolean, role: Role?, onValueChange: (Boolean) -> Unit): Modifier = modifier.toggleable(value, role = role, onValueChange = onValueChange)
    @JvmStatic
    fun boxedColor(value: Long): Any = Color(value.toULong())
    @JvmStatic
    fun requestFocus(node: FocusTargetModifierNode, direction: Int): Boolean = node.requestFocus(FocusDirection.run { listOf(Next, Previous, Left, Right, Up, Down, Enter, Exit) }.first { it.hashCode() == direction })
    @JvmStatic
    fun color(argb: Long): Long = Color(argb).value.toLong()
    @JvmStatic
    fun alpha(color: Long): Float = Color(color.toULong()).alpha
    @JvmStatic
    fun radialGradient(colors: List<Long>): Brush = Brush.radialGradient(colors.map { Color(it.toULong()) })
    @JvmStatic
    fun linearGradient(colors: List<Long>): Brush = Brush.linearGradient(colors.map { Color(it.toULong()) })
    @JvmStatic
    @Composable
    fun textButton(text: String, onClick: () -> Unit) = TextButton(onClick) { Text(text) }
    @JvmStatic
    fun keyboardOptions(imeAction: Int): KeyboardOptions = KeyboardOptions(imeAction = listOf(ImeAction.None, ImeAction.Default, ImeAction.Go, ImeAction.Search, ImeAction.Send, ImeAction.Previous, ImeAction.Next, ImeAction.Done)[imeAction])
    @JvmStatic
    fun copy(style: TextStyle, color: Long): TextStyle = style.copy(color = Color(color.toULong()))
    @JvmStatic
    @Composable
    fun outlinedTextField(value: String, onValueChange: (String) -> Unit, modifier: Modifier, enabled: Boolean, keyboardOptions: KeyboardOptions, keyboardActions: KeyboardActions) =
        OutlinedTextField(value, onValueChange, modifier, enabled, singleLine = true, keyboardOptions = keyboardOptions, keyboardActions = keyboardActions)
    @JvmStatic
    fun sizeIn(modifier: Modifier, minWidth: Float, minHeight: Float): Modifier = modifier.sizeIn(minWidth.dp, minHeight.dp)
    @JvmStatic
    fun maxWidth(scope: BoxWithConstraintsScope): Float = scope.maxWidth.value
    @JvmStatic
    fun maxHeight(scope: BoxWithConstraintsScope): Float = scope.maxHeight.value
    @JvmStatic
    fun boxedDp(value: Float): Any = value.dp
    @JvmStatic
    fun copy(style: TextStyle, fontSizeSp: Float, fontWeight: FontWeight?): TextStyle = style.copy(fontSize = fontSizeSp.sp, fontWeight = fontWeight ?: style.fontWeight)
    @JvmStatic
    fun width(scope: DrawScope): Float = scope.size.width
    @JvmField
    val white: Long = Color.White.value.toLong()
    /** DrawScope.drawPath with a colour; [defaults] is Kotlin's default-argument mask (4 alpha, 8 style). */
    @JvmStatic
    fun drawPath(scope: DrawScope, path: Path, color: Long, alpha: Float, style: DrawStyle?, defaults: Int) =
        scope.drawPath(path, Color(color.toULong()), if (defaults and 4 != 0) 1f else alpha, if (defaults and 8 != 0 || style == null) Fill else style)
    @JvmStatic
    fun setRole(receiver: SemanticsPropertyReceiver, value: Int) { receiver.role = role(value)!! }
    @JvmStatic
    fun setLiveRegion(receiver: SemanticsPropertyReceiver, mode: Int) { receiver.liveRegion = if (mode == 1) LiveRegionMode.Assertive else LiveRegionMode.Polite }
}
