/*
 * Handles the selection of an episode. It finds the episode in the detail state, scrolls the list
 * to its row, and then plays it, reports it unavailable, or starts unlocking it. The task returns
 * early while loading or unlocking is under way, before access is known, or when episodeId matches
 * no episode. The row index is derived from the episode's place among episodes of its own kind,
 * whether extras or regular ones.
 */
package unnamed

import kotlin.Unit
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import java.util.ArrayList

class VideoSelectionTask(
    private val pager: LazyListState,
    private val position: Int,
    private val config: Any,
    private val useLegacy: Boolean,
    private val selector: (Int, Int, Int) -> Unit,
    private val navigator: PricingViewModel,
    private val detailState: MutableState<DramaDetailState>,
    private val episodeId: Int?,
    private val loadingState: MutableState<Boolean>,
    private val accessState: MutableState<Boolean?>,
    private val errorState: MutableState<Boolean>,
    private val onPlay: ActionFn,
    private val indexState: MutableState<Boolean?>,
    private val videoTitle: String,
    private val messageState: MutableState<String?>,
    private val unlockCostState: MutableState<Int?>,
) {
    suspend fun run() {
        val selectedItem = detailState.value.episodes.firstOrNull { it.id == episodeId }
        // Any of these guards ends the task before scrolling or changing any state.
        if (loadingState.value || detailState.value.isUnlocking || accessState.value == null || selectedItem == null) {
            return
        }
        val isTvDrama = selectedItem.isExtra
        val totalSlots = detailState.value.episodes.count { !it.isExtra }

        // For an extra, the offset is half the regular count rounded up, plus one when that count
        // is nonzero. For example, 7 regular episodes give (7 + 1) / 2 + 1 = 5, and 0 give 0.
        val episodeCountInGroup = if (isTvDrama) {
            (totalSlots + 1) / 2 + (if (totalSlots > 0) 1 else 0)
        } else {
            0
        }

        // Only episodes of the same kind as the selection are collected, in list order, so the
        // index below counts within that kind.
        val episodePosition = ArrayList<PageItem>()
        for (i in detailState.value.episodes) {
            if (i.isExtra == isTvDrama) {
                episodePosition.add(i)
            }
        }

        // The index stays -1 only if the selection is missing from the list, which the guard rules
        // out because selectedItem came from the same list.
        var episodeIndex = -1

        for (i in episodePosition.indices) {
            if (episodePosition[i].id == selectedItem.id) {
                episodeIndex = i
                break
            }
        }

        // Episodes are laid out two per row after the leading rows
        val groupIdx = episodeCountInGroup + 5

        // For example, a regular episode at index 3 gives 3 / 2 + 0 + 5 = row 6. An extra at index
        // 0 with 7 regular episodes gives 0 + 5 + 5 = row 10.
        val positionInList = episodeIndex / 2 + groupIdx
        pager.scrollToItem(positionInList)
        val itemId = selectedItem.id
        val url = selectedItem.status
        val isUnlocked = selectedItem.unlocked

        // Branches are tried in order. When unlocked is null and neither status check matches,
        // only the scroll has happened.
        when {
            EpisodeStatus.isPending(url) -> {
                EpisodeActions.clearFlag(loadingState)
            }

            EpisodeStatus.isOffline(selectedItem.availability, null) -> {
                EpisodeActions.clearFlag(loadingState)
                errorState.value = true
            }

            isUnlocked == true -> {
                EpisodeActions.clearFlag(loadingState)
                EpisodeActions.playEpisode(
                    position,
                    onPlay,
                    videoTitle,
                    detailState,
                    selectedItem.id,
                    position,
                    selectedItem.number,
                    config
                )
            }

            // A locked extra only shows a message. A locked regular episode goes to selector,
            // unless useLegacy is set, in which case its price is recorded and the item is
            // selected on navigator.
            isUnlocked == false -> {
                EpisodeActions.clearFlag(loadingState)
                if (selectedItem.isExtra) {
                    val msg = messageForErrorType(ErrorType.VIDEO_UNAVAILABLE)
                    messageState.value = msg
                } else if (!useLegacy) {
                    selector(itemId, position, selectedItem.number)
                } else {
                    unlockCostState.value = selectedItem.price
                    navigator.selectItem(itemId)
                }
            }
        }
    }
}
