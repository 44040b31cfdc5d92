/*
 * kotlinx.serialization serializer for DetailEpisodePreview with three elements at fixed indices:
 * an int episodeNumber, a nullable String title and a boolean isExtra. deserialize accepts the
 * elements in whatever order the decoder reports them and records each one it sees in a bitmask,
 * which goes to the constructor together with the values. serialize writes all three elements in
 * index order on every call. The static block builds the descriptor and the single INSTANCE once.
 */
package unnamed;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;

public final class DetailEpisodePreviewSerializer implements GeneratedSerializer {
    public static final DetailEpisodePreviewSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        final DetailEpisodePreviewSerializer instance = new DetailEpisodePreviewSerializer();
        INSTANCE = instance;
        // The serial name and the element count of 3 must stay in line with the three addElement
        // calls and the indices 0 to 2 used in both directions.
        final PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.velsaren.ui.screens.drama.DetailEpisodePreview", instance, 3);
        // Passing false marks each element as not optional.
        generated.addElement("episodeNumber", false);
        generated.addElement("title", false);
        generated.addElement("isExtra", false);
        descriptor = generated;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The array order must follow element indices 0, 1 and 2. The title serializer is wrapped
        // as nullable so that a null title is accepted in both directions.
        final KSerializer title = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
        return new KSerializer[] { IntSerializer.INSTANCE, title, BooleanSerializer.INSTANCE };
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return DetailEpisodePreviewSerializer.descriptor;
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        final SerialDescriptor descriptor = getDescriptor();
        final CompositeDecoder composite = decoder.beginStructure(descriptor);
        int episodeNumber = 0;
        // Bits 0x1, 0x2 and 0x4 stand for indices 0, 1 and 2. For example, input that holds only
        // title and isExtra gives 0x6.
        int seenFields = 0;
        boolean reading = true;
        boolean isExtra = false;
        String title = null;
        while (reading) {
            final int index = composite.decodeElementIndex(descriptor);
            // -1 is CompositeDecoder.DECODE_DONE and ends the loop.
            if (index == -1) {
                reading = false;
            }
            else if (index == 0) {
                episodeNumber = composite.decodeIntElement(descriptor, 0);
                seenFields |= 0x1;
            }
            else if (index == 1) {
                // The current title is passed as the previous value, so if the index appears twice
                // the later value replaces the earlier one.
                title = (String)composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, title);
                seenFields |= 0x2;
            }
            else if (index == 2) {
                isExtra = composite.decodeBooleanElement(descriptor, 2);
                seenFields |= 0x4;
            }
            else {
                // An index outside 0..2 is an unknown field.
                throw new UnknownFieldException(index);
            }
        }
        composite.endStructure(descriptor);
        // Fields that never arrived reach the constructor as 0, null or false, with their bits
        // clear in the mask.
        return new DetailEpisodePreview(seenFields, episodeNumber, title, isExtra);
    }

    @Override
    public final void serialize(final Encoder encoder, final Object o) {
        final DetailEpisodePreview preview = (DetailEpisodePreview)o;
        final SerialDescriptor descriptor = getDescriptor();
        final CompositeEncoder composite = encoder.beginStructure(descriptor);
        final int episodeNumber = preview.episodeNumber;
        composite.encodeIntElement(descriptor, 0, episodeNumber);
        // The title is written through the nullable path, so a null title is handed to the encoder
        // instead of being dropped here.
        composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, preview.title);
        composite.encodeBooleanElement(descriptor, 2, preview.isExtra);
        composite.endStructure(descriptor);
    }
}
