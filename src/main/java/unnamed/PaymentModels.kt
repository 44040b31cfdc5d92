package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

// Models of the recharge screen (PaymentViewModel) that no first-commit file defines.

/** Data of GET payment/paypal/packages: packages are offered only while available is true. */
@Serializable
data class PayPalPackages(
    val available: Boolean = false,
    @Serializable(with = PayPalPackageListSerializer::class) val packages: List<PayPalPackage> = emptyList()
)

@Suppress("UNCHECKED_CAST")
object PayPalPackageListSerializer : KSerializer<List<PayPalPackage>> by ListSerializer(PayPalPackageSerializer.INSTANCE as KSerializer<PayPalPackage>)

/** State of the recharge screen for one account (the checkout id). */
data class PaymentUiState(
    @JvmField val products: List<PaymentPackage> = emptyList(),
    val isAlipayLoading: Boolean = false,
    val isAlipayLoaded: Boolean = false,
    val isAlipayAvailable: Boolean? = null,
    val alipayLoadError: String? = null,
    @JvmField val offers: List<PayPalPackage> = emptyList(),
    val isPaypalLoading: Boolean = false,
    val isPaypalLoaded: Boolean = false,
    val isPaypalAvailable: Boolean = false,
    val paypalLoadError: String? = null,
    @JvmField val selectedMethod: PaymentMethod? = null,
    val isProcessing: Boolean = false,
    val showProgress: Boolean = false,
    val isSilent: Boolean = false,
    val error: String? = null,
    val alipayCheckoutId: String? = null,
    val alipayRequestId: String? = null,
    val alipayPayUrl: String? = null,
    val paypalCheckoutId: String? = null,
    @JvmField val paypalApproveUrl: String? = null,
    val isPaid: Boolean = false,
    val paidOrderId: String? = null,
    val grantedCoins: Int? = null,
    val failureReason: String? = null,
    /** The pending orders of the last successful fetch; hasPendingOrders tells whether one succeeded. */
    val pendingOrders: List<PendingPaymentOrder> = emptyList(),
    val hasPendingOrders: Boolean = false,
    /** Keeps the pending-orders panel open. */
    val keepSavedMethods: Boolean = false,
    /** Set once the screen has handled the completed payment (SplashCampaignLoader kind 1). */
    val completionHandled: Boolean = false,
    /** The package chosen on the screen (DelayedAction kind 2 sets it). */
    @JvmField val selectedPackageId: Int? = null
) {
    /** Packages can be chosen once a method's packages are in and no payment runs. */
    fun isReady(): Boolean = !isProcessing && (isAlipayLoaded || isPaypalLoaded)

    /** This state with [id] chosen (and no error left from before). */
    fun selectPackage(id: Int): PaymentUiState = copy(selectedPackageId = id, error = null)

    /** [method] can pay for [packageId]: the method is available and offers that package. */
    fun isSupported(method: PaymentMethod, packageId: Int): Boolean = when (method) {
        PaymentMethod.ALIPAY -> isAlipayAvailable == true && products.any { it.id == packageId }
        PaymentMethod.PAYPAL -> isPaypalAvailable && offers.any { it.id == packageId }
    }

    /** The pending-orders panel can open once the list was fetched and nothing is paid yet. */
    fun canShowPendingOrders(): Boolean = hasPendingOrders && !isPaid

    companion object {
        /**
         * A copy as AppActionCoroutine label 6 makes it (the first commit's state has 29 fields): the values in order,
         * then the mask (a set bit keeps the field); of its positions this state holds 26, the PayPal approval URL.
         */
        @JvmStatic
        fun copy(s: PaymentUiState, vararg values: Any?): PaymentUiState {
            val mask = values.last() as Int
            return if (mask and (1 shl 26) != 0) s else s.copy(paypalApproveUrl = values[26] as String?)
        }
    }
}

/** The provider of a pending order; anything but "paypal" is Alipay (the server's default provider). */
fun methodOf(order: PendingPaymentOrder): PaymentMethod =
    if (order.provider.equals("paypal", ignoreCase = true)) PaymentMethod.PAYPAL else PaymentMethod.ALIPAY

/** The data of a successful answer; a non-zero code or missing data throws an ApiException. */
fun <T> getOrThrow(response: ApiResponse<T>): T {
    val data = response.data
    if (response.code == 0 && data != null) return data
    throw ApiException(ErrorBodies.fromEnvelope(response.message, response.code, ""))
}
