/*
 * Alipay SDK stand-in (the SDK is not served here): the application context the SDK works in,
 * set when a PayTask is made.
 */
package unnamed;

import android.content.Context;

public final class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();
    public Context context;

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }
}
