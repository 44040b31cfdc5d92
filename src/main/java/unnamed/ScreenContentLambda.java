/*
 * Implements a three-argument composable lambda whose variant field picks one of several UI
 * bodies, all driven by the single text field. Each call casts the receiver, Composer and boxed
 * changed-flag arguments, and decides from the flags whether to run the body or skip to the group
 * end. When it runs, it emits layout nodes through the ComposeBridge helpers in a fixed sequence.
 * Variant 0 builds a detail layout of placeholders, buttons and headings around a title. Variant 1
 * shows a username label and a formatted read-only value. Variants 2 and 3 put a hint over
 * caller-supplied content when text is empty, and every other value simply draws the text.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyItemScope;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import com.velsaren.R;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AddKt;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.jvm.functions.Function1;

/**
 * Instances never change after construction, but invoke may run many times as the composer
 * recomposes, so all variation comes from the two final fields.
 */
public final class ScreenContentLambda implements Function3 {
    /**
     * Selects the switch branch in invoke: 0 to 3 have their own bodies, while 4, 5 and any other
     * value all draw the text plainly.
     */
    public final int variant;
    /**
     * Variant 0 treats null as not yet available and shows a placeholder instead, while variants 2
     * and 3 call length() on it, so for them it must be non-null.
     */
    public final String text;

    /**
     * The argument order is text then variant, the reverse of the field declaration order.
     */
    public ScreenContentLambda(String text, int variant) {
        this.variant = variant;
        this.text = text;
    }

