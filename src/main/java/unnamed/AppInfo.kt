package unnamed

import android.content.Context
import java.util.UUID

/** Version label and device id the app sends with its requests (X-App-Version, X-Device-Id). */
object AppInfo {
    /** "<versionName>(<versionCode>)", set by VelsarenApp.onCreate. */
    @JvmField
    var appVersion: String? = null

    /** Set by init. */
    @JvmField
    var deviceId: String? = null

    fun init(context: Context) {
        deviceId = installId(context)
    }

    /** A random id made on first use and kept in the app's preferences, so it lasts per install. */
    @Synchronized
    fun installId(context: Context): String {
        val prefs = context.getSharedPreferences("app_info", Context.MODE_PRIVATE)
        return prefs.getString("install_id", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("install_id", it).apply()
        }
    }
}
