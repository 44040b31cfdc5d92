package unnamed

import android.os.SystemClock
import io.sentry.v1
import java.util.concurrent.CancellationException

internal suspend fun QueueViewModel.loadEpisode(
    dataSource: DataSource?,
    queueEpoch: Int,
    cursor: Int,
) {
    // Ends the previous data source and waits for it, so two loads never write the same queue at
    // once.
    dataSource?.cancelAndAwait()

    // Held outside the try so that catch and finally can still use them after a failure.
    var stageSpan: v1? = null
    var seriesId: String? = null
    var cachedTotal: Long? = null
    try {
        val queueSeriesId = session.seriesIdFlow.firstValue()
        seriesId = queueSeriesId

        val totalEpisodes = MetadataCache.store.readStored(queueSeriesId) ?: return
        cachedTotal = totalEpisodes

        if (renderingInitialQueue && queueSeriesId != initialSeriesId) return
        // A changed epoch means a newer load owns the queue, so this one quits early.
        if (queueEpoch != queueVersion) return

        val requestStartedAt = SystemClock.elapsedRealtime()
        val pageStatus = pageStates.value
        val loadedPage = pageStatus.pages.getOrNull(pageStatus.selectedIndex)

        if (loadedPage?.cursor == cursor && io.sentry.y4.g()) {
            stageSpan = SentryTelemetry.startSpan()
        }

        val trace = if (stageSpan != null) TraceHeaders(stageSpan.c().a(), stageSpan.l()?.b) else null
        val response = repository.fetchEpisodes(
            dramaId,
            episode = cursor,
            hasSeriesId = queueSeriesId != null,
            trace = trace,
        )

        val elapsed = SystemClock.elapsedRealtime() - requestStartedAt
        // Drop the response if the queue moved on while it was loading
        if (queueEpoch != queueVersion || renderingInitialQueue && queueSeriesId != initialSeriesId) return
        val storedTotal = MetadataStore.readCached(queueSeriesId)
        // If the cached total changed or vanished during the fetch, the response no longer matches
        // and is dropped.
        if (storedTotal == null || totalEpisodes != storedTotal) return

        val code = response.code
        val message = response.message
        val items = response.data
        if (code == 0 && items != null) {
            if (emitPage(items as List<*>, requestStartedAt, totalEpisodes, cursor, queueSeriesId, elapsed, stageSpan)) {
                // Once emitPage takes the span, finally must not finish it a second time.
                stageSpan = null
            }
            return
        }
        failFetch(
            cursor,
            ErrorMapper.describeCode(code, message),
            queueSeriesId,
            totalEpisodes,
            queueEpoch,
            ResponseErrors.fromResponse(message, response.code, "episodes/drama/$dramaId").type == ErrorType.REGION_UNAVAILABLE,
        )
    } catch (throwable: CancellationException) {
        // Rethrown so that cancelling a load is never reported as a fetch failure.
        throw throwable
    } catch (throwable: Exception) {
        failFetch(cursor, ErrorMapper.describe(ErrorMapper.classify(throwable)), seriesId, cachedTotal, queueEpoch, ErrorMapper.classify(throwable).type == ErrorType.REGION_UNAVAILABLE)
    } finally {
        SentryTelemetry.finishSpan(stageSpan)
        // Only the current load clears these, so a stale load cannot wipe a newer job.
        if (queueEpoch == queueVersion) {
            fetchJob = null
            fetchCursor = null
        }
    }
}
