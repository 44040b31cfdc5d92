package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.media3.common.Player

// The pieces the scrub gesture ThrottledSampler names and no file holds, over Compose's pointer input. Positions
// and sizes are packed as the gesture reads them: x (or width) in the high 32 bits, y (or height) in the low.

/** The scrub's clock: whether a scrub runs. */
class WaLinkDb(@JvmField val activeFlag: MutableState<Boolean>) {
    @JvmField var scrubbing = false
    fun setScrubbing(value: Boolean) {
        scrubbing = value
    }
}

/** Where a finished scrub seeks. */
class ArrayRemoval(@JvmField val player: Player)

/** The duration the bar spans. */
class ScrubLayout(@JvmField val duration: State<Long>)

/** Told of each finished scrub's position. */
class ScrubTarget(@JvmField val onSeek: (Long) -> Unit)

class GestureNode(private val scope: PointerInputScope) {
    val packedSize: Long get() = (scope.size.width.toLong() shl 32) or (scope.size.height.toLong() and 0xffffffffL)
}

/** The node's pointer input; each wait for an event opens an await scope of its own. */
class GestureScope(private val scope: PointerInputScope) {
    @JvmField val node = GestureNode(scope)
    suspend fun awaitEvent(pass: PointerEventPass): GestureEvent =
        GestureEvent(scope.awaitPointerEventScope { awaitPointerEvent(pass) }.changes.map { GestureChange(it) })
}

class GestureEvent(@JvmField val changes: List<GestureChange>)

class GestureChange(private val change: PointerInputChange) {
    val id: PointerId get() = change.id
    val position: Long
        get() = (change.position.x.toRawBits().toLong() shl 32) or (change.position.y.toRawBits().toLong() and 0xffffffffL)
    val pressed: Boolean get() = change.pressed
    fun isConsumed(): Boolean = change.isConsumed
    fun consume() = change.consume()
}

/** A scrub may run while the player can seek in an item of known length. */
fun canScrub(sink: ArrayRemoval, duration: ScrubLayout, samples: MutableState<*>, rate: MutableState<*>): Boolean =
    duration.duration.value > 0L && sink.player.isCommandAvailable(Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM)

/** The position [x] stands for on a bar [width] wide spanning [samples]' duration. */
fun positionAt(samples: MutableState<*>, x: Float, width: Int): Long =
    ((x / width).coerceIn(0f, 1f) * (samples.value as Number).toLong()).toLong()

fun finishScrub(
    sink: ArrayRemoval, target: ScrubTarget, clock: WaLinkDb, duration: ScrubLayout, samples: MutableState<*>,
    rate: MutableState<*>, position: Long,
) {
    sink.player.seekTo(position)
    target.onSeek(position)
    clock.setScrubbing(false)
}

/** The first press. */
suspend fun awaitDown(scope: GestureScope, requireUnconsumed: Boolean): GestureChange {
    while (true) {
        val change = scope.awaitEvent(PointerEventPass.Main).changes.firstOrNull() ?: continue
        if (change.pressed && (!requireUnconsumed || !change.isConsumed())) return change
    }
}

/** The press itself starts the scrub. */
fun awaitActivation(scope: GestureScope, down: GestureChange): GestureChange? = down

/** Whether the scrub may still start while the pointer moves. */
class SlopHandler(val sink: ArrayRemoval, val duration: ScrubLayout, val samples: MutableState<*>, val rate: MutableState<*>) :
    () -> Boolean {
    override fun invoke(): Boolean = canScrub(sink, duration, samples, rate)
}

/** The change that first moves [id] past the touch slop sideways; null on release or when scrubbing stops being allowed. */
suspend fun awaitSlop(scope: GestureScope, id: PointerId, allowed: () -> Boolean, slop: Float = 8f): GestureChange? {
    var startX = Float.NaN
    while (true) {
        val change = scope.awaitEvent(PointerEventPass.Main).changes.firstOrNull { it.id == id } ?: return null
        if (!change.pressed || !allowed()) return null
        val x = Float.fromBits((change.position shr 32).toInt())
        if (startX.isNaN()) startX = x
        if (kotlin.math.abs(x - startX) > slop) return change
    }
}
