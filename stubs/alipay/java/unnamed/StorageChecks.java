/*
 * Alipay SDK stand-in (the SDK is not served here): whether external storage is mounted.
 */
package unnamed;

import android.os.Environment;

public final class StorageChecks {
    public static boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
