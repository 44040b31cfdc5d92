package unnamed

import kotlin.Unit
import androidx.compose.runtime.State

/** Passes the holder's current state to the action; both arguments are ignored. */
class SuspendCallLambda(
    private val holder: State<Any?>,
    private val action: (Any?) -> Unit
) : suspend (Any?, Any?) -> Unit {
    override suspend fun invoke(p1: Any?, p2: Any?) {
        // State is read on each call, so every invocation passes the holder's value at that
        // moment.
        action(holder.value)
    }
}
