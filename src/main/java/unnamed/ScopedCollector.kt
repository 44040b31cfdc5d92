package unnamed

import java.io.FileNotFoundException

class ScopedCollector(
    private val source: PageSource,
    private val request: RequestKey,
) : Closeable2 {
    private val closed = AtomicFlag()

    suspend fun runSuspend(): Preferences? {
        // Once closed, calls return null without opening the source.
        if (closed.flag.get()) {
            Logger2.error("This scope has already been closed.")
            return null
        }
        return try {
            ResponseHandle(source.open(request)).use { response ->
                Flows.await(response)
            }
        } catch (e: FileNotFoundException) {
            // A missing resource is rethrown when a retry is due; otherwise it yields
            // Preferences(true).
            if (source.shouldRetry(request)) throw e
            Preferences(true)
        }
    }

    override fun close() {
        closed.flag.set(true)
    }
}
