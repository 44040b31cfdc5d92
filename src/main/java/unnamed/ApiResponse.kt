package unnamed

import kotlinx.serialization.Serializable

/**
 * The envelope of every API answer: code 0 means success, message is shown to the user, data is the payload.
 */
@Serializable
data class ApiResponse<T>(
    val code: Int,
    val message: String? = null,
    val data: T? = null
)
