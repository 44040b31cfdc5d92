@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package unnamed

import kotlinx.serialization.Serializable


// API models of home, category lists, feed, drama detail, search, stars and creators. Members are the
// ones the code reads; keys follow docs/api.md and the decompiled serializers. Unknown keys are ignored.

/** GET dramas/{id}: the drama, its episodes, pricing and creator; decoded by DramaDetailSerializer. */
@Serializable(with = DramaDetailSerializer::class)
class DramaDetail(@JvmField val info: CollectionItem, @JvmField val episodes: List<PageItem>?, @JvmField val pricingConfig: PricingConfig?, @JvmField val creator: Episode?)

/** A drama as cards, lists and the detail screen show it. */
@Serializable
data class CollectionItem(
    @JvmField val id: Int = 0,
    @JvmField val title: String? = null,
    @JvmField val subtitle: String? = null,
    @JvmField val summary: String? = null,
    @JvmField val coverUrl: String? = null,
    @JvmField val info: String? = null,
    @JvmField val extra: String? = null,
    @JvmField val cast: List<CastMember>? = null,
    /** Comma-separated names, read only when cast is null. */
    @JvmField val castNames: String? = null,
    @JvmField val pricingConfig: PricingConfig? = null,
    @JvmField val episodeCount: Int? = null,
    /** The signed-in user's follow state (drama detail only). */
    @JvmField val isFollowed: Boolean? = null,
) {
    fun withPricingConfig(pricingConfig: PricingConfig?): CollectionItem = copy(pricingConfig = pricingConfig)
}

@Serializable
data class CastMember(@JvmField val name: String? = null, @JvmField val avatar: String? = null, @JvmField val usId: Int? = null, @JvmField val role: String? = null)

/** The creator of dramas (GET creators/{id}, creators/search, creators/following). */
@Serializable
class Episode(
    @JvmField val id: Int = 0,
    @JvmField val nickname: String? = null,
    @JvmField val creatorName: String? = null,
    @JvmField val avatarUrl: String? = null,
    @JvmField val isFollowed: Boolean? = null,
)

/** An episode of a drama (GET episodes/drama/{id}). */
@Serializable
class PageItem(
    @JvmField val id: Int = 0,
    @JvmField val number: Int = 0,
    @JvmField val title: String? = null,
    @JvmField val isExtra: Boolean = false,
    @JvmField val isFree: Boolean = false,
    @JvmField val status: String? = null,
    @JvmField val unlocked: Boolean? = null,
    @JvmField val availability: String? = null,
    @JvmField val restricted: Boolean = false,
    /** The episode's stream and its validity in seconds, when the list gives them (the feed's episode switch). */
    @JvmField val url: String? = null,
    @JvmField val ttl: Int? = null,
    /** The stream's quality label, with [url]. */
    @JvmField val quality: String? = null,
    /** Whether the episode is out (dramas/{id} episodes), its cover and its length in seconds. */
    @JvmField val isPublished: Boolean? = null,
    @JvmField val coverUrl: String? = null,
    @JvmField val durationSec: Long? = null,
    /** Coins to unlock it. */
    @JvmField val price: Int? = null,
) {
    /** Known to need an unlock. */
    val isLocked: Boolean get() = unlocked == false
    /** Playable in this region. */
    val isAvailable: Boolean get() = !restricted
    /** The key of the episode in lists: its id. */
    @kotlinx.serialization.Transient @JvmField val index: Int = id
}

@Serializable
data class Star(
    @JvmField val id: Int = 0,
    @JvmField val name: String? = null,
    @JvmField val avatarUrl: String? = null,
    @JvmField val bio: String? = null,
    @JvmField val isFollowed: Boolean? = null,
    @JvmField val followersCount: Int = 0,
)

/** A star post (GET stars/{id}/posts); paid posts show price until unlocked. */
@Serializable
class StarDetailState(
    @JvmField val id: Int = 0,
    @JvmField val mediaType: String? = null,
    @JvmField val text: String? = null,
    @JvmField val price: Int = 0,
    @JvmField val paid: Boolean = false,
    @JvmField val locked: Boolean? = null,
    @JvmField val imageUrl: String? = null,
    @JvmField val coverUrl: String? = null,
    @JvmField val videoUrl: String? = null,
)

@Serializable
class FavoriteItem(
    @JvmField val id: Int = 0,
    @JvmField val title: String? = null,
    @JvmField val altTitle: String? = null,
    @JvmField val subtitle: String? = null,
    @JvmField val posterPath: String? = null,
    @JvmField val favoritedAt: String? = null,
    @JvmField val dramaId: Int? = null,
)


