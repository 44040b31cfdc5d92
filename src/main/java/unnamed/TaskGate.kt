package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.sync.Mutex

class TaskGate(capacity: String) {

    val mutex = Mutex()

    val gate = Gate(5)

    val taskRunner = DispatchWrapper(1, Dispatcher(2, 2, null))

    val count: Int? get() = (gate.counter as AtomicInteger).get()

    /**
     * Runs the action only while holding the mutex and releases it even if the action throws.
     */
    suspend fun <T> withLock(action: suspend () -> T): T {
        mutex.lock()
        try { return action() }
        finally { mutex.unlock() }
    }

    // Runs the action whether or not the lock was free; only a lock taken here is released.
    suspend fun <T> withTryLock(action: suspend (acquired: Boolean) -> T): T {
        val t = mutex.tryLock()

        try { return action(t) }
        finally { if (t) mutex.unlock() }
    }
}
