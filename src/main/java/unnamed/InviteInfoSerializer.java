/*
 * Serializes InviteInfo with kotlinx.serialization as an 11-element structure whose element names
 * and indexes are fixed by the descriptor built in the static block. deserialize accepts elements
 * in whatever order the decoder reports them and keeps the local defaults for any that are absent.
 * It then passes the values, with a mask of the indexes it saw, to InviteInfo's constructor.
 * serialize writes elements in index order and skips some default-valued ones unless the format
 * asks for defaults. childSerializers, deserialize and serialize must all agree with the
 * descriptor on each index's type.
 */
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

public final class InviteInfoSerializer implements GeneratedSerializer {
    public static final InviteInfoSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        // Only slot 9 of the lazy array is read here; it supplies the serializer for the invited
        // list.
        Lazy[] lazyArr = InviteInfo.CHILD_SERIALIZERS;
        // Order follows descriptor indexes 0 to 10: two nullable strings, two booleans, three
        // ints, a long, a nullable Incoming, the list serializer, and a boolean.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, LongSerializer.INSTANCE, BuiltinSerializersKt.getNullable(Incoming.Companion.serializer()), (KSerializer) lazyArr[9].getValue(), BooleanSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(desc);
        Lazy[] lazySerializers = InviteInfo.CHILD_SERIALIZERS;
        List invited = null;
        String inviteCode = null;
        String shareUrl = null;
        long pendingCoins = 0L;
        // Eleven elements use bits 0 to 10, so a payload with every element present gives 2047.
        int seen = 0;
        boolean requireEmail = false;
        boolean emailVerified = false;
        int invitedCount = 0;
        int qualifiedCount = 0;
        int pendingCount = 0;
        boolean enabled = false;
        boolean reading = true;
        Incoming incoming = null;
        while (reading) {
            // A return of -1 means no elements remain. Formats may report indexes out of order,
            // which is why each case sets only its own variable.
            int index = beginStructure.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    inviteCode = (String) beginStructure.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, inviteCode);
                    // Each index n read sets bit 1 << n in seen. For example, reading inviteCode and
                    // requireEmail gives 1 | 4 = 5. The constructor receives this mask of present
                    // elements.
                    seen |= 1;
                    break;
                case 1:
                    shareUrl = (String) beginStructure.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, shareUrl);
                    seen |= 2;
                    break;
                case 2:
                    requireEmail = beginStructure.decodeBooleanElement(desc, 2);
                    seen |= 4;
                    break;
                case 3:
                    emailVerified = beginStructure.decodeBooleanElement(desc, 3);
                    seen |= 8;
                    break;
                case 4:
                    invitedCount = beginStructure.decodeIntElement(desc, 4);
                    seen |= 16;
                    break;
                case 5:
                    qualifiedCount = beginStructure.decodeIntElement(desc, 5);
                    seen |= 32;
                    break;
                case 6:
                    pendingCount = beginStructure.decodeIntElement(desc, 6);
                    seen |= 64;
                    break;
                case 7:
                    pendingCoins = beginStructure.decodeLongElement(desc, 7);
                    seen |= 128;
                    break;
                case 8:
                    incoming = (Incoming) beginStructure.decodeNullableSerializableElement(desc, 8, Incoming.Companion.serializer(), incoming);
                    seen |= 256;
                    break;
                case 9:
                    // invited is the only non-nullable object element, so it uses
                    // decodeSerializableElement rather than the nullable variant.
                    invited = (List) beginStructure.decodeSerializableElement(desc, 9, (KSerializer) lazySerializers[9].getValue(), invited);
                    seen |= 512;
                    break;
                case 10:
                    enabled = beginStructure.decodeBooleanElement(desc, 10);
                    seen |= 1024;
                    break;
                default:
                    // An unknown index throws without ending the structure.
                    throw new UnknownFieldException(index);
            }
        }
        // The structure is ended only after the loop finishes normally.
        beginStructure.endStructure(desc);
        // Constructor arguments after the mask follow index order 0 to 10, so pendingCoins (7)
        // comes before incoming (8) and invited (9).
        return new InviteInfo(seen, inviteCode, shareUrl, requireEmail, emailVerified, invitedCount, qualifiedCount, pendingCount, pendingCoins, incoming, invited, enabled);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        InviteInfo value = (InviteInfo) obj;
        String shareUrl = value.shareUrl;
        String inviteCode = value.inviteCode;
        SerialDescriptor desc = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(desc);
        Lazy[] lazySerializers = InviteInfo.CHILD_SERIALIZERS;
        // Nullable optional elements are written only when non-null or when the format encodes
        // defaults. For example, a null inviteCode under a format that omits defaults leaves the
        // key out entirely.
        if (beginStructure.shouldEncodeElementDefault(desc, 0) || inviteCode != null) {
            beginStructure.encodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, inviteCode);
        }
        if (beginStructure.shouldEncodeElementDefault(desc, 1) || shareUrl != null) {
            beginStructure.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, shareUrl);
        }
        boolean requireEmail = value.requireEmail;
        boolean enabled = value.enabled;
        Incoming incoming = value.incoming;
        // elementEncoder is the same object as beginStructure, so both names write into the same
        // structure.
        CompositeEncoder elementEncoder = beginStructure;
        // Elements 2 to 7 and 9 are required and are always written, whatever their value.
        elementEncoder.encodeBooleanElement(desc, 2, requireEmail);
        elementEncoder.encodeBooleanElement(desc, 3, value.emailVerified);
        elementEncoder.encodeIntElement(desc, 4, value.invitedCount);
        elementEncoder.encodeIntElement(desc, 5, value.qualifiedCount);
        elementEncoder.encodeIntElement(desc, 6, value.pendingCount);
        long pendingCoins = value.pendingCoins;
        elementEncoder.encodeLongElement(desc, 7, pendingCoins);
        if (beginStructure.shouldEncodeElementDefault(desc, 8) || incoming != null) {
            beginStructure.encodeNullableSerializableElement(desc, 8, Incoming.Companion.serializer(), incoming);
        }
        elementEncoder.encodeSerializableElement(desc, 9, (KSerializer) lazySerializers[9].getValue(), value.invited);
        // enabled is written only when it is true or defaults are requested, so false is left out
        // under a format that omits defaults.
        if (beginStructure.shouldEncodeElementDefault(desc, 10) || enabled) {
            elementEncoder.encodeBooleanElement(desc, 10, enabled);
        }
        beginStructure.endStructure(desc);
    }

    static {
        // INSTANCE is assigned before the descriptor is built because the descriptor takes the
        // serializer as an argument.
        InviteInfoSerializer inviteInfoSerializer = new InviteInfoSerializer();
        INSTANCE = inviteInfoSerializer;
        // The serial name and the element count must match what InviteInfo is registered under;
        // the count bounds the indexes from 0 to 10.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.velsaren.data.api.InviteInfo", inviteInfoSerializer, 11);
        // The second argument marks the element optional. Indexes 0, 1, 8 and 10 are optional; the
        // rest are required.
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
        // InviteInfo has no type parameters, so the shared empty array is returned.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
