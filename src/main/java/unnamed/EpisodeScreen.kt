/*
 * Plays a drama's episode queue as a full-screen vertical pager that shares one player among its
 * pages. Content keeps the pager and the queue's currentIndex in step both ways: an index change
 * scrolls the pager, and a settled page selects that episode in the queue. Once the current
 * episode's stream is ready, the player is moved into that page's slot and every other slot is
 * detached. When the screen leaves, its position is saved, the player is released and the
 * orientation is put back. The drawer and the comment sheet are overlays driven by the drawerOpen
 * and commentsFor states.
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.media3.common.Player
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.velsaren.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * The episode screen the player route shows (DramaRouteLambda kind 0 calls it as Equality.episodeScreen; no file
 * holds it): the queue (QueueViewModel and its PreloadController) of drama [dramaId] from [episodeId], a vertical
 * pager whose pages are the first-commit EpisodePlayerContent, one player that the current page's slot takes
 * (PlayerPreparer), the episode drawer (EpisodeDrawerContent) and the comment sheet. [detail] and [playback] are what
 * the route loaded ahead (VideoInfoLoader), if anything.
 */
object EpisodeScreen {
    @JvmStatic
    fun show(
        episodeId: Int, dramaId: Int, requestId: String, loginCancelled: Int, store: ContentCacheStore, onBack: Function0<*>, openLogin: Function1<*, *>,
        onClose: Function0<*>, openPayment: Function0<*>, openDrama: Function0<*>, detail: PlayerHandoff?, playback: EpisodePage?,
        openCreator: Function1<*, *>, composer: Composer, changed: Int,
    ) = composer.compose {
        // Each untyped callback is cast to its function type inside a lambda, so a callback of the
        // wrong shape fails when it is invoked, not here; openLogin is called with null and
        // openCreator with the creator id.
        Content(episodeId, dramaId, requestId, store, { (onBack as () -> Unit)() }, { (openLogin as (Any?) -> Unit)(null) }, { (openPayment as () -> Unit)() },
            detail, playback, { id -> (openCreator as (Any?) -> Unit)(id) })
    }
}

