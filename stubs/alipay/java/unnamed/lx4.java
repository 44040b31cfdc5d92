/*
 * Alipay SDK stand-in (the SDK is not served here): its log.
 */
package unnamed;

import android.util.Log;

public final class lx4 {
    public static void b(String tag, String message) {
        Log.d(tag, message);
    }

    public static void c(Throwable th) {
        Log.w("mspl", th);
    }
}
