/*
 * Tests the stalled-playback checks with a reflection proxy for ExoPlayer. The proxy answers only
 * getPlaybackState, setPlayWhenReady, hashCode and equals, and returns null for every other
 * method. It reports the mutable state field and appends each setPlayWhenReady argument to
 * playWhenReady. The queue holds items 6 and 7 with index 1 current. The watchdog tests run under
 * runTest, so any wait inside the checks passes on virtual time.
 */
package unnamed

import android.app.Application
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.velsaren.TestApp
import java.lang.reflect.Proxy
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The stalled-playback checks (the episode player's and the feed's): still buffering the same item 20 s later pauses the player. */
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class StalledPlaybackTest {
    private var state = Player.STATE_BUFFERING
    private val playWhenReady = mutableListOf<Boolean>()
    private val player = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ExoPlayer::class.java)) { _, m, args ->
        when (m.name) {
            "getPlaybackState" -> state
            "setPlayWhenReady" -> { playWhenReady += args!![0] as Boolean; null }
            "hashCode" -> 0
            "equals" -> false
            else -> null
        }
    } as ExoPlayer
    private val item = DownloadItem(id = 7)
    private val queue = ListSnapshot(episodes = listOf(DownloadItem(id = 6), item), currentIndex = 1)

    @Test
    fun bufferingOnTheSameEpisodeCountsAsStalled() {
        // Buffering with item 7 current counts as stalled; moving currentIndex to 0 makes the
        // current item differ, so it does not count.
        assertTrue(isPlaybackStalled(player, queue, item, 1))
        assertFalse(isPlaybackStalled(player, queue.copy(currentIndex = 0), item, 1))
        // READY is not a stall even on the same item.
        state = Player.STATE_READY
        assertFalse(isPlaybackStalled(player, queue, item, 1))
    }

    @Test
    fun aStallPausesThePlayerAfterTwentySeconds() = runTest {
        val session = PlayerCallback(Any(), 1, "7", null)
        var stalls = 0
        var timeouts = 0
        // task(this) runs the watchdog in the test scope; the two counters record the stall
        // callback and the timeout callback held in the mutable state.
        val task = stallWatchdogTask(true, PositionCache(), player, session, queue, item, 1, { stalls++ }, mutableStateOf({ timeouts++ }))
        task(this)
        // A single recorded false means the player was paused exactly once, and each callback ran
        // once.
        assertEquals(listOf(false), playWhenReady)
        assertTrue(session.isStalled())
        assertEquals(1, stalls)
        assertEquals(1, timeouts)
    }

    @Test
    fun aStallOfTheFeedsItemPausesItAfterTwentySeconds() = runTest {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val vm = FeedViewModel(app, ContentCacheStore(app))
        val slot = PlayerCallback(vm.resolver, 1, "1:7", null).also { it.attach(player) }
        // The pager is at page 1 of 2 and the player reports buffering; the check must pause the
        // proxy once and mark the slot stalled.
        StalledPlaybackCheck(true, player, Player.STATE_BUFFERING, FeedPagerState(PagerState(1) { 2 }), 1, slot, vm).invoke(this)
        assertEquals(listOf(false), playWhenReady)
        assertTrue(slot.isStalled())
    }
}
