package unnamed

/** What preloadCoroutine drives: the four suspend steps it picks from. */
interface PreloadSource {
    suspend fun fetch()
    suspend fun refresh()
    suspend fun prefetch()
    suspend fun sync()
}
