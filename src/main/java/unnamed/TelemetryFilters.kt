package unnamed

/** Patterns that decide what reaches Sentry (SentryTelemetry.setUserId, SentryEventScrubber). */
object TelemetryFilters {
    /** A user id is sent only when it is a plain numeric account id. */
    @JvmField
    val USER_ID = Regex("[0-9]{1,19}")

    /** URLs in event text, replaced by "[URL]" before sending. */
    @JvmField
    val URL = Regex("""[A-Za-z][A-Za-z0-9+.-]*://\S+""")
}
