@file:Suppress("UNCHECKED_CAST")

package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** A paged list: the items so far, the load state, the next page to load, and the page whose load failed. */
data class ListUiState(
    val items: List<Star> = emptyList(),
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val errorMessage: String? = null,
    val currentPage: Int = 1,
    val hasMoreItems: Boolean = true,
    val errorPage: Int = 0,
) {
    companion object {
        /** CoroutineTask2 case 6's copy: [defaults] bits 1, 16 and 32 keep the items, the page and hasMoreItems. */
        @JvmStatic fun copy(state: ListUiState, items: List<*>?, isLoading: Boolean, isRefreshing: Boolean, errorMessage: String?, currentPage: Int, hasMoreItems: Boolean, errorPage: Int, defaults: Int) =
            ListUiState(
                if (defaults and 1 != 0 || items == null) state.items else items as List<Star>, isLoading, isRefreshing, errorMessage,
                if (defaults and 16 != 0) state.currentPage else currentPage, if (defaults and 32 != 0) state.hasMoreItems else hasMoreItems,
                if (defaults and 64 != 0) state.errorPage else errorPage,
            )
    }
}

/** The star list (route star) or, with [following], the followed stars (route star_following), 20 a page. */
class ListViewModel(val following: Boolean = false) : ViewModel() {
    val api = ServiceLocator.api
    val uiState = MutableStateFlow(ListUiState())
    private var job: Job? = null

    init {
        loadMore()
        viewModelScope.launch { ListLoadTask(1, this@ListViewModel).run() }
    }

    fun currentState(): ListUiState = uiState.value

    suspend fun fetchPage(page: Int, pageSize: Int): ApiResponse<List<Star>> =
        if (following) api.getFollowingStars(page, pageSize) else api.searchStars(page, pageSize, null)

    /** Loads the next page unless one is loading, the last one was short, or the last load failed. */
    fun loadMore() {
        val s = uiState.value
        if (s.isLoading || !s.hasMoreItems) return
        uiState.value = s.copy(isLoading = true, errorMessage = null)
        job = viewModelScope.launch { ListLoadTask(0, this@ListViewModel).run() }
    }

    /**
     * Loads page 1 again (when the session starts or ends, the follow flags change) through the first commit's
     * CoroutineTask2 case 6, which keeps the loaded order and page; an empty list starts again from page 1.
     */
    fun refresh() {
        job?.cancel()
        val s = uiState.value
        if (s.items.isEmpty()) {
            uiState.value = ListUiState()
            loadMore()
            return
        }
        uiState.value = s.copy(isLoading = true, isRefreshing = true, errorMessage = null)
        job = viewModelScope.launch(block = CoroutineTask2(this, 1, true, s, null) as suspend CoroutineScope.() -> Unit)
    }
}
