/*
 * Composes one lazy-list item as a horizontal row holding a weighted play button, a circular
 * favorite toggle and a follow button. The DramaDetailState passed in drives the appearance.
 * isFavorited picks the favorite background, icon and tint, while isFollowed, followError and
 * followLoading pick the follow label, icon and enabled state. Clicks go through callbacks kept in
 * remembered slots, which are rebuilt when signedIn, the view model, a fallback function or the
 * state instance changes. The two bookmark vectors are built lazily into static fields and shared
 * by every instance.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.semantics.Role;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.foundation.layout.LayoutWeightElement;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.velsaren.R;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AddKt;
import androidx.compose.material.icons.filled.CheckKt;
import java.util.List;

// Row content: play button, favorite toggle and follow button.
public final class DramaFavoriteButton implements Function3 {
    public final String playButtonText;
    public final boolean playButtonEnabled;
    public final Function0 onPlayClick;
    public final DramaDetailState detailState;
    /**
     * Affects both click callbacks and the follow button. When false, the label stays
     * drama_follow, the icon is Add and the button is enabled unless a follow is loading.
     */
    public final boolean signedIn;
    public final PricingViewModel viewModel;
    /**
     * Captured by the favorite toggle callback together with signedIn and the view model.
     */
    public final Function0 onFavoriteFallback;
    /**
     * Captured by the follow click callback together with signedIn, the state and the view model.
     */
    public final Function0 onFollowFallback;
    /**
     * Outline icon, null until the first unfavorited row is composed.
     */
    private static ImageVector bookmarkBorder;
    private static ImageVector bookmark;

    // Filled.Bookmark, built once and cached like the outline below.
    private static ImageVector bookmark() {
        if (bookmark == null) {
            ImageVector.Builder builder = ComposeBridge.imageVectorBuilder("Filled.Bookmark", 24.0F, 24.0F, 24.0F, 24.0F);
            PathBuilder path = new PathBuilder();
            path.moveTo(17.0F, 3.0F);
            path.lineTo(7.0F, 3.0F);
            path.curveToRelative(-1.1F, 0.0F, -1.99F, 0.9F, -1.99F, 2.0F);
            path.lineTo(5.0F, 21.0F);
            // From the bottom-left corner at (5,21), the two relative segments form the notch: to
            // (12,18) and then to (19,21).
            path.lineToRelative(7.0F, -3.0F);
            path.lineToRelative(7.0F, 3.0F);
            path.lineTo(19.0F, 5.0F);
            path.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
            path.close();
            bookmark = ComposeBridge.addPath(builder, path.getNodes(), ComposeBridge.solidColor(0xFF00000000000000L)).build();
        }
        return bookmark;
    }

    public DramaFavoriteButton(String playButtonText, boolean playButtonEnabled, Function0 onPlayClick, DramaDetailState detailState, boolean signedIn, PricingViewModel viewModel, Function0 onFavoriteFallback, Function0 onFollowFallback) {
        this.playButtonText = playButtonText;
        this.playButtonEnabled = playButtonEnabled;
        this.onPlayClick = onPlayClick;
        this.detailState = detailState;
        this.signedIn = signedIn;
        this.viewModel = viewModel;
        this.onFavoriteFallback = onFavoriteFallback;
        this.onFollowFallback = onFollowFallback;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        DramaDetailState state = this.detailState;
        boolean favorited = state.isFavorited;
        LazyItemScope rowScope = (LazyItemScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        rowScope.getClass();
        boolean followEnabled = false;
        // When the Composer reports nothing to execute, skipToGroupEnd keeps the row from the
        // previous composition.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            Modifier modifierCompanion = Modifier.Companion;
            Modifier rowModifier = ComposeBridge.padding(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), Dimens.horizontalPadding, 0.0f);
            float spacing = Dimens.spacingLarge;
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(ComposeBridge.spacedBy(spacing), Alignment.Companion.getBottom(), composer, 48);
            int rowHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // Emits the row node by hand. The existing node is reused on recomposition, or a new
            // one is created when inserting. Then the measure policy, locals, key hash and
            // modifier are applied. The matching endNode comes last, so every child in between
            // belongs to the row.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeBridge.set(setMeasurePolicy, composer, rowPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeBridge.set(setLocals, composer, rowLocals);
            Integer rowHashBoxed = rowHash;
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeBridge.set(setHash, composer, rowHashBoxed);
            Function1 hashCheck = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
            ComposeBridge.reconcile(composer, hashCheck);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeBridge.set(setModifier, composer, rowMaterialized);
            // Weight 1 with fill lets the play button take the width left over after the two
            // fixed-size buttons and the spacing.
            Modifier playModifier = TestTagKt.testTag(new LayoutWeightElement(1.0F, true), "e2e_detail_play_first");
            DramaDetailContent.PlayButton(this.playButtonText, playModifier, null, playButtonEnabled, true, false, this.onPlayClick, composer, 24576, 36);
            // A 48 by 48 box clipped to a circle forms the favorite button.
            Modifier favoriteSize = ComposeBridge.size(modifierCompanion, 48.0F);
            RoundedCornerShape circleShape = RoundedCornerShapeKt.getCircleShape();
            Modifier favoriteClipped = ClipKt.clip(favoriteSize, circleShape);
            String followError = state.followError;
            Boolean followed = state.isFollowed;
            long backgroundColor;
            // Favorited uses the accent from DARK_COLORS regardless of the current theme.
            // Otherwise the surface colour of LOCAL_COLORS is read. Each path has its own group
            // key, so the consume call sits in a distinct group.
            if (favorited) {
                composer.startReplaceGroup(-1980298878);
                composer.endReplaceGroup();
                backgroundColor = AppThemeKt.DARK_COLORS.accent;
            } else {
                composer.startReplaceGroup(-1980297663);
                backgroundColor = ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).surface;
                composer.endReplaceGroup();
            }
            // The border is always 1 wide, drawn around the same circle with a copy of the accent
            // made with 0.6, whether or not the item is favorited.
            Modifier favoriteBox = ComposeBridge.border(ComposeBridge.background(favoriteClipped, backgroundColor, RectangleShapeKt.getRectangleShape()), 1.0F, ComposeBridge.copy(AppThemeKt.DARK_COLORS.accent, 0.6F), circleShape);
            Role role = ComposeBridge.role(1);
            boolean signedIn = this.signedIn;
            boolean signedInChanged = composer.changed(signedIn);
            PricingViewModel viewModel = this.viewModel;
            boolean viewModelChanged = signedInChanged | composer.changedInstance(viewModel);
            Function0 favoriteFallback = this.onFavoriteFallback;
            boolean favoriteInvalid = viewModelChanged | composer.changed(favoriteFallback);
            Object favoriteToggle = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The toggle callback captures signedIn, the view model and the favorite fallback, and
            // receives the new checked value from toggleable.
            if (favoriteInvalid || favoriteToggle == empty) {
                favoriteToggle = new ActionLambda(signedIn, viewModel, favoriteFallback, 0);
                composer.updateRememberedValue(favoriteToggle);
            }
            Function1 onToggle = (Function1) favoriteToggle;
            // toggleable takes the current favorited value, so the box reports checked state and
            // routes taps to onToggle.
            Modifier favoriteModifier = TestTagKt.testTag(ComposeBridge.toggleable(favoriteBox, favorited, role, onToggle), "e2e_detail_favorite");
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int boxHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, favoriteModifier);
            // The box node reuses the factory and setters fetched for the row. Its endNode follows
            // right after the icon.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeBridge.set(setMeasurePolicy, composer, boxPolicy);
            ComposeBridge.set(setLocals, composer, boxLocals);
            ComposeBridge.set(setHash, composer, boxHash);
            ComposeBridge.reconcile(composer, hashCheck);
            ComposeBridge.set(setModifier, composer, boxMaterialized);
            ImageVector favoriteIcon;
            // Favorited shows the filled bookmark icon; otherwise the bookmark-border outline held in
            // bookmarkBorder is shown.
            if (favorited) {
                favoriteIcon = bookmark();
            } else {
                favoriteIcon = bookmarkBorder;
                if (favoriteIcon == null) {
                    // Icon is built once and cached.
                    ImageVector.Builder iconBuilder = ComposeBridge.imageVectorBuilder("Filled.BookmarkBorder", 24.0F, 24.0F, 24.0F, 24.0F);
                    SolidColor fill = ComposeBridge.solidColor(0xFF00000000000000L); // Color.Black
                    PathBuilder path = new PathBuilder();
                    path.moveTo(17.0F, 3.0F);
                    path.lineTo(7.0F, 3.0F);
                    path.curveToRelative(-1.1F, 0.0F, -1.99F, 0.9F, -1.99F, 2.0F);
                    path.lineTo(5.0F, 21.0F);
                    path.lineToRelative(7.0F, -3.0F);
                    path.lineToRelative(7.0F, 3.0F);
                    path.lineTo(19.0F, 5.0F);
                    path.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                    path.close();
                    // The second subpath traces the inner outline: from (17,18) to (12,15.82),
                    // then (7,18), up to (7,5), across to (17,5) and back down to (17,18).
                    path.moveTo(17.0F, 18.0F);
                    path.lineToRelative(-5.0F, -2.18F);
                    path.lineTo(7.0F, 18.0F);
                    path.lineTo(7.0F, 5.0F);
                    path.horizontalLineToRelative(10.0F);
                    path.verticalLineToRelative(13.0F);
                    path.close();
                    List pathNodes = path.getNodes();
                    followEnabled = false;
                    ComposeBridge.addPath(iconBuilder, pathNodes, fill);
                    favoriteIcon = bookmarkBorder = iconBuilder.build();
                }
            }
            String favoriteLabel = StringResources_androidKt.stringResource(R.string.player_favorite, composer, 0);
            long iconTint;
            // The tint is white over the accent background when favorited, and the theme's
            // onBackground colour otherwise.
            if (favorited) {
                composer.startReplaceGroup(-1951608736);
                composer.endReplaceGroup();
                iconTint = 0xFFFFFFFF00000000L; // Color.White
            } else {
                composer.startReplaceGroup(-1951607770);
                iconTint = ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).onBackground;
                composer.endReplaceGroup();
            }
            ComposeBridge.icon(favoriteIcon, favoriteLabel, ComposeBridge.size(modifierCompanion, 24.0F), iconTint, 0, composer, 384);
            // Closes the favorite box, so the follow button becomes the row's next child.
            composer.endNode();
            int followLabelRes = R.string.drama_follow;
            // Signed out always keeps drama_follow. Signed in checks followError first for retry,
            // then followed true for followed, then null for loading, and followed false keeps
            // drama_follow. Example: signed in, followed null and no error gives common_loading.
            if (signedIn) {
                if (followError != null) {
                    followLabelRes = R.string.common_retry;
                } else if (Intrinsics.areEqual(followed, Boolean.TRUE)) {
                    followLabelRes = R.string.drama_followed;
                } else if (!Intrinsics.areEqual(followed, Boolean.FALSE)) {
                    followLabelRes = R.string.common_loading;
                }
            }
            String followLabel = StringResources_androidKt.stringResource(followLabelRes, composer, 0);
            // The icon is Add when signed out or not followed and Check when followed. There
            // is no icon while followed is still null.
            ImageVector followIcon = signedIn && !Intrinsics.areEqual(followed, Boolean.FALSE) ? Intrinsics.areEqual(followed, Boolean.TRUE) ? CheckKt.getCheck(Icons.Filled.INSTANCE) : null : AddKt.getAdd(Icons.Filled.INSTANCE);
            // The button is enabled only when not loading and at least one of these holds: signed
            // out, follow status known, or an error to retry. Example: signed in, followed null,
            // no error and not loading leaves it disabled.
            if (!state.followLoading && (!signedIn || followed != null || followError != null)) {
                followEnabled = true;
            }
            boolean signedInChangedAgain = composer.changed(signedIn);
            Function0 followFallback = this.onFollowFallback;
            // The follow callback also captures the state instance, so a new DramaDetailState
            // always rebuilds it.
            boolean followInvalid = signedInChangedAgain | composer.changed(followFallback) | composer.changedInstance(state) | composer.changedInstance(viewModel);
            Object followClick = composer.rememberedValue();
            if (followInvalid || followClick == empty) {
                FollowClickAction followAction = new FollowClickAction(followFallback, state, viewModel, signedIn);
                composer.updateRememberedValue(followAction);
                followClick = followAction;
            }
            DramaDetailContent.IconActionButton(followLabel, null, followIcon, followEnabled, (Function0) followClick, composer, 0, 2);
            // Closes the row node opened at the top.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
