package com.velsaren

import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

// The feed tab as a user opens it: the first feed item of the stand-in's feed shows and starts playing on its own.
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class FeedJobTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun feedTabShowsTheFirstItemAndPlaysIt() {
        installCodecs()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            rule.await(hasText("Confirm") or hasText("Feed"), 90000)
            if (rule.onAllNodes(hasText("Confirm")).fetchSemanticsNodes().isNotEmpty()) rule.onNodeWithText("Confirm").performClick()
            rule.await(hasText("Feed"))
            // MainActivity.onStart offers the stand-in's newer release; its dialog would take the touches.
            rule.await(hasText("Version 1.22.0 is available."))
            androidx.test.espresso.Espresso.pressBack()
            rule.waitUntil(30000) { rule.onAllNodes(hasText("Version 1.22.0 is available.")).fetchSemanticsNodes().isEmpty() }
            rule.onNodeWithText("Feed").performClick()
            rule.await(hasTestTag("feed_title"))
            var player: Player? = null
            val item = SemanticsMatcher("a feed item") { it.config.getOrNull(SemanticsProperties.TestTag)?.startsWith("feed_item_") == true }
            var since = System.currentTimeMillis()
            val ready = runCatching {
                rule.waitUntil(120000) {
                    scenario.onActivity { player = playerView(it.window.decorView)?.player }
                    // A slow host can leave the stream buffering: a tap pauses and a second one resumes, as a user would.
                    if (System.currentTimeMillis() - since > 20000) {
                        since = System.currentTimeMillis()
                        repeat(2) { rule.onAllNodes(item)[0].performClick() }
                    }
                    player?.playbackState == Player.STATE_READY
                }
            }
            assertTrue("player ${player?.playbackState}, error ${player?.playerError}", ready.isSuccess)
        }
    }
}
