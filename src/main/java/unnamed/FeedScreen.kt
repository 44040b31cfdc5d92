package unnamed

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.velsaren.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable

/**
 * The feed's paging (FeedViewModel's fetchFeed / loadNextPage): feed/start gives the seed and the first items
 * (no token fetch), feed/next pages on with seed and skip; an expired seed (410, FEED_EXPIRED) starts over.
 */
class FeedPager : ViewModel() {
    val items = MutableStateFlow<List<FeedItem>>(emptyList())
    val error = MutableStateFlow<String?>(null)
    private var seed: String? = null
    private var nextSkip = 0
    private var hasMore = true
    private var job: Job? = null

    fun start() {
        if (job?.isActive == true || items.value.isNotEmpty()) return
        job = viewModelScope.launch { load(true) }
    }

    /** Asks for the next page once the user is near the end of the loaded items. */
    fun loadNext() {
        if (!hasMore || seed == null || job?.isActive == true) return
        job = viewModelScope.launch { load(false) }
    }

    fun retry() {
        error.value = null
        job = viewModelScope.launch { load(seed == null) }
    }

    private suspend fun load(restart: Boolean) {
        try {
            val res = if (restart) ServiceLocator.api.startFeed(SkipAuthTag) else ServiceLocator.api.getNextFeed(seed, nextSkip, 10)
            val page = res.data
            if (res.code != 0 || page == null) {
                error.value = localizedMessage(ErrorBodies.fromEnvelope(res.message, res.code, "/feed"))
                return
            }
            seed = page.token
            nextSkip = page.page
            hasMore = !page.endReached
            items.value = if (restart) page.entries.map { it.item } else items.value + page.entries.map { it.item }
            error.value = null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val body = toErrorBody(e)
            // An expired feed session resets the paging and starts a new one.
            if (!restart && (body.httpStatus == 410 || body.code == "FEED_EXPIRED")) return load(true)
            error.value = errorMessage(e)
        }
    }
}

/** How many items after the settled one are prepared ahead. */
private const val FEED_PRELOAD_COUNT = 1

/** A player prepared, paused, on [item]'s play-auth stream; null when it can't be played. */
private suspend fun feedPlayer(context: android.content.Context, item: FeedItem): ExoPlayer? {
    val info = runCatching { ServiceLocator.api.getPlayAuth(item.id, NoRetryTag, null).data }.getOrNull() ?: return null
    val url = info.url ?: return null
    return ExoPlayer.Builder(context).build().apply {
        setMediaSource(episodeMediaSource(context, item.id, info.revision, Uri.parse(url)))
        prepare()
    }
}

/**
 * The feed tab (route feed): a vertical pager of feed episodes, the settled one playing at once from its play-auth
 * HLS url, the next one prepared ahead; progress every 15 s while playing and when it is left. Like and favorite need
 * a login first; the title opens the drama.
 */
@Composable
fun FeedScreen(store: ContentCacheStore, openDrama: (Int) -> Unit, openCreator: (Int) -> Unit, onLogin: () -> Unit) {
    val context = LocalContext.current
    val paging: FeedPager = androidx.lifecycle.viewmodel.compose.viewModel { FeedPager() }
    val items by paging.items.collectAsState()
    val error by paging.error.collectAsState()
    // Each item has its own player: the settled one plays, the next ones are prepared paused (the first commit's
    // PreloadManager keeps them in player holders) and take over when they settle.
    val players = remember { mutableMapOf<Int, ExoPlayer>() }
    var player by remember { mutableStateOf<ExoPlayer?>(null) }
    // The playback telemetry (a Sentry transaction per item played, as the first-commit feed keeps it).
    val telemetry = remember { PlayerAnalyticsTracker("feed") }
    val pager = rememberPagerState { items.size }
    var commentsFor by remember { mutableStateOf<Int?>(null) }
    LaunchedEffect(Unit) { paging.start() }
    val current = items.getOrNull(pager.settledPage)
    // The settled item plays; the one left gets its last progress report. The players are used on the main thread only.
    LaunchedEffect(current?.id) { withContext(Dispatchers.Main.immediate) {
        val item = current ?: return@withContext
        val index = pager.settledPage
        if (index >= items.size - 2) paging.loadNext()
        player?.playWhenReady = false
        val ahead = items.drop(index + 1).take(FEED_PRELOAD_COUNT)
        // Players of items that are neither this one nor a neighbour ahead are released.
        for (id in players.keys - ahead.map { it.id }.toSet() - item.id) players.remove(id)?.release()
        val p = players[item.id] ?: feedPlayer(context, item)?.also { players[item.id] = it } ?: return@withContext
        player = p
        p.playWhenReady = true
        // The neighbours are prepared once this item is ready or its first load is done, so they don't slow its start.
        val preload = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) = onIsLoadingChanged(p.isLoading)
            override fun onIsLoadingChanged(isLoading: Boolean) {
                if (p.playbackState != Player.STATE_READY && (isLoading || p.bufferedPosition == 0L)) return
                p.removeListener(this)
                for (next in ahead) {
                    if (next.id !in players) launch { feedPlayer(context, next)?.let { players[next.id] = it } }
                }
            }
        }
        p.addListener(preload)
        preload.onIsLoadingChanged(p.isLoading)
        p.currentMediaItem?.let { telemetry.startTracking(p, it, item.id) {} }
        try {
            while (true) {
                delay(15_000L)
                if (p.isPlaying) reportProgress(store, item.dramaId, item.id, p.currentPosition, p.duration, false)
            }
        } finally {
            p.removeListener(preload)
            telemetry.finishTracking()
            val position = p.currentPosition
            val duration = p.duration
            CoroutineScope(Dispatchers.IO).launch { reportProgress(store, item.dramaId, item.id, position, duration, true) }
        }
    } }
    DisposableEffect(Unit) { onDispose { players.values.forEach { it.release() } } }
    Box(Modifier.fillMaxSize().background(Color.Black).testTag("feed")) {
        // One player view under the pages shows the settled item.
        AndroidView({ PlayerView(it).apply { useController = false } }, Modifier.fillMaxSize()) { it.player = player }
        VerticalPager(pager, Modifier.fillMaxSize(), key = { items[it].id }) { page ->
            val item = items[page]
            // A tap on the video pauses or resumes it.
            Box(Modifier.fillMaxSize().clickable { player?.let { it.playWhenReady = !it.playWhenReady } }.testTag("feed_item_${item.id}")) {
                Column(Modifier.align(Alignment.BottomStart).padding(16.dp)) {
                    Text(item.dramaTitle ?: "", color = Color.White, modifier = Modifier.clickable { openDrama(item.dramaId) }.testTag("feed_title"))
                    Text(item.title ?: stringResource(R.string.common_episode_index, item.number), color = Color.LightGray)
                    // Like, favorite (a guest logs in first) and the comments, as on the episode player.
                    EpisodeActions(item.id, store, onLogin, Modifier) { commentsFor = item.id }
                }
            }
        }
        commentsFor?.let { id ->
            EpisodeCommentSheet(id, store, onLogin, openCreator, { commentsFor = null }, Modifier.align(Alignment.BottomCenter).fillMaxWidth().fillMaxHeight(0.6f))
        }
        val message = error
        if (message != null) Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(message, color = Color.White)
            TextButton(paging::retry) { Text(stringResource(R.string.common_retry), color = Color.White) }
        } else if (items.isEmpty()) CircularProgressIndicator(Modifier.align(Alignment.Center))
    }
}
