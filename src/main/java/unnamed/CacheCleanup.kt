/*
 * A suspend function object whose mode chooses between reloading the stored account and clearing
 * cached files, including the media3 playback cache.
 */
package unnamed

import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.SimpleCache
import com.velsaren.VelsarenApp
import kotlinx.coroutines.CoroutineScope
import java.io.File

class CacheCleanup(
    val app: VelsarenApp,
    val mode: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Mode 0 hands the stored user to error reporting. Any other value wipes the image, API and content caches and
        // the playback cache.
        when (mode) {
            0 -> app.preferencesManager.reloadAccount()
            else -> {
                app.cacheDir.resolve("public_images").deleteRecursively()
                app.cacheDir.resolve("public_api").deleteRecursively()
                ContentCacheStore.clearCache(app)
                val playbackRoot = File(app.filesDir, "feed-media")
                // The playback cache is deleted only when its folder exists, and use closes the
                // database provider once SimpleCache.delete has removed the folder and its index.
                if (playbackRoot.exists()) {
                    StandaloneDatabaseProvider(app.applicationContext).use { databaseProvider ->
                        SimpleCache.delete(playbackRoot, databaseProvider)
                    }
                }
                // Runs only after every deletion above has completed.
                app.preferencesManager.syncEpisodeCache()
            }
        }
    }
}
