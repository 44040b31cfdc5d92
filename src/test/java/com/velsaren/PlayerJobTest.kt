package com.velsaren

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.media3.common.Player
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

// Playing an episode as a user does: a drama opened from a link, episode 1 tapped, the stand-in's HLS stream played.
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class PlayerJobTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun episodeOneOfADramaPlaysToTheReadyState() {
        installCodecs()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("velsaren://episode?dramaId=102"))
            .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(link).use { scenario ->
            rule.waitUntil(90000) { rule.onAllNodes(hasText("Confirm")).fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText("Confirm").performClick()
            rule.dismissUpdateOffer()
            rule.waitUntil(30000) { rule.onAllNodes(hasTestTag("drama_title"), true).fetchSemanticsNodes().isNotEmpty() }
            // The episode rows come with the episode list, below the drama's details.
            rule.scrollListTo("drama_detail", hasTestTag("drama_episode_1"))
            rule.onNodeWithTag("drama_episode_1").performClick()
            rule.waitUntil(30000) { rule.onAllNodes(hasTestTag("e2e_playback_controls"), true).fetchSemanticsNodes().isNotEmpty() }
            var player: Player? = null
            val ready = runCatching {
                rule.waitUntil(120000) {
                    // A slow host can trip the stalled-playback check (20 s buffering): Retry resumes, as a user would.
                    if (rule.onAllNodes(hasText("Retry"), true).fetchSemanticsNodes().isNotEmpty()) rule.onNodeWithText("Retry", useUnmergedTree = true).performClick()
                    scenario.onActivity { player = videoLayout(it.window.decorView)?.player }
                    player?.playbackState == Player.STATE_READY
                }
            }
            assertTrue("player ${player?.playbackState}, error ${player?.playerError}", ready.isSuccess)
            // The controls act on the same player: 1.5x from the speed menu.
            // A tap while the controls recompose may be lost: open the menu and choose 1.5x again until the player has it.
            // The episode is 2 s long: when it ends the next one plays in a new player, so the shown one is asked.
            val speed = { var s = 0f; scenario.onActivity { s = videoLayout(it.window.decorView)?.player?.playbackParameters?.speed ?: 0f }; s }
            repeat(4) {
                if (speed() != 1.5f) {
                    if (rule.onAllNodes(hasText("1.5x"), true).fetchSemanticsNodes().isEmpty()) rule.onNodeWithTag("e2e_player_speed", true).performClick()
                    runCatching { rule.waitUntil(5000) { rule.onAllNodes(hasText("1.5x"), true).fetchSemanticsNodes().isNotEmpty() } }
                    runCatching { rule.onAllNodes(hasText("1.5x"), true).onFirst().performClick() }
                    runCatching { rule.waitUntil(5000) { speed() == 1.5f } }
                }
            }
            assertEquals(1.5f, speed())
        }
    }
}
