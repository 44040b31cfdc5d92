package unnamed

/** Recovery failures the recovery screen explains with its own text. */
enum class RecoveryError { NO_ORDER, ORDER_MISMATCH, EMAIL_MISMATCH, INVALID_CODE, RATE_LIMITED }

/** The recharge order a password recovery by order number was matched against. */
class RecoveryOrder
