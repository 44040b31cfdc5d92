/*
 * Drives a paged media feed that plays its current item on one shared, lazily created ExoPlayer
 * and loads and preloads its neighbours. Pages arrive into the `state` snapshot, and
 * `getOrCreateSlot` builds a `PlayerCallback` per feed index. `onItemLoaded` gives each slot a
 * playable `Track`. `reconcileSlot` turns cached tracks into `MediaItem`s in `mediaItems`, and
 * `reconcilePlayers` binds the current one to the player and schedules loads for indices in
 * `getLoadRange`. The flags `active`, `released`, `suspended` and `pendingLoad` gate most entry
 * points. The counters `generation`, `playerEpoch` and `sequenceNumber` are captured by launched
 * tasks, and `retryDeadline` pauses network work after a 429 response.
 */
package unnamed

import androidx.media3.common.MediaItem
import kotlin.Unit
import android.content.Context
import android.net.Uri
import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.ExoPlayer
import io.sentry.Sentry
import androidx.media3.datasource.HttpDataSource
import kotlinx.coroutines.sync.Mutex
import retrofit2.HttpException
import java.io.Serializable
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * `context` and `store` are used only to build `resolver` and to start collecting the store's
 * result flow.
 */
class FeedViewModel(context: Context, store: ContentCacheStore) : ViewModel() {

    /**
     * Cursor from the last fetched page, handed back to `fetchFeed` by `resolvePage`. `clearState`
     * nulls it, and a null value makes `fetchFeed` wait on `ServiceLocator.awaitReady` before
     * fetching.
     */
    @JvmField
    var pageToken: String? = null
    /**
     * Page number from the last `SegmentRecord`. Cursors record it minus one, floored at zero.
     */
    @JvmField
    var pageNumber = 0
    /**
     * Once a page reports its end, every later `resolvePage` call throws `VIDEO_UNAVAILABLE` until
     * `clearState` resets this.
     */
    @JvmField
    var endOfFeed = false
    /**
     * Changed by `setActive` and by `reset`. While false, reconciling, loading, preloading,
     * analytics and variant switches are skipped.
     */
    @JvmField
    var active = false
    @JvmField
    var sessionStarted = false
    @JvmField
    var suspended = false
    /**
     * While true, `reconcilePlayers`, `scheduleLoad` and `checkLoadMore` do nothing, and
     * `updateLoadWindow` disables the preloader. It is also the precondition for
     * `maybeStartRefresh`, and `clearState` clears it.
     */
    @JvmField
    var pendingLoad = false
    /**
     * Refresh job from `maybeStartRefresh`. While it is non-null no second refresh starts;
     * `setActive(false)` and `clearState` cancel and null it.
     */
    @JvmField
    var loadJob: Job? = null
    /**
     * Job from `setSourceError`; each new request cancels the previous one before launching.
     */
    @JvmField
    var variantJob: Job? = null
    @JvmField
    var released = false
    /**
     * Cleared whenever `updateControls` decides not to play, when an item is prepared from
     * scratch, and on deactivation.
     */
    @JvmField
    var resumePending = false
    /**
     * `elapsedRealtime` of the last progress upload, so unforced uploads happen at most once per
     * 15000 ms.
     */
    @JvmField
    var lastProgressTime = 0L
    /**
     * Set on deactivation. While true, `reconcilePlayers` never takes its fast attach path and
     * always prepares through `PrepareTask`.
     */
    @JvmField
    var switchSuppressed = false
    /**
     * Resume point handed to `PrepareTask`. It is used only while its index, cache key, item
     * version and feed id all match the slot.
     */
    @JvmField
    var pendingResumeState: PendingResumeState? = null
    @JvmField
    var feedId: String? = null
    /**
     * Incremented by `clearState` and captured by every load, prepare and variant task launched
     * afterwards.
     */
    @JvmField
    var generation = 0
    /**
     * Cache key of the first item already warmed in `onItemLoaded`, so the warmup is not repeated;
     * `clearState` clears it.
     */
    @JvmField
    var preloadedKey: String? = null
    /**
     * Incremented per `setSourceError` call and passed to `loadPage` with the requested variant.
     */
    @JvmField
    var variantRequestId = 0
    @JvmField
    var pendingIndex: Int? = null
    /**
     * `elapsedRealtime` in ms before which `isRetryWindowOpen` is false. Only `onLoadError` raises
     * it, and never lowers it, because it takes `maxOf` with the old value.
     */
    @JvmField
    var retryDeadline = 0L
    @JvmField
    var cachedIndex: Int? = null
    @JvmField
    var accessToken: String? = null
    @JvmField
    var sourceId: String? = null
    @JvmField
    var feedVersion = 0
    /**
     * `onLoadError` nulls it on a 410 during retry. `setSessionActive` starts the first page load
     * only while it is null.
     */
    @JvmField
    var continuation: String? = null
    @JvmField
    var continuationPage = 0
    /**
     * `PrepareTask` job that prepares `currentItem`. It is cancelled whenever the target item
     * changes or is released.
     */
    @JvmField
    var reconcileJob: Job? = null
    /**
     * Item currently being prepared by `reconcileJob`, or null once attached directly or released.
     */
    @JvmField
    var currentItem: MediaItem? = null
    /**
     * Incremented each time the preparation target changes or is dropped. The value at launch is
     * passed to `PrepareTask`.
     */
    @JvmField
    var playerEpoch = 0
    /**
     * Incremented by each `invalidateSource`, recorded in `pageTokens` and captured by
     * `scheduleLoad`.
     */
    @JvmField
    var sequenceNumber = 0
    @JvmField
    var sessionToken: String? = null
    /**
     * Item that `analyticsTracker` is tracking. When it differs from the current item, tracking is
     * finished before anything else.
     */
    @JvmField
    var lastSavedItem: MediaItem? = null

    /**
     * Single immutable feed snapshot. Every change copies it and reassigns `value`, so collectors
     * see whole states. It starts with no items at index 0.
     */
    @JvmField
    val state = MutableStateFlow(
        PageCache(emptyList(), emptyMap(), emptySet(), 0, false, null, false, 0, null, false, null, null)
    )

