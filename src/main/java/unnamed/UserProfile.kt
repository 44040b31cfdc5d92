/*
 * A profile record whose only required field is id; every other field has a default (null for
 * most, 0 for coinBalance and "ACTIVE" for status). The mask constructor keeps that rule when a
 * profile is decoded. For example, seen = 6 has bit 0 clear, so it throws even though id holds a
 * value. With seen = 1 and status = null, the profile keeps id and gets status "ACTIVE".
 */
package unnamed

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable

/**
 * Encoding and decoding go through UserProfileSerializer instead of a generated serializer, so
 * field names and defaults on the wire depend on that class.
 */
@Serializable(with = UserProfileSerializer::class)
data class UserProfile(
    @JvmField val id: Int,
    @JvmField val email: String? = null,
    @JvmField val emailVerified: Boolean? = null,
    @JvmField val username: String? = null,
    @JvmField val nickname: String? = null,
    @JvmField val avatarUrl: String? = null,
    @JvmField val coinBalance: Int = 0,
    @JvmField val favoritesCount: Int? = null,
    @JvmField val followsCount: Int? = null,
    @JvmField val status: String = "ACTIVE",
    @JvmField val createdAt: String? = null,
    @JvmField val dramaFollowsCount: Int? = null,
    @JvmField val purchasedDramasCount: Int? = null,
    @JvmField val watchHistoryCount: Int? = null,
    @JvmField val creatorFollowsCount: Int? = null,
    @JvmField val referenceEpisodePrice: Int? = null
) {
    /** Used by UserProfileSerializer: seen has bit i set for each decoded element i; id (bit 0) is required. */
    constructor(
        seen: Int, id: Int, email: String?, emailVerified: Boolean?, username: String?, nickname: String?,
        avatarUrl: String?, coinBalance: Int, favoritesCount: Int?, followsCount: Int?, status: String?,
        createdAt: String?, dramaFollowsCount: Int?, purchasedDramasCount: Int?, watchHistoryCount: Int?,
        creatorFollowsCount: Int?, referenceEpisodePrice: Int?
    ) : this(
        if (seen and 1 == 0) throw MissingFieldException("id", "com.velsaren.data.api.UserProfile") else id,
        email, emailVerified, username, nickname, avatarUrl, coinBalance, favoritesCount, followsCount,
        status ?: "ACTIVE", createdAt, dramaFollowsCount, purchasedDramasCount, watchHistoryCount,
        creatorFollowsCount, referenceEpisodePrice
    )
}
