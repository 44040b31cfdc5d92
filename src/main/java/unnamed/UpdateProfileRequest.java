/*
 * Request body carrying one nickname, serialized with kotlinx.serialization. The one-argument
 * constructor is for direct use and rejects null. The mask constructor is the deserialization path
 * and requires the nickname's seen bit. Equality, hashing and toString use only nickname.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class UpdateProfileRequest {
    public static final UpdateProfileRequestCompanion Companion = new UpdateProfileRequestCompanion();
    public final String nickname;

    public UpdateProfileRequest(int seenMask, String nickname) {
        // Bit 0 of seenMask marks nickname as present. Without it throwMissingFieldException is called, and if that call
        // returns, throw null raises a NullPointerException.
        if (1 != (seenMask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 1, UpdateProfileRequestSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.nickname = nickname;
    }

    public UpdateProfileRequest(String nickname) {
        // getClass() throws NullPointerException for a null nickname, so this constructor never
        // stores null.
        nickname.getClass();
        this.nickname = nickname;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Intrinsics.areEqual compares with equals and treats two nulls as equal.
        return (other instanceof UpdateProfileRequest) && Intrinsics.areEqual(this.nickname, ((UpdateProfileRequest) other).nickname);
    }

    @Override
    public final int hashCode() {
        return this.nickname.hashCode();
    }

    @Override
    public final String toString() {
        // Example: a nickname of x gives UpdateProfileRequest(nickname=x).
        return "UpdateProfileRequest(nickname=" + this.nickname + ")";
    }
}
