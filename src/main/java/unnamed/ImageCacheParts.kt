package unnamed

import android.app.ActivityManager
import android.os.SystemClock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlin.jvm.internal.Ref.BooleanRef

// The pieces ImageCacheManager.evict names and no file holds: its store's session supplier, the entry key, the
// pressure flow it watches (PressureMonitor, through MediaCodecAdapterFactory) and its collector.

/** The store's play-session supplier: the image cache's loads belong to no play session. */
class SizeLimit(val kind: Int) : () -> String? {
    override fun invoke(): String? = null
}

class CacheEntryKey(@JvmField val type: String, @JvmField val id: Int, @JvmField val quality: Int)

/** The cached entry under [key] when first asked for. */
class BoundLambda(val entryKey: CacheEntryKey, val kind: Int, val key: String) : () -> CachedManifest? {
    override fun invoke(): CachedManifest? = HlsPlaybackManager.entries[key]
}

/** A cold flow over [block]. */
class BlockFlow<T>(val kind: Int, private val block: suspend (FlowCollector<T>) -> Unit) {
    fun wrap(): Flow<T> = flow { block(this) }
}

/** Emits the device's pressure level every two seconds (PressureMonitor over [host]'s context). */
class NotifierBlock(
    private val host: MediaCodecAdapterFactory,
    private val distinct: Boolean,
    completion: Any?,
) : suspend (FlowCollector<PressureLevel>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<PressureLevel>) {
        val activityManager = host.context.getSystemService(ActivityManager::class.java) ?: return
        PressureMonitor(host, activityManager).invoke(collector)
    }
}

/**
 * Marks the entry for removal on exit once the pressure has stayed above NORMAL for [timeout] ms; a NORMAL level
 * starts the wait again.
 */
class CollectAction(
    val manager: ImageCacheManager,
    val entryKey: CacheEntryKey,
    private val removeOnExit: BooleanRef,
    val key: String,
    private val timeout: Long,
    val entry: Lazy<CachedManifest?>,
) : FlowCollector<PressureLevel> {
    private var pressedSince = -1L

    override suspend fun emit(value: PressureLevel) {
        val now = SystemClock.elapsedRealtime()
        if (value == PressureLevel.NORMAL) {
            pressedSince = -1L
            return
        }
        if (pressedSince < 0L) pressedSince = now
        if (now - pressedSince >= timeout && entry.value != null) removeOnExit.element = true
    }
}
