@file:Suppress("UNCHECKED_CAST")

package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.velsaren.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// The R8 classes of EpisodePlayerContent (its actions, effects and slot contents) and the app types and player
// composables it calls, which no file holds.

/** The episode pager of the player screen: the pager's state and the page it shows. */
class EpisodeState(@JvmField val scrollState: PagerState) {
    fun currentPage(): Int = scrollState.currentPage
}

/** Whether the player's controls overlay (like, favorite, comments) is out: a tap shows or hides it. */
class PlayerSettingsViewModel {
    private val expanded = mutableStateOf(false)

    fun isExpanded(): Boolean = expanded.value

    fun toggle() {
        expanded.value = !expanded.value
    }

    fun reset() {
        expanded.value = false
    }
}

/** The screen's actions the pages call: unlock of a locked episode, the comments, the login and the recharge. */
class PaymentCallback(
    @JvmField val openComments: (Int) -> Unit,
    @JvmField val openLogin: () -> Unit,
    @JvmField val openPayment: () -> Unit,
)

/** The player's frame: back, and the drama's title. */
class ChromeConfig(@JvmField val onBack: () -> Unit, @JvmField val title: String?)

/** Where an episode resumes ([positionMs]), once its saved progress was read. */
class PlaybackInfo(@JvmField val episodeId: Int, @JvmField val positionMs: Long)

/** The video frame's hint layer (none shown: [e] adds nothing to the page box). */
class PlayerHintOverlay {
    @JvmField val e: Modifier = Modifier

    fun a(insets: PlayerInsets, badgeCount: Int, badgeLabel: String?, hintSetter: Function1<*, *>, composer: Composer, changed: Int) = composer.compose {
        if (badgeCount > 0 && badgeLabel != null) {
            Box(Modifier.fillMaxSize().padding(top = 48.dp), contentAlignment = Alignment.TopCenter) { Text(badgeLabel, color = Color.White) }
        }
    }
}

/** Kind 29: flips a Boolean state. */
class StateToggleAction(private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        (state as MutableState<Boolean>).value = !state.value
    }
}

/** Kind 2: shows or hides the controls overlay. */
class SettingsAction(private val settings: PlayerSettingsViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() = settings.toggle()
}

/** Kinds 23 to 25: sets a state to the value given. */
class StateSetter(private val state: MutableState<*>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (state as MutableState<Any?>).value = value
    }
}

/**
 * The page's main action: on a playable episode it plays or pauses; on a locked one it marks the page as the one
 * the unlock is for.
 */
class PlayerPageAction(
    private val episodeState: EpisodeState, private val page: Int, private val callback: PlayerCallback, private val payment: PaymentCallback,
    private val selection: MutableState<*>,
) : () -> Unit {
    override fun invoke() {
        if (callback.isAvailable() == false) {
            (selection as MutableState<Any?>).value = page
            return
        }
        val player = callback.attachedPlayer() ?: return
        player.playWhenReady = !player.playWhenReady
        callback.setPlayWhenReady(player.playWhenReady)
    }
}

/** A tap on the video: the page's action, and the controls overlay shown or hidden (the drawer closes). */
class PlayerTapAction(
    private val pageAction: () -> Unit, private val callback: PlayerCallback, private val host: PositionCache, private val settings: PlayerSettingsViewModel,
    private val drawerOpen: MutableState<*>,
) : () -> Unit {
    override fun invoke() {
        (drawerOpen as MutableState<Boolean>).value = false
        settings.toggle()
        if (callback.isAvailable() == false) pageAction()
    }
}

/** The current quality applied again: the episode's stream is asked for anew (a changed quality, a retry). */
class ControlsAction(
    private val track: Track, private val controller: PreloadController, private val item: DownloadItem, private val callback: PlayerCallback,
    private val payment: PaymentCallback, private val scope: CoroutineScope, private val qualityState: MutableState<*>, private val queue: QueueViewModel,
    private val page: Int, private val episodeState: EpisodeState, private val speedLabel: MutableState<*>,
) : () -> Unit {
    override fun invoke() {
        callback.setFlag(false)
        controller.onPreloadRequested(item.id, true)
    }
}

