/*
 * PayPal data models with decoding constructors. Each serializer passes a bit mask of decoded
 * elements along with the values. checkSeen then throws MissingFieldException naming every
 * required element whose bit is absent, before the non-null checks run.
 */
package unnamed

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor

/** Throws like the generated constructors do when a required element (bit of mask) was not decoded. */
internal fun checkSeen(seen: Int, mask: Int, descriptor: SerialDescriptor) {
    if (seen and mask != mask) {
        // Example: mask 63 with seen 59 (bit 2 clear) lists only element 2's name.
        val missing = (0 until descriptor.elementsCount).filter { mask and (1 shl it) != 0 && seen and (1 shl it) == 0 }
        throw MissingFieldException(missing.map { descriptor.getElementName(it) }, descriptor.serialName)
    }
}

@Serializable(with = PayPalCaptureRequestSerializer::class)
data class PayPalCaptureRequest(@JvmField val token: String) {
    /**
     * Mask 1 requires the only element, token. The check runs inside also, before !!, so a missing
     * token raises MissingFieldException rather than a NullPointerException.
     */
    constructor(seen: Int, token: String?) : this(token.also { checkSeen(seen, 1, PayPalCaptureRequestSerializer.INSTANCE.descriptor) }!!)
}

@Serializable(with = PayPalOrderSerializer::class)
data class PayPalOrder(
    @JvmField val orderId: String,
    @JvmField val status: String,
    @JvmField val paid: Boolean,
    @JvmField val amountUsd: String,
    @JvmField val coinsBase: Int,
    @JvmField val coinsBonus: Int
) {
    constructor(seen: Int, orderId: String?, status: String?, paid: Boolean, amountUsd: String?, coinsBase: Int, coinsBonus: Int) :
        this(orderId.also { checkSeen(seen, 63, PayPalOrderSerializer.INSTANCE.descriptor) }!!, status!!, paid, amountUsd!!, coinsBase, coinsBonus)
}

@Serializable(with = PayPalPackageSerializer::class)
data class PayPalPackage(
    @JvmField val id: Int,
    @JvmField val amountUsd: String,
    @JvmField val coinsBase: Int,
    @JvmField val coinsBonus: Int,
    @JvmField val newUserOnly: Boolean,
    @JvmField val sortOrder: Int
) {
    /**
     * id is an Int, so the check is attached to it. Mask 63 requires all six elements.
     */
    constructor(seen: Int, id: Int, amountUsd: String?, coinsBase: Int, coinsBonus: Int, newUserOnly: Boolean, sortOrder: Int) :
        this(id.also { checkSeen(seen, 63, PayPalPackageSerializer.INSTANCE.descriptor) }, amountUsd!!, coinsBase, coinsBonus, newUserOnly, sortOrder)
}
