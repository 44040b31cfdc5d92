package unnamed

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.coroutines.flow.first
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

// What the drama page's loads (DramaFetchAction, PageLoadCoroutine, SuspendLoader kind 2) call and no file holds:
// the state copy in the named form the decompiled Kotlin uses, the cached drama, and PricingViewModel's load steps.

/** A copy of the drama-detail state with the named fields replaced (DramaDetailState.copy without the masks). */
fun DramaDetailState.copy(
    drama: CollectionItem? = this.drama, creator: Episode? = this.creator, episodes: List<Any?> = this.episodes,
    episodesAccountGeneration: Long? = this.episodesAccountGeneration, resumeEpisodeId: Int? = this.resumeEpisodeId,
    resumePositionMs: Long = this.resumePositionMs, resumeProgress: Pair<*, *>? = this.resumeProgress, episodePreviews: List<Any?> = this.episodePreviews,
    episodePreviewUserId: String? = this.episodePreviewUserId, episodesError: String? = this.episodesError,
    pricingConfig: PricingConfig? = this.pricingConfig, pricingError: String? = this.pricingError, pricingLoading: Boolean = this.pricingLoading,
    loading: Boolean = this.loading, error: String? = this.error, notFound: Boolean = this.notFound, offline: Boolean = this.offline,
    showUnlockDialog: Boolean = this.showUnlockDialog, coinBalance: Int = this.coinBalance, balanceError: String? = this.balanceError,
    currentUnlockEpisodeId: Int? = this.currentUnlockEpisodeId, unlockError: String? = this.unlockError, isUnlocking: Boolean = this.isUnlocking,
    isFavorited: Boolean = this.isFavorited, favoriteError: String? = this.favoriteError, isFollowed: Boolean? = this.isFollowed,
    followLoading: Boolean = this.followLoading, followError: String? = this.followError,
): DramaDetailState = DramaDetailState(
    drama, creator, episodes, episodesAccountGeneration, resumeEpisodeId, resumePositionMs, resumeProgress, episodePreviews,
    episodePreviewUserId, episodesError, pricingConfig, pricingError, pricingLoading, loading, error, notFound, offline, showUnlockDialog,
    coinBalance, balanceError, currentUnlockEpisodeId, unlockError, isUnlocking, comments, commentsTotal, commentsActualTotal,
    commentsLoading, commentsError, isFavorited, favoriteError, isFollowed, followLoading, followError,
)

/** The state of a drama that is gone (404): nothing shown, notFound set. */
@Suppress("UNUSED_PARAMETER")
fun notFoundState(isLoading: Boolean, isShowingCache: Boolean): DramaDetailState = DramaDetailState(if (isLoading) 8192 else 0)

/** An episode as the drama's cached copy keeps it. */
@Serializable
class EpisodeSummary(@JvmField val title: String? = null, @JvmField val coverUrl: String? = null, @JvmField val isLocked: Boolean = false)

/** The drama's cached copy (content cache "drama_<user>_<id>"): the info without the viewer's fields, and its episodes. */
@Serializable
class CachedDrama(@JvmField val drama: CollectionItem, @JvmField val episodes: List<EpisodeSummary> = emptyList())

fun decodeCachedDrama(text: String): CachedDrama = Json { ignoreUnknownKeys = true }.decodeFromString(CachedDrama.serializer(), text)

/** The episodes in list order: the regular ones by number, then the extras. */
fun prepareEpisodes(episodes: List<PageItem>): List<PageItem> = episodes.sortedWith(compareBy({ it.isExtra }, { it.number }))

/** A watch (positions in seconds) that reached the end. */
fun isWatchComplete(positionSeconds: Long, durationSeconds: Long): Boolean = ProgressUtils.isFinished(positionSeconds * 1000L, durationSeconds * 1000L)

/** GET episodes/drama/{id} as PageLoadCoroutine calls it. */
suspend fun ApiService2.dramaEpisodes(dramaId: Int, hasQuery: Boolean): ApiResponse<List<PageItem>> =
    getDramaEpisodes(dramaId, NoRetryTag, null, hasQuery, null)

/** The episodes of a drama whose detail came without them (DramaFetchAction): PageLoadCoroutine's load. */
suspend fun PricingViewModel.loadEpisodes(store: TokenFetcher?, userKey: String?, generation: Long, cached: CachedDrama?, detail: DramaDetail,
                                          requestId: Int, cacheKey: String, history: Deferred<EpisodeResponse?>) = coroutineScope {
    PageLoadCoroutine(store, userKey, generation, this@loadEpisodes, cached, detail, requestId, cacheKey, history).invoke(this)
}

