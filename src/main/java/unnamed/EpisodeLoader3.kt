/*
 * Runs one of two loads as a coroutine body: a creator's page of works, or an episode's video from
 * a cached result. The chosen constructor records a kind and packs its arguments into an array in
 * the order the target load takes them. invoke starts run, which unpacks that array and calls the
 * matching load. Each load reports only through the MutableState objects and callbacks it was
 * given. Each clears its loading flag in a finally block, so the flag drops on success, failure,
 * early return or cancellation.
 */
package unnamed

import androidx.compose.runtime.MutableState
import java.util.concurrent.atomic.AtomicInteger
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/** What loadVideo hands a ready result to: the episode id, the request counter and the response. */
typealias EpisodeSuccessHandler = (Int, Int, Any?) -> Unit

/**
 * Three loads, each launched as a coroutine block (CoroutineScope.launch): the constructor picks which one runs and
 * holds its arguments in the order the load takes them.
 */
class EpisodeLoader3 private constructor(private val kind: Int, private val args: Array<Any?>) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /** The creator page (loadCreatorEpisodes): page 0 loads the creator and the first page of works. */
    constructor(
        creationId: Int, creatorId: Int, emptyMessage: String, viewingCounter: AtomicInteger, pageCountCounter: AtomicInteger,
        episodeState: MutableState<Episode?>, errorState: MutableState<String?>, episodeListState: MutableState<List<CollectionItem>>,
        isViewingState: MutableState<Boolean>,
    ) : this(0, arrayOf(creationId, creatorId, emptyMessage, viewingCounter, pageCountCounter, episodeState, errorState, episodeListState, isViewingState))

    /** SwitchableFunction kind 2 (loadVideo); the trailing continuation is the coroutine's, given at launch. */
    constructor(
        state: VideoParams, episodeId: Int, continuation: ContentCacheStore, viewingCounter: Int, viewModel: EpisodeSuccessHandler,
        episodeStreamLoader: (Int, Int) -> Unit, videoUrlState: MutableState<Any?>, errorMessage: MutableState<String?>,
        isResolvingStreamState: MutableState<Boolean>, isLoadingState: MutableState<Boolean>, completion: Continuation<*>?,
    ) : this(2, arrayOf(episodeId, viewingCounter, state, continuation, viewModel, episodeStreamLoader, videoUrlState, errorMessage, isResolvingStreamState, isLoadingState))

    /**
     * Starts run on the given continuation without dispatching it first. Per the standard library,
     * the result is COROUTINE_SUSPENDED when run suspends, otherwise run's own result.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { run() }.startCoroutineUninterceptedOrReturn(continuation)

    /**
     * Any kind other than 0 goes to loadVideo. The casts rely on the array positions set by the
     * constructors, so reordering either side gives a ClassCastException at run time. Where two
     * slots share a type, such as the two Int slots of loadVideo, it silently passes the wrong
     * value instead.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun run() {
        val a = args
        when (kind) {
            0 -> loadCreatorEpisodes(a[0] as Int, a[1] as Int, a[2] as String, a[3] as AtomicInteger, a[4] as AtomicInteger,
                a[5] as MutableState<Episode?>, a[6] as MutableState<String?>, a[7] as MutableState<List<CollectionItem>>, a[8] as MutableState<Boolean>)
            else -> loadVideo(a[0] as Int, a[1] as Int, a[2] as VideoParams, a[3] as ContentCacheStore, a[4] as EpisodeSuccessHandler,
                a[5] as (Int, Int) -> Unit, a[6] as MutableState<Any?>, a[7] as MutableState<String?>, a[8] as MutableState<Boolean>, a[9] as MutableState<Boolean>)
        }
    }

    private suspend fun loadCreatorEpisodes(
        creationId: Int,
        creatorId: Int,
        emptyMessage: String,
        viewingCounter: AtomicInteger,
        pageCountCounter: AtomicInteger,
        episodeState: MutableState<Episode?>,
        errorState: MutableState<String?>,
        episodeListState: MutableState<List<CollectionItem>>,
        isViewingState: MutableState<Boolean>,
    ) {
        try {
            val apiService = ServiceLocator.getApiService()
            // Page 0 is the first load: creator details are fetched too and page 1 is requested
            val requestedPage = if (creationId == 0) 1 else creationId
            // The creator is fetched only on the first load, and its data goes into episodeState
            // only when its code is 0. On later pages creation stays null, so the creator check
            // below is skipped.
            val creation = if (creationId == 0) {
                apiService.getCreator(creatorId).also { result ->
                    if (result.code == 0) episodeState.value = result.data
                }
            } else {
                null
            }

            // Requests 20 items per page. For creationId 0 the page is 1, and for creationId 3 it
            // is 3.
            val episodesResult = apiService.getCreatorWorks(creatorId, requestedPage, 20)
            val page = episodesResult.data
            // Fails when the works call has a non-zero code or no data, or when a first load got
            // no creator data. The text shown is the works call's message, or emptyMessage when
            // that is null, even when only the creator part failed.
            if (episodesResult.code != 0 || page == null || (creationId == 0 && creation?.data == null)) {
                errorState.value = episodesResult.message ?: emptyMessage
                return
            }

            episodeListState.value = if (creationId == 1) page.items else episodeListState.value + page.items
            // The current and last page numbers from the response go into the shared counters, and
            // only after a successful load.
            viewingCounter.set(page.currentPage)
            pageCountCounter.set(page.lastPage)
        } catch (error: Exception) {
            // Cancellation is rethrown so the coroutine ends as cancelled for its scope. Any other
            // exception becomes the error text, falling back to emptyMessage.
            if (error is CancellationException) throw error
            errorState.value = error.message ?: emptyMessage
        } finally {
            // Runs on every exit, including the early return above and cancellation.
            isViewingState.value = false
        }
    }
    private suspend fun loadEpisode(
        episodeId: Int,
        viewingCounter: Int,
        episode: PageItem,
        playbackInfo: String?,
        jobState: MutableState<String?>,
        pageCountCounter: AtomicInteger,
        viewingCountCounter: AtomicInteger,
        episodeListState: MutableState<List<ChapterInfo>>,
        errorMessage: MutableState<String?>,
        isLoadingState: MutableState<Boolean>,
    ) {
        try {
            val authHeader = playbackInfo?.takeUnless { it.isBlank() }?.let { "Bearer $it" }
            val infoResult = ServiceLocator.getApiService()
                .getComments("episode", episode.id, episodeId, 20, "hot", authHeader, null)

            // Results of a request that is no longer the current one are dropped
            if (viewingCounter != pageCountCounter.get() || jobState.value != playbackInfo) return

            val info = infoResult.data.takeIf { infoResult.code == 0 } ?: throw ApiException(ErrorBodies.fromEnvelope(infoResult.message, infoResult.code, ""))
            episodeListState.value = episodeListState.value + info.items
            viewingCountCounter.set(episodeId)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            if (viewingCounter == pageCountCounter.get()) {
                errorMessage.value = localizedMessage(toErrorBody(error))
            }
        } finally {
            if (viewingCounter == pageCountCounter.get()) isLoadingState.value = false
        }
    }
    private suspend fun loadVideo(
        episodeId: Int,
        viewingCounter: Int,
        state: VideoParams,
        continuation: ContentCacheStore,
        viewModel: EpisodeSuccessHandler,
        episodeStreamLoader: (Int, Int) -> Unit,
        videoUrlState: MutableState<Any?>,
        errorMessage: MutableState<String?>,
        isResolvingStreamState: MutableState<Boolean>,
        isLoadingState: MutableState<Boolean>,
    ) {
        try {
            // The video params id, the episode id and the cache store select the cached result.
            // The episode is then looked up among the returned items by its id.
            val response = MiscUtils.fetchCachedResult(state.id, episodeId, continuation, null)
            val first = response?.items?.find { it.id == episodeId }
            // A null response stores the pair of episode id and request counter in videoUrlState,
            // for example Pair(7, 3) for episode 7 under counter 3. It then shows the
            // unavailable-video message.
            if (response == null) {
                videoUrlState.value = Pair(episodeId, viewingCounter)
                errorMessage.value = messageForErrorType(ErrorType.VIDEO_UNAVAILABLE)
                return
            }
            // An episode missing from the items, or one whose url is null, sets
            // isResolvingStreamState and stops without an error message.
            if (first == null || first.url.equals(null)) {
                isResolvingStreamState.value = true
                return
            }
            // Only unlocked == true hands the whole response to the success handler. Both false
            // and null go to episodeStreamLoader with the episode id and counter.
            if (first.unlocked == true) {
                viewModel.invoke(episodeId, viewingCounter, response)
            } else {
                episodeStreamLoader.invoke(episodeId, viewingCounter)
            }
        } catch (error: Exception) {
            // Other failures store the same episode/counter pair as the null-response case and
            // show the localized error body text.
            if (error is CancellationException) throw error
            videoUrlState.value = Pair(episodeId, viewingCounter)
            errorMessage.value = localizedMessage(toErrorBody(error))
        } finally {
            // Cleared on every exit path, including the two early returns and cancellation.
            isLoadingState.value = false
        }
    }
}
