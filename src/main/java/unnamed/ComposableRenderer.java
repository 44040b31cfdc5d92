/*
 * Compose content lambda that, depending on its variant, draws one of two icon buttons or a list
 * of selectable items. Variants 0 and 1 come from the first constructor and differ only in the
 * Saver variant and the icon content they use. The second constructor always builds variant 2.
 * Each branch casts the second argument to the Composer and the third to the changed-flags
 * Integer, and lets shouldExecute decide whether to emit anything or close the group.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import java.util.List;

public final class ComposableRenderer implements Function3 {

    /**
     * Chooses the invoke branch: 0 and 1 for the icon buttons, any other value for the item list.
     */
    public final int variant;
    /**
     * The six generic fields hold different types per variant. For variants 0 and 1 they hold a
     * scope, two click callbacks and three states. For variant 2 they hold the item list, the
     * selected value and four functions. invoke casts them back, so the constructor that built the
     * object decides which casts succeed.
     */
    public final Object receiver;
    public final Object selection;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object extra;

    public ComposableRenderer(int i, CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, ClickCallback clickCallback, ClickCallback clickCallback2) {
        this.variant = i;
        this.receiver = coroutineScope;
        this.selection = clickCallback;
        this.primary = mutableState;
        this.secondary = mutableState2;
        this.tertiary = mutableState3;
        this.extra = clickCallback2;
    }

    public ComposableRenderer(List list, Number number, Function1 function1, Function0 action, Function1 function12, Function1 function13) {
        this.variant = 2;
        this.receiver = list;
        this.selection = number;
        this.extra = function1;
        this.primary = action;
        this.secondary = function12;
        this.tertiary = function13;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        Object empty = Composer.Companion.getEmpty();
        switch (this.variant) {
            case 0: {
                CoroutineScope coroutineScope = (CoroutineScope) this.receiver;
                ClickCallback clickCallback = (ClickCallback) this.selection;
                MutableState mutableState = (MutableState) this.primary;
                MutableState mutableState2 = (MutableState) this.secondary;
                MutableState mutableState3 = (MutableState) this.tertiary;
                ClickCallback clickCallback2 = (ClickCallback) this.extra;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                // When shouldExecute returns false, nothing is emitted and endGroup is called
                // instead.
                if (composer.shouldExecute((intValue & 0x11) != 16, intValue & 1)) {
                    // The click handler is cached in the composer and rebuilt only when the scope
                    // has changed or nothing was remembered yet. A new state or callback on its
                    // own keeps the old Saver.
                    boolean changed = composer.changed(coroutineScope);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new Saver(1, coroutineScope, mutableState, mutableState2, mutableState3, clickCallback, clickCallback2);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    CloseablesKt.iconButton((Function0) rememberedValue, null, false, null, null, null, MiscUtils.firstIconContent, composer, 805306368, 510);
                } else {
                    composer.endGroup();
                }
                return unit;
            }
            case 1: {
                CoroutineScope coroutineScope = (CoroutineScope) this.receiver;
                ClickCallback clickCallback = (ClickCallback) this.selection;
                MutableState mutableState = (MutableState) this.primary;
                MutableState mutableState2 = (MutableState) this.secondary;
                MutableState mutableState3 = (MutableState) this.tertiary;
                ClickCallback clickCallback2 = (ClickCallback) this.extra;
                Composer composer = (Composer) obj2;
                int intValue2 = (Integer) obj3;
                if (composer.shouldExecute((intValue2 & 0x11) != 16, intValue2 & 1)) {
                    boolean changed = composer.changed(coroutineScope);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == empty) {
                        // Same caching as variant 0, but with Saver variant 0 and
                        // secondIconContent.
                        Saver saver = new Saver(0, coroutineScope, mutableState, mutableState2, mutableState3, clickCallback, clickCallback2);
                        composer.updateRememberedValue(saver);
                        rememberedValue = saver;
                    }
                    CloseablesKt.iconButton((Function0) rememberedValue, null, false, null, null, null, MiscUtils.secondIconContent, composer, 805306368, 510);
                } else {
                    composer.endGroup();
                }
                return unit;
            }
            default: {
                List list = (List) this.receiver;
                Number number = (Number) this.selection;
                Function1 function1 = (Function1) this.extra;
                Function0 action = (Function0) this.primary;
                Function1 function12 = (Function1) this.secondary;
                Function1 function13 = (Function1) this.tertiary;
                Composer composer2 = (Composer) obj2;
                int intValue3 = (Integer) obj3;
                if (composer2.shouldExecute((intValue3 & 0x11) != 16, intValue3 & 1)) {
                    // No keyed group is started per item, so the remembered values read below are
                    // matched by the order of the calls, not by item.
                    for (Object obj5 : list) {
                        // An item counts as selected when it equals the selected value. Only then
                        // does it get SELECTED_ICON; otherwise null is passed in that position.
                        boolean a2 = KotlinUtils.areEqual(obj5, number);
                        ComposableLambdaImpl composeRenderable = a2 ? VectorConverter.SELECTED_ICON : null;
                        // The string that function1 returns for the item becomes the tag on the
                        // item's Modifier.
                        String str = (String) function1.invoke(obj5);
                        Modifier nullableAndroidPainter = MathUtils.tagged(Modifier.Companion, str);
                        boolean changed = composer2.changed(a2);
                        Object rememberedValue = composer2.rememberedValue();
                        // The SelectionLambda is rebuilt only when the selected flag at this
                        // position changes.
                        if (changed || rememberedValue == empty) {
                            rememberedValue = new SelectionLambda(6, a2);
                            composer2.updateRememberedValue(rememberedValue);
                        }
                        Modifier Key2 = ModifierUtilsKt.wrapWithBlockFlag(nullableAndroidPainter, false, (Function1) rememberedValue);
                        ComposableLambdaImpl composeRenderable2 = ComposableLambdas.rememberComposable(-1181047501, new ItemContentLambda(function13, obj5, a2), composer2);
                        // The click handler is keyed on the identity of both callbacks and the
                        // equality of the item, so a different item at the same position gets a
                        // new ImageStateUpdater.
                        boolean changedInstance = composer2.changedInstance(action) | composer2.changedInstance(function12) | composer2.changed(obj5);
                        Object rememberedValue2 = composer2.rememberedValue();
                        if (changedInstance || rememberedValue2 == empty) {
                            rememberedValue2 = new ImageStateUpdater(action, function12, obj5, 19);
                            composer2.updateRememberedValue(rememberedValue2);
                        }
                        ListItemKt.listItem(composeRenderable2, (Function0) rememberedValue2, Key2, null, composeRenderable, false, null, null, composer2, 6, 488);
                    }
                } else {
                    composer2.endGroup();
                }
                return unit;
            }
        }
    }
}
