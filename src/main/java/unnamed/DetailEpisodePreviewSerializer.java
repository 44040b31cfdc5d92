package unnamed;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

public final class DetailEpisodePreviewSerializer implements GeneratedSerializer {
    public static final DetailEpisodePreviewSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        final DetailEpisodePreviewSerializer instance = new DetailEpisodePreviewSerializer();
        INSTANCE = instance;
        // Element order here fixes the indices 0, 1 and 2 that deserialize and serialize use; all
        // three must stay in step.
        final PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.velsaren.ui.screens.drama.DetailEpisodePreview", instance, 3);
        generated.l("episodeNumber", false);
        generated.l("title", false);
        generated.l("isExtra", false);
        descriptor = generated;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Array order must match the descriptor's element order: episodeNumber, title, isExtra.
        final KSerializer title = ComposableLambdas.t(StringSerializer.a);
        return new KSerializer[] { IntSerializer.a, title, BooleanSerializer.a };
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return CloseablesKt.x;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return DetailEpisodePreviewSerializer.descriptor;
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        final SerialDescriptor descriptor = getDescriptor();
        final CompositeDecoder composite = decoder.s(descriptor);
        int episodeNumber = 0;
        // Bitmask of the elements actually read: bit 0x1 is episodeNumber, 0x2 is title and 0x4 is
        // isExtra. A complete input gives 0x7, and the mask goes to the constructor with the
        // values.
        int seenFields = 0;
        boolean reading = true;
        boolean isExtra = false;
        String title = null;
        while (reading) {
            // Elements may arrive in any order; -1 means none are left.
            final int index = composite.f(descriptor);
            if (index == -1) {
                reading = false;
            }
            else if (index == 0) {
                episodeNumber = composite.q(descriptor, 0);
                seenFields |= 0x1;
            }
            else if (index == 1) {
                title = (String)composite.w(descriptor, 1, StringSerializer.a, title);
                seenFields |= 0x2;
            }
            else if (index == 2) {
                isExtra = composite.y(descriptor, 2);
                seenFields |= 0x4;
            }
            else {
                // An index outside 0..2 goes to ListErrors.e, and if that returns, decoding yields
                // null rather than a preview.
                ListErrors.e(index);
                return null;
            }
        }
        // Ends the composite read only after every element is consumed.
        composite.a(descriptor);
        return new DetailEpisodePreview(seenFields, episodeNumber, title, isExtra);
    }

    @Override
    public final void serialize(final Encoder encoder, final Object o) {
        final DetailEpisodePreview preview = (DetailEpisodePreview)o;
        final SerialDescriptor descriptor = getDescriptor();
        final CompositeEncoder composite = encoder.d(descriptor);
        final int episodeNumber = preview.episodeNumber;
        final Encoder elementEncoder = (Encoder)composite;
        // Every element is written on each call, in descriptor order.
        elementEncoder.o(0, episodeNumber, descriptor);
        elementEncoder.c(descriptor, 1, StringSerializer.a, preview.title);
        elementEncoder.f(descriptor, 2, preview.isExtra);
        composite.a(descriptor);
    }
}
