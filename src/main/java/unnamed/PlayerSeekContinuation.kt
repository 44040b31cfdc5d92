package unnamed

import kotlin.Unit
import androidx.compose.foundation.pager.PagerState

class PlayerSeekContinuation(
    private val pagerState: PagerState,
    private val page: Int,
    private val mode: Int
) : suspend (Any?) -> Unit {

    override suspend fun invoke(scope: Any?) {
        // Mode 0 animates; 1 waits for layout, then snaps; anything else jumps.
        when (mode) {
            0 -> pagerState.animateScrollToPage(page)
            // scrollToPage waits for the first layout, then snaps to the page coerced into range.
            1 -> pagerState.scrollToPage(page)
            else -> {
                // Jump only when the user is not scrolling and the page differs
                if (!pagerState.isScrollInProgress && pagerState.currentPage != page) {
                    pagerState.scrollToPage(page)
                }
            }
        }
    }
}
