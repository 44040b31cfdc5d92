/*
 * Builds suspend lambdas for pointer-input scopes and a sequence builder over a view tree; each
 * function returns its block without running it.
 */
package unnamed

import kotlin.Unit
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.core.view.descendants

object ViewTreeTask {

    // Follows a pressed pointer from the first down until all pointers are released
    fun trackPointer(tracker: PointerTracker): suspend AwaitPointerEventScope.() -> Unit = {
        val down = awaitFirstDown(requireUnconsumed = false)
        tracker.pointerId = down.id
        tracker.position = down.position
        while (true) {
            val changes = awaitPointerEvent(PointerEventPass.Main).changes
            val pressed = changes.filter { it.pressed }
            // If pointers A (tracked) and B are down and A lifts, B becomes tracked as the last
            // pressed pointer; when none remain pressed, the id resets to -1 and the loop ends.
            val tracked = pressed.firstOrNull { it.id == tracker.pointerId } ?: pressed.lastOrNull()
            if (tracked != null) {
                tracker.pointerId = tracked.id
                tracker.position = tracked.position
            }
            if (pressed.isEmpty()) {
                tracker.pointerId = PointerId(-1L)
                break
            }
        }
    }

    /**
     * The block yields null when the gesture is cancelled rather than released.
     */
    fun waitForUp(pass: PointerEventPass): suspend AwaitPointerEventScope.() -> PointerInputChange? = {
        waitForUpOrCancellation(pass)
    }

    fun followChange(change: PointerInputChange): suspend AwaitPointerEventScope.() -> Any? = {
        awaitChangeEnd(change)
    }

    // Yields the view itself followed by all of its descendants
    fun allViews(view: View): suspend SequenceScope<View>.() -> Unit = {
        yield(view)
        if (view is ViewGroup) {
            // descendants covers every level below the group, not just its direct children.
            yieldAll(view.descendants)
        }
    }
}
