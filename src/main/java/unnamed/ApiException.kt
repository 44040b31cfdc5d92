package unnamed

import java.io.IOException
import okhttp3.Headers

/**
 * A failed API call. It is an IOException so OkHttp interceptors may throw it; headers are the error
 * response's, when there was one.
 */
class ApiException(
    errorBody: ErrorBody,
    val headers: Headers? = null,
    cause: Throwable? = null
) : IOException(errorBody.message ?: errorBody.type.name, cause) {
    val body: ErrorBody = errorBody
}