    init {
        // `SharingStarted.Eagerly` starts collecting the store's result flow at once, for the life
        // of `viewModelScope`.
        store.resultFlow.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    }

    @JvmField
    val itemLoader: StateFlow<PageCache> = state.asStateFlow()

    @JvmField
    val pendingRequests = Mutex()
    @JvmField
    val retryQueue = Mutex()
    /**
     * Index to load job from `scheduleLoad`. An entry blocks a second load for that index. Entries
     * outside the load window, other than the current index, are cancelled by `reconcilePlayers`
     * and `updateLoadWindow`.
     */
    @JvmField
    val prepareJobs = LinkedHashMap<Int, Job>()
    /**
     * Index to the `sequenceNumber` at its last `invalidateSource`.
     */
    @JvmField
    val pageTokens = LinkedHashMap<Int, Int>()
    /**
     * Index to the `Track` that passed `isFresh` when its load was scheduled. `scheduleLoad` skips
     * indices whose slot still holds that same track and is not pending.
     */
    @JvmField
    val pinnedItems = LinkedHashMap<Int, Track>()
    /**
     * Index to the `MediaItem` built by `resolver.createSource`. `releaseItem` removes entries,
     * and stops the player when it held the removed item.
     */
    @JvmField
    val mediaItems = LinkedHashMap<Int, MediaItem>()
    /**
     * Warmup jobs launched in `onItemLoaded`, keyed by index and cancelled by `releaseSlot`.
     */
    @JvmField
    val releaseJobs = LinkedHashMap<Int, Job>()

    @JvmField
    val resolver: MetadataCache = MetadataCache(
        ValueSupplier2(this, 1),
        context,
        store,
        viewModelScope,
        SurfaceType.FEED,
        ValueSupplier2(this, 2),
        SourceErrorReducer(8, this),
    )
    /**
     * Created on first `getPlayer` call. `onCleared` checks `isInitialized` so the player is never
     * created only to be released.
     */
    @JvmField
    val playerHolder: Lazy<ExoPlayer> = lazy(ValueSupplier2(this, 3))
    @JvmField
    val analyticsTracker = PlayerAnalyticsTracker("feed")
    /**
     * Keyed by item id from the fetched page, not by feed index.
     */
    @JvmField
    val pageCursors = LinkedHashMap<Int, PageCursor>()
    /**
     * Index to slot. Filled by `getOrCreateSlot`, and replaced in `onItemLoaded` when an item's
     * version changes.
     */
    @JvmField
    val slots = LinkedHashMap<Int, PlayerCallback>()

    init {
        // Properties and `init` blocks run in declaration order, so the startup task starts only
        // after `resolver`, `playerHolder` and the maps exist.
        viewModelScope.launch(block = StartupTask(this, null, 5))
    }

    fun getPlayer(): ExoPlayer = playerHolder.value

    /** The frame saved for the slot's item (its aspect ratio), if any. */
    fun getCachedItem(slot: PlayerCallback): CachedFrame? = resolver.timeline.frames[slot.cacheKey]

    /**
     * Spans one item behind to three ahead; the `minOf` keeps the sum from overflowing near
     * `Int.MAX_VALUE`. Index 5 gives 4..8. Index 0 gives -1..3, and callers keep only indices
     * where `getItem` returns an item.
     */
    fun getPrefetchRange(t: PageCache): IntRange {
        val current = t.index
        val ahead = minOf(3, Int.MAX_VALUE - t.index) + current
        return (current - 1)..ahead
    }

    /**
     * Cancels neighbour loads outside the load window and marks slots for loading. It then
     * attaches or prepares the current item on the shared player, reconciles the neighbours, and
     * refreshes the preloader. It returns early when inactive, released, suspended, pending a
     * load, or when the current index has no item.
     */
    fun reconcilePlayers() {
        val resolver = resolver
        val jobs = prepareJobs
        if (!active || released || suspended || pendingLoad) return
        val current = state.value
        val index = current.index
        val bd = getOrCreateSlot(index) ?: return
        val now = SystemClock.elapsedRealtime()
        // For example, index 5 with a preload count of 2 and 10 items gives 6..7. When preloading
        // is off the range is empty.
        val range = getLoadRange(current)
        val b = range.last
        var a = range.first

        for (key in jobs.keys.toList()) {
            if (key == index) continue
            if (key > b || a > key) {
                jobs.remove(key)?.cancel()
            }
        }

        val sc = bd.getItem()
        // Without a usable source for the current item, no neighbour is prepared either.
        if (sc == null || !resolver.isCached(sc)) {
            // Without a usable source for the current item, no neighbour is prepared either.
            for (key in jobs.keys.toList()) {
                if (key == index) continue
                jobs.remove(key)?.cancel()
            }
        }

        // The current slot is reconciled first, so `mediaItems[index]` is filled before the player
        // logic below reads it.
        reconcileSlot(this, index, range, now, bd, bd)
        val item = mediaItems[index]
        if (item != null) {
            val slotIndex = bd.index
            val key = bd.cacheKey
            val tracked = lastSavedItem
            if (tracked != null && tracked != item) {
                analyticsTracker.finishTracking()
                lastSavedItem = null
            }
            if (currentItem != item) {
                // True when the player already holds this exact item and its playback state is not
                // 1, so it can be reattached without preparing again.
                val alreadyLoaded = (getPlayer() as ExoPlayer).getCurrentMediaItem() == item &&
                    (getPlayer() as ExoPlayer).getPlaybackState() != 1
                // Fast path: invalidates any running preparation by bumping the epoch, starts
                // analytics if none is running, and hands the player to the slot.
                if (alreadyLoaded && !switchSuppressed) {
                    playerEpoch++
                    reconcileJob?.cancel()
                    currentItem = null
                    reconcileJob = null
                    if (lastSavedItem == null) {
                        startAnalytics(bd, item)
                    }
                    bd.attach(getPlayer())
                    updateControls()
                } else if (currentItem != item) {
                    reconcileJob?.cancel()
                    val epoch = ++playerEpoch
                    currentItem = item
                    (getPlayer() as ExoPlayer).setPlayWhenReady(false)
                    if (!alreadyLoaded) {
                        resumePending = false
                        bd.attach(null)
                        bd.setPriority(1)
                    }
                    // The saved resume point is dropped if expired, or if its index, cache key,
                    // item version, feed id or cached range no longer match this slot.
                    var pending = pendingResumeState
                    if (pending == null || pending.expired || pending.index != slotIndex || pending.cacheKey != key ||
                        pending.version != bd.config().version || pending.feedId != feedId ||
                        resolver.getCachedRange(slotIndex, key) != pending.range
                    ) {
                        pending = null
                    }
                    // Progress is carried over only when the player already holds the item.
                    val snapshot = if (alreadyLoaded) resolver.responses[slotIndex]?.progress else null
                    val gen = generation
                    reconcileJob = viewModelScope.launch(
                        block = PrepareTask(this, slotIndex, bd, pending, gen, epoch, item, alreadyLoaded, snapshot, null)
                    )
                }
            }
        }
        // The check before `a++` ends the loop at `b` without incrementing past it, so a range
        // ending at `Int.MAX_VALUE` cannot overflow. An empty range skips the loop.
        if (a <= b) {
            while (true) {
                val slot = getOrCreateSlot(a)
                if (slot != null) {
                    reconcileSlot(this, index, range, now, bd, slot)
                }
                if (a == b) break
                a++
            }
        }
        updateLoadWindow()
    }

