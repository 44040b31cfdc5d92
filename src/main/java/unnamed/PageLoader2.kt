/*
 * Loads one page of a feed's episode list for the owning view model and hands the resolved item
 * back to it. The batch request through the owner's resolver comes first. If the matching entry
 * lacks a usable remote URL, a single-page fetch follows. isCurrentRequest is re-run after each
 * suspending call so that a stale load stops. On every path that drops a response, its session is
 * released through MetadataCache. The finally block clears the owner's pending index only while
 * this request's counter is still the owner's latest.
 */
package unnamed

import android.net.Uri
import kotlin.coroutines.cancellation.CancellationException

// True while this load still matches the owner's active request and page.
fun isCurrentRequest(
    generation: Int,
    owner: FeedViewModel,
    requestCounter: Int,
    pageNumber: Int,
    pageSize: Int,
    request: FeedItem,
): Boolean {
    // Each check compares a value captured at launch with the owner's live state, and any
    // mismatch, release or inactivity makes the load stale; pageSize is compared with the state's
    // current index and then used as the item position.
    if (generation != owner.generation) return false
    if (requestCounter != owner.variantRequestId) return false
    if (owner.pendingIndex != pageNumber) return false
    if (owner.released) return false
    if (!owner.active) return false
    if (owner.state.value.index != pageSize) return false
    val currentPage = owner.state.value.getItem(pageSize) ?: return false
    // List == compares element by element, so a variants list rebuilt with equal entries still
    // counts as current.
    return currentPage.variants == request.variants
}

/** Collects [flow] into [collector] (the suspend function whose frame CollectContinuation is). */
@Suppress("UNCHECKED_CAST")
suspend fun collectSuspend(flow: Any?, collector: Any?): Any? {
    (flow as kotlinx.coroutines.flow.Flow<Any?>).collect(collector as kotlinx.coroutines.flow.FlowCollector<Any?>)
    return Unit
}

internal suspend fun loadPage(
    owner: FeedViewModel,
    pageNumber: Int,
    pageSize: Int,
    request: FeedItem,
    requestCounter: Int,
    generation: Int,
) {
    val resolver = owner.resolver
    try {
        // A null result ends the load silently, with no response to release; both handlers carry
        // stage 0 to mark the batch request.
        val output = owner.resolver.loadWindow(
            owner.feedId,
            PageErrorHandler(generation, requestCounter, pageNumber, pageSize, 0, request, owner),
            PageErrorHandler(generation, requestCounter, pageNumber, pageSize, 0, request, owner),
            null,
            null,
            { headers: TraceHeaders? -> ServiceLocator.api.getDramaEpisodes(request.id, NoRetryTag, pageNumber, owner.accessToken != null, headers) },
        ) ?: return

        val (loaded, response) = output
        val payloadResult = loaded.data

        // A non-zero code or missing data is treated as a failed load, and the response session is
        // released before returning.
        if (loaded.code != 0 || payloadResult == null) {
            MetadataCache.releaseSession(response)
            return
        }

        // If several entries share the requested index, the first one wins.
        val preloadedPage = payloadResult.firstOrNull { it.index == pageNumber }

        // The load is rechecked here because the owner may have moved on while loadWindow was
        // suspended; an unlocked flag of null counts the same as false.
        if (!isCurrentRequest(generation, owner, requestCounter, pageNumber, pageSize, request) ||
            preloadedPage == null ||
            preloadedPage.unlocked != true
        ) {
            MetadataCache.releaseSession(response)
            return
        }

        val rawUrl = preloadedPage.url
        val preloadedSize = preloadedPage.ttl
        val contentUri = rawUrl?.let { Uri.parse(it) }

        // Use the preloaded entry when it already points to a usable remote URL, else fetch the single page.
        val target = if (
            contentUri != null &&
            (contentUri.scheme.equals("http", ignoreCase = true) ||
                contentUri.scheme.equals("https", ignoreCase = true)) &&
            !contentUri.host.isNullOrBlank() &&
            CacheHolder.isPrewarmable(contentUri) &&
            (preloadedSize ?: 0) > 0
        ) {
            // The non-null assertions hold because the condition just checked both url and ttl.
            Triple(preloadedPage.url!!, preloadedSize!!, response)
        } else {
            // The batch response is released here because only the single-page response is handed
            // on from this branch.
            MetadataCache.releaseSession(response)
            // Both handlers carry stage 1 so that errors are tagged as coming from the single-page
            // fetch.
            val single = owner.resolver.fetchRange(
                pageNumber,
                owner.feedId,
                PageErrorHandler(generation, requestCounter, pageNumber, pageSize, 1, request, owner),
                PageErrorHandler(generation, requestCounter, pageNumber, pageSize, 1, request, owner),
            ) ?: return

            val (singleResult, singleResponse) = single
            val resolved = singleResult.data as ImageInfo?
            if (!isCurrentRequest(generation, owner, requestCounter, pageNumber, pageSize, request) ||
                singleResult.code != 0 ||
                resolved == null
            ) {
                MetadataCache.releaseSession(singleResponse)
                return
            }
            Triple(resolved.url ?: "", resolved.ttl, singleResponse)
        }

        val (targetUrl, targetSize, targetResponse) = target

        // The URL check is repeated because the single-fetch branch never validated its URL or
        // ttl; for example, a ttl of 0 ends in release instead of delivery.
        if (isCurrentRequest(generation, owner, requestCounter, pageNumber, pageSize, request)) {
            val uri = Uri.parse(targetUrl)
            if ((uri.scheme.equals("http", ignoreCase = true) ||
                    uri.scheme.equals("https", ignoreCase = true)) &&
                !uri.host.isNullOrBlank() &&
                CacheHolder.isPrewarmable(uri) &&
                targetSize > 0
            ) {
                owner.reportProgress(true)
                // The response is passed on with the item rather than released, and the variants
                // field stores the whole batch list.
                owner.onItemLoaded(
                    pageSize,
                    request.copy(
                        version = preloadedPage.index,
                        isExtra = preloadedPage.isExtra,
                        title = preloadedPage.title,
                        url = targetUrl,
                        ttl = targetSize,
                        variants = payloadResult ?: emptyList(),
                        dimensions = null,
                        number = preloadedPage.number,
                    ),
                    targetResponse,
                )
            } else {
                MetadataCache.releaseSession(targetResponse)
            }
        } else {
            MetadataCache.releaseSession(targetResponse)
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so it propagates and is never reported as a load error.
        throw e
    } catch (error: Exception) {
        // Failures are reported only for a load that is still current, so errors from stale loads
        // are dropped.
        if (isCurrentRequest(generation, owner, requestCounter, pageNumber, pageSize, request)) {
            owner.onLoadError(error, false)
        }
    } finally {
        // A newer request would have bumped variantRequestId, and clearing its pendingIndex here
        // would wipe that request's marker.
        if (requestCounter == owner.variantRequestId) {
            owner.pendingIndex = null
        }
    }
}
