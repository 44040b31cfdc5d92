package unnamed

import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

class DramaFetchAction(
    private val session: DramaSession,
    private val pageStore: PageStore?,
    private val dataSource: DataSource,
    private val requestId: Int
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val stateFlow = session.stateFlow
        val currentPageIndex = session.pageIndex
        val api = session.service

        withContext(Dispatchers.IO) {
            dataSource.initialize()
        }
        // Stops a cancelled request before it reads the drama id or touches state.
        currentCoroutineContext().ensureActive()

        val dramaId = api.currentDramaId.first()
        // Without a stored timestamp for this drama there is nothing to validate results against,
        // so nothing is loaded.
        val cachedTimestamp = CacheHolder.timestamps.lookupId(dramaId) ?: return
        // For drama "abc" on page 2 the key is "drama_abc_2"; a null id gives "drama__2".
        val cacheKey = "drama_${dramaId ?: ""}_${currentPageIndex}"

        // An unreadable cache entry is treated as absent; cancellation is rethrown so it is not
        // swallowed.
        val cached: CachedDrama? = try {
            api.getFreshContent(cacheKey)?.let { decodeCachedDrama(it) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }

        if (!isCacheValid(dramaId, cachedTimestamp)) return

        // Show the cached copy right away unless cached data is already on screen
        stateFlow.update { state ->
            val usable = if (cached != null && !state.isShowingCache) cached else null
            // Chapters get a new list of copied entries rather than the list held by the cache or
            // previous state.
            val drama = (usable?.drama ?: state.drama)?.let { detail ->
                detail.copy(chapters = detail.chapters?.map { it.copy() })
            }
            state.copy(
                drama = drama,
                dramaMeta = null,
                cachedEpisodes = usable?.episodes ?: emptyList(),
                dramaId = dramaId
            )
        }

        try {
            if (cached == null) {
                stateFlow.value = stateFlow.value.copy(isLoading = true, error = null)
            }
            // Watch history loads alongside the drama fetch; it is later awaited in
            // applyWatchProgress or handed to loadEpisodes.
            val history = scope.async { session.loadWatchHistory(dramaId) }

            val response = session.client.fetchDrama(currentPageIndex, dramaId != null)
            // Drops the response if another request or drama took over during the fetch.
            if (!isCacheValid(dramaId, cachedTimestamp)) return

            // A missing drama clears the screen and its cache entry, so the stale copy is not
            // shown next time.
            if (response.code == 404) {
                history.cancel()
                stateFlow.value = DramaState(isLoading = false, isShowingCache = false)
                withContext(Dispatchers.IO) {
                    api.removeContent(cacheKey)
                }
                return
            }

            // Only code 0 counts as success; data under any other code is ignored.
            val payload = if (response.code == 0) response.data else null
            if (payload == null) {
                history.cancel()
                session.pendingRequest.value = null
                stateFlow.value = stateFlow.value.copy(
                    isLoading = false,
                    error = ErrorMapper.getErrorMessage(response.code, response.message)
                )
                return
            }

            val mappedEpisodes = payload.episodes?.let { prepareEpisodes(it) }
            val banner = payload.banner
            if (mappedEpisodes != null) {
                pageStore?.reset()
            }

            // isLoading stays true while episodes still load separately; a pinned banner is kept.
            stateFlow.update { state ->
                state.copy(
                    drama = payload.drama,
                    dramaMeta = payload.dramaMeta,
                    episodes = mappedEpisodes ?: emptyList(),
                    episodesLoadedAt = if (mappedEpisodes != null) cachedTimestamp else null,
                    cachedEpisodes = if (mappedEpisodes == null) state.cachedEpisodes else emptyList(),
                    notice = null,
                    banner = if (state.isBannerPinned) state.banner else banner,
                    bannerKey = if (state.isBannerPinned) state.bannerKey else null,
                    isLoading = mappedEpisodes == null,
                    error = null,
                    isShowingCache = false,
                    isRetrying = false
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
            // Runs in viewModelScope, so it is not cancelled together with scope.
            session.viewModelScope.launch {
                session.refreshStatus()
            }
            if (mappedEpisodes != null) {
                applyWatchProgress(history, dramaId, cachedTimestamp, mappedEpisodes)
                saveToCache(cacheKey, payload.drama, mappedEpisodes)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (!isCacheValid(dramaId, cachedTimestamp)) return
            session.pendingRequest.value = null

            val info = ErrorMapper.classify(e)
            // A 404 may arrive as an HTTP status or as an error code string.
            if (info.httpStatus == 404 || info.code == "404") {
                stateFlow.value = DramaState(isLoading = false, isShowingCache = false)
                withContext(Dispatchers.IO) {
                    api.removeContent(cacheKey)
                }
                return
            }

            val kind = info.kind
            // Region errors never fall back to the cached copy.
            if (kind == ErrorType.REGION_UNAVAILABLE) {
                stateFlow.value = stateFlow.value.copy(
                    isLoading = false,
                    error = ErrorMapper.fromException(e),
                    isShowingCache = false
                )
                return
            }

            // On a network failure the cached copy stays on screen if the drama is still the current one
            val fallback = if (cached != null &&
                (kind == ErrorType.NETWORK || kind == ErrorType.TIMEOUT) &&
                !stateFlow.value.isShowingCache &&
                dramaId == api.currentDramaId.first()
            ) cached else null
            val fallbackDrama = fallback?.drama?.let { detail ->
                detail.copy(chapters = detail.chapters?.map { it.copy() })
            }

            // The fallback shows the cached drama marked as cache, with episodes and banner
            // cleared.
            stateFlow.value = if (fallbackDrama != null) {
                stateFlow.value.copy(
                    drama = fallbackDrama,
                    episodes = emptyList(),
                    banner = null,
                    isLoading = false,
                    error = null,
                    isShowingCache = true,
                    isRetrying = false
                )
            } else {
                stateFlow.value.copy(isLoading = false, error = ErrorMapper.fromException(e))
            }
        }
    }

    // True while the request, the drama and its stored timestamp are still the current ones
    private suspend fun isCacheValid(dramaId: String?, timestamp: Long): Boolean {
        val currentDramaId = session.service.currentDramaId.first()
        currentCoroutineContext().ensureActive()
        // A result counts only while its request id is still the active one and the drama id is
        // still current.
        if (requestId != session.activeRequestId || dramaId != currentDramaId) return false
        val stored = CacheHolder.timestamps.cachedLookupId(dramaId)
        // The stored timestamp must also equal the one captured at start, so a missing or replaced
        // entry makes the result stale.
        return stored != null && timestamp == stored
    }

    private suspend fun applyWatchProgress(
        history: Deferred<HistoryEntry?>,
        dramaId: String?,
        timestamp: Long,
        episodes: List<PageItem>
    ) {
        val entry = history.await()
        if (!isCacheValid(dramaId, timestamp)) return

        val lastWatched = entry?.lastWatched
        // Priority: the last watched episode if it is in the list, else the first unlocked one.
        var target = episodes.firstOrNull { !it.isLocked }
        if (lastWatched != null) {
            target = episodes.firstOrNull { it.id == lastWatched.episodeId }
        }
        // A missing or unpublished pick falls back to the first available published episode,
        // unlocked before locked.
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
        val durationSeconds = record?.durationSeconds ?: target?.durationSeconds
        // 90 seconds gives 90000 ms; no known duration gives 0.
        val durationMs = if (durationSeconds != null) durationSeconds * 1000L else 0L
        // Resumes only a partial watch; a zero, unknown or completed position starts from 0.
        val positionMs = if (record != null &&
            record.positionSeconds > 0L &&
            record.durationSeconds > 0L &&
            !isWatchComplete(record.positionSeconds, record.durationSeconds)
        ) record.positionSeconds * 1000L else 0L
        // Progress is null with no history entry or with no known duration.
        val progress = if (entry != null && durationMs > 0L) Pair(positionMs, durationMs) else null

        session.stateFlow.update { state ->
            state.copy(
                selectedEpisodeId = target?.id,
                resumePositionMs = positionMs,
                resumeProgress = progress
            )
        }
    }

    private suspend fun saveToCache(cacheKey: String, drama: DramaDetail, episodes: List<PageItem>) {
        val summaries = episodes.map { EpisodeSummary(it.title, it.cover, it.isLocked) }
        // Per-viewer watch fields are cleared so the cached copy holds no progress.
        val snapshot = drama.copy(lastEpisodeId = null, watchedCount = 0, lastWatchedAt = null)
        session.service.saveContent(
            cacheKey,
            Json.encodeToString(CachedDrama.serializer(), CachedDrama(snapshot, summaries))
        )
    }

    companion object {
        /**
         * A null flag fails the check; it must be exactly true.
         */
        private fun isPublishedEpisode(ep: PageItem): Boolean = ep.status == "PUBLISHED" && ep.flag == true
    }
}
