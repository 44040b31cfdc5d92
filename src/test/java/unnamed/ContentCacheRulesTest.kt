/*
 * Checks the content cache and search history kept by the app's preferencesManager under
 * Robolectric. savedAt overwrites an entry's saved time in the app's DataStore under the
 * content_cache_time_ prefix, so a test can age an entry without waiting. The cache test first
 * joins every child job of the app scope, so the start-up cleanup cannot empty the cache mid-test.
 * The history test saves terms in order and reads the first value of the searchHistory flow.
 */
package unnamed

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.velsaren.TestApp
import com.velsaren.VelsarenApp
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The content cache's day-long lifetime and 5 MB limit, and the search history's order. */
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class ContentCacheRulesTest {
    private val app get() = ApplicationProvider.getApplicationContext<VelsarenApp>()
    private val store get() = app.preferencesManager

    private fun savedAt(key: String, time: Long) = runBlocking { app.dataStore.edit { it[longPreferencesKey("content_cache_time_$key")] = time } }

    @Test
    fun anEntryLivesADayAndTheOldestGoesFirstOverTheSizeLimit() = runBlocking {
        // The start's cache cleanup (which empties the content cache) runs first.
        app.scope.coroutineContext[Job]!!.children.forEach { it.join() }
        store.storeSeriesMeta("home", "page one")
        assertEquals("page one", store.getCachedSeries("home"))
        // 25 hours ago is past the day-long lifetime, so the next read misses.
        savedAt("home", System.currentTimeMillis() - 25 * 60 * 60 * 1000L)
        assertNull(store.getCachedSeries("home"))
        // A time ahead of the clock (the clock moved back) is a miss too.
        savedAt("home", System.currentTimeMillis() + 60 * 60 * 1000L)
        assertNull(store.getCachedSeries("home"))

        // Two entries of 3 MB each exceed the 5 MB limit together, so storing b evicts the older a
        // and keeps b.
        val big = "x".repeat(3 * 1024 * 1024)
        store.storeSeriesMeta("a", big)
        store.storeSeriesMeta("b", big)
        assertNull(store.getCachedSeries("a"))
        assertEquals(big, store.getCachedSeries("b"))
    }

    @Test
    fun searchTermsAreTrimmedNewestFirstWithoutDuplicates() = runBlocking {
        // " rain " trims to an existing term, which moves to the front without a duplicate; the
        // blank term is dropped.
        for (term in listOf("rain", "cafe", " rain ", "  ")) store.saveSearchTerm(term)
        assertEquals(listOf("rain", "cafe"), store.searchHistory.first())
        store.removeSearchTerm("cafe")
        assertEquals(listOf("rain"), store.searchHistory.first())
    }
}
