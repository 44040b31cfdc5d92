/*
 * Holds up to four captured values and renders one of several Jetpack Compose bodies chosen by an
 * integer kind, acting as the three-argument lambda that Compose calls with a scope, a Composer
 * and a change-flag int. A constructor fixes kind and fills the untyped owner, second, third and
 * fourth slots. invoke then switches on kind and casts those slots and its scope argument to the
 * types that case expects, so a kind paired with the wrong values fails at those casts during
 * composition. Cases 0 through 10 render inline, kind 11 hands off to renderStarDetail, and any
 * other kind runs a cursor branch that returns a Modifier rather than Unit. Most bodies first ask
 * the composer whether they may skip, then emit layout nodes by hand and cache callbacks through
 * rememberedValue and updateRememberedValue, keyed on changed() checks. Vector icons for the like
 * button and the profile menu are built lazily into static fields shared by every instance.
 */
package unnamed;

import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.layout.ContentScale;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.draw.ClipKt;
import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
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
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.foundation.layout.ColumnScope;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.media3.common.MediaItem;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.media3.common.MediaItem.RequestMetadata;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer.Builder;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.internal.InlineClassHelperKt;
import androidx.compose.foundation.lazy.layout.AndroidPrefetchScheduler;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.foundation.lazy.layout.PrefetchScheduler;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.input.internal.CursorAnimationState;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.FavoriteKt;
import androidx.compose.material.icons.filled.LockKt;
import androidx.compose.material.icons.filled.SettingsKt;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.layout.SubcomposeLayoutKt;
import androidx.compose.ui.layout.SubcomposeLayoutState;
import androidx.compose.ui.layout.SubcomposeSlotReusePolicy;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.WindowInfo;
import androidx.compose.ui.text.TextMeasurer;
import androidx.compose.ui.text.TextMeasurerHelperKt;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.material3.SegmentedButtonDefaults;
import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope;
import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.text.AnnotatedString;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import com.velsaren.R;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Each instance stands for one composable body, fixed at construction, and Compose invokes it like
 * a lambda taking a scope, a Composer and an int of change flags. The four value slots are typed
 * Object, so nothing checks at construction that they suit the chosen kind; a mismatch only
 * surfaces at the casts in invoke.
 */
public final class StarDetailLambda implements Function3 {
    /**
     * Selects the branch of invoke. The typed constructors set it to 4, 2 or 5; the general
     * constructor takes it as given, and a value outside 0 to 11 lands in the default cursor
     * branch.
     */
    public final int kind;
    /**
     * The four slots hold whatever the chosen kind captures: a state object, callbacks, strings or
     * layout helpers. Their meaning differs per kind, so read the case that casts them before
     * changing what a constructor stores.
     */
    public final Object owner;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Sets up kind 4, the error, content or loading switch. The parameters are not in slot order:
     * the parameter named fourth fills the fourth slot, which case 4 reads as the payload Pair
     * state. The one named second is the error message state, and the one named third is the retry
     * counter.
     */
    public StarDetailLambda(ComposableLambdaImpl owner, MutableState fourth, MutableState second, MutableIntState third) {
        kind = 4;
        this.owner = owner;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
    }

