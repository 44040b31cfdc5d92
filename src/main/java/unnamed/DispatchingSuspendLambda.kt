package unnamed

import kotlin.Unit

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

    override suspend fun invoke() {
        when (mode) {
            0 -> {
                val view = first as Handler2

                // The view receives [second] before observation starts.
                view.update(second)
                val layerStart = SnapshotReader(view, 3)
                val updatePerSecond =
                    ResetDefaultEmitterValues(
                        third as FourArgFunction,
                        view,
                        null,
                        4,
                    )
                SnapshotRunner.observe(layerStart, updatePerSecond)
                Unit
            }
            1 -> {
                val previousSummary = first as SingleFlightGate
                val previousBytes = second as StateHolder
                val previousDuration = previousBytes.key
                val result = third as Listener
                // The call is keyed by the holder's key, and the callback captures the holder and
                // [third].
                previousSummary.execute(
                    previousDuration,
                    Callback(previousBytes, 21, result)
                    )
                Unit
            }
            2 -> {
                val throttle = first as Delegate
                val delayedTask = second as SearchViewModel
                val expiredTask = third as Counter
                val expiredOwner = throttle
                // The move uses the negated current value; for example, a current value of 120
                // gives a move of -120. This happens before the reload and the counter increment.
                ScrollSupport.moveBy(expiredOwner, 0 - expiredOwner.state.current())
                delayedTask.reload()
                val cancelToken = Defaults.instance
                expiredTask.update(expiredTask.current() + 1)
                Unit
            }
            else -> {
                val set = first as CancelableRequest
                val gifCache = second as DelayTimer
                val policy = third as InputPolicy
                val preventUserInput = InputPolicy.PreventUserInput
                try {
                    ErrorMapper.runWithin(
                        1500L,
                        AwaitAction(gifCache, null, 29),
                    )
                } finally {
                    // The finally block also runs when the 1500 time limit throws or the coroutine
                    // is cancelled. The request is cancelled in every case except
                    // PreventUserInput.
                    if (policy != preventUserInput) {
                        set.cancel()
                    }
                }
                Unit
            }
        }
    }
}
