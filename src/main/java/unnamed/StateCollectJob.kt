/*
 * Fetches drama pricing for the view model's series and writes the outcome into its state flow.
 * The refresh counter is read first and checked again after the call, so a response or failure
 * that arrives after a newer refresh has begun is dropped.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.firstOrNull

class StateCollectJob(
    private val owner: QueueViewModel,
) {
    suspend fun run() {
        val viewModel = owner
        val stateFlow = viewModel.stateFlow
        val generation = viewModel.refreshCount
        try {
            val api = viewModel.apiService
            val sourceId = viewModel.seriesId
            // firstOrNull yields null when the header flow ends empty; the request then goes out
            // with the flag false and no header.
            val latest = viewModel.config.authorizationHeader.firstOrNull()
            val result = api.getDramaPricing(sourceId, latest != null, latest)
            // A newer request has started meanwhile
            if (generation != viewModel.refreshCount) return

            val code = result.code
            val raw = result.data as PricingConfig?
            if (code == 0 && raw != null && raw.wholeUnlocked) {
                viewModel.refreshCurrent()
            }
            // Pricing is kept only for code 0; any other code stores null both in the header's
            // pricing and in the snapshot's config.
            val body = if (code == 0) raw else null

            val value = stateFlow.value
            val content = stateFlow.value.header
            // The last number is the default-argument mask
            stateFlow.updateState(
                null,
                ListSnapshot.copy(
                    value, content?.withPricingConfig(body), null, null, null, null, null, null, 0, 0,
                    null, null, null, false, null, body,
                    if (code == 0 && raw != null) null else messageFor(code, result.message),
                    false, 0, null, false, 1867774,
                ),
            )
        } catch (ex: Exception) {
            // Cancellation is rethrown so the coroutine still stops rather than showing an error
            // message.
            if (ex is CancellationException) throw ex
            // Same generation check as the success path; a failure from an outdated request
            // changes nothing.
            if (generation == viewModel.refreshCount) {
                stateFlow.updateState(
                    null,
                    ListSnapshot.copy(
                        stateFlow.value, null, null, null, null, null, null, null, 0, 0, null, null, null,
                        false, null, null, localizedMessage(toErrorBody(ex)), false, 0, null, false, 1900543,
                    ),
                )
            }
        }
    }
}
