/*
 * Serializer for ShortArrayValue built on ValueCodec. Decoding starts from newEmptyValue or
 * toBuilder and appends each decoded short through writeElement into a growable ShortArrayBuilder.
 * Encoding writes the first size elements through writeValues.
 */
package unnamed;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.KSerializer;

public final class LongArrayCodec
extends ValueCodec {
    /**
     * Shared instance that uses ShortSerializers.SERIALIZER as the element serializer.
     */
    public static final LongArrayCodec DEFAULT = new LongArrayCodec(ShortSerializers.SERIALIZER);

    public LongArrayCodec(KSerializer serializer) {
        super(serializer);
    }

    @Override
    public final int sizeOf(Object value) {
        return ((ShortArrayValue)value).values.length;
    }

    @Override
    public final void writeElement(CompositeDecoder decoder, int index, Object builder) {
        ShortArrayBuilder shortArrayBuilder = (ShortArrayBuilder)builder;
        shortArrayBuilder.getClass();
        // The index chooses which element to decode, but the value is appended at size, so
        // elements land in the order they are read.
        short s = decoder.c(this.descriptor, index).B();
        Checks.requireNonNull(shortArrayBuilder);
        // The builder is grown first so that there is room at size for this write.
        shortArrayBuilder.ensureCapacity(shortArrayBuilder.size + 1);
        shortArrayBuilder.values[shortArrayBuilder.size++] = s;
    }

    @Override
    public final Object toBuilder(Object value) {
        short[] values = ((ShortArrayValue)value).values;
        ShortArrayBuilder shortArrayBuilder = new ShortArrayBuilder();
        shortArrayBuilder.values = values;
        // The builder starts on the value's own array with size set to its length, so further
        // decoded elements are appended after the existing ones.
        shortArrayBuilder.size = values.length;
        shortArrayBuilder.ensureCapacity(10);
        return shortArrayBuilder;
    }

    @Override
    public final Object newEmptyValue() {
        short[] shortArray = new short[0];
        return new ShortArrayValue(shortArray);
    }

    @Override
    public final void writeValues(CompositeEncoder encoder, Object value, int size) {
        short[] values = ((ShortArrayValue)value).values;
        encoder.getClass();
        // size must not exceed values.length, or the array read throws
        // ArrayIndexOutOfBoundsException; a size of 0 writes nothing.
        int index = 0;
        while (index < size) {
            mo3 serialDescriptor = this.descriptor;
            ((Encoder)encoder).m(serialDescriptor, index).t(values[index]);
            ++index;
        }
    }
}
