/*
 * Composable lambda for a navigation destination's toolbar actions, chosen by kind. Kind 0 draws
 * Composer2.toolbarActions, and any other value draws SearchScreenKt.searchToolbarActions. Both
 * branches remember one Function0 and one Function1 built around the NavHostController. Each is
 * rebuilt only when the controller instance changes, and both are passed on with a changed mask of
 * 0.
 */
package unnamed;

import kotlin.jvm.functions.Function4;
import androidx.compose.animation.AnimatedContentScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToolbarContent implements Function4 {
    public final NavHostController callbacks;
    /**
     * 0 selects the main toolbar; every other value selects the search toolbar.
     */
    public final int kind;

    public ToolbarContent(NavHostController callbacks, int kind) {
        this.kind = kind;
        this.callbacks = callbacks;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object emptyMarker = Composer.Companion.getEmpty();
        NavHostController callbacks = this.callbacks;
        AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
        NavBackStackEntry it = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Null checks on the scope and back-stack entry; a null argument throws
        // NullPointerException.
        scope.getClass();
        it.getClass();
        switch (kind) {
            case 0: {
                // Two remember slots are read in a fixed order, which must be the same on every
                // composition because rememberedValue returns the next slot in sequence.
                boolean changed = composer.changedInstance(callbacks);
                Object remembered = composer.rememberedValue();
                if (changed || remembered == emptyMarker) {
                    // Kind 0 uses action variant 4 and callback variant 0; the other branch uses
                    // 28 and 10.
                    remembered = new NavAction(callbacks, 4);
                    composer.updateRememberedValue(remembered);
                }
                Function0 action = (Function0) remembered;
                boolean callbackChanged = composer.changedInstance(callbacks);
                Object rememberedCallback = composer.rememberedValue();
                if (callbackChanged || rememberedCallback == emptyMarker) {
                    rememberedCallback = new NavCallback(callbacks, 0);
                    composer.updateRememberedValue(rememberedCallback);
                }
                Composer2.toolbarActions(action, (Function1) rememberedCallback, composer, 0);
                return unit;
            }
            default: {
                // Same two-slot remember sequence as kind 0, with the search toolbar's variants.
                boolean changed = composer.changedInstance(callbacks);
                Object remembered = composer.rememberedValue();
                if (changed || remembered == emptyMarker) {
                    remembered = new NavAction(callbacks, 28);
                    composer.updateRememberedValue(remembered);
                }
                Function0 action = (Function0) remembered;
                boolean callbackChanged = composer.changedInstance(callbacks);
                Object rememberedCallback = composer.rememberedValue();
                if (callbackChanged || rememberedCallback == emptyMarker) {
                    rememberedCallback = new NavCallback(callbacks, 10);
                    composer.updateRememberedValue(rememberedCallback);
                }
                SearchScreenKt.searchToolbarActions(action, (Function1) rememberedCallback, composer, 0);
                return unit;
            }
        }
    }
}
