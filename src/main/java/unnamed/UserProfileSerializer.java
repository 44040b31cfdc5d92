/*
 * Converts UserProfile objects to and from any kotlinx.serialization format through a fixed
 * 16-element descriptor, whose element order gives every field its index. serialize always writes
 * id. It writes each other element only when the encoder asks for defaults or the value differs
 * from null, 0 or "ACTIVE". deserialize accepts elements in whatever order the decoder reports
 * them and records each one in a bit mask. It then passes that mask with the values to the
 * UserProfile constructor. childSerializers lists the element serializers in the same index order,
 * so the descriptor, the encode sequence, the decode switch and that array must change together.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.internal.GeneratedSerializer;

public final class UserProfileSerializer implements GeneratedSerializer {
    /**
     * Single shared instance created in the static block; the descriptor is built with it as its
     * owning serializer.
     */
    public static final UserProfileSerializer INSTANCE;
    /**
     * Built once in the static block; every encode and decode call passes this same descriptor so
     * element indexes line up.
     */
    private static final SerialDescriptor descriptor;

    /**
     * Reads every property into a local first, then opens a structure, writes elements 0 to 15 in
     * index order and closes it. The value must be a UserProfile or the cast throws
     * ClassCastException.
     */
    @Override
    public final void serialize(Encoder encoder, Object value) {
        UserProfile userProfile = (UserProfile) value;
        Integer referenceEpisodePrice = userProfile.referenceEpisodePrice;
        Integer creatorFollowsCount = userProfile.creatorFollowsCount;
        Integer watchHistoryCount = userProfile.watchHistoryCount;
        Integer purchasedDramasCount = userProfile.purchasedDramasCount;
        SerialDescriptor descriptor = UserProfileSerializer.descriptor;
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        int id = userProfile.id;
        Integer dramaFollowsCount = userProfile.dramaFollowsCount;
        String createdAt = userProfile.createdAt;
        String status = userProfile.status;
        Integer followsCount = userProfile.followsCount;
        Integer favoritesCount = userProfile.favoritesCount;
        int coinBalance = userProfile.coinBalance;
        String avatarUrl = userProfile.avatarUrl;
        String nickname = userProfile.nickname;
        String username = userProfile.username;
        Boolean emailVerified = userProfile.emailVerified;
        String email = userProfile.email;
        CompositeEncoder output = composite;
        // id has no default and is written unconditionally.
        output.encodeIntElement(descriptor, 0, id);
        // optional elements are only written when they differ from their defaults
        if (output.shouldEncodeElementDefault(descriptor, 1) || email != null) {
            output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, email);
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || emailVerified != null) {
            output.encodeNullableSerializableElement(descriptor, 2, BooleanSerializer.INSTANCE, emailVerified);
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || username != null) {
            output.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, username);
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || nickname != null) {
            output.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, nickname);
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || avatarUrl != null) {
            output.encodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, avatarUrl);
        }
        // coinBalance is a plain int whose default is 0, so a balance of 0 is left out unless the
        // encoder asks for defaults.
        if (output.shouldEncodeElementDefault(descriptor, 6) || coinBalance != 0) {
            output.encodeIntElement(descriptor, 6, coinBalance);
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || favoritesCount != null) {
            output.encodeNullableSerializableElement(descriptor, 7, IntSerializer.INSTANCE, favoritesCount);
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || followsCount != null) {
            output.encodeNullableSerializableElement(descriptor, 8, IntSerializer.INSTANCE, followsCount);
        }
        // status defaults to "ACTIVE": a profile with that status omits the element, while any
        // other value is written through encodeStringElement, matching the non-nullable
        // StringSerializer in childSerializers.
        if (output.shouldEncodeElementDefault(descriptor, 9) || !Intrinsics.areEqual(status, "ACTIVE")) {
            output.encodeStringElement(descriptor, 9, status);
        }
        if (output.shouldEncodeElementDefault(descriptor, 10) || createdAt != null) {
            output.encodeNullableSerializableElement(descriptor, 10, StringSerializer.INSTANCE, createdAt);
        }
        if (output.shouldEncodeElementDefault(descriptor, 11) || dramaFollowsCount != null) {
            output.encodeNullableSerializableElement(descriptor, 11, IntSerializer.INSTANCE, dramaFollowsCount);
        }
        if (output.shouldEncodeElementDefault(descriptor, 12) || purchasedDramasCount != null) {
            output.encodeNullableSerializableElement(descriptor, 12, IntSerializer.INSTANCE, purchasedDramasCount);
        }
        if (output.shouldEncodeElementDefault(descriptor, 13) || watchHistoryCount != null) {
            output.encodeNullableSerializableElement(descriptor, 13, IntSerializer.INSTANCE, watchHistoryCount);
        }
        if (output.shouldEncodeElementDefault(descriptor, 14) || creatorFollowsCount != null) {
            output.encodeNullableSerializableElement(descriptor, 14, IntSerializer.INSTANCE, creatorFollowsCount);
        }
        if (output.shouldEncodeElementDefault(descriptor, 15) || referenceEpisodePrice != null) {
            output.encodeNullableSerializableElement(descriptor, 15, IntSerializer.INSTANCE, referenceEpisodePrice);
        }
        // Closes the object in the output; it is reached only if none of the element writes above
        // threw.
        composite.endStructure(descriptor);
    }

    /**
     * Starts every property at null or 0, then loops on decodeElementIndex until it returns -1
     * (CompositeDecoder.DECODE_DONE), decoding each reported index into its local. Elements absent
     * from the input keep their initial value and leave their mask bit clear.
     */
    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = UserProfileSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        Integer purchasedDramasCount = null;
        Integer dramaFollowsCount = null;
        String createdAt = null;
        Integer watchHistoryCount = null;
        Integer followsCount = null;
        // one bit per decoded element, used by the constructor to apply defaults
        int seenElements = 0;
        Integer creatorFollowsCount = null;
        String email = null;
        Boolean emailVerified = null;
        String username = null;
        String nickname = null;
        String avatarUrl = null;
        Integer referenceEpisodePrice = null;
        Integer favoritesCount = null;
        String status = null;
        // Loop flag; only the -1 case sets it to 0.
        int reading = 1;
        int id = 0;
        int coinBalance = 0;
        while (reading != 0) {
            int index = composite.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = 0;
                    break;
                case 0:
                    id = composite.decodeIntElement(descriptor, 0);
                    // Element i sets bit 1 << i: id is bit 0 (1) and status bit 9 (0x200).
                    // Example: input with id, email and status leaves seenElements at 1 | 2 |
                    // 0x200 = 0x203.
                    seenElements |= 1;
                    break;
                case 1:
                    // The current local is passed as the previous-value argument. An explicit null
                    // in the input stores null and still sets the bit, unlike a key that is
                    // absent.
                    email = (String) composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, email);
                    seenElements |= 2;
                    break;
                case 2:
                    emailVerified = (Boolean) composite.decodeNullableSerializableElement(descriptor, 2, BooleanSerializer.INSTANCE, emailVerified);
                    seenElements |= 4;
                    break;
                case 3:
                    username = (String) composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, username);
                    seenElements |= 8;
                    break;
                case 4:
                    nickname = (String) composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, nickname);
                    seenElements |= 0x10;
                    break;
                case 5:
                    avatarUrl = (String) composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, avatarUrl);
                    seenElements |= 0x20;
                    break;
                case 6:
                    // coinBalance, like id, is decoded as a plain int and so cannot hold null.
                    coinBalance = composite.decodeIntElement(descriptor, 6);
                    seenElements |= 0x40;
                    break;
                case 7:
                    favoritesCount = (Integer) composite.decodeNullableSerializableElement(descriptor, 7, IntSerializer.INSTANCE, favoritesCount);
                    seenElements |= 0x80;
                    break;
                case 8:
                    followsCount = (Integer) composite.decodeNullableSerializableElement(descriptor, 8, IntSerializer.INSTANCE, followsCount);
                    seenElements |= 0x100;
                    break;
                case 9:
                    // status is read with decodeStringElement, matching its non-nullable
                    // serializer in childSerializers, unlike the nullable string elements.
                    status = composite.decodeStringElement(descriptor, 9);
                    seenElements |= 0x200;
                    break;
                case 10:
                    createdAt = (String) composite.decodeNullableSerializableElement(descriptor, 10, StringSerializer.INSTANCE, createdAt);
                    seenElements |= 0x400;
                    break;
                case 11:
                    dramaFollowsCount = (Integer) composite.decodeNullableSerializableElement(descriptor, 11, IntSerializer.INSTANCE, dramaFollowsCount);
                    seenElements |= 0x800;
                    break;
                case 12:
                    purchasedDramasCount = (Integer) composite.decodeNullableSerializableElement(descriptor, 12, IntSerializer.INSTANCE, purchasedDramasCount);
                    seenElements |= 0x1000;
                    break;
                case 13:
                    watchHistoryCount = (Integer) composite.decodeNullableSerializableElement(descriptor, 13, IntSerializer.INSTANCE, watchHistoryCount);
                    seenElements |= 0x2000;
                    break;
                case 14:
                    creatorFollowsCount = (Integer) composite.decodeNullableSerializableElement(descriptor, 14, IntSerializer.INSTANCE, creatorFollowsCount);
                    seenElements |= 0x4000;
                    break;
                case 15:
                    referenceEpisodePrice = (Integer) composite.decodeNullableSerializableElement(descriptor, 15, IntSerializer.INSTANCE, referenceEpisodePrice);
                    seenElements |= 0x8000;
                    break;
                // Any index outside 0..15 is an element the descriptor does not know and throws
                // without calling endStructure.
                default:
                    throw new UnknownFieldException(index);
            }
        }
        // The structure is closed before the UserProfile is built, so the decoder has consumed the
        // whole object by the time the constructor runs.
        composite.endStructure(descriptor);
        // After the mask, argument order follows descriptor indexes 0 to 15, so swapping two
        // locals of the same type here would swap fields without any error.
        return new UserProfile(seenElements, id, email, emailVerified, username, nickname, avatarUrl, coinBalance,
                favoritesCount, followsCount, status, createdAt, dramaFollowsCount, purchasedDramasCount,
                watchHistoryCount, creatorFollowsCount, referenceEpisodePrice);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        // The instance is created first because the descriptor takes it as owner; 16 is the
        // element count and must match the addElement calls below.
        UserProfileSerializer userProfileSerializer = new UserProfileSerializer();
        INSTANCE = userProfileSerializer;
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.velsaren.data.api.UserProfile", userProfileSerializer, 16);
        // Each addElement call assigns the next index starting at 0; the boolean marks the element
        // optional, so id is the only element declared required.
        generatedDescriptor.addElement("id", false);
        generatedDescriptor.addElement("email", true);
        generatedDescriptor.addElement("emailVerified", true);
        generatedDescriptor.addElement("username", true);
        generatedDescriptor.addElement("nickname", true);
        generatedDescriptor.addElement("avatarUrl", true);
        generatedDescriptor.addElement("coinBalance", true);
        generatedDescriptor.addElement("favoritesCount", true);
        generatedDescriptor.addElement("followsCount", true);
        generatedDescriptor.addElement("status", true);
        generatedDescriptor.addElement("createdAt", true);
        generatedDescriptor.addElement("dramaFollowsCount", true);
        generatedDescriptor.addElement("purchasedDramasCount", true);
        generatedDescriptor.addElement("watchHistoryCount", true);
        generatedDescriptor.addElement("creatorFollowsCount", true);
        generatedDescriptor.addElement("referenceEpisodePrice", true);
        descriptor = generatedDescriptor;
    }

    /**
     * Returns the shared empty array, since UserProfile has no type parameters to serialize.
     */
    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    /**
     * One serializer per element, in index order. id and coinBalance use the plain IntSerializer
     * and status the plain StringSerializer, matching their non-null encode and decode calls.
     * Every other element is wrapped with getNullable.
     */
    @Override
    public final KSerializer[] childSerializers() {
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[]{intSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), intSerializer, BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer), stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer)};
    }
}
