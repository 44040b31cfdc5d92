/*
 * Loads the first page of episodes for the selected season into shared Compose state. invoke bumps
 * loadCounter to tag the request, resets the loading, error, episode and page state, and then
 * fetches through the API service. Once the call returns, the result is applied only if no newer
 * load started, the same season is still selected and the store's progress owner still equals
 * requestKey. On success it updates the episode list, page counts and cache options and saves them
 * through InteractionCache. On failure it sets an error message.
 */
package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class EpisodeLoadContinuation(
    val season: PageItem?,
    val requestKey: String,
    val pinnedEpisodes: Map<Int, ChapterInfo>,
    val store: ContentCacheStore,
    val cacheKey: String,
    val enabled: MutableState<Boolean>,
    val loadCounter: MutableIntState,
    val requestedSeason: MutableIntState,
    val isLoading: MutableState<Boolean>,
    val error: MutableState<String?>,
    val episodes: MutableState<List<ChapterInfo>>,
    val loadedPage: MutableIntState,
    val selectedSeason: MutableState<Int?>,
    val pageTotal: MutableIntState,
    val pageCount: MutableIntState,
    val cacheOptions: MutableState<CacheOptions?>
) {
    suspend fun invoke(scope: CoroutineScope) {
        if (!enabled.value) return
        // A null season or null season id returns before any state is touched.
        val seasonNumber = season?.id ?: return

        loadCounter.set(loadCounter.get() + 1)
        // Identifies this load so that responses of older loads are dropped
        val episodeLoadId = loadCounter.get()

        requestedSeason.set(seasonNumber)
        isLoading.value = enabled.value
        error.value = null
        // When a pinned episode exists for this season, it is shown right away, so the list isn't
        // empty while the request runs.
        episodes.value = listOfNotNull(pinnedEpisodes.get(seasonNumber))
        loadedPage.set(0)

        val response =
                runCatching {
                    ServiceLocator.getApiService().fetchList(
                            listKey = "episode",
                            selectedItemId = seasonNumber,
                            page = 1,
                            filter = null
                    )
                }.getOrNull()

        // After the suspension, state is left untouched if a newer load started; if the season
        // selection changed or the store key moved on, only the loading flag is cleared.
        if (loadCounter.get() != episodeLoadId) return
        if (selectedSeason.value != seasonNumber || firstValue(store.progressOwner) != requestKey) {
            isLoading.value = false
            return
        }

        val data = response?.data
        if (response != null && response.code == 0 && data != null) {
            // Only the CacheEntry2 type is checked at runtime because of generic erasure, so any
            // other payload type throws ClassCastException here.
            val episodeData = data as CacheEntry2<ChapterInfo>
            val cachedItem = pinnedEpisodes.get(seasonNumber)
            val existingItems = listOfNotNull(cachedItem)
            // The pinned episode stays first and is filtered out of the fetched page by id, so it
            // doesn't appear twice.
            val loadedItems = episodeData.items.filter {
                cachedItem == null || it.id != cachedItem.id
            }
            episodes.value = existingItems + loadedItems
            requestedSeason.set(seasonNumber)

            val totalPages = episodeData.totalPages
            pageTotal.set(totalPages)

            // Usar última página disponible o total de páginas
            val lastPage = episodeData.lastPage ?: episodeData.totalPages
            // pageCount takes the larger of the reported last page and the list size. For example,
            // lastPage 3 with 25 episodes gives 25, and if both lastPage and totalPages are null
            // the page part counts as 0.
            val nextPage = maxOf(lastPage ?: 0, episodes.value.size)
            pageCount.set(nextPage)

            val nextPageRaw = pageCount.get()

            InteractionCache.savePageCount(cacheKey, seasonNumber, nextPageRaw)
            // Options are updated and saved only when some already exist; a null cacheOptions
            // stays null.
            cacheOptions.value?.let { existing ->
                val updated = existing.copy(
                    nextPage = pageCount.get()
                )
                cacheOptions.value = updated
                InteractionCache.saveOptions(cacheKey, seasonNumber, updated)
            }

            val pageAfterLoad = episodeData.currentPage
            loadedPage.set(pageAfterLoad)

        } else {
            // A nonzero code or null data is described by the response's code and message. A null
            // response gets the generic unknown-error text.
            error.value =
                    if (response != null) messageFor(response.code, response.message)
                    else messageForErrorType(ErrorType.UNKNOWN)
        }

        // Both success and failure reach this line, so the loading flag is cleared whenever this
        // load is still current.
        isLoading.value = false
    }
}
