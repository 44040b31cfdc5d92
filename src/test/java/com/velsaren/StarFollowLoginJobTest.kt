/*
 * Launches MainActivity as a guest, clears the consent and the update offer, opens star 2 from the
 * Stars tab and taps Follow, which brings up the login form instead of following. After logging in
 * with an account made on the backend stub, the test never taps Follow again. So the button
 * turning to "Following" and the followed list from the API both depend on the follow that waited
 * for the login.
 */
package com.velsaren

import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import unnamed.ServiceLocator

// A guest taps Follow on a star's page: the login opens, and after it the star page follows the star it waited for
// (CoroutineAction label 8 runs the pending "follow" through RippleFadeAction kind 8).
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class StarFollowLoginJobTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun guestFollowsAStarAfterLoggingIn() {
        // Created before the launch so the login can succeed; the password must match the one
        // submitted later.
        TestApp.stub.createUser("star_guest", "secret1")
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.agreeToConsent(hasText("Me"))
            rule.dismissUpdateOffer()
            rule.onNodeWithText("Stars").performClick()
            rule.await(hasTestTag("star_item_2"))
            rule.onNodeWithTag("star_item_2").performClick()
            rule.await(hasTestTag("star_follow") and isEnabled())
            rule.onNodeWithTag("star_follow").performClick()
            rule.await(hasTestTag("e2e_login_username"))
            rule.submitLogin("star_guest", "secret1")
            rule.waitUntil(30000) { rule.onAllNodes(hasTestTag("star_follow") and hasText("Following")).fetchSemanticsNodes().isNotEmpty() }
            // Comparing with listOf(2) fails if another star was followed instead of star 2 or as
            // well as it.
            assertEquals(listOf(2), runBlocking { ServiceLocator.api.getFollowingStars(1, 20).data!!.map { it.id } })
        }
    }
}
