package unnamed

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.velsaren.TestApp
import com.velsaren.VelsarenApp
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The home shelf loads more only while it holds fewer than six items; a full one shows no loading. */
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class HomeShelfRulesTest {
    @Test
    fun aFullShelfLoadsNoMoreAndShowsNoLoading() {
        TestApp.stub.addDramas("recommended", 4)
        val vm = Listener(ApplicationProvider.getApplicationContext<VelsarenApp>().preferencesManager)
        val state = { vm.stateFlow.value }
        // Home selected: the banners and the shelf load with the tabs.
        vm.refresh(0, "guest", true)
        TestApp.waitFor { state().extraItems.size == 6 && !state().isInitPageLoading }
        vm.loadMore()
        assertFalse(state().isLoadingMore)
    }
}
