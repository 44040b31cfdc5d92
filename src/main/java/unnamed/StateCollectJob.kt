package unnamed

import java.util.concurrent.CancellationException

class StateCollectJob(
    private val owner: QueueViewModel,
) {
    suspend fun run() {
        val viewModel = owner
        val stateFlow = viewModel.stateFlow
        // The generation is read before the fetch. A later mismatch means a newer request started,
        // so this result is dropped.
        val generation = viewModel.generation
        try {
            val api = viewModel.apiService
            val sourceId = viewModel.sourceId
            val latest = FlowWaits.firstValueOrNull(viewModel.config.statusFlow)
            val result = api.fetch(sourceId, latest != null, null)
            // A newer request has started meanwhile
            if (generation != viewModel.generation) return

            val code = result.code
            val raw = result.data as QueueStatus?
            if (code == 0 && raw != null && raw.needsRefresh) {
                viewModel.refresh()
            }
            // Any non-zero code discards the returned data.
            val body = if (code == 0) raw else null

            val value = stateFlow.value
            val content = stateFlow.value.content
            // The last number is the default-argument mask
            stateFlow.updateState(
                null,
                CollectionItem.copyState(
                    value, content?.withStatus(body), null, null, null, null, null, null, 0, 0,
                    null, null, null, false, null, body,
                    if (code == 0 && raw != null) null else ErrorTexts.fromCode(code, result.message),
                    false, 0, null, false, 1867774,
                ),
            )
        } catch (ex: Exception) {
            // Cancellation is rethrown so that a cancelled job never shows as an error.
            if (ex is CancellationException) throw ex
            // Errors from a stale generation are ignored.
            if (generation == viewModel.generation) {
                stateFlow.updateState(
                    null,
                    CollectionItem.copyState(
                        stateFlow.value, null, null, null, null, null, null, null, 0, 0, null, null, null,
                        false, null, null, ErrorTexts.wrap(ErrorTexts.fromException(ex)), false, 0, null, false, 1900543,
                    ),
                )
            }
        }
    }
}
