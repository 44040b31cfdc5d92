@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlin.Unit
import kotlinx.coroutines.CoroutineScope

class ComposeViewJob(
    @JvmField val owner: ComposeViewDisposer,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val view = owner.view
        // Every nonzero kind takes this branch, not just 1.
        if (kind != 0) {
            view.boundsUpdatesContentCaptureEventLoop()
        } else {
            view.boundsUpdatesAccessibilityEventLoop()
        }
    }
}
