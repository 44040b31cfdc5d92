/*
 * Requests an email code for key and records the outcome in Compose states. On success it stores
 * key as the status, clears the message and sets a resend deadline from the Retry-After header. On
 * failure it stores the exception and moves the deadline only if an ApiException carries a numeric
 * Retry-After. Both loading flags are cleared in every outcome, including cancellation.
 */
package unnamed

import android.os.SystemClock
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException

class RetryRequestTask(
    private val key: String,
    private val tokenState: MutableState<String>,
    private val useToken: Boolean,
    private val statusState: MutableState<String?>,
    private val messageState: MutableState<String?>,
    private val retryTimer: MutableLongState,
    private val errorState: MutableState<Throwable?>,
    private val loadingState: MutableState<Boolean>,
    private val busyState: MutableState<Boolean>
) {
    /** The elapsedRealtime() at which a new code may be requested, seconds from now. */
    private fun cooldownUntil(seconds: Long): Long = SystemClock.elapsedRealtime() + seconds * 1000

    suspend fun run() {
        try {
            // takeIf sends null instead of the token when useToken is false.
            val token = tokenState.value.takeIf { useToken }
            val req = SendEmailCodeRequest(key, token)
            val res = ServiceLocator.api.sendEmailCode(req)
            val body = res.body() ?: error("Required value was null.")
            // A nonzero envelope code becomes an ApiException built from the message, the code and
            // the request path.
            if (body.code != 0) throw ApiException(ErrorBodies.fromEnvelope(body.message, body.code, res.raw().request.url.encodedPath))
            statusState.value = key
            messageState.value = ""

            val retryAfterHeader = res.headers()["Retry-After"]
            // Retry-After is read as whole seconds, so a header of 30 gives a deadline of now plus
            // 30000 ms. A missing or non-numeric header falls back to 60 seconds.
            val retryAfter = (retryAfterHeader?.toLongOrNull()?.let {
                cooldownUntil(it)
            } ?: cooldownUntil(60L))
            retryTimer.longValue = retryAfter
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            errorState.value = e
            val errAfter = (e as? ApiException)?.headers?.get("Retry-After")?.toLongOrNull()?.let { cooldownUntil(it) }
            // Without a usable header, the earlier deadline stays in place.
            retryTimer.longValue = errAfter ?: retryTimer.longValue
        } finally {
            loadingState.value = false
            busyState.value = false
        }
    }
}
