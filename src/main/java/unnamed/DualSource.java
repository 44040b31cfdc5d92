package unnamed;

import kotlinx.coroutines.Job;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.gestures.ScrollableState;

public final class DualSource {
    public final int kind;
    public final Object secondary;
    public final ScrollableState primary;

    public DualSource(m23 primary, ja0 secondary, h23 flag) {
        this.primary = primary;
        this.secondary = secondary;
        // kind records the constructor used: 0 for two arguments, 1 for three.
        this.kind = 1;
    }

    public DualSource(LazyListState primary, Job secondary) {
        this.primary = primary;
        this.secondary = secondary;
        this.kind = 0;
    }
}
