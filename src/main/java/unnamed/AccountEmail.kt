package unnamed

import kotlinx.serialization.Serializable

/** The account's bound e-mail as GET user/email and POST user/email/confirm return it. */
@Serializable(with = AccountEmailSerializer::class)
data class AccountEmail(@JvmField val maskedEmail: String? = null) {
    /** Used by AccountEmailSerializer; maskedEmail is optional, so seen is not checked. */
    constructor(seen: Int, maskedEmail: String?) : this(maskedEmail)
}
