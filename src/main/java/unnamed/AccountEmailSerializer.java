package unnamed;

/**
 * Serializer for AccountEmail, which has one optional nullable element, maskedEmail.
 */
public final class AccountEmailSerializer
implements KSerializer2 {
    public static final AccountEmailSerializer INSTANCE = new AccountEmailSerializer();
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return CloseablesKt.EMPTY_SERIALIZERS;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        AccountEmail accountEmail = (AccountEmail)object;
        accountEmail.getClass();
        String string = accountEmail.maskedEmail;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // A null maskedEmail is left out unless b() asks for it. Leaving it out is allowed because
        // the element is optional.
        if (compositeEncoder.b(serialDescriptor) || string != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, string);
        }
        compositeEncoder.endStructure(serialDescriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        boolean bl = true;
        int n = 0;
        String string = null;
        while (bl) {
            // -1 ends decoding, and index 0 reads maskedEmail. Any other index goes to
            // throwUnknownIndex and yields null.
            int n2 = compositeDecoder.decodeElementIndex(serialDescriptor);
            if (n2 != -1) {
                if (n2 == 0) {
                    string = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, string);
                    // Bit 0 of n records that maskedEmail was present. This lets AccountEmail tell
                    // a missing field from an explicit null.
                    n = 1;
                    continue;
                }
                ListErrors.throwUnknownIndex(n2);
                return null;
            }
            bl = false;
        }
        compositeDecoder.endStructure(serialDescriptor);
        return new AccountEmail(n, string);
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{ComposableLambdas.nullable(StringSerializer.INSTANCE)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.velsaren.data.api.AccountEmail", INSTANCE, 1);
        // "maskedEmail" is the encoded key, and true marks it optional. Renaming it changes the
        // wire format.
        pluginGeneratedSerialDescriptor.addElement("maskedEmail", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}
