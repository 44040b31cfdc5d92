/*
 * Holds the new email, the confirmation code and an optional current password for confirming an
 * email. The secondary constructor turns the serializer's seen-bit mask into a
 * MissingFieldException when the email or the code is absent.
 */
package unnamed

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable

/**
 * Example: seen = 1 (only bit 0) throws for code, while seen = 3 passes both through;
 * currentPassword is passed as given and may be null.
 */
@Serializable(with = AccountEmailConfirmRequestSerializer::class)
data class AccountEmailConfirmRequest(
    @JvmField val email: String,
    @JvmField val code: String,
    @JvmField val currentPassword: String? = null
) {
    /** Used by AccountEmailConfirmRequestSerializer: bits 0 and 1 (email, code) are required. */
    constructor(seen: Int, email: String?, code: String?, currentPassword: String?) : this(
        if (seen and 1 == 0) throw MissingFieldException("email", "com.velsaren.data.api.AccountEmailConfirmRequest") else email!!,
        if (seen and 2 == 0) throw MissingFieldException("code", "com.velsaren.data.api.AccountEmailConfirmRequest") else code!!,
        currentPassword
    )
}
