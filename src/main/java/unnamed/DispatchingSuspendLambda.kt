/*
 * Runs one of four suspend bodies picked by the integer mode, casting the three captured values to
 * the types that body needs. Mode 0 hands an anchored-draggable state, a drag target and a
 * four-argument function to ComposeBridge.restartable. Mode 1 runs a reload action through a
 * SingleFlightGate under a holder's key. Mode 2 scrolls to the top, reloads a search model and
 * bumps a counter. Any other mode waits on an action under a timeout and may then dismiss a
 * tooltip. No state is kept between calls, so each invoke depends only on the constructor
 * arguments.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package unnamed

import kotlin.Unit
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.material3.TooltipState
import androidx.compose.material3.internal.AnchoredDraggableState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.withTimeout

/**
 * Suspend lambda whose body is selected by [mode]; [first], [second] and
 * [third] hold the values captured for that mode.
 */
class DispatchingSuspendLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val mode: Int,
) : suspend () -> Unit {
    /** As ProfileScreenComponents builds it: the (unused) completion before the mode. */
    constructor(first: Any?, second: Any?, third: Any?, completion: Any?, mode: Int) : this(first, second, third, mode)

    override suspend fun invoke() {
        when (mode) {
            0 -> {
                val view = first as AnchoredDraggableState<Any?>

                // The view receives [second] as its drag target: its setter is private, and the public
                // anchoredDrag(target) that ResetDefaultEmitterValues runs with [second] sets it.
                val layerStart = SnapshotReader(view, 3)
                val updatePerSecond =
                    ResetDefaultEmitterValues(
                        third as Function4<*, *, *, *, *>,
                        view,
                        second,
                        4,
                    )
                ComposeBridge.restartable(layerStart, updatePerSecond)
                Unit
            }
            1 -> {
                val previousSummary = first as SingleFlightGate
                val previousBytes = second as StateHolder
                // The gate receives the holder's key together with a reload block built from the
                // same holder and the listener.
                val previousDuration = previousBytes.key
                val result = third as Listener
                previousSummary.execute(
                    previousDuration,
                    TabReloadBlock(previousBytes, 21, result)
                    )
                Unit
            }
            2 -> {
                val throttle = first as ScrollState
                val delayedTask = second as SearchViewModel
                val expiredTask = third as MutableIntState
                val expiredOwner = throttle
                // Scrolling by the negative of the current offset brings the position back to
                // zero; at value 340 it scrolls by -340f.
                expiredOwner.scrollBy((0 - expiredOwner.value).toFloat())
                delayedTask.reload()
                val cancelToken = Defaults.alignment
                // The counter is bumped only after the scroll and the reload call have both
                // returned.
                expiredTask.intValue = expiredTask.intValue + 1
                Unit
            }
            else -> {
                val set = first as TooltipState
                val gifCache = second as Function1<*, *>
                val policy = third as MutatePriority
                val preventUserInput = MutatePriority.PreventUserInput
                try {
                    // The action gets 1500 ms; if it runs longer, withTimeout cancels it and
                    // throws TimeoutCancellationException, which still passes through the finally
                    // block.
                    withTimeout(
                        1500L,
                        AwaitAction(gifCache, null, 29),
                    )
                } finally {
                    // The tooltip is dismissed on every exit path, whether normal, by timeout or
                    // by cancellation, unless the captured priority is PreventUserInput.
                    if (policy != preventUserInput) {
                        set.dismiss()
                    }
                }
                Unit
            }
        }
    }
}
