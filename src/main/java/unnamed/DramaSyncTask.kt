package unnamed

import java.util.concurrent.CancellationException

class DramaSyncTask(
    private val source: PricingViewModel,
    private val targetId: kotlin.Int
) {
    suspend fun run() {
        val stateFlow = source.stateFlow
        val client = source.client
        try {
            // Pages are 1-based and are fetched 100 items at a time.
            var page = 1
            var currentResponse: RetryWrapper2 = client.getFavorites(page, 100)

            while (true) {
                val favorites = UiHelpers.requireValue(currentResponse) as CacheEntry2
                val items = favorites.items

                // If the drama is already a favorite, the dialog is shown and no add request is
                // sent.
                if (items.any {
                        it.id == targetId
                    }) {
                    stateFlow.value = stateFlow.value.copy(showUnlockDialog = true)
                    return
                }

                // Keep paging until the last page has been checked
                if (page < favorites.totalPages) {
                    page++
                    currentResponse = client.getFavorites(page, 100)
                    continue
                }
                // For example, with totalPages 3, pages 1 to 3 are checked before adding. With 0
                // or 1, only page 1 is checked.
                break
            }
            val result = client.addFavorite(InteractionRequest("drama", targetId), null)
            // A nonzero code is thrown so the catch below reports it.
            if (result.code != 0) {
                val body = result.body
                val code = result.code
                val s = Scope.create(body, code, "")

                throw PlaybackException(s)
            }

        } catch (e: java.lang.Exception) {
            // Cancellation is rethrown so it is never shown as an error message.
            if (e is CancellationException) {
                throw e
            }
            val errorInfo = ComposeHelpers.toErrorInfo(e)
            stateFlow.value = stateFlow.value.copy(
                showUnlockDialog = false,
                error = ComposeHelpers.getLocalizedMessage(errorInfo))
        }
    }
}
