package unnamed;

import androidx.compose.foundation.lazy.LazyItemScope;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import com.velsaren.R;

/**
 * Composable lambda selected by variant: 0 builds a detail-page skeleton, 1 a username block, 2
 * and 3 a hint overlay over the given content, and any other value shows text as plain dialog
 * text. The receiver type each variant casts to must match what the caller passes for that
 * variant, or the cast throws ClassCastException.
 */
public final class ScreenContentLambda implements Function3 {
    public final int variant;
    public final String text;

    public ScreenContentLambda(String text, int variant) {
        this.variant = variant;
        this.text = text;
    }

    @Override
    public final Object invoke(Object receiver, Object composerObject, Object changedObject) {
        // Copied to locals once so every branch reads the same values for this invocation.
        int variant = this.variant;
        int changedFallback = 2;
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        String text = this.text;
        Unit unit = Unit.INSTANCE;
        boolean fallbackExecute = false;
        // Each variant renders a different composable body for the same text.
        switch (variant) {
            case 0:
                {
                    LazyItemScope listItemScope = (LazyItemScope) receiver;
                    UiComposer composer = (UiComposer) composerObject;
                    int changed = (Integer) changedObject;
                    RowAlignment rowAlignment = UriUtils.centerVertically;
                    ColumnArrangement arrangement = Arrangements.NONE;
                    // getClass() is only a null check: a null receiver throws NullPointerException
                    // before anything is composed.
                    listItemScope.getClass();
                    // The body runs unless (changed & 0x11) equals 16, e.g. changed = 16 lets the
                    // composer skip, while changed = 17 or 0 runs it; bit 0 is passed separately
                    // to the composer.
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        Modifier paddedModifier = AudioKeys.paddingWith(modifierCompanion, Dimens.horizontalPadding, 0.0F, 2);
                        MeasurePolicy columnPolicy = Layouts.column(arrangement, UriUtils.start, composer, 0);
                        // Key hash, locals and the applied modifier are read before startNode so
                        // they describe this node's position; they are written into the node only
                        // after it exists.
                        int keyHash = Long.hashCode(composer.compositeKey);
                        CompositionLocalValues locals = composer.getCurrentCompositionLocals();
                        Modifier appliedModifier = Preconditions.applyPadding(composer, paddedModifier);
                        ComposeNodeCompanion.INSTANCE.getClass();
                        NodeFactory nodeFactory = ComposeNodeProps.nodeFactory;
                        // Every startNode here is closed by a later endReplaceableGroup(true);
                        // adding or removing a node call without its pair unbalances the
                        // composer's group stack.
                        composer.startNode();
                        // A new node is created only on first insertion; on recomposition the
                        // existing node is reused and only its properties are set again.
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Function2 setMeasurePolicy = ComposeNodeProps.setMeasurePolicy;
                        NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
                        Function2 setLocals = ComposeNodeProps.setLocals;
                        NodeUpdater.set(setLocals, composer, locals);
                        Integer keyHashValue = keyHash;
                        Function2 setKeyHash = ComposeNodeProps.setCompositeKeyHash;
                        NodeUpdater.set(setKeyHash, composer, keyHashValue);
                        NodeAction applyKeyHash = ComposeNodeProps.applyCompositeKeyHash;
                        NodeUpdater.update(composer, applyKeyHash);
                        Function2 setModifier = ComposeNodeProps.setModifier;
                        NodeUpdater.set(setModifier, composer, appliedModifier);
                        float sectionSpacing = Dimens.sectionSpacing;
                        Spacers.Spacer(composer, androidx.compose.foundation.layout.b.g(modifierCompanion, sectionSpacing));
                        // Here text may be null: null shows a loading placeholder in place of the
                        // section title.
                        if (text == null) {
                            // Each branch opens a group with its own key so the composer can tell
                            // which branch was taken when text changes between null and non-null.
                            composer.startReplaceableGroup(2090091608);
                            Placeholders.TextPlaceholder(androidx.compose.foundation.layout.b.e(modifierCompanion, 0.7F),
                                    (TextStyleSpec) TextStyles.typography.headline, 0, composer, 6, 4);
                            composer.endReplaceableGroup(false);
                        } else {
                            composer.startReplaceableGroup(2090208881);
                            DramaDetailContent.renderDetailSectionTitle(text, composer, 0);
                            composer.endReplaceableGroup(false);
                        }
                        Modifier headerModifier = AudioKeys.paddingWith(androidx.compose.foundation.layout.b.g(
                                androidx.compose.foundation.layout.b.e(modifierCompanion, 1.0F), 40.0F), 0.0F, 6.0F, 1);
                        float itemSpacing = Dimens.itemSpacing;
                        MeasurePolicy headerPolicy = Indications.row(new RippleConfig(itemSpacing, true, new Logger2(5)),
                                rowAlignment, composer, 48);
                        int headerKeyHash = Long.hashCode(composer.compositeKey);
                        CompositionLocalValues headerLocals = composer.getCurrentCompositionLocals();
                        Modifier appliedHeaderModifier = Preconditions.applyPadding(composer, headerModifier);
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(setMeasurePolicy, composer, headerPolicy);
                        NodeUpdater.set(setLocals, composer, headerLocals);
                        HashUtils.setCompositeKeyHash(headerKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        NodeUpdater.set(setModifier, composer, appliedHeaderModifier);
                        Placeholders.BoxPlaceholder(androidx.compose.foundation.layout.b.l(modifierCompanion, 28.0F),
                                RoundedCornerShapes.round, composer, 6, 0);
                        // The caption font size is capped at 20dp: min(spToPx(12sp), dpToPx(20dp))
                        // converted back to sp, e.g. at font scale 2.0, 12sp is 24dp and is
                        // reduced to 20dp.
                        Modifier captionModifier = androidx.compose.foundation.layout.b.p(modifierCompanion, 88.0F);
                        TypographySet typography = TextStyles.typography;
                        TextStyleSpec captionStyle = (TextStyleSpec) typography.caption;
                        DensityScope density = (DensityScope) composer.consume(UiLocals.density);
                        Placeholders.TextPlaceholder(captionModifier,
                                TextStyleSpec.copy(captionStyle, 0L,
                                        density.pxToSp(Math.min(density.spToPx(Assertions.sp(12)), density.dpToPx(20.0F))),
                                        null, null, 0L, 0, Assertions.textUnit(1.33F, 8589934592L), null, null, 16646141),
                                0, composer, 6, 4);
                        // Closes the header row node opened just before the round placeholder.
                        composer.endReplaceableGroup(true);
                        Spacers.Spacer(composer, androidx.compose.foundation.layout.b.g(modifierCompanion, itemSpacing));
                        Placeholders.TextPlaceholder(androidx.compose.foundation.layout.b.e(modifierCompanion, 1.0F),
                                (TextStyleSpec) typography.body, 2, composer, 390, 0);
                        Modifier boxModifier = androidx.compose.foundation.layout.b.i(modifierCompanion, 48.0F, 0.0F, 2);
                        ResolvedColors boxPolicy = ThemeDefaults.resolveDefault(UriUtils.center, false);
                        int boxKeyHash = Long.hashCode(composer.compositeKey);
                        CompositionLocalValues boxLocals = composer.getCurrentCompositionLocals();
                        Modifier appliedBoxModifier = Preconditions.applyPadding(composer, boxModifier);
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(setMeasurePolicy, composer, boxPolicy);
                        NodeUpdater.set(setLocals, composer, boxLocals);
                        HashUtils.setCompositeKeyHash(boxKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        NodeUpdater.set(setModifier, composer, appliedBoxModifier);
                        Placeholders.TextPlaceholder(androidx.compose.foundation.layout.b.p(modifierCompanion, 48.0F),
                                (TextStyleSpec) typography.caption, 0, composer, 6, 4);
                        // Closes the 48-tall box node that holds the caption placeholder.
                        composer.endReplaceableGroup(true);
                        Spacers.Spacer(composer, androidx.compose.foundation.layout.b.g(modifierCompanion, sectionSpacing));
                        // The row is given a remembered empty list, so its layout does not depend
                        // on any item data.
                        Modifier scrollRowModifier = ComposeUtil.applyPagerLayout(
                                androidx.compose.foundation.layout.b.e(modifierCompanion, 1.0F),
                                ComposeUtil.rememberEmptyList(composer), false);
                        MeasurePolicy scrollRowPolicy = Indications.row(new RippleConfig(10.0F, true, new Logger2(5)),
                                UriUtils.top, composer, 6);
                        int scrollRowKeyHash = Long.hashCode(composer.compositeKey);
                        CompositionLocalValues scrollRowLocals = composer.getCurrentCompositionLocals();
                        Modifier appliedScrollRowModifier = Preconditions.applyPadding(composer, scrollRowModifier);
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(setMeasurePolicy, composer, scrollRowPolicy);
                        NodeUpdater.set(setLocals, composer, scrollRowLocals);
                        HashUtils.setCompositeKeyHash(scrollRowKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        NodeUpdater.set(setModifier, composer, appliedScrollRowModifier);
                        // This group wraps the loop so the fixed set of items is tracked as one
                        // unit inside the scroll row.
                        composer.startReplaceableGroup(15170655);
                        // Always four placeholder items, whatever text holds; index is not used
                        // inside the body.
                        for (int index = 0; index < 4; index++) {
                            Modifier itemModifier = androidx.compose.foundation.layout.b.g(
                                    androidx.compose.foundation.layout.b.p(modifierCompanion, 52.0F), 68.0F);
                            MeasurePolicy itemPolicy = Layouts.column(arrangement, UriUtils.centerHorizontally, composer, 48);
                            int itemKeyHash = Long.hashCode(composer.compositeKey);
                            CompositionLocalValues itemLocals = composer.getCurrentCompositionLocals();
                            Modifier appliedItemModifier = Preconditions.applyPadding(composer, itemModifier);
                            ComposeNodeCompanion.INSTANCE.getClass();
                            NodeFactory itemNodeFactory = ComposeNodeProps.nodeFactory;
                            composer.startNode();
                            if (composer.inserting) {
                                composer.createNode(itemNodeFactory);
                            } else {
                                composer.useNode();
                            }
                            NodeUpdater.set(ComposeNodeProps.setMeasurePolicy, composer, itemPolicy);
                            NodeUpdater.set(ComposeNodeProps.setLocals, composer, itemLocals);
                            Integer itemKeyHashValue = itemKeyHash;
                            NodeUpdater.set(ComposeNodeProps.setCompositeKeyHash, composer, itemKeyHashValue);
                            NodeUpdater.update(composer, ComposeNodeProps.applyCompositeKeyHash);
                            NodeUpdater.set(ComposeNodeProps.setModifier, composer, appliedItemModifier);
                            Placeholders.BoxPlaceholder(Placeholders.clip(
                                    androidx.compose.foundation.layout.b.l(modifierCompanion, 44.0F), RoundedCornerShapes.round),
                                    null, composer, 0, 2);
                            Spacers.Spacer(composer, androidx.compose.foundation.layout.b.g(modifierCompanion, 8.0F));
                            Placeholders.TextPlaceholder(androidx.compose.foundation.layout.b.p(modifierCompanion, 52.0F),
                                    TextStyleSpec.copy((TextStyleSpec) TextStyles.typography.caption, 0L, Assertions.sp(11), null,
                                            null, 0L, 0, Assertions.sp(16), null, null, 16646141),
                                    0, composer, 6, 4);
                            // Closes the item column node opened in this iteration, so each
                            // iteration is balanced on its own.
                            composer.endReplaceableGroup(true);
                        }
                        // Closes the loop group, then the next call closes the scroll row node, in
                        // that order.
                        composer.endReplaceableGroup(false);
                        composer.endReplaceableGroup(true);
                        float bottomSectionSpacing = Dimens.sectionSpacing;
                        Spacers.Spacer(composer, androidx.compose.foundation.layout.b.g(modifierCompanion, bottomSectionSpacing));
                        float bottomItemSpacing = Dimens.itemSpacing;
                        MeasurePolicy actionRowPolicy = Indications.row(
                                new RippleConfig(bottomItemSpacing, true, new Logger2(5)), rowAlignment, composer, 48);
                        int actionRowKeyHash = Long.hashCode(composer.compositeKey);
                        CompositionLocalValues actionRowLocals = composer.getCurrentCompositionLocals();
                        Modifier appliedActionRowModifier = Preconditions.applyPadding(composer, modifierCompanion);
                        ComposeNodeCompanion.INSTANCE.getClass();
                        NodeFactory actionRowNodeFactory = ComposeNodeProps.nodeFactory;
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(actionRowNodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(ComposeNodeProps.setMeasurePolicy, composer, actionRowPolicy);
                        NodeUpdater.set(ComposeNodeProps.setLocals, composer, actionRowLocals);
                        Integer actionRowKeyHashValue = actionRowKeyHash;
                        NodeUpdater.set(ComposeNodeProps.setCompositeKeyHash, composer, actionRowKeyHashValue);
                        NodeUpdater.update(composer, ComposeNodeProps.applyCompositeKeyHash);
                        NodeUpdater.set(ComposeNodeProps.setModifier, composer, appliedActionRowModifier);
                        String playFirstLabel = StringResources.stringResource(R.string.drama_detail_play_first, composer);
                        Modifier playFirstModifier = ScreenBackground.testTag(new TextPadding(1.0F, true), "e2e_detail_play_first");
                        // The action is created once and stored in the composition; later
                        // recompositions get the same instance back instead of a new one.
                        Object playFirstAction = composer.rememberedValue();
                        EmptyMarker empty = EmptyMarkerHolder.EMPTY;
                        // Only the EMPTY marker means nothing is stored yet; any other value is
                        // reused as is.
                        if (playFirstAction == empty) {
                            playFirstAction = new DefaultProvider(22);
                            composer.updateRememberedValue(playFirstAction);
                        }
                        DramaDetailContent.renderDetailPrimaryButton(playFirstLabel, playFirstModifier, null, false, false, false,
                                (Function0) playFirstAction, composer, 1575936, 52);
                        Placeholders.BoxPlaceholder(Placeholders.clip(
                                androidx.compose.foundation.layout.b.l(modifierCompanion, 48.0F), RoundedCornerShapes.round),
                                null, composer, 0, 2);
                        String followLabel = StringResources.stringResource(R.string.drama_follow, composer);
                        CardColorSet cardColors = Preconditions.defaultCardColors();
                        Object followAction = composer.rememberedValue();
                        if (followAction == empty) {
                            followAction = new DefaultProvider(23);
                            composer.updateRememberedValue(followAction);
                        }
                        ComposeHelpers.TitledCard(followLabel, null, cardColors, false, (Function0) followAction, composer, 221184, 10);
                        // Closes the action row node holding the play button, the round
                        // placeholder and the follow card.
                        composer.endReplaceableGroup(true);
                        Spacers.Spacer(composer, androidx.compose.foundation.layout.b.g(modifierCompanion, bottomSectionSpacing));
                        String episodesLabel = StringResources.stringResource(R.string.drama_detail_episodes, composer);
                        TextStyleSpec titleStyle = (TextStyleSpec) TextStyles.typography.title;
                        TextDialogKt.Text(episodesLabel, null,
                                ((ColorPalette) composer.consume(LocalContentColorKey.CONTENT_COLOR)).primaryText, 0L, null, 0L,
                                null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 131066);
                        Spacers.Spacer(composer, androidx.compose.foundation.layout.b.g(modifierCompanion, bottomItemSpacing));
                        // Closes the outer column node opened first in this variant; all content
                        // above sits inside it.
                        composer.endReplaceableGroup(true);
                    } else {
                        // Skipping keeps the previously composed content unchanged.
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    ColumnContentScope columnScope = (ColumnContentScope) receiver;
                    UiComposer composer = (UiComposer) composerObject;
                    int changed = (Integer) changedObject;
                    columnScope.getClass();
                    // Same skip rule as variant 0: the body runs unless (changed & 0x11) equals
                    // 16.
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16 ? true : fallbackExecute)) {
                        Modifier paddedModifier = AudioKeys.padding(modifierCompanion, 16.0F);
                        MeasurePolicy columnPolicy = Layouts.column(new RippleConfig(4.0F, true, new Logger2(5)),
                                UriUtils.start, composer, 6);
                        int keyHash = Long.hashCode(composer.compositeKey);
                        CompositionLocalValues locals = composer.getCurrentCompositionLocals();
                        Modifier appliedModifier = Preconditions.applyPadding(composer, paddedModifier);
                        ComposeNodeCompanion.INSTANCE.getClass();
                        NodeFactory nodeFactory = ComposeNodeProps.nodeFactory;
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(ComposeNodeProps.setMeasurePolicy, composer, columnPolicy);
                        NodeUpdater.set(ComposeNodeProps.setLocals, composer, locals);
                        Integer keyHashValue = keyHash;
                        NodeUpdater.set(ComposeNodeProps.setCompositeKeyHash, composer, keyHashValue);
                        NodeUpdater.update(composer, ComposeNodeProps.applyCompositeKeyHash);
                        NodeUpdater.set(ComposeNodeProps.setModifier, composer, appliedModifier);
                        String usernameLabel = StringResources.stringResource(R.string.recovery_username, composer);
                        LocalKey contentColorKey = LocalContentColorKey.CONTENT_COLOR;
                        long labelColor = ((ColorPalette) composer.consume(contentColorKey)).primaryText;
                        TypographySet typography = TextStyles.typography;
                        TextDialogKt.Text(usernameLabel, null, labelColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                                (TextStyleSpec) typography.body, composer, 0, 0, 131066);
                        // text is inserted into the read-only username string as its format
                        // argument; a null text is passed on as is.
                        TextDialogKt.Text(StringResources.formatResource(R.string.account_username_readonly, new Object[]{text}, composer),
                                null, ((ColorPalette) composer.consume(contentColorKey)).secondaryText, 0L, null, 0L, null, 0L, 0,
                                false, 0, 0, null, (TextStyleSpec) typography.caption, composer, 0, 0, 131066);
                        // Closes the padded column node holding both lines of text.
                        composer.endReplaceableGroup(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 2:
                {
                    ComposableContent content = (ComposableContent) receiver;
                    UiComposer composer = (UiComposer) composerObject;
                    int changed = (Integer) changedObject;
                    content.getClass();
                    // When neither bit 1 nor bit 2 is set, the caller gave no change information
                    // for content, so the composer is asked: 4 if content changed, 2 if not.
                    if ((changed & 6) == 0) {
                        changed |= composer.changed(content) ? 4 : changedFallback;
                    }
                    // The body runs unless (changed & 0x13) equals 18, e.g. content reported
                    // unchanged (2) with bit 4 set (16) and bit 0 clear allows skipping.
                    if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
                        ResolvedColors boxPolicy = ThemeDefaults.resolveDefault(UriUtils.topStart, false);
                        int keyHash = Long.hashCode(composer.compositeKey);
                        CompositionLocalValues locals = composer.getCurrentCompositionLocals();
                        Modifier appliedModifier = Preconditions.applyPadding(composer, modifierCompanion);
                        ComposeNodeCompanion.INSTANCE.getClass();
                        NodeFactory nodeFactory = ComposeNodeProps.nodeFactory;
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(ComposeNodeProps.setMeasurePolicy, composer, boxPolicy);
                        NodeUpdater.set(ComposeNodeProps.setLocals, composer, locals);
                        Integer keyHashValue = keyHash;
                        NodeUpdater.set(ComposeNodeProps.setCompositeKeyHash, composer, keyHashValue);
                        NodeUpdater.update(composer, ComposeNodeProps.applyCompositeKeyHash);
                        NodeUpdater.set(ComposeNodeProps.setModifier, composer, appliedModifier);
                        // text must be non-null in this variant: length() throws
                        // NullPointerException on null. An empty text shows the hint over the
                        // content.
                        if (text.length() == 0) {
                            composer.startReplaceableGroup(1263980551);
                            TextDialogKt.Text(StringResources.stringResource(R.string.drama_detail_comment_hint, composer), null,
                                    ((ColorPalette) composer.consume(LocalContentColorKey.CONTENT_COLOR)).secondaryText, 0L, null,
                                    0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
                        } else {
                            // The non-empty branch opens an empty group with a different key so
                            // that switching between empty and non-empty text replaces the hint
                            // cleanly.
                            composer.startReplaceableGroup(528785597);
                        }
                        // Shared end for whichever group was opened in the branch above.
                        composer.endReplaceableGroup(false);
                        // Only bits 1 to 3 of changed (mask 0xe) are forwarded, which carry the
                        // change state of content.
                        HashUtils.Surface(changed & 0xe, content, composer, true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 3:
                {
                    ComposableContent content = (ComposableContent) receiver;
                    UiComposer composer = (UiComposer) composerObject;
                    int changed = (Integer) changedObject;
                    content.getClass();
                    // Same change detection as variant 2: ask the composer only when the caller
                    // left bits 1 and 2 unset.
                    if ((changed & 6) == 0) {
                        changed |= composer.changed(content) ? 4 : changedFallback;
                    }
                    if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
                        ResolvedColors boxPolicy = ThemeDefaults.resolveDefault(UriUtils.topStart, false);
                        int keyHash = Long.hashCode(composer.compositeKey);
                        CompositionLocalValues locals = composer.getCurrentCompositionLocals();
                        Modifier appliedModifier = Preconditions.applyPadding(composer, modifierCompanion);
                        ComposeNodeCompanion.INSTANCE.getClass();
                        NodeFactory nodeFactory = ComposeNodeProps.nodeFactory;
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(ComposeNodeProps.setMeasurePolicy, composer, boxPolicy);
                        NodeUpdater.set(ComposeNodeProps.setLocals, composer, locals);
                        Integer keyHashValue = keyHash;
                        NodeUpdater.set(ComposeNodeProps.setCompositeKeyHash, composer, keyHashValue);
                        NodeUpdater.update(composer, ComposeNodeProps.applyCompositeKeyHash);
                        NodeUpdater.set(ComposeNodeProps.setModifier, composer, appliedModifier);
                        // As in variant 2, text must be non-null; an empty text shows the message
                        // hint in body style over the content.
                        if (text.length() == 0) {
                            composer.startReplaceableGroup(-409023037);
                            String hint = StringResources.stringResource(R.string.star_detail_message_hint, composer);
                            TextStyleSpec bodyStyle = (TextStyleSpec) TextStyles.typography.body;
                            TextDialogKt.Text(hint, null,
                                    ((ColorPalette) composer.consume(LocalContentColorKey.CONTENT_COLOR)).secondaryText, 0L, null,
                                    0L, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 131066);
                            composer.endReplaceableGroup(false);
                        } else {
                            // Empty group with its own key so the hint's group is replaced rather
                            // than reused when text becomes non-empty.
                            composer.startReplaceableGroup(-408738736);
                            composer.endReplaceableGroup(false);
                        }
                        // Content is drawn after the optional hint, passing only the 0xe change
                        // bits for content.
                        HashUtils.Surface(changed & 0xe, content, composer, true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 4:
                {
                    UpdateDialogScope dialogScope = (UpdateDialogScope) receiver;
                    UiComposer composer = (UiComposer) composerObject;
                    int changed = (Integer) changedObject;
                    dialogScope.getClass();
                    // Variant 4, 5 and every other value render text the same way, as plain dialog
                    // text.
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16 ? true : fallbackExecute)) {
                        TextDialogKt.Text(this.text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                                262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 5:
                {
                    UpdateDialogScope dialogScope = (UpdateDialogScope) receiver;
                    UiComposer composer = (UiComposer) composerObject;
                    int changed = (Integer) changedObject;
                    dialogScope.getClass();
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16 ? true : fallbackExecute)) {
                        TextDialogKt.Text(this.text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                                262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // Any variant outside 0 to 5 falls here, including negative values.
            default:
                {
                    UpdateDialogScope dialogScope = (UpdateDialogScope) receiver;
                    UiComposer composer = (UiComposer) composerObject;
                    int changed = (Integer) changedObject;
                    dialogScope.getClass();
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16 ? true : fallbackExecute)) {
                        TextDialogKt.Text(this.text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                                262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
