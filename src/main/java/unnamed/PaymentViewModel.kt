/*
 * Runs an Alipay and PayPal checkout flow. It loads packages and availability for each method,
 * starts recharges, checks order results and keeps the server's pending-order list, all written
 * into one MutableStateFlow of PaymentUiState. Every coroutine runs in viewModelScope and is tied
 * to checkoutId; updateCheckoutId resets state and cancels running work when that id changes.
 * Suspending steps call verifyCheckoutId after each await, so work begun for an old id aborts
 * instead of writing state. Stored checkout records come from paymentRepository, and
 * processPaymentResult hands them back with paid false once an order settles or goes stale.
 */
package unnamed

import kotlin.Unit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class PaymentViewModel(
    private val paymentRepository: ContentCacheStore
) : ViewModel() {

    /**
     * Read once at construction; every server call in this class goes through this instance.
     */
    internal val paymentApi = ServiceLocator.api

    /**
     * Every update reads value, copies and assigns it back. viewModelScope runs on the main
     * dispatcher, so these read-copy-write steps only interleave at suspension points, not
     * mid-update.
     */
    @JvmField internal val _uiState = MutableStateFlow(PaymentUiState())
    val uiState: StateFlow<PaymentUiState> = _uiState

    private var checkoutJob: Job? = null
    /**
     * The id all work is keyed to. While it is null, runGuarded does nothing and updateCheckoutId
     * starts no loads.
     */
    internal var checkoutId: String? = null

    /**
     * 查询指定订单的支付结果
     */
    fun checkPayment(method: PaymentMethod, orderId: String) = runGuarded(showProgress = true) { userId, token ->
        confirmPayment(method, orderId, userId, token, null, false)
    }

    /**
     * Only acts while a PayPal checkout id is stored. Without an orderId it rechecks that stored
     * id. With one, it must equal the stored id, and a blank requestId is accepted only from the
     * frontend. Example: orderId "A", stored "A", requestId null, isFromFrontend false returns
     * early; isFromFrontend true proceeds. onSuccess runs only when the fetched result is paid.
     */
    fun retryPayment(orderId: String?, requestId: String?, isFromFrontend: Boolean, onSuccess: () -> Unit) {
        val activeCheckoutId = _uiState.value.paypalCheckoutId ?: return

        if (orderId != null && (orderId != activeCheckoutId || (requestId.isNullOrBlank() && !isFromFrontend))) return

        runGuarded(showProgress = true) { userId, token ->
            confirmPayment(PaymentMethod.PAYPAL, activeCheckoutId, userId, token, onSuccess, isFromFrontend)
        }
    }

    /**
     * Sets only the error and leaves the processing and loading flags as they are.
     */
    fun showCheckoutUnavailable() {
        _uiState.value = _uiState.value.copy(
            error = localizedMessage(ErrorBody(ErrorType.PAYMENT_CHECKOUT_UNAVAILABLE))
        )
    }

    companion object {
        /** runGuarded as the decompiled Java calls it ([defaults] 3: no progress shown, not silent). */
        @JvmStatic
        fun runGuarded(viewModel: PaymentViewModel, action: suspend (userId: String, token: String) -> Unit, defaults: Int) =
            viewModel.runGuarded(action = action)
    }

    /**
     * Allows one guarded action at a time and none after payment succeeds. The id is captured
     * here, so the action keeps running under that id even if checkoutId changes later; its own
     * verifyCheckoutId calls then abort it.
     */
    internal fun runGuarded(
        showProgress: Boolean = false,
        isSilent: Boolean = false,
        action: suspend (userId: String, token: String) -> Unit
    ) {
        val cs = _uiState
        val activeId = checkoutId
        if (activeId != null && !cs.value.isProcessing && !cs.value.isPaid) {
            // 清除旧错误态
            cs.value = cs.value.copy(
                isProcessing = true,
                showProgress = showProgress,
                isSilent = isSilent,
                error = null
            )
            // The finally block clears isProcessing on every exit path. That covers a thrown
            // error, cancellation by updateCheckoutId, and the early return when no auth header
            // exists.
            viewModelScope.launch {
                try {
                    action(activeId, paymentRepository.getAuthHeader(activeId) ?: return@launch)
                } finally {
                    cs.value = cs.value.copy(isProcessing = false)
                }
            }
        }
    }

    /**
     * The stored record is loaded before the request so that, if the request fails, handleError
     * knows which record to reconcile. CancellationException is rethrown, so an abort from
     * verifyCheckoutId leaves the coroutine instead of becoming an error message.
     */
    private suspend fun confirmPayment(
        method: PaymentMethod,
        orderId: String,
        userId: String,
        token: String,
        onSuccess: (() -> Unit)?,
        forFrontend: Boolean
    ) {
        val checkout = loadPendingCheckout(method, userId)
        try {
            val result = fetchPaymentResult(method, orderId, token)
            processCheckoutResult(method, checkout, result, userId)
            if (result.paid) onSuccess?.invoke()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Without a stored record there is nothing to reconcile, so only the message is shown.
            if (checkout != null) {
                handleError(e, method, checkout, userId, token, forFrontend)
            } else {
                _uiState.value = _uiState.value.copy(error = errorMessage(e))
            }
        }
    }

    /**
     * Leaves keepSavedMethods alone while a guarded action runs, because that action may have just
     * set it.
     */
    fun hideLoading() {
        val cs = _uiState
        if (!cs.value.isProcessing) {
            cs.value = cs.value.copy(keepSavedMethods = false)
        }
    }

    /**
     * Clears only when the stored id equals orderId. A null orderId therefore matches only when no
     * id is stored for that method.
     */
    fun clearPaymentData(method: PaymentMethod, orderId: String?) {
        val cs = _uiState
        when (method) {
            PaymentMethod.ALIPAY -> {
                if (cs.value.alipayCheckoutId == orderId) {
                    cs.value = cs.value.copy(alipayCheckoutId = null, alipayRequestId = null, alipayPayUrl = null)
                }
            }
            PaymentMethod.PAYPAL -> {
                if (cs.value.paypalCheckoutId == orderId) {
                    cs.value = cs.value.copy(paypalCheckoutId = null, paypalApproveUrl = null)
                }
            }
        }
    }

    /**
     * Reports the record to the repository with paid false and the record's own orderId, then
     * checks the session. UI fields are cleared only when the record carries an orderId.
     */
    internal suspend fun processPaymentResult(checkout: PaymentRecord, method: PaymentMethod, userId: String) {
        paymentRepository.hasPurchase(userId, method, checkout.productId, checkout.orderId, false)
        verifyCheckoutId(userId)
        val orderId = checkout.orderId
        if (orderId != null) {
            clearPaymentData(method, orderId)
        }
    }

    /**
     * Aborts the flow with a CancellationException when the id changed since the work started or
     * the stored session no longer belongs to it. Every catch here rethrows that exception, so
     * the abort is never shown as an error.
     */
    internal suspend fun verifyCheckoutId(activeId: String) {
        // Checks for cancellation first, so an already-cancelled coroutine throws before the
        // repository lookup.
        currentCoroutineContext().ensureActive()
        // 当前账号已切换时中止流程
        if (checkoutId == activeId && paymentRepository.getAuthHeader(activeId) != null) return
        throw CancellationException()
    }

    /**
     * Example: pendingOrders [A, B] and a paid result for A with 100 coins give remaining [B],
     * isPaid true, paidOrderId A, grantedCoins 100 and keepSavedMethods false. An unpaid result
     * with status "CLOSED" sets failureReason "closed"; any other unpaid status sets "failed".
     * keepSavedMethods survives only if it was already set, other orders remain, and the result is
     * unpaid.
     */
    internal suspend fun processCheckoutResult(
        method: PaymentMethod,
        checkout: PaymentRecord?,
        result: CheckoutResult,
        userId: String
    ) {
        // With no stored record nothing is reported, but the UI state is still updated from the
        // result.
        if (checkout != null) {
            paymentRepository.hasPurchase(userId, method, checkout.productId, result.orderId, result.paid)
        }
        verifyCheckoutId(userId)

        val orderId = result.orderId
        clearPaymentData(method, orderId)
        val state = _uiState.value
        val remaining = state.pendingOrders.filter { it.orderId != orderId }
        val paid = result.paid
        _uiState.value = state.copy(
            isPaid = paid,
            failureReason = if (paid) null else if (result.status == "CLOSED") "closed" else "failed",
            paidOrderId = if (paid) orderId else null,
            grantedCoins = if (paid) result.coins else null,
            keepSavedMethods = state.keepSavedMethods && remaining.isNotEmpty() && !result.paid,
            pendingOrders = remaining,
            selectedMethod = if (paid) method else state.selectedMethod
        )
    }

    /**
     * Coins are the base plus the bonus. The check throws IllegalStateException when the server
     * answers for a different order; callers catch this as an ordinary Exception.
     */
    private suspend fun fetchPaymentResult(method: PaymentMethod, orderId: String, token: String): CheckoutResult {
        val checkResult: CheckoutResult = when (method) {
            PaymentMethod.ALIPAY -> {
                val res: PaymentOrder = getOrThrow(paymentApi.getPaymentOrder(orderId, token))
                CheckoutResult(res.orderId, res.status, res.paid, res.coinsBase + res.coinsBonus, null)
            }

            PaymentMethod.PAYPAL -> {
                val res: PayPalOrder = getOrThrow(paymentApi.getPaypalOrder(orderId, token))
                CheckoutResult(res.orderId, res.status, res.paid, res.coinsBase + res.coinsBonus, null)
            }
        }
        check(checkResult.orderId == orderId)
        return checkResult
    }

    private suspend fun handleError(
        error: Exception,
        method: PaymentMethod,
        checkout: PaymentRecord,
        userId: String,
        token: String,
        forFrontend: Boolean
    ) {
        // Runs first so that a failure arriving after the session changed writes nothing.
        verifyCheckoutId(userId)
        val errorInfo = toErrorBody(error)
        val statusCode = errorInfo.httpStatus

        // A 404 or 410 means the server no longer has the order. A request conflict counts the
        // same way, but only for flows the frontend started.
        val isSessionMissing = statusCode == 404 || statusCode == 410 ||
            (forFrontend && errorInfo.type == ErrorType.PAYMENT_REQUEST_CONFLICT)

        if (isSessionMissing) {
            processPaymentResult(checkout, method, userId)
        }

        // The pending list is forced back into view only for a 409.
        if (forFrontend || isSessionMissing || statusCode == 409) {
            refreshPaymentState(userId, token, statusCode == 409)
        }

        // A pending error while no matching server order exists (same method, package and request
        // id) means the stored record is stale, so it is reconciled.
        if (forFrontend && errorInfo.type == ErrorType.PAYMENT_PENDING && _uiState.value.hasPendingOrders) {
            val pending = _uiState.value.pendingOrders
            if (pending.none { methodOf(it) == method && it.packageId == checkout.packageId && it.requestId == checkout.productId }) {
                processPaymentResult(checkout, method, userId)
            }
        }

        // For 422, field messages are joined with ", ". Otherwise a message that looks like JSON
        // is parsed and its messages are joined. A parse failure passes a null root to
        // collectMessages.
        val rawMessage = if (errorInfo.httpStatus == 422 || errorInfo.code == "422") {
            errorInfo.fieldErrors.orEmpty().joinToString(", ") { it.message }.takeIf { it.isNotBlank() }
        } else {
            errorInfo.message?.let { msg ->
                val trimmed = msg.trimStart()
                if (trimmed.startsWith('[') || trimmed.startsWith('{')) {
                    val root = try { Json.parseToJsonElement(msg) } catch (e: IllegalArgumentException) { null }
                    ErrorMessages.collectMessages(root).joinToString(" ")
                } else msg
            }
        }
        // The server's own text is shown only when the session is gone; otherwise the generic
        // message for the exception is used.
        val expectedPending = if (isSessionMissing) rawMessage?.takeIf { it.isNotBlank() } else null

        _uiState.value = _uiState.value.copy(
            error = expectedPending ?: errorMessage(error)
        )
    }

    /**
     * With syncCheckout set, the stored checkout ids are copied into state before any network
     * call. Only updateCheckoutId passes true.
     */
    private suspend fun loadPaymentMethod(method: PaymentMethod, userId: String, token: String, syncCheckout: Boolean) {
        val checkouts = paymentRepository.getPaymentStatus(userId)
        if (syncCheckout) {
            verifyCheckoutId(userId)
            _uiState.value = when (method) {
                PaymentMethod.ALIPAY -> {
                    val alipay = checkouts.alipay
                    _uiState.value.copy(alipayCheckoutId = alipay?.orderId, alipayRequestId = alipay?.productId)
                }
                PaymentMethod.PAYPAL -> _uiState.value.copy(paypalCheckoutId = checkouts.paypal?.orderId)
            }
        }

        when (method) {
            PaymentMethod.ALIPAY -> {
                val packages: List<PaymentPackage> = getOrThrow(paymentApi.getPaymentPackages(token))
                verifyCheckoutId(userId)
                // 套餐已不在列表中的待支付订单需要核对结果
                val checkout = checkouts.alipay?.takeIf { pending -> packages.none { it.id == pending.packageId } }
                if (checkout != null) {
                    val orderId = checkout.orderId
                    val coins = if (orderId != null) fetchTransactionStatus(method, orderId, userId, token) else null
                    if (orderId != null && coins != null) {
                        processCheckoutResult(method, checkout, CheckoutResult(orderId, "SUCCESS", true, coins, null), userId)
                    } else {
                        processPaymentResult(checkout, method, userId)
                    }
                }
                // Availability is reset to unknown before its own request. A failure there sets
                // only alipayLoadError and leaves isAlipayLoaded false, so the products stay
                // shown.
                _uiState.value = _uiState.value.copy(
                    products = packages,
                    isAlipayLoaded = false,
                    isAlipayAvailable = null
                )
                try {
                    val status: AlipayAvailability = getOrThrow(paymentApi.getAlipayAvailability(token))
                    val available = status.enabled
                    verifyCheckoutId(userId)
                    _uiState.value = _uiState.value.copy(
                        isAlipayLoaded = true,
                        alipayLoadError = null,
                        isAlipayAvailable = available
                    )
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    verifyCheckoutId(userId)
                    _uiState.value = _uiState.value.copy(alipayLoadError = errorMessage(e))
                }
            }

            PaymentMethod.PAYPAL -> {
                val paypal: PayPalPackages = getOrThrow(paymentApi.getPaypalPackages(token))
                verifyCheckoutId(userId)
                // 套餐已不在列表中的待支付订单直接作废
                val checkout = checkouts.paypal?.takeIf { pending -> paypal.packages.any { it.id == pending.packageId } }
                if (checkout == null) {
                    val stale = checkouts.paypal
                    if (stale != null) {
                        processPaymentResult(stale, method, userId)
                    }
                }
                val available = paypal.available
                // When PayPal is unavailable, offers are emptied even if packages came back.
                _uiState.value = _uiState.value.copy(
                    offers = if (available) paypal.packages else emptyList(),
                    isPaypalAvailable = available,
                    isPaypalLoaded = true,
                    paypalLoadError = null
                )
            }
        }

        val state = _uiState.value
        // Falls back to the last paid method only when the user has not chosen one.
        _uiState.value = state.copy(selectedMethod = state.selectedMethod ?: checkouts.lastPaid)
    }

    /**
     * Calling again with the same id retries only methods that are neither loading nor loaded. A
     * failed load leaves the loaded flag false, so a repeat call reloads it; for Alipay this
     * includes an availability failure.
     */
    fun updateCheckoutId(id: String?) {
        val cs = _uiState
        if (id != checkoutId) {
            // Cancels every coroutine in viewModelScope, loads included, before the state is
            // replaced. Their finally blocks then write onto the fresh state.
            viewModelScope.coroutineContext[Job]?.children?.forEach { it.cancel() }
            checkoutJob = null
            checkoutId = id
            cs.value = PaymentUiState()
        }
        if (id != null) {
            for (method in PaymentMethod.entries) {
                val value = cs.value
                if (method == PaymentMethod.ALIPAY && (value.isAlipayLoading || value.isAlipayLoaded) ||
                    method == PaymentMethod.PAYPAL && (value.isPaypalLoading || value.isPaypalLoaded)
                ) {
                    continue
                }
                cs.value = when (method) {
                    PaymentMethod.ALIPAY -> value.copy(isAlipayLoading = true, alipayLoadError = null)
                    PaymentMethod.PAYPAL -> value.copy(isPaypalLoading = true, paypalLoadError = null)
                }
                viewModelScope.launch {
                    try {
                        // With no auth header the launch ends quietly, and the finally block still
                        // clears the loading flag.
                        loadPaymentMethod(method, id, paymentRepository.getAuthHeader(id) ?: return@launch, true)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        cs.value = when (method) {
                            PaymentMethod.ALIPAY -> cs.value.copy(alipayLoadError = errorMessage(e))
                            PaymentMethod.PAYPAL -> cs.value.copy(paypalLoadError = errorMessage(e))
                        }
                    } finally {
                        cs.value = when (method) {
                            PaymentMethod.ALIPAY -> cs.value.copy(isAlipayLoading = false)
                            PaymentMethod.PAYPAL -> cs.value.copy(isPaypalLoading = false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops each order locally, then refetches the list. With showPending, keepSavedMethods is set
     * at once when allowed, and again after the refresh when the list is not empty.
     */
    fun updateSavedMethods(orderIds: List<String>, showPending: Boolean) {
        if (showPending) {
            val cs = _uiState
            if (cs.value.canShowPendingOrders() && cs.value.pendingOrders.isNotEmpty()) {
                cs.value = cs.value.copy(keepSavedMethods = true)
            }
        }
        runGuarded(showProgress = true) { userId, token ->
            orderIds.forEach { removePendingOrder(it, userId) }
            refreshPaymentState(userId, token, showPending)
        }
    }

    /**
     * Returns coins only for a paid order. Null covers both unpaid results and any failure other
     * than cancellation.
     */
    internal suspend fun fetchTransactionStatus(method: PaymentMethod, orderId: String, userId: String, token: String): Int? {
        return try {
            val result = fetchPaymentResult(method, orderId, token)
            val coins = result.takeIf { it.paid }?.coins
            verifyCheckoutId(userId)
            coins
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Runs directly rather than through runGuarded, so the caller supplies userId and token.
     * Example: the stored record has package 3, request "r1" and order "o1". Starting package 3
     * with no pending order reuses "r1" and that record. Starting package 5 gets a new UUID and a
     * fresh record with no order, and the old record is reconciled.
     */
    suspend fun startPayment(
        method: PaymentMethod,
        packageId: Int,
        pendingOrder: PendingPaymentOrder?,
        userId: String,
        token: String
    ) {
        val stored = loadPendingCheckout(method, userId)
        val requestId = pendingOrder?.requestId
            ?: stored?.takeIf { it.packageId == packageId }?.productId
            ?: UUID.randomUUID().toString()

        val checkout = stored?.takeIf {
            it.packageId == packageId && it.productId == requestId &&
                it.orderId == (pendingOrder?.orderId ?: it.orderId)
        } ?: PaymentRecord(requestId, pendingOrder?.orderId, null, packageId)

        // The replaced record is reconciled before the new one is saved over it.
        if (stored != null && stored != checkout) {
            processPaymentResult(stored, method, userId)
        }
        // Saved before the request so that handleError and later loads see the record for this
        // request id.
        paymentRepository.saveSubscription(checkout, method, userId)

        val result: CheckoutResult = try {
            when (method) {
                PaymentMethod.ALIPAY -> {
                    val res: RechargeResult =
                        getOrThrow(paymentApi.recharge(RechargeRequest(packageId, requestId), token))
                    CheckoutResult(res.orderId, res.status, res.paid, null, res.payUrl)
                }
                PaymentMethod.PAYPAL -> {
                    val res: PayPalRechargeResponse =
                        getOrThrow(paymentApi.rechargeWithPaypal(PayPalRechargeRequest(packageId, requestId), token))
                    CheckoutResult(res.orderId, res.status, res.paid, null, res.approveUrl)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            handleError(e, method, checkout, userId, token, true)
            return
        }

        verifyCheckoutId(userId)

        // 服务端返回的订单与本地记录不一致时作废本次下单
        val expectedOrderId = pendingOrder?.orderId ?: checkout.orderId
        // A blank order id, or one that differs from the expected order, means the server did not
        // confirm this checkout. The record is discarded and the pending list forced into view.
        if (result.orderId.isBlank() || expectedOrderId != null && result.orderId != expectedOrderId) {
            processPaymentResult(checkout, method, userId)
            refreshPaymentState(userId, token, true)
            _uiState.value = _uiState.value.copy(error = localizedMessage(ErrorBody(ErrorType.PAYMENT_UNCONFIRMED)))
            return
        }

        if (result.isTerminal()) {
            // The recharge response carries no coins, so a paid result needs a second lookup.
            val coins = if (result.paid) fetchTransactionStatus(method, result.orderId, userId, token) else null
            processCheckoutResult(
                method,
                checkout,
                CheckoutResult(result.orderId, result.status, result.paid, coins, result.payUrl),
                userId
            )
            refreshPaymentState(userId, token, false)
            return
        }

        // A false result throws IllegalStateException out of startPayment, because nothing here
        // catches it.
        check(paymentRepository.checkPaymentMethod(userId, method, requestId, result.orderId, null))
        verifyCheckoutId(userId)
        refreshPaymentState(userId, token, false)

        // A redirect is offered only for an unpaid PENDING order with a non-blank URL. Once the
        // pending list has loaded, the order must also appear there as resumable for this method.
        val redirectUrl = result.payUrl?.takeIf { url ->
            !result.paid && result.status == "PENDING" && url.isNotBlank() &&
                (!uiState.value.hasPendingOrders || uiState.value.pendingOrders.any {
                    it.orderId == result.orderId && methodOf(it) == method && it.canResume
                })
        }

        if (redirectUrl == null && _uiState.value.error == null) {
            _uiState.value = _uiState.value.copy(error = localizedMessage(ErrorBody(ErrorType.PAYMENT_UNCONFIRMED)))
        }

        // The order ids are stored even when no redirect URL is kept, so retryPayment and
        // clearPaymentData can still find the order.
        _uiState.value = when (method) {
            PaymentMethod.ALIPAY -> _uiState.value.copy(
                alipayCheckoutId = result.orderId,
                alipayRequestId = requestId,
                alipayPayUrl = redirectUrl
            )
            PaymentMethod.PAYPAL -> _uiState.value.copy(
                paypalCheckoutId = result.orderId,
                paypalApproveUrl = redirectUrl
            )
        }
    }

    /**
     * Failures become a state error and are not rethrown. With force set, a non-empty list sets
     * keepSavedMethods.
     */
    internal suspend fun refreshPaymentState(userId: String, token: String, force: Boolean) {
        try {
            val pendingList = fetchSavedMethods(userId, token)
            if (pendingList.isNotEmpty() && force) {
                _uiState.value = _uiState.value.copy(keepSavedMethods = true)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            _uiState.value = _uiState.value.copy(error = localizedMessage(toErrorBody(e)))
        }
    }

    /**
     * hasPendingOrders records whether the list loaded, not whether it has entries. On failure it
     * is set false and the exception is rethrown for refreshPaymentState to report.
     */
    internal suspend fun fetchSavedMethods(userId: String, token: String): List<PendingPaymentOrder> {
        try {
            val list: List<PendingPaymentOrder> = getOrThrow(paymentApi.getPendingOrders(token))
            verifyCheckoutId(userId)
            val cs = _uiState
            cs.value = cs.value.copy(
                keepSavedMethods = cs.value.keepSavedMethods && list.isNotEmpty(),
                pendingOrders = list,
                hasPendingOrders = true
            )
            return list
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            verifyCheckoutId(userId)
            _uiState.value = _uiState.value.copy(hasPendingOrders = false)
            throw e
        }
    }

    /**
     * Changes only local state; the server list is refetched separately by the caller.
     */
    internal suspend fun removePendingOrder(orderId: String, userId: String) {
        verifyCheckoutId(userId)
        val cs = _uiState
        val state = cs.value
        val remaining = state.pendingOrders.filter { it.orderId != orderId }
        cs.value = state.copy(
            keepSavedMethods = state.keepSavedMethods && remaining.isNotEmpty(),
            pendingOrders = remaining
        )
    }

    /**
     * The repository keeps one record per method; this picks the one for the given method.
     */
    internal suspend fun loadPendingCheckout(method: PaymentMethod, userId: String): PaymentRecord? {
        val checkouts = paymentRepository.getPaymentStatus(userId)
        return if (method == PaymentMethod.ALIPAY) checkouts.alipay else checkouts.paypal
    }
}
