/*
 * Builds a suspend block that seeds a shared holder with the engine's initial data and lets each
 * pending init task update it through one shared scope. It then drops the task list so the tasks
 * cannot run again, and snapshots the final data with its hash (0 for null) and the version.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Reads the initial data, runs the pending init tasks against it and returns the resulting snapshot.
fun initialLoadTask(engine: StoreEngine, initializer: StoreInitializer): suspend () -> StoreSnapshot = {
    val updateLock = Mutex()
    val initializationComplete = Ref.BooleanRef()
    val currentData = Ref.ObjectRef<Any?>()
    currentData.element = engine.readInitialData(true).value
    val scope = InitializerScope(updateLock, initializationComplete, currentData, engine)
    initializer.initTasks?.forEach { task ->
        task(scope)
    }
    initializer.initTasks = null
    updateLock.withLock {
        // The completion flag is set while holding the mutex that the scope also receives.
        initializationComplete.element = true
    }
    val data = currentData.element
    val hash = data?.hashCode() ?: 0
    StoreSnapshot(data, hash, engine.coordinator().currentVersion())
}
