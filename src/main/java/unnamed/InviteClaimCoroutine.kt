/*
 * Runs one of four coroutine bodies, picked by caseId, each written as a resumable state machine.
 * Each constructor stores its inputs in the generic fields, create copies them into a fresh
 * instance when the coroutine starts, and invokeSuspend branches on caseId and then on a saved
 * step number. Before each suspending call, the body saves its live values and the next step into
 * fields and returns the suspended marker; the resume re-enters invokeSuspend, restores them and
 * goes on from that step. Case 0 runs markSeen under a mutex, case 1 claims an invite, case 2
 * loads another page of replies, and case 3 advances playback to a later episode.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import kotlin.Unit
import android.content.Context
import android.widget.Toast
import androidx.media3.exoplayer.ExoPlayer
import com.velsaren.R
import java.util.concurrent.CancellationException
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex

/**
 * Suspend lambda body shared by four call sites; [caseId] selects which one runs.
 * [index] and [label] hold either the resume state or a captured value, depending on the case.
 */
class InviteClaimCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Holds the request counter snapshot in case 0, the step number in cases 1 and 3, and the page
     * being requested in case 2.
     */
    @JvmField var label: Int = 0
    /**
     * Set once by the constructor that was used: 0, 1, 2 or 3; create and invokeSuspend both
     * branch on it.
     */
    @JvmField val caseId: Int
    /**
     * The one input each case never overwrites while running: the model in case 0, the Context in
     * case 1, the page-number map state in case 2 and the queue view model in case 3.
     */
    @JvmField val captured: Any?
    @JvmField var first: Any? = null
    /**
     * Together with first, these slots hold constructor inputs and also values saved across
     * suspension, so what each holds depends on the case and the step; in case 0, for example,
     * first is always the mutex and third the model.
     */
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null
    @JvmField var fourth: Any? = null
    @JvmField var fifth: Any? = null
    @JvmField var sixth: Any? = null
    /**
     * Holds the step number in cases 0 and 2, the invite id in case 1 and the current episode
     * index in case 3.
     */
    @JvmField var index: Int = 0

    /**
     * Constructor for case 3; inputs go to slots in an order that differs from the parameter
     * order, and create's last branch must read them back from the same slots.
     */
    constructor(
        controller: PlayerCallback,
        session: Track,
        playlist: QueueViewModel,
        episodeIndex: Int,
        screen: PagerState,
        episode: DownloadItem,
        config: ItemConfig,
        playbackTarget: MutableState<Any?>,
        completion: Continuation<Any?>?,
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

    /**
     * Constructor for case 0; only the model is kept, and index stays 0 so the first run takes the
     * lock.
     */
    constructor(model: PricingViewModel, completion: Continuation<Any?>?) : super(2, completion) {
        caseId = 0
        captured = model
    }

    /**
     * Constructor for case 2; first is the parent whose id keys all three map states, and index
     * starts at 0 so the first run issues the request.
     */
    constructor(
        parent: ChapterInfo,
        targetType: String?,
        targetId: Int?,
        sortOrder: String?,
        pageNumbers: MutableState<Any?>,
        loadedReplies: MutableState<Any?>,
        loadCounts: MutableState<Any?>,
        completion: Continuation<Any?>?,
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

    /**
     * Constructor for case 1; because index carries the invite id here, this case keeps its step
     * in label instead.
     */
    constructor(
        session: ContentCacheStore,
        inviteId: Int,
        context: Context,
        inviteState: MutableState<Any?>,
        failureCounter: MutableIntState,
        pendingClaim: MutableState<Any?>,
        completion: Continuation<Any?>?,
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
    private fun updateClaimCounts(result: Result<Any?>): Any? {
        val loadCounts = sixth as MutableState<Any?>
        val loadedReplies = fifth as MutableState<Any?>
        val pageNumbers = captured as MutableState<Any?>
        val parentId = (first as ChapterInfo).id
        val page: Int
        val response: Any?
        if (index != 0) {
            if (index != 1) {
                // Any other index means invokeSuspend was resumed in a state this body never
                // saves.
                ComposeBridge.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // On resume the page number comes back from label, where it was saved before the
            // request.
            page = label
            ComposeBridge.throwOnFailure(result)
            response = result.getOrNull()
        } else {
            ComposeBridge.throwOnFailure(result)
            // The next page is the stored page for this parent plus one, with a missing entry
            // counted as page 1: no entry gives page 2, a stored 3 gives page 4.
            page = ((pageNumbers.value as Map<Int, Int>)[parentId] ?: 1) + 1
            val api = ServiceLocator.getApiService()
            val targetType = second as String
            val targetId = third as Int
            val sortOrder = fourth as String?
            label = page
            index = 1
            response = ApiService2.`getComments$default`(api, targetType, targetId, page, 3, sortOrder, parentId, this, 16)
            val suspended = InviteClaimParts.COROUTINE_SUSPENDED
            // A suspended call ends this invocation; the response arrives later through the index
            // 1 branch.
            if (response === suspended) {
                return suspended
            }
        }
        val apiResult = response as ApiResponse<*>
        // Only a zero code changes anything; any other code leaves all three maps untouched, so
        // the next run asks for the same page again.
        if (apiResult.code == 0) {
            val loaded = loadedReplies.value as Map<Int, List<Any?>>
            val existing = (loadedReplies.value as Map<Int, List<Any?>>)[parentId] ?: emptyList()
            val items = (apiResult.data as CacheEntry2<*>?)?.items
            // New items are appended after the parent's existing list; null data or null items add
            // nothing, but the page and count below are still advanced.
            loadedReplies.value = loaded + (parentId to (existing + (items ?: emptyList())))

            // Records the page just loaded so the next run asks for the following one.
            pageNumbers.value = (pageNumbers.value as Map<Int, Int>) + (parentId to page)

            val counts = loadCounts.value as Map<Int, Int>
            // A parent with no count entry is treated as 1, so its first successful load stores 2.
            val current = (loadCounts.value as Map<Int, Int>)[parentId] ?: 1
            loadCounts.value = counts + (parentId to (current + 1))
        }
        return kotlin.Unit
    }

    /**
     * Starts a run: builds a fresh copy through create and drives it from step 0 with a successful
     * Unit result.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(completion as Continuation<Any?>, scope as CoroutineScope) as InviteClaimCoroutine)
            .invokeSuspend(Result.success(kotlin.Unit))
    }

    /**
     * Builds a new instance from this one's slots, mirroring each constructor's slot layout
     * exactly; value is not used. The else branch covers caseId 3.
     */
    fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        return when (caseId) {
            0 -> InviteClaimCoroutine(captured as PricingViewModel, completion)
            1 -> InviteClaimCoroutine(
                third as ContentCacheStore,
                index,
                captured as Context,
                fourth as MutableState<Any?>,
                fifth as MutableIntState,
                sixth as MutableState<Any?>,
                completion,
            )
            2 -> InviteClaimCoroutine(
                first as ChapterInfo,
                second as String?,
                third as Int?,
                fourth as String?,
                captured as MutableState<Any?>,
                fifth as MutableState<Any?>,
                sixth as MutableState<Any?>,
                completion,
            )
            else -> InviteClaimCoroutine(
                first as PlayerCallback,
                third as Track,
                captured as QueueViewModel,
                index,
                second as PagerState,
                fourth as DownloadItem,
                fifth as ItemConfig,
                sixth as MutableState<Any?>,
                completion,
            )
        }
    }

    /** As launch starts it: a fresh copy for the scope. */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<kotlin.Unit> =
        create(completion as Continuation<Any?>, value) as Continuation<kotlin.Unit>

    /**
     * Branches on caseId; each branch returns Unit when finished, the suspended marker when
     * waiting, or null after reporting an invalid resume state.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = InviteClaimParts.COROUTINE_SUSPENDED
        when (caseId) {
            // Case 0: holds the model's pricingMutex for the whole run, including time spent
            // suspended, and releases it only on the final exit.
            0 -> {
                val model: PricingViewModel
                val lock: Mutex
                when (index) {
                    // First entry: lock and model are saved before lockFrom, because a suspended
                    // lockFrom resumes this method at index 1.
                    0 -> {
                        ComposeBridge.throwOnFailure(result)
                        model = captured as PricingViewModel
                        lock = model.pricingMutex
                        first = lock
                        third = model
                        index = 1
                        if (lock.lockFrom(this) === suspended) {
                            return suspended
                        }
                    }
                    in 1..11 -> {
                        model = third as PricingViewModel
                        lock = first as Mutex
                        if (index == 1) {
                            ComposeBridge.throwOnFailure(result)
                        }
                    }
                    else -> {
                        ComposeBridge.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // counter is this run's requestCounter value, saved in label at every suspension.
                var counter = label
                var token: String? = null
                var account: String? = null
                var userKey: String? = null
                var payload: ApiResponse<*>? = null
                var failure: Exception? = null
                // Restores the locals saved at the step being resumed; each step saves its values
                // to its own slots, e.g. step 3 saved the token in second, while later steps keep
                // it in fourth and the account in second.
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
                        payload = sixth as ApiResponse<*>?
                        token = fourth as String?
                        account = second as String?
                    }
                    9, 10 -> {
                        userKey = fifth as String?
                        failure = sixth as Exception?
                        token = fourth as String?
                        account = second as String?
                    }
                    // At step 11 only userKey and the failure are restored; token and account stay
                    // null because only the user comparison remains.
                    11 -> {
                        userKey = fifth as String?
                        failure = sixth as Exception?
                    }
                }
                // Step 12 is the error branch entered when the request or its follow-up checks failed.
                var step = index
                // outcome is the value passed in by the resume, i.e. the result of the call that
                // suspended.
                var outcome: Any? = result.getOrNull()
                try {
                    // A failed result at steps 5 to 8 is routed to the error step 12 instead of
                    // escaping; at steps 2 to 4 and 9 to 11 it is rethrown directly.
                    if (step in 5..8) {
                        try {
                            ComposeBridge.throwOnFailure(result)
                        } catch (e: Exception) {
                            failure = e
                            step = 12
                        }
                    } else if (step >= 2) {
                        ComposeBridge.throwOnFailure(result)
                    }
                    // Each pass either suspends with the marker, moves to the next step and loops,
                    // or breaks out to unlock and return Unit.
                    loop@ while (true) {
                        when (step) {
                            1 -> {
                                // Increments the model's requestCounter; later steps compare it
                                // with counter, and a mismatch makes the run stop without writing
                                // state.
                                counter = model.requestCounter + 1
                                model.requestCounter = counter
                                first = lock
                                third = model
                                label = counter
                                index = 2
                                // Reads the first value of accessToken; a missing token at step 2
                                // ends the run with no state change.
                                outcome = InviteClaimParts.firstValue(model.contentCacheStore.accessToken, this)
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
                                // Reads the first value of loginAccount; the account is only
                                // compared later and may be null.
                                outcome = InviteClaimParts.firstValue(model.contentCacheStore.loginAccount, this)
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
                                // Resolves the user for the token; a null user at step 4 ends the
                                // run with no state change.
                                outcome = model.contentCacheStore.resolveUser(token, this)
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
                                val detailState = model._state
                                // Compare-and-set retry loop: the copy only replaces the exact
                                // value it was built from, so a concurrent write is never
                                // overwritten with stale fields. The copy passes true and -1 in
                                // its trailing slots.
                                while (true) {
                                    val current = detailState.value
                                    if (detailState.compareAndSet(
                                            current,
                                            DramaDetailState.copy(
                                                current as DramaDetailState, null, null, null,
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
                                    // Calls markSeen with the token prefixed by "Bearer "; a
                                    // thrown exception goes to the error step 12 instead of ending
                                    // the run.
                                    outcome = model.apiService.markSeen(model.dramaId, "Bearer " + token, null, this)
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
                                    payload = outcome as ApiResponse<*>?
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
                                    // Steps 6 to 8 read token, account and user again and stop
                                    // unless all three still equal the values from before the
                                    // request, so a response is never applied to a different
                                    // signed-in user.
                                    outcome = InviteClaimParts.firstValue(model.contentCacheStore.accessToken, this)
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
                                    outcome = InviteClaimParts.firstValue(model.contentCacheStore.loginAccount, this)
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
                                    outcome = model.contentCacheStore.resolveUser(token, this)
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
                                    val detailState = model._state
                                    while (true) {
                                        val current = detailState.value
                                        // Writes the isFollowed flag from the response data, with
                                        // Int.MAX_VALUE in the slot that step 4 set to -1; a null
                                        // payload or a failure in requireData goes to step 12.
                                        if (detailState.compareAndSet(
                                                current,
                                                DramaDetailState.copy(
                                                    current as DramaDetailState, null, null, null, null, null, 0L,
                                                    null, null, null, null, null, null, false, false,
                                                    null, false, false, 0, null, null, null, false,
                                                    null, 0, 0, false, null, false, null,
                                                    (InviteClaimParts.requireData(payload!!) as TokenState).isFollowed,
                                                    false, null, Int.MAX_VALUE, 0,
                                                ),
                                            )
                                        ) {
                                            break
                                        }
                                    }
                                    // The successful path ends here and falls through to the
                                    // unlock.
                                    break@loop
                                } catch (e: Exception) {
                                    failure = e
                                    step = 12
                                }
                            }
                            // Error step: a CancellationException is rethrown so the outer handler
                            // unlocks and cancellation propagates; any other error is recorded
                            // only after the same counter and identity checks as the success path.
                            12 -> {
                                val pending = failure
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
                                // Steps 9 to 11 repeat the token, account and user checks before
                                // recording the failure.
                                outcome = InviteClaimParts.firstValue(model.contentCacheStore.accessToken, this)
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
                                outcome = InviteClaimParts.firstValue(model.contentCacheStore.loginAccount, this)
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
                                // Token and account slots are cleared before step 11 because that
                                // step compares only the user.
                                second = null
                                fourth = null
                                sixth = failure
                                fifth = userKey
                                label = counter
                                index = 11
                                outcome = model.contentCacheStore.resolveUser(token, this)
                                if (outcome === suspended) {
                                    return suspended
                                }
                                step = 11
                            }
                            11 -> {
                                // The error description is written only when the user is
                                // unchanged; otherwise the state is left as step 4 set it.
                                if (outcome == userKey) {
                                    val detailState = model._state
                                    while (true) {
                                        val current = detailState.value
                                        if (detailState.compareAndSet(
                                                current,
                                                DramaDetailState.copy(
                                                    current as DramaDetailState, null, null, null, null, null, 0L, null, null, null,
                                                    null, null, null, false, false, null, false, false, 0, null, null, null,
                                                    false, null, 0, 0, false, null, false, null, null, false,
                                                    InviteClaimParts.describeError(failure), -1, 0,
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
                    lock.unlock(null)
                    throw e
                }
                // Normal exit, from any break, releases the mutex before returning Unit.
                lock.unlock(null)
                return kotlin.Unit
            }
            // Case 1: resolves the user, claims the invite, checks the user is unchanged, updates
            // the invite state, refreshes the user and shows a toast; pendingClaim is cleared on
            // every exit except suspension.
            1 -> {
                val failureCounter = fifth as MutableIntState
                val inviteId = index
                val session = third as ContentCacheStore
                val context = captured as Context
                val pendingClaim = sixth as MutableState<Any?>
                var step = label
                var userKey: String? = null
                var claim: ClaimResult? = null
                // Step 0 is the first entry; any label outside 0 to 4 was never saved by this
                // case.
                if (step == 0) {
                    ComposeBridge.throwOnFailure(result)
                } else if (step !in 1..4) {
                    ComposeBridge.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // userKey was saved in second before steps 2 and 3, and the claim in first before
                // steps 3 and 4.
                if (step == 2 || step == 3) {
                    userKey = second as String?
                }
                if (step == 3 || step == 4) {
                    claim = first as ClaimResult?
                }
                var outcome: Any? = result.getOrNull()
                try {
                    try {
                        if (step != 0) {
                            ComposeBridge.throwOnFailure(result)
                        }
                        loop@ while (true) {
                            when (step) {
                                0 -> {
                                    label = 1
                                    // A null user at step 1 ends the run quietly; pendingClaim is
                                    // still cleared.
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
                                    // Claims the invite through the API service; a thrown error is
                                    // handled by the catch below.
                                    outcome = ServiceLocator.getApiService().claimInvite(inviteId, this)
                                    if (outcome === suspended) {
                                        return suspended
                                    }
                                    step = 2
                                }
                                2 -> {
                                    // requireData extracts the claim from the response; a failure
                                    // here also lands in the catch below.
                                    claim = InviteClaimParts.requireData(outcome as ApiResponse<*>) as ClaimResult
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
                                    val inviteState = fourth as MutableState<Any?>
                                    val current = inviteState.value as InviteInfo?
                                    inviteState.value = if (current != null) {
                                        InviteClaimParts.withClaimedInvite(current, inviteId, claim!!.amount)
                                    } else {
                                        null
                                    }
                                    second = null
                                    first = claim
                                    label = 4
                                    // Refreshes the user before the confirmation toast, which runs
                                    // only after this call completes.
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
                        // The two message texts are compared verbatim before the status code, so a
                        // 404 or 409 carrying one of them still gets its dedicated string; other
                        // codes except 404 and 409 show the server message through displayMessage.
                        val error = toErrorBody(e)
                        val code = error.httpStatus
                        val errorText = error.message
                        val message = if (errorText == "\u8bf7\u5148\u7ed1\u5b9a\u90ae\u7bb1") {
                            context.getString(R.string.invite_need_email)
                        } else if (errorText == "\u8d60\u5e01\u5c06\u8d85\u8fc7\u4f59\u989d\u4e0a\u9650") {
                            context.getString(R.string.invite_balance_limit)
                        } else if (code != 404 && code != 409) {
                            InviteClaimParts.displayMessage(toErrorBody(e))
                        } else {
                            context.getString(R.string.invite_no_longer_claimable)
                        }
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                        // Only 403, 404 and 409 bump failureCounter: a 409 shows the
                        // no-longer-claimable toast and adds one, while a 500 shows the server
                        // message and adds nothing.
                        if (code == 403 || code == 404 || code == 409) {
                            failureCounter.intValue = failureCounter.intValue + 1
                        }
                    }
                } catch (e: Throwable) {
                    // pendingClaim is cleared on the exceptional path and, below, on the normal
                    // path.
                    pendingClaim.value = null
                    throw e
                }
                pendingClaim.value = null
                return kotlin.Unit
            }
            // Case 2 runs in updateClaimCounts, which keeps its step in index.
            2 -> return updateClaimCounts(result)
            else -> {
                val controller = first as PlayerCallback
                val episodeIndex = index
                val playlist = captured as QueueViewModel
                val screen = second as PagerState
                when (label) {
                    0 -> {
                        ComposeBridge.throwOnFailure(result)
                        // Suspends until the flow built from the pager state yields a value
                        // accepted by the predicate; label 1 resumes after that wait.
                        val flow = InviteClaimParts.snapshotFlowOf(ReadLambda(screen, 5))
                        val predicate = MatchLambda(2, null)
                        label = 1
                        if (InviteClaimParts.firstMatching(flow, predicate, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ComposeBridge.throwOnFailure(result)
                    // Label 2 is the resume after playEpisode, so nothing is left to do.
                    2 -> {
                        ComposeBridge.throwOnFailure(result)
                        return kotlin.Unit
                    }
                    else -> {
                        ComposeBridge.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Goes on only if isStillCurrent accepts the captured queue, pager, index, item
                // and config, and the controller's item is the same Track instance captured at
                // launch.
                if (InviteClaimParts.isStillCurrent(playlist, screen, episodeIndex, fourth as DownloadItem, fifth as ItemConfig) &&
                    controller.getItem() === third as Track
                ) {
                    val player: ExoPlayer? = controller.attachedPlayer()
                    // 4: playback has ended, so move on to the next playable episode.
                    if (player != null && player.playbackState == 4) {
                        val snapshot = playlist.pageController.stateFlow.value as ListSnapshot
                        // Scans forward from the following episode: with episodeIndex 2 and five
                        // episodes it tries 3 and then 4; if the current episode is the last,
                        // nothing is played.
                        var next = episodeIndex + 1
                        val last = snapshot.episodes.lastIndex
                        if (next <= last) {
                            while (true) {
                                val episode = snapshot.episodes[next] as DownloadItem
                                val published = episode.isPublished
                                val status = episode.status
                                // An explicit isPublished flag decides; when it is null, the
                                // status must equal "PUBLISHED".
                                if (published ?: (status == "PUBLISHED")) {
                                    val progress = snapshot.mediaStates[episode.id] as PageEntry?
                                    if (!EpisodeStatus.isOffline(status, null)) {
                                        label = 2
                                        if (InviteClaimParts.playEpisode(playlist, screen, sixth as MutableState<Any?>, next, this) === suspended) {
                                            return suspended
                                        }
                                        break
                                    }
                                }
                                // Stops after checking the last index instead of running past the
                                // list.
                                if (next == last) {
                                    break
                                }
                                next++
                            }
                        }
                    }
                }
                // Reached when the checks fail, playback has not ended, or no episode qualifies;
                // state is left unchanged in those cases.
                return kotlin.Unit
            }
        }
    }
}