    /**
     * Body for kind 11. Inside a column it lays out a lock banner or unlocked note, an optional
     * text block, the image or video, and a row of like and favorite buttons. Each section uses
     * the same lock test built from state.paid and state.locked, so a paid item whose locked flag
     * is TRUE or null counts as locked and hides its text and media.
     */
    private final Object renderStarDetail(Object column, Object composer, Object changed) {
        // owner must be a StarDetailState, and second, third and fourth must be the unlock, like
        // and favorite callbacks in that order. The general constructor builds this, since the
        // typed constructor that also sets four slots is for kind 4.
        StarDetailState state = (StarDetailState) this.owner;
        Function0 onUnlockClick = (Function0) this.second;
        Function0 onLikeClick = (Function0) this.third;
        Function0 onFavoriteClick = (Function0) this.fourth;
        ColumnScope scope = (ColumnScope) column;
        Composer composer1 = (Composer) composer;
        int flags = (Integer) changed;
        // Calling getClass on the scope throws a NullPointerException when the column scope is
        // null, so that failure happens here, before any node is emitted.
        scope.getClass();
        // Skip test on the change flags. With flags = 16, 16 & 0x11 is 16, so the first argument
        // is false and the composer may jump to the group end, keeping the last output. With flags
        // = 0, the masked value is 0, not 16, so the body runs.
        if (composer1.shouldExecute((flags & 0x11) != 16, flags & 1)) {
            // The three labels are resolved on every pass, before any branch, even in states where
            // the banner that uses lockedText and unlockText is not shown.
            String lockedText = StringResources_androidKt.stringResource(R.string.cd_episode_locked, composer1, 0);
            Object[] args = new Object[1];
            int priceValue = state.price;
            Boolean locked = state.locked;
            boolean isPaid = state.paid;
            args[0] = priceValue;
            // The paid label takes the price as its single format argument, boxed from the int
            // state.price. With a price of 50, the resource receives 50 as argument one.
            String paidText = StringResources_androidKt.stringResource(R.string.star_detail_paid, args, composer1, 0);
            String unlockText = StringResources_androidKt.stringResource(R.string.star_detail_unlock, composer1, 0);
            Modifier modifier = Modifier.Companion;
            // rememberedValue returns this sentinel for a slot that has never been written, so
            // each cache below treats a match as first use and builds its value.
            Object emptyMarker = Composer.Companion.getEmpty();
            // Locked-and-paid banner. locked is a nullable Boolean, and only an explicit FALSE
            // counts as unlocked: paid = true with locked = null takes this branch, as does locked
            // = TRUE. The same test recurs for the text block and for both media types.
            if (isPaid && !Intrinsics.areEqual(locked, Boolean.FALSE)) {
                // Each branch opens a replace group with its own key. Moving between the locked,
                // unlocked and free states therefore discards the old branch's slots instead of
                // reusing them under different content.
                composer1.startReplaceGroup(1557984033);
                // Outer row, full width and centered both ways, holding the price line and then
                // the unlock button. The node is emitted by hand: measure policy, composition
                // locals, key hash and modifier are set in that order, and the second endNode of
                // this branch closes it.
                Modifier fill = SizeKt.fillMaxWidth(modifier, 1.0F);
                Arrangement.HorizontalOrVertical center = Arrangement.INSTANCE.getCenter();
                Alignment.Vertical vertical = Alignment.Companion.getCenterVertically();
                MeasurePolicy policy = RowKt.rowMeasurePolicy(center, vertical, composer1, 54);
                int hashCode = Long.hashCode(composer1.getCompositeKeyHashCode());
                CompositionLocalMap localMap = composer1.getCurrentCompositionLocalMap();
                Modifier fillModifier = ComposedModifierKt.materializeModifier(composer1, fill);
                Function0 ctor = ComposeUiNode.Companion.getConstructor();
                composer1.startReusableNode();
                // On first composition the composer is inserting, so it creates a fresh layout
                // node from the constructor. On later passes, useNode reuses the node already in
                // that slot.
                if (composer1.getInserting()) {
                    composer1.createNode(ctor);
                } else {
                    composer1.useNode();
                }
                Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                ComposeBridge.set(setPolicy, composer1, policy);
                Function2 setDensity = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                ComposeBridge.set(setDensity, composer1, localMap);
                Integer hashBox = hashCode;
                Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                ComposeBridge.set(setHash, composer1, hashBox);
                // The local names do not match what they fetch: setModifier holds the
                // deactivated-node assertion given to reconcile, while setContent is the modifier
                // setter that receives fillModifier.
                Function1 setModifier = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
                ComposeBridge.reconcile(composer1, setModifier);
                Function2 setContent = ComposeUiNode.Companion.getSetModifier();
                ComposeBridge.set(setContent, composer1, fillModifier);
                // Inner row with start arrangement and the same vertical centering, reusing the
                // setters fetched for the outer row. It holds a 16-unit lock icon, a 4-unit gap
                // and the price label. The first endNode below closes it before the button is
                // added to the outer row.
                MeasurePolicy innerPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), vertical, composer1, 48);
                int hashCode1 = Long.hashCode(composer1.getCompositeKeyHashCode());
                CompositionLocalMap localMap1 = composer1.getCurrentCompositionLocalMap();
                Modifier innerModifier = ComposedModifierKt.materializeModifier(composer1, modifier);
                composer1.startReusableNode();
                if (composer1.getInserting()) {
                    composer1.createNode(ctor);
                } else {
                    composer1.useNode();
                }
                ComposeBridge.set(setPolicy, composer1, innerPolicy);
                ComposeBridge.set(setDensity, composer1, localMap1);
                ComposeBridge.set(setHash, composer1, hashCode1);
                ComposeBridge.reconcile(composer1, setModifier);
                ComposeBridge.set(setContent, composer1, innerModifier);
                ImageVector lockIcon = LockKt.getLock(Icons.Filled.INSTANCE);
                ProvidableCompositionLocal lockTint = AppThemeKt.LOCAL_COLORS;
                // The accent color is read through the LOCAL_COLORS composition local, so a theme
                // change recomposes this icon and the label beside it with the new color.
                long lockColor = ((ColorPalette) composer1.consume(lockTint)).accent;
                ComposeBridge.icon(lockIcon, null, ComposeBridge.size(modifier, 16.0F), lockColor, 0, composer1, 432);
                SpacerKt.Spacer(ComposeBridge.width(modifier, 4.0F), composer1, 0);
                // Formats the same resource and price as paidText. This copy is drawn as the
                // visible label, in accent color with the labelMedium style, while paidText goes
                // to the semantics lambda below.
                String paidLabel = StringResources_androidKt.stringResource(R.string.star_detail_paid, new Object[]{state.price}, composer1, 0);
                TextStyle paidStyle = (TextStyle) AppThemeKt.APP_TYPOGRAPHY.getLabelMedium();
                TextDialogKt.text(paidLabel, null, ((ColorPalette) composer1.consume(lockTint)).accent, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, paidStyle, composer1, 0, 0, 131066);
                composer1.endNode();
                // The checks are joined with the non-short-circuit |, so every changed call runs
                // on every pass. Each call reads a slot, and skipping one would shift the slots
                // seen by the later reads and by the remembered value.
                boolean textChanged = composer1.changed(lockedText) | composer1.changed(paidText) | composer1.changed(unlockText);
                Object lockClick = composer1.rememberedValue();
                // The semantics lambda is rebuilt when any of the three texts changes, as after a
                // language switch, and is otherwise reused from its slot. It receives all three
                // strings.
                if (textChanged || lockClick == emptyMarker) {
                    lockClick = new LockedBannerLambda(lockedText, paidText, unlockText, 21);
                    composer1.updateRememberedValue(lockClick);
                }
                // The unlock button sits in the outer row after the inner price row. It receives
                // onUnlockClick and unlockText, and carries semantics from the remembered lambda
                // with descendant merging set to false.
                StarsPartsKt.unlockButton(0, 4, onUnlockClick, composer1, SemanticsModifierKt.semantics(modifier, false, (Function1) lockClick), unlockText);
                // Closes the outer row. The inner row was closed after the price label, so the two
                // endNode calls pair with this branch's two startReusableNode calls.
                composer1.endNode();
                SpacerKt.Spacer(ComposeBridge.height(modifier, Dimens.spacingLarge), composer1, 0);
                composer1.endReplaceGroup();
            } else if (isPaid && Intrinsics.areEqual(locked, Boolean.FALSE)) {
                composer1.startReplaceGroup(1559300882);
                String unlockedLabel = StringResources_androidKt.stringResource(R.string.star_detail_unlocked, composer1, 0);
                TextStyle unlockedStyle = (TextStyle) AppThemeKt.APP_TYPOGRAPHY.getBodySmall();
                TextDialogKt.text(unlockedLabel, null, ((ColorPalette) composer1.consume(AppThemeKt.LOCAL_COLORS)).accent, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, unlockedStyle, composer1, 0, 0, 131066);
                SpacerKt.Spacer(ComposeBridge.height(modifier, Dimens.spacingLarge), composer1, 0);
                composer1.endReplaceGroup();
            } else {
                composer1.startReplaceGroup(1559562274);
                composer1.endReplaceGroup();
            }
            // The text is hidden while the item is still locked.
            String priceLabel = state.text;
            // Worked cases: paid = true with locked = FALSE and text set shows the text. paid =
            // true with locked = null hides it. paid = false shows it whatever locked holds. A
            // null text is hidden in every case.
            if (priceLabel == null || isPaid && !Intrinsics.areEqual(locked, Boolean.FALSE)) {
                priceLabel = null;
            }
            // The empty and filled groups get distinct keys, so text appearing or disappearing
            // replaces the group rather than patching it.
            if (priceLabel == null) {
                composer1.startReplaceGroup(1559642377);
                composer1.endReplaceGroup();
            } else {
                composer1.startReplaceGroup(1559642378);
                TextStyle priceStyle = (TextStyle) AppThemeKt.APP_TYPOGRAPHY.getBodyMedium();
                // The text is drawn in the palette's onBackground color with bodyMedium style,
                // followed by the same large spacer used between the sections.
                TextDialogKt.text(priceLabel, null, ((ColorPalette) composer1.consume(AppThemeKt.LOCAL_COLORS)).onBackground, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, priceStyle, composer1, 0, 0, 131066);
                SpacerKt.Spacer(ComposeBridge.height(modifier, Dimens.spacingLarge), composer1, 0);
                composer1.endReplaceGroup();
            }
            // mediaType is matched against the exact strings IMAGE and VIDEO with
            // Intrinsics.areEqual, which accepts null. A null or any other value, including
            // lowercase forms, takes the final empty branch and shows no media.
            String mediaType = state.mediaType;
            if (Intrinsics.areEqual(mediaType, "IMAGE")) {
                composer1.startReplaceGroup(1559961957);
                if (isPaid && !Intrinsics.areEqual(locked, Boolean.FALSE)) {
                    composer1.startReplaceGroup(1559994538);
                    // When locked, the lockedMedia placeholder replaces the image and imageUrl is
                    // not read, so no image load starts from this branch.
                    StarsPartsKt.lockedMedia(0, composer1);
                    SpacerKt.Spacer(ComposeBridge.height(modifier, Dimens.spacingLarge), composer1, 0);
                    composer1.endReplaceGroup();
                } else {
                    composer1.startReplaceGroup(1560174307);
                    String imageUrl = state.imageUrl;
                    // A missing imageUrl emits nothing, not even the trailing spacer, so the like
                    // row follows the text block directly.
                    if (imageUrl == null) {
                        composer1.startReplaceGroup(1560174306);
                        composer1.endReplaceGroup();
                    } else {
                        composer1.startReplaceGroup(1560174307);
                        // The raw URL passes through MediaUrls.format with POST_MAX before it is
                        // given to the image loader.
                        String imageText = MediaUrls.format(imageUrl, MediaSize.POST_MAX);
                        // Full width, with the height capped at 300 units; the minimum height is
                        // given as NaN.
                        Modifier imageModifier = ComposeBridge.heightIn(SizeKt.fillMaxWidth(modifier, 1.0F), Float.NaN, 300.0F);
                        Shapes imageStyle = Dimens.shapes;
                        // The clip comes before the background in the chain, so the surface color
                        // fills only the 14-unit rounded shape. The image is scaled with Crop to
                        // fill that shape.
                        ComposeBridge.asyncImage(imageText, null, ComposeBridge.background(ClipKt.clip(imageModifier, ComposeBridge.roundedCornerShape(14.0F)), ((ColorPalette) composer1.consume(AppThemeKt.LOCAL_COLORS)).surface, RectangleShapeKt.getRectangleShape()), ContentScale.Companion.getCrop(), composer1, 1572912);
                        SpacerKt.Spacer(ComposeBridge.height(modifier, Dimens.spacingLarge), composer1, 0);
                        composer1.endReplaceGroup();
                    }
                    composer1.endReplaceGroup();
                }
                composer1.endReplaceGroup();
            } else if (Intrinsics.areEqual(mediaType, "VIDEO")) {
                composer1.startReplaceGroup(1560999155);
                if (isPaid && !Intrinsics.areEqual(locked, Boolean.FALSE)) {
                    composer1.startReplaceGroup(1560967690);
                    // Locked videos show the same placeholder as locked images, and no PlayerView
                    // or ExoPlayer is created in that case.
                    StarsPartsKt.lockedMedia(0, composer1);
                    SpacerKt.Spacer(ComposeBridge.height(modifier, Dimens.spacingLarge), composer1, 0);
                    composer1.endReplaceGroup();
                } else {
                    composer1.startReplaceGroup(1561211505);
                    String videoUrl = state.videoUrl;
                    // With no video URL, nothing is emitted, no spacer follows and no player is
                    // created.
                    if (videoUrl == null) {
                        composer1.startReplaceGroup(1561211504);
                        composer1.endReplaceGroup();
                    } else {
                        composer1.startReplaceGroup(1561211505);
                        // The context from LocalContext is needed to build both the PlayerView and
                        // the ExoPlayer, and it is also a key of the cover effect below.
                        Context context = (Context) composer1.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                        // videoText is the cover URL formatted with POST_MAX, not the video URL.
                        // The code allows it to be null and checks for that before starting the
                        // cover effect.
                        String videoText = MediaUrls.format(state.coverUrl, MediaSize.POST_MAX);
                        boolean urlChanged = composer1.changed(videoUrl);
                        Object playerHolder = composer1.rememberedValue();
                        // videoUrl is the only key of this cache. A new context or a new cover
                        // leaves the existing view, player and prepared media item in place.
                        if (urlChanged || playerHolder == emptyMarker) {
                            // A new player view is created whenever the video URL changes.
                            PlayerView created = new PlayerView(context);
                            playerHolder = created;
                            // The ExoPlayer is built from the same context as the view and then
                            // attached to it with setPlayer. The view and its player are created,
                            // kept and replaced together as one remembered value.
                            ExoPlayer loader = new Builder(context).build();
                            MediaItem.Builder mediaSource = new MediaItem.Builder();
                            Map emptyHeaders = Collections.EMPTY_MAP;
                            List emptyMap = Collections.EMPTY_LIST;
                            List streamKeys = Collections.EMPTY_LIST;
                            Map emptySubtitles = Collections.EMPTY_MAP;
                            List subtitleMap = Collections.EMPTY_LIST;
                            MediaItem.LiveConfiguration.Builder liveConfig = new MediaItem.LiveConfiguration.Builder();
                            RequestMetadata requestMetadata = RequestMetadata.EMPTY;
                            Uri uri = Uri.parse(videoUrl);
                            // MediaItem.Builder setters return the builder itself, so setting the
                            // URI, stream keys and subtitle configurations here changes
                            // mediaSource. mediaSource is then finished with its id, live
                            // configuration and metadata and built on the next line.
                            MediaItem.Builder localConfig = uri != null ? mediaSource.setUri(uri).setStreamKeys(streamKeys).setSubtitleConfigurations(subtitleMap) : null;
                            loader.setMediaItem(mediaSource.setMediaId("").setLiveConfiguration(liveConfig.build()).setMediaMetadata(MediaMetadata.EMPTY).setRequestMetadata(requestMetadata).build());
                            // prepare is called after the media item is set and before the player
                            // is attached to the view.
                            loader.prepare();
                            created.setPlayer(loader);
                            composer1.updateRememberedValue(playerHolder);
                        }
                        PlayerView view = (PlayerView) playerHolder;
                        Player player = view.getPlayer();
                        // getClass fails fast if the view holds no player. The cast to ExoPlayer
                        // holds because the view was given an ExoPlayer when it was built above.
                        player.getClass();
                        ExoPlayer exoPlayer = (ExoPlayer) player;
                        boolean playerChanged = composer1.changedInstance(exoPlayer);
                        Object playerEffect = composer1.rememberedValue();
                        // The player effect is rebuilt and restarted when the ExoPlayer instance
                        // changes, which happens whenever a new URL rebuilds the view.
                        // DisposableEffect disposes the previous effect before starting the new
                        // one.
                        if (playerChanged || playerEffect == emptyMarker) {
                            playerEffect = new PlayerViewLambda(2, exoPlayer);
                            composer1.updateRememberedValue(playerEffect);
                        }
                        EffectsKt.DisposableEffect(exoPlayer, (Function1) playerEffect, composer1, 0);
                        // The cover effect is set up only when the formatted cover URL is
                        // non-null. It is keyed on the player and that string, so a new cover
                        // restarts it even with the same player.
                        if (videoText != null) {
                            composer1.startReplaceGroup(1602069531);
                            // The lambda's cache checks four inputs (context, player, view and
                            // cover string), joined with | so that every slot read happens on each
                            // pass.
                            boolean coverChanged = composer1.changedInstance(context) | composer1.changedInstance(exoPlayer) | composer1.changedInstance(view) | composer1.changed(videoText);
                            Object mediaEffect = composer1.rememberedValue();
                            if (coverChanged || mediaEffect == emptyMarker) {
                                SwitchingFunction coverEffect = new SwitchingFunction(context, view, videoText, exoPlayer, 12);
                                composer1.updateRememberedValue(coverEffect);
                                mediaEffect = coverEffect;
                            }
                            EffectsKt.DisposableEffect(exoPlayer, videoText, (Function1) mediaEffect, composer1, 0);
                            composer1.endReplaceGroup();
                        } else {
                            composer1.startReplaceGroup(1603488928);
                            composer1.endReplaceGroup();
                        }
                        // A movable group keyed on the view instance ties the AndroidView host
                        // below to that PlayerView. The endReplaceGroup that follows AndroidView
                        // closes it.
                        composer1.startMovableGroup(883010536, view);
                        boolean viewChanged = composer1.changedInstance(view);
                        Object viewEffect = composer1.rememberedValue();
                        if (viewChanged || viewEffect == emptyMarker) {
                            // The factory given to AndroidView is cached per view instance, so
                            // later passes hand over the same factory and the same PlayerView.
                            viewEffect = new PlayerViewLambda(3, view);
                            composer1.updateRememberedValue(viewEffect);
                        }
                        Function1 factory = (Function1) viewEffect;
                        // Video area: full width, a fixed 180 units high, and clipped to the same
                        // 14-unit rounded shape as images.
                        Modifier playerModifier = ComposeBridge.height(SizeKt.fillMaxWidth(modifier, 1.0F), 180.0F);
                        Shapes playerStyle = Dimens.shapes;
                        AndroidView_androidKt.AndroidView(factory, ClipKt.clip(playerModifier, ComposeBridge.roundedCornerShape(14.0F)), null, composer1, 0, 4);
                        composer1.endReplaceGroup();
                        SpacerKt.Spacer(ComposeBridge.height(modifier, Dimens.spacingLarge), composer1, 0);
                        composer1.endReplaceGroup();
                    }
                    composer1.endReplaceGroup();
                }
                composer1.endReplaceGroup();
            } else {
                composer1.startReplaceGroup(1563914178);
                composer1.endReplaceGroup();
            }
            // Action row: full width, top-aligned, with spacingMedium gaps. It is emitted by hand
            // like the banner rows and closed by the last endNode of the method.
            Modifier likeRow = SizeKt.fillMaxWidth(modifier, 1.0F);
            float spacing = Dimens.spacingMedium;
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(ComposeBridge.spacedBy(spacing), Alignment.Companion.getTop(), composer1, 0);
            int hashCode = Long.hashCode(composer1.getCompositeKeyHashCode());
            CompositionLocalMap rowMap = composer1.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer1, likeRow);
            Function0 rowCtor = ComposeUiNode.Companion.getConstructor();
            composer1.startReusableNode();
            if (composer1.getInserting()) {
                composer1.createNode(rowCtor);
            } else {
                composer1.useNode();
            }
            ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer1, rowPolicy);
            ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer1, rowMap);
            Integer rowHash = hashCode;
            ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer1, rowHash);
            ComposeBridge.reconcile(composer1, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer1, rowModifier);
            // Built on first use and cached in a static field.
            ImageVector likeIcon = StarDetailLambda.likeIcon;
            if (likeIcon == null) {
                // The like vector uses a 24 by 24 viewport at 24 units and is filled with a solid
                // black brush. It is traced as two closed subpaths whose nodes are added to the
                // builder in one path.
                ImageVector.Builder builder = ComposeBridge.imageVectorBuilder("Filled.ThumbUp", 24.0F, 24.0F, 24.0F, 24.0F);
                int fillType = ComposeBridge.nonZero;
                SolidColor solid = ComposeBridge.solidColor(ComposeBridge.black);
                PathBuilder path = new PathBuilder();
                path.moveTo(1.0F, 21.0F);
                path.horizontalLineToRelative(4.0F);
                path.lineTo(5.0F, 9.0F);
                path.lineTo(1.0F, 9.0F);
                path.verticalLineToRelative(12.0F);
                path.close();
                path.moveTo(23.0F, 10.0F);
                path.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                path.horizontalLineToRelative(-6.31F);
                path.lineToRelative(0.95F, -4.57F);
                path.lineToRelative(0.03F, -0.32F);
                path.curveToRelative(0.0F, -0.41F, -0.17F, -0.79F, -0.44F, -1.06F);
                path.lineTo(14.17F, 1.0F);
                path.lineTo(7.59F, 7.59F);
                path.curveTo(7.22F, 7.95F, 7.0F, 8.45F, 7.0F, 9.0F);
                path.verticalLineToRelative(10.0F);
                path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                path.horizontalLineToRelative(9.0F);
                path.curveToRelative(0.83F, 0.0F, 1.54F, -0.5F, 1.84F, -1.22F);
                path.lineToRelative(3.02F, -7.05F);
                path.curveToRelative(0.09F, -0.23F, 0.14F, -0.47F, 0.14F, -0.73F);
                path.verticalLineToRelative(-2.0F);
                path.close();
                ComposeBridge.addPath(builder, path.getNodes(), solid);
                likeIcon = builder.build();
                StarDetailLambda.likeIcon = likeIcon;
            }
            // Like comes first and favorite second in the row. Both use the shared actionButton
            // with a resource label and their callback from the third and fourth slots.
            StarsPartsKt.actionButton(likeIcon, StringResources_androidKt.stringResource(R.string.star_detail_like, composer1, 0), onLikeClick, composer1, 0);
            StarsPartsKt.actionButton(FavoriteKt.getFavorite(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.star_detail_favorite, composer1, 0), onFavoriteClick, composer1, 0);
            composer1.endNode();
        } else {
            // Skipping leaves the previously emitted column content in place.
            composer1.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Every case except the default returns Unit.INSTANCE. The default case, reached by 12 or any unlisted
     * kind, returns a Modifier built from text field state instead, so that kind may only be used where
     * a modifier result is expected.
     */
    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        // kind selects which composable body this instance stands for.
        int kind = this.kind;
        // modifier serves as the base for chained modifiers in several cases, and it is also what
        // the default case returns when it builds no cursor.
        Modifier modifier = Modifier.Companion;
        Object emptyMarker = Composer.Companion.getEmpty();
        Unit unit = Unit.INSTANCE;
        Object second = this.second;
        Object owner = this.owner;
        Object fourth = this.fourth;
        Object third = this.third;
        // Used only by the default case, as the true value of showCursor.
        int enabled = 1;
        switch (kind) {
            case 0: {
                // Kind 0 lays out lazy items through a SubcomposeLayout. owner is the optional
                // prefetch state, second the layout modifier, third the measure policy, and fourth
                // the state given to the item provider. The scope argument is the
                // SaveableStateHolder that item content is saved under.
                LazyLayoutPrefetchState state = (LazyLayoutPrefetchState) owner;
                Modifier layoutModifier = (Modifier) second;
                LazyLayoutMeasurePolicy content = (LazyLayoutMeasurePolicy) third;
                MutableState itemProvider = (MutableState) fourth;
                SaveableStateHolder scope = (SaveableStateHolder) scopeArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // This is remembered with no key. The factory and its Function0Ref are built on the
                // first pass only and kept, even if scope or itemProvider later change.
                Object factory = composer.rememberedValue();
                if (factory == emptyMarker) {
                    // The content factory is built from the saveable holder and a Function0Ref
                    // over itemProvider, and it is kept for the life of this slot.
                    Function0Ref provider = new Function0Ref(itemProvider, 13);
                    factory = new LazyLayoutItemContentFactory(scope, provider);
                    composer.updateRememberedValue(factory);
                }
                LazyLayoutItemContentFactory contentFactory = (LazyLayoutItemContentFactory) factory;
                Object remembered = composer.rememberedValue();
                if (remembered == emptyMarker) {
                    // The library's own reuse policy (by content type) is package-private: the public
                    // count-based one keeps as many slots.
                    SubcomposeSlotReusePolicy holder = SubcomposeLayoutKt.SubcomposeSlotReusePolicy(7);
                    // SubcomposeLayoutState is also remembered without keys, so the same
                    // subcomposition slots and reuse pool serve every pass.
                    remembered = new SubcomposeLayoutState(holder);
                    composer.updateRememberedValue(remembered);
                }
                SubcomposeLayoutState subcomposeState = (SubcomposeLayoutState) remembered;
                // Prefetch is wired only when a prefetch state is given. Without one the group is
                // empty, and no scheduler or prefetch effect exists.
                if (state != null) {
                    composer.startReplaceGroup(1743490539);
                    composer.startReplaceGroup(887527095);
                    PrefetchScheduler scheduler = null;
                    // The library's test scheduler is private: a per-view scheduler is looked up or
                    // created.
                    if (scheduler != null) {
                        composer.startReplaceGroup(1345554384);
                    } else {
                        composer.startReplaceGroup(1345603457);
                        View view = (View) composer.consume(AndroidCompositionLocals_androidKt.getLocalView());
                        boolean viewChanged = composer.changed(view);
                        Object cached = composer.rememberedValue();
                        // The scheduler lookup is redone when LocalView yields a different view;
                        // otherwise the remembered scheduler is reused.
                        if (viewChanged || cached == emptyMarker) {
                            // One scheduler per view, kept in the view's tag.
                            Object tag = view.getTag(R.id.compose_prefetch_scheduler);
                            PrefetchScheduler existing;
                            // A tag of any other type is treated as absent and is overwritten by a
                            // new AndroidPrefetchScheduler.
                            if (tag instanceof PrefetchScheduler) {
                                existing = (PrefetchScheduler) tag;
                            } else {
                                existing = null;
                            }
                            if (existing == null) {
                                // A newly created scheduler is stored back in the view's tag, so a
                                // later lookup on the same view finds that scheduler instead of
                                // creating another.
                                AndroidPrefetchScheduler created = new AndroidPrefetchScheduler(view);
                                view.setTag(R.id.compose_prefetch_scheduler, created);
                                cached = created;
                            } else {
                                cached = existing;
                            }
                            composer.updateRememberedValue(cached);
                        }
                        scheduler = (PrefetchScheduler) cached;
                    }
                    composer.endReplaceGroup();
                    composer.endReplaceGroup();
                    Object[] keys = {state, contentFactory, subcomposeState, scheduler};
                    // The change test covers the same four values that are passed as keys to
                    // DisposableEffect.
                    boolean changed = composer.changed(state) | composer.changedInstance(contentFactory) | composer.changedInstance(subcomposeState) | composer.changedInstance(scheduler);
                    Object effect = composer.rememberedValue();
                    if (changed || effect == emptyMarker) {
                        // The effect captures the prefetch state, factory, subcompose state and
                        // scheduler. It is recreated when any of them changes, so it works with
                        // the values of the current pass.
                        SwitchingFunction prefetchEffect = new SwitchingFunction(state, contentFactory, subcomposeState, scheduler, 5);
                        composer.updateRememberedValue(prefetchEffect);
                        effect = prefetchEffect;
                    }
                    // DisposableEffect with a key array disposes and restarts the effect whenever
                    // any key differs from the previous pass.
                    EffectsKt.DisposableEffect(keys, (Function1) effect, composer, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1744076749);
                    composer.endReplaceGroup();
                }
                int prefetchDefault = 7;
                if (state != null) {
                    // The library's traversable prefetch-state element is package-private: the
                    // modifier stays as given.
                    Modifier withTraversal = layoutModifier.then(Modifier.Companion);
                    if (withTraversal != null) {
                        layoutModifier = withTraversal;
                    }
                }
                // The measure lambda closes over the content factory and the measure policy and is
                // rebuilt when either changes. The subcompose state stays the same across those
                // rebuilds.
                boolean contentChanged = composer.changed(contentFactory) | composer.changed(content);
                Object measure = composer.rememberedValue();
                if (contentChanged || measure == emptyMarker) {
                    measure = new LazyMeasureLambda(contentFactory, 17, content);
                    composer.updateRememberedValue(measure);
                }
                // The layout is driven by the remembered subcompose state, the modifier as
                // possibly replaced above, and the measure lambda.
                SubcomposeLayoutKt.SubcomposeLayout(subcomposeState, layoutModifier, (Function2) measure, composer, 8, 0);
                return unit;
            }
            case 1: {
                // Kind 1 shows a cover image sized to the surrounding BoxWithConstraints. owner is
                // the URL, second the ContentScale, third a Context and fourth the content
                // description.
                String url = (String) owner;
                ContentScale contentScale = (ContentScale) second;
                Context context = (Context) third;
                String description = (String) fourth;
                BoxWithConstraintsScope constraintsScope = (BoxWithConstraintsScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int flags = (Integer) changedArg;
                constraintsScope.getClass();
                long constraints = ComposeBridge.constraints(constraintsScope);
                // When bits 0x2 and 0x4 are both clear, they are filled in: 4 if
                // composer.changed(constraintsScope) returns true, 2 otherwise. Cases 2, 3 and 7 repeat
                // this step.
                if ((flags & 6) == 0) {
                    flags |= composer.changed(constraintsScope) ? 4 : 2;
                }
                // Worked flags: 2 | 16 = 18 gives 18 & 0x13 = 18, so nothing changed and the
                // composer may skip. 4 | 16 = 20 gives 16, not 18, so the body runs with the new
                // constraints.
                if (composer.shouldExecute((flags & 0x13) != 18, flags & 1)) {
                    // Both bounds come from the constraints and are keys of the loader, so a size
                    // change rebuilds the SuspendLoader.
                    int maxWidth = ComposeBridge.maxWidth(constraints);
                    int maxHeight = ComposeBridge.maxHeight(constraints);
                    // The movable group key joins the url, width, height and contentScale. A
                    // change in any of them gives the content a new identity, so its remembered
                    // loader and produced state start over.
                    composer.startMovableGroup(1594174617, composer.joinKey(composer.joinKey(composer.joinKey(url, maxWidth), maxHeight), contentScale));
                    // The loader's own keys add the context to the four values of the group key.
                    boolean changed = composer.changed(maxWidth) | composer.changed(maxHeight) | composer.changed(url) | composer.changedInstance(context) | composer.changed(contentScale);
                    Object loader = composer.rememberedValue();
                    if (changed || loader == emptyMarker) {
                        // The SuspendLoader is the producer handed to produceState. It receives
                        // the bounds, URL, context and scale, with null as its last argument.
                        SuspendLoader coverLoader = new SuspendLoader(maxWidth, maxHeight, url, context, contentScale, null);
                        composer.updateRememberedValue(coverLoader);
                        loader = coverLoader;
                    }
                    // While the loaded value is null, the url itself is handed to asyncImage, so the
                    // cover is still shown without a loaded bitmap.
                    ImageBitmap value = (ImageBitmap) SnapshotStateKt.produceState(null, (Function2) loader, composer, 0).getValue();
                    if (value != null) {
                        composer.startReplaceGroup(-2118216158);
                        // A loaded bitmap is drawn directly, full size, with the given scale and
                        // description. It is tagged e2e_cover_from_disk so tests can tell this
                        // path from the URL fallback below.
                        ComposeBridge.image(value, description, TestTagKt.testTag(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), "e2e_cover_from_disk"), contentScale, composer, 384);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-2118063235);
                        ComposeBridge.asyncImage(url, description, SizeKt.fillMaxSize(Modifier.Companion, 1.0f), contentScale, composer, 384);
                        composer.endReplaceGroup();
                    }
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                // Kind 2 emits one context menu item. owner produces the label when invoked with
                // the composer, second is the menu scope, third the leading content and fourth the
                // click callback. The scope argument is the menu colors.
                Function2 labelProvider = (Function2) owner;
                ContextMenuScope host = (ContextMenuScope) second;
                Function3 content = (Function3) third;
                Function0 onClick = (Function0) fourth;
                ContextMenuColors chipScope = (ContextMenuColors) scopeArg;
                Composer composer = (Composer) composerArg;
                int flags = (Integer) changedArg;
                if ((flags & 6) == 0) {
                    flags |= composer.changed(chipScope) ? 4 : 2;
                }
                if (composer.shouldExecute((flags & 0x13) != 18, flags & 1)) {
                    String label = (String) labelProvider.invoke(composer, 0);
                    // A label made only of whitespace makes throwIllegalStateException throw with
                    // this message, so the item is not emitted with an invisible label.
                    if (StringsKt.isBlank(label)) {
                        InlineClassHelperKt.throwIllegalStateException("Label must not be blank");
                    }
                    host.getClass();
                    // The change bits move left by 9 before masking: flags 4 becomes 4 << 9 =
                    // 0x800, inside the 0x1c00 mask. Bits 0x10 and 0x1 shift to 0x2000 and 0x200,
                    // outside the mask, and are dropped.
                    ContextMenuUiKt.ContextMenuItem(label, Boolean.TRUE, chipScope, Modifier.Companion, content, onClick, composer, flags << 9 & 0x1c00, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                // Kind 3 places one or two items side by side. owner is the first item, second an
                // optional second item, third maps an item to its label, and fourth renders an
                // item given its fitted ContentSize.
                Function1 labelOf = (Function1) third;
                ComposableLambdaImpl itemContent = (ComposableLambdaImpl) fourth;
                BoxWithConstraintsScope constraintsScope = (BoxWithConstraintsScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int flags = (Integer) changedArg;
                constraintsScope.getClass();
                Integer changedFlags = 6;
                if ((flags & 6) == 0) {
                    flags |= composer.changed(constraintsScope) ? 4 : 2;
                }
                if (composer.shouldExecute((flags & 0x13) != 18, flags & 1)) {
                    Density density = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
                    TextMeasurer textMeasurer = TextMeasurerHelperKt.rememberTextMeasurer(0, composer, 0, 1);
                    Typography typography = AppThemeKt.APP_TYPOGRAPHY;
                    int maxWidth = ComposeBridge.maxWidth(ComposeBridge.constraints(constraintsScope));
                    float padding = Dimens.spacingLarge;
                    // Example at density 2 with spacingLarge of 16 units: maxWidth 1000 px minus
                    // 32 gives available 968. horizontalPadding is 28 * 2 = 56, withIcon is 56 +
                    // 56 = 112, and reserved is 88 + 112 = 200 px, which is passed to measureFit.
                    int available = maxWidth - ComposeBridge.roundToPx(density, padding);
                    int horizontalPadding = ComposeBridge.roundToPx(density, 14.0F) * 2;
                    int withIcon = ComposeBridge.roundToPx(density, 28.0F) + horizontalPadding;
                    int reserved = ComposeBridge.roundToPx(density, 44.0F) + withIcon;
                    // Integer division gives the first item the smaller half: available 969 splits
                    // into 484 and 485, so the odd pixel goes to the second item.
                    int firstWidth = available / 2;
                    int secondWidth = available - firstWidth;
                    Object first = this.owner;
                    // Each item is measured against its own half. A missing second item skips
                    // measurement and leaves secondSize null.
                    ContentSize firstSize = StarsPartsKt.measureFit(labelOf, reserved, typography, textMeasurer, first, firstWidth);
                    Object secondItem = this.second;
                    ContentSize secondSize;
                    if (secondItem != null) {
                        secondSize = StarsPartsKt.measureFit(labelOf, reserved, typography, textMeasurer, secondItem, secondWidth);
                    } else {
                        secondSize = null;
                    }
                    ContentSize wrapped = ContentSize.Wrapped;
                    // The row uses Dimens.rowHeight unless either measured size is Wrapped, in
                    // which case it is 64 units. A null secondSize is not Wrapped, so a single
                    // item gets the standard height unless its own label wraps.
                    Modifier rowModifier = ComposeBridge.height(modifier, firstSize != wrapped && secondSize != wrapped ? Dimens.rowHeight : 64.0F);
                    Arrangement.Horizontal alignment = ComposeBridge.spacedBy(padding);
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(alignment, Alignment.Companion.getTop(), composer, 0);
                    int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
                    Function0 ctor = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(ctor);
                    } else {
                        composer.useNode();
                    }
                    ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, rowPolicy);
                    ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
                    Integer hashBox = hashCode;
                    ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, hashBox);
                    ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
                    RowScope rowScope = RowScopeInstance.INSTANCE;
                    itemContent.invoke(rowScope, first, firstSize, composer, changedFlags);
                    // With no second item, a weighted spacer with fill true takes up the rest of
                    // the row in the second position.
                    if (secondItem != null && secondSize != null) {
                        composer.startReplaceGroup(352807556);
                        itemContent.invoke(rowScope, secondItem, secondSize, composer, changedFlags);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(352890791);
                        SpacerKt.Spacer(rowScope.weight(modifier, 1.0F, true), composer, 0);
                        composer.endReplaceGroup();
                    }
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                ComposableLambdaImpl content = (ComposableLambdaImpl) owner;
                State payload = (MutableState) fourth;
                State error = (MutableState) second;
                MutableIntState retry = (MutableIntState) third;
                ColumnScope scope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int flags = (Integer) changedArg;
                scope.getClass();
                if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
                    // payload holds a Pair: its first is the loaded wrapper whose data goes to
                    // content, and its second is passed along as content's second argument. error
                    // holds the message string.
                    Pair value = (Pair) payload.getValue();
                    String errorMessage = (String) error.getValue();
                    // An error message wins over loaded data. With neither, LoadingIndicator is placed alone
                    // in a box built on b.c.
                    if (errorMessage != null) {
                        composer.startReplaceGroup(870409371);
                        Object retryAction = composer.rememberedValue();
                        // This is remembered without keys. The RetryClick keeps the retry from
                        // the first pass, even if a later pass brings another retry counter.
                        if (retryAction == emptyMarker) {
                            retryAction = new RetryClick(retry, 0);
                            composer.updateRememberedValue(retryAction);
                        }
                        // errorRetry shows the message, with the remembered RetryClick over the
                        // retry counter as its action.
                        StarsPartsKt.errorRetry(24576, 7, (Function0) retryAction, composer, null, errorMessage);
                        composer.endReplaceGroup();
                    } else if (value != null) {
                        composer.startReplaceGroup(870412271);
                        // value's first must be a LoadedContent, or the cast throws.
                        content.invoke(((LoadedContent) value.getFirst()).data, value.getSecond(), composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(870414515);
                        Modifier fillMax = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
                        // Loading state: a full-size box with centered alignment and
                        // propagateMinConstraints false holds the LoadingIndicator, emitted by
                        // hand like the rows above.
                        MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                        int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer, fillMax);
                        Function0 ctor = ComposeUiNode.Companion.getConstructor();
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(ctor);
                        } else {
                            composer.useNode();
                        }
                        ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, boxPolicy);
                        ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
                        Integer hashBox = hashCode;
                        ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, hashBox);
                        ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                        ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
                        LoadingIndicatorKt.LoadingIndicator(0.0F, 0, 7, composer, null);
                        composer.endNode();
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                // Kind 5 draws a full-screen scrim inside an animated visibility scope. Tapping it
                // runs OverlayDismiss with the overlay state, the int holder and the selection
                // state.
                ColorPalette colors = (ColorPalette) owner;
                MutableIntState holder = (MutableIntState) second;
                MutableState overlayState = (MutableState) fourth;
                MutableState selectionState = (MutableState) third;
                AnimatedVisibilityScope visibilityScope = (AnimatedVisibilityScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int flags = (Integer) changedArg;
                visibilityScope.getClass();
                if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
                    // The scrim is the palette background at 70 percent alpha over the full size,
                    // with a rectangle shape.
                    Modifier scrim = ComposeBridge.background(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), ComposeBridge.copy(colors.background, 0.7F), RectangleShapeKt.getRectangleShape());
                    // The keys are holder and overlayState only. A changed selectionState alone
                    // keeps the earlier OverlayDismiss and the selectionState it captured.
                    boolean changed = composer.changedInstance(holder) | composer.changed(overlayState);
                    Object dismiss = composer.rememberedValue();
                    if (changed || dismiss == emptyMarker) {
                        dismiss = new OverlayDismiss(overlayState, holder, selectionState, 1);
                        composer.updateRememberedValue(dismiss);
                    }
                    // The scrim is made clickable, with the remembered dismiss as its action.
                    Modifier clickableScrim = ComposeBridge.clickable(scrim, true, null, null, null, (Function0) dismiss);
                    Object semantics = composer.rememberedValue();
                    // The semantics lambda takes no inputs, so it is built once per slot and kept.
                    // clearAndSetSemantics replaces the semantics below the box, including the
                    // clickable's, with only those this lambda sets.
                    if (semantics == emptyMarker) {
                        semantics = new SemanticsLambda(15);
                        composer.updateRememberedValue(semantics);
                    }
                    BoxKt.Box(SemanticsModifierKt.clearAndSetSemantics(clickableScrim, (Function1) semantics), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                // Kind 6: a padded column, centered horizontally, with a title, a subtitle and one
                // primary button. The strings come from owner, second and third, and the click
                // from fourth.
                String title = (String) owner;
                String subtitle = (String) second;
                String buttonText = (String) third;
                Function0 onClick = (Function0) fourth;
                ColumnScope scope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int flags = (Integer) changedArg;
                scope.getClass();
                if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
                    // Full width with 24 units of padding. Inside: the title in titleMedium and
                    // onBackground, an 8-unit gap, the subtitle in bodySmall and textSecondary, a
                    // 20-unit gap, then the button.
                    Modifier padded = ComposeBridge.padding(SizeKt.fillMaxWidth(modifier, 1.0F), 24.0F);
                    Alignment.Horizontal horizontal = Alignment.Companion.getCenterHorizontally();
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontal, composer, 54);
                    int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
                    Function0 ctor = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(ctor);
                    } else {
                        composer.useNode();
                    }
                    ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, columnPolicy);
                    ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
                    Integer hashBox = hashCode;
                    ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, hashBox);
                    ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
                    Typography typography = AppThemeKt.APP_TYPOGRAPHY;
                    TextStyle titleStyle = (TextStyle) typography.getTitleMedium();
                    ProvidableCompositionLocal colorsKey = AppThemeKt.LOCAL_COLORS;
                    TextDialogKt.text(title, null, ((ColorPalette) composer.consume(colorsKey)).onBackground, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 131066);
                    SpacerKt.Spacer(ComposeBridge.height(modifier, 8.0F), composer, 0);
                    TextStyle subtitleStyle = (TextStyle) typography.getBodySmall();
                    TextDialogKt.text(subtitle, null, ((ColorPalette) composer.consume(colorsKey)).textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 0, 0, 131066);
                    SpacerKt.Spacer(ComposeBridge.height(modifier, 20.0F), composer, 0);
                    LoginScreenPartsKt.PrimaryButton(buttonText, null, null, false, false, 0L, onClick, composer, 0, 62);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 7: {
                // Kind 7 builds the recovery method picker as segmented buttons. owner is the
                // selected method, second a tab value captured by the click, third the login view
                // model, and fourth the login state whose loading flag disables the buttons.
                RecoveryMethod selected = (RecoveryMethod) owner;
                Object tab = (Object) second;
                AccountLoginViewModel viewModel = (AccountLoginViewModel) third;
                LoginState loginState = (LoginState) fourth;
                SingleChoiceSegmentedButtonRowScope rowScope = (SingleChoiceSegmentedButtonRowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int flags = (Integer) changedArg;
                rowScope.getClass();
                if ((flags & 6) == 0) {
                    flags |= composer.changed(rowScope) ? 4 : 2;
                }
                if (composer.shouldExecute((flags & 0x13) != 18, flags & 1)) {
                    // Two options in fixed order, email then Alipay, each pairing a RecoveryMethod
                    // with its label resource.
                    Pair[] options = new Pair[2];
                    Integer emailLabel = R.string.recovery_method_email;
                    RecoveryMethod email = RecoveryMethod.EMAIL;
                    options[0] = new Pair(email, emailLabel);
                    Integer alipayLabel = R.string.recovery_method_alipay;
                    RecoveryMethod alipay = RecoveryMethod.ALIPAY;
                    options[1] = new Pair(alipay, alipayLabel);
                    // Option order sets the index passed to itemShape, so reordering the list changes
                    // the index each method receives.
                    Iterator iterator = ArraysKt.asList(options).iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        int nextIndex = index + 1;
                        // index starts at 0 and grows by one per item, so it turns negative only
                        // after integer overflow. In that case the check throws rather than pass a
                        // negative index to itemShape.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        Pair option = (Pair) next;
                        RecoveryMethod method = (RecoveryMethod) option.getFirst();
                        int labelRes = ((Number) option.getSecond()).intValue();
                        // Enum constants are compared by identity, so a null selected matches
                        // neither option and leaves both buttons unselected.
                        boolean isSelected = selected == method;
                        // The key uses the method's ordinal, so reordering the
                        // RecoveryMethod constants changes the keys.
                        boolean changed = composer.changedInstance(tab) | composer.changedInstance(viewModel) | composer.changed(method.ordinal());
                        Object onSelect = composer.rememberedValue();
                        // A click lambda is cached per option, keyed on the tab, the view model
                        // and the method's ordinal. It captures all three.
                        if (changed || onSelect == emptyMarker) {
                            onSelect = new RecoveryMethodLambda(tab, viewModel, method, 21);
                            composer.updateRememberedValue(onSelect);
                        }
                        Function0 onClick = (Function0) onSelect;
                        SegmentedButtonDefaults defaults = SegmentedButtonDefaults.INSTANCE;
                        // itemShape receives the option's index and a count of 2, matching the
                        // options array, so the first and last buttons take the row's outer corner
                        // shapes. Buttons are enabled only while loginState.loading is false, and
                        // flags & 0xe forwards the row scope's change bits.
                        SegmentedButtonKt.SegmentedButton(rowScope, isSelected, onClick, defaults.itemShape(index, 2, null, composer, 0, 4), null, !loginState.loading, null, null, null, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-366429476, true, new ComposableLambdaBody(labelRes, 1, (byte) 0), composer, 0), composer, flags & 0xe, 48, 1000);
                        index = nextIndex;
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 8: {
                // Kind 8 is the profile menu: settings, check update with version text, privacy,
                // and terms, in that order. A divider follows each of the first three rows, and
                // each row is wired to the callback from its slot.
                Function0 onSettings = (Function0) owner;
                Function0 onCheckUpdate = (Function0) second;
                Function0 onPrivacy = (Function0) third;
                Function0 onTerms = (Function0) fourth;
                ColumnScope scope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int flags = (Integer) changedArg;
                scope.getClass();
                if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
                    ProfileScreenComponents.menuItem(StringResources_androidKt.stringResource(R.string.profile_menu_settings, composer, 0), SettingsKt.getSettings(Icons.Filled.INSTANCE), onSettings, null, false, composer, 0, 24);
                    ProfileScreenComponents.divider(0, composer);
                    String checkUpdateText = StringResources_androidKt.stringResource(R.string.profile_menu_check_update, composer, 0);
                    ImageVector updateIcon = StarDetailLambda.updateIcon;
                    // The update icon is built on first use into the static updateIcon: a 24-unit
                    // vector with a solid black fill, made of three closed subpaths, and reused by
                    // later passes and by other instances.
                    if (updateIcon == null) {
                        ImageVector.Builder builder = ComposeBridge.imageVectorBuilder("Filled.SystemUpdate", 24.0F, 24.0F, 24.0F, 24.0F);
                        int fillType = ComposeBridge.nonZero;
                        long black = ComposeBridge.black;
                        SolidColor fill = ComposeBridge.solidColor(black);
                        PathBuilder path = new PathBuilder();
                        path.moveTo(17.0F, 1.01F);
                        path.lineTo(7.0F, 1.0F);
                        path.curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                        path.verticalLineToRelative(18.0F);
                        path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                        path.horizontalLineToRelative(10.0F);
                        path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                        path.lineTo(19.0F, 3.0F);
                        path.curveToRelative(0.0F, -1.1F, -0.9F, -1.99F, -2.0F, -1.99F);
                        path.close();
                        path.moveTo(17.0F, 19.0F);
                        path.lineTo(7.0F, 19.0F);
                        path.lineTo(7.0F, 5.0F);
                        path.horizontalLineToRelative(10.0F);
                        path.verticalLineToRelative(14.0F);
                        path.close();
                        path.moveTo(16.0F, 13.0F);
                        path.horizontalLineToRelative(-3.0F);
                        path.lineTo(13.0F, 8.0F);
                        path.horizontalLineToRelative(-2.0F);
                        path.verticalLineToRelative(5.0F);
                        path.lineTo(8.0F, 13.0F);
                        path.lineToRelative(4.0F, 4.0F);
                        path.lineToRelative(4.0F, -4.0F);
                        path.close();
                        ComposeBridge.addPath(builder, path.getNodes(), fill);
                        updateIcon = builder.build();
                        StarDetailLambda.updateIcon = updateIcon;
                    }
                    // The version label drops any "-debug" suffix.
                    int debugIndex = StringsKt.indexOf("1.21.9", "-debug", 0, false);
                    // With the literal 1.21.9, indexOf finds no -debug and returns -1, so the
                    // whole string becomes the format argument of profile_version. That text is
                    // passed to menuItem along with the row's label and icon.
                    ProfileScreenComponents.menuItem(checkUpdateText, updateIcon, onCheckUpdate, StringResources_androidKt.stringResource(R.string.profile_version, new Object[]{debugIndex != -1 ? "1.21.9".substring(0, debugIndex) : "1.21.9"}, composer, 0), false, composer, 0, 16);
                    ProfileScreenComponents.divider(0, composer);
                    String privacyText = StringResources_androidKt.stringResource(R.string.profile_menu_privacy, composer, 0);
                    ImageVector privacyIcon = StarDetailLambda.privacyIcon;
                    // The privacy icon follows the same lazy pattern into privacyIcon: a 24-unit
                    // black vector traced as three closed subpaths.
                    if (privacyIcon == null) {
                        ImageVector.Builder builder = ComposeBridge.imageVectorBuilder("Filled.PrivacyTip", 24.0F, 24.0F, 24.0F, 24.0F);
                        int fillType = ComposeBridge.nonZero;
                        long black = ComposeBridge.black;
                        SolidColor fill = ComposeBridge.solidColor(black);
                        PathBuilder path = new PathBuilder();
                        path.moveTo(12.0F, 1.0F);
                        path.lineTo(3.0F, 5.0F);
                        path.verticalLineToRelative(6.0F);
                        path.curveToRelative(0.0F, 5.55F, 3.84F, 10.74F, 9.0F, 12.0F);
                        path.curveToRelative(5.16F, -1.26F, 9.0F, -6.45F, 9.0F, -12.0F);
                        path.verticalLineTo(5.0F);
                        path.lineTo(12.0F, 1.0F);
                        path.lineTo(12.0F, 1.0F);
                        path.close();
                        path.moveTo(11.0F, 7.0F);
                        path.horizontalLineToRelative(2.0F);
                        path.verticalLineToRelative(2.0F);
                        path.horizontalLineToRelative(-2.0F);
                        path.verticalLineTo(7.0F);
                        path.close();
                        path.moveTo(11.0F, 11.0F);
                        path.horizontalLineToRelative(2.0F);
                        path.verticalLineToRelative(6.0F);
                        path.horizontalLineToRelative(-2.0F);
                        path.verticalLineTo(11.0F);
                        path.close();
                        ComposeBridge.addPath(builder, path.getNodes(), fill);
                        privacyIcon = builder.build();
                        StarDetailLambda.privacyIcon = privacyIcon;
                    }
                    ProfileScreenComponents.menuItem(privacyText, privacyIcon, onPrivacy, null, false, composer, 0, 24);
                    ProfileScreenComponents.divider(0, composer);
                    String termsText = StringResources_androidKt.stringResource(R.string.legal_terms, composer, 0);
                    ImageVector termsIcon = StarDetailLambda.termsIcon;
                    // The terms icon is built the same way into termsIcon, from four closed
                    // subpaths.
                    if (termsIcon == null) {
                        ImageVector.Builder builder = ComposeBridge.imageVectorBuilder("Filled.Description", 24.0F, 24.0F, 24.0F, 24.0F);
                        int fillType = ComposeBridge.nonZero;
                        long black = ComposeBridge.black;
                        SolidColor fill = ComposeBridge.solidColor(black);
                        PathBuilder path = new PathBuilder();
                        path.moveTo(14.0F, 2.0F);
                        path.lineTo(6.0F, 2.0F);
                        path.curveToRelative(-1.1F, 0.0F, -1.99F, 0.9F, -1.99F, 2.0F);
                        path.lineTo(4.0F, 20.0F);
                        path.curveToRelative(0.0F, 1.1F, 0.89F, 2.0F, 1.99F, 2.0F);
                        path.lineTo(18.0F, 22.0F);
                        path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                        path.lineTo(20.0F, 8.0F);
                        path.lineToRelative(-6.0F, -6.0F);
                        path.close();
                        path.moveTo(16.0F, 18.0F);
                        path.lineTo(8.0F, 18.0F);
                        path.verticalLineToRelative(-2.0F);
                        path.horizontalLineToRelative(8.0F);
                        path.verticalLineToRelative(2.0F);
                        path.close();
                        path.moveTo(16.0F, 14.0F);
                        path.lineTo(8.0F, 14.0F);
                        path.verticalLineToRelative(-2.0F);
                        path.horizontalLineToRelative(8.0F);
                        path.verticalLineToRelative(2.0F);
                        path.close();
                        path.moveTo(13.0F, 9.0F);
                        path.lineTo(13.0F, 3.5F);
                        path.lineTo(18.5F, 9.0F);
                        path.lineTo(13.0F, 9.0F);
                        path.close();
                        ComposeBridge.addPath(builder, path.getNodes(), fill);
                        termsIcon = builder.build();
                        StarDetailLambda.termsIcon = termsIcon;
                    }
                    ProfileScreenComponents.menuItem(termsText, termsIcon, onTerms, null, false, composer, 0, 24);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 9: {
                // Kind 9 fills a dropdown menu with three theme choices: system, light and dark.
                // owner is the theme state, second a coroutine scope, third the cache store, and
                // fourth the menu's open state.
                State themeState = (State) owner;
                CoroutineScope coroutineScope = (CoroutineScope) second;
                ContentCacheStore store = (ContentCacheStore) third;
                MutableState menuState = (MutableState) fourth;
                ColumnScope scope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int flags = (Integer) changedArg;
                scope.getClass();
                if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
                    Pair[] options = new Pair[3];
                    Integer systemLabel = R.string.theme_system;
                    ThemeMode system = ThemeMode.SYSTEM;
                    options[0] = new Pair(system, systemLabel);
                    Integer lightLabel = R.string.theme_light;
                    ThemeMode light = ThemeMode.LIGHT;
                    options[1] = new Pair(light, lightLabel);
                    Integer darkLabel = R.string.theme_dark;
                    ThemeMode dark = ThemeMode.DARK;
                    options[2] = new Pair(dark, darkLabel);
                    for (Pair option : (List<Pair>) ArraysKt.asList(options)) {
                        ThemeMode mode = (ThemeMode) option.getFirst();
                        int labelRes = ((Number) option.getSecond()).intValue();
                        // The semantics lambda depends on the current theme state and the mode, so
                        // it is rebuilt when either changes.
                        boolean changed = composer.changed(themeState) | composer.changed(mode.ordinal());
                        Object semantics = composer.rememberedValue();
                        if (changed || semantics == emptyMarker) {
                            semantics = new ThemeLambda(mode, 18, themeState);
                            composer.updateRememberedValue(semantics);
                        }
                        Modifier itemModifier = SemanticsModifierKt.semantics(modifier, false, (Function1) semantics);
                        Function2 text = (Function2) ComposableLambdaKt.rememberComposableLambda(1486255584, true, new ComposableLambdaBody(labelRes, 2, (byte) 0), composer, 0);
                        boolean selectChanged = composer.changedInstance(coroutineScope) | composer.changedInstance(store) | composer.changed(mode.ordinal());
                        Object onSelect = composer.rememberedValue();
                        if (selectChanged || onSelect == emptyMarker) {
                            // The select lambda captures the scope, menu state, store and mode.
                            // menuState is captured but is not a key, so a different menuState
                            // object alone does not rebuild the lambda.
                            onSelect = new OptionSelectLambda(coroutineScope, menuState, store, mode, 11);
                            composer.updateRememberedValue(onSelect);
                        }
                        // Each item gets the label lambda as its text, the remembered select as
                        // its click action, the semantics modifier, and a leading icon built from
                        // ThemeCheck over the mode and the theme state.
                        AndroidMenu_androidKt.DropdownMenuItem(text, (Function0) onSelect, itemModifier, (Function2) ComposableLambdaKt.rememberComposableLambda(1619443773, true, new ThemeCheck(mode, 28, themeState), composer, 0), null, false, null, null, null, composer, 3078, 496);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 10: {
                // Kind 10 lists the language choices system, zh and en as option rows. owner is
                // the current locale settings, second a context, third the store, and fourth a
                // callback run on change.
                LocaleSettings settings = (LocaleSettings) owner;
                Context context = (Context) second;
                ContentCacheStore store = (ContentCacheStore) third;
                Function1 onChanged = (Function1) fourth;
                ColumnScope scope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int flags = (Integer) changedArg;
                scope.getClass();
                if (composer.shouldExecute((flags & 0x11) != 16, 1 & flags)) {
                    Pair[] options = new Pair[3];
                    Integer systemLabel = R.string.settings_language_system;
                    options[0] = new Pair("system", systemLabel);
                    Integer zhLabel = R.string.settings_language_zh;
                    options[1] = new Pair("zh", zhLabel);
                    Integer enLabel = R.string.settings_language_en;
                    options[2] = new Pair("en", enLabel);
                    for (Pair option : (List<Pair>) ArraysKt.asList(options)) {
                        String code = (String) option.getFirst();
                        String label = StringResources_androidKt.stringResource(((Number) option.getSecond()).intValue(), composer, 0);
                        // Selection is an exact string match of settings.language against the
                        // code, so a stored value outside these three codes selects no row.
                        boolean equals = settings.language.equals(code);
                        // All four captured inputs are keys here, so a new context, code, store or
                        // callback rebuilds the click lambda for that row.
                        boolean changed = composer.changedInstance(context) | composer.changed(code) | composer.changedInstance(store) | composer.changed(onChanged);
                        Object onSelect = composer.rememberedValue();
                        if (changed || onSelect == emptyMarker) {
                            onSelect = new OptionSelectLambda(context, code, store, onChanged, 12);
                            composer.updateRememberedValue(onSelect);
                        }
                        StarsPartsKt.optionRow(label, equals, (Function0) onSelect, composer, 0);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 11:
                // Kind 11 delegates to its own method, which returns Unit like the other
                // non-default cases.
                return renderStarDetail(scopeArg, composerArg, changedArg);
            default: {
                // Default kind: draws a text field cursor. owner is the cursor brush, second the
                // legacy field state, third the current value, and fourth the offset mapping. The
                // scope argument is the modifier to decorate.
                Brush brush = (Brush) owner;
                LegacyTextFieldState fieldState = (LegacyTextFieldState) second;
                TextFieldValue textValue = (TextFieldValue) third;
                // selection is the value's selection range packed into a long. It is later tested
                // for being collapsed and boxed as an effect key.
                long selection = ComposeBridge.selection(textValue);
                OffsetMapping layoutState = (OffsetMapping) fourth;
                Modifier baseModifier = (Modifier) scopeArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The whole body sits in one replace group, so the cursor branch inside can appear
                // and disappear between passes.
                composer.startReplaceGroup(-84507373);
                // The remembered CursorAnimationState is rebuilt whenever the blink flag changes, so its earlier
                // state is dropped.
                boolean booleanValue = (Boolean) composer.consume(CompositionLocalsKt.getLocalCursorBlinkEnabled());
                boolean changed = composer.changed(booleanValue);
                Object remembered = composer.rememberedValue();
                if (changed || remembered == emptyMarker) {
                    remembered = new CursorAnimationState(booleanValue);
                    composer.updateRememberedValue(remembered);
                }
                CursorAnimationState cursorState = (CursorAnimationState) remembered;
                // A solid brush with the unspecified color (16) draws no cursor.
                int showCursor = brush instanceof SolidColor && ComposeBridge.value((SolidColor) brush) == 16L ? 0 : enabled;
                // A cursor needs all four at once: a focused window, a focused field, a
                // collapsed selection and a brush that is not the unspecified solid one.
                if (((WindowInfo) composer.consume(CompositionLocalsKt.getLocalWindowInfo())).isWindowFocused() && fieldState.getHasFocus() && ComposeBridge.collapsed(selection) && showCursor != 0) {
                    composer.startReplaceGroup(-707487962);
                    AnnotatedString text = textValue.getAnnotatedString();
                    // LaunchedEffect is keyed on the text and the boxed range, so typing or moving
                    // the caret cancels the running blink coroutine and starts a new one.
                    Object range = ComposeBridge.boxedTextRange(selection);
                    boolean cursorChanged = composer.changedInstance(cursorState);
                    Object blink = composer.rememberedValue();
                    if (cursorChanged || blink == emptyMarker) {
                        blink = new CursorBlink(cursorState, null, 27);
                        composer.updateRememberedValue(blink);
                    }
                    EffectsKt.LaunchedEffect(text, range, (Function2) blink, composer, 0);
                    // The draw lambda is rebuilt when the cursor state, offset mapping, value,
                    // field state or brush changes, so the cursor is drawn from the current
                    // position and color.
                    boolean drawChanged = composer.changedInstance(cursorState) | composer.changedInstance(layoutState) | composer.changed(textValue) | composer.changedInstance(fieldState) | composer.changed(brush);
                    Object draw = composer.rememberedValue();
                    if (drawChanged || draw == emptyMarker) {
                        draw = new CursorDraw(cursorState, layoutState, textValue, fieldState, brush);
                        composer.updateRememberedValue(draw);
                    }
                    // Only this branch replaces the result. Otherwise Modifier.Companion is returned, not
                    // baseModifier.
                    modifier = DrawModifierKt.drawWithContent(baseModifier, (Function1) draw);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-705473241);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
                return modifier;
            }
        }
    }

    /**
     * Kind 2 constructor: the label producer, menu scope, leading content and click callback fill
     * owner through fourth, in that order.
     */
    public StarDetailLambda(Function2 owner, ContextMenuScope second, Function3 third, Function0 fourth) {
        kind = 2;
        this.owner = owner;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Kind 5 constructor. As with the kind 4 constructor, the parameters are not in slot order:
     * the third parameter fills fourth (the overlay state) and the last one fills third (the
     * selection state).
     */
    public StarDetailLambda(ColorPalette owner, MutableIntState second, MutableState fourth, MutableState third) {
        kind = 5;
        this.owner = owner;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
    }

    /**
     * This is the general form. kind must match the types its case casts to; kind 11, for example,
     * needs a StarDetailState owner and three Function0 callbacks.
     */
    public StarDetailLambda(Object owner, Object second, Object third, Object fourth, int kind) {
        // No check ties kind to the slots. A kind below 0 or above 11 reaches the default branch,
        // which casts owner to Brush.
        this.kind = kind;
        this.owner = owner;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /** The menu and post icons, each built on first use. */
    public static ImageVector likeIcon;
    /**
     * updateIcon, privacyIcon and termsIcon are read and filled only by kind 8, and likeIcon only
     * by kind 11. Each stays null until its first build.
     */
    public static ImageVector updateIcon;
    public static ImageVector privacyIcon;
    public static ImageVector termsIcon;
}
