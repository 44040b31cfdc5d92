/*
 * Recompose callback that re-renders SectionHeader with the captured enabled flag, modifier,
 * expanded flag and layout state.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;

public final class SectionHeaderContent implements Function2 {
    public final boolean enabled;
    public final Modifier palette;
    public final boolean expanded;
    public final LayoutState layoutState;

    public SectionHeaderContent(boolean enabled,
                                Modifier palette,
                                boolean expanded,
                                LayoutState layoutState,
                                int flags) {
        // The constructor's flags argument is not stored.
        this.enabled = enabled;
        this.palette = palette;
        this.expanded = expanded;
        this.layoutState = layoutState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // The changed flags passed to SectionHeader come from the fixed 49, not from the value in
        // p2.
        int maskedFlags = RecomposeScopeImplKt.updateChangedFlags(49);
        SectionHeader.render(enabled, palette, this.expanded, layoutState, composer, maskedFlags);
        return Unit.INSTANCE;
    }
}
