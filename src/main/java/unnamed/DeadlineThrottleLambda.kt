/*
 * Wraps one of two suspend actions behind a single invoke, chosen by which public constructor
 * built it. The first constructor sets kind 0 and runs a scroll through the coordinator's mutator.
 * The second sets kind 1 and waits for a deadline before firing a callback. Each constructor fills
 * only the fields its own mode reads and leaves the rest null, so the other mode's non-null
 * assertions would throw.
 */
package unnamed

import android.os.SystemClock
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlin.math.max

class DeadlineThrottleLambda private constructor(
    private val kind: Int,
    private val deadline: Long,
    private val callback: Callback2?,
    private val coordinator: ScrollCoordinator?,
    private val request: ScrollRequest?,
    private val spec: ScrollSpec?,
    private val sourceFlow: MutableValue<Boolean>?,
    private val refreshFlag: MutableValue<Boolean>?,
    private val errorFlow: MutableValue<AdState?>?,
) {

    constructor(
        coordinator: ScrollCoordinator,
        request: ScrollRequest,
        spec: ScrollSpec,
        deadline: Long,
    ) : this(0, deadline, null, coordinator, request, spec, null, null, null)

    constructor(
        deadline: Long,
        callback: Callback2,
        sourceFlow: MutableValue<Boolean>,
        refreshFlag: MutableValue<Boolean>,
        errorFlow: MutableValue<AdState?>,
    ) : this(1, deadline, callback, null, null, null, sourceFlow, refreshFlag, errorFlow)

    /**
     * Any kind other than 0 takes the deadline path, and only the two constructors set kind, so it
     * is always 0 or 1.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> runScroll(scope)
            else -> awaitDeadline()
        }
    }

    private suspend fun runScroll(scope: CoroutineScope) {
        val coordinator = coordinator!!
        val completion = coordinator.completion
        val job = scope.coroutineContext.job
        var cancellation: CancellationException? = null
        try {
            coordinator.isRunning = true
            coordinator.mutator.mutate(
                DragPriority.Default,
                ScrollRunBlock(request!!, coordinator, spec!!, deadline, job, null),
            )
            // Reached only when mutate returns without throwing.
            completion.complete()
        } catch (e: CancellationException) {
            cancellation = e
            throw e
        } finally {
            // only a cancellation is handed on as the cause
            coordinator.isRunning = false
            // Whatever the exit, isRunning is reset before the completion is closed, and a
            // cancellation is also rethrown to the caller.
            completion.close(cancellation)
            // isPending is cleared last, on every exit path.
            coordinator.isPending = false
        }
    }

    private suspend fun awaitDeadline() {
        // Any one of the three values being set skips both the wait and the callback.
        if (sourceFlow!!.value || refreshFlag!!.value || errorFlow!!.value != null) {
            return
        }
        // Waits the time left on the elapsedRealtime clock, but never less than 100 ms: a deadline
        // of 5000 with now at 4950 gives max(100, 50) = 100, and a deadline already passed also
        // gives 100.
        val delayMillis = max(100L, this.deadline - SystemClock.elapsedRealtime())
        delay(delayMillis)
        // The three values are checked only before the delay, so a change during the wait does not
        // stop the callback.
        callback!!.invoke()
    }
}
