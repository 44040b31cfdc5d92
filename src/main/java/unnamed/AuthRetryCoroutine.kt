package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

suspend fun authRetryCoroutine(session: PricingViewModel, forceRefresh: Boolean) {
    // The lock is taken before the try, so the finally only unlocks a mutex this call actually
    // holds.
    session.mutex.lock()
    try {
        // Each call bumps the counter so an older call can tell that a newer one started.
        session.updateCount++
        val localVersion = session.updateCount

        // Original token
        val originalToken = session.service.authToken.first() ?: return
        val originalUserId = session.service.userId.first()
        // A missing token or account ends the call with no request; the finally still releases the
        // lock.
        val originalAccount = session.service.accountFor(originalToken) ?: return

        try {
            // forceRefresh true sends follow; false sends unfollow.
            val apiResponse = if (forceRefresh) {
                session.client.followDrama(session.pageIndex, "Bearer $originalToken")
            } else {
                session.client.unfollowDrama(session.pageIndex, "Bearer $originalToken")
            }
            val response: TokenState = Preconditions.requireValue(apiResponse)

            // Drop the result if another update started or the session changed meanwhile
            if (localVersion != session.updateCount) return
            if (session.service.authToken.first() != originalToken) return
            if (session.service.userId.first() != originalUserId) return
            if (session.service.accountFor(originalToken) == originalAccount) {
                session.stateFlow.update { data ->
                    data.copy(savedToken = response.savedToken)
                }
            }
        } catch (thrownError: Exception) {
            // Cancellation must propagate rather than be shown as an error message.
            if (thrownError is CancellationException) {
                throw thrownError
            }

            // Only report the error if the session is still the one the request was made for
            if (localVersion != session.updateCount) return
            if (session.service.authToken.first() != originalToken) return
            if (session.service.userId.first() != originalUserId) return
            if (session.service.accountFor(originalToken) == originalAccount) {
                session.stateFlow.update { data ->
                    data.copy(error = ComposeHelpers.getExceptionMessage(thrownError))
                }
            }
        }
    } finally {
        session.mutex.unlock()
    }
}
