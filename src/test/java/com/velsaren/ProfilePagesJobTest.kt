package com.velsaren

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import unnamed.AuthKeys
import unnamed.LoginRequest
import unnamed.ServiceLocator

// The profile pages a logged-in user reaches from the profile tab (daily check-in, then transactions), against the stand-in.
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class ProfilePagesJobTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val app get() = ApplicationProvider.getApplicationContext<VelsarenApp>()

    private fun await(matcher: SemanticsMatcher, ms: Long = 30000) =
        rule.waitUntil(ms) { rule.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

    /** Stores a session as a login does (the app has no login screen yet). */
    private fun login(user: String) = runBlocking {
        TestApp.stub.createUser(user, "secret1")
        val session = ServiceLocator.api.login(LoginRequest(user, "secret1")).data!!
        app.preferencesManager.withCacheLock { prefs ->
            prefs[AuthKeys.authInfoJson] = session.accessToken
            prefs[AuthKeys.authName] = session.profile!!.id.toString()
        }
    }

    /** Starts MainActivity, agrees to the consent if it is asked for and taps the "Me" tab. */
    private fun openProfile(): ActivityScenario<MainActivity> {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        await(hasText("Confirm") or hasText("Me"), 90000)
        if (rule.onAllNodesWithText("Confirm").fetchSemanticsNodes().isNotEmpty()) rule.onNodeWithText("Confirm").performClick()
        await(hasText("Me"))
        rule.onAllNodesWithText("Me").onFirst().performClick()
        await(hasText("Coin balance"))
        return scenario
    }

    @Test
    fun checkInFromProfileCreditsTodaysRewardShownInTransactions() {
        login("checkin_user")
        openProfile().use {
            // The check-in card's button opens the check-in page with the day grid and the claim button.
            await(hasText("Check in"))
            // A tap while the profile is still recomposing with the loaded status may be lost: tap again.
            repeat(5) {
                if (rule.onAllNodesWithText("Day 1").fetchSemanticsNodes().isEmpty() && rule.onAllNodesWithText("Coin balance").fetchSemanticsNodes().isNotEmpty())
                    rule.onAllNodesWithText("Check in").onFirst().performClick()
                runCatching { await(hasText("Day 1"), 6000) }
            }
            await(hasText("Day 1"))
            await(hasText("Check in for", substring = true))
            rule.onNodeWithText("Check in for", substring = true).performClick()
            await(hasText("Checked in today"))
            // Day 1 of a new streak pays the first day's reward.
            val balance = TestApp.stub.coinBalance("checkin_user")
            assertEquals(true, balance > 0)
            // Back on the profile, the transactions page lists today's check-in credit.
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            await(hasText("Transactions"))
            rule.onAllNodesWithText("Transactions").onFirst().performScrollTo().performClick()
            await(hasText("System gift"))
            await(hasText("Today"))
        }
    }
}
