package unnamed

import android.os.SystemClock
import kotlinx.coroutines.flow.first

// Small app types of the episode player that its first-commit files name and no file holds.

/** Episode status strings of the list (GET episodes/drama/{id}): not yet published, or taken offline. */
object EpisodeStatus {
    @JvmStatic
    fun isPending(status: String?): Boolean = status != null && !status.equals("PUBLISHED", true) && !status.equals("OFFLINE", true)

    @JvmStatic
    fun isOffline(status: String?, fallback: String?): Boolean = (status ?: fallback).equals("OFFLINE", true)
}

/** A value kept for one navigation entry ([id], the entry's id), such as the loaded player state of a route. */
class KeyedValue(@JvmField val id: String, @JvmField val payload: Any?)

/** The account id of a progress owner: the signed-in user's numeric id; a guest ("guest") has none. */
class IdResolver {
    suspend fun resolveId(key: String): Long? = Track.parseId(key)
}

object IdResolvers {
    @JvmField val shared = IdResolver()
}

/** The player's episode list of a drama (GET episodes/drama/{id}), around [episodeId], for the current account and language. */
object VideoInfoSource {
    suspend fun load(dramaId: Int, episodeId: Int, store: ContentCacheStore, trace: TraceHeaders?): EpisodePage? {
        val owner = store.progressOwner.first()
        val loggedIn = owner != "guest"
        val episodes = ServiceLocator.api.getDramaEpisodes(dramaId, NoRetryTag, episodeId, loggedIn, trace).data ?: return null
        return EpisodePage(IdResolvers.shared.resolveId(owner) ?: -1L, episodeId, DownloadItem.listOf(episodes), SystemClock.elapsedRealtime(),
            null, store.appLocale.first())
    }
}

/** Copies of an episode's like/favorite state for the decompiled callers. */
object InteractionStates {
    /** Bit 2 of [mask] clear takes [reposted] (the favorite); the other fields are kept. */
    @JvmStatic
    fun copy(p: PageProgress, liked: Boolean, likeCount: Int, reposted: Boolean, count: Int, mask: Int): PageProgress =
        if (mask and 4 != 0) p else p.copy(reposted = reposted)
}
