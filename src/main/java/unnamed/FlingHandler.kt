/*
 * Turns mouse-wheel scroll events into animated scrolling followed by a fling. handleScrollEvent
 * sums and scales an event's wheel deltas and, when the target can move that way, queues a
 * MouseWheelScrollDelta on flingChannel. runFling takes a delta, merges anything already queued,
 * records the deltas in the horizontal and vertical velocity trackers, and runs a FlingStep
 * exclusively with Ref cells for the current delta, remaining distance and animation state;
 * awaitNextDelta refills cells of that shape from the channel. Afterwards runFling dispatches the
 * tracked velocity, or one derived from the remaining distance.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import android.os.Build
import android.view.ViewConfiguration
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.Channel

class FlingHandler(
    owner: ScrollFlingController,
    val viewConfigurationHolder: Gate,
    scope: TaskScope,
    density: ScreenDensity
) : ExclusiveTaskRunner(owner, scope, density) {
    var animationJob: AnimationJob? = null
    /**
     * Capacity Int.MAX_VALUE makes the channel unbounded, so trySend fails only once the channel
     * is closed, never because it is full.
     */
    val flingChannel: Channel<MouseWheelScrollDelta> = Channel(Int.MAX_VALUE)

    /**
     * Flips the value with reverseValue, packs it as an offset, scrolls the session's controller
     * within its scrollScope, and returns the consumed offset reduced to the main axis.
     */
    fun calculateDistance(session: ScrollSession, delta: Float): Float {
        val controller = owner
        val offset = controller.toPackedOffset(controller.reverseValue(delta))
        val target = session.controller
        return controller.mainAxisFloat(
            controller.reverseOffset(target.performScroll(target.scrollScope, offset, 1))
        )
    }

    suspend fun runFling(
        controller: ScrollFlingController,
        delta: MouseWheelScrollDelta,
        threshold: Float,
        maxVelocity: Float
    ) {
        val trackers = velocityTrackers
        val current = Ref.ObjectRef<MouseWheelScrollDelta>()
        current.element = delta
        // Packed deltas keep the x float's bits in the high 32 bits and the y float's bits in the
        // low 32 bits.
        trackers.horizontal.addDataPoint(Float.fromBits((delta.delta shr 32).toInt()), delta.timeMillis)
        trackers.vertical.addDataPoint(Float.fromBits((delta.delta and 0xffffffffL).toInt()), delta.timeMillis)

        // Deltas queued before this call are merged in so one fling covers them; their sum enters
        // the trackers as one data point and is added to the current delta.
        val pending = combineVelocities(flingChannel)
        if (pending != null) {
            trackers.horizontal.addDataPoint(Float.fromBits((pending.delta shr 32).toInt()), pending.timeMillis)
            trackers.vertical.addDataPoint(Float.fromBits((pending.delta and 0xffffffffL).toInt()), pending.timeMillis)
            current.element = current.element.plus(pending)
        }

        val remaining = Ref.FloatRef()
        remaining.element = controller.mainAxisFloat(controller.reverseOffset(current.element.delta))
        // Nothing is animated and no velocity is dispatched when the main-axis distance is near
        // zero, for example a purely cross-axis wheel move.
        if (MathHelpers.isApproximatelyZero(remaining.element)) {
            return
        }

        val animationState = Ref.ObjectRef<Any?>()
        animationState.element = AnimationStates.create(0.0f, 0.0f, 30)
        runExclusive(
            FlingStep(remaining, animationState, current, threshold, this, maxVelocity, controller, null)
        )

        // remaining is read below only after the exclusive step, so the fallback uses whatever
        // distance that step left in the cell.
        var velocity = VelocityHelpers.pack(
            trackers.horizontal.calculateVelocity(Float.MAX_VALUE),
            trackers.vertical.calculateVelocity(Float.MAX_VALUE)
        )
        // Without tracked velocity, derive one from the distance left to scroll
        if (velocity == 0L) {
            // Example: remaining 250 and maxVelocity 10 give speed min(2.5, 10) = 2.5, then
            // directed = ±2500 with the sign from reverseValue(signum(250)); orientation picks the
            // x or y slot.
            val speed = Math.min(Math.abs(remaining.element) / 100.0f, maxVelocity)
            val directed = controller.reverseValue(Math.signum(remaining.element)) * speed * 1000.0f
            velocity = if (directed == 0.0f) {
                0L
            } else if (controller.orientation == Orientation.Horizontal) {
                VelocityHelpers.pack(directed, 0.0f)
            } else {
                VelocityHelpers.pack(0.0f, directed)
            }
        }
        flingDispatcher.dispatch(FlingVelocity(velocity))
    }

    /**
     * Returns whether a delta was queued, or consumeByDefault when nothing along the axis can
     * scroll.
     */
    fun handleScrollEvent(event: ScrollPointerEvent): Boolean {
        val density = this.density
        val viewConfiguration = viewConfigurationHolder.value as ViewConfiguration
        val sdk = Build.VERSION.SDK_INT
        // Before API 27 one scroll unit is taken as 64dp
        val verticalFactor = -(if (sdk > 26) viewConfiguration.scaledVerticalScrollFactor else density.dpToPx(64.0f))
        val horizontalFactor = -(if (sdk > 26) viewConfiguration.scaledHorizontalScrollFactor else density.dpToPx(64.0f))

        val changes = event.changes
        var total = PackedOffset(0L)
        val size = changes.size
        var canScroll = false
        var index = 0
        var sum: Long
        // sum keeps the total read before the break, so it ends as the sum of all changes, or 0
        // when there are none.
        while (true) {
            sum = total.value
            if (index >= size) {
                break
            }
            total = PackedOffset(PackedOffset.add(sum, changes[index].scrollDelta))
            index++
        }

        val scaledX = Float.fromBits((sum shr 32).toInt()) * horizontalFactor
        val scaledY = Float.fromBits((sum and 0xffffffffL).toInt()) * verticalFactor
        val scrollOffset = (scaledX.toRawBits().toLong() shl 32) or (scaledY.toRawBits().toLong() and 0xffffffffL)

        val controller = owner
        val axisDelta = controller.axisValue(controller.reverseOffset(scrollOffset))
        // A zero axis delta leaves canScroll false, so nothing is queued.
        if (axisDelta != 0.0f) {
            val target = controller.scrollTarget
            canScroll = if (axisDelta > 0.0f) target.canScrollForward() else target.canScrollBackward()
        }
        if (canScroll) {
            val delta = MouseWheelScrollDelta(scrollOffset, ListHelpers.firstItem(event.changes).uptimeMillis, false)
            return flingChannel.trySend(delta).isSuccess
        }
        return consumeByDefault
    }

    companion object {
        /**
         * Returns false at once for a negative timeout and when no delta arrives in time;
         * otherwise it replaces the cells, keeping the old applyImmediately flag, and returns true
         * only if the new distance is not near zero.
         */
        @JvmStatic
        suspend fun awaitNextDelta(
            handler: FlingHandler,
            current: Ref.ObjectRef<MouseWheelScrollDelta>,
            remaining: Ref.FloatRef,
            controller: ScrollFlingController,
            animationState: Ref.ObjectRef<Any?>,
            timeoutMillis: Long
        ): Boolean {
            if (timeoutMillis < 0L) {
                return false
            }
            val next: MouseWheelScrollDelta? =
                ComposeHelpers.timeoutOrNull(timeoutMillis, SuspendBlock(handler, null, 13))
            if (next == null) {
                return false
            }
            val applyImmediately = current.element.applyImmediately
            current.element = MouseWheelScrollDelta(next.delta, next.timeMillis, applyImmediately)
            remaining.element = controller.axisValue(controller.reverseOffset(next.delta))
            animationState.element = AnimationStates.create(0.0f, 0.0f, 30)
            val trackers = handler.velocityTrackers
            trackers.horizontal.addDataPoint(Float.fromBits((next.delta shr 32).toInt()), next.timeMillis)
            trackers.vertical.addDataPoint(Float.fromBits((next.delta and 0xffffffffL).toInt()), next.timeMillis)
            return !MathHelpers.isApproximatelyZero(remaining.element)
        }

        // Drains the queued deltas and merges them into one, or null when none are queued
        @JvmStatic
        fun combineVelocities(channel: Channel<MouseWheelScrollDelta>): MouseWheelScrollDelta? {
            val poller = ChannelPoller(channel, 0)
            var sum: MouseWheelScrollDelta? = null
            val iterator = SequenceHelpers.iteratorOf(SequenceBlock(poller, null, 2))
            // The first item becomes sum and each later one is added with plus.
            while (iterator.hasNext()) {
                var next = iterator.next()
                if (sum != null) {
                    next = sum.plus(next)
                }
                sum = next
            }
            return sum
        }
    }
}
