/*
 * Loads one feed item for a playback slot while holding the controller's retryQueue lock. It
 * either resolves the page from the key or refetches it from a stored cursor, and hands the result
 * to the controller only if the request is still current. A request is current when its generation
 * matches the controller's and no newer request count is recorded in pageTokens; a discarded
 * result has its metadata session released. Errors are sorted by HTTP status or code string. In
 * the finally block, the job registered for this token removes itself, then either reconciles
 * players or schedules another load.
 */
package unnamed

import kotlin.Pair
import kotlin.Unit
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.withLock

/**
 * The constructor fixes the generation and request count this load was made for; invoke compares
 * them with the controller's live values to decide whether anything may still be applied.
 */
internal class VideoLoadContinuation(
    private val playbackController: FeedViewModel,
    private val requestGeneration: Int,
    private val requestCount: Int,
    private val cacheKey: Int,
    private val token: Int,
    private val playbackErrorState: PlayerCallback,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope is used only in the finally block, to find this coroutine's Job.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val controller = playbackController
        val value = controller.state
        try {
            // Holding this lock keeps the cursor and paging updates below from interleaving with
            // other code that takes the same lock.
            controller.retryQueue.withLock {
                if (requestGeneration == controller.generation) {
                    // If the slot is no longer pending, the block ends without fetching or
                    // changing state.
                    if (token in value.value.pendingIndices) {
                        val cachedInfo = controller.pageCursors[cacheKey]
                        val loaded: Triple<FeedItem, PageCursor, SegmentMetadata>? =
                            try {
                                // Without a stored cursor the page is resolved from the key; with
                                // one, the feed is fetched again at that cursor's token and page.
                                if (cachedInfo == null) {
                                    controller.resolvePage(cacheKey, requestGeneration)
                                } else {
                                    val fetched =
                                        controller.fetchFeed(
                                            cachedInfo.token,
                                            cachedInfo.page,
                                            requestGeneration,
                                            null,
                                        )
                                    if (fetched == null) {
                                        // A null fetch ends the locked block with no item, but the
                                        // finally block below still runs.
                                        return@withLock
                                    }
                                    val segmentRecord = fetched.first as SegmentRecord
                                    val metadata = fetched.second as SegmentMetadata
                                    val segmentRequest = segmentRecord.item
                                    // A record without this key's item counts as an unavailable
                                    // video, which the outer handler treats as fatal.
                                    if (segmentRequest == null || segmentRequest.id != cacheKey) {
                                        throw ApiException(
                                            ErrorBody(ErrorType.VIDEO_UNAVAILABLE),
                                        )
                                    }
                                    // The stored cursor points one page back, clamped at zero:
                                    // page 3 stores 2, and page 0 stores 0.
                                    val fallbackIndex = maxOf(segmentRecord.page - 1, 0)
                                    Triple(
                                        first = segmentRequest,
                                        second = PageCursor(
                                            segmentRecord.token,
                                            fallbackIndex,
                                        ),
                                        third = metadata,
                                    )
                                }
                            } catch (exception: Exception) {
                                // Cancellation is rethrown so it never triggers the expired-token
                                // fallback.
                                if (exception is CancellationException) {
                                    throw exception
                                }
                                val errorInfo = toErrorBody(exception)
                                // Only a 410, matched by httpStatus or by code string, falls
                                // through to the fallback; any other error reaches the outer
                                // handler.
                                if (errorInfo.httpStatus != 410 && errorInfo.code != "410") {
                                    throw exception
                                }
                                // 410: the stored page token has expired, so reset paging and resolve the page again
                                if (
                                    cachedInfo == null ||
                                    controller.endOfFeed ||
                                    controller.pageToken == cachedInfo.token
                                ) {
                                    // Shared paging is reset only when there was no cursor, the
                                    // feed had ended, or the controller still uses the expired
                                    // token. Paging built on a different token is kept.
                                    controller.pageToken = null
                                    controller.pageNumber = 0
                                    controller.endOfFeed = false
                                }
                                if (!value.value.loading) {
                                    // The continuation is cleared only when nothing is loading and
                                    // it holds the expired token.
                                    if (controller.continuation == cachedInfo?.token) {
                                        controller.continuation = null
                                        controller.continuationPage = 0
                                    }
                                }
                                // Errors from this retry are not caught here and go to the outer
                                // handler.
                                controller.resolvePage(cacheKey, requestGeneration)
                            }

                        // The result is stale if a newer generation started meanwhile
                        if (requestGeneration != controller.generation) {
                            loaded?.let { MetadataCache.releaseSession(it.third) }
                            return@withLock
                        }
                        // A missing entry counts as 0. With requestCount 2 and a stored count of
                        // 3, this request is superseded and its result is released.
                        val loadedCount = controller.pageTokens[cacheKey] ?: 0
                        if (requestCount >= loadedCount) {
                            if (token != value.value.index) {
                                val loadRange = controller.getLoadRange(value.value)
                                // A slot other than the current one is applied only inside the
                                // inclusive load range: with range 4..8, token 9 is discarded.
                                if (token > loadRange.last || loadRange.first > token) {
                                    loaded?.let { MetadataCache.releaseSession(it.third) }
                                    return@withLock
                                }
                            }
                            if (loaded != null) {
                                // The new cursor is stored even if the override check below
                                // rejects the item.
                                controller.pageCursors[cacheKey] = loaded.second
                                val cachedSegment = value.value.itemOverrides[token]
                                // The item is applied unless an override for the same id carries a
                                // different version; in that case the session is released and the
                                // source invalidated.
                                if (
                                    cachedSegment == null ||
                                        cachedSegment.id != cacheKey ||
                                        cachedSegment.version == loaded.first.version
                                ) {
                                    controller.onItemLoaded(token, loaded.first, loaded.third)
                                } else {
                                    MetadataCache.releaseSession(loaded.third)
                                    controller.invalidateSource(cacheKey)
                                }
                            }
                        } else {
                            loaded?.let { MetadataCache.releaseSession(it.third) }
                        }
                    }
                }
            }
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            // An outdated request only reports rate limiting
            if (requestGeneration == controller.generation) {
                // A superseded request reports only rate limiting (429) and skips every other
                // reaction.
                val currentRequestId = controller.pageTokens[cacheKey] ?: 0
                if (requestCount < currentRequestId) {
                    val errorInfo = toErrorBody(exception)
                    if (errorInfo.httpStatus == 429 || errorInfo.code == "429") {
                        controller.onLoadError(exception, false)
                    }
                }
            }
            if (requestGeneration == controller.generation) {
                val currentRequestId = controller.pageTokens[cacheKey] ?: 0
                if (requestCount >= currentRequestId) {
                    val errorInfo = toErrorBody(exception)
                    val code = errorInfo.httpStatus
                    val message = errorInfo.code
                    // The current slot's failures are always reported; other slots report only
                    // fatal, 410 or 429 errors. A 500 on a non-current slot is silent and only
                    // refreshes the load window.
                    val isCurrent = value.value.index == token
                    val isFatal =
                        code in setOf(401, 403, 404) ||
                            message in setOf("401", "403", "404") ||
                            errorInfo.type == ErrorType.VIDEO_UNAVAILABLE
                    if (
                        isCurrent || isFatal ||
                        code == 410 || message == "410" ||
                        code == 429 || message == "429"
                    ) {
                        controller.onLoadError(exception, false)
                    }
                    // A 410 resets paging here as in the fallback, but the load is not retried.
                    if (code == 410 || message == "410") {
                        controller.pageToken = null
                        controller.pageNumber = 0
                        controller.endOfFeed = false
                    }
                    // Fatal errors free the player slot and the item. A 401 also sets released and
                    // clears state, which stops the finally block from rescheduling.
                    if (isFatal) {
                        controller.releaseSlot(playbackErrorState)
                        controller.releaseItem(token)
                        if (code == 401 || message == "401") {
                            controller.released = true
                            controller.clearState(true)
                        }
                        playbackErrorState.setPlaying(false)
                    }
                    // The message is shown for fatal errors, or for the current slot when the
                    // player has no state to show instead.
                    if (isFatal || (isCurrent && playbackErrorState.playerState.value == null)) {
                        playbackErrorState.setError(
                            localizedMessage(toErrorBody(exception)),
                        )
                    }
                    // The load window is recomputed after every error handled for a non-superseded
                    // request.
                    controller.updateLoadWindow()
                }
            }
        } finally {
            // Only the job still registered for this token may clean up after itself
            if (controller.prepareJobs[token] === scope.coroutineContext[Job]) {
                controller.prepareJobs.remove(token)
                // If the slot is no longer pending, players and controls are reconciled. If it is
                // still pending and a newer request count exists, another load is scheduled unless
                // the controller was released.
                if (requestGeneration == controller.generation &&
                    token !in value.value.pendingIndices
                ) {
                    controller.reconcilePlayers()
                    controller.updateControls()
                } else if (requestGeneration == controller.generation &&
                    !controller.released
                ) {
                    val currentRequestId = controller.pageTokens[cacheKey]
                    if (requestCount < (if (currentRequestId == null) 0 else currentRequestId)) {
                        controller.scheduleLoad(token)
                    }
                }
            }
        }
    }
}
