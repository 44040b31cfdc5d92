@file:Suppress("UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlin.coroutines.Continuation

// What InviteClaimCoroutine names and no file holds: the suspend calls its hand-held state machine makes with itself
// as the continuation (each returns COROUTINE_SUSPENDED or the value), and the small helpers R8 merged away.

/** The signed-in user's id, while [token] (when given) is still the session's token; null for a guest. */
fun ContentCacheStore.resolveUser(token: String?, completion: Continuation<*>): Any? = callSuspend(completion) {
    if (token == null || accessToken.first() == token) userId.first() else null
}

/** After a claim: the session's server profile is fetched again. */
fun ContentCacheStore.refreshUser(userKey: String?, completion: Continuation<*>): Any? = callSuspend(completion) { reloadEntitlements() }

fun ApiService2.markSeen(dramaId: Int, authorization: String, tag: NoRetryTag?, completion: Continuation<*>): Any? =
    callSuspend(completion) { markDramaSeen(dramaId, authorization, tag) }

fun ApiService2.claimInvite(rewardId: Int, completion: Continuation<*>): Any? = callSuspend(completion) { claimInviteReward(rewardId) }

fun Mutex.lockFrom(completion: Continuation<*>): Any? = callSuspend(completion) { lock(null) }

object InviteClaimParts {
    @JvmField val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

    fun firstValue(flow: Flow<*>, completion: Continuation<*>): Any? = callSuspend(completion) { flow.first() }

    fun firstMatching(flow: Flow<*>, predicate: suspend (Any?) -> Boolean, completion: Continuation<*>): Any? =
        callSuspend(completion) { (flow as Flow<Any?>).first(predicate) }

    fun snapshotFlowOf(read: () -> Any?): Flow<Any?> = snapshotFlow(read)

    fun requireData(response: ApiResponse<*>): Any? = unnamed.requireData(response)

    fun displayMessage(error: ErrorBody): String = localizedMessage(error)

    fun describeError(failure: Throwable?): String? = failure?.let { localizedMessage(toErrorBody(it)) }

    /** The invite page's state after a claim: the reward ([rewardId]) is claimed and its coins leave the pending sum. */
    fun withClaimedInvite(info: InviteInfo, rewardId: Int, amount: Int): InviteInfo {
        val invited = info.invited.map { entry ->
            val friend = entry as? JsonObject ?: return@map entry
            val id = friend["rewardId"]?.jsonPrimitive?.intOrNull ?: friend["id"]?.jsonPrimitive?.intOrNull
            if (id != rewardId) entry else JsonObject(friend + mapOf("claimable" to JsonPrimitive(false), "status" to JsonPrimitive("CLAIMED")))
        }
        return info.copy(invited = invited, pendingCount = maxOf(0, info.pendingCount - 1), pendingCoins = maxOf(0L, info.pendingCoins - amount))
    }

    /** Case 3: the page shown is still [index], holding [item] of the queue's list. */
    fun isStillCurrent(queue: QueueViewModel, pager: PagerState, index: Int, item: DownloadItem, config: ItemConfig): Boolean =
        pager.currentPage == index && queue.stateFlow.value.episodes.getOrNull(index)?.id == item.id

    /** Case 3: the queue moves on to episode [index]: it becomes the target and the pager scrolls to it. */
    fun playEpisode(queue: QueueViewModel, pager: PagerState, target: MutableState<Any?>, index: Int, completion: Continuation<*>): Any? =
        callSuspend(completion) {
            target.value = index
            pager.animateScrollToPage(index)
        }
}

/** Case 3's snapshot read: whether the pager is still moving. */
class ReadLambda(private val pager: PagerState, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = pager.isScrollInProgress
}

/** Case 3's predicate: the pager has stopped. */
class MatchLambda(private val kind: Int, completion: Any?) : suspend (Any?) -> Boolean {
    override suspend fun invoke(value: Any?): Boolean = value == false
}
