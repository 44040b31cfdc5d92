package unnamed

import androidx.compose.runtime.collection.mutableVectorOf

class ActionDispatcher {
    val queue = mutableVectorOf<DispatchItem>()

    /**
     * Items run one after another in queue order, each given a callback that wraps this event.
     */
    suspend operator fun MessageEvent.invoke() {
        queue.forEach { item ->
            item.run(DispatchCallback(5, this))
        }
    }
}
