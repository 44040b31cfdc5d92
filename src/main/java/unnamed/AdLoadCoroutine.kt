/*
 * Picks a splash ad within a time limit, publishes it through the given state flows, then waits
 * out the ad's display time before calling onFinished. A refresh task started with async on the
 * app scope produces the first ad state. An image coroutine launched on the same scope gets the
 * shared deferreds. Once the first wait ends, the code takes the ad from splashAdShownCallback if
 * it has one. If there is none, it clears the state.
 */
package unnamed

import kotlin.Unit
import android.content.Context
import android.os.SystemClock
import com.velsaren.VelsarenApp
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

suspend fun loadAdCoroutine(
    context: Context,
    splashShownAt: Long,
    splashRefreshIntervalMillis: Long,
    adRepository: AdRepository,
    onFinished: () -> Unit,
    apiService: ApiService2,
    loadedAdState: MutableStateFlow<AdState?>,
    isLoading: MutableStateFlow<Boolean>,
    shouldHideLoadingScreen: MutableStateFlow<Boolean>,
    canShowAd: MutableStateFlow<Boolean>
) {
    val app = context.applicationContext as VelsarenApp
    val prefs = app.getSharedPreferences(
        "splash_campaign",
        Context.MODE_PRIVATE
    )
    // Claim the current splash session and read its generation.
    val token = Any()
    // The token is written and the generation read under one lock, so both background tasks get a
    // pair taken together.
    val generation = synchronized(SplashCampaignCache.lock) {
        SplashCampaignCache.currentToken = token
        SplashCampaignCache.generation
    }
    val refreshCompleted = CompletableDeferred<Any?>()
    val metrics = context.resources.displayMetrics
    val width = metrics.widthPixels
    val height = metrics.heightPixels
    val deadline = app.scope.async {
        CacheRefreshTask(refreshCompleted, prefs, app, width, height, token, generation).run()
    }

    val splashAdLoaded = CompletableDeferred<String?>()
    val splashAdShownCallback = CompletableDeferred<AdResult?>()
    app.scope.launch {
        ImageLoadCoroutine(
            refreshCompleted, splashAdLoaded, deadline, app, width, height,
            splashRefreshIntervalMillis, splashAdShownCallback, adRepository, apiService,
            token, generation, prefs
        )
    }
    try {
        try {
            // This is the time left until splashShownAt on the elapsed-realtime clock. For
            // example, splashShownAt 5000 at 3200 leaves 1800 ms, and a time already past gives 0.
            val remaining = splashShownAt - SystemClock.elapsedRealtime()
            val coercedRemaining = remaining.coerceAtLeast(0L)
            // withTimeoutOrNull returns null on timeout, and that null clears loadedAdState.
            loadedAdState.value = withTimeoutOrNull(coercedRemaining) { deadline.await() }
        } finally {
            // These steps run even on timeout or cancellation. They stop the refresh task,
            // complete refreshCompleted with null if nothing has completed it yet, and end the
            // loading flag.
            deadline.cancel()
            refreshCompleted.complete(null)
            isLoading.value = false
        }
        loadedAdState.value?.loader?.await()
    } finally {
        // Report the id of the ad whose display has started, if any.
        splashAdLoaded.complete(loadedAdState.value?.takeIf { it.loader.isCompleted }?.adId)
    }

    // A callback that has already completed is read directly. Otherwise the wait is bounded in the
    // same way as the first wait.
    val loadedAd = if (!splashAdShownCallback.isCompleted) {
        val remaining = splashRefreshIntervalMillis - SystemClock.elapsedRealtime()
        val coercedRemaining = remaining.coerceAtLeast(0L)
        withTimeoutOrNull(coercedRemaining) { splashAdShownCallback.await() }
    } else {
        splashAdShownCallback.await()
    }

    if (shouldHideLoadingScreen.value) {
        return
    }

    // A null value means no ad result arrived before the timeout, so nothing is shown.
    if (loadedAd == null) {
        loadedAdState.value = null
        canShowAd.value = false
        return
    }

    val existingState = loadedAdState.value
    // When the ad ids match, the existing state is kept, so its loader, which may already be
    // running, is reused rather than replaced.
    val state = if (existingState != null && existingState.adId == loadedAd.adId) {
        existingState
    } else {
        AdState(loadedAd.adId, loadedAd.url)
    }

    loadedAdState.value = state
    canShowAd.value = false

    val startedAt = state.loader.await()

    adRepository.shownCampaignId.complete(state.adId)

    // For example, startedAt 10000 with durationMillis 3000, checked at 11500, leaves 1500 ms of
    // display time. A negative span becomes 0.
    val waitSpan = startedAt + loadedAd.durationMillis - SystemClock.elapsedRealtime()
    val finalWaitSpan = waitSpan.coerceAtLeast(0L)

    delay(finalWaitSpan)
    onFinished()
}
