/*
 * Holds two coroutine bodies that run as suspend functions over a CoroutineScope, and neither uses
 * that scope. The first sends a nickname update to the API, copies the returned name into the
 * stored session and folds success or failure into the view model's state. The second runs a
 * search for a fixed query.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

// The coroutine bodies ScreenCallback launches that no file holds.

/** Kind 18 (ScreenCallback case 14): saves [nickname] on the server and in the stored session of [userId]. */
class SuspendLambdaTask(
    private val vm: SearchViewModel, private val userId: String, private val nickname: String, private val profile: UserProfile,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = vm._state
        try {
            val resp = ServiceLocator.api.updateProfile(UpdateProfileRequest(nickname), null)
            val data = resp.data
            if (resp.code == 0 && data != null) {
                // Only the first emitted token is read; with no token the stored session is left
                // as is, though the state still records success.
                val token = vm.repository.accessToken.first()
                if (token != null) vm.repository.updateProfileName(token, userId, data.nickname ?: nickname)
                state.value = state.value.copy(profile = data, nicknameDialogVisible = false, nicknameSaving = false)
            } else {
                state.value = state.value.copy(nicknameSaving = false, nicknameError = messageFor(resp.code, resp.message ?: ""))
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancellation is not turned into a nickname error by the general
            // catch below.
            throw e
        } catch (e: Exception) {
            state.value = state.value.copy(nicknameSaving = false, nicknameError = errorMessage(e))
        }
    }
}

/** Kinds 0 (the query typed, ScreenCallback case 15) and 1 (case 17): searches [query]. */
class SearchLambda(
    private val vm: SearchViewModel2, private val query: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.search(query)
}
