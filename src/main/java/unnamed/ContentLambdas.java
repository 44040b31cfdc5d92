/*
 * One Function3 class stands in for many separate lambdas: invoke switches on the variant fixed at
 * construction and reads its three arguments differently in each branch. Variants 0 to 2 act as
 * layout measure lambdas: they take a MeasureScope, a Measurable and Constraints and return the
 * result of MeasureScope.layout. Every other variant, default included, is composable content. It
 * takes a scope, content function or ColorPalette, then the Composer and an Integer of change
 * flags, and returns Unit. All of those branches gate their work on composer.shouldExecute and
 * otherwise call skipToGroupEnd. Variants 12, 13, 23 and 26 also open, fill and close their own
 * layout node.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.ColumnScope;
import kotlin.jvm.functions.Function2;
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
import androidx.compose.ui.unit.Constraints;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxKt;
import java.util.Collections;

/**
 * Instances hold no state besides variant, so two instances with the same variant behave
 * identically.
 */
public final class ContentLambdas implements Function3 {
    // Selects which of the lambdas below this instance runs.
    public final int variant;

    /**
     * No range check is made here, so an unknown variant only shows itself when invoke reaches the
     * default branch.
     */
    public ContentLambdas(int variant) {
        this.variant = variant;
    }

    /**
     * Each branch returns on its own, so control never falls from one case into the next. Layout
     * variants return the scope.layout result and the rest return Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object first, Object second, Object third) {
        int variant = this.variant;
        // rememberedValue returns this sentinel for a slot that has not been filled, and cases 5
        // and 12 compare against it by reference.
        Object empty = Composer.Companion.getEmpty();
        Modifier modifierCompanion = Modifier.Companion;
        Unit unit = Unit.INSTANCE;
        // alwaysTrue and alwaysFalse never change, so an expression such as x ? true : alwaysFalse
        // below is equal to x alone.
        boolean alwaysTrue = true;
        boolean alwaysFalse = false;
        // Variants 0 to 28 each have a branch, and every other value, negatives included, reaches
        // default. The casts are unchecked, so wrong argument types for a variant throw
        // ClassCastException. In the composable branches a null third argument throws
        // NullPointerException when it is unboxed.
        switch (variant) {
            case 0:
                {
                    // Measures the child with constraints that ComposeBridge.offset adjusts using
                    // twice the rounded 10.0F padding as its first argument, then reports a width
                    // that much smaller than the child. Example: if roundToPx yields 25, doubled
                    // is 50, and a 300 px wide placeable gives a 250 px wide layout at the child's
                    // own height.
                    MeasureScope scope = (MeasureScope) first;
                    Measurable measurable = (Measurable) second;
                    Constraints constraints = (Constraints) third;
                    int padding = ComposeBridge.roundToPx(scope, 10.0F);
                    long constraintsValue = ComposeBridge.packed(constraints);
                    int doubled = padding * 2;
                    Placeable placeable = ComposeBridge.measure(measurable, ComposeBridge.offset(doubled, 0, constraintsValue));
                    int height = placeable.getHeight();
                    int width = placeable.getWidth() - doubled;
                    // PlacementBlock receives the same padding in px and the flag 1, where case 1
                    // passes 0. This block positions the placeable when the layout is placed.
                    PlacementBlock block = new PlacementBlock(padding, 1, placeable);
                    return scope.layout(width, height, Collections.EMPTY_MAP, block);
                }
            case 1:
                {
                    // Mirrors case 0 on the other axis: doubled goes into offset's second
                    // argument, the height shrinks by doubled and the width stays the child's.
                    // Example: with a 25 px padding, a 300 px tall child gives a 250 px tall
                    // layout.
                    MeasureScope scope = (MeasureScope) first;
                    Measurable measurable = (Measurable) second;
                    Constraints constraints = (Constraints) third;
                    int padding = ComposeBridge.roundToPx(scope, 10.0F);
                    long constraintsValue = ComposeBridge.packed(constraints);
                    int doubled = padding * 2;
                    Placeable placeable = ComposeBridge.measure(measurable, ComposeBridge.offset(0, doubled, constraintsValue));
                    int height = placeable.getHeight() - doubled;
                    int width = placeable.getWidth();
                    PlacementBlock block = new PlacementBlock(padding, 0, placeable);
                    return scope.layout(width, height, Collections.EMPTY_MAP, block);
                }
            case 2:
                {
                    MeasureScope scope = (MeasureScope) first;
                    // Measures the child with the incoming constraints unchanged and reports
                    // exactly its size, so only the two blocks handed to layout set this variant
                    // apart.
                    Placeable placeable = ComposeBridge.measure((Measurable) second, ComposeBridge.packed(third));
                    int width = placeable.getWidth();
                    int height = placeable.getHeight();
                    IntBlock auxBlock = new IntBlock(5);
                    PlaceableBlock block = new PlaceableBlock(placeable, 1);
                    // This five-argument layout call passes IntBlock(5) ahead of the
                    // PlaceableBlock. Swapping them would hand each block to the other parameter.
                    return scope.layout(width, height, Collections.EMPTY_MAP, auxBlock, block);
                }
            case 3:
                {
                    // Wraps a Function2 content lambda. It folds its own check on content into the
                    // flags and forwards only the bits kept by 0xe.
                    Function2 content = (Function2) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    // When bits 1 and 2 (mask 6) are both clear, the caller did not report on
                    // content, so the composer is asked: 4 marks it changed and 2 unchanged.
                    // Example: changed 0 with changedInstance false becomes 2, and 2 & 0x13 is 2,
                    // not 18, so execution is requested.
                    if ((changed & 6) == 0) {
                        changed |= composer.changedInstance(content) ? 4 : 2;
                    }
                    // The first argument is false only for a masked value of exactly 18, for
                    // example changed 0x12 or 0x32. Only then may the composer skip to the group
                    // end and keep the earlier output.
                    if (composer.shouldExecute((changed & 0x13) == 18 ? false : alwaysTrue, changed & 1)) {
                        // 0xe keeps bits 1 to 3, which passes the content's own changed flag
                        // through and drops bits 0 and 4.
                        content.invoke(composer, changed & 0xe);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 4:
                {
                    int unchangedFlag = 2;
                    ColorPalette background = (ColorPalette) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    // Uses the same flag exchange as case 3, but calls composer.changed, which
                    // compares by equality, because the argument is a ColorPalette value rather
                    // than a function instance.
                    if ((changed & 6) == 0) {
                        changed |= composer.changed(background) ? 4 : unchangedFlag;
                    }
                    if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                        // Emits one Box whose modifiers are applied in this order: padding, full
                        // width, a fixed UiDefaults.borderWidth height, then a rectangle
                        // background in background.surfaceVariant. Each call wraps the chain built
                        // so far.
                        BoxKt.Box(ComposeBridge.background(ComposeBridge.height(SizeKt.fillMaxWidth(ComposeBridge.padding(modifierCompanion, 0.0f, UiDefaults.tinySpacing), 1.0F), UiDefaults.borderWidth), background.surfaceVariant, RectangleShapeKt.getRectangleShape()), composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 5:
                {
                    LazyItemScope scope = (LazyItemScope) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    // getClass is called only so that a null scope throws NullPointerException;
                    // its result is discarded. Every later branch makes the same call.
                    scope.getClass();
                    // Mask 0x11 keeps bits 0 and 4, and the first argument is false only when bit
                    // 4 alone remains. Example: changed 16 or 18 give false, while 0 or 17 give
                    // true. Every later branch uses the same test.
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        String title = StringResources_androidKt.stringResource(R.string.creator_works, composer, 0);
                        TextStyle titleStyle = (TextStyle) AppThemeKt.APP_TYPOGRAPHY.getTitleMedium();
                        long color = ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).onBackground;
                        Modifier padded = ComposeBridge.padding(Modifier.Companion, 0.0f, 8.0F, 0.0f, 0.0f);
                        // A new IntBlock is built and stored with q0 only when the slot read from
                        // composer.rememberedValue() is the Composer.Companion.getEmpty() sentinel. Otherwise the stored object is
                        // passed to k74.b again.
                        Object remembered = composer.rememberedValue();
                        if (remembered == empty) {
                            remembered = new IntBlock(22);
                            composer.updateRememberedValue(remembered);
                        }
                        // The remembered IntBlock becomes the semantics properties lambda, with
                        // mergeDescendants false. The same instance is therefore passed on every
                        // recomposition instead of a new one.
                        TextDialogKt.text(title, SemanticsModifierKt.semantics(padded, false, (Function1) remembered), color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 131064);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 6:
                {
                    // Variants 6 and 9 render the same common_load_more label with no extra
                    // styling. They remain separate numbers, so editing one branch leaves callers
                    // of the other unchanged.
                    RowScope scope = (RowScope) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.shouldExecute((changed & 0x11) != 16 ? true : alwaysFalse, changed & 1)) {
                        // The stringResource lookup sits inside the gated block, so it is skipped
                        // together with the text whenever the composer skips.
                        TextDialogKt.text(StringResources_androidKt.stringResource(R.string.common_load_more, composer, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 7:
                {
                    // Variants 7, 21 and 22 make the same LoadingIndicator call with 0.0F and 7.
                    // The rows in cases 23 and 26 use 20.0F, 48 and 5 instead.
                    LazyItemScope item = (LazyItemScope) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    item.getClass();
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        LoadingIndicatorKt.LoadingIndicator(0.0F, 0, 7, composer, null);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 8:
                {
                    // Variants 8 and 20 both render the common_retry label.
                    RowScope scope = (RowScope) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.shouldExecute((changed & 0x11) != 16 ? true : alwaysFalse, changed & 1)) {
                        TextDialogKt.text(StringResources_androidKt.stringResource(R.string.common_retry, composer, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 9:
                {
                    RowScope scope = (RowScope) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.shouldExecute((changed & 0x11) != 16 ? true : alwaysFalse, changed & 1)) {
                        TextDialogKt.text(StringResources_androidKt.stringResource(R.string.common_load_more, composer, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 10:
                {
                    // Variants 10, 11 and 19 are identical branches that each render common_close.
                    RowScope scope = (RowScope) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.shouldExecute((changed & 0x11) != 16 ? true : alwaysFalse, changed & 1)) {
                        TextDialogKt.text(StringResources_androidKt.stringResource(R.string.common_close, composer, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 11:
                {
                    RowScope scope = (RowScope) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.shouldExecute((changed & 0x11) != 16 ? true : alwaysFalse, changed & 1)) {
                        TextDialogKt.text(StringResources_androidKt.stringResource(R.string.common_close, composer, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 12:
                {
                    ColumnScope scope = (ColumnScope) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.shouldExecute((changed & 0x11) != 16 ? true : alwaysFalse, changed & 1)) {
                        // Comment input row: hint text followed by the send button.
                        Modifier rowModifier = ComposeBridge.padding(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), Dimens.spacingMedium);
                        // spacedBy reserves Dimens.spacingSmall between the hint and the send
                        // chip.
                        float spacing = Dimens.spacingSmall;
                        // The 48 passed here differs from the 54 that cases 23 and 26 pass with
                        // the same vertical alignment. The policy is built before the node opens
                        // so that it can be set on the node right after creation.
                        MeasurePolicy policy = ComposeBridge.rowMeasurePolicy(ComposeBridge.spacedBy(spacing), Alignment.Companion.getCenterVertically(), composer, 48);
                        // This hash is taken before the node is opened. It is written through
                        // ComposeUiNode.Companion.getSetCompositeKeyHash() once the setters run.
                        int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        // The hash, the locals and the materialized modifier are all read before
                        // startReusableNode. The setters below then copy these computed values
                        // onto the node.
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
                        Function0 factory = ComposeUiNode.Companion.getConstructor();
                        // k0 opens a node that composer.endNode() closes at the end of this branch.
                        // Every path between them must reach that call.
                        composer.startReusableNode();
                        // When composer.getInserting() is true, the node is created from factory. Otherwise t0
                        // runs instead. Exactly one of the two must run before the p15 setters.
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        // The setters run in a fixed order: policy, locals, hash, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion(), then the
                        // modifier. Cases 13, 23 and 26 use the same order.
                        ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, policy);
                        ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
                        Integer boxedHash = hashCode;
                        ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, boxedHash);
                        ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                        ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
                        String hint = StringResources_androidKt.stringResource(R.string.drama_detail_comment_hint, composer, 0);
                        TextStyle hintStyle = (TextStyle) AppThemeKt.APP_TYPOGRAPHY.getBodyMedium();
                        long hintColor = ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).textSecondary;
                        // LayoutWeightElement(1.0F, true) is the element behind RowScope.weight
                        // with fill on. The hint is measured after the chip and the gap and takes
                        // the width left over, which pushes the chip to the end of the row.
                        TextDialogKt.text(hint, new LayoutWeightElement(1.0F, true), hintColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, hintStyle, composer, 0, 0, 131064);
                        String send = StringResources_androidKt.stringResource(R.string.drama_detail_comment_send, composer, 0);
                        // The DefaultProvider is built and stored only on the first pass, when the
                        // slot holds the Composer.Companion.getEmpty() sentinel. Later passes reuse the stored one.
                        Object remembered = composer.rememberedValue();
                        if (remembered == empty) {
                            remembered = new DefaultProvider(9);
                            composer.updateRememberedValue(remembered);
                        }
                        // The chip receives the remembered DefaultProvider as its Function0, so it
                        // sees the same instance on every recomposition.
                        ComposeHelpersKt.OutlinedChip(send, null, null, false, (Function0) remembered, composer, 221184, 14);
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 13:
                {
                    LazyItemScope item = (LazyItemScope) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    item.getClass();
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        // Placeholder column shown while the content loads.
                        Modifier columnModifier = ComposeBridge.padding(modifierCompanion, Dimens.horizontalPadding, 0.0f);
                        // Cases 7, 21, 22, 27 and 28 do the same bits-0-and-4 check on a LazyItemScope item
                        // and null-check it through getClass.
                        MeasurePolicy policy = ComposeBridge.columnMeasurePolicy(ComposeBridge.defaultVertical, Alignment.Companion.getStart(), composer, 0);
                        int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
                        Function0 factory = ComposeUiNode.Companion.getConstructor();
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, policy);
                        ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
                        Integer boxedHash = hashCode;
                        ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, boxedHash);
                        ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                        ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
                        // The children come in this order: a spacingLarge spacer, a 120-wide title
                        // placeholder, a gap, a full-width card with ScreenParts.cardSkeleton,
                        // another gap, then the looped rows.
                        SpacerKt.Spacer(ComposeBridge.height(modifierCompanion, Dimens.spacingLarge), composer, 0);
                        Placeholders.TextPlaceholder(ComposeBridge.width(modifierCompanion, 120.0F), (TextStyle) AppThemeKt.APP_TYPOGRAPHY.getTitleMedium(), 0, composer, 6, 4);
                        float gap = Dimens.spacingMedium;
                        SpacerKt.Spacer(ComposeBridge.height(modifierCompanion, gap), composer, 0);
                        ProfileUi.Card(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), null, ScreenParts.cardSkeleton, composer, 390);
                        SpacerKt.Spacer(ComposeBridge.height(modifierCompanion, gap), composer, 0);
                        // The loop is wrapped in a replace group with a fixed key. That group must
                        // close with endReplaceGroup before endNode, because groups and the node
                        // nest.
                        composer.startReplaceGroup(1212755938);
                        // Runs exactly twice, so the column always ends with two RowPlaceholder
                        // entries, each followed by a spacingMedium spacer.
                        for (int i = 0; i < 2; i++) {
                            Placeholders.RowPlaceholder(0, composer);
                            SpacerKt.Spacer(ComposeBridge.height(modifierCompanion, Dimens.spacingMedium), composer, 0);
                        }
                        composer.endReplaceGroup();
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 14:
                {
                    // Variants 14 and 16 share the comment_creator_author label, and 15 and 17
                    // share comment_reply.
                    RowScope scope = (RowScope) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.shouldExecute((changed & 0x11) != 16 ? true : alwaysFalse, changed & 1)) {
                        TextDialogKt.text(StringResources_androidKt.stringResource(R.string.comment_creator_author, composer, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 15:
                {
                    RowScope scope = (RowScope) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.shouldExecute((changed & 0x11) != 16 ? true : alwaysFalse, changed & 1)) {
                        TextDialogKt.text(StringResources_androidKt.stringResource(R.string.comment_reply, composer, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 16:
                {
                    RowScope scope = (RowScope) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.shouldExecute((changed & 0x11) != 16 ? true : alwaysFalse, changed & 1)) {
                        TextDialogKt.text(StringResources_androidKt.stringResource(R.string.comment_creator_author, composer, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 17:
                {
                    RowScope scope = (RowScope) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.shouldExecute((changed & 0x11) != 16 ? true : alwaysFalse, changed & 1)) {
                        TextDialogKt.text(StringResources_androidKt.stringResource(R.string.comment_reply, composer, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 18:
                {
                    // This is the only branch that renders comment_more_replies.
                    RowScope scope = (RowScope) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.shouldExecute((changed & 0x11) != 16 ? true : alwaysFalse, changed & 1)) {
                        TextDialogKt.text(StringResources_androidKt.stringResource(R.string.comment_more_replies, composer, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 19:
                {
                    RowScope scope = (RowScope) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.shouldExecute((changed & 0x11) != 16 ? true : alwaysFalse, changed & 1)) {
                        TextDialogKt.text(StringResources_androidKt.stringResource(R.string.common_close, composer, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 20:
                {
                    RowScope scope = (RowScope) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.shouldExecute((changed & 0x11) != 16 ? true : alwaysFalse, changed & 1)) {
                        TextDialogKt.text(StringResources_androidKt.stringResource(R.string.common_retry, composer, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 21:
                {
                    LazyItemScope item = (LazyItemScope) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    item.getClass();
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        LoadingIndicatorKt.LoadingIndicator(0.0F, 0, 7, composer, null);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 22:
                {
                    LazyItemScope item = (LazyItemScope) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    item.getClass();
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        LoadingIndicatorKt.LoadingIndicator(0.0F, 0, 7, composer, null);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 23:
                {
                    LazyItemScope scope = (LazyItemScope) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.shouldExecute((changed & 0x11) != 16 ? true : alwaysFalse, changed & 1)) {
                        // "Load more" row: spinner followed by a label.
                        Modifier rowModifier = ComposeBridge.padding(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), 0.0f, Dimens.horizontalPadding);
                        // The row fills the full width, is padded by Dimens.horizontalPadding in
                        // the second padding argument and centers its children vertically.
                        MeasurePolicy policy = ComposeBridge.rowMeasurePolicy(ComposeBridge.centered, Alignment.Companion.getCenterVertically(), composer, 54);
                        int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
                        Function0 factory = ComposeUiNode.Companion.getConstructor();
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, policy);
                        ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
                        Integer boxedHash = hashCode;
                        ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, boxedHash);
                        ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                        ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
                        // This smaller spinner, with 20.0F, 48 and 5, sits beside the label,
                        // unlike the standalone indicators in cases 7, 21 and 22.
                        LoadingIndicatorKt.LoadingIndicator(20.0F, 48, 5, composer, null);
                        // This is a fixed 8.0F gap. Case 26 is otherwise identical but uses
                        // Dimens.spacingSmall here.
                        SpacerKt.Spacer(ComposeBridge.width(modifierCompanion, 8.0F), composer, 0);
                        String label = StringResources_androidKt.stringResource(R.string.common_load_more, composer, 0);
                        TextStyle captionStyle = (TextStyle) AppThemeKt.APP_TYPOGRAPHY.getLabelLarge();
                        // The color is read from LOCAL_COLORS each time this block runs, so a
                        // palette supplied higher up reaches the label with the labelLarge style.
                        TextDialogKt.text(label, null, ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 131066);
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 24:
                {
                    RowScope scope = (RowScope) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.shouldExecute((changed & 0x11) != 16 ? true : alwaysFalse, changed & 1)) {
                        // The label is a literal string, not a string resource, so it does not
                        // follow the device language. The call passes 6 as its changed flags where
                        // the resource-based branches pass 0.
                        TextDialogKt.text("去发现", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 25:
                {
                    BoxScope scope = (BoxScope) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.shouldExecute((changed & 0x11) != 16 ? true : alwaysFalse, changed & 1)) {
                        // Emits an empty Box that fills all available size and carries the test
                        // tag e2e_feed_video_tap, so UI tests can find this area by tag.
                        BoxKt.Box(TestTagKt.testTag(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), "e2e_feed_video_tap"), composer, 6);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 26:
                {
                    // A caller choosing variant 26 gets a gap tied to Dimens.spacingSmall, while
                    // variant 23 keeps its literal 8.0F even if Dimens changes.
                    LazyItemScope scope = (LazyItemScope) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.shouldExecute((changed & 0x11) != 16 ? true : alwaysFalse, changed & 1)) {
                        Modifier rowModifier = ComposeBridge.padding(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), 0.0f, Dimens.horizontalPadding);
                        MeasurePolicy policy = ComposeBridge.rowMeasurePolicy(ComposeBridge.centered, Alignment.Companion.getCenterVertically(), composer, 54);
                        int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
                        Function0 factory = ComposeUiNode.Companion.getConstructor();
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, policy);
                        ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
                        Integer boxedHash = hashCode;
                        ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, boxedHash);
                        ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                        ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
                        LoadingIndicatorKt.LoadingIndicator(20.0F, 48, 5, composer, null);
                        SpacerKt.Spacer(ComposeBridge.width(modifierCompanion, Dimens.spacingSmall), composer, 0);
                        String label = StringResources_androidKt.stringResource(R.string.common_load_more, composer, 0);
                        TextStyle captionStyle = (TextStyle) AppThemeKt.APP_TYPOGRAPHY.getLabelLarge();
                        TextDialogKt.text(label, null, ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 131066);
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 27:
                {
                    LazyItemScope item = (LazyItemScope) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    item.getClass();
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        // Variant 27 shows the invite_people section title, and variant 28 below
                        // shows the invite_empty hint.
                        ItemTitles.SectionTitle(StringResources_androidKt.stringResource(R.string.invite_people, composer, 0), composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 28:
                {
                    LazyItemScope item = (LazyItemScope) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    item.getClass();
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        ItemTitles.EmptyHint(StringResources_androidKt.stringResource(R.string.invite_empty, composer, 0), composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    // Reached for every variant outside 0 to 28. It casts first to RowScope and
                    // renders the invite_copy label.
                    RowScope scope = (RowScope) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if (composer.shouldExecute((changed & 0x11) != 16 ? true : alwaysFalse, changed & 1)) {
                        TextDialogKt.text(StringResources_androidKt.stringResource(R.string.invite_copy, composer, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
