package unnamed

import android.os.SystemClock
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One item of the feed (GET feed/start, feed/next): a free episode ([id]; [version] is the episode it plays) of
 * drama [dramaId], with its stream [url], valid for [ttl] seconds.
 */
@Serializable
data class FeedItem(
    @JvmField val id: Int = 0,
    @JvmField @SerialName("episodeId") val version: Int = 0,
    @JvmField val dramaId: Int = 0,
    @JvmField val number: Int = 0,
    @JvmField val title: String? = null,
    @JvmField val dramaTitle: String? = null,
    @JvmField val url: String = "",
    @JvmField val ttl: Int = 0,
    @JvmField val isExtra: Boolean = false,
    /** The drama's episodes this item may switch to (setSourceError). */
    @JvmField val variants: List<PageItem> = emptyList(),
    /** The episode's interaction state (likes, favorite), when the feed gives it. */
    @JvmField val dimensions: PageProgress? = null,
    /** The drama's summary, when the feed gives it. */
    @JvmField val summary: String? = null,
)

/** One item of a feed page with its rank (1-based place in the feed). */
@Serializable
class FeedEntry(@JvmField val item: FeedItem, @JvmField val rank: Int = 0)

/**
 * A feed page: the feed's [token] (seed), the skip of the next page ([page]), whether the feed ends here, and its
 * items: [entries] when a limit was asked, else the one [item].
 */
@Serializable
class SegmentRecord(
    @JvmField @SerialName("seed") val token: String? = null,
    @JvmField @SerialName("nextSkip") val page: Int = 0,
    @JvmField val endReached: Boolean = false,
    @JvmField val item: FeedItem? = null,
    @JvmField val entries: List<FeedEntry> = emptyList(),
)

/** Where an item was found in the feed: the token and skip that fetch it again. */
class PageCursor(@JvmField val token: String?, @JvmField val page: Int)

/** What a player slot plays: item [itemId] of drama [dramaId] in episode [version], from feed [label]. */
class ItemConfig(
    @JvmField val itemId: Int,
    @JvmField val label: String,
    @JvmField val title: String?,
    @JvmField val subtitle: String?,
    @JvmField val version: Int,
    @JvmField val item: Any?,
) {
    @JvmField var variant: PageItem? = null
    @JvmField var dramaId = 0
}

/** Feed items as the player slots see them. */
object ItemMappers {
    @JvmStatic
    fun toConfig(item: FeedItem): ItemConfig =
        ItemConfig(item.id, "feed", item.dramaTitle, item.title, item.version, item).also {
            it.variant = item.variants.firstOrNull { episode -> episode.id == item.version }
            it.dramaId = item.dramaId
        }

    /** An episode that the region or its release keeps from playing isn't played. */
    @JvmStatic
    fun isSupported(variant: PageItem): Boolean = !variant.restricted && variant.status != "SCHEDULED"
}

/**
 * The feed's state: the items, the loaded item of each index, the indices whose source is pending, the current
 * index, paging flags and errors.
 */
data class PageCache(
    @JvmField val items: List<FeedItem>,
    @JvmField val itemOverrides: Map<Int, FeedItem>,
    @JvmField val pendingIndices: Set<Int>,
    @JvmField val index: Int,
    @JvmField val loading: Boolean,
    @JvmField val error: String?,
    @JvmField val endOfFeed: Boolean,
    @JvmField val retryAfterSeconds: Int,
    @JvmField val actionError: String?,
    @JvmField val loginRequired: Boolean,
    @JvmField val options: PageProgress?,
    @JvmField val loadingKey: String?,
) {
    /** The item at [index], as last loaded. */
    fun getItem(index: Int): FeedItem? = itemOverrides[index] ?: items.getOrNull(index)

    fun itemCount(): Int = items.size

    companion object {
        /** copy for Java callers: bit i of mask set keeps field i of s (fields 10 and 11 are always kept). */
        @JvmStatic
        fun copy(
            s: PageCache, items: List<FeedItem>?, itemOverrides: Map<Int, FeedItem>?, pendingIndices: Set<Int>?, index: Int,
            loading: Boolean, error: String?, endOfFeed: Boolean, retryAfterSeconds: Int, actionError: String?, options: PageProgress?,
            mask: Int,
        ): PageCache {
            fun keep(i: Int) = mask and (1 shl i) != 0
            return s.copy(
                items = if (keep(0)) s.items else items!!, itemOverrides = if (keep(1)) s.itemOverrides else itemOverrides!!,
                pendingIndices = if (keep(2)) s.pendingIndices else pendingIndices!!, index = if (keep(3)) s.index else index,
                loading = if (keep(4)) s.loading else loading, error = if (keep(5)) s.error else error,
                endOfFeed = if (keep(6)) s.endOfFeed else endOfFeed, retryAfterSeconds = if (keep(7)) s.retryAfterSeconds else retryAfterSeconds,
                actionError = if (keep(8)) s.actionError else actionError, options = if (keep(10)) s.options else options,
            )
        }
    }
}

/** The feed's pager (PagerState) as the feed's pieces read it: the page shown now. */
class FeedPagerState(@JvmField val scrollState: androidx.compose.foundation.pager.PagerState) {
    fun currentPage(): Int = scrollState.currentPage
}

/** A resume position kept for a slot across a switch: valid for its index, key, version and account, until it expires. */
data class PendingResumeState(
    @JvmField val index: Int,
    @JvmField val cacheKey: String,
    @JvmField val version: Int,
    @JvmField val feedId: String?,
    @JvmField val range: Pair<Long, Long>,
    @JvmField val expiresAt: Long,
) {
    val expired: Boolean get() = SystemClock.elapsedRealtime() >= expiresAt
}
