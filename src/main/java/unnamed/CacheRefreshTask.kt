/*
 * Loads a stored campaign on the IO dispatcher, publishes it through the deferred, and then reads
 * its cached bitmap. If an entry exists but has no bitmap, the preferences are cleared under the
 * shared cache lock. The clear happens only when the cache's token and generation still equal the
 * values this task was built with.
 */
package unnamed

import android.content.SharedPreferences
import com.velsaren.VelsarenApp
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheRefreshTask(
    private val repository: CompletableDeferred<Any?>,
    private val prefs: SharedPreferences,
    private val app: VelsarenApp,
    private val sizeHint: Int,
    private val qualityHint: Int,
    private val token: Any,
    private val version: Long
) {

    suspend fun run(): AdState? {
        var entry: StoredCampaign? = null
        try {
            // Cancellation still completes the deferred with null before rethrowing, so awaiting
            // callers are not left suspended. Any other failure is treated as no entry.
            entry = withContext(Dispatchers.IO, PrefsFetch(prefs, null, 11)) as StoredCampaign?
        } catch (e: CancellationException) {
            repository.complete(null)
            throw e
        } catch (e: Exception) {
            repository.complete(null)
            entry = null
        }

        // On the failure paths the deferred is already complete, so this call has no effect.
        repository.complete(entry)

        val cached = entry?.let { readCachedBitmap(app, it.key, it.timestamp, sizeHint, qualityHint) }

        if (entry != null && cached == null) {
            // Atomic invalidation: Only clear if epoch hasn't moved since our fetch started.
            synchronized(SplashCampaignCache.lock) {
                // The token is compared by identity. Incrementing generation makes any other task
                // holding the old value skip its clear.
                if (SplashCampaignCache.currentToken === token && SplashCampaignCache.generation == version) {
                    prefs.edit().clear().apply()
                    SplashCampaignCache.generation++
                }
            }
        }
        return cached
    }
}
