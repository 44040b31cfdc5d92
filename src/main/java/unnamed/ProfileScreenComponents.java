/*
 * Builds the profile screen and its smaller pieces: a header, a card, a coin-balance section, a
 * menu row, a section title, a divider and an icon tile. Each method follows the same pattern. It
 * folds a check of each argument into a flag word, and dataflowCheckSink.X decides whether the
 * body runs or a0() is called instead. At the end, when v() returns a scope, the method stores a
 * new object holding the same arguments in that scope's d field. profileScreen gets a
 * SearchViewModel through iw4.e with an ru0 factory over the cache. It reads uiState, starts keyed
 * effects for user data, sign-in and login, and puts the pp3 content inside the rw1.J refresh
 * container. It then adds a logout confirmation dialog and a nickname dialog when their flags are
 * set. Inside every body, each k0() that opens a row, column or box is closed by a later q(true),
 * and each g0 branch key by a q(false).
 */
package unnamed;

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

import androidx.compose.foundation.layout.FillElement;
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
    public static final am profileSizes = new am(
            se5.e0(10),
            se5.e0(12),
            se5.e0(1)
    );

    /**
     * Takes the cache, the selected flag, chatLambda, seventeen Function0 handlers, loggedIn,
     * outcomeSink, the dataflowCheckSink it draws UI through, and valuesSink with the caller's
     * flag bits, which are merged into the words built below.
     */
    public static void profileScreen(
            BnCache cache,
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
            m91 outcomeSink,
            Composer dataflowCheckSink,
            int valuesSink
    ) {
        // The constant passed to i0 is fixed for this method and differs from the key each other
        // method uses.
        dataflowCheckSink.i0(300307561);
        // Changed flags of the first ten parameters
        int valuesSinkImplicitThis = valuesSink
                | (dataflowCheckSink.h(cache) ? 4 : 2)
                | (dataflowCheckSink.g(selected) ? 32 : 16)
                | (dataflowCheckSink.f(chatLambda) ? 256 : 128)
                | (dataflowCheckSink.h(onSettingsClick) ? 2048 : 1024)
                | (dataflowCheckSink.h(onEditProfileClick) ? 16384 : 8192)
                | (dataflowCheckSink.h(onAuthClick) ? 131072 : 65536)
                | (dataflowCheckSink.h(onBenefitsClick) ? 1048576 : 524288)
                | (dataflowCheckSink.h(onCheckInClick) ? 8388608 : 4194304)
                | (dataflowCheckSink.h(onOrdersClick) ? 67108864 : 33554432)
                | (dataflowCheckSink.h(onWalletClick) ? 536870912 : 268435456);
        // Changed flags of the next ten parameters
        int dataflowHandleCodeHexIdByValue1 = (dataflowCheckSink.h(onAboutClick) ? 4 : 2)
                | (dataflowCheckSink.h(screen4) ? 32 : 16)
                | (dataflowCheckSink.h(screen1) ? 256 : 128)
                | (dataflowCheckSink.h(screen5) ? 2048 : 1024)
                | (dataflowCheckSink.h(screen3) ? 16384 : 8192)
                | (dataflowCheckSink.h(screen2) ? 131072 : 65536)
                | (dataflowCheckSink.h(onPrivacyClick) ? 1048576 : 524288)
                | (dataflowCheckSink.h(onLoginClick) ? 8388608 : 4194304)
                | (dataflowCheckSink.h(onLogoutClick) ? 67108864 : 33554432)
                | (dataflowCheckSink.g(loggedIn) ? 536870912 : 268435456);
        // A third flag word for outcomeSink alone, using the lowest group: 4 when its f check is
        // true, else 2.
        int dataflowHandleCodeHexIdByValue2;
        if (dataflowCheckSink.f(outcomeSink)) {
            dataflowHandleCodeHexIdByValue2 = 4;
        } else {
            dataflowHandleCodeHexIdByValue2 = 2;
        }
        // The mask 0x12492493 keeps bit 0 plus the lowest bit of every group, and 306783378 is
        // that mask without bit 0. So the test is false only when every group shows its
        // 'unchanged' bit and bit 0 is clear. For example, if only selected's check is true, bit 4
        // stays clear (unless valuesSink sets it), the word differs, and the body runs.
        if (dataflowCheckSink.X(valuesSinkImplicitThis & 1,
                (valuesSinkImplicitThis & 0x12492493) != 306783378 || (dataflowHandleCodeHexIdByValue1 & 0x12492493) != 306783378 || (dataflowHandleCodeHexIdByValue2 & 3) != 2)) {
            // The factory passed to iw4.e below wraps the cache with the tag 5.
            ru0 viewModelFactory = new ru0(cache, 5);
            dataflowCheckSink.h0(1729797275);
            // With no owner from qa2.a, yv0.i gets the message and the method returns at once,
            // before the restart scope below is set.
            c75 owner = qa2.a(dataflowCheckSink);
            if (owner == null) {
                yv0.i("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }

            dc0 extras;
            // Extras come from the owner's c() when it is a vj1; any other owner falls back to
            // cc0.b.
            if (owner instanceof vj1) {
                extras = ((vj1) owner).c();
            } else {
                extras = cc0.b;
            }

            // The view model is looked up by the SearchViewModel class through tw3.a, with no key,
            // so owner, factory and extras decide which instance comes back.
            v65 viewModel = iw4.e(owner, tw3.a(SearchViewModel.class), null, viewModelFactory, extras);
            // Closes the group opened by h0 above.
            dataflowCheckSink.q(false);
            SearchViewModel profileViewModel = (SearchViewModel) viewModel;
            // All later reads go through uiState.getValue(), so each one sees the current UiState
            // instead of a copy taken here.
            MutableState uiState = jf5.A(profileViewModel.uiState, dataflowCheckSink, 0);
            UserProfile profile = ((UiState) uiState.getValue()).profile;
            // userId stays null while no profile is loaded, and null is then used as a key like
            // any other value.
            Integer userId;
            if (profile != null) {
                userId = profile.id;
            } else {
                userId = null;
            }

            ie2 lifecycle = ((LifecycleOwner) dataflowCheckSink.j(ma2.a)).g();
            // userInfoState is rebuilt as kf5.E(null) whenever the f check on userId is true, so a
            // different user id starts from null.
            boolean invalid = dataflowCheckSink.f(userId);
            Object originClickSources = dataflowCheckSink.S();
            fp4 empty = j70.a;
            if (invalid || originClickSources == empty) {
                originClickSources = kf5.E(null);
                dataflowCheckSink.q0(originClickSources);
            }

            MutableState userInfoState = (MutableState) originClickSources;
            // counterState is made only once, when S() returns the j70.a sentinel. Its g() value
            // is the fifth refresh key, and the same object is also handed to e7 and bw2.
            originClickSources = dataflowCheckSink.S();
            if (originClickSources == empty) {
                originClickSources = new q33(0);
                dataflowCheckSink.q0(originClickSources);
            }

            // The five keys for the ue5.r effect below: lifecycle, loggedIn, userId, the UiState
            // refreshKey and the counter value.
            Object[] refreshKeys = new Object[5];
            refreshKeys[0] = lifecycle;
            q33 counterState = (q33) originClickSources;
            refreshKeys[1] = loggedIn;
            refreshKeys[2] = userId;
            refreshKeys[3] = ((UiState) uiState.getValue()).refreshKey;
            refreshKeys[4] = counterState.g();
            // 0x70000000 isolates loggedIn's group in bits 28 to 30, which equals 536870912 when
            // that group holds only the 'changed' marker set by the g check above.
            int loggedInFlags = dataflowHandleCodeHexIdByValue1 & 0x70000000;
            // Non-short-circuit | makes every f and h call run on every pass, whatever the earlier
            // operands give.
            invalid = loggedInFlags == 536870912 | dataflowCheckSink.f(userId) | dataflowCheckSink.f(uiState) | dataflowCheckSink.h(lifecycle) | dataflowCheckSink.f(userInfoState);
            originClickSources = dataflowCheckSink.S();
            if (invalid || originClickSources == empty) {
                // zu0 captures loggedIn, userId, lifecycle, uiState and userInfoState; it is
                // rebuilt whenever any of them is flagged, so the effect always holds current
                // values.
                originClickSources = new zu0(loggedIn, userId, lifecycle, uiState, userInfoState, null);
                dataflowCheckSink.q0(originClickSources);
            }

            ue5.r(refreshKeys, (Function2) originClickSources, dataflowCheckSink);
            // visibleUserState is reset to null when userId is flagged or when selected's group
            // (mask 0x70) equals 32, its 'changed' value.
            boolean userIdChanged = dataflowCheckSink.f(userId);
            int selectedFlags = valuesSinkImplicitThis & 0x70;
            invalid = userIdChanged | selectedFlags == 32;
            originClickSources = dataflowCheckSink.S();
            if (invalid || originClickSources == empty) {
                originClickSources = kf5.E(null);
                dataflowCheckSink.q0(originClickSources);
            }

            MutableState visibleUserState = (MutableState) originClickSources;
            // Keys for the second ue5.r effect; a change in selected restarts it alongside
            // lifecycle, loggedIn and userId.
            Object[] selectionKeys = new Object[]{lifecycle, loggedIn, userId, selected};
            // 0x380 is chatLambda's group; 256 is its 'changed' value, so a new chatLambda also
            // rebuilds sp3.
            invalid = (valuesSinkImplicitThis & 0x380) == 256 | (loggedInFlags == 536870912 | dataflowCheckSink.f(userId) | selectedFlags == 32 | dataflowCheckSink.h(lifecycle) | dataflowCheckSink.f(visibleUserState));
            originClickSources = dataflowCheckSink.S();
            if (invalid || originClickSources == empty) {
                originClickSources = new sp3(loggedIn, userId, selected, lifecycle, chatLambda, visibleUserState, null);
                dataflowCheckSink.q0(originClickSources);
            }

            ue5.r(selectionKeys, (Function2) originClickSources, dataflowCheckSink);
            // hostState and refreshState are not cached through S/q0 here; both are passed to the
            // content, and refreshState also goes to the indicator and rw1.J.
            n34 hostState = cd5.d0(dataflowCheckSink);
            fs3 refreshState = rw1.H0(dataflowCheckSink);
            // showLogoutDialog starts as false and is created once; it is handed to pp3 and to the
            // three dialog callbacks.
            originClickSources = dataflowCheckSink.S();
            if (originClickSources == empty) {
                originClickSources = kf5.E(Boolean.FALSE);
                dataflowCheckSink.q0(originClickSources);
            }

            MutableState showLogoutDialog = (MutableState) originClickSources;
            originClickSources = dataflowCheckSink.S();
            if (originClickSources == empty) {
                originClickSources = kf5.E(Boolean.FALSE);
                dataflowCheckSink.q0(originClickSources);
            }

            MutableState toggleState = (MutableState) originClickSources;
            // systemKindState follows cache.systemKind, with SystemKind.SYSTEM as its starting
            // value.
            MutableState systemKindState = jf5.z(cache.systemKind, SystemKind.SYSTEM, dataflowCheckSink, 48, 2);
            // scope comes from ue5.G once and is kept for all later passes, then passed to pp3.
            originClickSources = dataflowCheckSink.S();
            if (originClickSources == empty) {
                originClickSources = ue5.G(dataflowCheckSink);
                dataflowCheckSink.q0(originClickSources);
            }

            CoroutineScope scope = (CoroutineScope) originClickSources;
            // signedInState follows cache.signedIn, starting from false; its current value becomes
            // the key of the effect below.
            State signedInState = jf5.z(cache.signedIn, Boolean.FALSE, dataflowCheckSink, 48, 2);
            Boolean signedIn = (Boolean) signedInState.getValue();
            // (valuesSinkImplicitThis & 0xe) == 4 means cache's group holds 'changed'; only when
            // it does not is the h(cache) check run.
            invalid = dataflowCheckSink.f(signedInState) | dataflowCheckSink.h(profileViewModel) | ((valuesSinkImplicitThis & 0xe) == 4 || dataflowCheckSink.h(cache));
            originClickSources = dataflowCheckSink.S();
            if (invalid || originClickSources == empty) {
                // r ties the view model, cache and signedInState together with tag 28; ue5.o is
                // keyed on signedIn, so a switch between signed in and out restarts it.
                originClickSources = new r(profileViewModel, cache, signedInState, null, 28);
                dataflowCheckSink.q0(originClickSources);
            }

            ue5.o((Function2) originClickSources, dataflowCheckSink, signedIn);
            // The same pattern keyed on loggedIn: dp gets loggedIn and the view model, with tag 5.
            Boolean loggedInKey = loggedIn;
            invalid = loggedInFlags == 536870912 | dataflowCheckSink.h(profileViewModel);
            originClickSources = dataflowCheckSink.S();
            if (invalid || originClickSources == empty) {
                originClickSources = new dp(loggedIn, profileViewModel, null, 5);
                dataflowCheckSink.q0(originClickSources);
            }

            ue5.o((Function2) originClickSources, dataflowCheckSink, loggedInKey);
            // e7 receives hostState, the view model and counterState. jf5.p gets outcomeSink with
            // its flag group through dataflowHandleCodeHexIdByValue2 & 0xe.
            invalid = dataflowCheckSink.f(hostState) | dataflowCheckSink.h(profileViewModel);
            originClickSources = dataflowCheckSink.S();
            if (invalid || originClickSources == empty) {
                originClickSources = new e7(hostState, profileViewModel, counterState, null, 2);
                dataflowCheckSink.q0(originClickSources);
            }

            jf5.p(outcomeSink, (Function1) originClickSources, dataflowCheckSink, dataflowHandleCodeHexIdByValue2 & 0xe);
            FillElement fillMaxSize = androidx.compose.foundation.layout.b.c;
            // The UiState refreshing flag drives the refresh container's indicator state.
            boolean refreshing = ((UiState) uiState.getValue()).refreshing;
            invalid = dataflowCheckSink.h(profileViewModel);
            originClickSources = dataflowCheckSink.S();
            if (invalid || originClickSources == empty) {
                // onRefresh is a bw2 over the view model and counterState with tag 11, rebuilt
                // only when the view model check is true.
                originClickSources = new bw2(profileViewModel, 11, counterState);
                dataflowCheckSink.q0(originClickSources);
            }

            Function0 onRefresh = (Function0) originClickSources;
            // kn1 reads refreshState and uiState with tag 1, and b9.J wraps it under its own fixed
            // key.
            ComposableLambdaImpl indicator = b9.J(-144337918, new kn1(refreshState, uiState, 1), dataflowCheckSink);
            // pp3 takes 27 positional values, many of them of the same Function0 type, so reordering
            // these arguments still compiles while sending clicks to other handlers.
            pp3 content = new pp3(
                    loggedIn, hostState, systemKindState, toggleState, scope, cache, selected, profileViewModel,
                    onOrdersClick, onEditProfileClick, onSettingsClick, screen4, screen1, screen3, screen5, uiState,
                    visibleUserState, onBenefitsClick, onCheckInClick, userInfoState, screen2, onPrivacyClick,
                    onAuthClick, onLogoutClick, onWalletClick, onAboutClick, showLogoutDialog
            );
            // Lays out the content at fill-max-size inside rw1.J, with refreshing and onRefresh
            // driving pull-to-refresh and indicator drawn on top; 1769856 and 16 are flag words
            // for that call.
            rw1.J(refreshing, onRefresh, fillMaxSize, refreshState, null, indicator, b9.J(-93652925, content, dataflowCheckSink), dataflowCheckSink, 1769856, 16);
            // Both arms of this if call g0 with distinct keys and close with q(false), so the
            // group structure matches whichever arm runs.
            if ((Boolean) showLogoutDialog.getValue()) {
                dataflowCheckSink.g0(57661280);
                String s = wc5.I(R.string.settings_logout_confirm_title, dataflowCheckSink);
                String s1 = wc5.I(R.string.settings_logout_confirm_body, dataflowCheckSink);
                String s2 = wc5.I(R.string.common_confirm, dataflowCheckSink);
                String s3 = wc5.I(R.string.common_cancel, dataflowCheckSink);
                originClickSources = dataflowCheckSink.S();
                if (originClickSources == empty) {
                    // onDismiss is a jh3 over showLogoutDialog with tag 7 and is built once; the
                    // third callback below is the same type with tag 8.
                    originClickSources = new jh3(showLogoutDialog, 7);
                    dataflowCheckSink.q0(originClickSources);
                }

                Function0 onDismiss = (Function0) originClickSources;
                // 0x1c00000 isolates onLoginClick's group in bits 22 to 24, and 8388608 is its
                // 'changed' value, so only a new onLoginClick rebuilds the confirm callback.
                boolean confirmChanged = (dataflowHandleCodeHexIdByValue1 & 0x1c00000) == 8388608;
                originClickSources = dataflowCheckSink.S();
                if (confirmChanged || originClickSources == empty) {
                    originClickSources = new zx0(onLoginClick, showLogoutDialog, 2);
                    dataflowCheckSink.q0(originClickSources);
                }

                Function0 onConfirm = (Function0) originClickSources;
                originClickSources = dataflowCheckSink.S();
                if (originClickSources == empty) {
                    originClickSources = new jh3(showLogoutDialog, 8);
                    dataflowCheckSink.q0(originClickSources);
                }

                // The logout dialog receives the four strings resolved above: title, body, confirm
                // label and cancel label. onConfirm and the tag-8 jh3 are its two action
                // callbacks.
                ue5.k(onDismiss, null, s, s1, s2, s3, onConfirm, (Function0) originClickSources, false, null, dataflowCheckSink, 113246214, 514);
                dataflowCheckSink.q(false);
            } else {
                dataflowCheckSink.g0(58214041);
                dataflowCheckSink.q(false);
            }

            // The nickname dialog is shown while the UiState nicknameDialogVisible flag is true;
            // the else arm only keeps the group structure in step.
            if (((UiState) uiState.getValue()).nicknameDialogVisible) {
                dataflowCheckSink.g0(58254868);
                UserProfile currentProfile = ((UiState) uiState.getValue()).profile;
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

                boolean saving = ((UiState) uiState.getValue()).nicknameSaving;
                String error = ((UiState) uiState.getValue()).nicknameError;
                boolean h1 = dataflowCheckSink.h(profileViewModel);
                originClickSources = dataflowCheckSink.S();
                if (h1 || originClickSources == empty) {
                    // rp3 binds the view model's hideNicknameDialog() by name and descriptor; q
                    // below binds saveNickname(String) the same way. Both are rebuilt when the
                    // view model check is true.
                    originClickSources = new rp3(0, profileViewModel, SearchViewModel.class, "hideNicknameDialog", "hideNicknameDialog()V", 0, 0);
                    dataflowCheckSink.q0(originClickSources);
                }

                Function0 onHide = (Function0) originClickSources;
                h1 = dataflowCheckSink.h(profileViewModel);
                originClickSources = dataflowCheckSink.S();
                if (h1 || originClickSources == empty) {
                    originClickSources = new q(1, profileViewModel, SearchViewModel.class, "saveNickname", "saveNickname(Ljava/lang/String;)V", 0, 14);
                    dataflowCheckSink.q0(originClickSources);
                }

                // ad5.l gets the start text, the saving flag, the error message (which may be
                // null), and the hide and save callbacks.
                ad5.l(nickname, saving, error, onHide, (Function1) originClickSources, dataflowCheckSink, 0);
                dataflowCheckSink.q(false);
            } else {
                dataflowCheckSink.g0(58536441);
                dataflowCheckSink.q(false);
            }
        } else {
            // The skip path: no UI is rebuilt on this pass.
            dataflowCheckSink.a0();
        }

        // qp3 keeps every argument and the original valuesSink, not the merged flag words, so a
        // repeated call starts from the same inputs.
        ScopeUpdateScope restartScope = dataflowCheckSink.v();
        if (restartScope != null) {
            restartScope.d = new qp3(cache, selected, chatLambda, onSettingsClick, onEditProfileClick, onAuthClick, onBenefitsClick, onCheckInClick, onOrdersClick, onWalletClick, onAboutClick, screen4, screen1,
                    screen5, screen3, screen2, onPrivacyClick, onLoginClick, onLogoutClick, loggedIn, outcomeSink, valuesSink);
        }

    }

    /**
     * Draws a row with a 52-unit avatar, a name column and an optional check-in area, all drawn
     * through dataflowCheckSink; valuesSink carries the caller's flag bits.
     */
    public static void profileHeader(
            UserProfile log,
            boolean loggedIn,
            boolean dockSmoothness,
            CheckInStatus leafState,
            Function0 onSettingsClick,
            Function0 onLoginClick,
            Composer dataflowCheckSink,
            int valuesSink
    ) {
        dataflowCheckSink.i0(-24484328);
        // Six three-bit groups, from log in bits 1 to 3 up to onLoginClick in bits 16 to 18.
        int valuesSinkImplicitThis = valuesSink
                | (dataflowCheckSink.f(log) ? 0x00000004 : 0x00000002) |
                        (dataflowCheckSink.g(loggedIn) ? 0x00000020 : 0x00000010) |
                        (dataflowCheckSink.g(dockSmoothness) ? 0x00000100 : 0x00000080) |
                        (dataflowCheckSink.h(leafState) ? 0x00000800 : 0x00000400) |
                        (dataflowCheckSink.h(onSettingsClick) ? 0x00004000 : 0x00002000) |
                        (dataflowCheckSink.h(onLoginClick) ? 0x00020000 : 0x00010000);
        // Mask 0x12493 keeps bit 0 and the low bit of each of the six groups; 74898 is that mask
        // without bit 0, meaning all six are unchanged.
        if (dataflowCheckSink.X(valuesSinkImplicitThis & 1, (valuesSinkImplicitThis & 0x12493) != 74898)) {
            vj2 base = vj2.a;
            // Full-width row, padded by ue5.U with 4 on one axis.
            Modifier rowModifier = ue5.U(androidx.compose.foundation.layout.b.e(base, 1.0F), 0.0F, 4.0F, 1);
            qp verticalAlignment = te5.D;
            // Items in the row are spaced 12 apart and aligned with te5.D.
            MeasurePolicy rowPolicy = t04.a(new rh(12.0F, true, new yv0(5)), verticalAlignment, dataflowCheckSink, 54);
            // Opening a node always runs the same steps. First the hash, locals and materialized
            // modifier are read. Then k0() is called, followed by k(nodeFactory) when S is true
            // and t0() otherwise. Finally p15 applies the policy, locals, hash, block and modifier
            // in that order. Every row, column and box below repeats this sequence.
            int hashCode = Long.hashCode(dataflowCheckSink.T);
            CompositionLocalMap localMap = dataflowCheckSink.l();
            Modifier materializedRow = td5.U(dataflowCheckSink, rowModifier);
            d70.g.getClass();
            Function0 nodeFactory = c70.b;
            dataflowCheckSink.k0();
            if (dataflowCheckSink.S) {
                dataflowCheckSink.k(nodeFactory);
            } else {
                dataflowCheckSink.t0();
            }

            p15.f(c70.f, dataflowCheckSink, rowPolicy);
            p15.f(c70.e, dataflowCheckSink, localMap);
            p15.f(c70.g, dataflowCheckSink, Integer.valueOf(hashCode));
            k4 block = c70.h;
            p15.d(dataflowCheckSink, block);
            p15.f(c70.d, dataflowCheckSink, materializedRow);
            Integer address = null;
            // The avatar shows avatarUrl and username, or nulls when log is null, at size 52.
            AvatarImage.avatar(log != null ? log.avatarUrl : null, log != null ? log.username : null, 52.0F, null, null, dataflowCheckSink, 384, 24);
            // The weight is always 1.0 here, so neither guard below changes it; LayoutWeightElement(1.0, true)
            // makes the column take the remaining width.
            float fraction = 1.0F;
            if (!(fraction > 0.0F)) {
                yt1.a("invalid weight; must be greater than zero");
            }

            if (fraction > Float.MAX_VALUE) {
                fraction = Float.MAX_VALUE;
            }

            LayoutWeightElement weight = new LayoutWeightElement(fraction, true);
            MeasurePolicy columnPolicy = f30.a(ad5.c, te5.F, dataflowCheckSink, 0);
            int hashCode1 = Long.hashCode(dataflowCheckSink.T);
            CompositionLocalMap localMap1 = dataflowCheckSink.l();
            Modifier materializedColumn = td5.U(dataflowCheckSink, weight);
            dataflowCheckSink.k0();
            if (dataflowCheckSink.S) {
                dataflowCheckSink.k(nodeFactory);
            } else {
                dataflowCheckSink.t0();
            }

            p15.f(c70.f, dataflowCheckSink, columnPolicy);
            p15.f(c70.e, dataflowCheckSink, localMap1);
            jn3.q(hashCode1, dataflowCheckSink, c70.g, dataflowCheckSink, block);
            p15.f(c70.d, dataflowCheckSink, materializedColumn);
            // The title defaults to a dash, which stays on screen when log is null and the user is
            // logged in.
            String title = "\u2014";
            Typography typography;
            if (log != null) {
                dataflowCheckSink.g0(1847526821);
                // Nickname, else user name, else a dash
                String e = log.nickname;
                // Each candidate is skipped when it is null or when hj4.y0 returns true for it.
                if (e == null || hj4.y0(e)) {
                    e = log.username;
                    if (e == null || hj4.y0(e)) {
                        e = "\u2014";
                    }
                }

                // The name row is at least 48 high and clickable. Its label is
                // settings_edit_nickname_title, and a tap calls onSettingsClick.
                Modifier nicknameModifier = wi1.a(androidx.compose.foundation.layout.b.i(base, 48.0F, 0.0F, 2), null, false,
                        wc5.I(R.string.settings_edit_nickname_title, dataflowCheckSink), new i04(0), onSettingsClick, 3);
                MeasurePolicy nicknameRowPolicy = t04.a(new rh(6.0F, true, new yv0(5)), verticalAlignment, dataflowCheckSink, 54);
                int hashCode2 = Long.hashCode(dataflowCheckSink.T);
                CompositionLocalMap localMap2 = dataflowCheckSink.l();
                Modifier materializedNickname = td5.U(dataflowCheckSink, nicknameModifier);
                dataflowCheckSink.k0();
                if (dataflowCheckSink.S) {
                    dataflowCheckSink.k(nodeFactory);
                } else {
                    dataflowCheckSink.t0();
                }

                p15.f(c70.f, dataflowCheckSink, nicknameRowPolicy);
                p15.f(c70.e, dataflowCheckSink, localMap2);
                jn3.q(hashCode2, dataflowCheckSink, c70.g, dataflowCheckSink, block);
                p15.f(c70.d, dataflowCheckSink, materializedNickname);
                // Unlike the column above, the name weight is built with false as the second LayoutWeightElement
                // argument.
                float nameFraction = 1.0F;
                if (!(nameFraction > 0.0F)) {
                    yt1.a("invalid weight; must be greater than zero");
                }

                LayoutWeightElement nameWeight;
                if (nameFraction > Float.MAX_VALUE) {
                    nameWeight = new LayoutWeightElement(Float.MAX_VALUE, false);
                } else {
                    nameWeight = new LayoutWeightElement(nameFraction, false);
                }

                typography = ex4.a;
                zr4 style = (zr4) typography.c;
                dr4.b(e, nameWeight, kk.z(dataflowCheckSink).i, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, style, dataflowCheckSink, 0, 24960, 110584);
                // The edit icon is built once from path data on a 24 by 24 viewport and kept in
                // the static td5.r. Later calls reuse it instead of building it again.
                ImageVector editIcon = td5.r;
                if (editIcon == null) {
                    pr1 builder = new pr1("Filled.Edit", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int defaultFillType = c35.a;
                    SolidColor fill = new SolidColor(p20.b);
                    zj1 path = new zj1(1);
                    path.t(3.0F, 17.25F);
                    path.x(21.0F);
                    path.q(3.75F);
                    path.r(17.81F, 9.94F);
                    path.s(-3.75F, -3.75F);
                    path.r(3.0F, 17.25F);
                    path.k();
                    path.t(20.71F, 7.04F);
                    path.m(0.39F, -0.39F, 0.39F, -1.02F, 0.0F, -1.41F);
                    path.s(-2.34F, -2.34F);
                    path.m(-0.39F, -0.39F, -1.02F, -0.39F, -1.41F, 0.0F);
                    path.s(-1.83F, 1.83F);
                    path.s(3.75F, 3.75F);
                    path.s(1.83F, -1.83F);
                    path.k();
                    pr1.a(builder, path.a, 0, fill);
                    editIcon = builder.b();
                    td5.r = editIcon;
                }

                // The edit icon is drawn at 16 with colour j from kk.z, after the name.
                sq1.a(editIcon, null, androidx.compose.foundation.layout.b.l(base, 16.0F), kk.z(dataflowCheckSink).j, dataflowCheckSink, 432, 0);
                // Closes the name row opened above.
                dataflowCheckSink.q(true);
                // log is non-null in this branch, so log.id is always available for the profile_id
                // text.
                String idText = wc5.J(R.string.profile_id, new Object[]{String.valueOf(log.id)}, dataflowCheckSink);
                // typography was set a few lines above, so both text styles come from the same
                // ex4.a table.
                zr4 g = (zr4) typography.g;
                dr4.b(idText, null, kk.z(dataflowCheckSink).j, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, g, dataflowCheckSink, 0, 0, 131066);
                dataflowCheckSink.q(false);
            } else {
                dataflowCheckSink.g0(1848680517);
                // With no profile but loggedIn true, the dash title stays; guests instead get
                // profile_guest_title through qd2.o.
                if (loggedIn) {
                    dataflowCheckSink.g0(1848714643);
                    dataflowCheckSink.q(false);
                } else {
                    title = qd2.o(dataflowCheckSink, 1860751338, R.string.profile_guest_title, dataflowCheckSink, false);
                }

                typography = ex4.a;
                zr4 style = (zr4) typography.c;
                dr4.b(title, null, kk.z(dataflowCheckSink).i, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, dataflowCheckSink, 0, 0, 131066);
                // The guest subtitle appears only when not logged in; the logged-in arm just opens
                // an empty group.
                if (!loggedIn) {
                    dataflowCheckSink.g0(1848874205);
                    String subtitle = wc5.I(R.string.profile_guest_subtitle, dataflowCheckSink);
                    zr4 g = (zr4) typography.g;
                    dr4.b(subtitle, null, kk.z(dataflowCheckSink).j, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, g, dataflowCheckSink, 0, 0, 131066);
                } else {
                    dataflowCheckSink.g0(1849003940);
                }

                // The first q(false) closes the inner group opened at 469 or 474, and the second
                // closes the group opened at 457.
                dataflowCheckSink.q(false);
                dataflowCheckSink.q(false);
            }

            // typography is assigned in both branches above, so it is always set before this read.
            zr4 style = (zr4) typography.g;
            // Closes the name column; the check-in area below sits in the outer row.
            dataflowCheckSink.q(true);
            if (dockSmoothness) {
                dataflowCheckSink.g0(724488296);
                // When already checked in, only a text label is shown, padded by 14 and set at
                // size 12.
                if (leafState != null && leafState.checkedIn) {
                    dataflowCheckSink.g0(724519296);
                    String checkedInText = wc5.I(R.string.profile_checked_in, dataflowCheckSink);
                    Modifier checkedInModifier = ue5.U(base, 14.0F, 0.0F, 2);
                    zr4 checkedInStyle = zr4.a(style, 0L, se5.e0(12), null, null, 0L, 0, 0L, null, null, 16777213);
                    dr4.b(checkedInText, checkedInModifier, kk.z(dataflowCheckSink).j, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, checkedInStyle, dataflowCheckSink, 48, 0, 131064);
                    dataflowCheckSink.q(false);
                } else {
                    dataflowCheckSink.g0(724864698);
                    // address stays null when leafState is null; otherwise it is the entry i20.R0
                    // returns for index currentDay - 1, so day 1 reads the first reward.
                    if (leafState != null) {
                        List rewards = leafState.rewards;
                        address = (Integer) i20.R0(leafState.currentDay - 1, rewards);
                    }

                    // One accent colour is used three times: at 0.1 alpha for the fill, at 0.55
                    // for the outline and at full strength for the text.
                    long accent = rw1.i(4294954874L);
                    aa4 defaultShape = y94.a;
                    n04 pill = o04.a(999.0F);
                    // The chip is at least 40 high, clipped to the pill shape with the 999 corner
                    // value, filled and outlined in the accent, and padded by 14 and 4. A tap
                    // calls onLoginClick.
                    Modifier chipModifier = ue5.T(kf5.p(hd5.x(hd5.v(jg5.q(androidx.compose.foundation.layout.b.i(base, 40.0F, 0.0F, 2),
                            pill), p20.b(0.1F, accent), jq3.s), p20.b(0.55F, accent), pill), false, null, new i04(0), onLoginClick, 11), 14.0F,
                            4.0F);
                    MeasurePolicy boxPolicy = pr.c(te5.x, false);
                    int hashCode3 = Long.hashCode(dataflowCheckSink.T);
                    CompositionLocalMap localMap3 = dataflowCheckSink.l();
                    Modifier materializedChip = td5.U(dataflowCheckSink, chipModifier);
                    dataflowCheckSink.k0();
                    if (dataflowCheckSink.S) {
                        dataflowCheckSink.k(nodeFactory);
                    } else {
                        dataflowCheckSink.t0();
                    }

                    p15.f(c70.f, dataflowCheckSink, boxPolicy);
                    p15.f(c70.e, dataflowCheckSink, localMap3);
                    jn3.q(hashCode3, dataflowCheckSink, c70.g, dataflowCheckSink, block);
                    p15.f(c70.d, dataflowCheckSink, materializedChip);
                    String venus;
                    // Without a reward amount, the plain profile_check_in label is shown; with
                    // one, the amount fills profile_check_in_reward.
                    if (address == null) {
                        venus = qd2.o(dataflowCheckSink, 1345959224, R.string.profile_check_in, dataflowCheckSink, false);
                    } else {
                        dataflowCheckSink.g0(1345960743);
                        venus = wc5.J(R.string.profile_check_in_reward, new Object[]{address}, dataflowCheckSink);
                        dataflowCheckSink.q(false);
                    }

                    dr4.b(venus, null, accent, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            zr4.a(style, 0L, se5.e0(12), ad1.m, null, 0L, 0, 0L, null, null, 16777209), dataflowCheckSink, 384, 0, 131066);
                    // q(true) closes the chip box, and q(false) closes the group opened at 493.
                    dataflowCheckSink.q(true);
                    dataflowCheckSink.q(false);
                }

                dataflowCheckSink.q(false);
            } else {
                dataflowCheckSink.g0(725970158);
                dataflowCheckSink.q(false);
            }

            // Closes the outer row.
            dataflowCheckSink.q(true);
        } else {
            dataflowCheckSink.a0();
        }

        ScopeUpdateScope restartScope = dataflowCheckSink.v();
        if (restartScope != null) {
            // mp3 stores the arguments and the original valuesSink, with the tag 0.
            restartScope.d = new mp3(log, loggedIn, dockSmoothness, leafState, onSettingsClick, onLoginClick, valuesSink, 0);
        }
    }

    /**
     * Hands log, loggedIn and the four handlers to a vo3 built under a fixed b9.J key. td5.c draws
     * that vo3 at full width.
     */
    public static void profileCard(
            UserProfile log,
            boolean loggedIn,
            Function0 onSettingsClick,
            Function0 onEditClick,
            Function0 onLoginClick,
            Function0 onLogoutClick,
            Composer dataflowCheckSink,
            int valuesSink
    ) {
        dataflowCheckSink.i0(624830844);
        int valuesSinkImplicitThis = (dataflowCheckSink.f(log) ? 0x00000004 : 0x00000002)
                | valuesSink
                | (dataflowCheckSink.g(loggedIn) ? 0x00000020 : 0x00000010) |
                (dataflowCheckSink.h(onSettingsClick) ? 0x00000100 : 0x00000080) |
                (dataflowCheckSink.h(onEditClick) ? 0x00000800 : 0x00000400) |
                (dataflowCheckSink.h(onLoginClick) ? 0x00004000 : 0x00002000) |
                (dataflowCheckSink.h(onLogoutClick) ? 0x00020000 : 0x00010000);
        // Same six-group test as profileHeader: mask 0x12493 against 74898.
        if (dataflowCheckSink.X(valuesSinkImplicitThis & 1, (valuesSinkImplicitThis & 0x12493) != 74898)) {
            // 3078 and 6 are the flag words for td5.c.
            td5.c(androidx.compose.foundation.layout.b.e(vj2.a, 1.0F), null,
                    b9.J(135698898, new vo3(log, onSettingsClick, loggedIn, onEditClick, onLoginClick, onLogoutClick), dataflowCheckSink), dataflowCheckSink, 3078, 6);
        } else {
            dataflowCheckSink.a0();
        }

        ScopeUpdateScope restartScope = dataflowCheckSink.v();
        if (restartScope != null) {
            // t31 keeps the original valuesSink, not the merged word.
            restartScope.d = new t31(log, loggedIn, onSettingsClick, onEditClick, onLoginClick, onLogoutClick, valuesSink);
        }

    }

    /**
     * Shows a card with the coin balance and one button. Guests see a login button that calls
     * serverSound; logged-in users see a recharge button that calls dontShowOnAppVis.
     */
    public static void balanceSection(
            UserProfile log,
            boolean loggedIn,
            Function0 serverSound,
            Function0 dontShowOnAppVis,
            Composer dataflowCheckSink,
            int valuesSink
    ) {
        dataflowCheckSink.i0(1413944106);
        int valuesSinkImplicitThis = valuesSink
                | (dataflowCheckSink.f(log) ? 0x00000004 : 0x00000002) |
                (dataflowCheckSink.g(loggedIn) ? 0x00000020 : 0x00000010) |
                (dataflowCheckSink.h(serverSound) ? 0x00000100 : 0x00000080) |
                (dataflowCheckSink.h(dontShowOnAppVis) ? 0x00000800 : 0x00000400);
        // Four groups here: mask 0x493 keeps bit 0 and bits 1, 4, 7 and 10, and 1170 means all
        // four are unchanged.
        if (dataflowCheckSink.X(valuesSinkImplicitThis & 1, (valuesSinkImplicitThis & 0x493) != 1170)) {
            String getReady;
            if (loggedIn) {
                dataflowCheckSink.g0(2064774178);
                // Takes the first locale of the current Configuration, so the number is grouped
                // for the user's leading language.
                Locale locale = ((Configuration) dataflowCheckSink.j(AndroidCompositionLocals_androidKt.a)).getLocales().get(0);
                boolean localeChanged = dataflowCheckSink.f(locale);
                // The NumberFormat is cached and rebuilt only when the locale check is true. For
                // example, an integer instance for Locale.US formats 12345 coins as 12,345.
                Object numberFormat = dataflowCheckSink.S();
                if (localeChanged || numberFormat == j70.a) {
                    numberFormat = NumberFormat.getIntegerInstance(locale);
                    dataflowCheckSink.q0(numberFormat);
                }

                Format timeStamp = (NumberFormat) numberFormat;
                // With no profile, the balance falls back to a dash.
                if (log == null || (getReady = timeStamp.format(Integer.valueOf(log.coins))) == null) {
                    getReady = "\u2014";
                }

                dataflowCheckSink.q(false);
            } else {
                // Guests see the profile_guest_balance text instead of a number.
                getReady = qd2.o(dataflowCheckSink, 2065049458, R.string.profile_guest_balance, dataflowCheckSink, false);
            }

            vj2 base = vj2.a;
            Modifier e = androidx.compose.foundation.layout.b.e(base, 1.0F);
            Modifier minHeight = androidx.compose.foundation.layout.b.i(e, 88.0F, 0.0F, 2);
            aa4 defaultShape = y94.a;
            // The card is full width, at least 88 high, clipped to a shape with corner 24, filled
            // through hd5.u with ug1.b, and padded by 16 and 8.
            Modifier cardModifier = ue5.T(hd5.u(jg5.q(minHeight, o04.a(24.0F)), ug1.b, null, 6), 16.0F, 8.0F);
            qp verticalAlignment = te5.D;
            MeasurePolicy rowPolicy = t04.a(new rh(12.0F, true, new yv0(5)), verticalAlignment, dataflowCheckSink, 54);
            int hashCode = Long.hashCode(dataflowCheckSink.T);
            CompositionLocalMap localMap = dataflowCheckSink.l();
            Modifier materializedRow = td5.U(dataflowCheckSink, cardModifier);
            d70.g.getClass();
            Function0 nodeFactory = c70.b;
            dataflowCheckSink.k0();
            if (dataflowCheckSink.S) {
                dataflowCheckSink.k(nodeFactory);
            } else {
                dataflowCheckSink.t0();
            }

            p15.f(c70.f, dataflowCheckSink, rowPolicy);
            p15.f(c70.e, dataflowCheckSink, localMap);
            p15.f(c70.g, dataflowCheckSink, Integer.valueOf(hashCode));
            k4 block = c70.h;
            p15.d(dataflowCheckSink, block);
            p15.f(c70.d, dataflowCheckSink, materializedRow);
            // The weighted column fills the space left beside the button, with its label and value
            // spaced 4 apart.
            LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
            MeasurePolicy columnPolicy = f30.a(new rh(4.0F, true, new yv0(5)), te5.F, dataflowCheckSink, 6);
            int hashCode1 = Long.hashCode(dataflowCheckSink.T);
            CompositionLocalMap localMap1 = dataflowCheckSink.l();
            Modifier materializedColumn = td5.U(dataflowCheckSink, weight);
            dataflowCheckSink.k0();
            if (dataflowCheckSink.S) {
                dataflowCheckSink.k(nodeFactory);
            } else {
                dataflowCheckSink.t0();
            }

            p15.f(c70.f, dataflowCheckSink, columnPolicy);
            p15.f(c70.e, dataflowCheckSink, localMap1);
            jn3.q(hashCode1, dataflowCheckSink, c70.g, dataflowCheckSink, block);
            p15.f(c70.d, dataflowCheckSink, materializedColumn);
            String label = wc5.I(R.string.profile_coin_balance, dataflowCheckSink);
            long contentColor = p20.c;
            // The label uses the content colour at 0.8 alpha, so it reads softer than the value
            // below.
            long labelColor = p20.b(0.8F, contentColor);
            Typography typography = ex4.a;
            zr4 style = (zr4) typography.g;
            dr4.b(label, null, labelColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, dataflowCheckSink, 384, 0, 131066);
            // A number uses typography.b and the guest text uses typography.c; both arms close
            // with the one q(false) below.
            if (loggedIn) {
                dataflowCheckSink.g0(1785130872);
                style = (zr4) typography.b;
            } else {
                dataflowCheckSink.g0(1785132054);
                style = (zr4) typography.c;
            }
            dataflowCheckSink.q(false);

            dr4.b(getReady, null, contentColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, dataflowCheckSink, 384, 0, 131066);

            // Closes the column before the button is added to the row.
            dataflowCheckSink.q(true);
            if (loggedIn) {
                dataflowCheckSink.g0(-1768399317);
                // The recharge button calls dontShowOnAppVis. Shifting left by 9 moves that
                // argument's group from bits 10 to 12 into bits 19 to 21, and 3670016 masks
                // exactly those bits.
                jf5.n(
                        wc5.I(R.string.profile_recharge, dataflowCheckSink),
                        null,
                        null,
                        false,
                        false,
                        0L,
                        dontShowOnAppVis,
                        dataflowCheckSink,
                        (valuesSinkImplicitThis << 9) & 3670016,
                        62);
                dataflowCheckSink.q(false);
            } else {
                dataflowCheckSink.g0(-1768279254);
                // The login button, tagged e2e_profile_login through jq3.W, calls serverSound. The
                // shift moves serverSound's group from bits 7 to 9 into bits 16 to 18 (mask
                // 458752), and 48 is then added.
                jf5.k(
                        wc5.I(R.string.login_button, dataflowCheckSink),
                        jq3.W(
                                androidx.compose.foundation.layout.b.q(base, 0.0F, 144.0F, 1),
                                "e2e_profile_login"),
                        null,
                        false,
                        serverSound,
                        dataflowCheckSink,
                        (valuesSinkImplicitThis << 9) & 458752 | 48,
                        28);
                dataflowCheckSink.q(false);
            }

            // Closes the card row.
            dataflowCheckSink.q(true);
        } else {
            dataflowCheckSink.a0();
        }

        ScopeUpdateScope restartScope = dataflowCheckSink.v();
        if (restartScope != null) {
            // yr0 keeps the original valuesSink, with the tag 4.
            restartScope.d = new yr0(log, loggedIn, serverSound, dontShowOnAppVis, valuesSink, 4);
        }

    }

    /**
     * Draws one menu row: an icon, a label, an optional badge and a chevron. valuesSinkTemp marks
     * omitted trailing arguments, with bit 8 for specialBadgeText and bit 0x10 for vip.
     */
    public static void menuItem(
            String label,
            ImageVector icon,
            Function0 onClick,
            String specialBadgeText,
            boolean vip,
            Composer dataflowCheckSink,
            int valuesSink,
            int valuesSinkTemp
    ) {
        dataflowCheckSink.i0(1071768590);
        int valuesSinkImplicitThis = valuesSink |
                (dataflowCheckSink.f(label) ? 0x00000004 : 0x00000002) | (dataflowCheckSink.f(icon) ? 0x00000020 : 0x00000010) | (dataflowCheckSink.h(onClick) ? 0x00000100 : 0x00000080);
        // For an omitted argument the group is filled with both bits (0xc00 or 0x6000), which
        // includes the 'unchanged' bit, so an omitted argument never counts as changed.
        if ((valuesSinkTemp & 8) != 0) {
            valuesSinkImplicitThis |= 0x00000c00;
        } else {
            valuesSinkImplicitThis |= (dataflowCheckSink.f(specialBadgeText) ? 0x00000800 : 0x00000400);
        }

        if ((valuesSinkTemp & 0x10) != 0) {
            valuesSinkImplicitThis |= 0x00006000;
        } else {
            valuesSinkImplicitThis |= (dataflowCheckSink.g(vip) ? 0x00004000 : 0x00002000);
        }

        // Mask 0x2493 keeps bit 0 and the low bits of five groups; 9362 means all five are
        // unchanged.
        if (dataflowCheckSink.X(valuesSinkImplicitThis & 1, (valuesSinkImplicitThis & 0x2493) != 9362)) {
            // Defaults for omitted badge arguments
            if ((valuesSinkTemp & 8) != 0) {
                specialBadgeText = null;
            }

            if ((valuesSinkTemp & 0x10) != 0) {
                vip = false;
            }

            vj2 base = vj2.a;
            Modifier fullWidth = androidx.compose.foundation.layout.b.e(base, 1.0F);
            // Full-width clickable row, at least 52 high, padded by 16 and 12, calling onClick on
            // tap.
            Modifier rowModifier = ue5.T(wi1.a(androidx.compose.foundation.layout.b.i(fullWidth, 52.0F, 0.0F, 2), null, false, null, new i04(0), onClick, 7), 16.0F, 12.0F);
            qp verticalAlignment = te5.D;
            MeasurePolicy rowPolicy = t04.a(new rh(12.0F, true, new yv0(5)), verticalAlignment, dataflowCheckSink, 54);
            int hashCode = Long.hashCode(dataflowCheckSink.T);
            CompositionLocalMap localMap = dataflowCheckSink.l();
            Modifier materializedRow = td5.U(dataflowCheckSink, rowModifier);
            d70.g.getClass();
            Function0 nodeFactory = c70.b;
            dataflowCheckSink.k0();
            if (dataflowCheckSink.S) {
                dataflowCheckSink.k(nodeFactory);
            } else {
                dataflowCheckSink.t0();
            }

            p15.f(c70.f, dataflowCheckSink, rowPolicy);
            p15.f(c70.e, dataflowCheckSink, localMap);
            p15.f(c70.g, dataflowCheckSink, Integer.valueOf(hashCode));
            p15.d(dataflowCheckSink, c70.h);
            p15.f(c70.d, dataflowCheckSink, materializedRow);
            vw0 colors = es4.c;
            long iconTint = ((ColorPalette) dataflowCheckSink.j(colors)).j;
            // The icon is drawn at 20. Shifting right by 3 and masking with 0xe moves icon's group
            // from bits 4 to 6 down to bits 1 to 3, and 0x1b0 is then added.
            sq1.a(icon, null, androidx.compose.foundation.layout.b.l(base, 20.0F), iconTint, dataflowCheckSink, valuesSinkImplicitThis >> 3 & 0xe | 0x1b0, 0);
            LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
            Typography typography = ex4.a;
            zr4 labelStyle = (zr4) typography.e;
            // The label takes the remaining width, so the badge and chevron keep their size; & 0xe
            // passes label's own group.
            dr4.b(label, weight, ((ColorPalette) dataflowCheckSink.j(colors)).i, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, labelStyle, dataflowCheckSink, valuesSinkImplicitThis & 0xe, 24960,
                    110584);
            // The badge is drawn only for non-null text. With vip it uses colour e on a pill
            // filled with e at 0.15 alpha; otherwise it uses colour j with no background.
            if (specialBadgeText != null) {
                dataflowCheckSink.g0(-1706951584);
                zr4 style = (zr4) typography.g;
                long badgeColor;
                if (vip) {
                    dataflowCheckSink.g0(360583356);
                    badgeColor = ((ColorPalette) dataflowCheckSink.j(colors)).e;
                } else {
                    dataflowCheckSink.g0(360584479);
                    badgeColor = ((ColorPalette) dataflowCheckSink.j(colors)).j;
                }

                dataflowCheckSink.q(false);
                Modifier badgeModifier;
                if (vip) {
                    dataflowCheckSink.g0(360589597);
                    long badgeBackground = p20.b(0.15F, ((ColorPalette) dataflowCheckSink.j(colors)).e);
                    aa4 defaultShape = y94.a;
                    badgeModifier = ue5.T(hd5.v(base, badgeBackground, o04.a(999.0F)), 8.0F, 4.0F);
                    dataflowCheckSink.q(false);
                } else {
                    dataflowCheckSink.g0(360591130);
                    dataflowCheckSink.q(false);
                    badgeModifier = base;
                }

                // Shifting right by 9 and masking with 0xe moves specialBadgeText's group from
                // bits 10 to 12 down to bits 1 to 3.
                dr4.b(specialBadgeText, badgeModifier, badgeColor, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, style, dataflowCheckSink, (valuesSinkImplicitThis >> 9) & 0xe, 24960, 110584);
                dataflowCheckSink.q(false);
            } else {
                dataflowCheckSink.g0(-1706465008);
                dataflowCheckSink.q(false);
            }

            // The trailing chevron comes from ot.x(), is sized 20 and uses the same j colour as
            // the icon.
            ImageVector chevron = ot.x();
            long chevronTint = ((ColorPalette) dataflowCheckSink.j(colors)).j;
            sq1.a(
                    chevron,
                    null,
                    androidx.compose.foundation.layout.b.l(base, 20.0F),
                    chevronTint,
                    dataflowCheckSink,
                    432,
                    0);
            dataflowCheckSink.q(true);
        } else {
            dataflowCheckSink.a0();
        }

        ScopeUpdateScope restartScope = dataflowCheckSink.v();
        if (restartScope != null) {
            // uu0 stores valuesSinkTemp too, so a repeated call applies the same defaults.
            restartScope.d = new uu0(label, icon, onClick, specialBadgeText, vip, valuesSink, valuesSinkTemp);
        }

    }

    /**
     * title is a string resource id resolved with wc5.I; onHintClick is drawn below the title
     * inside a full-width card with corner 16.
     */
    public static void sectionTitle(
            int title,
            ComposableLambdaImpl onHintClick,
            Composer dataflowCheckSink,
            int valuesSink
    ) {
        dataflowCheckSink.i0(1652528351);
        // Only title gets a check, so bit 4 in the test below comes only from valuesSink.
        int valuesSinkImplicitThis = valuesSink
                | (dataflowCheckSink.d(title) ? 0x00000004 : 0x00000002);
        // Mask 0x13 keeps bits 0, 1 and 4; 18 means neither bit 0 nor title's 'changed' bit is
        // set.
        if (dataflowCheckSink.X(valuesSinkImplicitThis & 1, (valuesSinkImplicitThis & 0x13) != 18)) {
            MeasurePolicy columnPolicy = f30.a(new rh(8.0F, true, new yv0(5)), te5.F, dataflowCheckSink, 6);
            int hashCode = Long.hashCode(dataflowCheckSink.T);
            CompositionLocalMap localMap = dataflowCheckSink.l();
            vj2 base = vj2.a;
            Modifier materializedColumn = td5.U(dataflowCheckSink, base);
            d70.g.getClass();
            Function0 nodeFactory = c70.b;
            dataflowCheckSink.k0();
            if (dataflowCheckSink.S) {
                dataflowCheckSink.k(nodeFactory);
            } else {
                dataflowCheckSink.t0();
            }

            p15.f(c70.f, dataflowCheckSink, columnPolicy);
            p15.f(c70.e, dataflowCheckSink, localMap);
            p15.f(c70.g, dataflowCheckSink, Integer.valueOf(hashCode));
            p15.d(dataflowCheckSink, c70.h);
            p15.f(c70.d, dataflowCheckSink, materializedColumn);
            String titleText = wc5.I(title, dataflowCheckSink);
            zr4 titleStyle = (zr4) ex4.a.f;
            long titleColor = ((ColorPalette) dataflowCheckSink.j(es4.c)).j;
            Modifier modifier = ue5.W(base, 4.0F, 0.0F, 0.0F, 0.0F, 14);
            // The id3(9) object is created once and applied through k74.b with false, on a title
            // padded by 4 on one side.
            Object semantics = dataflowCheckSink.S();
            if (semantics == j70.a) {
                semantics = new id3(9);
                dataflowCheckSink.q0(semantics);
            }

            Modifier titleModifier = k74.b(modifier, false, (Function1) semantics);
            dr4.b(titleText, titleModifier, titleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, dataflowCheckSink, 0, 0, 131064);
            Modifier fullWidth = androidx.compose.foundation.layout.b.e(base, 1.0F);
            // 390 is the flag word for wc5.b.
            wc5.b(fullWidth, o04.a(16.0F), onHintClick, dataflowCheckSink, 390, 0);
            dataflowCheckSink.q(true);
        } else {
            dataflowCheckSink.a0();
        }

        ScopeUpdateScope restartScope = dataflowCheckSink.v();
        if (restartScope != null) {
            restartScope.d = new s32(title, valuesSink, onHintClick);
        }

    }

    /**
     * Draws a line padded 16 on each side, using colour j at 0.16 alpha. The single int is both
     * the flag word and the restart argument.
     */
    public static void divider(
            int dataflowHandleCodeByValue,
            Composer dataflowCheckSink
    ) {
        dataflowCheckSink.i0(-1514766937);
        // The body runs unless X decides to skip; its second argument is true whenever any bit of
        // dataflowHandleCodeByValue is set.
        if (dataflowCheckSink.X(dataflowHandleCodeByValue & 1, dataflowHandleCodeByValue != 0)) {
            Modifier padding = ue5.U(vj2.a, 16.0F, 0.0F, 2);
            i94.c(padding, 0.0F, p20.b(0.16F, ((ColorPalette) dataflowCheckSink.j(es4.c)).j), dataflowCheckSink, 6, 2);
        } else {
            dataflowCheckSink.a0();
        }

        ScopeUpdateScope restartScope = dataflowCheckSink.v();
        if (restartScope != null) {
            // cw2 keeps the flag word, with tag 6.
            restartScope.d = new cw2(dataflowHandleCodeByValue, 6);
        }

    }

    /**
     * Draws a card with corner 16 using the given modifier. Its content is an op3 holding privacy,
     * the icon, both int values, selected and refreshButtons.
     */
    public static void iconLabel(
            int dataflowHandleCodeWon,
            ImageVector dataflowHandleCodeJs,
            Integer refreshButtons,
            Function0 privacy,
            Modifier dataflowHandleCodeBaseOnDataflow,
            int text,
            boolean selected,
            Composer valuesSimple,
            int valuesSink
    ) {
        valuesSimple.i0(-327976873);
        // Seven groups, in order from dataflowHandleCodeWon in bits 1 to 3 to selected in bits 19
        // to 21.
        int valuesSimpleImplicitThis = valuesSink |
                (valuesSimple.d(dataflowHandleCodeWon) ? 4 : 2) |
                (valuesSimple.f(dataflowHandleCodeJs) ? 32 : 16) |
                (valuesSimple.f(refreshButtons) ? 256 : 128) |
                (valuesSimple.h(privacy) ? 2048 : 1024) |
                (valuesSimple.f(dataflowHandleCodeBaseOnDataflow) ? 16384 : 8192) |
                (valuesSimple.d(text) ? 131072 : 65536) |
                (valuesSimple.g(selected) ? 1048576 : 524288);
        // Mask 0x92493 keeps bit 0 and the low bit of all seven groups; 599186 means none changed.
        if (valuesSimple.X(valuesSimpleImplicitThis & 1, (valuesSimpleImplicitThis & 0x92493) != 599186)) {
            n04 cardShape = o04.a(16.0F);
            ComposableLambdaImpl composeCleanUp = b9.J(111538054, new op3(privacy, dataflowHandleCodeJs, dataflowHandleCodeWon, text, selected, refreshButtons), valuesSimple);
            // Shifting right by 12 and masking with 0xe moves the modifier's group from bits 13 to
            // 15 down to bits 1 to 3, and 0x180 is then added.
            wc5.b(dataflowHandleCodeBaseOnDataflow, cardShape, composeCleanUp, valuesSimple, valuesSimpleImplicitThis >> 12 & 0xe | 0x180, 0);
        } else {
            valuesSimple.a0();
        }

        ScopeUpdateScope restartScope = valuesSimple.v();
        if (restartScope != null) {
            // n93 keeps all seven arguments and the original valuesSink.
            restartScope.d = new n93(dataflowHandleCodeWon, dataflowHandleCodeJs, refreshButtons, privacy, dataflowHandleCodeBaseOnDataflow, text, selected, valuesSink);
        }

    }

}
