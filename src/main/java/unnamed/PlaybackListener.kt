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
