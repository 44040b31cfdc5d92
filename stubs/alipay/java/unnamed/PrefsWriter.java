/*
 * Alipay SDK stand-in (the SDK is not served here): writes string entries to private preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public final class PrefsWriter {
    public static void writeAll(Context context, String name, Map map) {
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        for (Object entry : map.entrySet()) {
            editor.putString((String) ((Map.Entry) entry).getKey(), (String) ((Map.Entry) entry).getValue());
        }
        editor.apply();
    }
}
