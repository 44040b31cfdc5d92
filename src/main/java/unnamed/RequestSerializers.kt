/*
 * Hand-written kotlinx.serialization serializers for five API models, each an object whose
 * descriptor lists the elements by index and whose serialize writes them in that index order. Each
 * deserialize accepts elements in whatever order the decoder yields them: it runs forEachElement,
 * which drives decodeElementIndex, passes each index to the caller's when, and returns a bitmask
 * of the indices read. That mask becomes the model constructor's first argument, followed by the
 * decoded values. Each small companion class hands out its serializer object through serializer().
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

// Serializers of the Java API models (their generated serializers are not in the tree) and the companions
// through which kotlinx.serialization finds them. Each model's mask constructor checks the required elements.

private inline fun CompositeDecoder.forEachElement(descriptor: SerialDescriptor, read: (Int) -> Unit): Int {
    // Bit i of seen is set once element i has been read. For example, a PayPalRechargeRequest
    // carrying only packageId and requestId yields 0b011 = 3, leaving surface's bit 2 clear. The
    // largest descriptor here has six elements (bits 0 to 5).
    var seen = 0
    while (true) {
        val index = decodeElementIndex(descriptor)
        // DECODE_DONE ends the structure. The mask built so far is returned as the block's value.
        if (index == CompositeDecoder.DECODE_DONE) return seen
        // Any other negative code or too-large index throws before read runs, so each caller's
        // else branch only ever receives the last valid index.
        if (index !in 0 until descriptor.elementsCount) throw SerializationException("An unknown field for index $index")
        read(index)
        // A repeated key calls read again, so the later value wins. Its bit is simply set again.
        seen = seen or (1 shl index)
    }
}

object UpdateProfileRequestSerializer : KSerializer<UpdateProfileRequest> {
    override val descriptor = buildClassSerialDescriptor("com.velsaren.data.api.UpdateProfileRequest") { element<String>("nickname") }
    override fun serialize(encoder: Encoder, value: UpdateProfileRequest) =
        encoder.encodeStructure(descriptor) { encodeStringElement(descriptor, 0, value.nickname) }
    override fun deserialize(decoder: Decoder) = decoder.decodeStructure(descriptor) {
        var nickname: String? = null
        // The only element is index 0, so seen is 1 when nickname arrived and 0 when it was
        // absent, in which case nickname stays null.
        val seen = forEachElement(descriptor) { nickname = decodeStringElement(descriptor, 0) }
        UpdateProfileRequest(seen, nickname)
    }
}

object PayPalRechargeRequestSerializer : KSerializer<PayPalRechargeRequest> {
    override val descriptor = buildClassSerialDescriptor("com.velsaren.data.api.PayPalRechargeRequest") {
        element<Int>("packageId"); element<String>("requestId"); element<String>("surface", isOptional = true)
    }
    override fun serialize(encoder: Encoder, value: PayPalRechargeRequest) = encoder.encodeStructure(descriptor) {
        encodeIntElement(descriptor, 0, value.packageId)
        encodeStringElement(descriptor, 1, value.requestId)
        // Surface is marked optional for decoding, yet serialize always writes it.
        encodeStringElement(descriptor, 2, value.surface)
    }
    override fun deserialize(decoder: Decoder) = decoder.decodeStructure(descriptor) {
        // Elements missing from the input keep these starting values: 0 for packageId and null for
        // the strings. The constructor tells them apart from real values through seen.
        var packageId = 0; var requestId: String? = null; var surface: String? = null
        val seen = forEachElement(descriptor) {
            when (it) {
                0 -> packageId = decodeIntElement(descriptor, 0)
                1 -> requestId = decodeStringElement(descriptor, 1)
                else -> surface = decodeStringElement(descriptor, 2)
            }
        }
        PayPalRechargeRequest(seen, packageId, requestId, surface)
    }
}

object PaymentOrderSerializer : KSerializer<PaymentOrder> {
    override val descriptor = buildClassSerialDescriptor("com.velsaren.data.api.PaymentOrder") {
        element<String>("orderId"); element<String>("status"); element<Double>("amountYuan")
        element<Int>("coinsBase"); element<Int>("coinsBonus"); element<Boolean>("paid")
    }
    override fun serialize(encoder: Encoder, value: PaymentOrder) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.orderId)
        encodeStringElement(descriptor, 1, value.status)
        encodeDoubleElement(descriptor, 2, value.amountYuan)
        encodeIntElement(descriptor, 3, value.coinsBase)
        encodeIntElement(descriptor, 4, value.coinsBonus)
        encodeBooleanElement(descriptor, 5, value.paid)
    }
    override fun deserialize(decoder: Decoder) = decoder.decodeStructure(descriptor) {
        // Defaults for absent elements are null strings, 0.0, 0 and false. Which ones were
        // actually present is carried by seen, with bits 0 to 5 in descriptor order.
        var orderId: String? = null; var status: String? = null; var amountYuan = 0.0
        var coinsBase = 0; var coinsBonus = 0; var paid = false
        val seen = forEachElement(descriptor) {
            when (it) {
                0 -> orderId = decodeStringElement(descriptor, 0)
                1 -> status = decodeStringElement(descriptor, 1)
                2 -> amountYuan = decodeDoubleElement(descriptor, 2)
                3 -> coinsBase = decodeIntElement(descriptor, 3)
                4 -> coinsBonus = decodeIntElement(descriptor, 4)
                else -> paid = decodeBooleanElement(descriptor, 5)
            }
        }
        PaymentOrder(seen, orderId, status, amountYuan, coinsBase, coinsBonus, paid)
    }
}

object PendingPaymentOrderSerializer : KSerializer<PendingPaymentOrder> {
    override val descriptor = buildClassSerialDescriptor("com.velsaren.data.api.PendingPaymentOrder") {
        element<String>("orderId"); element<String?>("requestId", isOptional = true); element<Int>("packageId")
        element<String?>("createdAt", isOptional = true); element<String>("provider", isOptional = true)
        element<Boolean>("canResume", isOptional = true)
    }
    override fun serialize(encoder: Encoder, value: PendingPaymentOrder) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.orderId)
        // RequestId and createdAt go through the nullable path, so a null value is written as an
        // explicit null rather than omitted.
        encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.requestId)
        encodeIntElement(descriptor, 2, value.packageId)
        encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.createdAt)
        encodeStringElement(descriptor, 4, value.provider)
        encodeBooleanElement(descriptor, 5, value.canResume)
    }
    override fun deserialize(decoder: Decoder) = decoder.decodeStructure(descriptor) {
        var orderId: String? = null; var requestId: String? = null; var packageId = 0
        var createdAt: String? = null; var provider: String? = null; var canResume = false
        val seen = forEachElement(descriptor) {
            when (it) {
                0 -> orderId = decodeStringElement(descriptor, 0)
                // String.serializer().nullable accepts a null in the input, storing null while
                // still setting bit 1 in seen.
                1 -> requestId = decodeNullableSerializableElement(descriptor, 1, String.serializer().nullable)
                2 -> packageId = decodeIntElement(descriptor, 2)
                3 -> createdAt = decodeNullableSerializableElement(descriptor, 3, String.serializer().nullable)
                4 -> provider = decodeStringElement(descriptor, 4)
                else -> canResume = decodeBooleanElement(descriptor, 5)
            }
        }
        // The constructor takes packageId before orderId, which differs from the element order of
        // the descriptor and of serialize.
        PendingPaymentOrder(seen, packageId, orderId, requestId, createdAt, provider, canResume)
    }
}

object CommentCreateRequestSerializer : KSerializer<CommentCreateRequest> {
    override val descriptor = buildClassSerialDescriptor("com.velsaren.data.api.CommentCreateRequest") {
        element<String>("targetType"); element<Int>("targetId"); element<String>("content")
        element<Int?>("replyToId", isOptional = true)
    }
    override fun serialize(encoder: Encoder, value: CommentCreateRequest) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.targetType)
        encodeIntElement(descriptor, 1, value.targetId)
        encodeStringElement(descriptor, 2, value.content)
        // replyToId is left out when null
        if (value.replyToId != null || shouldEncodeElementDefault(descriptor, 3)) {
            encodeNullableSerializableElement(descriptor, 3, Int.serializer(), value.replyToId)
        }
    }
    override fun deserialize(decoder: Decoder) = decoder.decodeStructure(descriptor) {
        var targetType: String? = null; var targetId = 0; var content: String? = null; var replyToId: Int? = null
        val seen = forEachElement(descriptor) {
            when (it) {
                0 -> targetType = decodeStringElement(descriptor, 0)
                1 -> targetId = decodeIntElement(descriptor, 1)
                2 -> content = decodeStringElement(descriptor, 2)
                else -> replyToId = decodeNullableSerializableElement(descriptor, 3, Int.serializer().nullable)
            }
        }
        CommentCreateRequest(seen, targetType, targetId, content, replyToId)
    }
}

/**
 * Each serializer() returns the same object instance, so repeated lookups allocate nothing.
 */
class UpdateProfileRequestCompanion { fun serializer(): KSerializer<UpdateProfileRequest> = UpdateProfileRequestSerializer }
class PayPalRechargeRequestCompanion { fun serializer(): KSerializer<PayPalRechargeRequest> = PayPalRechargeRequestSerializer }
class PaymentOrderCompanion { fun serializer(): KSerializer<PaymentOrder> = PaymentOrderSerializer }
class PendingPaymentOrderCompanion { fun serializer(): KSerializer<PendingPaymentOrder> = PendingPaymentOrderSerializer }
class CommentCreateRequestCompanion { fun serializer(): KSerializer<CommentCreateRequest> = CommentCreateRequestSerializer }
