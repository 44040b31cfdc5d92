/*
 * Supplies the Compose content for many small UI pieces from one Function3, and the constructor's
 * variant picks which piece invoke draws. Each call casts its three arguments to a layout scope, a
 * Composer and an Integer change mask, and null-checks the scope. It then either emits content or
 * tells the Composer to skip the group. The larger pieces build nested layout nodes directly
 * through the ComposeUiNode setters and must close each started node with endNode, innermost
 * first: a search-empty column, a splash column and skeleton placeholders. The smaller pieces emit
 * one localized text, a spinner or nothing, and every path returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import androidx.compose.ui.unit.Dp;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.Typography;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.velsaren.R;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.SearchKt;
import androidx.compose.material3.InteractiveComponentSizeKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.comparisons.ComparisonsKt;

/**
 * Compose content for several screens in one Function3, chosen by variant. f expects composerArg to be a
 * Composer, changedArg a non-null Integer, and scopeArg the scope type its case casts to (as, ColumnScope, ds,
 * w04 or v32). Any mismatch throws ClassCastException, or NullPointerException when unboxing a
 * null changedArg.
 */
public final class ScreenRenderer implements Function3 {
    /**
     * Picks the branch of invoke. Values 0 through 21 select a dedicated case, and every other
     * value, negative ones included, falls to the default that shows the common_close string.
     * Being final, it makes one instance always draw the same piece.
     */
    public final int variant;

    /**
     * The variant is stored without a range check, so an out-of-range value is not an error and
     * only leads to the default branch.
     */
    public ScreenRenderer(int variant) {
        this.variant = variant;
    }