/** A failed or stalled episode played again: its stream asked anew, or (not playable) the queue's selection again. */
class FunctionHolder(
    private val callback: PlayerCallback, private val autoPlay: Boolean, private val controller: PreloadController, private val item: DownloadItem,
    private val queue: QueueViewModel, private val page: Int,
) : () -> Unit {
    override fun invoke() {
        callback.setFlag(false)
        callback.setError(null)
        val player = callback.attachedPlayer()
        if (player != null && callback.getError() == null && player.playerError == null && callback.getItem() != null) {
            player.playWhenReady = true
            callback.setPlayWhenReady(true)
        }
        if (autoPlay) controller.onPreloadRequested(item.id, true) else queue.selectItem(page, true)
    }
}

/**
 * The current page's playback: its player plays from the episode's resume position once it holds the episode;
 * a page that is not current pauses it.
 */
class PlaybackSyncEffect(
    private val isCurrent: Boolean, private val player: ExoPlayer?, private val mediaItem: MediaItem?, private val track: Track?,
    private val callback: PlayerCallback, private val seriesKey: String, private val item: DownloadItem, private val resumeState: MutableState<*>,
    private val retryState: MutableState<*>, private val snapshotState: MutableState<*>, completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (player == null || mediaItem == null || track == null) return
        if (!isCurrent) {
            player.playWhenReady = false
            callback.setPlayWhenReady(false)
            return
        }
        val resume = resumeState.value as PlaybackInfo?
        val range = callback.resumeRange
        if (resume == null || resume.episodeId != item.id) {
            val start = range?.takeIf { it.first > 0L && !ProgressUtils.isFinished(it.first, it.second) }?.first ?: 0L
            if (start > 0L && player.currentPosition < start) player.seekTo(start)
            (resumeState as MutableState<Any?>).value = PlaybackInfo(item.id, start)
        }
        player.playWhenReady = true
        callback.setPlayWhenReady(true)
        (retryState as MutableState<Boolean>).value = false
    }
}

/** Keeps the page's slot in step with its player: playback state, play-when-ready, the first frame for the up-next panel. */
class PagePlayerListener(
    private val isCurrent: Boolean, private val player: ExoPlayer?, private val mediaItem: MediaItem?, private val callback: PlayerCallback,
    private val track: Track?, private val retryState: MutableState<*>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val player = player ?: return scope.onDispose {}
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                callback.playbackState.intValue = playbackState
            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                callback.setPlayWhenReady(playWhenReady)
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                callback.setPlaying(isPlaying)
            }
        }
        callback.playbackState.intValue = player.playbackState
        player.addListener(listener)
        return scope.onDispose { player.removeListener(listener) }
    }
}

/**
 * The end of an episode: its progress is kept, and the next published, unrestricted episode after it is selected
 * ([selectedIndex] is the page to go to; [nextEpisodeState] the episode). A final progress goes out every time
 * the episode leaves the screen through the controller's reports.
 */
class FadeInTransition(
    private val title: String, private val onEvent: Function1<*, *>, private val store: ContentCacheStore, private val seriesKey: String,
    private val item: DownloadItem, private val seasonIndex: Int, private val metadataState: MutableState<*>, private val selectedIndex: MutableIntState,
    private val progressState: MutableState<*>, private val retryCount: MutableIntState, private val pageAction: () -> Unit,
    private val nextEpisodeState: MutableState<*>, completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val snapshot = metadataState.value as ListSnapshot? ?: return
        val index = snapshot.episodes.indexOfFirst { it.id == item.id }
        if (index < 0) return
        val next = snapshot.episodes.drop(index + 1).firstOrNull { !EpisodeStatus.isPending(it.status) && !it.restricted } ?: return
        (nextEpisodeState as MutableState<Any?>).value = next
        selectedIndex.intValue = snapshot.episodes.indexOf(next)
    }
}

/** While the page is current, its slot is the one the screen's extras map holds for the player. */
class PlayerMapUpdater(private val isCurrent: Boolean, private val callback: PlayerCallback, private val extras: Map<*, *>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val map = extras as MutableMap<Any?, Any?>
        if (isCurrent) map["current"] = callback else if (map["current"] === callback) map.remove("current")
    }
}

/**
 * Kind 1 (a locked episode): the unlock panel (the first-commit UnlockPanel over the queue's pricing and balance):
 * this episode with coins (ApiRequestCoroutine kind 7), the whole drama with an optional discount code, or the
 * recharge when the coins are too few. Kind 2: the "up next" line while an episode plays.
 */
