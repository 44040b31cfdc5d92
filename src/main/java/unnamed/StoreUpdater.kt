package unnamed

class StoreUpdater(
    private val scope: AsyncLock,
    private val initialized: BooleanRef,
    private val dataRef: Ref,
    private val dataStore: DataStoreFile,
) {
    suspend fun updateData(transform: SuspendTask): Any? {
        // One update at a time. The finally block releases the lock even when transform or write
        // throws.
        scope.acquire()
        try {
            if (initialized.element) {
                throw IllegalStateException(
                    "InitializerApi.updateData should not be called after initialization is " + "complete."
                )
            } else {
                val currentData = dataRef.element
                val updatedData = transform.invoke(currentData)

                // Writes only on change. dataRef is set after writeData returns, so a failed write
                // keeps the old value.
                if (updatedData != dataRef.element) {
                    dataStore.writeData(updatedData, false);
                    dataRef.element = updatedData
                }
                return dataRef.element
            }
        } finally {
            scope.release(null)
        }
    }
}
