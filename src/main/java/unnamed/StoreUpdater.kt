/*
 * Applies a transform to the data held during DataStore initialization, under a mutex so updates
 * run one at a time. Calls fail once the initialized flag is set. Otherwise the result is written
 * through the store and cached only when it differs, by equals, from the current value; the cached
 * value is returned.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.datastore.core.DataStoreImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex

class StoreUpdater(
    private val scope: Mutex,
    private val initialized: Ref.BooleanRef,
    private val dataRef: Ref.ObjectRef<Any?>,
    private val dataStore: DataStoreImpl<Any?>,
) {
    suspend fun updateData(transform: suspend (Any?) -> Any?): Any? {
        scope.lock()
        try {
            if (initialized.element) {
                throw IllegalStateException(
                    "InitializerApi.updateData should not be called after initialization is " + "complete."
                )
            } else {
                val currentData = dataRef.element
                val updatedData = transform.invoke(currentData)

                if (updatedData != dataRef.element) {
                    dataStore.writeData(updatedData, false);
                    // The cache changes only after writeData returns, so a failed write leaves the
                    // old value in place.
                    dataRef.element = updatedData
                }
                return dataRef.element
            }
        } finally {
            // Unlocking in finally keeps a throwing transform or write from leaving the mutex
            // held.
            scope.unlock(null)
        }
    }
}
