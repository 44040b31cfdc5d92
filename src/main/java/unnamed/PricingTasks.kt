package unnamed

/** The data of a successful envelope (code 0 with data), else an ApiException with the server's message. */
fun <T> requireData(response: ApiResponse<T>, path: String = ""): T {
    val data = response.data
    if (response.code == 0 && data != null) return data
    throw ApiException(ErrorBodies.fromEnvelope(response.message, response.code, path))
}

/** Where the user left off in a drama. */
data class WatchProgress(val episodeId: Int, val position: Long, val duration: Long)

/** The resume point of PricingViewModel.fetchDiscount (null progress: nothing watched). */
data class EpisodeResponse(val progress: WatchProgress?)
