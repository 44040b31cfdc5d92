/*
 * Alipay SDK stand-in (the SDK is not served here): keeps the terminal id and its key in private
 * preferences.
 */
package unnamed;

import android.content.Context;

public final class TidStore {
    private final Context context;

    private TidStore(Context context) {
        this.context = context;
    }

    public static TidStore a(Context context) {
        return new TidStore(context);
    }

    public void b(String tid, String key) {
        this.context.getSharedPreferences("alipay_tid", Context.MODE_PRIVATE).edit().putString("tid", tid).putString("key", key).apply();
    }
}
