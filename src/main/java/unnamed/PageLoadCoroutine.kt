package unnamed

import kotlin.Unit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

// Loads a page, preferring the local store over the API, and publishes it into the session state.
class PageLoadCoroutine(
    private val store: PageStore?,
    private val query: String?,
    private val timestamp: Long,
    private val config: DramaSession,
    private val filter: CachedDrama?,
    private val holder: DramaDetail,
    private val pageIndex: Int,
    private val sortKey: String,
    private val sink: ApiService2,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val title: HistoryEntry = holder.title
        val _state = config._state

        val items: List<CollectionItem> = try {
            val result: List<CollectionItem>? = store?.fetchMatching(query, timestamp)
            // Proceed only while isStale holds for this page, query and timestamp; rechecked after
            // every suspension so a superseded load publishes nothing.
            if (!isStale(config, pageIndex, query, timestamp)) return

            // The API is called only when the store gives null; an empty list from the store is
            // used as is.
            val fresh = result ?: run {
                val response: ResultWrapper<List<CollectionItem>> =
                    config.api.getDrama(config.dramaId, hasQuery = query != null)
                requireValue(response)
            }
            prepareItems(fresh)
        } catch (e: CancellationException) {
            throw e
        } catch (err: Exception) {
            if (!isStale(config, pageIndex, query, timestamp)) return
            // The error is shown and loading cleared even when cached items stay visible.
            _state.update { it.copy(errorMessage = getErrorMessage(err), isLoading = false) }
            val cached: Collection<CollectionItem>? = filter?.items
            // Keep showing cached items instead of saving an empty result.
            if (cached != null && cached.isNotEmpty()) return
            saveResults(config, sortKey, title, emptyList())
            return
        }

        if (!isStale(config, pageIndex, query, timestamp)) return
        // Stamped with the request timestamp, not the completion time.
        _state.update {
            it.copy(items = items, lastUpdated = timestamp, pendingItems = emptyList(), isLoading = false)
        }
        saveResults(config, sortKey, title, items)
        dispatchResults(sink, config, pageIndex, query, timestamp, items)
    }
}
