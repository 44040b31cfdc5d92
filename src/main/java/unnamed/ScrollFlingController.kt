/*
 * Drives scrolling and flinging for a ScrollableState along one orientation. doFling marks the
 * controller as running and hands a block to owner.d through launchInScope. animateFling either
 * delegates to flingBehavior or runs h44 directly, passing coroutine suspension back to its
 * caller. consumeScroll routes a packed two-float offset through the child node before and after
 * the scroll strategy, and can fire the view tree's scroll-changed dispatch. The helpers keep the
 * main-axis float in the high 32 bits for Horizontal and in the low 32 bits otherwise.
 */
package unnamed

import kotlin.jvm.functions.Function2
import androidx.compose.foundation.gestures.ScrollableState
import kotlin.Unit
import kotlin.coroutines.jvm.internal.SuspendLambda
import android.view.ViewTreeObserver
import androidx.compose.ui.platform.AndroidComposeView
import java.lang.reflect.Method

class ScrollFlingController(
    var owner: ScrollableState,
    var flingBehavior: ba?,
    var density: z81,
    var orientation: l03,
    var reverseDirection: Boolean,
    var nodeHolder: lu2,
    val viewHolder: b44,
    val flingScroller: x34,
) {

    /**
     * Only doFling sets this, and it stays true while its launched block runs.
     */
    var running: Boolean = false

    var state: Int = 1
    var scrollStrategy: m34 = u34.b

    val nestedScrollHandler = g44(this)
    val nestedScrollCallback = xn2(20, this)

    /**
     * running is reset even if the launch throws. The velocity holder is passed to c15, so the
     * returned m35 carries initialVelocity.a as it stands afterwards, which may differ from
     * velocity.
     */
    suspend fun doFling(velocity: Long): m35 {
        val initialVelocity = pw3()
        initialVelocity.a = velocity
        running = true
        try {
            launchInScope(pn2.Default, c15(this, initialVelocity, velocity, null))
        } finally {
            running = false
        }
        return m35(initialVelocity.a)
    }

    fun animateFling(
        l: Long,
        z: Boolean,
        nl: SuspendLambda,
    ): Any {
        // In this case no fling is attempted and Unit is returned at once.
        if (z && density is ih0) {
            return Unit
        }
        // Axis flag 1 is passed for Horizontal and 2 for any other orientation.
        val flingVelocity = m35.a(l, 0.0f, 0.0f, if (orientation == l03.Horizontal) 1 else 2)
        val consumer = h44(this, null)
        val behavior = flingBehavior
        if (behavior != null && (owner.c() || owner.b())) {
            val result = behavior.b(flingVelocity, consumer, nl)
            // When the call suspends, the suspension marker is returned so that the caller's
            // coroutine resumes later; otherwise Unit is returned.
            if (result === xb0.COROUTINE_SUSPENDED) {
                return result
            }
        } else {
            val trailing = h44(this, nl)
            trailing.o = flingVelocity
            val result = trailing.v(Unit)
            if (result === xb0.COROUTINE_SUSPENDED) {
                return result
            }
        }
        return Unit
    }

    fun consumeScroll(m: m34, l: Long, i: Int): Long {
        val childNode = nodeHolder.a
        // Without a child node, both child calls count as 0L.
        val topConsumed = childNode?.V0()?.N(i, l) ?: 0L
        val partialAvailable = vw2.e(l, topConsumed)
        // The projected offset is reduced to its main-axis float before m.a sees it, and
        // reverseOffset is applied both before and after the strategy.
        val partialAvailablePacked = reverseOffset(toPackedOffset(m.a(mainAxisFloat(reverseOffset(
            if (orientation == l03.Horizontal) vw2.a(partialAvailable, 0.0f, 1) else vw2.a(partialAvailable, 0.0f, 2)))))
        )
        val view = viewHolder
        if (view.v) {
            val viewTreeObserver: ViewTreeObserver = (af5.K(view) as AndroidComposeView).viewTreeObserver
            // Any failure to find or call dispatchOnScrollChanged is swallowed, so scrolling goes
            // on without the notification.
            try {
                // The method is looked up once by reflection and cached on AndroidComposeView.
                val observerMethod: Method = AndroidComposeView.b1 ?: viewTreeObserver.javaClass.getDeclaredMethod("dispatchOnScrollChanged").also {
                    it.isAccessible = true
                    AndroidComposeView.b1 = it
                }
                observerMethod.invoke(viewTreeObserver)
            } catch (_: Exception) {
            }
        }
        val finalAvailable = vw2.e(partialAvailable, partialAvailablePacked)
        val bottomConsumed = nodeHolder.a?.V0()?.p0(i, partialAvailablePacked, finalAvailable) ?: 0L
        // The result combines the first child value, the strategy value and the second child
        // value.
        return vw2.f(vw2.f(topConsumed, partialAvailablePacked), bottomConsumed)
    }

    suspend fun launchInScope(
        pn: pn2,
        pe: Function2<*, *, *>,
    ) {
        owner.d(pn, tt3(this, pe, null, 3))
    }

    fun reverseOffset(l: Long): Long = if (reverseDirection) vw2.g(-1.0f, l) else l

    fun reverseIfNeeded(f: Float): Float = if (reverseDirection) -f else f

    // Reads the main-axis half of a packed offset.
    fun mainAxisFloat(l: Long): Float = java.lang.Float.intBitsToFloat(
        (
            if (orientation == l03.Horizontal) l ushr 32 else l and 0xFFFFFFFFL
        ).toInt()
    )

    // Packs the value into the main-axis half of an offset, the other half being zero.
    fun toPackedOffset(f: Float): Long = if (f == 0f) {
        // Since -0f == 0f, both zeros pack to 0L, so a negative zero loses its sign.
        0L
    } else if (orientation == l03.Horizontal) {
        (java.lang.Float.floatToRawIntBits(f).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(0f).toLong() and 0xFFFFFFFFL)
    } else {
        // Vertical values go in the low half; for example, 1.0f packs to 0x3F800000 with a zero
        // high half.
        java.lang.Float.floatToRawIntBits(f).toLong() and 0xFFFFFFFFL or (java.lang.Float.floatToRawIntBits(0f).toLong() shl 32)
    }

    /**
     * The angle reaches π/4 once the low-half magnitude is at least the high-half one. For low 3
     * and high 1, the angle is about 1.25, so Vertical returns 3f and Horizontal returns 0f. For
     * low 1 and high 3, it is about 0.32, so Horizontal returns the high value and Vertical
     * returns 0f.
     */
    fun selectAxisComponent(l: Long): Float {
        val xLow = (l and 0xFFFFFFFFL).toInt()
        val absX = Math.abs(java.lang.Float.intBitsToFloat(xLow))
        val absY = Math.abs(java.lang.Float.intBitsToFloat((l ushr 32).toInt()))
        val angle = Math.atan2(absX.toDouble(), absY.toDouble()).toFloat().toDouble()
        return if (angle >= (Math.PI / 4)) {
            if (orientation == l03.Vertical) java.lang.Float.intBitsToFloat(xLow) else 0f
        } else {
            if (orientation == l03.Horizontal) java.lang.Float.intBitsToFloat((l ushr 32).toInt()) else 0f
        }
    }
}
