package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.first

/**
 * Suspend block for ServiceLocator.storageDir (ApiInterceptor): reads one value of the stored session.
 * kind 0 and 5: the session id (sent as X-Play-Session); 2: the refresh token; 1, 3 and 4: the access
 * token. A blank value reads as none.
 */
class TokenAction(arity: Int, private val kind: Int, completion: Continuation<*>?) : suspend () -> String? {
    override suspend fun invoke(): String? {
        val settings = ServiceLocator.preferencesManager.context.dataStore.data.first()
        val key = when (kind) {
            0, 5 -> AuthKeys.sessionId
            2 -> AuthKeys.authApiBaseUrl
            else -> AuthKeys.authInfoJson
        }
        return settings[key]?.takeIf { it.isNotBlank() }
    }
}
