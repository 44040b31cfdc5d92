package unnamed;

import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import androidx.compose.foundation.layout.FillElement;

import com.velsaren.R;

import java.util.WeakHashMap;

/**
 * Holds the callbacks and state holders that f reads on every call. All fields are final and are
 * set only in the constructor.
 */
public final class ProfileScreen implements Function3 {
    public final boolean editable;
    public final n34 contentModifier;
    public final State onEdit;
    public final MutableState onFollow;
    public final CoroutineScope onBack;
    public final bn3 viewModel;
    public final boolean showHeader;
    public final SearchViewModel nicknameState;
    public final Function0 onNicknameChange;
    public final Function0 onAvatarClick;
    public final Function0 onSettingsClick;
    public final Function0 onLogout;
    public final Function0 onRefresh;
    public final Function0 onFollowersClick;
    public final Function0 onFollowingClick;
    public final MutableState profileState;
    public final MutableState settingsState;
    public final Function0 onMyFollows;
    public final Function0 onMyFollowers;
    public final MutableState onMyFollowing;
    public final Function0 onOtherItems;
    public final Function0 onOther;
    public final Function0 onOtherA;
    public final Function0 onOtherB;
    public final Function0 onOtherC;
    public final Function0 onOtherD;
    public final MutableState onLogoutConfirm;

