package unnamed

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/** Builds the ErrorBody of a failed HTTP response from its body text, status and path (see ErrorMessages). */
object ErrorBodies {
    private val json = Json { isLenient = true }

    /**
     * The type comes from a recognised error code, else from a recognised server message, else from the
     * status and path. An empty or non-JSON body leaves message and code null.
     */
    @JvmStatic
    fun fromResponse(text: String, status: Int, path: String): ErrorBody {
        val element: JsonElement? = runCatching { json.parseToJsonElement(text) }.getOrNull()
        val body = element as? JsonObject
        val code = body?.let { ErrorMessages.extractErrorMessage(it) }
        val messages = element?.let { ErrorMessages.collectMessages(it) }.orEmpty().map { it as String }
        val type = code?.let { ErrorMessages.parseErrorCode(it) }
            ?: messages.firstNotNullOfOrNull { ErrorMessages.parseErrorMessage(it) }
            ?: ErrorMessages.fromHttpStatus(status, path)
        @Suppress("UNCHECKED_CAST")
        val fieldErrors = ErrorMessages.extractFieldErrors(body?.get("detail")) as List<FieldError>
        return ErrorBody(type, status, messages.firstOrNull(), code, fieldErrors)
    }

    /**
     * The ErrorBody of an envelope whose code is not 0: a recognised message decides the type,
     * otherwise the code is read as an HTTP status for path.
     */
    @JvmStatic
    fun fromEnvelope(message: String?, code: Int, path: String): ErrorBody {
        val type = message?.let { ErrorMessages.parseErrorMessage(it) } ?: ErrorMessages.fromHttpStatus(code, path)
        return ErrorBody(type, code, message)
    }
}
