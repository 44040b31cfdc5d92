package unnamed

/**
 * How a forgotten password is recovered: EMAIL_ENTRY while it is not yet known whether the account has a
 * verified e-mail, EMAIL with a code sent to it, ALIPAY with the number of a past recharge order.
 */
enum class RecoveryMethod { EMAIL_ENTRY, EMAIL, ALIPAY }
