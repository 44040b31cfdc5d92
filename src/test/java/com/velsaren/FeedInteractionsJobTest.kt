package com.velsaren

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import unnamed.LoginRequest
import unnamed.ServiceLocator

// On the feed tab (its items drawn by the first-commit PlayerFeedItemContent) a guest's like opens the login and is
// done once logged in; the user favorites and comments on the playing item, and leaving it sends its progress.
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class FeedInteractionsJobTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun aGuestLogsInFromTheFeedThenLikesFavoritesCommentsAndLeavesWithProgressSaved() {
        installCodecs()
        io.sentry.Sentry.getCurrentScopes().options.tracesSampleRate = 1.0
        TestApp.stub.createUser("feed_fan", "secret1")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val id = rule.openFeed(scenario)
            val onItem = hasAnyAncestor(hasTestTag("e2e_feed_current"))

            // A guest's like asks for a login first; back on the feed the like is done.
            rule.onNode(hasText("Like 0") and onItem, true).performClick()
            rule.await(hasTestTag("e2e_login_username"))
            rule.submitLogin("feed_fan", "secret1")
            rule.await(hasText("Like 1") and onItem)

            // The favorite reaches the stand-in too.
            rule.onNode(hasText("Favorite") and onItem, true).performClick()
            val auth = runBlocking { "Bearer " + ServiceLocator.api.login(LoginRequest("feed_fan", "secret1")).data!!.accessToken }
            rule.waitUntil(30000) { runBlocking { ServiceLocator.api.getPlaybackInfo(id, auth).data!! }.let { it.liked && it.reposted } }

            // A comment posted from the feed's comment sheet shows in the list.
            rule.onNode(hasText("Comments", substring = true) and onItem, true).performClick()
            rule.await(hasTestTag("episode_comments"))
            rule.onNode(hasSetTextAction()).performTextInput("Saw it in the feed")
            rule.onNodeWithText("Send", useUnmergedTree = true).performClick()
            rule.await(hasText("Saw it in the feed") and !hasSetTextAction())
            rule.onNodeWithText("Close", useUnmergedTree = true).performClick()

            // Leaving the playing item (another tab) reports its progress with the stream's duration.
            rule.onAllNodesWithText("Home").onFirst().performClick()
            val saved = runCatching { rule.waitUntil(30000) { runBlocking { ServiceLocator.api.getVideoProgress(id, auth).data!!.durationSec } > 0 } }
            assertTrue("no progress of feed item $id on the stand-in", saved.isSuccess)
            // The item's playback telemetry reaches the stand-in's Sentry (the test traces every transaction).
            io.sentry.Sentry.flush(5000)
            assertTrue(TestApp.stub.sentryEnvelopes().any { it.contains("playback.session") })
        }
    }
}
