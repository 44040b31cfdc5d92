/*
 * Fetches saved methods for a date range and appends order ids not already in `filters` to it. It
 * then raises `keepSavedMethods` when the fetch returned something and either `keepEmpty` is set
 * or new ids were found.
 */
package unnamed

class RefreshFilteredItems(
    private val repository: PaymentViewModel,
    private val filters: MutableList<String?>?,
    private val keepEmpty: Boolean,
) {
    suspend operator fun invoke(
        startDate: String,
        endDate: String,
    ) {
        val fetchSavedMethods = repository.fetchSavedMethods(startDate, endDate)
        // With null `filters` no ids count as new, so the flag can only be set through
        // `keepEmpty`.
        val addedItems = if (filters != null) {
            fetchSavedMethods.filter { it.orderId !in filters }
        } else {
            emptyList()
        }
        filters?.addAll(addedItems.map { it.orderId })
        if (fetchSavedMethods.isNotEmpty() && (keepEmpty || addedItems.isNotEmpty())) {
            repository._uiState.value = repository._uiState.value.copy(keepSavedMethods = true)
        }
    }
}