@Composable
private fun Content(
    episodeId: Int, dramaId: Int, requestId: String, store: ContentCacheStore, onBack: () -> Unit, openLogin: () -> Unit, openPayment: () -> Unit,
    detail: PlayerHandoff?, playback: EpisodePage?, openCreator: (Int) -> Unit,
) {
    val context = LocalContext.current
    // The key makes each requestId get its own QueueViewModel, reused across recompositions. The
    // initializer runs only when the model is created, so later values of episodeId, detail or
    // playback never reach it. It takes applicationContext so the model does not hold the
    // Activity.
    val queue: QueueViewModel = androidx.lifecycle.viewmodel.compose.viewModel(key = "queue_$requestId") {
        QueueViewModel(episodeId, dramaId, store, context.applicationContext, requestId, detail, playback)
    }
    val snapshot by queue.stateReader.collectAsState()
    val controller = queue.pageController
    val scope = rememberCoroutineScope()
    // The State object stays the same while its value follows each new snapshot, so pages holding
    // it always read the latest queue state.
    val snapshotState = remember { mutableStateOf(snapshot) }
    snapshotState.value = snapshot
    val seriesKey by store.progressOwner.collectAsState("guest")
    val tick by AnalyticsTracker.versionFlow.collectAsState()
    val tickState = remember { mutableStateOf(0L) }
    tickState.value = tick
    // The player is rebuilt only for a new controller; the DisposableEffect keyed on that
    // controller releases this same instance, which its onDispose captured.
    val player = remember(controller) { controller.preloader.buildPlayer() }
    val tracker = remember { PlayerAnalyticsTracker("episode") }
    val current = snapshot.episodes.getOrNull(snapshot.currentIndex)
    DisposableEffect(controller) {
        controller.updateLoadState(true)
        onDispose {
            // The playing item's timeline is saved while the player is still live; release() comes
            // last so every call before it still acts on a working player.
            val playing = controller.getCurrentItem()
            if (playing != null) controller.loadTimeline(playing.id, player, 1000L)
            controller.updateLoadState(false)
            tracker.finishTracking()
            controller.preloader.releasePlayer { it.clearVideoSurface() }
            player.release()
        }
    }

    // The player holds the window upright while it shows (ActivityOrientationLock kind 3) and gives back the
    // orientation it found when it goes.
    val activity = context as? android.app.Activity
    // Remembered once, so the finally block restores the orientation seen at first composition, or
    // UNSPECIFIED when the context is not an Activity.
    val startOrientation = remember { activity?.requestedOrientation ?: android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED }
    val portraitLock = remember { mutableStateOf(true) }
    val sideways = remember { mutableStateOf(false) }
    LaunchedEffect(activity) {
        try {
            ActivityOrientationLock(3, false, startOrientation, activity, sideways, portraitLock)(this)
            // The effect stays open until the screen leaves composition. The restore then runs
            // under NonCancellable because the coroutine is already cancelled and would otherwise
            // throw at its first suspension.
            kotlinx.coroutines.awaitCancellation()
        } finally {
            withContext(kotlinx.coroutines.NonCancellable) {
                ActivityOrientationLock(3, false, startOrientation, activity, sideways, mutableStateOf(false))(this)
            }
        }
    }

    val count = snapshot.episodes.size
    // The initial page is read only at first composition; later index changes reach the pager
    // through the scroll effect below.
    val pagerState = rememberPagerState(snapshot.currentIndex) { count }
    val episodeState = remember(pagerState) { EpisodeState(pagerState) }
    // A page chosen in the list (drawer, the end of an episode) is shown; a settled swipe chooses it in the list.
    val select: (Int) -> Unit = { page ->
        if (page in 0 until queue.stateFlow.value.episodes.size && page != queue.stateFlow.value.currentIndex) {
            queue.stateFlow.update { it.copy(currentIndex = page) }
            queue.selectItem(page, false)
        }
    }
    LaunchedEffect(snapshot.currentIndex, count) {
        // An empty pager has no page to scroll to; count is a key so that a freshly loaded list
        // jumps to the queue's index.
        if (count > 0 && pagerState.currentPage != snapshot.currentIndex) pagerState.scrollToPage(snapshot.currentIndex)
    }
    // settledPage emits only once a swipe comes to rest, not on each frame of the drag.
    LaunchedEffect(pagerState, count) { snapshotFlow { pagerState.settledPage }.collect { if (count > 0) select(it) } }
    val selectedIndex = remember { mutableIntStateOf(-1) }
    // -1 means no pending choice. Resetting to -1 after use means choosing the same episode again
    // still changes the key and runs the effect.
    LaunchedEffect(selectedIndex.intValue) {
        if (selectedIndex.intValue >= 0) {
            select(selectedIndex.intValue)
            selectedIndex.intValue = -1
        }
    }

    // The current episode's slot takes the player once its stream is prepared; its progress goes out every 15 s.
    val track = current?.let { snapshot.players[it.id] }
    // The player is used on the main thread only (the loads resume where their responses arrive).
    LaunchedEffect(current?.id, track) { withContext(Dispatchers.Main.immediate) {
        // The effect restarts for a new episode id or a new track object, and returns early until
        // both exist.
        if (current == null || track == null) return@withContext
        val holder = controller.getHolder(controller.stateFlow.value, controller.stateFlow.value.currentIndex) ?: return@withContext
        // A single player can only appear in one slot, so every other holder lets go of it before
        // this one takes it.
        for (other in controller.holders.values) if (other !== holder) other.attach(null)
        // The tag is compared by identity, so only this exact track object counts as already
        // prepared.
        if (holder.attachedPlayer() !== player || player.currentMediaItem?.localConfiguration?.tag !== track) {
            val item = MetadataCache.buildMediaSource(current.id.toString(), track)
            // A prepare the list's state turned down meanwhile (the episode not playable for a moment, as while an unlock
            // reloads its stream) is tried again at the next state, until the slot holds the player.
            controller.stateFlow.first { s ->
                PlayerPreparer(controller, current.id, track, player, item, true, s.sessionId, holder, tracker).run()
                holder.attachedPlayer() === player
            }
        }
        // This is reached only once the slot holds the player; a change of key cancels the loop
        // together with the effect.
        controller.runPositionLoop(current.id, player)
    } }

    // A playback still buffering the same episode 20 s later is paused (PlayerReleaseCoroutine's stall check); Retry plays it again.
    val currentHolder = current?.let { controller.holders[it.id] }
    // The watchdog is composed only while the attached player is buffering. When the state leaves
    // BUFFERING its effect leaves composition and is cancelled, and re-entering builds a fresh
    // PositionCache.
    if (current != null && currentHolder != null && currentHolder.attachedPlayer() === player && currentHolder.playbackState.intValue == Player.STATE_BUFFERING) {
        val stallController = remember { PositionCache() }
        val onTimeout = rememberUpdatedState {}
        LaunchedEffect(player, snapshot.currentIndex) { withContext(Dispatchers.Main.immediate) {
            stallWatchdogTask(true, stallController, player, currentHolder, controller.stateFlow.value, current, snapshot.currentIndex, {}, onTimeout)(this)
        } }
    }

    val drawerOpen = remember { mutableStateOf(false) }
    val commentsFor = remember { mutableStateOf<Int?>(null) }
    // The first lambda sets commentsFor, which opens the comment sheet below.
    val payment = remember { PaymentCallback({ commentsFor.value = it }, openLogin, openPayment) }
    val settings = remember { PlayerSettingsViewModel() }
    val chrome = remember(onBack) { ChromeConfig(onBack, null) }
    val selection = remember { mutableStateOf<Int?>(null) }
    val playingState = remember { mutableStateOf(false) }
    // Recomputed on every composition from the current episode's holder; it is false when there is
    // no current episode or holder.
    playingState.value = current?.let { controller.holders[it.id] }?.isPlaying() == true
    // Only the string "payment" is acted on; any other event is dropped.
    val onEvent: (Any?) -> Unit = { event -> if (event == "payment") openPayment() }
    val states = remember { PageStates() }
    val landscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    Box(Modifier.fillMaxSize().background(Color.Black)) {
        if (count == 0) {
            val error = snapshot.errorMessage
            // With no episodes, an error shows a retry that reloads the queue; otherwise a spinner
            // shows while loading.
            if (error != null) ErrorScreen.render(0, 6, { queue.load() }, currentComposer, null, error)
            else PlayerUi.spinner(40f, 0, 4, currentComposer, Modifier.align(Alignment.Center))
        } else {
            // Keys by episode id so a page's state follows its episode if the list changes,
            // falling back to the page index when out of range.
            VerticalPager(pagerState, Modifier.fillMaxSize(), key = { page -> snapshot.episodes.getOrNull(page)?.id ?: page }) { page ->
                val holder = controller.getHolder(snapshot, page) ?: return@VerticalPager
                val next = snapshot.episodes.getOrNull(page + 1)
                val content = EpisodePlayerContent(
                    seriesKey, dramaId, snapshot.currentIndex, episodeState, selection, payment, landscape, true, tickState, snapshotState,
                    controller.preloader.timeline, controller, chrome, false, false, drawerOpen, settings, scope, queue, true, states.badge,
                    snapshot.header?.title ?: "", snapshotState, selectedIndex, onEvent, states.progress, store, states.extras, 0, null,
                    states.subtitles, states.quality, states.speedLabel, states.resume, playingState, states.retryCount, states.nextEpisode,
                    states.controlsHeight, states.insetHeight, {}, next, states.resumeHandled, states.autoRetry, states.primaryCache,
                    states.secondaryCache, states.downloadProgress, states.downloadState, states.autoPlayItemId, null, null, states.autoPlay, false,
                    states.hint,
                )
                content.invoke(this, page, holder, currentComposer, 0)
            }
        }
        TextButton(onBack, Modifier.align(Alignment.TopStart).padding(8.dp)) { Text(stringResource(R.string.common_back), color = Color.White) }
        if (drawerOpen.value) {
            // An episode counts as free only when its accessType is exactly "FREE".
            val pages = snapshot.episodes.map { PageItem(it.id, it.number, it.title, it.isExtra, it.accessType == "FREE", it.status, it.unlocked, null, it.restricted) }
            // The drawer is closed first. An id missing from the list gives indexOfFirst -1, which
            // the selection effect ignores.
            val choose = { p: PageItem ->
                drawerOpen.value = false
                selectedIndex.intValue = snapshot.episodes.indexOfFirst { it.id == p.id }
            }
            EpisodeDrawerContent.episodeDrawerTabs(pages, current?.id ?: -1, choose, current?.id, choose, { drawerOpen.value = false }, null, null, null, {},
                currentComposer, 0, 0x100)
        }
        val comments = commentsFor.value
        // The sheet covers the bottom 60% of the screen; dismissing it clears commentsFor, which
        // removes it.
        if (comments != null) EpisodeCommentSheet(comments, store, openLogin, openCreator, { commentsFor.value = null },
            Modifier.align(Alignment.BottomCenter).fillMaxWidth().fillMaxHeight(0.6f), queue = queue)
    }
}

