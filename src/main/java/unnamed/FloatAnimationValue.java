/*
 * A snapshot state record holding one float. assign copies alpha from another record, and create
 * copies this record under the given id, or under the current snapshot's id when none is passed.
 */
package unnamed;

import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.StateRecord;

public final class FloatAnimationValue extends StateRecord {
    public float alpha;

    public FloatAnimationValue(float alpha, long updateTimeMillis) {
        super(updateTimeMillis);
        this.alpha = alpha;
    }

    @Override
    public final void assign(StateRecord other) {
        this.alpha = ((FloatAnimationValue) other).alpha;
    }

    @Override
    public final StateRecord create(long updateTimeMillis) {
        return new FloatAnimationValue(this.alpha, updateTimeMillis);
    }

    @Override
    public final StateRecord create() {
        return create(Snapshot.Companion.getCurrent().getSnapshotId());
    }
}
