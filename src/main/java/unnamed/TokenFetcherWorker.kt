package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/** What a TokenFetcher prefetched: the episodes (items) for user [key] (null: a guest) under cache generation [version], for the session [token]. */
class TokenEntry(val key: String?, val version: Long, val token: String?, val items: List<PageItem>)

/**
 * The prefetch body of TokenFetcher: loads the episodes of drama [dramaId] with the session current at that time,
 * keyed as the drama page's load (DramaFetchAction) asks for them; a failed load gives null.
 */
class TokenFetcherWorker(private val fetcher: TokenFetcher, private val dramaId: Int) : suspend (CoroutineScope) -> TokenEntry? {
    override suspend fun invoke(scope: CoroutineScope): TokenEntry? {
        val user = fetcher.store.userId.first()
        val generation = HlsPlaybackManager.awaitGeneration(user) ?: return null
        val token = fetcher.store.accessToken.first()
        val res = ServiceLocator.api.getDramaEpisodes(dramaId, NoRetryTag, null, token != null, null)
        val items = res.data ?: return null
        return if (res.code == 0) TokenEntry(user, generation, token, items) else null
    }
}