/** The states the screen keeps for its pages (EpisodePlayerContent's values). */
private class PageStates {
    val badge = mutableStateOf(false)
    val progress = mutableStateOf(0f)
    /**
     * A plain HashMap rather than snapshot state, so writing to it does not cause recomposition.
     */
    val extras = HashMap<Any?, Any?>()
    val subtitles = mutableStateOf(false)
    val quality = mutableStateOf(0)
    val speedLabel = mutableStateOf<String?>(null)
    val resume = mutableStateOf<PlaybackInfo?>(null)
    val retryCount = mutableIntStateOf(0)
    val nextEpisode = mutableStateOf<DownloadItem?>(null)
    val controlsHeight = mutableIntStateOf(0)
    val insetHeight = mutableIntStateOf(0)
    val resumeHandled = mutableStateOf(false)
    val autoRetry = mutableStateOf(false)
    val primaryCache = mutableStateMapOf<Int, String>()
    val secondaryCache = mutableStateMapOf<Int, Int>()
    val downloadProgress = mutableIntStateOf(0)
    val downloadState = mutableIntStateOf(0)
    /**
     * -1 means no item has been chosen for auto-play.
     */
    val autoPlayItemId = mutableIntStateOf(-1)
    val autoPlay = mutableStateOf(false)
    val hint = mutableStateOf<Any?>(null)
}
