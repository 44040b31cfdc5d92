package unnamed

/**
 * A failure as the app handles it: its type, the HTTP status (0 when there was no response), the server's
 * message, the server's error code and the recognised field errors.
 */
data class ErrorBody(
    val type: ErrorType,
    val httpStatus: Int = 0,
    val message: String? = null,
    val code: String? = null,
    val fieldErrors: List<FieldError>? = null
)
