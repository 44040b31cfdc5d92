/*
 * Loads one of two things for the current star into pageState, depending on forDetail. When
 * forDetail is false it fetches the post list. When it is true it fetches the star's detail
 * record. Each branch reads the current value, copies it and writes the copy back, so fields it
 * does not touch are kept.
 */
package unnamed

import java.util.concurrent.CancellationException

internal suspend fun ReaderViewModel.loadPages(forDetail: Boolean) {
    if (!forDetail) {
        // Clears any earlier pageError so an old failure is not shown while the reload runs.
        pageState.value = pageState.value.copy(isLoadingMeta = true, pageError = null)
        try {
            // Requests only page 1, with 20 items.
            val pageResult = api.getStarPosts(starId, 1, 20)
            val data = pageResult.data
            // A zero code with null data still counts as a failure and goes to the error branch
            // below.
            if (pageResult.code == 0 && data != null) {
                pageState.value = pageState.value.copy(
                    pages = data,
                    isLoadingMeta = false,
                )
                return
            }
            pageState.value = pageState.value.copy(
                isLoadingMeta = false,
                pageError = messageFor(pageResult.code, pageResult.message ?: ""),
            )
        } catch (exception: Exception) {
            // Cancellation is rethrown so the coroutine really stops and is not shown as a load
            // error.
            if (exception is CancellationException) {
                throw exception
            }
            pageState.value = pageState.value.copy(
                isLoadingMeta = false,
                pageError = errorMessage(exception),
            )
        }
        return
    }
    try {
        val detailResult = api.getStar(starId)
        val detail = detailResult.data
        if (detailResult.code == 0 && detail != null) {
            pageState.value = pageState.value.copy(
                detail = detail,
                isDetailLoading = false,
                isMarked = detail.isFollowed == true,
            )
            return
        }
        pageState.value = pageState.value.copy(
            isDetailLoading = false,
            detailError = messageFor(detailResult.code, detailResult.message ?: ""),
        )
    } catch (exception: Exception) {
        if (exception is CancellationException) {
            throw exception
        }
        pageState.value = pageState.value.copy(
            isDetailLoading = false,
            detailError = errorMessage(exception),
        )
    }
}
