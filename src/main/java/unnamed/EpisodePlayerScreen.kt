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

/**
 * The episode player (route player/{episodeId}/{dramaId}/{episodeNumber}?fromFeed=), the player variant of
 * AppNavGraph's HomeRoute: play-auth, then the HLS stream through ExoPlayer with the app's data sources and disk
 * cache (MediaSourceFactoryImpl), from the saved position. Progress goes to video/progress every 15 s while playing
 * and when the player is released; at the end the next published, unrestricted episode opens. A locked episode
 * shows the unlock panel (EpisodeUnlockSheet); a playback buffering for 20 s is paused (stallWatchdogTask).
 */
@Composable
fun EpisodePlayerScreen(
    episodeId: Int,
    dramaId: Int,
    episodeNumber: Int,
    store: ContentCacheStore,
    onBack: () -> Unit,
    openEpisode: (Int, Int, Int) -> Unit,
    openPayment: () -> Unit,
    openLogin: () -> Unit = {},
    openCreator: (Int) -> Unit = {},
) {
    val context = LocalContext.current
    val player = remember(episodeId) { ExoPlayer.Builder(context).build() }
    val slot = remember(player) { PlayerCallback(store, episodeId, "episode_$episodeId", null) }
    val controls = remember { PlayerControlsState() }
    val controller = remember { PlaybackController() }
    var episodes by remember(dramaId) { mutableStateOf<List<PageItem>>(emptyList()) }
    var buffering by remember(player) { mutableStateOf(true) }
    var drawerOpen by remember { mutableStateOf(false) }
    var commentsOpen by remember { mutableStateOf(false) }
    var unlockClosed by remember { mutableStateOf(false) }
    val vm: PricingViewModel = androidx.lifecycle.viewmodel.compose.viewModel(key = "drama_$dramaId") { PricingViewModel(dramaId, store, null) }
    val pricing by vm.state.collectAsState()
    val advance by rememberUpdatedState {
        // The next published, unrestricted episode after this one.
        val next = episodes.dropWhile { it.id != episodeId }.drop(1)
            .firstOrNull { (it.status == null || it.status.equals("PUBLISHED", true)) && !it.restricted }
        if (next != null) openEpisode(next.id, dramaId, next.number)
    }
    // An unlock (a new coin balance) asks for play-auth again. The player is used on the main thread only.
    LaunchedEffect(player, pricing.coinBalance) { withContext(Dispatchers.Main.immediate) {
        slot.setError(null)
        episodes = runCatching { ServiceLocator.api.getDramaEpisodes(dramaId, NoRetryTag, null, false, null).data }.getOrNull() ?: episodes
        try {
            val started = android.os.SystemClock.elapsedRealtime()
            val info = requireData(ServiceLocator.api.getPlayAuth(episodeId, NoRetryTag, null), "video/play-auth")
            val url = info.url ?: throw IllegalStateException("play-auth without url")
            val auth = store.authorizationHeader.first()
            // The saved position (seconds): the account's on the server, a guest's on the device; a finished episode starts over.
            val saved = if (auth != null) {
                runCatching { ServiceLocator.api.getVideoProgress(episodeId, auth).data }.getOrNull()?.let { it.positionSec.toLong() to it.durationSec.toLong() }
            } else {
                store.getLatestProgress(dramaId)?.takeIf { it.episodeId == episodeId }?.let { it.position to it.duration }
            }
            val resumeMs = if (saved != null && saved.first < saved.second - 1) saved.first * 1000L else 0L
            player.setMediaSource(episodeMediaSource(context, episodeId, info.revision, Uri.parse(url)), resumeMs)
            player.prepare()
            player.playWhenReady = true
            slot.setItem(Track(episodeId.toString(), url, resumeMs, started, false, android.os.SystemClock.elapsedRealtime() - started, null))
            slot.attach(player)
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            slot.setError(errorMessage(e))
        }
    } }
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) { slot.setPlaying(isPlaying) }
            override fun onPlaybackStateChanged(playbackState: Int) {
                buffering = playbackState == Player.STATE_BUFFERING
                if (playbackState == Player.STATE_ENDED) advance()
            }
        }
        player.addListener(listener)
        onDispose {
            player.removeListener(listener)
            val position = player.currentPosition
            val duration = player.duration
            if (slot.getItem() != null) CoroutineScope(Dispatchers.IO).launch { reportProgress(store, dramaId, episodeId, position, duration, true) }
            slot.attach(null)
            player.release()
        }
    }
    // Progress reports every 15 s while playing.
    LaunchedEffect(player) { withContext(Dispatchers.Main.immediate) {
        while (true) {
            delay(15_000L)
            if (player.isPlaying) reportProgress(store, dramaId, episodeId, player.currentPosition, player.duration, false)
        }
    } }
    if (buffering) {
        val queue = ListSnapshot(episodes = DownloadItem.listOf(episodes), currentIndex = episodes.indexOfFirst { it.id == episodeId })
        val item = queue.episodes.getOrNull(queue.currentIndex) ?: DownloadItem(episodeId, episodeNumber)
        val onTimeout = rememberUpdatedState {}
        LaunchedEffect(player, queue.currentIndex) {
            withContext(Dispatchers.Main.immediate) { stallWatchdogTask(true, controller, player, slot, queue, item, queue.currentIndex, {}, onTimeout)(this) }
        }
    }
    Box(Modifier.fillMaxSize().background(Color.Black).testTag("episode_player")) {
        AndroidView({ PlayerView(it).apply { useController = false } }, Modifier.fillMaxSize()) { it.player = player }
        TextButton(onClick = onBack, modifier = Modifier.align(Alignment.TopStart).padding(8.dp)) {
            Text(stringResource(R.string.common_back), color = Color.White)
        }
        val error = slot.getError()
        val locked = episodes.firstOrNull { it.id == episodeId }?.let { !it.isFree && it.unlocked != true } == true
        if (error != null || slot.isStalled()) {
            Column(Modifier.align(Alignment.Center).padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(8.dp)) {
                if (error != null) Text(error, color = Color.White)
                if (slot.isStalled()) TextButton(onClick = { slot.setFlag(false); player.playWhenReady = true }) {
                    Text(stringResource(R.string.common_retry), color = Color.White)
                }
            }
        }
        Column(Modifier.align(Alignment.BottomCenter).fillMaxWidth()) {
            TextButton(onClick = { drawerOpen = !drawerOpen }, modifier = Modifier.testTag("episode_drawer_toggle")) {
                Text(stringResource(R.string.common_episode_index, episodeNumber) + " · " +
                    pluralStringResource(R.plurals.player_episode_drawer_title, episodes.size, episodes.size), color = Color.White)
            }
            PlaybackControls(player, controls, slot.isPlaying(), { if (player.isPlaying) player.pause() else player.play() }, slot.getItem() != null)
        }
        EpisodeActions(episodeId, store, openLogin, Modifier.align(Alignment.TopEnd).padding(8.dp)) { commentsOpen = true }
        if (locked && !unlockClosed) EpisodeUnlockSheet(vm, store, pricing, episodeId, episodeNumber, openPayment, { unlockClosed = true },
            Modifier.align(Alignment.BottomCenter).fillMaxWidth())
        if (commentsOpen) EpisodeCommentSheet(episodeId, store, openLogin, openCreator, { commentsOpen = false },
            Modifier.align(Alignment.BottomCenter).fillMaxWidth().fillMaxHeight(0.6f))
        if (drawerOpen) EpisodeDrawer(episodes, episodeId, Modifier.align(Alignment.CenterEnd)) { e ->
            drawerOpen = false
            if (e.id != episodeId) openEpisode(e.id, dramaId, e.number)
        }
    }
}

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

/** The episode drawer: each episode with its badge (pending, locked, free or purchased); a tap opens it. */
@Composable
private fun EpisodeDrawer(episodes: List<PageItem>, currentId: Int, modifier: Modifier, onSelect: (PageItem) -> Unit) {
    LazyColumn(modifier.fillMaxHeight().width(220.dp).background(Color(0xCC000000)).testTag("episode_drawer"), contentPadding = PaddingValues(8.dp)) {
        items(episodes, key = { it.id }) { e ->
            val badge = when {
                e.status != null && !e.status.equals("PUBLISHED", true) -> R.string.episode_pending
                !e.isFree && e.unlocked != true -> R.string.cd_episode_locked
                e.isFree -> R.string.episode_status_free
                else -> R.string.episode_status_purchased
            }
            Row(Modifier.fillMaxWidth().clickable { onSelect(e) }.padding(8.dp).testTag("episode_drawer_${e.number}")) {
                Text(stringResource(if (e.isExtra) R.string.common_extra_index else R.string.common_episode_index, e.number),
                    Modifier.weight(1f), color = if (e.id == currentId) Color(0xFFFF4D6D) else Color.White)
                Text(stringResource(badge), color = Color.LightGray)
            }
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
