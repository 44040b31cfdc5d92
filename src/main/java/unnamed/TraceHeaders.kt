package unnamed

/** Request tag carrying the Sentry trace headers that ApiInterceptor (mode 0) puts on API calls. */
class TraceHeaders(@JvmField val sentryTrace: String, @JvmField val baggage: String?)
