package unnamed

import kotlin.coroutines.Continuation

class SuspendTextTask(private val kind: Int, private val text: String, completion: Continuation<*>?) : suspend () -> Unit {
    constructor(text: String) : this(0, text, null)

    /**
     * Each call passes the same text to relaunch.
     */
    suspend fun run() {
        ServiceLocator.relaunch(text)
    }

    /**
     * For ServiceLocator.storageDir (ApiInterceptor): kind 0 a second 401 after the refresh, 1 no refresh
     * token, 2 a refresh refused with 401/403. Each ends the session whose access token is text; a newer
     * session stored meanwhile is kept.
     */
    override suspend fun invoke() {
        ServiceLocator.endSession(text)
    }
}
