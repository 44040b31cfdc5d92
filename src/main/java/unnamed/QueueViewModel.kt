/*
 * Keeps the episode queue of a player screen in one MutableStateFlow of ListSnapshot and shares
 * that flow with a PreloadController, which creates, preloads and releases players. Work runs as
 * coroutines in viewModelScope, so it is cancelled together with the ViewModel. Stale results are
 * dropped in two ways: a request counter, and a session generation parsed from the source key.
 * applyItems rebuilds the queue and its players while keeping the current item selected.
 * updateItemStatus and selectItem react to per-item results, scheduleSelection starts item loads,
 * and onCleared shuts the controller down.
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlin.math.min
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class QueueViewModel(
    val initialIndex: Int,
    val seriesId: Int,
    val config: ContentCacheStore,
    application: Context,
    sourceId: String,
    pendingRequest: PlayerHandoff?,
    pendingCache: EpisodePage?
) : ViewModel() {

    /**
     * Load coroutine for the item whose id is in lastRequestedIndex; scheduleSelection cancels it
     * whenever it starts a new one.
     */
    var activeJob: Job? = null
    /**
     * Raised by scheduleSelection for every new load; updateItemStatus ignores any report whose
     * requestId differs, so only the newest load can change state.
     */
    var requestCounter = 0
    /**
     * Set by applyItems to the target item's index, or to the kept current index when the target
     * is absent.
     */
    var selectedPosition = 0
    /**
     * Set to min(targetIndex + 5, size - 1): a target at index 3 in a 6-item list gives 5, and an
     * absent target falls back to the current index.
     */
    var targetPosition = 0
    /**
     * Holds an item id, not a position, and is compared with ids to skip a repeat request while
     * activeJob is still running.
     */
    var lastRequestedIndex: Int? = null
    /**
     * While this job is active, a non-forced reselection of the current position in selectItem is
     * ignored.
     */
    var prefetchJob: Job? = null
    var lastQuery: String? = null
    /**
     * When true, applyItems and updateItemStatus accept only results whose sourceKey equals
     * lastQuery.
     */
    var filtered = false
    /**
     * While true, selectItem and scheduleSelection do nothing.
     */
    var isBlocked = false
    /**
     * Counts calls to refreshCurrent.
     */
    var refreshCount = 0
    /** Set once an unlock went through (the drama page reads its episodes again). */
    val refreshFlag = java.util.concurrent.atomic.AtomicBoolean(false)

    /**
     * Single snapshot for the whole screen; it starts with empty collections, zero counters and
     * nulls.
     */
    val stateFlow = MutableStateFlow(
        ListSnapshot(
            null, null, emptyList(), emptyMap(), null, emptyMap(), emptySet(), 0, 0, emptyMap(), emptyMap(),
            emptySet(), true, null, null, null, false, 0, null, false
        )
    )
    /**
     * Read-only view for observers; every write goes through stateFlow.
     */
    val stateReader: StateFlow<ListSnapshot> = stateFlow.asStateFlow()
    /**
     * The controller gets viewModelScope and the same stateFlow, so its coroutines end with this
     * ViewModel and both sides work on one snapshot.
     */
    val pageController: PreloadController = PreloadController(
        application,
        seriesId,
        config,
        viewModelScope,
        stateFlow,
        QueueCallback(this, 2),
        QueueCallback(this, 3),
        QueueCallback(this, 4),
        QueueCallback(this, 5),
        sourceId
    )
    val apiService: ApiService2 = ServiceLocator.getApiService()
    /**
     * The pending page and handoff are consumed once by consumePendingSession, which clears them
     * before launching.
     */
    var pendingCache: EpisodePage? = pendingCache
    var pendingRequest: PlayerHandoff? = pendingRequest

    /**
     * load is launched before ViewModelTask, so the LoadTask coroutine is started first.
     */
    init {
        load()
        viewModelScope.launch(block = ViewModelTask(this, 15))
    }

    /**
     * Shuts the controller down: cancels the preload, marks it released, cancels all preloader
     * work and clears recorded error ids.
     */
    override fun onCleared() {
        val controller = pageController
        controller.cancelPreload(false)
        controller.released = true
        controller.preloader.cancelAll()
        controller.errorIds.clear()
    }

    /**
     * Replaces the queue with [items] while keeping the current item selected.
     * Returns whether the player of [targetId] was created for [span].
     */
    fun applyItems(
        items: List<DownloadItem>,
        batchId: Long,
        sessionId: Long,
        targetId: Int,
        sourceKey: String?,
        startPosition: Long?,
        span: io.sentry.ISpan?
    ): Boolean {
        // A filtered queue is applied only when sourceKey matches lastQuery; otherwise the method
        // returns false and leaves state untouched.
        if (!filtered || sourceKey == lastQuery) {
            val controller = pageController
            val pool = controller.preloader
            val state = controller.stateFlow
            val parsedId = HlsPlaybackManager.generationOf(sourceKey)
            // The generation parsed from sourceKey must equal sessionId, so items from another
            // session are discarded; an unparsable key is rejected as well.
            if (parsedId != null && sessionId == parsedId) {
                // Maps each id to its PageEntry; with duplicate ids the last item wins.
                val mediaStates = items.associateBy({ it.id }, { toMediaState(it) })
                val context = SegmentMetadata(sessionId, batchId, startPosition, null, span)
                // Works on a copy of the players map, and EntryFilter, given the new media states
                // and the controller, decides which entries to drop.
                val players = LinkedHashMap(state.value.players)
                players.entries.removeAll(EntryFilter(mediaStates, 9, controller))
                for (item in items) {
                    val videoUrl = item.videoUrl
                    val accessType = item.accessType
                    val id = item.id
                    val quality = item.quality
                    val existing = players[id]
                    val media = mediaStates[id]
                    // A player is built only for items that are playable, neither blocked nor
                    // paid, and that have a URL.
                    if (media != null && media.isPlayable && !isBlockedAccess(accessType) &&
                        !isPaidAccess(accessType, null) && videoUrl != null
                    ) {
                        val uri = Uri.parse(videoUrl)
                        // Only http or https URLs with a non-blank host go on.
                        if (uri.scheme.equals("http", ignoreCase = true) || uri.scheme.equals("https", ignoreCase = true)) {
                            val host = uri.host
                            if (host != null && !host.isBlank()) {
                                // A URL equal to the recorded error entry for this id is not
                                // retried, a quality is required, and an existing player is
                                // replaced only when the controller reports it is not the active
                                // source.
                                if (Track.isSupportedUri(uri) && videoUrl != controller.errorReasons[id] && quality != null &&
                                    (existing == null || !controller.isSourceActive(id, existing))
                                ) {
                                    // Only the target item starts from the requested position
                                    val itemContext = if (id == targetId) {
                                        // The target item keeps the requested start position and
                                        // span.
                                        context
                                    } else {
                                        // Other items share the version and startedAt but get no
                                        // start position and no span.
                                        SegmentMetadata(context.version, context.startedAt, null, null, null)
                                    }
                                    val player = pool.createItem(
                                        videoUrl,
                                        KeyBuilder.build(quality, itemContext.startedAt, videoUrl),
                                        itemContext,
                                        false
                                    )
                                    // When createItem returns null the existing player stays;
                                    // otherwise the replaced one is released through the pool
                                    // before the map points at the new one.
                                    if (player != null) {
                                        if (existing != null) {
                                            pool.releaseItem(existing)
                                        }
                                        players[id] = player
                                    }
                                }
                            }
                        }
                    }
                }
                // True only when a span was passed and the target's player carries that very span
                // instance; with a null span the result is always false.
                val matchedSpan = if (span != null) players[targetId]?.span === span else false
                val current = stateFlow.value
                val previousItems = current.episodes
                val previousIndex = current.currentIndex
                val previousId = previousItems.getOrNull(previousIndex)?.id
                // Keeps the previously shown item selected by id if it is still in the new list.
                val foundIndex = items.indexOfFirst { previousId != null && it.id == previousId }
                val newIndex = if (foundIndex >= 0) {
                    foundIndex
                } else {
                    // Otherwise the old index is clamped: old index 7 and 4 new items gives min(7,
                    // 3) = 3, and an empty list gives min(7, -1) = -1, raised to 0.
                    min(previousIndex, items.size - 1).coerceAtLeast(0)
                }
                // An empty queue shows the video-unavailable message.
                val errorMessage = if (items.isEmpty()) messageForErrorType(ErrorType.VIDEO_UNAVAILABLE) else null
                // Load errors and failed ids are cleared because they belonged to the old list.
                state.value = state.value.copy(
                    episodes = items,
                    mediaStates = mediaStates,
                    sourceKey = sourceKey,
                    loadErrors = emptyMap(),
                    failedIds = emptySet(),
                    currentIndex = newIndex,
                    players = players,
                    errorMessage = errorMessage
                )
                val targetIndex = items.indexOfFirst { it.id == targetId }
                selectedPosition = if (targetIndex >= 0) targetIndex else newIndex
                // The window is capped at the last index: a target at index 8 in a 10-item list
                // gives min(13, 9) = 9.
                targetPosition = if (targetIndex >= 0) min(targetIndex + 5, items.size - 1) else newIndex
                val currentItem = stateFlow.value.episodes.getOrNull(newIndex)
                // The new current item gets a preload only when it is unlocked and has no player,
                // or its player is not the active source.
                if (currentItem != null && currentItem.unlocked == true) {
                    val id = currentItem.id
                    val player = stateFlow.value.players[id]
                    if (player == null || !controller.isSourceActive(id, player)) {
                        controller.onPreloadRequested(id, false)
                    }
                }
                // Runs after the state write, so the reconcile sees the new players and index.
                controller.reconcilePreloadWindow()
                return matchedSpan
            }
        }
        return false
    }

    /**
     * Applies a restored page only for the matching session and only when the page contains its
     * own target item; with a null span the result of applyItems is not needed.
     */
    fun restorePage(page: EpisodePage, sourceKey: String?) {
        val sessionId = page.sessionId
        val parsedId = HlsPlaybackManager.generationOf(sourceKey)
        if (parsedId != null && sessionId == parsedId) {
            if (page.items.any { it.id == page.targetId }) {
                applyItems(page.items, page.batchId, page.sessionId, page.targetId, sourceKey, page.startPosition, null)
            }
        }
    }

    fun updateItemStatus(
        id: Int,
        error: String?,
        sourceKey: String?,
        sessionId: Long?,
        requestId: Int,
        failed: Boolean
    ) {
        // Only the latest request counts, and under a filter only the current query does.
        if (requestId == requestCounter && (!filtered || sourceKey == lastQuery)) {
            val controller = pageController
            if (sessionId == HlsPlaybackManager.generationOf(sourceKey)) {
                val flow = stateFlow
                // The outcome is always applied to the current item, which can differ from id.
                val current = flow.value.episodes.getOrNull(flow.value.currentIndex)
                if (current != null) {
                    val accessType = current.accessType
                    val unlocked = current.unlocked
                    val currentId = current.id
                    // On failure the current item's source is released, and the item is marked
                    // unplayable and failed, creating an unplayable entry when it had none.
                    if (failed) {
                        controller.releaseSource(currentId)
                        flow.update { state ->
                            val media = state.mediaStates[currentId]
                            val updated = if (media != null) {
                                media.copy(isPlayable = false)
                            } else {
                                PageEntry(current, false, null)
                            }
                            state.copy(
                                mediaStates = state.mediaStates + (currentId to updated),
                                failedIds = state.failedIds + currentId
                            )
                        }
                    } else {
                        // A report about the current item that is unlocked and freely accessible
                        // leads to another preload, and no error is recorded.
                        if (currentId == id && unlocked == true && !isBlockedAccess(accessType) &&
                            !isPaidAccess(accessType, null)
                        ) {
                            controller.onPreloadRequested(id, false)
                            return
                        }
                        // An error is recorded only when the unlock state is unknown or the report
                        // concerns the current item; even a null error adds the key, which makes a
                        // non-forced selectItem skip this item.
                        if (unlocked == null || currentId == id) {
                            flow.update { state ->
                                state.copy(loadErrors = state.loadErrors + (currentId to error))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Forces a reload of the current item, or of initialIndex when the list is empty, after
     * clearing all resolved playback data and errors.
     */
    fun refreshCurrent() {
        refreshCount++
        pageController.cancelPreload(true)
        val flow = stateFlow
        val current = flow.value.episodes.getOrNull(flow.value.currentIndex)
        val id = current?.id ?: initialIndex
        val state = flow.value
        // Drop the resolved playback data so every item is requested again
        val items = flow.value.episodes.map { it.copy(unlocked = null, videoUrl = null, quality = null) }
        flow.value = state.copy(episodes = items, mediaStates = emptyMap(), loadErrors = emptyMap())
        scheduleSelection(id, true)
    }

    /**
     * Fetching is done by LoadTask in viewModelScope.
     */
    fun load() {
        viewModelScope.launch(block = LoadTask(this))
    }

    /**
     * The pending fields are read and nulled before launching, so a second call passes nulls to
     * PendingSessionTask.
     */
    fun consumePendingSession() {
        val onDone = SimpleCallback(26)
        val page = pendingCache
        pendingCache = null
        val handoff = pendingRequest
        pendingRequest = null
        viewModelScope.launch(block = PendingSessionTask(this, handoff, page, onDone))
    }

    /**
     * A non-forced reselection of the current position is skipped while the prefetch runs, or
     * while the active load is for the same item id.
     */
    fun selectItem(position: Int, force: Boolean) {
        val flow = stateFlow
        if (!force && position == flow.value.currentIndex) {
            val prefetch = prefetchJob
            if (prefetch != null && prefetch.isActive) {
                return
            }
            val active = activeJob
            if (active != null && active.isActive) {
                val requested = lastRequestedIndex
                val item = flow.value.episodes.getOrNull(position)
                if (requested == item?.id) {
                    return
                }
            }
        }
        if (!isBlocked) {
            val item = flow.value.episodes.getOrNull(position)
            if (item != null) {
                val id = item.id
                // Blocked items never load, and a recorded load error blocks every call except a
                // forced one.
                if (!isBlockedAccess(item.accessType) && (force || !flow.value.loadErrors.containsKey(id))) {
                    val media = flow.value.mediaStates[id]
                    val controller = pageController
                    // With a known media state, only the current, playable position triggers a
                    // preload; other positions do nothing.
                    if (media != null) {
                        if (position == flow.value.currentIndex && media.isPlayable) {
                            controller.onPreloadRequested(id, false)
                            return
                        }
                    } else if (item.unlocked != null) {
                        val newMedia = toMediaState(item)
                        val playable = newMedia.isPlayable
                        if (!playable) {
                            controller.releaseSource(id)
                        }
                        flow.update { state ->
                            state.copy(
                                mediaStates = state.mediaStates + (id to newMedia),
                                loadErrors = state.loadErrors - id
                            )
                        }
                        if (position == flow.value.currentIndex && playable) {
                            controller.onPreloadRequested(id, false)
                            return
                        }
                    } else {
                        // Unlock state unknown: reload the current item instead
                        val current = flow.value.episodes.getOrNull(flow.value.currentIndex)
                        scheduleSelection(current?.id ?: initialIndex, false)
                    }
                }
            }
        }
    }

    /**
     * Returns at once while a refresh is already running; otherwise resets the purchase info and
     * retry count before launching PurchaseRefreshTask.
     */
    fun refreshPurchaseState() {
        val flow = stateFlow
        if (flow.value.isRefreshingPurchase) {
            return
        }
        flow.value = flow.value.copy(purchaseInfo = null, isRefreshingPurchase = true, purchaseRetries = 0)
        viewModelScope.launch(block = PurchaseRefreshTask(this))
    }

    /**
     * Requests the discount quote, but only while the stored session still
     * belongs to [userId] and [token].
     */
    suspend fun fetchDiscountQuote(dramaId: String, userId: String, token: String): Any {
        // Takes the first value of each stored setting.
        val storedUserId = config.userId.first()
        val storedToken = config.accessToken.first()
        // A user or token mismatch, or a missing or blank token, fails with a 401 error before any
        // network call.
        if (storedUserId != userId || storedToken == null || storedToken.isBlank() || storedToken != token) {
            throw ApiException(ErrorBodies.fromEnvelope(null, 401, "pricing/discount-quote"))
        }
        val response = try {
            // A response of another type makes the cast throw, and the catch below rethrows that
            // too.
            apiService.getDiscountQuote(DiscountQuoteRequest(seriesId, dramaId), "Bearer $storedToken") as ApiResponse
        } catch (e: Exception) {
            // A non-cancellation error whose message equals this specific text also starts a
            // purchase-state refresh before the error is rethrown.
            if (e !is CancellationException && toErrorBody(e).message == "\u5df2\u89e3\u9501\u6574\u5267") {
                refreshPurchaseState()
            }
            throw e
        }
        // Code 0 with null data falls through and is thrown as an error carrying code 0.
        if (response.code == 0) {
            val data = response.data
            if (data != null) {
                return data
            }
        }
        throw ApiException(ErrorBodies.fromEnvelope(response.message, response.code, "pricing/discount-quote"))
    }

    /**
     * Does nothing on an empty queue or while blocked; a non-forced request for the id already
     * loading is dropped.
     */
    fun scheduleSelection(id: Int, force: Boolean = false) {
        if (stateFlow.value.episodes.isNotEmpty() && !isBlocked) {
            if (!force) {
                val active = activeJob
                if (active != null && active.isActive) {
                    val requested = lastRequestedIndex
                    if (requested != null && requested == id) {
                        return
                    }
                }
            }
            val previousJob = activeJob
            // The counter is raised before the old job is cancelled, so any result that job still
            // reports fails the requestId check in updateItemStatus.
            val requestId = ++requestCounter
            previousJob?.cancel()
            lastRequestedIndex = id
            activeJob = viewModelScope.launch(block = ItemLoadTask(previousJob, this, requestId, id))
        }
    }

    /**
     * A non-null id also starts a purchase refresh; null only clears the pending id.
     */
    fun setPendingPurchaseId(id: Int?) {
        val flow = stateFlow
        flow.value = flow.value.copy(pendingPurchaseId = id)
        if (id != null) {
            refreshPurchaseState()
        }
    }

    companion object {
        @JvmStatic
        fun toMediaState(item: DownloadItem): PageEntry {
            return PageEntry(
                item,
                item.unlocked == true && !isPaidAccess(item.accessType, null),
                item.playInfo
            )
        }
    }
}
