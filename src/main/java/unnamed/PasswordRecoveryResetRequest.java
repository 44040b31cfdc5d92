/*
 * Holds a serializable request made of a username, an order number and a password, with equality,
 * hashing and a string form over all three fields. The three-argument constructor is for direct
 * use. The one taking seen0 serves deserialization and first checks that every field was read.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlinx.serialization.Serializable;

@Serializable
public final class PasswordRecoveryResetRequest {

    public static final PasswordRecoveryResetRequestCompanion Companion = new PasswordRecoveryResetRequestCompanion();
    public final String orderNumber;
    public final String password;
    public final String username;

    public PasswordRecoveryResetRequest(int seen0, String username, String orderNumber, String password) {
        // seen0 is a bitmask of the fields that were read, and 7 requires all three low bits. For
        // example, seen0 5 lacks bit 1, so throwMissingFieldException is called with the
        // serializer's descriptor.
        if (7 != (seen0 & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen0, 7, PasswordRecoveryResetRequestSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.username = username;
        this.orderNumber = orderNumber;
        this.password = password;
    }

    public PasswordRecoveryResetRequest(String username, String orderNumber, String password) {
        this.username = username;
        this.orderNumber = orderNumber;
        this.password = password;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PasswordRecoveryResetRequest)) {
            return false;
        }
        PasswordRecoveryResetRequest passwordRecoveryResetRequest = (PasswordRecoveryResetRequest) other;
        // Fields are compared in order with the null-tolerant Intrinsics.areEqual, and the first
        // mismatch returns false.
        if (!Intrinsics.areEqual(this.username, passwordRecoveryResetRequest.username)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orderNumber, passwordRecoveryResetRequest.orderNumber)) {
            return false;
        }
        return Intrinsics.areEqual(this.password, passwordRecoveryResetRequest.password);
    }

    @Override
    public int hashCode() {
        // Unlike equals, this calls hashCode on each field directly, so a null field throws
        // NullPointerException. The result is ((username*31 + orderNumber)*31) + password.
        int result = this.username.hashCode() * 31;
        int combined = (result + this.orderNumber.hashCode()) * 31;
        return this.password.hashCode() + combined;
    }

    @Override
    public String toString() {
        return "PasswordRecoveryResetRequest(username=" + this.username + ", orderNumber=" + this.orderNumber + ", password=" + this.password + ")";
    }
}
