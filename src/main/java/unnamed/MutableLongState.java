/*
 * Holds a snapshot-aware long for Compose as a chain of LongStateRecord entries headed by state.
 * Reads go through SnapshotKt.readable, which picks the record for the current snapshot. Writes
 * replace an overwritable record under the snapshot lock and then notify the snapshot. The class
 * also acts as a boxed State, destructures into a value and a setter, and parcels only the current
 * long.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.GlobalSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.compose.runtime.snapshots.SnapshotMutableState;
import androidx.compose.runtime.snapshots.StateObject;
import androidx.compose.runtime.snapshots.StateObjectImpl;
import androidx.compose.runtime.snapshots.StateRecord;
import kotlin.jvm.functions.Function1;

public final class MutableLongState extends StateObjectImpl implements Parcelable, StateObject, SnapshotMutableState {
    public static final Parcelable.Creator<MutableLongState> CREATOR = new ParcelableCreators(11);
    public LongStateRecord state;

    public MutableLongState(long v) {
        Snapshot owner = SnapshotKt.currentSnapshot();
        // The head record carries the current snapshot's id. Inside a nested snapshot, a second
        // record with id 1 and the same value is linked behind it, so snapshots outside this one
        // also find a record holding v.
        LongStateRecord parent = new LongStateRecord(owner.getSnapshotId(), v);
        if (!(owner instanceof GlobalSnapshot)) {
            parent.setNext$runtime(new LongStateRecord(1L, v));
        }
        this.state = parent;
    }

    @Override
    public StateRecord getFirstStateRecord() {
        return this.state;
    }

    @Override
    public void prependStateRecord(StateRecord v) {
        // The given record becomes the new head of the chain.
        this.state = (LongStateRecord) v;
    }

    @Override
    public SnapshotMutationPolicy getPolicy() {
        return SnapshotStateKt.structuralEqualityPolicy();
    }

    @Override
    public StateRecord mergeRecords(StateRecord oldvalue, StateRecord current, StateRecord applied) {
        // Conflicting writes merge only when both sides hold the same value. For example, 5
        // against 5 keeps current, while 5 against 6 returns null and the merge fails.
        LongStateRecord currentRecord = (LongStateRecord) current;
        if (currentRecord.value == ((LongStateRecord) applied).value) {
            return current;
        }
        return null;
    }

    public final long getLongValue() {
        return ((LongStateRecord) SnapshotKt.readable(this.state, this)).value;
    }

    @Override
    public Object getValue() {
        return Long.valueOf(getLongValue());
    }

    public final void setLongValue(long v) {
        LongStateRecord current = (LongStateRecord) SnapshotKt.current(this.state);
        // Writing the value that is already current skips the lock and the write notification
        // entirely.
        if (current.value != v) {
            LongStateRecord record = this.state;
            Snapshot snapshot;
            // The snapshot lookup and the record write happen together under the global lock, so
            // the record chosen belongs to that snapshot. notifyWrite runs after the lock is
            // released.
            synchronized (SnapshotKt.getLock()) {
                snapshot = SnapshotKt.currentSnapshot();
                ((LongStateRecord) SnapshotKt.overwritableRecord(record, this, snapshot, current)).value = v;
            }
            SnapshotKt.notifyWrite(snapshot, this);
        }
    }

    @Override
    public void setValue(Object value) {
        // Any Number is accepted and narrowed by longValue, so 2.9 stores 2. A non-Number throws
        // ClassCastException.
        setLongValue(((Number) value).longValue());
    }

    @Override
    public Object component1() {
        return getValue();
    }

    @Override
    public Function1 component2() {
        return value -> {
            setLongValue(((Number) value).longValue());
            return kotlin.Unit.INSTANCE;
        };
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MutableLongState(value=");
        LongStateRecord current = (LongStateRecord) SnapshotKt.current(this.state);
        sb.append(current.value);
        sb.append(")@");
        sb.append(hashCode());
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel p0, int p1) {
        // Only the current long is written, and the flags argument is ignored.
        p0.writeLong(getLongValue());
    }
}
