/*
 * Implements several flow operators in one Flow class, with label choosing the behavior and fixing
 * how argument and delegate are cast. Label 0 runs an action on a checked collector before
 * collecting the delegate, and 1 hands any caught error to the argument. Label 2 collects the
 * argument through a relay, and 3 forwards through a collector that can stop by throwing
 * FlowAbort. Labels 4, 5 and above wrap the collector with a transform, a string or a filter.
 */
package unnamed

import kotlin.Unit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

class SafeSuspendWrapper(
    private val argument: Any?,
    private val label: Int,
    private val delegate: Any?,
) : Flow<Any?> {

    /**
     * Same fields as the primary constructor, but with the delegate passed first.
     */
    constructor(delegate: Flow<*>, argument: Any?, label: Int) : this(argument, label, delegate)

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (label) {
            0 -> {
                // Bound to the current coroutine context so the action's emissions pass through
                // the checked collector.
                val checked = CheckedCollector(collector, coroutineContext)
                try {
                    (argument as suspend (FlowCollector<Any?>) -> Unit).invoke(checked)
                } finally {
                    // Released even if the action throws, and the delegate then gets the raw
                    // collector.
                    checked.release()
                }
                (delegate as Flow<Any?>).collect(collector)
            }
            1 -> {
                // collectCatching returns null when the delegate ends without error, and the error
                // handler is then skipped.
                val error = (delegate as Flow<Any?>).collectCatching(collector) ?: return
                (argument as suspend (FlowCollector<Any?>, Throwable) -> Unit).invoke(collector, error)
            }
            2 -> {
                val holder = ValueRef()
                (argument as SourceFlow).collect(RelayCollector(holder, collector, delegate as CollectAction, 2))
            }
            3 -> {
                val forwarding = ForwardingCollector(argument as CollectAction, 2, collector)
                // A FlowAbort owned by this forwarding collector ends collection quietly, as if
                // the flow had completed.
                try {
                    (delegate as Flow<Any?>).collect(forwarding)
                } catch (e: FlowAbort) {
                    // an abort raised by another collector is not ours to swallow
                    if (e.owner !== forwarding) {
                        throw e
                    }
                }
            }
            4 -> (delegate as Flow<Any?>).collect(ForwardingCollector(collector, 6, argument as ValueTransform))
            5 -> (delegate as Flow<Any?>).collect(ForwardingCollector(collector, 8, argument as String))
            else -> (delegate as Flow<Any?>).collect(ForwardingCollector(collector, 11, argument as EmitFilter))
        }
    }
}
