package unnamed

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
    suspend fun run() {
        try {
            // The token is sent only when useToken is set; otherwise it is null.
            val token = tokenState.value.takeIf { useToken }
            val req = SendEmailCodeRequest(key, token)
            val res = ServiceLocator.api.sendEmailCode(req)
            // A missing body throws here and is handled below as a failure.
            val body = res.body() ?: error("Required value was null.")
            UiHelpers.requireSuccess(body)
            statusState.value = key
            messageState.value = ""

            val retryAfterHeader = res.headers()["Retry-After"]
            // A missing or unparseable Retry-After falls back to 60 seconds.
            val retryAfter = (ValueCodec.parseNumber(retryAfterHeader)?.let {
                ValueCodec.fromSeconds(it.toLong())
            } ?: ValueCodec.fromSeconds(60L))
            retryTimer.longValue = retryAfter
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            errorState.value = e
            val errAfter = ValueCodec.retryAfter(e)
            // When the error carries no retry delay, the previous timer value is kept.
            retryTimer.longValue = errAfter ?: retryTimer.longValue
        } finally {
            // Runs on success, failure and cancellation alike.
            ErrorMapper.clearFlag(loadingState)
            busyState.value = false
        }
    }
}
