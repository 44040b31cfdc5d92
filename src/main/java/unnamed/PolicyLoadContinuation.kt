package unnamed

import kotlin.Unit
import android.content.Context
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
            0 -> withContext(Dispatchers.IO, PolicyTextTask(context, appId, "privacy", null, 2))
            1 -> withContext(Dispatchers.IO, PolicyTextTask(context, appId, "terms", null, 2))
            else -> {
                // Suspends until the events flow completes.
                ServiceLocator.events.collect(PolicyEventCollector(context, 7, appId))
                Unit
            }
        }
    }
}
