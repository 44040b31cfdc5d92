/*
 * Maps the mode t to one PreloadSource call. Any value outside 0 to 6 falls back to fetch.
 */
package unnamed

suspend fun preloadCoroutine(
    source: PreloadSource,
    t: Int,
) {
    when {
        t == 0 -> source.fetch()
        t == 1 -> source.refresh()
        t == 2 -> source.prefetch()
        t == 3 -> source.refresh()
        t == 4 -> source.sync()
        t == 5 -> source.prefetch()
        t == 6 -> source.sync()
        else -> source.fetch()
    }
}
