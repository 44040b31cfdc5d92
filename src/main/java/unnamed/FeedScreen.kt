package unnamed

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
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.velsaren.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The feed tab (route feed, the body of FeedRoute, which no file holds): a vertical pager over the first-commit
 * FeedViewModel. The view model pages the feed, keeps a player slot per item, preloads the neighbours through
 * MetadataCache's PreloadManager and plays the settled item (SettleFunction's settle); this page draws each slot's
 * player, titles, like, favorite (through FeedViewModel.submitLike) and the comments, until the first-commit item
 * composables (PlayerFeedItemContent, FeedItemContent) build.
 */
@Composable
fun FeedScreen(store: ContentCacheStore, openDrama: (Int) -> Unit, openCreator: (Int) -> Unit, onLogin: () -> Unit) {
    val context = LocalContext.current.applicationContext
    val vm: FeedViewModel = androidx.lifecycle.viewmodel.compose.viewModel { FeedViewModel(context, store) }
    val state by vm.state.collectAsState()
    val pager = rememberPagerState { state.items.size }
    val feedPager = remember(pager) { FeedPagerState(pager) }
    var commentsFor by remember { mutableStateOf<Int?>(null) }
    // The feed plays while the tab is shown and resumed; leaving it ends the session (its progress is saved).
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(vm, lifecycle) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) { vm.setSessionActive(true); vm.setActive(true) }
            if (event == Lifecycle.Event.ON_PAUSE) vm.setActive(false)
        }
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
            vm.setActive(false)
            vm.setSessionActive(false)
        }
    }
    val settle = remember(vm) { SettleFunction(vm) }
    // The players are used on the main thread only (the effects may run elsewhere under a test's clock).
    LaunchedEffect(pager, vm) { withContext(Dispatchers.Main.immediate) {
        snapshotFlow { pager.settledPage }.collect { page ->
            if (page != vm.state.value.index) vm.getOrCreateSlot(page)?.let { settle.invoke(page, it) }
        }
    } }
    // The player's position is polled while shown, so progress is reported every 15 s (FeedViewModel.reportProgress).
    LaunchedEffect(vm) { withContext(Dispatchers.Main.immediate) {
        while (true) {
            delay(1000L)
            vm.reportProgress(false)
        }
    } }
    Box(Modifier.fillMaxSize().background(Color.Black).testTag("feed")) {
        VerticalPager(pager, Modifier.fillMaxSize(), key = { state.items[it].id }) { page ->
            val item = state.items[page]
            val slot = remember(vm, page, item.version) { vm.getOrCreateSlot(page) }
            val player = slot?.attachedPlayer()
            // The settled page's player has the preloader's focus, so neighbours preload while it plays.
            val isCurrent = page == pager.settledPage && page == state.index
            LaunchedEffect(player, isCurrent) { withContext(Dispatchers.Main.immediate) {
                while (player != null) {
                    player.currentMediaItem?.let { vm.resolver.updateFocus(player, it, isCurrent) }
                    delay(500L)
                }
            } }
            // Still buffering the same item 20 s later pauses it (StalledPlaybackCheck).
            var playbackState by remember(player) { mutableIntStateOf(player?.playbackState ?: Player.STATE_IDLE) }
            DisposableEffect(player) {
                val listener = object : Player.Listener {
                    override fun onPlaybackStateChanged(state: Int) { playbackState = state }
                }
                player?.addListener(listener)
                onDispose { player?.removeListener(listener) }
            }
            if (slot != null) LaunchedEffect(player, isCurrent, playbackState) { withContext(Dispatchers.Main.immediate) {
                StalledPlaybackCheck(isCurrent, player, playbackState, feedPager, page, slot, vm).invoke(this)
            } }
            Box(Modifier.fillMaxSize().testTag("feed_item_${item.id}")) {
                if (player != null) {
                    // A tap on the video pauses or resumes it.
                    AndroidView({ PlayerView(it).apply { useController = false } }, Modifier.fillMaxSize().clickable {
                        player.playWhenReady = !player.playWhenReady
                    }) { it.player = player }
                }
                Column(Modifier.align(Alignment.BottomStart).padding(16.dp)) {
                    Text(item.dramaTitle ?: "", color = Color.White, modifier = Modifier.clickable { openDrama(item.dramaId) })
                    Text(item.title ?: stringResource(R.string.common_episode_index, item.number), color = Color.LightGray)
                    slot?.getError()?.let { Text(it, color = Color.White) }
                    FeedActions(vm, item, store, onLogin) { commentsFor = item.version }
                }
            }
        }
        commentsFor?.let { id ->
            EpisodeCommentSheet(id, store, onLogin, openCreator, { commentsFor = null }, Modifier.align(Alignment.BottomCenter).fillMaxWidth().fillMaxHeight(0.6f))
        }
        val message = state.error ?: state.actionError
        if (message != null && state.items.isEmpty()) Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(message, color = Color.White)
            TextButton(vm::loadNextPage) {
                Text(stringResource(R.string.common_retry), color = Color.White)
            }
        } else if (state.items.isEmpty()) CircularProgressIndicator(Modifier.align(Alignment.Center))
    }
}

/** Like and favorite of the shown item (FeedViewModel.submitLike; a guest logs in first) and its comments. */
@Composable
private fun FeedActions(vm: FeedViewModel, item: FeedItem, store: ContentCacheStore, onLogin: () -> Unit, openComments: () -> Unit) {
    val token by store.accessToken.collectAsState(null)
    val key by store.loggedInUserId.collectAsState(null)
    val account = key ?: "guest"
    val version by AnalyticsTracker.versionFlow.collectAsState()
    LaunchedEffect(item.version, token, account) { runCatching { AnalyticsTracker.fetchAndCache(account, item.version, token, true) } }
    val status = remember(version, account, item.version) { AnalyticsTracker.applyOverrides(account, item.version, null) }
    val favorited = status != null && AnalyticsTracker.getBoolOverride(item.id, account, status.reposted)
    val act: (String) -> Unit = { action -> val t = token; if (t.isNullOrBlank()) onLogin() else vm.submitLike(action, t, true) }
    Column(horizontalAlignment = Alignment.End) {
        TextButton(onClick = { act("like") }, modifier = Modifier.testTag("player_like")) {
            Text(stringResource(R.string.player_like) + " " + (status?.likeCount ?: 0), color = if (status?.liked == true) Color(0xFFFF4D6D) else Color.White)
        }
        TextButton(onClick = { act("favorite") }, modifier = Modifier.testTag("player_favorite")) {
            Text(stringResource(R.string.player_favorite), color = if (favorited) Color(0xFFFFB020) else Color.White)
        }
        TextButton(onClick = openComments, modifier = Modifier.testTag("player_comments")) {
            Text(stringResource(R.string.player_comments) + " " + (status?.count ?: 0), color = Color.White)
        }
    }
}
