package unnamed

import android.content.Context
import android.os.Handler
import android.os.SystemClock
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.LoadControl
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager
import androidx.media3.exoplayer.source.preload.PreloadException
import androidx.media3.exoplayer.source.preload.PreloadManagerListener
import androidx.media3.exoplayer.source.preload.TargetPreloadStatusControl
import androidx.media3.exoplayer.upstream.BandwidthMeter
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import io.sentry.ISpan
import java.util.ArrayDeque
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow

/** Where a MetadataCache plays: the feed tab or a drama's episode player. */
enum class SurfaceType { FEED, DETAIL }

/** The last known (position, duration) in ms of one slot, for the video it was taken from. */
class RangeEntry(@JvmField val videoId: String, @JvmField var range: Pair<Long, Long>)

/** How a traced request ran: the cache generation it ran under, when and how long, its trace headers and span. */
class SegmentMetadata(
    @JvmField val version: Long,
    @JvmField val startedAt: Long,
    @JvmField val elapsedMs: Long?,
    @JvmField val headers: TraceHeaders?,
    @JvmField var span: ISpan?,
)

/** Watch progress rules. */
object ProgressUtils {
    /** A video counts as watched to the end from one second before its end. */
    @JvmStatic fun isFinished(positionMs: Long, durationMs: Long): Boolean = durationMs > 0L && positionMs >= durationMs - 1000L
}

/** The scope of work that outlives a screen (progress reports). */
object AppScope {
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}

/**
 * Playback positions per source key (ms), kept for ten minutes: where a source was left and so where its preload
 * starts. The listener hears of every change. It is also the controls' seeker: it seeks the player they drive.
 */
class PositionCache {
    @JvmField var listener: (() -> Unit)? = null
    @JvmField val entries = HashMap<String, Long>()
    @JvmField val expiries = HashMap<String, Long>()

    fun find(key: String): Long? {
        val expiry = expiries[key] ?: return null
        return if (expiry > SystemClock.elapsedRealtime()) entries[key] else null
    }

    /** Where the preload of [key] starts: its kept position, else the start of its saved range, else 0. */
    fun getVersion(key: String, range: Pair<Long, Long>?): Long = find(key) ?: range?.first ?: 0L

    /** The player the controls drive (seek) through this cache, if any. */
    @JvmField val boundPlayer = androidx.compose.runtime.mutableStateOf<Player?>(null)

    fun isBound(player: Player): Boolean = boundPlayer.value === player

    fun seekTo(player: Player, positionMs: Long) = player.seekTo(positionMs)

    fun durationOf(player: Player): Long = player.duration.takeIf { it != C.TIME_UNSET } ?: 0L

    /** The player's position, kept for its item's key. */
    fun positionOf(player: Player): Long {
        val position = player.currentPosition
        val key = player.currentMediaItem?.mediaId
        if (key != null && entries[key] != position) {
            entries[key] = position
            expiries[key] = SystemClock.elapsedRealtime() + 600_000L
            listener?.invoke()
        }
        return position
    }

    /** Frames saved from the players' views (VideoLayout keeps the last 3), by content key. */
    @JvmField val frames = LinkedHashMap<String, CachedFrame>()

    /** The video aspect ratio last seen for each content key. */
    @JvmField val aspectRatios = HashMap<String, Float>()

    /** Players whose first frame has been rendered. */
    @JvmField val rendering: MutableSet<Player> = java.util.Collections.newSetFromMap(java.util.WeakHashMap())

    fun aspectRatioFor(key: String): Float? = aspectRatios[key] ?: frames[key]?.aspectRatio

    fun frameFor(key: String): android.graphics.Bitmap? = frames[key]?.bitmap

    fun isPlayerReady(player: Player): Boolean? = player.playbackState == Player.STATE_READY

    fun isRendering(player: Player): Boolean = player in rendering
}

/** The audio attributes every feed player gets. */
class PreloadDefaults {
    @JvmField val lazyConfig: Lazy<AudioAttributes> = lazy {
        AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).build()
    }

    companion object {
        @JvmField val shared = PreloadDefaults()
    }
}

/**
 * A preload wish: [request] loaded from [position] for [durationMs]. Items of the same [itemVersion] show the same
 * video, so only one of them is preloaded.
 */
data class PreloadItem(
    @JvmField val request: MediaItem,
    @JvmField val position: Long,
    @JvmField val durationMs: Long = 5000L,
    @JvmField val itemVersion: Int? = null,
)

