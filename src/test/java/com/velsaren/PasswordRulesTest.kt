/*
 * Drives the change-password form from the profile's Account security entry and checks three
 * broken rules in turn: for each, its message must appear while the submit button stays disabled.
 * `type` scrolls a tagged field into view and replaces its whole text, so each new value
 * overwrites the last. `shows` pairs the message wait with the disabled check. The steps must run
 * in this order, because each later value is judged against the current password typed first.
 */
package com.velsaren

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

// The change-password form's rules: the length rule, a new password equal to the current one, and a confirmation that
// differs each show their message and keep the submit disabled.
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class, qualifiers = "w360dp-h1600dp")
class PasswordRulesTest {
    /**
     * The rule starts no activity of its own; the scenario comes from openProfile and is closed by
     * use.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Replacement, not input: typing "secret1" after "short" would otherwise give "shortsecret1",
     * 12 characters, which passes the length rule.
     */
    private fun type(tag: String, text: String) = rule.onNodeWithTag(tag).performScrollTo().performTextReplacement(text)

    private fun shows(message: String) {
        rule.await(hasText(message))
        // Checked after the message shows, so the form has already reacted to the new text.
        rule.onNodeWithTag("account.password.submit").assertIsNotEnabled()
    }

    @Test
    fun eachBrokenRuleShowsItsMessageAndBlocksTheSubmit() {
        storeSession("rules_user")
        rule.openProfile().use {
            rule.await(hasText("Account security"))
            // onFirst, because onNodeWithText fails when more than one node carries the text.
            rule.onAllNodesWithText("Account security").onFirst().performScrollTo().performClick()
            rule.await(hasText("Change password"))
            rule.onNodeWithText("Change password").performClick()
            rule.await(hasTestTag("account.password.current"))
            type("account.password.current", "secret1")
            // "short" has 5 characters, one below the minimum of 6 that the message states.
            type("account.password.new", "short")
            shows("Password must be 6 to 32 characters.")
            // "secret1" has 7 characters, inside 6 to 32, so only equality with the current
            // password can fail.
            type("account.password.new", "secret1")
            shows("The new password must differ from the current one.")
            type("account.password.new", "newpass1")
            // "newpass1" passes length and differs from the current password, leaving the mismatch
            // as the only broken rule.
            type("account.password.confirm", "newpass2")
            shows("The passwords do not match.")
        }
    }
}
