/*
 * Serializes and deserializes PayPalCaptureRequest with kotlinx.serialization as a structure with
 * one required string element, token. deserialize reads elements by index until the decoder
 * signals the end. It records in a bitmask whether token was seen and passes the mask and the
 * value to the PayPalCaptureRequest constructor. serialize writes the token as element 0.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;


public final class PayPalCaptureRequestSerializer implements GeneratedSerializer {
    public static final PayPalCaptureRequestSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        PayPalCaptureRequestSerializer serializer = new PayPalCaptureRequestSerializer();
        INSTANCE = serializer;
        // Built once in the static initializer with one element; false marks token as not
        // optional.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.velsaren.data.api.PayPalCaptureRequest", serializer, 1);
        generatedDescriptor.addElement("token", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Index order must match the descriptor: element 0 is a String.
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        String token = null;
        boolean decoding = true;
        // Bit 0 records that token was read. With no token in the input, the constructor gets mask
        // 0 and a null token. A repeated token keeps the last value read.
        int seenMask = 0;
        while (decoding) {
            int index = composite.decodeElementIndex(serialDescriptor);
            // -1 is CompositeDecoder.DECODE_DONE, which ends the loop; any index other than 0 is
            // rejected with UnknownFieldException.
            if (index != -1) {
                if (index != 0) {
                    throw new UnknownFieldException(index);
                }
                token = composite.decodeStringElement(serialDescriptor, 0);
                seenMask = 1;
            } else {
                decoding = false;
            }
        }
        composite.endStructure(serialDescriptor);
        return new PayPalCaptureRequest(seenMask, token);
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        PayPalCaptureRequest value = (PayPalCaptureRequest) obj;
        // Throws NullPointerException for a null value before anything is encoded.
        value.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDescriptor);
        output.encodeStringElement(serialDescriptor, 0, value.token);
        output.endStructure(serialDescriptor);
    }
}
