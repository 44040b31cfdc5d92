package unnamed

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.velsaren.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The feed's paging: feed/next appends to feed/start's page, and an expired seed (410) starts the feed over. */
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class FeedPagerTest {
    @Test
    fun nextPagesAppendAndAnExpiredSeedStartsOver() {
        // Drama 103 is free: with 14 more episodes the free catalogue fills more than two pages of 10.
        repeat(14) { TestApp.stub.publishEpisode(103) }
        val pager = FeedPager()
        pager.start()
        TestApp.waitFor { pager.items.value.isNotEmpty() }
        val first = pager.items.value

        pager.loadNext()
        TestApp.waitFor { pager.items.value.size > first.size }
        assertEquals(first, pager.items.value.take(first.size))

        TestApp.stub.expireFeedSeeds()
        pager.loadNext()
        TestApp.waitFor { pager.items.value.size == first.size }
        assertNull(pager.error.value)
    }
}
