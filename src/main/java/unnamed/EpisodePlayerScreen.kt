package unnamed

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.ui.PlayerView
import com.velsaren.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

// What is left of the written episode player (the route runs EpisodeScreen and the first-commit EpisodePlayerContent
// now): the members the written feed (FeedScreen.kt) still calls, until the feed's first-commit code replaces it.

/**
 * Like and favorite of the episode (AnalyticsTracker: interactions/playback, like, favorite; a guest is sent to the
 * login) and the comments button with the episode's comment count.
 */
@Composable
internal fun EpisodeActions(episodeId: Int, store: ContentCacheStore, openLogin: () -> Unit, modifier: Modifier, openComments: () -> Unit) {
    val token by store.accessToken.collectAsState(null)
    val key by store.loggedInUserId.collectAsState(null)
    val account = key ?: "guest"
    val version by AnalyticsTracker.versionFlow.collectAsState()
    val scope = androidx.compose.runtime.rememberCoroutineScope()
    LaunchedEffect(episodeId, token, account) { runCatching { AnalyticsTracker.fetchAndCache(account, episodeId, token, true) } }
    val status = remember(version, account, episodeId) { AnalyticsTracker.applyOverrides(account, episodeId, null) }
    val favorited = status != null && AnalyticsTracker.getBoolOverride(episodeId, account, status.reposted)
    val act: (InteractionType) -> Unit = { type ->
        val t = token
        if (t.isNullOrBlank()) openLogin()
        else scope.launch { runCatching { AnalyticsTracker.updateInteraction(account, episodeId, episodeId, null, t, type) } }
    }
    Column(modifier, horizontalAlignment = Alignment.End) {
        TextButton(onClick = { act(InteractionType.LIKE) }, modifier = Modifier.testTag("player_like")) {
            Text(stringResource(R.string.player_like) + " " + (status?.likeCount ?: 0), color = if (status?.liked == true) Color(0xFFFF4D6D) else Color.White)
        }
        TextButton(onClick = { act(InteractionType.REPOST) }, modifier = Modifier.testTag("player_favorite")) {
            Text(stringResource(R.string.player_favorite), color = if (favorited) Color(0xFFFFB020) else Color.White)
        }
        TextButton(onClick = openComments, modifier = Modifier.testTag("player_comments")) {
            Text(stringResource(R.string.player_comments) + " " + (status?.count ?: 0), color = Color.White)
        }
    }
}

/** The HLS source of one play-auth url, read through the app's data source chain and disk cache. */
internal fun episodeMediaSource(context: android.content.Context, episodeId: Int, revision: Int, uri: Uri): HlsMediaSource {
    val manager = HlsPlaybackManager(context)
    val cacheKey = "episode_${episodeId}_$revision"
    val request = PreloadRequest(0L, CacheHolder.currentGeneration(), uri)
    manager.requests[cacheKey] = request
    val item = MediaItem.Builder().setUri(uri).setMediaId(cacheKey).build()
    val factory = MediaSourceFactoryImpl(manager, null, cacheKey, request, uri, true, CacheLock(), item, null, true, null)
    return HlsMediaSource.Factory(factory).createMediaSource(item)
}

/**
 * POST video/progress for a signed-in account (seconds); [final] on the last report of a playback. A guest's
 * progress goes to the device's guest progress map (uploaded after a login).
 */
internal suspend fun reportProgress(store: ContentCacheStore, dramaId: Int, episodeId: Int, positionMs: Long, durationMs: Long, final: Boolean) {
    val duration = if (durationMs > 0) (durationMs / 1000).toInt() else null
    val auth = store.authorizationHeader.first()
    if (auth == null) {
        store.withCacheLock { prefs ->
            val progress = EpisodeProgress(episodeId, dramaId, position = positionMs / 1000, duration = (duration ?: 0).toLong(), updatedAt = System.currentTimeMillis())
            val map = store.readEpisodeMap(prefs[store.guestEpisodeProgressKey]) + ("guest:$dramaId" to progress)
            prefs[store.guestEpisodeProgressKey] = store.json.encodeToString(MapSerializer(String.serializer(), EpisodeProgress.serializer()), map)
        }
        return
    }
    withContext(NonCancellable) {
        runCatching {
            ServiceLocator.api.updateVideoProgress(VideoProgressRequest(episodeId, (positionMs / 1000).toInt(), duration, final), auth, null, ProgressTag)
        }
    }
}
