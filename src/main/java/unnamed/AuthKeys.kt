package unnamed

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Keys of the stored session in the app's "settings" DataStore (the one ContentCacheStore reads), written
 * at login by StepRunner case 7 and read by the auth interceptor. Named after their StepRunner slots.
 */
object AuthKeys {
    /** The access token (the same key ContentCacheStore reads). */
    @JvmField val authInfoJson = stringPreferencesKey("access_token")
    /** The refresh token sent to auth/refresh. */
    @JvmField val authApiBaseUrl = stringPreferencesKey("refresh_token")
    /** The user id (the same key ContentCacheStore reads). */
    @JvmField val authName = stringPreferencesKey("user_id")
    @JvmField val authUuid = stringPreferencesKey("email")
    @JvmField val boundUuid = stringPreferencesKey("bound_email")
    @JvmField val boundFlag = booleanPreferencesKey("bound_email_verified")
    /** The API base the session was made with. */
    @JvmField val apiBaseUrl = stringPreferencesKey("api_base_url")
    @JvmField val boundApiBaseUrl = stringPreferencesKey("bound_api_base_url")
    /** Random id of this login, sent as X-Play-Session. */
    @JvmField val sessionId = stringPreferencesKey("session_id")
    @JvmField val sessionCache = stringPreferencesKey("session_cache")
    @JvmField val sessionExtra = stringPreferencesKey("session_extra")
}
