package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first

/** Reads MainActivity blocks on before its first frame: kind 24 the saved locale, any other kind the theme mode. */
class SettingsRead(private val context: Context, private val kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        24 -> ContentCacheStore(context).appLocale.first()
        else -> ContentCacheStore(context).themeMode.first()
    }

    companion object {
        /** Blocks the calling thread on the IO dispatcher until the value has been read. */
        @JvmStatic
        fun blocking(context: Context, kind: Int): Any? = runBlocking(Dispatchers.IO, SettingsRead(context, kind))
    }
}
