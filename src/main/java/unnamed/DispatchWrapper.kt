/*
 * A Flow whose collection depends on kind: kind 0 passes the collector, wrapped in Task with 3, to
 * a SafeSuspendWrapper source, and any other kind runs the source as a suspend block on a
 * CoroutineScopeImpl built from the collector and the current coroutine context.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

class DispatchWrapper(private val kind: Int, private val source: Any) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                (source as SafeSuspendWrapper).collect(Task(collector, 3))
            }

            else -> {
                val s = CoroutineScopeImpl(collector, coroutineContext)
                try {
                    @Suppress("UNCHECKED_CAST")
                    (source as suspend (CoroutineScopeImpl) -> Any?).invoke(s)
                } finally {
                    // Runs on every exit, including exceptions and cancellation, so the scope is
                    // always released.
                    s.release()
                }
            }
        }
    }
}
