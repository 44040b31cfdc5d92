/*
 * Composes two pages straight into an empty activity with createComposeRule, without MainActivity:
 * the notifications through Composer2.toolbarActions and the purchased dramas through
 * PurchasedScreen, both with no-op callbacks. Each test first stores a session on the backend
 * stub. The first test drives the page and checks the result through the API. The second buys
 * through the API and checks the page.
 */
package com.velsaren

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import unnamed.Composer2
import unnamed.LoginRequest
import unnamed.PurchasedScreen
import unnamed.ServiceLocator
import unnamed.UnlockPricingRequest

// The pages whose routes are registered but which no first-commit screen opens, composed as their routes do: the
// notifications (an announcement opens with its text; marking all read clears the unread count on the stand-in) and the
// purchased dramas.
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class UnopenedPagesTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun anAnnouncementOpensAndAllAreMarkedRead() {
        storeSession("notice_user")
        // Added before setContent, so the page's first load already lists it.
        TestApp.stub.addAnnouncement("Maintenance tonight", "The service pauses at 2:00.")
        rule.setContent { Composer2.toolbarActions({}, {}) }
        rule.await(hasText("Maintenance tonight"))
        rule.onNodeWithText("Maintenance tonight").performClick()
        rule.await(hasText("The service pauses at 2:00."))
        rule.onNodeWithText("Confirm").performClick()
        rule.onNodeWithText("Mark all as read").performClick()
        rule.waitUntil(30000) { rule.onAllNodes(hasText("Mark all as read")).fetchSemanticsNodes().isEmpty() }
        // values.sum() adds the unread counts of every kind, so an unread item of any kind left
        // makes it nonzero.
        assertEquals(0, runBlocking { ServiceLocator.api.getUnreadNotificationCount().data!!.values.sum() })
    }

    @Test
    fun aWholeDramaBoughtIsListedAsPurchased() {
        storeSession("buyer_user")
        TestApp.stub.giftCoins("buyer_user", 200)
        val auth = runBlocking { "Bearer " + ServiceLocator.api.login(LoginRequest("buyer_user", "secret1")).data!!.accessToken }
        // The 200 gifted coins cover the 120 that the whole of drama 101 costs, so code 0 is
        // expected.
        assertEquals(0, runBlocking { ServiceLocator.api.unlockPricing(UnlockPricingRequest(101, "WHOLE"), auth).code })
        rule.setContent { PurchasedScreen({}, { _, _, _ -> }) }
        rule.await(hasText("雨夜来信"))
        rule.await(hasText("Paid", substring = true))
    }
}
