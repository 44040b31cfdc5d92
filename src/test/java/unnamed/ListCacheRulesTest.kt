package unnamed

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.velsaren.TestApp
import com.velsaren.VelsarenApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** A category list's page 1 is asked for again with its ETag; a 304 answer gives back the cached page. */
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class ListCacheRulesTest {
    @Test
    fun aNotModifiedPageComesFromTheCacheAndAChangedOneAnew() {
        val vm = Listener(ApplicationProvider.getApplicationContext<VelsarenApp>().preferencesManager)
        val cache = ServiceLocator.publicDiskCache.cache
        val tab = { vm.stateFlow.value.currentTab() }
        val reload = { vm.retryCurrentTab(); TestApp.waitFor { tab().content != null && !tab().isLoading } }
        // The category list (not home) on its first tab, recommended.
        vm.refresh(0, "guest", false)
        TestApp.waitFor { tab().content != null && !tab().isLoading }
        val shown = { tab().content!!.items.map { it.id to it.episodeCount } }
        val first = shown()
        assertEquals(listOf(101, 102), first.map { it.first })
        val hits = cache.hitCount()

        // The reload asks with the page's ETag; the disk cache counts the 304-validated answer as a hit.
        reload()
        assertEquals(hits + 1, cache.hitCount())
        assertEquals(first, shown())

        // A new episode changes the list: the stand-in answers it in full.
        TestApp.stub.publishEpisode(101)
        reload()
        assertEquals(hits + 1, cache.hitCount())
        assertEquals(first[0].second!! + 1, shown()[0].second)
    }
}
