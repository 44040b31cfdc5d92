/*
 * Logs in invite_host by storing its session directly, then registers invite_guest through the API
 * with the host's invite code. The test opens the profile, goes to the invite page and claims the
 * reward. The result is read from TestApp.stub: the host's coin balance must rise above the value
 * taken before the claim, and the claim button must disappear.
 */
package com.velsaren

import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import unnamed.RegisterRequest
import unnamed.ServiceLocator

// The invite page from the profile: the user's invite code, and the reward for a friend who registered with it.
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class, qualifiers = "w360dp-h1600dp")
class InviteRewardsJobTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun invitePageShowsTheCodeAndClaimsTheReward() {
        storeSession("invite_host")
        TestApp.stub.bindEmail("invite_host", "invite_host@example.com")
        val code = TestApp.stub.inviteCode("invite_host")
        runBlocking { ServiceLocator.api.register(RegisterRequest("invite_guest", "secret1", code)) }
        // The balance is taken after the friend's registration, so any coins that registration
        // grants are already counted and only the claim can raise it.
        val before = TestApp.stub.coinBalance("invite_host")
        rule.openProfile().use {
            rule.await(hasText("Invited friends"))
            // The entry may lie below the visible part of the profile, so it is scrolled to before
            // the click.
            rule.onAllNodesWithText("Invited friends").onFirst().performScrollTo().performClick()
            rule.await(hasTestTag("invite.code"))
            rule.await(hasText(code))
            rule.await(hasTestTag("invite.claim"))
            rule.onNodeWithTag("invite.claim").performClick()
            // Reads the balance from TestApp.stub directly, not from the screen.
            rule.waitUntil(30000) { TestApp.stub.coinBalance("invite_host") > before }
            // The claimed reward has no claim button any more.
            rule.waitUntil(30000) { rule.onAllNodes(hasTestTag("invite.claim")).fetchSemanticsNodes().isEmpty() }
        }
    }
}
