/*
 * Packs several Compose bodies into one three-argument function chosen by caseIndex, all sharing
 * one Function0. Cases 0 to 4 receive a scope or modifier, the Composer and an Integer of changed
 * flags. Case 0 returns a clickable modifier that runs the function, case 1 emits a retry row,
 * case 2 the empty follows state, case 3 the recovery-complete screen and case 4 the
 * privacy-policy settings row. The default case is a measure block instead: it takes MeasureScope,
 * Measurable and Constraints and calls the function for a Dp height. Callers must pass arguments
 * of the types the case expects, or the casts throw ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.unit.Dp;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.foundation.BackgroundKt;
import kotlin.collections.ArraysKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.foundation.layout.ColumnScope;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import com.velsaren.R;
import androidx.compose.foundation.Indication;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.unit.Constraints;

import java.util.List;

public final class ScreenContentLambda2 implements Function3 {
    public final int caseIndex;
    /**
     * Cases 0 to 4 use this as a click or button action, but the default case calls it to obtain a
     * Dp height.
     */
    public final Function0 onAction;

    public ScreenContentLambda2(int caseIndex, Function0 onAction) {
        this.caseIndex = caseIndex;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        Function0 onAction = this.onAction;
        switch (this.caseIndex) {
            case 0:
                Modifier modifier = (Modifier) obj;
                Composer composer = (Composer) obj2;
                ((Integer) obj3).getClass();
                // Each startReplaceGroup here, including the inner group on either branch, is
                // closed by an endReplaceGroup before the return. Unbalanced groups would break
                // the composer's group structure.
                composer.startReplaceGroup(-756081143);
                Indication localValue = (Indication) composer.consume(ComposeBridge.localIndication);
                MutableInteractionSource remembered = null;
                if (localValue != null) {
                    // The two branches use different group keys, so switching between having and
                    // lacking an Indication replaces the group instead of reading a slot stored by
                    // the other branch.
                    composer.startReplaceGroup(-1604682242);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-1604549624);
                    Object interactionSource = composer.rememberedValue();
                    // The stored slot is filled by jn3.d only while it still holds the Composer.Companion.getEmpty()
                    // sentinel, so later calls reuse the same object. When localValue is non-null,
                    // nothing is stored and remembered stays null.
                    if (interactionSource == Composer.Companion.getEmpty()) {
                        interactionSource = ComposeBridge.newInteractionSource(composer);
                    }
                    remembered = (MutableInteractionSource) interactionSource;
                    composer.endReplaceGroup();
                }
                // The click runs onAction. This case returns the modifier itself rather than Unit.
                Modifier result = ComposeBridge.clickableWith(Modifier.Companion, remembered, localValue, true, null, onAction);
                composer.endReplaceGroup();
                return result;
            case 1:
                LazyItemScope itemScope = (LazyItemScope) obj;
                Composer composer2 = (Composer) obj2;
                int changed = (Integer) obj3;
                itemScope.getClass();
                // The mask tests bits 0 and 4 together: changed = 0x10 gives 16, so status is false; changed =
                // 0x11 gives 17 and changed = 0 gives 0, so status is true. When X returns false, the
                // content is skipped through a0.
                boolean status = (changed & 0x11) != 16;
                if (composer2.shouldExecute(status, changed & 1)) {
                    SwitchingPartsKt.retryRow(onAction, composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            case 2:
                LazyItemScope itemScope2 = (LazyItemScope) obj;
                Composer composer3 = (Composer) obj2;
                int changed2 = (Integer) obj3;
                itemScope2.getClass();
                boolean status2 = (changed2 & 0x11) != 16;
                if (composer3.shouldExecute(status2, changed2 & 1)) {
                    // The title, caption and action label are resolved from string resources
                    // inside this composition, so they follow the current configuration. The
                    // action button runs onAction.
                    SwitchingPartsKt.emptyState(StringResources_androidKt.stringResource(R.string.drama_follows_empty, composer3, 0), StringResources_androidKt.stringResource(R.string.drama_follows_empty_caption, composer3, 0), StringResources_androidKt.stringResource(R.string.favorites_empty_action, composer3, 0), onAction, null, composer3, 0, 16);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            case 3:
                ColumnScope column = (ColumnScope) obj;
                Composer composer4 = (Composer) obj2;
                int changed3 = (Integer) obj3;
                column.getClass();
                if (composer4.shouldExecute((changed3 & 0x11) != 16, changed3 & 1)) {
                    // The column fills the available size, scrolls with a scroll state remembered
                    // in this composition and gets 24 as its last padding argument. Its children
                    // are spaced by 24 and centered horizontally.
                    Modifier columnModifier = ComposeBridge.padding(ComposeUtil.scroll(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), ComposeUtil.rememberScroll(composer4), true), 0.0f, 0.0f, 0.0f, 24.0f);
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ComposeBridge.spacedBy(24.0f), Alignment.Companion.getCenterHorizontally(), composer4, 54);
                    // Long.hashCode folds the 64-bit composite key into the int that the key-hash
                    // setter receives.
                    int hashCode = Long.hashCode(composer4.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer4.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer4, columnModifier);
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    // The node is reused or created depending on getInserting. Then its measure
                    // policy, composition locals, key hash and materialized modifier are set. It
                    // stays open until the matching endNode, so the emissions below attach to it
                    // as children.
                    composer4.startReusableNode();
                    if (composer4.getInserting()) {
                        composer4.createNode(nodeFactory);
                    } else {
                        composer4.useNode();
                    }
                    Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    ComposeBridge.set(setPolicy, composer4, columnPolicy);
                    Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    ComposeBridge.set(setLocalMap, composer4, localMap);
                    Integer compositeKey = hashCode;
                    Function2 setCompositeKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    ComposeBridge.set(setCompositeKey, composer4, compositeKey);
                    Function1 applyKey = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
                    ComposeBridge.reconcile(composer4, applyKey);
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    ComposeBridge.set(setModifier, composer4, materialized);
                    Modifier base = Modifier.Companion;
                    // The icon disc has size 92. It is filled with a gradient of the accent and
                    // secondary accent colors, each passed through copy with 0.22, and outlined
                    // with the accent passed through copy with 0.35.
                    Modifier iconArea = ComposeBridge.size(base, 92.0f);
                    Object[] colors = new Object[2];
                    ProvidableCompositionLocal colorLocal = AppThemeKt.LOCAL_COLORS;
                    long firstColor = ComposeBridge.copy(((ColorPalette) composer4.consume(colorLocal)).accent, 0.22f);
                    colors[0] = ComposeBridge.boxedColor(firstColor);
                    long secondColor = ComposeBridge.copy(((ColorPalette) composer4.consume(colorLocal)).accentSecondary, 0.22f);
                    colors[1] = ComposeBridge.boxedColor(secondColor);
                    List colorList = ArraysKt.asList(colors);
                    Brush gradient = ComposeBridge.linearGradient(colorList, null, 0L, 9187343241974906880L);
                    // One circle shape is shared by the background and the outline, so both follow
                    // the same outline.
                    RoundedCornerShape shape = RoundedCornerShapeKt.getCircleShape();
                    Modifier decorated = ComposeBridge.outline(BackgroundKt.background(iconArea, gradient, shape, 1.0f), ComposeBridge.copy(((ColorPalette) composer4.consume(colorLocal)).accent, 0.35f), shape);
                    // The inner box centers its child. It reuses the column's node factory and
                    // setters in the same emission order.
                    MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                    int boxHashCode = Long.hashCode(composer4.getCompositeKeyHashCode());
                    CompositionLocalMap boxLocalMap = composer4.getCurrentCompositionLocalMap();
                    Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer4, decorated);
                    composer4.startReusableNode();
                    if (composer4.getInserting()) {
                        composer4.createNode(nodeFactory);
                    } else {
                        composer4.useNode();
                    }
                    ComposeBridge.set(setPolicy, composer4, boxPolicy);
                    ComposeBridge.set(setLocalMap, composer4, boxLocalMap);
                    ComposeBridge.set(setCompositeKey, composer4, boxHashCode);
                    ComposeBridge.reconcile(composer4, applyKey);
                    ComposeBridge.set(setModifier, composer4, boxMaterialized);
                    ImageVector icon = ComposeBridge.doneIcon();
                    long tint = ((ColorPalette) composer4.consume(colorLocal)).accent;
                    // The done icon has size 40 and is tinted with the theme accent read from the
                    // same color local.
                    ComposeBridge.icon(icon, null, ComposeBridge.size(base, 40.0f), tint, 0, composer4, 432);
                    // Closes the box, so the header and button that follow become siblings of the
                    // disc inside the column. The endNode after the button closes the column.
                    composer4.endNode();
                    ComposeUtil.header(StringResources_androidKt.stringResource(R.string.recovery_complete_title, composer4, 0), StringResources_androidKt.stringResource(R.string.recovery_complete_intro, composer4, 0), true, composer4, 384, 0);
                    String buttonText = StringResources_androidKt.stringResource(R.string.recovery_enter, composer4, 0);
                    long buttonColor = RecoveryPartsKt.accent;
                    // The button fills the width, with 52 and NaN passed to heightIn. It carries
                    // the test tag recovery.enter so UI tests can find it, uses the recovery
                    // accent color and runs onAction.
                    LoginScreenPartsKt.PrimaryButton(buttonText, TestTagKt.testTag(ComposeBridge.heightIn(SizeKt.fillMaxWidth(base, 1.0f), 52.0f, Float.NaN), "recovery.enter"), null, false, true, buttonColor, onAction, composer4, 24624, 12);
                    composer4.endNode();
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            case 4:
                LazyItemScope itemScope4 = (LazyItemScope) obj;
                Composer composer5 = (Composer) obj2;
                int changed4 = (Integer) obj3;
                itemScope4.getClass();
                boolean status3 = (changed4 & 0x11) != 16;
                if (composer5.shouldExecute(status3, changed4 & 1)) {
                    SwitchingPartsKt.settingRow(StringResources_androidKt.stringResource(R.string.settings_privacy_policy, composer5, 0), null, onAction, false, null, composer5, 0, 26);
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
            default:
                MeasureScope scope = (MeasureScope) obj;
                Measurable measurable = (Measurable) obj2;
                Constraints constraints = (Constraints) obj3;
                // Here onAction supplies the height. The height rounded to pixels, or 0 when it is
                // NaN, goes to constrainHeight together with the incoming constraints.
                float heightDp = ((Dp) onAction.invoke()).getValue();
                long packedConstraints = ComposeBridge.packed(constraints);
                int bound = ComposeBridge.constrainHeight(!ComposeBridge.dpEquals(heightDp, Float.NaN) ? ComposeBridge.roundToPx(scope, heightDp) : 0, packedConstraints);
                // The child is measured with constraints copied from the incoming ones with bound
                // among the replaced values. The layout then takes the child's measured width and
                // height and no alignment lines.
                Placeable placeable = ComposeBridge.measure(measurable, ComposeBridge.copyConstraints(packedConstraints, 0, 0, bound, 0, 11));
                return scope.layout(placeable.getWidth(), placeable.getHeight(), ComposeBridge.noAlignmentLines, new PlaceableLambda(placeable, 8));
        }
    }
}