    /**
     * Returns the slot's track to its owning `MetadataCache` and clears the slot's source and
     * availability. It also cancels the slot's warmup job and unpins its index; its `MediaItem` is
     * left for `releaseItem`.
     */
    fun releaseSlot(slot: PlayerCallback) {
        val my = slot.getItem()
        val index = slot.index
        if (my != null) {
            (slot.owner as MetadataCache).releaseItem(my)
        }
        slot.sourceState.value = null
        slot.setAvailable(null)
        releaseJobs.remove(index)?.cancel()
        pinnedItems.remove(index)
    }

    /**
     * True only when active and not released, and the current slot is either missing or neither
     * playing nor in error. It decides whether neighbours get a preload count at all.
     */
    fun canLoadMore(t: PageCache): Boolean {
        if (active && !released) {
            val slot = slots[t.index]
            if (slot == null || !slot.isPlaying() && slot.getError() == null) {
                return true
            }
        }
        return false
    }

    @Throws(ApiException::class)
    suspend fun resolvePage(index: Int, mode: Int): Triple<FeedItem, PageCursor, SegmentMetadata>? {
        while (true) {
            if (endOfFeed) {
                throw ApiException(ErrorBody(ErrorType.VIDEO_UNAVAILABLE))
            }
            if (!isRetryWindowOpen()) {
                throw ApiException(ErrorBody(ErrorType.RATE_LIMITED))
            }
            val response = fetchFeed(pageToken, pageNumber, mode, null) as Pair<*, *>? ?: return null
            val page = response.first as SegmentRecord
            val metadata = response.second as SegmentMetadata
            val token = page.token
            pageToken = token
            pageNumber = page.page
            endOfFeed = page.endReached
            val item = page.item
            if (item != null) {
                val itemId = item.id
                // For example, page 3 gives a cursor at page 2, and page 0 stays at 0.
                val cursor = PageCursor(token, maxOf(pageNumber - 1, 0))
                pageCursors[itemId] = cursor
                if (itemId == index) {
                    return Triple(item, cursor, metadata)
                }
            }
        }
    }

    /**
     * Returns false only when the error is neither retryable nor a network error, leaving it to
     * the caller. Otherwise it releases the slot that played `request` and marks it failed, now or
     * in a launched `FailureTask` when `deferred`. It returns true even when no slot matches.
     */
    fun handleSourceError(request: MediaItem, e: Throwable, deferred: Boolean): Boolean {
        val y = CacheHolder.isRetryable(e)
        var regionBlocked = false
        // Walks the whole cause chain for a 403 whose body parses as `REGION_UNAVAILABLE`; other
        // status codes are skipped.
        for (error in generateSequence(e) { it.cause }.filterIsInstance<HttpDataSource.InvalidResponseCodeException>()) {
            val code = error.responseCode
            if (code != 403) continue
            if (ErrorBodies.fromResponse(error.responseBody.decodeToString(), code, "").type == ErrorType.REGION_UNAVAILABLE) {
                regionBlocked = true
                break
            }
        }
        if (!y && !CacheHolder.isNetworkError(e)) return false
        // The feed index is found by equality against every stored `MediaItem`. If none matches,
        // nothing is released.
        val entry = mediaItems.entries.firstOrNull { it.value == request }
        if (entry != null) {
            val intValue = entry.key
            val bd = slots[intValue]
            if (bd != null) {
                releaseSlot(bd)
                if (deferred) {
                    // From here the retryable flag goes into `markSlotFailed`'s `regionError`
                    // parameter, and the region flag into its `playbackError` parameter.
                    viewModelScope.launch(block = FailureTask(this, intValue, request, bd, y, regionBlocked, null))
                    return true
                }
                markSlotFailed(this, intValue, request, bd, y, regionBlocked)
            }
        }
        return true
    }

    /**
     * Launches at most one load per index, only while active, not released, not suspended, not
     * pending a load and outside any retry wait. It skips slots in error and slots whose pinned
     * track is still theirs and not pending.
     */
    fun scheduleLoad(index: Int) {
        val bd = getOrCreateSlot(index) ?: return
        val a = bd.config().itemId
        if (!active || released || suspended || pendingLoad || !isRetryWindowOpen()) return
        val jobs = prepareJobs
        if (jobs.containsKey(index) || bd.getError() != null) return
        val sc = bd.getItem()
        val pinned = pinnedItems
        if (sc != null && pinned[index] == sc && !state.value.pendingIndices.contains(index)) return
        if (sc != null) {
            val now = SystemClock.elapsedRealtime()
            // A track that passes `isFresh` is pinned, so the next call for this index with the
            // same track returns early.
            if (resolver.isFresh(sc, now)) {
                pinned[index] = sc
            }
        }
        val gen = generation
        val p = sequenceNumber
        // With a lazy start the job is stored in `prepareJobs` before its body can run.
        val job = viewModelScope.launch(
            start = CoroutineStart.LAZY,
            block = VideoLoadContinuation(this, gen, p, a, index, bd),
        )
        jobs[index] = job
        job.start()
    }