    /**
     * onEdit arrives as MutableState but is stored in a State field, so MutableState must be assignable to State.
     * profileState is read through State in the same way below.
     */
    public ProfileScreen(boolean editable, n34 contentModifier, MutableState onEdit, MutableState onFollow, CoroutineScope onBack, bn3 viewModel, boolean showHeader, SearchViewModel nicknameState, Function0 onNicknameChange, Function0 onAvatarClick, Function0 onSettingsClick, Function0 onLogout, Function0 onRefresh, Function0 onFollowersClick, Function0 onFollowingClick, MutableState profileState, MutableState settingsState, Function0 onMyFollows, Function0 onMyFollowers, MutableState onMyFollowing, Function0 onOtherItems, Function0 onOther, Function0 onOtherA, Function0 onOtherB, Function0 onOtherC, Function0 onOtherD, MutableState onLogoutConfirm) {
        this.editable = editable;
        this.contentModifier = contentModifier;
        this.onEdit = onEdit;
        this.onFollow = onFollow;
        this.onBack = onBack;
        this.viewModel = viewModel;
        this.showHeader = showHeader;
        this.nicknameState = nicknameState;
        this.onNicknameChange = onNicknameChange;
        this.onAvatarClick = onAvatarClick;
        this.onSettingsClick = onSettingsClick;
        this.onLogout = onLogout;
        this.onRefresh = onRefresh;
        this.onFollowersClick = onFollowersClick;
        this.onFollowingClick = onFollowingClick;
        this.profileState = profileState;
        this.settingsState = settingsState;
        this.onMyFollows = onMyFollows;
        this.onMyFollowers = onMyFollowers;
        this.onMyFollowing = onMyFollowing;
        this.onOtherItems = onOtherItems;
        this.onOther = onOther;
        this.onOtherA = onOtherA;
        this.onOtherB = onOtherB;
        this.onOtherC = onOtherC;
        this.onOtherD = onOtherD;
        this.onLogoutConfirm = onLogoutConfirm;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        as scope = (as) obj;
        Composer composer = (Composer) obj2;
        int changed = (Integer) obj3;
        // When both bits of mask 6 are clear, the scope's state is folded into changed: 4 if
        // composer.f(scope) is true, otherwise 2. For example, changed 0 with f true becomes 4.
        if ((changed & 6) == 0) {
            changed |= composer.f(scope) ? 4 : 2;
        }
        // The second argument is false only when the bits under mask 19 equal exactly 18, meaning
        // bits 1 and 4 are set and bit 0 is clear. If X returns false, a0 runs and nothing below
        // is emitted.
        if (!composer.X(changed & 1, (changed & 19) != 18)) {
            composer.a0();
            return Unit.a;
        }
        Modifier scopeModifier = scope.b();
        // ItemCard is emitted before the outer column is opened, so it sits outside both columns.
        ItemCard.render(this.editable, scopeModifier, composer, 0);
        FillElement fillMaxSize = androidx.compose.foundation.layout.b.c;
        WeakHashMap insetsHolders = wa5.w;
        Modifier backgroundModifier = kf5.P(fillMaxSize, new g82(n25.c(composer).g, 16));
        ph arrangement = ad5.c;
        pp alignment = te5.F;
        MeasurePolicy columnPolicy = f30.a(arrangement, alignment, composer, 0);
        // The key is taken before k0 opens the node, and it is written into the node further down.
        int compositeKey = Long.hashCode(composer.T);
        CompositionLocalMap localMap = composer.l();
        Modifier columnModifier = td5.U(composer, backgroundModifier);
        d70.g.getClass();
        Function0 constructor = c70.b;
        // Each of the two nested columns is opened with k0 followed by k(constructor) or t0. Each
        // is closed by one of the two q(true) calls at the end, so openings and closings must stay
        // paired.
        composer.k0();
        if (composer.S) {
            composer.k(constructor);
        } else {
            composer.t0();
        }
        p15.f(c70.f, composer, columnPolicy);
        p15.f(c70.e, composer, localMap);
        ae compositeKeySetter = c70.g;
        Integer boxedKey = compositeKey;
        p15.f(compositeKeySetter, composer, boxedKey);
        p15.d(composer, c70.h);
        p15.f(c70.d, composer, columnModifier);
        hn.e(null, wc5.I(R.string.profile_title, composer), null, null, null, 0.0f, b9.J(522772706, new TopBarActions(this.onEdit, this.onFollow, this.onBack, this.viewModel, 9), composer), composer, 1572864, 61);
        Modifier scrollModifier = cd5.e0(fillMaxSize, this.contentModifier, true);
        float horizontalPadding = Dimens.horizontalPadding;
        Modifier paddedModifier = ue5.U(scrollModifier, horizontalPadding, 0.0f, 2);
        float spacing = Dimens.sectionSpacing;
        // Children of the inner column are separated by Dimens.sectionSpacing.
        rh spacedArrangement = new rh(spacing, true, new yv0(5));
        MeasurePolicy sectionPolicy = f30.a(spacedArrangement, alignment, composer, 0);
        int sectionKey = Long.hashCode(composer.T);
        CompositionLocalMap sectionLocalMap = composer.l();
        Modifier sectionModifier = td5.U(composer, paddedModifier);
        composer.k0();
        if (composer.S) {
            composer.k(constructor);
        } else {
            composer.t0();
        }
        p15.f(c70.f, composer, sectionPolicy);
        p15.f(c70.e, composer, sectionLocalMap);
        jn3.q(sectionKey, composer, compositeKeySetter, composer, c70.h);
        p15.f(c70.d, composer, sectionModifier);
        State state = this.profileState;
        // user is forced to null whenever loggedIn is false, so every section below sees no user
        // while logged out, even if the state still carries one.
        UserProfile user = ((ProfileUiState) state.getValue()).user;
        if (!((ProfileUiState) state.getValue()).loggedIn) {
            user = null;
        }
        boolean isLoggedIn = ((ProfileUiState) state.getValue()).loggedIn;
        // The edit control needs both showHeader and a logged-in state.
        boolean showEdit = this.showHeader && ((ProfileUiState) state.getValue()).loggedIn;
        ProfileSettings settings = (ProfileSettings) this.settingsState.getValue();
        SearchViewModel viewModel = this.nicknameState;
        // The bound reference is kept in the composer. It is rebuilt only when nicknameState
        // changed or the slot still holds the j70.a marker; otherwise the stored instance is
        // reused and the callback keeps the same identity.
        boolean viewModelChanged = composer.h(viewModel);
        Object showNicknameDialog = composer.S();
        fp4 empty = j70.a;
        if (viewModelChanged || showNicknameDialog == empty) {
            showNicknameDialog = new BoundFunctionReference(0, viewModel, SearchViewModel.class, "showNicknameDialog", "showNicknameDialog()V", 0, 1);
            composer.q0(showNicknameDialog);
        }
        Function0 onShowNicknameDialog = (Function0) ((af1) showNicknameDialog);
        ProfileSettingsCompanion settingsCompanion = ProfileSettings.Companion;
        ProfileSections.userHeader(user, isLoggedIn, showEdit, settings, onShowNicknameDialog, this.onNicknameChange, composer, 4096);
        String errorMessage = ((ProfileUiState) state.getValue()).errorMessage;
        // Each branch opens a group under its own key and closes it with q(false), so the error
        // and no-error paths stay distinguishable.
        if (errorMessage == null) {
            composer.g0(47594273);
            composer.q(false);
        } else {
            composer.g0(47594274);
            dr4.b(errorMessage, null, ((ColorPalette) composer.j(es4.c)).e, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
            boolean reloadChanged = composer.h(viewModel);
            Object reloadProfile = composer.S();
            // This cache follows the same rule as the nickname callback: it is rebuilt on a
            // nicknameState change or when the slot holds the empty marker.
            if (reloadChanged || reloadProfile == empty) {
                reloadProfile = new BoundFunctionReference(0, viewModel, SearchViewModel.class, "reloadProfile", "reloadProfile()V", 0, 2);
                composer.q0(reloadProfile);
            }
            hn.l((Function0) ((af1) reloadProfile), null, false, null, null, null, ProfileComposables.retryContent, composer, 805306368, 510);
            composer.q(false);
        }
        ProfileSections.primaryActions(user, ((ProfileUiState) state.getValue()).loggedIn, this.onAvatarClick, this.onSettingsClick, composer, 0);
        ProfileSections.secondaryActions(user, ((ProfileUiState) state.getValue()).loggedIn, this.onLogout, this.onRefresh, this.onFollowersClick, this.onFollowingClick, composer, 0);
        boolean showFollows = ((ProfileUiState) state.getValue()).loggedIn;
        vj2 baseModifier = vj2.a;
        // The follows block and the my-follows section appear only when logged in. Each branch has
        // its own group key.
        if (showFollows) {
            composer.g0(48516710);
            wc5.b(androidx.compose.foundation.layout.b.e(baseModifier, 1.0f), null, b9.J(-805703411, new SectionContent(this.onMyFollows, this.onMyFollowers, this.onMyFollowing, 3), composer), composer, 390, 2);
            ProfileSections.section(R.string.profile_my_follows, b9.J(-1784819710, new SectionContent(this.onOtherItems, user, this.onOther, 4), composer), composer, 48);
            composer.q(false);
        } else {
            composer.g0(50305131);
            composer.q(false);
        }
        // The "other" section is emitted whether or not the user is logged in.
        ProfileSections.section(R.string.profile_other, b9.J(-1906206467, new MenuSectionContent(this.onOtherA, this.onOtherB, this.onOtherC, this.onOtherD, 8), composer), composer, 48);
        if (((ProfileUiState) state.getValue()).loggedIn) {
            composer.g0(51293287);
            String logoutLabel = wc5.I(R.string.settings_logout, composer);
            long color = ((ColorPalette) composer.j(es4.c)).j;
            zr4 textStyle = (zr4) ex4.a.e;
            Modifier fullWidthModifier = androidx.compose.foundation.layout.b.e(baseModifier, 1.0f);
            i04 role = new i04(0);
            Object onLogoutClick = composer.S();
            // The logout click action is created once, when the slot holds the empty marker. A
            // later change to onLogoutConfirm does not rebuild it.
            if (onLogoutClick == empty) {
                onLogoutClick = new LogoutClickAction(this.onLogoutConfirm, 4);
                composer.q0(onLogoutClick);
            }
            dr4.b(logoutLabel, ue5.S(wi1.a(fullWidthModifier, null, false, null, role, (Function0) onLogoutClick, 7), 16.0f), color, 0L, null, 0L, new un4(3), 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 130040);
            composer.q(false);
        } else {
            composer.g0(51745515);
            composer.q(false);
        }
        // The trailing spacer height is Dimens.bottomSpacing plus 32. For example, a bottomSpacing
        // of 16 gives 48.
        kk.d(composer, androidx.compose.foundation.layout.b.g(baseModifier, Dimens.bottomSpacing + 32.0f));
        // The first q(true) closes the inner section column and the second closes the outer
        // column, in reverse order of opening.
        composer.q(true);
        composer.q(true);
        return Unit.a;
    }
}
