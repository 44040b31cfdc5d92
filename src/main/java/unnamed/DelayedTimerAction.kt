package unnamed

import kotlin.Unit
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed

internal fun DelayedTimerAction(
    version: Int,
    seekbarTracking: (Any) -> Unit
): suspend AwaitPointerEventScope.() -> Unit = {
    when (version) {
        // Version 0 handles one press: the down is consumed so parents never see it, and only its
        // position is reported.
        0 -> {
            val down = awaitFirstDown()
            down.consume()
            seekbarTracking(down.position)
            // Returns null on cancellation, so nothing is consumed then.
            waitForUpOrCancellation(PointerEventPass.Main)?.consume()
        }
        else -> {
            // Reports every pointer event seen in the initial pass, forever
            while (true) {
                val event = awaitPointerEvent(PointerEventPass.Initial)
                // The callback receives the negated condition, a Boolean, not a position.
                seekbarTracking(!pointerEventCondition(event))
            }
        }
    }
}

// True once every pointer of the event has been lifted, so its negation says a pointer is still down.
private fun pointerEventCondition(event: PointerEvent): Boolean = event.changes.all { it.changedToUpIgnoreConsumed() }
