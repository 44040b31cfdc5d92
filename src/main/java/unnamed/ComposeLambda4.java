/*
 * Holds four composable bodies in one Function3, picked by variant, each taking a layout scope,
 * the Composer and change flags. Each constructor fixes the variant and stores its inputs in
 * primary, secondary, flag and extra, so a variant's casts rely on the constructor that set it.
 * Variant 0 draws a full-width play button, and variant 1 fills a row with package cards or
 * placeholders. Variant 2 emits a row with a title, an optional subtitle and trailing text, and a
 * spinner or arrow; variant 3 emits a themed text field. Every body skips to its group end when
 * the Composer reports nothing to redo.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import java.util.Map;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRightKt;
import androidx.compose.material.icons.filled.PlayArrowKt;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.text.TextStyle;
import java.util.Set;

public final class ComposeLambda4 implements Function3 {
    /**
     * Selects the body in invoke. Only the constructors set it, to 0, 1, 2 or 3.
     */
    public final int variant;
    public final Object primary;
    public final Object secondary;
    public final boolean flag;
    public final Object extra;

    /**
     * Variant 0 takes a page item, the button label, a flag forwarded to the button, and its click
     * handler.
     */
    public ComposeLambda4(PageItem primary, String secondary, boolean flag, Function0 extra) {
        variant = 0;
        this.primary = primary;
        this.secondary = secondary;
        this.flag = flag;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The Composer returns this sentinel for a slot that has never held a remembered value;
        // the comparisons below use it to decide when to create a lambda.
        Object empty = Composer.Companion.getEmpty();
        // Variant 1 ORs this value into its dirty flags when the row scope changed.
        int i = 4;
        Unit unit = Unit.INSTANCE;
        Modifier modifier = Modifier.Companion;
        switch (this.variant) {
            case 0: {
                PageItem item = (PageItem) this.primary;
                String label = (String) this.secondary;
                Function0 onClick = (Function0) this.extra;
                BoxScope box = (BoxScope) obj;
                Composer composer = (Composer) obj2;
                int changedFlags = ((Integer) obj3).intValue();
                // Casting and calling getClass fails fast on a null scope; the scope is not used
                // further.
                box.getClass();
                // The body is skipped only when the masked flags equal 16, meaning bit 4 is set
                // and bit 0 is clear. With changedFlags 16 the composer skips to the group end;
                // with 0 or 17 the button is drawn.
                if (composer.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
                    ImageVector icon = PlayArrowKt.getPlayArrow(Icons.Filled.INSTANCE);
                    // The button is enabled only when an item exists. The label, flag and handler
                    // pass straight through.
                    DramaDetailContent.renderDetailPrimaryButton(label, SizeKt.fillMaxWidth(modifier, 1.0F), icon, item != null, false, this.flag, onClick, composer, 48, 16);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Map packagesById = (Map) this.primary;
                PaymentViewModel paymentViewModel = (PaymentViewModel) this.secondary;
                State uiState$delegate = (MutableState) this.extra;
                RowScope row = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int dirty = ((Integer) obj3).intValue();
                row.getClass();
                // If the caller left bits 0b110 unset, record whether the row scope
                // changed: 4 if it changed, 2 if not. With obj3 = 0 and a changed row scope,
                // dirty becomes 4, and 4 & 19 = 4 is not 18, so the body runs.
                if ((dirty & 6) == 0) {
                    dirty |= !composer.changed(row) ? 2 : i;
                }
                // Skipped only when the masked value is 18: bit 1 from an unchanged row scope plus
                // bit 4, with bit 0 clear.
                if (composer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
                    // While flag is set, six weighted placeholder cards stand in for the packages.
                    if (this.flag) {
                        // Each branch opens its own replaceable group with a distinct key, so the
                        // Composer can tell which branch ran last time and replace the slots when
                        // it switches.
                        composer.startReplaceableGroup(239542565);
                        for (int index = 0; index < 6; index++) {
                            PackageItems.PlaceholderCard(row.weight(modifier, 1.0F, true), composer, 0);
                        }
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceableGroup(213502132);
                        // Cards follow the map's iteration order, each with weight 1, so they
                        // share the row width equally.
                        for (Map.Entry entry : (Set<Map.Entry>) packagesById.entrySet()) {
                            int packageId = ((Number) entry.getKey()).intValue();
                            CheckoutPackage checkoutPackage = (CheckoutPackage) entry.getValue();
                            Integer selectedId = ((PaymentUiState) uiState$delegate.getValue()).selectedPackageId;
                            // A card is selected only when the state's selected id is non-null and
                            // equals this entry's key, so a null selection selects none.
                            boolean selected = selectedId != null && selectedId.intValue() == packageId;
                            boolean processing = ((PaymentUiState) uiState$delegate.getValue()).isProcessing();
                            // The click lambda is rebuilt on first composition or when the view
                            // model instance or the package id changes. Otherwise the remembered
                            // one is reused, so each card keeps a stable handler across
                            // recompositions.
                            boolean changedInstance = composer.changedInstance(paymentViewModel) | composer.changed(packageId);
                            Object rememberedValue = composer.rememberedValue();
                            if (changedInstance || rememberedValue == empty) {
                                rememberedValue = new DelayedAction(paymentViewModel, packageId, 2);
                                composer.updateRememberedValue(rememberedValue);
                            }
                            PackageItems.PackageCard(checkoutPackage, selected, processing, (Function0) rememberedValue, row.weight(modifier, 1.0F, true), composer, 0);
                        }
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                // The variant 2 constructor stores its first String in secondary, so trailing
                // comes from that argument and title from primary.
                String trailing = (String) this.secondary;
                String title = (String) this.primary;
                String subtitle = (String) this.extra;
                ColumnScope column = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                int changedFlags = ((Integer) obj3).intValue();
                column.getClass();
                if (composer.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
                    // The outer row is full width, at least 56 tall with no maximum height, padded
                    // by 16 and 12, and centers its children vertically.
                    Modifier rowModifier = ComposeBridge.padding(ComposeBridge.heightIn(SizeKt.fillMaxWidth(modifier,
                            1.0F), 56.0F, Float.NaN), 16.0F, 12.0F);
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composer, 54);
                    // Emits the row node: a reusable node is created on first composition or
                    // reused afterwards, then its measure policy, composition locals, key hash and
                    // modifier are written. The last endNode of the body closes it, so every
                    // emission in between belongs to the row.
                    int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier materializedRow = ComposedModifierKt.materializeModifier(composer, rowModifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    // Inserting is true only while this group is composed for the first time;
                    // later passes reuse the existing node.
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    ComposeBridge.set(setMeasurePolicy, composer, rowPolicy);
                    Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    ComposeBridge.set(setLocals, composer, locals);
                    Integer keyHash = hashCode;
                    Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    ComposeBridge.set(setCompositeKeyHash, composer, keyHash);
                    Function1 onInit = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
                    ComposeBridge.reconcile(composer, onInit);
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    ComposeBridge.set(setModifier, composer, materializedRow);
                    // The weight is the constant 1, so this check always passes and the clamp
                    // below keeps it at 1.
                    if (!(1.0F > 0.0)) {
                        throw new IllegalArgumentException("invalid weight; must be greater than zero");
                    }
                    // The inner column gets weight 1 with fill true, so it fills the row space
                    // left by the unweighted children.
                    LayoutWeightElement weight = new LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true);
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    int hashCode1 = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap locals1 = composer.getCurrentCompositionLocalMap();
                    Modifier materializedColumn = ComposedModifierKt.materializeModifier(composer, weight);
                    // Repeats the emission sequence for the inner column, which the first endNode
                    // below closes.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposeBridge.set(setMeasurePolicy, composer, columnPolicy);
                    ComposeBridge.set(setLocals, composer, locals1);
                    ComposeBridge.set(setCompositeKeyHash, composer, hashCode1); ComposeBridge.reconcile(composer, onInit);
                    ComposeBridge.set(setModifier, composer, materializedColumn);
                    Typography typography = AppThemeKt.APP_TYPOGRAPHY;
                    TextStyle bodyStyle = typography.getBodyLarge();
                    ProvidableCompositionLocal colorsLocal = AppThemeKt.LOCAL_COLORS;
                    // The title uses the large body style and the palette's onBackground color.
                    TextDialogKt.text(title, null, ((ColorPalette) composer.consume(colorsLocal)).onBackground, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 131066);
                    // A missing subtitle still opens and closes an empty group, so each branch
                    // keeps its own group in the slot table.
                    if (subtitle == null) {
                        composer.startReplaceableGroup(111331292);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceableGroup(111331293);
                        SpacerKt.Spacer(ComposeBridge.height(modifier, 4.0F), composer, 0);
                        TextStyle captionStyle = typography.getBodySmall();
                        TextDialogKt.text(subtitle, null, ((ColorPalette) composer.consume(colorsLocal)).textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 131066);
                        composer.endReplaceGroup();
                    }
                    // Closes the column. The trailing text and then the spinner or arrow follow it
                    // inside the row.
                    composer.endNode();
                    if (trailing == null) {
                        composer.startReplaceableGroup(-821679743);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceableGroup(-821679742);
                        TextStyle trailingStyle = typography.getBodyLarge();
                        long trailingColor = ((ColorPalette) composer.consume(colorsLocal)).textSecondary;
                        if (!(1.0F > 0.0)) {
                            throw new IllegalArgumentException("invalid weight; must be greater than zero");
                        }
                        // The trailing text carries its own weight of 1 with fill false, so it
                        // takes at most its share of the row.
                        TextDialogKt.text(trailing, ComposeBridge.padding(new LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, false), 16.0F, 0.0F,
                                8.0F, 0.0F), trailingColor, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, trailingStyle, composer, 0, 24960, 110584);
                        composer.endReplaceGroup();
                    }
                    // While flag is set, ScreenParts.Spinner is shown in place of the right arrow
                    // icon.
                    if (this.flag) {
                        composer.startReplaceableGroup(-821236907);
                        ScreenParts.Spinner(20.0F, 48, 5, composer, null);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceableGroup(-821167157);
                        ComposeBridge.icon(KeyboardArrowRightKt.getKeyboardArrowRight(Icons.AutoMirrored.Filled.INSTANCE), null, null, ((ColorPalette) composer.consume(colorsLocal)).textSecondary, 4, composer, 48);
                        composer.endReplaceGroup();
                    }
                    // Closes the row node that was opened before the column.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Function0 action = (Function0) this.extra;
                String text = (String) this.secondary;
                // Variant 3 keeps the change callback in primary, the text in secondary and the
                // action in extra.
                Function1 onValueChange = (Function1) this.primary;
                ColumnScope column = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                int changedFlags = ((Integer) obj3).intValue();
                column.getClass();
                if (composer.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
                    TextStyle bodyStyle = AppThemeKt.APP_TYPOGRAPHY.getBodyLarge();
                    ProvidableCompositionLocal colorsLocal = AppThemeKt.LOCAL_COLORS;
                    // Text color follows the palette's onBackground. It is read through the
                    // composition local, so a palette change recomposes this field.
                    TextStyle textStyle = ComposeBridge.copy(bodyStyle, ((ColorPalette) composer.consume(colorsLocal)).onBackground);
                    KeyboardOptions keyboardOptions = ComposeBridge.keyboardOptions(4);
                    // The key handler is rebuilt when flag or action changes, so the lambda never
                    // reads a stale flag. It runs action only while flag is true; otherwise the
                    // key press does nothing.
                    boolean changed = composer.changed(this.flag) | composer.changed(action);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changed || rememberedValue2 == empty) {
                        rememberedValue2 = (Function1) scope -> { if (this.flag) action.invoke(); return Unit.INSTANCE; };
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    Function1 onDone = (Function1) rememberedValue2;
                    // The handler fills the sixth KeyboardActions slot, which is onSend; the other
                    // actions stay null.
                    KeyboardActions keyboardActions = new KeyboardActions(null, null, null, null, null, onDone);
                    SolidColor cursorBrush = ComposeBridge.solidColor(((ColorPalette) composer.consume(colorsLocal)).accent);
                    // The field is enabled, not read-only and not single-line. The cursor uses the
                    // palette's accent color, and the decoration is a remembered composable built
                    // from the current text.
                    BasicTextFieldKt.BasicTextField(text, onValueChange, ComposeBridge.padding(SizeKt.fillMaxWidth(modifier, 1.0F), 16.0F, 12.0F), true, false, textStyle,
                            keyboardOptions, keyboardActions, false, 4, 0, null, null, null, cursorBrush, (Function3) ComposableLambdaKt.rememberComposableLambda(2126869176, true, new ScreenContentLambda(text, 3), composer, 0), composer,
                            806879616, 196608, 15640);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

    /**
     * Variant 2 takes the trailing text first, then flag, the title, and the subtitle, which may
     * be null; flag picks the spinner over the arrow.
     */
    public ComposeLambda4(String secondary, boolean flag, String primary, String extra) {
        variant = 2;
        this.secondary = secondary;
        this.flag = flag;
        this.primary = primary;
        this.extra = extra;
    }

    /**
     * Variant 3 takes the flag that gates the keyboard action, the action itself, the field text
     * and its change callback.
     */
    public ComposeLambda4(boolean flag, Function0 extra, String secondary, Function1 primary) {
        variant = 3;
        this.flag = flag;
        this.extra = extra;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Variant 1 takes the placeholder flag, a map from package id to package, the view model and
     * the UI state holder.
     */
    public ComposeLambda4(boolean flag, Map primary, PaymentViewModel secondary, MutableState extra) {
        variant = 1;
        this.flag = flag;
        this.primary = primary;
        this.secondary = secondary;
        this.extra = extra;
    }
}