class EpisodeInfoContent private constructor(
    private val kind: Int, private val item: DownloadItem, private val a: Any?, private val b: Any?, private val c: Any?, private val d: Any?,
    private val e: Any?, private val f: Any?, private val g: Any?,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    constructor(item: DownloadItem, download: DownloadInfo?, autoPlayAllowed: Boolean?, autoPlayDelay: Int?, tablet: Boolean, queue: QueueViewModel,
                autoPlayState: MutableState<*>, onEvent: Function1<*, *>) : this(1, item, download, autoPlayAllowed, autoPlayDelay, tablet, queue, autoPlayState, onEvent)

    constructor(item: DownloadItem, showUpNext: Boolean, callback: PlayerCallback, snapshotState: MutableState<*>, seriesKey: String,
                drawerOpen: MutableState<*>, host: PositionCache, autoPlayItemId: MutableIntState) :
        this(2, item, showUpNext, callback, snapshotState, seriesKey, drawerOpen, host, autoPlayItemId)

    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) = composer.compose {
        if (kind == 2) {
            val snapshot = (c as MutableState<*>).value as ListSnapshot
            val index = snapshot.episodes.indexOfFirst { it.id == item.id }
            val next = snapshot.episodes.getOrNull(index + 1)
            if (a == true && next != null) {
                Box(Modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.TopEnd) {
                    Text(episodeTitle(next.number, next.isExtra, null), color = Color.White)
                }
            }
            return@compose
        }
        UnlockContent(item, e as QueueViewModel, (g as Function1<Any?, Any?>))
    }
}

@androidx.compose.runtime.Composable
private fun UnlockContent(item: DownloadItem, queue: QueueViewModel, onEvent: (Any?) -> Any?) {
    val snapshot by queue.stateReader.collectAsState()
    val scope = rememberCoroutineScope()
    val keyboard = LocalSoftwareKeyboardController.current
    val code = remember { mutableStateOf("") }
    val quoting = remember { mutableStateOf(false) }
    val quote = remember { mutableStateOf<QuotedDiscount?>(null) }
    val quoteError = remember { mutableStateOf<String?>(null) }
    val wholeError = remember { mutableStateOf<String?>(null) }
    val pricing = snapshot.purchaseInfo
    val wholeOnly = pricing?.mode.equals("WHOLE", true)
    val price = (if (wholeOnly) pricing?.wholePrice else pricing?.episodePrice) ?: 0
    val wholePrice = quote.value?.price?.payablePrice ?: pricing?.wholePrice ?: 0
    val balance = snapshot.purchaseRetries
    val loading = snapshot.isRefreshingPurchase || pricing == null
    val insufficient = !loading && balance < price
    val locked = snapshot.episodes.count { it.accessType != "FREE" && it.unlocked != true }
    val onQuote: suspend (String) -> DiscountQuote = { c ->
        queue.fetchDiscountQuote(c, queue.config.userId.first() ?: "", queue.config.accessToken.first() ?: "") as DiscountQuote
    }
    val unlockEpisode = {
        if (!snapshot.busy) {
            queue.stateFlow.update { it.copy(busy = true) }
            queue.viewModelScope.launch(block = ApiRequestCoroutine(queue, item.number, Callback2 { }, { r: Any? ->
                wholeError.value = (r as Result<*>).exceptionOrNull()?.let { localizedMessage(toErrorBody(it)) }
            }, null, 7) as suspend CoroutineScope.() -> Unit)
        }
    }
    val unlockWhole = { c: String?, amount: Int? ->
        queue.viewModelScope.launch { unlockWholeDrama(queue, c, amount ?: pricing?.wholePrice, wholeError) }
        Unit
    }
    val panel = UnlockPanel(
        wholeOnly, balance, locked, pricing?.discountAvailable == true, snapshot.busy, loading, keyboard, code, quoting, quote,
        quoteError, {}, scope, onQuote as Function2<Any?, Any?, Any?>, code.value.isNotBlank(), quote.value, insufficient,
        wholeError.value ?: snapshot.purchaseError, pricing != null && pricing.wholePrice > 0 && !pricing.wholeUnlocked, insufficient, unlockEpisode,
        locked > 0 && pricing?.wholeUnlocked != true, balance < wholePrice, "WHOLE", unlockWhole,
        { onEvent(null) }, { onEvent("payment") }, price,
    )
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Column(Modifier.fillMaxWidth().background(Color(LOCAL_COLORS.current.surface.toULong())).verticalScroll(rememberScrollState()).padding(16.dp)) {
            Text(stringResource(if (wholeOnly) R.string.unlock_whole_title else R.string.unlock_title, item.number), Modifier.padding(bottom = 8.dp))
            rememberComposableLambda(0x756e6c, true, panel).invoke(this, currentComposer, 0)
        }
    }
}

