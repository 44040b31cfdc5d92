package unnamed;

import androidx.compose.ui.BiasAlignment;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.velsaren.R;

/**
 * Body of the recovery column. It takes the column scope, composer and change bits as arguments.
 * It only reads the captured flags and loginState and calls back into the view model.
 */
public final class RecoveryScreenContent implements Function3 {
    public final boolean canResetPassword;
    public final LoginState loginState;
    public final boolean isAliPay;
    public final AccountLoginViewModel viewModel;
    public final RecoveryNavigator navigator;
    public final boolean emailCodeMode;
    public final boolean passwordTooShort;
    public final boolean passwordMismatch;
    public final Function0 onReset;
    public final boolean passwordValid;
    public final RecoveryMethod loginMethod;
    public final PasswordPatterns passwordPatterns;

    public RecoveryScreenContent(boolean canResetPassword, LoginState loginState, boolean isAliPay,
                                 AccountLoginViewModel viewModel, RecoveryNavigator navigator, boolean emailCodeMode,
                                 boolean passwordTooShort, boolean passwordMismatch, Function0 onReset,
                                 boolean passwordValid, RecoveryMethod loginMethod, PasswordPatterns passwordPatterns) {
        this.canResetPassword = canResetPassword;
        this.loginState = loginState;
        this.isAliPay = isAliPay;
        this.viewModel = viewModel;
        this.navigator = navigator;
        this.emailCodeMode = emailCodeMode;
        this.passwordTooShort = passwordTooShort;
        this.passwordMismatch = passwordMismatch;
        this.onReset = onReset;
        this.passwordValid = passwordValid;
        this.loginMethod = loginMethod;
        this.passwordPatterns = passwordPatterns;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope columnScope = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        int n = (Integer) obj3;
        BiasAlignment.Horizontal defaultState = ServiceLocator.defaultState;
        columnScope.getClass();
        // n is tested on bit 0 and on whether n & 17 equals 16, e.g. 16 gives false and 0 or 1
        // give true. When X returns false nothing is drawn and a0 runs.
        if (composer.X(n & 1, (n & 17) != 16)) {
            Modifier cardModifier = ComposeUtil.scroll(androidx.compose.foundation.layout.b.c, ComposeUtil.rememberScroll(composer), true);
            Modifier contentModifier = AudioKeys.pad(cardModifier, 0.0f, 0.0f, 0.0f, 24.0f, 7);
            // Children are spaced 16 apart and aligned by ServiceLocator.columnAlignment.
            MeasurePolicy columnPolicy = ColumnPolicies.create(new SpacedArrangement(16.0f, true, new ErrorLog(5)), ServiceLocator.columnAlignment, composer, 6);
            int hashCode = Long.hashCode(composer.T);
            CompositionLocalMap locals = composer.l();
            Modifier materialized = ModifierMaterializer.materialize(composer, contentModifier);
            UiNode.companion.getClass();
            NodeFactory factory = UiNodeCompanion.factory;
            composer.k0();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.t0();
            }
            // The node setters run in this order: policy, locals, key hash, then modifier.
            NodeUpdater.set(UiNodeCompanion.setPolicy, composer, columnPolicy);
            NodeUpdater.set(UiNodeCompanion.setLocals, composer, locals);
            Integer valueOf = hashCode;
            NodeUpdater.set(UiNodeCompanion.setKeyHash, composer, valueOf);
            NodeUpdater.update(composer, UiNodeCompanion.onKeyHash);
            NodeUpdater.set(UiNodeCompanion.setModifier, composer, materialized);
            // Fixed 112 gap above the header.
            AudioKeys.verticalSpace(112.0f, null, false, composer, 6, 6);
            String title = StringResources.get(R.string.recovery_title, composer);
            // Intro text when a reset is allowed, the email prompt otherwise.
            String subtitle = StringResources.get(canResetPassword ? R.string.recovery_intro : R.string.recovery_email_prompt, composer);
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            ComposeUtil.header(title, subtitle, false, composer, 0, 4);
            LoginState loginState = this.loginState;
            Boolean recoveryEmailVerified = loginState.recoveryAccountEmailVerified();
            String confirmationPassword = loginState.confirmPassword;
            String newPassword = loginState.newPassword;
            String emailCode = loginState.emailCode;
            String text = loginState.orderNumber;
            String text2 = loginState.username;
            boolean recoveryFlowStarted = loginState.codeSent;
            // A null or FALSE verification counts as unverified, but a sent code still shows the
            // verified card.
            boolean showVerified = Equality.areEqual(recoveryEmailVerified, Boolean.TRUE) || recoveryFlowStarted;
            RecoveryOrder recoveryOrder = loginState.order;
            boolean clearLink = loginState.loading;
            boolean isAliPay = this.isAliPay;
            AccountLoginViewModel accountLoginViewModel = viewModel;
            RecoveryNavigator navigator = this.navigator;
            // Shows the verified card, otherwise the Alipay method text, otherwise nothing. Every
            // branch opens a group with its own g0 key and closes it with q(false), even when it
            // draws nothing, so keep each pair in the same branch.
            if (showVerified) {
                composer.g0(-783523647);
                Cards.card(androidx.compose.foundation.layout.b.e(companion, 1.0f), 0.0f, ComposableLambdas.lambda(1198644347, new SectionLambda(loginMethod, navigator, accountLoginViewModel, loginState, 7), composer), composer, 390);
                composer.q(false);
            } else if (isAliPay) {
                composer.g0(-782632397);
                String methodText = StringResources.get(R.string.recovery_method_alipay, composer);
                TypeStyle methodStyle = (TypeStyle) TypographyTokens.current.methodStyle;
                TextDialogKt.text(methodText, null, ((ColorPalette) composer.j(LocalContentColorKey.local)).accent, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, methodStyle, composer, 0, 0, 131066);
                composer.q(false);
            } else {
                composer.g0(-782491657);
                composer.q(false);
            }
            boolean usernameChanged = composer.h(accountLoginViewModel);
            Object usernameCallback = composer.S();
            EmptyMarker emptyMarker = ComposerConstants.empty;
            // A new ScreenCallback is built and stored with q0 only when h(viewModel) is true or
            // the slot still holds the empty marker. Otherwise the stored one is reused, and the
            // other callbacks below follow the same pattern.
            if (usernameChanged || usernameCallback == emptyMarker) {
                usernameCallback = new ScreenCallback(1, accountLoginViewModel, AccountLoginViewModel.class, "updateUsername", "updateUsername(Ljava/lang/String;)V", 0, 9);
                composer.q0(usernameCallback);
            }
            Function1 onUsernameChange = (Function1) (KFunction) usernameCallback;
            String label = StringResources.get(R.string.recovery_username, composer);
            // Every input and button below is disabled while loginState.loading is true.
            boolean enabled = !clearLink;
            String usernameError;
            // Username error text appears only while usernameInvalid is set. groupString brings
            // its own group, so only the else branch opens an empty one.
            if (loginState.usernameInvalid) {
                usernameError = StringUtils.groupString(composer, 1498788887, R.string.login_username_hint, composer, false);
            } else {
                composer.g0(-782136398);
                composer.q(false);
                usernameError = null;
            }
            ComposeUtil.textField(text2, onUsernameChange, label, "recovery.username", enabled, usernameError, 2, 0, null, StringResources.get(R.string.recovery_username_placeholder, composer), null, composer, 1575936, 0, 1408);
            boolean showEmailCode = emailCodeMode;
            // On Alipay without an order, the screen shows a lookup button and help text. With an
            // order it shows the order card, the order number field and a lookup-again button.
            if (isAliPay) {
                composer.g0(-781912143);
                if (recoveryOrder == null) {
                    composer.g0(-781860838);
                    String continueText = StringResources.get(R.string.recovery_continue, composer);
                    // Lookup needs loading to be off and a non-blank username.
                    boolean canLookup = !clearLink && !StringHelper.isBlank(text2);
                    long accent = Palette.accent;
                    Modifier lookupModifier = MathUtils.tag(androidx.compose.foundation.layout.b.i(androidx.compose.foundation.layout.b.e(companion, 1.0f), 52.0f, 0.0f, 2), "recovery.lookup");
                    boolean lookupChanged = composer.h(navigator) | composer.h(accountLoginViewModel);
                    Object lookupAction = composer.S();
                    if (lookupChanged || lookupAction == emptyMarker) {
                        // The NavigatorAction modes are 1 for lookup, 2 for lookup again and 3 for
                        // the alternate route.
                        lookupAction = new NavigatorAction(navigator, accountLoginViewModel, 1);
                        composer.q0(lookupAction);
                    }
                    ComposeHelpers.button(continueText, lookupModifier, null, canLookup, true, accent, (Function0) lookupAction, composer, 24624, 4);
                    String helpText = StringResources.get(R.string.recovery_no_recharge_help, composer);
                    TypeStyle helpStyle = (TypeStyle) TypographyTokens.current.helpStyle;
                    TextDialogKt.text(helpText, null, ((ColorPalette) composer.j(LocalContentColorKey.local)).muted, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, helpStyle, composer, 0, 0, 131066);
                    composer.q(false);
                } else {
                    composer.g0(-780997705);
                    Scope.orderCard(recoveryOrder, composer, 0);
                    ComposeUtil.divider(0, composer);
                    boolean orderChanged = composer.h(accountLoginViewModel);
                    Object orderCallback = composer.S();
                    if (orderChanged || orderCallback == emptyMarker) {
                        orderCallback = new ScreenCallback(1, accountLoginViewModel, AccountLoginViewModel.class, "updateOrderNumber", "updateOrderNumber(Ljava/lang/String;)V", 0, 10);
                        composer.q0(orderCallback);
                    }
                    Function1 onOrderChange = (Function1) (KFunction) orderCallback;
                    String orderLabel = StringResources.get(R.string.recovery_order_number, composer);
                    ComposeUtil.textField(text, onOrderChange, orderLabel, "recovery.orderNumber", enabled, null, 0, 0, null, StringResources.get(R.string.recovery_order_number_placeholder, composer), null, composer, 3072, 0, 1504);
                    // Lookup-again carries an AnnotatedElement built from the default
                    // BiasAlignment.Horizontal.
                    Modifier lookupAgainModifier = MathUtils.tag(new AnnotatedElement(defaultState), "recovery.lookupAgain");
                    boolean lookupAgainChanged = composer.h(navigator) | composer.h(accountLoginViewModel);
                    Object lookupAgainAction = composer.S();
                    if (lookupAgainChanged || lookupAgainAction == emptyMarker) {
                        lookupAgainAction = new NavigatorAction(navigator, accountLoginViewModel, 2);
                        composer.q0(lookupAgainAction);
                    }
                    LoadingDialogKt.textButton((Function0) lookupAgainAction, lookupAgainModifier, enabled, null, null, null, ButtonContents.lookupAgain, composer, 805306368, 504);
                    composer.q(false);
                }
                composer.q(false);
            } else {
                composer.g0(-780000838);
                // Outside Alipay, the bound email field is always shown and the code field only in
                // emailCodeMode.
                String recoveryEmail = loginState.recoveryEmail;
                boolean emailChanged = composer.h(accountLoginViewModel);
                Object emailCallback = composer.S();
                if (emailChanged || emailCallback == emptyMarker) {
                    emailCallback = new ScreenCallback(1, accountLoginViewModel, AccountLoginViewModel.class, "updateRecoveryEmail", "updateRecoveryEmail$app(Ljava/lang/String;)V", 0, 11);
                    composer.q0(emailCallback);
                }
                Function1 onEmailChange = (Function1) (KFunction) emailCallback;
                String emailLabel = StringResources.get(R.string.recovery_bound_email, composer);
                String emailPlaceholder = StringResources.get(R.string.account_email_address_placeholder, composer);
                // The email field's trailing content gets loginState, passwordPatterns, navigator
                // and view model.
                LambdaContent trailing = ComposableLambdas.lambda(2035579725, new FieldLambda(loginState, passwordPatterns, navigator, accountLoginViewModel, 8), composer);
                ComposeUtil.textField(recoveryEmail, onEmailChange, emailLabel, "recovery.email", enabled, null, 6, 0, null, emailPlaceholder, trailing, composer, 1575936, 6, 416);
                if (showEmailCode) {
                    composer.g0(-779007598);
                    // The code-sent notice appears only once codeSent is true.
                    if (recoveryFlowStarted) {
                        composer.g0(-778977249);
                        TextDialogKt.text(StringResources.get(R.string.account_email_code_sent, composer), null, ((ColorPalette) composer.j(LocalContentColorKey.local)).muted, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, (TypeStyle) TypographyTokens.current.noticeStyle, composer, 0, 0, 131066);
                        composer.q(false);
                    } else {
                        composer.g0(-778800425);
                        composer.q(false);
                    }
                    boolean codeChanged = composer.h(accountLoginViewModel);
                    Object codeCallback = composer.S();
                    if (codeChanged || codeCallback == emptyMarker) {
                        codeCallback = new ScreenCallback(1, accountLoginViewModel, AccountLoginViewModel.class, "updateEmailCode", "updateEmailCode$app(Ljava/lang/String;)V", 0, 12);
                        composer.q0(codeCallback);
                    }
                    ComposeUtil.textField(emailCode, (Function1) (KFunction) codeCallback, StringResources.get(R.string.account_email_code, composer), "recovery.emailCode", enabled, null, 3, 0, null, StringResources.get(R.string.account_email_code_placeholder, composer), null, composer, 1575936, 0, 1440);
                    composer.q(false);
                } else {
                    composer.g0(-778326249);
                    composer.q(false);
                }
                composer.q(false);
            }
            Function0 onReset = this.onReset;
            // Password fields need canResetPassword and, on Alipay, an order already found. The
            // reset button below uses the same condition.
            if (canResetPassword && (!isAliPay || recoveryOrder != null)) {
                composer.g0(-778205473);
                boolean newPasswordChanged = composer.h(accountLoginViewModel);
                Object newPasswordCallback = composer.S();
                if (newPasswordChanged || newPasswordCallback == emptyMarker) {
                    newPasswordCallback = new ScreenCallback(1, accountLoginViewModel, AccountLoginViewModel.class, "updateNewPassword", "updateNewPassword(Ljava/lang/String;)V", 0, 13);
                    composer.q0(newPasswordCallback);
                }
                Function1 onNewPasswordChange = (Function1) (KFunction) newPasswordCallback;
                String newPasswordLabel = StringResources.get(R.string.recovery_new_password, composer);
                String lengthError;
                if (passwordTooShort) {
                    lengthError = StringUtils.groupString(composer, 1498925948, R.string.recovery_password_length, composer, false);
                } else {
                    composer.g0(-777882702);
                    composer.q(false);
                    lengthError = null;
                }
                // Length error only while passwordTooShort is set.
                ComposeUtil.textField(newPassword, onNewPasswordChange, newPasswordLabel, "recovery.password", enabled, lengthError, 7, 0, null, StringResources.get(R.string.recovery_new_password_placeholder, composer), null, composer, 1575936, 0, 1408);
                boolean confirmChanged = composer.h(accountLoginViewModel);
                Object confirmCallback = composer.S();
                if (confirmChanged || confirmCallback == emptyMarker) {
                    confirmCallback = new ScreenCallback(1, accountLoginViewModel, AccountLoginViewModel.class, "updateConfirmPassword", "updateConfirmPassword(Ljava/lang/String;)V", 0, 8);
                    composer.q0(confirmCallback);
                }
                Function1 onConfirmChange = (Function1) (KFunction) confirmCallback;
                String confirmLabel = StringResources.get(R.string.recovery_confirm_password, composer);
                String mismatchError;
                if (passwordMismatch) {
                    mismatchError = StringUtils.groupString(composer, 1498943230, R.string.recovery_password_mismatch, composer, false);
                } else {
                    composer.g0(-777345038);
                    composer.q(false);
                    mismatchError = null;
                }
                // onReset goes to the confirmation field as well as to the reset button.
                ComposeUtil.textField(confirmationPassword, onConfirmChange, confirmLabel, "recovery.confirmation", enabled, mismatchError, 7, 7, onReset, StringResources.get(R.string.recovery_confirm_password_placeholder, composer), null, composer, 14158848, 0, 1024);
                composer.q(false);
            } else {
                composer.g0(-777106089);
                composer.q(false);
            }
            // A known recovery error picks its message; otherwise the server message is shown
            RecoveryError error = loginState.error;
            int mapped;
            // A null error maps to -1 and falls back to loginState.message.
            if (error == null) {
                mapped = -1;
            } else {
                mapped = RecoveryErrorMappings.$SwitchMap$unnamed$RecoveryError[error.ordinal()];
            }
            String serverMessage;
            // A mapped value outside 1 to 5 reaches ErrorLog.unreachable and returns null from the
            // whole body.
            if (mapped != -1) {
                int groupKey;
                int messageRes;
                switch (mapped) {
                    case 1:
                        groupKey = 1498956533;
                        messageRes = R.string.recovery_no_order;
                        break;
                    case 2:
                        groupKey = 1498959579;
                        messageRes = R.string.recovery_order_mismatch;
                        break;
                    case 3:
                        groupKey = 1498962811;
                        messageRes = R.string.recovery_email_mismatch;
                        break;
                    case 4:
                        groupKey = 1498966174;
                        messageRes = R.string.account_email_invalid_code;
                        break;
                    case 5:
                        groupKey = 1498969433;
                        messageRes = R.string.recovery_rate_limited;
                        break;
                    default:
                        composer.g0(1498954683);
                        composer.q(false);
                        ErrorLog.unreachable();
                        return null;
                }
                serverMessage = StringUtils.groupString(composer, groupKey, messageRes, composer, false);
            } else {
                composer.g0(1498971994);
                composer.q(false);
                serverMessage = loginState.message;
            }
            // Both branches open a group, and the single q(false) after them closes whichever one
            // ran.
            if (serverMessage != null) {
                composer.g0(1498974146);
                ComposeUtil.errorMessage(serverMessage, composer, 0);
            } else {
                composer.g0(-776419625);
            }
            composer.q(false);
            if (canResetPassword && (!isAliPay || recoveryOrder != null)) {
                composer.g0(-776328795);
                // In email-code mode the code must be sent and exactly 6 characters long, so
                // "12345" is not ready. Otherwise the order number must be non-blank.
                boolean codeReady = showEmailCode ? recoveryFlowStarted && emailCode.length() == 6 : !StringHelper.isBlank(text);
                String resetText = StringResources.get(R.string.recovery_reset_password, composer);
                // Submit also needs loading off, passwordValid, and a confirmation exactly equal
                // to the new password, with no trimming.
                boolean canSubmit = !clearLink && passwordValid && confirmationPassword.equals(newPassword) && codeReady;
                long accent = Palette.accent;
                Modifier resetModifier = MathUtils.tag(androidx.compose.foundation.layout.b.i(androidx.compose.foundation.layout.b.e(companion, 1.0f), 52.0f, 0.0f, 2), "recovery.reset");
                ComposeHelpers.button(resetText, resetModifier, null, canSubmit, true, accent, onReset, composer, 24624, 4);
                composer.q(false);
            } else {
                composer.g0(-775727209);
                composer.q(false);
            }
            // The alternate route shows only on Alipay while the verification is still null and no
            // code has been sent.
            if (isAliPay && loginState.recoveryAccountEmailVerified() == null && !Equality.areEqual(loginState.recoveryAccountEmailVerified(), Boolean.TRUE) && !recoveryFlowStarted) {
                composer.g0(-775623452);
                boolean alternateChanged = composer.h(navigator) | composer.h(accountLoginViewModel);
                Object alternateAction = composer.S();
                if (alternateChanged || alternateAction == emptyMarker) {
                    alternateAction = new NavigatorAction(navigator, accountLoginViewModel, 3);
                    composer.q0(alternateAction);
                }
                LoadingDialogKt.textButton((Function0) alternateAction, null, enabled, null, null, null, ButtonContents.alternate, composer, 805306368, 506);
                composer.q(false);
            } else {
                composer.g0(-775345289);
                composer.q(false);
            }
            // The spinner shows while loading unless silentLoading is set.
            if (clearLink && !loginState.silentLoading) {
                composer.g0(1499011732);
                Scope.loadingIndicator(20.0f, 48, 4, composer, new AnnotatedElement(defaultState));
            } else {
                composer.g0(-775206409);
            }
            composer.q(false);
            // The only q(true). It comes after every child of the column node started at k0.
            composer.q(true);
        } else {
            composer.a0();
        }
        return Unit.INSTANCE;
    }
}
