package unnamed

import androidx.compose.runtime.Recomposer
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/** Launched by LifecycleBridge on ON_CREATE: runs the recomposer until it ends, then stops observing the lifecycle. */
class ObserveTask(
    @JvmField val ref: Ref.ObjectRef<*>,
    @JvmField val host: Recomposer,
    @JvmField val owner: LifecycleOwner,
    @JvmField val observer: LifecycleObserver,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            host.runRecomposeAndApplyChanges()
        } finally {
            owner.lifecycle.removeObserver(observer)
        }
    }
}
