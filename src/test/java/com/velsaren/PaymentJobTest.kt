package com.velsaren

import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

// Recharge as a logged-in user reaches it: profile -> Recharge -> an Alipay package -> pay. The Alipay stand-in
// cannot pay, so after the checkout page is closed the order is reported unpaid and listed as pending, then closed.
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class PaymentJobTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun alipayRechargeStaysPendingAndCloses() {
        storeSession("pay_user")
        rule.openProfile().use {
            rule.await(hasText("Recharge"))
            rule.onAllNodesWithText("Recharge").onFirst().performClick()
            // The Alipay packages and their prices.
            rule.await(hasText("¥30.00"))
            rule.onNodeWithText("¥30.00").performClick()
            rule.onNodeWithTag("payment_pay").performClick()
            // The method dialog: Alipay, then pay.
            rule.await(hasTestTag("payment_dialog_alipay"))
            rule.onNodeWithTag("payment_dialog_alipay").performClick()
            rule.onNodeWithTag("payment_confirm").performClick()
            // The checkout page opens in the app's WebView; the user backs out of it.
            rule.await(hasTestTag("payment_web_close"))
            rule.onNodeWithTag("payment_web_close").performClick()
            rule.scrollListTo("payment", hasText("Payment not completed", substring = true))
            // The order is read back from the server's pending list (the list scrolls in a small window); closing it
            // clears the list.
            rule.scrollListTo("payment", hasText("Pending order AL", substring = true))
            rule.onNodeWithText("Close order").performClick()
            rule.waitUntil(30000) { rule.onAllNodes(hasText("Pending order", substring = true)).fetchSemanticsNodes().isEmpty() }
        }
    }
}
