/*
 * Loads content for the store while holding the loader's shared lock. A continuation run in the
 * store's source context fills two refs: one payload is attached to the result right away, and
 * another is handed to a cache-write task. That task is launched on the loader's scope, so this
 * job does not wait for the write.
 */
package unnamed

class TaskLoader(
    private val store: ContentCacheStore,
    private val initialResult: Result,
    private val timeoutMs: Long,
    private val intervalMs: Long,
    private val verbose: Boolean,
    private val width: Int,
    private val height: Int,
    private val label: String,
    private val tag: String,
) {
    suspend fun run() {
        val lock = ConfigLoader.lock
        lock.acquire()
        try {
            val pendingRef = Ref()
            val resultRef = Ref()
            val context = ConfigLoader.contextFor(store.source)
            ContextRunner.runIn(
                context,
                SessionUpdateContinuation(store, initialResult, timeoutMs, intervalMs, verbose, width, height, label, resultRef, pendingRef, null),
            )
            val loaded = resultRef.element as LoadedPayload?
            if (loaded != null) {
                initialResult.payload = loaded
            }
            val pending = pendingRef.element as LoadedPayload?
            if (pending != null) {
                Launcher.start(ConfigLoader.scope, null, null, CacheWriteTask(store, initialResult, pending, tag, null, 23), 3)
            }
        } finally {
            // Released even when loading throws, so later loads are not blocked.
            lock.release(null)
        }
    }
}