    /**
     * True when the current slot is idle, error-free and owns the shared player, and the player
     * holds this slot's `MediaItem`. No preparation may be outstanding, meaning `currentItem`
     * differs from the player's item. It also needs the same gating flags as loading.
     */
    fun isPlaybackReady(): Boolean {
        val d = state.value.index
        val slot = slots[d]
        return slot != null && active && !released && !suspended && !pendingLoad &&
            !slot.isPlaying() && slot.getError() == null &&
            currentItem != (getPlayer() as ExoPlayer).getCurrentMediaItem() &&
            slot.attachedPlayer() === getPlayer() &&
            (getPlayer() as ExoPlayer).getCurrentMediaItem() == mediaItems[d]
    }

    fun isRetryWindowOpen(): Boolean = SystemClock.elapsedRealtime() >= retryDeadline

    /**
     * `loading` is set before the launch, so repeated calls return early until `PageLoader`
     * finishes. Nothing happens after the end of the feed or inside a retry wait.
     */
    fun loadNextPage() {
        if (released || !isRetryWindowOpen()) return
        val b = state
        if (b.value.loading || b.value.endOfFeed) return
        b.value = b.value.copy(loading = true, error = null)
        viewModelScope.launch { PageLoader(this@FeedViewModel).run() }
    }

    /**
     * Cancels neighbour loads outside the window and turns the preloader off when suspended,
     * pending a load, or when `canLoadMore` fails. When `resolver.isPinned`, it hands the
     * preloader every window item whose cached track is still the slot's own.
     */
    fun updateLoadWindow() {
        val resolver = resolver
        if (suspended || pendingLoad) {
            resolver.preloader.setEnabled(false)
            return
        }
        val value = state.value
        val index = value.index
        val range = getLoadRange(value)
        val begin = range.first
        val end = range.last
        for (key in prepareJobs.keys.toList()) {
            if (key == index) continue
            if (key > end || begin > key) {
                prepareJobs.remove(key)?.cancel()
            }
        }
        if (!canLoadMore(value)) {
            resolver.preloader.setEnabled(false)
            return
        }
        val item = mediaItems[index]
        val preloader = resolver.preloader
        if (resolver.isPinned) {
            val selection = buildMap(8) {
                for (a in begin..end) {
                    var candidate = mediaItems[a]
                    if (candidate != null) {
                        val source = slots[a]?.getItem()
                        // The tag check uses identity, so an item built from an older track of the
                        // same slot is left out.
                        if (source == null || candidate.localConfiguration?.tag !== source || !resolver.isCached(source)) {
                            candidate = null
                        }
                    }
                    if (candidate != null) {
                        val key = candidate.mediaId
                        val source = candidate.localConfiguration?.tag as? Track
                        if (source != null && resolver.isCached(source)) {
                            // Each entry carries the timeline version for the item's cached range
                            // and the slot's item version.
                            val position = resolver.timeline.getVersion(key, resolver.getCachedRange(a, key))
                            val itemVersion = slots[a]?.config()?.version
                            put(a, PreloadItem(candidate, position, itemVersion = itemVersion))
                        }
                    }
                }
            }
            preloader.updateSelection(index, item, selection, false)
            preloader.setEnabled(true)
        }
    }

    /**
     * Plays only when `isPlaybackReady` holds and the timeline is not bound to the player;
     * otherwise it also clears `resumePending`.
     */
    fun updateControls() {
        val z = isPlaybackReady() && !resolver.timeline.isBound(getPlayer())
        if (!z) resumePending = false
        (getPlayer() as ExoPlayer).setPlayWhenReady(z)
    }

    /**
     * Uploads the current slot's position through `resolver.scheduleUpdate`. It returns when no
     * player is attached, when `currentItem` equals the player's item (both null included), or
     * when `computeRange` yields nothing.
     */
    fun reportProgress(force: Boolean) {
        val index = state.value.index
        val slot = slots[index] ?: return
        val key = slot.cacheKey
        val player = slot.playerState.value ?: return
        val impl = player as ExoPlayer
        if (currentItem == impl.getCurrentMediaItem()) return
        val result = resolver.computeRange(index, key, player) ?: return
        val pos = result.first
        var pending = pendingResumeState
        if (pending == null || pending.index != index || pending.cacheKey != key ||
            pending.version != slot.config().version || pending.feedId != feedId
        ) {
            pending = null
        }
        if (pending != null) {
            // A matching resume point blocks reporting until it has expired, the player is playing
            // and the position has left its start; the point is then dropped.
            if (!pending.expired || !impl.isPlaying() || pos == pending.range.first) return
            pendingResumeState = null
        }
        val now = SystemClock.elapsedRealtime()
        // Unforced calls upload only while playing and at least 15000 ms after the last upload.
        // `force` skips both checks, but a response entry for the index is always required.
        if (resolver.responses[index] != null && (force || (now - lastProgressTime >= 15000L && impl.isPlaying()))) {
            val variant = slot.config().variant
            resolver.scheduleUpdate(
                index,
                slot.cacheKey,
                slot.config().itemId,
                variant?.number ?: 0,
                slot.config().label,
                pos,
                result.second,
                false,
            )
            lastProgressTime = now
        }
    }

    /**
     * Records `item` in `lastSavedItem` only after tracking actually starts; nothing is tracked
     * while inactive or when the slot has no track.
     */
    fun startAnalytics(slot: PlayerCallback, item: MediaItem) {
        if (!active) return
        val source = slot.getItem() ?: return
        val player = getPlayer()
        val version = slot.config().version
        analyticsTracker.startTracking(player, item, version, SourceCallback(slot, 16, source))
        lastSavedItem = item
    }

    /**
     * Starts one `RefreshTask` for the current index, only when active, not suspended, a load is
     * pending and no refresh is running.
     */
    fun maybeStartRefresh() {
        if (!active || suspended || !pendingLoad || loadJob != null) return
        val index = state.value.index
        loadJob = viewModelScope.launch(block = RefreshTask(this, index, null, 1))
    }

