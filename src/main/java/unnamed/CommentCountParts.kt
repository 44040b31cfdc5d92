package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.MutableStateFlow

// What EpisodeLoader2 (an episode's first comment page and its comment count into the interaction cache) names
// and no file holds.

/** The comment page of an episode as EpisodeLoader2 reads it: items, the page count, and the comment total. */
class CommentCountResult(@JvmField val items: List<ChapterInfo>, @JvmField val pageCount: Int, @JvmField val currentPage: Int?)

/**
 * GET interactions/comments for target [status] ("episode") [pageSize] (its id), page [currentPage], sorted hot; the
 * page size is the default (20) when [minMatch] is 0.
 */
suspend fun ApiService2.getEpisode(status: String, pageSize: Int, currentPage: Int, minMatch: Int, token: String?): ApiResponse<CommentCountResult> {
    val response = getComments(status, pageSize, currentPage, if (minMatch > 0) minMatch else 20, "hot", token, null) as ApiResponse<CacheEntry2<ChapterInfo>>
    val page = response.data
    return ApiResponse(response.code, response.message, page?.let { CommentCountResult(it.items, it.totalPages ?: it.lastPage, it.displayTotal ?: it.total) })
}

/** No pages loaded yet. */
val EmptyPages: List<ChapterInfo> = emptyList()

fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/** The interactions of the episode whose comments load (its like/favorite state and comment count). */
class CommentCountPage(@JvmField val options: PageProgress?)

class CommentCountLoader(@JvmField val state: MutableStateFlow<Any?>)

/** Whose episode interactions EpisodeLoader2 updates. */
class CommentCountOwner(@JvmField val itemLoader: CommentCountLoader)
