/*
 * Holds a drama's detail screen state and a cached discount quote as state flows, and starts the
 * loads that fill them in viewModelScope. Every state change is a DramaDetailState.copy of the
 * current value, some written directly and some through compareAndSet retry loops. Counters are
 * bumped before work is launched: restart bumps loadRequestToken, and loadCachedQuote compares
 * against it to notice a newer restart. restart also cancels the previous refresh job and hands
 * the dialog handler to the new one. requestPricing checks the stored session before calling the
 * quote API and can trigger launchUpdate when the server answers with an error.
 */
package unnamed

import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class PricingViewModel(
    internal val dramaId: Int,
    internal val contentCacheStore: ContentCacheStore,
    @JvmField internal var dialogHandler: TokenFetcher?,
) : ViewModel() {

    @JvmField internal val _state = MutableStateFlow(DramaDetailState(-1))
    val state = _state.asStateFlow()

    /**
     * Holds the last quote that loadCachedQuote accepted; restart clears it so a quote never
     * outlives a reload.
     */
    internal val _pendingDiscountQuote = MutableStateFlow<PlayerHandoff?>(null)
    val pendingDiscountQuote = _pendingDiscountQuote.asStateFlow()

    internal val apiService = ServiceLocator.api
    internal val pricingMutex = Mutex()
    internal var loadRequestToken: Int = 0
    var requestCounter: Int = 0
    internal var itemLoadToken: Int = 0
    internal var followRequestToken: Int = 0
    var handled: Boolean = false
    @JvmField internal var refreshJob: Job? = null

    /**
     * Finds the episode by its index field, not by list position; an unknown index or an episode
     * with unlocked == true does nothing, while a null unlocked counts as locked.
     */
    fun selectItem(index: Int) {
        val unit = (_state.value.episodes as List<PageItem>).firstOrNull { it.index == index } ?: return
        if (unit.unlocked == true) return
        _state.value = DramaDetailState.copy(_state.value, null, null, null, null, null, 0L, null, null, null, null, null, null, false, false, null, false, true, 0, null, index, null, false, null, 0, 0, false, null, false, null, null, false, null, 0x324400.inv(), 3)
        launchUpdate(this)
    }

    fun launchEpisodeTask(index: Int) {
        viewModelScope.launch(block = StateFetchContinuation(this, index, {}, null, 0) as suspend CoroutineScope.() -> Unit)
    }

    private fun launchUpdate(viewModel: PricingViewModel) {
        val current = viewModel._state.value
        // A load already running, or an unlock in progress, blocks a second launch, so loads
        // never overlap.
        if (current.pricingLoading || current.isUnlocking) return
        viewModel._state.value = DramaDetailState.copy(current, null, null, null, null, null, 0L, null, null, null, null, null, null, true, false, null, false, false, 0, null, null, null, false, null, 0, 0, false, null, false, null, null, false, null, 0x1C00.inv(), 3)
        // Each accepted launch gets a new itemLoadToken, which is passed to SuspendLoader.
        val token = ++viewModel.itemLoadToken
        viewModel.viewModelScope.launch { SuspendLoader(viewModel, token).invoke(this) }
    }

    /**
     * The request token is captured once on entry, so both lambdas given to PlayerHandoff.load
     * turn false as soon as restart bumps loadRequestToken mid-load.
     */
    suspend fun loadCachedQuote(index: Int, token: String, discountId: Long?): Any? {
        val requestToken = loadRequestToken
        try {
            val existing = _pendingDiscountQuote.value
            // A stored quote is reused only if it is still valid for this drama, index and
            // discount at the current elapsedRealtime.
            if (existing != null &&
                existing.isValidFor(dramaId, index, discountId, SystemClock.elapsedRealtime())
            ) {
                return existing
            }
            val result = PlayerHandoff.load(
                contentCacheStore,
                dramaId,
                index,
                { requestToken == loadRequestToken },
                { requestToken == loadRequestToken && _state.value.drama != null },
            )
            val quote = result as? PlayerHandoff ?: return null
            // A loaded quote is stored and returned only when token equals the current userId and
            // discountId equals Track.parseId(token); otherwise the result is null.
            if (token == contentCacheStore.userId.first() && discountId == Track.parseId(
                    token
                )
            ) {
                _pendingDiscountQuote.value = quote
                return quote
            }
            return null
        } catch (cause: CancellationException) {
            throw cause
        } catch (_: Exception) {
            return null
        }
    }

    /**
     * Throws a 401 ApiException before any network call if the stored user id differs from
     * sessionId, or if the access token is blank or differs from expectedToken. On success it
     * returns data only when code is 0 and data is non-null; anything else becomes an ApiException
     * carrying the server message and code.
     */
    suspend fun requestPricing(selection: String, sessionId: String, expectedToken: String): Any {
        val currentSessionId = contentCacheStore.userId.first()
        val authToken = contentCacheStore.accessToken.first()
        if (currentSessionId != sessionId || authToken.isNullOrBlank() || authToken != expectedToken) {
            throw ApiException(ErrorBodies.fromEnvelope(null, 401, "pricing/discount-quote"))
        }
        val response = try {
            apiService.getDiscountQuote(DiscountQuoteRequest(dramaId, selection), "Bearer $authToken")
        } catch (cause: Exception) {
            // The server reports the whole drama as already unlocked: refresh the unlock state.
            if (cause !is CancellationException &&
                toErrorBody(cause).message == "已解锁整剧"
            ) {
                // launchUpdate returns early if a load or an unlock is already running.
                launchUpdate(this)
            }
            throw cause
        }
        if (response.code == 0) {
            val data = response.data
            if (data != null) return data
        }
        throw ApiException(ErrorBodies.fromEnvelope(response.message, response.code, "pricing/discount-quote"))
    }

    fun restart() {
        // The token is bumped before the state reset so that in-flight quote loads already see the
        // mismatch.
        val token = ++loadRequestToken
        var current: DramaDetailState
        var updated: DramaDetailState
        do {
            current = _state.value
            updated = DramaDetailState.copy(current, null, null, emptyList<Any>(), null, null, 0L, null, emptyList<Any>(), null, null, null, null, false, true, null, false, false, 0, null, null, null, false, null, 0, 0, false, null, false, null, null, false, null, 0xE3B7.inv(), 3)
        } while (!_state.compareAndSet(current, updated))
        _pendingDiscountQuote.value = null
        val prev = refreshJob
        // The handler moves from the field to the new job, so later calls cannot reach it;
        // completion cancels it even if the job is cancelled.
        val callback = dialogHandler
        dialogHandler = null
        prev?.cancel()
        val job = viewModelScope.launch { DramaFetchAction(this@PricingViewModel, callback, prev, token).invoke(this) }
        job.invokeOnCompletion { callback?.cancel() }
        refreshJob = job
    }

    /**
     * With a null token the progress comes from the local cache; otherwise from the first remote
     * history entry whose dramaId matches. Any failure except cancellation returns null.
     */
    suspend fun fetchDiscount(token: String?): EpisodeResponse? {
        try {
            return EpisodeResponse(
                if (token == null) {
                    (contentCacheStore.getLatestProgress(dramaId) as EpisodeProgress?)?.let {
                        WatchProgress(it.episodeId, it.position, it.duration)
                    }
                } else {
                    requireData(apiService.getVideoHistory(1, 1, dramaId)).items
                        .firstOrNull { it.dramaId == dramaId }
                        ?.let { WatchProgress(it.episodeId, it.position, it.duration) }
                },
            )
        } catch (cause: CancellationException) {
            throw cause
        } catch (_: Exception) {
            return null
        }
    }

    fun setRefreshing(unfollow: Boolean) {
        // unfollow forces false; otherwise isFollowed is toggled. A null isFollowed returns before
        // the followLoading check.
        val targetFollowState = if (unfollow) false else !(_state.value.isFollowed ?: return)
        if (_state.value.followLoading) return
        followRequestToken++
        var current: DramaDetailState
        var updated: DramaDetailState
        do {
            current = _state.value
            updated = DramaDetailState.copy(current, null, null, null, null, null, 0L, null, null, null, null, null, null, false, false, null, false, false, 0, null, null, null, false, null, 0, 0, false, null, false, null, null, true, null, -1, 0)
        } while (!_state.compareAndSet(current, updated))
        viewModelScope.launch { authRetryCoroutine(this@PricingViewModel, targetFollowState) }
    }

    fun resetState() {
        // A single direct write with no compareAndSet loop, unlike restart and setRefreshing.
        _state.value = DramaDetailState.copy(_state.value, null, null, null, null, null, 0L, null, null, null, null, null, null, false, false, null, false, false, 0, null, null, null, false, null, 0, 0, false, null, false, null, null, false, null, 0x20000.inv(), 3)
    }
}
