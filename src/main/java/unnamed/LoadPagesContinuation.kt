package unnamed

import java.util.concurrent.CancellationException

internal suspend fun ReaderViewModel.loadPages(forDetail: Boolean) {
    if (!forDetail) {
        pageState.value = pageState.value.copy(isLoadingMeta = true, pageError = null)
        try {
            // Fetches only the first page, up to 20 entries.
            val pageResult = api.getPages(starId, 1, 20)
            val data = pageResult.data
            // Success needs status 0 and non-null data; anything else ends loading with an error
            // message.
            if (pageResult.statusCode == 0 && data != null) {
                pageState.value = pageState.value.copy(
                    pages = data,
                    isLoadingMeta = false,
                )
                return
            }
            pageState.value = pageState.value.copy(
                isLoadingMeta = false,
                pageError = getMessageFor(pageResult.statusCode, pageResult.shortMessage),
            )
        } catch (exception: Exception) {
            // Rethrown so coroutine cancellation propagates instead of being shown as a page
            // error.
            if (exception is CancellationException) {
                throw exception
            }
            pageState.value = pageState.value.copy(
                isLoadingMeta = false,
                pageError = errorMessage(toErrorInfo(exception)),
            )
        }
        return
    }
    try {
        val detailResult = api.getDetail(starId)
        val detail = detailResult.data
        if (detailResult.statusCode == 0 && detail != null) {
            pageState.value = pageState.value.copy(
                detail = detail,
                isDetailLoading = false,
                isMarked = detail.isMarked,
            )
            return
        }
        pageState.value = pageState.value.copy(
            isDetailLoading = false,
            detailError = getMessageFor(detailResult.statusCode, detailResult.shortMessage),
        )
    } catch (exception: Exception) {
        // Same rule as the page branch: cancellation is never turned into detailError.
        if (exception is CancellationException) {
            throw exception
        }
        pageState.value = pageState.value.copy(
            isDetailLoading = false,
            detailError = errorMessage(toErrorInfo(exception)),
        )
    }
}
