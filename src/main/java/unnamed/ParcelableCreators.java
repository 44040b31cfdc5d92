package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator of MutableLongState (kind 11): reads back the long that writeToParcel wrote.
 */
public final class ParcelableCreators implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreators(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new MutableLongState(parcel.readLong());
    }

    @Override
    public Object[] newArray(int size) {
        return new MutableLongState[size];
    }
}
