/*
 * Tells a single tap from a double tap. Every press goes to `state` as it happens. With no
 * `predicate`, each completed tap fires the `visibleState` callback at once. Otherwise a second
 * press within the double-tap timeout and within `threshold` of the last release ends the gesture
 * as a double tap and records that release position in `valueState`. A far press counts as a
 * single tap, and a timeout fires it too. `enabledState` is read again at every decision, so
 * disabling mid-gesture suppresses the outcome.
 */
package unnamed

import kotlin.Unit
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange

class ThrottledStateCollector(
    private val state: (PointerInputChange) -> Unit,
    private val predicate: Function2<*, *, *>?,
    private val threshold: Float,
    private val enabledState: MutableState<() -> Boolean>,
    private val visibleState: MutableState<(() -> Unit)?>,
    private val valueState: MutableState<Offset?>,
) {
    suspend operator fun AwaitPointerEventScope.invoke() {
        val down = awaitFirstDown(requireUnconsumed = false)
        // A gesture that starts while disabled is ignored, even before the press is reported.
        if (!enabledState.value()) return
        var release = awaitTapRelease(down, state) ?: return
        if (predicate == null) {
            if (enabledState.value()) {
                visibleState.value?.invoke()
            }
            return
        }
        // A second press close enough in time and distance ends the loop; any other press
        // counts as a single tap and is waited on again.
        while (true) {
            // A timeout means no second press came, so the last tap is reported as a single tap.
            val secondDown = withTimeoutOrNull(viewConfiguration.doubleTapTimeoutMillis) { awaitFirstDown() }
            if (secondDown == null) {
                if (enabledState.value()) {
                    visibleState.value?.invoke()
                }
                return
            }
            // For example, with threshold 100, a release at (0,0) and a second press at (60,80)
            // lie exactly 100 apart and count as near.
            val isNear = (secondDown.position - release.position).getDistance() <= threshold
            if (!isNear && enabledState.value()) {
                visibleState.value?.invoke()
            }
            // After a far press, its own release becomes the reference point for the next press.
            release = awaitTapRelease(secondDown, state) ?: return
            if (isNear) break
        }
        if (enabledState.value()) {
            // An existing position is kept; only an empty slot gets the release position.
            if (valueState.value == null) {
                valueState.value = release.position
            }
        }
    }
}

/** Reports the press to [onPress], then waits for its release; null when the gesture is cancelled. */
private suspend fun AwaitPointerEventScope.awaitTapRelease(
    down: PointerInputChange,
    onPress: (PointerInputChange) -> Unit,
): PointerInputChange? {
    onPress(down)
    // The release is consumed so other handlers treat it as already handled.
    return waitForUpOrCancellation()?.also { it.consume() }
}
