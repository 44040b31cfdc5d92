package unnamed

import kotlin.Unit
import android.content.Context
import android.widget.Toast
import androidx.media3.exoplayer.ExoPlayer
import com.velsaren.R
import java.util.concurrent.CancellationException

/**
 * Suspend lambda body shared by four call sites; [caseId] selects which one runs.
 * [index] and [label] hold either the resume state or a captured value, depending on the case.
 */
class InviteClaimCoroutine : CoroutineLambda, TwoArgFunction {
    @JvmField var label: Int = 0
    @JvmField val caseId: Int
    @JvmField val captured: Any?
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null
    @JvmField var fourth: Any? = null
    @JvmField var fifth: Any? = null
    @JvmField var sixth: Any? = null
    /**
     * The meaning of index and label depends on caseId. In case 0, index is the resume step and
     * label holds the request counter. In case 2, index is the resume step and label holds the
     * page. In case 1, index holds inviteId and label is the resume step. In case 3, index holds
     * episodeIndex and label is the resume step.
     */
    @JvmField var index: Int = 0

    constructor(
        controller: PlayerController,
        session: PlaybackSession,
        playlist: PlaylistModel,
        episodeIndex: Int,
        screen: ScreenState,
        episode: Episode,
        config: PlaybackConfig,
        playbackTarget: ObservableValue,
        completion: CoroutineContinuation,
    ) : super(2, completion) {
        caseId = 3
        first = controller
        third = session
        captured = playlist
        index = episodeIndex
        second = screen
        fourth = episode
        fifth = config
        sixth = playbackTarget
    }

    constructor(model: DetailModel, completion: CoroutineContinuation) : super(2, completion) {
        caseId = 0
        captured = model
    }

    constructor(
        parent: ParentItem,
        targetType: String?,
        targetId: Int?,
        sortOrder: String?,
        pageNumbers: ObservableValue,
        loadedReplies: ObservableValue,
        loadCounts: ObservableValue,
        completion: CoroutineContinuation,
    ) : super(2, completion) {
        caseId = 2
        first = parent
        second = targetType
        third = targetId
        fourth = sortOrder
        captured = pageNumbers
        fifth = loadedReplies
        sixth = loadCounts
    }

    constructor(
        session: SessionStore,
        inviteId: Int,
        context: Context,
        inviteState: ObservableValue,
        failureCounter: IntState,
        pendingClaim: ObservableValue,
        completion: CoroutineContinuation,
    ) : super(2, completion) {
        caseId = 1
        third = session
        index = inviteId
        captured = context
        fourth = inviteState
        fifth = failureCounter
        sixth = pendingClaim
    }

