/*
 * Serializes kotlin.Float values as primitive floats, using one shared INSTANCE and one static
 * descriptor.
 */
package unnamed;

import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class FloatValueSerializer implements KSerializer {

    public static final FloatValueSerializer INSTANCE = new FloatValueSerializer();

    public static final PrimitiveSerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.Float", PrimitiveKind.FLOAT.INSTANCE);

    @Override
    public final Object deserialize(Decoder decoder) {
        // Boxes the decoded float because the deserializer returns Object.
        return Float.valueOf(decoder.decodeFloat());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // Accepts any Number and narrows it with floatValue, so a Double is rounded to float
        // precision and a non-Number throws ClassCastException.
        encoder.encodeFloat(((Number) obj).floatValue());
    }
}
