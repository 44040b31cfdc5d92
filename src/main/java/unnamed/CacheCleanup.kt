package unnamed

import com.velsaren.VelsarenApp
import java.io.File

class CacheCleanup(
    val app: VelsarenApp,
    val mode: Int,
) {
    suspend fun invoke() {
        // Mode 0 clears only tokens. Any other value wipes the image, API and content caches and
        // the playback cache.
        when (mode) {
            0 -> app.preferencesManager.clearTokens()
            else -> {
                app.cacheDir.resolve("public_images").deleteRecursively()
                app.cacheDir.resolve("public_api").deleteRecursively()
                ContentCacheStore.clearCache(app)
                val playbackRoot = File(app.filesDir, "feed-media")
                // The database provider is opened only when the media folder exists, and `use`
                // closes it after the delete.
                if (playbackRoot.exists()) {
                    e61(
                        app.applicationContext,
                        "exoplayer_internal.db",
                        null,
                        1,
                        1,
                    ).use { databaseProvider ->
                        ExoCacheHelper.delete(databaseProvider, playbackRoot)
                    }
                }
                app.preferencesManager.refreshPlaybackCache()
            }
        }
    }
}
