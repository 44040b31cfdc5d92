package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

// The watch history (route "watch_history"): the view model and models AppUiUtils'
// renderWatchHistoryScreen reads.

/** One watched episode of a drama (an entry of a history row). */
class WatchHistoryEntry(@JvmField val episodeId: Int, @JvmField val episode: Int, @JvmField val position: Int, @JvmField val duration: Int, @JvmField val isExtra: Boolean = false)

/** A history row: a drama with its most recently watched episode, the progress in it, and the drama's other watched episodes. */
class WatchHistoryItem(
    @JvmField val dramaId: Int,
    @JvmField val episodeId: Int,
    @JvmField val title: String,
    @JvmField val subtitle: String?,
    @JvmField val posterPath: String?,
    @JvmField val coverPath: String?,
    @JvmField val position: Int,
    @JvmField val duration: Int,
    @JvmField val watchedAt: String,
    @JvmField val isExtra: Boolean,
    @JvmField val episode: Int,
    @JvmField val episodeCount: Int,
    @JvmField val entries: List<WatchHistoryEntry>,
)

data class WatchHistoryUiState(
    @JvmField val items: List<WatchHistoryItem> = emptyList(),
    @JvmField val isLoading: Boolean = false,
    @JvmField val errorMessage: String? = null,
    @JvmField val endReached: Boolean = false,
)

/** A request of the page that failed, kept so a retry repeats it. */
class FailedRequest(@JvmField val item: WatchHistoryItem, @JvmField val entry: WatchHistoryEntry?)

/** Loads the history (GET video/history) page by page; rows are grouped by drama, newest first. */
class WatchHistoryViewModel(private val store: ContentCacheStore) : ViewModel() {
    private val state = MutableStateFlow(WatchHistoryUiState())
    @JvmField val uiState: StateFlow<WatchHistoryUiState> = state
    private val rows = ArrayList<VideoParams>()
    private var page = 0
    private var job: Job? = null

    /** Reloads from the first page. */
    fun loadHistory() {
        job?.cancel()
        rows.clear()
        page = 0
        state.value = WatchHistoryUiState(isLoading = true)
        job = viewModelScope.launch { loadPage() }
    }

    /** Loads the next page unless one is loading or the last one is in. */
    fun loadMore() {
        val current = state.value
        if (current.isLoading || current.endReached || current.errorMessage != null) return
        state.value = current.copy(isLoading = true)
        job = viewModelScope.launch { loadPage() }
    }

    private suspend fun loadPage() {
        try {
            val response = ServiceLocator.api.getVideoHistory(page + 1, PAGE_SIZE, null)
            val body = response.data
            if (response.code != 0 || body == null) {
                state.value = state.value.copy(isLoading = false, errorMessage = messageFor(response.code, response.message ?: ""))
                return
            }
            page++
            rows.addAll(body.items)
            val end = body.totalPages?.let { page >= it } ?: (body.items.size < PAGE_SIZE)
            state.value = WatchHistoryUiState(group(rows), false, null, end || body.items.isEmpty())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            state.value = state.value.copy(isLoading = false, errorMessage = errorMessage(e))
        }
    }

    private fun group(rows: List<VideoParams>): List<WatchHistoryItem> = rows.groupBy { it.dramaId }.values.map { watched ->
        val last = watched.first()
        val drama = last.drama
        WatchHistoryItem(
            last.dramaId, last.episodeId, last.title ?: drama?.title ?: "", drama?.subtitle, drama?.coverUrl, last.coverUrl,
            last.position.toInt(), last.duration.toInt(), last.watchedAt ?: "", false, last.episodeNumber,
            drama?.episodeCount ?: last.episodeNumber,
            watched.sortedBy { it.episodeNumber }.map { WatchHistoryEntry(it.episodeId, it.episodeNumber, it.position.toInt(), it.duration.toInt()) },
        )
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
