package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.os.SystemClock
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.ExoPlayer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.withContext

/** The sources whose playlists are being fetched ahead (WarmupTask), so a clear can drop them; none while offline. */
class WarmupQueue(context: Context) {
    private val connectivity = context.getSystemService(ConnectivityManager::class.java)
    @JvmField val items = LinkedHashSet<Track>()

    fun isOnline(): Boolean = connectivity?.activeNetwork != null
}

/** FeedViewModel's start (kind 5): follows the signed-in account and its token; a change starts a new feed version. */
class StartupTask(private val vm: FeedViewModel, private val completion: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val store = vm.resolver.repository
        combine(store.accessToken, store.userId) { token, user -> token?.takeUnless { it.isBlank() } to user }
            .distinctUntilChanged()
            .collect { (token, user) ->
                if (vm.accessToken != token || vm.feedId != user) vm.feedVersion++
                vm.accessToken = token
                vm.feedId = if (token == null) null else user
                // The current item's record, whose account its progress goes to, follows a login or logout (it may
                // have been resolved while feedId still named the previous account).
                val slot = vm.slots[vm.state.value.index]
                if (slot != null && vm.resolver.responses[slot.index]?.userId != vm.feedId) {
                    vm.resolver.resolveRange(slot.index, slot.cacheKey, slot.config().dramaId, false, true)
                }
            }
    }
}

/**
 * Switches the feed's player to [item] of [slot] (the switch of [epoch]): the resume position is resolved, the
 * preloaded source taken when a holder has it, and the player prepared there; stale once the epoch or the
 * generation moved on.
 */
class PrepareTask(
    private val vm: FeedViewModel,
    private val index: Int,
    private val slot: PlayerCallback,
    private val pending: PendingResumeState?,
    private val generation: Int,
    private val epoch: Int,
    private val item: MediaItem,
    private val alreadyLoaded: Boolean,
    private val snapshot: EpisodeProgress?,
    private val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    private fun isCurrent() = vm.playerEpoch == epoch && vm.generation == generation && vm.currentItem == item

    override suspend fun invoke(scope: CoroutineScope) {
        val resolver = vm.resolver
        var range = pending?.range
        if (range == null) {
            range = try {
                resolver.resolveRange(index, slot.cacheKey, slot.config().dramaId, false, true)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
        }
        if (!isCurrent()) return
        val player = vm.getPlayer()
        if (!alreadyLoaded) {
            // A finished or missing range starts the item from the beginning.
            val start = range?.takeIf { it.first > 0L && !ProgressUtils.isFinished(it.first, it.second) }?.first ?: 0L
            val preloaded = resolver.preloader.holders.firstNotNullOfOrNull { it.getMediaSource(item) }
            if (preloaded != null) player.setMediaSource(preloaded, start) else player.setMediaItem(item, start)
            player.prepare()
            if (start > 0L && range != null) {
                vm.pendingResumeState = PendingResumeState(index, slot.cacheKey, slot.config().version, vm.feedId, range,
                    SystemClock.elapsedRealtime() + 5000L)
            }
        } else if (snapshot != null && snapshot.duration > 0L && player.currentPosition == 0L) {
            player.seekTo(snapshot.position * 1000L)
        }
        vm.currentItem = null
        vm.reconcileJob = null
        if (vm.lastSavedItem == null) vm.startAnalytics(slot, item)
        slot.attach(player)
        vm.updateControls()
        vm.updateLoadWindow()
    }
}

/** A failed source of [index], marked failed from a task (FeedViewModel.handleSourceError, deferred). */
class FailureTask(
    private val vm: FeedViewModel,
    private val index: Int,
    private val request: MediaItem,
    private val slot: PlayerCallback,
    private val retryable: Boolean,
    private val regionBlocked: Boolean,
    private val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FeedViewModel.markSlotFailed(vm, index, request, slot, retryable, regionBlocked)
    }
}

/** After the pager settled on [index] (kind 1): the deferred load ends and the players follow the new index. */
class RefreshTask(private val vm: FeedViewModel, private val index: Int, private val completion: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.pendingLoad = false
        vm.loadJob = null
        if (vm.state.value.index != index) return
        vm.reconcilePlayers()
        vm.checkLoadMore()
    }
}

