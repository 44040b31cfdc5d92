/*
 * Pins how server failures map to ErrorType and user text across ErrorMessages, ErrorBodies and
 * toErrorBody. Code strings are trimmed and several spellings map to one type. extractErrorMessage
 * prefers nested and text codes, and fromHttpStatus falls back on the status plus the request
 * path. fromResponse tries the body's code, then its message, then the status, and also collects
 * sign-up field errors from a validation list. fromEnvelope treats the envelope code like a status
 * unless the message is known.
 */
package unnamed

import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class ErrorMessagesTest {
    /**
     * Parses the text to a JSON object and returns the code string that extractErrorMessage picks
     * from it, or null.
     */
    private fun code(body: String) = ErrorMessages.extractErrorMessage(Json.parseToJsonElement(body).jsonObject)

    @Test
    fun errorCodesMapToTypes() {
        // Surrounding spaces are ignored, and spellings such as insufficient_coins or
        // TOKEN_EXPIRED reach their types; unknown text such as "rate limited" gives null.
        assertEquals(ErrorType.ACCOUNT_EXISTS, ErrorMessages.parseErrorCode(" user-already-exists "))
        assertEquals(ErrorType.INSUFFICIENT_BALANCE, ErrorMessages.parseErrorCode("insufficient_coins"))
        assertEquals(ErrorType.SESSION_EXPIRED, ErrorMessages.parseErrorCode("TOKEN_EXPIRED"))
        assertNull(ErrorMessages.parseErrorCode("rate limited"))
        // A known nested code beats an earlier numeric one; a text code beats a numeric one.
        assertEquals("NOT_FOUND", code("""{"code":"404","detail":{"errorCode":"NOT_FOUND"}}"""))
        assertEquals("E1", code("""{"errorCode":"1001","code":"E1"}"""))
        // A lone numeric code comes back as its string form: the number 404 gives "404".
        assertEquals("404", code("""{"code":404,"error":"gone"}"""))
        // A null code gives no result, and a detail that is a plain string is not read as a code.
        assertNull(code("""{"code":null,"detail":"NOT_FOUND"}"""))
    }

    @Test
    fun httpStatusFallsBackByStatusAndPath() {
        // Each case is status, request path and expected type. 401 means bad credentials on the
        // login path even with a query string, and an expired session elsewhere. 409 and 410
        // likewise depend on the path, and an unhandled 302 gives UNKNOWN.
        val cases = listOf(
            Triple(401, "/api/auth/login/?next=1", ErrorType.INVALID_CREDENTIALS),
            Triple(401, "/api/user/me", ErrorType.SESSION_EXPIRED),
            Triple(409, "/api/auth/register", ErrorType.ACCOUNT_EXISTS),
            Triple(409, "/api/payments/orders", ErrorType.CONFLICT),
            Triple(403, "/api/auth/login", ErrorType.FORBIDDEN),
            Triple(410, "/api/feed/next", ErrorType.FEED_EXPIRED),
            Triple(410, "/api/dramas/1", ErrorType.NOT_FOUND),
            Triple(404, "/api/dramas/1", ErrorType.NOT_FOUND),
            Triple(408, "/api/x", ErrorType.TIMEOUT),
            Triple(504, "/api/x", ErrorType.TIMEOUT),
            Triple(429, "/api/x", ErrorType.RATE_LIMITED),
            Triple(503, "/api/x", ErrorType.SERVER),
            Triple(422, "/api/x", ErrorType.INVALID_REQUEST),
            Triple(302, "/api/x", ErrorType.UNKNOWN)
        )
        // The assertion message names the failing case's status and path.
        for ((status, path, type) in cases) assertEquals("$status $path", type, ErrorMessages.fromHttpStatus(status, path))
    }

    @Test
    fun responseBodyDecidesBeforeStatus() {
        // A recognised code wins over a recognised message, which wins over the status.
        assertEquals(ErrorType.LOCKED,
            ErrorBodies.fromResponse("""{"code":"EPISODE_LOCKED","message":"Insufficient coins"}""", 403, "/api/x").type)
        // The message is kept as sent, period included, while the type comes from matching it.
        val byMessage = ErrorBodies.fromResponse("""{"detail":"Insufficient coins."}""", 400, "/api/x")
        assertEquals(ErrorType.INSUFFICIENT_BALANCE, byMessage.type)
        assertEquals("Insufficient coins.", byMessage.message)
        // A body that is not JSON leaves message and code null.
        assertEquals(ErrorBody(ErrorType.SERVER, 502, null, null, emptyList()),
            ErrorBodies.fromResponse("Bad Gateway", 502, "/api/x"))
    }

    @Test
    fun validationErrorsNameSignUpFields() {
        // Only body-located entries count, and each field error appears once in first-seen order.
        // The query entry and the email entry add nothing, and the first msg becomes the message.
        val body = """{"detail":[{"loc":["body","username"],"type":"string_too_short","msg":"too short"},
            {"loc":["body","password"],"type":"string_too_short"},{"loc":["body","username"],"type":"string_too_short"},
            {"loc":["query","username"],"type":"string_too_long"},{"loc":["body","email"],"type":"value_error"}]}"""
        val error = ErrorBodies.fromResponse(body, 422, "/api/auth/register")
        assertEquals(listOf(FieldError.USERNAME_TOO_SHORT, FieldError.PASSWORD_TOO_SHORT), error.fieldErrors)
        assertEquals(ErrorType.INVALID_REQUEST, error.type)
        assertEquals("too short", error.message)
    }

    @Test
    fun failuresBecomeErrorBodies() {
        // The body of Retrofit's HttpException is read, so its errorCode decides the type over the
        // 404 status.
        val http = HttpException(Response.error<Unit>(404, """{"errorCode":"VIDEO_NOT_READY"}""".toResponseBody()))
        assertEquals(ErrorType.VIDEO_UNAVAILABLE, toErrorBody(http).type)
        // With no response, a socket timeout maps to TIMEOUT and any other IOException to NETWORK.
        assertEquals(ErrorType.TIMEOUT, toErrorBody(SocketTimeoutException()).type)
        assertEquals(ErrorType.NETWORK, toErrorBody(IOException()).type)
    }

    @Test
    fun envelopeCodeCountsAsStatusUnlessMessageIsKnown() {
        // An unknown message leaves 429 to decide the type; a known one overrides the 400.
        assertEquals(ErrorType.RATE_LIMITED, ErrorBodies.fromEnvelope("slow down", 429, "/api/x").type)
        assertEquals(ErrorType.ACCOUNT_BANNED, ErrorBodies.fromEnvelope("Account banned!", 400, "/api/x").type)
    }

    @Test
    fun everyTypeHasItsOwnUserMessage() {
        // Each type must have non-blank text for both values of the flag.
        for (type in ErrorType.entries) {
            assertTrue(type.name, ErrorMessages.getUserMessage(type, false).isNotBlank())
            assertTrue(type.name, ErrorMessages.getUserMessage(type, true).isNotBlank())
        }
        // Texts are picked by ordinal: the first, a middle and the last type keep their own text.
        assertEquals("Incorrect account or password. Check your details and try again.",
            ErrorMessages.getUserMessage(ErrorType.INVALID_CREDENTIALS, false))
        assertEquals("Not enough coins. Recharge your balance and try again.",
            ErrorMessages.getUserMessage(ErrorType.INSUFFICIENT_BALANCE, false))
        assertEquals("This device has reached its daily limit for accounts registered or signed in.",
            ErrorMessages.getUserMessage(ErrorType.DEVICE_ACCOUNT_LIMIT_REACHED, false))
    }
}
