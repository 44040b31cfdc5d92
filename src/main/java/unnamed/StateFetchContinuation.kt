/*
 * Runs seven different coroutine bodies from one suspendable two-argument function object, with
 * caseIndex choosing the body in create, invoke and invokeSuspend alike. invoke makes a new copy
 * through create and starts it by calling invokeSuspend with a successful Unit. Each resume
 * re-enters invokeSuspend with the result of the call that suspended. Every body keeps its resume
 * point in label, or in targetId for the two paging bodies, and saves what it needs after resuming
 * into fields before it suspends. The bodies unlock an episode, drive two paced loops, load one or
 * all notifications, animate a value and page through starred messages, writing each outcome into
 * the owner's state flow.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.State
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.concurrent.CancellationException

// One suspend block shared by several call sites; caseIndex selects which body runs.
class StateFetchContinuation(
    @JvmField var payload: Any?,
    @JvmField var targetId: Int,
    @JvmField val captured: Any?,
    completion: Continuation<*>?,
    @JvmField val caseIndex: Int
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * Resume point for most bodies: 0 before the first step and 1 after their one suspending call;
     * any other value makes the body throw. In run4 and run6 it holds the number of the page to
     * request next.
     */
    @JvmField var label = 0

    /**
     * Used by cases 1, 2 and 3, whose create stores the receiver scope in payload right after
     * construction.
     */
    constructor(captured: Any?, targetId: Int, completion: Continuation<*>?, caseIndex: Int) :
        this(null, targetId, captured, completion, caseIndex)

    /**
     * Used by cases 4 and 6, which need only the owning view model; targetId starts at 0, which
     * those bodies read as their first entry.
     */
    constructor(captured: ViewModel, completion: Continuation<*>?, caseIndex: Int) :
        this(null, 0, captured, completion, caseIndex)

    /**
     * The receiver is cast by case: a ProducerScope for the paced loops (1 and 2), a
     * CoroutineScope otherwise. The body runs on the new copy, so this object's own label and
     * payload are not advanced here.
     */
    override fun invoke(receiver: Any?, completion: Any?): Any? {
        return when (caseIndex) {
            0 -> (create(receiver as CoroutineScope, completion as Continuation<*>) as StateFetchContinuation).invokeSuspend(Result.success(Unit))
            1, 2 -> (create(receiver as ProducerScope<*>, completion as Continuation<*>) as StateFetchContinuation).invokeSuspend(Result.success(Unit))
            else -> (create(receiver as CoroutineScope, completion as Continuation<*>) as StateFetchContinuation).invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Cases 0 and 5 copy payload from this object because it holds their fixed input (a view model
     * or an Animatable). Cases 1 to 3 replace payload with the receiver. Cases 4 and 6 start with
     * a null payload and later fill it with their list of collected items.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val result = when (caseIndex) {
            0 -> StateFetchContinuation(payload, targetId, captured, completion, 0)
            1 -> StateFetchContinuation(captured, targetId, completion, 1).also { it.payload = value }
            2 -> StateFetchContinuation(captured, targetId, completion, 2).also { it.payload = value }
            3 -> StateFetchContinuation(captured, targetId, completion, 3).also { it.payload = value }
            4 -> StateFetchContinuation(captured as NotificationsModel, completion, 4)
            5 -> StateFetchContinuation(payload, targetId, captured, completion, 5)
            else -> StateFetchContinuation(captured as ReaderViewModel, completion, 6)
        }
        return result
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (caseIndex) {
            0 -> run0(result)
            1 -> run1(result)
            2 -> run2(result)
            3 -> run3(result)
            4 -> run4(result)
            5 -> run5(result)
            else -> run6(result)
        }
    }

    /**
     * Sends an unlock request for episode targetId on behalf of the PricingViewModel held in
     * payload, then applies the response through handleApiResult. A failure writes an error
     * message instead. Once the body finishes, the finally block writes one more state copy.
     */
    private fun run0(result: Result<Any?>): Any? {
        val episodeId = targetId
        val session = payload as PricingViewModel
        val state = session._state
        // Read before label can change, so it separates a first entry (false) from a resume after
        // the unlock call (true).
        val resuming = label != 0
        when (label) {
            // On first entry the incoming result is only checked for a failure; its value is not
            // used.
            0 -> result.getOrThrow()
            1 -> {}
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // Set only on the path that returns COROUTINE_SUSPENDED. This makes the finally block skip
        // its write on that exit and run it only when the body really ends on the resume.
        var suspended = false
        try {
            try {
                val response: Any?
                if (resuming) {
                    result.getOrThrow()
                    response = result.getOrThrow()
                } else {
                    val api = session.apiService
                    val request = UnlockPricingRequest(session.dramaId, "PER_EP", episodeId, null, null)
                    label = 1
                    // label is set to 1 before the call so that a later resume takes the resuming
                    // branch. callSuspend returns either the response or COROUTINE_SUSPENDED.
                    response = callSuspend(this) { api.unlockPricing(request, null) }
                    if (response === COROUTINE_SUSPENDED) {
                        suspended = true
                        return response
                    }
                }
                handleApiResult(state, episodeId, response as ApiResponse<*>)
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine stops without touching state; any
                // other exception becomes an error message in the state.
                if (e is CancellationException) throw e
                state.value = (
                    DramaDetailState.copy(
                        state.value as DramaDetailState, null, null, null, null, null, 0L, null, null,
                        null, null, null, null, false, false, null, false, false, 0, null, null,
                        errorMessage(e), false, null, 0, 0, false, null, false, null, null,
                        false, null, -2097153, 3
                    )
                )
            }
        } finally {
            // Not run while the request is suspended.
            if (!suspended) {
                // Runs after both a handled response and an error, so this write always comes
                // after the result or error write above it.
                state.value = (
                    DramaDetailState.copy(
                        state.value as DramaDetailState, null, null, null, null, null, 0L, null, null, null,
                        null, null, null, false, false, null, false, false, 0, null, null, null, false,
                        null, 0, 0, false, null, false, null, null, false, null, -4194305, 3
                    )
                )
            }
        }
        return Unit
    }

    /**
     * A success needs code 0 and a non-null UnlockResult with success true. In that case the
     * matching episode is rebuilt with true in its seventh field, the coins are updated and the
     * captured callback is invoked. Any other case writes an error message, for example code 0
     * with success false.
     */
    private fun handleApiResult(
        state: kotlinx.coroutines.flow.MutableStateFlow<DramaDetailState>,
        episodeId: Int,
        response: ApiResponse<*>
    ) {
        val data = response.data
        if (response.code == 0) {
            val meta = data as UnlockResult?
            if (meta != null && meta.success) {
                val now = state.value as DramaDetailState
                val balance = (data as UnlockResult).balance
                // A null balance keeps the current coinBalance. For example, balance null with a
                // coinBalance of 120 stays 120, while a balance of 80 replaces it.
                val coins: Int = balance ?: (state.value as DramaDetailState).coinBalance
                // Only the item whose id equals episodeId is rebuilt; every other item is passed
                // through unchanged.
                val episodes = ((state.value as DramaDetailState).episodes as Iterable<PageItem>).map { item ->
                    if (item.id == episodeId) PageItem(item.id, item.number, item.title, item.isExtra, item.isFree, item.status, true, item.availability, item.restricted) else item
                }
                state.value = (
                    DramaDetailState.copy(
                        now, null, null, episodes, null, null, 0L, null,
                        null, null, null, null, null, false, false, null, false,
                        false, coins, null, null, null, false, null, 0, 0, false,
                        null, false, null, null, false, null, -2490373, 3
                    )
                )
                (captured as Function0<*>).invoke()
                // Returning here skips the error write that follows.
                return
            }
        }
        // Reached for a non-zero code, a null result or an unsuccessful result. The message comes
        // from the result first, then from the envelope, and falls back to an empty string.
        val now = state.value as DramaDetailState
        val code = response.code
        val meta = data as UnlockResult?
        val message = meta?.message ?: response.message
        state.value = (
            DramaDetailState.copy(
                now, null, null, null, null, null, 0L, null, null, null,
                null, null, null, false, false, null, false, false, 0, null,
                null, messageFor(code, message ?: ""), false, null, 0, 0, false, null, false, null,
                null, false, null, -2097153, 3
            )
        )
    }

    /**
     * Runs runUpdateDrama with a LoopAction (variant 0) over the producer scope in payload,
     * passing targetId, the scaled interval and the mode. It suspends at most once and then
     * returns Unit.
     */
    private fun run1(result: Result<Any?>): Any? {
        val vm = captured as PacedModel
        when (label) {
            0 -> {
                result.getOrThrow()
                val block = LoopAction(payload as ProducerScope<Any?>, vm, 0)
                // The interval is read once when the body starts, so later state changes do not
                // reach this run. An interval of 5 passes 500.
                val interval = (vm.state.value as PacedState).interval * 100
                val mode = (vm.state.value as PacedState).mode
                label = 1
                if (MessagingSessionKt.runUpdateDrama(block, targetId, interval, mode, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> result.getOrThrow()
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return Unit
    }

    /**
     * Works like run1 but uses LoopAction variant 1 and passes a fixed 100 instead of the scaled
     * interval.
     */
    private fun run2(result: Result<Any?>): Any? {
        val vm = captured as PacedModel
        when (label) {
            0 -> {
                result.getOrThrow()
                val block = LoopAction(payload as ProducerScope<Any?>, vm, 1)
                val mode = (vm.state.value as PacedState).mode
                label = 1
                if (MessagingSessionKt.runUpdateDrama(block, targetId, 100, mode, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> result.getOrThrow()
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return Unit
    }

    /**
     * Loads the notification with id targetId. Its result is written only if the scope is still
     * active and the same notification is still the opened one, so late replies for a notification
     * that has since been closed or replaced are dropped.
     */
    private fun run3(result: Result<Any?>): Any? {
        val requestId = targetId
        val model = captured as NotificationsModel
        val state = model.state
        val scope = payload as CoroutineScope
        val resuming = label != 0
        when (label) {
            0 -> {
                result.getOrThrow()
                // The first write passes true in the seventh position before the request; every
                // later write in this body passes false there.
                state.value = (
                    NotificationState.copyWithDefaults(
                        state.value as NotificationState, null, false, null, false, null, null, true, null,
                        null, 287
                    )
                )
            }
            1 -> {}
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        try {
            val response: Any?
            if (resuming) {
                result.getOrThrow()
                response = result.getOrThrow()
            } else {
                val api = ServiceLocator.getApiService()
                // Stored again because each entry, including the resume, rebuilds scope from
                // payload.
                payload = scope
                label = 1
                response = callSuspend(this) { api.getNotification(requestId) }
                if (response === COROUTINE_SUSPENDED) return response
            }
            val apiResponse = response as ApiResponse<*>
            val data = apiResponse.data
            val message = apiResponse.message
            val code = apiResponse.code
            val body = data as NotificationItem?
            if (scope.isActive) {
                val openedId = (state.value as NotificationState).openedId
                // A null openedId, or a different one, means nothing is written at all.
                if (openedId != null && openedId == requestId) {
                    if (code == 0 && body != null) {
                        val alreadyRead = body.isRead
                        // Only an ANNOUNCEMENT whose id matches is applied in full. Any other type
                        // or id falls through to the message write below.
                        if (body.id == requestId && body.type == "ANNOUNCEMENT") {
                            // If the fetched body is already read, the matching list item is
                            // copied with isRead true. Otherwise the list is kept as it is.
                            val updated: List<*> = if (alreadyRead) {
                                ((state.value as NotificationState).items as Iterable<NotificationItem>).map { item ->
                                    if (item.id == requestId) item.copy(isRead = true) else item
                                }
                            } else {
                                (state.value as NotificationState).items
                            }
                            val value = state.value as NotificationState
                            // Recomputed over the possibly updated list, so the unread indicator
                            // matches the items that are written with it.
                            val hasUnread = (updated as Iterable<NotificationItem>).any { !it.isRead }
                            state.value = (
                                NotificationState.copyWithDefaults(
                                    value, updated, hasUnread, null, false, null, body, false, null,
                                    null, 412
                                )
                            )
                            if (!alreadyRead) {
                                // Launched in viewModelScope, which is not this coroutine's scope,
                                // with the id, the model and a last argument of 3.
                                model.viewModelScope.launch(block = NotificationTask(requestId, model, null, 3))
                            }
                            return Unit
                        }
                    }
                    // With code 0 the message is built from a 404 envelope for the /notifications/
                    // path of this id. Otherwise messageFor maps the code and message.
                    state.value = (
                        NotificationState.copyWithDefaults(
                            state.value as NotificationState, null, false, null, false, null, null,
                            false,
                            if (code == 0) localizedMessage(ErrorBodies.fromEnvelope(message, 404, "/notifications/" + requestId))
                            else messageFor(code, message ?: ""), null, 319
                        )
                    )
                }
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Exceptions are also reported only while the same notification stays opened.
            val openedId = (state.value as NotificationState).openedId
            if (openedId != null && openedId == requestId) {
                state.value = (
                    NotificationState.copyWithDefaults(
                        state.value as NotificationState, null, false, null, false, null, null, false,
                        errorMessage(e), null, 319
                    )
                )
            }
        }
        return Unit
    }

    /**
     * Requests notification pages of 20 in order, appending each page to one list. When a short
     * page arrives, it writes the list and whether any item is unread. A failed page or an
     * exception writes an error message instead of the collected items.
     */
    private fun run4(result: Result<Any?>): Any? {
        val state = (captured as NotificationsModel).state
        // Here targetId holds the resume point and label the next page number.
        val resuming: Boolean
        // 0 means first entry and 1 means resuming after a page request; any other value throws.
        when (targetId) {
            0 -> {
                result.getOrThrow()
                state.value = (
                    NotificationState.copyWithDefaults(
                        state.value as NotificationState, null, false, null, true, null, null, false, null,
                        null, 243
                    )
                )
                resuming = false
            }
            1 -> resuming = true
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        try {
            var page: Int
            val collected: MutableList<Any?>
            var response: Any?
            if (resuming) {
                // Page number and list are restored from label and payload, which were saved
                // before each suspension.
                page = label
                collected = payload as MutableList<Any?>
                result.getOrThrow()
                response = result.getOrThrow()
            } else {
                collected = ArrayList()
                page = 1
                val api = ServiceLocator.getApiService()
                payload = collected
                // Page, list and resume point go into fields before every request because local
                // variables are lost when the body returns COROUTINE_SUSPENDED.
                label = page
                targetId = 1
                response = callSuspend(this) { api.getNotifications(page, 20) }
                if (response === COROUTINE_SUSPENDED) return response
            }
            while (true) {
                val apiResponse = response as ApiResponse<*>
                val code = apiResponse.code
                val items = apiResponse.data as List<Any?>?
                if (code != 0 || items == null) {
                    state.value = (
                        NotificationState.copyWithDefaults(
                            state.value as NotificationState, null, false, null, false, null, null,
                            false, null, messageFor(code, apiResponse.message ?: ""), 247
                        )
                    )
                    return Unit
                }
                collected.addAll(items)
                // Moves past the page just added, so after page 1 the next request is for page 2.
                page++
                // A short page means there is nothing more to load.
                if (items.size != 20) {
                    // For 45 notifications the pages hold 20, 20 and 5, so three requests are
                    // made. Exactly 40 would need a third request that returns an empty page.
                    val value = state.value as NotificationState
                    val hasUnread = (collected as List<NotificationItem>).any { !it.isRead }
                    state.value = (
                        NotificationState.copyWithDefaults(value, collected, hasUnread, null, false, null, null, false, null, null, 500)
                    )
                    return Unit
                }
                // Each further request repeats the save-then-suspend steps of the first one.
                val api = ServiceLocator.getApiService()
                payload = collected
                label = page
                targetId = 1
                response = callSuspend(this) { api.getNotifications(page, 20) }
                if (response === COROUTINE_SUSPENDED) return response
            }
        } catch (e: Exception) {
            // Cancellation is rethrown; other exceptions end the load with an error message.
            if (e is CancellationException) throw e
            state.value = (
                NotificationState.copyWithDefaults(
                    state.value as NotificationState, null, false, null, false, null, null, false, null,
                    errorMessage(e), 247
                )
            )
        }
        return Unit
    }

    /**
     * Animates the Animatable in payload to targetId with the spec read from the captured State,
     * suspending at most once.
     */
    private fun run5(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                val animation = payload as Animatable<Any?, *>
                // The spec is read once, so a change to the State during the animation does not
                // affect this run.
                val spec = (captured as State<AnimationSpec<Any?>>).value
                label = 1
                if (callSuspend(this) { animation.animateTo(targetId, spec) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> result.getOrThrow()
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return Unit
    }

    /**
     * Pages through the starred messages for vm.id in pages of 20, as run4 does for notifications.
     * Here the loop itself tests the response code, and null data leaves the loop through break.
     */
    private fun run6(result: Result<Any?>): Any? {
        val vm = captured as ReaderViewModel
        val state = vm.state
        // Here targetId holds the resume point and label the next page number.
        val resuming: Boolean
        when (targetId) {
            0 -> {
                result.getOrThrow()
                state.value = (
                    StarPostUiState.copyWithDefaults(
                        state.value as StarPostUiState, null, false, null, null, null, null, 0, false,
                        false, null, true, null, 0, null, false, false, false, null, 259071
                    )
                )
                resuming = false
            }
            1 -> resuming = true
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        try {
            var page: Int
            val collected: MutableList<Any?>
            var response: Any?
            if (resuming) {
                page = label
                collected = payload as MutableList<Any?>
                result.getOrThrow()
                response = result.getOrThrow()
            } else {
                collected = ArrayList()
                page = 1
                val api = vm.api
                val itemId = vm.id
                payload = collected
                label = page
                targetId = 1
                response = callSuspend(this) { api.getStarMessages(itemId, page, 20) }
                if (response === COROUTINE_SUSPENDED) return response
            }
            var apiResponse = response as ApiResponse<*>
            // The loop exits on a non-zero code, or through break on null data. Both paths reach
            // the error write below with this last response, so null data with code 0 passes code
            // 0 to messageFor.
            while (apiResponse.code == 0) {
                val data = apiResponse.data ?: break
                val items = data as List<Any?>
                collected.addAll(items)
                page++
                // A short page means there is nothing more to load.
                if (items.size != 20) {
                    // A short page ends loading, writing every collected item into state.
                    state.value = (
                        StarPostUiState.copyWithDefaults(
                            state.value as StarPostUiState, null, false, null, null, collected, null, 0,
                            false, false, null, false, null, 0, null, false, false, false, null,
                            261103
                        )
                    )
                    return Unit
                }
                val api = vm.api
                val itemId = vm.id
                payload = collected
                label = page
                targetId = 1
                response = callSuspend(this) { api.getStarMessages(itemId, page, 20) }
                if (response === COROUTINE_SUSPENDED) return response
                // Reassigned here because the loop condition tests the new response.
                apiResponse = response as ApiResponse<*>
            }
            // Items gathered before the failing page are not written here.
            state.value = (
                StarPostUiState.copyWithDefaults(
                    state.value as StarPostUiState, null, false, null, null, null, null, 0, false,
                    false, null, false, messageFor(apiResponse.code, apiResponse.message ?: ""), 0, null, false, false, false, null,
                    259071
                )
            )
        } catch (e: Exception) {
            // Cancellation is rethrown; other exceptions become an error message in the state.
            if (e is CancellationException) throw e
            state.value = (
                StarPostUiState.copyWithDefaults(
                    state.value as StarPostUiState, null, false, null, null, null, null, 0, false, false,
                    null, false, errorMessage(e), 0, null, false, false, false, null, 259071
                )
            )
        }
        return Unit
    }
}