/** The pricing of a drama whose detail came without it (DramaFetchAction): SuspendLoader kind 2, while the load is current. */
suspend fun PricingViewModel.loadBanner(userKey: String?, requestId: Int, generation: Long) = coroutineScope {
    if (isStale(this@loadBanner, requestId, userKey, generation)) SuspendLoader(this@loadBanner, ++itemLoadToken).invoke(this)
}

/** The drama's follow state on open: the first-commit InviteClaimCoroutine case 0 (marks the drama seen, isFollowed from the answer). */
@Suppress("UNCHECKED_CAST")
suspend fun PricingViewModel.refreshStatus() = coroutineScope { (InviteClaimCoroutine(this@refreshStatus, null) as suspend CoroutineScope.() -> Unit).invoke(this) }

/** True while load [requestId] of [vm] is the current one for [userKey] and [generation] (DramaFetchAction.isCacheValid). */
suspend fun isStale(vm: PricingViewModel, requestId: Int, userKey: String?, generation: Long): Boolean =
    DramaFetchAction(vm, null, null, requestId).isCacheValid(userKey, generation)

/** Keeps [episodes] of [drama] as the drama's cached copy under [cacheKey]. */
suspend fun saveResults(vm: PricingViewModel, cacheKey: String, drama: CollectionItem, episodes: List<PageItem>) =
    DramaFetchAction(vm, null, null, vm.loadRequestToken).saveToCache(cacheKey, drama, episodes)

/** Picks the resume episode of the loaded [episodes] from the watch history (DramaFetchAction.applyWatchProgress). */
suspend fun dispatchResults(history: Deferred<EpisodeResponse?>, vm: PricingViewModel, requestId: Int, userKey: String?, generation: Long,
                            episodes: List<PageItem>) = DramaFetchAction(vm, null, null, requestId).applyWatchProgress(history, userKey, generation, episodes)

// SuspendLoader's other kinds: what they call and no file holds.

suspend fun <T> firstValue(flow: kotlinx.coroutines.flow.Flow<T>): T = flow.first()

/** The decoded cover (kind 0) as Compose draws it. */
fun imageBitmapOf(bitmap: android.graphics.Bitmap): androidx.compose.ui.graphics.ImageBitmap = bitmap.asImageBitmap()

fun setLoading(state: androidx.compose.runtime.MutableState<Any?>, loading: Boolean) {
    state.value = loading
}

fun androidx.compose.runtime.MutableIntState.set(value: Int?) {
    intValue = value ?: 0
}

fun androidx.compose.runtime.MutableIntState.get(): Int = intValue

/** The first [pageSize] replies of comment [parentId] on drama [targetId] (kind 1): GET interactions/comments with parentId. */
suspend fun ApiService2.listByType(targetType: String, targetId: Int, page: Int, pageSize: Int, sort: String?, parentId: Int): ApiResponse<CacheEntry2<ChapterInfo>> =
    getComments(targetType, targetId, page, pageSize, sort, null, parentId)

/** Kind 4: the preloaded source of [track] is still the request's and ready in the cache. */
fun trySwapToPreloaded(player: androidx.media3.exoplayer.ExoPlayer, track: Track, controller: PreloadController, requestId: Int): Boolean =
    controller.isSourceActive(requestId, track) && player.playbackState != androidx.media3.common.Player.STATE_IDLE

/** Kind 4's end: a swap that could not be made loads the request's source the usual way. */
@Suppress("UNUSED_PARAMETER")
fun PreloadController.finish(requestId: Int, track: Track, prepared: Boolean, error: Throwable?) {
    if (!prepared) loadAt(requestId, null)
}

// EpisodeLoadContinuation's: an episode's comments (the first page; the comment just posted, pinned, first).

/** GET interactions/comments of target [listKey] [selectedItemId], page [page], 20 a page, hot first; [filter]: the parent comment. */
suspend fun ApiService2.fetchList(listKey: String, selectedItemId: Int, page: Int, filter: Int?): ApiResponse<CacheEntry2<ChapterInfo>> =
    getComments(listKey, selectedItemId, page, 20, "hot", null, filter)

/** What the comment list keeps of an episode's comments besides the items: the page to load next. */
data class CacheOptions(val nextPage: Int = 1)

/** The comment lists' page counts and options per list key and episode, for the app's run. */
object InteractionCache {
    private val pageCounts = java.util.concurrent.ConcurrentHashMap<String, Int>()
    private val options = java.util.concurrent.ConcurrentHashMap<String, CacheOptions>()

    fun savePageCount(cacheKey: String, id: Int, count: Int) { pageCounts["$cacheKey/$id"] = count }

    fun saveOptions(cacheKey: String, id: Int, value: CacheOptions) { options["$cacheKey/$id"] = value }
}
