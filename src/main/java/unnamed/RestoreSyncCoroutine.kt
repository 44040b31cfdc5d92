/*
 * Looks up the user's subscription for the target product and requires it to match the target. It
 * then restores purchases and activates the plan unless restoring failed or the UI state forbids
 * it. A restore failure becomes a provider-specific error in the UI state.
 */
package unnamed

import kotlin.Unit
import java.util.concurrent.CancellationException

// Re-syncs a purchase for the given user and token, then activates the plan when it still matches the target.
fun PaymentsViewModel.restoreSyncTask(
    provider: PaymentMethod,
    target: Subscription
): suspend (String, String) -> Unit = restore@{ userId, purchaseToken ->
    val match = fetchSubscriptions(userId, purchaseToken).firstOrNull { it.productId == target.productId }
    if (match == null || !match.isActive || paymentProviderOf(match) != provider ||
        match.tier != target.tier || match.basePlanId != target.basePlanId
    ) {
        return@restore
    }
    // For PayPal, a purchase already linked to this account leaves nothing to restore.
    if (provider == PaymentMethod.PAYPAL) {
        val state = uiState.value
        val account = fetchLinkedAccount(provider, userId)
        if (state.hasLinkedPurchase(match, account?.accountId)) {
            return@restore
        }
    }
    try {
        restorePurchases(provider, userId, purchaseToken, false)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        clearPendingPurchase(userId)
        val message = errorMessageOf(e)
        // Ordinal 0 sets the primary error. Ordinal 1 sets the secondary error and clears its
        // notice. Any other provider throws from inside this catch.
        val updated = when (provider.ordinal) {
            0 -> uiState.value.copy(primaryRestoreError = message)
            1 -> uiState.value.copy(secondaryRestoreError = message, secondaryRestoreNotice = null)
            else -> throw NoWhenBranchMatchedException()
        }
        uiState.value = updated
        return@restore
    }
    // The state is read again after the restore call because it may have changed while that call
    // ran.
    if (uiState.value.isActivating || !uiState.value.canActivate(provider, match.tier)) {
        return@restore
    }
    uiState.value = uiState.value.copy(activationError = null)
    activatePlan(provider, match.tier, match, userId, purchaseToken)
}
