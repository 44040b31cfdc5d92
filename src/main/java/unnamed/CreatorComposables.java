/*
 * Draws creator avatars, a follow badge, a state-dependent icon and an inset-aware surface through
 * direct Compose runtime calls. Each function opens a restart group and merges the caller's
 * per-parameter change bits with its own comparisons into dirty. It skips all work when
 * shouldExecute finds nothing relevant changed. Otherwise it builds layout nodes by hand:
 * startNode, create or reuse the node, set measure policy, locals, key hash and modifier, emit
 * children, then endNode. Remembered paths and draw blocks are rebuilt only when their inputs
 * change. showCreatorRow nests showCreatorAvatar, and showSurfaceWithDefaults delegates to
 * showSurface.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import com.velsaren.R;

import java.util.WeakHashMap;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function3;

public abstract class CreatorComposables {
    /**
     * Evaluates to 48 + 12 + 8 = 68.
     */
    public static final float ItemSpacing = 48.0f + 12.0f + 8.0f;
    /**
     * Evaluates to 102 / 2 = 51; showCreatorRow uses it as its container height.
     */
    public static final float ButtonHeight = (44.0f + 40.0f + 18.0f) / 2.0f;

    /**
     * Draws a circular avatar of extent size. The silhouette is always emitted. When episode is
     * non-null, the creator image is composed after it in the same node. A null episode leaves
     * only the silhouette.
     */
    public static final void showCreatorAvatar(Episode episode, float size, Modifier modifier, Composer composer, int changedFlags) {
        composer.startRestartGroup(1724322089);
        // Three 3-bit slots follow bit 0. Episode (bits 1-3) is compared here, size (bits 4-6)
        // comes only from changedFlags, and 0x180 fills modifier's slot so it never forces a run.
        int dirty = changedFlags | (composer.changed(episode) ? 4 : 2) | 0x180;
        Modifier resolvedModifier;
        // Runs unless bits 1, 4 and 7 are all set and bit 0 is clear. Example with changedFlags
        // 0x30: a changed episode gives 0x1B4, which masks to 0x90, so the body runs; an unchanged
        // one gives 0x1B2, which masks to 0x92 = 146, so it skips.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The silhouette path is built once and remembered with no key, so the same instance
            // is kept across recompositions.
            if (remembered == empty) {
                // Shoulder outline of the placeholder silhouette
                Path path = AndroidPath_androidKt.Path();
                path.moveTo(5.0F, 20.0F);
                path.cubicTo(5.8F, 16.5F, 8.3F, 15.0F, 12.0F, 15.0F);
                path.cubicTo(15.7F, 15.0F, 18.2F, 16.5F, 19.0F, 20.0F);
                composer.updateRememberedValue(path);
                remembered = path;
            }
            Path path = (Path) remembered;
            Modifier base = Modifier.Companion;
            Modifier sized = ComposeBridge.size(base, size);
            Shape circle = RoundedCornerShapeKt.getCircleShape();
            // Clips to a circle, fills it with the dark palette's surfaceVariant and adds a 1-wide
            // accent border, all using the same circle shape.
            Modifier decorated = ComposeBridge.border(
                    ComposeBridge.background(ClipKt.clip(sized, circle), AppThemeKt.DARK_COLORS.surfaceVariant, circle),
                    1.0F, AppThemeKt.DARK_COLORS.accent, circle);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, decorated);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composer.startNode();
            // While inserting, a new layout node is created from the factory; on recomposition the
            // existing node is reused, and the setters below update it.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
            ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            Integer keyHashValue = keyHash;
            ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHashValue);
            ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            // The silhouette canvas is 0.54 of size; at the 40 passed by showCreatorRow, that is
            // 21.6.
            Modifier iconModifier = ComposeBridge.size(base, 0.54F * size);
            boolean pathChanged = composer.changedInstance(path);
            Object drawBlock = composer.rememberedValue();
            // The draw block is rebuilt on first composition or when the remembered path instance
            // differs.
            if (pathChanged || drawBlock == empty) {
                drawBlock = new PathDrawLambda(5, path);
                composer.updateRememberedValue(drawBlock);
            }
            CanvasKt.Canvas(iconModifier, (Function1) drawBlock, composer, 0);
            // Each branch opens a group under a distinct key, so the composer swaps the creator
            // image in or out when episode switches between null and non-null.
            if (episode == null) {
                composer.startReplaceGroup(-460647162);
            } else {
                composer.startReplaceGroup(-460647161);
                String avatarUrl = episode.avatarUrl;
                String creatorName = episode.creatorName;
                StarsPartsKt.avatarImage(avatarUrl, creatorName, size, creatorName, SizeKt.fillMaxSize(Modifier.Companion, 1.0f), composer, 24960, 0);
            }
            composer.endReplaceGroup();
            composer.endNode();
            // After a run the restart receives base rather than the caller's modifier; after a
            // skip it keeps modifier.
            resolvedModifier = base;
        } else {
            composer.skipToGroupEnd();
            resolvedModifier = modifier;
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        // When the scope can recompose, the block re-invokes with the same arguments and the
        // caller's original flags changedFlags.
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new AvatarRestart(episode, size, resolvedModifier, changedFlags, 1));
        }
    }

    /**
     * Shows the avatar, clickable only when episode is non-null. A follow badge is overlaid at the
     * bottom only when episode is non-null and followed is false.
     */
    public static final void showCreatorRow(Episode episode, boolean followed, Function0 onClick, Function0 onFollow, Composer composer, int changedFlags) {
        composer.startRestartGroup(-1369788371);
        // Four 3-bit slots: episode at bits 1-3, followed at 4-6, onClick at 7-9, onFollow at 10-12. The
        // two actions are compared by instance.
        int dirty = changedFlags | (composer.changed(episode) ? 4 : 2) | (composer.changed(followed) ? 32 : 16)
                | (composer.changedInstance(onClick) ? 256 : 128) | (composer.changedInstance(onFollow) ? 2048 : 1024);
        // Mask 0x493 keeps bit 0 and the low bit of each of the four slots. The body skips only
        // when it reads 0x492 = 1170: all four low bits set and no forced run.
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            String name;
            if (episode != null) {
                name = episode.creatorName;
            } else {
                name = null;
            }
            // Falls back to the anonymous-creator string when episode or its creatorName is null.
            // The other branch opens an empty group under its own key, so both paths keep a group.
            if (name == null) {
                name = AccountPagesKt.stringResourceInGroup(composer, -2106626172, R.string.drama_detail_anonymous_creator, composer, false);
            } else {
                composer.startReplaceGroup(-2106626823);
                composer.endReplaceGroup();
            }
            Modifier base = Modifier.Companion;
            // Without an episode the avatar has no click handling, so onClick cannot fire.
            Modifier clickModifier = episode != null
                    ? ComposeBridge.clickable(ClipKt.clip(base, RoundedCornerShapeKt.getCircleShape()), true, null, ComposeBridge.role(0), null, onClick)
                    : base;
            // The container is 48 wide and ButtonHeight (51) tall, and its children align
            // top-start unless they set their own alignment.
            Modifier containerModifier = ComposeBridge.height(ComposeBridge.width(base, 48.0F), ButtonHeight);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, containerModifier);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeBridge.set(setMeasurePolicy, composer, measurePolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeBridge.set(setLocalMap, composer, localMap);
            Integer keyHashValue = keyHash;
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeBridge.set(setKeyHash, composer, keyHashValue);
            Function1 onKeyHashSet = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
            ComposeBridge.reconcile(composer, onKeyHashSet);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeBridge.set(setModifier, composer, materialized);
            Alignment topCenter = Alignment.Companion.getTopCenter();
            BoxScopeInstance scope = BoxScopeInstance.INSTANCE;
            // The 44-square avatar sits at top center, so it spans 0 to 44. The 18-tall badge at
            // bottom center spans 33 to 51, overlapping the avatar by 11.
            Modifier avatarModifier = ComposeBridge.size(scope.align(base, topCenter), 44.0F).then(clickModifier);
            boolean nameChanged = composer.changed(name);
            Object descriptionBlock = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Rebuilt when name changes, so the semantics description always follows the resolved
            // creator name.
            if (nameChanged || descriptionBlock == empty) {
                descriptionBlock = new ContentDescriptionLambda(name, 23);
                composer.updateRememberedValue(descriptionBlock);
            }
            Modifier avatarSemantics = SemanticsModifierKt.semantics(avatarModifier, false, (Function1) descriptionBlock);
            Alignment center = Alignment.Companion.getCenter();
            MeasurePolicy avatarPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
            int avatarKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap avatarLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier avatarMaterialized = ComposedModifierKt.materializeModifier(composer, avatarSemantics);
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeBridge.set(setMeasurePolicy, composer, avatarPolicy);
            ComposeBridge.set(setLocalMap, composer, avatarLocalMap);
            ComposeBridge.set(setKeyHash, composer, avatarKeyHash);
            ComposeBridge.reconcile(composer, onKeyHashSet);
            ComposeBridge.set(setModifier, composer, avatarMaterialized);
            // Only the episode slot (bits 1-3) is forwarded. 0x30 fills the avatar's size slot, so
            // the constant 40 is not compared.
            int episodeFlags = dirty & 0xe;
            showCreatorAvatar(episode, 40.0F, null, composer, 0x30 | episodeFlags);
            composer.endNode();
            // Both branches open groups with distinct keys, so a change in followed or episode swaps the
            // badge in or out cleanly.
            if (episode != null && !followed) {
                composer.startReplaceGroup(1379129352);
                // The badge label comes from the creator_follow string and feeds the badge's
                // semantics block.
                String followLabel = StringResources_androidKt.stringResource(R.string.creator_follow, composer, 0);
                Modifier followModifier = ComposeBridge.size(scope.align(base, Alignment.Companion.getBottomCenter()), 44.0F, 18.0F);
                // The non-short-circuit | keeps composer.changed(followLabel) running on every
                // pass, because each changed call uses a composer slot and must occur in the same
                // order each time. episodeFlags equals 4 when the episode slot holds only the
                // changed bit.
                boolean followChanged = episodeFlags == 4 | composer.changed(followLabel);
                Object followDescription = composer.rememberedValue();
                if (followChanged || followDescription == empty) {
                    followDescription = new CapturingLambda(episode, false, followLabel, 13);
                    composer.updateRememberedValue(followDescription);
                }
                Modifier followSemantics = SemanticsModifierKt.semantics(followModifier, false, (Function1) followDescription);
                Shape circle = RoundedCornerShapeKt.getCircleShape();
                // The badge area itself is the follow target: it is clipped to a circle and made
                // clickable with onFollow.
                Modifier followClickable = ComposeBridge.clickable(ClipKt.clip(followSemantics, circle), true, null, ComposeBridge.role(0), null, onFollow);
                MeasurePolicy followPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
                int followKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap followLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier followMaterialized = ComposedModifierKt.materializeModifier(composer, followClickable);
                composer.startNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                ComposeBridge.set(setMeasurePolicy, composer, followPolicy);
                ComposeBridge.set(setLocalMap, composer, followLocalMap);
                ComposeBridge.set(setKeyHash, composer, followKeyHash);
                ComposeBridge.reconcile(composer, onKeyHashSet);
                ComposeBridge.set(setModifier, composer, followMaterialized);
                // An 18-square white circle holds a 12-square plus icon, drawn by a block that is
                // remembered once.
                Modifier badgeModifier = ComposeBridge.background(ComposeBridge.size(base, 18.0F), ComposeBridge.white, circle);
                MeasurePolicy badgePolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
                int badgeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap badgeLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier badgeMaterialized = ComposedModifierKt.materializeModifier(composer, badgeModifier);
                composer.startNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                ComposeBridge.set(setMeasurePolicy, composer, badgePolicy);
                ComposeBridge.set(setLocalMap, composer, badgeLocalMap);
                ComposeBridge.set(setKeyHash, composer, badgeKeyHash);
                ComposeBridge.reconcile(composer, onKeyHashSet);
                ComposeBridge.set(setModifier, composer, badgeMaterialized);
                Modifier plusModifier = ComposeBridge.size(base, 12.0F);
                Object plusBlock = composer.rememberedValue();
                if (plusBlock == empty) {
                    plusBlock = new PlusIconDraw(0);
                    composer.updateRememberedValue(plusBlock);
                }
                CanvasKt.Canvas(plusModifier, (Function1) plusBlock, composer, 54);
                composer.endNode();
                // Closes the badge node, then the follow-target node; the container node stays
                // open until after the replace group ends.
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1380335407);
                composer.endReplaceGroup();
            }
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new CreatorRowRestart(episode, followed, onClick, onFollow, changedFlags, 3));
        }
    }

    public static final void showBookmarkIcon(BookmarkState state, boolean active, Composer composer, int changedFlags) {
        composer.startRestartGroup(1065261272);
        // Slot 1 compares state by its ordinal, and slot 2 compares active.
        int dirty = (composer.changed(state.ordinal()) ? 4 : 2) | changedFlags | (composer.changed(active) ? 32 : 16);
        // Skips only when both slot low bits are set and bit 0 is clear, so 0x13 masks to 0x12 =
        // 18.
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            long color;
            // When active is true the color comes from the ambient content color; otherwise it is
            // neutral. Each branch opens a group under its own key.
            if (active) {
                composer.startReplaceGroup(1513869890);
                // Active draws in the accent of the palette read from LOCAL_COLORS; inactive draws
                // in ComposeBridge.white.
                color = ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).accent;
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1513870589);
                composer.endReplaceGroup();
                color = ComposeBridge.white;
            }
            int stateFlags = dirty & 0xe;
            int stateChanged = stateFlags == 4 ? 1 : 0;
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The path is rebuilt only on first composition or when the state slot is marked
            // changed; a change in active or color reuses it.
            if (stateChanged != 0 || remembered == empty) {
                int ordinal = state.ordinal();
                // Ordinals 0, 1 and 2 each map to one outline; any other ordinal throws
                // NoWhenBranchMatchedException.
                if (ordinal != 0) {
                    Path path;
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // Bookmark ribbon
                        path = AndroidPath_androidKt.Path();
                        path.moveTo(6.0F, 4.0F);
                        path.lineTo(18.0F, 4.0F);
                        path.quadraticTo(19.0F, 4.0F, 19.0F, 5.0F);
                        path.lineTo(19.0F, 21.0F);
                        path.lineTo(12.0F, 17.0F);
                        path.lineTo(5.0F, 21.0F);
                        path.lineTo(5.0F, 5.0F);
                        path.quadraticTo(5.0F, 4.0F, 6.0F, 4.0F);
                        path.close();
                    } else {
                        // Speech bubble
                        path = AndroidPath_androidKt.Path();
                        path.moveTo(5.0F, 4.0F);
                        path.lineTo(19.0F, 4.0F);
                        path.quadraticTo(21.0F, 4.0F, 21.0F, 6.0F);
                        path.lineTo(21.0F, 15.0F);
                        path.quadraticTo(21.0F, 17.0F, 19.0F, 17.0F);
                        path.lineTo(11.0F, 17.0F);
                        path.lineTo(6.0F, 21.0F);
                        path.lineTo(6.0F, 17.0F);
                        path.lineTo(5.0F, 17.0F);
                        path.quadraticTo(3.0F, 17.0F, 3.0F, 15.0F);
                        path.lineTo(3.0F, 6.0F);
                        path.quadraticTo(3.0F, 4.0F, 5.0F, 4.0F);
                        path.close();
                    }
                    remembered = path;
                } else {
                    // Heart
                    Path path = AndroidPath_androidKt.Path();
                    path.moveTo(12.0F, 20.5F);
                    path.cubicTo(9.8F, 18.6F, 3.0F, 13.8F, 3.0F, 8.8F);
                    path.cubicTo(3.0F, 6.0F, 5.0F, 4.0F, 7.6F, 4.0F);
                    path.cubicTo(9.5F, 4.0F, 11.1F, 5.1F, 12.0F, 6.8F);
                    path.cubicTo(12.9F, 5.1F, 14.5F, 4.0F, 16.4F, 4.0F);
                    path.cubicTo(19.0F, 4.0F, 21.0F, 6.0F, 21.0F, 8.8F);
                    path.cubicTo(21.0F, 13.8F, 14.2F, 18.6F, 12.0F, 20.5F);
                    path.close();
                    remembered = path;
                }
                composer.updateRememberedValue(remembered);
            }
            Path path = (Path) remembered;
            Modifier iconModifier = ComposeBridge.size(Modifier.Companion, 26.0F);
            // (dirty & 0x70) == 32 means active changed. The draw block is rebuilt on a change in active,
            // state, path instance or color.
            boolean changed = (dirty & 0x70) == 32 | stateFlags == 4 | composer.changedInstance(path) | composer.changed(color);
            Object drawBlock = composer.rememberedValue();
            if (changed || drawBlock == empty) {
                // DrawOperation captures all four inputs, so the remembered block is replaced
                // whenever any one of them changes.
                DrawOperation draw = new DrawOperation(active, state, path, color);
                composer.updateRememberedValue(draw);
                drawBlock = draw;
            }
            CanvasKt.Canvas(iconModifier, (Function1) drawBlock, composer, 6);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new BookmarkIconRestart(changedFlags, 2, state, active));
        }
    }

    /**
     * With inline true, content renders in an 8-spaced row aligned bottomEnd in scope. Otherwise
     * player is bound through a scrollState and content goes into a container. changedFlags carries per-slot
     * change bits; in defaults, bit 4 defaults inline and bit 0x10 defaults player.
     */
    public static final void showSurface(BoxScope scope, float bottom, Modifier modifier, boolean inline, WindowInsets insets, PlayerControlsState player, ComposableLambdaImpl content, Composer composer, int changedFlags, int defaults) {
        PlayerControlsState resolvedPlayer = player;
        composer.startRestartGroup(132913083);
        int flags;
        // A zero slot in changedFlags means the caller gave no state for that parameter, so it is compared
        // here.
        if ((changedFlags & 6) == 0) {
            flags = (composer.changed(scope) ? 4 : 2) | changedFlags;
        } else {
            flags = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            flags |= composer.changed(bottom) ? 32 : 16;
        }
        // 0x180 fills modifier's slot (bits 7-9), so modifier is never compared.
        int dirty = flags | 0x180;
        int inlineDefault = defaults & 4;
        if (inlineDefault != 0) {
            // 0xd80 = 0x180 | 0xc00. A defaulted inline is never compared.
            dirty = flags | 0xd80;
        } else if ((changedFlags & 0xc00) == 0) {
            dirty |= composer.changed(inline) ? 2048 : 1024;
        }
        if ((changedFlags & 0x6000) == 0) {
            // Sets bit 13, so insets is never compared and never blocks skipping.
            dirty |= 0x2000;
        }
        int playerDefault = defaults & 0x10;
        // 196608 = 0x30000 fills both bits of the player slot; a defaulted player gets it and is
        // never compared. Otherwise 131072 (0x20000) marks player changed and 65536 (0x10000)
        // marks it unchanged.
        int playerBits = 196608;
        if (playerDefault == 0) {
            if ((0x30000 & changedFlags) == 0) {
                // Bit 0x40000 of changedFlags selects changedInstance over changed for player.
                playerBits = ((changedFlags & 0x40000) == 0 ? composer.changed(player) : composer.changedInstance(player)) ? 131072 : 65536;
                dirty |= playerBits;
            }
        } else {
            dirty |= playerBits;
        }
        if ((0x180000 & changedFlags) == 0) {
            // Content occupies bits 19-21: 1048576 (0x100000) marks a new lambda instance, and
            // 524288 (0x80000) the same one.
            dirty |= composer.changedInstance(content) ? 1048576 : 524288;
        }
        Modifier resolvedModifier;
        WindowInsets resolvedInsets;
        // 0x92493 keeps bit 0 and the low bit of all seven slots; 599186 = 0x92492 is the only
        // pattern that skips.
        if (composer.shouldExecute((0x92493 & dirty) != 599186, dirty & 1)) {
            composer.startDefaults();
            Modifier base = Modifier.Companion;
            int resolvedDirty;
            // When bit 0 is set and defaults are still valid, the passed values are kept.
            // Otherwise defaults apply: inline false if defaulted, insets from the theme, player
            // null if defaulted, and modifier base in every case.
            if ((changedFlags & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                resolvedInsets = insets;
                resolvedDirty = dirty & ~0xe000;
                resolvedModifier = modifier;
            } else {
                inline = inlineDefault != 0 ? false : inline;
                WindowInsetsHolder.Companion insetsHolder = WindowInsetsHolder.Companion;
                WindowInsets systemBars = insetsHolder.current(composer, 0).getSystemBars();
                WindowInsets displayCutout = insetsHolder.current(composer, 0).getDisplayCutout();
                WindowInsets combined = WindowInsetsKt.union(systemBars, displayCutout);
                // Clears the insets slot (bits 13-15), since its value is now resolved here.
                resolvedDirty = dirty & ~0xe000;
                resolvedInsets = combined;
                resolvedPlayer = playerDefault != 0 ? null : resolvedPlayer;
                resolvedModifier = base;
            }
            composer.endDefaults();
            WindowInsetsHolder.Companion insetsHolder = WindowInsetsHolder.Companion;
            WindowInsets systemBars = insetsHolder.current(composer, 0).getSystemBars();
            WindowInsets displayCutout = insetsHolder.current(composer, 0).getDisplayCutout();
            WindowInsets combined = WindowInsetsKt.union(systemBars, displayCutout);
            // Recomputed after endDefaults from the live insets, independent of resolvedInsets.
            // Only the part picked by 0x1f is used, while resolvedInsets contributes the part
            // picked by 32.
            WindowInsets topAndSideInsets = ComposeBridge.only(combined, 0x10 | 0xf);
            // Example: from showSurfaceWithDefaults, changedFlags never has bit 0 and defaults is
            // 30, which contains 4 and 0x10. Inline therefore resolves to false and player to
            // null, so that caller always gets the second branch.
            if (inline) {
                composer.startReplaceGroup(-345645130);
                Modifier aligned = scope.align(base, Alignment.Companion.getBottomEnd()).then(resolvedModifier);
                WindowInsets bottomInsets = ComposeBridge.only(resolvedInsets, 32);
                // Order is: aligned bottom-end in scope, then the caller's modifier, then inset
                // padding, then fixed padding whose last two values are 16 and bottom.
                Modifier padded = ComposeBridge.padding(WindowInsetsPaddingKt.windowInsetsPadding(aligned, WindowInsetsKt.union(topAndSideInsets, bottomInsets)), 0.0F, 0.0F, 16.0F, bottom);
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(ComposeBridge.spacedBy(8.0F), Alignment.Companion.getCenterVertically(), composer, 54);
                int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
                Function0 factory = ComposeUiNode.Companion.getConstructor();
                composer.startNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, rowPolicy);
                ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
                Integer keyHashValue = keyHash;
                ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHashValue);
                ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
                // Shifts content's slot (bits 19-21) down into the lambda's first slot at bits
                // 1-3. For example, 0x100000 >> 18 = 4, marking changed, and 0x80000 >> 18 = 2,
                // marking unchanged.
                content.invoke(composer, resolvedDirty >> 18 & 0xe);
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-345089672);
                // The scroll state from ComposeUtil.rememberScroll serves as an effect key, a
                // rebind input and an argument to SurfaceContent.
                ScrollState scrollState = ComposeUtil.rememberScroll(composer);
                // Rebinds when player changed (0x20000), or when the identity-check bit is set and
                // the instance differs, or when the scrollState changes.
                boolean changed = ((resolvedDirty & 0x70000) == 131072 || (resolvedDirty & 0x40000) != 0 && composer.changedInstance(resolvedPlayer)) | composer.changed(scrollState);
                Object bindBlock = composer.rememberedValue();
                if (changed || bindBlock == Composer.Companion.getEmpty()) {
                    bindBlock = new CapturingLambda(resolvedPlayer, 12, scrollState);
                    composer.updateRememberedValue(bindBlock);
                }
                // DisposableEffect restarts whenever resolvedPlayer or scrollState differs,
                // disposing the previous binding before the remembered block runs again.
                EffectsKt.DisposableEffect(resolvedPlayer, scrollState, (Function1) bindBlock, composer, 0);
                WindowInsets bottomInsets = ComposeBridge.only(resolvedInsets, 32);
                // Content goes into a full-size Box with the same inset padding; SurfaceContent
                // receives bottom and scrollState alongside content.
                BoxKt.Box(WindowInsetsPaddingKt.windowInsetsPadding(resolvedModifier, WindowInsetsKt.union(topAndSideInsets, bottomInsets)).then(SizeKt.fillMaxSize(Modifier.Companion, 1.0f)), null, false,
                        (Function3) ComposableLambdaKt.rememberComposableLambda(678039605, true, new SurfaceContent(bottom, content, scrollState, 1), composer, 0), composer, 3072, 6);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
            resolvedModifier = modifier;
            resolvedInsets = insets;
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            // The restart receives the resolved modifier, insets and player, together with the
            // caller's original changedFlags and defaults.
            scopeUpdate.updateScope(new SurfaceRestart(scope, bottom, resolvedModifier, inline, resolvedInsets, resolvedPlayer, content, changedFlags, defaults));
        }
    }

    /**
     * Calls showSurface with every optional parameter defaulted. content can itself be defaulted
     * through bit 2 of defaults.
     */
    public static final void showSurfaceWithDefaults(BoxScope scope, float bottom, Function3 content, Composer composer, int changedFlags, int defaults) {
        composer.startRestartGroup(1023758447);
        int dirty;
        if ((changedFlags & 6) == 0) {
            dirty = (composer.changed(scope) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            dirty |= composer.changed(bottom) ? 32 : 16;
        }
        if ((changedFlags & 0x180) == 0) {
            // When content is defaulted through bit 2 of defaults, it is never compared, and its
            // slot reads unchanged (128).
            dirty |= (defaults & 2) == 0 && composer.changed(content) ? 256 : 128;
        }
        Function3 contentSlot;
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            composer.startDefaults();
            // With bit 0 set and valid defaults, the earlier content is kept. 0x380 clears
            // content's slot whenever content was defaulted.
            if ((changedFlags & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((defaults & 2) != 0) {
                    dirty &= ~0x380;
                }
                contentSlot = content;
            } else if ((defaults & 2) != 0) {
                // A defaulted content is replaced by ComposeDefaults' defaultContent.
                contentSlot = (Function3) ComposeDefaults.INSTANCE.defaultContent;
                dirty &= ~0x380;
            } else {
                contentSlot = content;
            }
            composer.endDefaults();
            // Keeps scope's and bottom's bits. 0x180000 makes the wrapped content count as
            // unchanged. 30 = 2 | 4 | 8 | 16 defaults modifier, inline, insets and player.
            showSurface(scope, bottom, null, false, null, null, (ComposableLambdaImpl) ComposableLambdaKt.rememberComposableLambda(-1913460658, true, new SlotContent(18, contentSlot), composer, 0), composer,
                    dirty & 0xe | 0x180000 | dirty & 0x70, 30);
        } else {
            composer.skipToGroupEnd();
            contentSlot = content;
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            // Passes contentSlot, which is the substituted default whenever content was defaulted.
            scopeUpdate.updateScope(new SurfaceDefaultsRestart(scope, bottom, contentSlot, changedFlags, defaults));
        }
    }
}
