/*
 * Replays a settings composable call with arguments saved when the object was built. Each
 * constructor fixes kind and stores its arguments in the shared fields; invoke casts them back and
 * calls the matching SettingsScreenKt function. modifier, modifierOverride, enabled and changed
 * are passed as stored, and flags is passed after setting its value-1 bit and running it through
 * updateChangedFlags. The Composer comes from the first invoke argument.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.Function;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.foundation.interaction.MutableInteractionSource;

/**
 * One class serves two composables selected by kind. Kind 0 forwards to SettingsScreenKt.iconButton and kind 1 to
 * SettingsScreenKt.settingRow. title, subtitle and content hold different types per kind and are cast
 * back in p, so an object built with one constructor must never take the other branch.
 */
public final class WrappedComposable implements Function2 {
    public final int kind;
    /**
     * Typed Object so that one field can hold an IconButtonColors for kind 0 or a String for kind
     * 1.
     */
    public final Object title;
    public final Modifier modifier;
    public final Object subtitle;
    /**
     * Holds a ComposableLambdaImpl for kind 0 and a Function1 for kind 1.
     */
    public final Function content;
    public final Function0 modifierOverride;
    public final boolean enabled;
    public final int flags;
    public final int changed;

    /**
     * Sets kind 0; the cast targets in invoke's case 0 match this constructor's parameter types.
     */
    public WrappedComposable(Function0 modifierOverride, Modifier modifier, boolean enabled, IconButtonColors title, MutableInteractionSource subtitle, ComposableLambdaImpl content, int flags, int changed) {
        this.kind = 0;
        this.modifierOverride = modifierOverride;
        this.modifier = modifier;
        this.enabled = enabled;
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Object second = this.subtitle;
        Object first = this.title;
        Unit unit = Unit.INSTANCE;
        // Computed once before the switch and shared by both branches; e.g. flags 0 becomes 1
        // before updateChangedFlags.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Function contentLambda = this.content;
        switch (kind) {
            case 0:
                IconButtonColors colors = (IconButtonColors) first;
                MutableInteractionSource interactionSource = (MutableInteractionSource) second;
                ComposableLambdaImpl composable = (ComposableLambdaImpl) contentLambda;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // changedArg is only cast and null-checked above; the stored changed field is
                // passed here instead.
                SettingsScreenKt.iconButton(this.modifierOverride, this.modifier, this.enabled, colors, interactionSource, composable, composer, updatedFlags, this.changed);
                break;
            default:
                String title = (String) first;
                String subtitle = (String) second;
                Function1 onChange = (Function1) contentLambda;
                Composer rowComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The argument order differs from kind 0: title, modifier, subtitle, onChange,
                // then modifierOverride and enabled.
                SettingsScreenKt.settingRow(title, this.modifier, subtitle, onChange, this.modifierOverride, this.enabled, rowComposer, updatedFlags, this.changed);
                break;
        }
        return unit;
    }

    /**
     * Sets kind 1, so invoke takes the default branch and casts the fields back to String and
     * Function1.
     */
    public WrappedComposable(String title, Modifier modifier, String subtitle, Function1 onChange, Function0 modifierOverride, boolean enabled, int flags, int changed) {
        this.kind = 1;
        this.title = title;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.content = onChange;
        this.modifierOverride = modifierOverride;
        this.enabled = enabled;
        this.flags = flags;
        this.changed = changed;
    }
}
