package unnamed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

// The types ActivityOrientationLock's list and pager kinds (0, 1, 2, 4) name and no file holds; no built file runs
// those kinds (the player runs kind 3, the orientation lock).

/** A list whose first shown item ActivityOrientationLock kind 0 follows. */
class PagedListState(@JvmField val listState: LazyListState)

/** Reads [state]'s first visible item (kind 1) or its scroll offset in it. */
class PagedListStateReader(private val state: PagedListState, private val kind: Int) : () -> Int {
    override fun invoke(): Int =
        if (kind == 1) state.listState.firstVisibleItemIndex else state.listState.firstVisibleItemScrollOffset
}

/** The last position read, while [enabled]. */
class ListPositionTracker {
    @JvmField var position = -1
}

class ListPositionCollector(
    private val enabled: Boolean,
    private val tracker: ListPositionTracker,
    private val state: State<*>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (enabled) tracker.position = value
    }
}

class PagerItem(@JvmField val id: String)

data class ItemPagerState(
    val pageIndex: Int = 0,
    val selectedItemId: String? = null,
    val items: List<PagerItem> = emptyList(),
    val selectedIndex: Int = -1,
)

/** A pager of items where one is selected and loaded (ActivityOrientationLock kind 1). */
abstract class ItemPagerViewModel : ViewModel() {
    val uiState = MutableStateFlow(ItemPagerState())
    var selectionJob: Job? = null
    abstract suspend fun loadItem(id: String)
}

class ScrollPositionState(@JvmField val listState: LazyListState)

class ScrollPositionReader(private val state: ScrollPositionState, private val kind: Int) : () -> Int {
    override fun invoke(): Int = state.listState.firstVisibleItemIndex
}

fun interface ScrollSyncController {
    suspend fun onScrollChanged(position: Int)
}

class ListScreenState(@JvmField val pendingItem: Any?, @JvmField val items: List<Any?>)
