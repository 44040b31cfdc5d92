/*
 * Loads the privacy or terms document on the IO dispatcher for kinds 0 and 1, and for any other
 * kind shows appId as a long toast on each login event.
 */
package unnamed

import kotlin.Unit
import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PolicyLoadContinuation(
    private val context: Context,
    private val appId: String,
    private val kind: Int,
) {
    suspend operator fun invoke(): Any? {
        return when (kind) {
            0 -> withContext(Dispatchers.IO) { loadLegalDocument(context, appId, "privacy") }
            1 -> withContext(Dispatchers.IO) { loadLegalDocument(context, appId, "terms") }
            else -> {
                // collect suspends until the flow ends or the coroutine is cancelled.
                ServiceLocator.loginEvents.collect { Toast.makeText(context, appId, Toast.LENGTH_LONG).show() }
                Unit
            }
        }
    }
}
