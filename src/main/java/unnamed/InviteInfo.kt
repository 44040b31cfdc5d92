package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement

/** The incoming invite (who invited this account); its keys are not known, decoding ignores them. */
@Serializable
class Incoming

@Serializable(with = InviteInfoSerializer::class)
data class InviteInfo(
    @JvmField val inviteCode: String? = null,
    @JvmField val shareUrl: String? = null,
    @JvmField val requireEmail: Boolean,
    @JvmField val emailVerified: Boolean,
    @JvmField val invitedCount: Int,
    @JvmField val qualifiedCount: Int,
    @JvmField val pendingCount: Int,
    @JvmField val pendingCoins: Long,
    @JvmField val incoming: Incoming? = null,
    @JvmField val invited: List<JsonElement>,
    @JvmField val enabled: Boolean = false
) {
    /** Used by InviteInfoSerializer: seen has bit i for each decoded element i; elements 2-7 and 9 are required. */
    constructor(
        seen: Int, inviteCode: String?, shareUrl: String?, requireEmail: Boolean, emailVerified: Boolean,
        invitedCount: Int, qualifiedCount: Int, pendingCount: Int, pendingCoins: Long, incoming: Incoming?,
        invited: List<JsonElement>?, enabled: Boolean
    ) : this(
        inviteCode.also { checkSeen(seen, 764, InviteInfoSerializer.INSTANCE.descriptor) }, shareUrl, requireEmail,
        emailVerified, invitedCount, qualifiedCount, pendingCount, pendingCoins, incoming, invited!!, enabled
    )

    companion object {
        /** Element serializers built on first use; only index 9 (invited) has one. */
        @JvmField
        val CHILD_SERIALIZERS: Array<Lazy<KSerializer<*>>?> =
            arrayOfNulls<Lazy<KSerializer<*>>>(11).also { it[9] = lazy { ListSerializer(JsonElement.serializer()) } }
    }
}
