/*
 * Runs one API call for a post, chosen by resultType, and writes the outcome into the view model's
 * state: 0 adds a favorite, 1 likes, 2 loads a page of star dramas, any other value unlocks the
 * post. A nonzero response code or a thrown exception becomes errorMessage, or loadMoreError for
 * page loads, which also clear isLoadingMore.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class StarPostFetcher(
    private val source: ReaderViewModel,
    private val postId: Int,
    private val resultType: Int
) {
    suspend fun fetch(scope: CoroutineScope) {
        val state = source.state
        val api = source.api

        try {
            val response = when (resultType) {
                0 -> api.addFavorite(InteractionRequest("StarPost", postId), null)
                1 -> api.likeInteraction(InteractionRequest("StarPost", postId), null)
                // postId is the second argument here and is later stored as page; 20 is the
                // requested size.
                2 -> api.getStarDramas(source.id, postId, 20)
                else -> api.unlockStarPost(postId)
            }

            when (resultType) {
                0, 1 -> {
                    // A successful favorite or like leaves the state untouched.
                    if (response.code != 0) {
                        state.value = state.value.copy(
                            errorMessage = messageFor(response.code, response.message ?: "")
                        )
                    }
                }
                2 -> {
                    val list = response.data as List<*>?
                    if (response.code == 0 && list != null) {
                        // hasMore holds only when exactly 20 entries came back, so 20 gives true
                        // and 13 false; entries that are not CollectionItem are dropped but still
                        // counted.
                        state.value = state.value.copy(
                            items = state.value.items + list.filterIsInstance<CollectionItem>(),
                            page = postId,
                            hasMore = list.size == 20,
                            isLoadingMore = false
                        )
                    } else {
                        state.value = state.value.copy(
                            isLoadingMore = false,
                            loadMoreError = messageFor(response.code, response.message ?: "")
                        )
                    }
                }
                else -> {
                    if (response.code == 0) {
                        // A successful unlock reloads instead of editing state.
                        source.reload()
                    } else {
                        state.value = state.value.copy(
                            errorMessage = messageFor(response.code, response.message ?: "")
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops rather than showing an error.
            if (e is CancellationException) throw e
            if (resultType == 2) {
                state.value = state.value.copy(
                    isLoadingMore = false,
                    loadMoreError = errorMessage(e)
                )
            } else {
                state.value = state.value.copy(
                    errorMessage = errorMessage(e)
                )
            }
        }
    }
}
