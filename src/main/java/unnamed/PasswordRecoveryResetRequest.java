package unnamed;

@Serializable2
public final class PasswordRecoveryResetRequest {

    public static final CompanionObject Companion = new CompanionObject();
    public final String orderNumber;
    public final String password;
    public final String username;

    public PasswordRecoveryResetRequest(int seen0, String username, String orderNumber, String password) {
        // seen0 is a bitmask of the fields present, and mask 7 needs all three low bits. Example:
        // seen0 = 5 lacks one field and throws.
        if (7 != (seen0 & 7)) {
            SerializationHelper.throwMissingFieldException(seen0, 7, PasswordRecoveryResetRequestSerializer.INSTANCE.getDescriptor());
            // Ends the branch in case the helper returns, so construction never proceeds with
            // fields missing.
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
        if (!Equality.equal(this.username, passwordRecoveryResetRequest.username)) {
            return false;
        }
        if (!Equality.equal(this.orderNumber, passwordRecoveryResetRequest.orderNumber)) {
            return false;
        }
        return Equality.equal(this.password, passwordRecoveryResetRequest.password);
    }

    @Override
    public int hashCode() {
        // username and password are dereferenced directly, so hashCode throws if either is null.
        int result = this.username.hashCode() * 31;
        int combined = ObjectHelpers.combineHash(this.orderNumber, result, 31);
        return this.password.hashCode() + combined;
    }

    @Override
    public String toString() {
        return HashUtils.appendSuffix(ObjectHelpers.concat("PasswordRecoveryResetRequest(username=", this.username, ", orderNumber=", this.orderNumber, ", password="), this.password, ")");
    }
}
