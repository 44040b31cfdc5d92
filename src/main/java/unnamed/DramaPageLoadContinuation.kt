/*
 * Runs one of three loads for a drama screen against a PricingViewModel, chosen by kind: 0
 * refreshes the coin balance from the profile, 1 loads a page of hot comments, and any other value
 * checks whether the drama is among the user's favorites. Each path reads and writes scope._state
 * through DramaDetailState.copy. Each path rethrows CancellationException so coroutine
 * cancellation still propagates, while other failures become error state or are dropped.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class DramaPageLoadContinuation(
    private val scope: PricingViewModel,
    private val requestedPage: Int,
    private val kind: Int,
) {
    /**
     * Builds the favorites check (kind 2); requestedPage is 0 and is not read on that path.
     */
    constructor(scope: PricingViewModel) : this(scope, 0, 2)

    suspend operator fun invoke() {
        when (kind) {
            0 -> loadFirstPage()
            1 -> loadDramaPage()
            else -> loadFavoritePages()
        }
    }

    /**
     * For kind 0, requestedPage holds a snapshot of a request counter rather than a page number,
     * and it is compared with scope.requestCounter before any write.
     */
    private suspend fun loadFirstPage() {
        val state = scope._state
        try {
            // With no access token stored, the load returns without touching state, so no error is
            // shown.
            if (scope.contentCacheStore.accessToken.first() == null) return
            val result = scope.apiService.getProfile(null)
            // getOrThrow turns a failed result into an exception, which lands in the catch below
            // and becomes an error message.
            val profile = getOrThrow(result)
            // The profile is applied only while scope.requestCounter still equals the value captured
            // at creation, so a later load can supersede this one.
            if (requestedPage == scope.requestCounter) {
                state.update { DramaDetailState.copy(it, null, null, null, null, null, 0L, null, null, null, null, null, null, false, false, null, false, false, profile.coinBalance, null, null, null, false, null, 0, 0, false, null, false, null, null, false, null, (0x40000 or 0x80000).inv(), 3) }
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // A stale request's error is dropped too, so it cannot overwrite the state of a newer
            // load.
            if (requestedPage == scope.requestCounter) {
                state.update { DramaDetailState.copy(it, null, null, null, null, null, 0L, null, null, null, null, null, null, false, false, null, false, false, 0, errorMessage(e), null, null, false, null, 0, 0, false, null, false, null, null, false, null, 0x80000.inv(), 3) }
            }
        }
    }

    private suspend fun loadDramaPage() {
        val state = scope._state
        // Offline mode skips the request entirely, and the flag is checked again after the call
        // because it can change while the request is in flight.
        if (state.value.offline) return
        try {
            state.value = DramaDetailState.copy(state.value, null, null, null, null, null, 0L, null, null, null, null, null, null, false, false, null, false, false, 0, null, null, null, false, null, 0, 0, true, null, false, null, null, false, null, (0x4000000 or 0x8000000).inv(), 3)
            val result = scope.apiService.getComments("drama", scope.dramaId, requestedPage, 20, "hot", null, null)
            // Going offline during the call reverts the flag set to true before the request and
            // discards the response.
            if (state.value.offline) {
                state.value = DramaDetailState.copy(state.value, null, null, null, null, null, 0L, null, null, null, null, null, null, false, false, null, false, false, 0, null, null, null, false, null, 0, 0, false, null, false, null, null, false, null, (0x4000000 or 0x8000000).inv(), 3)
                return
            }
            val data = result.data
            if (result.code == 0 && data != null) {
                // Page 1 replaces the list and later pages append: with 20 comments held, page 2
                // returning 20 more gives 40 items.
                val comments = if (requestedPage == 1) emptyList<Any?>() else state.value.comments
                // The first count prefers displayTotal, then total, then 0, and the second count
                // is total or 0.
                state.value = DramaDetailState.copy(state.value, null, null, null, null, null, 0L, null, null, null, null, null, null, false, false, null, false, false, 0, null, null, null, false,
                    ArrayList(comments + data.items),
                    data.displayTotal ?: data.total ?: 0,
                    data.total ?: 0,
                    false, null, false, null, null, false, null, (0x800000 or 0x1000000 or 0x2000000 or 0x4000000 or 0x8000000).inv(), 3)
                return
            }
            // A non-zero code or missing data becomes a message from messageFor, with an empty
            // string when the server sent none.
            state.value = DramaDetailState.copy(state.value, null, null, null, null, null, 0L, null, null, null, null, null, null, false, false, null, false, false, 0, null, null, null, false, null, 0, 0, false,
                messageFor(result.code, result.message ?: ""), false, null, null, false, null, (0x4000000 or 0x8000000).inv(), 3)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            state.value = DramaDetailState.copy(state.value, null, null, null, null, null, 0L, null, null, null, null, null, null, false, false, null, false, false, 0, null, null, null, false, null, 0, 0, false, errorMessage(e), false, null, null, false, null, (0x4000000 or 0x8000000).inv(), 3)
        }
    }

    private suspend fun loadFavoritePages() {
        val state = scope._state
        // Signed-out users are never checked, so isFavorited keeps its prior value.
        if (!scope.contentCacheStore.isLoggedIn.first()) return
        try {
            // Walks the favorite pages until the drama is found or the last page is reached.
            var page = 1
            while (true) {
                // A response without data ends the walk and leaves isFavorited unchanged.
                val data = scope.apiService.getFavorites(page, 100).data ?: return
                if (data.items.any { it.id == scope.dramaId }) {
                    state.value = DramaDetailState.copy(state.value, null, null, null, null, null, 0L, null, null, null, null, null, null, false, false, null, false, false, 0, null, null, null, false, null, 0, 0, false, null, true, null, null, false, null, 0x20000000.inv(), 3)
                    return
                }
                // A null totalPages counts as 1, so the walk stops after the first page; with
                // totalPages 3 and no match, pages 1 to 3 are read before isFavorited is set to
                // false.
                if (page >= (data.totalPages ?: 1)) {
                    state.value = DramaDetailState.copy(state.value, null, null, null, null, null, 0L, null, null, null, null, null, null, false, false, null, false, false, 0, null, null, null, false, null, 0, 0, false, null, false, null, null, false, null, 0x20000000.inv(), 3)
                    return
                }
                page++
            }
        } catch (e: Exception) {
            // Other failures are dropped and leave isFavorited as it was.
            if (e is CancellationException) throw e
        }
    }
}
