/*
 * Runs one of eight suspendable request bodies, chosen by the kind number, and reuses the same
 * five fields to hold different captured values for each kind. The secondary constructors fill
 * those fields for kinds 3 to 6, and kinds 0, 1, 2 and 7 go through the primary constructor. For
 * every kind, invoke calls create to copy the captured values into a fresh instance bound to a new
 * completion, then starts that copy's invokeSuspend with a Unit result. Each body is a resumable
 * state machine: a step counter records which suspending call is pending, so a resume lands in the
 * matching branch. Kinds 4 and 6 keep that counter in extra and use state for a saved content id
 * or version.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import kotlin.Unit
import kotlin.coroutines.Continuation
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

/**
 * Suspend lambda shared by several call sites; [kind] selects which body runs.
 * Cases 4 and 6 keep their resume step in [extra] and a captured value in [state].
 */
class ApiRequestCoroutine(
    first: Any?,
    number: Int,
    second: Any?,
    third: Any?,
    completion: Continuation<*>?,
    @JvmField val kind: Int
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * Step counter for kinds 0, 1, 2, 3, 5 and 7. Kind 4 saves the content id here across its
     * suspension, and kind 6 saves the refresh version.
     */
    @JvmField var state: Int = 0
    /**
     * First captured value. Kind 3 overwrites it with the TraceHeaders given to create, and kind 6
     * parks its view model here before each suspension.
     */
    @JvmField var primary: Any? = first
    /**
     * Integer argument: a source index, item id, page or episode number. Kinds 4 and 6 use it as
     * their step counter, and their constructors pass 0 so each copy starts at the first step.
     */
    @JvmField var extra: Int = number
    /**
     * Second captured value. Kind 6 receives its CoroutineScope here from create and clears it
     * before suspending.
     */
    @JvmField var secondary: Any? = second
    @JvmField val captured: Any? = third

    /**
     * Kind 5: the token goes to primary, contentId to extra, busy to secondary and enabled to
     * captured.
     */
    constructor(token: String?, busy: MutableState<*>?, contentId: Int, enabled: MutableState<*>?, completion: Continuation<*>?) :
        this(token, contentId, busy, enabled, completion, 5)

    /**
     * Kind 6 captures only the view model. The scope arrives later through create.
     */
    constructor(viewModel: QueueViewModel?, completion: Continuation<*>?) :
        this(null, 0, null, viewModel, completion, 6)

    /**
     * Kind 4 passes 0 for extra, so its step counter starts at the first entry.
     */
    constructor(progressMap: SnapshotStateMap<*, *>?, contentState: MutableState<*>?, enabled: MutableState<*>?, completion: Continuation<*>?) :
        this(progressMap, 0, contentState, enabled, completion, 4)

    /**
     * Kind 3: the item goes to secondary, the page to extra and the session to captured. primary
     * stays null until create stores the producer.
     */
    constructor(idHolder: FeedItem?, page: Int, session: FeedViewModel?, completion: Continuation<*>?) :
        this(null, page, idHolder, session, completion, 3)

    /**
     * Kinds 2 and 3 receive a TraceHeaders as the first argument, and every other kind receives a
     * CoroutineScope. Because a new copy runs each time, this instance can be invoked repeatedly
     * without sharing step state.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        val unit = Unit
        when (kind) {
            2, 3 -> {
                val producer = arg1 as TraceHeaders?
                return (create(producer, arg2 as Continuation<*>) as ApiRequestCoroutine).invokeSuspend(Result.success(unit))
            }
            else -> {
                val scope = arg1 as CoroutineScope?
                return (create(scope, arg2 as Continuation<*>) as ApiRequestCoroutine).invokeSuspend(Result.success(unit))
            }
        }
    }

    /**
     * Only kind 3 (in primary) and kind 6 (in secondary) keep the value argument. Every other kind
     * discards it and copies its captured fields unchanged.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val third = this.captured
        when (kind) {
            0 -> return ApiRequestCoroutine(primary as Array<Flow<*>>?, extra, secondary as AtomicInteger?, third as SendChannel<*>?, completion, 0)
            1 -> return ApiRequestCoroutine(primary as PreloadController?, extra, secondary as Track?, third as Throwable?, completion, 1)
            2 -> return ApiRequestCoroutine(primary as String?, extra, secondary as Int?, third as FeedViewModel?, completion, 2)
            3 -> {
                // The kind 3 constructor expects the item first, so secondary and captured are fed
                // back in under their original roles.
                val coroutine = ApiRequestCoroutine(secondary as FeedItem?, extra, third as FeedViewModel?, completion)
                coroutine.primary = value
                return coroutine
            }
            4 -> return ApiRequestCoroutine(primary as SnapshotStateMap<*, *>?, secondary as MutableState<*>?, third as MutableState<*>?, completion)
            5 -> return ApiRequestCoroutine(primary as String?, secondary as MutableState<*>?, extra, third as MutableState<*>?, completion)
            6 -> {
                val coroutine = ApiRequestCoroutine(third as QueueViewModel?, completion)
                coroutine.secondary = value
                return coroutine
            }
            else -> return ApiRequestCoroutine(primary as QueueViewModel?, extra, secondary as Callback2?, third as Function1<*, *>?, completion, 7)
        }
    }

    /**
     * The step is 0 on the first entry and is set just before each suspending call. A step value
     * that a branch does not handle raises IllegalStateException.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val unit = Unit
        val suspended = COROUTINE_SUSPENDED
        val third = this.captured
        when (kind) {
            0 -> {
                // Collects one source; the last finishing collector closes the channel.
                val remaining = this.secondary as AtomicInteger
                val channel = third as SendChannel<Any?>?
                val step = this.state
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    // Rethrows a failure handed to the first entry before any work starts.
                    result.getOrThrow()
                }
                try {
                    if (step == 1) {
                        // On resume, a failure from the collection surfaces here, so the catch
                        // below still decrements the counter.
                        result.getOrThrow()
                    } else {
                        val sources = this.primary as Array<Flow<*>>
                        val index = this.extra
                        val source = sources[index]
                        val collector = IndexedCollector(channel, index, 0)
                        // The step is set before suspending, so a resume skips the collection and
                        // goes straight to the counter check.
                        this.state = 1
                        if (callSuspend(this) { source.collect(collector) } === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    // The decrement also happens on failure, so the channel still closes when the
                    // last collector throws. For example, with three sources, whichever collector
                    // finishes third, normally or by exception, sees 0 and closes the channel.
                    if (remaining.decrementAndGet() == 0) {
                        channel?.close()
                    }
                    throw e
                }
                if (remaining.decrementAndGet() == 0) {
                    channel?.close()
                }
                return unit
            }
            1 -> {
                // Reports a load failure for item id, but only if that item's source was not
                // replaced while this coroutine waited.
                val taskState = this.secondary as Track?
                val id = this.extra
                val manager = this.primary as PreloadController
                val step = this.state
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    this.state = 1
                    // Yielding first lets other queued work run, so the source check below sees
                    // the latest state.
                    if (callSuspend(this) { kotlinx.coroutines.yield() } === suspended) {
                        return suspended
                    }
                }
                // Failures from a stale source are dropped silently.
                if (taskState != null && manager.isSourceCurrent(id, taskState)) {
                    var isCurrent = false
                    val current = manager.getCurrentItem()
                    if (current != null && current.id == id) {
                        isCurrent = true
                    }
                    // Only ids that are not the current item are added to errorIds. The current
                    // item's error still reaches onLoadError, with isCurrent set to true.
                    if (!isCurrent) {
                        manager.errorIds.add(id)
                    }
                    manager.onLoadError(id, taskState, isCurrent, third as Throwable)
                }
                return unit
            }
            // Loads one feed page. A null code requests the start of the feed; otherwise it
            // requests the next page for that code.
            2 -> {
                val code = this.primary as String?
                val step = this.state
                val response: Any?
                if (step != 0) {
                    // Step 1 resumes after startFeed and returns that response directly. Step 2
                    // falls through to the shared return below.
                    if (step == 1) {
                        result.getOrThrow()
                        return result.getOrNull() as ApiResponse<*>?
                    }
                    if (step != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                    response = result.getOrNull()
                } else {
                    result.getOrThrow()
                    if (code == null) {
                        val service = ServiceLocator.getApiService()
                        // SkipAuthTag is sent only when the view model has no access token;
                        // otherwise null is passed.
                        val flag = if ((third as FeedViewModel).accessToken == null) SkipAuthTag else null
                        this.state = 1
                        val homeResponse = callSuspend(this) { service.startFeed(flag) }
                        if (homeResponse === suspended) {
                            return suspended
                        }
                        return homeResponse as ApiResponse<*>?
                    }
                    val service = ServiceLocator.getApiService()
                    val page = this.extra
                    val extraValue = this.secondary as Int?
                    this.state = 2
                    response = callSuspend(this) { service.getNextFeed(code, page, extraValue) }
                    if (response === suspended) {
                        return suspended
                    }
                }
                return response as ApiResponse<*>?
            }
            // Fetches the episodes for the captured item's id and page, forwarding the producer
            // that create stored.
            3 -> {
                val producer = this.primary as TraceHeaders?
                val step = this.state
                val response: Any?
                if (step != 0) {
                    if (step == 1) {
                        result.getOrThrow()
                        response = result.getOrNull()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        response = null
                    }
                } else {
                    result.getOrThrow()
                    val service = ServiceLocator.getApiService()
                    val id = (this.secondary as FeedItem).id
                    val page = this.extra
                    val loggedIn = (third as FeedViewModel).accessToken != null
                    // The producer is already held in a local, so the field is cleared before
                    // suspending.
                    this.primary = null
                    this.state = 1
                    // The call's result is returned as is, including COROUTINE_SUSPENDED, so
                    // suspension propagates without a separate check.
                    response = callSuspend(this) { service.getDramaEpisodes(id, null, page, loggedIn, producer) }
                }
                return response
            }
            4 -> {
                // Refreshes the detail of the current item and stores it if the item is still current.
                val contentState: MutableState<*> = this.secondary as MutableState<*>
                // Kind 4 keeps its step in extra and saves the content id in state so the id
                // survives the suspension.
                val step = this.extra
                val contentId: Int
                var response: Any?
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Restores the id of the item that was open when the request started.
                    contentId = this.state
                    try {
                        result.getOrThrow()
                        response = result.getOrNull()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        // Any non-cancellation failure ends the coroutine quietly. Cancellation is
                        // rethrown so structured cancellation still works.
                        return unit
                    }
                } else {
                    result.getOrThrow()
                    // There is nothing to refresh when no state is present or no item is opened.
                    val current = contentState.value as NotificationState? ?: return unit
                    val item = current.opened ?: return unit
                    contentId = item.id
                    // The enabled flag is checked only once, before the request.
                    if (!((third as MutableState<*>).value as Boolean)) {
                        return unit
                    }
                    try {
                        val service = ServiceLocator.getApiService()
                        this.state = contentId
                        this.extra = 1
                        response = callSuspend(this) { service.getNotification(contentId) }
                        if (response === suspended) {
                            return suspended
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        return unit
                    }
                }
                val apiResponse: ApiResponse<*>
                try {
                    apiResponse = response as ApiResponse<*>
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    return unit
                }
                // The state is re-read after the request. For example, if item 7 was open when the
                // request began and item 9 is open now, the response is discarded.
                val latest = contentState.value as NotificationState?
                if (latest != null) {
                    val item = latest.opened
                    if (item != null && item.id == contentId && apiResponse.code == 0) {
                        val progressMap = this.primary as SnapshotStateMap<Int, String?>
                        val data = apiResponse.data as NotificationItem?
                        if (data != null) {
                            // A null data field leaves the map unchanged.
                            progressMap.put(contentId, data.body)
                        }
                        return unit
                    }
                }
                return unit
            }
            5 -> {
                // Sends an authorized request once; the busy flag is cleared again only on failure.
                val token = this.primary as String?
                val busy = this.secondary as MutableState<Any?>
                val step = this.state
                var response: Any?
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        result.getOrThrow()
                        response = result.getOrNull()
                    } catch (e: CancellationException) {
                        busy.value = false
                        throw e
                    } catch (e: Exception) {
                        busy.value = false
                        return unit
                    }
                } else {
                    result.getOrThrow()
                    // The coroutine returns early when disabled, when the token is null or blank,
                    // or when busy is already true. That last check stops a second request from
                    // running while one is in flight.
                    if (!((third as MutableState<*>).value as Boolean) || token == null ||
                        token.isBlank() || busy.value as Boolean
                    ) {
                        return unit
                    }
                    // busy is set before suspending, so a concurrent launch sees it and returns at
                    // the check above.
                    busy.value = true
                    try {
                        val service = ServiceLocator.getApiService()
                        val id = this.extra
                        // The token is sent as a Bearer credential in the header.
                        val header = "Bearer $token"
                        val body = NoRetryTag
                        this.state = 1
                        response = callSuspend(this) { service.markDramaSeen(id, header, body) }
                        if (response === suspended) {
                            return suspended
                        }
                    } catch (e: CancellationException) {
                        busy.value = false
                        throw e
                    } catch (e: Exception) {
                        busy.value = false
                        return unit
                    }
                }
                try {
                    val apiResponse = response as ApiResponse<*>
                    // A success, meaning code 0 with non-null data, leaves busy true, so later
                    // launches skip the request. Code 0 with null data, or any other code, clears
                    // it.
                    if (apiResponse.code == 0 && apiResponse.data != null) {
                        return unit
                    }
                    busy.value = false
                    return unit
                } catch (e: CancellationException) {
                    busy.value = false
                    throw e
                } catch (e: Exception) {
                }
                busy.value = false
                return unit
            }
            6 -> {
                // Reloads the profile balance if a token is available and no newer request started.
                val scope = this.secondary as CoroutineScope?
                val step = this.extra
                val version: Int
                val viewModel: QueueViewModel
                var profileResponse: Any?
                if (step != 0 && step != 1) {
                    if (step != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    version = this.state
                    viewModel = this.primary as QueueViewModel
                    try {
                        result.getOrThrow()
                        profileResponse = result.getOrNull()
                    } catch (e: Throwable) {
                        return unit
                    }
                } else {
                    var token: Any?
                    if (step == 1) {
                        version = this.state
                        viewModel = this.primary as QueueViewModel
                        try {
                            result.getOrThrow()
                            token = result.getOrNull()
                        } catch (e: Throwable) {
                            return unit
                        }
                    } else {
                        result.getOrThrow()
                        viewModel = third as QueueViewModel
                        // The refresh version is captured before any suspension and compared once
                        // the profile arrives.
                        version = viewModel.refreshCount
                        try {
                            val tokenFlow = viewModel.config.authorizationHeader
                            // The scope is no longer needed. The view model and version are parked
                            // in fields so they survive both suspensions.
                            this.secondary = null
                            this.primary = viewModel
                            this.state = version
                            this.extra = 1
                            token = callSuspend(this) { tokenFlow.firstOrNull() }
                            if (token === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            return unit
                        }
                    }
                    try {
                        // Without an authorization token, the profile is not requested.
                        if (token == null) {
                            return unit
                        }
                        val service = viewModel.apiService
                        this.secondary = null
                        this.primary = viewModel
                        this.state = version
                        this.extra = 2
                        profileResponse = callSuspend(this) { service.getProfile(token as String) }
                        if (profileResponse === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        return unit
                    }
                }
                val apiResponse: ApiResponse<*>
                val code: Int
                try {
                    apiResponse = profileResponse as ApiResponse<*>
                    // If refreshCount changed in the meantime, for example from 4 to 5 because
                    // kind 7 completed a purchase, this older response is dropped so it cannot
                    // overwrite a newer balance.
                    if (version != viewModel.refreshCount) {
                        return unit
                    }
                    code = apiResponse.code
                } catch (e: Throwable) {
                    return unit
                }
                val data = apiResponse.data
                // Only a successful response with data updates the snapshot, using the profile's
                // coin balance. Any exception thrown by the update is swallowed.
                if (code == 0 && data != null) {
                    try {
                        val uiState = viewModel.stateFlow
                        uiState.updateState(
                            null,
                            ListSnapshot.copy(
                                uiState.value as ListSnapshot, null, null, null, null, null, null, null, 0, 0, null,
                                null, null, false, null, null, null, false, (data as UserProfile).coinBalance, null, false, 1835007
                            )
                        )
                    } catch (e: Throwable) {
                    }
                }
                return unit
            }
            else -> {
                // Buys a single episode; the loading flag is reset whenever the request finishes.
                val sink = third as Function1<Any?, Any?>
                // Kind 7 unlocks one episode, reporting failures through sink and calling the
                // Callback2 in secondary on success.
                val viewModel = this.primary as QueueViewModel
                val uiState = viewModel.stateFlow
                val step = this.state
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    result.getOrThrow()
                }
                try {
                    try {
                        val purchaseResponse: Any?
                        if (step != 0) {
                            result.getOrThrow()
                            purchaseResponse = result.getOrNull()
                        } else {
                            val service = viewModel.apiService
                            val seriesId = viewModel.seriesId
                            val episodeNumber = this.extra
                            // The request names the view model's series, the pricing kind "PER_EP"
                            // and the episode number from extra.
                            val request = UnlockPricingRequest(seriesId, "PER_EP", null, episodeNumber, null, null)
                            this.state = 1
                            // The authorization header is the first value emitted by the config
                            // flow, read at call time.
                            purchaseResponse = callSuspend(this) { service.unlockPricing(request, viewModel.config.authorizationHeader.firstOrNull()) }
                            if (purchaseResponse === suspended) {
                                return suspended
                            }
                        }
                        val apiResponse = purchaseResponse as ApiResponse<*>
                        val code = apiResponse.code
                        val data = apiResponse.data
                        if (code == 0 && (data as UnlockResult?)?.success == true) {
                            // Incrementing refreshCount makes any in-flight kind 6 profile reload
                            // discard its result at its version check.
                            viewModel.refreshCount++
                            viewModel.refreshFlag.set(true)
                            val episodes = (uiState.value as ListSnapshot).episodes
                            val selected = episodes.getOrNull((uiState.value as ListSnapshot).currentIndex) as DownloadItem?
                            val episodeId = selected?.id ?: viewModel.initialIndex
                            // Compare-and-set loop: each pass rebuilds the snapshot from the
                            // latest value and retries if another writer changed uiState in
                            // between, so no concurrent update is lost.
                            do {
                                val expected = uiState.value
                                val current = expected as ListSnapshot
                                val items: Iterable<*> = current.episodes
                                val size = items.collectionSizeOrDefault(10)
                                val refreshed = ArrayList<Any?>(size)
                                for (item in items) {
                                    // Every episode is copied through copyWithDefaults, and the
                                    // selection map is replaced by an empty map.
                                    refreshed.add(DownloadItem.copyWithDefaults(item as DownloadItem, null, 104447))
                                }
                                val emptySelection = emptyMap<Int, PageEntry>()
                                // When the unlock result has no balance, the snapshot's
                                // purchaseRetries value is used in its place.
                                val newBalance = (data as UnlockResult).balance
                            } while (!uiState.compareAndSet(
                                    expected,
                                    ListSnapshot.copy(
                                        current, null, null, refreshed as List<DownloadItem>, emptySelection, null, null, null, 0, 0,
                                        null, null, null, false, null, null, null, false,
                                        newBalance ?: current.purchaseRetries, null, false, 1834995
                                    )
                                )
                            )
                            // Reselection runs after the new snapshot is in place, and only then
                            // is the success callback notified.
                            viewModel.scheduleSelection(episodeId, true)
                            (this.secondary as Callback2).onComplete()
                        } else {
                            val purchase = data as UnlockResult?
                            val message = purchase?.message ?: apiResponse.message
                            // The error message prefers the unlock result's message and falls back
                            // to the envelope's message. The code and the "pricing/unlock" path
                            // are wrapped with it.
                            sink.invoke(Result.failure<Any>(ApiException(ErrorBodies.fromEnvelope(message, code, "pricing/unlock"))))
                        }
                    } catch (e: Exception) {
                        // Cancellation passes on to the outer handler. Other exceptions are
                        // delivered to sink as a failure result and do not propagate.
                        if (e is CancellationException) {
                            throw e
                        }
                        sink.invoke(Result.failure<Any>(e))
                    }
                } catch (e: Throwable) {
                    // On an escaping throwable such as cancellation, the loading fields are reset
                    // before rethrowing, so the UI does not stay in the loading state.
                    uiState.updateState(
                        null,
                        ListSnapshot.copy(
                            uiState.value as ListSnapshot, null, null, null, null, null, null, null, 0, 0, null,
                            null, null, false, null, null, null, false, 0, null, false, 1048575
                        )
                    )
                    throw e
                }
                // The normal path applies the same reset after a success or a reported failure.
                uiState.updateState(
                    null,
                    ListSnapshot.copy(
                        uiState.value as ListSnapshot, null, null, null, null, null, null, null, 0, 0, null, null,
                        null, false, null, null, null, false, 0, null, false, 1048575
                    )
                )
                return unit
            }
        }
    }
}
