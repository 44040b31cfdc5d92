package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first

/** The data of a successful envelope (code 0 with data), else an ApiException with the server's message. */
fun <T> requireData(response: ApiResponse<T>, path: String = ""): T {
    val data = response.data
    if (response.code == 0 && data != null) return data
    throw ApiException(ErrorBodies.fromEnvelope(response.message, response.code, path))
}

private fun PricingViewModel.update(block: (DramaDetailState) -> DramaDetailState) {
    while (true) {
        val current = _state.value
        if (_state.compareAndSet(current, block(current))) return
    }
}

/**
 * Unlocks one episode with coins (mode PER_EP), or with [whole] the whole drama, optionally with a
 * discount code and the quoted amount. Not enough coins leaves an INSUFFICIENT_BALANCE message.
 */
class EpisodeTask(
    private val vm: PricingViewModel,
    private val episodeId: Int,
    private val whole: Boolean = false,
    private val discountCode: String? = null,
    private val expectedAmount: Int? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (vm.state.value.isUnlocking) return
        vm.update { it.copy(isUnlocking = true, unlockError = null) }
        try {
            val auth = vm.contentCacheStore.accessToken.first()?.takeUnless { it.isBlank() }
                ?: throw ApiException(ErrorBodies.fromEnvelope(null, 401, "pricing/unlock"))
            val request = if (whole) {
                UnlockPricingRequest(vm.dramaId, "WHOLE", discountCode = discountCode, expectedAmount = expectedAmount)
            } else {
                UnlockPricingRequest(vm.dramaId, "PER_EP", episodeId = episodeId)
            }
            val result = requireData(vm.apiService.unlockPricing(request, "Bearer $auth"), "pricing/unlock")
            if (!result.success) {
                vm.update { it.copy(isUnlocking = false, unlockError = result.message) }
                return
            }
            vm.update { state ->
                @Suppress("UNCHECKED_CAST")
                val episodes = (state.episodes as List<PageItem>).map { e ->
                    if (whole || e.id == episodeId) {
                        PageItem(e.id, e.number, e.title, e.isExtra, e.isFree, e.status, true, e.availability, e.restricted)
                    } else {
                        e
                    }
                }
                state.copy(
                    episodes = episodes, isUnlocking = false, showUnlockDialog = false,
                    coinBalance = result.balance ?: state.coinBalance,
                )
            }
        } catch (e: CancellationException) {
            vm.update { it.copy(isUnlocking = false) }
            throw e
        } catch (e: Exception) {
            vm.update { it.copy(isUnlocking = false, unlockError = errorMessage(e)) }
        }
    }
}

/** Follows or unfollows the drama (PricingViewModel.setRefreshing). */
class FollowTask(private val vm: PricingViewModel, private val follow: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val request = vm.followRequestToken
        try {
            val auth = vm.contentCacheStore.accessToken.first()?.takeUnless { it.isBlank() }
                ?: throw ApiException(ErrorBodies.fromEnvelope(null, 401, "user/drama-follows"))
            val response = if (follow) {
                vm.apiService.followDrama(vm.dramaId, "Bearer $auth")
            } else {
                vm.apiService.unfollowDrama(vm.dramaId, "Bearer $auth")
            }
            requireData(response as ApiResponse<*>)
            if (request == vm.followRequestToken) vm.update { it.copy(isFollowed = follow, followLoading = false, followError = null) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (request == vm.followRequestToken) vm.update { it.copy(followLoading = false, followError = errorMessage(e)) }
        }
    }
}

/** Where the user left off in a drama. */
data class WatchProgress(val episodeId: Int, val position: Long, val duration: Long)

/** The resume point of PricingViewModel.fetchDiscount (null progress: nothing watched). */
data class EpisodeResponse(val progress: WatchProgress?)
