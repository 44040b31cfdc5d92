/*
 * Converts the six-field package model to and from kotlinx.serialization encoders through a single
 * shared descriptor. The static block builds the descriptor once, and serialize, deserialize and
 * childSerializers all use the same element indexes 0 to 5. serialize writes every element in
 * index order, while deserialize accepts elements in whatever order the decoder reports and
 * records which ones arrived in a bitmask passed to the model's constructor.
 */
package unnamed;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;

public final class PayPalPackageSerializer implements GeneratedSerializer {
    /**
     * The single shared instance; it is also passed to the descriptor as its generated serializer.
     */
    public static final PayPalPackageSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        PayPalPackageSerializer s = new PayPalPackageSerializer();
        INSTANCE = s;
        // The descriptor has six elements. The indexes used by serialize, deserialize and childSerializers follow this declaration
        // order.
        PluginGeneratedSerialDescriptor pd = new PluginGeneratedSerialDescriptor("com.velsaren.data.api.PayPalPackage", s, 6);
        // Each element is added with false, meaning none of them is optional in the descriptor.
        pd.addElement("id", false);
        pd.addElement("amountUsd", false);
        pd.addElement("coinsBase", false);
        pd.addElement("coinsBonus", false);
        pd.addElement("newUserOnly", false);
        pd.addElement("sortOrder", false);
        descriptor = pd;
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // The model has no type parameters, so the shared empty array is returned.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        PayPalPackage p = (PayPalPackage) obj;
        SerialDescriptor desc = descriptor;
        // All six elements are always written, with no defaults omitted, between beginStructure
        // and endStructure.
        CompositeEncoder structure = encoder.beginStructure(desc);
        CompositeEncoder composite = structure;
        composite.encodeIntElement(desc, 0, p.id);
        composite.encodeStringElement(desc, 1, p.amountUsd);
        composite.encodeIntElement(desc, 2, p.coinsBase);
        composite.encodeIntElement(desc, 3, p.coinsBonus);
        composite.encodeBooleanElement(desc, 4, p.newUserOnly);
        composite.encodeIntElement(desc, 5, p.sortOrder);
        structure.endStructure(desc);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        // Locals start at 0, null and false, so an element the input lacks keeps that value while
        // its bit stays clear in flags.
        int id = 0;
        String amountUsd = null;
        int coinsBase = 0;
        int coinsBonus = 0;
        boolean newUserOnly = false;
        int sortOrder = 0;
        // Bit n is set when element n is decoded. For example, input with only id and amountUsd
        // gives flags 0b11 = 3, and all six elements give 63.
        int flags = 0;
        boolean reading = true;
        while (reading) {
            int idx = composite.decodeElementIndex(desc);
            switch (idx) {
                // -1 is the decoder's signal that no elements remain; a repeated index just
                // overwrites the earlier value, and its bit is already set.
                case -1: reading = false; break;
                case 0: id = composite.decodeIntElement(desc, 0); flags |= 1; break;
                case 1: amountUsd = composite.decodeStringElement(desc, 1); flags |= 2; break;
                case 2: coinsBase = composite.decodeIntElement(desc, 2); flags |= 4; break;
                case 3: coinsBonus = composite.decodeIntElement(desc, 3); flags |= 8; break;
                case 4: newUserOnly = composite.decodeBooleanElement(desc, 4); flags |= 16; break;
                case 5: sortOrder = composite.decodeIntElement(desc, 5); flags |= 32; break;
                default:
                    // An index outside 0 to 5 throws.
                    throw new UnknownFieldException(idx);
            }
        }
        composite.endStructure(desc);
        // The bitmask goes to the constructor along with the values, which leaves any check for
        // missing fields to that constructor.
        return new PayPalPackage(flags, id, amountUsd, coinsBase, coinsBonus, newUserOnly, sortOrder);
    }

    @Override
    public final KSerializer[] childSerializers() {
        IntSerializer i = IntSerializer.INSTANCE;
        // There is one serializer per element, in descriptor order. The four int fields share
        // IntSerializer.INSTANCE.
        return new KSerializer[]{i, StringSerializer.INSTANCE, i, i, BooleanSerializer.INSTANCE, i};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
