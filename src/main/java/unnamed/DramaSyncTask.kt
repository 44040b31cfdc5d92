/*
 * Adds the target drama to favorites unless it is already there. Favorites are fetched 100 per
 * page, and each page is searched for the target id. The add request is sent only after every page
 * has been checked without a match. A match writes a copied DramaDetailState with one flag set to
 * true. Any non-cancellation failure writes a copy carrying the error message, and this includes a
 * non-zero add response code. A successful add leaves the state unchanged.
 */
package unnamed

import java.util.concurrent.CancellationException

class DramaSyncTask(
    private val source: PricingViewModel,
    private val targetId: kotlin.Int
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** As SessionLambda launches it (the continuation argument is the coroutine's, not kept). */
    constructor(source: PricingViewModel, targetId: Int, @Suppress("UNUSED_PARAMETER") completion: Any?) : this(source, targetId)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        val stateFlow = source._state
        val client = source.apiService
        try {
            var page = 1
            var currentResponse: ApiResponse<CacheEntry2<FavoriteItem>> = client.getFavorites(page, 100)

            while (true) {
                // Any exception thrown while unwrapping the response reaches the catch below,
                // which turns it into error state.
                val favorites = getOrThrow(currentResponse)
                val items = favorites.items

                // If the drama is already a favorite, it is marked favorited and no add request is
                // sent.
                if (items.any {
                        it.id == targetId
                    }) {
                    stateFlow.value = DramaDetailState.copy(stateFlow.value, null, null, null, null, null, 0L, null, null, null, null, null, null, false, false, null, false, false, 0, null, null, null, false, null, 0, 0, false, null, true, null, null, false, null, 0x1FFFFFFF or 0x40000000 or Int.MIN_VALUE, 3)
                    return
                }

                // Keep paging until the last page has been checked
                if (page < (favorites.totalPages ?: 1)) {
                    page++
                    currentResponse = client.getFavorites(page, 100)
                    continue
                }
                break
            }
            val result = client.addFavorite(InteractionRequest("drama", targetId), null)
            // Code 0 is the only success. Any other code becomes an ApiException built from the
            // message, so it reaches the same catch as network errors.
            if (result.code != 0) {
                val body = result.message
                val code = result.code
                val s = ErrorBodies.fromEnvelope(body, code, "")

                throw ApiException(s)
            }

        } catch (e: java.lang.Exception) {
            // Rethrown so the coroutine stops instead of recording cancellation as an error.
            if (e is CancellationException) {
                throw e
            }
            val errorInfo = errorMessage(e)
            stateFlow.value = DramaDetailState.copy(stateFlow.value, null, null, null, null, null, 0L, null, null, null, null, null, null, false, false, null, false, false, 0, null, null, null, false, null, 0, 0, false, null, false,
                errorInfo, null, false, null, 0x1FFFFFFF or Int.MIN_VALUE, 3)
        }
    }
}
