package unnamed

import kotlin.Unit
import kotlinx.coroutines.CoroutineScope

class ScopedCollector2(
    private val block: suspend StateProducerScope.() -> Unit,
    private val flow: ValueHolder
) {
    /**
     * The block runs with the caller scope's coroutine context.
     */
    suspend fun run(scope: CoroutineScope) {
        StateProducerScope(flow, scope.coroutineContext).block()
    }
}
