/*
 * Both directions go through an inline encoder or decoder for the one shared descriptor.
 * ComposeBridge helpers convert between the boxed unsigned value and its raw int bits.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.InlineClassDescriptorKt;
import kotlinx.serialization.internal.IntSerializer;

/**
 * Encodes kotlin.UInt as an inline int named "kotlin.UInt". Values above Int.MAX_VALUE travel as
 * negative int bits, so 4294967295 is sent as -1.
 */
public final class UIntSerializer implements KSerializer {
    public static final UIntSerializer INSTANCE = new UIntSerializer();
    public static final SerialDescriptor kotlinUIntDescriptor;

    static {
        // Wrapping the int serializer as an inline primitive lets formats encode the value exactly
        // like a plain int.
        kotlinUIntDescriptor = InlineClassDescriptorKt.InlinePrimitiveDescriptor("kotlin.UInt", IntSerializer.INSTANCE);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return kotlinUIntDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // The decoded int bits are turned back into the unsigned value, so -1 becomes 4294967295.
        return ComposeBridge.toUInt(decoder.decodeInline(kotlinUIntDescriptor).decodeInt());
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // The unsigned value is reduced to its raw int bits before encoding.
        int i = ComposeBridge.uIntToInt(obj);
        encoder.encodeInline(kotlinUIntDescriptor).encodeInt(i);
    }
}
