package unnamed

import com.velsaren.VelsarenApp

/** Lambdas over the application object; kind 2 gives the install id (Sentry's device_id tag). */
class AppLambda(@JvmField val app: VelsarenApp, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        2 -> AppInfo.installId(app)
        else -> throw IllegalArgumentException("AppLambda kind $kind")
    }
}
