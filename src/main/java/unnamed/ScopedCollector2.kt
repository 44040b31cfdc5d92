/*
 * Runs the stored block on a StateProducerScope built from the MutableState and the caller scope's
 * coroutine context.
 */
package unnamed

import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState

class ScopedCollector2(
    private val block: suspend StateProducerScope.() -> Unit,
    private val flow: MutableState<Any?>
) {
    suspend fun run(scope: CoroutineScope) {
        StateProducerScope(flow, scope.coroutineContext).block()
    }
}
