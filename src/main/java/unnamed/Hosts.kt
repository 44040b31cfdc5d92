package unnamed

/**
 * Hosts the app talks to, one setting per literal in the code, each defaulting to that literal.
 * Tests and the start command point them at 127.0.0.1 before the app starts.
 */
object Hosts {
    /** Retrofit base URL of the backend API. */
    @JvmField
    var apiBaseUrl = "https://api.service.example/api/"

    /** Base of the Terms / Privacy JSON documents ({lang}/{slug}.json is appended). */
    @JvmField
    var legalBaseUrl = "https://app.example/api/legal/"

    /** Sentry DSN whose non-blankness turns error reporting on (VelsarenApp). */
    @JvmField
    var sentryInitDsn = "https://examplePublicKey@o0.ingest.us.sentry.io/0"

    /** Sentry DSN the options are given (SentryEventScrubber). */
    @JvmField
    var sentryDsn = "https://examplePublicKey@o0.ingest.sentry.io/0"

    /** Origins whose PayPal approval pages the app opens in the browser (AppActionCoroutine case 6: https on these hosts). */
    @JvmField
    var paypalOrigins = listOf("https://www.paypal.com", "https://www.sandbox.paypal.com")

    /** The host names of [paypalOrigins] (the literal hosts www.paypal.com and www.sandbox.paypal.com by default). */
    @JvmStatic
    fun paypalHosts(): List<String?> = paypalOrigins.map { java.net.URI(it).host }
}
