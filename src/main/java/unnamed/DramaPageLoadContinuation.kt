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
     * Secondary constructor selects kind 2, the favorites walk, which never reads requestedPage.
     */
    constructor(scope: PricingViewModel) : this(scope, 0, 2)

    suspend operator fun invoke() {
        when (kind) {
            0 -> loadFirstPage()
            1 -> loadDramaPage()
            else -> loadFavoritePages()
        }
    }

    private suspend fun loadFirstPage() {
        val state = scope.stateFlow
        try {
            if (scope.service.tokenFlow.first() == null) return
            val result = scope.client.fetchProfile(null)
            val profile = unwrap(result) as UserProfile
            // The profile is applied only while scope.retryCount still equals the value captured
            // at creation, so a later load can supersede this one.
            if (requestedPage == scope.retryCount) {
                state.update { it.copy(profileValue = profile.value) }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the generic catch cannot swallow coroutine cancellation.
            if (e is CancellationException) throw e
            if (requestedPage == scope.retryCount) {
                state.update { it.copy(profileError = describeError(toApiError(e))) }
            }
        }
    }

    private suspend fun loadDramaPage() {
        val state = scope.stateFlow
        if (state.value.offline) return
        try {
            state.value = state.value.copy(loading = true, error = null)
            val result = scope.client.fetchComments("drama", scope.pageIndex, requestedPage, 20)
            // Offline is checked again because it may have changed while the fetch was suspended.
            if (state.value.offline) return
            val data = result.data
            if (result.errorCode == 0 && data != null) {
                // Page 1 replaces the list and later pages append to it; pages are requested 20 at
                // a time.
                val comments = if (requestedPage == 1) emptyList() else state.value.comments
                state.value = state.value.copy(
                    comments = comments + data.items,
                    commentsTotal = data.displayTotal ?: data.total,
                    commentsActualTotal = data.total,
                    loading = false,
                )
                return
            }
            state.value = state.value.copy(
                loading = false,
                error = describeErrorCode(result.errorCode, result.message),
            )
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            state.value = state.value.copy(loading = false, error = describeError(toApiError(e)))
        }
    }

    private suspend fun loadFavoritePages() {
        val state = scope.stateFlow
        if (!scope.service.loggedInFlow.first()) return
        try {
            // Walks the favorite pages until the drama is found or the last page is reached.
            var page = 1
            while (true) {
                // A response without data ends the walk and leaves isUnlocking unchanged.
                val data = scope.client.fetchFavorites(page, 100).data ?: return
                if (data.items.any { it.id == scope.pageIndex }) {
                    state.value = state.value.copy(isUnlocking = true)
                    return
                }
                // With 250 favorites at 100 per page, this makes at most 3 requests. The first
                // page is fetched even when totalPages is 0.
                if (page >= data.totalPages) {
                    state.value = state.value.copy(isUnlocking = false)
                    return
                }
                page++
            }
        } catch (e: Exception) {
            // Other failures are dropped and leave isUnlocking as it was.
            if (e is CancellationException) throw e
        }
    }
}
