package unnamed

import kotlinx.serialization.Serializable

/**
 * The session returned by login, register, refresh and the password resets.
 */
@Serializable
data class TokenResult(
    @JvmField val accessToken: String,
    @JvmField val refreshToken: String? = null,
    @JvmField val profile: UserProfile? = null,
    /** Register only: whether the invite code given was applied. */
    @JvmField val inviteCodeApplied: Boolean? = null
)
