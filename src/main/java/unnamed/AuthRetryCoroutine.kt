/*
 * Sends a follow or unfollow request for the view model's drama under one shared mutex, then
 * writes either the returned follow flag or an error message into the screen state. A counter
 * bumped on entry, plus checks of token, user id and login account, lets the result count only if
 * no newer call started and the signed-in session is unchanged.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/** Serializes follow requests, so two never interleave their version checks. */
private val followMutex = kotlinx.coroutines.sync.Mutex()

/**
 * forceRefresh true calls followDrama; false calls unfollowDrama.
 */
suspend fun authRetryCoroutine(session: PricingViewModel, forceRefresh: Boolean) {
    followMutex.lock()
    try {
        session.followRequestToken++
        val localVersion = session.followRequestToken

        // Original token
        val originalToken = session.contentCacheStore.accessToken.first() ?: return
        val originalUserId = session.contentCacheStore.userId.first()
        val originalAccount = session.contentCacheStore.resolveLoginAccount(originalToken) ?: return

        try {
            val apiResponse = if (forceRefresh) {
                session.apiService.followDrama(session.dramaId, "Bearer $originalToken")
            } else {
                session.apiService.unfollowDrama(session.dramaId, "Bearer $originalToken")
            }
            // Any exception thrown here skips the state update and goes to the catch below.
            val response: TokenState = getOrThrow(apiResponse)

            // Drop the result if another update started or the session changed meanwhile
            if (localVersion != session.followRequestToken) return
            if (session.contentCacheStore.accessToken.first() != originalToken) return
            if (session.contentCacheStore.userId.first() != originalUserId) return
            if (session.contentCacheStore.resolveLoginAccount(originalToken) == originalAccount) {
                session._state.update { data ->
                    DramaDetailState.copy(data, null, null, null, null, null, 0L, null, null, null, null, null, null, false, false, null, false, false, 0, null, null, null, false, null, 0, 0, false, null, false, null, response.isFollowed, false, null, 0x7FFFFFFF, 0)
                }
            }
        } catch (thrownError: Exception) {
            // Rethrowing keeps cancellation from being shown as an error message in state.
            if (thrownError is CancellationException) {
                throw thrownError
            }

            // Only report the error if the session is still the one the request was made for
            if (localVersion != session.followRequestToken) return
            if (session.contentCacheStore.accessToken.first() != originalToken) return
            if (session.contentCacheStore.userId.first() != originalUserId) return
            if (session.contentCacheStore.resolveLoginAccount(originalToken) == originalAccount) {
                session._state.update { data ->
                    DramaDetailState.copy(data, null, null, null, null, null, 0L, null, null, null, null, null, null, false, false, null, false, false, 0, null, null, null, false, null, 0, 0, false, null, false, null, null, false, errorMessage(thrownError), -1, 0)
                }
            }
        }
    } finally {
        // Unlocking in finally releases the mutex on early returns and exceptions too; otherwise
        // later calls would suspend forever at lock.
        followMutex.unlock()
    }
}
