/*
 * Starts a TokenFetcherWorker as an async job at construction and later hands out its items only
 * when the finished entry's key, version and token match the caller's key and version and the
 * store's current access token.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first

class TokenFetcher(
    scope: CoroutineScope,
    index: Int,
    val store: ContentCacheStore,
) {
    @kotlin.jvm.Volatile
    var job: Deferred<TokenEntry?>? = scope.async(block = TokenFetcherWorker(this, index))

    suspend fun fetchMatching(key: String?, version: Long): List<PageItem>? {
        try {
            val deferred = job ?: return null
            val entry = deferred.await() ?: return null
            val items = entry.items
            if (entry.key != key || entry.version != version) return null
            val token = entry.token
            return if (token == store.accessToken.first()) items else null
        } catch (e: CancellationException) {
            // Rethrows if the caller itself was cancelled; a cancelled job alone yields null.
            coroutineContext.ensureActive()
            return null
        } catch (e: Exception) {
            return null
        }
    }

    fun cancel() {
        job?.cancel()
        // Clearing job makes later fetchMatching calls return null.
        job = null
    }
}
