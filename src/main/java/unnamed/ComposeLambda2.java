/*
 * A Function4 whose invoke picks one of six bodies by kind: five composable bodies for a two-item
 * grid row, an account settings column, a category grid cell, a star list screen and a bill
 * screen, and one plain navigation step that opens a player route. The three captured objects are
 * cast differently in each branch, so the constructor's argument order must match the kind. The
 * composable branches cache callbacks in the composer's remembered slots and rebuild them only
 * when their keys change or the slot is still empty. The navigation branch also stores a pending
 * (entry id, payload) pair in shared MutableState.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.runtime.ProvidableCompositionLocal;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.content.Context;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.text.TextStyle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import androidx.navigation.NavOptionsBuilderKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;


import com.velsaren.R;

import java.util.List;

public final class ComposeLambda2 implements Function4 {
    /**
     * Selects the branch in invoke: 0 to 4 pick the matching case, and any other value runs the
     * navigation branch.
     */
    public final int kind;
    /**
     * The first captured object, cast per branch: a list for kinds 0 and 2, a Function0 for 1, a
     * String for 3, a ContentCacheStore for 4 and a NavHostController otherwise.
     */
    public final Object first;
    public final Object third;
    public final Object second;

    /**
     * Fixes kind 4 (bill screen) and stores navHost in third and callback in second, matching the
     * casts in case 4.
     */
    public ComposeLambda2(ContentCacheStore screenState, NavHostController navHost, Function1 callback) {
        this.kind = 4;
        this.first = screenState;
        this.third = navHost;
        this.second = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int kind = this.kind;
        Modifier modifier = Modifier.Companion;
        // Composer.Empty sentinel: rememberedValue returns it for a slot that has never been
        // filled, so comparing against it detects the first composition.
        Object emptyMarker = Composer.Companion.getEmpty();
        Unit unit = Unit.INSTANCE;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                List list = (List) first;
                Function1 callback = (Function1) second;
                ComposableLambdaImpl itemCallbacks = (ComposableLambdaImpl) third;
                int index = (Integer) obj2;
                Composer composer = (Composer) obj3;
                int flags = (Integer) obj4;
                // When the caller has not reported the index's stability in bits 16/32, the
                // composer is asked directly: 32 if the index changed, 16 if not.
                if ((flags & 48) == 0) {
                    flags |= composer.changed(index) ? 32 : 16;
                }
                // The body is skipped only when bits 128 and 16 are set and bit 1 is clear, and
                // shouldExecute agrees. Otherwise skipToGroupEnd keeps the previous output.
                if (composer.shouldExecute((flags & 145) != 144, flags & 1)) {
                    // Items are laid out two per row.
                    int start = index * 2;
                    // Row index 3 gives start 6, so items 6 and 7 are shown. list.get(start)
                    // throws if the row index reaches past the list, so rows must number at most
                    // ceil(size / 2).
                    Object firstItem = list.get(start);
                    // getOrNull gives null for the second slot of the last row of an odd-sized
                    // list (size 7, row 3), so the row lambda must accept a missing second item.
                    Object secondItem = CollectionsKt.getOrNull(list, start + 1);
                    // A full-width BoxWithConstraints with horizontal padding and medium bottom
                    // spacing hosts StarDetailLambda kind 3, which receives both items, the click
                    // callback and the per-item lambdas.
                    BoxWithConstraintsKt.BoxWithConstraints(ComposeBridge.padding(ComposeBridge.padding(SizeKt.fillMaxWidth(modifier, 1.0F), Dimens.horizontalPadding, 0.0F), 0.0F, 0.0F, 0.0F, Dimens.spacingMedium), null, false, (Function3) ComposableLambdaKt.rememberComposableLambda(1245020372, true, new StarDetailLambda(firstItem, secondItem, callback, itemCallbacks, 3), composer, 0), composer, 3072, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Function0 onPasswordClick = (Function0) first;
                Function0 onEmailClick = (Function0) second;
                // Here first and second are the two click handlers and third is the title text;
                // the nullable email comes in as the first invoke argument.
                String title = (String) third;
                String email = (String) obj;
                Composer composer = (Composer) obj3;
                int flags = (Integer) obj4;
                // Bits 2/4 record whether the email changed, using the same pattern as the index
                // check in case 0.
                if ((flags & 6) == 0) {
                    flags |= composer.changed(email) ? 4 : 2;
                }
                if (composer.shouldExecute((flags & 131) != 130, flags & 1)) {
                    // Stored as an int flag; it later chooses between the "change" and "bind"
                    // action labels.
                    int hasEmail = email != null ? 1 : 0;
                    // The column fills the screen, scrolls vertically with remembered scroll state
                    // and gets horizontal padding.
                    Modifier content = ComposeBridge.padding(ScrollKt.verticalScroll(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false), Dimens.horizontalPadding);
                    float spacing = Dimens.spacingLarge;
                    MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(ComposeBridge.spacedBy(spacing), Alignment.Companion.getStart(), composer, 0);
                    // The key hash, local map and materialized modifier are gathered before the
                    // node opens because the setters below push them into it.
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, content);
                    Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
                    // The node opens here, is created on first insertion or reused on
                    // recomposition, and then receives its measure policy, locals, key hash and
                    // modifier in that order. endNode at the bottom closes it after all children
                    // are emitted.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
                    ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
                    Integer keyHashValue = keyHash;
                    ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHashValue);
                    ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
                    BoxKt.Box(SizeKt.fillMaxWidth(modifier, 1.0F), null, false, (Function3) ComposableLambdaKt.rememberComposableLambda(-796228997, true, new TitleContent(title, 1), composer, 0), composer, 390, 2);
                    StarsPartsKt.settingItem(StringResources_androidKt.stringResource(R.string.account_change_password, composer, 0), StringResources_androidKt.stringResource(R.string.account_password_prompt, composer, 0), onPasswordClick, false, null, composer, 0, 24);
                    String emailLabel = StringResources_androidKt.stringResource(R.string.account_email, composer, 0);
                    String emailValue;
                    // A null email shows the unbound text through
                    // AccountPagesKt.stringResourceInGroup. Otherwise the masked text is formatted
                    // with the email inside its own replace group, so switching between the two
                    // cases keeps the slot table in step.
                    if (email == null) {
                        emailValue = AccountPagesKt.stringResourceInGroup(composer, 1218450426, R.string.account_email_unbound, composer, false);
                    } else {
                        composer.startReplaceGroup(1218452096);
                        emailValue = StringResources_androidKt.stringResource(R.string.account_email_masked, new Object[]{email}, composer, 0);
                        composer.endReplaceGroup();
                    }
                    // The trailing action reads "change" when an email exists and "bind"
                    // otherwise. Both items open the handlers captured in first and second.
                    StarsPartsKt.settingItem(emailLabel, emailValue, onEmailClick, false, StringResources_androidKt.stringResource(hasEmail != 0 ? R.string.account_email_change : R.string.account_email_bind, composer, 0), composer, 0, 8);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                List list = (List) first;
                Function3 onItemClick = (Function3) second;
                // first holds the category list, second the three-argument click callback and
                // third an Android Context. The grid item scope and index come from the invoke
                // arguments.
                Context context = (Context) third;
                LazyGridItemScope scope = (LazyGridItemScope) obj;
                int index = (Integer) obj2;
                Composer composer = (Composer) obj3;
                int flags = (Integer) obj4;
                int changed;
                if ((flags & 6) == 0) {
                    // Bit 8 decides how scope stability is checked: identity via changedInstance
                    // when set, otherwise changed. The result is stored as 4 (changed) or 2
                    // (same).
                    changed = (((flags & 8) == 0 ? composer.changed(scope) : composer.changedInstance(scope)) ? 4 : 2) | flags;
                } else {
                    changed = flags;
                }
                if ((flags & 48) == 0) {
                    changed |= composer.changed(index) ? 32 : 16;
                }
                if (composer.shouldExecute((changed & 147) != 146, changed & 1)) {
                    // The index must be valid for the list; a lazy grid normally passes indices
                    // below its item count.
                    CategoryItem item = (CategoryItem) list.get(index);
                    Modifier fill = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
                    Shape cornerShape = Dimens.cornerShape;
                    // The tile fills its cell and is clipped to 28-dp rounded corners through
                    // ComposeBridge.
                    Modifier clipped = ClipKt.clip(fill, ComposeBridge.roundedCornerShape(28.0F));
                    Object remembered = composer.rememberedValue();
                    // The interaction source is created on first composition and then reused from
                    // the slot, so press state survives recomposition.
                    MutableInteractionSource interactionSource = (MutableInteractionSource) (remembered == emptyMarker ? StarsPartsKt.newInteractionSource(composer) : remembered);
                    // Non-short-circuit | makes every changed check run and record its value on
                    // each pass. Scope counts as changed when bits 14 give 4, or when bit 8 is set
                    // and its instance differs.
                    boolean invalid = composer.changedInstance(item) | composer.changed(onItemClick) | ((changed & 14) == 4 || (changed & 8) != 0 && composer.changedInstance(scope)) | composer.changedInstance(context);
                    Object clickAction = composer.rememberedValue();
                    if (invalid || clickAction == emptyMarker) {
                        // A new CategoryClick closing over item, callback, scope and context is
                        // built only when one of those keys changed or the slot is empty.
                        clickAction = new CategoryClick(item, onItemClick, scope, context);
                        composer.updateRememberedValue(clickAction);
                    }
                    Modifier clickable = ComposeBridge.clickable(clipped, true, null, null, interactionSource, (Function0) clickAction);
                    ImageBitmap icon = item.icon;
                    ContentScale scaleMode = ContentScale.Companion.getCrop();
                    // With a decoded icon the tile is a cropped image labeled by the item name.
                    // Without one it becomes a circle placeholder holding the name's initial and,
                    // if present, a remote image.
                    if (icon != null) {
                        composer.startReplaceGroup(-602201341);
                        ComposeBridge.image(item.icon, item.name, clickable, scaleMode, composer, 24576);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-601916668);
                        ProvidableCompositionLocal colorsKey = AppThemeKt.LOCAL_COLORS;
                        // The placeholder fill comes from the theme's ColorPalette background,
                        // clipped to a circle on top of the rounded-corner clip.
                        Modifier background = ComposeBridge.background(clickable, ((ColorPalette) composer.consume(colorsKey)).background, RoundedCornerShapeKt.getCircleShape());
                        boolean itemChanged = composer.changedInstance(item);
                        Object semanticsBlock = composer.rememberedValue();
                        if (itemChanged || semanticsBlock == emptyMarker) {
                            // SemanticsLambda kind 18 for this item is rebuilt only when the item
                            // instance changes.
                            semanticsBlock = new SemanticsLambda(18, item);
                            composer.updateRememberedValue(semanticsBlock);
                        }
                        Modifier withSemantics = SemanticsModifierKt.semantics(background, false, (Function1) semanticsBlock);
                        // The center-aligned box policy puts the initial in the middle of the
                        // placeholder.
                        MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                        int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer, withSemantics);
                        Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, boxPolicy);
                        ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
                        Integer keyHashValue = keyHash;
                        ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHashValue);
                        ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                        ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
                        // Initial shown while no icon is available.
                        String initial = StringsKt.take(item.name, 1);
                        TextStyle style = (TextStyle) AppThemeKt.APP_TYPOGRAPHY.getLabelMedium();
                        // Draws the initial in the theme's onBackground color with labelMedium. A
                        // name "Ab" shows "A", and an empty name shows an empty string.
                        TextDialogKt.text(initial, null, ((ColorPalette) composer.consume(colorsKey)).onBackground, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131066);
                        String imageUrl = item.imageUrl;
                        // The async image, drawn over the initial, is added only for a non-null,
                        // non-blank URL. The else branch opens an empty group with its own key so
                        // the group structure stays the same for both cases.
                        if (imageUrl != null && !StringsKt.isBlank(imageUrl)) {
                            composer.startReplaceGroup(898558331);
                            ComposeBridge.asyncImage(item.imageUrl, null, fill, scaleMode, composer, 3504);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(898860891);
                            composer.endReplaceGroup();
                        }
                        // endNode closes the placeholder box, then endReplaceGroup closes the
                        // icon-less group opened at its start.
                        composer.endNode();
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                String source = (String) first;
                ContentCacheStore screenState = (ContentCacheStore) second;
                // first is a source tag, second the screen state and third the NavHostController.
                // The back stack entry comes in as the second invoke argument.
                NavHostController navHost = (NavHostController) third;
                NavBackStackEntry entry = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                // The entry's saved-state flow under "star_detail_return" is collected with
                // initial value 0. A new value stored there recomposes this branch and reaches the
                // screen as returnValue.
                State returnState = SnapshotStateKt.collectAsState(entry.getSavedStateHandle().getStateFlow("star_detail_return", 0), null, composer, 0, 1);
                // Only the exact source "star_following" sets this flag; Intrinsics.areEqual gives
                // false for a null source.
                boolean fromFollowing = Intrinsics.areEqual(source, "star_following");
                int returnValue = ((Number) returnState.getValue()).intValue();
                boolean navChanged = composer.changedInstance(navHost);
                Object onOpen = composer.rememberedValue();
                if (navChanged || onOpen == emptyMarker) {
                    // The open callback, NavigationAction kind 9, is rebuilt only when a different
                    // NavHostController instance arrives.
                    onOpen = new NavigationAction(navHost, 9);
                    composer.updateRememberedValue(onOpen);
                }
                Function1 openCallback = (Function1) onOpen;
                Object noOp = composer.rememberedValue();
                if (noOp == emptyMarker) {
                    // EmptyAction kind 5 has no key, so it is created once and kept for the life
                    // of this slot.
                    noOp = new EmptyAction(5);
                    composer.updateRememberedValue(noOp);
                }
                Function0 noOpAction = (Function0) noOp;
                boolean navChanged2 = composer.changedInstance(navHost);
                Object onBack = composer.rememberedValue();
                if (navChanged2 || onBack == emptyMarker) {
                    // The back callback is NavigateAction kind 27, keyed on the controller
                    // instance like the open callback.
                    onBack = new NavigateAction(navHost, 27);
                    composer.updateRememberedValue(onBack);
                }
                // Zero window insets are passed, so the screen adds no system-bar padding of its
                // own here.
                StarListScreenKt.StarListScreen(screenState, true, openCallback, noOpAction, (Function0) onBack, fromFollowing, returnValue, WindowInsetsKt.WindowInsets(0, 0, 0, 0), composer, 3128, 0);
                return unit;
            }
            case 4: {
                ContentCacheStore screenState = (ContentCacheStore) first;
                NavHostController navHost = (NavHostController) third;
                Function1 callback = (Function1) second;
                Composer composer = (Composer) obj3;
                // The back callback, NavigateAction kind 8, is keyed on the controller's identity,
                // while the forward callback below is keyed on the callback by equality through
                // changed.
                boolean navChanged = composer.changedInstance(navHost);
                Object onBack = composer.rememberedValue();
                if (navChanged || onBack == emptyMarker) {
                    onBack = new NavigateAction(navHost, 8);
                    composer.updateRememberedValue(onBack);
                }
                Function0 backAction = (Function0) onBack;
                boolean callbackChanged = composer.changed(callback);
                Object forward = composer.rememberedValue();
                if (callbackChanged || forward == emptyMarker) {
                    forward = new ForwardCallback(callback, 6);
                    composer.updateRememberedValue(forward);
                }
                // The bill screen receives the shared screen state and the two remembered
                // callbacks; the fourth argument is left null.
                TransactionScreens.BillScreen(screenState, backAction, (Function0) forward, null, composer, 8);
                return unit;
            }
            default: {
                NavHostController navHost = (NavHostController) first;
                NavBackStackEntry entry = (NavBackStackEntry) second;
                MutableState pendingResult = (MutableState) third;
                // The first three invoke arguments are unboxed as ints, so a null there throws
                // before navigation starts.
                int firstId = (Integer) obj;
                int secondId = (Integer) obj2;
                int thirdId = (Integer) obj3;
                DramaPrefetch payload = (DramaPrefetch) obj4;
                // Ids 12, 3 and 45 give the route "player/12/3/45".
                String path = "player/" + firstId + "/" + secondId + "/" + thirdId;
                // PopUpLambda kind 1 captures the given entry and configures the navigation
                // options built from it.
                PopUpLambda popUp = new PopUpLambda(entry, 1);
                navHost.navigate(path, NavOptionsBuilderKt.navOptions(popUp), null);
                Pair result = null;
                // This runs after navigate, so the current entry is the new player destination.
                // Its id is paired with the payload so the receiver can match the payload to its
                // own entry.
                if (payload != null) {
                    NavBackStackEntry current = navHost.getCurrentBackStackEntry();
                    if (current != null) {
                        String entryId = current.getId();
                        result = new Pair(entryId, payload);
                    }
                }
                // A null payload or no current entry stores null, which replaces any earlier
                // pending pair.
                pendingResult.setValue(result);
                return unit;
            }
        }
    }

    /**
     * Unlike the kind-4 constructor, this one takes its arguments in the order first, second,
     * third, kind, and any kind value is accepted.
     */
    public ComposeLambda2(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
