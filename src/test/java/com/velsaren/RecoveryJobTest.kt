/*
 * Runs password recovery from a logged-out start. TestApp.stub creates a user with a bound email,
 * then the app is launched and consent is agreed, and the profile's login button leads to the
 * recovery form. The form takes the username and email and sends a code, which the test reads back
 * from TestApp.stub.lastEmailCode. It then sets and confirms a new password. Success is checked
 * three ways: the reset button leaves the tree, the profile shows the username, and a direct API
 * login with the new password returns data.
 */
package com.velsaren

import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import unnamed.LoginRequest
import unnamed.ServiceLocator

// Recovering a password by the bound email and its code, from the login screen.
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class, qualifiers = "w360dp-h1600dp")
class RecoveryJobTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * performTextInput appends to whatever the field holds, which works here because each field is
     * typed exactly once.
     */
    private fun type(tag: String, text: String) = rule.onNodeWithTag(tag).performScrollTo().performTextInput(text)

    @Test
    fun emailCodeResetsThePasswordAndLogsIn() {
        // Both are created before launch, so the lookup on the form can find the account and its
        // email.
        TestApp.stub.createUser("recover_user", "secret1")
        TestApp.stub.bindEmail("recover_user", "recover@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.agreeToConsent(hasText("Me"))
            rule.await(hasText("Me"))
            // onFirst, because the "Me" label may match more than one node.
            rule.onAllNodesWithText("Me").onFirst().performClick()
            rule.await(hasTestTag("e2e_profile_login"))
            rule.onNodeWithTag("e2e_profile_login").performClick()
            rule.await(hasText("Recover account"))
            rule.onAllNodesWithText("Recover account").onFirst().performScrollTo().performClick()
            rule.await(hasTestTag("recovery.username"))
            type("recovery.username", "recover_user")
            type("recovery.email", "recover@example.com")
            // The account's email is verified: the lookup moves the form on to the code (its method tabs show).
            rule.await(hasText("Alipay order"))
            // Pressed only after the method tabs show, so the lookup has already accepted the
            // username and email.
            rule.onNodeWithText("Send code").performScrollTo().performClick()
            rule.await(hasText("A verification code has been sent to your email."))
            // Read only after the sent message shows, so lastEmailCode gives the code from this
            // send.
            type("recovery.emailCode", TestApp.stub.lastEmailCode("recover@example.com"))
            type("recovery.password", "newpass1")
            // Same value as the password, so the form's match check passes.
            type("recovery.confirmation", "newpass1")
            rule.onNodeWithTag("recovery.reset").performScrollTo().performClick()
            // A successful reset logs in and ends the login screen.
            rule.waitUntil(30000) { rule.onAllNodes(hasTestTag("recovery.reset")).fetchSemanticsNodes().isEmpty() }
            rule.await(hasText("recover_user"))
            // A direct login with the new password must return data; the reset is confirmed
            // through the API and not just through the screen.
            assertNotNull(runBlocking { ServiceLocator.api.login(LoginRequest("recover_user", "newpass1")).data })
        }
    }
}