    /**
     * Deactivating cancels the refresh and the current load, flushes progress and disables
     * analytics. Unless playback state is 3, it also releases the player and detaches the current
     * slot. Activating re-enables analytics and then either refreshes or reconciles. Both
     * directions finish by notifying the resolver and refreshing controls and the preload window.
     */
    fun setActive(value: Boolean) {
        if (active == value) return
        val current = slots
        val p = resolver
        val x = analyticsTracker
        val b = state
        if (!value) {
            p.clearSelection(null)
            loadJob?.cancel()
            loadJob = null
            val index = b.value.index
            prepareJobs.remove(index)?.cancel()
            resumePending = false
            switchSuppressed = true
            reportProgress(true)
            x.enabled = false
            x.tracker?.let {
                it.active = false
                it.stopBufferTimer()
                it.recordLoadTimes()
                val trackingId = it.cdnHost
                // Since `active` was just set false, the tag here is null; in the activating
                // branch below it is the CDN host.
                val tag = if (!it.active) null else trackingId
                Sentry.configureScope(PlaybackAnalyticsListener.cdnTag(tag))
            }
            if ((getPlayer() as ExoPlayer).getPlaybackState() != 3) {
                x.finishTracking()
                lastSavedItem = null
                p.releasePlayer(ErrorLog(1))
                current[b.value.index]?.let {
                    it.attach(null)
                    it.setPriority(1)
                    it.setFlag(false)
                }
            }
        }
        active = value
        if (value) {
            x.enabled = true
            x.tracker?.let {
                it.active = true
                it.stopBufferTimer()
                it.recordLoadTimes()
                val trackingId = it.cdnHost
                val tag = if (!it.active) null else trackingId
                Sentry.configureScope(PlaybackAnalyticsListener.cdnTag(tag))
            }
            // Before reconciling, the current slot's playing flag is cleared.
            current[b.value.index]?.setPlaying(false)
            if (pendingLoad) {
                maybeStartRefresh()
            } else {
                reconcilePlayers()
            }
        }
        p.setActive(value, null, ValueSupplier2(this, 0))
        updateControls()
        updateLoadWindow()
    }

    /**
     * Starting issues a fresh UUID session id, published through `ServiceLocator`, and loads the
     * first page if none was loaded and no error is shown. Stopping drops an expired resume point
     * and the analytics, preloader and media items, and detaches every slot.
     */
    fun setSessionActive(value: Boolean) {
        if (sessionStarted == value) return
        sessionStarted = value
        if (value) {
            val s = UUID.randomUUID().toString()
            sessionToken = s
            ServiceLocator.sessionId = s
            if (continuation == null && state.value.error == null) {
                loadNextPage()
            }
        } else {
            val o = pendingResumeState
            if (o != null && o.expired) {
                pendingResumeState = null
            }
            val u = sessionToken
            // The shared id is cleared only if it is still this session's, so another session's id
            // survives.
            if (u != null && ServiceLocator.sessionId == u) {
                ServiceLocator.sessionId = null
            }
            sessionToken = null
            analyticsTracker.finishTracking()
            lastSavedItem = null
            resolver.preloader.reset()
            mediaItems.clear()
            for (slot in slots.values) {
                slot.attach(null)
                slot.setPriority(1)
                slot.setFlag(false)
            }
        }
    }

    /**
     * Acts only on the current index, outside a retry wait and while not released. After flushing
     * progress and cancelling tracks, a still-valid cached source just gets the player detached;
     * otherwise the item is released. The slot's error is then cleared and everything is
     * reconciled, which prepares it again.
     */
    fun selectItem(index: Int) {
        if (!isRetryWindowOpen() || released || index != state.value.index) return
        val slot = slots[index] ?: return
        reportProgress(true)
        val eg = mediaItems[index]
        val resolver = resolver
        if (eg != null) {
            resolver.cancelTracks(eg)
        }
        pinnedItems.remove(index)
        val sc = slot.getItem()
        if (sc != null && sc.validUntil > SystemClock.elapsedRealtime() &&
            resolver.isCached(sc) && mediaItems.containsKey(index)
        ) {
            (getPlayer() as ExoPlayer).pause()
            slot.attach(null)
            slot.setPriority(1)
            slot.setFlag(false)
        } else {
            releaseItem(index)
        }
        slot.setError(null)
        slot.setFlag(false)
        reconcilePlayers()
    }

    /**
     * Returns the preload gate's state only when it holds this slot's exact track for the current
     * index or the next one. The track must be available, cached and error-free. For the next
     * index, the gate version must also equal the timeline version of the cached range. For
     * example, with current index 4 only slots 4 and 5 qualify.
     */
    fun getReusableItem(slot: PlayerCallback): GateState? {
        val index = slot.index
        val key = slot.cacheKey
        val resolver = resolver
        val session = resolver.preloader.preloadGate
        val value = if (session != null) session.state.value as GateState? else null
        if (value != null) {
            val a = value.item
            val sc = slot.getItem()
            if (sc != null) {
                val d = state.value.index
                if (a.mediaId == key && a.localConfiguration?.tag === sc &&
                    slot.isAvailable() == true && resolver.isCached(sc) && slot.getError() == null &&
                    slots[index] === slot && d <= index && index <= d + 1
                ) {
                    if (index != d) {
                        val w = resolver.getCachedRange(index, key)
                        if (value.version != resolver.timeline.getVersion(key, w)) {
                            return null
                        }
                    }
                    return value
                }
            }
        }
        return null
    }

    /**
     * A new slot's cache key is "index:version", so index 3 with version 17 gives "3:17". A
     * changed version yields a different key.
     */
    fun getOrCreateSlot(index: Int): PlayerCallback? {
        val current = slots
        current[index]?.let { return it }
        val m = state.value.getItem(index) ?: return null
        val ad = ItemMappers.toConfig(m)
        val s = "$index:${ad.version}"
        val v = resolver
        val slot = PlayerCallback(v, index, s, ad)
        slot.setCached(v.timeline.find(s) != null)
        current[index] = slot
        return slot
    }

