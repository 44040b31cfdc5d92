package unnamed

/**
 * What went wrong, as the app tells the user. ErrorMessages.getUserMessage picks texts by ordinal, so the
 * declaration order here is fixed.
 */
enum class ErrorType {
    INVALID_CREDENTIALS, ACCOUNT_EXISTS, SESSION_EXPIRED, ACCOUNT_BANNED, ACCOUNT_PENDING_DELETION, RATE_LIMITED,
    NETWORK, TIMEOUT, SERVER, FORBIDDEN, NOT_FOUND, INVALID_REQUEST, CONFLICT, STORAGE, PLAYBACK, UNKNOWN,
    INSUFFICIENT_BALANCE, FEED_EXPIRED, VIDEO_UNAVAILABLE, REGION_UNAVAILABLE, PAYMENT_PENDING,
    PAYMENT_REQUEST_CONFLICT, PAYMENT_UNCONFIRMED, PAYMENT_FAILED, PAYMENT_CHECKOUT_UNAVAILABLE, ACCOUNT_DELETED,
    ACCOUNT_DELETION_EXPIRED, USERNAME_FORMAT, PASSWORD_TOO_SHORT, INVALID_INVITE, LOCKED, DISCOUNT_INVALID,
    DISCOUNT_WRONG_DRAMA, DISCOUNT_DISABLED, DISCOUNT_EXPIRED, DISCOUNT_EXHAUSTED, DISCOUNT_NOT_NEEDED,
    DISCOUNT_ALREADY_OWNED, DISCOUNT_WHOLE_ONLY, DISCOUNT_PRICE_CHANGED, DEVICE_ACCOUNT_LIMIT_REACHED
}

/**
 * A validation error the app recognises in a 422 body ({"detail":[{"loc":["body",field],"type":type}]}),
 * for the sign-up form fields.
 */
enum class FieldError(@JvmField val field: String, @JvmField val type: String, val message: String) {
    USERNAME_TOO_SHORT("username", "string_too_short", "Use 3–20 English letters, digits, or underscores for your username."),
    USERNAME_TOO_LONG("username", "string_too_long", "Use 3–20 English letters, digits, or underscores for your username."),
    USERNAME_PATTERN("username", "string_pattern_mismatch", "Use 3–20 English letters, digits, or underscores for your username."),
    PASSWORD_TOO_SHORT("password", "string_too_short", "Use at least 8 characters for your password.")
}
