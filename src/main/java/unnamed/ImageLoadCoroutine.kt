/*
 * Resolves which splash campaign image to show. It fetches the remote campaign with a 2000 ms
 * timeout and keeps its URL only if the campaign is active and the URL passes isValidUrl. A stored
 * entry whose key differs from it causes the preferences to be cleared, and the image is then
 * loaded with a cache policy that depends on the local registration. resultCallback is completed
 * with an AdResult or null on normal return and on any caught Exception. After that the URL and a
 * timestamp are saved under SplashCampaignCache.lock, but only if cacheToken is still current.
 */
package unnamed

import kotlin.Pair
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.request.CachePolicy
import coil.request.ImageResult
import coil.request.SuccessResult
import com.velsaren.VelsarenApp
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.CancellationException

/**
 * يتحقق من رابط الصورة البعيد ويحمّل الصورة ويرسل النتيجة إلى resultCallback،
 * ثم يحفظ الرابط المؤكد في التفضيلات عند تأكيده.
 */
suspend fun CoroutineScope.ImageLoadCoroutine(
    primarySource: CompletableDeferred<Any?>,
    secondarySource: CompletableDeferred<String?>,
    sink: Job,
    app: VelsarenApp,
    width: Int,
    height: Int,
    maxAgeMillis: Long,
    resultCallback: CompletableDeferred<AdResult?>,
    loader: AdRepository,
    apiService: ApiService2,
    cacheToken: Any,
    confirmedAtMillis: Long,
    preferences: SharedPreferences,
) {
    try {
        // The result is null on timeout and also when data or splash is missing.
        val remoteResult = withTimeoutOrNull(2000L) { apiService.getFeatures().data?.splash } as SplashCampaignInfo?

        val storedImage = primarySource.await() as StoredCampaign?

        val confirmedUrl = if (remoteResult != null && remoteResult.isActive &&
            remoteResult.url?.let(SplashCampaignCache::isValidUrl) == true
        ) {
            remoteResult.url
        } else null

        // الرابط المؤكد لا يطابق الرابط المحفوظ: امسح التفضيلات
        if (storedImage != null && remoteResult != null && confirmedUrl != storedImage.key) {
            // The preferences are cleared only if this run's token is still current and the
            // generation equals confirmedAtMillis. The generation is then bumped, so later checks
            // against the old value fail. An inactive or invalid remote campaign also triggers the
            // clear.
            synchronized(SplashCampaignCache.lock) {
                if (SplashCampaignCache.currentToken === cacheToken && SplashCampaignCache.generation == confirmedAtMillis) {
                    val editor = preferences.edit()
                    editor.clear()
                    editor.apply()
                    SplashCampaignCache.generation++
                }
            }
        }

        // With no remote campaign or no valid URL, the caller gets null and no image is loaded.
        if (remoteResult == null || confirmedUrl == null) {
            resultCallback.complete(null)
            return
        }

        // registration is awaited and sink joined only when the stored key matches the confirmed
        // URL; otherwise this is null without waiting.
        val localRegistration: String? =
            if (storedImage == null || confirmedUrl != storedImage.key) {
                null
            } else {
                val registration = secondarySource.await()
                sink.join()
                registration
            }

        val cachePolicy = if (localRegistration != confirmedUrl) CachePolicy.WRITE_ONLY else CachePolicy.DISABLED
        val image = WorkEnqueueJob(app, confirmedUrl, width, height, cachePolicy).run() as ImageResult?
        val drawable: Drawable? = image?.drawable
        // A drawable that is not a BitmapDrawable gives no bitmap, so the result is null.
        val bitmap: Bitmap? = (drawable as? BitmapDrawable)?.bitmap

        val result: AdResult? = if (image != null && bitmap != null) {
            // The duration is clamped to at least 0, the disk cache key is set only for a
            // SuccessResult, and the last flag is true when the local registration equals the URL.
            AdResult(
                confirmedUrl,
                bitmap,
                remoteResult.duration.coerceAtLeast(0),
                (image as? SuccessResult)?.diskCacheKey,
                localRegistration == confirmedUrl
            )
        } else null

        // The caller receives the result before the save step, which may still be waiting on
        // shownCampaignId.
        resultCallback.complete(result)

        if (result == null) {
            return
        }

        // احفظ الرابط عندما تؤكده الحالة الحالية والصورة مخزنة
        if (loader.shownCampaignId.await() == result.url && hasCachedImage(app, result.url) &&
            (result.sourceUrl == result.url || result.matchesStored)
        ) {
            // The timestamp is taken outside the lock and stored as confirmed_at.
            val currentTimeMillis = System.currentTimeMillis()
            synchronized(SplashCampaignCache.lock) {
                // Unlike the clear step, this checks only the token and not the generation.
                if (SplashCampaignCache.currentToken === cacheToken) {
                    preferences.edit().putString("url", result.url)
                        .putLong("confirmed_at", currentTimeMillis).apply()
                    SplashCampaignCache.generation++
                }
            }
        }
    } catch (cause: CancellationException) {
        // Null is completed first so the caller is never left waiting, then the cancellation is
        // rethrown.
        resultCallback.complete(null)
        throw cause
    } catch (e: Exception) {
        // Other exceptions end here; if the result was already completed, this second complete has
        // no effect.
        resultCallback.complete(null)
    }
}
