/*
 * Writes and reads PayPalOrder with kotlinx.serialization, using one descriptor built once in the
 * static initializer. serialize writes all six fields in index order. deserialize takes elements
 * in whatever order the decoder reports them, holds them in locals, and passes a bitmask of the
 * ones it saw to the PayPalOrder constructor.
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


/**
 * Serializes PayPalOrder as six elements. Indices 0 to 5 must agree across the descriptor,
 * serialize, deserialize and childSerializers.
 */
public final class PayPalOrderSerializer implements GeneratedSerializer {
    /**
     * The single shared instance, which the descriptor also refers back to as its serializer.
     */
    public static final PayPalOrderSerializer INSTANCE;

    private static final SerialDescriptor descriptor;

    static {
        PayPalOrderSerializer payPalOrderSerializer = new PayPalOrderSerializer();
        INSTANCE = payPalOrderSerializer;
        // The serial name identifies the type to formats, and 6 is the element count that the six
        // addElement calls fill.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.velsaren.data.api.PayPalOrder", payPalOrderSerializer, 6);
        // The false argument marks each element as not optional.
        pluginGeneratedSerialDescriptor.addElement("orderId", false);
        pluginGeneratedSerialDescriptor.addElement("status", false);
        pluginGeneratedSerialDescriptor.addElement("paid", false);
        pluginGeneratedSerialDescriptor.addElement("amountUsd", false);
        pluginGeneratedSerialDescriptor.addElement("coinsBase", false);
        pluginGeneratedSerialDescriptor.addElement("coinsBonus", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // The order matches the indices: strings for 0, 1 and 3, a boolean for 2, and ints for 4
        // and 5.
        return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, BooleanSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE};
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        PayPalOrder payPalOrder = (PayPalOrder) value;
        SerialDescriptor serialDescriptor = descriptor;
        // The encoder writes every element, so serialized output always carries all six fields.
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        CompositeEncoder elementEncoder = beginStructure;
        elementEncoder.encodeStringElement(serialDescriptor, 0, payPalOrder.orderId);
        elementEncoder.encodeStringElement(serialDescriptor, 1, payPalOrder.status);
        elementEncoder.encodeBooleanElement(serialDescriptor, 2, payPalOrder.paid);
        elementEncoder.encodeStringElement(serialDescriptor, 3, payPalOrder.amountUsd);
        elementEncoder.encodeIntElement(serialDescriptor, 4, payPalOrder.coinsBase);
        elementEncoder.encodeIntElement(serialDescriptor, 5, payPalOrder.coinsBonus);
        // endStructure closes the structure that beginStructure opened, and a format may write
        // closing tokens here.
        beginStructure.endStructure(serialDescriptor);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        // reading keeps the loop running, and seen gains one bit per decoded element, so all six together
        // give 63.
        boolean reading = true;
        int seen = 0;
        boolean paid = false;
        int coinsBase = 0;
        int coinsBonus = 0;
        String orderId = null;
        String status = null;
        String amountUsd = null;
        while (reading) {
            // decodeElementIndex returns the index of the next element, or -1 (DECODE_DONE) when
            // the structure ends.
            int index = beginStructure.decodeElementIndex(serialDescriptor);
            switch (index) {
                case -1:
                    reading = false;
                    continue;
                case 0:
                    // A repeated element overwrites the earlier value, and its bit is simply set
                    // again.
                    orderId = beginStructure.decodeStringElement(serialDescriptor, 0);
                    seen |= 1;
                    continue;
                case 1:
                    status = beginStructure.decodeStringElement(serialDescriptor, 1);
                    seen |= 2;
                    continue;
                case 2:
                    paid = beginStructure.decodeBooleanElement(serialDescriptor, 2);
                    seen |= 4;
                    continue;
                case 3:
                    amountUsd = beginStructure.decodeStringElement(serialDescriptor, 3);
                    seen |= 8;
                    continue;
                case 4:
                    coinsBase = beginStructure.decodeIntElement(serialDescriptor, 4);
                    seen |= 16;
                    continue;
                case 5:
                    coinsBonus = beginStructure.decodeIntElement(serialDescriptor, 5);
                    seen |= 32;
                    continue;
                // An index outside 0 to 5 throws.
                default:
                    // This also covers -3, the index decoders return for an unrecognized name they
                    // do not skip.
                    throw new UnknownFieldException(index);
            }
        }
        beginStructure.endStructure(serialDescriptor);
        // Elements never seen keep null, false or 0, and seen records which ones arrived. For
        // example, a missing coinsBonus gives 31.
        return new PayPalOrder(seen, orderId, status, paid, amountUsd, coinsBase, coinsBonus);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        // PayPalOrder has no type parameters, so no serializers are needed for them.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
