package unnamed

import kotlin.Unit
import kotlinx.coroutines.CoroutineScope

/**
 * The mask stops y's sign extension from overwriting x; for example, x = 1f puts 0x3F800000 in the
 * high word.
 */
fun SizeUpdate(
    seekbarPosition: OffsetHolder,
    startX: Float,
    startY: Float
): suspend CoroutineScope.() -> Unit = {
    // Both coordinates packed into one Long: x in the high bits, y in the low bits
    val updateSlider = (startX.toRawBits().toLong() shl 32) or
            (startY.toRawBits().toLong() and 4294967295L)
    seekbarPosition.target.applyOffset(updateSlider)
}
