/*
 * Returns a coroutine body that moves a pager by one page: 0 goes back, 1 goes forward, and any
 * other value runs an empty scroll.
 */
package unnamed

import kotlin.Unit
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

internal fun ScrollStep(
    seekbarPosition: PagerState,
    seekbarTracking: Int
): suspend CoroutineScope.() -> Unit = {
    when (seekbarTracking) {
        0 -> {
            // The bounds checks keep the first and last pages in place instead of scrolling past
            // them.
            if (seekbarPosition.currentPage - 1 >= 0) {
                seekbarPosition.animateScrollToPage(
                    seekbarPosition.currentPage - 1
                )
            }
        }

        1 -> {
            if (seekbarPosition.currentPage + 1 < seekbarPosition.pageCount) {
                seekbarPosition.animateScrollToPage(
                    seekbarPosition.currentPage + 1
                )
            }
        }

        else -> {
            // An empty scroll at Default priority interrupts any scroll animation already running.
            seekbarPosition.scroll(MutatePriority.Default) { }
        }
    }
}
