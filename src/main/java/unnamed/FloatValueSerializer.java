package unnamed;

/**
 * serialize accepts any Number and narrows it to float, so a Double loses precision.
 */
public final class FloatValueSerializer implements ValueSerializer {

    public static final FloatValueSerializer INSTANCE = new FloatValueSerializer();

    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Float", PrimitiveTypeKind.FLOAT);

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        return Float.valueOf(decoder.decodeFloat());
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(StreamEncoder encoder, Object obj) {
        encoder.encodeFloat(((Number) obj).floatValue());
    }
}
