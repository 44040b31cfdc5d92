/*
 * Seeds a user's activity directly through ServiceLocator.api, then opens the profile and checks
 * that the Watch history, Favorite and Following pages list the seeded dramas. The seeded activity
 * is a progress report, a favorite, a whole-drama unlock and a follow. TestApp.stub supplies the
 * session, the coins and a newly published episode, and every authenticated call reuses one bearer
 * token from a fresh login. Each list page is left with the activity's back dispatcher, and the
 * next one is opened only after "Coin balance" shows again. The final check asks the API whether
 * opening the followed drama emptied its UPDATED list.
 */
package com.velsaren

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import unnamed.InteractionRequest
import unnamed.LoginRequest
import unnamed.NoRetryTag
import unnamed.ProgressTag
import unnamed.ServiceLocator
import unnamed.UnlockPricingRequest
import unnamed.VideoProgressRequest

// The profile's list pages a logged-in user reaches from the profile tab (watch history, favorites, followed dramas), against the stand-in.
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class ProfileListsJobTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun watchedFavoritedAndFollowedDramasAreListedOnTheirPages() {
        storeSession("lists_user")
        TestApp.stub.giftCoins("lists_user", 500)
        // Built once as "Bearer " plus the access token and passed to each authenticated call
        // below; data!! stops the test at once if the login returns no data.
        val auth = runBlocking { "Bearer " + ServiceLocator.api.login(LoginRequest("lists_user", "secret1")).data!!.accessToken }
        runBlocking {
            // A watched episode of drama 103, a favorited drama 102 and a purchased drama 101; drama 102 followed and updated since.
            val episode = ServiceLocator.api.getDramaEpisodes(103, NoRetryTag, null, true, null).data!!.first()
            // Each seeding call asserts code 0, so a refused request fails here rather than later
            // as a missing list entry.
            assertEquals(0, ServiceLocator.api.updateVideoProgress(VideoProgressRequest(episode.id, 30, 120), auth, null, ProgressTag).code)
            assertEquals(0, ServiceLocator.api.addFavorite(InteractionRequest("drama", 102), auth).code)
            assertEquals(0, ServiceLocator.api.unlockPricing(UnlockPricingRequest(101, "WHOLE"), auth).code)
            assertEquals(0, ServiceLocator.api.followDrama(102, auth).code)
        }
        // Published after followDrama has succeeded, so the new episode comes later than the
        // follow.
        TestApp.stub.publishEpisode(102)
        rule.openProfile().use {
            // Scrolled first, since the entry may lie below the visible part of the profile.
            rule.onAllNodesWithText("Watch history").onFirst().performScrollTo().performClick()
            rule.await(hasText("总裁的替身"))
            rule.await(hasText("Episode 1 of", substring = true))
            // Back is pressed only once the profile's "Coin balance" has left the tree, so the
            // press closes the list page and not the profile.
            rule.awaitGone(hasText("Coin balance"))
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            rule.await(hasText("Coin balance"))
            // The second list page is reached the same way: from the profile, after "Coin balance"
            // has shown again.
            rule.onAllNodesWithText("Favorite").onFirst().performScrollTo().performClick()
            rule.await(hasText("Second Chance Café"))
            rule.await(hasText("Favorited", substring = true))
            // The followed dramas: drama 102 under new episodes; opening it marks them seen.
            rule.awaitGone(hasText("Coin balance"))
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            rule.await(hasText("Coin balance"))
            rule.onAllNodesWithText("Following").onFirst().performScrollTo().performClick()
            rule.await(hasText("New episodes"))
            rule.await(hasText("Second Chance Café"))
            rule.onAllNodesWithText("Second Chance Café").onFirst().performClick()
            // Polled instead of asserted once: the seen-marking may land after the click returns,
            // and the UPDATED page must come back empty.
            TestApp.waitFor { runBlocking { ServiceLocator.api.getFollowedDramas("UPDATED", 0, 20, auth).data!!.items.isEmpty() } }
        }
    }
}
