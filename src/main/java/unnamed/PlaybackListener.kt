package unnamed

import android.os.ConditionVariable
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener
import java.io.IOException

/** Counts the loads open on a stream; the gate is open while at least one is. */
open class PlaybackListener {
    @JvmField var activeCount = 0
    @JvmField var closed = true
    @JvmField val gate = ConditionVariable()

    @Synchronized fun release() {
        if (activeCount > 0 && --activeCount == 0) {
            closed = true
            gate.close()
        }
    }
}

/** Told when a segment of the playing item was read without any network transfer. */
fun interface CacheEventListener {
    fun onCacheHit(token: Long, bytes: Long, elapsedMs: Long, nowMs: Long)
}

/** The item playing now; lastAccessed changes on every network transfer of its loads. */
class CacheLock {
    @JvmField var request: MediaItem? = null
    @JvmField var lastAccessed = 0L
    @JvmField var listener: CacheEventListener? = null
}

/** A segment read that may turn out to be a cache hit. */
class PendingRead(@JvmField val cacheLock: CacheLock, @JvmField val lastAccessed: Long, @JvmField val startedAt: Long) {
    @JvmField var remaining = -1L
    @JvmField var size = 0L
}

/** Marks network transfers on the source's lock, so reads spanning one are not counted as hits. */
class SourceListener(private val source: CacheBackedDataSource) : TransferListener {
    override fun onTransferInitializing(dataSource: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {}
    override fun onTransferStart(dataSource: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        val lock = source.cacheLock ?: return
        if (isNetwork) synchronized(lock) { lock.lastAccessed++ }
    }
    override fun onBytesTransferred(dataSource: DataSource, dataSpec: DataSpec, isNetwork: Boolean, bytesTransferred: Int) {}
    override fun onTransferEnd(dataSource: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {}
}

/** Tells whether a load is already authorized by the player's own session (not a preload). */
fun interface AuthProvider {
    fun isAuthorizedFor(dataSpec: DataSpec): Boolean
}

/** The preload request a load belongs to was replaced, dropped, or its URL expired. */
class CacheAccessException : IOException("Playback cache entry is no longer valid")

class StaleEntryException : IOException("Cached playlist entry is no longer valid")

/**
 * Load listener of one data source chain: counts the bytes of its preload request, passes each
 * network transfer on to the manager's listener, and runs onStart / onEnd when the first transfer
 * starts and the last one ends.
 */
class PlaybackLoadListener(
    private val hlsListener: TransferListener?,
    @JvmField val sessionId: String?,
    private val onBytes: (Int) -> Unit,
    private val onStart: () -> Unit,
    private val onEnd: () -> Unit,
) : PlaybackListener(), TransferListener {
    private var transfers = 0

    override fun onTransferInitializing(dataSource: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        hlsListener?.onTransferInitializing(dataSource, dataSpec, isNetwork)
    }

    override fun onTransferStart(dataSource: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        if (synchronized(this) { transfers++ == 0 }) onStart()
        hlsListener?.onTransferStart(dataSource, dataSpec, isNetwork)
    }

    override fun onBytesTransferred(dataSource: DataSource, dataSpec: DataSpec, isNetwork: Boolean, bytesTransferred: Int) {
        onBytes(bytesTransferred)
        hlsListener?.onBytesTransferred(dataSource, dataSpec, isNetwork, bytesTransferred)
    }

    override fun onTransferEnd(dataSource: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        hlsListener?.onTransferEnd(dataSource, dataSpec, isNetwork)
        if (synchronized(this) { transfers > 0 && --transfers == 0 }) onEnd()
    }
}

/** Adds (kind 0) or removes (kind 1) the load listener held in calls under the item in the manager. */
class CallTracker(
    private val manager: HlsPlaybackManager,
    private val item: MediaItem?,
    private val calls: kotlin.jvm.internal.Ref.ObjectRef<*>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val key = item ?: return
        val updater = ListenerSetUpdater(calls, kind)
        @Suppress("UNCHECKED_CAST")
        manager.loadListeners.compute(key) { k, v -> updater.invoke(k, v) as MutableSet<PlaybackListener>? }
    }
}

/** Counts the bytes loaded for a preload request. */
class PreloadProgress(private val request: PreloadRequest?) : (Int) -> Unit {
    override fun invoke(bytes: Int) {
        request?.bytesCounter?.addAndGet(bytes.toLong())
    }
}