/** A like or favorite of the current item from the feed; its failure is shown while the same feed version runs. */
class ReactionTask(
    private val feed: String?,
    private val version: Int,
    private val id: Int,
    private val item: FeedItem,
    private val token: String,
    private val kind: InteractionType,
    private val notify: Boolean,
    private val vm: FeedViewModel,
    private val index: Int,
    private val feedVersion: Int,
    private val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            AnalyticsTracker.updateInteraction(feed ?: "guest", version, id, item.dimensions, token, kind)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (notify && vm.feedVersion == feedVersion && vm.state.value.index == index) {
                vm.state.value = vm.state.value.copy(actionError = localizedMessage(toErrorBody(e)))
            }
        }
    }
}

/**
 * Fetches the master playlist of [source] ahead (kind 23), so its manifest is cached when the item plays;
 * [callback] hears whether it worked.
 */
class WarmupTask(
    private val resolver: MetadataCache,
    private val source: Track,
    private val callback: (Boolean) -> Unit,
    private val completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val queue = resolver.executor
        if (!queue.isOnline() || !CacheHolder.isPrewarmable(source.uri)) return
        queue.items.add(source)
        val ok = try {
            withContext(Dispatchers.IO) {
                val manager = resolver.impl
                val factory = MediaSourceFactoryImpl(manager, null, source.id, manager.requests[source.id], source.uri, false,
                    CacheLock(), null, null, true, null)
                val dataSource = factory.createDataSource()
                try {
                    dataSource.open(DataSpec(source.uri))
                    val buffer = ByteArray(8192)
                    while (dataSource.read(buffer, 0, buffer.size) != -1) Unit
                } finally {
                    dataSource.close()
                }
            }
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        } finally {
            queue.items.remove(source)
        }
        callback(ok)
    }
}

/** Told when the source of [index] was fetched ahead: while it is still the slot's, the preload window follows. */
class SourceReadyCallback(
    private val slot: PlayerCallback,
    private val source: Track,
    private val vm: FeedViewModel,
    private val index: Int,
) : (Boolean) -> Unit {
    override fun invoke(ok: Boolean) {
        if (ok && vm.slots[index] === slot && slot.getItem() === source) vm.updateLoadWindow()
    }
}

/** The first play of a slot's source (kind 16): its data is now in the cache. */
class SourceCallback(private val slot: PlayerCallback, private val kind: Int, private val source: Track) : () -> Unit {
    override fun invoke() {
        if (slot.getItem() === source) slot.setCached(true)
    }
}

/** Run on the feed's player before it is stopped (kind 1): the last frame leaves its surface. */
class ErrorLog(private val kind: Int) : (ExoPlayer) -> Unit {
    override fun invoke(player: ExoPlayer) {
        player.clearVideoSurface()
    }
}

/** Whether a feed page request of generation [mode] may start (kind 1) or is still current (kind 2). */
class PageCallback(private val mode: Int, private val vm: FeedViewModel, private val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean = !vm.released && vm.generation == mode
}

/** The feed page request (kind 2): feed/start without a token, else feed/next from [page] of [channel]. */
class PageRequestBlock(
    private val channel: String?,
    private val page: Int,
    private val limit: Int?,
    private val vm: FeedViewModel,
    private val completion: Continuation<*>?,
    private val kind: Int,
) : suspend (TraceHeaders?) -> ApiResponse<SegmentRecord> {
    override suspend fun invoke(headers: TraceHeaders?): ApiResponse<SegmentRecord> =
        if (channel == null) ServiceLocator.api.startFeed(SkipAuthTag) else ServiceLocator.api.getNextFeed(channel, page, limit)
}

/** The feed preloader's error reducer (kind 8): a failed preload goes to FeedViewModel.handleSourceError, deferred. */
class SourceErrorReducer(private val kind: Int, private val vm: FeedViewModel) : (Any?, Any?) -> Any? {
    override fun invoke(item: Any?, error: Any?): Any? = vm.handleSourceError(item as MediaItem, error as Throwable, true)
}

/** The feed player's listener: the current slot follows the player's state, and a playback error fails its source. */
class FeedPlayerListener(private val vm: FeedViewModel, private val player: ExoPlayer) : Player.Listener {
    private fun currentSlot(): PlayerCallback? = vm.slots[vm.state.value.index]?.takeIf { it.attachedPlayer() === player }

    override fun onPlaybackStateChanged(playbackState: Int) {
        currentSlot()?.setPriority(playbackState)
        vm.updateControls()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        vm.reportProgress(!isPlaying)
    }

    override fun onPlayerError(error: PlaybackException) {
        val item = player.currentMediaItem ?: return
        if (!vm.handleSourceError(item, error, true)) currentSlot()?.setError(localizedMessage(toErrorBody(error)))
    }
}
