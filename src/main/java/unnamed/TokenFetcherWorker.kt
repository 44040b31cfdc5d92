package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/** What a TokenFetcher prefetched: the episodes (items) of drama [key] from [version] on, for the session [token]. */
class TokenEntry(val key: String, val version: Long, val token: String?, val items: List<Any?>)

/**
 * The prefetch body of TokenFetcher: loads the episodes of drama [dramaId] (no start episode: version -1)
 * with the session current at that time; a failed load gives null.
 */
class TokenFetcherWorker(private val fetcher: TokenFetcher, private val dramaId: Int) : suspend (CoroutineScope) -> TokenEntry? {
    override suspend fun invoke(scope: CoroutineScope): TokenEntry? {
        val token = fetcher.store.accessToken.first()
        val res = ServiceLocator.api.getDramaEpisodes(dramaId, NoRetryTag, null, token != null, null)
        val items = res.data ?: return null
        return if (res.code == 0) TokenEntry(dramaId.toString(), -1L, token, items) else null
    }
}
