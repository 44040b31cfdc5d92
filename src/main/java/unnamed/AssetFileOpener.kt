/*
 * Holds untyped fields whose roles depend on the constructor used: an asset and executor setup
 * with a version-selected spec, a text layout setup, or an event setup that registers a callback.
 * refresh reads the fields in the roles the text constructor gives them, caching
 * MultiParagraphIntrinsics in current and the last layout direction in marker. openAssetStream and
 * notifyListeners read delegate and host in the roles the asset constructor gives them.
 */
package unnamed

import android.content.res.AssetManager
import android.os.Build
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.MultiParagraphIntrinsics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.Executor

class AssetFileOpener {
    var ready: Boolean = false
    val host: Any
    val delegate: Any
    var current: Any? = null
    val target: Any
    val spec: Any?
    var extra: Any? = null
    var marker: Any? = null

    constructor(assets: AssetManager, executor: Executor, diagnostics: ip3, name: String, file: File) {
        ready = false
        host = executor
        delegate = diagnostics
        current = name
        target = file
        val sdk = Build.VERSION.SDK_INT
        // API 31 and above share one rw1 value, while 26, 27 and 28 to 30 each map to their own;
        // any lower level leaves spec null.
        spec = if (sdk >= 31) {
            rw1.v
        } else {
            when (sdk) {
                26 -> rw1.y
                27 -> rw1.x
                28, 29, 30 -> rw1.w
                else -> null
            }
        }
    }

    constructor(
        text: AnnotatedString,
        style: TextStyle,
        flag: Boolean,
        density: Density,
        fontFamilyResolver: FontFamily.Resolver,
        placeholders: List<AnnotatedString.Range<Placeholder>>,
    ) {
        host = text
        delegate = style
        ready = flag
        spec = density
        extra = fontFamilyResolver
        target = placeholders
    }

    constructor(source: EventSource, scope: CoroutineScope, first: EventQueue, second: EventQueue, handler: EventHandler) {
        host = source
        delegate = scope
        spec = first
        extra = second
        target = handler
        // The registration's callback is built with this object, so marker keeps a link from the
        // source back to it.
        marker = EventRegistration(source, *intArrayOf(11, 0, 12, 13), callback = EventCallback(12, this))
    }

    // Rebuilds the intrinsics when there are none yet, the direction changed or the resolved fonts went stale.
    @Suppress("UNCHECKED_CAST")
    fun refresh(layoutDirection: LayoutDirection) {
        var intrinsics = current as MultiParagraphIntrinsics?
        if (intrinsics == null || layoutDirection != marker as LayoutDirection? || intrinsics.hasStaleResolvedFonts) {
            // The direction is saved so the next call can compare against it; on the first call
            // marker is still null, and the null check on intrinsics forces the build.
            marker = layoutDirection
            intrinsics = MultiParagraphIntrinsics(
                host as AnnotatedString,
                resolveDefaults(delegate as TextStyle, layoutDirection),
                target as List<AnnotatedString.Range<Placeholder>>,
                spec as Density,
                extra as FontFamily.Resolver,
            )
        }
        current = intrinsics
    }

    suspend fun syncSuspend(): Nothing {
        // Suspends until the coroutine is cancelled, so the call never returns normally and ends
        // with a CancellationException.
        coroutineScope<Nothing> {
            awaitCancellation()
        }
    }

    @Throws(IOException::class)
    fun openAssetStream(assets: AssetManager, path: String): FileInputStream? {
        try {
            return assets.openFd(path).createInputStream()
        } catch (e: FileNotFoundException) {
            val message = e.message
            if (message != null && message.contains("compressed")) {
                (delegate as ip3).f()
            }
            return null
        }
    }

    /**
     * The work is handed to host's Executor as an i50 built from code, 1, this and data, so when
     * it runs depends on that executor.
     */
    fun notifyListeners(code: Int, data: Serializable?) {
        (host as Executor).execute(i50(code, 1, this, data))
    }
}
