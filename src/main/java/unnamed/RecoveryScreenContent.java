/*
 * Renders the body of an account-recovery screen as a Compose lambda over a ColumnScope. It builds
 * a full-size, scrollable column holding a logo, a header and input fields. Values are read from a
 * LoginState snapshot, and edits go to AccountLoginViewModel through remembered callbacks. The
 * AliPay path asks for a username and then an order lookup, while the other path asks for a
 * recovery email and an optional emailed code. Password fields, error text, the reset button, an
 * alternate-method button and a loading indicator follow, each gated by its own condition.
 * Conditional branches, including empty else branches, open replace groups with distinct keys, so
 * the group structure stays apart per branch.
 */
package unnamed;

import androidx.compose.ui.BiasAlignment;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KFunction;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.velsaren.R;

public final class RecoveryScreenContent implements Function3 {
    /**
     * Picks the intro or the email-prompt subtitle. Together with the AliPay order rule, it
     * decides whether the password fields and the reset button appear.
     */
    public final boolean canResetPassword;
    public final LoginState loginState;
    /**
     * Chooses the order-lookup path over the recovery-email path, and is required for the
     * alternate-method button and the AliPay hint text.
     */
    public final boolean isAliPay;
    public final AccountLoginViewModel viewModel;
    /**
     * Holds a FocusManager despite its name; it is only passed into the action objects and content
     * lambdas built below.
     */
    public final FocusManager navigator;
    /**
     * When true, the emailed-code field appears on the email path, and the reset button needs a
     * sent six-character code instead of a non-blank order number.
     */
    public final boolean emailCodeMode;
    public final boolean passwordTooShort;
    public final boolean passwordMismatch;
    /**
     * Handed both to the confirmation field and to the reset button as its click action.
     */
    public final Function0 onReset;
    /**
     * Checked only when enabling the reset button, alongside matching passwords.
     */
    public final boolean passwordValid;
    public final RecoveryMethod loginMethod;
    /**
     * Only passed on to the send-code content in the email field's trailing slot.
     */
    public final MutableLongState passwordPatterns;

