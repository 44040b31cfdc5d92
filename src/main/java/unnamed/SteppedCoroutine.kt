/*
 * Thin suspend extension helpers that close, unsubscribe, check for a stored token, start slot
 * caching for the current range or window, or park a coroutine on a gate.
 */
package unnamed

import kotlin.Unit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun ClosableAction.awaitClose() {
    close()
}

internal suspend fun UnsubscribeAction.awaitUnsubscribe() = unsubscribe()

internal suspend fun ContentCacheStore.hasToken(): Boolean {
    // Only the first value the accessToken flow emits is read, and null or blank counts as no
    // token.
    val token = accessToken.first()
    return !token.isNullOrBlank()
}

internal suspend fun PrefetchSession.prefetch() {
    // With no current range, nothing is cached.
    val (item, offset) = currentRange() ?: return
    dataSource?.slotCache(item, offset)
}

internal suspend fun FeatureCacheJob.cacheStoredFeatures() {
    markRunning()
    val window = currentWindow()
    if (window != null) {
        val (key, offset) = window
        dataSource?.slotCache(key, offset)
    }
    // isLoading is set even when no window exists.
    isLoading = true
}

// Suspends until the stored continuation is resumed elsewhere.
internal suspend fun CancelableRequest.awaitGate() {
    suspendCancellableCoroutine<Unit> { continuation ->
        isSuspensionGate.set(true)
        pendingContinuation = continuation
    }
}
