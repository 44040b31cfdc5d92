package unnamed

import android.net.Uri
import kotlin.coroutines.cancellation.CancellationException

// True while this load still matches the owner's active request and page.
private fun isCurrentRequest(
    generation: Int,
    owner: FeedViewModel,
    requestCounter: Int,
    pageNumber: Int,
    pageSize: Int,
    request: Config,
): Boolean {
    // Any single mismatch rejects the load.
    if (generation != owner.sessionGeneration) return false
    if (requestCounter != owner.expectedGeneration) return false
    if (owner.pageIndex != pageNumber) return false
    if (owner.pendingPause) return false
    if (!owner.pendingSeek) return false
    if (owner._pendingImages.value.requestCounter != pageSize) return false
    val currentPage = owner._pendingImages.value.pageAt(pageSize) ?: return false
    return currentPage.items == request.items
}

internal suspend fun loadPage(
    owner: FeedViewModel,
    pageNumber: Int,
    pageSize: Int,
    request: Config,
    requestCounter: Int,
    generation: Int,
) {
    val resolver = owner.resolver
    try {
        val output = owner.resolver.loadWindow(
            owner.feedId,
            PageFetcher(generation, requestCounter, pageNumber, pageSize, 0, request, owner),
            PageErrorHandler(generation, requestCounter, pageNumber, pageSize, 0, request, owner),
            null,
            null,
            ApiRequestCoroutine(request, pageNumber, owner, null),
        ) ?: return

        val (loaded, response) = output
        val payloadResult = loaded.value

        // A non-zero key or a null value means the window load failed. The response is still
        // released.
        if (loaded.key != 0 || payloadResult == null) {
            resolver.releaseSource(response)
            return
        }

        val preloadedPage = payloadResult.firstOrNull { it.index == pageNumber }

        // Each suspension may have let a newer session, request or page take over. A stale or
        // uncached result only releases its response.
        if (!isCurrentRequest(generation, owner, requestCounter, pageNumber, pageSize, request) ||
            preloadedPage == null ||
            preloadedPage.isCached != true
        ) {
            resolver.releaseSource(response)
            return
        }

        val rawUrl = preloadedPage.url
        val preloadedSize = preloadedPage.size
        val contentUri = rawUrl?.let { Uri.parse(it) }

        // Use the preloaded entry when it already points to a usable remote URL, else fetch the single page.
        val target = if (
            contentUri != null &&
            (contentUri.scheme.equals("http", ignoreCase = true) ||
                contentUri.scheme.equals("https", ignoreCase = true)) &&
            !contentUri.host.isNullOrBlank() &&
            PreloadPolicy.isPreloadable(contentUri) &&
            (preloadedSize ?: 0) > 0
        ) {
            Triple(preloadedPage.url!!, preloadedSize!!, response)
        } else {
            // The preloaded response is released before the single-page fetch, so only one
            // response is held at a time.
            resolver.releaseSource(response)
            val single = owner.resolver.loadItem(
                pageNumber,
                owner.feedId,
                PageFetcher(generation, requestCounter, pageNumber, pageSize, 1, request, owner),
                PageErrorHandler(generation, requestCounter, pageNumber, pageSize, 1, request, owner),
            ) ?: return

            val (singleResult, singleResponse) = single
            val resolved = singleResult.value
            if (!isCurrentRequest(generation, owner, requestCounter, pageNumber, pageSize, request) ||
                singleResult.key != 0 ||
                resolved == null
            ) {
                resolver.releaseSource(singleResponse)
                return
            }
            Triple(resolved.url, resolved.size, singleResponse)
        }

        val (targetUrl, targetSize, targetResponse) = target

        // Checked again after the fetches so that only the still-active request updates the owner.
        if (isCurrentRequest(generation, owner, requestCounter, pageNumber, pageSize, request)) {
            val uri = Uri.parse(targetUrl)
            // Applies the same URL and size rule to both branches, since the single-page result is
            // not checked before this point.
            if ((uri.scheme.equals("http", ignoreCase = true) ||
                    uri.scheme.equals("https", ignoreCase = true)) &&
                !uri.host.isNullOrBlank() &&
                PreloadPolicy.isPreloadable(uri) &&
                targetSize > 0
            ) {
                owner.setLoading(true)
                owner.onPageResolved(
                    pageSize,
                    request.copy(
                        pageIndex = preloadedPage.index,
                        kind = preloadedPage.kind,
                        title = preloadedPage.title,
                        url = targetUrl,
                        size = targetSize,
                        pages = payloadResult ?: emptyList(),
                        cachedPath = null,
                        metadata = preloadedPage.metadata,
                    ),
                    targetResponse,
                )
            }
        }
    } catch (e: CancellationException) {
        // Rethrown so that a cancelled load is never reported through onLoadError.
        throw e
    } catch (error: Exception) {
        if (isCurrentRequest(generation, owner, requestCounter, pageNumber, pageSize, request)) {
            owner.onLoadError(error, false)
        }
    } finally {
        // Only a load whose counter still matches clears elapsedMs, so a stale load cannot reset a
        // newer one's value.
        if (requestCounter == owner.expectedGeneration) {
            owner.elapsedMs = null
        }
    }
}