/** POST pricing/unlock WHOLE (with the discount code and the quoted amount); the queue asks its list and balance again. */
private suspend fun unlockWholeDrama(queue: QueueViewModel, code: String?, amount: Int?, error: MutableState<String?>) {
    if (queue.stateFlow.value.busy) return
    queue.stateFlow.update { it.copy(busy = true) }
    try {
        val auth = queue.config.authorizationHeader.first() ?: throw ApiException(ErrorBodies.fromEnvelope(null, 401, "pricing/unlock"))
        val result = requireData(queue.apiService.unlockPricing(UnlockPricingRequest(queue.seriesId, "WHOLE", discountCode = code, expectedAmount = amount), auth),
            "pricing/unlock")
        if (!result.success) {
            error.value = result.message
            return
        }
        error.value = null
        queue.refreshCount++
        queue.stateFlow.update { s ->
            s.copy(episodes = s.episodes.map { it.copy(unlocked = null, videoUrl = null, quality = null) }, mediaStates = emptyMap(),
                purchaseRetries = result.balance ?: s.purchaseRetries)
        }
        queue.refreshCurrent()
        queue.refreshPurchaseState()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        error.value = localizedMessage(toErrorBody(e))
    } finally {
        queue.stateFlow.update { it.copy(busy = false) }
    }
}

/**
 * The controls overlay of the current episode (shown after a tap): like and favorite (a guest is sent to the
 * login), the comments, and the episode's title.
 */
class ControlsOverlayContent(
    private val landscape: Boolean, private val seriesKey: String, private val onControlsEvent: Function1<*, *>, private val isSettled: Boolean,
    private val tablet: Boolean, private val onEvent: Function1<*, *>, private val scope: CoroutineScope, private val progress: PageProgress?,
    private val payment: PaymentCallback, private val item: DownloadItem, private val queue: QueueViewModel, private val episodeState: EpisodeState,
    private val page: Int, private val nextItem: DownloadItem?, private val metadataState: MutableState<*>, private val selectedIndex: MutableIntState,
    private val seasonIndex: Int, private val title: String, private val settings: PlayerSettingsViewModel, private val resumeHandled: MutableState<*>,
    private val progressState: MutableState<*>, private val autoRetry: MutableState<*>, private val primaryCache: SnapshotStateMap<*, *>,
    private val secondaryCache: SnapshotStateMap<*, *>, private val nextEpisodeState: MutableState<*>, private val downloadProgress: MutableIntState,
    private val downloadState: MutableIntState,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.compose {
        val version by AnalyticsTracker.versionFlow.collectAsState()
        val token by queue.config.accessToken.collectAsState(null)
        val status = remember(version, seriesKey, item.id) { AnalyticsTracker.applyOverrides(seriesKey, item.id, progress) }
        val favorited = status != null && AnalyticsTracker.getBoolOverride(item.id, seriesKey, status.reposted)
        LaunchedEffect(item.id, token, seriesKey) { runCatching { AnalyticsTracker.fetchAndCache(seriesKey, item.id, token, true) } }
        val act: (InteractionType) -> Unit = { type ->
            val t = token
            if (t.isNullOrBlank()) payment.openLogin()
            else scope.launch { runCatching { AnalyticsTracker.updateInteraction(seriesKey, item.id, item.id, status, t, type) } }
        }
        Column(Modifier.padding(end = 8.dp), horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.spacedBy(4.dp)) {
            TextButton({ act(InteractionType.LIKE) }) {
                Text(stringResource(R.string.player_like) + " " + (status?.likeCount ?: 0), color = if (status?.liked == true) Color(0xFFFF4D6D) else Color.White)
            }
            TextButton({ act(InteractionType.REPOST) }) {
                Text(stringResource(R.string.player_favorite), color = if (favorited) Color(0xFFFFB020) else Color.White)
            }
            TextButton({ payment.openComments(item.id) }) {
                Text(stringResource(R.string.player_comments) + " " + (status?.count ?: 0), color = Color.White)
            }
        }
    }
}

/** The error of a screen part with its retry ([onRetry]); the message is [text]. */
object ErrorScreen {
    @JvmStatic
    fun render(changed: Int, defaults: Int, onRetry: Function0<*>, composer: Composer, modifier: Modifier?, text: String) = composer.compose {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column((modifier ?: Modifier), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(text, color = Color.White)
                TextButton({ onRetry.invoke() }) { Text(stringResource(R.string.common_retry), color = Color.White) }
            }
        }
    }
}