    /**
     * Variant 20 delegates here. It casts and null-checks the row scope the same way the inline
     * row cases do. It then shows the update_permission_settings string with default styling, or
     * skips the group when shouldExecute returns false.
     */
    private final Object permissionSettingsLabel(Object scopeArg, Object composerArg, Object changedArg) {
        RowScope scope = (RowScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // getClass() is called only for its null check, and its result is unused. A null scopeArg
        // passes the cast above but throws NullPointerException here, before anything is emitted;
        // each case repeats this step.
        scope.getClass();
        // The first argument is false only when bits 0 and 4 of changed come out as exactly 16.
        // For example, changed = 16 gives 16 & 0x11 = 16 and so false, while changed = 17 gives 17
        // and changed = 0 gives 0, both true. The low bit of changed is passed through as the
        // second argument.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            TextDialogKt.text(StringResources_androidKt.stringResource(R.string.update_permission_settings, composer, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
        } else {
            // skipToGroupEnd is called whenever nothing is emitted, so the Composer keeps the
            // content this group produced on an earlier pass instead of treating it as removed.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Variant 21 delegates here. It follows the same flow as permissionSettingsLabel, but shows
     * the update_download_manager string.
     */
    private final Object downloadManagerLabel(Object scopeArg, Object composerArg, Object changedArg) {
        RowScope scope = (RowScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        scope.getClass();
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            TextDialogKt.text(StringResources_androidKt.stringResource(R.string.update_download_manager, composer, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Dispatches on variant. Each branch casts scopeArg, composerArg and changedArg itself, so the
     * argument types are checked only inside the chosen case. The shared values read up front
     * serve several cases: the empty Modifier chain starts every modifier built below, and
     * boxScope and the empty sentinel are used only by cases 7 and 8.
     */
    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        int variant = this.variant;
        // matchParentSize from BoxScopeInstance only takes effect on a child emitted inside a box
        // node. Cases 7 and 8 call it only after opening a node with a box measure policy.
        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
        // getEmpty() is the sentinel rememberedValue returns for a slot that has never been
        // written. Cases 7 and 8 compare against it by identity before storing their semantics
        // block.
        Object emptyMarker = Composer.Companion.getEmpty();
        Modifier modifier = Modifier.Companion;
        Unit unit = Unit.INSTANCE;
        // fallback is never reassigned, so each condition written as (changed & 0x11) != 16 ? true
        // : fallback gives the same result as the plain comparison used in the other cases.
        boolean fallback = false;
        switch (variant) {
            // Variant 0 casts and null-checks a grid item scope but emits nothing. When
            // shouldExecute is false it still skips the group; otherwise the group simply stays
            // empty.
            case 0: {
                LazyGridItemScope scope = (LazyGridItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if (!composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                ColumnScope scope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // The column fills the width, takes a padding of 24 through
                    // ComposeBridge.padding and centers its children horizontally. That puts the
                    // 40 sized search icon and both texts on one vertical axis.
                    Modifier columnModifier = ComposeBridge.padding(SizeKt.fillMaxWidth(modifier, 1.0F), 24.0F);
                    Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontalAlignment, composer, 48);
                    // Long.hashCode folds composer.getCompositeKeyHashCode() to an int as (int)(T ^ (T >>> 32)); T =
                    // 0x100000002L gives 3. Every node reads T again just before it is emitted, so
                    // no hash is reused across nodes.
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    // Emit the layout node, then apply its policy, locals, key hash and modifier.
                    composer.startReusableNode();
                    // getInserting() is true the first time this position is composed, and a fresh
                    // node is created from the factory. On later passes useNode() takes the node
                    // already in the tree, and the setters below run against it.
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, columnPolicy);
                    ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
                    Integer boxedKeyHash = keyHash;
                    ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, boxedKeyHash);
                    // reconcile is passed the ApplyOnDeactivatedNodeAssertion function after the
                    // key hash and before the modifier. Every node emitted in this method calls it
                    // at that same point, so a change to the setup order here should be mirrored
                    // in all of them.
                    ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
                    ImageVector icon = SearchKt.getSearch(Icons.Outlined.INSTANCE);
                    // The colors local is consumed three times, once for the icon and once for
                    // each text, so all three follow the ColorPalette provided around this
                    // content. The icon and the body use textSecondary, and the title uses
                    // onBackground.
                    ProvidableCompositionLocal colorsLocal = AppThemeKt.LOCAL_COLORS;
                    long iconColor = ((ColorPalette) composer.consume(colorsLocal)).textSecondary;
                    ComposeBridge.icon(icon, null, ComposeBridge.size(modifier, 40.0F), iconColor, 0, composer, 432);
                    // Spacers from Dimens separate the three children: spacingLarge goes after the
                    // icon and spacingMedium after the title.
                    SpacerKt.Spacer(ComposeBridge.size(modifier, Dimens.spacingLarge), composer, 0);
                    String title = StringResources_androidKt.stringResource(R.string.search_empty_title, composer, 0);
                    Typography typography = AppThemeKt.APP_TYPOGRAPHY;
                    TextStyle titleStyle = typography.getTitleMedium();
                    TextDialogKt.text(title, null, ((ColorPalette) composer.consume(colorsLocal)).onBackground, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 131066);
                    SpacerKt.Spacer(ComposeBridge.size(modifier, Dimens.spacingMedium), composer, 0);
                    String body = StringResources_androidKt.stringResource(R.string.search_empty_body, composer, 0);
                    TextStyle bodyStyle = typography.getBodySmall();
                    TextDialogKt.text(body, null, ((ColorPalette) composer.consume(colorsLocal)).textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 131066);
                    // endNode closes the column opened by startReusableNode. The icon, both
                    // spacers and both texts were emitted between the two calls, so all five
                    // become its children.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                // Variant 2 reads its sizes from a BoxWithConstraints scope, so the scope itself
                // is an input whose change has to lead to a redraw.
                BoxWithConstraintsScope scope = (BoxWithConstraintsScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                // When bits 1 and 2 of changed are both clear, the caller has not said whether the
                // scope changed, so the Composer is asked: 4 marks the scope changed and 2 marks
                // it unchanged. For example, changed = 16 with an unchanged scope becomes 18, and
                // 18 & 0x13 = 18 makes the first shouldExecute argument false. With a changed
                // scope it becomes 20, and 20 & 0x13 = 16, so the content runs.
                if ((changed & 6) == 0) {
                    changed |= composer.changed(scope) ? 4 : 2;
                }
                if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                    // The height-based candidate wins exactly when 0.34 times maxHeight is below
                    // 0.4 times maxWidth, that is when the height is under about 1.18 times the
                    // width. A 360 by 800 area gives 144 by width against 272 by height, so 144 is
                    // used.
                    float logoByWidth = ComposeBridge.maxWidth(scope) * 0.4F;
                    Dp logoByWidthDp = (Dp) ComposeBridge.boxedDp(logoByWidth);
                    float logoByHeight = ComposeBridge.maxHeight(scope) * 0.34F;
                    // There are two candidates, 40% of scope.d() and 34% of scope.c(); d() = 360
                    // and c() = 400 give 144 and 136. mc5.q0 receives both wrappers, and its
                    // result must be a Dp, or the cast fails, before field a is read.
                    float logoSize = ((Dp) ComparisonsKt.minOf(logoByWidthDp, (Dp) ComposeBridge.boxedDp(logoByHeight))).getValue();
                    // The lockup size is the smaller of 78% of maxWidth and 117% of maxHeight.
                    // With maxWidth 360 and maxHeight 400 the candidates are 280.8 and 468, so
                    // 280.8 is used. The height term wins only when maxHeight is under about two
                    // thirds of maxWidth; for example, 360 by 200 gives 280.8 against 234.
                    float lockupByWidth = ComposeBridge.maxWidth(scope) * 0.78F;
                    Dp lockupByWidthDp = (Dp) ComposeBridge.boxedDp(lockupByWidth);
                    float lockupByHeight = ComposeBridge.maxHeight(scope) * 1.17F;
                    float lockupSize = ((Dp) ComparisonsKt.minOf(lockupByWidthDp, (Dp) ComposeBridge.boxedDp(lockupByHeight))).getValue();
                    // maxHeight is read once more for the two spacers below: 6% of it goes between
                    // the mark and the logo, and 4% between the logo and the tagline. A height of
                    // 400 gives 24 and 16.
                    float maxHeight = ComposeBridge.maxHeight(scope);
                    Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontalAlignment, composer, 48);
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    // The column gets the bare Modifier, so it adds no padding or fill of its own
                    // and only centers the mark, the logo and the tagline horizontally.
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, columnPolicy);
                    ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
                    Integer boxedKeyHash = keyHash;
                    ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, boxedKeyHash);
                    ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
                    // The mark is drawn at logoSize and the logo at lockupSize. Both come from the
                    // same scope readings, so they scale together when the available area changes.
                    ScreenParts.AppMark(logoSize, 0, 2, composer, null);
                    SpacerKt.Spacer(ComposeBridge.height(modifier, 0.06F * maxHeight), composer, 0);
                    LoginScreenPartsKt.AppLogo(lockupSize, null, true, composer, 384, 2);
                    SpacerKt.Spacer(ComposeBridge.height(modifier, maxHeight * 0.04F), composer, 0);
                    // The tagline passes TextUnitKt.getSp(12), the Medium font weight,
                    // TextUnitKt.getSp(0.2) and ComposeBridge.textAlign(3) as fixed values, and a
                    // change flag of 102261120.
                    TextDialogKt.text(StringResources_androidKt.stringResource(R.string.splash_tagline, composer, 0), null, 0xFFFFFFFF00000000L, TextUnitKt.getSp(12), FontWeight.Companion.getMedium(), TextUnitKt.getSp(0.2), ComposeBridge.textAlign(3), 0L, 0, false, 0, 0, null, null, composer, 102261120, 0, 260778);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Variants 3 and 4 are single-text row labels showing splash_skip and common_retry.
            // They pass a fixed color constant and a change flag of 384, where the update labels
            // further down pass 0 and no color.
            case 3: {
                RowScope scope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    TextDialogKt.text(StringResources_androidKt.stringResource(R.string.splash_skip, composer, 0), null, 0xFFFFFFFF00000000L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 262138);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                RowScope scope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    TextDialogKt.text(StringResources_androidKt.stringResource(R.string.common_retry, composer, 0), null, 0xFFFFFFFF00000000L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 262138);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Variant 5 fills a lazy list item with a full-width spinner padded by
            // Dimens.horizontalPadding. Variant 12 instead wraps a spinner in a centered box.
            case 5: {
                LazyItemScope scope = (LazyItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    ScreenParts.Spinner(0.0F, 0, 6, composer, ComposeBridge.padding(SizeKt.fillMaxWidth(modifier, 1.0F), Dimens.horizontalPadding));
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Variant 6 is the empty message for the posts list. Variant 11 repeats the same
            // padding, bodyMedium style and textSecondary color with the appearances string, so a
            // style change belongs in both.
            case 6: {
                LazyItemScope scope = (LazyItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    String message = StringResources_androidKt.stringResource(R.string.star_detail_posts_empty, composer, 0);
                    TextStyle messageStyle = AppThemeKt.APP_TYPOGRAPHY.getBodyMedium();
                    long messageColor = ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).textSecondary;
                    TextDialogKt.text(message, ComposeBridge.padding(SizeKt.fillMaxWidth(modifier, 1.0F), Dimens.horizontalPadding), messageColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, messageStyle, composer, 0, 0, 131064);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Variant 7 builds a loading placeholder from three parts: a full-width skeleton line,
            // a 180 tall box clipped to a corner of 14, and a row of chip placeholders. The parts
            // are separated by spacingLarge gaps.
            case 7: {
                ColumnScope scope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    ScreenParts.skeletonLine(SizeKt.fillMaxWidth(modifier, 1.0F), null, 2, composer, 390, 2);
                    float sectionGap = Dimens.spacingLarge;
                    SpacerKt.Spacer(ComposeBridge.height(modifier, sectionGap), composer, 0);
                    PlayerControlsStateKt.SkeletonBox(ClipKt.clip(ComposeBridge.height(SizeKt.fillMaxWidth(modifier,
                            1.0F), 180.0F), ComposeBridge.roundedCornerShape(14.0F)), null, composer, 0, 2);
                    SpacerKt.Spacer(ComposeBridge.height(modifier, sectionGap), composer, 0);
                    Modifier rowModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
                    float rowSpacing = Dimens.spacingSmall;
                    // The chip row fills the width, spaces its chips by spacingSmall and aligns
                    // them to the top.
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(ComposeBridge.spacedBy(rowSpacing), Alignment.Companion.getTop(), composer, 0);
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, rowPolicy);
                    ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
                    Integer boxedKeyHash = keyHash;
                    ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, boxedKeyHash);
                    ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
                    // A replace group with a fixed key wraps the loop, so the Composer treats all
                    // the chips as one group. It must be closed by endReplaceGroup after the loop
                    // and before the row's endNode.
                    composer.startReplaceGroup(466243253);
                    // Two action chips: like and favorite.
                    for (int index = 0; index < 2; index++) {
                        // Each chip is its own row node, padded by spacingLarge and
                        // verticalPadding and spaced by verticalPadding. It holds a 20 sized
                        // skeleton square followed by the label box.
                        float horizontalPadding = Dimens.spacingLarge;
                        float verticalPadding = Dimens.verticalPadding;
                        Modifier chipModifier = ComposeBridge.padding(modifier, horizontalPadding, verticalPadding);
                        Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
                        MeasurePolicy chipPolicy = RowKt.rowMeasurePolicy(ComposeBridge.spacedBy(verticalPadding), verticalAlignment, composer, 48);
                        int chipKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap chipLocalMap = composer.getCurrentCompositionLocalMap();
                        Modifier chipMaterialized = ComposedModifierKt.materializeModifier(composer, chipModifier);
                        Function0 chipFactory = ComposeUiNode.Companion.getConstructor();
                        // Nodes nest by call order. The chip opened here becomes a child of the
                        // outer row, and the box opened further down becomes a child of this chip.
                        // The two endNode calls at the end of the iteration close the box first,
                        // then the chip.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(chipFactory);
                        } else {
                            composer.useNode();
                        }
                        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                        ComposeBridge.set(setMeasurePolicy, composer, chipPolicy);
                        Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                        ComposeBridge.set(setLocals, composer, chipLocalMap);
                        Integer boxedChipKeyHash = chipKeyHash;
                        Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        ComposeBridge.set(setKeyHash, composer, boxedChipKeyHash);
                        Function1 applyKeyHash = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
                        ComposeBridge.reconcile(composer, applyKeyHash);
                        Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                        ComposeBridge.set(setModifier, composer, chipMaterialized);
                        PlayerControlsStateKt.SkeletonBox(ComposeBridge.size(modifier, 20.0F), null, composer, 6, 2);
                        // The e3(24) instance is built only while the stored value is the very
                        // object Composer.Companion.getEmpty(), compared by identity, and it is then stored through q0.
                        // Later passes reuse it instead of allocating a new one.
                        Object remembered = composer.rememberedValue();
                        if (remembered == emptyMarker) {
                            remembered = (Function1) semantics -> Unit.INSTANCE;
                            composer.updateRememberedValue(remembered);
                        }
                        // clearAndSetSemantics with a block that does nothing leaves the box with
                        // no semantics and hides those of its children. As a result, the invisible
                        // label inside it is not exposed to accessibility services.
                        Modifier labelModifier = SemanticsModifierKt.clearAndSetSemantics(modifier, (Function1) remembered);
                        MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                        int boxKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap boxLocalMap = composer.getCurrentCompositionLocalMap();
                        Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, labelModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            // The inner box is created from the same ComposeUiNode.Companion.getConstructor() factory as the chip,
                            // since nodeFactory and chipFactory both hold ComposeUiNode.Companion.getConstructor().
                            composer.createNode(chipFactory);
                        } else {
                            composer.useNode();
                        }
                        ComposeBridge.set(setMeasurePolicy, composer, boxPolicy);
                        ComposeBridge.set(setLocals, composer, boxLocalMap);
                        // This call stands in for the boxing of boxKeyHash plus the separate ComposeUiNode.Companion.getSetCompositeKeyHash()
                        // and ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion() steps written out for the chip node. setKeyHash and
                        // applyKeyHash are passed in that same order.
                        ComposeBridge.set(setKeyHash, composer, boxKeyHash);
                        ComposeBridge.reconcile(composer, applyKeyHash);
                        ComposeBridge.set(setModifier, composer, boxMaterialized);
                        // Index 0 picks star_detail_like and index 1 picks star_detail_favorite,
                        // which covers both passes allowed by the loop bound of 2.
                        String label = StringResources_androidKt.stringResource(index == 0 ? R.string.star_detail_like : R.string.star_detail_favorite, composer, 0);
                        TextStyle labelStyle = AppThemeKt.APP_TYPOGRAPHY.getLabelMedium();
                        // The label is laid out at alpha 0, so it stays invisible but still gives
                        // the box the width and height of the real text. SkeletonBox then uses
                        // matchParentSize to cover exactly that area, which makes each placeholder
                        // as wide as the label it stands for.
                        TextDialogKt.text(label, AlphaKt.alpha(modifier, 0.0F), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 48, 0, 131068);
                        PlayerControlsStateKt.SkeletonBox(boxScope.matchParentSize(modifier), null, composer, 0, 2);
                        // The first endNode closes the label box and the second closes the chip.
                        // If either were dropped, the next chip would be nested inside this one
                        // instead of becoming a sibling in the row.
                        composer.endNode();
                        composer.endNode();
                    }
                    composer.endReplaceGroup();
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Variant 8 lays out a header placeholder in one full-width row spaced by
            // spacingMedium. The row holds an 88 sized avatar skeleton and a weighted column, and
            // the column holds two skeleton lines and a badge box.
            case 8: {
                ColumnScope scope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    Modifier rowModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
                    Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
                    float rowSpacing = Dimens.spacingMedium;
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(ComposeBridge.spacedBy(rowSpacing), verticalAlignment, composer, 48);
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    ComposeBridge.set(setMeasurePolicy, composer, rowPolicy);
                    Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    ComposeBridge.set(setLocals, composer, localMap);
                    Integer boxedKeyHash = keyHash;
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    ComposeBridge.set(setKeyHash, composer, boxedKeyHash);
                    Function1 applyKeyHash = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
                    ComposeBridge.reconcile(composer, applyKeyHash);
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    ComposeBridge.set(setModifier, composer, materialized);
                    ScreenParts.avatar(88.0F, null, ScreenParts.avatarSkeleton, composer, 390, 2);
                    LayoutWeightElement weighted = new LayoutWeightElement(1.0F, true);
                    float columnSpacing = Dimens.spacingLarge;
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ComposeBridge.spacedBy(columnSpacing), Alignment.Companion.getStart(), composer, 0);
                    int columnKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, weighted);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        // The column node reuses the factory and the setter functions fetched for
                        // the row, so the nested nodes are set up the same way as their parent.
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposeBridge.set(setMeasurePolicy, composer, columnPolicy);
                    ComposeBridge.set(setLocals, composer, columnLocalMap);
                    ComposeBridge.set(setKeyHash, composer, columnKeyHash);
                    ComposeBridge.reconcile(composer, applyKeyHash);
                    ComposeBridge.set(setModifier, composer, columnMaterialized);
                    Modifier titleModifier = SizeKt.fillMaxWidth(modifier, 0.45F);
                    Typography typography = AppThemeKt.APP_TYPOGRAPHY;
                    ScreenParts.skeletonLine(titleModifier, typography.getTitleLarge(), 0, composer, 6, 4);
                    ScreenParts.skeletonLine(SizeKt.fillMaxWidth(modifier, 0.3F), typography.getBodySmall(), 0, composer, 6, 4);
                    // The local read here is LocalMinimumInteractiveComponentSize, despite the
                    // variable name. It is read only so that a zero value can be provided for it
                    // further down.
                    ProvidableCompositionLocal shapes = InteractiveComponentSizeKt.getLocalMinimumInteractiveComponentSize();
                    Object remembered = composer.rememberedValue();
                    // The same remember pattern as in variant 7 applies. The no-op semantics block
                    // is created on the first pass, while the slot still holds the empty sentinel,
                    // and it is reused afterwards.
                    if (remembered == emptyMarker) {
                        remembered = (Function1) semantics -> Unit.INSTANCE;
                        composer.updateRememberedValue(remembered);
                    }
                    Function1 semanticsBlock = (Function1) remembered;
                    Modifier badgeModifier = SemanticsModifierKt.clearAndSetSemantics(Modifier.Companion, semanticsBlock);
                    MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                    int boxKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap boxLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, badgeModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposeBridge.set(setMeasurePolicy, composer, boxPolicy);
                    ComposeBridge.set(setLocals, composer, boxLocalMap);
                    ComposeBridge.set(setKeyHash, composer, boxKeyHash);
                    ComposeBridge.reconcile(composer, applyKeyHash);
                    ComposeBridge.set(setModifier, composer, boxMaterialized);
                    // CompositionLocalProvider applies the ComposeBridge.boxedDp(0.0F) value only
                    // while followButtonSpace composes. With a zero minimum, Material components
                    // there are not enlarged to a touch-target size, while the skeleton after it
                    // still sees the outer value.
                    CompositionLocalKt.CompositionLocalProvider(shapes.provides(ComposeBridge.boxedDp(0.0F)), ScreenParts.followButtonSpace, composer, 56);
                    // The skeleton is emitted after followButtonSpace, so matchParentSize sizes it
                    // to the box that content produced and the Box draws it on top. The value 999
                    // is passed as the corner.
                    PlayerControlsStateKt.SkeletonBox(boxScope.matchParentSize(modifier), ComposeBridge.roundedCornerShape(999.0F), composer, 0, 0);
                    // The three endNode calls close the badge box, the weighted column and the
                    // row, in that order.
                    composer.endNode();
                    composer.endNode();
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Variant 9 is a column padded by spacingLarge. It holds a full-width skeleton line, a
            // 4 tall spacer, and a line at 40% width in bodySmall.
            case 9: {
                ColumnScope scope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    Modifier columnModifier = ComposeBridge.padding(modifier, Dimens.spacingLarge);
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, columnPolicy);
                    ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
                    Integer boxedKeyHash = keyHash;
                    ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, boxedKeyHash);
                    ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
                    ScreenParts.skeletonLine(SizeKt.fillMaxWidth(modifier, 1.0F), null, 0, composer, 6, 6);
                    SpacerKt.Spacer(ComposeBridge.height(modifier, 4.0F), composer, 0);
                    ScreenParts.skeletonLine(SizeKt.fillMaxWidth(modifier, 0.4F), AppThemeKt.APP_TYPOGRAPHY.getBodySmall(), 0, composer, 6, 4);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Variant 10 places a card placeholder at 55% of the grid cell width, through
            // ProfileUi.Card with ScreenParts.cardSkeleton as its content.
            case 10: {
                LazyGridItemScope scope = (LazyGridItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16 ? true : fallback, changed & 1)) {
                    ProfileUi.Card(SizeKt.fillMaxWidth(modifier, 0.55F), null, ScreenParts.cardSkeleton, composer, 390);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 11: {
                LazyItemScope scope = (LazyItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16 ? true : fallback, changed & 1)) {
                    String message = StringResources_androidKt.stringResource(R.string.star_detail_appearances_empty, composer, 0);
                    TextStyle messageStyle = AppThemeKt.APP_TYPOGRAPHY.getBodyMedium();
                    long messageColor = ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).textSecondary;
                    TextDialogKt.text(message, ComposeBridge.padding(SizeKt.fillMaxWidth(modifier, 1.0F), Dimens.horizontalPadding), messageColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, messageStyle, composer, 0, 0, 131064);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Variant 12 centers a ScreenParts.Spinner called with 20.0F inside a full-width box
            // padded by Dimens.horizontalPadding.
            case 12: {
                LazyItemScope scope = (LazyItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    Modifier boxModifier = ComposeBridge.padding(SizeKt.fillMaxWidth(modifier, 1.0F), Dimens.horizontalPadding);
                    MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, boxPolicy);
                    ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
                    Integer boxedKeyHash = keyHash;
                    ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, boxedKeyHash);
                    ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
                    ScreenParts.Spinner(20.0F, 48, 5, composer, null);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Variant 13 is a list-row placeholder: a full-width padded row, centered vertically,
            // with two columns. A weighted leading column holds two lines, and a fixed-width
            // trailing column holds two end-aligned lines.
            case 13: {
                ColumnScope scope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16 ? true : fallback, changed & 1)) {
                    Modifier rowModifier = ComposeBridge.padding(SizeKt.fillMaxWidth(modifier, 1.0F), 16.0F, 12.0F);
                    Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    ComposeBridge.set(setMeasurePolicy, composer, rowPolicy);
                    Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    ComposeBridge.set(setLocals, composer, localMap);
                    Integer boxedKeyHash = keyHash;
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    ComposeBridge.set(setKeyHash, composer, boxedKeyHash);
                    Function1 applyKeyHash = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
                    ComposeBridge.reconcile(composer, applyKeyHash);
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    ComposeBridge.set(setModifier, composer, materialized);
                    // The leading column gets LayoutWeightElement(1.0F, true), while the trailing column passes a
                    // fixed 104.0F to b.p.
                    LayoutWeightElement weighted = new LayoutWeightElement(1.0F, true);
                    MeasurePolicy leadingPolicy = ColumnKt.columnMeasurePolicy(ComposeBridge.spacedBy(2.0F), Alignment.Companion.getStart(), composer, 6);
                    int leadingKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap leadingLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier leadingMaterialized = ComposedModifierKt.materializeModifier(composer, weighted);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposeBridge.set(setMeasurePolicy, composer, leadingPolicy);
                    ComposeBridge.set(setLocals, composer, leadingLocalMap);
                    ComposeBridge.set(setKeyHash, composer, leadingKeyHash);
                    ComposeBridge.reconcile(composer, applyKeyHash);
                    ComposeBridge.set(setModifier, composer, leadingMaterialized);
                    // The leading lines are 80% and 65% of the column's width. For a row whose
                    // inner width is 360, the trailing column takes 104 and the weighted column
                    // the remaining 256, so the lines are 204.8 and 166.4 wide.
                    Modifier nameModifier = SizeKt.fillMaxWidth(modifier, 0.8F);
                    Typography typography = AppThemeKt.APP_TYPOGRAPHY;
                    TextStyle bodyStyle = typography.getBodyMedium();
                    TextStyle captionStyle = typography.getBodySmall();
                    // The leading lines take copies of bodyMedium and bodySmall built by
                    // ComposeBridge.copy with 13 and 11, so they have their own height even when
                    // the theme styles change.
                    ScreenParts.skeletonLine(nameModifier, ComposeBridge.copy(bodyStyle, 13.0F, null), 0,
                            composer, 6, 4);
                    ScreenParts.skeletonLine(SizeKt.fillMaxWidth(modifier, 0.65F),
                            ComposeBridge.copy(captionStyle, 11.0F, null), 0,
                            composer, 6, 4);
                    // This endNode closes only the leading column. The trailing column that
                    // follows therefore becomes the row's second child rather than a child of the
                    // leading column.
                    composer.endNode();
                    // The trailing column gets its 104 width from ComposeBridge.width. Its lines
                    // at 55% and 85% are then 57.2 and 88.4 wide, and getEnd() aligns them to the
                    // end edge.
                    Modifier trailingModifier = ComposeBridge.width(modifier, 104.0F);
                    Alignment.Horizontal endAlignment = Alignment.Companion.getEnd();
                    MeasurePolicy trailingPolicy = ColumnKt.columnMeasurePolicy(ComposeBridge.spacedBy(2.0F), endAlignment, composer, 54);
                    int trailingKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap trailingLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier trailingMaterialized = ComposedModifierKt.materializeModifier(composer, trailingModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposeBridge.set(setMeasurePolicy, composer, trailingPolicy);
                    ComposeBridge.set(setLocals, composer, trailingLocalMap);
                    ComposeBridge.set(setKeyHash, composer, trailingKeyHash);
                    ComposeBridge.reconcile(composer, applyKeyHash);
                    ComposeBridge.set(setModifier, composer, trailingMaterialized);
                    ScreenParts.skeletonLine(SizeKt.fillMaxWidth(modifier, 0.55F),
                            ComposeBridge.copy(typography.getBodyMedium(), 14.0F, FontWeight.Companion.getSemiBold()), 0,
                            composer, 6, 4);
                    ScreenParts.skeletonLine(SizeKt.fillMaxWidth(modifier, 0.85F),
                            ComposeBridge.copy(captionStyle, 10.0F, null), 0,
                            composer, 6, 4);
                    composer.endNode();
                    // The last endNode closes the row opened at the start of this case, after both
                    // columns have been closed.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Variants 14 through 19 are plain row labels with default text styling. Variants 14,
            // 17 and 18 all show update_cancel, so a change to that label affects all three.
            case 14: {
                RowScope scope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16 ? true : fallback, changed & 1)) {
                    TextDialogKt.text(StringResources_androidKt.stringResource(R.string.update_cancel, composer, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 15: {
                RowScope scope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16 ? true : fallback, changed & 1)) {
                    TextDialogKt.text(StringResources_androidKt.stringResource(R.string.update_open_downloads, composer, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 16: {
                RowScope scope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16 ? true : fallback, changed & 1)) {
                    TextDialogKt.text(StringResources_androidKt.stringResource(R.string.update_browser_download, composer, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 17: {
                RowScope scope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16 ? true : fallback, changed & 1)) {
                    TextDialogKt.text(StringResources_androidKt.stringResource(R.string.update_cancel, composer, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 18: {
                RowScope scope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16 ? true : fallback, changed & 1)) {
                    TextDialogKt.text(StringResources_androidKt.stringResource(R.string.update_cancel, composer, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 19: {
                RowScope scope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16 ? true : fallback, changed & 1)) {
                    TextDialogKt.text(StringResources_androidKt.stringResource(R.string.update_skip, composer, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 20:
                return permissionSettingsLabel(scopeArg, composerArg, changedArg);
            case 21:
                return downloadManagerLabel(scopeArg, composerArg, changedArg);
            // Any variant not matched above ends here and shows common_close, including negative
            // values and values above 21.
            default: {
                RowScope scope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16 ? true : fallback, changed & 1)) {
                    TextDialogKt.text(StringResources_androidKt.stringResource(R.string.common_close, composer, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
