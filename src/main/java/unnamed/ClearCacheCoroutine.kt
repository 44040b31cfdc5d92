/*
 * Builds a coroutine body for the settings view model: it marks clearing in the state, empties the
 * image memory cache on the caller's dispatcher, then switches to the IO dispatcher for the
 * disk-backed caches and the splash campaign data. It ends by resetting the flag with either a
 * success message or a storage error.
 */
package unnamed

import kotlin.Unit
import coil.imageLoader
import com.velsaren.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Clears the in-memory and on-disk caches and reports the outcome through the settings state.
fun SettingsViewModel.clearCacheTask(): suspend CoroutineScope.() -> Unit = {
    setState(currentState().copy(isClearingCache = true, messageRes = null))
    try {
        context.imageLoader.memoryCache?.clear()
        withContext(Dispatchers.IO) {
            context.imageLoader.diskCache?.clear()
            // The three splash cache resets happen under one lock, so other code that synchronizes
            // on the same lock never sees only part of them applied.
            synchronized(SplashCampaignCache.lock) {
                SplashCampaignCache.cachedCampaigns = null
                SplashCampaignCache.generation += 1L
                context.getSharedPreferences("splash_campaign", 0).edit().clear().apply()
            }
            ServiceLocator.publicDiskCache.cache.evictAll()
            context.cacheDir.resolve("public_images").deleteRecursively()
            ContentCacheStore.clearCache(context)
        }
        setState(currentState().copy(isClearingCache = false, messageRes = R.string.settings_cache_cleared))
    } catch (e: Exception) {
        // Cancellation is rethrown so that the coroutine ends as cancelled rather than being
        // reported as a storage error.
        if (e is CancellationException) {
            throw e
        }
        setState(currentState().copy(errors = listOf(SettingsIssue.STORAGE), isClearingCache = false))
    }
}
