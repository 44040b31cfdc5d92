package unnamed

import java.util.concurrent.CancellationException

class FetchContinuation(
    val repository: PaymentViewModel,
    val source: PaymentMethod,
    val request: PendingPaymentOrder,
) {
    suspend fun create(from: String, to: String) {
        var entry: PaymentRecord? = repository.loadPendingCheckout(source, from)
        // A cached entry for another package is only kept when it belongs to the same order and matches the alias.
        if (entry != null && entry.packageId != request.packageId) {
            if (entry.orderId != request.orderId) {
                entry = null
            } else {
                val alias = request.requestId
                if (alias == null || entry.productId != alias) {
                    entry = null
                }
            }
        }
        // CancellationException is rethrown before the generic handler, so a cancelled coroutine
        // never deletes cached state or resets checkout.
        val status = try {
            getOrThrow(repository.paymentApi.getPaymentOrder(request.orderId, to))
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            val code = toErrorBody(error).httpStatus
            // 404 and 410 mean the order no longer exists, so both the cached entry and the
            // pending order are removed. 409 only resets checkout. The error is always rethrown.
            val gone = code == 404 || code == 410
            if (gone) {
                if (entry != null) {
                    repository.processPaymentResult(entry, source, from)
                }
                repository.removePendingOrder(request.orderId, from)
            }
            if (gone || code == 409) {
                repository.refreshPaymentState(from, to, true)
            }
            throw error
        }
        repository.verifyCheckoutId(from)
        // The account is checked again at this point. A status for another order, or one that is
        // neither CLOSED unsuccessful nor SUCCESS successful, still throws IllegalStateException.
        check(
            status.orderId == request.orderId &&
                (status.status == "CLOSED" && !status.paid || status.status == "SUCCESS" && status.paid)
        )
        // The granted coins are looked up only for a successful payment; otherwise the amount is null.
        val amount: Int? = if (status.paid) {
            repository.fetchTransactionStatus(source, request.orderId, from, to)
        } else {
            null
        }
        val record = CheckoutResult(request.orderId, status.status, status.paid, amount, null)
        repository.processCheckoutResult(source, entry, record, from)
    }
}
