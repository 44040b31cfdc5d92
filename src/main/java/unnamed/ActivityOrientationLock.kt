/*
 * Runs one of six suspend effects picked by `variant`, reading its inputs from the untyped
 * `primary`, `secondary` and `tertiary` slots, which each branch casts to its own types. Some
 * branches collect a snapshot flow into a collector or controller. Others bring a pager view
 * model's selection in line with a requested id, set or restore the activity's requested
 * orientation, or scroll a lazy list. The last one ends a pending press interaction. `flag` gates
 * most branches, and `step` holds a page index in one branch and an orientation to restore in
 * another.
 */
package unnamed

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Each branch casts the three slots differently, so a slot holding the wrong type for its
 * `variant` throws ClassCastException when that branch runs.
 */
class ActivityOrientationLock(
    private val variant: Int,
    private val flag: Boolean,
    private var step: Int,
    private val primary: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                // The flow emits again whenever snapshot state read by the reader changes, so this
                // collect keeps suspending until the calling coroutine is cancelled.
                snapshotFlow(PagedListStateReader(primary as PagedListState, 1))
                    .collect(ListPositionCollector(flag, secondary as ListPositionTracker, tertiary as State<*>))
            }
            1 -> {
                // Nothing happens when the requested id is null or already matches the pager's
                // selected id.
                val selectedId = primary as String?
                if (flag && selectedId != null &&
                    selectedId != (tertiary as State<ItemPagerState>).value.selectedItemId
                ) {
                    val viewModel = secondary as ItemPagerViewModel
                    val pageIndex = step
                    val uiState = viewModel.uiState
                    val value = uiState.value
                    // The change applies only while the view model is still on page `step` and is
                    // not already showing the requested item.
                    if (value.pageIndex == pageIndex && value.selectedItemId != selectedId) {
                        val index = value.items.indexOfFirst { it.id == selectedId }
                        // An id missing from the current items leaves both the state and any
                        // running selection job untouched.
                        if (index < 0) return
                        // The earlier load is cancelled before a new one is launched, so at most
                        // one load started here stays active.
                        viewModel.selectionJob?.cancel()
                        // The index is published at once, and `loadItem` then runs on the view
                        // model's own scope.
                        uiState.value = value.copy(selectedIndex = index)
                        viewModel.selectionJob = viewModel.viewModelScope.launch {
                            viewModel.loadItem(selectedId)
                        }
                    }
                }
            }
            2 -> {
                if ((primary as State<Boolean>).value && flag) {
                    val controller = tertiary as ScrollSyncController
                    // collectLatest cancels a still-running `onScrollChanged` call when a newer
                    // position arrives.
                    snapshotFlow(ScrollPositionReader(secondary as ScrollPositionState, 0))
                        .collectLatest { controller.onScrollChanged(it) }
                }
            }
            3 -> {
                val activity = primary as Activity?
                val showSplit = secondary as State<Boolean>
                val lockedOrientation = tertiary as State<Boolean>

                // With `flag` false, a shown split gives SENSOR_LANDSCAPE, a lock alone gives
                // PORTRAIT, and neither restores `step`. With `flag` true the orientation is left
                // unchanged.
                if (!flag && (showSplit.value || lockedOrientation.value)) {
                    activity?.requestedOrientation =
                        if (showSplit.value) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                        else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else if (!flag) {
                    activity?.requestedOrientation = step
                }
            }
            4 -> {
                val screenState = tertiary as State<ListScreenState>
                if (flag && screenState.value.pendingItem == null && (primary as Int?) != null) {
                    val listState = secondary as LazyListState
                    // For example, 5 items give lastIndex 4, so the list scrolls to index 6, two
                    // positions past the last entry of `items`.
                    val index = screenState.value.items.lastIndex + 2
                    listState.scrollToItem(index)
                }
            }
            else -> {
                // Ends a pending press with a release or a cancel, then clears it.
                val pressedInteraction = secondary as MutableState<PressInteraction.Press?>
                val press = pressedInteraction.value
                if (press != null) {
                    val interactionSource = tertiary as MutableInteractionSource?
                    val interaction =
                        if (flag) PressInteraction.Release(press) else PressInteraction.Cancel(press)
                    interactionSource?.emit(interaction)
                    // The press is cleared after it is emitted, so a later run does not end the
                    // same press a second time.
                    pressedInteraction.value = null
                }
            }
        }
    }
}
