// Java-callable forms of Compose calls that Java source can't name: Kotlin compiles functions taking
// value classes (Dp, Color, Offset, Constraints ...) under mangled names, and default-argument overloads as
// synthetic methods. The decompiled Java code calls these instead; each one calls the real API.
package unnamed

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
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.graphics.Color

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
}
