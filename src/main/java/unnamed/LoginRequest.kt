/*
 * Login credentials, written and read through LoginRequestSerializer, with both fields required.
 */
package unnamed

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable

/**
 * The seen mask picks the missing field: with seen = 1 it throws for "password", and with seen = 0
 * for "username".
 */
@Serializable(with = LoginRequestSerializer::class)
data class LoginRequest(@JvmField val username: String, @JvmField val password: String) {
    /** Used by LoginRequestSerializer: seen bit 0 marks username, bit 1 password; both are required. */
    constructor(seen: Int, username: String?, password: String?) : this(
        if (seen and 1 == 0) throw MissingFieldException("username", "com.velsaren.data.api.LoginRequest") else username!!,
        if (seen and 2 == 0) throw MissingFieldException("password", "com.velsaren.data.api.LoginRequest") else password!!
    )
}
