/*
 * Bundles two suspend actions behind one invoke, picked by constructor. The driver form scrolls
 * the driver's node vertically by the passed amount and returns the y part of the result. The
 * source form settles the source's animation, either to a computed target or back to its current
 * value. The argument must be a Number for scrolling and a CoroutineScope for settling.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class FloatSampleLambda private constructor(
    private val kind: Int,
    private val source: PreloadSource?,
    private val driver: ScrollDriver?,
    private val changed: Float,
) {

    constructor(source: PreloadSource, changed: Float) : this(1, source, null, changed)

    constructor(driver: ScrollDriver) : this(0, null, driver, 0f)

    suspend operator fun invoke(argument: Any?): Any? =
        when (kind) {
            0 -> scrollBy(driver!!, (argument as Number).toFloat())
            else -> {
                // The cast only checks the type, so a non-scope argument throws
                // ClassCastException.
                argument as CoroutineScope
                settle(source!!)
            }
        }

    @Suppress("UNCHECKED_CAST")
    private suspend fun scrollBy(driver: ScrollDriver, amount: Float): Float {
        val config = driver.node.config
        // checkNotNull throws IllegalStateException when the node has no scrollBy action.
        val scrollAction = checkNotNull(
            config.values.get(ScrollActions.scrollBy) as (suspend (PackedOffset) -> PackedOffset)?
        )
        config.require(ScrollProperties.scrollRange)
        // x in the high 32 bits, y in the low 32 bits
        val offset = (0f.toRawBits().toLong() shl 32) or (amount.toRawBits().toLong() and 0xffffffffL)
        // The amount fills the y half and x is zero, so for 1.5f the low 32 bits hold 0x3FC00000.
        val result = scrollAction(PackedOffset(offset))
        // Only the y half of the returned offset is decoded, so any x movement the action reports
        // is dropped.
        return Float.fromBits((result.packed and 0xffffffffL).toInt())
    }

    private suspend fun settle(source: PreloadSource) {
        val animation = source.animation
        val current = animation.valueState.value
        // compute gets the animation's current value, the changed amount and the state value, and
        // confirm then decides whether that target is taken.
        val target = animation.compute(animation.current(), changed, current)
        val accepted = animation.confirm.test(target) as Boolean
        if (accepted) {
            animation.animateTo(target, DragPriority.Default, SettleBlock(animation, changed, null))
        } else {
            // A rejected target animates back to the state value read before compute.
            animation.animateTo(current, DragPriority.Default, SettleBlock(animation, changed, null))
        }
    }
}
