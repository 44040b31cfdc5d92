/*
 * Runs one of two jobs against a ListViewModel, chosen by kind. Kind 0 loads the next page of 20
 * items and writes either the new items or an error message into the view model's state. Any other
 * kind refreshes the view model each time the shared progress flow emits after its first value.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.drop

class ListLoadTask(
    private val kind: Int,
    private val target: Any
) {
    suspend fun run() {
        when (kind) {
            0 -> {
                val effect = target as ListViewModel
                val _state = effect.uiState
                try {
                    // The page number is read before the request, and the page size of 20 is also
                    // the threshold used for hasMoreItems below.
                    val response = effect.fetchPage(effect.currentState().currentPage, 20)
                    val data = response.data
                    if (response.code == 0 && data != null) {
                        // Items are appended to the state as it is after the request returns. A
                        // full page of 20 sets hasMoreItems, while 19 or fewer ends paging, and
                        // currentPage advances by one.
                        _state.value = effect.currentState().copy(
                            items = effect.currentState().items + data,
                            isLoading = false,
                            hasMoreItems = data.size >= 20,
                            currentPage = effect.currentState().currentPage + 1
                        )
                        return
                    }
                    // Error path
                    _state.value = effect.currentState().copy(
                        isLoading = false,
                        errorMessage = messageFor(
                            response.code,
                            response.message ?: ""
                        )
                    )
                } catch (e: CancellationException) {
                    // Rethrowing cancellation lets the coroutine stop instead of reporting it as a
                    // load error.
                    throw e
                } catch (e: Exception) {
                    _state.value = effect.currentState().copy(
                        isLoading = false,
                        errorMessage = errorMessage(
                            e
                        )
                    )
                }
            }

            else -> {
                val v = target as ListViewModel
                // drop(1) skips the first value the flow emits, so refresh runs only on later
                // emissions, and this call stays suspended while collection continues.
                ServiceLocator.progressState.drop(1).collect { v.refresh() }
            }
        }
    }
}
