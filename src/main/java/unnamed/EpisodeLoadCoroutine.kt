/*
 * Loads episodes at a cursor after cancelling and awaiting the previous load job. Each request
 * carries queueEpoch, and its result is dropped once requestCounter, the filter query or the
 * stored generation has moved on, both before and after the network call. Success goes to
 * applyItems, and error codes or exceptions go to updateItemStatus. A tracing span is opened only
 * for the episode being shown.
 */
package unnamed

import android.os.SystemClock
import io.sentry.ISpan as v1
import io.sentry.Sentry
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import java.util.concurrent.CancellationException

internal suspend fun QueueViewModel.loadEpisode(
    dataSource: Job?,
    queueEpoch: Int,
    cursor: Int,
) {
    dataSource?.cancelAndJoin()

    var stageSpan: v1? = null
    // Declared outside try so the catch block can report whatever was read before the failure;
    // they stay null if reading failed first.
    var sourceKey: String? = null
    var cachedTotal: Long? = null
    try {
        val queueSeriesId = config.userId.first()
        sourceKey = queueSeriesId

        val totalEpisodes = MetadataCache.Companion.readStored(queueSeriesId) ?: return
        cachedTotal = totalEpisodes

        if (filtered && queueSeriesId != lastQuery) return
        if (queueEpoch != requestCounter) return

        val requestStartedAt = SystemClock.elapsedRealtime()
        val pageStatus = stateFlow.value
        val loadedPage = pageStatus.episodes.getOrNull(pageStatus.currentIndex)

        // getOrNull yields null for an out-of-range currentIndex, so no span is opened then; with
        // currentIndex 2, episodes[2].id 57 and cursor 57, one is opened.
        if (loadedPage?.id == cursor && Sentry.isEnabled()) {
            stageSpan = SentryTelemetry.startPlaybackSession()
        }

        val trace = if (stageSpan != null) TraceHeaders(stageSpan.toSentryTrace().getValue(), stageSpan.toBaggageHeader(null)?.value) else null
        val response = apiService.getDramaEpisodes(
            seriesId,
            NoRetryTag, cursor,
            queueSeriesId != null,
            trace,
        )

        val elapsed = SystemClock.elapsedRealtime() - requestStartedAt
        // Drop the response if the queue moved on while it was loading
        if (queueEpoch != requestCounter || filtered && queueSeriesId != lastQuery) return
        val storedTotal = HlsPlaybackManager.generationOf(queueSeriesId)
        if (storedTotal == null || totalEpisodes != storedTotal) return

        val code = response.code
        val message = response.message
        val items = response.data
        if (code == 0 && items != null) {
            // A true result hands the span to applyItems, so finally gets null instead.
            if (applyItems(DownloadItem.listOf(items as List<*>), requestStartedAt, totalEpisodes, cursor, queueSeriesId, elapsed, stageSpan)) {
                stageSpan = null
            }
            return
        }
        updateItemStatus(
            cursor,
            messageFor(code, message),
            queueSeriesId,
            totalEpisodes,
            queueEpoch,
            ErrorBodies.fromEnvelope(message, response.code, "episodes/drama/$seriesId").type == ErrorType.REGION_UNAVAILABLE,
        )
    } catch (throwable: CancellationException) {
        // Rethrown so cancellation by a newer load is not reported as an item error.
        throw throwable
    } catch (throwable: Exception) {
        updateItemStatus(cursor, localizedMessage(toErrorBody(throwable)), sourceKey, cachedTotal, queueEpoch, toErrorBody(throwable).type == ErrorType.REGION_UNAVAILABLE)
    } finally {
        SentryTelemetry.finishSpanOk(stageSpan)
        // Only the newest request clears these, so a stale load cannot wipe a newer load's
        // markers.
        if (queueEpoch == requestCounter) {
            activeJob = null
            lastRequestedIndex = null
        }
    }
}
