package com.velsaren

import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

// A guest taps Transactions, a page that needs an account: the login screen opens, and after the login the page
// the guest asked for shows (the login_resume route that MainNavigation.requireLogin hands to CoroutineTask3).
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class LoginResumeJobTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun guestOpensTransactionsLogsInThenLandsThere() {
        TestApp.stub.createUser("resume_user", "secret1")
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.agreeToConsent(hasText("Me"))
            rule.await(hasText("Me"))
            rule.onAllNodesWithText("Me").onFirst().performClick()
            rule.await(hasText("Transactions"))
            rule.onAllNodesWithText("Transactions").onFirst().performScrollTo().performClick()
            rule.await(hasTestTag("e2e_login_username"))
            rule.submitLogin("resume_user", "secret1")
            // The (empty) transactions page of the new account, in place of the login screen.
            rule.await(hasText("No transactions yet"))
            rule.awaitGone(hasTestTag("e2e_login_username"))
        }
    }
}
