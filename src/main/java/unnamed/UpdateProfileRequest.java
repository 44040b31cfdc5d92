package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class UpdateProfileRequest {
    public static final UpdateProfileRequestCompanion Companion = new UpdateProfileRequestCompanion();
    public final String nickname;

    public UpdateProfileRequest(int i, String str) {
        // Bit 0 of i marks nickname as present. Without it throwMissingFieldException is called, and if that call
        // returns, throw null raises a NullPointerException.
        if (1 != (i & 1)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, UpdateProfileRequestSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.nickname = str;
    }

    public UpdateProfileRequest(String nickname) {
        // getClass() acts as a null check: a null nickname throws NullPointerException before the
        // field is set.
        nickname.getClass();
        this.nickname = nickname;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof UpdateProfileRequest) && Intrinsics.areEqual(this.nickname, ((UpdateProfileRequest) obj).nickname);
    }

    @Override
    public final int hashCode() {
        return this.nickname.hashCode();
    }

    @Override
    public final String toString() {
        return "UpdateProfileRequest(nickname=" + this.nickname + ")";
    }
}
