/*
 * Suspend helpers that run one repository or network call and write its outcome into Compose state
 * holders passed in by the caller. The class keeps no fields, so all shared state belongs to the
 * caller. The comment and unlock requests clear a busy flag in finally. They rethrow
 * CancellationException and turn other failures into a message for the caller's error state or
 * error callback.
 */
package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import unnamed.ErrorBodies.fromEnvelope

class PricingCoroutine {
    suspend fun syncState(
        scope: CoroutineScope,
        primaryState: MutableState<Any?>,
        secondaryState: MutableState<Any?>,
        position: Int,
        key: String,
        extraState: MutableState<Any?>,
        statusState: MutableState<Any?>,
        firstCount: MutableIntState,
        secondCount: MutableIntState
    ) {
        // Forwards every argument unchanged, plus a trailing 0, to launchStateSync, which does the
        // work.
        launchStateSync(
            scope, primaryState, secondaryState, position, key, extraState, statusState,
            firstCount, secondCount, 0
        )
    }

    suspend fun refreshComments(
        state: DownloadItem,
        text: String,
        cachedEmail: String,
        isSending: MutableState<Boolean>,
        errorMessage: MutableState<String?>,
        currentEmail: MutableState<String?>,
        draftText: MutableState<String>,
        refreshKey: MutableIntState
    ) {
        // The sending flag is raised and the old error cleared before the request; finally lowers
        // the flag whatever the outcome.
        isSending.value = true
        errorMessage.value = null
        try {
            val response = ServiceLocator.getApiService().postComment(
                CommentCreateRequest(state.id, text),
                "Bearer $cachedEmail"
            )

            // Only clear the draft and bump the refresh key if the request succeeded for the same account
            if (response.code == 0 && currentEmail.value == cachedEmail) {
                // The draft is cleared only if its trimmed value still equals the sent text. For
                // example, after sending "hi", a draft edited to "hi there" during the request is
                // kept.
                if (draftText.value.trim().toString() == text) {
                    draftText.value = ""
                }
                refreshKey.intValue++
            } else {
                // Reached for a non-zero code and also for code 0 when the account changed during
                // the call; getMessageFor builds the text from the code and the server message.
                errorMessage.value = getMessageFor(response.code, response.message)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it propagates instead of being shown as an error.
            throw e
        } catch (e: Exception) {
            // A failure is shown only if the same account is still current; errors from an account
            // the user has left are dropped.
            if (currentEmail.value == cachedEmail) {
                errorMessage.value = localizedMessage(toErrorBody(e))
            }
        } finally {
            isSending.value = false
        }
    }

    suspend fun loadUserProfile(
        profileController: Function1<String?, Unit>,
        cachedEmail: MutableState<String?>,
        profileRepo: ContentCacheStore,
        displayName: MutableState<String?>,
        lastEditedUser: MutableState<Any?>,
        searchResults: MutableState<Any?>,
        cachedDetails: MutableState<Any?>,
        cachedStats: MutableState<Any?>
    ) {
        val email = cachedEmail.value
        // A null email gives a null name without asking the repository.
        val resolved = if (email == null) null else profileRepo.resolveLoginAccount(email)

        // Only update the name and reset the dependent states if the resolved name changed.
        if (displayName.value != resolved) {
            displayName.value = resolved
            lastEditedUser.value = null
            searchResults.value = null
            cachedDetails.value = null
            cachedStats.value = null
        }
        // The controller is told the resolved name on every call, even when it did not change.
        profileController.invoke(resolved)
    }

    suspend fun refreshPaymentState(
        item: DownloadItem?,
        cachedEmail: String,
        mode: Int,
        statusMap: SnapshotStateMap<Int, Boolean>,
        currentEmail: MutableState<PageProgress?>,
        refreshKey: MutableIntState,
        activeId: MutableIntState,
        countState: MutableIntState,
        markedState: MutableState<Boolean>
    ) {
        if (item != null) {
            val transactionId = item.id

            // The result may be null; every later step handles null and treats liked and reposted
            // as false in that case.
            val serverState = AnalyticsTracker.applyOverrides(cachedEmail, transactionId, item.interaction)

            val updatedState = serverState?.copy(
                reposted = AnalyticsTracker.getBoolOverride(mode, cachedEmail, serverState.reposted)
            )

            currentEmail.value = updatedState
            refreshKey.intValue = transactionId
            // The map entry is written for every item, including a null state, where isEnabled
            // receives false as the base value.
            statusMap[transactionId] = AnalyticsTracker.isEnabled(
                transactionId,
                cachedEmail,
                updatedState != null && updatedState.liked
            )
            // With no state, activeId and countState keep their previous values while the other
            // states are still overwritten.
            if (updatedState != null) {
                activeId.intValue = transactionId
                countState.intValue = updatedState.count
            }
            markedState.value = AnalyticsTracker.getBoolOverride(
                mode,
                cachedEmail,
                updatedState != null && updatedState.reposted
            )
        }
    }

    suspend fun fetchDiscountQuote(
        cachedEmail: String?,
        notificationDispatcher: PricingViewModel,
        expectedUserId: String,
        expectedToken: String,
        amount: Int?,
        unlockCallback: Function0<Unit>,
        errorReporter: Function1<String, Unit>
    ) {
        val store = notificationDispatcher.contentCacheStore
        val uiState = notificationDispatcher._state
        try {
            // Without a discount code the unlock is sent with no authorization header.
            val authorization = if (cachedEmail == null) {
                null
            } else {
                val storedUserId = store.userId.first()
                val token = store.accessToken.first()
                // The stored user id and token must match the expected ones and the token must be
                // non-blank. Otherwise a 401 ApiException is thrown, caught below and passed to
                // errorReporter.
                if (storedUserId != expectedUserId || token == null || token.isBlank() ||
                    token != expectedToken
                ) {
                    throw ApiException(fromEnvelope(null, 401, "pricing/unlock"))
                }
                "Bearer $token"
            }

            val result = notificationDispatcher.apiService.unlockPricing(
                UnlockPricingRequest(notificationDispatcher.dramaId, "WHOLE", discountCode = cachedEmail, expectedAmount = amount),
                authorization
            )
            val code = result.code
            val response = result.data as UnlockResult?
            if (code == 0 && response != null && response.success) {
                notificationDispatcher.restart()
                val current = uiState.value
                val details = uiState.value.pricingConfig?.let { PricingConfig.copyOf(it) }
                val unlockCount = response.balance
                uiState.value = current.copy(
                    pricingConfig = details,
                    coinBalance = unlockCount ?: uiState.value.coinBalance
                )
                unlockCallback.invoke()
            } else {
                errorReporter.invoke(getMessageFor(code, response?.message ?: result.message))
            }
        } catch (e: Exception) {
            // Cancellation is rethrown, but finally still clears isUnlocking.
            if (e is CancellationException) {
                throw e
            }
            errorReporter.invoke(localizedMessage(toErrorBody(e)))
        } finally {
            // Reads the state again rather than reusing current, so the success update above is
            // not overwritten.
            uiState.value = uiState.value.copy(isUnlocking = false)
        }
    }
}
