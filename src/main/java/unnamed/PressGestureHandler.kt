/*
 * Runs the press-gesture loop for a pointer input scope, handing it the tap, press, release and
 * cancel callbacks and pressThreshold, with a PressHandler only when enabled and null otherwise.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.Unit
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class PressGestureHandler(
    val enabled: Boolean,
    val interactionSource: InteractionTracker,
    val pressedState: PressState,
    val onPressedChange: Function1<Boolean, Unit>,
    val label: String,
    val onPress: StateHolder,
    val onTap: Function2<Any, Any, Unit>,
    val pressThreshold: Float,
    val onRelease: StateHolder,
    val onCancel: StateHolder
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        val pressHandler = if (!enabled) {
            null
        } else {
            PressHandler(pressedState, label, interactionSource, onPressedChange, onPress)
        }

        try {
            forEachPressGesture(
                this,
                PressGestureLoop(pressHandler, onTap, pressThreshold, onPress, onRelease, onCancel, null)
            )
        } finally {
            // Clears the tracked press once gesture detection stops, also on cancellation or failure
            if (enabled) {
                // Runs only when enabled, the same case in which a PressHandler was built.
                interactionSource.release(pressedState)
                onPressedChange(false)
            }
        }
    }
}
