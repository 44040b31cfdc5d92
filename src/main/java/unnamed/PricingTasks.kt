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

/** A copy of the drama-detail state with the named fields replaced. */
fun DramaDetailState.with(
    drama: CollectionItem? = this.drama,
    creator: Episode? = this.creator,
    episodes: List<*> = this.episodes,
    resumeEpisodeId: Int? = this.resumeEpisodeId,
    resumePositionMs: Long = this.resumePositionMs,
    episodesError: String? = this.episodesError,
    pricingConfig: PricingConfig? = this.pricingConfig,
    pricingError: String? = this.pricingError,
    pricingLoading: Boolean = this.pricingLoading,
    loading: Boolean = this.loading,
    error: String? = this.error,
    notFound: Boolean = this.notFound,
    showUnlockDialog: Boolean = this.showUnlockDialog,
    coinBalance: Int = this.coinBalance,
    balanceError: String? = this.balanceError,
    currentUnlockEpisodeId: Int? = this.currentUnlockEpisodeId,
    unlockError: String? = this.unlockError,
    isUnlocking: Boolean = this.isUnlocking,
    isFollowed: Boolean? = this.isFollowed,
    followLoading: Boolean = this.followLoading,
    followError: String? = this.followError,
): DramaDetailState = DramaDetailState(
    drama, creator, episodes, episodesAccountGeneration, resumeEpisodeId, resumePositionMs, resumeProgress,
    episodePreviews, episodePreviewUserId, episodesError, pricingConfig, pricingError, pricingLoading, loading, error,
    notFound, offline, showUnlockDialog, coinBalance, balanceError, currentUnlockEpisodeId, unlockError, isUnlocking,
    comments, commentsTotal, commentsActualTotal, commentsLoading, commentsError, isFavorited, favoriteError,
    isFollowed, followLoading, followError,
)

private fun PricingViewModel.update(block: (DramaDetailState) -> DramaDetailState) {
    while (true) {
        val current = _state.value
        if (_state.compareAndSet(current, block(current))) return
    }
}

/** Loads the drama, its episodes and the resume point for PricingViewModel.restart (generation [token]). */
class DramaLoadTask(
    private val vm: PricingViewModel,
    private val prefetch: TokenFetcher?,
    private val previous: Job?,
    private val token: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        previous?.join()
        val auth = vm.contentCacheStore.accessToken.first()?.takeUnless { it.isBlank() }
        try {
            val detail = requireData(vm.apiService.getDrama(vm.dramaId, auth != null), "dramas/${vm.dramaId}")
            // The episodes prefetched when the screen opened are used while the session is unchanged.
            @Suppress("UNCHECKED_CAST")
            val episodes = (prefetch?.fetchMatching(vm.dramaId.toString(), -1L) as List<PageItem>?)
                ?: requireData(vm.apiService.getDramaEpisodes(vm.dramaId, NoRetryTag, null, auth != null, null))
            val resume = vm.fetchDiscount(auth)?.progress
            if (token != vm.loadRequestToken) return
            vm.update {
                it.with(
                    drama = detail.info, creator = detail.creator, episodes = episodes,
                    pricingConfig = detail.pricingConfig ?: detail.info.pricingConfig, loading = false, error = null,
                    notFound = false, resumeEpisodeId = resume?.episodeId, resumePositionMs = resume?.position ?: 0L,
                    isFollowed = detail.info.isFollowed,
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (token != vm.loadRequestToken) return
            val body = toErrorBody(e)
            vm.update { it.with(loading = false, error = localizedMessage(body), notFound = body.httpStatus == 404) }
        }
    }
}

/** Loads the pricing and the coin balance for the unlock dialog (PricingViewModel.launchUpdate, request [token]). */
class PricingLoadTask(private val vm: PricingViewModel, private val token: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val auth = vm.contentCacheStore.accessToken.first()?.takeUnless { it.isBlank() }
        try {
            val pricing = requireData(
                vm.apiService.getDramaPricing(vm.dramaId, auth != null, auth?.let { "Bearer $it" }),
                "dramas/${vm.dramaId}/pricing",
            )
            val balance = pricing.coinBalance
                ?: auth?.let { requireData(vm.apiService.getProfile("Bearer $it"), "user/profile").coinBalance }
                ?: 0
            if (token != vm.itemLoadToken) return
            vm.update { it.with(pricingConfig = pricing, coinBalance = balance, pricingLoading = false, pricingError = null) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (token != vm.itemLoadToken) return
            vm.update { it.with(pricingLoading = false, pricingError = errorMessage(e)) }
        }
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
        vm.update { it.with(isUnlocking = true, unlockError = null) }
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
                vm.update { it.with(isUnlocking = false, unlockError = result.message) }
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
                state.with(
                    episodes = episodes, isUnlocking = false, showUnlockDialog = false,
                    coinBalance = result.balance ?: state.coinBalance,
                )
            }
        } catch (e: CancellationException) {
            vm.update { it.with(isUnlocking = false) }
            throw e
        } catch (e: Exception) {
            vm.update { it.with(isUnlocking = false, unlockError = errorMessage(e)) }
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
            if (request == vm.followRequestToken) vm.update { it.with(isFollowed = follow, followLoading = false, followError = null) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (request == vm.followRequestToken) vm.update { it.with(followLoading = false, followError = errorMessage(e)) }
        }
    }
}

/** Where the user left off in a drama. */
data class WatchProgress(val episodeId: Int, val position: Long, val duration: Long)

/** The resume point of PricingViewModel.fetchDiscount (null progress: nothing watched). */
data class EpisodeResponse(val progress: WatchProgress?)