    /**
     * Accepts only "like" and "favorite", the latter sent as `REPOST`. The pending check keys a
     * like on the item version and a repost on the item id, so a duplicate request is refused. It
     * returns true once the task is launched, not when it succeeds.
     */
    fun submitLike(action: String, targetId: String?, notify: Boolean): Boolean {
        if (action != "like" && action != "favorite") return false
        val value = state.value
        val index = value.index
        val item = value.getItem(index) ?: return false
        val feed = feedId
        if (targetId == null || targetId.isBlank()) return false
        val isLike = action == "like"
        val kind = if (isLike) InteractionType.LIKE else InteractionType.REPOST
        val count = if (kind == InteractionType.LIKE) item.version else item.id
        if (AnalyticsTracker.isPending(feed ?: "guest", kind, count)) return false
        val version = feedVersion
        viewModelScope.launch(
            block = ReactionTask(feed, item.version, item.id, item, targetId, kind, notify, this, index, version, null)
        )
        return true
    }

    /**
     * Proceeds only while the current item still has `version` and `onCheck` passes. It needs an
     * access token and no pending like. The error message is shown only if `onCheck` still passes
     * after the failure.
     */
    suspend fun submitLikeRequest(
        version: Int,
        onCheck: () -> Boolean,
        onSuccess: () -> Unit,
    ) {
        val m2 = state.value.getItem(state.value.index)
        if (m2 == null || m2.version != version || !onCheck()) return
        val s = feedId
        val e2 = accessToken ?: return
        val s1 = "Bearer " + e2
        if (AnalyticsTracker.isPending(s ?: "guest", InteractionType.LIKE, version)) return
        try {
            val result = AnalyticsTracker.updateInteraction(s ?: "guest", version, m2.id, m2.dimensions, e2, InteractionType.LIKE)
            if (result) onSuccess()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (onCheck()) {
                state.value = state.value.copy(actionError = localizedMessage(toErrorBody(e)))
            }
        }
    }

