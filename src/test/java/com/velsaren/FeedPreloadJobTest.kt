package com.velsaren

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.media3.common.Player
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

// The feed prepares the next item ahead (PreloadManager) and plays it once swiped to. A class of its own: the app's
// media cache and playlist cache are process-wide, and one JVM runs each test class.
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class FeedPreloadJobTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun theNextItemIsBufferedAheadAndPlaysOnceSwipedTo() {
        installCodecs()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val first = rule.openFeed(scenario)
            // Before any swipe the stand-in serves the segments of another item: the next one, prepared ahead.
            var next: Int? = null
            // The neighbour is preloaded once the item has played 10 s (PreloadManager): the clock moves 100 ms a step.
            // Under Robolectric the item rebuffers every few ms and each rebuffer stops the preload, so the neighbour's
            // loads (real time) may miss the 10 s to 16 s window; an item that ends first is played again.
            var pausedWhileBuffering = false
            rule.waitUntil(120000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                scenario.onActivity { videoLayout(it.window.decorView)?.player?.run {
                    // A rebuffer leaves the item playing (only a 20 s stall pauses it).
                    if (playbackState == Player.STATE_BUFFERING && !playWhenReady) pausedWhileBuffering = true
                    if (playbackState == Player.STATE_ENDED) seekTo(0L)
                } }
                next = TestApp.stub.segmentsServed().firstOrNull { it != first }; next != null
            }
            assertFalse("a rebuffer paused the feed", pausedWhileBuffering)
            // A slow swipe over most of the item moves the pager one item on (a fast full-height one may fling two).
            rule.onNodeWithTag("e2e_feed_current").performTouchInput { swipeUp(bottom * 0.8f, bottom * 0.2f, 600L) }
            rule.awaitPlaying(scenario, next)
        }
    }
}
