/*
 * Builds the profile screen and its smaller pieces: a header, a card, a coin-balance section, a
 * menu row, a section title, a divider and an icon tile. Each method follows the same pattern. It
 * folds a check of each argument into a flag word, and composer.X decides whether the
 * body runs or a0() is called instead. At the end, when v() returns a scope, the method stores a
 * new object holding the same arguments in that scope's d field. profileScreen gets a
 * SearchViewModel through iw4.e with an ru0 factory over the cache. It reads uiState, starts keyed
 * effects for user data, sign-in and login, and puts the pp3 content inside the rw1.J refresh
 * container. It then adds a logout confirmation dialog and a nickname dialog when their flags are
 * set. Inside every body, each k0() that opens a row, column or box is closed by a later q(true),
 * and each g0 branch key by a q(false).
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRightKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.font.FontWeight;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.Flow;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.draw.ClipKt;
import kotlin.text.StringsKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.material3.Typography;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.lifecycle.LifecycleOwner;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.jvm.functions.Function1;
import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.velsaren.R;

import java.text.Format;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public abstract class ProfileScreenComponents {

    /**
     * Single shared am instance built from se5.e0 of 10, 12 and 1; being static final, every
     * reader sees the same object.
     */
    public static final long[] profileSizes = new long[]{
            TextUnitKt.getSp(10),
            TextUnitKt.getSp(12),
            TextUnitKt.getSp(1)
    };

    /**
     * Takes the cache, the selected flag, chatLambda, seventeen Function0 handlers, loggedIn,
     * eventFlow, the composer it draws UI through, and changed with the caller's
     * flag bits, which are merged into the words built below.
     */
    public static void profileScreen(
            ContentCacheStore cache,
            boolean selected,
            Function2 chatLambda,
            Function0 onSettingsClick,
            Function0 onEditProfileClick,
            Function0 onAuthClick,
            Function0 onBenefitsClick,
            Function0 onCheckInClick,
            Function0 onOrdersClick,
            Function0 onWalletClick,
            Function0 onAboutClick,
            Function0 screen4,
            Function0 screen1,
            Function0 screen5,
            Function0 screen3,
            Function0 screen2,
            Function0 onPrivacyClick,
            Function0 onLoginClick,
            Function0 onLogoutClick,
            boolean loggedIn,
            Flow eventFlow,
            Composer composer,
            int changed
    ) {
        // The constant passed to i0 is fixed for this method and differs from the key each other
        // method uses.
        composer.startRestartGroup(300307561);
        // Changed flags of the first ten parameters
        int dirty = changed
                | (composer.changedInstance(cache) ? 4 : 2)
                | (composer.changed(selected) ? 32 : 16)
                | (composer.changed(chatLambda) ? 256 : 128)
                | (composer.changedInstance(onSettingsClick) ? 2048 : 1024)
                | (composer.changedInstance(onEditProfileClick) ? 16384 : 8192)
                | (composer.changedInstance(onAuthClick) ? 131072 : 65536)
                | (composer.changedInstance(onBenefitsClick) ? 1048576 : 524288)
                | (composer.changedInstance(onCheckInClick) ? 8388608 : 4194304)
                | (composer.changedInstance(onOrdersClick) ? 67108864 : 33554432)
                | (composer.changedInstance(onWalletClick) ? 536870912 : 268435456);
        // Changed flags of the next ten parameters
        int dirty1 = (composer.changedInstance(onAboutClick) ? 4 : 2)
                | (composer.changedInstance(screen4) ? 32 : 16)
                | (composer.changedInstance(screen1) ? 256 : 128)
                | (composer.changedInstance(screen5) ? 2048 : 1024)
                | (composer.changedInstance(screen3) ? 16384 : 8192)
                | (composer.changedInstance(screen2) ? 131072 : 65536)
                | (composer.changedInstance(onPrivacyClick) ? 1048576 : 524288)
                | (composer.changedInstance(onLoginClick) ? 8388608 : 4194304)
                | (composer.changedInstance(onLogoutClick) ? 67108864 : 33554432)
                | (composer.changed(loggedIn) ? 536870912 : 268435456);
        // A third flag word for eventFlow alone, using the lowest group: 4 when its f check is
        // true, else 2.
        int dirty2;
        if (composer.changed(eventFlow)) {
            dirty2 = 4;
        } else {
            dirty2 = 2;
        }
        // The mask 0x12492493 keeps bit 0 plus the lowest bit of every group, and 306783378 is
        // that mask without bit 0. So the test is false only when every group shows its
        // 'unchanged' bit and bit 0 is clear. For example, if only selected's check is true, bit 4
        // stays clear (unless changed sets it), the word differs, and the body runs.
        if (composer.shouldExecute((dirty & 0x12492493) != 306783378 || (dirty1 & 0x12492493) != 306783378 || (dirty2 & 3) != 2, dirty & 1)) {
            // The factory passed to iw4.e below wraps the cache with the tag 5.
            ViewModelProvider.Factory viewModelFactory = ProfileUi.viewModelFactory(cache);
            composer.startReplaceableGroup(1729797275);
            // With no owner from qa2.a, yv0.i gets the message and the method returns at once,
            // before the restart scope below is set.
            ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 0);
            if (owner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }

            CreationExtras extras;
            // Extras come from the owner's c() when it is a vj1; any other owner falls back to
            // cc0.b.
            if (owner instanceof HasDefaultViewModelProviderFactory) {
                extras = ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras();
            } else {
                extras = CreationExtras.Empty.INSTANCE;
            }

            // The view model is looked up by the SearchViewModel class through tw3.a, with no key,
            // so owner, factory and extras decide which instance comes back.
            ViewModel viewModel = new ViewModelProvider(owner.getViewModelStore(), viewModelFactory, extras).get(SearchViewModel.class);
            // Closes the group opened by h0 above.
            composer.endReplaceGroup();
            SearchViewModel profileViewModel = (SearchViewModel) viewModel;
            // All later reads go through uiState.getValue(), so each one sees the current UiState
            // instead of a copy taken here.
            State uiState = SnapshotStateKt.collectAsState(profileViewModel.getState(), null, composer, 0, 1);
            UserProfile profile = ((SearchState) uiState.getValue()).profile;
            // userId stays null while no profile is loaded, and null is then used as a key like
            // any other value.
            Integer userId;
            if (profile != null) {
                userId = profile.id;
            } else {
                userId = null;
            }

            Lifecycle lifecycle = ((LifecycleOwner) composer.consume(LocalLifecycleOwnerKt.getLocalLifecycleOwner())).getLifecycle();
            // userInfoState is rebuilt as SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy()) whenever the f check on userId is true, so a
            // different user id starts from null.
            boolean invalid = composer.changed(userId);
            Object rememberedValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (invalid || rememberedValue == empty) {
                rememberedValue = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(rememberedValue);
            }

            MutableState userInfoState = (MutableState) rememberedValue;
            // counterState is made only once, when S() returns the Composer.Companion.getEmpty() sentinel. Its g() value
            // is the fifth refresh key, and the same object is also handed to e7 and bw2.
            rememberedValue = composer.rememberedValue();
            if (rememberedValue == empty) {
                rememberedValue = SnapshotIntStateKt.mutableIntStateOf(0);
                composer.updateRememberedValue(rememberedValue);
            }

            // The five keys for the ue5.r effect below: lifecycle, loggedIn, userId, the UiState
            // refreshKey and the counter value.
            Object[] refreshKeys = new Object[5];
            refreshKeys[0] = lifecycle;
            MutableIntState counterState = (MutableIntState) rememberedValue;
            refreshKeys[1] = loggedIn;
            refreshKeys[2] = userId;
            refreshKeys[3] = ((SearchState) uiState.getValue()).profile;
            refreshKeys[4] = counterState.getIntValue();
            // 0x70000000 isolates loggedIn's group in bits 28 to 30, which equals 536870912 when
            // that group holds only the 'changed' marker set by the g check above.
            int loggedInFlags = dirty1 & 0x70000000;
            // Non-short-circuit | makes every f and h call run on every pass, whatever the earlier
            // operands give.
            invalid = loggedInFlags == 536870912 | composer.changed(userId) | composer.changed(uiState) | composer.changedInstance(lifecycle) | composer.changed(userInfoState);
            rememberedValue = composer.rememberedValue();
            if (invalid || rememberedValue == empty) {
                // zu0 captures loggedIn, userId, lifecycle, uiState and userInfoState; it is
                // rebuilt whenever any of them is flagged, so the effect always holds current
                // values.
                rememberedValue = ProfileUi.loadCheckIn(loggedIn, userId, lifecycle, userInfoState);
                composer.updateRememberedValue(rememberedValue);
            }

            EffectsKt.LaunchedEffect(refreshKeys, (Function2) rememberedValue, composer, 0);
            // visibleUserState is reset to null when userId is flagged or when selected's group
            // (mask 0x70) equals 32, its 'changed' value.
            boolean userIdChanged = composer.changed(userId);
            int selectedFlags = dirty & 0x70;
            invalid = userIdChanged | selectedFlags == 32;
            rememberedValue = composer.rememberedValue();
            if (invalid || rememberedValue == empty) {
                rememberedValue = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(rememberedValue);
            }

            MutableState visibleUserState = (MutableState) rememberedValue;
            // Keys for the second ue5.r effect; a change in selected restarts it alongside
            // lifecycle, loggedIn and userId.
            Object[] selectionKeys = new Object[]{lifecycle, loggedIn, userId, selected};
            // 0x380 is chatLambda's group; 256 is its 'changed' value, so a new chatLambda also
            // rebuilds sp3.
            invalid = (dirty & 0x380) == 256 | (loggedInFlags == 536870912 | composer.changed(userId) | selectedFlags == 32 | composer.changedInstance(lifecycle) | composer.changed(visibleUserState));
            rememberedValue = composer.rememberedValue();
            if (invalid || rememberedValue == empty) {
                rememberedValue = ProfileUi.loadWhileSelected(loggedIn, userId, selected, lifecycle, chatLambda, visibleUserState);
                composer.updateRememberedValue(rememberedValue);
            }

            EffectsKt.LaunchedEffect(selectionKeys, (Function2) rememberedValue, composer, 0);
            // hostState and refreshState are not cached through S/q0 here; both are passed to the
            // content, and refreshState also goes to the indicator and rw1.J.
            ScrollState hostState = ScrollKt.rememberScrollState(0, composer, 0, 1);
            PullToRefreshState refreshState = PullToRefreshKt.rememberPullToRefreshState(composer, 0);
            // showLogoutDialog starts as false and is created once; it is handed to pp3 and to the
            // three dialog callbacks.
            rememberedValue = composer.rememberedValue();
            if (rememberedValue == empty) {
                rememberedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(rememberedValue);
            }

            MutableState showLogoutDialog = (MutableState) rememberedValue;
            rememberedValue = composer.rememberedValue();
            if (rememberedValue == empty) {
                rememberedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(rememberedValue);
            }

            MutableState toggleState = (MutableState) rememberedValue;
            // systemKindState follows cache.systemKind, with SystemKind.SYSTEM as its starting
            // value.
            State systemKindState = SnapshotStateKt.collectAsState(cache.getThemeMode(), ThemeMode.SYSTEM, null, composer, 48, 2);
            // scope comes from ue5.G once and is kept for all later passes, then passed to pp3.
            rememberedValue = composer.rememberedValue();
            if (rememberedValue == empty) {
                rememberedValue = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                composer.updateRememberedValue(rememberedValue);
            }

            CoroutineScope scope = (CoroutineScope) rememberedValue;
            // signedInState follows cache.signedIn, starting from false; its current value becomes
            // the key of the effect below.
            State signedInState = SnapshotStateKt.collectAsState(cache.isLoggedIn(), Boolean.FALSE, null, composer, 48, 2);
            Boolean signedIn = (Boolean) signedInState.getValue();
            // (dirty & 0xe) == 4 means cache's group holds 'changed'; only when
            // it does not is the h(cache) check run.
            invalid = composer.changed(signedInState) | composer.changedInstance(profileViewModel) | ((dirty & 0xe) == 4 || composer.changedInstance(cache));
            rememberedValue = composer.rememberedValue();
            if (invalid || rememberedValue == empty) {
                // r ties the view model, cache and signedInState together with tag 28; ue5.o is
                // keyed on signedIn, so a switch between signed in and out restarts it.
                rememberedValue = ProfileUi.fillSessionNickname(cache, signedInState);
                composer.updateRememberedValue(rememberedValue);
            }

            EffectsKt.LaunchedEffect(signedIn, (Function2) rememberedValue, composer, 0);
            // The same pattern keyed on loggedIn: dp gets loggedIn and the view model, with tag 5.
            Boolean loggedInKey = loggedIn;
            invalid = loggedInFlags == 536870912 | composer.changedInstance(profileViewModel);
            rememberedValue = composer.rememberedValue();
            if (invalid || rememberedValue == empty) {
                rememberedValue = ProfileUi.reloadOnLogin(profileViewModel);
                composer.updateRememberedValue(rememberedValue);
            }

            EffectsKt.LaunchedEffect(loggedInKey, (Function2) rememberedValue, composer, 0);
            // e7 receives hostState, the view model and counterState. jf5.p gets eventFlow with
            // its flag group through dirty2 & 0xe.
            invalid = composer.changed(hostState) | composer.changedInstance(profileViewModel);
            rememberedValue = composer.rememberedValue();
            if (invalid || rememberedValue == empty) {
                rememberedValue = new DispatchingSuspendLambda(hostState, profileViewModel, counterState, null, 2);
                composer.updateRememberedValue(rememberedValue);
            }

            ProfileUi.CollectEffect(eventFlow, (Function1) rememberedValue, composer, dirty2 & 0xe);
            Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            // The UiState refreshing flag drives the refresh container's indicator state.
            boolean refreshing = ((SearchState) uiState.getValue()).loading;
            invalid = composer.changedInstance(profileViewModel);
            rememberedValue = composer.rememberedValue();
            if (invalid || rememberedValue == empty) {
                // onRefresh is a bw2 over the view model and counterState with tag 11, rebuilt
                // only when the view model check is true.
                rememberedValue = ProfileUi.refresh(profileViewModel, counterState);
                composer.updateRememberedValue(rememberedValue);
            }

            Function0 onRefresh = (Function0) rememberedValue;
            // kn1 reads refreshState and uiState with tag 1, and b9.J wraps it under its own fixed
            // key.
            ComposableLambdaImpl indicator = (ComposableLambdaImpl) ComposableLambdaKt.rememberComposableLambda(-144337918, true, (Function3) (boxScope, c, ch) -> { ProfileUi.RefreshIndicator((BoxScope) boxScope, refreshState, ((SearchState) uiState.getValue()).loading, (Composer) c, 0); return Unit.INSTANCE; }, composer, 0);
            // pp3 takes 27 positional values, many of them of the same Function0 type, so reordering
            // these arguments still compiles while sending clicks to other handlers.
            ProfileScreen content = new ProfileScreen(
                    loggedIn, hostState, systemKindState, toggleState, scope, cache, selected, profileViewModel,
                    onOrdersClick, onEditProfileClick, onSettingsClick, screen4, screen1, screen3, screen5, uiState,
                    visibleUserState, onBenefitsClick, onCheckInClick, userInfoState, screen2, onPrivacyClick,
                    onAuthClick, onLogoutClick, onWalletClick, onAboutClick, showLogoutDialog
            );
            // Lays out the content at fill-max-size inside rw1.J, with refreshing and onRefresh
            // driving pull-to-refresh and indicator drawn on top; 1769856 and 16 are flag words
            // for that call.
            PullToRefreshKt.PullToRefreshBox(refreshing, onRefresh, fillMaxSize, refreshState, null, (Function3) indicator, (Function3) ComposableLambdaKt.rememberComposableLambda(-93652925, true, content, composer, 0), composer, 1769856, 16);
            // Both arms of this if call g0 with distinct keys and close with q(false), so the
            // group structure matches whichever arm runs.
            if ((Boolean) showLogoutDialog.getValue()) {
                composer.startReplaceGroup(57661280);
                String title = StringResources_androidKt.stringResource(R.string.settings_logout_confirm_title, composer, 0);
                String body = StringResources_androidKt.stringResource(R.string.settings_logout_confirm_body, composer, 0);
                String confirmLabel = StringResources_androidKt.stringResource(R.string.common_confirm, composer, 0);
                String cancelLabel = StringResources_androidKt.stringResource(R.string.common_cancel, composer, 0);
                rememberedValue = composer.rememberedValue();
                if (rememberedValue == empty) {
                    // onDismiss is a jh3 over showLogoutDialog with tag 7 and is built once; the
                    // third callback below is the same type with tag 8.
                    rememberedValue = (Function0) () -> { showLogoutDialog.setValue(false); return Unit.INSTANCE; };
                    composer.updateRememberedValue(rememberedValue);
                }

                Function0 onDismiss = (Function0) rememberedValue;
                // 0x1c00000 isolates onLoginClick's group in bits 22 to 24, and 8388608 is its
                // 'changed' value, so only a new onLoginClick rebuilds the confirm callback.
                boolean confirmChanged = (dirty1 & 0x1c00000) == 8388608;
                rememberedValue = composer.rememberedValue();
                if (confirmChanged || rememberedValue == empty) {
                    rememberedValue = (Function0) () -> { showLogoutDialog.setValue(false); onLoginClick.invoke(); return Unit.INSTANCE; };
                    composer.updateRememberedValue(rememberedValue);
                }

                Function0 onConfirm = (Function0) rememberedValue;
                rememberedValue = composer.rememberedValue();
                if (rememberedValue == empty) {
                    rememberedValue = (Function0) () -> { showLogoutDialog.setValue(false); return Unit.INSTANCE; };
                    composer.updateRememberedValue(rememberedValue);
                }

                // The logout dialog receives the four strings resolved above: title, body, confirm
                // label and cancel label. onConfirm and the tag-8 jh3 are its two action
                // callbacks.
                ProfileUi.ConfirmDialog(onDismiss, title, body, confirmLabel, cancelLabel, onConfirm, (Function0) rememberedValue, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(58214041);
                composer.endReplaceGroup();
            }

            // The nickname dialog is shown while the UiState nicknameDialogVisible flag is true;
            // the else arm only keeps the group structure in step.
            if (((SearchState) uiState.getValue()).nicknameDialogVisible) {
                composer.startReplaceGroup(58254868);
                UserProfile currentProfile = ((SearchState) uiState.getValue()).profile;
                String nickname;
                if (currentProfile != null) {
                    nickname = currentProfile.nickname;
                } else {
                    nickname = null;
                }

                // A null nickname, from either a missing profile or a missing field, becomes the
                // empty string before it reaches ad5.l.
                if (nickname == null) {
                    nickname = "";
                }

                boolean saving = ((SearchState) uiState.getValue()).nicknameSaving;
                String error = ((SearchState) uiState.getValue()).nicknameError;
                boolean viewModelChanged = composer.changedInstance(profileViewModel);
                rememberedValue = composer.rememberedValue();
                if (viewModelChanged || rememberedValue == empty) {
                    // rp3 binds the view model's hideNicknameDialog() by name and descriptor; q
                    // below binds saveNickname(String) the same way. Both are rebuilt when the
                    // view model check is true.
                    rememberedValue = (Function0) () -> { profileViewModel.hideNicknameDialog(); return Unit.INSTANCE; };
                    composer.updateRememberedValue(rememberedValue);
                }

                Function0 onHide = (Function0) rememberedValue;
                viewModelChanged = composer.changedInstance(profileViewModel);
                rememberedValue = composer.rememberedValue();
                if (viewModelChanged || rememberedValue == empty) {
                    rememberedValue = new ScreenCallback(1, profileViewModel, SearchViewModel.class, "saveNickname", "saveNickname(Ljava/lang/String;)V", 0, 14);
                    composer.updateRememberedValue(rememberedValue);
                }

                // ad5.l gets the start text, the saving flag, the error message (which may be
                // null), and the hide and save callbacks.
                ProfileUi.NicknameDialog(nickname, saving, error, onHide, (Function1) rememberedValue, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(58536441);
                composer.endReplaceGroup();
            }
        } else {
            // The skip path: no UI is rebuilt on this pass.
            composer.skipToGroupEnd();
        }

        // qp3 keeps every argument and the original changed, not the merged flag words, so a
        // repeated call starts from the same inputs.
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope((c, ch) -> { profileScreen(cache, selected, chatLambda, onSettingsClick, onEditProfileClick, onAuthClick, onBenefitsClick, onCheckInClick, onOrdersClick, onWalletClick, onAboutClick, screen4, screen1,
                    screen5, screen3, screen2, onPrivacyClick, onLoginClick, onLogoutClick, loggedIn, eventFlow, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1)); return Unit.INSTANCE; });
        }

    }

    /**
     * Draws a row with a 52-unit avatar, a name column and an optional check-in area, all drawn
     * through composer; changed carries the caller's flag bits.
     */
    public static void profileHeader(
            UserProfile profile,
            boolean loggedIn,
            boolean showCheckIn,
            RewardsStatus rewardsStatus,
            Function0 onSettingsClick,
            Function0 onLoginClick,
            Composer composer,
            int changed
    ) {
        composer.startRestartGroup(-24484328);
        // Six three-bit groups, from profile in bits 1 to 3 up to onLoginClick in bits 16 to 18.
        int dirty = changed
                | (composer.changed(profile) ? 0x00000004 : 0x00000002) |
                        (composer.changed(loggedIn) ? 0x00000020 : 0x00000010) |
                        (composer.changed(showCheckIn) ? 0x00000100 : 0x00000080) |
                        (composer.changedInstance(rewardsStatus) ? 0x00000800 : 0x00000400) |
                        (composer.changedInstance(onSettingsClick) ? 0x00004000 : 0x00002000) |
                        (composer.changedInstance(onLoginClick) ? 0x00020000 : 0x00010000);
        // Mask 0x12493 keeps bit 0 and the low bit of each of the six groups; 74898 is that mask
        // without bit 0, meaning all six are unchanged.
        if (composer.shouldExecute((dirty & 0x12493) != 74898, dirty & 1)) {
            Modifier base = Modifier.Companion;
            // Full-width row, padded by ue5.U with 4 on one axis.
            Modifier rowModifier = ComposeBridge.padding(SizeKt.fillMaxWidth(base, 1.0F), 0.0f, 4.0F);
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            // Items in the row are spaced 12 apart and aligned with Alignment.Companion.getCenterVertically().
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(ComposeBridge.spacedBy(12.0F), verticalAlignment, composer, 54);
            // Opening a node always runs the same steps. First the hash, locals and materialized
            // modifier are read. Then k0() is called, followed by k(nodeFactory) when S is true
            // and t0() otherwise. Finally p15 applies the policy, locals, hash, block and modifier
            // in that order. Every row, column and box below repeats this sequence.
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedRow = ComposedModifierKt.materializeModifier(composer, rowModifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, rowPolicy);
            ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(hashCode));
            Function1 block = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
            ComposeBridge.reconcile(composer, block);
            ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, materializedRow);
            Integer reward = null;
            // The avatar shows avatarUrl and username, or nulls when profile is null, at size 52.
            ProfileUi.Avatar(profile != null ? profile.avatarUrl : null, profile != null ? profile.username : null, 52.0F, composer, 384);
            // The weight is always 1.0 here, so neither guard below changes it; LayoutWeightElement(1.0, true)
            // makes the column take the remaining width.
            float fraction = 1.0F;
            if (!(fraction > 0.0F)) {
                throw new IllegalArgumentException("invalid weight; must be greater than zero");
            }

            if (fraction > Float.MAX_VALUE) {
                fraction = Float.MAX_VALUE;
            }

            LayoutWeightElement weight = new LayoutWeightElement(fraction, true);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int hashCode1 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap1 = composer.getCurrentCompositionLocalMap();
            Modifier materializedColumn = ComposedModifierKt.materializeModifier(composer, weight);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, columnPolicy);
            ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap1);
            ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, hashCode1);
            ComposeBridge.reconcile(composer, block);
            ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, materializedColumn);
            // The title defaults to a dash, which stays on screen when profile is null and the user is
            // logged in.
            String title = "\u2014";
            Typography typography;
            if (profile != null) {
                composer.startReplaceGroup(1847526821);
                // Nickname, else user name, else a dash
                String name = profile.nickname;
                // Each candidate is skipped when it is null or when hj4.y0 returns true for it.
                if (name == null || StringsKt.isBlank(name)) {
                    name = profile.username;
                    if (name == null || StringsKt.isBlank(name)) {
                        name = "\u2014";
                    }
                }

                // The name row is at least 48 high and clickable. Its label is
                // settings_edit_nickname_title, and a tap calls onSettingsClick.
                Modifier nicknameModifier = ComposeBridge.clickable(ComposeBridge.heightIn(base, 48.0F, Float.NaN), true, StringResources_androidKt.stringResource(R.string.settings_edit_nickname_title, composer, 0), ComposeBridge.role(0), null, onSettingsClick);
                MeasurePolicy nicknameRowPolicy = RowKt.rowMeasurePolicy(ComposeBridge.spacedBy(6.0F), verticalAlignment, composer, 54);
                int hashCode2 = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
                Modifier materializedNickname = ComposedModifierKt.materializeModifier(composer, nicknameModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }

                ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, nicknameRowPolicy);
                ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap2);
                ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, hashCode2);
                ComposeBridge.reconcile(composer, block);
                ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, materializedNickname);
                // Unlike the column above, the name weight is built with false as the second LayoutWeightElement
                // argument.
                float nameFraction = 1.0F;
                if (!(nameFraction > 0.0F)) {
                    throw new IllegalArgumentException("invalid weight; must be greater than zero");
                }

                LayoutWeightElement nameWeight;
                if (nameFraction > Float.MAX_VALUE) {
                    nameWeight = new LayoutWeightElement(Float.MAX_VALUE, false);
                } else {
                    nameWeight = new LayoutWeightElement(nameFraction, false);
                }

                typography = AppThemeKt.APP_TYPOGRAPHY;
                TextStyle style = (TextStyle) typography.getTitleMedium();
                TextDialogKt.text(name, nameWeight, ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).onBackground, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, style, composer, 0, 24960, 110584);
                // The edit icon is built once from path data on a 24 by 24 viewport and kept in
                // the static td5.r. Later calls reuse it instead of building it again.
                ImageVector editIcon = ProfileScreenComponents.editIcon;
                if (editIcon == null) {
                    ImageVector.Builder builder = ComposeBridge.imageVectorBuilder("Filled.Edit", 24.0F, 24.0F, 24.0F, 24.0F);
                    SolidColor fill = ComposeBridge.solidColor(0xFF00000000000000L);
                    PathBuilder path = new PathBuilder();
                    path.moveTo(3.0F, 17.25F);
                    path.verticalLineTo(21.0F);
                    path.horizontalLineToRelative(3.75F);
                    path.lineTo(17.81F, 9.94F);
                    path.lineToRelative(-3.75F, -3.75F);
                    path.lineTo(3.0F, 17.25F);
                    path.close();
                    path.moveTo(20.71F, 7.04F);
                    path.curveToRelative(0.39F, -0.39F, 0.39F, -1.02F, 0.0F, -1.41F);
                    path.lineToRelative(-2.34F, -2.34F);
                    path.curveToRelative(-0.39F, -0.39F, -1.02F, -0.39F, -1.41F, 0.0F);
                    path.lineToRelative(-1.83F, 1.83F);
                    path.lineToRelative(3.75F, 3.75F);
                    path.lineToRelative(1.83F, -1.83F);
                    path.close();
                    ComposeBridge.addPath(builder, path.getNodes(), fill);
                    editIcon = builder.build();
                    ProfileScreenComponents.editIcon = editIcon;
                }

                // The edit icon is drawn at 16 with colour j from kk.z, after the name.
                ComposeBridge.icon(editIcon, null, ComposeBridge.size(base, 16.0F), ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).textSecondary, 0, composer, 432);
                // Closes the name row opened above.
                composer.endNode();
                // profile is non-null in this branch, so profile.id is always available for the profile_id
                // text.
                String idText = StringResources_androidKt.stringResource(R.string.profile_id, new Object[]{String.valueOf(profile.id)}, composer, 0);
                // typography was set a few lines above, so both text styles come from the same
                // AppThemeKt.APP_TYPOGRAPHY table.
                TextStyle idStyle = (TextStyle) typography.getBodySmall();
                TextDialogKt.text(idText, null, ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, idStyle, composer, 0, 0, 131066);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1848680517);
                // With no profile but loggedIn true, the dash title stays; guests instead get
                // profile_guest_title through qd2.o.
                if (loggedIn) {
                    composer.startReplaceGroup(1848714643);
                    composer.endReplaceGroup();
                } else {
                    title = groupString(composer, 1860751338, R.string.profile_guest_title);
                }

                typography = AppThemeKt.APP_TYPOGRAPHY;
                TextStyle style = (TextStyle) typography.getTitleMedium();
                TextDialogKt.text(title, null, ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).onBackground, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131066);
                // The guest subtitle appears only when not logged in; the logged-in arm just opens
                // an empty group.
                if (!loggedIn) {
                    composer.startReplaceGroup(1848874205);
                    String subtitle = StringResources_androidKt.stringResource(R.string.profile_guest_subtitle, composer, 0);
                    TextStyle subtitleStyle = (TextStyle) typography.getBodySmall();
                    TextDialogKt.text(subtitle, null, ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 0, 0, 131066);
                } else {
                    composer.startReplaceGroup(1849003940);
                }

                // The first q(false) closes the inner group opened at 469 or 474, and the second
                // closes the group opened at 457.
                composer.endReplaceGroup();
                composer.endReplaceGroup();
            }

            // typography is assigned in both branches above, so it is always set before this read.
            TextStyle style = (TextStyle) typography.getBodySmall();
            // Closes the name column; the check-in area below sits in the outer row.
            composer.endNode();
            if (showCheckIn) {
                composer.startReplaceGroup(724488296);
                // When already checked in, only a text label is shown, padded by 14 and set at
                // size 12.
                if (ProfileFormat.checkedInToday(rewardsStatus)) {
                    composer.startReplaceGroup(724519296);
                    String checkedInText = StringResources_androidKt.stringResource(R.string.profile_checked_in, composer, 0);
                    Modifier checkedInModifier = ComposeBridge.padding(base, 14.0F, 0.0f);
                    TextStyle checkedInStyle = ProfileFormat.textStyle(style, 12.0F, null);
                    TextDialogKt.text(checkedInText, checkedInModifier, ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, checkedInStyle, composer, 48, 0, 131064);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(724864698);
                    // reward stays null when rewardsStatus is null; otherwise it is the entry i20.R0
                    // returns for index currentDay - 1, so day 1 reads the first reward.
                    if (rewardsStatus != null) {
                        reward = ProfileFormat.todayReward(rewardsStatus);
                    }

                    // One accent colour is used three times: at 0.1 alpha for the fill, at 0.55
                    // for the outline and at full strength for the text.
                    long accent = ColorKt.Color(4294954874L);
                    RoundedCornerShape pill = ComposeBridge.roundedCornerShape(999.0F);
                    // The chip is at least 40 high, clipped to the pill shape with the 999 corner
                    // value, filled and outlined in the accent, and padded by 14 and 4. A tap
                    // calls onLoginClick.
                    Modifier chipModifier = ComposeBridge.padding(ComposeBridge.clickable(ComposeBridge.border(ComposeBridge.background(ClipKt.clip(ComposeBridge.heightIn(base, 40.0F, Float.NaN),
                            pill), ComposeBridge.copy(accent, 0.1F), RectangleShapeKt.getRectangleShape()), 1.0F, ComposeBridge.copy(accent, 0.55F), pill), true, null, ComposeBridge.role(0), null, onLoginClick), 14.0F,
                            4.0F);
                    MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                    int hashCode3 = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap3 = composer.getCurrentCompositionLocalMap();
                    Modifier materializedChip = ComposedModifierKt.materializeModifier(composer, chipModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }

                    ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, boxPolicy);
                    ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap3);
                    ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, hashCode3);
                    ComposeBridge.reconcile(composer, block);
                    ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, materializedChip);
                    String checkInLabel;
                    // Without a reward amount, the plain profile_check_in label is shown; with
                    // one, the amount fills profile_check_in_reward.
                    if (reward == null) {
                        checkInLabel = groupString(composer, 1345959224, R.string.profile_check_in);
                    } else {
                        composer.startReplaceGroup(1345960743);
                        checkInLabel = StringResources_androidKt.stringResource(R.string.profile_check_in_reward, new Object[]{reward}, composer, 0);
                        composer.endReplaceGroup();
                    }

                    TextDialogKt.text(checkInLabel, null, accent, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ProfileFormat.textStyle(style, 12.0F, FontWeight.Companion.getSemiBold()), composer, 384, 0, 131066);
                    // q(true) closes the chip box, and q(false) closes the group opened at 493.
                    composer.endNode();
                    composer.endReplaceGroup();
                }

                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(725970158);
                composer.endReplaceGroup();
            }

            // Closes the outer row.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // mp3 stores the arguments and the original changed, with the tag 0.
            restartScope.updateScope((c, ch) -> { profileHeader(profile, loggedIn, showCheckIn, rewardsStatus, onSettingsClick, onLoginClick, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1)); return Unit.INSTANCE; });
        }
    }

    /**
     * Hands profile, loggedIn and the four handlers to a vo3 built under a fixed b9.J key. td5.c draws
     * that vo3 at full width.
     */
    public static void profileCard(
            UserProfile profile,
            boolean loggedIn,
            Function0 onSettingsClick,
            Function0 onEditClick,
            Function0 onLoginClick,
            Function0 onLogoutClick,
            Composer composer,
            int changed
    ) {
        composer.startRestartGroup(624830844);
        int dirty = (composer.changed(profile) ? 0x00000004 : 0x00000002)
                | changed
                | (composer.changed(loggedIn) ? 0x00000020 : 0x00000010) |
                (composer.changedInstance(onSettingsClick) ? 0x00000100 : 0x00000080) |
                (composer.changedInstance(onEditClick) ? 0x00000800 : 0x00000400) |
                (composer.changedInstance(onLoginClick) ? 0x00004000 : 0x00002000) |
                (composer.changedInstance(onLogoutClick) ? 0x00020000 : 0x00010000);
        // Same six-group test as profileHeader: mask 0x12493 against 74898.
        if (composer.shouldExecute((dirty & 0x12493) != 74898, dirty & 1)) {
            // 3078 and 6 are the flag words for td5.c.
            ProfileUi.Card(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), null,
                    (ComposableLambdaImpl) ProfileUi.accountLinks(profile, loggedIn, onSettingsClick, onEditClick, onLoginClick, onLogoutClick), composer, 6);
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // t31 keeps the original changed, not the merged word.
            restartScope.updateScope((c, ch) -> { profileCard(profile, loggedIn, onSettingsClick, onEditClick, onLoginClick, onLogoutClick, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1)); return Unit.INSTANCE; });
        }

    }

    /**
     * Shows a card with the coin balance and one button. Guests see a login button that calls
     * onLoginClick; logged-in users see a recharge button that calls onRechargeClick.
     */
    public static void balanceSection(
            UserProfile profile,
            boolean loggedIn,
            Function0 onLoginClick,
            Function0 onRechargeClick,
            Composer composer,
            int changed
    ) {
        composer.startRestartGroup(1413944106);
        int dirty = changed
                | (composer.changed(profile) ? 0x00000004 : 0x00000002) |
                (composer.changed(loggedIn) ? 0x00000020 : 0x00000010) |
                (composer.changedInstance(onLoginClick) ? 0x00000100 : 0x00000080) |
                (composer.changedInstance(onRechargeClick) ? 0x00000800 : 0x00000400);
        // Four groups here: mask 0x493 keeps bit 0 and bits 1, 4, 7 and 10, and 1170 means all
        // four are unchanged.
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            String balanceText;
            if (loggedIn) {
                composer.startReplaceGroup(2064774178);
                // Takes the first locale of the current Configuration, so the number is grouped
                // for the user's leading language.
                Locale locale = ((Configuration) composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).getLocales().get(0);
                boolean localeChanged = composer.changed(locale);
                // The NumberFormat is cached and rebuilt only when the locale check is true. For
                // example, an integer instance for Locale.US formats 12345 coins as 12,345.
                Object numberFormat = composer.rememberedValue();
                if (localeChanged || numberFormat == Composer.Companion.getEmpty()) {
                    numberFormat = NumberFormat.getIntegerInstance(locale);
                    composer.updateRememberedValue(numberFormat);
                }

                Format formatter = (NumberFormat) numberFormat;
                // With no profile, the balance falls back to a dash.
                if (profile == null || (balanceText = formatter.format(Integer.valueOf(profile.coinBalance))) == null) {
                    balanceText = "\u2014";
                }

                composer.endReplaceGroup();
            } else {
                // Guests see the profile_guest_balance text instead of a number.
                balanceText = groupString(composer, 2065049458, R.string.profile_guest_balance);
            }

            Modifier base = Modifier.Companion;
            Modifier fullWidth = SizeKt.fillMaxWidth(base, 1.0F);
            Modifier minHeight = ComposeBridge.heightIn(fullWidth, 88.0F, Float.NaN);
            // The card is full width, at least 88 high, clipped to a shape with corner 24, filled
            // through hd5.u with ug1.b, and padded by 16 and 8.
            Modifier cardModifier = ComposeBridge.padding(BackgroundKt.background(ClipKt.clip(minHeight, ComposeBridge.roundedCornerShape(24.0F)), ProfileUi.balanceBrush, RectangleShapeKt.getRectangleShape(), 1.0F), 16.0F, 8.0F);
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(ComposeBridge.spacedBy(12.0F), verticalAlignment, composer, 54);
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedRow = ComposedModifierKt.materializeModifier(composer, cardModifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, rowPolicy);
            ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(hashCode));
            Function1 block = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
            ComposeBridge.reconcile(composer, block);
            ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, materializedRow);
            // The weighted column fills the space left beside the button, with its label and value
            // spaced 4 apart.
            LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ComposeBridge.spacedBy(4.0F), Alignment.Companion.getStart(), composer, 6);
            int hashCode1 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap1 = composer.getCurrentCompositionLocalMap();
            Modifier materializedColumn = ComposedModifierKt.materializeModifier(composer, weight);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, columnPolicy);
            ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap1);
            ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, hashCode1);
            ComposeBridge.reconcile(composer, block);
            ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, materializedColumn);
            String label = StringResources_androidKt.stringResource(R.string.profile_coin_balance, composer, 0);
            long contentColor = 0xFFFFFFFF00000000L;
            // The label uses the content colour at 0.8 alpha, so it reads softer than the value
            // below.
            long labelColor = ComposeBridge.copy(contentColor, 0.8F);
            Typography typography = AppThemeKt.APP_TYPOGRAPHY;
            TextStyle style = (TextStyle) typography.getBodySmall();
            TextDialogKt.text(label, null, labelColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 384, 0, 131066);
            // A number uses typography.b and the guest text uses typography.c; both arms close
            // with the one q(false) below.
            if (loggedIn) {
                composer.startReplaceGroup(1785130872);
                style = (TextStyle) typography.getHeadlineSmall();
            } else {
                composer.startReplaceGroup(1785132054);
                style = (TextStyle) typography.getTitleMedium();
            }
            composer.endReplaceGroup();

            TextDialogKt.text(balanceText, null, contentColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 384, 0, 131066);

            // Closes the column before the button is added to the row.
            composer.endNode();
            if (loggedIn) {
                composer.startReplaceGroup(-1768399317);
                // The recharge button calls onRechargeClick. Shifting left by 9 moves that
                // argument's group from bits 10 to 12 into bits 19 to 21, and 3670016 masks
                // exactly those bits.
                ProfileUi.PrimaryButton(
                        StringResources_androidKt.stringResource(R.string.profile_recharge, composer, 0),
                        null,
                        onRechargeClick,
                        composer,
                        0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1768279254);
                // The login button, tagged e2e_profile_login through jq3.W, calls onLoginClick. The
                // shift moves onLoginClick's group from bits 7 to 9 into bits 16 to 18 (mask
                // 458752), and 48 is then added.
                ProfileUi.PrimaryButton(
                        StringResources_androidKt.stringResource(R.string.login_button, composer, 0),
                        TestTagKt.testTag(
                                ComposeBridge.widthIn(base, Float.NaN, 144.0F),
                                "e2e_profile_login"),
                        onLoginClick,
                        composer,
                        0);
                composer.endReplaceGroup();
            }

            // Closes the card row.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // yr0 keeps the original changed, with the tag 4.
            restartScope.updateScope((c, ch) -> { balanceSection(profile, loggedIn, onLoginClick, onRechargeClick, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1)); return Unit.INSTANCE; });
        }

    }

    /**
     * Draws one menu row: an icon, a label, an optional badge and a chevron. defaults marks
     * omitted trailing arguments, with bit 8 for specialBadgeText and bit 0x10 for vip.
     */
    public static void menuItem(
            String label,
            ImageVector icon,
            Function0 onClick,
            String specialBadgeText,
            boolean vip,
            Composer composer,
            int changed,
            int defaults
    ) {
        composer.startRestartGroup(1071768590);
        int dirty = changed |
                (composer.changed(label) ? 0x00000004 : 0x00000002) | (composer.changed(icon) ? 0x00000020 : 0x00000010) | (composer.changedInstance(onClick) ? 0x00000100 : 0x00000080);
        // For an omitted argument the group is filled with both bits (0xc00 or 0x6000), which
        // includes the 'unchanged' bit, so an omitted argument never counts as changed.
        if ((defaults & 8) != 0) {
            dirty |= 0x00000c00;
        } else {
            dirty |= (composer.changed(specialBadgeText) ? 0x00000800 : 0x00000400);
        }

        if ((defaults & 0x10) != 0) {
            dirty |= 0x00006000;
        } else {
            dirty |= (composer.changed(vip) ? 0x00004000 : 0x00002000);
        }

        // Mask 0x2493 keeps bit 0 and the low bits of five groups; 9362 means all five are
        // unchanged.
        if (composer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            // Defaults for omitted badge arguments
            if ((defaults & 8) != 0) {
                specialBadgeText = null;
            }

            if ((defaults & 0x10) != 0) {
                vip = false;
            }

            Modifier base = Modifier.Companion;
            Modifier fullWidth = SizeKt.fillMaxWidth(base, 1.0F);
            // Full-width clickable row, at least 52 high, padded by 16 and 12, calling onClick on
            // tap.
            Modifier rowModifier = ComposeBridge.padding(ComposeBridge.clickable(ComposeBridge.heightIn(fullWidth, 52.0F, Float.NaN), true, null, ComposeBridge.role(0), null, onClick), 16.0F, 12.0F);
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(ComposeBridge.spacedBy(12.0F), verticalAlignment, composer, 54);
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedRow = ComposedModifierKt.materializeModifier(composer, rowModifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, rowPolicy);
            ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(hashCode));
            ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, materializedRow);
            ProvidableCompositionLocal colors = AppThemeKt.LOCAL_COLORS;
            long iconTint = ((ColorPalette) composer.consume(colors)).textSecondary;
            // The icon is drawn at 20. Shifting right by 3 and masking with 0xe moves icon's group
            // from bits 4 to 6 down to bits 1 to 3, and 0x1b0 is then added.
            ComposeBridge.icon(icon, null, ComposeBridge.size(base, 20.0F), iconTint, 0, composer, dirty >> 3 & 0xe | 0x1b0);
            LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
            Typography typography = AppThemeKt.APP_TYPOGRAPHY;
            TextStyle labelStyle = (TextStyle) typography.getBodyLarge();
            // The label takes the remaining width, so the badge and chevron keep their size; & 0xe
            // passes label's own group.
            TextDialogKt.text(label, weight, ((ColorPalette) composer.consume(colors)).onBackground, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, labelStyle, composer, dirty & 0xe, 24960, 110584);
            // The badge is drawn only for non-null text. With vip it uses colour e on a pill
            // filled with e at 0.15 alpha; otherwise it uses colour j with no background.
            if (specialBadgeText != null) {
                composer.startReplaceGroup(-1706951584);
                TextStyle style = (TextStyle) typography.getBodySmall();
                long badgeColor;
                if (vip) {
                    composer.startReplaceGroup(360583356);
                    badgeColor = ((ColorPalette) composer.consume(colors)).accent;
                } else {
                    composer.startReplaceGroup(360584479);
                    badgeColor = ((ColorPalette) composer.consume(colors)).textSecondary;
                }

                composer.endReplaceGroup();
                Modifier badgeModifier;
                if (vip) {
                    composer.startReplaceGroup(360589597);
                    long badgeBackground = ComposeBridge.copy(((ColorPalette) composer.consume(colors)).accent, 0.15F);
                    badgeModifier = ComposeBridge.padding(ComposeBridge.background(base, badgeBackground, ComposeBridge.roundedCornerShape(999.0F)), 8.0F, 4.0F);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(360591130);
                    composer.endReplaceGroup();
                    badgeModifier = base;
                }

                // Shifting right by 9 and masking with 0xe moves specialBadgeText's group from
                // bits 10 to 12 down to bits 1 to 3.
                TextDialogKt.text(specialBadgeText, badgeModifier, badgeColor, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, style, composer, (dirty >> 9) & 0xe, 24960, 110584);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1706465008);
                composer.endReplaceGroup();
            }

            // The trailing chevron comes from ot.x(), is sized 20 and uses the same j colour as
            // the icon.
            ImageVector chevron = KeyboardArrowRightKt.getKeyboardArrowRight(Icons.AutoMirrored.Filled.INSTANCE);
            long chevronTint = ((ColorPalette) composer.consume(colors)).textSecondary;
            ComposeBridge.icon(chevron, null, ComposeBridge.size(base, 20.0F), chevronTint, 0, composer, 432);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // uu0 stores defaults too, so a repeated call applies the same defaults.
            String badge = specialBadgeText;
            boolean vipBadge = vip;
            restartScope.updateScope((c, ch) -> { menuItem(label, icon, onClick, badge, vipBadge, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults); return Unit.INSTANCE; });
        }

    }

    /**
     * title is a string resource id resolved with wc5.I; content is drawn below the title
     * inside a full-width card with corner 16.
     */
    public static void sectionTitle(
            int title,
            ComposableLambdaImpl content,
            Composer composer,
            int changed
    ) {
        composer.startRestartGroup(1652528351);
        // Only title gets a check, so bit 4 in the test below comes only from changed.
        int dirty = changed
                | (composer.changed(title) ? 0x00000004 : 0x00000002);
        // Mask 0x13 keeps bits 0, 1 and 4; 18 means neither bit 0 nor title's 'changed' bit is
        // set.
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ComposeBridge.spacedBy(8.0F), Alignment.Companion.getStart(), composer, 6);
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier base = Modifier.Companion;
            Modifier materializedColumn = ComposedModifierKt.materializeModifier(composer, base);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, columnPolicy);
            ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(hashCode));
            ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, materializedColumn);
            String titleText = StringResources_androidKt.stringResource(title, composer, 0);
            TextStyle titleStyle = (TextStyle) AppThemeKt.APP_TYPOGRAPHY.getTitleSmall();
            long titleColor = ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).textSecondary;
            Modifier modifier = ComposeBridge.padding(base, 4.0F, 0.0f, 0.0f, 0.0f);
            // The id3(9) object is created once and applied through k74.b with false, on a title
            // padded by 4 on one side.
            Object semantics = composer.rememberedValue();
            if (semantics == Composer.Companion.getEmpty()) {
                semantics = (Function1) receiver -> { SemanticsPropertiesKt.heading((SemanticsPropertyReceiver) receiver); return Unit.INSTANCE; };
                composer.updateRememberedValue(semantics);
            }

            Modifier titleModifier = SemanticsModifierKt.semantics(modifier, false, (Function1) semantics);
            TextDialogKt.text(titleText, titleModifier, titleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 131064);
            Modifier fullWidth = SizeKt.fillMaxWidth(base, 1.0F);
            // 390 is the flag word for wc5.b.
            ProfileUi.Card(fullWidth, ComposeBridge.roundedCornerShape(16.0F), content, composer, 0);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope((c, ch) -> { sectionTitle(title, content, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1)); return Unit.INSTANCE; });
        }

    }

    /**
     * Draws a line padded 16 on each side, using colour j at 0.16 alpha. The single int is both
     * the flag word and the restart argument.
     */
    public static void divider(
            int changed,
            Composer composer
    ) {
        composer.startRestartGroup(-1514766937);
        // The body runs unless X decides to skip; its second argument is true whenever any bit of
        // changed is set.
        if (composer.shouldExecute(changed != 0, changed & 1)) {
            Modifier padding = ComposeBridge.padding(Modifier.Companion, 16.0F, 0.0f);
            ProfileUi.Divider(padding, ComposeBridge.copy(((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).textSecondary, 0.16F), composer, 6);
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // cw2 keeps the flag word, with tag 6.
            restartScope.updateScope((c, ch) -> { divider(RecomposeScopeImplKt.updateChangedFlags(changed | 1), c); return Unit.INSTANCE; });
        }

    }

    /**
     * Draws a card with corner 16 using the given modifier. Its content is an op3 holding privacy,
     * the icon, both int values, selected and refreshButtons.
     */
    public static void iconLabel(
            int dataflowHandleCodeWon,
            ImageVector icon,
            Integer refreshButtons,
            Function0 privacy,
            Modifier modifier,
            int text,
            boolean selected,
            Composer composer,
            int changed
    ) {
        composer.startRestartGroup(-327976873);
        // Seven groups, in order from dataflowHandleCodeWon in bits 1 to 3 to selected in bits 19
        // to 21.
        int dirty = changed |
                (composer.changed(dataflowHandleCodeWon) ? 4 : 2) |
                (composer.changed(icon) ? 32 : 16) |
                (composer.changed(refreshButtons) ? 256 : 128) |
                (composer.changedInstance(privacy) ? 2048 : 1024) |
                (composer.changed(modifier) ? 16384 : 8192) |
                (composer.changed(text) ? 131072 : 65536) |
                (composer.changed(selected) ? 1048576 : 524288);
        // Mask 0x92493 keeps bit 0 and the low bit of all seven groups; 599186 means none changed.
        if (composer.shouldExecute((dirty & 0x92493) != 599186, dirty & 1)) {
            RoundedCornerShape cardShape = ComposeBridge.roundedCornerShape(16.0F);
            ComposableLambdaImpl content = (ComposableLambdaImpl) ProfileUi.tileContent(privacy, icon, dataflowHandleCodeWon, text, selected, refreshButtons);
            // Shifting right by 12 and masking with 0xe moves the modifier's group from bits 13 to
            // 15 down to bits 1 to 3, and 0x180 is then added.
            ProfileUi.Card(modifier, cardShape, content, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // n93 keeps all seven arguments and the original changed.
            restartScope.updateScope((c, ch) -> { iconLabel(dataflowHandleCodeWon, icon, refreshButtons, privacy, modifier, text, selected, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1)); return Unit.INSTANCE; });
        }

    }

    public static ImageVector editIcon;

    private static String groupString(Composer composer, int key, int id) {
        composer.startReplaceGroup(key);
        String text = StringResources_androidKt.stringResource(id, composer, 0);
        composer.endReplaceGroup();
        return text;
    }
}
