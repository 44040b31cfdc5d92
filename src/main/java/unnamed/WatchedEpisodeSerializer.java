/*
 * Serializes WatchedEpisode as a structure of three elements: id and episodeNumber as required
 * ints, and isExtra as an optional boolean. deserialize reads the elements in whatever order the
 * decoder yields them, records which ones arrived in a bit mask, and passes the mask together with
 * the values to the WatchedEpisode constructor. serialize always writes the two ints, and writes
 * isExtra only when it is true or the format asks for defaults.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.UnknownFieldException;

public final class WatchedEpisodeSerializer implements GeneratedSerializer {

    private static final SerialDescriptor descriptor;

    public static final WatchedEpisodeSerializer INSTANCE = new WatchedEpisodeSerializer();

    static {
        // The order of the elements fixes the indices 0, 1 and 2 used in both directions, and the
        // true flag marks isExtra as optional.
        PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("com.velsaren.data.api.WatchedEpisode", INSTANCE, 3);
        classDescriptor.addElement("id", false);
        classDescriptor.addElement("episodeNumber", false);
        classDescriptor.addElement("isExtra", true);
        descriptor = classDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        int i;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder structure = decoder.beginStructure(serialDescriptor);
        boolean reading = true;
        // seen gets bit 1 for id, bit 2 for episodeNumber and bit 4 for isExtra. For example,
        // input holding only id and isExtra yields 5.
        int seen = 0;
        int id = 0;
        int episodeNumber = 0;
        boolean isExtra = false;
        while (reading) {
            int index = structure.decodeElementIndex(serialDescriptor);
            // -1 is CompositeDecoder.DECODE_DONE and ends the loop, while any index above 2 throws
            // UnknownFieldException.
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                id = structure.decodeIntElement(serialDescriptor, 0);
                seen |= 1;
            } else if (index == 1) {
                episodeNumber = structure.decodeIntElement(serialDescriptor, 1);
                i = seen | 2;
                seen = i;
            } else {
                if (index != 2) {
                    throw new UnknownFieldException(index);
                }
                isExtra = structure.decodeBooleanElement(serialDescriptor, 2);
                i = seen | 4;
                seen = i;
            }
        }
        structure.endStructure(serialDescriptor);
        return new WatchedEpisode(seen, id, episodeNumber, isExtra);
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        WatchedEpisode value = (WatchedEpisode) obj;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder structure = encoder.beginStructure(serialDescriptor);
        // The id element is taken from the episodeId field.
        int id = value.episodeId;
        CompositeEncoder elementEncoder = structure;
        elementEncoder.encodeIntElement(serialDescriptor, 0, id);
        elementEncoder.encodeIntElement(serialDescriptor, 1, value.episodeNumber);
        boolean encodeDefaults = elementEncoder.shouldEncodeElementDefault(serialDescriptor, 2);
        boolean isExtra = value.extra;
        // A false value is skipped unless defaults are requested, so such output decodes with bit
        // 4 clear in seen.
        if (encodeDefaults || isExtra) {
            elementEncoder.encodeBooleanElement(serialDescriptor, 2, isExtra);
        }
        structure.endStructure(serialDescriptor);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The order matches the descriptor elements: int, int, boolean.
        return new KSerializer[]{IntSerializer.INSTANCE, IntSerializer.INSTANCE, BooleanSerializer.INSTANCE};
    }
}
