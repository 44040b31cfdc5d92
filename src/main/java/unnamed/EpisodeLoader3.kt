package unnamed

import kotlin.Pair
import kotlin.Unit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow

class EpisodeLoader3 {
    private suspend fun loadCreatorEpisodes(
        creationId: Int,
        creatorId: Int,
        emptyMessage: String,
        viewingCounter: Counter,
        pageCountCounter: Counter,
        episodeState: MutableStateFlow<Episode?>,
        errorState: MutableStateFlow<String?>,
        episodeListState: MutableStateFlow<List<Episode>>,
        isViewingState: MutableStateFlow<Boolean>,
    ) {
        try {
            val apiService = ServiceLocator.getApiService()
            // Page 0 is the first load: creator details are fetched too and page 1 is requested
            val requestedPage = if (creationId == 0) 1 else creationId
            val creation = if (creationId == 0) {
                apiService.getCreator(creatorId).also { result ->
                    if (result.code == 0) episodeState.value = result.data
                }
            } else {
                null
            }

            val episodesResult = apiService.getCreatorWorks(creatorId, requestedPage, 20)
            val page = episodesResult.data
            // On the first load a missing creator counts as a failure even when the episode page
            // arrived, and nothing is written to the list or counters.
            if (episodesResult.code != 0 || page == null || (creationId == 0 && creation?.data == null)) {
                errorState.value = episodesResult.message ?: emptyMessage
                return
            }

            // Only creationId 1 replaces the list; every other value appends this page's items.
            episodeListState.value = if (creationId == 1) page.items else episodeListState.value + page.items
            viewingCounter.set(page.currentPage)
            pageCountCounter.set(page.lastPage)
        } catch (error: Exception) {
            // Cancellation is rethrown so the coroutine stops instead of showing it as an error.
            if (error is CancellationException) throw error
            errorState.value = error.message ?: emptyMessage
        } finally {
            // Runs on success, error, early return and cancellation alike, so the flag is always
            // cleared.
            isViewingState.value = false
        }
    }
    private suspend fun loadEpisode(
        episodeId: Int,
        viewingCounter: Int,
        episode: Episode,
        playbackInfo: String?,
        jobState: MutableStateFlow<String?>,
        pageCountCounter: Counter,
        viewingCountCounter: Counter,
        episodeListState: MutableStateFlow<List<Episode>>,
        errorMessage: MutableStateFlow<String?>,
        isLoadingState: MutableStateFlow<Boolean>,
    ) {
        try {
            // Null or blank playbackInfo sends no auth header; "abc" becomes "Bearer abc".
            val authHeader = playbackInfo?.takeUnless { it.isBlank() }?.let { "Bearer $it" }
            val infoResult = ServiceLocator.getApiService()
                .getPlaybackInfo("episode", episode.id, episodeId, 0, authHeader, null)

            // Results of a request that is no longer the current one are dropped
            if (viewingCounter != pageCountCounter.get() || jobState.value != playbackInfo) return

            val info = Preconditions.requireData(infoResult)
            episodeListState.value = episodeListState.value + info.items
            viewingCountCounter.set(episodeId)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            // A stale request reports no error.
            if (viewingCounter == pageCountCounter.get()) {
                errorMessage.value = ErrorMapper.getLocalizedMessage(ErrorMapper.toErrorInfo(error))
            }
        } finally {
            // Only the current request clears the flag, so a newer load keeps it set.
            if (viewingCounter == pageCountCounter.get()) isLoadingState.value = false
        }
    }
    private suspend fun loadVideo(
        episodeId: Int,
        viewingCounter: Int,
        state: VideoParams,
        continuation: ContinuationOwner,
        viewModel: EpisodeSuccessHandler,
        episodeStreamLoader: (Int, Int) -> Unit,
        videoUrlState: MutableStateFlow<Pair?>,
        errorMessage: MutableStateFlow<String?>,
        isResolvingStreamState: MutableStateFlow<Boolean>,
        isLoadingState: MutableStateFlow<Boolean>,
    ) {
        try {
            val response = VideoRepository.fetchCachedResult(state.id, episodeId, continuation, null)
            val first = response?.items?.find { it.id == episodeId }
            if (response == null) {
                videoUrlState.value = Pair(episodeId, viewingCounter)
                errorMessage.value = ErrorMapper.getErrorMessage(ErrorType.VIDEO_UNAVAILABLE)
                return
            }
            // No matching item or no source leaves resolution pending; neither handler runs.
            if (first == null || first.source.isSameAs(null)) {
                isResolvingStreamState.value = true
                return
            }
            // isReady must be exactly true; false or null goes to episodeStreamLoader.
            if (first.isReady == true) {
                viewModel.invoke(episodeId, viewingCounter, response)
            } else {
                episodeStreamLoader.invoke(episodeId, viewingCounter)
            }
        } catch (error: Exception) {
            if (error is CancellationException) throw error
            videoUrlState.value = Pair(episodeId, viewingCounter)
            errorMessage.value = ErrorMapper.getLocalizedMessage(ErrorMapper.toErrorInfo(error))
        } finally {
            isLoadingState.value = false
        }
    }
}
