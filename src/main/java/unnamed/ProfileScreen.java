/*
 * Body of a BoxScope composable that lays out the profile page. It draws a backdrop matched to the
 * box, then an outer column padded by system-bar insets that holds a top bar and an inner,
 * vertically scrolling column. The inner column shows the header, an error message with a retry
 * button when a message exists, balance and profile sections, a follows section while logged in,
 * the other-menu section, a logout entry while logged in, and a bottom spacer. Profile data is
 * read again from profileState at each use, and click callbacks are kept in composer slots so they
 * persist across recompositions.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.semantics.Role;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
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

import com.velsaren.R;

import java.util.WeakHashMap;

public final class ProfileScreen implements Function3 {
    public final boolean editable;
    /**
     * These fields are the values captured from the enclosing composable; invoke only reads them.
     */
    public final ScrollState contentModifier;
    public final State onEdit;
    public final MutableState onFollow;
    public final CoroutineScope onBack;
    public final ContentCacheStore viewModel;
    public final boolean showHeader;
    public final SearchViewModel nicknameState;
    public final Function0 onNicknameChange;
    public final Function0 onAvatarClick;
    public final Function0 onSettingsClick;
    public final Function0 onLogout;
    public final Function0 onRefresh;
    public final Function0 onFollowersClick;
    public final Function0 onFollowingClick;
    public final State profileState;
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
    public ProfileScreen(boolean editable, ScrollState contentModifier, State onEdit, MutableState onFollow, CoroutineScope onBack, ContentCacheStore viewModel, boolean showHeader, SearchViewModel nicknameState, Function0 onNicknameChange, Function0 onAvatarClick, Function0 onSettingsClick, Function0 onLogout, Function0 onRefresh, Function0 onFollowersClick, Function0 onFollowingClick, State profileState, MutableState settingsState, Function0 onMyFollows, Function0 onMyFollowers, MutableState onMyFollowing, Function0 onOtherItems, Function0 onOther, Function0 onOtherA, Function0 onOtherB, Function0 onOtherC, Function0 onOtherD, MutableState onLogoutConfirm) {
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
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        BoxScope scope = (BoxScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // When both bits of mask 6 are clear, the scope's state is folded into changed: 4 if
        // composer.changed(scope) is true, otherwise 2. For example, changed 0 with f true becomes 4.
        if ((changed & 6) == 0) {
            changed |= composer.changed(scope) ? 4 : 2;
        }
        // The first argument is false only when changed & 19 equals exactly 18: changed 18 or 50
        // gives false, and changed 4 gives 0 and so true. When shouldExecute returns false,
        // nothing below runs and the group is skipped.
        if (!composer.shouldExecute((changed & 19) != 18, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Emitted first so that, within the Box, the column emitted after it is drawn on top;
        // matchParentSize sizes the backdrop to the box without affecting the box's own
        // measurement.
        Modifier scopeModifier = scope.matchParentSize(Modifier.Companion);
        ProfileUi.Backdrop(this.editable, scopeModifier, composer, 0);
        // Shared by the outer column and the scroll modifier below, so the insets padding applies
        // only to the outer column.
        Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
        Modifier backgroundModifier = WindowInsetsPaddingKt.windowInsetsPadding(fillMaxSize, ComposeBridge.onlyTop(WindowInsets_androidKt.getSystemBars(WindowInsets.Companion, composer, 6)));
        Arrangement.Vertical arrangement = Arrangement.INSTANCE.getTop();
        Alignment.Horizontal alignment = Alignment.Companion.getStart();
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, 0);
        // Long.hashCode folds the 64-bit key into an int by XOR of its upper and lower halves.
        int compositeKey = Long.hashCode(composer.getCompositeKeyHashCode());
        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
        Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, backgroundModifier);
        Function0 constructor = ComposeUiNode.Companion.getConstructor();
        // Node creation keeps a fixed order: startReusableNode, then createNode when inserting or
        // useNode when reusing, then the setters, and finally the matching endNode at the end of
        // invoke.
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, columnPolicy);
        ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
        // Looked up once here and reused for the inner column's key on the second node.
        Function2 compositeKeySetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
        Integer boxedKey = compositeKey;
        ComposeBridge.set(compositeKeySetter, composer, boxedKey);
        ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
        ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, columnModifier);
        // The title comes from R.string.profile_title; the actions lambda wraps onFollow together
        // with a theme menu built from onEdit, onBack, viewModel and onFollow.
        ProfileUi.TopBar(StringResources_androidKt.stringResource(R.string.profile_title, composer, 0), (ComposableLambdaImpl) ProfileUi.themeActions(this.onFollow, ProfileUi.themeMenu(this.onEdit, this.onBack, this.viewModel, this.onFollow)), composer, 0);
        // The scroll position lives in the contentModifier ScrollState; scrolling is enabled, no
        // custom fling behaviour is given, and the direction is not reversed.
        Modifier scrollModifier = ScrollKt.verticalScroll(fillMaxSize, this.contentModifier, true, null, false);
        float horizontalPadding = Dimens.horizontalPadding;
        // Horizontal padding only; the vertical value is 0.
        Modifier paddedModifier = ComposeBridge.padding(scrollModifier, horizontalPadding, 0.0f);
        float spacing = Dimens.spacingLarge;
        // Children of the inner column are separated by spacingLarge and use the same start
        // alignment as the outer column.
        Arrangement.HorizontalOrVertical spacedArrangement = ComposeBridge.spacedBy(spacing);
        MeasurePolicy sectionPolicy = ColumnKt.columnMeasurePolicy(spacedArrangement, alignment, composer, 0);
        int sectionKey = Long.hashCode(composer.getCompositeKeyHashCode());
        CompositionLocalMap sectionLocalMap = composer.getCurrentCompositionLocalMap();
        Modifier sectionModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
        // This second node is nested inside the first, so its endNode must come before the outer
        // one's.
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, sectionPolicy);
        ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, sectionLocalMap);
        ComposeBridge.set(compositeKeySetter, composer, sectionKey);
        ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
        ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, sectionModifier);
        State state = this.profileState;
        // user is forced to null whenever loggedIn is false, even when a profile is present, so
        // every section below sees null in the logged-out state.
        UserProfile user = ((SearchState) state.getValue()).profile;
        if (!((SearchState) state.getValue()).loggedIn) {
            user = null;
        }
        boolean isLoggedIn = ((SearchState) state.getValue()).loggedIn;
        // The edit option needs both showHeader and loggedIn; e.g. showHeader true with loggedIn
        // false gives false.
        boolean showEdit = this.showHeader && ((SearchState) state.getValue()).loggedIn;
        RewardsStatus settings = (RewardsStatus) this.settingsState.getValue();
        SearchViewModel viewModel = this.nicknameState;
        // The bound reference is kept in the composer. It is rebuilt only when nicknameState
        // changed or the slot still holds the Composer.Companion.getEmpty() marker; otherwise the stored instance is
        // reused and the callback keeps the same identity.
        boolean viewModelChanged = composer.changedInstance(viewModel);
        Object showNicknameDialog = composer.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        if (viewModelChanged || showNicknameDialog == empty) {
            showNicknameDialog = (Function0) () -> { viewModel.showNicknameDialog(); return Unit.INSTANCE; };
            composer.updateRememberedValue(showNicknameDialog);
        }
        Function0 onShowNicknameDialog = (Function0) showNicknameDialog;
        // Receives the possibly null user and isLoggedIn, plus the remembered nickname callback
        // and onNicknameChange.
        ProfileScreenComponents.profileHeader(user, isLoggedIn, showEdit, settings, onShowNicknameDialog, this.onNicknameChange, composer, 4096);
        String errorMessage = ((SearchState) state.getValue()).message;
        // Each branch opens its own replace group with a distinct key, even the empty one, so the
        // composer can tell the two shapes apart when message switches between null and non-null.
        if (errorMessage == null) {
            composer.startReplaceGroup(47594273);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(47594274);
            // The message is drawn in the theme's accent colour, read from LOCAL_COLORS.
            TextDialogKt.text(errorMessage, null, ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).accent, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
            // The same remember rule as the nickname callback, here for a callback that calls
            // reloadProfile.
            boolean reloadChanged = composer.changedInstance(viewModel);
            Object reloadProfile = composer.rememberedValue();
            if (reloadChanged || reloadProfile == empty) {
                reloadProfile = (Function0) () -> { viewModel.reloadProfile(); return Unit.INSTANCE; };
                composer.updateRememberedValue(reloadProfile);
            }
            // The remembered reload callback is the button's click action, and
            // ProfileUi.retryContent is its content.
            ButtonKt.TextButton((Function0) reloadProfile, null, false, null, null, null, null, null, null, ProfileUi.retryContent, composer, 805306368, 510);
            composer.endReplaceGroup();
        }
        // loggedIn is passed alongside user, so these sections can tell the logged-out state apart
        // from a logged-in state that has no profile.
        ProfileScreenComponents.balanceSection(user, ((SearchState) state.getValue()).loggedIn, this.onAvatarClick, this.onSettingsClick, composer, 0);
        ProfileScreenComponents.profileCard(user, ((SearchState) state.getValue()).loggedIn, this.onLogout, this.onRefresh, this.onFollowersClick, this.onFollowingClick, composer, 0);
        boolean showFollows = ((SearchState) state.getValue()).loggedIn;
        Modifier baseModifier = Modifier.Companion;
        // The follows card and the my-follows section appear only while logged in; the empty else
        // group keeps the group structure paired, as in the message branch.
        if (showFollows) {
            composer.startReplaceGroup(48516710);
            ProfileUi.Card(SizeKt.fillMaxWidth(baseModifier, 1.0f), null, (ComposableLambdaImpl) ProfileUi.checkInCard(this.onMyFollows, this.onMyFollowers, this.onMyFollowing), composer, 0);
            ProfileScreenComponents.sectionTitle(R.string.profile_my_follows, (ComposableLambdaImpl) ProfileUi.followsTiles(this.onOtherItems, user, this.onOther), composer, 48);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(50305131);
            composer.endReplaceGroup();
        }
        // The other-menu section is emitted in every state, between the follows and logout
        // branches.
        ProfileScreenComponents.sectionTitle(R.string.profile_other, (ComposableLambdaImpl) ProfileUi.otherMenu(this.onOtherA, this.onOtherB, this.onOtherC, this.onOtherD), composer, 48);
        if (((SearchState) state.getValue()).loggedIn) {
            composer.startReplaceGroup(51293287);
            String logoutLabel = StringResources_androidKt.stringResource(R.string.settings_logout, composer, 0);
            long color = ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).textSecondary;
            TextStyle textStyle = (TextStyle) AppThemeKt.APP_TYPOGRAPHY.getBodyLarge();
            Modifier fullWidthModifier = SizeKt.fillMaxWidth(baseModifier, 1.0f);
            Role role = ComposeBridge.role(0);
            // Unlike the two callbacks above, this slot is checked only against the empty marker,
            // so the lambda is built on the first composition and then reused unchanged.
            Object onLogoutClick = composer.rememberedValue();
            if (onLogoutClick == empty) {
                // Clicking only sets onLogoutConfirm to true; this lambda does nothing else.
                onLogoutClick = (Function0) () -> { this.onLogoutConfirm.setValue(true); return Unit.INSTANCE; };
                composer.updateRememberedValue(onLogoutClick);
            }
            // The padding is applied after clickable, so the 16 of padding lies inside the
            // full-width click area.
            TextDialogKt.text(logoutLabel, ComposeBridge.padding(ComposeBridge.clickable(fullWidthModifier, true, null, role, null, (Function0) onLogoutClick), 16.0f), color, 0L, null, 0L, ComposeBridge.textAlign(3), 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 130040);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(51745515);
            composer.endReplaceGroup();
        }
        // Extra space at the end of the scroll content, equal to spacingLarge plus 32.
        SpacerKt.Spacer(ComposeBridge.height(baseModifier, Dimens.spacingLarge + 32.0f), composer, 0);
        // Closes the inner column first and then the outer one, matching the two startReusableNode
        // calls.
        composer.endNode();
        composer.endNode();
        return Unit.INSTANCE;
    }
}
