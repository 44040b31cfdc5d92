package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** A paged list: the items so far, the next page to load, and the load state. */
data class ListUiState(
    val items: List<Star> = emptyList(),
    val isLoading: Boolean = false,
    val hasMoreItems: Boolean = true,
    val currentPage: Int = 1,
    val errorMessage: String? = null,
)

/** The star list (route star) or, with [following], the followed stars (route star_following), 20 a page. */
class ListViewModel(private val following: Boolean = false) : ViewModel() {
    private val api = ServiceLocator.api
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

    /** Starts again from page 1 (when the session starts or ends, the follow flags change). */
    fun refresh() {
        job?.cancel()
        uiState.value = ListUiState()
        loadMore()
    }
}
