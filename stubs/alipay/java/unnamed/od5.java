/*
 * Alipay SDK stand-in (the SDK is not served here): the context a payment call runs in.
 */
package unnamed;

import android.content.Context;

public final class od5 {
    public final Context a;
    public final String b;
    public final String c;

    public od5(Context context, String url, String name) {
        this.a = context;
        this.b = url;
        this.c = name;
    }
}
