package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.SystemClock
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.imageLoader
import com.velsaren.R
import com.velsaren.VelsarenApp
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

// What the splash campaign (loadAdCoroutine, CacheRefreshTask, ImageLoadCoroutine) names: the campaign of
// GET features, the campaign kept in SharedPreferences splash_campaign, the states the splash shows, and the
// splash's campaign layer.

/** The splash campaign (GET features, "splash"): its image, whether it runs, how many seconds it shows, a default video quality. */
@Serializable
class SplashCampaignInfo(val url: String? = null, @SerialName("active") val isActive: Boolean = false, val duration: Int = 0, val resolution: JsonElement? = null)

/** The campaign image kept from an earlier start: its URL and when it was confirmed (splash_campaign url, confirmed_at). */
class StoredCampaign(val key: String, val timestamp: Long)

/** Reads the stored campaign (kind 11 of the decompiled suspend lambdas); none while no URL is stored. */
class PrefsFetch(val prefs: SharedPreferences, val completion: Any?, val kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val url = prefs.getString("url", null) ?: return null
        return StoredCampaign(url, prefs.getLong("confirmed_at", 0L))
    }
}

/** The stored campaign as the splash shows it at once, if its image is still in the image disk cache and decodes. */
fun readCachedBitmap(app: VelsarenApp, key: String, timestamp: Long, width: Int, height: Int): AdState? {
    val snapshot = app.imageLoader.diskCache?.openSnapshot(key) ?: return null
    val bitmap = snapshot.use { BitmapFactory.decodeFile(it.data.toFile().path) } ?: return null
    bitmap.recycle()
    return AdState(key, key)
}

/** Whether the image of [url] is in the image disk cache. */
fun hasCachedImage(app: VelsarenApp, url: String): Boolean =
    app.imageLoader.diskCache?.openSnapshot(url)?.use { true } ?: false

/** A campaign fetched for this start: its image (downloaded into the disk cache) and how long it shows. */
class AdResult(val url: String, val bitmap: Bitmap, duration: Int, val sourceUrl: String?, val matchesStored: Boolean) {
    val adId: String get() = url
    val durationMillis: Long = duration * 1000L
}

/** The campaign the splash shows; [loader] completes with the time its image appeared. */
class AdState(val adId: String, val url: String) {
    val loader = CompletableDeferred<Long>()
}

/**
 * The splash campaign of this start: the one SplashCampaignLoader kind 0 fetched (update), and the id of the one
 * shown (loadAdCoroutine); only a shown campaign's URL is stored for the next start.
 */
class AdRepository {
    val shownCampaignId = CompletableDeferred<String?>()
    @Volatile var campaign: SplashCampaignInfo? = null

    fun update(value: SplashCampaignInfo?) {
        campaign = value
    }
}

/**
 * The splash's campaign layer: loadAdCoroutine waits up to 1 s for a stored campaign and up to 4 s for this
 * start's one; a campaign image shows full-screen with "skip" until its duration ends. Any end lets the
 * startup leave the splash (SplashCampaignCache.finished).
 */
@Composable
fun SplashCampaignLayer(campaign: AdRepository) {
    val context: Context = LocalContext.current
    val ad = remember { MutableStateFlow<AdState?>(null) }
    val hidden = remember { MutableStateFlow(false) }
    LaunchedEffect(Unit) {
        val now = SystemClock.elapsedRealtime()
        try {
            loadAdCoroutine(context, now + 1000L, now + 4000L, campaign, {}, ServiceLocator.api, ad,
                MutableStateFlow(true), hidden, MutableStateFlow(true))
        } finally {
            SplashCampaignCache.finished.value = true
        }
    }
    val shown = ad.collectAsState().value ?: return
    if (hidden.collectAsState().value) return
    val skip = {
        hidden.value = true
        SplashCampaignCache.finished.value = true
    }
    Box(Modifier.fillMaxSize().testTag("splash_campaign")) {
        AsyncImage(
            shown.url, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop,
            onSuccess = { shown.loader.complete(SystemClock.elapsedRealtime()) },
            onError = { shown.loader.complete(SystemClock.elapsedRealtime()); skip() }
        )
        TextButton(skip, Modifier.align(Alignment.TopEnd).padding(16.dp).testTag("splash_skip")) {
            Text(stringResource(R.string.splash_skip))
        }
    }
}
