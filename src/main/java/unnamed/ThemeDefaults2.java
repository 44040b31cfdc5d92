/*
 * Holds theme and animation defaults built from ItemTitles.spring with 0.0f and 400.0f as its
 * first two arguments. The static fields are filled once in the static block. createDefaultState
 * wraps a role color in a ThemeConfig, while fromModifier and createPlaceholder wrap a spring spec
 * in one.
 */
package unnamed;

import androidx.compose.animation.core.FiniteAnimationSpec;
import java.util.Map;

public abstract class ThemeDefaults2 {
    public static final AudioAttributeKey defaultColorScheme = new AudioAttributeKey(ColorToken.LIGHT, ColorToken.DARK);
    public static final xf4 opaqueBorder;
    public static final xf4 transparentBorder;
    public static final xf4 zeroSpacing;

    static {
        zeroSpacing = ItemTitles.spring(0.0f, 400.0f, null, 5);
        ItemTitles.spring(0.0f, 400.0f, null, 5);
        // Read only to make sure the table class is initialized
        Map map = DefaultVolumeTable.defaultVolumes;
        opaqueBorder = ItemTitles.spring(0.0f, 400.0f, new PackedColor(4294967297L), 1);
        transparentBorder = ItemTitles.spring(0.0f, 400.0f, new PackedLong(4294967297L), 1);
    }

    public static ThemeRef createDefaultState() {
        int choice;
        Map map = DefaultVolumeTable.defaultVolumes;
        xf4 springSpec = ItemTitles.spring(0.0f, 400.0f, new PackedLong(4294967297L), 1);
        ColorRole colorRole = UriUtils.ROLE_DEFAULT;
        ColorRole colorRole2 = UriUtils.ROLE_ACCENT;
        // If ROLE_DEFAULT equals ROLE_ACCENT, choice is 1 (COLOR_PRIMARY). Otherwise the
        // self-comparison gives 2 (COLOR_SECONDARY) when it holds, and 3 (COLOR_TERTIARY) only
        // when it does not.
        choice = !colorRole.equals(colorRole2) ? (!colorRole.equals(colorRole) ? 3 : 2) : 1;
        RoleColor roleColor = choice != 1 ? (choice != 2 ? UriUtils.COLOR_TERTIARY : UriUtils.COLOR_SECONDARY) : UriUtils.COLOR_PRIMARY;
        return new ThemeRef(new ThemeConfig(null, null, new StyleTransition(roleColor, new RangeValue(1, 7), springSpec), null, null, 123));
    }

    public static ThemeRef fromModifier(FiniteAnimationSpec springSpec, int flags) {
        FiniteAnimationSpec spec;
        // When bit 0 of flags is set, the passed spec is ignored and spring(0.0f, 400.0f, null, 5)
        // is used instead: flags 1 gives that default, and flags 0 gives the caller's spec.
        if ((flags & 1) != 0) {
            spec = ItemTitles.spring(0.0f, 400.0f, null, 5);
        } else {
            spec = springSpec;
        }
        return new ThemeRef(new ThemeConfig(new SpringHolder(spec), null, null, null, null, 126));
    }

    public static ThemeValue createPlaceholder(AnimationSpec2 animationSpec2, int flags) {
        FiniteAnimationSpec spec;
        // Makes the same choice as fromModifier but wraps the result in a ThemeValue.
        if ((flags & 1) != 0) {
            spec = ItemTitles.spring(0.0f, 400.0f, null, 5);
        } else {
            spec = animationSpec2;
        }
        return new ThemeValue(new ThemeConfig(new SpringHolder(spec), null, null, null, null, 126));
    }
}
