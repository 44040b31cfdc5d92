package unnamed

import kotlin.Unit

class PlayerSeekContinuation(
    private val pagerState: PageScrollState,
    private val page: Int,
    private val mode: Int
) : suspend (Any?) -> Unit {

    override suspend fun invoke(scope: Any?) {
        // Mode 0 animates; 1 waits for layout, then snaps; anything else jumps.
        when (mode) {
            0 -> pagerState.animateToPage(page)
            1 -> {
                pagerState.awaitLayout()
                pagerState.snapToPage(0.0f, pagerState.coercePage(page), true)
            }
            else -> {
                // Jump only when the user is not scrolling and the page differs
                if (!pagerState.scrollable.isScrolling() && pagerState.currentPage() != page) {
                    pagerState.jumpToPage(page)
                }
            }
        }
    }
}