/** A drama's pricing (dramas/{id}/pricing, and pricingConfig of dramas/{id}): coins per episode, whole-drama price. */
@Serializable
class PricingConfig(
    @JvmField val dramaId: Int = 0,
    @JvmField val mode: String? = null,
    @JvmField val episodePrice: Int = 0,
    @JvmField val wholePrice: Int = 0,
    @JvmField val freeEpisodes: Int = 0,
    @JvmField val discountAvailable: Boolean = false,
    @JvmField val wholeUnlocked: Boolean = false,
    @JvmField val unlockedEpisodeIds: List<Int> = emptyList(),
    @JvmField val coinBalance: Int? = null,
) {
    companion object {
        /** The config after a whole-drama unlock (PricingCoroutine.fetchDiscountQuote). */
        fun copyOf(p: PricingConfig) = PricingConfig(p.dramaId, p.mode, p.episodePrice, p.wholePrice, p.freeEpisodes, p.discountAvailable,
            true, p.unlockedEpisodeIds, p.coinBalance)
    }
}
/** One watch-history entry (GET video/history): a drama's last watched episode and its position (seconds). */
@Serializable
class VideoParams(
    @JvmField val id: Int = 0,
    @JvmField val dramaId: Int = 0,
    @JvmField val episodeId: Int = 0,
    @JvmField val episodeNumber: Int = 0,
    @JvmField val title: String? = null,
    @JvmField val coverUrl: String? = null,
    @JvmField val position: Long = 0,
    @JvmField val duration: Long = 0,
    @JvmField val watchedAt: String? = null,
    @JvmField val completed: Boolean = false,
    @JvmField val drama: CollectionItem? = null,
)
/** The follow state of a drama (PUT/DELETE dramas/{id}/follow). */
@Serializable class TokenState(@JvmField val isFollowed: Boolean? = null)
/** GET dramas/home-first: the home-first shelf. */
@Serializable class HomeFirstDramas(@JvmField val items: List<CollectionItem> = emptyList())

/** A home tab (GET home-page-tabs); key names its content-cache entry (tab_<key>). */
@Serializable
class TabInfo(@JvmField val key: String = "", @JvmField val title: String? = null)

/** GET home/banners. */
@Serializable class HomeBanners(@JvmField val items: List<LinkItem> = emptyList())
/** A feed page (GET feed/start, feed/next): the session seed, its items and where the next page starts. */
/** A message between the user and a star (GET stars/{id}/messages). */
@Serializable
class StarMessage(@JvmField val id: Int = 0, @JvmField val content: String? = null, @JvmField val isMine: Boolean = true, @JvmField val createdAt: String? = null)
/** POST stars/messages: a message to a star. */
@Serializable
class StarMessageRequest(@JvmField val starId: Int, @JvmField val content: String)

/** A preview row of the drama screen's episode list (episodeNumber, title, isExtra). */
@Serializable(with = DetailEpisodePreviewSerializer::class)
class DetailEpisodePreview(@JvmField val episodeNumber: Int, @JvmField val title: String?, @JvmField val isExtra: Boolean) {
    /** Decoding constructor: seen has one bit per element read, and all three are required. */
    constructor(seen: Int, episodeNumber: Int, title: String?, isExtra: Boolean) : this(episodeNumber, title, isExtra) {
        if (seen and 7 != 7) kotlinx.serialization.internal.throwMissingFieldException(seen, 7, DetailEpisodePreviewSerializer.INSTANCE.descriptor)
    }
}

/** Which results a search screen shows (route search?scope=). */
/** The search scope; [value] is the route's scope argument. */
enum class SearchCategory(@JvmField val value: String) {
    All("All"), Dramas("Dramas"), Stars("Stars"), Creators("Creators");

    companion object {
        @JvmField val ENTRIES: List<SearchCategory> = entries
    }
}

/** State of SearchViewModel2. */
data class SearchUiState(
    @JvmField val query: String = "",
    @JvmField val dramas: List<CollectionItem> = emptyList(),
    @JvmField val stars: List<Star> = emptyList(),
    @JvmField val creators: List<Episode> = emptyList(),
    @JvmField val searchHistory: List<String> = emptyList(),
    @JvmField val isLoading: Boolean = false,
    @JvmField val error: String? = null,
) {
    companion object {
        /** The copy ScreenCallback cases 15 makes: each field whose bit is set in [mask] keeps its value. */
        @JvmStatic fun copy(
            state: SearchUiState, query: String?, dramas: List<*>?, stars: List<*>?, creators: List<*>?, searchHistory: List<*>?,
            isLoading: Boolean, error: String?, mask: Int,
        ): SearchUiState = @Suppress("UNCHECKED_CAST") SearchUiState(
            if (mask and 1 != 0) state.query else query!!, if (mask and 2 != 0) state.dramas else dramas as List<CollectionItem>,
            if (mask and 4 != 0) state.stars else stars as List<Star>, if (mask and 8 != 0) state.creators else creators as List<Episode>,
            if (mask and 16 != 0) state.searchHistory else searchHistory as List<String>, if (mask and 32 != 0) state.isLoading else isLoading,
            if (mask and 64 != 0) state.error else error,
        )
    }
}

/** Like and favorite state of an episode (GET interactions/playback); count is its comment count. */
@Serializable
data class PageProgress(val liked: Boolean = false, val likeCount: Int = 0, val count: Int = 0, @JvmField val reposted: Boolean = false) {
    /** The comment count under the name the player's comment post (SyncEpisodeContinuation) reads and copies. */
    val commentCount: Int get() = count
    fun copy(commentCount: Int): PageProgress = copy(count = commentCount)
}

/** The episode interactions AnalyticsTracker sends: like, and favorite (REPOST); value is the target type sent. */
enum class InteractionType(val value: String) { LIKE("episode"), REPOST("episode") }