/** Orders preload wishes by index, nearest first (kind 12 picks the gate's target, kind 13 the holders' picks). */
class EntryComparator(@JvmField val kind: Int) : Comparator<Map.Entry<Int, PreloadItem>> {
    override fun compare(a: Map.Entry<Int, PreloadItem>, b: Map.Entry<Int, PreloadItem>): Int = a.key.compareTo(b.key)
}

/** An item the gate has made ready (from position). */
class GateState(@JvmField val item: MediaItem, @JvmField val version: Long)

/** An item the gate is asked to make ready, or is making ready. */
class GateTarget(@JvmField val item: MediaItem, @JvmField val position: Long)

/**
 * Makes the next item ready ahead: prepares a source of its own (its playlists are fetched and cached) and, once
 * prepared, publishes it in [state]. Errors go to [onError]; [canRead] must hold for the work to start.
 */
class PreloadGate(
    private val onReady: () -> Unit,
    private val prerender: (MediaItem) -> MediaSource,
    private val cancelRequests: (MediaItem) -> Unit,
    private val canRead: () -> Boolean,
    private val onError: Function2<MediaItem, Throwable, Any?>,
    private val reconcile: () -> Unit,
) {
    @JvmField val state = MutableStateFlow<GateState?>(null)
    @JvmField var pendingTarget: GateTarget? = null
    @JvmField var activeTarget: GateTarget? = null
    private var source: MediaSource? = null
    private var caller: MediaSource.MediaSourceCaller? = null
    private val handler = Handler(android.os.Looper.myLooper() ?: android.os.Looper.getMainLooper())

    fun preload(item: MediaItem, position: Long) {
        if (activeTarget?.item === item) return
        cancel()
        val target = GateTarget(item, position)
        pendingTarget = target
        handler.post {
            if (pendingTarget !== target) return@post
            // Asked again by the manager's next reconcile once its player may read ahead.
            pendingTarget = null
            if (!canRead()) return@post
            activeTarget = target
            val prepared = prerender(item)
            source = prepared
            try {
                prepared.prepareSource(MediaSource.MediaSourceCaller { _, _ ->
                    if (activeTarget === target) {
                        activeTarget = null
                        state.value = GateState(item, position)
                        onReady()
                    }
                }.also { caller = it }, null, androidx.media3.exoplayer.analytics.PlayerId.UNSET)
                prepared.maybeThrowSourceInfoRefreshError()
            } catch (e: Exception) {
                cancel()
                onError.invoke(item, e)
            }
        }
    }

    fun cancel() {
        val target = activeTarget
        activeTarget = null
        source?.let { s -> caller?.let { c -> runCatching { s.releaseSource(c) } } }
        source = null
        caller = null
        if (target != null) {
            cancelRequests(target.item)
            reconcile()
        }
    }
}

/** The preload manager's load control: loads up to its target buffer (2.5 s, 12 s once the bandwidth allows). */
class LoadControlFactory(private val manager: PreloadManager) : DefaultLoadControl() {
    override fun shouldContinueLoading(parameters: LoadControl.Parameters): Boolean =
        parameters.bufferedDurationUs < Util.msToUs(manager.targetBufferMs.toLong()) && super.shouldContinueLoading(parameters)
}

/** The preload status each index of the manager's active items is loaded to. */
class CallbackBridge(private val manager: PreloadManager) : TargetPreloadStatusControl<Int, DefaultPreloadManager.PreloadStatus> {
    override fun getTargetPreloadStatus(rankingData: Int): DefaultPreloadManager.PreloadStatus {
        val item = manager.activeItems[rankingData] ?: return DefaultPreloadManager.PreloadStatus.PRELOAD_STATUS_NOT_PRELOADED
        return DefaultPreloadManager.PreloadStatus.specifiedRangeLoaded(item.position, item.durationMs)
    }
}

/** Load retries already spent per item, shared by every source SourceLoader makes for it. */
class RequestPool : HashMap<MediaItem, Int>()

/** Makes the HLS sources of the preload manager, three load retries per item. */
class SourceLoader(private val source: HlsPlaybackManager, private val pool: RequestPool) : MediaSource.Factory {
    override fun setDrmSessionManagerProvider(provider: DrmSessionManagerProvider): MediaSource.Factory = this
    override fun setLoadErrorHandlingPolicy(policy: LoadErrorHandlingPolicy): MediaSource.Factory = this
    override fun getSupportedTypes(): IntArray = intArrayOf(C.CONTENT_TYPE_HLS)

