/*
 * Drives a login, registration and password-recovery screen from one LoginState value, held in
 * uiState and published read-only as uiStateFlow. Each action reads the current value, usually
 * returns at once while loading is set, and replaces the whole state through LoginState.copy,
 * whose trailing int decides which of the passed arguments take effect. Actions that need the
 * network first turn loading on. They then launch a coroutine in viewModelScope with the snapshot
 * taken before that update, so the coroutine works on the form as the user submitted it. The
 * recovery method moves between EMAIL, EMAIL_ENTRY and ALIPAY according to what the state reports
 * about the username's email being verified.
 */
package unnamed;

import kotlin.Unit;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import android.os.SystemClock;
import android.util.Patterns;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AccountLoginViewModel extends ViewModel {

    /**
     * Session store that submitLogin writes the tokens and profile data into, under its cache
     * lock.
     */
    public final ContentCacheStore repository;
    /**
     * Every update replaces the value with a new LoginState built from the current one.
     */
    public final MutableStateFlow uiState;
    public final StateFlow uiStateFlow;
    public final ApiService2 eventFlow;
    /**
     * Regex.matches needs the whole string to match 3 to 20 ASCII letters, digits or underscores:
     * "user_01" passes, while "ab" and "name!" fail.
     */
    public final Regex accountPattern;

    public AccountLoginViewModel(ContentCacheStore params) {
        this.repository = params;
        this.uiState = StateFlowKt.MutableStateFlow(new LoginState(
                "",
                "",
                false,
                false,
                "",
                false,
                null,
                false,
                null,
                false,
                null,
                null,
                "",
                "",
                false,
                false,
                0L,
                "",
                null,
                "",
                "",
                null,
                null
        ));
        this.uiStateFlow = FlowKt.asStateFlow(uiState);
        this.eventFlow = ServiceLocator.INSTANCE.getApi();
        this.accountPattern = new Regex("[A-Za-z0-9_]{3,20}");

        // Runs for the ViewModel's lifetime, because viewModelScope cancels it when the ViewModel
        // is cleared.
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new RecoveryLookupWatch(this)
        );
    }

    public final void onBackPressed() {
        LoginState currentState = (LoginState) uiState.getValue();
        // Ignored while a request runs.
        if (currentState.loading) return;
        // From EMAIL_ENTRY the recovery method falls back to ALIPAY, and from any other step null
        // is passed for it; the recovery text fields are given empty strings.
        uiState.setValue(LoginState.copy(currentState, null, null, false, false, null, false, null, false, null,
                currentState.recoveryMethod == RecoveryMethod.EMAIL_ENTRY ? RecoveryMethod.ALIPAY : null,
                null, "", "", false, false, 0L, "", null, "", "", null, null, 1457143));
    }

    public final void validateAlipayAccount() {
        LoginState currentState = (LoginState) uiState.getValue();
        if (currentState.loading || currentState.recoveryMethod != RecoveryMethod.ALIPAY) return;

        // Example: the username "ab" is too short, so only the username error is set and no
        // request starts.
        if (!accountPattern.matches(currentState.username)) {
            uiState.setValue(LoginState.copy(currentState, null, null, true, false, null, false, null, false, null,
                    null, null, null, null, false, false, 0L, null, null, null, null, null, null, 33554427));
            return;
        }

        // Sets loading before the launch, so every action here that checks loading returns early
        // while it stays set; the coroutine receives currentState, read before this update.
        uiState.setValue(LoginState.copy(currentState, null, null, false, false, null, false, null, true, null,
                null, null, null, null, false, false, 0L, null, null, null, null, null, null, 7339899));

        BuildersKt.launch(
                ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new RetryAwareUpdateCoroutine(this, currentState, null, 0)
        );
    }

    /**
     * Suspending call in continuation form. It hands the token pair and the profile fields to the
     * store as one SessionWrite under withCacheLock. It returns COROUTINE_SUSPENDED when that call
     * suspends, so the caller resumes later, and Unit otherwise.
     */
    public final Object submitLogin(TokenResult tokenResult, Continuation suspendLambda) {
        String accessToken = tokenResult.accessToken;
        String refreshToken = tokenResult.refreshToken;
        UserProfile userProfile = tokenResult.profile;
        // SessionWrite stores these as the user id, the email and the email's verified flag
        // (AuthKeys.authName, authUuid, boundFlag).
        String userId = String.valueOf(userProfile.id);
        String userEmail = userProfile.email;
        Boolean verificationData = userProfile.emailVerified;

        ContentCacheStore cacheStore = this.repository;
        // Throws NullPointerException here when repository is null, before any write is attempted.
        cacheStore.getClass();
        Object obj = cacheStore.withCacheLock(
                new SessionWrite(accessToken, refreshToken, userId, userEmail, verificationData),
                suspendLambda);
        Unit unit = Unit.INSTANCE;
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : unit;
    }

    public final void setLoginMethod(RecoveryMethod recoveryMethod) {
        LoginState currentState = (LoginState) uiState.getValue();
        // Choosing the method already shown does nothing, and so does any switch while loading.
        if (currentState.loading || currentState.recoveryMethod == recoveryMethod) {
            return;
        }

        uiState.setValue(LoginState.copy(currentState, null, null, false, false, null, false, null, false, null,
                recoveryMethod, null, null, null, false, false, 0L, null, null, null, null, null,
                null, 8387583));
    }

    public final void onAccountChanged(String username) {
        LoginState currentState = (LoginState) uiState.getValue();
        // The same text is ignored, so sending the current username again neither clears errors
        // nor changes the recovery method.
        if (username.equals(currentState.username)) return;

        // Applies the new username and resets the fields tied to it first; the recovery method is
        // then derived from this intermediate state.
        LoginState newState = LoginState.copy(currentState, username, null, false, false, null, false, null, false,
                null, null, null, null, "", false, false, 0L,
                null, null, null, null, null, null, 8290042);

        RecoveryMethod nextMethod;
        // EMAIL stays EMAIL when the email is verified, becomes ALIPAY when it is not, and becomes
        // EMAIL_ENTRY when that is unknown. EMAIL_ENTRY becomes EMAIL or ALIPAY once verified is
        // TRUE or FALSE, and otherwise stays. Any other method is kept. Example: EMAIL with
        // verified null fails both this test and the else-if, giving EMAIL_ENTRY.
        if (newState.recoveryMethod != RecoveryMethod.EMAIL ||
                Intrinsics.areEqual(newState.recoveryAccountEmailVerified(), Boolean.TRUE)) {
            if (newState.recoveryMethod == RecoveryMethod.EMAIL_ENTRY &&
                    Intrinsics.areEqual(newState.recoveryAccountEmailVerified(), Boolean.TRUE)) {
                nextMethod = RecoveryMethod.EMAIL;
            } else if (newState.recoveryMethod == RecoveryMethod.EMAIL_ENTRY &&
                    Intrinsics.areEqual(newState.recoveryAccountEmailVerified(), Boolean.FALSE)) {
                nextMethod = RecoveryMethod.ALIPAY;
            } else {
                nextMethod = newState.recoveryMethod;
            }
        } else if (Intrinsics.areEqual(newState.recoveryAccountEmailVerified(), Boolean.FALSE)) {
            nextMethod = RecoveryMethod.ALIPAY;
        } else {
            nextMethod = RecoveryMethod.EMAIL_ENTRY;
        }

        uiState.setValue(LoginState.copy(newState, null, null, false, false, null, false, null, false, null,
                nextMethod, null, null, null, false, false, 0L,
                null, null, null, null, null, null, 33553407));
    }

    // The password and invite-code edits of the login form (UiHelpers.LoginContent's references) are ScreenCallback's cases 5 and 6.
    public final void updatePassword(String password) {
        // Each call builds a fresh ScreenCallback and invokes it once; the state change itself
        // happens in its case, not here.
        new ScreenCallback(1, this, AccountLoginViewModel.class, "updatePassword", "updatePassword(Ljava/lang/String;)V", 0, 5).invoke(password);
    }

    public final void updateInviteCode(String inviteCode) {
        new ScreenCallback(1, this, AccountLoginViewModel.class, "updateInviteCode", "updateInviteCode(Ljava/lang/String;)V", 0, 6).invoke(inviteCode);
    }

    // Switches between logging in and registering; the field errors and the last result are dropped.
    public final void toggleRegisterMode() {
        LoginState currentState = (LoginState) uiState.getValue();
        if (currentState.loading) return;
        // The registering value passed is the negation of the current one, so two calls return to
        // the starting mode.
        uiState.setValue(LoginState.copy(currentState, null, null, false, false, null, !currentState.registering, null, false, null,
                null, null, null, null, false, false, 0L, null, null, null, null, null, null, 33554067));
    }

    public final void clearError() {
        // Unlike most actions there is no loading check, so this also runs while a request is in
        // flight.
        uiState.setValue(LoginState.copy((LoginState) uiState.getValue(), null, null, false, false, null, false, null, false, null,
                null, null, null, null, false, false, 0L, null, null, null, null, null, null, 33554175));
    }

    // Opens the recovery flow with empty recovery fields: EMAIL when the username's email is known to
    // be verified, ALIPAY when known not to be, otherwise EMAIL_ENTRY.
    public final void beginRecovery() {
        LoginState currentState = (LoginState) uiState.getValue();
        if (currentState.loading) return;
        Boolean verified = currentState.recoveryAccountEmailVerified();
        RecoveryMethod method = verified == null ? RecoveryMethod.EMAIL_ENTRY : verified ? RecoveryMethod.EMAIL : RecoveryMethod.ALIPAY;
        uiState.setValue(LoginState.copy(currentState, null, null, false, false, null, false, null, false, null, method, null, "", "",
                false, false, 0L, "", null, "", "", null, null, 408307));
    }

    // Logs in, or registers in register mode; a blank username or password only flags the field.
    public final void submit() {
        LoginState currentState = (LoginState) uiState.getValue();
        if (currentState.loading) return;
        // The username uses isBlank but the password only isEmpty: a username of "   " is flagged,
        // while a password of "   " is accepted.
        boolean usernameInvalid = StringsKt.isBlank(currentState.username);
        boolean passwordInvalid = currentState.password.isEmpty();
        if (usernameInvalid || passwordInvalid) {
            // Both flags are set in one update, so an empty form marks both fields at once.
            uiState.setValue(LoginState.copy(currentState, null, null, usernameInvalid, passwordInvalid, null, false, null, false, null,
                    null, null, null, null, false, false, 0L, null, null, null, null, null, null, 33554419));
            return;
        }
        uiState.setValue(LoginState.copy(currentState, null, null, false, false, null, false, null, true, null,
                null, null, null, null, false, false, 0L, null, null, null, null, null, null, 33553971));
        // Kind 0 of LoginCoroutine, given the snapshot from before loading was set.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new LoginCoroutine(this, currentState, null, 0));
    }

    // Sends the recovery code to the bound email once the cooldown has passed and the email looks valid.
    public final void sendRecoveryEmailCode() {
        LoginState loginState = (LoginState) uiState.getValue();
        // Returns silently while loading, before the cooldown ends, or when the trimmed email
        // fails Patterns.EMAIL_ADDRESS. elapsedRealtime counts from boot and ignores wall-clock
        // changes. Example: with emailCooldownUntil 50000 and now 42000, nothing is sent.
        if (loginState.loading || loginState.emailCooldownUntil > SystemClock.elapsedRealtime()
                || !Patterns.EMAIL_ADDRESS.matcher(StringsKt.trim(loginState.recoveryEmail).toString()).matches()) return;
        // The username must still pass accountPattern; otherwise only its error is flagged and the
        // request uses kind 1 only after this check.
        if (!accountPattern.matches(loginState.username)) {
            uiState.setValue(LoginState.copy(loginState, null, null, true, false, null, false, null, false, null, null, null,
                    null, null, false, false, 0L, null, null, null, null, null, null, 33554427));
            return;
        }
        uiState.setValue(LoginState.copy(loginState, null, null, false, false, null, false, null, true, null, null, null,
                null, null, false, true, 0L, null, null, null, null, null, null, 8257403));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new LoginCoroutine(this, loginState, null, 1));
    }

    // Sets the new password (6 to 32 characters, typed twice) with the email code, or with the order
    // number once the Alipay lookup found the account's orders.
    public final void resetPassword() {
        LoginState currentState = (LoginState) uiState.getValue();
        int length = currentState.newPassword.length();
        // Example: "abcde" (5 characters) or a 33-character password is rejected, as is any
        // mismatch with confirmPassword, with no error shown.
        if (currentState.loading || length < 6 || length > 32 || !currentState.newPassword.equals(currentState.confirmPassword)) return;
        int kind;
        // An Alipay reset needs a found recoveryOrder and a non-blank order number and uses kind
        // 3. Any other non-null method needs a non-blank email code and uses kind 2. A null method
        // stops here.
        if (currentState.recoveryMethod == RecoveryMethod.ALIPAY) {
            if (currentState.recoveryOrder == null || StringsKt.isBlank(currentState.orderNumber)) return;
            kind = 3;
        } else {
            if (currentState.recoveryMethod == null || StringsKt.isBlank(currentState.emailCode)) return;
            kind = 2;
        }
        uiState.setValue(LoginState.copy(currentState, null, null, false, false, null, false, null, true, null,
                null, null, null, null, false, false, 0L, null, null, null, null, null, null, 8388479));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new LoginCoroutine(this, currentState, null, kind));
    }

    // Back to step one of the Alipay recovery: the matched order and the order number are dropped.
    public final void lookupAgain() {
        uiState.setValue(LoginState.copy((LoginState) uiState.getValue(), null, null, false, false, null, false, null, false, null,
                null, null, null, null, false, false, 0L, "", null, null, null, null, null, 6815743));
    }
}
