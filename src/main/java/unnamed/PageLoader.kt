/*
 * Loads feed pages under the view model's pendingRequests lock, repeating fetches until one
 * appends a post whose id is not yet in state.items, the feed ends, the retry window closes or the
 * view model is released. Each page advances the stored continuation token and page and appends
 * unseen posts with their url cleared. Exceptions other than cancellation go to onLoadError.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.withLock

// Loads pages under the view model's lock until new items were added or loading has to stop.
class PageLoader(private val viewModel: FeedViewModel) {
    suspend fun run() {
        viewModel.pendingRequests.withLock {
            try {
                var added = false
                while (!added) {
                    val config = viewModel.resolver
                    if (viewModel.state.value.endOfFeed || !viewModel.isRetryWindowOpen() || viewModel.released) {
                        break
                    }
                    val generation = viewModel.generation
                    val revision = viewModel.sequenceNumber
                    val current = viewModel.state.value
                    // Number of items still missing to reach four past the current index; index 10
                    // with 12 items gives 2, and it can be zero or negative.
                    val remaining = current.index + 4 - current.items.size
                    val batchSize = if (viewModel.canLoadMore(current)) config.preloadCount else 0
                    // A limit is only sent when it is at least 3, so with remaining 2 and
                    // preloadCount 5 the limit is 2 and the fetch passes null.
                    val limit = minOf(remaining, maxOf(3, batchSize))
                    val cursor = viewModel.continuation
                    val next = viewModel.fetchFeed(
                        cursor,
                        viewModel.continuationPage,
                        generation,
                        if (cursor != null && batchSize > 0 && limit >= 3) limit else null
                    )
                    if (next == null) {
                        // Stop only if no newer load was started meanwhile; otherwise try again.
                        if (generation == viewModel.generation) {
                            viewModel.state.value = viewModel.state.value.copy(loading = false)
                            return@withLock
                        }
                        continue
                    }
                    val (cacheKey, page) = next
                    viewModel.continuation = cacheKey.token
                    viewModel.continuationPage = cacheKey.page
                    var items = cacheKey.entries.map { it.item to it.rank }
                    if (items.isEmpty()) {
                        // Without entries, the single item, if any, is used with the page number
                        // as its rank.
                        items = cacheKey.item?.let { listOf(it to cacheKey.page) } ?: emptyList()
                    }
                    for ((post, rank) in items) {
                        val current = viewModel.state.value
                        val pages = current.items
                        val isNew = pages.none { it.id == post.id }
                        // A cursor is recorded for every post, duplicates included; rank 3 is
                        // stored as 2 and rank 0 stays 0.
                        viewModel.pageCursors[post.id] = PageCursor(cacheKey.token, maxOf(rank - 1, 0))
                        if (isNew) {
                            val size = pages.size
                            viewModel.state.value = current.copy(items = pages + post.copy(url = ""))
                            val inRange = size in viewModel.getPrefetchRange(current)
                            // A post whose page token is newer than the revision read before the
                            // fetch is not loaded now, and its index goes to pendingIndices
                            // instead; a missing token counts as 0.
                            if (inRange && revision >= (viewModel.pageTokens[post.id] ?: 0)) {
                                viewModel.onItemLoaded(size, post, page)
                            } else if (inRange) {
                                val latest = viewModel.state.value
                                viewModel.state.value = latest.copy(pendingIndices = latest.pendingIndices + size)
                            }
                            // Only unseen posts set added, so a page of duplicates makes the loop
                            // fetch again.
                            added = true
                        }
                    }
                    viewModel.state.value = viewModel.state.value.copy(endOfFeed = cacheKey.endReached)
                }

                viewModel.state.value = viewModel.state.value.copy(loading = false)
                viewModel.updateLoadWindow()
                if (viewModel.isRetryWindowOpen()) {
                    viewModel.reconcilePlayers()
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancellation propagates instead of being reported as a load
                // error.
                throw e
            } catch (e: Exception) {
                viewModel.onLoadError(e, true)
                viewModel.state.value = viewModel.state.value.copy(loading = false)
            }
        }
    }
}
