package unnamed

import androidx.compose.runtime.State
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow

// The app types that StateSyncJob's kinds 1, 3, 4 and 5 name and no file holds (no built class has their members),
// with only the members the job calls. Nothing in the tree creates a StateSyncJob of these kinds or implements them.

/** Kind 1: the input whose check the job stores: the predicate gets [currentInput] and the [argument]'s value. */
interface CacheState {
    fun currentInput(): Any?
    val argument: State<Any?>
}

/** Kind 3 (StateSyncJob.updateText): the cache, loaded once on the first text. */
class CachedResult(@JvmField val value: Any?)

/** Kind 3: the source whose [loader] loads that cache. */
interface CacheSource {
    val loader: suspend () -> Any?

    companion object {
        /** Runs the load and returns what it loaded. */
        suspend fun awaitValue(loader: suspend () -> Any?): Any? = loader()
    }
}

/** Kind 4: a list with an optional header row. */
interface FeedState {
    val header: Any?
    val items: List<*>
    val hasMore: Boolean
    val isLoading: Boolean
    val error: Any?
}

/** Kind 4: whether the list pages at all. */
interface ListScrollState {
    val paging: Paging

    fun interface Paging {
        fun isEnabled(): Boolean
    }
}

/** Kind 4: the list's loader. */
fun interface FeedLoader {
    fun loadMore()
}

/** Kind 5: a paged list: [page] is the last loaded page. */
interface PagedState {
    val items: List<*>
    val page: Int
    val hasMore: Boolean
    val isLoading: Boolean
    val error: Any?
}

/** Kind 5: the list's loader, its state and its running load. */
interface PagedLoader {
    val state: StateFlow<PagedState>
    val job: Job?
    fun load(page: Int, refresh: Boolean)
}

/** Kind 5: whether the screen is busy (no page is asked for then). */
fun interface BusyState {
    fun isBusy(): Boolean
}
