/*
 * Gets PageItem entries from the store or, when the store yields null, from the drama-episodes
 * API, then prepares them and publishes them to the view model state, the saved results and the
 * deferred sink. After each suspension isStale is checked again with the same page index, query
 * and timestamp, and a false result stops the work without touching state.
 */
package unnamed

import kotlin.Unit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.update

// Loads a page, preferring the local store over the API, and publishes it into the session state.
class PageLoadCoroutine(
    private val store: TokenFetcher?,
    private val query: String?,
    private val timestamp: Long,
    private val config: PricingViewModel,
    private val filter: CachedDrama?,
    private val holder: DramaDetail,
    private val pageIndex: Int,
    private val sortKey: String,
    private val sink: Deferred<EpisodeResponse?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val title: CollectionItem = holder.info
        val _state = config._state

        val items: List<PageItem> = try {
            val result: List<PageItem>? = store?.fetchMatching(query, timestamp)
            // This check comes before any API call, so a store result for a request that no longer
            // applies is dropped without a network round trip.
            if (!isStale(config, pageIndex, query, timestamp)) return

            val fresh = result ?: run {
                val response: ApiResponse<List<PageItem>> =
                    config.apiService.dramaEpisodes(config.dramaId, hasQuery = query != null)
                requireData(response)
            }
            prepareEpisodes(fresh)
        } catch (e: CancellationException) {
            // The cancellation is rethrown so that it is not reported as an episodes error.
            throw e
        } catch (err: Exception) {
            if (!isStale(config, pageIndex, query, timestamp)) return
            _state.update { it.copy(episodesError = errorMessage(err), loading = false) }
            val cached: Collection<EpisodeSummary>? = filter?.episodes
            // Keep showing cached items instead of saving an empty result.
            if (cached != null && cached.isNotEmpty()) return
            // An empty list is saved only when there are no cached episodes to keep showing.
            saveResults(config, sortKey, title, emptyList())
            return
        }

        if (!isStale(config, pageIndex, query, timestamp)) return
        _state.update {
            it.copy(episodes = items, episodesAccountGeneration = timestamp, episodePreviews = emptyList(), loading = false)
        }
        saveResults(config, sortKey, title, items)
        dispatchResults(sink, config, pageIndex, query, timestamp, items)
    }
}
