/*
 * Coordinates loading and preloading of media for one slot, keeping all list state in a
 * MutableStateFlow of ListSnapshot that is replaced by copies rather than mutated in place. Loads
 * start through loadAt, which clears earlier errors, tags a PlaybackLoader with the current
 * generation and keeps at most one running loadJob; cancelPreload bumps that generation.
 * reconcilePreloadWindow reads the current index and pushes the active source plus the following
 * cached entries into the MetadataCache selection. Load failures go through onLoadError, which
 * either applies a region update, records a retryable message, or reloads. PlayerCallback holders
 * are cached per content id and refreshed from snapshots by updateHolderState.
 */
package unnamed

import androidx.media3.common.MediaItem
import android.content.Context
import android.os.SystemClock
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.common.Player
import androidx.media3.datasource.HttpDataSource
import java.util.Collections
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class PreloadController(
    context: Context,
    val slotIndex: Int,
    val source: ContentCacheStore,
    val scope: CoroutineScope,
    val stateFlow: MutableStateFlow<ListSnapshot>,
    val configFlow: SettingFlow,
    val pausedFlow: SettingFlow,
    val enabledFlow: SettingFlow,
    val suspendedFlow: SettingFlow,
    @JvmField
    val cacheId: String
) {
    /**
     * Compared with the setting's active media id in reportProgress; progress is reported only
     * while the two match.
     */
    var mediaId: String? = null
    /**
     * Incremented by cancelPreload; loadAt hands its current value to each PlaybackLoader.
     */
    var generation = 0
    /**
     * loadAt starts a new load only when this is null or no longer active, so at most one load it
     * started runs at a time.
     */
    var loadJob: Job? = null
    /**
     * When true, reconcilePreloadWindow returns at once.
     */
    @JvmField
    var released = false
    /**
     * Cache built for the DETAIL surface with a supplier of cacheId; the last argument refers to
     * this controller's onPreloadError(MediaItem, Throwable).
     */
    @JvmField val preloader = MetadataCache(
        { cacheId },
        context,
        source,
        scope,
        SurfaceType.DETAIL,
        configFlow,
        SettleFunction(2, this, PreloadController::class.java, "onPreloadError", "onPreloadError(Landroidx/media3/common/MediaItem;Ljava/lang/Throwable;)V", 0, 0)
    )
    /**
     * Keyed by content id, not list index, and filled lazily by getHolder.
     */
    val holders = LinkedHashMap<Int, PlayerCallback>()
    /**
     * Content ids in this set make entryAt return null, which keeps them out of the preload
     * window; cancelPreload(true) empties it.
     */
    val errorIds = LinkedHashSet<Int>()
    /**
     * Track url recorded by onLoadError per id; onPreloadRequested passes it back to loadAt as the
     * reason.
     */
    val errorReasons = LinkedHashMap<Int, String>()

    init {
        scope.launch(block = ControllerStartTask(this, null, 2))
    }

    val errorController: PositionCache get() = preloader.timeline

    /**
     * True only when requestId is the id of the item at currentIndex, that item has a non-blank
     * video url and its media state is playable; a missing state counts as not playable.
     */
    fun isPlayableAt(requestId: Int): Boolean {
        val current = getCurrentItem() ?: return false
        return current.id == requestId &&
            !current.videoUrl.isNullOrBlank() &&
            (stateFlow.value as ListSnapshot).mediaStates[requestId]?.isPlayable == true
    }

    fun syncPosition(requestId: Int, player: Player) {
        val mediaId = requestId.toString()
        preloader.computeRange(requestId, mediaId, player)
    }

    /**
     * Does nothing when loading is disabled, the id is not playable right now, or a load is still
     * running.
     */
    fun loadAt(requestId: Int, reason: String?) {
        if (enabledFlow.current() as Boolean && isPlayableAt(requestId)) {
            val job = loadJob
            if (job == null || !job.isActive) {
                releaseSource(requestId)
                val state = stateFlow
                val value = state.value as ListSnapshot
                // Dropping this id from loadErrors and failedIds means onPreloadRequested no
                // longer skips it.
                state.value = (value.copy(
                    loadErrors = value.loadErrors - requestId,
                    failedIds = value.failedIds - requestId
                ))
                val loader = PlaybackLoader(this, requestId, reason, generation, null)
                // The job is lazy and stored in loadJob before start, so loadJob already holds it
                // when its body first runs.
                scope.launch(start = CoroutineStart.LAZY, block = loader).also { loadJob = it }.start()
            }
        }
    }

    /**
     * Bumping generation before cancelling means the value handed to the cancelled loader no
     * longer equals generation.
     */
    fun cancelPreload(clearErrors: Boolean) {
        generation++
        loadJob?.cancel()
        loadJob = null
        if (clearErrors) {
            errorIds.clear()
        }
    }

    /**
     * Identity check: the track must be the very object stored in players for this id.
     */
    fun isSourceCurrent(requestId: Int, track: Track): Boolean =
        (stateFlow.value as ListSnapshot).players[requestId] === track

    fun isSourceActive(requestId: Int, track: Track): Boolean =
        isSourceCurrent(requestId, track) && preloader.isCached(track)

    /**
     * requestId is an index into ci.episodes. If the item has moved in the latest snapshot (for
     * example id 42 at index 3 in ci but index 5 now), it is found by id. Returns null once the id
     * is gone.
     */
    fun getHolder(ci: ListSnapshot, requestId: Int): PlayerCallback? {
        val item = ci.episodes.getOrNull(requestId) ?: return null
        val contentId = item.id
        // A cached holder is returned as it is, without refreshing its state.
        holders[contentId]?.let { return it }
        val current = stateFlow.value as ListSnapshot
        var match = current.episodes.getOrNull(requestId)
        // The same index is tried first; the search by id runs only when that slot is empty or
        // holds another item.
        if (match == null || match.id != contentId) {
            match = current.episodes.firstOrNull { it.id == contentId } ?: return null
        }
        val mediaId = contentId.toString()
        val mediaState = buildInfo(current, match)
        val holder = PlayerCallback(preloader, requestId, mediaId, mediaState)
        // Passing null as the previous snapshot forces setError to run, so a new holder always
        // receives its error text.
        updateHolderState(holder, contentId, current, null)
        holders[contentId] = holder
        return holder
    }

    /**
     * A missing header gives an empty id string and null title and subtitle.
     */
    fun buildInfo(ci: ListSnapshot, d: DownloadItem): ItemConfig = ItemConfig(
        slotIndex,
        ci.header?.id?.toString() ?: "",
        ci.header?.title,
        ci.header?.subtitle,
        d.id,
        d
    )

    suspend fun loadSourceAsync(
        requestId: Int,
        track: Track,
        player: ExoPlayer,
        entry: MediaItem,
        restart: Boolean,
        sessionId: Int,
        readySignal: ReadySignal
    ): Boolean {
        // The entry must carry this request's id and, by identity, this track as its tag.
        if (entry.mediaId != requestId.toString()) return false
        if (entry.localConfiguration?.tag !== track) return false
        if (!isCurrentPlaying(this, sessionId, requestId, track)) return false
        val mediaId = entry.mediaId
        val info = preloader.resolveRange(requestId, mediaId, requestId, restart, false)
        // Throws CancellationException if the coroutine was cancelled meanwhile, so a cancelled
        // load never attaches; the playing check below is repeated in case state changed during
        // resolveRange.
        coroutineContext.ensureActive()
        if (!isCurrentPlaying(this, sessionId, requestId, track)) return false
        val currentItem = stateFlow.value as ListSnapshot
        // getHolder takes a list index, so the snapshot's currentIndex is passed here, not
        // requestId.
        val holder = getHolder(currentItem, currentItem.currentIndex) ?: return false
        readySignal.fire()
        holder.attach(player, entry, info)
        return true
    }

    /**
     * Example: currentIndex 4, preloadCount 3 and 10 items give the window 5..7; with 6 items it
     * shrinks to 5..5, and at the last index it is empty, so only the current source is pushed.
     */
    fun reconcilePreloadWindow() {
        if (released || suspendedFlow.current() as Boolean) return
        val stateSnapshot = stateFlow.value as ListSnapshot
        val eventId = stateSnapshot.currentIndex
        val items = stateSnapshot.episodes
        val paused = pausedFlow.current() as Boolean
        val preloader = preloader
        // While paused the selection is reset to the current index with no sources.
        if (paused) {
            preloader.preloader.updateSelection(eventId, null, emptyMap<Int, PreloadItem>(), false)
            return
        }
        // The current entry is dropped if its track tag is no longer cached.
        var activeSource = entryAt(stateSnapshot, this, eventId)
        if (activeSource != null) {
            val tag = activeSource.localConfiguration?.tag
            if (!preloader.isCached(tag as Track)) {
                activeSource = null
            }
        }
        val lastIndex = items.lastIndex
        val eventState = preloader.preloader
        var next = eventId + 1
        val range: IntRange = IntRange(next, Math.min(preloader.preloadCount + eventId, lastIndex))
        // A cache that is not pinned gets no new selection at all.
        if (preloader.isPinned) {
            val sources = LinkedHashMap<Int, PreloadItem>(8)
            val end = range.last
            if (next <= end) {
                while (true) {
                    val source = entryAt(stateSnapshot, this, next)
                    if (source != null) {
                        val location = source.mediaId
                        val cacheTrack = source.localConfiguration?.tag as? Track
                        // Entries whose tag is not a cached Track are skipped instead of failing
                        // the cast.
                        if (cacheTrack != null && preloader.isCached(cacheTrack)) {
                            val clock = preloader.timeline
                            // The cached range is looked up by the item's content id, while the
                            // map key below is the list index next.
                            val budget = clock.getVersion(location, preloader.getCachedRange(items[next].id, location))
                            sources.put(next, PreloadItem(source, budget, itemVersion = null))
                        }
                    }
                    if (next == end) break
                    next++
                }
            }
            // toMap gives the selection its own copy of the working map.
            eventState.updateSelection(eventId, activeSource, sources.toMap(), false)
            eventState.setEnabled(true)
        }
    }

    /**
     * Ignored unless cause is still the track stored for requestId.
     */
    fun onLoadError(requestId: Int, cause: Track, fatal: Boolean, e: Throwable) {
        val reason = cause.url
        if (isSourceCurrent(requestId, cause)) {
            // Walks e and its whole cause chain, so an HTTP error wrapped in other exceptions is
            // still found.
            val causes = generateSequence(e) { it.cause }
            val failures = causes.filterIsInstance<HttpDataSource.InvalidResponseCodeException>().iterator()
            while (failures.hasNext()) {
                val failure = failures.next() as HttpDataSource.InvalidResponseCodeException
                val code = failure.responseCode
                // A 403 whose body reports a region restriction is not retried.
                if (code == 403) {
                    val body = failure.responseBody
                    if (ErrorBodies.fromResponse(body.decodeToString(), code, "").type == ErrorType.REGION_UNAVAILABLE) {
                        releaseSource(requestId)
                        // Returns without recording a reason or retrying.
                        applyState(ItemStateUpdate(requestId, 0))
                        return
                    }
                }
            }
            // Any other failure, including a 403 without that body, drops the source and records
            // the track url.
            releaseSource(requestId)
            errorReasons[requestId] = reason
            // Retry or message display happens only for fatal errors, while not suspended, and
            // only when requestId is the current item.
            if (fatal && !(suspendedFlow.current() as Boolean)) {
                val current = getCurrentItem()
                if (current != null && current.id == requestId) {
                    // Example: validUntil 10000 at elapsedRealtime 12000 with no fallback is not
                    // still valid, so even a retryable track goes to loadAt instead of showing a
                    // message.
                    val stillValid = cause.validUntil > SystemClock.elapsedRealtime() || cause.fallback != null
                    if (cause.retryable && stillValid) {
                        val state = stateFlow
                        val value = state.value as ListSnapshot
                        val messages = value.loadErrors
                        val message = messageForErrorType(ErrorType.PLAYBACK)
                        // An empty map is replaced by a singleton; otherwise a LinkedHashMap copy
                        // keeps existing entries in order and overwrites this id's message.
                        val updated: Map<Int, String> = if (messages.isEmpty()) {
                            Collections.singletonMap(requestId, message)
                        } else {
                            val copy = LinkedHashMap(messages)
                            copy[requestId] = message
                            copy
                        }
                        state.value = value.copy(loadErrors = updated)
                        return
                    }
                    loadAt(requestId, reason)
                }
            }
        }
    }

    /**
     * Durations under one second, such as 999 ms which divides to 0, are not reported.
     */
    fun reportProgress(requestId: Int, positionMs: Long, durationMs: Long) {
        if (configFlow.settings.activeMediaId == mediaId && (durationMs / 1000L).toInt() > 0) {
            val value = stateFlow.value as ListSnapshot
            // The item is found by id, not index; a missing item or missing header extra ends the
            // call.
            val trackItem = value.episodes.firstOrNull { it.id == requestId } ?: return
            val header = value.header
            if (header != null) {
                val feedId = header.extra ?: return
                val order = trackItem.number
                val preloader = preloader
                // A FEED cache never schedules an update.
                if (preloader.kind == SurfaceType.FEED) return
                preloader.scheduleUpdate(requestId, requestId.toString(), slotIndex, order, feedId, positionMs, durationMs, true)
            }
        }
    }

    /**
     * A freshly computed range is reported as is; otherwise a cached range is used only if its
     * second value reaches minDurationMs, so a cached (30000, 4000) with a minimum of 5000 is
     * dropped and nothing is reported.
     */
    fun loadTimeline(requestId: Int, player: ExoPlayer, minDurationMs: Long) {
        val mediaId = requestId.toString()
        var range = preloader.computeRange(requestId, mediaId, player, minDurationMs, false)
        if (range == null) {
            range = preloader.getCachedRange(requestId, mediaId)
            if (range == null || (range.second as Number).toLong() < minDurationMs) {
                range = null
            }
            if (range == null) return
        }
        reportProgress(requestId, (range.first as Number).toLong(), (range.second as Number).toLong())
    }

    /**
     * Without force, ids marked failed or holding a load error are skipped, as are ids whose
     * stored track is current and cached; force bypasses both checks, but loadAt still applies its
     * own.
     */
    fun onPreloadRequested(requestId: Int, force: Boolean) {
        if (suspendedFlow.current() as Boolean) return
        val current = stateFlow.value as ListSnapshot
        if (force || requestId !in current.failedIds && !current.loadErrors.containsKey(requestId)) {
            val track = current.players[requestId]
            if (force || track == null || !isSourceActive(requestId, track)) {
                loadAt(requestId, errorReasons[requestId])
            }
        }
    }

    /**
     * No-op when no track is stored; otherwise the cache releases the track before it leaves
     * players.
     */
    fun releaseSource(requestId: Int) {
        val state = stateFlow
        val trackValue = (state.value as ListSnapshot).players[requestId] ?: return
        preloader.releaseItem(trackValue)
        // State is read again after releaseItem so the copy builds on the newest snapshot.
        val value = state.value as ListSnapshot
        state.value = value.copy(players = value.players - requestId)
    }

    /**
     * Null when currentIndex is outside the list.
     */
    fun getCurrentItem(): DownloadItem? {
        val value = stateFlow.value as ListSnapshot
        return value.episodes.getOrNull(value.currentIndex)
    }

    /**
     * Hands the cache the state flow and reconcilePreloadWindow as a callback.
     */
    fun updateLoadState(timeoutResponse: Boolean) {
        preloader.setActive(timeoutResponse, stateFlow, this::reconcilePreloadWindow)
    }

    /**
     * Polls every 500 ms with no exit of its own; cancelling its coroutine stops it at delay.
     */
    suspend fun runPositionLoop(requestId: Int, player: Player) {
        val preloader = preloader
        val mediaId = requestId.toString()
        // Seeding the time here means the first report comes only after a full 15 seconds, not at
        // once.
        preloader.lastUpdateTime = SystemClock.elapsedRealtime()
        while (true) {
            val range = preloader.computeRange(requestId, mediaId, player)
            if (range != null) {
                // Progress is reported at most every 15 seconds.
                if (SystemClock.elapsedRealtime() - preloader.lastUpdateTime >= 15000L) {
                    reportProgress(requestId, (range.first as Number).toLong(), (range.second as Number).toLong())
                    preloader.lastUpdateTime = SystemClock.elapsedRealtime()
                }
            }
            delay(500L)
        }
    }

    /**
     * The reducer's result must be a ListSnapshot or the cast throws.
     */
    fun applyState(update: StateReducer) {
        val state = stateFlow
        state.value = update.reduce(state.value) as ListSnapshot
    }

    companion object {
        /**
         * Returns a track only when a hint exists, the controller is not paused, the item's
         * dramaId equals slotIndex and its video url is non-blank and supported; otherwise null.
         */
        @JvmStatic
        fun resolveTrack(controller: PreloadController, hint: PreloadHint?, item: DownloadItem): Track? {
            val preloader = controller.preloader
            val videoKey = item.videoUrl
            var range: Pair<*, *>? = null
            if (hint != null && !(controller.pausedFlow.current() as Boolean) && item.dramaId == controller.slotIndex &&
                !videoKey.isNullOrBlank() && Track.isSupportedUrl(videoKey)
            ) {
                val options = if (hint != null) {
                    SegmentMetadata(hint.format, hint.quality, hint.headers, hint.maxBytes, hint.priority)
                } else {
                    null
                }
                if (options != null) {
                    val track: Track?
                    if (hint == null) {
                        val url = item.videoUrl ?: return null
                        val variant = item.quality ?: return null
                        track = preloader.createItem(url, KeyBuilder.build(variant, options.startedAt, url), options, false)
                    } else {
                        track = controller.preloader.createItem(hint.uri, hint.cacheKey, options, false)
                    }
                    if (track != null && hint != null) {
                        // A hint clip is stored for the item only when it starts at 0 or later,
                        // ends after 0 and ProgressUtils.isFinished is false; the track is
                        // returned either way.
                        val clip = hint.clipRange
                        if (clip != null) {
                            val end = clip.second
                            val start = clip.first as Number
                            if (start.toLong() >= 0L) {
                                val endValue = end as Number
                                if (endValue.toLong() > 0L && !ProgressUtils.isFinished(start.toLong(), endValue.toLong())) {
                                    range = clip
                                }
                            }
                            if (range != null) {
                                val contentId = item.id
                                preloader.storeRange(contentId, contentId.toString(), range as Pair<Long, Long>)
                            }
                        }
                    }
                    return track
                }
            }
            return null
        }

        /**
         * playingId must equal the snapshot's sessionId, so a load begun in an earlier session
         * fails every later check.
         */
        @JvmStatic
        fun isCurrentPlaying(controller: PreloadController, playingId: Int, requestId: Int, track: Track): Boolean =
            !(controller.suspendedFlow.current() as Boolean) &&
                (controller.stateFlow.value as ListSnapshot).sessionId == playingId &&
                controller.isPlayableAt(requestId) &&
                controller.isSourceActive(requestId, track)

        /**
         * index is a list position, but players, errorIds and mediaStates are keyed by the item's
         * content id; returns null if the track is missing, the id is in errorIds, or its state is
         * not playable.
         */
        @JvmStatic
        fun entryAt(ci: ListSnapshot, controller: PreloadController, index: Int): MediaItem? {
            val item = ci.episodes.getOrNull(index) ?: return null
            val contentId = item.id
            var track = ci.players[contentId] ?: return null
            if (controller.errorIds.contains(contentId) || ci.mediaStates[contentId]?.isPlayable != true) {
                return null
            }
            return MetadataCache.buildMediaSource(contentId.toString(), track)
        }

        /**
         * i is a content id. With no previous snapshot, or when the error, load message, failed
         * flag, track identity or availability changed, the text is recomputed: errors wins over
         * loadErrors, and a failed id with neither gets the video-unavailable message.
         */
        @JvmStatic
        fun updateHolderState(holder: PlayerCallback, i: Int, ci: ListSnapshot, ci1: ListSnapshot?) {
            val statuses = ci.mediaStates
            val unavailable = ci.failedIds
            val messages = ci.loadErrors
            val errors = ci.errors
            val status = statuses[i]
            var text: String? = null
            val active: Boolean? = status?.isPlayable
            val track: Track? = if (active == true) ci.players[i] else null
            if (ci1 == null || ci1.errors[i] != errors[i] || ci1.loadErrors[i] != messages[i] ||
                ci1.failedIds.contains(i) != unavailable.contains(i) || holder.getItem() !== track ||
                holder.isAvailable() != active
            ) {
                val message = errors[i] ?: messages[i]
                if (message == null) {
                    if (unavailable.contains(i)) {
                        text = messageForErrorType(ErrorType.VIDEO_UNAVAILABLE)
                    }
                } else {
                    text = message
                }
                holder.setError(text)
            }
            // Availability and source are always written, even when the error text was left
            // unchanged.
            holder.setAvailable(active)
            holder.sourceState.value = track
        }
    }
}
