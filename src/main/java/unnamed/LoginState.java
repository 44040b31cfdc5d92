/*
 * Holds immutable state for a login, registration and account-recovery screen, replaced as a whole
 * through copy rather than changed in place. copy takes a bit mask that picks which fields keep
 * their current values. equals and hashCode cover all 23 stored fields. toString prints them plus
 * two fixed entries: recoveryUsernameLocked is always false, and recoveryAccountEmailVerified is
 * always null without calling the method of that name. recoveryAccountEmailVerified reads the
 * stored email record only when that record belongs to the current username.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class LoginState {

    /**
     * Treated as non-null: equals and hashCode call methods on it directly.
     */
    public final String username;

    public final String password;
    public final boolean usernameInvalid;
    public final boolean passwordInvalid;

    /**
     * Treated as non-null, like username.
     */
    public final String inviteCode;
    public final boolean registering;

    /**
     * Nullable three-state flag, compared with Intrinsics.areEqual so two nulls count as equal.
     */
    public final Boolean inviteCodeApplied;
    public final boolean loading;

    /**
     * Nullable; hashes as 0 when absent.
     */
    public final String error;
    public final boolean loginSuccess;

    /**
     * Nullable; equals compares it by reference with ==.
     */
    public final RecoveryMethod recoveryMethod;

    /**
     * Pair whose first element is a username and whose second is a Boolean flag; may be null.
     */
    public final Pair knownRecoveryEmail;

    public final String recoveryEmail;

    public final String emailCode;
    public final boolean emailCodeSent;
    public final boolean sendingRecoveryEmailCode;
    /**
     * Compared and hashed as a raw long; copy keeps the old value only when bit 262144 is set.
     */
    public final long emailCooldownUntil;

    public final String orderNumber;

    /**
     * Nullable; compared with Intrinsics.areEqual.
     */
    public final RecoveryOrder recoveryOrder;

    public final String newPassword;

    public final String confirmPassword;

    /**
     * Nullable; compared by reference with ==, like recoveryMethod.
     */
    public final RecoveryError recoveryError;

    /**
     * Nullable; it is the last field folded into hashCode.
     */
    public final String recoveryMessage;

    public LoginState(String username, String password, boolean usernameInvalid, boolean passwordInvalid, String inviteCode, boolean registering, Boolean inviteCodeApplied, boolean loading, String error, boolean loginSuccess, RecoveryMethod recoveryMethod, Pair knownRecoveryEmail, String recoveryEmail, String emailCode, boolean emailCodeSent, boolean sendingRecoveryEmailCode, long emailCooldownUntil, String orderNumber, RecoveryOrder recoveryOrder, String newPassword, String confirmPassword, RecoveryError recoveryError, String recoveryMessage) {
        this.username = username;
        this.password = password;
        this.usernameInvalid = usernameInvalid;
        this.passwordInvalid = passwordInvalid;
        this.inviteCode = inviteCode;
        this.registering = registering;
        this.inviteCodeApplied = inviteCodeApplied;
        this.loading = loading;
        this.error = error;
        this.loginSuccess = loginSuccess;
        this.recoveryMethod = recoveryMethod;
        this.knownRecoveryEmail = knownRecoveryEmail;
        this.recoveryEmail = recoveryEmail;
        this.emailCode = emailCode;
        this.emailCodeSent = emailCodeSent;
        this.sendingRecoveryEmailCode = sendingRecoveryEmailCode;
        this.emailCooldownUntil = emailCooldownUntil;
        this.orderNumber = orderNumber;
        this.recoveryOrder = recoveryOrder;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
        this.recoveryError = recoveryError;
        this.recoveryMessage = recoveryMessage;
    }

    // Bits of i that are set keep the current value; loginSuccess becomes true unless bit 0x200 is set.
    public static LoginState copy(LoginState loginState, String username, String password, boolean usernameInvalid, boolean passwordInvalid, String inviteCode, boolean registering, Boolean inviteCodeApplied, boolean loading, String error, RecoveryMethod recoveryMethod, Pair knownRecoveryEmail, String recoveryEmail, String emailCode, boolean emailCodeSent, boolean sendingRecoveryEmailCode, long emailCooldownUntil, String orderNumber, RecoveryOrder recoveryOrder, String newPassword, String confirmPassword, RecoveryError recoveryError, String recoveryMessage, int i) {
        // Each field has its own bit in declaration order: 1 username, 2 password, 4
        // usernameInvalid, and so on. For example, i = 3 keeps username and password and takes
        // every other field from the arguments.
        username = (i & 1) != 0 ? loginState.username : username;
        password = (i & 2) != 0 ? loginState.password : password;
        usernameInvalid = (i & 4) != 0 ? loginState.usernameInvalid : usernameInvalid;
        passwordInvalid = (i & 8) != 0 ? loginState.passwordInvalid : passwordInvalid;
        inviteCode = (i & 16) != 0 ? loginState.inviteCode : inviteCode;
        registering = (i & 32) != 0 ? loginState.registering : registering;
        inviteCodeApplied = (i & 64) != 0 ? loginState.inviteCodeApplied : inviteCodeApplied;
        loading = (i & 128) != 0 ? loginState.loading : loading;
        error = (i & 256) != 0 ? loginState.error : error;
        // No argument supplies loginSuccess, so a caller that needs a non-success state from a
        // success state must set bit 512.
        boolean loginSuccess = (i & 512) != 0 ? loginState.loginSuccess : true;
        recoveryMethod = (i & 1024) != 0 ? loginState.recoveryMethod : recoveryMethod;
        loginState.getClass();
        knownRecoveryEmail = (i & 4096) != 0 ? loginState.knownRecoveryEmail : knownRecoveryEmail;
        loginState.getClass();
        recoveryEmail = (i & 16384) != 0 ? loginState.recoveryEmail : recoveryEmail;
        emailCode = (i & 32768) != 0 ? loginState.emailCode : emailCode;
        emailCodeSent = (i & 65536) != 0 ? loginState.emailCodeSent : emailCodeSent;
        sendingRecoveryEmailCode = (i & 131072) != 0 ? loginState.sendingRecoveryEmailCode : sendingRecoveryEmailCode;
        emailCooldownUntil = (i & 262144) != 0 ? loginState.emailCooldownUntil : emailCooldownUntil;
        orderNumber = (i & 524288) != 0 ? loginState.orderNumber : orderNumber;
        recoveryOrder = (i & 1048576) != 0 ? loginState.recoveryOrder : recoveryOrder;
        newPassword = (i & 2097152) != 0 ? loginState.newPassword : newPassword;
        confirmPassword = (i & 4194304) != 0 ? loginState.confirmPassword : confirmPassword;
        recoveryError = (i & 8388608) != 0 ? loginState.recoveryError : recoveryError;
        recoveryMessage = (i & 16777216) != 0 ? loginState.recoveryMessage : recoveryMessage;
        loginState.getClass();
        // loginSuccess is the only constructor value not taken from an argument or from
        // loginState.
        return new LoginState(username, password, usernameInvalid, passwordInvalid, inviteCode, registering, inviteCodeApplied, loading, error, loginSuccess, recoveryMethod, knownRecoveryEmail, recoveryEmail, emailCode, emailCodeSent, sendingRecoveryEmailCode, emailCooldownUntil, orderNumber, recoveryOrder, newPassword, confirmPassword, recoveryError, recoveryMessage);
    }

    /**
     * Returns the verified flag only when the stored email record matches the current username by
     * Intrinsics.areEqual. With no record, or a different user, it returns null.
     */
    public final Boolean recoveryAccountEmailVerified() {
        Pair email = this.knownRecoveryEmail;
        if (email != null) {
            boolean sameUser = Intrinsics.areEqual((String) email.getFirst(), this.username);
            if (!sameUser) {
                email = null;
            }
            if (email != null) {
                // The second element is cast to Boolean and may itself be null, which the caller
                // then receives.
                return (Boolean) email.getSecond();
            }
        }
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any other class, and null, compares unequal.
        if (!(other instanceof LoginState)) {
            return false;
        }
        LoginState that = (LoginState) other;
        // Non-null String fields use equals directly. Nullable fields go through Intrinsics.areEqual,
        // so two nulls compare equal. A field added here must also be mixed into hashCode.
        return this.username.equals(that.username) && this.password.equals(that.password) && this.usernameInvalid == that.usernameInvalid && this.passwordInvalid == that.passwordInvalid && this.inviteCode.equals(that.inviteCode) && this.registering == that.registering && Intrinsics.areEqual(this.inviteCodeApplied, that.inviteCodeApplied) && this.loading == that.loading && Intrinsics.areEqual(this.error, that.error) && this.loginSuccess == that.loginSuccess && this.recoveryMethod == that.recoveryMethod && Intrinsics.areEqual(this.knownRecoveryEmail, that.knownRecoveryEmail) && this.recoveryEmail.equals(that.recoveryEmail) && this.emailCode.equals(that.emailCode) && this.emailCodeSent == that.emailCodeSent && this.sendingRecoveryEmailCode == that.sendingRecoveryEmailCode && this.emailCooldownUntil == that.emailCooldownUntil && this.orderNumber.equals(that.orderNumber) && Intrinsics.areEqual(this.recoveryOrder, that.recoveryOrder) && this.newPassword.equals(that.newPassword) && this.confirmPassword.equals(that.confirmPassword) && this.recoveryError == that.recoveryError && Intrinsics.areEqual(this.recoveryMessage, that.recoveryMessage);
    }

    @Override
    public final int hashCode() {
        // Each step adds one field's hash and multiplies by 31, in declaration order. Equal states
        // therefore hash equal, since the same fields feed both methods.
        int result = this.username.hashCode() * 31;
        result = mixBoolean(mixBoolean(mixObject(this.password, result, 31), 31, this.usernameInvalid), 31, this.passwordInvalid);
        result = mixBoolean(mixObject(this.inviteCode, result, 31), 31, this.registering);
        Boolean inviteCodeApplied = this.inviteCodeApplied;
        // Nullable fields contribute 0 when null instead of calling hashCode.
        result = mixBoolean((result + (inviteCodeApplied == null ? 0 : inviteCodeApplied.hashCode())) * 31, 31, this.loading);
        String error = this.error;
        result = mixBoolean((result + (error == null ? 0 : error.hashCode())) * 31, 31, this.loginSuccess);
        RecoveryMethod recoveryMethod = this.recoveryMethod;
        // the recovery username lock is always false
        result = mixBoolean((result + (recoveryMethod == null ? 0 : recoveryMethod.hashCode())) * 31, 31, false);
        Pair knownRecoveryEmail = this.knownRecoveryEmail;
        // Multiplying by 961, which is 31 × 31, folds in one extra slot that contributes 0 between
        // knownRecoveryEmail and recoveryEmail.
        result = (result + (knownRecoveryEmail == null ? 0 : knownRecoveryEmail.hashCode())) * 961;
        result = mixObject(this.recoveryEmail, result, 31);
        result = mixLong(mixBoolean(mixBoolean(mixObject(this.emailCode, result, 31), 31, this.emailCodeSent), 31, this.sendingRecoveryEmailCode), 31, this.emailCooldownUntil);
        result = mixObject(this.orderNumber, result, 31);
        RecoveryOrder recoveryOrder = this.recoveryOrder;
        result = (result + (recoveryOrder == null ? 0 : recoveryOrder.hashCode())) * 31;
        result = mixObject(this.newPassword, result, 31);
        result = mixObject(this.confirmPassword, result, 31);
        RecoveryError recoveryError = this.recoveryError;
        result = (result + (recoveryError == null ? 0 : recoveryError.hashCode())) * 31;
        String recoveryMessage = this.recoveryMessage;
        // The last field is added without a trailing multiply.
        return result + (recoveryMessage != null ? recoveryMessage.hashCode() : 0);
    }

    /**
     * Calls hashCode on value directly, so it is used only for fields equals treats as non-null.
     * For example, mixObject("a", 0, 31) gives 97 × 31 = 3007.
     */
    private static int mixObject(Object value, int result, int factor) {
        return (result + value.hashCode()) * factor;
    }

    private static int mixBoolean(int result, int factor, boolean value) {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so mixBoolean(0, 31, true) is
        // 38161.
        return (result + Boolean.hashCode(value)) * factor;
    }

    private static int mixLong(int result, int factor, long value) {
        // Long.hashCode XORs the two 32-bit halves of value before it is added.
        return (result + Long.hashCode(value)) * factor;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("LoginState(username=").append(this.username).append(", password=").append(this.password).append(", usernameInvalid=");
        builder.append(this.usernameInvalid);
        builder.append(", passwordInvalid=");
        builder.append(this.passwordInvalid);
        builder.append(", inviteCode=");
        builder.append(this.inviteCode);
        builder.append(", registering=");
        builder.append(this.registering);
        builder.append(", inviteCodeApplied=");
        builder.append(this.inviteCodeApplied);
        builder.append(", loading=");
        builder.append(this.loading);
        builder.append(", error=");
        builder.append(this.error);
        builder.append(", loginSuccess=");
        builder.append(this.loginSuccess);
        builder.append(", recoveryMethod=");
        builder.append(this.recoveryMethod);
        builder.append(", recoveryUsernameLocked=");
        builder.append(false);
        builder.append(", knownRecoveryEmail=");
        builder.append(this.knownRecoveryEmail);
        builder.append(", recoveryAccountEmailVerified=");
        // The (Object) cast selects append(Object), which writes the text null.
        builder.append((Object) null);
        builder.append(", recoveryEmail=");
        builder.append(this.recoveryEmail).append(", emailCode=").append(this.emailCode).append(", emailCodeSent=");
        builder.append(this.emailCodeSent);
        builder.append(", sendingRecoveryEmailCode=");
        builder.append(this.sendingRecoveryEmailCode);
        builder.append(", emailCooldownUntil=");
        builder.append(this.emailCooldownUntil);
        builder.append(", orderNumber=");
        builder.append(this.orderNumber);
        builder.append(", recoveryOrder=");
        builder.append(this.recoveryOrder);
        builder.append(", newPassword=");
        builder.append(this.newPassword);
        builder.append(", confirmPassword=");
        builder.append(this.confirmPassword);
        builder.append(", recoveryError=");
        builder.append(this.recoveryError);
        builder.append(", recoveryMessage=");
        builder.append(this.recoveryMessage);
        builder.append(")");
        return builder.toString();
    }
}
