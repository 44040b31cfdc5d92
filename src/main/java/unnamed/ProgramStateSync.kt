/*
 * Returns a coroutine body that loads titles through TitleRepository and then writes one feed
 * item's titles into the view model's uiState. Every write to state first checks currentId and
 * currentVersion, so a request that has been superseded changes nothing.
 */
package unnamed

import kotlin.Unit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

fun ProgramStateSync(
    rawTitle: String,
    formattedTime: Int,
    expandedCoverUrl: Int,
    flatupCoverIdx: TitleKeys,
    homePrograms: String,
    currentSizeName: LoadOptions,
    currentCoverUrl: Boolean,
    feedViewModel: TitlesViewModel,
    itemIndex: Int,
    yOffset: Int
): suspend CoroutineScope.() -> Unit = {
    val uiState = feedViewModel.uiState
    try {
        TitleRepository.load(
            rawTitle,
            formattedTime,
            expandedCoverUrl,
            flatupCoverIdx.titles,
            homePrograms,
            currentSizeName,
            currentCoverUrl,
            currentCoverUrl
        )
        // A null cached result leaves the item unchanged, but loadingKey is still cleared below.
        val titles = TitleRepository.cached(rawTitle, formattedTime, flatupCoverIdx.titles)
        val item = uiState.value.items[itemIndex]
        if (titles != null) {
            // Writes only if this request is still current and the slot still holds the same item
            // id in the same section. For example, a newer currentVersion drops this result.
            if (feedViewModel.currentId == formattedTime && yOffset == feedViewModel.currentVersion &&
                item != null && item.id == expandedCoverUrl && item.sectionId == formattedTime
            ) {
                uiState.value = uiState.value.copy(
                    items = uiState.value.items + (itemIndex to item.copy(titles = titles))
                )
            }
        }
    } catch (e: CancellationException) {
        // Rethrown so that cancellation is not reported as an error; the finally block still runs.
        throw e
    } catch (e: Exception) {
        if (feedViewModel.currentId == formattedTime && yOffset == feedViewModel.currentVersion) {
            uiState.value = uiState.value.copy(error = localizedMessage(toErrorBody(e)))
        }
    } finally {
        // Only the still-current request may clear the loading marker
        if (feedViewModel.currentId == formattedTime && yOffset == feedViewModel.currentVersion) {
            uiState.value = uiState.value.copy(loadingKey = null)
        }
    }
}
