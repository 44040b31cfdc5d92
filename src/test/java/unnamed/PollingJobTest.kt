/*
 * Checks the Alipay order polling in PaymentViewModel once an order is already paid. The test
 * stores a session and starts an Alipay payment through runGuarded to obtain a checkout id, then
 * marks that order paid in TestApp.stub. It then runs PollingJob on the view model's scope, first
 * for another account and then for the owner. Only the owner's run moves the state to paid.
 */
package unnamed

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.velsaren.TestApp
import com.velsaren.VelsarenApp
import com.velsaren.storeSession
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The Alipay order polling after a return: only the account's own pending order is checked, and a paid one ends it. */
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class PollingJobTest {
    @Test
    fun aPendingOrderIsPolledForItsOwnAccountOnly() {
        storeSession("poll_user")
        val vm = PaymentViewModel(ApplicationProvider.getApplicationContext<VelsarenApp>().preferencesManager)
        vm.updateCheckoutId("poll_user")
        vm.runGuarded(showProgress = true) { userId, token -> vm.startPayment(PaymentMethod.ALIPAY, 2, null, userId, token) }
        TestApp.waitFor { !vm.uiState.value.isProcessing && vm.uiState.value.alipayCheckoutId != null }
        val orderId = vm.uiState.value.alipayCheckoutId!!
        TestApp.stub.markOrderPaid(orderId)

        // Another account's polling leaves the order alone.
        val other = vm.viewModelScope.launch { PollingJob(vm, "someone_else").run() }
        TestApp.waitFor { other.isCompleted }
        assertEquals(orderId, vm.uiState.value.alipayCheckoutId)
        assertFalse(vm.uiState.value.isPaid)

        vm.viewModelScope.launch { PollingJob(vm, "poll_user").run() }
        TestApp.waitFor { vm.uiState.value.isPaid }
        assertEquals(orderId, vm.uiState.value.paidOrderId)
        assertNotNull(vm.uiState.value.grantedCoins)
        // Payment clears alipayCheckoutId and records the paid order id and the granted coins.
        assertNull(vm.uiState.value.alipayCheckoutId)
    }
}
