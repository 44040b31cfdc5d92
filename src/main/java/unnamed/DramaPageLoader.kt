package unnamed

import androidx.compose.runtime.MutableState

private suspend fun DramaPageLoader(
    dramaId: kotlin.Int,
    page: ChapterInfo,
    isLoadingNextPage: MutableState<kotlin.Boolean>,
    currentPage: Counter,
    pageReels: MutableState<List<RmeoShort>>
) {
    isLoadingNextPage.setBooleanState(true)
    try {
        val nextPage = currentPage.getCount() + 1
        val response = ServiceLocator.getApiService().getDramaList(
            code = "drama",
            id = dramaId,
            page = nextPage,
            size = 3,
            lastSeen = page.id
        )
        if (response.code == 0) {
            pageReels.value += response.data?.items ?: emptyList()
            // Advances only on code 0, so a failed fetch retries the same page.
            currentPage.setCount(nextPage)
        }
    } finally {
        // In finally, so a throwing request never leaves loading stuck true.
        isLoadingNextPage.setBooleanState(false)
    }
}
