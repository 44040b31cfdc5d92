/*
 * Loads the next page of items for a drama through getComments and appends them to shared Compose
 * state while a loading flag is raised.
 */
package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

private suspend fun DramaPageLoader(
    dramaId: kotlin.Int,
    page: ChapterInfo,
    isLoadingNextPage: MutableState<kotlin.Boolean>,
    currentPage: MutableIntState,
    pageReels: MutableState<List<ChapterInfo>>
) {
    isLoadingNextPage.value = true
    try {
        val nextPage = currentPage.intValue + 1
        val response = ServiceLocator.api.getComments(
            "drama",
            dramaId,
            nextPage,
            3, "hot", null,
            page.id
        )
        // Only a zero code advances currentPage, so a failed response leaves the same page to be
        // requested again.
        if (response.code == 0) {
            pageReels.value += response.data?.items ?: emptyList()
            currentPage.intValue = nextPage
        }
    } finally {
        isLoadingNextPage.value = false
    }
}
