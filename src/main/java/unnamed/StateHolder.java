/*
 * Holds a lazy grid scroll state that starts at item 0 with zero offset, plus a snapshot state
 * that starts at null and is compared by equals.
 */
package unnamed;

import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class StateHolder {
    public final LazyGridState key = new LazyGridState(0, 0);
    public final MutableState stateFlow = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
}
