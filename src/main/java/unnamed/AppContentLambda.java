/*
 * Builds the app's root composition as three nested steps that share one class. Index 0 fills the
 * screen with a surface in the theme's background color and places an index 1 instance inside it.
 * Index 1 hands the app's update flow to the update screen, with an index 2 instance as its
 * content, and that instance renders the main screen. Each nested instance gets the same app,
 * activity and enabled values, so enabled reaches MainScreen unchanged. MainScreen receives
 * snapshots of the activity's pending values and four remembered callbacks: three set those values
 * back to null, and one starts an update check.
 */
package unnamed;

import androidx.compose.foundation.layout.SizeKt;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.semantics.SemanticsProperties_androidKt;

import com.velsaren.VelsarenApp;
import com.velsaren.MainActivity;

// Composable content used by MainActivity. The index field selects the variant:
// 0 wraps the UI in a full-size surface, 1 wraps it in the update host, and any
// other value renders the main screen with the activity's current state and callbacks.
public final class AppContentLambda implements Function2 {
    /**
     * The nested instances created in invoke use 1 and then 2, and 2 falls through to the default
     * branch.
     */
    public final int index;
    public final MainActivity activity;
    /**
     * Its updates and preferencesManager fields must be set before the branch that reads them
     * composes, or a Kotlin uninitialized-property exception is thrown.
     */
    public final VelsarenApp app;
    /**
     * Only passed on to nested instances until the default branch hands it to MainScreen.
     */
    public final boolean enabled;

    public AppContentLambda(VelsarenApp velsarenApp, MainActivity mainActivity, boolean enabled, int index) {
        this.index = index;
        this.app = velsarenApp;
        this.activity = mainActivity;
        this.enabled = enabled;
    }

