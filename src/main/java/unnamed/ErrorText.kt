/*
 * Turns failures into text for the user in the app's language. Exceptions become an ErrorBody
 * through toErrorBody, and envelope codes through ErrorBodies.fromEnvelope. localizedMessage then
 * picks Chinese or other text for that body's type. The language comes from the shared appContext
 * and contentStore; with no appContext the JVM default locale decides.
 */
@file:JvmMultifileClass
@file:JvmName("ComposeHelpersKt")

package unnamed

import android.app.LocaleManager
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import java.io.IOException
import java.io.InterruptedIOException
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.SerializationException
import okhttp3.HttpUrl
import retrofit2.HttpException

@Volatile
var appContext: Context? = null
var contentStore: ContentCacheStore? = null

fun messageForErrorType(type: ErrorType): String =
    localizedMessage(ErrorBody(type))

fun errorMessage(e: Exception): String = localizedMessage(toErrorBody(e))

/**
 * The app's own language choice wins over the device's.
 */
fun localizedMessage(error: ErrorBody): String {
    val context = appContext
    val language: String
    if (context == null) {
        language = Locale.getDefault().language
    } else {
        var found: String? = null
        if (Build.VERSION.SDK_INT >= 33) {
            val systemService = context.getSystemService(LocaleManager::class.java)
            if (systemService != null) {
                val applicationLocales: LocaleList? = systemService.applicationLocales
                if (applicationLocales != null && !applicationLocales.isEmpty) {
                    found = applicationLocales.get(0).language
                }
            }
        } else {
            // Language chosen inside the app; "system" means follow the device.
            val saved = runCatching {
                // runBlocking holds the calling thread until the store's first value arrives; a
                // null store or a failure falls through to the device locale.
                runBlocking { contentStore?.appLocale?.first() }
            }.getOrNull()
            if (saved != null && saved != "system") {
                found = saved
            }
        }
        // Resources.getSystem gives the device's configuration, not any locale set for the app.
        language = found ?: Resources.getSystem().configuration.locales.get(0).language
    }
    // Any language code starting with "zh", in any case, counts as Chinese.
    if (error.type != ErrorType.ACCOUNT_PENDING_DELETION) {
        return ErrorMessages.getUserMessage(error.type, language.startsWith("zh", ignoreCase = true))
    }
    return if (language.startsWith("zh", ignoreCase = true)) {
        "\u8d26\u53f7\u5df2\u5220\u9664\u6216\u6b63\u5728\u6ce8\u9500\uff0c\u5982\u6709\u7591\u95ee\u8bf7\u8054\u7cfb\u5ba2\u670d"
    } else {
        "This account is deleted or pending deletion. Contact support for help."
    }
}

fun messageFor(
    code: Int,
    message: String?,
): String =
    localizedMessage(ErrorBodies.fromEnvelope(message, code, ""))

/**
 * The first two kinds already carry their body; an HttpException is parsed; anything else maps by
 * its class.
 */
fun toErrorBody(e: Throwable): ErrorBody {
    if (e is ApiException) {
        return e.body
    }
    if (e is ErrorInfoException) {
        return e.errorInfo
    }
    if (e is HttpException) {
        // peek reads without consuming the response source; a failure or a missing body gives "",
        // which fromResponse treats as no JSON.
        val bodyText = runCatching {
            e.response()?.errorBody()?.source()?.peek()?.use { peeked ->
                peeked.readUtf8()
            }
        }.getOrNull() ?: ""
        val code = e.code()
        var path: String? = null
        val request = e.response()?.raw()?.request
        if (request != null) {
            val url = request.url as HttpUrl?
            if (url != null) {
                // Only the path is kept, without the query, for fromHttpStatus.
                path = url.encodedPath
            }
        }
        return ErrorBodies.fromResponse(bodyText, code, path ?: "")
    }
    val unknown = ErrorType.UNKNOWN
    if (e is SerializationException) {
        return ErrorBody(unknown)
    }
    // An InterruptedIOException is also an IOException, so it has to be checked first to give
    // TIMEOUT rather than NETWORK.
    if (e is InterruptedIOException) {
        return ErrorBody(ErrorType.TIMEOUT)
    }
    if (e is IOException) {
        return ErrorBody(ErrorType.NETWORK)
    }
    return ErrorBody(unknown)
}

/** The message of an API answer that failed with [code] and [message]. */
fun getMessageFor(code: Int, message: String?): String = localizedMessage(ErrorBodies.fromEnvelope(message, code, ""))
