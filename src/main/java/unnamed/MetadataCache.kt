package unnamed

import kotlin.Unit
import android.content.Context
import android.os.SystemClock
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import io.sentry.SpanStatus
import io.sentry.v1
import io.sentry.y4
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

/**
 * Holds watch-progress ranges and detail responses per slot index, and drives the preloader, the
 * player lifecycle and traced playback requests for one feed or detail screen.
 */
class MetadataCache(
    private val tokenSupplier: () -> String?,
    context: Context,
    private val repository: XceptLevel,
    private val scope: CoroutineScope,
    private val kind: DemoSource,
    private val userIdSupplier: () -> String,
    callback: (Any?, Any?) -> Any?
) {

    private var idCounter = 0L
    private var preloadJob: Job? = null
    private var active = false
    private var phase = 0
    private val timeline = AudioHost()
    private val impl = HlsPlaybackManager(context, tokenSupplier)
    private val preloader = HandlerHolder(context, impl, kind == DemoSource.FEED, callback)
    private val executor = AppContext(context)

    init {
        // Set before the load jobs below start, so timeline changes reach the preloader from the
        // first load.
        timeline.listener = preloader::preemptNeighbors
    }

    private val primaryJob: Job? = scope.launch { loadFirst() }
    private val secondaryJob: Job? = scope.launch { loadSecond() }

    // Last known (position, duration) in milliseconds per slot index.
    private val pendingRanges = LinkedHashMap<Int, RangeEntry>()
    private val responses = LinkedHashMap<Int, VideoDetails>()
    private var lastUpdateTime = SystemClock.elapsedRealtime()

    private suspend fun loadFirst() {
    }

    private suspend fun loadSecond() {
    }

    private suspend fun preloadLoop(feed: ReelFeed, isEnabled: () -> Boolean) {
    }

    /**
     * Records a range only for a slot that has no entry yet and whose stored response has no
     * server progress, so a server-backed or earlier range is never overwritten here.
     */
    fun storeRange(index: Int, videoId: String, range: Pair<Long, Long>) {
        if (!pendingRanges.containsKey(index)) {
            val result = responses[index]
            if (result?.progress == null) {
                pendingRanges[index] = RangeEntry(videoId, range)
            }
        }
    }

    fun updateFocus(player: Player, item: MediaItem, focused: Boolean) {
        val preloader = preloader
        // Acts only for the player and item the preloader currently holds, and only when focus
        // actually changes.
        if (preloader.player === player && preloader.currentItem == item && preloader.focused != focused) {
            preloader.focused = focused
            preloader.applyFocus()
        }
    }

    fun clearSelection(item: MediaItem?) {
        val selection = preloader.selection ?: return
        val current = selection.current
        if (item != null) {
            val value = current.value
            // When the dismissed item is the one shown, only dismiss runs and current and pending
            // stay set; otherwise both are cleared first.
            if (value?.mediaItem === item) {
                selection.dismiss()
                return
            }
        }
        current.value = null
        selection.pending = null
        selection.dismiss()
    }

    fun cancelTracks(item: MediaItem) {
        val selection = preloader.selection ?: return
        val current = selection.current
        if (current.value?.mediaItem == item) {
            current.value = null
        }
        if (selection.pending?.mediaItem == item) {
            selection.pending = null
        }
        if (selection.active?.mediaItem == item) {
            selection.dismiss()
        }
    }

    fun buildPlayer(): ExoPlayer {
        val preloader = preloader
        val player = preloader.preloadManagerBuilder.buildExoPlayer()
        PlayerSetup.configure(player, preloader.playerSettings, false)
        val managers = preloader.preloadManagers
        // A second pair of preload managers is created once, on the shared playback looper.
        if (managers.size == 1) {
            // After this the list holds three managers, so the size check fails on every later
            // call.
            for (i in 0 until 2) {
                val manager = preloader.createPreloadManagerBuilder(player.playbackLooper).build()
                managers.add(manager)
                manager.addListener(PreloadStatusListener(preloader))
            }
        }
        player.addListener(PlayerStateListener(player, preloader))
        return player
    }

    fun releasePlayer(beforeRelease: (ExoPlayer) -> Unit) {
        val preloader = preloader
        preloader.progressTracker.reset()
        val player = preloader.player
        val item = player?.currentMediaItem
        preloader.player = null
        preloader.currentItem = null
        preloader.focused = false
        preloader.bufferForPlaybackMs = 2500
        preloader.stalled = false
        preloader.retryCount = 0
        preloader.handler.removeCallbacks(preloader.retryRunnable)
        if (player != null) {
            // Runs while the player and its media source cache entry still exist, before the
            // player is torn down.
            beforeRelease(player)
            if (item != null) {
                preloader.mediaSourceCache.remove(item)
            }
            player.Y()
            player.c()
        }
        if (item != null) {
            // Keys are collected before preloadedItems is replaced below, since the filtered map
            // no longer contains them.
            val removedKeys = preloader.preloadedItems.filter { it.value.mediaItem == item }.keys
            for (manager in preloader.preloadManagers) {
                manager.remove(item)
            }
            preloader.preparedItems.remove(item)
            preloader.preloadedItems = preloader.preloadedItems.filterNot { it.value.mediaItem == item }
            preloader.preloadStates.keys.removeAll(removedKeys)
            preloader.pendingItems = preloader.pendingItems.filterNot { it.value.mediaItem == item }
        }
        preloader.updatePreloads()
    }

    fun setActive(
        active: Boolean,
        feed: ReelFeed,
        isEnabled: () -> Boolean
    ): Boolean {
        // Returns false when the state is unchanged, so a repeated call neither relaunches nor
        // cancels the preload loop.
        if (this.active == active) {
            return false
        }
        this.active = active
        if (!active) {
            preloader.setPreloadEnabled(false)
            preloadJob?.cancel()
            preloadJob = null
            phase = 0
            return true
        }
        preloadJob = scope.launch { preloadLoop(feed, isEnabled) }
        return true
    }

    fun computeRange(
        index: Int,
        videoId: String,
        player: Player?,
        minDurationMs: Long = 1L,
        store: Boolean = true
    ): Pair<Long, Long>? {
        if (player == null) {
            return null
        }
        val currentItem = player.currentMediaItem
        if (currentItem?.mediaId != videoId) {
            return null
        }
        val duration = timeline.durationOf(player)
        if (duration < minDurationMs) {
            return null
        }
        val position = timeline.positionOf(player)
        val entry = pendingRanges[index]?.takeIf { it.videoId == videoId }
        val existingRange = entry?.range
        // Returns the stored pair itself when nothing moved, so callers can compare by identity
        // and the map is left untouched.
        if (existingRange != null && existingRange.first == position && existingRange.second == duration) {
            return existingRange
        }
        val computed = Pair(position, duration)
        if (store) {
            if (entry == null) {
                pendingRanges[index] = RangeEntry(videoId, computed)
            } else {
                entry.range = computed
            }
        }
        return computed
    }

    fun createItem(url: String, position: Long, metadata: SegmentMetadata, isChapter: Boolean): Track? {
        // The counter advances even when preparation fails, so ids are never reused.
        idCounter++
        val id = idCounter.toString()
        return if (!Singleton.isSupportedUrl(url) ||
            !impl.prepare(id, url, position, metadata.version)
        ) {
            // No Track carries the span on this path, so it is finished here.
            AppContextHolder.finishSpanOk(metadata.span)
            null
        } else {
            Track(id, url, position, metadata.startedAt, isChapter, metadata.elapsedMs, metadata.span)
        }
    }

    // Attaches Sentry trace headers to the request when tracing is enabled.
    suspend fun fetchRange(
        index: Int,
        videoId: String,
        shouldStart: () -> Boolean,
        isCurrent: () -> Boolean
    ): Pair<ApiResult<*>, SegmentMetadata>? {
        var span: v1? = AppContextHolder.currentSpan()
        // When y4.g() is false the span is dropped, so no trace headers are sent and there is no
        // span to finish.
        if (!y4.g()) {
            span = null
        }
        val headers = if (span != null) TraceHeaders(span.c().a(), span.l()?.b) else null
        val result = loadWindow(videoId, shouldStart, isCurrent, headers, span) { traceHeaders ->
            ApiClient.service().fetchPlayback(index, traceHeaders)
        }
        if (result != null) {
            val response = result.first
            // A failed or empty response ends the span now; a good one hands it on inside the
            // returned metadata.
            if (response.code != 0 || response.body == null) {
                AppContextHolder.finishSpanOk(span)
            }
        }
        return result
    }

    fun getCachedRange(index: Int, videoId: String): Pair<Long, Long>? =
        pendingRanges[index]?.takeIf { it.videoId == videoId }?.range

    fun scheduleUpdate(
        index: Int,
        videoId: String,
        eventType: Int,
        origin: Int,
        tag: String,
        positionMs: Long,
        durationMs: Long,
        isFinal: Boolean
    ) {
        val details = responses[index] ?: return
        if (pendingRanges[index]?.videoId != videoId) {
            return
        }
        // Integer division truncates, e.g. 1999 ms gives 1 s; any duration under 1000 ms gives 0
        // and nothing is sent.
        val positionSec = positionMs / 1000L
        val durationSec = durationMs / 1000L
        val token = tokenSupplier()
        if (durationSec > 0L) {
            // UNDISPATCHED runs the launch in the caller's thread up to its first suspension
            // point.
            AppScope.scope.launch(start = CoroutineStart.UNDISPATCHED) {
                repository.sendProgress(details, positionSec, durationSec, isFinal, eventType, origin, tag, token)
            }
        }
    }

    suspend fun resolveRange(
        index: Int,
        videoId: String,
        contentId: Int,
        allowRemote: Boolean,
        preferCached: Boolean
    ): Pair<Long, Long>? {
        val userId = userIdSupplier()
        val details = repository.getDetails(contentId, userId)
        // userIdSupplier is read again after the suspending lookup, and the result is discarded if
        // the user changed meanwhile.
        if (details == null || userIdSupplier() != userId) {
            return null
        }
        val previous = responses[index]
        val entry = pendingRanges[index]?.takeIf { it.videoId == videoId }
        // The response is stored before any early return, so storeRange and scheduleUpdate see it
        // even when no range is returned.
        responses[index] = details
        if (kind == DemoSource.FEED && preferCached && entry != null) {
            return entry.range
        }
        val progress = details.progress
        if (progress != null) {
            // Unchanged server progress keeps the locally tracked range, which may be newer than
            // the server value.
            if (previous?.progress == progress && entry != null) {
                val range = entry.range
                return if (kind == DemoSource.FEED || range.first > 0L && range.second > 0L &&
                    !ProgressUtils.isFinished(range.first, range.second)
                ) range else null
            }
            timeline.cache.remove(videoId)
            // Server values are in seconds, e.g. 90 s becomes 90000 ms.
            val positionMs = progress.positionSec * 1000L
            val durationMs = progress.durationSec * 1000L
            val current = pendingRanges[index]?.takeIf { it.videoId == videoId }
            if (current == null) {
                pendingRanges[index] = RangeEntry(videoId, Pair(positionMs, durationMs))
            } else {
                current.range = Pair(positionMs, durationMs)
            }
            val range = Pair(positionMs, durationMs)
            return if (positionMs > 0L && durationMs > 0L && !ProgressUtils.isFinished(positionMs, durationMs)) {
                range
            } else {
                null
            }
        }
        if (entry != null) {
            val range = entry.range
            return if (kind == DemoSource.FEED || range.first > 0L && range.second > 0L &&
                !ProgressUtils.isFinished(range.first, range.second)
            ) range else null
        }
        // Remote progress is fetched only on the detail screen and only when the caller allows it.
        if (kind != DemoSource.DETAIL || !allowRemote) {
            return null
        }
        val accessToken = details.accessToken
        if (accessToken == null || accessToken.isBlank()) {
            return null
        }
        var range: Pair<Long, Long>? = try {
            val response = ApiClient.service().getWatchProgress(contentId, "Bearer $accessToken")
            val body = response.body
            if (body != null) Pair(body.positionSec * 1000L, body.durationSec * 1000L) else null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        // Rechecked after the network call for the same reason as after getDetails.
        if (userIdSupplier() != userId || range == null) {
            return null
        }
        if (range.first <= 0L || range.second <= 0L || ProgressUtils.isFinished(range.first, range.second)) {
            range = null
        }
        if (range != null) {
            storeRange(index, videoId, range)
            return range
        }
        return null
    }

    fun isCached(track: Track): Boolean {
        val id = track.id
        return impl.isCached(id, impl.entries[id])
    }

    fun releaseItem(track: Track) {
        track.span?.let { span ->
            AppContextHolder.finishSpanOk(span)
        }
        track.span = null
        track.handle = null
        val id = track.id
        impl.entries.remove(id)
    }

    fun cancelAll() {
        primaryJob?.cancel()
        secondaryJob?.cancel()
        preloadJob?.cancel()
        impl.entries.clear()
        preloader.release()
    }

    // Runs the request only while the stored generation for the id stays current;
    // the span is finished on every path that does not hand it on.
    suspend fun <T> loadWindow(
        id: String,
        shouldStart: () -> Boolean,
        isCurrent: () -> Boolean,
        headers: TraceHeaders?,
        span: v1?,
        request: suspend (TraceHeaders?) -> T
    ): Pair<T, SegmentMetadata>? {
        fun isStillValid(version: Long): Boolean {
            val currentVersion = HlsPlaybackManager.generationOf(id)
            return currentVersion != null &&
                    version == currentVersion &&
                    isCurrent()
        }

        // The generation read here is the one isStillValid compares against after the request.
        val version = HlsPlaybackManager.awaitGeneration(id)
        if (version == null) {
            AppContextHolder.finishSpanOk(span)
            return null
        }
        if (!shouldStart()) {
            AppContextHolder.finishSpanOk(span)
            return null
        }
        val startedAt = SystemClock.elapsedRealtime()
        val result = try {
            request(headers)
        } catch (cause: CancellationException) {
            AppContextHolder.finishSpan(span, SpanStatus.CANCELLED)
            throw cause
        } catch (cause: Exception) {
            AppContextHolder.finishSpan(span, SpanStatus.INTERNAL_ERROR)
            // A failure is surfaced only while this request is still current; a superseded one
            // returns null quietly.
            if (isStillValid(version)) {
                throw cause
            }
            return null
        }
        try {
            // Catches a cancellation that arrived while the request was finishing, so its result
            // is not handed on.
            coroutineContext.ensureActive()
        } catch (cause: CancellationException) {
            AppContextHolder.finishSpan(span, SpanStatus.CANCELLED)
            throw cause
        }
        val elapsed = SystemClock.elapsedRealtime() - startedAt
        if (isStillValid(version)) {
            val metadata = SegmentMetadata(version, startedAt, elapsed, headers, span)
            return Pair(result, metadata)
        }
        AppContextHolder.finishSpanOk(span)
        return null
    }

    companion object {

        fun buildMediaSource(mediaId: String, track: Track): MediaItem =
            MediaItem.Builder()
                .setMediaId(mediaId)
                .setUri(track.uri)
                .setTag(track)
                .build()

        suspend fun readStored(id: String): Long? {
            return HlsPlaybackManager.awaitGeneration(id)
        }

        fun releaseSession(metadata: SegmentMetadata) {
            AppContextHolder.finishSpanOk(metadata.span)
        }

        fun isFresh(track: Track, now: Long): Boolean {
            // 300000 ms is five minutes; true whenever track.timestamp is less than five minutes
            // ahead of now.
            return track.timestamp - now < 300000L
        }
    }
}
