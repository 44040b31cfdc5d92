/*
 * Merges several flows into one channel. Each task collects tasks[index] and sends every value
 * tagged with that index, and all tasks share one pending counter.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.yield

/** Sends each value of tasks[index] to the channel; the last task to finish closes it. */
class ParallelTask(
    private val tasks: Array<Flow<Any?>>,
    private val index: Int,
    private val pending: AtomicInteger,
    private val channel: SendChannel<IndexedValue<Any?>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            tasks[index].collect { value ->
                channel.send(IndexedValue(index, value))
                yield()
            }
        } finally {
            // This runs on failure or cancellation too, so a failing task still counts down. The
            // task that brings pending to zero closes the channel.
            if (pending.decrementAndGet() == 0) channel.close()
        }
    }
}
