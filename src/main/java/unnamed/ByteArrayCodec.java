/*
 * Encodes and decodes byte arrays for kotlinx.serialization by filling in the hooks of
 * PrimitiveArraySerializer: array size, empty value, conversion to a growable ByteArrayBuilder,
 * and reading and writing single bytes through the descriptor. One shared INSTANCE wraps
 * ByteSerializer as the element serializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.ByteArrayBuilder;
import kotlinx.serialization.internal.ByteSerializer;
import kotlinx.serialization.internal.PrimitiveArrayBuilder;
import kotlinx.serialization.internal.PrimitiveArraySerializer;

public final class ByteArrayCodec extends PrimitiveArraySerializer {
    public static final ByteArrayCodec INSTANCE;

    @Override
    public final int collectionSize(Object obj) {
        byte[] array = (byte[]) obj;
        return array.length;
    }

    @Override
    public final void readElement(CompositeDecoder reader, int index, PrimitiveArrayBuilder arrayBuilder, boolean checkIndex) {
        ByteArrayBuilder builder = (ByteArrayBuilder) arrayBuilder;
        // The index is used only to address the descriptor element. The byte's place in the result
        // comes from the builder's append position, so bytes land in the order they are read.
        byte value = reader.decodeByteElement(getDescriptor(), index);
        // The builder grows before the write, so its position stays a valid index.
        builder.append$kotlinx_serialization_core(value);
    }

    @Override
    public final Object toBuilder(Object obj) {
        byte[] array = (byte[]) obj;
        // The builder starts from the given array, with its position at the array's length, and
        // asks for capacity 10.
        ByteArrayBuilder builder = new ByteArrayBuilder(array);
        return builder;
    }

    @Override
    public final Object empty() {
        // Each call returns a new zero-length array.
        return new byte[0];
    }

    @Override
    public final void writeContent(CompositeEncoder writer, Object obj, int count) {
        byte[] array = (byte[]) obj;
        // Only the first count bytes are written, each with its own index. A count above
        // array.length makes array[index] throw ArrayIndexOutOfBoundsException.
        for (int index = 0; index < count; ++index) {
            byte element = array[index];
            writer.encodeByteElement(getDescriptor(), index, element);
        }
    }


    static {
        INSTANCE = new ByteArrayCodec(ByteSerializer.INSTANCE);
    }



    public ByteArrayCodec(KSerializer serializer) {
        super(serializer);
    }


}
