package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Subscription restore (RestoreSyncCoroutine.kt). ApiService2 has no subscription, linked-account or
 * restore endpoint, so nothing here reaches the server: the list of subscriptions is what the caller
 * has put in [subscriptions], and a restore or activation only records its outcome in [uiState].
 */
class PaymentsViewModel : ViewModel() {
    val uiState = MutableStateFlow(PaymentsState())
    val subscriptions = MutableStateFlow<List<Subscription>>(emptyList())

    fun fetchSubscriptions(userId: String, purchaseToken: String): List<Subscription> =
        subscriptions.value.filter { it.userId == userId && it.purchaseToken == purchaseToken }

    fun paymentProviderOf(subscription: Subscription): PaymentMethod = subscription.provider

    /** No linked-account endpoint: a purchase is linked to the account it was made with. */
    fun fetchLinkedAccount(provider: PaymentMethod, userId: String): LinkedAccount? =
        subscriptions.value.firstOrNull { it.provider == provider && it.userId == userId }?.let { LinkedAccount(it.userId) }

    fun restorePurchases(provider: PaymentMethod, userId: String, purchaseToken: String, force: Boolean) {
        check(fetchSubscriptions(userId, purchaseToken).any { it.provider == provider && it.isActive }) { "No purchase to restore" }
    }

    fun clearPendingPurchase(userId: String) {
        subscriptions.value = subscriptions.value.filterNot { it.userId == userId && !it.isActive }
    }

    fun errorMessageOf(e: Exception): String = errorMessage(e)

    fun activatePlan(provider: PaymentMethod, tier: String, subscription: Subscription, userId: String, purchaseToken: String) {
        uiState.value = uiState.value.copy(activeTier = tier, activeProvider = provider, linkedAccountId = userId, isActivating = false)
    }
}

data class Subscription(
    val productId: String,
    val provider: PaymentMethod,
    val tier: String,
    val basePlanId: String?,
    val isActive: Boolean,
    val userId: String,
    val purchaseToken: String,
)

data class LinkedAccount(val accountId: String?)

data class PaymentsState(
    val activeTier: String? = null,
    val activeProvider: PaymentMethod? = null,
    val linkedAccountId: String? = null,
    val isActivating: Boolean = false,
    val activationError: String? = null,
    val primaryRestoreError: String? = null,
    val secondaryRestoreError: String? = null,
    val secondaryRestoreNotice: String? = null,
) {
    fun hasLinkedPurchase(subscription: Subscription, accountId: String?): Boolean =
        accountId != null && accountId == linkedAccountId && activeTier == subscription.tier && activeProvider == subscription.provider

    /** A tier is activated once per provider. */
    fun canActivate(provider: PaymentMethod, tier: String): Boolean = !(activeProvider == provider && activeTier == tier)
}
