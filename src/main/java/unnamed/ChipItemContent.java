/*
 * Renders one chip of a lazy list for the given index. It is a centred box sized from
 * widths[index], tagged with the index, clickable so that onSelect receives the index, and marked
 * selected in semantics, and it holds labels[index] as 13 sp text. All state between calls lives
 * in the Composer. Three remembered slots are read in a fixed order (interaction source, click
 * lambda, semantics lambda), so reordering or skipping one read would hand every later read the
 * wrong stored object.
 */
package unnamed;

import kotlin.jvm.functions.Function4;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import java.util.ArrayList;
import java.util.List;

/**
 * The lazy list invokes each instance with an item scope, an index, a Composer and a change
 * bitmask. labels and widths are read at the same position, so both must hold at least index + 1
 * entries or get throws.
 */
public final class ChipItemContent implements Function4 {
    public final ArrayList labels;
    public final List widths;
    public final Function1 onSelect;
    public final int selectedIndex;

    public ChipItemContent(ArrayList labels, List widths, Function1 onSelect, int selectedIndex) {
        this.labels = labels;
        this.widths = widths;
        this.onSelect = onSelect;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        LazyItemScope scope = (LazyItemScope) scopeArg;
        int index = (Integer) indexArg;
        Composer composer = (Composer) composerArg;
        int dirty = (Integer) changedArg;
        scope.getClass();
        // Bits 16 and 32 describe the index argument: 32 means changed and 16 means unchanged, and
        // they are computed here only when neither is set. The skip test then compares dirty & 145
        // with 144. For example, 144 (bits 128 and 16, bit 1 clear) passes false to shouldExecute,
        // while 160 or 145 passes true.
        if ((dirty & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // When shouldExecute returns false, the whole body is skipped through skipToGroupEnd.
        if (composer.shouldExecute((dirty & 145) != 144, dirty & 1)) {
            String label = (String) this.labels.get(index);
            float width = ((Dp) this.widths.get(index)).getValue();
            Modifier baseModifier = Modifier.Companion;
            // The tag is the literal prefix plus the index, so index 3 gives "e2e_chip_3".
            // heightIn receives 48 and NaN, and Compose represents an unspecified Dp as NaN.
            Modifier taggedModifier = TestTagKt.testTag(ComposeBridge.heightIn(ComposeBridge.width(baseModifier, width), 48.0f,
                    Float.NaN), "e2e_chip_" + index);
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The interaction source is created only when the slot holds the empty marker, then reused across
            // recompositions.
            if (remembered == empty) {
                remembered = InteractionSourceKt.MutableInteractionSource();
                composer.updateRememberedValue(remembered);
            }
            MutableInteractionSource interactionSource = (MutableInteractionSource) remembered;
            Role role = ComposeBridge.role(0);
            Function1 callback = this.onSelect;
            boolean callbackChanged = composer.changed(callback);
            int indexBits = dirty & 112;
            // The click lambda captures callback and index. It is rebuilt when either changed
            // (dirty & 112 equal to 32 means the index changed) or the slot holds the empty
            // marker. Otherwise the stored lambda is reused, so clickable sees the same object
            // across recompositions.
            boolean clickInvalid = callbackChanged | indexBits == 32;
            Object onClick = composer.rememberedValue();
            if (clickInvalid || onClick == empty) {
                onClick = (Function0) () -> {
                    callback.invoke(index);
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(onClick);
            }
            Modifier clickableModifier = ComposeBridge.clickable(taggedModifier, true, null, role, interactionSource, (Function0) onClick);
            boolean indexChanged = indexBits == 32;
            int selected = this.selectedIndex;
            // The semantics lambda captures index and selected, so it is rebuilt when either
            // changes. It marks the chip selected only when they are equal, for example index 2
            // with selectedIndex 2.
            boolean semanticsInvalid = indexChanged | composer.changed(selected);
            Object semantics = composer.rememberedValue();
            if (semanticsInvalid || semantics == empty) {
                semantics = (Function1) receiver -> {
                    SemanticsPropertiesKt.setSelected((SemanticsPropertyReceiver) receiver, index == selected);
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(semantics);
            }
            Modifier chipModifier = SemanticsModifierKt.semantics(clickableModifier, false, (Function1) semantics);
            // The box centres its child; the false argument is Compose's propagateMinConstraints
            // flag.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, chipModifier);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            // The node must be opened before the setters below, which write to whichever node
            // createNode or useNode made current. The text is composed inside it, and endNode
            // closes it afterwards.
            composer.startReusableNode();
            // While composer.getInserting() is set, a new node is created with factory; otherwise the existing
            // node is reused.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeBridge.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
            ComposeBridge.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            Integer hash = compositeKeyHash;
            ComposeBridge.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, hash);
            ComposeBridge.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(ComposeUiNode.Companion.getSetModifier(), composer, materializedModifier);
            // The selected chip is semi-bold and the others normal.
            TextDialogKt.text(label, ComposeBridge.padding(baseModifier, 16.0f, 8.0f), 0L, TextUnitKt.getSp(13), index == selected ? FontWeight.Companion.getSemiBold() : FontWeight.Companion.getNormal(), 0L, null, 0L, 2, false, 1,
                    0, null, null, composer, 24624, 24960, 241580);
            composer.endNode();
        } else {
            // Skipping leaves the previously emitted chip in place, so it keeps its last label,
            // width, click lambda and semantics.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
