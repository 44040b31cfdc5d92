package unnamed

import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.CoroutineScope

internal suspend fun runResourceFetch(
    gate: SingleFlightGate,
    request: StateHolder,
    force: Boolean,
    client: Listener,
    key: String,
    index: Int,
) {
    // The gate sees only request.state; force, key and index go through the listener.
    gate.runExclusive(request.key, TabRefreshBlock(force, request, client, key, index))
}

/**
 * A home tab's reselection (SearchContentLambda kind 0, a double tap on the tab) as the coroutine it launches: the tab's grid
 * ([holder]) through [gate], its list from [source].
 */
class ResourceFetchCoroutine(private val gate: SingleFlightGate, private val holder: StateHolder, private val fullyShown: Boolean,
                             private val source: Listener, private val key: String, private val pageSize: Int,
                             @Suppress("UNUSED_PARAMETER") completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = runResourceFetch(gate, holder, fullyShown, source, key, pageSize)
}

/** One scroll-to-top or reload of a tab's grid at a time: a second request while one runs is dropped. */
class SingleFlightGate {
    @Volatile private var running = false

    fun isRunning(): Boolean = running

    suspend fun runExclusive(grid: LazyGridState, block: suspend (LazyGridState) -> Unit) {
        if (running) return
        running = true
        try {
            block(grid)
        } finally {
            running = false
        }
    }

    suspend fun execute(grid: LazyGridState, block: suspend (LazyGridState) -> Unit) = runExclusive(grid, block)
}

/** The reselection: a scrolled grid goes back to the top; one already there with its header fully shown ([fullyShown]) reloads the tab [key]. */
class TabRefreshBlock(private val fullyShown: Boolean, private val holder: StateHolder, private val source: Listener, private val key: String,
                      private val pageSize: Int) : suspend (LazyGridState) -> Unit {
    override suspend fun invoke(grid: LazyGridState) {
        if (grid.firstVisibleItemIndex > 0 || grid.firstVisibleItemScrollOffset > 0) grid.animateScrollToItem(0)
        else if (fullyShown && source.stateFlow.value.currentKey() == key) source.retryCurrentTab()
    }
}
