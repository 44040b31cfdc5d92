/*
 * Alipay SDK stand-in (the SDK is not served here): only the members the app's code calls.
 * Billing is not rebuilt: every payment answers unpaid, as when the user backs out (6001).
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import unnamed.AppContextHolder;
import unnamed.hi1;
import unnamed.od5;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
        AppContextHolder.getInstance().context = activity.getApplicationContext();
    }

    public static Activity a(PayTask task) {
        return task.activity;
    }

    /**
     * Takes over a page on an Alipay host: the payment runs on its own thread and its result goes
     * to the callback. Other pages are left to the caller.
     */
    public boolean payInterceptorWithUrl(String url, boolean showLoading, H5PayCallback callback) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null || !(host.equals("alipay.com") || host.endsWith(".alipay.com"))) {
            return false;
        }
        new Thread(() -> callback.onPayResult(h5Pay(new od5(this.activity, url, "payInterceptorWithUrl"), url, showLoading))).start();
        return true;
    }

    public synchronized hi1 h5Pay(od5 context, String url, boolean showLoading) {
        return new hi1("6001");
    }
}
