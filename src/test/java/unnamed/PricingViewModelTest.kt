/*
 * Unlocks single episodes and a whole drama with coins through PricingViewModel, checking balances
 * in the view model and in TestApp.stub. login creates the user, logs in through the API and
 * writes the token and profile id into preferences under the cache lock. Each test restarts the
 * view model, waits for loading to end, triggers an unlock and polls its state flags.
 */
package unnamed

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.lifecycle.viewModelScope
import com.velsaren.TestApp
import com.velsaren.VelsarenApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Unlocking with coins (PER_EP, WHOLE with a discount code) through PricingViewModel against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class PricingViewModelTest {
    private val app get() = ApplicationProvider.getApplicationContext<VelsarenApp>()
    private fun waitFor(done: () -> Boolean) = TestApp.waitFor(60000, done)

    private fun login(user: String) = runBlocking {
        TestApp.stub.createUser(user, "secret1")
        val session = ServiceLocator.api.login(LoginRequest(user, "secret1")).data!!
        app.preferencesManager.withCacheLock { prefs ->
            prefs[AuthKeys.authInfoJson] = session.accessToken
            prefs[AuthKeys.authName] = session.profile!!.id.toString()
        }
    }

    /**
     * Casts the episode list to List<PageItem>; first throws if the id is absent, which fails the
     * test.
     */
    private fun episode(vm: PricingViewModel, id: Int) = (vm.state.value.episodes as List<PageItem>).first { it.id == id }

    @Test
    fun anEpisodeUnlocksWithCoinsAndALackOfCoinsIsReported() {
        login("unlock_user")
        // 40 coins cover one 30-coin episode but not a second one, which sets up both halves of
        // this test.
        TestApp.stub.giftCoins("unlock_user", 40)
        // Drama 101: episodes 1-2 free, 30 coins an episode.
        val vm = PricingViewModel(101, app.preferencesManager, null)
        vm.restart()
        waitFor { !vm.state.value.loading }
        assertNotNull(vm.state.value.drama)
        assertFalse(episode(vm, 10103).unlocked == true)

        // Selecting a locked episode opens the unlock dialog and starts a price load, which must
        // finish before the price is read.
        vm.selectItem(10103)
        assertTrue(vm.state.value.showUnlockDialog)
        waitFor { !vm.state.value.pricingLoading }
        assertEquals(30, vm.state.value.pricingConfig.episodePrice)

        vm.launchEpisodeTask(10103)
        waitFor { !vm.state.value.isUnlocking && episode(vm, 10103).unlocked == true }
        // 40 - 30 leaves 10, both in the view model and on the server.
        assertEquals(10, vm.state.value.coinBalance)
        assertEquals(10, TestApp.stub.coinBalance("unlock_user"))

        // The next episode costs 30 with 10 left, so the unlock fails with the
        // insufficient-balance text and no coins move.
        vm.launchEpisodeTask(10104)
        waitFor { !vm.state.value.isUnlocking && vm.state.value.unlockError != null }
        assertEquals(messageForErrorType(ErrorType.INSUFFICIENT_BALANCE), vm.state.value.unlockError)
        assertEquals(10, TestApp.stub.coinBalance("unlock_user"))
    }

    @Test
    fun theWholeDramaUnlocksAtTheQuotedDiscountPrice() {
        login("whole_user")
        TestApp.stub.giftCoins("whole_user", 60)
        val vm = PricingViewModel(101, app.preferencesManager, null)
        vm.restart()
        waitFor { !vm.state.value.loading }
        val store = app.preferencesManager
        // Awaits requestPricing directly with the stored user id and token; the cast throws if the
        // result is not a DiscountQuote.
        val quote = runBlocking {
            vm.requestPricing("RAIN50", store.userId.first()!!, store.accessToken.first()!!)
        } as DiscountQuote
        // The RAIN50 quote equals the 60 coins gifted, so the unlock spends the whole balance.
        assertEquals(60, quote.payablePrice)
        // Runs on the view model's scope with the quoted price and two no-op callbacks; the wait
        // below watches its effect on state.
        vm.viewModelScope.launch {
            PricingCoroutine().fetchDiscountQuote("RAIN50", vm, store.userId.first()!!, store.accessToken.first()!!, quote.payablePrice, {}, {})
        }
        // A successful unlock restarts the load: the episodes come back unlocked.
        waitFor { !vm.state.value.isUnlocking && (vm.state.value.episodes as List<PageItem>).any { it.id == 10106 && it.unlocked == true } }
        // 60 - 60 leaves 0.
        assertEquals(0, TestApp.stub.coinBalance("whole_user"))
    }
}
