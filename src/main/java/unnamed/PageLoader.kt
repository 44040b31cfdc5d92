package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.withLock

// Loads pages under the view model's lock until new items were added or loading has to stop.
class PageLoader(private val viewModel: FeedViewModel) {
    suspend fun run() {
        // Holding pendingRequests for the whole run keeps two loads from reading and advancing the
        // same cursor at once.
        viewModel.pendingRequests.withLock {
            try {
                var added = false
                // Keeps fetching until at least one item not already in pages is appended, even if
                // it is off screen.
                while (!added) {
                    val config = viewModel.config
                    if (viewModel.state.value.endReached || !viewModel.shouldLoad() || viewModel.isPaused) {
                        break
                    }
                    // Snapshot before fetching so a load started meanwhile can be detected
                    // afterwards.
                    val generation = viewModel.loadGeneration
                    val revision = viewModel.revision
                    val current = viewModel.state.value
                    // Example: totalItems 10 and 8 pages give 6.
                    val remaining = current.totalItems + 4 - current.pages.size
                    val batchSize = if (viewModel.isPrefetchEnabled(current)) config.batchSize else 0
                    // The limit never goes below 3 unless remaining does, e.g. batchSize 0 and
                    // remaining 6 give 3.
                    val limit = minOf(remaining, maxOf(3, batchSize))
                    val cursor = viewModel.paginationCursor
                    val next = viewModel.fetchPage(
                        cursor,
                        viewModel.retryCount,
                        generation,
                        if (cursor != null && batchSize > 0 && limit >= 3) limit else null
                    )
                    if (next == null) {
                        // Stop only if no newer load was started meanwhile; otherwise try again.
                        if (generation == viewModel.loadGeneration) {
                            viewModel.state.value = viewModel.state.value.copy(isLoading = false)
                            return@withLock
                        }
                        continue
                    }
                    val (cacheKey, page) = next
                    // The cursor and retryCount advance before any item is handled, so a later
                    // exception does not refetch this page.
                    viewModel.paginationCursor = cacheKey.name
                    viewModel.retryCount = cacheKey.offset
                    var items = cacheKey.entries.map { it.item to it.rank }
                    if (items.isEmpty()) {
                        items = cacheKey.item?.let { listOf(it to cacheKey.offset) } ?: emptyList()
                    }
                    for ((post, rank) in items) {
                        val current = viewModel.state.value
                        val pages = current.pages
                        val isNew = pages.none { it.id == post.id }
                        // Recorded even for duplicates; ranks 0 and 1 both map to 0.
                        viewModel.cachedItems[post.id] = CursorPosition(cacheKey.name, maxOf(rank - 1, 0))
                        if (isNew) {
                            val size = pages.size
                            viewModel.state.value = current.copy(pages = pages + post.copy(text = ""))
                            // The index is checked against the range of the state before the
                            // append.
                            val inRange = size in viewModel.visibleRange(current)
                            // Items with a newer revision than this load are queued instead of
                            // announced.
                            if (inRange && revision >= (viewModel.itemRevisions[post.id] ?: 0)) {
                                viewModel.onItemAdded(size, post, page)
                            } else if (inRange) {
                                val latest = viewModel.state.value
                                viewModel.state.value = latest.copy(pendingIndices = latest.pendingIndices + size)
                            }
                            added = true
                        }
                    }
                    // If this was the last page, the check at the top of the loop stops it.
                    viewModel.state.value = viewModel.state.value.copy(endReached = cacheKey.isLastPage)
                }

                viewModel.state.value = viewModel.state.value.copy(isLoading = false)
                viewModel.updateCursor()
                if (viewModel.shouldLoad()) {
                    viewModel.refreshVisibleItems()
                }
            } catch (e: CancellationException) {
                // Cancellation must propagate rather than be reported as a load error.
                throw e
            } catch (e: Exception) {
                viewModel.handleError(e, true)
                viewModel.state.value = viewModel.state.value.copy(isLoading = false)
            }
        }
    }
}
