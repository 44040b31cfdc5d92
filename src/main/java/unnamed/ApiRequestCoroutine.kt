package unnamed

import kotlin.Unit
import kotlin.coroutines.Continuation
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger

/**
 * Suspend lambda shared by several call sites; [kind] selects which body runs.
 * Cases 4 and 6 keep their resume step in [extra] and a captured value in [state].
 */
class ApiRequestCoroutine(
    first: Any?,
    number: Int,
    second: Any?,
    third: Any?,
    completion: Continuation?,
    @JvmField val kind: Int
) : SuspendLambdaBase(2, completion), Function2Base {
    @JvmField var state: Int = 0
    @JvmField var primary: Any? = first
    @JvmField var extra: Int = number
    @JvmField var secondary: Any? = second
    @JvmField val captured: Any? = third

    /**
     * Kind 5 stores the token in primary, the content id in extra, busy in secondary and the
     * enabled flag in captured.
     */
    constructor(token: String?, busy: MutableValueState?, contentId: Int, enabled: MutableValueState?, completion: Continuation?) :
        this(token, contentId, busy, enabled, completion, 5)

    /**
     * Kind 6 keeps only the view model, in captured. Primary, secondary, state and extra stay free
     * for resume data.
     */
    constructor(viewModel: EpisodeViewModel?, completion: Continuation?) :
        this(null, 0, null, viewModel, completion, 6)

    /**
     * Kind 4 stores the progress map in primary, the content state in secondary and the enabled
     * flag in captured.
     */
    constructor(progressMap: StateMap?, contentState: MutableValueState?, enabled: MutableValueState?, completion: Continuation?) :
        this(progressMap, 0, contentState, enabled, completion, 4)

    /**
     * Kind 3 stores the id holder in secondary, the page in extra and the session in captured.
     */
    constructor(idHolder: IdHolder?, page: Int, session: SessionHolder?, completion: Continuation?) :
        this(null, page, idHolder, session, completion, 3)

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        val unit = Unit.INSTANCE
        when (kind) {
            // Kinds 2 and 3 receive a ProducerHandle, the rest a ScopeHandle.
            2, 3 -> {
                val producer = arg1 as ProducerHandle?
                return (create(arg2 as Continuation?, producer) as ApiRequestCoroutine).invokeSuspend(unit)
            }
            else -> {
                val scope = arg1 as ScopeHandle?
                return (create(arg2 as Continuation?, scope) as ApiRequestCoroutine).invokeSuspend(unit)
            }
        }
    }

    override fun create(completion: Continuation?, value: Any?): Continuation {
        val third = this.captured
        when (kind) {
            0 -> return ApiRequestCoroutine(primary as Array<FlowSource>?, extra, secondary as AtomicInteger?, third as ResultChannel?, completion, 0)
            1 -> return ApiRequestCoroutine(primary as TaskManager?, extra, secondary as TaskState?, third as Throwable?, completion, 1)
            2 -> return ApiRequestCoroutine(primary as String?, extra, secondary as Int?, third as SessionHolder?, completion, 2)
            3 -> {
                // Kinds 3 and 6 also keep the invoke argument: kind 3 in primary, kind 6 in
                // secondary.
                val coroutine = ApiRequestCoroutine(secondary as IdHolder?, extra, third as SessionHolder?, completion)
                coroutine.primary = value
                return coroutine
            }
            4 -> return ApiRequestCoroutine(primary as StateMap?, secondary as MutableValueState?, third as MutableValueState?, completion)
            5 -> return ApiRequestCoroutine(primary as String?, secondary as MutableValueState?, extra, third as MutableValueState?, completion)
            6 -> {
                val coroutine = ApiRequestCoroutine(third as EpisodeViewModel?, completion)
                coroutine.secondary = value
                return coroutine
            }
            else -> return ApiRequestCoroutine(primary as EpisodeViewModel?, extra, secondary as CompletionCallback?, third as ResultSink?, completion, 7)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val unit = Unit.INSTANCE
        val suspended = CoroutineSuspension.COROUTINE_SUSPENDED
        val third = this.captured
        when (kind) {
            0 -> {
                // Collects one source; the last finishing collector closes the channel.
                val remaining = this.secondary as AtomicInteger
                val channel = third as ResultChannel?
                val step = this.state
                if (step != 0) {
                    if (step != 1) {
                        ErrorHelpers.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    ResultHelpers.throwOnFailure(result)
                }
                try {
                    if (step == 1) {
                        ResultHelpers.throwOnFailure(result)
                    } else {
                        val sources = this.primary as Array<FlowSource>
                        val index = this.extra
                        val source = sources[index]
                        val collector = IndexedCollector(channel, index, 0)
                        // Set before collecting so a resume does not collect again.
                        this.state = 1
                        if (source.collect(collector, this) === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    // Each collector decrements the counter exactly once, on either the failure or
                    // the success path. Whichever reaches zero closes the channel, so a throwing
                    // collector cannot leave it open.
                    if (remaining.decrementAndGet() == 0) {
                        ChannelHelpers.close(channel)
                    }
                    throw e
                }
                if (remaining.decrementAndGet() == 0) {
                    ChannelHelpers.close(channel)
                }
                return unit
            }
            1 -> {
                val taskState = this.secondary as TaskState?
                val id = this.extra
                val manager = this.primary as TaskManager
                val step = this.state
                if (step != 0) {
                    if (step != 1) {
                        ErrorHelpers.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultHelpers.throwOnFailure(result)
                } else {
                    ResultHelpers.throwOnFailure(result)
                    this.state = 1
                    // Yields once before checking, so the check sees work scheduled before this
                    // coroutine.
                    if (Yielding.yieldNow(this) === suspended) {
                        return suspended
                    }
                }
                if (manager.shouldHandle(id, taskState)) {
                    var isCurrent = false
                    val current = manager.currentItem()
                    // Only an id that is not the current item goes on the retry queue. The current
                    // item is reported to onTaskFailed with isCurrent true.
                    if (current != null && current.id == id) {
                        isCurrent = true
                    }
                    if (!isCurrent) {
                        manager.retryQueue.add(id)
                    }
                    manager.onTaskFailed(id, taskState, isCurrent, third as Throwable?)
                }
                return unit
            }
            2 -> {
                val code = this.primary as String?
                val step = this.state
                val response: Any?
                if (step != 0) {
                    if (step == 1) {
                        ResultHelpers.throwOnFailure(result)
                        // The home response from state 1 is returned directly. Only state 2 goes
                        // through the shared return below.
                        return result as ApiResponse?
                    }
                    if (step != 2) {
                        ErrorHelpers.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultHelpers.throwOnFailure(result)
                    response = result
                } else {
                    ResultHelpers.throwOnFailure(result)
                    // A null code loads the home feed instead. The DEFAULT flag is sent only when
                    // there is no session.
                    if (code == null) {
                        val service = ApiProvider.service()
                        val flag = if ((third as SessionHolder).session == null) RequestFlag.DEFAULT else null
                        this.state = 1
                        val homeResponse = service.fetchHome(flag, this)
                        if (homeResponse === suspended) {
                            return suspended
                        }
                        return homeResponse as ApiResponse?
                    }
                    val service = ApiProvider.service()
                    val page = this.extra
                    val extraValue = this.secondary as Int?
                    this.state = 2
                    response = service.fetchByCode(code, page, extraValue, this)
                    if (response === suspended) {
                        return suspended
                    }
                }
                return response as ApiResponse?
            }
            3 -> {
                val producer = this.primary as ProducerHandle?
                val step = this.state
                val response: Any?
                if (step != 0) {
                    if (step == 1) {
                        ResultHelpers.throwOnFailure(result)
                        response = result
                    } else {
                        ErrorHelpers.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        response = null
                    }
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val service = ApiProvider.service()
                    val id = (this.secondary as IdHolder).id
                    val page = this.extra
                    val loggedIn = (third as SessionHolder).session != null
                    // The producer is passed to the call rather than kept in primary. The response
                    // is returned without a cast.
                    this.primary = null
                    this.state = 1
                    response = ApiService.fetchEpisodesDefault(service, id, null, page, loggedIn, producer, this, 2)
                }
                return response
            }
            4 -> {
                // Refreshes the detail of the current item and stores it if the item is still current.
                val contentState: ValueState = this.secondary as MutableValueState
                // In this kind, extra holds the resume step and state holds the content id across
                // the suspension.
                val step = this.extra
                val contentId: Int
                var response: Any?
                if (step != 0) {
                    if (step != 1) {
                        ErrorHelpers.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    contentId = this.state
                    try {
                        ResultHelpers.throwOnFailure(result)
                        response = result
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        return unit
                    }
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val current = contentState.value as ContentState? ?: return unit
                    val item = current.currentItem ?: return unit
                    contentId = item.id
                    // Skips the refresh when the enabled flag is false.
                    if (!((third as MutableValueState).value as Boolean)) {
                        return unit
                    }
                    try {
                        val service = ApiProvider.service()
                        this.state = contentId
                        this.extra = 1
                        response = service.fetchDetails(contentId, this)
                        if (response === suspended) {
                            return suspended
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        return unit
                    }
                }
                val apiResponse: ApiResponse
                try {
                    apiResponse = response as ApiResponse
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    return unit
                }
                // The content state is read again after the request. The detail is stored only if
                // the same item is still current and the code is 0, so a response for an item that
                // is no longer shown is dropped.
                val latest = contentState.value as ContentState?
                if (latest != null) {
                    val item = latest.currentItem
                    if (item != null && item.id == contentId && apiResponse.code == 0) {
                        val progressMap = this.primary as StateMap
                        val data = apiResponse.data as ContentItem?
                        if (data != null) {
                            // A null data field stores nothing.
                            progressMap.put(contentId, data.detail)
                        }
                        return unit
                    }
                }
                return unit
            }
            5 -> {
                // Sends an authorized request once; the busy flag is cleared again only on failure.
                val token = this.primary as String?
                val busy = this.secondary as MutableValueState
                val step = this.state
                var response: Any?
                if (step != 0) {
                    if (step != 1) {
                        ErrorHelpers.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultHelpers.throwOnFailure(result)
                        response = result
                    } catch (e: CancellationException) {
                        busy.value = false
                        throw e
                    } catch (e: Exception) {
                        busy.value = false
                        return unit
                    }
                } else {
                    ResultHelpers.throwOnFailure(result)
                    // No request is sent when disabled, when the token is null or blank, or when
                    // busy is already set. That keeps a second send from starting while one is in
                    // flight.
                    if (!((third as MutableValueState).value as Boolean) || token == null ||
                        StringHelpers.isBlank(token) || busy.value as Boolean
                    ) {
                        return unit
                    }
                    // Set before the request and cleared on every failure path.
                    busy.value = true
                    try {
                        val service = ApiProvider.service()
                        val id = this.extra
                        // The header value is "Bearer " followed by the token.
                        val header = "Bearer $token"
                        val body = EmptyBody.INSTANCE
                        this.state = 1
                        response = service.sendAuthorized(id, header, body, this)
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
                    val apiResponse = response as ApiResponse
                    // On success busy stays true, so the request is not sent again.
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
                val scope = this.secondary as ScopeHandle?
                val step = this.extra
                val version: Int
                val viewModel: EpisodeViewModel
                var profileResponse: Any?
                if (step != 0 && step != 1) {
                    if (step != 2) {
                        ErrorHelpers.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    version = this.state
                    viewModel = this.primary as EpisodeViewModel
                    try {
                        ResultHelpers.throwOnFailure(result)
                        profileResponse = result
                    } catch (e: Throwable) {
                        return unit
                    }
                } else {
                    var token: Any?
                    if (step == 1) {
                        version = this.state
                        viewModel = this.primary as EpisodeViewModel
                        try {
                            ResultHelpers.throwOnFailure(result)
                            token = result
                        } catch (e: Throwable) {
                            return unit
                        }
                    } else {
                        ResultHelpers.throwOnFailure(result)
                        viewModel = third as EpisodeViewModel
                        version = viewModel.requestVersion
                        try {
                            val tokenFlow = viewModel.preferences.tokenFlow
                            // Primary, state and extra are saved before each suspension, because
                            // resuming reads them back rather than the constructor fields.
                            this.secondary = null
                            this.primary = viewModel
                            this.state = version
                            this.extra = 1
                            token = FlowHelpers.firstOrNull(tokenFlow, this)
                            if (token === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            return unit
                        }
                    }
                    try {
                        // Without a token no profile request is made.
                        if (token == null) {
                            return unit
                        }
                        val service = viewModel.api
                        this.secondary = null
                        this.primary = viewModel
                        this.state = version
                        this.extra = 2
                        profileResponse = service.fetchProfile(null, this)
                        if (profileResponse === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        return unit
                    }
                }
                val apiResponse: ApiResponse
                val code: Int
                try {
                    apiResponse = profileResponse as ApiResponse
                    // If requestVersion changed while the request was pending, the response is
                    // dropped. A purchase increments it, so with a captured 3 and a current 4 the
                    // balance is not applied.
                    if (version != viewModel.requestVersion) {
                        return unit
                    }
                    code = apiResponse.code
                } catch (e: Throwable) {
                    return unit
                }
                val data = apiResponse.data
                if (code == 0 && data != null) {
                    try {
                        val uiState = viewModel.uiState
                        uiState.updateState(
                            null,
                            EpisodeUiState.copyWithDefaults(
                                uiState.value as EpisodeUiState, null, null, null, null, null, null, null, 0, 0, null,
                                null, null, false, null, null, null, false, (data as UserProfile).balance, null, false, 1835007
                            )
                        )
                    } catch (e: Throwable) {
                    }
                }
                return unit
            }
            else -> {
                // Buys a single episode; the loading flag is reset whenever the request finishes.
                val sink = third as ResultSink
                val viewModel = this.primary as EpisodeViewModel
                val uiState = viewModel.uiState
                val step = this.state
                if (step != 0) {
                    if (step != 1) {
                        ErrorHelpers.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    ResultHelpers.throwOnFailure(result)
                }
                try {
                    try {
                        val purchaseResponse: Any?
                        if (step != 0) {
                            ResultHelpers.throwOnFailure(result)
                            purchaseResponse = result
                        } else {
                            val service = viewModel.api
                            val seriesId = viewModel.seriesId
                            val episodeNumber = this.extra
                            val request = PurchaseRequest(seriesId, "PER_EP", episodeNumber, null, null, 24)
                            this.state = 1
                            purchaseResponse = service.purchase(request, null, this)
                            if (purchaseResponse === suspended) {
                                return suspended
                            }
                        }
                        val apiResponse = purchaseResponse as ApiResponse
                        val code = apiResponse.code
                        val data = apiResponse.data
                        if (code == 0 && (data as PurchaseResult?)?.success == true) {
                            // Bumping the version makes pending profile reloads discard their
                            // responses.
                            viewModel.requestVersion++
                            viewModel.refreshFlag.set(true)
                            val episodes = (uiState.value as EpisodeUiState).episodes
                            val selected = ListHelpers.elementAtOrNull((uiState.value as EpisodeUiState).selectedIndex, episodes) as EpisodeItem?
                            val episodeId = selected?.id ?: viewModel.initialEpisodeId
                            // Compare-and-set loop. When another writer changed uiState in
                            // between, the refreshed list and balance are rebuilt from the newer
                            // value.
                            do {
                                val expected = uiState.value
                                val current = expected as EpisodeUiState
                                val items: Iterable<*> = current.episodes
                                val size = IterableHelpers.sizeOrDefault(items, 10)
                                val refreshed = ArrayList<Any?>(size)
                                for (item in items) {
                                    refreshed.add(EpisodeItem.copyWithDefaults(item as EpisodeItem, null, 104447))
                                }
                                val emptySelection = EmptyCollection.INSTANCE
                                // A null balance in the result keeps the current balance.
                                val newBalance = (data as PurchaseResult).balance
                            } while (!uiState.compareAndSet(
                                    expected,
                                    EpisodeUiState.copyWithDefaults(
                                        current, null, null, refreshed, emptySelection, null, null, null, 0, 0,
                                        null, null, null, false, null, null, null, false,
                                        newBalance ?: current.balance, null, false, 1834995
                                    )
                                )
                            )
                            viewModel.loadEpisode(episodeId, true)
                            (this.secondary as CompletionCallback).onComplete()
                        } else {
                            val purchase = data as PurchaseResult?
                            val message = purchase?.message ?: apiResponse.message
                            sink.deliver(ResultFactory.errorResult(code, message))
                        }
                    } catch (e: Exception) {
                        // Cancellation goes to the outer catch, which resets the UI state and
                        // rethrows it.
                        if (e is CancellationException) {
                            throw e
                        }
                        sink.deliver(ResultFactory.wrap(ResultFactory.createFailure(e)))
                    }
                } catch (e: Throwable) {
                    // The same reset runs on the failure path and on the normal path below, so
                    // loading is cleared however the request ends.
                    uiState.updateState(
                        null,
                        EpisodeUiState.copyWithDefaults(
                            uiState.value as EpisodeUiState, null, null, null, null, null, null, null, 0, 0, null,
                            null, null, false, null, null, null, false, 0, null, false, 1048575
                        )
                    )
                    throw e
                }
                uiState.updateState(
                    null,
                    EpisodeUiState.copyWithDefaults(
                        uiState.value as EpisodeUiState, null, null, null, null, null, null, null, 0, 0, null, null,
                        null, false, null, null, null, false, 0, null, false, 1048575
                    )
                )
                return unit
            }
        }
    }
}
