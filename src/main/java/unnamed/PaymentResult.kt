package unnamed

/** A validated PayPal return link (velsaren://payment-return): the order, its token, and whether the user cancelled. */
data class PaymentResult(val orderId: String, val token: String?, val cancelled: Boolean)