    override fun createMediaSource(mediaItem: MediaItem): MediaSource =
        source.createMediaSource(mediaItem, object : DefaultLoadErrorHandlingPolicy() {
            override fun getRetryDelayMsFor(info: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
                val spent = synchronized(pool) { pool.merge(mediaItem, 1, Int::plus) ?: 1 }
                return if (spent > 3) C.TIME_UNSET else super.getRetryDelayMsFor(info)
            }
        })
}

/** Throughput of the last ten seconds of transfers. */
class MeasureState {
    @JvmField val samples = ArrayDeque<LongArray>()
    @JvmField var bytes = 0L
    @JvmField var durationMs = 0L

    @Synchronized fun add(now: Long, sampleBytes: Long, sampleMs: Long) {
        samples.add(longArrayOf(now, sampleBytes, sampleMs))
        bytes += sampleBytes
        durationMs += sampleMs
        update(now)
    }

    @Synchronized fun update(now: Long) {
        while (samples.isNotEmpty() && now - samples.first()[0] > 10_000L) {
            val old = samples.removeFirst()
            bytes -= old[1]
            durationMs -= old[2]
        }
    }

    @Synchronized fun reset() {
        samples.clear()
        bytes = 0L
        durationMs = 0L
    }
}

/** A running network transfer's start and bytes so far. */
class ListenerState(@JvmField var bytes: Long) {
    @JvmField var startedAt = 0L
    @JvmField var active = 0
}

/** The bandwidth meter of the feed's loads: every network transfer becomes a sample of the manager's meter. */
class PlayerEventListener(private val manager: PreloadManager, private val transfer: ListenerState) : BandwidthMeter, TransferListener {
    override fun getBitrateEstimate(): Long {
        val meter = manager.bandwidthMeter
        return synchronized(meter) {
            meter.update(SystemClock.elapsedRealtime())
            if (meter.durationMs > 0L) meter.bytes * 8000L / meter.durationMs else 1_000_000L
        }
    }
    override fun getTransferListener(): TransferListener = this
    override fun addEventListener(eventHandler: Handler, eventListener: BandwidthMeter.EventListener) {}
    override fun removeEventListener(eventListener: BandwidthMeter.EventListener) {}

    override fun onTransferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {}
    override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        if (isNetwork) synchronized(transfer) { transfer.active++; if (transfer.startedAt == 0L) transfer.startedAt = SystemClock.elapsedRealtime() }
    }
    override fun onBytesTransferred(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean, bytesTransferred: Int) {
        if (isNetwork) synchronized(transfer) { transfer.bytes += bytesTransferred }
    }
    override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        if (!isNetwork) return
        val now = SystemClock.elapsedRealtime()
        synchronized(transfer) {
            manager.bandwidthMeter.add(now, transfer.bytes, maxOf(now - transfer.startedAt, 1L))
            transfer.bytes = 0L
            transfer.active--
            transfer.startedAt = if (transfer.active > 0) now else 0L
        }
    }
}

/** Checks the preload level about every second while the manager may preload (its updateRunnable). */
class DispatchRunnable(private val manager: PreloadManager) : Runnable {
    override fun run() {
        manager.updatePreloadLevel()
        if (manager.enabled && manager.player != null) manager.handler.postDelayed(this, 1000L)
    }
}

/** Hears the preload managers: a finished preload becomes managed; a failed one goes to the error reducer. */
class HolderListener(private val manager: PreloadManager) : PreloadManagerListener {
    override fun onCompleted(mediaItem: MediaItem) {
        manager.managedItems.add(mediaItem)
        manager.reconcileManaged()
    }

    override fun onError(error: PreloadException) {
        val item = error.mediaItem ?: return
        manager.reducer.invoke(item, error)
    }
}

/** Tells the preload manager which player plays which item, so neighbours wait for its playback. */
class PlayerStateListener(private val player: androidx.media3.exoplayer.ExoPlayer, private val manager: PreloadManager) : Player.Listener {
    override fun onEvents(player: Player, events: Player.Events) {
        if (manager.player == null || manager.player === this.player) {
            manager.player = this.player
            manager.pendingItem = this.player.currentMediaItem
            manager.updatePreloadLevel()
            manager.scheduleUpdate()
        }
    }
}
