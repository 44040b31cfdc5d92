/*
 * Runs view-bound actions in the parent scope's coroutine context. runAction executes an
 * ActionTask inside coroutineScope, passing the shared internalJob reference and a ProviderAction
 * built on this handler.
 */
package unnamed

import android.view.View
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class ViewActionHandler(
    val view: View,
    val lifecycleOwner: LifecycleOwnerType,
    val parentScope: CoroutineScope
) : CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = parentScope.coroutineContext

    val internalJob = AtomicReference<Any?>(null)

    suspend fun runAction(onStateLoaded: ActionHandler2): Nothing = coroutineScope(
        CoroutineTask(
            ActionTask(onStateLoaded, 0, this),
            internalJob,
            ProviderAction(this, null, 3),
            null,
            28
        )
    )
}
