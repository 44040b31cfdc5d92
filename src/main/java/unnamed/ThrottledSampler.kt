/*
 * Handles one pointer gesture that scrubs along the node's width. After a down inside the node's
 * height and the required slop or activation, it streams positions into cancelHandler and, on
 * release, passes the last one to finishScrub. skipFirst selects the activation path, starts from
 * resultFlow's value instead of the touch x, plays a haptic and ignores movement until x leaves
 * the start x. canScrub is checked before starting and on every event, and the finally block
 * resets cancelHandler and activeFlag however the gesture ends.
 */
package unnamed

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerEventPass

class ThrottledSampler(
    private val skipFirst: Boolean,
    private val clock: WaLinkDb,
    private val config: Any,
    private val sink: ArrayRemoval,
    private val durationFlow: ScrubLayout,
    private val sampleFlow: MutableState<*>,
    private val rateFlow: MutableState<*>,
    private val resultFlow: MutableState<*>,
    private val cancelHandler: MutableState<Long?>,
    private val state: ScrubTarget,
) {

    suspend operator fun invoke(scope: GestureScope) {
        val activeFlag = clock.activeFlag
        val down = awaitDown(scope, skipFirst)
        // packed size: width in the high 32 bits, height in the low 32 bits
        val height = (scope.node.packedSize and 0xffffffffL).toInt().toFloat()
        val downY = Float.fromBits((down.position and 0xffffffffL).toInt())
        // The down y must lie within 0..height, and a NaN y fails both checks; with zero width or
        // canScrub false, the gesture is ignored without consuming anything.
        if (!(0f <= downY) || !(downY <= height) || (scope.node.packedSize shr 32).toInt() <= 0 ||
            !canScrub(sink, durationFlow, sampleFlow, rateFlow)
        ) {
            return
        }
        val start = if (!skipFirst) {
            // Waits for touch slop on the same pointer, and a null result ends the gesture.
            awaitSlop(scope, down.id, SlopHandler(sink, durationFlow, sampleFlow, rateFlow))
        } else {
            awaitActivation(scope, down)
        }
        if (start == null || !canScrub(sink, durationFlow, sampleFlow, rateFlow)) {
            return
        }
        // The down is consumed only once the start is confirmed.
        down.consume()
        // Without skipFirst every event counts as movement, while with it updates wait until x
        // differs from the start x.
        var moved = !skipFirst
        try {
            clock.setScrubbing(true)
            activeFlag.value = true
            val initial = if (skipFirst) {
                (resultFlow.value as Number).toLong()
            } else {
                positionAt(
                    sampleFlow,
                    Float.fromBits((start.position shr 32).toInt()),
                    (scope.node.packedSize shr 32).toInt(),
                )
            }
            // Set before the loop so a position is visible as soon as scrubbing starts.
            cancelHandler.value = initial
            if (skipFirst) {
                (config as View).performHapticFeedback(27)
            }
            while (true) {
                val event = scope.awaitEvent(PointerEventPass.Initial)
                // No change, another pointer or a change consumed elsewhere ends the loop without
                // finishScrub.
                val change = event.changes.firstOrNull() ?: break
                val position = change.position
                if (change.id != down.id || change.isConsumed()) {
                    break
                }
                val node = scope.node
                if ((node.packedSize shr 32).toInt() <= 0 || !canScrub(sink, durationFlow, sampleFlow, rateFlow)) {
                    break
                }
                change.consume()
                val x = Float.fromBits((position shr 32).toInt())
                moved = moved || x != Float.fromBits((start.position shr 32).toInt())
                // On release the last x is passed on only if moved; with skipFirst, a press and
                // release with no x change finishes nothing.
                if (!change.pressed) {
                    if (moved) {
                        finishScrub(
                            this.sink, state, clock, this.durationFlow, sampleFlow, rateFlow,
                            positionAt(sampleFlow, x, (node.packedSize shr 32).toInt()),
                        )
                    }
                    break
                }
                if (moved) {
                    // The width is read again on every event, so each position maps x against the
                    // node's current size.
                    cancelHandler.value = positionAt(sampleFlow, x, (node.packedSize shr 32).toInt())
                }
            }
        } finally {
            // Runs on every exit, including cancellation, so cancelHandler is null once the
            // gesture ends.
            cancelHandler.value = null
            activeFlag.value = false
        }
    }
}
