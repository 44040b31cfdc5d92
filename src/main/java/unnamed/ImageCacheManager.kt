/*
 * Keeps a store and a notifier built from the context. The evict method collects a flow built from
 * the notifier on the IO dispatcher. The collector receives the entry key, a composed string key,
 * a timeout, a lazy value and a flag. When collection ends, the active job is released, and the
 * string key is removed from the store if the flag was set.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlin.jvm.internal.Ref.BooleanRef

class ImageCacheManager(context: Context) {
    @JvmField
    var activeJob: PreloadManager? = null
    @JvmField
    val appContext: Context = context.applicationContext
    @JvmField
    val store = HlsPlaybackManager(context, SizeLimit(3))
    @JvmField
    val notifier = MediaCodecAdapterFactory(context, 3)

    suspend fun evict(entryKey: CacheEntryKey, timeout: Long) {
        val entries = store.entries
        // For example, type drama, id 42 and quality 720 give detail:drama:42:720.
        val key = "detail:${entryKey.type}:${entryKey.id}:${entryKey.quality}"
        // Starts false. CollectAction can set it to ask for the key to be dropped on exit.
        val removeOnExit = BooleanRef()
        // Lazy defers creating the value until its first read and reuses it afterwards.
        val lazyValue = lazy(BoundLambda(entryKey, 10, key))

        try {
            BlockFlow(1, NotifierBlock(notifier, true, null)).wrap().flowOn(Dispatchers.IO)
                .collect(
                    CollectAction(
                        this,
                        entryKey,
                        removeOnExit,
                        key,
                        timeout,
                        lazyValue
                    )
                )
        } finally {
            // This runs on success, failure and cancellation alike, so release and removal happen
            // however collection ends.
            activeJob?.release()
            if (removeOnExit.element) {
                entries.remove(key)
            }
        }
    }
}
