/*
 * Loads one drama's detail into the session state for a single request, first waiting for an
 * earlier job, then showing a cached copy, then calling the API. After each suspension,
 * isCacheValid checks that the request token, the current dramaId and the stored generation still
 * match, so results from a superseded request are dropped. A watch-history fetch runs alongside
 * the API call and feeds applyWatchProgress. When the response carries episodes, the resume target
 * is set and the result is written back to the cache; otherwise episodes and banner are loaded by
 * separate coroutines.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * requestId is compared with session.loadRequestToken to tell whether this action is still the
 * latest load.
 */
class DramaFetchAction(
    private val session: PricingViewModel,
    private val pageStore: TokenFetcher?,
    private val dataSource: Job?,
    private val requestId: Int
) {

    /**
     * Child work (history, episodes, banner) runs in the given scope, while refreshStatus uses the
     * view model's own scope.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val stateFlow = session._state
        val currentPageIndex = session.dramaId
        val api = session.contentCacheStore

        // A null dataSource skips the wait; otherwise the earlier job finishes before any state is
        // read.
        withContext(Dispatchers.IO) {
            dataSource?.join()
        }
        // If cancelled during the join, stop here before touching state.
        currentCoroutineContext().ensureActive()

        val dramaId = api.userId.first()
        // With no generation for this dramaId, the action ends without changing state.
        val cachedTimestamp = HlsPlaybackManager.Companion.awaitGeneration(dramaId) ?: return
        // For example, dramaId "u1" on page 5 gives "drama_u1_5"; a null dramaId gives "drama__5".
        val cacheKey = "drama_${dramaId ?: ""}_${currentPageIndex}"

        // Any cache read or decode failure other than cancellation counts as a cache miss.
        val cached: CachedDrama? = try {
            api.getCachedSeries(cacheKey)?.let { decodeCachedDrama(it) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }

        if (!isCacheValid(dramaId, cachedTimestamp)) return

        // Show the cached copy right away unless cached data is already on screen
        stateFlow.update { state ->
            val usable = if (cached != null && !state.offline) cached else null
            // Without a usable cache entry, the drama already in state is kept; either way the
            // detail and each cast entry are copied.
            val drama = (usable?.drama ?: state.drama)?.let { detail ->
                detail.copy(cast = detail.cast?.map { it.copy() })
            }
            state.copy(
                drama = drama,
                creator = null,
                episodePreviews = usable?.episodes ?: emptyList(),
                episodePreviewUserId = dramaId
            )
        }

        try {
            if (cached == null) {
                // The loading flag is raised only when there was nothing cached to show.
                stateFlow.value = stateFlow.value.copy(loading = true, error = null)
            }
            // Runs concurrently with getDrama; the early-exit paths below cancel it, and
            // applyWatchProgress or loadEpisodes await it.
            val history = scope.async { session.fetchDiscount(dramaId) }

            val response = session.apiService.getDrama(currentPageIndex, dramaId != null)
            if (!isCacheValid(dramaId, cachedTimestamp)) return

            // A 404 also removes the cached entry, so the missing drama isn't shown from cache
            // later.
            if (response.code == 404) {
                history.cancel()
                stateFlow.value = notFoundState(isLoading = false, isShowingCache = false)
                withContext(Dispatchers.IO) {
                    api.clearContentCache(cacheKey)
                }
                return
            }

            // Only code 0 counts as success; any other code, or a null data field, ends in the
            // error state.
            val payload = if (response.code == 0) response.data else null
            if (payload == null) {
                history.cancel()
                session._pendingDiscountQuote.value = null
                stateFlow.value = stateFlow.value.copy(
                    loading = false,
                    error = messageFor(response.code, response.message)
                )
                return
            }

            val mappedEpisodes = payload.episodes?.let { prepareEpisodes(it) }
            val banner = payload.pricingConfig
            if (mappedEpisodes != null) {
                // Episodes came with the response, so the separate page loader is no longer
                // needed.
                pageStore?.cancel()
            }

            // While pricing is loading, its config and error are left alone so that load's result
            // isn't overwritten; loading stays true until episodes arrive, and previews stay on
            // screen until then.
            stateFlow.update { state ->
                state.copy(
                    drama = payload.info,
                    creator = payload.creator,
                    episodes = mappedEpisodes ?: emptyList(),
                    episodesAccountGeneration = if (mappedEpisodes != null) cachedTimestamp else null,
                    episodePreviews = if (mappedEpisodes == null) state.episodePreviews else emptyList(),
                    episodesError = null,
                    pricingConfig = if (state.pricingLoading) state.pricingConfig else banner,
                    pricingError = if (state.pricingLoading) state.pricingError else null,
                    loading = mappedEpisodes == null,
                    error = null,
                    offline = false,
                    showUnlockDialog = false
                )
            }

            // Episodes and banner missing from the response are loaded separately
            if (mappedEpisodes == null) {
                scope.launch {
                    session.loadEpisodes(
                        pageStore, dramaId, cachedTimestamp, cached, payload, requestId, cacheKey, history
                    )
                }
            }
            if (banner == null) {
                scope.launch {
                    session.loadBanner(dramaId, requestId, cachedTimestamp)
                }
            }
            // refreshStatus is launched in viewModelScope rather than in the passed scope.
            session.viewModelScope.launch {
                session.refreshStatus()
            }
            if (mappedEpisodes != null) {
                // Progress is applied before the snapshot is saved; both run only when episodes
                // came with the response.
                applyWatchProgress(history, dramaId, cachedTimestamp, mappedEpisodes)
                saveToCache(cacheKey, payload.info, mappedEpisodes)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Failures of a superseded request are ignored.
            if (!isCacheValid(dramaId, cachedTimestamp)) return
            session._pendingDiscountQuote.value = null

            val info = toErrorBody(e)
            // A 404 is recognised from either the HTTP status or the error code string.
            if (info.httpStatus == 404 || info.code == "404") {
                stateFlow.value = notFoundState(isLoading = false, isShowingCache = false)
                withContext(Dispatchers.IO) {
                    api.clearContentCache(cacheKey)
                }
                return
            }

            val kind = info.type
            // Region errors show the message and clear offline without falling back to the cache.
            if (kind == ErrorType.REGION_UNAVAILABLE) {
                stateFlow.value = stateFlow.value.copy(
                    loading = false,
                    error = errorMessage(e),
                    offline = false
                )
                return
            }

            // On a network failure the cached copy stays on screen if the drama is still the current one
            val fallback = if (cached != null &&
                (kind == ErrorType.NETWORK || kind == ErrorType.TIMEOUT) &&
                !stateFlow.value.offline &&
                dramaId == api.userId.first()
            ) cached else null
            val fallbackDrama = fallback?.drama?.let { detail ->
                detail.copy(cast = detail.cast?.map { it.copy() })
            }

            // The offline fallback shows only the cached detail, clearing episodes and pricing;
            // otherwise the current state keeps its fields and gains the error message.
            stateFlow.value = if (fallbackDrama != null) {
                stateFlow.value.copy(
                    drama = fallbackDrama,
                    episodes = emptyList(),
                    pricingConfig = null,
                    loading = false,
                    error = null,
                    offline = true,
                    showUnlockDialog = false
                )
            } else {
                stateFlow.value.copy(loading = false, error = errorMessage(e))
            }
        }
    }

    // True while the request, the drama and its stored timestamp are still the current ones
    internal suspend fun isCacheValid(dramaId: String?, timestamp: Long): Boolean {
        // The dramaId is read before ensureActive, so a cancelled caller gets an exception rather
        // than a result. For example, timestamp 7 with stored generation 7 passes; a stored null
        // or 8 fails.
        val currentDramaId = session.contentCacheStore.userId.first()
        currentCoroutineContext().ensureActive()
        if (requestId != session.loadRequestToken || dramaId != currentDramaId) return false
        val stored = HlsPlaybackManager.Companion.generationOf(dramaId)
        return stored != null && timestamp == stored
    }

    /**
     * The resume target is the last-watched episode if it is found and published. Otherwise it is
     * the first unlocked, available, published episode, then the first locked one matching the
     * same checks. When history names an episode, the first-unlocked default is discarded, even if
     * that episode is missing from the list.
     */
    internal suspend fun applyWatchProgress(
        history: Deferred<EpisodeResponse?>,
        dramaId: String?,
        timestamp: Long,
        episodes: List<PageItem>
    ) {
        val entry = history.await()
        if (!isCacheValid(dramaId, timestamp)) return

        val lastWatched = entry?.progress
        var target = episodes.firstOrNull { !it.isLocked }
        if (lastWatched != null) {
            target = episodes.firstOrNull { it.id == lastWatched.episodeId }
        }
        if (target == null || !isPublishedEpisode(target)) {
            target = episodes.firstOrNull { !it.isLocked && it.isAvailable && isPublishedEpisode(it) }
                ?: episodes.firstOrNull { it.isLocked && it.isAvailable && isPublishedEpisode(it) }
        }

        // The saved progress only applies when it points at the chosen episode
        val record = if (lastWatched != null && target != null && lastWatched.episodeId == target.id) {
            lastWatched
        } else {
            null
        }
        // Durations are in seconds: a 120-second record gives 120000 ms; with no duration at all,
        // durationMs is 0.
        val durationSeconds = record?.duration ?: target?.durationSec
        val durationMs = if (durationSeconds != null) durationSeconds * 1000L else 0L
        // A resume position is kept only for a positive, unfinished record; a finished or empty
        // one restarts at 0.
        val positionMs = if (record != null &&
            record.position > 0L &&
            record.duration > 0L &&
            !isWatchComplete(record.position, record.duration)
        ) record.position * 1000L else 0L
        // resumeProgress stays null when there is no history entry or the duration is zero.
        val progress = if (entry != null && durationMs > 0L) Pair(positionMs, durationMs) else null

        session._state.update { state ->
            state.copy(
                resumeEpisodeId = target?.id,
                resumePositionMs = positionMs,
                resumeProgress = progress
            )
        }
    }

    /**
     * Only title, cover and lock flag are kept per episode; isFollowed, episodeCount and
     * pricingConfig are reset in the stored snapshot.
     */
    internal suspend fun saveToCache(cacheKey: String, drama: CollectionItem, episodes: List<PageItem>) {
        val summaries = episodes.map { EpisodeSummary(it.title, it.coverUrl, it.isLocked) }
        val snapshot = drama.copy(isFollowed = null, episodeCount = 0, pricingConfig = null)
        session.contentCacheStore.storeSeriesMeta(
            cacheKey,
            Json.encodeToString(CachedDrama.serializer(), CachedDrama(snapshot, summaries))
        )
    }

    companion object {
        /**
         * Both the status string and the flag must hold; a null isPublished counts as unpublished.
         */
        private fun isPublishedEpisode(ep: PageItem): Boolean = ep.status == "PUBLISHED" && ep.isPublished == true
    }
}
