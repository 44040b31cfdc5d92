package com.velsaren

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows
import org.robolectric.annotation.Config

// PayPal recharge: profile -> Recharge -> PayPal -> a package -> pay; the approval page goes to the browser and comes
// back through velsaren://payment-return (approved but unpaid, cancelled, then paid by the test).
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class PaymentPaypalJobTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun paypalOrderStaysPendingUntilPaid() {
        storeSession("paypal_user")
        // Not closed: closing waits for the browser activity, which Robolectric never starts (one JVM per test class).
        val scenario = rule.openProfile()
        rule.await(hasText("Recharge"))
        rule.onAllNodesWithText("Recharge").onFirst().performClick()
        rule.await(hasTestTag("payment_method_paypal"))
        rule.onNodeWithTag("payment_method_paypal").performClick()
        rule.await(hasText("US$0.99"))
        rule.onNodeWithText("US$0.99").performClick()
        rule.waitUntil(30000) { runCatching { rule.onNodeWithTag("payment_pay").assertIsEnabled() }.isSuccess }
        rule.onNodeWithTag("payment_pay").performClick()
        rule.await(hasTestTag("payment_dialog_paypal"))
        rule.onNodeWithTag("payment_dialog_paypal").performClick()
        rule.onNodeWithTag("payment_confirm").performClick()
        // The approval page opens in the browser (recorded on the activity that started it).
        var opened: Intent? = null
        rule.waitUntil(30000) { scenario.onActivity { opened = opened ?: Shadows.shadowOf(it).nextStartedActivity }; opened != null }
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        val token = opened!!.data!!.getQueryParameter("token")!!
        rule.scrollListTo("payment", hasText("Pending order PP", substring = true))
        val shown = rule.onAllNodes(hasText("Pending order PP", substring = true), useUnmergedTree = true).fetchSemanticsNodes()
            .first().config[SemanticsProperties.Text].joinToString { it.text }
        val orderId = Regex("PP[0-9]+").find(shown)!!.value
        val back = "velsaren://payment-return?provider=paypal&orderId=$orderId"
        val returnTo = { link: String -> scenario.onActivity { it.onNewIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link))) } }
        // Approved, but billing is not rebuilt: the capture answers unpaid and the order stays pending.
        returnTo("$back&token=$token")
        rule.scrollListTo("payment", hasText("Payment not completed", substring = true))
        returnTo("$back&cancelled=1")
        rule.scrollListTo("payment", hasText("Payment cancelled", substring = true))
        // Once the test marks the order paid, the next return adds the coins.
        TestApp.stub.markOrderPaid(orderId)
        returnTo("$back&token=$token")
        rule.scrollListTo("payment", hasText("Recharge successful: 70 coins added.", substring = true))
    }
}
