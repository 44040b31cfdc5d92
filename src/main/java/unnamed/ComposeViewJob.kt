/*
 * Serves as a suspend block that runs one of the owner view's bounds-update event loops, picked by
 * kind.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import androidx.compose.ui.platform.AndroidComposeView
import kotlin.Unit
import kotlinx.coroutines.CoroutineScope

class ComposeViewJob(
    @JvmField val owner: AndroidComposeView,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val view = owner
        // Any nonzero kind runs the content-capture loop; only 0 runs the accessibility loop.
        if (kind != 0) {
            view.boundsUpdatesContentCaptureEventLoop()
        } else {
            view.boundsUpdatesAccessibilityEventLoop()
        }
    }
}
