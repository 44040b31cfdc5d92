package com.velsaren

import android.content.Intent
import android.net.Uri
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import unnamed.PaymentResult

// MainActivity's checks on velsaren://payment-return links (the PayPal return), on an activity not yet created.
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class PaymentReturnRulesTest {
    /** The result and the refresh count that [uri] leaves behind. */
    private fun handle(uri: String, action: String = Intent.ACTION_VIEW): Pair<Any?, Any?> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        activity.handlePaymentReturnIntent(Intent(action, Uri.parse(uri)))
        return activity.paymentResult.value to activity.refreshCounter.value
    }

    @Test
    fun paypalReturnWithTokenOrCancelGivesAResult() {
        assertEquals(PaymentResult("A1", "tok_9", false) to 1, handle("velsaren://payment-return?provider=paypal&orderId=A1&token=tok_9"))
        assertEquals(PaymentResult("A1", null, true) to 1, handle("velsaren://payment-return/?provider=paypal&orderId=A1&cancelled=1"))
        // Any other provider only asks for a refresh.
        assertEquals(null to 1, handle("velsaren://payment-return?provider=alipay&orderId=A1"))
    }

    @Test
    fun malformedPaypalReturnsChangeNothing() {
        for (uri in listOf(
            "velsaren://payment-return?provider=paypal&orderId=A1",                      // neither token nor cancel
            "velsaren://payment-return?provider=paypal&orderId=A1&token=t&extra=1",     // unknown parameter
            "velsaren://payment-return?provider=paypal&orderId=A%201&token=t",          // order id outside the pattern
            "velsaren://payment-return?provider=paypal&orderId=A1&token=t&token=u",     // token twice
            "velsaren://payment-return?provider=paypal&orderId=A1&cancelled=0",         // cancelled other than 1
            "velsaren://payment-return?provider=paypal&provider=paypal&orderId=A1&token=t",
            "velsaren://payment-return/x?provider=paypal&orderId=A1&token=t",           // a path
            "velsaren://episode?provider=paypal&orderId=A1&token=t"
        )) assertEquals(uri, null to 0, handle(uri))
        assertEquals(null to 0, handle("velsaren://payment-return?provider=paypal&orderId=A1&token=t", Intent.ACTION_MAIN))
    }
}
