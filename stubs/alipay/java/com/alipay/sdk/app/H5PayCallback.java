/*
 * Alipay SDK stand-in (the SDK is not served here): receives the result of an H5 payment.
 */
package com.alipay.sdk.app;

import unnamed.hi1;

public interface H5PayCallback {
    void onPayResult(hi1 result);
}
