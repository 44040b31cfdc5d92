package unnamed;

import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.StateRecord;

/**
 * One snapshot record of a MutableLongState: the long value seen by the snapshot with this id.
 */
public final class LongStateRecord extends StateRecord {
    public long value;

    public LongStateRecord(long snapshotId, long value) {
        super(snapshotId);
        this.value = value;
    }

    @Override
    public void assign(StateRecord other) {
        this.value = ((LongStateRecord) other).value;
    }

    @Override
    public StateRecord create() {
        return create(Snapshot.Companion.getCurrent().getSnapshotId());
    }

    @Override
    public StateRecord create(long snapshotId) {
        return new LongStateRecord(snapshotId, this.value);
    }
}
