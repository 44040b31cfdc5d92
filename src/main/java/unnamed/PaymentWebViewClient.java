/*
 * Watches a payment page in a WebView and decides, for each navigation, whether the payment has
 * returned, whether the Alipay PayTask takes the URL, or whether another app should open it. In
 * every callback, a URL accepted by PaymentReturn.isReturnUrl against returnUrlFlow ends the flow
 * through PaymentReturn.finishPayment, which receives the callback owner, the view model, the
 * current-order and result states, and orderId. Web URLs go to payTask.payInterceptorWithUrl with
 * a new PaymentInterceptor built from the same state plus payContext.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.sdk.app.PayTask;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.LifecycleOwner;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import java.io.ByteArrayInputStream;

public final class PaymentWebViewClient extends WebViewClient {
    public final MutableState returnUrlFlow;
    public final String orderId;
    public final LifecycleOwner paymentCallback;
    public final PaymentViewModel orderStore;
    public final MutableState currentOrderFlow;
    public final MutableState resultFlow;
    public final PayTask payTask;
    public final CoroutineScope payContext;

    public PaymentWebViewClient(MutableState returnUrlFlow, String orderId, LifecycleOwner paymentCallback, PaymentViewModel orderStore, MutableState currentOrderFlow, MutableState resultFlow, PayTask payTask, CoroutineScope payContext) {
        this.returnUrlFlow = returnUrlFlow;
        this.orderId = orderId;
        this.paymentCallback = paymentCallback;
        this.orderStore = orderStore;
        this.currentOrderFlow = currentOrderFlow;
        this.resultFlow = resultFlow;
        this.payTask = payTask;
        this.payContext = payContext;
    }
    @Override // android.webkit.WebViewClient
    public final void onPageStarted(final WebView view, String url, Bitmap bitmap) {
        view.getClass();
        url.getClass();
        Uri parsed = Uri.parse(url);
        parsed.getClass();
        boolean returnUrl = PaymentReturn.isReturnUrl(this.returnUrlFlow, parsed);
        final String order = this.orderId;
        final MutableState currentOrder = this.currentOrderFlow;
        final PaymentViewModel store = this.orderStore;
        final MutableState result = this.resultFlow;
        if (returnUrl) {
            // Loading is stopped before finishing so the return page is not shown, and the early
            // return keeps PayTask from seeing a return URL.
            view.stopLoading();
            PaymentReturn.finishPayment(this.paymentCallback, store, currentOrder, result, order);
            return;
        }
        boolean intercepted = false;
        // An exception from PayTask is swallowed and treated as not intercepted, so the page keeps
        // loading.
        try {
            intercepted = this.payTask.payInterceptorWithUrl(url, true, new PaymentInterceptor(this.payContext, order, this.paymentCallback, store, currentOrder, result));
        } catch (Exception ignored) {
        }
        if (intercepted) {
            view.stopLoading();
            result.setValue(null);
        }
    }
    /**
     * Runs off the UI thread, so finishPayment is posted to the view, and the main-frame return
     * request gets an empty text/html body so the return page never renders; every other request
     * returns null and loads normally.
     */
    @Override // android.webkit.WebViewClient
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest webResourceRequest) {
        view.getClass();
        webResourceRequest.getClass();
        if (webResourceRequest.isForMainFrame()) {
            Uri url = webResourceRequest.getUrl();
            url.getClass();
            if (PaymentReturn.isReturnUrl(this.returnUrlFlow, url)) {
                view.post(() -> PaymentReturn.finishPayment(this.paymentCallback, this.orderStore, this.currentOrderFlow, this.resultFlow, this.orderId));
                return new WebResourceResponse("text/html", "UTF-8", new ByteArrayInputStream(new byte[0]));
            }
        }
        return null;
    }
    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {
        view.getClass();
        webResourceRequest.getClass();
        if (webResourceRequest.isForMainFrame()) {
            Uri url = webResourceRequest.getUrl();
            url.getClass();
            if (PaymentReturn.isReturnUrl(this.returnUrlFlow, url)) {
                PaymentReturn.finishPayment(this.paymentCallback, this.orderStore, this.currentOrderFlow, this.resultFlow, this.orderId);
                return true;
            }
        }
        String string = webResourceRequest.getUrl().toString();
        string.getClass();
        if (Intrinsics.areEqual(webResourceRequest.getUrl().getScheme(), "velsaren") && Intrinsics.areEqual(webResourceRequest.getUrl().getHost(), "payment-return")) {
            PaymentReturn.finishPayment(this.paymentCallback, this.orderStore, this.currentOrderFlow, this.resultFlow, this.orderId);
            return true;
        }
        // The PayTask result is returned as is, so false, or an exception, lets the WebView load
        // the http or https URL itself.
        if (CollectionsKt.contains(ArraysKt.asList(new String[]{"http", "https"}), webResourceRequest.getUrl().getScheme())) {
            try {
                return this.payTask.payInterceptorWithUrl(string, true, new PaymentInterceptor(this.payContext, this.orderId, this.paymentCallback, this.orderStore, this.currentOrderFlow, this.resultFlow));
            } catch (Exception ignored) {
                return false;
            }
        }
        try {
            // On success resultFlow is cleared and navigation is cancelled.
            view.getContext().startActivity(new Intent("android.intent.action.VIEW", webResourceRequest.getUrl()));
            this.resultFlow.setValue(null);
            return true;
        } catch (ActivityNotFoundException ignored) {
            if (Intrinsics.areEqual((String) this.currentOrderFlow.getValue(), this.orderId)) {
                this.currentOrderFlow.setValue(null);
                this.orderStore.showCheckoutUnavailable();
                this.resultFlow.setValue(null);
            }
            return true;
        } catch (SecurityException ignored) {
            if (Intrinsics.areEqual((String) this.currentOrderFlow.getValue(), this.orderId)) {
                this.currentOrderFlow.setValue(null);
                this.orderStore.showCheckoutUnavailable();
                this.resultFlow.setValue(null);
            }
            return true;
        }
    }
}
