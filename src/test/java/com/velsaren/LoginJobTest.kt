/*
 * Two tests share logInFromProfile, which launches the app, opens the profile tab, taps its login
 * button and submits the form. It returns the scenario unclosed, and each test closes it through
 * use. LoginJobTest expects the profile to show the account, then the guest profile after a
 * confirmed log-out. LoginWrongPasswordJobTest expects the invalid-credentials message with the
 * login form still present.
 */
package com.velsaren

import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import unnamed.ErrorType
import unnamed.messageForErrorType

/** Starts MainActivity, agrees to the consent if asked, opens "Me", taps "Log in" and fills in the login form. */
private fun ComposeTestRule.logInFromProfile(user: String, password: String): ActivityScenario<MainActivity> {
    val scenario = ActivityScenario.launch(MainActivity::class.java)
    agreeToConsent(hasText("Me"))
    await(hasText("Me"))
    onAllNodesWithText("Me").onFirst().performClick()
    await(hasTestTag("e2e_profile_login"))
    onNodeWithTag("e2e_profile_login").performClick()
    await(hasTestTag("e2e_login_username"))
    // The profile's login button stays in the tree while the route's transition plays, so waiting
    // for it to go lets the typing reach the settled form.
    awaitGone(hasTestTag("e2e_profile_login"))
    submitLogin(user, password)
    return scenario
}

// Logging in from the profile tab, as a user does, against the stand-in.
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class LoginJobTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun loginFromProfileReturnsLoggedInThenLogOut() {
        TestApp.stub.createUser("login_user", "secret1")
        rule.logInFromProfile("login_user", "secret1").use {
            // Back on the profile, which now shows the account.
            rule.awaitGone(hasTestTag("e2e_login_username"))
            rule.await(hasText("login_user"))
            rule.await(hasText("Log out"))
            // Logging out again, after the confirm dialog, shows the guest profile.
            rule.onNodeWithText("Log out").performScrollTo().performClick()
            // Log out first asks for confirmation; the "Confirm" tapped next is the dialog's
            // button.
            rule.await(hasText("Are you sure you want to log out?"))
            rule.onNodeWithText("Confirm").performClick()
            // "Guest" shows only after the confirm, which ends the session.
            rule.await(hasText("Guest"))
        }
    }
}

@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class LoginWrongPasswordJobTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun wrongPasswordShowsInvalidCredentials() {
        TestApp.stub.createUser("login_wrong", "secret1")
        rule.logInFromProfile("login_wrong", "not-the-password").use {
            // The expected text comes from messageForErrorType for INVALID_CREDENTIALS rather than
            // being written out here.
            rule.await(hasText(messageForErrorType(ErrorType.INVALID_CREDENTIALS)))
            // The submit button still existing shows the app stayed on the login form;
            // assertExists checks once, without waiting.
            rule.onNodeWithTag("e2e_login_submit").assertExists()
        }
    }
}
