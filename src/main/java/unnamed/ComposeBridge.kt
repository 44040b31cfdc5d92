// Java-callable forms of Compose calls that Java source can't name: Kotlin compiles functions taking
// value classes (Dp, Color, Offset, Constraints ...) under mangled names, and default-argument overloads as
// synthetic methods. The decompiled Java code calls these instead; each one calls the real API.
package unnamed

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
}
