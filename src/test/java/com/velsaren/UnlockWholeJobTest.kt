package com.velsaren

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import unnamed.ServiceLocator

// A locked episode chosen on the drama page comes back from the player to the drama page's unlock dialog: the whole
// drama is unlocked there at the price quoted for a discount code, the episode plays, and the other locked ones then play. The player's favorite of an episode reaches the stand-in.
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class UnlockWholeJobTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun playing(scenario: ActivityScenario<MainActivity>, episodeId: Int) = rule.waitUntil(30000) {
        var media: String? = null
        scenario.onActivity { media = videoLayout(it.window.decorView)?.player?.currentMediaItem?.mediaId }
        media == "$episodeId"
    }

    private fun favorited(episodeId: Int): Boolean = runBlocking {
        val token = ApplicationProvider.getApplicationContext<VelsarenApp>().preferencesManager.accessToken.first()
        ServiceLocator.api.getPlaybackInfo(episodeId, "Bearer $token").data!!.reposted
    }

    @Test
    fun theWholeDramaUnlocksWithADiscountCodeAndAnEpisodeIsFavorited() {
        storeSession("whole_buyer")
        TestApp.stub.giftCoins("whole_buyer", 60)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("velsaren://episode?dramaId=101"))
            .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(link).use { scenario ->
            rule.agreeToConsent(hasTestTag("drama_title"))
            rule.await(hasTestTag("drama_title"))
            rule.scrollListTo("drama_detail", hasTestTag("drama_episode_3"))
            rule.onNodeWithTag("drama_episode_3").performClick()

            // Drama 101 costs 120 coins as a whole; RAIN50 halves it, and the dialog quotes 60.
            rule.await(hasText("Balance: 60 coins"))
            rule.await(hasSetTextAction() and hasAnyAncestor(isDialog()))
            rule.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput("RAIN50")
            rule.onNodeWithText("Apply code", useUnmergedTree = true).performClick()
            rule.await(hasText("To pay: 60"))
            rule.onNodeWithText("Confirm unlock", useUnmergedTree = true).performClick()
            rule.awaitGone(hasText("Balance:", substring = true))
            assertEquals(0, TestApp.stub.coinBalance("whole_buyer"))
            playing(scenario, 10103)

            // Favorite of this episode, from the controls a tap on the video shows.
            rule.await(hasTestTag("e2e_player_state_playing") or hasTestTag("e2e_player_state_paused"))
            rule.onNode(hasTestTag("e2e_player_state_playing") or hasTestTag("e2e_player_state_paused"), true).performClick()
            rule.await(hasText("Favorite"))
            rule.onNodeWithText("Favorite", useUnmergedTree = true).performClick()
            rule.waitUntil(30000) { favorited(10103) }

            // Episode 6, locked before, now plays without the unlock panel.
            rule.onNodeWithText("Episode 3", useUnmergedTree = true).performClick()
            rule.await(hasTestTag("episode.10106"))
            rule.onNodeWithTag("episode.10106", true).performClick()
            playing(scenario, 10106)
            assertEquals(0, rule.onAllNodes(hasText("Balance:", substring = true), true).fetchSemanticsNodes().size)
        }
    }
}
