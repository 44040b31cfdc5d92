package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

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
        launchStateSync(
            scope, primaryState, secondaryState, position, key, extraState, statusState,
            firstCount, secondCount, 0
        )
    }

    suspend fun refreshComments(
        state: Config,
        text: String,
        cachedEmail: String,
        isSending: MutableState<Boolean>,
        errorMessage: MutableState<String?>,
        currentEmail: MutableState<String?>,
        draftText: MutableState<String>,
        refreshKey: MutableIntState
    ) {
        // Set before the request. The finally block resets it on every path, including failure and
        // cancellation.
        isSending.value = true
        errorMessage.value = null
        try {
            val response = ServiceLocator.getApiService().postComment(
                request = CommentCreateRequest(transactionId = state.transactionId, text = text),
                token = "Bearer $cachedEmail"
            )

            // Only clear the draft and bump the refresh key if the request succeeded for the same account
            if (response.code == 0 && currentEmail.value == cachedEmail) {
                // The draft is cleared only if, after trimming, it still equals the text that was
                // sent. Edits typed during the request are kept.
                if (draftText.value.trim().toString() == text) {
                    draftText.value = ""
                }
                refreshKey.intValue++
            } else {
                errorMessage.value = errorText(response.code, response.message)
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancellation ends the coroutine instead of being shown as a send
            // error.
            throw e
        } catch (e: Exception) {
            // A failure is shown only if the same account is still signed in; otherwise it is
            // dropped.
            if (currentEmail.value == cachedEmail) {
                errorMessage.value = failureText(toFailure(e))
            }
        } finally {
            isSending.value = false
        }
    }

    suspend fun loadUserProfile(
        profileController: ProfileController,
        cachedEmail: MutableState<String?>,
        profileRepo: ContentCacheStore,
        displayName: MutableState<String?>,
        lastEditedUser: MutableState<Any?>,
        searchResults: MutableState<Any?>,
        cachedDetails: MutableState<Any?>,
        cachedStats: MutableState<Any?>
    ) {
        val email = cachedEmail.value
        // A null email resolves to null, which clears the name below.
        val resolved = if (email == null) null else profileRepo.resolve(email)

        // Only update the name and reset the dependent states if the resolved name changed.
        if (displayName.value != resolved) {
            displayName.value = resolved
            lastEditedUser.value = null
            searchResults.value = null
            cachedDetails.value = null
            cachedStats.value = null
        }
        // Called on every run, even when the name did not change.
        profileController.onNameResolved(resolved)
    }

    suspend fun refreshPaymentState(
        item: PageItem?,
        cachedEmail: String,
        mode: Int,
        statusMap: SnapshotStateMap<Int, Boolean>,
        currentEmail: MutableState<InteractionState?>,
        refreshKey: MutableIntState,
        activeId: MutableIntState,
        countState: MutableIntState,
        markedState: MutableState<Boolean>
    ) {
        // A null item changes no state at all.
        if (item != null) {
            val transactionId = item.id

            val serverState = InteractionCache.cachedState(cachedEmail, transactionId, item.type)

            val updatedState = serverState?.copy(
                isMarked = InteractionCache.resolveMarked(mode, cachedEmail, serverState.isMarked)
            )

            currentEmail.value = updatedState
            refreshKey.intValue = transactionId
            statusMap[transactionId] = InteractionCache.statusOf(
                transactionId,
                cachedEmail,
                updatedState != null && updatedState.isActive
            )
            // With no server state, the previous active id and count are kept rather than cleared.
            if (updatedState != null) {
                activeId.intValue = transactionId
                countState.intValue = updatedState.count
            }
            // The marked flag is always recomputed; a missing state is passed in as false.
            markedState.value = InteractionCache.resolveMarked(
                mode,
                cachedEmail,
                updatedState != null && updatedState.isMarked
            )
        }
    }

    suspend fun fetchDiscountQuote(
        cachedEmail: String?,
        notificationDispatcher: QueueViewModel,
        expectedUserId: String,
        expectedToken: String,
        amount: Int?,
        unlockCallback: UnlockCallback,
        errorReporter: ErrorReporter
    ) {
        val store = notificationDispatcher.store
        val uiState = notificationDispatcher.uiState
        try {
            // A null email sends the unlock with no authorization header.
            val authorization = if (cachedEmail == null) {
                null
            } else {
                val storedUserId = store.accountFlow.first()
                val token = store.tokenFlow.first()
                // Both the stored account and the token must match the expected values. Otherwise
                // a local 401 is thrown and reported by the catch below.
                if (storedUserId != expectedUserId || token == null || token.isBlank() ||
                    token != expectedToken
                ) {
                    throw ApiException(errorResponse(null, 401, "pricing/unlock"))
                }
                "Bearer $token"
            }

            val result = notificationDispatcher.apiService.unlock(
                UnlockRequest(notificationDispatcher.orderId, "WHOLE", userId = cachedEmail, amount = amount),
                authorization
            )
            val code = result.code
            val response = result.data as UnlockResponse?
            if (code == 0 && response != null && response.success) {
                notificationDispatcher.invalidate()
                val current = uiState.value
                val details = uiState.value.planDetails?.let { PlanDetails.copyOf(it) }
                val unlockCount = response.unlockCount
                uiState.value = current.copy(
                    planDetails = details,
                    unlockCount = unlockCount ?: uiState.value.unlockCount
                )
                unlockCallback.onUnlocked()
            } else {
                errorReporter.report(errorText(code, response?.message ?: result.message))
            }
        } catch (e: Exception) {
            // Cancellation is rethrown unreported, but the finally block still clears loading.
            if (e is CancellationException) {
                throw e
            }
            errorReporter.report(failureText(toFailure(e)))
        } finally {
            // Reads the latest value so that the success update above is kept and only isLoading
            // changes.
            uiState.value = uiState.value.copy(isLoading = false)
        }
    }
}
