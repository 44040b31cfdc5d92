package unnamed

import java.util.concurrent.CancellationException

class FetchContinuation(
    val repository: PaymentViewModel,
    val source: PaymentMethod,
    val request: PendingPaymentOrder,
) {
    suspend fun create(from: String, to: String) {
        var entry: CacheEntry? = repository.loadCachedEntry(source, from)
        // A cached entry for another package is only kept when it belongs to the same order and matches the alias.
        if (entry != null && entry.packageId != request.packageId) {
            if (entry.orderId != request.orderId) {
                entry = null
            } else {
                val alias = request.alias
                if (alias == null || !entry.matches(alias, request.packageId)) {
                    entry = null
                }
            }
        }
        // CancellationException is rethrown before the generic handler, so a cancelled coroutine
        // never deletes cached state or resets checkout.
        val status = try {
            unwrapResult(repository.paymentApi.getPaymentOrder(PaymentOrderQuery(request.packageId), to)) as PaymentStatus
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            val code = httpStatusCode(error)
            // 404 and 410 mean the order no longer exists, so both the cached entry and the
            // pending order are removed. 409 only resets checkout. The error is always rethrown.
            val gone = code == 404 || code == 410
            if (gone) {
                if (entry != null) {
                    repository.deleteCachedEntry(entry, source, from)
                }
                repository.deletePendingOrder(request.packageId, from)
            }
            if (gone || code == 409) {
                repository.resetCheckout(from, to, true)
            }
            throw error
        }
        repository.clearPendingCheckout(from)
        // The pending checkout is already cleared at this point. A status for another package, or
        // one that is neither CLOSED unsuccessful nor SUCCESS successful, still throws
        // IllegalStateException.
        check(
            status.packageId == request.packageId &&
                (status.status == "CLOSED" && !status.successful || status.status == "SUCCESS" && status.successful)
        )
        // The balance is fetched only for a successful payment; otherwise the amount is null.
        val amount: Int? = if (status.successful) {
            repository.fetchBalance(source, request.packageId, from, to) as Int?
        } else {
            null
        }
        val record = PaymentRecord(request.packageId, status.status, status.successful, amount)
        repository.saveResult(source, entry, record, from)
    }
}
