/*
 * Holds sixteen Compose lambda bodies plus one factory in a single Function4 class, picking one by
 * the index given at construction. Indexes 0 to 15 treat the third argument as the Composer and
 * the fourth as the changed-flags integer and ignore the first two; each either runs its body or
 * calls skipToGroupEnd. Most bodies only call a placeholder from Placeholders, while 0, 4 and 10
 * build layout nodes inline through the composer's node calls and ComposeBridge setters. Any other
 * index builds a PlatformSelectionBehaviorsImpl from all four arguments, so callers must pass
 * argument types that match the index they constructed with.
 */
package unnamed;

import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.material3.Typography;
import kotlin.jvm.functions.Function4;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import android.content.Context;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl;
import androidx.compose.foundation.text.selection.SelectedTextType;
import androidx.compose.ui.text.intl.LocaleList;
import kotlin.coroutines.CoroutineContext;

public final class ComposeLambdaHolder implements Function4 {
    /**
     * Fixed at construction; selects the case in invoke and never changes.
     */
    public final int index;

    public ComposeLambdaHolder(int index) {
        this.index = index;
    }

    // Each index selects one lambda body; the composable ones skip their content when nothing changed
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int lambdaIndex = this.index;
        // Every inline modifier chain here starts from the empty Modifier companion.
        Modifier companion = Modifier.Companion;
        Unit unit = Unit.INSTANCE;
        switch (lambdaIndex) {
            case 0:
                Composer composer = (Composer) obj3;
                int dirty = (Integer) obj4;
                // The first argument is false only when bit 7 of the flags is set and bit 0 is
                // clear. For example, a dirty of 0x80 gives 0x80 != 128 as false, so the composer
                // may skip, while 0x81 or 0x00 gives true and forces the body to run. The same
                // test guards every composable case below.
                if (composer.shouldExecute((dirty & 0x81) != 128, dirty & 1)) {
                    Modifier horizontalPadded = ComposeBridge.padding(companion, Dimens.horizontalPadding, 0.0f);
                    float spacing = Dimens.spacingLarge;
                    Modifier paddedModifier = ComposeBridge.padding(horizontalPadded, 0.0f, 0.0f, 0.0f, spacing);
                    // The outer row spaces its children by spacingLarge, the same value used as
                    // the last padding argument above, and aligns them to the top.
                    MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(ComposeBridge.spacedBy(spacing), Alignment.Companion.getTop(), composer, 0);
                    // The 64-bit composite key hash is folded to an int because the node's
                    // key-hash setter takes an Integer.
                    int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    // Composed modifiers are resolved against this composer before being set on
                    // the node, so they pick up the current composition locals.
                    Modifier composed = ComposedModifierKt.materializeModifier(composer, paddedModifier);
                    Function0 factory = ComposeUiNode.Companion.getConstructor();
                    // Every layout node in this class follows the same order. First k0, then k
                    // with the factory when composer.getInserting() is set, or t0 otherwise, then the p15
                    // setters. This node is closed by the q(true) after the rows.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
                    ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
                    Integer keyHash = compositeKeyHash;
                    ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHash);
                    ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, composed);
                    // The two child rows are emitted inside a replace group, which must be closed
                    // by endReplaceGroup before the outer endNode so the groups nest correctly.
                    composer.startReplaceGroup(-515938806);
                    // Exactly two identical rows are emitted.
                    for (int rowIndex = 0; rowIndex < 2; rowIndex++) {
                        // Each row item gets weight 1 with fill set, so the two items share the
                        // outer row's width equally after the spacing, and each is clipped to a
                        // shape with a corner value of 14 and given the height Dimens.rowHeight.
                        Modifier rowItemBase = ClipKt.clip(ComposeBridge.height(new LayoutWeightElement(1.0f, true), Dimens.rowHeight), ComposeBridge.roundedCornerShape(14.0f));
                        // The background color is read again on every pass, from the c field of
                        // the value for AppThemeKt.LOCAL_COLORS.
                        long surfaceColor = ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).surface;
                        Modifier backgroundModifier = ComposeBridge.background(rowItemBase, surfaceColor, RectangleShapeKt.getRectangleShape());
                        Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
                        Modifier paddedRow = ComposeBridge.padding(backgroundModifier, 14.0f, 0.0f);
                        Alignment.Vertical verticalAlignment2 = Alignment.Companion.getCenterVertically();
                        // The inner row lays out children from the start edge, centered
                        // vertically.
                        MeasurePolicy measurePolicy2 = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment2, composer, 48);
                        int compositeKeyHash2 = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
                        Modifier composed2 = ComposedModifierKt.materializeModifier(composer, paddedRow);
                        Function0 factory2 = ComposeUiNode.Companion.getConstructor();
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory2);
                        } else {
                            composer.useNode();
                        }
                        ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy2);
                        ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap2);
                        Integer keyHash2 = compositeKeyHash2;
                        ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHash2);
                        ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                        ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, composed2);
                        // The first text placeholder has a fixed width of 28, the second takes the
                        // remaining width through weight 1, and the third has a fixed width of 44,
                        // so only the middle one stretches.
                        Modifier labelModifier = ComposeBridge.width(companion, 28.0f);
                        Typography typography = AppThemeKt.APP_TYPOGRAPHY;
                        Placeholders.TextPlaceholder(labelModifier, (TextStyle) typography.getLabelMedium(), 0, composer, 6, 4);
                        Placeholders.TextPlaceholder(new LayoutWeightElement(1.0f, true), (TextStyle) typography.getBodyMedium(), 0, composer, 0, 4);
                        // The third placeholder's label-small style is copied with a line height
                        // factor of 1.2 rather than used as it is.
                        Placeholders.TextPlaceholder(ComposeBridge.width(companion, 44.0f), ComposeBridge.copyLineHeight((TextStyle) typography.getLabelSmall(), 1.2f), 0, composer, 6, 4);
                        // Closes this row's node inside the loop so the next iteration starts a
                        // sibling rather than a child.
                        composer.endNode();
                    }
                    composer.endReplaceGroup();
                    // Closes the outer row opened before the loop.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) obj3;
                int dirty2 = (Integer) obj4;
                if (composer2.shouldExecute((dirty2 & 0x81) != 128, dirty2 & 1)) {
                    // Cases 1, 8 and 12 all draw the same card placeholder.
                    Placeholders.CardPlaceholder(null, composer2, 0, 1);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            case 2:
                Composer composer3 = (Composer) obj3;
                int dirty3 = (Integer) obj4;
                if (composer3.shouldExecute((dirty3 & 0x81) != 128, dirty3 & 1)) {
                    // Cases 2, 3, 5, 6, 7, 9, 14 and 15 all draw the same row placeholder with
                    // flags 0.
                    Placeholders.RowPlaceholder(0, composer3);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            case 3:
                Composer composer4 = (Composer) obj3;
                int dirty4 = (Integer) obj4;
                if (composer4.shouldExecute((dirty4 & 0x81) != 128, dirty4 & 1)) {
                    Placeholders.RowPlaceholder(0, composer4);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            case 4:
                Composer composer5 = (Composer) obj3;
                int dirty5 = (Integer) obj4;
                if (composer5.shouldExecute((dirty5 & 0x81) != 128, dirty5 & 1)) {
                    // The chip has a minimum height of Dimens.chipHeight and a maximum of NaN,
                    // which Compose treats as unspecified, so it can grow taller; the corner value
                    // of 999 far exceeds normal chip heights.
                    Modifier chipClip = ClipKt.clip(ComposeBridge.heightIn(companion, Dimens.chipHeight, Float.NaN), ComposeBridge.roundedCornerShape(999.0f));
                    // The chip background reads the surface color from LOCAL_COLORS, the same
                    // source as the rows in case 0.
                    long color = ((ColorPalette) composer5.consume(AppThemeKt.LOCAL_COLORS)).surface;
                    Modifier chipBackground = ComposeBridge.background(chipClip, color, RectangleShapeKt.getRectangleShape());
                    // Padding of 16 and 8 via ComposeBridge.padding surrounds the chip's content.
                    Modifier sourceChipContent = ComposeBridge.padding(chipBackground, 16.0f, 8.0f);
                    // A Box policy centers the single child; the second argument false means it
                    // does not propagate the minimum constraints to the child.
                    MeasurePolicy measurePolicy3 = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                    int compositeKeyHash3 = Long.hashCode(composer5.getCompositeKeyHashCode());
                    CompositionLocalMap localMap3 = composer5.getCurrentCompositionLocalMap();
                    Modifier composed3 = ComposedModifierKt.materializeModifier(composer5, sourceChipContent);
                    Function0 factory3 = ComposeUiNode.Companion.getConstructor();
                    composer5.startReusableNode();
                    if (composer5.getInserting()) {
                        composer5.createNode(factory3);
                    } else {
                        composer5.useNode();
                    }
                    ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer5, measurePolicy3);
                    ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer5, localMap3);
                    Integer keyHash3 = compositeKeyHash3;
                    ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer5, keyHash3);
                    ComposeBridge.reconcile(composer5, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer5, composed3);
                    // A single text placeholder of width 48 in the label-large style fills the
                    // chip.
                    Placeholders.TextPlaceholder(ComposeBridge.width(companion, 48.0f), (TextStyle) AppThemeKt.APP_TYPOGRAPHY.getLabelLarge(), 0, composer5, 6, 4);
                    composer5.endNode();
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
            case 5:
                Composer composer6 = (Composer) obj3;
                int dirty6 = (Integer) obj4;
                if (composer6.shouldExecute((dirty6 & 0x81) != 128, dirty6 & 1)) {
                    Placeholders.RowPlaceholder(0, composer6);
                } else {
                    composer6.skipToGroupEnd();
                }
                return unit;
            case 6:
                Composer composer7 = (Composer) obj3;
                int dirty7 = (Integer) obj4;
                if (composer7.shouldExecute((dirty7 & 0x81) != 128, dirty7 & 1)) {
                    Placeholders.RowPlaceholder(0, composer7);
                } else {
                    composer7.skipToGroupEnd();
                }
                return unit;
            case 7:
                Composer composer8 = (Composer) obj3;
                int dirty8 = (Integer) obj4;
                if (composer8.shouldExecute((dirty8 & 0x81) != 128, dirty8 & 1)) {
                    Placeholders.RowPlaceholder(0, composer8);
                } else {
                    composer8.skipToGroupEnd();
                }
                return unit;
            case 8:
                Composer composer9 = (Composer) obj3;
                int dirty9 = (Integer) obj4;
                if (composer9.shouldExecute((dirty9 & 0x81) != 128, dirty9 & 1)) {
                    Placeholders.CardPlaceholder(null, composer9, 0, 1);
                } else {
                    composer9.skipToGroupEnd();
                }
                return unit;
            case 9:
                Composer composer10 = (Composer) obj3;
                int dirty10 = (Integer) obj4;
                if (composer10.shouldExecute((dirty10 & 0x81) != 128, dirty10 & 1)) {
                    Placeholders.RowPlaceholder(0, composer10);
                } else {
                    composer10.skipToGroupEnd();
                }
                return unit;
            case 10:
                Composer composer11 = (Composer) obj3;
                int dirty11 = (Integer) obj4;
                if (composer11.shouldExecute((dirty11 & 0x81) != 128, dirty11 & 1)) {
                    // The box fills the full width, with Dimens.horizontalPadding and half of
                    // spacingLarge as padding; for example, a spacingLarge of 16 would give 8.
                    Modifier divider = ComposeBridge.padding(SizeKt.fillMaxWidth(companion, 1.0f), Dimens.horizontalPadding, Dimens.spacingLarge / 2.0f);
                    // Its single row placeholder sits at the start edge, centered vertically.
                    MeasurePolicy measurePolicy4 = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenterStart(), false);
                    int compositeKeyHash4 = Long.hashCode(composer11.getCompositeKeyHashCode());
                    CompositionLocalMap localMap4 = composer11.getCurrentCompositionLocalMap();
                    Modifier composed4 = ComposedModifierKt.materializeModifier(composer11, divider);
                    Function0 factory4 = ComposeUiNode.Companion.getConstructor();
                    composer11.startReusableNode();
                    if (composer11.getInserting()) {
                        composer11.createNode(factory4);
                    } else {
                        composer11.useNode();
                    }
                    ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer11, measurePolicy4);
                    ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer11, localMap4);
                    Integer keyHash4 = compositeKeyHash4;
                    ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer11, keyHash4);
                    ComposeBridge.reconcile(composer11, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer11, composed4);
                    Placeholders.RowPlaceholder(0, composer11);
                    composer11.endNode();
                } else {
                    composer11.skipToGroupEnd();
                }
                return unit;
            case 11:
                Composer composer12 = (Composer) obj3;
                int dirty12 = (Integer) obj4;
                if (composer12.shouldExecute((dirty12 & 0x81) != 128, dirty12 & 1)) {
                    // Only this case passes the companion modifier into a placeholder rather than
                    // null or nothing.
                    Placeholders.Indicator(companion, composer12, 6);
                } else {
                    composer12.skipToGroupEnd();
                }
                return unit;
            case 12:
                Composer composer13 = (Composer) obj3;
                int dirty13 = (Integer) obj4;
                if (composer13.shouldExecute((dirty13 & 0x81) != 128, dirty13 & 1)) {
                    Placeholders.CardPlaceholder(null, composer13, 0, 1);
                } else {
                    composer13.skipToGroupEnd();
                }
                return unit;
            case 13:
                Composer composer14 = (Composer) obj3;
                int dirty14 = (Integer) obj4;
                if (composer14.shouldExecute((dirty14 & 0x81) != 128, dirty14 & 1)) {
                    // The comment placeholder receives true as its second argument, with flags 48
                    // and 1.
                    Placeholders.CommentPlaceholder(null, true, composer14, 48, 1);
                } else {
                    composer14.skipToGroupEnd();
                }
                return unit;
            case 14:
                Composer composer15 = (Composer) obj3;
                int dirty15 = (Integer) obj4;
                if (composer15.shouldExecute((dirty15 & 0x81) != 128, dirty15 & 1)) {
                    Placeholders.RowPlaceholder(0, composer15);
                } else {
                    composer15.skipToGroupEnd();
                }
                return unit;
            case 15:
                Composer composer16 = (Composer) obj3;
                int dirty16 = (Integer) obj4;
                if (composer16.shouldExecute((dirty16 & 0x81) != 128, dirty16 & 1)) {
                    Placeholders.RowPlaceholder(0, composer16);
                } else {
                    composer16.skipToGroupEnd();
                }
                return unit;
            default:
                // The default branch is not composable: it takes no composer, treats all four
                // arguments as constructor inputs and returns the new object instead of Unit.
                CoroutineContext coroutineContext = (CoroutineContext) obj;
                Context context = (Context) obj2;
                SelectedTextType selectedTextType = (SelectedTextType) obj3;
                LocaleList localeList = (LocaleList) obj4;
                return new PlatformSelectionBehaviorsImpl(coroutineContext, context, selectedTextType, localeList);
        }
    }
}
