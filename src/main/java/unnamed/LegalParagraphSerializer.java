/*
 * kotlinx.serialization serializer for LegalParagraph, shared through INSTANCE. The descriptor
 * lists two required string elements, type at index 0 and text at index 1. serialize writes them
 * in that order inside one structure. deserialize reads elements in whatever order the decoder
 * reports, tracks which ones arrived in a bit mask and hands that mask to the LegalParagraph
 * constructor.
 */
package unnamed;

import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;

/**
 * LegalParagraph 的序列化器，包含 type 和 text 两个字符串字段。
 */
public final class LegalParagraphSerializer implements GeneratedSerializer {
    public static final LegalParagraphSerializer INSTANCE = new LegalParagraphSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // INSTANCE is declared before this static block, so it already exists when the descriptor
        // is built with it as the owning serializer.
        PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.velsaren.data.local.LegalParagraph", INSTANCE, 2);
        // false marks the element as required, and the order of these calls fixes the indexes 0
        // and 1 used below.
        generated.addElement("type", false);
        generated.addElement("text", false);
        descriptor = generated;
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // LegalParagraph has no type parameters, so the shared empty array is returned.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        LegalParagraph paragraph = (LegalParagraph) value;
        SerialDescriptor descriptor = LegalParagraphSerializer.descriptor;
        CompositeEncoder structure = encoder.beginStructure(descriptor);
        String type = paragraph.type;
        CompositeEncoder elementEncoder = structure;
        elementEncoder.encodeStringElement(descriptor, 0, type);
        elementEncoder.encodeStringElement(descriptor, 1, paragraph.text);
        structure.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = LegalParagraphSerializer.descriptor;
        CompositeDecoder structure = decoder.beginStructure(descriptor);
        int reading = 1;
        int seenMask = 0;
        String type = null;
        String text = null;
        while (reading != 0) {
            int index = structure.decodeElementIndex(descriptor);
            // -1 is CompositeDecoder.DECODE_DONE, which ends the loop.
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        text = structure.decodeStringElement(descriptor, 1);
                        // Bit 1 records type and bit 2 records text. Input with only text gives
                        // mask 2 and a null type, which is left for the constructor to handle.
                        seenMask |= 2;
                        continue;
                    }
                    // Any index other than 0 or 1 throws.
                    throw new UnknownFieldException(index);
                }
                type = structure.decodeStringElement(descriptor, 0);
                seenMask |= 1;
                continue;
            }
            reading = 0;
        }
        structure.endStructure(descriptor);
        // Constructor order is type, mask, text, not the element order.
        return new LegalParagraph(type, seenMask, text);
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer[] serializers = new KSerializer[2];
        // One StringSerializer per element, in index order.
        serializers[1] = serializers[0] = StringSerializer.INSTANCE;
        return serializers;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
