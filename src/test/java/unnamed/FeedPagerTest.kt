package unnamed

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.velsaren.TestApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The feed's paging in FeedViewModel: feed/next appends to feed/start's page, and an expired seed (410) drops the
 * feed's cursor, so the next load starts the feed over.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class FeedPagerTest {
    @Test
    fun nextPagesAppendAndAnExpiredSeedStartsOver() {
        // Drama 103 is free: with 14 more episodes the free catalogue fills more than one page of 10.
        repeat(14) { TestApp.stub.publishEpisode(103) }
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The app's start marks the API ready (feed/start waits for it); without MainActivity it is done here.
        runBlocking { ServiceLocator.ensureReady() }
        val vm = FeedViewModel(app, ContentCacheStore(app))
        vm.setSessionActive(true)
        TestApp.waitFor { vm.state.value.items.isNotEmpty() && !vm.state.value.loading }
        val first = vm.state.value.items
        val seed = vm.continuation

        vm.loadNextPage()
        TestApp.waitFor { vm.state.value.items.size > first.size && !vm.state.value.loading }
        assertEquals(first, vm.state.value.items.take(first.size))

        TestApp.stub.expireFeedSeeds()
        vm.loadNextPage()
        TestApp.waitFor { vm.state.value.error != null }
        assertNull(vm.continuation)
        vm.loadNextPage()
        TestApp.waitFor { vm.continuation != null && !vm.state.value.loading }
        assertNull(vm.state.value.error)
        assertNotEquals(seed, vm.continuation)
    }
}
