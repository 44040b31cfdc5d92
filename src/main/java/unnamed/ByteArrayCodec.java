package unnamed;

import kotlinx.serialization.KSerializer;

public final class ByteArrayCodec extends ValueCodec {
    public static final ByteArrayCodec INSTANCE;

    @Override
    public final int sizeOf(Object obj) {
        byte[] array = (byte[]) obj;
        return array.length;
    }

    @Override
    public final void readElement(ElementReader reader, int index, Object obj) {
        GrowableBytes builder = (GrowableBytes) obj;
        byte value = reader.readByte(this.descriptor, index);
        // The builder grows before the write, so size stays a valid index.
        BuilderSupport.grow(builder);
        builder.bytes[builder.size++] = value;
    }

    @Override
    public final Object toBuilder(Object obj) {
        byte[] array = (byte[]) obj;
        GrowableBytes builder = new GrowableBytes();
        // The builder starts from the given array, with size equal to its length, before capacity
        // for 10 is requested.
        builder.bytes = array;
        builder.size = array.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final Object empty() {
        // Each call returns a new zero-length array.
        return new byte[0];
    }

    @Override
    public final void writeContent(ElementWriter writer, Object obj, int count) {
        byte[] array = (byte[]) obj;
        // Only the first count elements are written, so count must not exceed the array length.
        for (int index = 0; index < count; ++index) {
            byte element = array[index];
            ByteElementWriter encoder = (ByteElementWriter) writer;
            encoder.beginElement(this.descriptor, index);
            encoder.writeByte(element);
        }
    }


    static {
        INSTANCE = new ByteArrayCodec(ByteElementCodec.INSTANCE);
    }



    public ByteArrayCodec(KSerializer serializer) {
        super(serializer);
    }


}
