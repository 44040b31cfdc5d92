/*
 * Awaits source.runSuspend and returns its result unchanged.
 */
package unnamed

class SuspendInvoker {
    suspend fun invoke(source: ScopedCollector, flag: Boolean): Any? {
        return source.runSuspend()
    }
}
