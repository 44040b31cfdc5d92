package com.velsaren

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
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
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.media3.common.Player
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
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

    /** Waits until the feed's video plays the item [id] (any item when null), ready or at its end: the item's id. */
    private fun awaitPlaying(scenario: ActivityScenario<MainActivity>, id: Int? = null): Int {
        var key = ""
        rule.waitUntil(120000) {
            advanceClock()
            var state = 0
            scenario.onActivity { activity ->
                val layout = videoLayout(activity.window.decorView)
                state = layout?.player?.playbackState ?: 0
                key = layout?.currentKey ?: ""
            }
            (state == Player.STATE_READY || state == Player.STATE_ENDED) && (id == null || key.endsWith(":$id"))
        }
        // The feed's content key is the item's place and its episode ("index:episodeId").
        return key.substringAfter(':').toInt()
    }

    /** Agrees to the consent if asked, dismisses the update offer and opens the feed tab: the id of the item it plays. */
    private fun openFeed(scenario: ActivityScenario<MainActivity>): Int {
        rule.agreeToConsent(hasText("Feed"))
        rule.dismissUpdateOffer()
        rule.onNodeWithText("Feed").performClick()
        rule.await(hasTestTag("e2e_feed_current"))
        return awaitPlaying(scenario)
    }

    @Test
    fun aGuestLogsInFromTheFeedThenLikesFavoritesCommentsAndLeavesWithProgressSaved() {
        installCodecs()
        io.sentry.Sentry.getCurrentScopes().options.tracesSampleRate = 1.0
        TestApp.stub.createUser("feed_fan", "secret1")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val id = openFeed(scenario)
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

    @Test
    fun theNextItemIsBufferedAheadAndPlaysOnceSwipedTo() {
        installCodecs()
        // Segments served before this start (by the class's other test) don't count.
        val servedBefore = TestApp.stub.segmentsServed().size
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val first = openFeed(scenario)
            // Before any swipe the stand-in serves the segments of another item: the next one, prepared ahead.
            var next: Int? = null
            // The neighbour is preloaded once the item has played 10 s (PreloadManager): the clock moves 100 ms a step.
            rule.waitUntil(120000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                next = TestApp.stub.segmentsServed().drop(servedBefore).firstOrNull { it != first }; next != null
            }
            // A slow swipe over most of the item moves the pager one item on (a fast full-height one may fling two).
            rule.onNodeWithTag("e2e_feed_current").performTouchInput { swipeUp(bottom * 0.8f, bottom * 0.2f, 600L) }
            awaitPlaying(scenario, next)
        }
    }
}
