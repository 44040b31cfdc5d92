/*
 * Stores the five DayCell arguments plus a flag word, and as a two-argument Compose function it
 * replays that call on whatever Composer it is handed, returning Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;

/* Re-runs DayCell with the captured arguments. */
public final class DayRewardUpdateBlock implements Function2 {

    public final int startIndex;

    public final int endIndex;

    public final boolean enabled;

    public final boolean verbose;

    public final Modifier modifier;

    /**
     * Change flags from the first DayCell call; only invoke reads them, to build the flags for the
     * replayed call.
     */
    private final int changed;

    public DayRewardUpdateBlock(int startIndex, int endIndex, boolean enabled, boolean verbose, Modifier modifier, int changed) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.enabled = enabled;
        this.verbose = verbose;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The second argument is ignored; the stored flags get their lowest bit set and pass
        // through the runtime's updateChangedFlags before reaching DayCell.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CheckInContentKt.DayCell(this.startIndex, this.endIndex, this.enabled, this.verbose, this.modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
