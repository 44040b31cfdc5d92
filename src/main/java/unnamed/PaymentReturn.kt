package unnamed

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.alipay.sdk.app.H5PayCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The end of an Alipay checkout shown in the app's WebView (PaymentWebViewClient). */
object PaymentReturn {
    /** True for the checkout's return URL (held in returnUrl) and for the app link velsaren://payment-return. */
    @JvmStatic
    fun isReturnUrl(returnUrl: MutableState<String?>, uri: Uri): Boolean {
        if (uri.scheme == "velsaren" && uri.host == "payment-return") return true
        val expected = returnUrl.value?.let(Uri::parse) ?: return false
        return uri.scheme == expected.scheme && uri.host == expected.host && uri.path == expected.path
    }

    /**
     * Closes the checkout page of orderId while it is still the current one, then asks the server for the
     * order's result once the screen is resumed (the Alipay app may still be in front).
     */
    @JvmStatic
    fun finishPayment(owner: LifecycleOwner, store: PaymentViewModel, currentOrder: MutableState<String?>, result: MutableState<Any?>, orderId: String) {
        if (currentOrder.value != orderId) return
        currentOrder.value = null
        result.value = null
        owner.lifecycleScope.launch { owner.withResumed { store.checkPayment(PaymentMethod.ALIPAY, orderId) } }
    }
}

/** Called by the Alipay SDK (on its thread) when it finished a payment it took over from the WebView. */
class PaymentInterceptor(
    private val scope: CoroutineScope,
    private val orderId: String,
    private val owner: LifecycleOwner,
    private val store: PaymentViewModel,
    private val currentOrder: MutableState<String?>,
    private val result: MutableState<Any?>
) : H5PayCallback {
    override fun onPayResult(payResult: hi1) {
        scope.launch(Dispatchers.Main) { PaymentReturn.finishPayment(owner, store, currentOrder, result, orderId) }
    }
}
