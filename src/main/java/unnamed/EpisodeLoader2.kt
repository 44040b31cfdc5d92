/*
 * Fetches the first page of episodes for the configured item and publishes the outcome into shared
 * Compose states and atomic counters. Each call starts a new generation, and only the latest
 * generation may write its response, error or idle flag.
 */
package unnamed

import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger

class EpisodeLoader2(
    private val config: DownloadItem?,
    private val component: CommentCountOwner,
    private val enabled: MutableState<Boolean>,
    private val counter: AtomicInteger,
    private val busy: MutableState<Boolean>,
    private val result: MutableState<Any?>,
    private val data: MutableState<Any?>,
    private val revision: AtomicInteger,
    private val token: MutableState<String?>,
    private val cacheVersion: AtomicInteger,
    private val pending: MutableState<String>,
    private val pageIndex: AtomicInteger,
) {
    suspend operator fun invoke() {
        if (!enabled.value) return
        val ui = config ?: return
        counter.set(counter.get() + 1)
        // This generation number is compared after each await, so a newer call makes this one's
        // results stale.
        val gen = counter.get()
        setBooleanState(busy, true)
        result.value = null
        data.value = EmptyPages
        revision.set(0)
        try {
            // A null or blank token sends no header; "abc" becomes "Bearer abc".
            val authHeader = token.value?.takeIf { it.isNotBlank() }?.let { "Bearer $it" }
            val h = token.value
            val response = ServiceLocator.getApiService().getEpisode(
                status = "episode",
                pageSize = ui.id,
                currentPage = 1,
                minMatch = 0,
                token = authHeader,
            )
            // Results of a superseded request are discarded.
            if (gen != counter.get()) return
            if (ui.id != ui.id || this.token.value != h) return
            val pageData = ComposeBridge.requireValue(response)
            data.value = pageData.items
            val i = pageData.pageCount
            // If currentPage is null, total falls back to pageCount, so 5 pages with no
            // currentPage gives 5.
            val total = pageData.currentPage ?: i
            cacheVersion.set(total)
            AnalyticsTracker.setCount(this.pending.value, ui.id, cacheVersion.get())
            this.pageIndex.set(i)
            revision.set(1)
            val options = (component.itemLoader.state.value as CommentCountPage).options
            // The entry is written only when options exist, with its commentCount replaced by
            // cacheVersion.
            if (options != null) {
                AnalyticsTracker.putEntry(
                    this.pending.value,
                    ui.id,
                    options.copy(commentCount = cacheVersion.get())
                )
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it propagates instead of being shown as an error.
            throw e
        } catch (e: Exception) {
            if (gen != counter.get()) return
            result.value = ComposeBridge.localizedMessage(ComposeBridge.toErrorBody(e))
        } finally {
            // Only the latest generation clears busy, so a newer running call stays marked busy.
            if (gen == counter.get()) setBooleanState(busy, false)
        }
    }
}
