@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package unnamed

import kotlinx.serialization.Serializable


// API models of home, category lists, feed, drama detail, search, stars and creators. Members are the
// ones the code reads; keys follow docs/api.md and the decompiled serializers. Unknown keys are ignored.

/** GET dramas/{id}: the drama, its episodes, pricing and creator; decoded by DramaDetailSerializer. */
@Serializable(with = DramaDetailSerializer::class)
class DramaDetail(val info: CollectionItem, val episodes: List<DramaEpisode>?, val pricingConfig: PricingConfig?, val creator: Episode?)

@Serializable class DramaEpisode
@Serializable class PricingConfig
@Serializable class PageItem
@Serializable class VideoParams
@Serializable class FavoriteItem
@Serializable class PageProgress
@Serializable class TokenState
@Serializable class HomeFirstDramas
@Serializable class CollectionItem
@Serializable class TabInfo
@Serializable class HomeBanners
@Serializable class SegmentRecord
@Serializable class Star
@Serializable class StarDetailState
@Serializable class StarMessage
@Serializable class StarMessageRequest

/** The creator of dramas (GET creators/{id}, creators/search, creators/following). */
@Serializable class Episode

/** A preview row of the drama screen's episode list (episodeNumber, title, isExtra). */
@Serializable(with = DetailEpisodePreviewSerializer::class)
class DetailEpisodePreview(@JvmField val episodeNumber: Int, @JvmField val title: String?, @JvmField val isExtra: Boolean) {
    /** Decoding constructor: seen has one bit per element read, and all three are required. */
    constructor(seen: Int, episodeNumber: Int, title: String?, isExtra: Boolean) : this(episodeNumber, title, isExtra) {
        if (seen and 7 != 7) kotlinx.serialization.internal.throwMissingFieldException(seen, 7, DetailEpisodePreviewSerializer.INSTANCE.descriptor)
    }
}
