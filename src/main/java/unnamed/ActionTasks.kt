package unnamed

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The favorite toggle of the drama screen (ActionLambda kind 0), launched after the flag was flipped on screen:
 * adding goes through DramaSyncTask (no duplicate favorite); removing sends DELETE interactions/favorite and
 * restores the flag with favoriteError when it fails.
 */
class ToggleMarkJob(private val dramaId: Int, private val wasFavorited: Boolean, private val vm: PricingViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!wasFavorited) {
            DramaSyncTask(vm, dramaId).run()
            return
        }
        try {
            val token = vm.contentCacheStore.accessToken.first()
            val res = vm.apiService.removeFavorite(InteractionRequest("drama", dramaId), token?.let { "Bearer $it" })
            if (res.code != 0) throw ApiException(ErrorBodies.fromEnvelope(res.message, res.code, "interactions/favorite"))
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            vm._state.value = DramaDetailState.copy(vm._state.value, null, null, null, null, null, 0L, null, null, null, null, null, null,
                false, false, null, false, false, 0, null, null, null, false, null, 0, 0, false, null, true, errorMessage(e), null, false, null,
                (0x20000000 or 0x40000000).inv(), 3)
        }
    }
}

/** A pager's accessibility page action (ActionLambda kind 1): 0 up and 2 left go back a page, 1 down and 3 right forward. */
class PagerScrollAction(private val pagerState: PagerState, private val scope: CoroutineScope, private val direction: Int) : () -> Boolean {
    override fun invoke(): Boolean {
        val target = pagerState.currentPage + if (direction == 0 || direction == 2) -1 else 1
        if (target < 0 || target >= pagerState.pageCount) return false
        scope.launch { pagerState.animateScrollToPage(target) }
        return true
    }
}

/** The drama screen's state flow of [vm], for Java callers (the Kotlin-internal getter's JVM name depends on the module). */
fun detailState(vm: PricingViewModel): kotlinx.coroutines.flow.MutableStateFlow<DramaDetailState> = vm._state

/** The follow button's click: asks for a login first, else follows or unfollows the drama. */
class FollowClickAction(
    private val fallback: () -> Unit,
    private val state: DramaDetailState,
    private val viewModel: PricingViewModel,
    private val signedIn: Boolean,
) : () -> Unit {
    override fun invoke() {
        if (!signedIn) fallback() else viewModel.setRefreshing(state.isFollowed == true)
    }
}
