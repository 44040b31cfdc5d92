/*
 * Holds the search screen's UI state and fills it by querying the API for dramas, stars and
 * creators, limited by a fixed category filter. Each updateQuery call writes the query to state,
 * cancels the previous search job and, for a non-blank query, launches search in viewModelScope,
 * so only the latest query's results reach the state. search pages through drama and star results,
 * fetches one creator page, and publishes all three lists together. Any non-zero response code or
 * exception stops it and records an error instead. Every state change goes through updateState,
 * which replaces the whole SearchUiState value.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SearchViewModel2(
    val repository: ContentCacheStore,
    val filter: SearchCategory,
) : ViewModel() {

    /**
     * Starts with an empty query, no results, no history, not loading and no error; stateReader
     * exposes the same flow read-only.
     */
    @JvmField
    val state = MutableStateFlow(
        SearchUiState(
            query = "",
            dramas = emptyList(),
            stars = emptyList(),
            creators = emptyList(),
            searchHistory = emptyList(),
            isLoading = false,
            error = null
        )
    )
    val stateReader = state.asStateFlow()

    /**
     * The search launched by the latest non-blank query, kept so the next updateQuery can cancel
     * it.
     */
    @JvmField
    var searchJob: Job? = null

    val apiService = ServiceLocator.api

    init {
        viewModelScope.launch {
            loadHotContent()
        }
    }

    /**
     * Applies the reducer to the current value and writes the result back; the read and the write
     * are separate steps, not one atomic update.
     */
    private fun updateState(reducer: SearchUiState.() -> SearchUiState) {
        state.value = state.value.reducer()
    }

    private suspend fun loadHotContent() {

    }

    fun updateQuery(query: String) {
        updateState { copy(query = query, isLoading = query.isNotBlank(), error = null) }
        // Cancelling before the blank check means clearing the query also stops an in-flight
        // search, so its results cannot overwrite the cleared lists.
        searchJob?.cancel()
        if (query.isBlank()) {
            updateState { copy(dramas = emptyList(), stars = emptyList(), creators = emptyList()) }
            return
        }
        searchJob = viewModelScope.launch {
            search(query)
        }
    }

    suspend fun search(query: String) {
        updateState { copy(isLoading = true, error = null) }
        try {
            val allResults = mutableListOf<CollectionItem>()
            if (filter == SearchCategory.All || filter == SearchCategory.Dramas) {
                var page = 1
                // Fetches pages of 20 until one comes back with a different size: pages of 20 and
                // 7 give 27 dramas after two calls, and an empty page also ends the loop.
                while (true) {
                    val dramaResult = apiService.searchDramas(query.trim(), page, 20)
                    val dramas = dramaResult.data
                    // A non-zero code or null data ends the whole search with an error and leaves
                    // the result lists already in state untouched.
                    if (dramaResult.code != 0 || dramas == null) {
                        updateState {
                            copy(
                                isLoading = false,
                                error = messageFor(dramaResult.code, dramaResult.message ?: "")
                            )
                        }
                        return
                    }
                    allResults.addAll(dramas)
                    page++
                    if (dramas.size != 20) break
                }
            }

            val starResults = mutableListOf<Star>()
            if (filter == SearchCategory.All || filter == SearchCategory.Stars) {
                var page = 1
                while (true) {
                    val starResult = apiService.searchStars(page, 20, query.trim())
                    val stars = starResult.data
                    if (starResult.code != 0 || stars == null) {
                        updateState {
                            copy(
                                isLoading = false,
                                error = messageFor(starResult.code, starResult.message ?: "")
                            )
                        }
                        return
                    }
                    starResults.addAll(stars)
                    page++
                    if (stars.size != 20) break
                }
            }

            // Creators are read from page 1 only, so the list holds just that single page's items.
            val creatorResults = if (filter == SearchCategory.All || filter == SearchCategory.Creators) {
                val creatorResult = apiService.searchCreators(query.trim(), 1, 20)
                val creators = creatorResult.data
                if (creatorResult.code != 0 || creators == null) {
                    updateState {
                        copy(
                            isLoading = false,
                            error = messageFor(creatorResult.code, creatorResult.message ?: "")
                        )
                    }
                    return
                }
                creators.items
            } else {
                emptyList()
            }

            updateState {
                copy(
                    dramas = allResults,
                    stars = starResults,
                    creators = creatorResults,
                    isLoading = false
                )
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so a superseded search ends quietly instead of showing an
            // error.
            if (e is CancellationException) throw e

            updateState {
                copy(
                    isLoading = false,
                    error = errorMessage(e)
                )
            }
        }
    }
}