    /**
     * A 410 during retry clears the continuation and shows the error. Any status other than 429
     * only shows the error. A 429 moves `retryDeadline` by the Retry-After delay and publishes the
     * remaining seconds.
     */
    fun onLoadError(e: Exception, retry: Boolean) {
        val s = toErrorBody(e)
        val b = state
        if (retry && (s.httpStatus == 410 || s.code == "410")) {
            continuation = null
            continuationPage = 0
            b.value = b.value.copy(error = localizedMessage(toErrorBody(e)))
            return
        }
        if (s.httpStatus != 429 && s.code != "429") {
            b.value = b.value.copy(error = localizedMessage(toErrorBody(e)))
            return
        }
        val headerValue = (e as? ApiException)?.headers?.get("Retry-After")
            ?: (e as? HttpException)?.let { it.response()?.raw()?.headers?.get("Retry-After") }
        // For example, "30" waits 30 s, while "0" or a negative number keeps 1 s. A date 2.5 s
        // ahead rounds up to 3 s. A missing header fails parsing and gives 60 s.
        var seconds = 1L
        val parsed = headerValue?.toLongOrNull()
        if (parsed != null) {
            if (parsed >= 1L) seconds = parsed
        } else {
            // Retry-After may also be an HTTP date; unparsable values fall back to a minute.
            seconds = try {
                val l2 = (ZonedDateTime.parse(headerValue, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant().toEpochMilli() -
                    System.currentTimeMillis() + 999L) / 1000L
                if (l2 >= 1L) l2 else seconds
            } catch (t: Throwable) {
                60L
            }
        }
        val elapsed = SystemClock.elapsedRealtime()
        val previous = retryDeadline
        // Caps the delay so that the deadline in milliseconds cannot overflow.
        val l = (Long.MAX_VALUE - 999L - elapsed) / 1000L
        retryDeadline = maxOf(previous, (if (seconds > l) l else seconds) * 1000L + elapsed)
        val value = state.value
        val msg = localizedMessage(toErrorBody(e))
        // Rounded up, so 29001 ms left shows as 30 s; the `minOf` clamps it to the `Int` range.
        val remaining = (retryDeadline - elapsed + 999L) / 1000L
        b.value = value.copy(error = msg, retryAfterSeconds = minOf(remaining, 2147483647L).toInt())
    }

    /**
     * Drops the index's `MediaItem` and its track work. If it was being prepared, the preparation
     * is invalidated. If this slot owns the shared player, progress is flushed and the player is
     * stopped and detached.
     */
    fun releaseItem(index: Int) {
        val eg = mediaItems.remove(index) ?: return
        resolver.cancelTracks(eg)
        if (currentItem == eg) {
            playerEpoch++
            reconcileJob?.cancel()
            reconcileJob = null
            currentItem = null
        }
        val slot = slots[index]
        if (slot != null && slot.playerState.value === getPlayer()) {
            if (lastSavedItem == eg) {
                analyticsTracker.finishTracking()
                lastSavedItem = null
            }
            reportProgress(true)
            (getPlayer() as ExoPlayer).pause()
            (getPlayer() as ExoPlayer).stop()
            slot.attach(null)
            slot.setPriority(1)
            slot.setFlag(false)
        }
    }

    /**
     * Applies a fetched item to its slot. Unsupported variants throw `VIDEO_UNAVAILABLE` after
     * clearing the slot. A changed version gets a fresh slot and cache key. A new or changed
     * source gets a warmup job. Finally the slot's availability, error and the pending set are
     * updated from whether a track exists.
     */
    @Throws(ApiException::class)
    fun onItemLoaded(index: Int, config: FeedItem, od: SegmentMetadata) {
        var slot = getOrCreateSlot(index) ?: return
        val previousId = slot.config().itemId
        val itemId = config.id
        val version = config.version
        // The fetched item must have the same id the slot was built with; otherwise `check` throws
        // `IllegalStateException`.
        check(previousId == itemId)
        val item = ItemMappers.toConfig(config)
        val file = item.variant
        val unavailable = ErrorType.VIDEO_UNAVAILABLE
        if (file != null && !ItemMappers.isSupported(file)) {
            releaseSlot(slot)
            releaseItem(index)
            slot.setAvailable(false)
            throw ApiException(ErrorBody(unavailable))
        }
        val resolver = resolver
        // A version change discards the old key's cached timeline and gives a fresh slot under
        // "index:version". It keeps the old slot's playing flag.
        if (slot.config().version != version) {
            releaseSlot(slot)
            releaseItem(index)
            val cache = resolver.timeline
            val oldKey = slot.cacheKey
            cache.entries.remove(oldKey)
            cache.expiries.remove(oldKey)
            val s = "$index:$version"
            // Stored progress for the index is dropped only if nothing is cached under the new
            // key.
            if (resolver.getCachedRange(index, s) == null) {
                resolver.pendingRanges.remove(index)
                resolver.responses.remove(index)
            }
            val replacement = PlayerCallback(resolver, index, s, item)
            replacement.setPlaying(slot.isPlaying())
            replacement.setCached(resolver.timeline.find(s) != null)
            slots[index] = replacement
            slot = replacement
        }
        val key = slot.cacheKey
        val previous = slot.getItem()
        val url = config.url
        val ttl = config.ttl
        val now = SystemClock.elapsedRealtime()
        var source = if (previous != null && resolver.isCached(previous)) previous else null
        // The expiry is recomputed when there is no cached track or the cached one passes
        // `isFresh`. For the same URL it never extends past the old `validUntil`. The track is
        // rebuilt only when the URL or expiry differs, and only if the expiry is still in the
        // future.
        if (source == null || resolver.isFresh(source, now)) {
            var expiry = CacheHolder.expiryFor(ttl, now, url)
            if (previous != null && previous.url == url) {
                expiry = minOf(previous.validUntil, expiry)
            }
            if (source == null || source.url != url || source.validUntil != expiry) {
                releaseSlot(slot)
                releaseItem(index)
                source = if (expiry > now) resolver.createItem(url, expiry, od, false) else null
            }
        }
        if (source != null && source !== previous) {
            slot.sourceState.value = source
            val callback = SourceReadyCallback(slot, source, this, index)
            val job = resolver.scope.launch(block = WarmupTask(resolver, source, callback, null, 23))
            releaseJobs[index] = job
        }
        // Warms up the very first item before playback is switched on.
        if (index == 0 && !active && source != null && preloadedKey != key) {
            val uri = Uri.parse(source.url)
            // Only http or https URLs with a non-blank host that `isPrewarmable` accepts are
            // warmed.
            if (uri.scheme.equals("http", ignoreCase = true) || uri.scheme.equals("https", ignoreCase = true)) {
                val host = uri.host
                if (host != null && !host.isBlank() && CacheHolder.isPrewarmable(uri)) {
                    preloadedKey = key
                    val request = resolver.createSource(key, source)
                    val preloader = resolver.preloader
                    preloader.updateSelection(0, request, mapOf(0 to PreloadItem(request, 0L, 2000L)), true)
                }
            }
        }
        val available = slot.getItem() != null
        slot.configState.value = item
        slot.setAvailable(available)
        slot.setError(if (available) null else messageForErrorType(unavailable))
        val b = state
        val value = b.value
        // The stored copy has its URL blanked, so `itemOverrides` never holds the stream address.
        val trimmed = config.copy(url = "")
        val pending = value.pendingIndices
        // An available slot leaves the pending set; an unavailable one joins it.
        b.value = value.copy(
            itemOverrides = value.itemOverrides + (index to trimmed),
            pendingIndices = if (available) pending - index else pending + index,
        )
        updateControls()
    }

    /**
     * Here `index` is compared with item ids. Every prefetch-range position showing that item is
     * unpinned, cleared of errors and marked pending. Loads are then scheduled for those at the
     * current index or inside the load window. For example, at index 5 positions 4..8 are scanned.
     */
    fun invalidateSource(index: Int) {
        pageTokens[index] = ++sequenceNumber
        val state = state
        val current = state.value
        val range = getPrefetchRange(current)
        val list = mutableListOf<Int>()
        for (i in range) {
            val m = current.getItem(i)
            if (m != null && m.id == index) {
                list.add(i)
            }
        }
        for (number in list) {
            pinnedItems.remove(number)
            slots[number]?.setError(null)
        }
        state.value = current.copy(pendingIndices = current.pendingIndices + list)
        val listItems = mutableListOf<Int>()
        for (o in list) {
            if (o != current.index) {
                val range2 = getLoadRange(current)
                if (o > range2.last || range2.first > o) continue
            }
            listItems.add(o)
        }
        for (number in listItems) {
            scheduleLoad(number)
        }
    }

    /**
     * Requests variant `id` for the current item only, while active and not released. Any earlier
     * variant request is cancelled first.
     */
    fun setSourceError(index: Int, id: Int) {
        val value = state.value
        val item = value.getItem(index) ?: return
        val gen = generation
        val variant = item.variants.firstOrNull { it.id == id }
        if (variant == null || index != value.index || !active || released) return
        variantJob?.cancel()
        val requestId = ++variantRequestId
        pendingIndex = id
        variantJob = viewModelScope.launch { loadPage(this@FeedViewModel, id, index, item, requestId, gen) }
    }

    /**
     * Flushes progress, deactivates the resolver, clears all state including the player, and
     * forgets resume points, progress and cached timeline entries. Slot objects stay in `slots`
     * with playing cleared.
     */
    fun reset() {
        reportProgress(true)
        active = false
        val resolver = resolver
        // Unlike `setActive`, this sets `active` directly and passes `reconcilePlayers` as the
        // callback.
        resolver.setActive(false, null, this::reconcilePlayers)
        released = false
        feedId = null
        clearState(true)
        pendingResumeState = null
        resolver.pendingRanges.clear()
        resolver.responses.clear()
        for (slot in slots.values) {
            slot.setPlaying(false)
        }
        val cache = resolver.timeline
        cache.entries.clear()
        cache.expiries.clear()
    }

    /**
     * Loads the next page when at most `threshold` items remain after the current one. With 10
     * items at index 8, one remains, so a load starts when preloading is on; with preloading off
     * it starts only at the last item.
     */
    fun checkLoadMore() {
        if (!active || suspended || pendingLoad) return
        val value = state.value
        val count = if (canLoadMore(value)) resolver.preloadCount else 0
        val remaining = maxOf(value.items.size - value.index - 1, 0)
        val threshold = if (count > 0) 1 else 0
        if (!value.endOfFeed && remaining <= threshold) {
            loadNextPage()
        }
    }

    /**
     * Starts after the current index and spans up to the preload count, or none when `canLoadMore`
     * fails, never past the last item. At the last of 10 items the range is 10..9, which is empty.
     */
    fun getLoadRange(t: PageCache): IntRange {
        val index = t.index
        val count = if (canLoadMore(t)) resolver.preloadCount else 0
        val min = minOf(count, t.itemCount() - 1 - index)
        return (index + 1)..(index + min)
    }

    /**
     * Cancels every load and preparation and bumps `generation` and `playerEpoch`, so already
     * running tasks see different values. It resets paging and slot errors and marks every loaded
     * prefetch-range index pending. With `retry` it also releases the player, analytics, preloads,
     * warmups and all slot sources.
     */
    fun clearState(retry: Boolean) {
        loadJob?.cancel()
        loadJob = null
        pendingLoad = false
        if (retry) resumePending = false
        reportProgress(true)
        generation++
        preloadedKey = null
        playerEpoch++
        pinnedItems.clear()
        val jobs = prepareJobs
        for (job in jobs.values.toList()) {
            job.cancel()
        }
        jobs.clear()
        pageTokens.clear()
        reconcileJob?.cancel()
        reconcileJob = null
        currentItem = null
        val current = slots
        if (retry) {
            val resolver = resolver
            resolver.clearSelection(null)
            if (lastSavedItem != null) {
                analyticsTracker.finishTracking()
            }
            lastSavedItem = null
            resolver.releasePlayer(ErrorLog(1))
            resolver.executor.items.clear()
            for (slot in current.values) {
                slot.attach(null)
                slot.setPriority(1)
                slot.setFlag(false)
                slot.sourceState.value = null
                slot.setAvailable(null)
            }
            for (job in releaseJobs.values) {
                job.cancel()
            }
            releaseJobs.clear()
            resolver.preloader.reset()
            mediaItems.clear()
        }
        pageToken = null
        pageNumber = 0
        endOfFeed = false
        for (slot in current.values) {
            slot.setError(null)
        }
        val state = state
        val value = state.value
        val range = getPrefetchRange(value)
        val list = mutableListOf<Int>()
        for (i in range) {
            if (value.getItem(i) != null) {
                list.add(i)
            }
        }
        state.value = value.copy(pendingIndices = list.toSet())
    }

    override fun onCleared() {
        analyticsTracker.finishTracking()
        lastSavedItem = null
        val resolver = resolver
        resolver.executor.items.clear()
        // Only an already created player is released.
        if (playerHolder.isInitialized()) {
            (getPlayer() as ExoPlayer).release()
        }
        resolver.cancelAll()
    }

    @Throws(ApiException::class)
    suspend fun fetchFeed(
        channel: String?,
        page: Int,
        pageNum: Int,
        index: Int?,
    ): Pair<SegmentRecord, SegmentMetadata>? {
        if (channel == null) {
            ServiceLocator.awaitReady()
        }
        val s1 = feedId
        val onStart = PageCallback(pageNum, this, 1)
        val onFinish = PageCallback(pageNum, this, 2)
        val request = PageRequestBlock(channel, page, index, this, null, 2)
        val response = resolver.loadWindow(s1, onStart, onFinish, null, null, request) as Pair<*, *>? ?: return null
        val fh = response.first as ApiResponse<*>
        val b = response.second as SegmentMetadata
        val q = fh.data as SegmentRecord?
        val code = fh.code
        if (code != 0 || q == null) {
            throw ApiException(ErrorBodies.fromEnvelope(fh.message, code, "/feed/"))
        }
        return Pair(q, b)
    }

    companion object {
        @JvmStatic
        fun reconcileSlot(
            feed: FeedViewModel,
            index: Int,
            range: IntRange,
            time: Long,
            current: PlayerCallback,
            slot: PlayerCallback,
        ) {
            val mediaItems = feed.mediaItems
            val resolver = feed.resolver
            val state = feed.state
            val slotIndex = slot.index
            val cacheable = slot.getItem()
            val validItem = if (cacheable != null && resolver.isCached(cacheable)) cacheable else null
            if (cacheable != null && validItem == null) {
                feed.releaseSlot(slot)
                feed.releaseItem(slotIndex)
                slot.setError(null)
                state.value = state.value.copy(pendingIndices = state.value.pendingIndices + slotIndex)
            }
            val inRange = slotIndex == index || (range.first <= slotIndex && slotIndex <= range.last)
            // A load is needed when no usable track exists, or when the track passes `isFresh` but
            // is not the one pinned for this index.
            val needsLoad = validItem == null ||
                (resolver.isFresh(validItem, time) && feed.pinnedItems[slotIndex] != validItem)
            if (inRange && (needsLoad || state.value.pendingIndices.contains(slotIndex))) {
                state.value = state.value.copy(pendingIndices = state.value.pendingIndices + slotIndex)
                feed.scheduleLoad(slotIndex)
            }
            if (validItem == null) {
                feed.releaseItem(slotIndex)
                return
            }
            if (slotIndex != index) {
                if (current.config().version == slot.config().version) {
                    feed.releaseItem(slotIndex)
                    return
                }
                if (current.getItem()?.key() == validItem.key()) {
                    feed.releaseItem(slotIndex)
                    return
                }
            }
            if (!mediaItems.containsKey(slotIndex)) {
                val key = slot.cacheKey
                mediaItems[slotIndex] = resolver.createSource(key, validItem)
            }
        }

        @JvmStatic
        fun markSlotFailed(
            feed: FeedViewModel,
            index: Int,
            request: MediaItem,
            slot: PlayerCallback,
            regionError: Boolean,
            playbackError: Boolean,
        ) {
            val current = feed.mediaItems
            val state = feed.state
            if (current[index] != request) return
            feed.releaseItem(index)
            slot.setAvailable(if (regionError) null else false)
            slot.setError(
                if (regionError) {
                    null
                } else if (playbackError) {
                    messageForErrorType(ErrorType.REGION_UNAVAILABLE)
                } else {
                    messageForErrorType(ErrorType.PLAYBACK)
                }
            )
            state.value = state.value.copy(pendingIndices = state.value.pendingIndices + index)
            if (regionError && feed.active && !feed.released) {
                feed.reconcilePlayers()
                return
            }
            feed.updateLoadWindow()
        }
    }
}
