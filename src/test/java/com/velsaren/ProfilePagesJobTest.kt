package com.velsaren

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

// The profile pages a logged-in user reaches from the profile tab (daily check-in, then transactions), against the stand-in.
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class ProfilePagesJobTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun checkInFromProfileCreditsTodaysRewardShownInTransactions() {
        storeSession("checkin_user")
        rule.openProfile().use {
            // Once the status is loaded the header chip shows today's reward; the check-in card's button, below it,
            // opens the check-in page with the day grid and the claim button.
            rule.await(hasText("Check in +", substring = true))
            rule.onNodeWithText("Check in").performScrollTo().performClick()
            rule.await(hasText("Day 1"))
            rule.await(hasText("Check in for", substring = true))
            rule.onNodeWithText("Check in for", substring = true).performClick()
            rule.await(hasText("Checked in today"))
            // Day 1 of a new streak pays the first day's reward.
            val balance = TestApp.stub.coinBalance("checkin_user")
            assertEquals(true, balance > 0)
            // Back on the profile, the transactions page lists today's check-in credit.
            rule.awaitGone(hasText("Coin balance"))
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            rule.await(hasText("Transactions"))
            rule.onAllNodesWithText("Transactions").onFirst().performScrollTo().performClick()
            rule.await(hasText("System gift"))
            rule.await(hasText("Today"))
        }
    }
}