    public RecoveryScreenContent(boolean canResetPassword, LoginState loginState, boolean isAliPay,
                                 AccountLoginViewModel viewModel, FocusManager navigator, boolean emailCodeMode,
                                 boolean passwordTooShort, boolean passwordMismatch, Function0 onReset,
                                 boolean passwordValid, RecoveryMethod loginMethod, MutableLongState passwordPatterns) {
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
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        ColumnScope columnScope = (ColumnScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // One horizontal alignment backs both AnnotatedElement modifiers below, so the
        // lookup-again button and the loading indicator share it.
        BiasAlignment.Horizontal defaultState = RecoveryPartsKt.centerHorizontally;
        // getClass throws NullPointerException for a null scope before anything is emitted.
        columnScope.getClass();
        // changed is tested on bit 0 and on whether changed & 17 equals 16, e.g. 16 gives false and 0 or 1
        // give true. When X returns false nothing is drawn and a0 runs.
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            // Fills all available size and adds scrolling whose state comes from
            // ComposeUtil.rememberScroll in this composer.
            Modifier cardModifier = ComposeUtil.scroll(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), ComposeUtil.rememberScroll(composer), true);
            Modifier contentModifier = ComposeBridge.paddingEdges(cardModifier, 0.0f, 0.0f, 0.0f, 24.0f, 7);
            // Children are spaced by 16 and aligned with RecoveryPartsKt.columnAlignment.
            MeasurePolicy columnPolicy = ComposeBridge.columnMeasurePolicy(ComposeBridge.spacedBy(16.0f), RecoveryPartsKt.columnAlignment, composer, 6);
            int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposeBridge.materialize(composer, contentModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeBridge.nodeConstructor;
            // Starts the column's layout node. A new node is created only while the composer is
            // inserting; otherwise the existing node is reused. endNode at the end of this branch
            // closes it, so everything emitted in between becomes a child of the column.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // Pushes the measure policy, the composition locals and the composite key hash into
            // the node, then the materialized modifier after the reconcile step.
            ComposeBridge.set(ComposeBridge.setMeasurePolicy, composer, columnPolicy);
            ComposeBridge.set(ComposeBridge.setResolvedCompositionLocals, composer, locals);
            Integer hash = compositeKeyHash;
            ComposeBridge.set(ComposeBridge.setCompositeKeyHash, composer, hash);
            ComposeBridge.reconcile(composer, ComposeBridge.applyOnDeactivatedNodeAssertion);
            ComposeBridge.set(ComposeBridge.setModifier, composer, materialized);
            // The logo, at size 112, is the column's first child.
            LoginScreenPartsKt.AppLogo(112.0f, null, false, composer, 6, 6);
            String title = ComposeUtil.getStringFromContext(R.string.recovery_title, composer);
            // The subtitle depends on canResetPassword: the intro text when a reset is allowed,
            // otherwise the email prompt.
            String subtitle = ComposeUtil.getStringFromContext(canResetPassword ? R.string.recovery_intro : R.string.recovery_email_prompt, composer);
            Modifier baseModifier = Modifier.Companion;
            ComposeUtil.header(title, subtitle, false, composer, 0, 4);
            LoginState loginState = this.loginState;
            Boolean recoveryEmailVerified = loginState.recoveryAccountEmailVerified();
            String confirmationPassword = loginState.confirmPassword;
            String newPassword = loginState.newPassword;
            String emailCode = loginState.emailCode;
            String orderNumber = loginState.orderNumber;
            String username = loginState.username;
            boolean codeSent = loginState.emailCodeSent;
            // True when the account email is known to be verified or a code was already sent. For
            // example, a null verification status with codeSent true still counts, because
            // areEqual accepts null.
            boolean showVerified = Intrinsics.areEqual(recoveryEmailVerified, Boolean.TRUE) || codeSent;
            RecoveryOrder recoveryOrder = loginState.recoveryOrder;
            boolean loading = loginState.loading;
            boolean isAliPay = this.isAliPay;
            AccountLoginViewModel accountLoginViewModel = viewModel;
            FocusManager navigator = this.navigator;
            // Exactly one of three outcomes: the method selector row, the AliPay hint text, or
            // nothing. showVerified takes precedence over isAliPay.
            if (showVerified) {
                composer.startReplaceGroup(-783523647);
                // The row's content is a StarDetailLambda built from the method, focus manager,
                // view model and state, with argument 7.
                ComposeBridge.segmentedButtonRow(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(baseModifier, 1.0f), 0.0f, ComposeBridge.lambda(1198644347, new StarDetailLambda(loginMethod, navigator, accountLoginViewModel, loginState, 7), composer), composer, 390);
                composer.endReplaceGroup();
            } else if (isAliPay) {
                composer.startReplaceGroup(-782632397);
                // The AliPay hint is drawn in the theme's accent colour with the body-medium
                // style.
                String methodText = ComposeUtil.getStringFromContext(R.string.recovery_method_alipay, composer);
                TextStyle methodStyle = (TextStyle) AppThemeKt.APP_TYPOGRAPHY.getBodyMedium();
                TextDialogKt.text(methodText, null, ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).accent, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, methodStyle, composer, 0, 0, 131066);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-782491657);
                composer.endReplaceGroup();
            }
            // Each field callback is remembered. A new ScreenCallback is built only when the view
            // model instance changed or nothing was stored yet, so later recompositions pass the
            // same function object.
            boolean usernameChanged = composer.changedInstance(accountLoginViewModel);
            Object usernameCallback = composer.rememberedValue();
            Object emptyMarker = Composer.Companion.getEmpty();
            if (usernameChanged || usernameCallback == emptyMarker) {
                usernameCallback = new ScreenCallback(1, accountLoginViewModel, AccountLoginViewModel.class, "updateUsername", "updateUsername(Ljava/lang/String;)V", 0, 9);
                composer.updateRememberedValue(usernameCallback);
            }
            Function1 onUsernameChange = (Function1) (KFunction) usernameCallback;
            String label = ComposeUtil.getStringFromContext(R.string.recovery_username, composer);
            // All fields and text buttons are disabled while loading.
            boolean enabled = !loading;
            String usernameError;
            // When usernameInvalid is set, the username field shows the login username hint as its
            // error; otherwise it shows none.
            if (loginState.usernameInvalid) {
                usernameError = ComposeBridge.groupString(composer, 1498788887, R.string.login_username_hint, composer, false);
            } else {
                composer.startReplaceGroup(-782136398);
                composer.endReplaceGroup();
                usernameError = null;
            }
            // The username field is always shown, tagged recovery.username, with a placeholder
            // string.
            ComposeUtil.textField(username, onUsernameChange, label, "recovery.username", enabled, usernameError, 2, 0, null, ComposeUtil.getStringFromContext(R.string.recovery_username_placeholder, composer), null, composer, 1575936, 0, 1408);
            // Captured once from emailCodeMode; it drives both the code field here and the reset
            // rule further down.
            boolean showEmailCode = emailCodeMode;
            // AliPay path. Before an order is found, a continue button performs the lookup. Once
            // recoveryOrder is set, the order card, the steps, an order-number field and a
            // lookup-again button replace it.
            if (isAliPay) {
                composer.startReplaceGroup(-781912143);
                if (recoveryOrder == null) {
                    composer.startReplaceGroup(-781860838);
                    String continueText = ComposeUtil.getStringFromContext(R.string.recovery_continue, composer);
                    // Lookup is enabled only when not loading and the username contains a
                    // non-whitespace character; for example, "  " keeps it disabled.
                    boolean canLookup = !loading && !StringsKt.isBlank(username);
                    long accent = RecoveryPartsKt.accent;
                    // Full width, at least 52 high, tagged recovery.lookup.
                    Modifier lookupModifier = ComposeBridge.testTag(ComposeBridge.heightIn(SizeKt.fillMaxWidth(baseModifier, 1.0f), 52.0f, 0.0f, 2), "recovery.lookup");
                    // The bitwise OR evaluates both changedInstance calls, so the composer records
                    // each input even when the first call already reports a change.
                    boolean lookupChanged = composer.changedInstance(navigator) | composer.changedInstance(accountLoginViewModel);
                    Object lookupAction = composer.rememberedValue();
                    if (lookupChanged || lookupAction == emptyMarker) {
                        // The lookup uses NavigatorAction with 1; lookup-again uses 2 and the
                        // alternate button uses 3.
                        lookupAction = new NavigatorAction(navigator, accountLoginViewModel, 1);
                        composer.updateRememberedValue(lookupAction);
                    }
                    LoginScreenPartsKt.PrimaryButton(continueText, lookupModifier, null, canLookup, true, accent, (Function0) lookupAction, composer, 24624, 4);
                    // A secondary-colour help text follows the continue button only while no order
                    // has been found.
                    String helpText = ComposeUtil.getStringFromContext(R.string.recovery_no_recharge_help, composer);
                    TextStyle helpStyle = (TextStyle) AppThemeKt.APP_TYPOGRAPHY.getBodySmall();
                    TextDialogKt.text(helpText, null, ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, helpStyle, composer, 0, 0, 131066);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-780997705);
                    // Once an order exists, its card and the AlipayRecoverySteps are shown above
                    // the order-number field.
                    RecoveryPartsKt.orderCard(recoveryOrder, composer, 0);
                    ComposeUtil.AlipayRecoverySteps(0, composer);
                    boolean orderChanged = composer.changedInstance(accountLoginViewModel);
                    Object orderCallback = composer.rememberedValue();
                    if (orderChanged || orderCallback == emptyMarker) {
                        orderCallback = new ScreenCallback(1, accountLoginViewModel, AccountLoginViewModel.class, "updateOrderNumber", "updateOrderNumber(Ljava/lang/String;)V", 0, 10);
                        composer.updateRememberedValue(orderCallback);
                    }
                    Function1 onOrderChange = (Function1) (KFunction) orderCallback;
                    String orderLabel = ComposeUtil.getStringFromContext(R.string.recovery_order_number, composer);
                    // The order number is edited through updateOrderNumber and is later what
                    // enables reset when the code path is off.
                    ComposeUtil.textField(orderNumber, onOrderChange, orderLabel, "recovery.orderNumber", enabled, null, 0, 0, null, ComposeUtil.getStringFromContext(R.string.recovery_order_number_placeholder, composer), null, composer, 3072, 0, 1504);
                    // Lookup-again carries an AnnotatedElement built from the default
                    // BiasAlignment.Horizontal.
                    Modifier lookupAgainModifier = ComposeBridge.testTag(new AnnotatedElement(defaultState), "recovery.lookupAgain");
                    boolean lookupAgainChanged = composer.changedInstance(navigator) | composer.changedInstance(accountLoginViewModel);
                    Object lookupAgainAction = composer.rememberedValue();
                    if (lookupAgainChanged || lookupAgainAction == emptyMarker) {
                        lookupAgainAction = new NavigatorAction(navigator, accountLoginViewModel, 2);
                        composer.updateRememberedValue(lookupAgainAction);
                    }
                    // The lookup-again button shares the enabled flag with the fields and draws
                    // RecoveryPartsKt.lookupAgainContent.
                    LoginScreenPartsKt.textButton((Function0) lookupAgainAction, lookupAgainModifier, enabled, null, null, null, RecoveryPartsKt.lookupAgainContent, composer, 805306368, 504);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-780000838);
                String recoveryEmail = loginState.recoveryEmail;
                boolean emailChanged = composer.changedInstance(accountLoginViewModel);
                Object emailCallback = composer.rememberedValue();
                if (emailChanged || emailCallback == emptyMarker) {
                    emailCallback = new ScreenCallback(1, accountLoginViewModel, AccountLoginViewModel.class, "updateRecoveryEmail", "updateRecoveryEmail$app(Ljava/lang/String;)V", 0, 11);
                    composer.updateRememberedValue(emailCallback);
                }
                Function1 onEmailChange = (Function1) (KFunction) emailCallback;
                String emailLabel = ComposeUtil.getStringFromContext(R.string.recovery_bound_email, composer);
                String emailPlaceholder = ComposeUtil.getStringFromContext(R.string.account_email_address_placeholder, composer);
                // The email field's trailing slot holds RecoverySendCode content built from the
                // state, the pattern state, the focus manager and the view model.
                ComposableLambda trailing = ComposeBridge.lambda(2035579725, new RecoverySendCode(loginState, passwordPatterns, navigator, accountLoginViewModel, 8), composer);
                ComposeUtil.textField(recoveryEmail, onEmailChange, emailLabel, "recovery.email", enabled, null, 6, 0, null, emailPlaceholder, trailing, composer, 1575936, 6, 416);
                // The code field shows whenever emailCodeMode is set, but the "code sent" note
                // shows only after codeSent becomes true.
                if (showEmailCode) {
                    composer.startReplaceGroup(-779007598);
                    if (codeSent) {
                        composer.startReplaceGroup(-778977249);
                        TextDialogKt.text(ComposeUtil.getStringFromContext(R.string.account_email_code_sent, composer), null, ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, (TextStyle) AppThemeKt.APP_TYPOGRAPHY.getBodySmall(), composer, 0, 0, 131066);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-778800425);
                        composer.endReplaceGroup();
                    }
                    boolean codeChanged = composer.changedInstance(accountLoginViewModel);
                    Object codeCallback = composer.rememberedValue();
                    if (codeChanged || codeCallback == emptyMarker) {
                        codeCallback = new ScreenCallback(1, accountLoginViewModel, AccountLoginViewModel.class, "updateEmailCode", "updateEmailCode$app(Ljava/lang/String;)V", 0, 12);
                        composer.updateRememberedValue(codeCallback);
                    }
                    // The code field is tagged recovery.emailCode, and edits go to
                    // updateEmailCode.
                    ComposeUtil.textField(emailCode, (Function1) (KFunction) codeCallback, ComposeUtil.getStringFromContext(R.string.account_email_code, composer), "recovery.emailCode", enabled, null, 3, 0, null, ComposeUtil.getStringFromContext(R.string.account_email_code_placeholder, composer), null, composer, 1575936, 0, 1440);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-778326249);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            }
            Function0 onReset = this.onReset;
            // Password fields appear when a reset is allowed and, on the AliPay path, only after
            // an order was found; for example, isAliPay true with recoveryOrder null hides them.
            // The reset button below uses the same condition.
            if (canResetPassword && (!isAliPay || recoveryOrder != null)) {
                composer.startReplaceGroup(-778205473);
                boolean newPasswordChanged = composer.changedInstance(accountLoginViewModel);
                Object newPasswordCallback = composer.rememberedValue();
                if (newPasswordChanged || newPasswordCallback == emptyMarker) {
                    newPasswordCallback = new ScreenCallback(1, accountLoginViewModel, AccountLoginViewModel.class, "updateNewPassword", "updateNewPassword(Ljava/lang/String;)V", 0, 13);
                    composer.updateRememberedValue(newPasswordCallback);
                }
                Function1 onNewPasswordChange = (Function1) (KFunction) newPasswordCallback;
                String newPasswordLabel = ComposeUtil.getStringFromContext(R.string.recovery_new_password, composer);
                String lengthError;
                // passwordTooShort puts the length message under the new-password field; otherwise
                // it gets no error.
                if (passwordTooShort) {
                    lengthError = ComposeBridge.groupString(composer, 1498925948, R.string.recovery_password_length, composer, false);
                } else {
                    composer.startReplaceGroup(-777882702);
                    composer.endReplaceGroup();
                    lengthError = null;
                }
                ComposeUtil.textField(newPassword, onNewPasswordChange, newPasswordLabel, "recovery.password", enabled, lengthError, 7, 0, null, ComposeUtil.getStringFromContext(R.string.recovery_new_password_placeholder, composer), null, composer, 1575936, 0, 1408);
                boolean confirmChanged = composer.changedInstance(accountLoginViewModel);
                Object confirmCallback = composer.rememberedValue();
                if (confirmChanged || confirmCallback == emptyMarker) {
                    confirmCallback = new ScreenCallback(1, accountLoginViewModel, AccountLoginViewModel.class, "updateConfirmPassword", "updateConfirmPassword(Ljava/lang/String;)V", 0, 8);
                    composer.updateRememberedValue(confirmCallback);
                }
                Function1 onConfirmChange = (Function1) (KFunction) confirmCallback;
                String confirmLabel = ComposeUtil.getStringFromContext(R.string.recovery_confirm_password, composer);
                String mismatchError;
                // passwordMismatch puts the mismatch message under the confirmation field;
                // otherwise it gets none.
                if (passwordMismatch) {
                    mismatchError = ComposeBridge.groupString(composer, 1498943230, R.string.recovery_password_mismatch, composer, false);
                } else {
                    composer.startReplaceGroup(-777345038);
                    composer.endReplaceGroup();
                    mismatchError = null;
                }
                // The confirmation field alone receives onReset as an argument, tagged
                // recovery.confirmation.
                ComposeUtil.textField(confirmationPassword, onConfirmChange, confirmLabel, "recovery.confirmation", enabled, mismatchError, 7, 7, onReset, ComposeUtil.getStringFromContext(R.string.recovery_confirm_password_placeholder, composer), null, composer, 14158848, 0, 1024);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-777106089);
                composer.endReplaceGroup();
            }
            // A known recovery error picks its message; otherwise the server message is shown
            RecoveryError error = loginState.recoveryError;
            int mapped;
            // With no error, mapped is -1, which leads straight to the server message.
            if (error == null) {
                mapped = -1;
            } else {
                // The switch map turns the enum ordinal into 1 to 5 for the five handled errors.
                // Any other value reaches the default branch, which closes an empty group, calls
                // noWhenBranchMatched and returns null from invoke.
                mapped = RecoveryErrorMappings.$SwitchMap$unnamed$RecoveryError[error.ordinal()];
            }
            String serverMessage;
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
                        composer.startReplaceGroup(1498954683);
                        composer.endReplaceGroup();
                        ComposeBridge.noWhenBranchMatched();
                        return null;
                }
                // Each known error loads its string inside a group keyed by its own number.
                serverMessage = ComposeBridge.groupString(composer, groupKey, messageRes, composer, false);
            } else {
                composer.startReplaceGroup(1498971994);
                composer.endReplaceGroup();
                // Without a known error, recoveryMessage is shown as it is, or nothing when it is
                // null.
                serverMessage = loginState.recoveryMessage;
            }
            // Both branches open a group, and the single endReplaceGroup after them closes
            // whichever one was opened.
            if (serverMessage != null) {
                composer.startReplaceGroup(1498974146);
                ComposeUtil.errorMessage(serverMessage, composer, 0);
            } else {
                composer.startReplaceGroup(-776419625);
            }
            composer.endReplaceGroup();
            if (canResetPassword && (!isAliPay || recoveryOrder != null)) {
                composer.startReplaceGroup(-776328795);
                // With the code path on, reset needs a sent code of exactly six characters; for
                // example, "12345" fails. Otherwise it needs a non-blank order number, and that
                // includes the email path with code mode off.
                boolean codeReady = showEmailCode ? codeSent && emailCode.length() == 6 : !StringsKt.isBlank(orderNumber);
                String resetText = ComposeUtil.getStringFromContext(R.string.recovery_reset_password, composer);
                // Reset is enabled only when not loading, the password is valid, the confirmation
                // string equals the new password exactly, and codeReady holds.
                boolean canSubmit = !loading && passwordValid && confirmationPassword.equals(newPassword) && codeReady;
                long accent = RecoveryPartsKt.accent;
                Modifier resetModifier = ComposeBridge.testTag(ComposeBridge.heightIn(SizeKt.fillMaxWidth(baseModifier, 1.0f), 52.0f, 0.0f, 2), "recovery.reset");
                LoginScreenPartsKt.PrimaryButton(resetText, resetModifier, null, canSubmit, true, accent, onReset, composer, 24624, 4);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-775727209);
                composer.endReplaceGroup();
            }
            // The alternate-method button shows only on the AliPay path, while
            // recoveryAccountEmailVerified returns null and no code was sent.
            if (isAliPay && loginState.recoveryAccountEmailVerified() == null && !Intrinsics.areEqual(loginState.recoveryAccountEmailVerified(), Boolean.TRUE) && !codeSent) {
                composer.startReplaceGroup(-775623452);
                boolean alternateChanged = composer.changedInstance(navigator) | composer.changedInstance(accountLoginViewModel);
                Object alternateAction = composer.rememberedValue();
                if (alternateChanged || alternateAction == emptyMarker) {
                    alternateAction = new NavigatorAction(navigator, accountLoginViewModel, 3);
                    composer.updateRememberedValue(alternateAction);
                }
                LoginScreenPartsKt.textButton((Function0) alternateAction, null, enabled, null, null, null, RecoveryPartsKt.alternateContent, composer, 805306368, 506);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-775345289);
                composer.endReplaceGroup();
            }
            // The indicator stays hidden when loading comes from sending the email code; for
            // example, loading with sendingRecoveryEmailCode true shows nothing.
            if (loading && !loginState.sendingRecoveryEmailCode) {
                composer.startReplaceGroup(1499011732);
                // Uses a new AnnotatedElement over the same default alignment as the lookup-again
                // button.
                RecoveryPartsKt.loadingIndicator(20.0f, 48, 4, composer, new AnnotatedElement(defaultState));
            } else {
                composer.startReplaceGroup(-775206409);
            }
            composer.endReplaceGroup();
            // Closes the layout node opened by startReusableNode.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
