package unnamed

import kotlin.Unit
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PolicyLoadContinuation(
    private val context: Context,
    private val appId: String,
    private val kind: Int,
) {
    suspend operator fun invoke(): Any? {
        return when (kind) {
            // Kinds 0 and 1 load privacy and terms text on the IO dispatcher.
            0 -> withContext(Dispatchers.IO, AppActionCoroutine(context, appId, "privacy", null, 2) as suspend CoroutineScope.() -> Any?)
            1 -> withContext(Dispatchers.IO, AppActionCoroutine(context, appId, "terms", null, 2) as suspend CoroutineScope.() -> Any?)
            else -> {
                // Suspends until the events flow completes.
                ServiceLocator.loginEvents.collect(SuspendingCollectorTask(context, 7, appId))
                Unit
            }
        }
    }
}
