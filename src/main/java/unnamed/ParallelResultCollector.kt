/*
 * Launches a ParallelTask per flow in tasks, all sharing one channel and a pending counter, and
 * keeps the latest IndexedValue for each slot in an array. Once every slot has had a value,
 * transform runs on collector with that array after each drained batch, until the channel is
 * closed.
 */
package unnamed

import kotlin.Unit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ParallelResultCollector(
    private val tasks: Array<Flow<Any?>>,
    private val transform: suspend FlowCollector<Any?>.(Array<Any?>) -> Unit,
    private val collector: FlowCollector<Any?>,
) {
    suspend fun collect(scope: CoroutineScope) {
        // Sentinel for slots that have not received a value yet, so a real null value stays
        // distinguishable.
        val absent = Any()
        val size = tasks.size
        if (size == 0) return
        val currentValues = arrayOfNulls<Any?>(size)
        currentValues.fill(absent, 0, size)
        val lastCycle = ByteArray(size)
        val channel = Channel<IndexedValue<Any?>>(size)
        val pending = AtomicInteger(size)
        for (i in 0..<size) {
            scope.launch(block = ParallelTask(tasks, i, pending, channel))
        }
        var remaining = size
        var cycle = 1.toByte()
        while (true) {
            var msg = channel.receiveCatching().getOrNull() ?: break
            // Drain queued updates until a slot repeats within the current cycle.
            do {
                val (index, value) = msg
                val currentValue = currentValues[index]
                currentValues[index] = value
                if (currentValue === absent) remaining--
                if (lastCycle[index] == cycle) break
                lastCycle[index] = cycle
            } while (channel.tryReceive().getOrNull()?.also { msg = it } != null)
            if (remaining == 0) {
                transform(collector, currentValues)
            }
            cycle++
        }
    }
}
