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
) {
    companion object {
        /**
         * The copy ScreenCallback case 14 makes (the first commit's state has six fields): each position whose bit is
         * set in [mask] keeps its value; position 4 is the nickname's save running, 5 its error.
         */
        @JvmStatic fun copy(
            state: SearchState, profile: UserProfile?, message: String?, loading: Boolean, loggedIn: Boolean, nicknameSaving: Boolean,
            nicknameError: String?, mask: Int,
        ): SearchState = state.copy(
            profile = if (mask and 1 != 0) state.profile else profile, message = if (mask and 2 != 0) state.message else message,
            loading = if (mask and 4 != 0) state.loading else loading, loggedIn = if (mask and 8 != 0) state.loggedIn else loggedIn,
            nicknameSaving = if (mask and 16 != 0) state.nicknameSaving else nicknameSaving,
            nicknameError = if (mask and 32 != 0) state.nicknameError else nicknameError,
        )
    }
}

/** The Authorization header of the stored session while it belongs to [userId], else null. */
suspend fun ContentCacheStore.fetchSessionState(userId: String): String? =
    if (loggedInUserId.first() == userId) authorizationHeader.first() else null
