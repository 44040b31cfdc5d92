/*
 * Keeps per-slot playback progress and playback-auth results for one surface, and drives the
 * preload manager that warms players for nearby items. Construction wires the position cache into
 * the preloader and launches the load jobs on the given scope. pendingRanges (position and
 * duration, tagged with a video id) and responses (the series record last fetched) are both keyed
 * by slot index: resolveRange and computeRange fill them, and scheduleUpdate reads them to report
 * progress. fetchRange goes through loadWindow, which returns a result only while the id's
 * generation is unchanged, and createItem turns that result into a Track.
 */
package unnamed

import kotlin.Unit
import android.content.Context
import android.os.SystemClock
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

class MetadataCache(
    private val tokenSupplier: () -> String?,
    context: Context,
    val repository: ContentCacheStore,
    val scope: CoroutineScope,
    val kind: SurfaceType,
    private val userIdSupplier: () -> String?,
    callback: (Any?, Any?) -> Any?
) {

    /**
     * Incremented before each use, so the first Track id is "1", and ids are not reused within one
     * instance, even when createItem rejects the URL.
     */
    private var idCounter = 0L
    private var preloadJob: Job? = null
    /**
     * Written only by setActive, which compares against it so that repeating the same value does
     * nothing.
     */
    var isPinned = false
    /**
     * Counts ticks of the one-second preload loop and is reset to 0 when the cache is deactivated.
     */
    var phase = 0
    @JvmField
    val timeline = PositionCache()
    fun getTimeline(): PositionCache = timeline
    val impl = HlsPlaybackManager(context, tokenSupplier)
    val preloader = PreloadManager(context, impl, kind == SurfaceType.FEED, callback)
    val executor = WarmupQueue(context)
    /** The context whose network changes the first load job follows (FlowCollectJob mode 0). */
    val updates: Context = context.applicationContext

    init {
        // Property initializers and init blocks run in declaration order, so this must stay below
        // timeline and preloader or it would touch uninitialized fields.
        timeline.listener = preloader::scheduleUpdate
    }

    private val primaryJob: Job? = scope.launch { loadFirst() }
    private val secondaryJob: Job? = scope.launch { loadSecond() }

    // Last known (position, duration) in milliseconds per slot index.
    val pendingRanges = LinkedHashMap<Int, RangeEntry>()
    /**
     * The series record last resolved for each slot; a record whose progress is non-null makes
     * storeRange skip writing a local range for that slot.
     */
    val responses = LinkedHashMap<Int, SeriesRecord>()
    var lastUpdateTime = SystemClock.elapsedRealtime()

    /** How many items after the current one are loaded and preloaded ahead. */
    val preloadCount = 2

    fun createSource(mediaId: String, track: Track): MediaItem = buildMediaSource(mediaId, track)

    fun isFresh(track: Track, now: Long): Boolean = MetadataCache.isFresh(track, now)

    private suspend fun loadFirst() {
        FlowCollectJob(0, this).run()
    }

    private suspend fun loadSecond() {
    }

    private suspend fun preloadLoop(feed: StateFlow<*>?, isEnabled: () -> Unit) {
        // Each change of the list (or, without one, each second) lets the owner bring its preloads up to date.
        if (feed != null) {
            feed.collect { isEnabled() }
        }
        while (true) {
            delay(1000L)
            phase++
            isEnabled()
        }
    }

    /**
     * Writes only when the slot has no entry at all and its record carries no server progress, so
     * server progress wins and an existing entry is kept even if it belongs to another video.
     */
    fun storeRange(index: Int, videoId: String, range: Pair<Long, Long>) {
        if (!pendingRanges.containsKey(index)) {
            val result = responses[index]
            if (result?.progress == null) {
                pendingRanges[index] = RangeEntry(videoId, range)
            }
        }
    }

    /**
     * Acts only when the player and item are the ones the preloader currently manages and focus
     * actually changes, so repeated callbacks do not rerun updatePreloadLevel.
     */
    fun updateFocus(player: Player, item: MediaItem, focused: Boolean) {
        val preloader = preloader
        if (preloader.player === player && preloader.pendingItem == item && preloader.isActive != focused) {
            preloader.isActive = focused
            preloader.updatePreloadLevel()
        }
    }

    /**
     * If the given item is the one in the current state, only the selection job is cancelled and
     * its state is kept; for a null or different item, the state and pending target are cleared
     * and then cancelled.
     */
    fun clearSelection(item: MediaItem?) {
        val selection = preloader.preloadGate ?: return
        val current = selection.state
        if (item != null) {
            val value = current.value
            if (value?.item === item) {
                selection.cancel()
                return
            }
        }
        current.value = null
        selection.pendingTarget = null
        selection.cancel()
    }

    /**
     * Each of the three slots is cleared only where it refers to this item, and the gate is
     * cancelled only when the active target is this item.
     */
    fun cancelTracks(item: MediaItem) {
        val selection = preloader.preloadGate ?: return
        val current = selection.state
        if (current.value?.item == item) {
            current.value = null
        }
        if (selection.pendingTarget?.item == item) {
            selection.pendingTarget = null
        }
        if (selection.activeTarget?.item == item) {
            selection.cancel()
        }
    }

    fun buildPlayer(): ExoPlayer {
        val preloader = preloader
        val player = preloader.playerBuilder.buildExoPlayer()
        player.setAudioAttributes(preloader.config, false)
        val managers = preloader.holders
        // A second pair of preload managers is created once, on the shared playback looper.
        if (managers.size == 1) {
            for (i in 0 until 2) {
                val manager = preloader.createPlayerBuilder(player.playbackLooper).build()
                managers.add(manager)
                manager.addListener(HolderListener(preloader))
            }
        }
        player.addListener(PlayerStateListener(player, preloader))
        return player
    }

    /**
     * Resets the preloader's per-player state to defaults (2500 ms target buffer, level 0) and
     * hands the player to the callback before stop and clearMediaItems, so the callback still sees
     * its media; afterwards every reference to the current item is dropped and reconcileManaged
     * runs last.
     */
    fun releasePlayer(beforeRelease: (ExoPlayer) -> Unit) {
        val preloader = preloader
        preloader.bandwidthMeter.reset()
        val player = preloader.player
        val item = player?.currentMediaItem
        preloader.player = null
        preloader.pendingItem = null
        preloader.isActive = false
        preloader.targetBufferMs = 2500
        preloader.hasPlayed = false
        preloader.preloadLevel = 0
        preloader.handler.removeCallbacks(preloader.updateRunnable)
        if (player != null) {
            beforeRelease(player)
            if (item != null) {
                preloader.pool.remove(item)
            }
            player.stop()
            player.clearMediaItems()
        }
        if (item != null) {
            // Collected before activeItems is filtered below, because afterwards the keys for this
            // item could no longer be found.
            val removedKeys = preloader.activeItems.filter { it.value.request == item }.keys
            for (manager in preloader.holders) {
                manager.remove(item)
            }
            preloader.managedItems.remove(item)
            preloader.activeItems = preloader.activeItems.filterNot { it.value.request == item }
            preloader.holdersByIndex.keys.removeAll(removedKeys)
            preloader.desiredItems = preloader.desiredItems.filterNot { it.value.request == item }
        }
        preloader.reconcileManaged()
    }

    /**
     * Returns false when the state is unchanged and true otherwise. Deactivating disables the
     * preloader and stops the loop; activating only starts the loop and does not call
     * setEnabled(true) here.
     */
    fun setActive(
        active: Boolean,
        feed: StateFlow<*>?,
        isEnabled: () -> Unit
    ): Boolean {
        if (this.isPinned == active) {
            return false
        }
        this.isPinned = active
        if (!active) {
            preloader.setEnabled(false)
            preloadJob?.cancel()
            preloadJob = null
            phase = 0
            return true
        }
        preloadJob = scope.launch { preloadLoop(feed, isEnabled) }
        return true
    }

    /**
     * Returns null when there is no player, the player is on another media id, or the duration is
     * below minDurationMs; the default of 1 rejects a zero duration. With store false the pair is
     * computed but not written.
     */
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
        // An unchanged reading returns the stored pair itself: with (5000, 60000) stored and the
        // player at 5000 of 60000, nothing is written.
        if (existingRange != null && existingRange.first == position && existingRange.second == duration) {
            return existingRange
        }
        val computed = Pair(position, duration)
        if (store) {
            if (entry == null) {
                pendingRanges[index] = RangeEntry(videoId, computed)
            } else {
                // Updated in place so the entry keeps its video id and object identity.
                entry.range = computed
            }
        }
        return computed
    }

    /**
     * On rejection the span from the metadata is finished here, since no Track will carry it; on
     * success the span moves into the Track and releaseItem finishes it later.
     */
    fun createItem(url: String, expiresAt: Long, metadata: SegmentMetadata, isChapter: Boolean): Track? {
        idCounter++
        val id = idCounter.toString()
        return if (!Track.isSupportedUrl(url) ||
            !impl.prepare(id, url, expiresAt, metadata.version)
        ) {
            SentryTelemetry.finishSpanOk(metadata.span)
            null
        } else {
            Track(id, url, expiresAt, metadata.startedAt, isChapter, metadata.elapsedMs, metadata.span)
        }
    }

    // Attaches Sentry trace headers to the request when tracing is enabled.
    suspend fun fetchRange(
        index: Int,
        videoId: String?,
        shouldStart: () -> Boolean,
        isCurrent: () -> Boolean
    ): Pair<ApiResponse<*>, SegmentMetadata>? {
        // The current span is used only when the SDK is enabled; otherwise no headers are built
        // and no span is passed on.
        var span: ISpan? = Sentry.getSpan()
        if (!Sentry.isEnabled()) {
            span = null
        }
        val headers = if (span != null) TraceHeaders(span.toSentryTrace().getValue(), span.toBaggageHeader(null)?.value) else null
        val result = loadWindow(videoId, shouldStart, isCurrent, headers, span) { traceHeaders ->
            ServiceLocator.api.getPlayAuth(index, NoRetryTag, traceHeaders)
        }
        if (result != null) {
            val response = result.first
            // A non-zero code or missing data means no Track will be built, so the span ends here;
            // a good response leaves it open for createItem.
            if (response.code != 0 || response.data == null) {
                SentryTelemetry.finishSpanOk(span)
            }
        }
        return result
    }

    fun getCachedRange(index: Int, videoId: String): Pair<Long, Long>? =
        pendingRanges[index]?.takeIf { it.videoId == videoId }?.range

    /**
     * Needs both a record for the slot and a range entry for the same video. A missing entry reads
     * as null and also returns early.
     */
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
        // Integer division truncates: 59999 ms becomes 59 s, and a duration under 1000 ms becomes
        // 0, which skips the send.
        val positionSec = positionMs / 1000L
        val durationSec = durationMs / 1000L
        val token = tokenSupplier()
        if (durationSec > 0L) {
            // The token is read before launching. UNDISPATCHED runs sendProgress at once on the
            // calling thread until its first suspension, and the app-wide scope lets the send
            // continue past this object's scope.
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
        // The user id is read before and after the suspending fetch; a mismatch means the user
        // changed meanwhile, and the result is dropped.
        val userId = userIdSupplier()
        val details = repository.getSeriesRecord(contentId, userId)
        if (details == null || userIdSupplier() != userId) {
            return null
        }
        val previous = responses[index]
        val entry = pendingRanges[index]?.takeIf { it.videoId == videoId }
        // The record is stored before any branch, so every later path sees it as the previous
        // record on the next call.
        responses[index] = details
        // On the feed with preferCached, an existing local entry is returned as is, even if it is
        // zero or finished.
        if (kind == SurfaceType.FEED && preferCached && entry != null) {
            return entry.range
        }
        val progress = details.progress
        if (progress != null) {
            // Same server progress as last time with a local entry present: the local entry may
            // have moved on, so it wins. The feed takes any range, while other surfaces need
            // positive, unfinished values.
            if (previous?.progress == progress && entry != null) {
                val range = entry.range
                return if (kind == SurfaceType.FEED || range.first > 0L && range.second > 0L &&
                    !ProgressUtils.isFinished(range.first, range.second)
                ) range else null
            }
            // New server progress replaces the local entry and drops the timeline's cached entry
            // for the video. Seconds become milliseconds: 90 and 1200 give (90000, 1200000), which
            // is stored even when finished but returned only when positive and unfinished.
            timeline.entries.remove(videoId)
            val positionMs = progress.position * 1000L
            val durationMs = progress.duration * 1000L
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
            return if (kind == SurfaceType.FEED || range.first > 0L && range.second > 0L &&
                !ProgressUtils.isFinished(range.first, range.second)
            ) range else null
        }
        // The remote fallback runs only on the detail surface with allowRemote set and a non-blank
        // access token.
        if (kind != SurfaceType.DETAIL || !allowRemote) {
            return null
        }
        val accessToken = details.accessToken
        if (accessToken == null || accessToken.isBlank()) {
            return null
        }
        var range: Pair<Long, Long>? = try {
            val response = ServiceLocator.api.getVideoProgress(contentId, "Bearer $accessToken")
            val body = response.data
            if (body != null) Pair(body.positionSec * 1000L, body.durationSec * 1000L) else null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        if (userIdSupplier() != userId || range == null) {
            return null
        }
        if (range.first <= 0L || range.second <= 0L || ProgressUtils.isFinished(range.first, range.second)) {
            range = null
        }
        if (range != null) {
            // storeRange may skip the write if an entry appeared while this call was suspended,
            // but the range is still returned.
            storeRange(index, videoId, range)
            return range
        }
        return null
    }

    fun isCached(track: Track): Boolean {
        val id = track.id
        return impl.isEntryValid(id, impl.requests[id])
    }

    fun releaseItem(track: Track) {
        track.span?.let { span ->
            SentryTelemetry.finishSpanOk(span)
        }
        // Nulling the span after finishing it means a second release does not finish it again.
        track.span = null
        track.handle = null
        val id = track.id
        impl.requests.remove(id)
    }

    /**
     * Cancels all three jobs, forgets every prepared request, then releases the preloader.
     */
    fun cancelAll() {
        primaryJob?.cancel()
        secondaryJob?.cancel()
        preloadJob?.cancel()
        impl.requests.clear()
        preloader.release()
    }

    // Runs the request only while the stored generation for the id stays current;
    // the span is finished on every path that does not hand it on.
    suspend fun <T> loadWindow(
        id: String?,
        shouldStart: () -> Boolean,
        isCurrent: () -> Boolean,
        headers: TraceHeaders?,
        span: ISpan?,
        request: suspend (TraceHeaders?) -> T
    ): Pair<T, SegmentMetadata>? {
        // Valid only while a generation still exists for the id, equals the one captured before
        // the request, and the caller still reports the request as current.
        fun isStillValid(version: Long): Boolean {
            val currentVersion = HlsPlaybackManager.generationOf(id)
            return currentVersion != null &&
                    version == currentVersion &&
                    isCurrent()
        }

        val version = HlsPlaybackManager.awaitGeneration(id)
        if (version == null) {
            SentryTelemetry.finishSpanOk(span)
            return null
        }
        if (!shouldStart()) {
            SentryTelemetry.finishSpanOk(span)
            return null
        }
        val startedAt = SystemClock.elapsedRealtime()
        // Cancellation ends the span as CANCELLED and propagates. Other errors end it as
        // INTERNAL_ERROR and are rethrown only for a still-valid generation; a stale failure
        // returns null quietly.
        val result = try {
            request(headers)
        } catch (cause: CancellationException) {
            SentryTelemetry.finishSpan(span, SpanStatus.CANCELLED)
            throw cause
        } catch (cause: Exception) {
            SentryTelemetry.finishSpan(span, SpanStatus.INTERNAL_ERROR)
            if (isStillValid(version)) {
                throw cause
            }
            return null
        }
        try {
            // A request that finished after the coroutine was cancelled is discarded with a
            // CANCELLED span instead of being returned.
            coroutineContext.ensureActive()
        } catch (cause: CancellationException) {
            SentryTelemetry.finishSpan(span, SpanStatus.CANCELLED)
            throw cause
        }
        val elapsed = SystemClock.elapsedRealtime() - startedAt
        // On success the span is left open and travels in the metadata; a stale result finishes it
        // as OK and yields null.
        if (isStillValid(version)) {
            val metadata = SegmentMetadata(version, startedAt, elapsed, headers, span)
            return Pair(result, metadata)
        }
        SentryTelemetry.finishSpanOk(span)
        return null
    }

    companion object {

        /**
         * The Track is set as the tag, so it can be read back from the built MediaItem.
         */
        fun buildMediaSource(mediaId: String, track: Track): MediaItem =
            MediaItem.Builder()
                .setMediaId(mediaId)
                .setUri(track.uri)
                .setTag(track)
                .build()

        suspend fun readStored(id: String?): Long? {
            return HlsPlaybackManager.awaitGeneration(id)
        }

        fun releaseSession(metadata: SegmentMetadata) {
            SentryTelemetry.finishSpanOk(metadata.span)
        }

        /**
         * True when the timestamp is less than 300000 ms ahead of now: timestamp 1000000 with now
         * 800000 gives 200000, true; with now 600000 it gives 400000, false. Any timestamp at or
         * before now is true.
         */
        fun isFresh(track: Track, now: Long): Boolean {
            return track.timestamp - now < 300000L
        }
    }
}
