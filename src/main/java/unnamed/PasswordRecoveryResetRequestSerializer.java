/*
 * Encodes and decodes the three-string password-reset request as a structure, in element order.
 * deserialize gathers whichever elements arrive into an array, plus a bit mask of the indices it
 * has seen. It then hands both the mask and the values to the request's constructor.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer for PasswordRecoveryResetRequest: three required strings, username (0), orderNumber (1)
 * and password (2).
 */
public final class PasswordRecoveryResetRequestSerializer implements GeneratedSerializer {
    public static final PasswordRecoveryResetRequestSerializer INSTANCE = new PasswordRecoveryResetRequestSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The serial name and element order fixed here define the encoded form. The indices 0–2
        // used in deserialize and serialize must follow this order.
        PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.velsaren.data.api.PasswordRecoveryResetRequest", INSTANCE, 3);
        generated.addElement("username", false);
        generated.addElement("orderNumber", false);
        generated.addElement("password", false);
        descriptor = generated;
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer text = StringSerializer.INSTANCE;
        return new KSerializer[]{text, text, text};
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        CompositeDecoder input = decoder.beginStructure(descriptor);
        int seen = 0;
        String[] values = new String[3];
        // decodeElementIndex returns -1 once the structure ends. Elements may come in any order,
        // and a repeated index overwrites the earlier value.
        for (int index = input.decodeElementIndex(descriptor); index != -1; index = input.decodeElementIndex(descriptor)) {
            if (index < 0 || index > 2) {
                throw new UnknownFieldException(index);
            }
            values[index] = input.decodeStringElement(descriptor, index);
            // Marks index as seen: username, orderNumber and password set bits 1, 2 and 4, so
            // seeing all three gives 7. An element that never arrives leaves its array slot null.
            seen |= 1 << index;
        }
        input.endStructure(descriptor);
        return new PasswordRecoveryResetRequest(seen, values[0], values[1], values[2]);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        PasswordRecoveryResetRequest request = (PasswordRecoveryResetRequest) value;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        // Always writes all three elements in index order.
        output.encodeStringElement(descriptor, 0, request.username);
        output.encodeStringElement(descriptor, 1, request.orderNumber);
        output.encodeStringElement(descriptor, 2, request.password);
        output.endStructure(descriptor);
    }
}