/** The player's composables EpisodePlayerContent calls. */
object PlayerUi {
    /** The loading indicator of a page ([size] dp). */
    @JvmStatic
    fun spinner(size: Float, changed: Int, defaults: Int, composer: Composer, modifier: Modifier) = composer.compose {
        CircularProgressIndicator(modifier.padding(4.dp), color = Color.White)
    }

    /**
     * The playback controls of the current episode: the first-commit PlaybackControls (play/pause, speed and
     * quality) with the episode button, which opens the drawer ([toggleDrawer]).
     */
    @JvmStatic
    fun controls(
        callback: PlayerCallback, track: Track?, controller: PreloadController, chrome: ChromeConfig, qualityHeight: Int, tablet: Boolean, live: Boolean,
        showSubtitles: Boolean, drawerOpen: Boolean, toggleDrawer: Function0<*>, settingsAction: Function0<*>, controlsAction: Function0<*>, composer: Composer,
        changed: Int,
    ) = composer.compose {
        val player = callback.attachedPlayer()
        val state = remember(player) { PlayerControlsState() }
        val number = callback.uiState().item?.number ?: 0
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
            PlaybackControls(player, state, callback.isPlaying(), {
                if (player != null) {
                    player.playWhenReady = !player.playWhenReady
                    callback.setPlayWhenReady(player.playWhenReady)
                }
            }, player != null, modifier = Modifier.padding(bottom = 16.dp)) {
                EpisodeButton(number, state, { (toggleDrawer as () -> Unit)() })
            }
        }
    }

    /**
     * The video of a page: the first-commit VideoLayout (its player drawn on the GL backdrop and the video
     * texture, the frame cache in the slot's PositionCache), the tap on it, the state description and tags the
     * page gives, and the page's effects (the end of the episode, the player's events, the current slot).
     */
    @JvmStatic
    fun surface(
        scope: BoxScope, callback: PlayerCallback, insets: PlayerInsets, aspectSetter: Function1<*, *>, showBadge: Boolean, pageAction: Function0<*>,
        badgeTag: String, isCurrent: Boolean, stateTag: String?, stateDescription: String, frameSetter: Function1<*, *>, tapAction: Function0<*>,
        transition: Function2<*, *, *>, available: Boolean, autoPlayOff: Boolean, unused: Any?, b1: Boolean, b2: Boolean, eventListener: Function1<*, *>,
        unused2: Any?, mapUpdater: Function2<*, *, *>, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = composer.compose {
        val player = callback.attachedPlayer()
        val frames = remember { FrameLoader() }
        val host = (callback.owner as MetadataCache).timeline
        var modifier = Modifier.fillMaxSize().clickable { (tapAction as () -> Unit)() }.semantics { this.stateDescription = stateDescription }
        if (stateTag != null) modifier = modifier.testTag(stateTag)
        AndroidView({ VideoLayout(it) }, modifier) { layout ->
            layout.setPlayer(player, host, callback.cacheKey, insets, aspectSetter, player == null, frameSetter, frames)
        }
        if (showBadge) {
            val speed = player?.playbackParameters?.speed ?: 1f
            if (speed != 1f) Box(Modifier.fillMaxSize().padding(12.dp), contentAlignment = Alignment.TopStart) {
                Text("${speed}x", Modifier.testTag(badgeTag), color = Color.White)
            }
        }
        DisposableEffect(player, isCurrent) { (eventListener as (DisposableEffectScope) -> DisposableEffectResult)(this) }
        LaunchedEffect(isCurrent, callback) { (mapUpdater as suspend CoroutineScope.() -> Unit)(this) }
        val ended = callback.playbackState.intValue == Player.STATE_ENDED
        LaunchedEffect(ended) { if (ended && isCurrent) (transition as suspend CoroutineScope.() -> Unit)(this) }
    }

    /** The controls overlay of a page ([offset] dp above the bottom), at its end. */
    @JvmStatic
    fun overlay(
        scope: BoxScope, offset: Float, modifier: Modifier?, landscape: Boolean, shape: Any?, settings: PlayerSettingsViewModel?, content: Function2<*, *, *>,
        composer: Composer, changed: Int, defaults: Int,
    ) = composer.compose {
        Box(Modifier.fillMaxSize().padding(bottom = (offset + 96f).dp), contentAlignment = Alignment.BottomEnd) {
            (content as (Composer, Int) -> Unit)(currentComposer, 0)
        }
    }
}