    /**
     * Compose calls this with the composer and the changed-flags Integer. Every branch either
     * composes its content or skips its whole group, and always returns Unit.
     */
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        ContentCacheStore preferences;
        int index = this.index;
        boolean enabled = this.enabled;
        MainActivity activity = this.activity;
        Object emptyMarker = Composer.Companion.getEmpty();
        Unit unit = Unit.INSTANCE;
        boolean fallback = false;
        switch (index) {
            case 0:
            {
                Composer composer = (Composer) composerObj;
                int flag = ((Integer) changedObj).intValue();
                int sentinel = MainActivity.$stable;
                // shouldExecute receives true when the low two changed bits are anything but 2,
                // plus bit 0. For example, a flag of 2 passes false, while 0 or 3 passes true.
                // When it returns false the group is skipped rather than composed.
                if (composer.shouldExecute((flag & 3) != 2, flag & 1)) {
                    Modifier attrs = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
                    // No key is checked, so the semantics lambda is built on first composition and
                    // the stored one is reused afterwards; it captures nothing, so it cannot go
                    // stale.
                    Object modifierLazy = composer.rememberedValue();
                    if (modifierLazy == emptyMarker) {
                        // Root semantics: test tags are exposed as resource ids (UI tests find the e2e_* tags).
                        Function1 cached = (Function1) receiver -> {
                            SemanticsProperties_androidKt.setTestTagsAsResourceId((SemanticsPropertyReceiver) receiver, true);
                            return Unit.INSTANCE;
                        };
                        composer.updateRememberedValue(cached);
                        modifierLazy = cached;
                    }
                    Modifier modifier = ModifierUtilsKt.withMergingElement(attrs, false, (Function1) modifierLazy);
                    // The background comes from the LOCAL_COLORS composition local, so the surface
                    // follows the current theme. The index 1 content is wrapped by
                    // rememberComposableLambda under a fixed key.
                    ComposeBridge.surface(modifier, ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).background,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(-248157277, true, new AppContentLambda(this.app, activity, enabled, 1), composer, 0),
                            composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1:
            {
                Composer composer2 = (Composer) composerObj;
                int flag3 = ((Integer) changedObj).intValue();
                int sentinel = MainActivity.$stable;
                if (composer2.shouldExecute((flag3 & 3) != 2 ? true : fallback, flag3 & 1)) {
                    UpdateFlow updateSourceFlow = this.app.updates;
                    // The flow is read when this branch composes; if the app has not set it yet,
                    // Kotlin's uninitialized-property exception is thrown and the throw null after
                    // it is never reached.
                    if (updateSourceFlow == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("updates");
                        throw null;
                    }
                    UpdateComposables.UpdateScreen(updateSourceFlow,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(-2085232923, true, new AppContentLambda(this.app, activity, enabled, 2), composer2, 0),
                            composer2, 56);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
            default:
            {
                Composer composer3 = (Composer) composerObj;
                int changed = ((Integer) changedObj).intValue();
                int sentinel = MainActivity.$stable;
                if (composer3.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ContentCacheStore contentCacheStore = this.app.preferencesManager;
                    if (contentCacheStore != null) {
                        preferences = contentCacheStore;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("preferencesManager");
                        throw null;
                    }
                    MainActivity mainActivityInstance = this.activity;
                    // The counter and payment result are read once per execution and passed on as
                    // plain values.
                    int refreshCount = ((Number) mainActivityInstance.refreshCounter.getValue()).intValue();
                    PaymentResult paymentSelectionModal = (PaymentResult) mainActivityInstance.paymentResult.getValue();
                    // Each of the four callbacks below takes the next remembered slot in a fixed
                    // order, so adding, removing or reordering one shifts which stored value the
                    // others read. The first three are rebuilt when the activity instance changes;
                    // otherwise the stored lambda is reused.
                    boolean clearPayPalChanged = composer3.changedInstance(mainActivityInstance);
                    Object functionRefLazy = composer3.rememberedValue();
                    if (clearPayPalChanged || functionRefLazy == emptyMarker) {
                        Function0 functionRef = () -> {
                            // clearPayPalReturn: the PayPal return has been handled.
                            mainActivityInstance.paymentResult.setValue(null);
                            return Unit.INSTANCE;
                        };
                        composer3.updateRememberedValue(functionRef);
                        functionRefLazy = functionRef;
                    }
                    Function0 functionRef1 = (Function0) functionRefLazy;
                    // These are snapshots as well; the callbacks that follow null the activity's
                    // values once the screen has used them.
                    String inviteCode = (String) mainActivityInstance.pendingInviteCode.getValue();
                    kotlin.Pair billingNode = (kotlin.Pair) mainActivityInstance.pendingEpisode.getValue();
                    boolean onPayPalSubmit = composer3.changedInstance(mainActivityInstance);
                    Object submitLazy = composer3.rememberedValue();
                    if (onPayPalSubmit || submitLazy == emptyMarker) {
                        submitLazy = (Function0) () -> {
                            // The pending invite code has been taken over by the screen.
                            mainActivityInstance.pendingInviteCode.setValue(null);
                            return Unit.INSTANCE;
                        };
                        composer3.updateRememberedValue(submitLazy);
                    }
                    Function0 onSubmit = (Function0) submitLazy;
                    boolean onPaymentChange = composer3.changedInstance(mainActivityInstance);
                    Object changeLazy = composer3.rememberedValue();
                    if (onPaymentChange || changeLazy == emptyMarker) {
                        changeLazy = (Function0) () -> {
                            // The deep-linked episode has been opened.
                            mainActivityInstance.pendingEpisode.setValue(null);
                            return Unit.INSTANCE;
                        };
                        composer3.updateRememberedValue(changeLazy);
                    }
                    Function0 onPaymentStatusChange = (Function0) changeLazy;
                    // Keyed on the app rather than the activity because this callback only touches
                    // the app's update flow, which it reads when clicked, not when remembered.
                    boolean onShareAction = composer3.changedInstance(this.app);
                    Object shareLazy = composer3.rememberedValue();
                    if (onShareAction || shareLazy == emptyMarker) {
                        shareLazy = (Function0) () -> {
                            // Manual update check (profile "Check for updates"), with its toasts.
                            this.app.updates.refresh(true);
                            return Unit.INSTANCE;
                        };
                        composer3.updateRememberedValue(shareLazy);
                    }
                    Function0 onShare = (Function0) shareLazy;
                    Function0 onClearPayPalReturn = (Function0) functionRef1;
                    // Argument order matters: onSubmit clears the invite code and follows it,
                    // onPaymentStatusChange clears the episode and follows billingNode, and
                    // onClearPayPalReturn, which nulls the payment result, comes after it.
                    MainNavigation.INSTANCE.MainScreen(mainActivityInstance, preferences, this.enabled, refreshCount, inviteCode, onSubmit, billingNode, onPaymentStatusChange, onShare, null, paymentSelectionModal, onClearPayPalReturn, composer3, 64, 0);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
