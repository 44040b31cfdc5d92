package unnamed

import kotlin.coroutines.EmptyCoroutineContext

class FlowCollectJob(
    private val mode: Int,
    private val owner: MetadataCache,
) {
    suspend fun run() {
        // Mode 0 collects the owner's updates through a callback flow. Every other mode collects
        // pager events.
        if (mode == 0) {
            val predicate = BooleanRef()
            predicate.element = true
            val ownerContext = owner.updates
            val baseFlow = FlowOps.toFlow(
                CallbackFlowProducer(UpdatesSourceBlock(ownerContext, null), EmptyCoroutineContext.instance, -2, DispatchMode.SUSPEND)
            )
            // The upstream callback flow is moved to the background context.
            val dispatchedFlow = SuspendHelpers.flowOnContext(baseFlow, CoroutineContexts.background)
            dispatchedFlow.collect(SuspendingCollectorTask(predicate, 9, owner))
        } else {
            // Collects for as long as the caller stays active
            Pager.events.flow.collect(FlowRequest(7, owner))
        }
    }
}
