/*
 * Drives the account-security flow through the Compose UI. With a stored session for account_user,
 * it opens the profile and binds an email using the code read back from TestApp.stub, then changes
 * the password. Each action first waits for the text or tag it needs, since screens load
 * asynchronously and acting on a node that is not yet composed fails. The test ends by logging in
 * through ServiceLocator.api with the new password.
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
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import unnamed.LoginRequest
import unnamed.ServiceLocator

// Account security from the profile: bind an email with the code the stand-in sent, then change the password.
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class, qualifiers = "w360dp-h1600dp")
class AccountPagesJobTest {
    /**
     * An empty rule launches no activity of its own; the screen comes from rule.openProfile, and
     * the use block closes its result when the test ends.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Scrolls the tagged field into view before typing, since form fields may lie below the
     * visible part of the screen.
     */
    private fun type(tag: String, text: String) = rule.onNodeWithTag(tag).performScrollTo().performTextInput(text)

    @Test
    fun bindsAnEmailWithItsCodeThenChangesThePassword() {
        // The stored user must have secret1 as its password, because the password form below types
        // that as the current one.
        storeSession("account_user")
        rule.openProfile().use {
            rule.await(hasText("Account security"))
            // onFirst picks one of possibly several matches, where onNodeWithText would throw if
            // the label matched twice.
            rule.onAllNodesWithText("Account security").onFirst().performScrollTo().performClick()
            rule.await(hasText("Not bound"))
            rule.onNodeWithText("Email").performClick()
            rule.await(hasTestTag("account.email.address"))
            type("account.email.address", "account@example.com")
            rule.onNodeWithTag("account.email.send").performScrollTo().performClick()
            rule.await(hasText("A verification code has been sent to your email."))
            // The code is fetched only after the send confirmation shows, so it is the one issued
            // for this address.
            type("account.email.code", TestApp.stub.lastEmailCode("account@example.com"))
            rule.onNodeWithTag("account.email.confirm").performScrollTo().performClick()
            // Back on the security page, the email shows bound.
            rule.await(hasText("Bound:", substring = true))
            rule.onNodeWithText("Change password").performClick()
            rule.await(hasTestTag("account.password.current"))
            type("account.password.current", "secret1")
            type("account.password.new", "newpass1")
            type("account.password.confirm", "newpass1")
            rule.onNodeWithTag("account.password.submit").performScrollTo().performClick()
            // A changed password goes back to the security page; the new password logs in.
            rule.waitUntil(30000) { rule.onAllNodes(hasTestTag("account.password.submit")).fetchSemanticsNodes().isEmpty() }
            assertNotNull(runBlocking { ServiceLocator.api.login(LoginRequest("account_user", "newpass1")).data })
        }
    }
}
