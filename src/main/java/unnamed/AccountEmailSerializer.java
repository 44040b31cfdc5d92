/*
 * Serializes and deserializes AccountEmail with kotlinx.serialization as a structure that holds
 * one optional, nullable string element, maskedEmail, at index 0. serialize, deserialize and
 * getDescriptor share the static descriptor, which is built once with INSTANCE as its serializer.
 * Element index 0 must therefore match the order used in addElement. childSerializers gives the
 * format the nullable string serializer for that element.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class AccountEmailSerializer
implements GeneratedSerializer {
    public static final AccountEmailSerializer INSTANCE = new AccountEmailSerializer();
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // AccountEmail has no type parameters, so the shared empty array is returned.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        AccountEmail accountEmail = (AccountEmail)object;
        // Throws NullPointerException when called with null, before any output is started.
        accountEmail.getClass();
        String string = accountEmail.maskedEmail;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // A null maskedEmail is left out unless the format asks for defaults. Leaving it out is allowed because
        // the element is optional.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || string != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, string);
        }
        compositeEncoder.endStructure(serialDescriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        boolean bl = true;
        // Records whether maskedEmail was seen: 0 if the input lacked it, 1 once index 0 was
        // decoded. AccountEmail's constructor receives this value along with the string.
        int n = 0;
        String string = null;
        while (bl) {
            // -1 ends decoding, and index 0 reads maskedEmail. Any other index throws
            // UnknownFieldException.
            int n2 = compositeDecoder.decodeElementIndex(serialDescriptor);
            if (n2 != -1) {
                if (n2 == 0) {
                    // Passing the current string as the previous value lets a repeated element
                    // replace the earlier one.
                    string = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, string);
                    n = 1;
                    continue;
                }
                throw new UnknownFieldException(n2);
            }
            bl = false;
        }
        compositeDecoder.endStructure(serialDescriptor);
        return new AccountEmail(n, string);
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.velsaren.data.api.AccountEmail", INSTANCE, 1);
        // The true flag marks the element optional. That is what lets serialize skip a null value
        // and lets deserialize finish without it.
        pluginGeneratedSerialDescriptor.addElement("maskedEmail", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}
