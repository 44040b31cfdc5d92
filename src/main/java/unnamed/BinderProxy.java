/*
 * Exposes whatever IBinder is stored in binder through the IInterface contract.
 */
package unnamed;

import android.os.IInterface;
import android.os.IBinder;

public final class BinderProxy implements IInterface {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
