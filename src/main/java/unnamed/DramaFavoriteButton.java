package unnamed;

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

import java.util.ArrayList;

// Row content: play button, favorite toggle and follow button.
public final class DramaFavoriteButton implements Function3 {
    public final String playButtonText;
    public final boolean playButtonEnabled;
    public final Function0 onPlayClick;
    public final DramaDetailState detailState;
    public final boolean signedIn;
    public final PricingViewModel viewModel;
    public final Function0 onFavoriteFallback;
    public final Function0 onFollowFallback;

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
    public final Object f(Object scopeArg, Object composerArg, Object changedArg) {
        DramaDetailState state = this.detailState;
        boolean favorited = state.favorited;
        LazyItemScope rowScope = (LazyItemScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        rowScope.getClass();
        boolean followEnabled = false;
        // The whole body is skipped when the composer reports nothing to redo. In that case the
        // else branch at the end only skips the group.
        if (composer.X(changed & 1, (changed & 0x11) != 16)) {
            vj2 modifierCompanion = vj2.a;
            Modifier rowModifier = ue5.U(androidx.compose.foundation.layout.b.e(modifierCompanion, 1.0F), y94.b, 0.0F, 2);
            float spacing = y94.f;
            MeasurePolicy rowPolicy = t04.a(new rh(spacing, true, new yv0(5)), te5.E, composer, 48);
            int rowHash = Long.hashCode(composer.T);
            CompositionLocalMap rowLocals = composer.l();
            Modifier rowMaterialized = td5.U(composer, rowModifier);
            d70.g.getClass();
            Function0 nodeFactory = c70.b;
            composer.k0();
            // While inserting, a fresh row node is made from nodeFactory. On recomposition the
            // existing node is reused.
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.t0();
            }
            // The measure policy, locals, hash and modifier are applied in this order. The
            // favorite box below repeats the same sequence with the same setters.
            ae setMeasurePolicy = c70.f;
            p15.f(setMeasurePolicy, composer, rowPolicy);
            ae setLocals = c70.e;
            p15.f(setLocals, composer, rowLocals);
            Integer rowHashBoxed = rowHash;
            ae setHash = c70.g;
            p15.f(setHash, composer, rowHashBoxed);
            k4 hashCheck = c70.h;
            p15.d(composer, hashCheck);
            ae setModifier = c70.d;
            p15.f(setModifier, composer, rowMaterialized);
            Modifier playModifier = jq3.W(new LayoutWeightElement(1.0F, true), "e2e_detail_play_first");
            DramaDetailContent.PlayButton(this.playButtonText, playModifier, null, playButtonEnabled, true, false, this.onPlayClick, composer, 24576, 36);
            Modifier favoriteSize = androidx.compose.foundation.layout.b.l(modifierCompanion, 48.0F);
            n04 circleShape = o04.a;
            Modifier favoriteClipped = jg5.q(favoriteSize, circleShape);
            String followError = state.followError;
            Boolean followed = state.followed;
            long backgroundColor;
            // Each colour branch opens its own group with a distinct key, so switching between
            // favorited and not keeps slot positions consistent.
            if (favorited) {
                composer.g0(-1980298878);
                composer.q(false);
                backgroundColor = s20.b;
            } else {
                composer.g0(-1980297663);
                backgroundColor = ((ColorPalette) composer.j(es4.c)).c;
                composer.q(false);
            }
            Modifier favoriteBox = hd5.x(hd5.v(favoriteClipped, backgroundColor, jq3.s), p20.b(0.6F, s20.b), circleShape);
            i04 role = new i04(1);
            boolean signedIn = this.signedIn;
            // The toggle action is remembered. It is rebuilt only on first composition or when
            // signedIn, viewModel or the favorite fallback changes.
            boolean signedInChanged = composer.g(signedIn);
            PricingViewModel viewModel = this.viewModel;
            boolean viewModelChanged = signedInChanged | composer.h(viewModel);
            Function0 favoriteFallback = this.onFavoriteFallback;
            boolean favoriteInvalid = viewModelChanged | composer.f(favoriteFallback);
            Object favoriteToggle = composer.S();
            fp4 empty = j70.a;
            if (favoriteInvalid || favoriteToggle == empty) {
                favoriteToggle = new FavoriteToggleAction(signedIn, viewModel, favoriteFallback, 0);
                composer.q0(favoriteToggle);
            }
            Function1 onToggle = (Function1) favoriteToggle;
            // The box is toggleable with favorited as its checked state. The tag
            // "e2e_detail_favorite" identifies it.
            Modifier favoriteModifier = jq3.W(favoriteBox.d(new ht4(favorited, role, onToggle)), "e2e_detail_favorite");
            MeasurePolicy boxPolicy = pr.c(te5.x, false);
            int boxHash = Long.hashCode(composer.T);
            CompositionLocalMap boxLocals = composer.l();
            Modifier boxMaterialized = td5.U(composer, favoriteModifier);
            composer.k0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.t0();
            }
            p15.f(setMeasurePolicy, composer, boxPolicy);
            p15.f(setLocals, composer, boxLocals);
            jn3.q(boxHash, composer, setHash, composer, hashCheck);
            p15.f(setModifier, composer, boxMaterialized);
            ImageVector favoriteIcon;
            // Favorited shows the dd5.o() icon; otherwise the bookmark-border outline held in
            // cd5.u is shown.
            if (favorited) {
                favoriteIcon = dd5.o();
            } else {
                favoriteIcon = cd5.u;
                if (favoriteIcon == null) {
                    // Icon is built once and cached.
                    pr1 iconBuilder = new pr1("Filled.BookmarkBorder", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int defaultFillType = c35.a;
                    SolidColor fill = new SolidColor(p20.b);
                    zj1 path = new zj1(1);
                    path.t(17.0F, 3.0F);
                    path.r(7.0F, 3.0F);
                    path.m(-1.1F, 0.0F, -1.99F, 0.9F, -1.99F, 2.0F);
                    path.r(5.0F, 21.0F);
                    path.s(7.0F, -3.0F);
                    path.s(7.0F, 3.0F);
                    path.r(19.0F, 5.0F);
                    path.m(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                    path.k();
                    path.t(17.0F, 18.0F);
                    path.s(-5.0F, -2.18F);
                    path.r(7.0F, 18.0F);
                    path.r(7.0F, 5.0F);
                    path.q(10.0F);
                    path.y(13.0F);
                    path.k();
                    ArrayList pathNodes = path.a;
                    followEnabled = false;
                    pr1.a(iconBuilder, pathNodes, 0, fill);
                    favoriteIcon = cd5.u = iconBuilder.b();
                }
            }
            String favoriteLabel = wc5.I(R.string.player_favorite, composer);
            long iconTint;
            if (favorited) {
                composer.g0(-1951608736);
                composer.q(false);
                iconTint = p20.c;
            } else {
                composer.g0(-1951607770);
                iconTint = ((ColorPalette) composer.j(es4.c)).i;
                composer.q(false);
            }
            sq1.a(favoriteIcon, favoriteLabel, androidx.compose.foundation.layout.b.l(modifierCompanion, 24.0F), iconTint, composer, 384, 0);
            // Closes the favorite box node. The row itself is closed after the follow button.
            composer.q(true);
            // When signed out, the follow label is always shown. When signed in, an error gives
            // retry, followed TRUE gives followed, FALSE gives follow, and null gives loading.
            int followLabelRes = R.string.drama_follow;
            if (signedIn) {
                if (followError != null) {
                    followLabelRes = R.string.common_retry;
                } else if (rw1.T(followed, Boolean.TRUE)) {
                    followLabelRes = R.string.drama_followed;
                } else if (!rw1.T(followed, Boolean.FALSE)) {
                    followLabelRes = R.string.common_loading;
                }
            }
            String followLabel = wc5.I(followLabelRes, composer);
            // The icon is td5.K() when signed out or not followed and hd5.G() when followed. There
            // is no icon while followed is still null.
            ImageVector followIcon = signedIn && !rw1.T(followed, Boolean.FALSE) ? rw1.T(followed, Boolean.TRUE) ? hd5.G() : null : td5.K();
            // The button is disabled while a follow request is pending. When signed in, it also
            // stays disabled until the follow state or an error is known, so loading cannot be
            // clicked but retry can.
            if (!state.followPending && (!signedIn || followed != null || followError != null)) {
                followEnabled = true;
            }
            boolean signedInChangedAgain = composer.g(signedIn);
            Function0 followFallback = this.onFollowFallback;
            // Unlike the favorite toggle, this action also captures state, so any new state
            // instance rebuilds it.
            boolean followInvalid = signedInChangedAgain | composer.f(followFallback) | composer.h(state) | composer.h(viewModel);
            Object followClick = composer.S();
            if (followInvalid || followClick == empty) {
                ActionLambda followAction = new ActionLambda(0, followFallback, state, viewModel, signedIn);
                composer.q0(followAction);
                followClick = followAction;
            }
            jf5.k(followLabel, null, followIcon, followEnabled, (Function0) followClick, composer, 0, 10);
            composer.q(true);
        } else {
            composer.a0();
        }
        return Unit.a;
    }
}
