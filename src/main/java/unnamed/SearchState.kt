package unnamed

import kotlinx.coroutines.flow.first

/** State of the profile loader (SearchViewModel): the profile, its load, and the nickname dialog. */
data class SearchState(
    @JvmField val profile: UserProfile? = null,
    @JvmField val loading: Boolean = false,
    @JvmField val message: String? = null,
    @JvmField val loggedIn: Boolean = false,
    @JvmField val nicknameDialogVisible: Boolean = false,
    @JvmField val nicknameSaving: Boolean = false,
    @JvmField val nicknameError: String? = null,
)

/** The Authorization header of the stored session while it belongs to [userId], else null. */
suspend fun ContentCacheStore.fetchSessionState(userId: String): String? =
    if (loggedInUserId.first() == userId) authorizationHeader.first() else null
