package unnamed

import androidx.datastore.core.Closeable
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesSerializer
import androidx.datastore.preferences.core.emptyPreferences
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean
import okio.FileSystem
import okio.Path
import okio.buffer

class ScopedCollector(
    private val source: FileSystem,
    private val request: Path,
) : Closeable {
    private val closed = AtomicBoolean(false)

    suspend fun runSuspend(): Preferences? {
        // Once closed, calls fail without opening the source.
        if (closed.get()) {
            throw IllegalStateException("This scope has already been closed.")
        }
        return try {
            source.source(request).buffer().use { response ->
                PreferencesSerializer.readFrom(response)
            }
        } catch (e: FileNotFoundException) {
            // A missing resource is rethrown when a retry is due; otherwise it yields
            // empty preferences.
            if (source.exists(request)) throw e
            emptyPreferences()
        }
    }

    override fun close() {
        closed.set(true)
    }
}