    @Suppress("UNCHECKED_CAST")
    private fun updateClaimCounts(result: Any?): Any? {
        val loadCounts = sixth as ObservableValue
        val loadedReplies = fifth as ObservableValue
        val pageNumbers = captured as ObservableValue
        val parentId = (first as ParentItem).id
        val page: Int
        val response: Any?
        if (index != 0) {
            if (index != 1) {
                // In this case index is only ever 0 (start) or 1 (resumed after the fetch).
                CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            page = label
            ResultSupport.throwOnFailure(result)
            response = result
        } else {
            ResultSupport.throwOnFailure(result)
            // The next page is one past the last loaded page for this parent, and a parent with no
            // entry counts as page 1. Example: no entry fetches page 2, and a stored 3 fetches
            // page 4.
            page = ((pageNumbers.value as Map<Int, Int>)[parentId] ?: 1) + 1
            val api = ApiProvider.service()
            val targetType = second as String
            val targetId = third as Int
            val sortOrder = fourth as String?
            label = page
            index = 1
            response = ApiService.fetchPageWithDefaults(api, targetType, targetId, page, 3, sortOrder, parentId, this, 16)
            val suspended = SuspendState.COROUTINE_SUSPENDED
            if (response === suspended) {
                return suspended
            }
        }
        val apiResult = response as ApiResult
        // Only code 0 updates anything. On any other code the stored page is not advanced, so the
        // next call requests the same page again.
        if (apiResult.code == 0) {
            val loaded = loadedReplies.value as Map<Int, List<Any?>>
            val existing = (loadedReplies.value as Map<Int, List<Any?>>)[parentId] ?: emptyList()
            val items = (apiResult.data as PageData?)?.items
            // New items are appended after those already loaded for this parent. A null item list
            // adds nothing.
            loadedReplies.value = loaded + (parentId to (existing + (items ?: emptyList())))

            pageNumbers.value = (pageNumbers.value as Map<Int, Int>) + (parentId to page)

            val counts = loadCounts.value as Map<Int, Int>
            // The count defaults to 1 when absent. Example: the first successful load stores 2,
            // and the next stores 3.
            val current = (loadCounts.value as Map<Int, Int>)[parentId] ?: 1
            loadCounts.value = counts + (parentId to (current + 1))
        }
        return Unit.INSTANCE
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        // Each launch runs a fresh copy made by create, so resume state in the fields is never
        // shared between runs.
        return (create(completion as CoroutineContinuation, scope as LaunchScope) as InviteClaimCoroutine)
            .invokeSuspend(Unit.INSTANCE)
    }

    /**
     * Builds a new instance for caseId from the captured values. The resume step starts at 0 in
     * every case: index for cases 0 and 2, label for cases 1 and 3.
     */
    override fun create(completion: CoroutineContinuation, value: Any?): CoroutineContinuation {
        return when (caseId) {
            0 -> InviteClaimCoroutine(captured as DetailModel, completion)
            1 -> InviteClaimCoroutine(
                third as SessionStore,
                index,
                captured as Context,
                fourth as ObservableValue,
                fifth as IntState,
                sixth as ObservableValue,
                completion,
            )
            2 -> InviteClaimCoroutine(
                first as ParentItem,
                second as String?,
                third as Int?,
                fourth as String?,
                captured as ObservableValue,
                fifth as ObservableValue,
                sixth as ObservableValue,
                completion,
            )
            else -> InviteClaimCoroutine(
                first as PlayerController,
                third as PlaybackSession,
                captured as PlaylistModel,
                index,
                second as ScreenState,
                fourth as Episode,
                fifth as PlaybackConfig,
                sixth as ObservableValue,
                completion,
            )
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendState.COROUTINE_SUSPENDED
        when (caseId) {
            0 -> {
                val model: DetailModel
                val lock: AsyncLock
                when (index) {
                    0 -> {
                        ResultSupport.throwOnFailure(result)
                        model = captured as DetailModel
                        lock = model.mutex
                        // The lock and model are stored before lock() may suspend, so that step 1
                        // can read them back on resume.
                        first = lock
                        third = model
                        index = 1
                        if (lock.lock(this) === suspended) {
                            return suspended
                        }
                    }
                    in 1..11 -> {
                        model = third as DetailModel
                        lock = first as AsyncLock
                        // Only a step 1 resume is checked here. Later steps are checked inside the
                        // try below, so their failures still reach the unlock.
                        if (index == 1) {
                            ResultSupport.throwOnFailure(result)
                        }
                    }
                    else -> {
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                var counter = label
                var token: String? = null
                var account: String? = null
                var userKey: String? = null
                var payload: ApiResult? = null
                var failure: Exception? = null
                // Restores the locals saved before the last suspension. At step 5, userKey sits in
                // sixth because step 4 saved it before a payload existed. From step 6 on it sits
                // in fifth, and sixth holds the payload or the failure.
                when (index) {
                    3 -> token = second as String?
                    4 -> {
                        token = fourth as String?
                        account = second as String?
                    }
                    5 -> {
                        userKey = sixth as String?
                        token = fourth as String?
                        account = second as String?
                    }
                    6, 7, 8 -> {
                        userKey = fifth as String?
                        payload = sixth as ApiResult?
                        token = fourth as String?
                        account = second as String?
                    }
                    9, 10 -> {
                        userKey = fifth as String?
                        failure = sixth as Exception?
                        token = fourth as String?
                        account = second as String?
                    }
                    11 -> {
                        userKey = fifth as String?
                        failure = sixth as Exception?
                    }
                }
                // Step 12 is the error branch entered when the request or its follow-up checks failed.
                var step = index
                var outcome: Any? = result
                try {
                    // On resume at steps 5 to 8, a failed result is routed to step 12 so it is
                    // shown as an error. At steps 2 to 4 and 9 to 11 a failure throws instead,
                    // which leaves through the outer catch.
                    if (step in 5..8) {
                        try {
                            ResultSupport.throwOnFailure(result)
                        } catch (e: Exception) {
                            failure = e
                            step = 12
                        }
                    } else if (step >= 2) {
                        ResultSupport.throwOnFailure(result)
                    }
                    loop@ while (true) {
                        when (step) {
                            1 -> {
                                // Each run takes a new counter value. Later steps compare it with
                                // model.requestCounter to detect a newer run.
                                counter = model.requestCounter + 1
                                model.requestCounter = counter
                                first = lock
                                third = model
                                label = counter
                                index = 2
                                outcome = FlowHelpers.firstValue(model.session.tokenFlow, this)
                                if (outcome === suspended) {
                                    return suspended
                                }
                                step = 2
                            }
                            2 -> {
                                token = outcome as String?
                                if (token == null) {
                                    break@loop
                                }
                                first = lock
                                third = model
                                second = token
                                label = counter
                                index = 3
                                outcome = FlowHelpers.firstValue(model.session.accountFlow, this)
                                if (outcome === suspended) {
                                    return suspended
                                }
                                step = 3
                            }
                            3 -> {
                                account = outcome as String?
                                first = lock
                                third = model
                                second = account
                                fourth = token
                                label = counter
                                index = 4
                                outcome = model.session.resolveUser(token, this)
                                if (outcome === suspended) {
                                    return suspended
                                }
                                step = 4
                            }
                            4 -> {
                                userKey = outcome as String?
                                if (userKey == null) {
                                    break@loop
                                }
                                val detailState = model.state
                                while (true) {
                                    val current = detailState.value
                                    // The compare-and-set retries until no other writer changed
                                    // the state between the read and the set, so concurrent
                                    // updates are not lost.
                                    if (detailState.compareAndSet(
                                            current,
                                            DetailState.copyWithDefaults(
                                                current as DetailState, null, null, null,
                                                null, null, 0L, null, null, null, null,
                                                null, null, false, false, null, false,
                                                false, 0, null, null, null, false, null,
                                                0, 0, false, null, false, null, null,
                                                true, null, -1, 0,
                                            ),
                                        )
                                    ) {
                                        break
                                    }
                                }
                                try {
                                    first = lock
                                    third = model
                                    second = account
                                    fourth = token
                                    sixth = userKey
                                    label = counter
                                    index = 5
                                    // The token is sent as a Bearer authorization header.
                                    outcome = model.api.requestWithAuth(model.itemId, "Bearer " + token, null, this)
                                    if (outcome === suspended) {
                                        return suspended
                                    }
                                    step = 5
                                } catch (e: Exception) {
                                    failure = e
                                    step = 12
                                }
                            }
                            5 -> {
                                try {
                                    payload = outcome as ApiResult?
                                    if (counter != model.requestCounter) {
                                        break@loop
                                    }
                                    first = lock
                                    third = model
                                    second = account
                                    fourth = token
                                    sixth = payload
                                    fifth = userKey
                                    label = counter
                                    index = 6
                                    outcome = FlowHelpers.firstValue(model.session.tokenFlow, this)
                                    if (outcome === suspended) {
                                        return suspended
                                    }
                                    step = 6
                                } catch (e: Exception) {
                                    failure = e
                                    step = 12
                                }
                            }
                            6 -> {
                                try {
                                    // The token, account and user are re-read after the request
                                    // and compared with the ones it was sent with. If any changed,
                                    // the result is discarded rather than applied to a different
                                    // session.
                                    if (outcome != token) {
                                        break@loop
                                    }
                                    first = lock
                                    third = model
                                    second = account
                                    fourth = token
                                    sixth = payload
                                    fifth = userKey
                                    label = counter
                                    index = 7
                                    outcome = FlowHelpers.firstValue(model.session.accountFlow, this)
                                    if (outcome === suspended) {
                                        return suspended
                                    }
                                    step = 7
                                } catch (e: Exception) {
                                    failure = e
                                    step = 12
                                }
                            }
                            7 -> {
                                try {
                                    if (outcome != account) {
                                        break@loop
                                    }
                                    first = lock
                                    third = model
                                    second = account
                                    fourth = token
                                    sixth = payload
                                    fifth = userKey
                                    label = counter
                                    index = 8
                                    outcome = model.session.resolveUser(token, this)
                                    if (outcome === suspended) {
                                        return suspended
                                    }
                                    step = 8
                                } catch (e: Exception) {
                                    failure = e
                                    step = 12
                                }
                            }
                            8 -> {
                                try {
                                    if (outcome != userKey) {
                                        break@loop
                                    }
                                    val detailState = model.state
                                    while (true) {
                                        val current = detailState.value
                                        if (detailState.compareAndSet(
                                                current,
                                                DetailState.copyWithDefaults(
                                                    current as DetailState, null, null, null, null, null, 0L,
                                                    null, null, null, null, null, null, false, false,
                                                    null, false, false, 0, null, null, null, false,
                                                    null, 0, 0, false, null, false, null,
                                                    (ApiResultHelpers.requireData(payload) as DetailPayload).content,
                                                    false, null, Int.MAX_VALUE, 0,
                                                ),
                                            )
                                        ) {
                                            break
                                        }
                                    }
                                    break@loop
                                } catch (e: Exception) {
                                    failure = e
                                    step = 12
                                }
                            }
                            12 -> {
                                val pending = failure
                                // Cancellation is rethrown rather than written into the state as
                                // an error message.
                                if (pending is CancellationException) {
                                    throw pending
                                }
                                if (counter != model.requestCounter) {
                                    break@loop
                                }
                                first = lock
                                third = model
                                second = account
                                fourth = token
                                sixth = pending
                                fifth = userKey
                                label = counter
                                index = 9
                                outcome = FlowHelpers.firstValue(model.session.tokenFlow, this)
                                if (outcome === suspended) {
                                    return suspended
                                }
                                step = 9
                            }
                            9 -> {
                                if (outcome != token) {
                                    break@loop
                                }
                                first = lock
                                third = model
                                second = account
                                fourth = token
                                sixth = failure
                                fifth = userKey
                                label = counter
                                index = 10
                                outcome = FlowHelpers.firstValue(model.session.accountFlow, this)
                                if (outcome === suspended) {
                                    return suspended
                                }
                                step = 10
                            }
                            10 -> {
                                if (outcome != account) {
                                    break@loop
                                }
                                first = lock
                                third = model
                                // After step 10 only userKey and failure are needed, so the token
                                // and account slots are cleared.
                                second = null
                                fourth = null
                                sixth = failure
                                fifth = userKey
                                label = counter
                                index = 11
                                outcome = model.session.resolveUser(token, this)
                                if (outcome === suspended) {
                                    return suspended
                                }
                                step = 11
                            }
                            11 -> {
                                // The error is written only if the same user is still resolved.
                                // Either way the loop ends.
                                if (outcome == userKey) {
                                    val detailState = model.state
                                    while (true) {
                                        val current = detailState.value
                                        if (detailState.compareAndSet(
                                                current,
                                                DetailState.copyWithDefaults(
                                                    current as DetailState, null, null, null, null, null, 0L, null, null, null,
                                                    null, null, null, false, false, null, false, false, 0, null, null, null,
                                                    false, null, 0, 0, false, null, false, null, null, false,
                                                    CommonHelpers.describeError(failure), -1, 0,
                                                ),
                                            )
                                        ) {
                                            break
                                        }
                                    }
                                }
                                break@loop
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // The lock is released on every exit, whether it returns normally or throws.
                    // Returning COROUTINE_SUSPENDED does not release it, because the run is still
                    // in progress and keeps the lock across suspensions.
                    lock.unlock(null)
                    throw e
                }
                lock.unlock(null)
                return Unit.INSTANCE
            }
            1 -> {
                val failureCounter = fifth as IntState
                val inviteId = index
                val session = third as SessionStore
                val context = captured as Context
                val pendingClaim = sixth as ObservableValue
                var step = label
                var userKey: String? = null
                var claim: ClaimResult? = null
                if (step == 0) {
                    ResultSupport.throwOnFailure(result)
                } else if (step !in 1..4) {
                    CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // Restores userKey and claim according to the step they were saved before.
                if (step == 2 || step == 3) {
                    userKey = second as String?
                }
                if (step == 3 || step == 4) {
                    claim = first as ClaimResult?
                }
                var outcome: Any? = result
                try {
                    try {
                        if (step != 0) {
                            ResultSupport.throwOnFailure(result)
                        }
                        loop@ while (true) {
                            when (step) {
                                0 -> {
                                    // label is set before each call, so a resume continues at the
                                    // following step.
                                    label = 1
                                    outcome = session.resolveUser(null, this)
                                    if (outcome === suspended) {
                                        return suspended
                                    }
                                    step = 1
                                }
                                1 -> {
                                    userKey = outcome as String?
                                    if (userKey == null) {
                                        break@loop
                                    }
                                    second = userKey
                                    label = 2
                                    outcome = ApiProvider.service().claimInvite(inviteId, this)
                                    if (outcome === suspended) {
                                        return suspended
                                    }
                                    step = 2
                                }
                                2 -> {
                                    claim = ApiResultHelpers.requireData(outcome as ApiResult) as ClaimResult
                                    second = userKey
                                    first = claim
                                    label = 3
                                    outcome = session.resolveUser(null, this)
                                    if (outcome === suspended) {
                                        return suspended
                                    }
                                    step = 3
                                }
                                3 -> {
                                    // Only apply the claim if the signed-in user did not change meanwhile.
                                    if (outcome != userKey) {
                                        break@loop
                                    }
                                    val inviteState = fourth as ObservableValue
                                    val current = inviteState.value as InviteState?
                                    inviteState.value = if (current != null) {
                                        // claim was set at step 2, which always runs before step 3
                                        // is reached.
                                        StateHelpers.withClaimedInvite(current, inviteId, claim!!.amount)
                                    } else {
                                        null
                                    }
                                    second = null
                                    first = claim
                                    label = 4
                                    if (session.refreshUser(userKey, this) === suspended) {
                                        return suspended
                                    }
                                    step = 4
                                }
                                4 -> {
                                    Toast.makeText(
                                        context,
                                        context.getString(R.string.invite_claimed_toast, claim!!.amount),
                                        Toast.LENGTH_SHORT,
                                    ).show()
                                    break@loop
                                }
                            }
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        val error = CommonHelpers.toApiError(e)
                        val code = error.code
                        val errorText = error.errorMessage
                        // These messages are matched against the exact error text, so the literals
                        // must stay identical to be recognised.
                        val message = if (errorText == "\u8bf7\u5148\u7ed1\u5b9a\u90ae\u7bb1") {
                            context.getString(R.string.invite_need_email)
                        } else if (errorText == "\u8d60\u5e01\u5c06\u8d85\u8fc7\u4f59\u989d\u4e0a\u9650") {
                            context.getString(R.string.invite_balance_limit)
                        } else if (code != 404 && code != 409) {
                            CommonHelpers.displayMessage(CommonHelpers.toApiError(e))
                        } else {
                            context.getString(R.string.invite_no_longer_claimable)
                        }
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                        // 403, 404 and 409 all increase the failure counter, although 403 is not
                        // shown with the not-claimable message.
                        if (code == 403 || code == 404 || code == 409) {
                            failureCounter.setIntValue(failureCounter.getIntValue() + 1)
                        }
                    }
                } catch (e: Throwable) {
                    // pendingClaim is cleared on every exit, including cancellation and errors
                    // that are not caught above.
                    pendingClaim.value = null
                    throw e
                }
                pendingClaim.value = null
                return Unit.INSTANCE
            }
            2 -> return updateClaimCounts(result)
            else -> {
                val controller = first as PlayerController
                val episodeIndex = index
                val playlist = captured as PlaylistModel
                val screen = second as ScreenState
                when (label) {
                    0 -> {
                        ResultSupport.throwOnFailure(result)
                        // Suspends until the first value of this snapshot flow matches the
                        // predicate, and only then checks playback.
                        val flow = CommonHelpers.snapshotFlowOf(ReadLambda(screen, 5))
                        val predicate = MatchLambda(2, null)
                        label = 1
                        if (FlowHelpers.firstMatching(flow, predicate, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultSupport.throwOnFailure(result)
                    2 -> {
                        ResultSupport.throwOnFailure(result)
                        return Unit.INSTANCE
                    }
                    else -> {
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Continues only if the playlist, screen, episode, config and session still match
                // the ones this run was created for. Otherwise the result is stale and nothing is
                // played.
                if (PlaybackHelpers.isStillCurrent(playlist, screen, episodeIndex, fourth as Episode, fifth as PlaybackConfig) &&
                    controller.currentSession() === third as PlaybackSession
                ) {
                    val player: ExoPlayer? = controller.currentPlayer()
                    // 4: playback has ended, so move on to the next playable episode.
                    if (player != null && player.playbackState == 4) {
                        val snapshot = playlist.queue.state.value as PlaylistSnapshot
                        // Scans forward from the episode after the current one and plays the first
                        // that is published and not restricted. Example: at index 2 with indices 3
                        // to 5 present, it tries 3, then 4, then 5.
                        var next = episodeIndex + 1
                        val last = snapshot.episodes.lastIndex
                        // If the current episode is the last one, next is past lastIndex and
                        // nothing is scanned.
                        if (next <= last) {
                            while (true) {
                                val episode = snapshot.episodes[next] as Episode
                                val published = episode.isPublished
                                val status = episode.status
                                // A non-null isPublished decides. Only when it is null does the
                                // status string decide.
                                if (published ?: (status == "PUBLISHED")) {
                                    val progress = snapshot.progressById[episode.id] as EpisodeProgress?
                                    if (!StateHelpers.isRestricted(status, null)) {
                                        // label is 2 so that a resume after playEpisode just
                                        // returns.
                                        label = 2
                                        if (PlaybackHelpers.playEpisode(playlist, screen, sixth as ObservableValue, next, this) === suspended) {
                                            return suspended
                                        }
                                        break
                                    }
                                }
                                // The scan stops after the last index even if no episode
                                // qualified.
                                if (next == last) {
                                    break
                                }
                                next++
                            }
                        }
                    }
                }
                return Unit.INSTANCE
            }
        }
    }
}
