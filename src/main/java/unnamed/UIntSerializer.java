package unnamed;

/**
 * Encodes UnsignedInt as an inline int named "kotlin.UInt". Values above Int.MAX_VALUE travel as
 * negative int bits, so 4294967295 is sent as -1.
 */
public final class UIntSerializer implements KSerializer {
    public static final UIntSerializer INSTANCE = new UIntSerializer();
    public static final SerialDescriptorImpl kotlinUIntDescriptor;

    static {
        kotlinUIntDescriptor = MiscUtils.wrapWithName(IntSerializer.INSTANCE, "kotlin.UInt");
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return kotlinUIntDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        return new UnsignedInt(decoder.decodeInline(kotlinUIntDescriptor).decodeInt());
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        int i = ((UnsignedInt) obj).data;
        encoder.encodeInline(kotlinUIntDescriptor).encodeInt(i);
    }
}
