package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import java.util.List;
import kotlin.Lazy;

/**
 * Serializer for InviteInfo with 11 elements. Indices 0 to 10 must match the descriptor order in
 * the static block.
 */
public final class InviteInfoSerializer implements GeneratedSerializer {
    public static final InviteInfoSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] lazyArr = InviteInfo.CHILD_SERIALIZERS;
        // The order here must follow the descriptor indices. Index 9 comes lazily from
        // InviteInfo.CHILD_SERIALIZERS.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, LongSerializer.INSTANCE, BuiltinSerializersKt.getNullable(Incoming.Companion.serializer()), (KSerializer) lazyArr[9].getValue(), BooleanSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        Lazy[] lazyArr = InviteInfo.CHILD_SERIALIZERS;
        List list = null;
        String str = null;
        String str2 = null;
        long j = 0L;
        int i2 = 0;
        boolean z3 = false;
        boolean z4 = false;
        int i3 = 0;
        int i4 = 0;
        int i5 = 0;
        boolean z2 = false;
        boolean z5 = true;
        Incoming incoming = null;
        // Elements may arrive in any order. Index -1 ends the loop.
        while (z5) {
            int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
            switch (decodeElementIndex) {
                case -1:
                    z5 = false;
                    break;
                case 0:
                    str = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, str);
                    // Each index n read sets bit 1 << n in i2. For example, reading inviteCode and
                    // requireEmail gives 1 | 4 = 5. The constructor receives this mask of present
                    // elements.
                    i2 |= 1;
                    break;
                case 1:
                    str2 = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, str2);
                    i2 |= 2;
                    break;
                case 2:
                    z3 = beginStructure.decodeBooleanElement(descriptor2, 2);
                    i2 |= 4;
                    break;
                case 3:
                    z4 = beginStructure.decodeBooleanElement(descriptor2, 3);
                    i2 |= 8;
                    break;
                case 4:
                    i3 = beginStructure.decodeIntElement(descriptor2, 4);
                    i2 |= 16;
                    break;
                case 5:
                    i4 = beginStructure.decodeIntElement(descriptor2, 5);
                    i2 |= 32;
                    break;
                case 6:
                    i5 = beginStructure.decodeIntElement(descriptor2, 6);
                    i2 |= 64;
                    break;
                case 7:
                    j = beginStructure.decodeLongElement(descriptor2, 7);
                    i2 |= 128;
                    break;
                case 8:
                    incoming = (Incoming) beginStructure.decodeNullableSerializableElement(descriptor2, 8, Incoming.Companion.serializer(), incoming);
                    i2 |= 256;
                    break;
                case 9:
                    list = (List) beginStructure.decodeSerializableElement(descriptor2, 9, (KSerializer) lazyArr[9].getValue(), list);
                    i2 |= 512;
                    break;
                case 10:
                    z2 = beginStructure.decodeBooleanElement(descriptor2, 10);
                    i2 |= 1024;
                    break;
                default:
                    // An unknown index throws without ending the structure.
                    throw new UnknownFieldException(decodeElementIndex);
            }
        }
        beginStructure.endStructure(descriptor2);
        // Constructor order differs from index order: incoming comes before the list here.
        return new InviteInfo(i2, str, str2, z3, z4, i3, i4, i5, j, incoming, list, z2);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        InviteInfo value = (InviteInfo) obj;
        String str = value.shareUrl;
        String str2 = value.inviteCode;
        SerialDescriptor descriptor2 = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        Lazy[] lazyArr = InviteInfo.CHILD_SERIALIZERS;
        // Optional elements are left out at their default (null, or false for enabled) unless the
        // format asks for defaults. Note that index 0 is inviteCode and index 1 is shareUrl.
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 0) || str2 != null) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, str2);
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 1) || str != null) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, str);
        }
        boolean z = value.requireEmail;
        boolean z2 = value.enabled;
        Incoming incoming = value.incoming;
        CompositeEncoder elementEncoder = beginStructure;
        elementEncoder.encodeBooleanElement(descriptor2, 2, z);
        elementEncoder.encodeBooleanElement(descriptor2, 3, value.emailVerified);
        elementEncoder.encodeIntElement(descriptor2, 4, value.invitedCount);
        elementEncoder.encodeIntElement(descriptor2, 5, value.qualifiedCount);
        elementEncoder.encodeIntElement(descriptor2, 6, value.pendingCount);
        long j = value.pendingCoins;
        elementEncoder.encodeLongElement(descriptor2, 7, j);
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 8) || incoming != null) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 8, Incoming.Companion.serializer(), incoming);
        }
        // invited is required, so it is always written.
        elementEncoder.encodeSerializableElement(descriptor2, 9, (KSerializer) lazyArr[9].getValue(), value.invited);
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 10) || z2) {
            elementEncoder.encodeBooleanElement(descriptor2, 10, z2);
        }
        beginStructure.endStructure(descriptor2);
    }

    static {
        InviteInfoSerializer inviteInfoSerializer = new InviteInfoSerializer();
        INSTANCE = inviteInfoSerializer;
        // The serial name and element names appear in encoded data, so renaming them breaks
        // existing payloads. true marks an element as optional.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.velsaren.data.api.InviteInfo", inviteInfoSerializer, 11);
        pluginGeneratedSerialDescriptor.addElement("inviteCode", true);
        pluginGeneratedSerialDescriptor.addElement("shareUrl", true);
        pluginGeneratedSerialDescriptor.addElement("requireEmail", false);
        pluginGeneratedSerialDescriptor.addElement("emailVerified", false);
        pluginGeneratedSerialDescriptor.addElement("invitedCount", false);
        pluginGeneratedSerialDescriptor.addElement("qualifiedCount", false);
        pluginGeneratedSerialDescriptor.addElement("pendingCount", false);
        pluginGeneratedSerialDescriptor.addElement("pendingCoins", false);
        pluginGeneratedSerialDescriptor.addElement("incoming", true);
        pluginGeneratedSerialDescriptor.addElement("invited", false);
        pluginGeneratedSerialDescriptor.addElement("enabled", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
