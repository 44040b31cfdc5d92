/*
 * Polls an Alipay checkout's payment status. It stops early once no checkout id is pending or the
 * view model's checkout id no longer equals storeName.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

class PollingJob(
    private val dataStore: PaymentViewModel,
    private val storeName: String,
) {
    suspend fun run() {
        // Up to six attempts, two seconds apart
        for (attempt in 0 until 6) {
            if (attempt > 0) delay(2000L)
            val state = dataStore.uiState.value
            val pendingOrder = state.alipayCheckoutId ?: return
            if (dataStore.checkoutId != storeName) return
            // Waits out any check already running, so two checks never overlap.
            dataStore.uiState.first { !it.isProcessing }
            dataStore.checkPayment(PaymentMethod.ALIPAY, pendingOrder)
            // Waits for this check to finish before the next delay.
            dataStore.uiState.first { !it.isProcessing }
        }
    }
}