    /**
     * Function3 hands over the receiver scope, the Composer and the changed flags as untyped
     * objects, and every branch returns Unit; a wrong argument type fails with ClassCastException,
     * and null flags fail when unboxed.
     */
    @Override
    public final Object invoke(Object receiver, Object composerObject, Object changedObject) {
        int variant = this.variant;
        // Variants 2 and 3 OR this into the flags when the composer reports the content lambda
        // unchanged; 4 is used when it changed.
        int changedFallback = 2;
        Modifier modifierCompanion = Modifier.Companion;
        String text = this.text;
        Unit unit = Unit.INSTANCE;
        // This is never set to true, so each ternary that uses it reduces to the plain mask
        // comparison.
        boolean fallbackExecute = false;
        // Each variant renders a different composable body for the same text.
        switch (variant) {
            case 0:
                {
                    LazyItemScope listItemScope = (LazyItemScope) receiver;
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    // The header row and the action row both use this alignment, so the children
                    // of each row are centered vertically.
                    Alignment.Vertical rowAlignment = Alignment.Companion.getCenterVertically();
                    Arrangement.Vertical arrangement = ComposeBridge.defaultVertical;
                    // Throws NullPointerException for a null scope before any node is emitted; the
                    // scope is not otherwise used.
                    listItemScope.getClass();
                    // Masking with 0x11 keeps bits 0 and 4, and only the value 16 lets
                    // shouldExecute allow a skip. For example, changed 16 masks to 16 and may be
                    // skipped, while 17 masks to 17 and 0 masks to 0, so both run the body; bit 0
                    // is also passed on separately.
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        // The outer column gets horizontal padding from Dimens and no vertical
                        // padding.
                        Modifier paddedModifier = ComposeBridge.paddingSymmetric(modifierCompanion, Dimens.horizontalPadding, 0.0F, 2);
                        MeasurePolicy columnPolicy = ComposeBridge.columnMeasurePolicy(arrangement, Alignment.Companion.getStart(), composer, 0);
                        // The key hash, the locals and the materialized modifier are read at the
                        // parent's position, before startReusableNode, and then written into the
                        // new node; Long.hashCode folds the 64-bit key into the int the setter
                        // stores.
                        int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier appliedModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
                        ComposeUiNode.Companion.getClass();
                        Function0 nodeFactory = ComposeBridge.nodeConstructor;
                        // Opens the outer column, which stays open until the last endNode in this
                        // branch, so everything below becomes its child. On first composition a
                        // node is created from nodeFactory, and later passes reuse the existing
                        // node.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        // Every node in this class is configured in the same order before any of
                        // its children are emitted: measure policy, composition locals, key hash,
                        // then modifier.
                        Function2 setMeasurePolicy = ComposeBridge.setMeasurePolicy;
                        ComposeBridge.set(setMeasurePolicy, composer, columnPolicy);
                        Function2 setLocals = ComposeBridge.setResolvedCompositionLocals;
                        ComposeBridge.set(setLocals, composer, locals);
                        Integer keyHashValue = keyHash;
                        Function2 setKeyHash = ComposeBridge.setCompositeKeyHash;
                        ComposeBridge.set(setKeyHash, composer, keyHashValue);
                        Function1 applyKeyHash = ComposeBridge.applyOnDeactivatedNodeAssertion;
                        ComposeBridge.reconcile(composer, applyKeyHash);
                        Function2 setModifier = ComposeBridge.setModifier;
                        ComposeBridge.set(setModifier, composer, appliedModifier);
                        // This large gap sits above the title and again before the scrolling row.
                        float sectionSpacing = Dimens.spacingLarge;
                        ComposeBridge.spacer(composer, ComposeBridge.height(modifierCompanion, sectionSpacing));
                        // A null text gets a placeholder at 70% width in headlineSmall style in
                        // place of the title. The two branches use different replace-group keys,
                        // so when text switches between null and non-null the old content is
                        // replaced rather than reused.
                        if (text == null) {
                            composer.startReplaceGroup(2090091608);
                            Placeholders.TextPlaceholder(SizeKt.fillMaxWidth(modifierCompanion, 0.7F),
                                    (TextStyle) AppThemeKt.APP_TYPOGRAPHY.getHeadlineSmall(), 0, composer, 6, 4);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(2090208881);
                            DramaDetailContent.titleSection(text, composer, 0);
                            composer.endReplaceGroup();
                        }
                        // The header row is full width with a fixed height of 40 and vertical
                        // padding of 6. It holds a 28 circle placeholder and an 88-wide caption
                        // placeholder.
                        Modifier headerModifier = ComposeBridge.paddingSymmetric(ComposeBridge.height(
                                SizeKt.fillMaxWidth(modifierCompanion, 1.0F), 40.0F), 0.0F, 6.0F, 1);
                        float itemSpacing = Dimens.spacingSmall;
                        // Children are separated by spacingSmall and centered vertically through
                        // rowAlignment.
                        MeasurePolicy headerPolicy = ComposeBridge.rowMeasurePolicy(ComposeBridge.spacedBy(itemSpacing),
                                rowAlignment, composer, 48);
                        int headerKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap headerLocals = composer.getCurrentCompositionLocalMap();
                        Modifier appliedHeaderModifier = ComposedModifierKt.materializeModifier(composer, headerModifier);
                        // This node is the header row, and it is closed by the endNode just after
                        // the caption placeholder.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        ComposeBridge.set(setMeasurePolicy, composer, headerPolicy);
                        ComposeBridge.set(setLocals, composer, headerLocals);
                        // This call receives both the key-hash setter and applyKeyHash, in place
                        // of the separate set and reconcile calls the outer column made.
                        ComposeBridge.setKeyHash(headerKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        ComposeBridge.set(setModifier, composer, appliedHeaderModifier);
                        Placeholders.BoxPlaceholder(ComposeBridge.size(modifierCompanion, 28.0F),
                                ComposeBridge.circle, composer, 6, 0);
                        Modifier captionModifier = ComposeBridge.width(modifierCompanion, 88.0F);
                        Typography typography = AppThemeKt.APP_TYPOGRAPHY;
                        TextStyle captionStyle = (TextStyle) typography.getLabelLarge();
                        // The current Density is read from the composition so that the caption
                        // size below can be compared in pixels.
                        Density density = (Density) composer.consume(ComposeBridge.density);
                        // The caption font size is the smaller of 12sp and 20dp, each converted to
                        // pixels with the current density and the result converted back to sp.
                        // When a large user font scale would push 12sp past 20dp, the caption
                        // stops growing at 20dp.
                        Placeholders.TextPlaceholder(captionModifier,
                                ComposeBridge.copy(captionStyle, 0L,
                                        ComposeBridge.spOfPx(density, Math.min(ComposeBridge.pxOfSp(density, TextUnitKt.getSp(12)), ComposeBridge.toPx(density, 20.0F))),
                                        null, null, 0L, 0, ComposeBridge.pack(1.33F, 8589934592L), null, null, 16646141),
                                0, composer, 6, 4);
                        composer.endNode();
                        // A small gap separates the header row from the full-width body
                        // placeholder that follows.
                        ComposeBridge.spacer(composer, ComposeBridge.height(modifierCompanion, itemSpacing));
                        Placeholders.TextPlaceholder(SizeKt.fillMaxWidth(modifierCompanion, 1.0F),
                                (TextStyle) typography.getBodyMedium(), 2, composer, 390, 0);
                        // This box has a minimum height of 48, and its center alignment centers
                        // the 48-wide labelLarge placeholder inside it.
                        Modifier boxModifier = ComposeBridge.heightIn(modifierCompanion, 48.0F, 0.0F, 2);
                        MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                        int boxKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                        Modifier appliedBoxModifier = ComposedModifierKt.materializeModifier(composer, boxModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        ComposeBridge.set(setMeasurePolicy, composer, boxPolicy);
                        ComposeBridge.set(setLocals, composer, boxLocals);
                        ComposeBridge.setKeyHash(boxKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        ComposeBridge.set(setModifier, composer, appliedBoxModifier);
                        Placeholders.TextPlaceholder(ComposeBridge.width(modifierCompanion, 48.0F),
                                (TextStyle) typography.getLabelLarge(), 0, composer, 6, 4);
                        composer.endNode();
                        ComposeBridge.spacer(composer, ComposeBridge.height(modifierCompanion, sectionSpacing));
                        // The full-width row scrolls horizontally using the state from
                        // rememberScroll. Its children are spaced by 10 and aligned to the top.
                        Modifier scrollRowModifier = ComposeUtil.scroll(
                                SizeKt.fillMaxWidth(modifierCompanion, 1.0F),
                                ComposeUtil.rememberScroll(composer), false);
                        MeasurePolicy scrollRowPolicy = ComposeBridge.rowMeasurePolicy(ComposeBridge.spacedBy(10.0F),
                                Alignment.Companion.getTop(), composer, 6);
                        int scrollRowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap scrollRowLocals = composer.getCurrentCompositionLocalMap();
                        Modifier appliedScrollRowModifier = ComposedModifierKt.materializeModifier(composer, scrollRowModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        ComposeBridge.set(setMeasurePolicy, composer, scrollRowPolicy);
                        ComposeBridge.set(setLocals, composer, scrollRowLocals);
                        ComposeBridge.setKeyHash(scrollRowKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        ComposeBridge.set(setModifier, composer, appliedScrollRowModifier);
                        // This group wraps the loop, so all the items sit inside one group of
                        // their own.
                        composer.startReplaceGroup(15170655);
                        // Always emits exactly four identical items. Each one is a 52 by 68
                        // centered column holding a 44 circle, an 8 gap and a 52-wide label
                        // placeholder at 11sp with a 16sp line height.
                        for (int index = 0; index < 4; index++) {
                            Modifier itemModifier = ComposeBridge.height(
                                    ComposeBridge.width(modifierCompanion, 52.0F), 68.0F);
                            MeasurePolicy itemPolicy = ComposeBridge.columnMeasurePolicy(arrangement, Alignment.Companion.getCenterHorizontally(), composer, 48);
                            int itemKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                            CompositionLocalMap itemLocals = composer.getCurrentCompositionLocalMap();
                            Modifier appliedItemModifier = ComposedModifierKt.materializeModifier(composer, itemModifier);
                            ComposeUiNode.Companion.getClass();
                            Function0 itemNodeFactory = ComposeBridge.nodeConstructor;
                            // Each iteration opens its own node and closes it at the end of the
                            // loop body, so the start and end calls stay balanced per item.
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(itemNodeFactory);
                            } else {
                                composer.useNode();
                            }
                            ComposeBridge.set(ComposeBridge.setMeasurePolicy, composer, itemPolicy);
                            ComposeBridge.set(ComposeBridge.setResolvedCompositionLocals, composer, itemLocals);
                            Integer itemKeyHashValue = itemKeyHash;
                            ComposeBridge.set(ComposeBridge.setCompositeKeyHash, composer, itemKeyHashValue);
                            ComposeBridge.reconcile(composer, ComposeBridge.applyOnDeactivatedNodeAssertion);
                            ComposeBridge.set(ComposeBridge.setModifier, composer, appliedItemModifier);
                            Placeholders.BoxPlaceholder(ClipKt.clip(
                                    ComposeBridge.size(modifierCompanion, 44.0F), ComposeBridge.circle),
                                    null, composer, 0, 2);
                            ComposeBridge.spacer(composer, ComposeBridge.height(modifierCompanion, 8.0F));
                            Placeholders.TextPlaceholder(ComposeBridge.width(modifierCompanion, 52.0F),
                                    ComposeBridge.copy((TextStyle) AppThemeKt.APP_TYPOGRAPHY.getLabelLarge(), 0L, TextUnitKt.getSp(11), null,
                                            null, 0L, 0, TextUnitKt.getSp(16), null, null, 16646141),
                                    0, composer, 6, 4);
                            composer.endNode();
                        }
                        // Closes the loop group first and then the scroll row node, in the reverse
                        // order of opening.
                        composer.endReplaceGroup();
                        composer.endNode();
                        float bottomSectionSpacing = Dimens.spacingLarge;
                        ComposeBridge.spacer(composer, ComposeBridge.height(modifierCompanion, bottomSectionSpacing));
                        float bottomItemSpacing = Dimens.spacingSmall;
                        // The action row has no modifier of its own; its children are spaced by
                        // spacingSmall and centered vertically.
                        MeasurePolicy actionRowPolicy = ComposeBridge.rowMeasurePolicy(
                                ComposeBridge.spacedBy(bottomItemSpacing), rowAlignment, composer, 48);
                        int actionRowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap actionRowLocals = composer.getCurrentCompositionLocalMap();
                        Modifier appliedActionRowModifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
                        ComposeUiNode.Companion.getClass();
                        Function0 actionRowNodeFactory = ComposeBridge.nodeConstructor;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(actionRowNodeFactory);
                        } else {
                            composer.useNode();
                        }
                        ComposeBridge.set(ComposeBridge.setMeasurePolicy, composer, actionRowPolicy);
                        ComposeBridge.set(ComposeBridge.setResolvedCompositionLocals, composer, actionRowLocals);
                        Integer actionRowKeyHashValue = actionRowKeyHash;
                        ComposeBridge.set(ComposeBridge.setCompositeKeyHash, composer, actionRowKeyHashValue);
                        ComposeBridge.reconcile(composer, ComposeBridge.applyOnDeactivatedNodeAssertion);
                        ComposeBridge.set(ComposeBridge.setModifier, composer, appliedActionRowModifier);
                        String playFirstLabel = ComposeBridge.string(R.string.drama_detail_play_first, composer);
                        // A weight of 1 with fill makes the primary button take the width left
                        // over by the circle and the chip, and the test tag lets tests find it.
                        Modifier playFirstModifier = TestTagKt.testTag(new LayoutWeightElement(1.0F, true), "e2e_detail_play_first");
                        // On the first pass through this slot, rememberedValue returns
                        // EMPTY_MARKER, so the DefaultProvider is built once and stored. Later
                        // recompositions then pass the same instance, and the button's click
                        // argument stays stable.
                        Object playFirstAction = composer.rememberedValue();
                        Object empty = ComposeBridge.EMPTY_MARKER;
                        if (playFirstAction == empty) {
                            playFirstAction = new DefaultProvider(22);
                            composer.updateRememberedValue(playFirstAction);
                        }
                        DramaDetailContent.renderDetailPrimaryButton(playFirstLabel, playFirstModifier, null, false, false, false,
                                (Function0) playFirstAction, composer, 1575936, 52);
                        Placeholders.BoxPlaceholder(ClipKt.clip(
                                ComposeBridge.size(modifierCompanion, 48.0F), ComposeBridge.circle),
                                null, composer, 0, 2);
                        // The follow chip takes the filled Add icon, held in cardColors, and a
                        // click callback that is remembered the same way as the button's.
                        String followLabel = ComposeBridge.string(R.string.drama_follow, composer);
                        ImageVector cardColors = AddKt.getAdd(Icons.Filled.INSTANCE);
                        Object followAction = composer.rememberedValue();
                        if (followAction == empty) {
                            followAction = new DefaultProvider(23);
                            composer.updateRememberedValue(followAction);
                        }
                        ComposeHelpersKt.OutlinedChip(followLabel, null, cardColors, false, (Function0) followAction, composer, 221184, 10);
                        // Closes the action row, which holds the button, the circle placeholder
                        // and the chip.
                        composer.endNode();
                        ComposeBridge.spacer(composer, ComposeBridge.height(modifierCompanion, bottomSectionSpacing));
                        // The episodes heading is drawn in titleMedium with the onBackground color
                        // from LOCAL_COLORS, followed by a small gap.
                        String episodesLabel = ComposeBridge.string(R.string.drama_detail_episodes, composer);
                        TextStyle titleStyle = (TextStyle) AppThemeKt.APP_TYPOGRAPHY.getTitleMedium();
                        TextDialogKt.text(episodesLabel, null,
                                ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).onBackground, 0L, null, 0L,
                                null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 131066);
                        ComposeBridge.spacer(composer, ComposeBridge.height(modifierCompanion, bottomItemSpacing));
                        // Closes the outer column opened at the start of this branch; every
                        // startReusableNode above has a matching endNode by this point.
                        composer.endNode();
                    } else {
                        // The flags allowed a skip and the composer took it, so the content
                        // emitted earlier is kept as it was.
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    // The column scope is only checked for null.
                    ColumnScope columnScope = (ColumnScope) receiver;
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    columnScope.getClass();
                    // Uses the same skip test as variant 0.
                    if (composer.shouldExecute((changed & 0x11) != 16 ? true : fallbackExecute, changed & 1)) {
                        // The column has padding of 16 on all sides and spacing of 4 between its
                        // two lines.
                        Modifier paddedModifier = ComposeBridge.padding(modifierCompanion, 16.0F);
                        MeasurePolicy columnPolicy = ComposeBridge.columnMeasurePolicy(ComposeBridge.spacedBy(4.0F),
                                Alignment.Companion.getStart(), composer, 6);
                        int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier appliedModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
                        ComposeUiNode.Companion.getClass();
                        Function0 nodeFactory = ComposeBridge.nodeConstructor;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        ComposeBridge.set(ComposeBridge.setMeasurePolicy, composer, columnPolicy);
                        ComposeBridge.set(ComposeBridge.setResolvedCompositionLocals, composer, locals);
                        Integer keyHashValue = keyHash;
                        ComposeBridge.set(ComposeBridge.setCompositeKeyHash, composer, keyHashValue);
                        ComposeBridge.reconcile(composer, ComposeBridge.applyOnDeactivatedNodeAssertion);
                        ComposeBridge.set(ComposeBridge.setModifier, composer, appliedModifier);
                        // The label line is drawn in bodyMedium using the onBackground color.
                        String usernameLabel = ComposeBridge.string(R.string.recovery_username, composer);
                        ProvidableCompositionLocal contentColorKey = AppThemeKt.LOCAL_COLORS;
                        long labelColor = ((ColorPalette) composer.consume(contentColorKey)).onBackground;
                        Typography typography = AppThemeKt.APP_TYPOGRAPHY;
                        TextDialogKt.text(usernameLabel, null, labelColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                                (TextStyle) typography.getBodyMedium(), composer, 0, 0, 131066);
                        // The second line formats the account_username_readonly resource with text
                        // as its only argument, and draws it in textSecondary with labelLarge
                        // style.
                        TextDialogKt.text(ComposeBridge.formatString(R.string.account_username_readonly, new Object[]{text}, composer),
                                null, ((ColorPalette) composer.consume(contentColorKey)).textSecondary, 0L, null, 0L, null, 0L, 0,
                                false, 0, 0, null, (TextStyle) typography.getLabelLarge(), composer, 0, 0, 131066);
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 2:
                {
                    // Here the receiver is the content lambda that will be composed inside the
                    // box.
                    Function2 content = (Function2) receiver;
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    content.getClass();
                    // When the caller's flags say nothing about content (bits 1 and 2 clear), the
                    // composer is asked instead: 4 if the instance changed since the last pass, 2
                    // if it did not.
                    if ((changed & 6) == 0) {
                        changed |= composer.changed(content) ? 4 : changedFallback;
                    }
                    // Mask 0x13 keeps bits 0, 1 and 4, and a skip is only allowed at 18. For
                    // example, incoming 16 with content unchanged becomes 16|2 = 18 and may skip.
                    // With content changed it becomes 16|4 = 20, which masks to 16, so the body
                    // runs.
                    if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                        // A top-start box lets the hint and the content overlap in the same
                        // corner.
                        MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                        int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier appliedModifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
                        ComposeUiNode.Companion.getClass();
                        Function0 nodeFactory = ComposeBridge.nodeConstructor;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        ComposeBridge.set(ComposeBridge.setMeasurePolicy, composer, boxPolicy);
                        ComposeBridge.set(ComposeBridge.setResolvedCompositionLocals, composer, locals);
                        Integer keyHashValue = keyHash;
                        ComposeBridge.set(ComposeBridge.setCompositeKeyHash, composer, keyHashValue);
                        ComposeBridge.reconcile(composer, ComposeBridge.applyOnDeactivatedNodeAssertion);
                        ComposeBridge.set(ComposeBridge.setModifier, composer, appliedModifier);
                        // Empty text shows the comment hint in textSecondary. Non-empty text opens
                        // an empty group under a different key, so the hint's slots are dropped
                        // when text stops being empty. Both branches close their group at the
                        // shared endReplaceGroup below.
                        if (text.length() == 0) {
                            composer.startReplaceGroup(1263980551);
                            TextDialogKt.text(ComposeBridge.string(R.string.drama_detail_comment_hint, composer), null,
                                    ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).textSecondary, 0L, null,
                                    0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
                        } else {
                            composer.startReplaceGroup(528785597);
                        }
                        composer.endReplaceGroup();
                        // Only bits 1 to 3 (mask 0xe) go on, which is the content's own slot,
                        // including any result from the changed() check above.
                        ComposeBridge.contentInNode(changed & 0xe, content, composer, true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 3:
                {
                    // Follows the same flow as variant 2, but shows the star-detail message hint
                    // in bodyMedium, and each branch closes its own group.
                    Function2 content = (Function2) receiver;
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    content.getClass();
                    if ((changed & 6) == 0) {
                        changed |= composer.changed(content) ? 4 : changedFallback;
                    }
                    if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                        MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                        int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier appliedModifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
                        ComposeUiNode.Companion.getClass();
                        Function0 nodeFactory = ComposeBridge.nodeConstructor;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        ComposeBridge.set(ComposeBridge.setMeasurePolicy, composer, boxPolicy);
                        ComposeBridge.set(ComposeBridge.setResolvedCompositionLocals, composer, locals);
                        Integer keyHashValue = keyHash;
                        ComposeBridge.set(ComposeBridge.setCompositeKeyHash, composer, keyHashValue);
                        ComposeBridge.reconcile(composer, ComposeBridge.applyOnDeactivatedNodeAssertion);
                        ComposeBridge.set(ComposeBridge.setModifier, composer, appliedModifier);
                        if (text.length() == 0) {
                            composer.startReplaceGroup(-409023037);
                            String hint = ComposeBridge.string(R.string.star_detail_message_hint, composer);
                            TextStyle bodyStyle = (TextStyle) AppThemeKt.APP_TYPOGRAPHY.getBodyMedium();
                            TextDialogKt.text(hint, null,
                                    ((ColorPalette) composer.consume(AppThemeKt.LOCAL_COLORS)).textSecondary, 0L, null,
                                    0L, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 131066);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-408738736);
                            composer.endReplaceGroup();
                        }
                        // As in variant 2, only the content's flag slot is passed on.
                        ComposeBridge.contentInNode(changed & 0xe, content, composer, true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 4:
                {
                    // The receiver is used only for its null check.
                    Object dialogScope = (Object) receiver;
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    dialogScope.getClass();
                    // Uses the same skip test as variant 0. When the body runs, only the text is
                    // supplied, and the remaining arguments are zero or null.
                    if (composer.shouldExecute((changed & 0x11) != 16 ? true : fallbackExecute, changed & 1)) {
                        TextDialogKt.text(this.text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                                262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 5:
                {
                    Object dialogScope = (Object) receiver;
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    dialogScope.getClass();
                    // Behaves identically to variant 4.
                    if (composer.shouldExecute((changed & 0x11) != 16 ? true : fallbackExecute, changed & 1)) {
                        TextDialogKt.text(this.text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                                262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // Handles 6 and any value outside 0 to 5, negatives included, with the same plain text
            // as variants 4 and 5.
            default:
                {
                    Object dialogScope = (Object) receiver;
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    dialogScope.getClass();
                    if (composer.shouldExecute((changed & 0x11) != 16 ? true : fallbackExecute, changed & 1)) {
                        TextDialogKt.text(this.text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                                262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
