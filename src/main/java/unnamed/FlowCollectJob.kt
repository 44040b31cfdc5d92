/*
 * Collects one of two flows depending on mode. In mode 0, the owner's updates become a callback
 * flow, consecutive duplicates are dropped, upstream work moves to Dispatchers.Default, and each
 * value goes to a collector. Any other mode collects the pager's event flow instead.
 */
package unnamed

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow

class FlowCollectJob(
    private val mode: Int,
    private val owner: MetadataCache,
) {
    suspend fun run() {
        if (mode == 0) {
            // The flag starts true and is handed to the collector by reference, so the collector
            // sees and can change one shared value across emissions.
            val predicate = BooleanRef()
            predicate.element = true
            val ownerContext = owner.updates
            val baseFlow = ComposeBridge.distinctUntilChanged(
                CallbackFlowProducer(UpdatesSourceBlock(ownerContext, null), EmptyCoroutineContext, -2, BufferOverflow.SUSPEND)
            )
            val dispatchedFlow = ComposeBridge.flowOn(baseFlow, Dispatchers.Default)
            dispatchedFlow.collect(SuspendingCollectorTask(predicate, 9, owner))
        } else {
            // Collects for as long as the caller stays active
            Pager.events.flow.collect(FlowRequest(7, owner))
        }
    }
}
