/*
 * Loads a series' detail and episode list for the queue page, reusing a handed-off cached entry or
 * a saved page when they still match, and fetching from the API otherwise. The account key and its
 * generation id are recorded at the start and checked again after each network wait, so results
 * for an account that changed meanwhile are dropped without an error. The chosen list must contain
 * host.initialIndex, and its position drives applyState before the page is restored, a selection
 * is scheduled or the items go to applyItems. Failures other than cancellation become an error
 * message on host.stateFlow.
 */
package unnamed

import android.os.SystemClock
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import io.sentry.ISpan
import io.sentry.Sentry

internal class EpisodeLoader(
    private val host: QueueViewModel,
    private val index: PlayerHandoff?,
    private val savedResponse: EpisodePage?,
    private val resultRef: Callback2
) {

    suspend fun load(scope: CoroutineScope) {
        var key: String? = null
        var storedId: Long? = null
        var span: ISpan? = null

        // True while the account key and its stored id are still the ones this load started with.
        suspend fun isStillCurrent(): Boolean {
            val current = host.config.userId.first()
            return current == key && storedId == HlsPlaybackManager.generationOf(current)
        }

        try {
            host.stateFlow.value = host.stateFlow.value.copy(isLoading = true, errorMessage = null)
            key = host.config.userId.first()
            // A null generation ends the load quietly, with loading cleared and no error message.
            val id = HlsPlaybackManager.awaitGeneration(key) ?: run {
                host.stateFlow.update { it.copy(isLoading = false) }
                return
            }
            storedId = id
            // The handoff is reused only when it matches this series, the initial index, the
            // generation and the current clock.
            val cached = index?.takeIf {
                it.isValidFor(host.seriesId, host.initialIndex, id, SystemClock.elapsedRealtime())
            }
            var detail = cached?.detail
            if (detail == null) {
                val result = host.apiService.getDrama(host.seriesId, key != null)
                // The account may have changed while the request ran, so a stale result is
                // dropped.
                if (!isStillCurrent()) {
                    host.stateFlow.update { it.copy(isLoading = false) }
                    return
                }
                // Only code 0 with data counts as success; anything else becomes a message from
                // messageFor.
                if (result.code == 0 && result.data != null) {
                    detail = result.data as DramaDetail
                } else {
                    host.stateFlow.value = host.stateFlow.value.copy(
                        isLoading = false,
                        errorMessage = messageFor(result.code, result.message)
                    )
                    return
                }
            }

            val language = host.config.appLocale.first()
            var response = cached?.response ?: savedResponse
            // A reused page must match the target, generation, language and contain the initial
            // item; for example, a page saved with sessionId 5 while id is now 6 is discarded and
            // fetched again.
            if (response == null || response.targetId != host.initialIndex || response.sessionId != id ||
                response.language != language || response.items.none { it.id == host.initialIndex }
            ) {
                response = null
            }

            // Only time the request when nothing could be reused.
            val startTime = if (response == null && cached == null) SystemClock.elapsedRealtime() else null
            var fetched: List<DownloadItem>? = null
            var fetchTime: Long? = null
            if (startTime != null) {
                span = if (Sentry.isEnabled()) SentryTelemetry.startPlaybackSession() else null
                // Trace headers are sent only when a span was started.
                val headers = span?.let { TraceHeaders(it.toSentryTrace().getValue(), it.toBaggageHeader(null)?.value) }
                val result = host.apiService.getDramaEpisodes(
                    host.seriesId,
                    NoRetryTag, host.initialIndex,
                    key != null,
                    headers
                )
                fetchTime = SystemClock.elapsedRealtime() - startTime
                fetched = result.data?.let { DownloadItem.listOf(it) }
            }

            val mapped = detail.episodes?.let { toEpisodes(it) }
            // Priority is saved page, then fetched list, then the detail's episodes if they
            // contain the initial item; an empty fallback gives position -1 below and the
            // load-failure message.
            val episodes: List<DownloadItem> = response?.items
                ?: fetched
                ?: mapped?.takeIf { list -> list.any { it.id == host.initialIndex } }
                ?: emptyList()

            if (!isStillCurrent()) {
                host.stateFlow.update { it.copy(isLoading = false) }
                return
            }
            val history = detail.pricingConfig
            val position = episodes.indexOfFirst { it.id == host.initialIndex }
            if (position < 0) {
                host.stateFlow.value = host.stateFlow.value.copy(
                    isLoading = false,
                    errorMessage = "\u52a0\u8f7d\u5267\u96c6\u5931\u8d25"
                )
                return
            }
            val sameKey = key == host.config.userId.first()
            val episode = episodes[position]
            val source = resolveSource(host.pageController, cached, episode)
            host.pageController.applyState(PlaybackStateUpdate(detail, source, episode, history, episodes, position, sameKey))
            // Purchase state is refreshed only when the detail had no pricing config and the
            // account is unchanged.
            if (history == null && sameKey) {
                host.refreshPurchaseState()
            }
            if (response != null) {
                host.restorePage(response, key)
            } else if (cached != null) {
                host.scheduleSelection(host.initialIndex)
            } else if (host.applyItems(
                    episodes,
                    startTime ?: SystemClock.elapsedRealtime(),
                    id,
                    host.initialIndex,
                    key,
                    fetchTime,
                    span
                )
            ) {
                // The report took over the span and finishes it itself.
                span = null
            }
            resultRef.onComplete()
        } catch (cause: Exception) {
            // Cancellation is rethrown so the coroutine actually stops instead of showing an
            // error.
            if (cause is CancellationException) throw cause
            // Before a generation is known there is nothing to compare, so the error is shown;
            // afterwards it is shown only for the current account.
            if (storedId == null || isStillCurrent()) {
                host.stateFlow.value = host.stateFlow.value.copy(isLoading = false, errorMessage = localizedMessage(toErrorBody(cause)))
            } else {
                host.stateFlow.update { it.copy(isLoading = false) }
            }
        } finally {
            // Runs on every exit; span is null here if applyItems took it over.
            SentryTelemetry.finishSpanOk(span)
        }
    }
}
