@file:Suppress("UNCHECKED_CAST", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.keepScreenOn
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import com.velsaren.R
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// The feed item's pieces that the first-commit PlayerFeedItemContent and FeedItemContent name and no file holds:
// the layout and player calls they make (PlayerViews), and their R8 classes (effects, actions and slot contents).

/** The feed item's composables and the values the decompiled Java reads, in the forms it calls them. */
object PlayerViews {
    /** The composer's empty slot marker. */
    @JvmField val EMPTY: Any = Composer.Empty
    @JvmField val center: Alignment = Alignment.Center
    @JvmField val top: Arrangement.Vertical = Arrangement.Top
    @JvmField val start: Alignment.Horizontal = Alignment.Start

    /** A composable lambda remembered under [key]. */
    @JvmStatic
    fun lambda(key: Int, block: Any, composer: Composer): ComposableLambdaImpl =
        composer.compose { rememberComposableLambda(key, true, block) } as ComposableLambdaImpl

    /** A LaunchedEffect whose block runs on the main thread (it touches the players). */
    @JvmStatic
    fun launchedEffect(key1: Any?, key2: Any?, block: Function2<*, *, *>, composer: Composer) = composer.compose {
        LaunchedEffect(key1, key2) { withContext(Dispatchers.Main.immediate) { (block as suspend CoroutineScope.() -> Unit)() } }
    }

    @JvmStatic
    fun launchedEffect(key1: Any?, key2: Any?, key3: Any?, block: Function2<*, *, *>, composer: Composer) = composer.compose {
        LaunchedEffect(key1, key2, key3) { withContext(Dispatchers.Main.immediate) { (block as suspend CoroutineScope.() -> Unit)() } }
    }

    @JvmStatic
    fun launchedEffect(keys: Array<Any?>, block: Function2<*, *, *>, composer: Composer) = composer.compose {
        LaunchedEffect(*keys) { withContext(Dispatchers.Main.immediate) { (block as suspend CoroutineScope.() -> Unit)() } }
    }

    @JvmStatic
    fun episodeTitle(number: Int, isExtra: Boolean, title: String?, composer: Composer): String =
        composer.compose { unnamed.episodeTitle(number, isExtra, title) }

    @JvmStatic
    fun bodyTextStyle(composer: Composer): TextStyle = composer.compose { unnamed.bodyTextStyle() }

    @JvmStatic
    fun smallTextStyle(composer: Composer): TextStyle = composer.compose { unnamed.smallTextStyle() }

    @JvmStatic
    fun concat(a: String, b: String, c: String): String = a + b + c

    /** 65 gives "1:05". */
    @JvmStatic
    fun formatSeconds(seconds: Int): String = "%d:%02d".format(seconds / 60, seconds % 60)

    @JvmStatic
    fun replace(text: String, old: String, new: String): String = text.replace(old, new)

    @JvmStatic
    fun keepScreenOn(): Modifier = Modifier.keepScreenOn()

    @JvmStatic
    fun readBoolean(state: State<*>): Boolean = state.value as Boolean

    @JvmStatic
    fun withInsets(modifier: Modifier, padding: FeedInsetsPadding): Modifier = modifier.windowInsetsPadding(padding.insets)

    /** The video's aspect ratio eased over [durationMs] as it becomes known (null while unknown). */
    @JvmStatic
    fun animateProgress(target: Float?, b1: Boolean, b2: Boolean, durationMs: Int, composer: Composer, changed: Int): State<Float> =
        composer.compose { animateFloatAsState(target ?: 16f / 9f, tween(durationMs), label = "aspect") }

    /** The info column's place: the bottom start of the item, above the controls row and the progress bar. */
    @JvmStatic
    fun infoModifier(scope: BoxScope, insets: WindowInsets, offset: Float): Modifier =
        with(scope) { Modifier.align(Alignment.BottomStart) }.windowInsetsPadding(insets).padding(start = 16.dp, end = 72.dp, bottom = (offset + 100f).dp)

    /** A full-width row [bottom] dp above the item's bottom. */
    @JvmStatic
    fun barModifier(scope: BoxScope, insets: WindowInsets, offset: Float, bottom: Float): Modifier =
        with(scope) { Modifier.align(Alignment.BottomCenter) }.fillMaxWidth().windowInsetsPadding(insets).padding(bottom = (offset + bottom).dp)

    /** The feed item: the video ([placeholder], while shown), the item's controls and its info overlay ([surface]). */
    @JvmStatic
    fun feedItemLayout(
        modifier: Modifier, placeholderVisible: Boolean, controlsVisible: Boolean, controlsModifier: Modifier, controls: Any,
        surface: ComposableLambdaImpl, placeholder: ComposableLambdaImpl, composer: Composer, changed: Int, defaults: Int,
    ) = composer.compose {
        Box(modifier.background(Color.Black)) {
            if (placeholderVisible) placeholder.invoke(this, currentComposer, 0)
            if (controlsVisible) Box(controlsModifier) { (controls as ComposableLambdaImpl).invoke(currentComposer, 0) }
            surface.invoke(this, currentComposer, 0)
        }
    }

    /**
     * The player's events for the item: its first frame ([onFirstFrame]), playing or not ([onPlaying]), an error
     * ([onError]) and each change of its state ([onState], also once at the start).
     */
    @JvmStatic
    fun playerSurface(
        player: ExoPlayer?, a: Any?, b: Boolean, onFirstFrame: Function0<*>, onPlaying: Function1<*, *>, onError: Function1<*, *>, c: Any?,
        d: Any?, e: Any?, onState: Function0<*>, composer: Composer, changed: Int, defaults: Int,
    ) = composer.compose {
        DisposableEffect(player) {
            val listener = object : Player.Listener {
                override fun onRenderedFirstFrame() { onFirstFrame.invoke() }
                override fun onIsPlayingChanged(isPlaying: Boolean) { (onPlaying as (Any?) -> Unit)(isPlaying) }
                override fun onPlayerError(error: PlaybackException) { (onError as (Any?) -> Unit)(error) }
                override fun onPlaybackStateChanged(playbackState: Int) { onState.invoke() }
            }
            player?.addListener(listener)
            if (player != null) onState.invoke()
            onDispose { player?.removeListener(listener) }
        }
    }

    /** The first-commit PlaybackControls (padding [padding] dp unless defaulted, bit 32 of [defaults]). */
    @JvmStatic
    fun playbackControls(
        player: Player?, state: PlayerControlsState, isPlaying: Boolean, onPlayPause: Function0<*>, enabled: Boolean, padding: Float,
        modifier: Modifier, trailing: Function3<*, *, *, *>?, composer: Composer, changed: Int, defaults: Int,
    ) = composer.compose {
        val content: (@Composable RowScope.() -> Unit)? =
            if (trailing == null) null else { { (trailing as ComposableLambdaImpl).invoke(this, currentComposer, 0) } }
        PlaybackControls(player, state, isPlaying, { onPlayPause.invoke() }, enabled, if (defaults and 32 != 0) 16.dp else padding.dp, modifier, content)
    }

    /** The first-commit ProgressBar (offset [offset] dp unless defaulted, bit 512 of [defaults]). */
    @JvmStatic
    fun progressBar(
        controller: PositionCache, player: Player?, state: PlayerControlsState, positionMs: Long, durationMs: Long, description: String,
        canSeek: Function0<*>, modifier: Modifier, scrubOnly: Boolean, offset: Float, composer: Composer, changed: Int, defaults: Int,
    ) = composer.compose {
        ProgressBar(controller, player, state, positionMs, durationMs, description, { canSeek.invoke() as Boolean }, modifier, scrubOnly,
            if (defaults and 512 != 0) 0.dp else offset.dp)
    }
}

/** Kind 15: the padding of [insets] (the navigation bar's, under the item's controls). */
class FeedInsetsPadding(@JvmField val insets: WindowInsets, private val kind: Int)

/** Kind 12: the item's player failed: its video goes until it is prepared again (the view model shows the error). */
class FeedItemCallback(private val kind: Int, private val slot: PlayerCallback) : (Any?) -> Unit {
    override fun invoke(error: Any?) = slot.getSession().setPrepared(false)
}

/** Whether the item plays; the current page's also goes to the feed's [current] state. */
class FeedPlayingCallback(
    private val page: Int, private val pager: FeedPagerState, private val playing: MutableState<*>, private val current: MutableState<*>,
) : (Any?) -> Unit {
    override fun invoke(isPlaying: Any?) {
        (playing as MutableState<Any?>).value = isPlaying
        if (page == pager.currentPage()) (current as MutableState<Any?>).value = isPlaying
    }
}

/** The player's state kept in the item's slot (loading, ended, playing). */
class FeedStateCallback(
    private val player: ExoPlayer?, private val playing: MutableState<*>, private val slot: PlayerCallback, private val vm: FeedViewModel,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val player = player ?: return
        slot.playbackState.intValue = player.playbackState
        (playing as MutableState<Any?>).value = player.isPlaying
    }
}

/**
 * The item's player, once it holds the item and has loaded it, counts as prepared; while it holds the item the
 * preloader is told whether it is the current one (the preloader learns of the player's item asynchronously, so
 * this is said again every 500 ms).
 */
class LoadingStateEffect(
    private val isCurrent: Boolean, private val slot: PlayerCallback, private val isLoading: Boolean, private val session: PlayerControlsState,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val player = slot.attachedPlayer()
        if (player == null) {
            session.setPrepared(false)
            return
        }
        if (!isLoading) session.setPrepared(true)
        val cache = slot.owner as MetadataCache
        while (true) {
            val item: MediaItem? = slot.getMediaItem()
            if (item != null) cache.updateFocus(player, item, isCurrent)
            delay(500L)
        }
    }
}

/** The current item's description: its episode, and whether it plays with its time. */
class FeedSemantics(
    private val item: FeedItem, private val episodeLabel: String, private val playLabel: String, private val timeLabel: String,
    private val duration: MutableLongState, private val position: MutableLongState, private val kind: Int,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = listOfNotNull(item.dramaTitle, episodeLabel).joinToString(", ")
        receiver.stateDescription = "$playLabel, $timeLabel"
    }
}

/** A tap on the current item opens it ([onClick], as its title does). */
class FeedTapAction(
    private val isCurrent: Boolean, private val pager: FeedPagerState, private val page: Int, private val onClick: Function1<*, *>,
    private val item: FeedItem, private val gestures: MutableState<*>, private val screenActive: MutableState<*>,
) : () -> Unit {
    override fun invoke() {
        if (isCurrent && pager.currentPage() == page) (onClick as (Any?) -> Unit)(item)
    }
}

/** Taps, while [enabled]. */
class FeedTapDetector(private val enabled: Boolean, private val onTap: Function0<*>) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        if (enabled) detectTapGestures(onTap = { onTap.invoke() })
    }
}

/** The item's controls layer: its error with a retry, or a spinner while the current item loads. */
class FeedVideoContent(
    private val vm: FeedViewModel, private val gestures: MutableState<*>, private val isCurrent: Boolean, private val pager: FeedPagerState,
    private val page: Int, private val sheetOpen: MutableState<*>, private val item: FeedItem, private val slot: PlayerCallback,
    private val cached: CachedFrame?, private val immersive: Boolean, private val aspect: State<*>, private val measuredAspect: MutableState<*>,
    private val savedAspect: MutableState<*>, private val player: ExoPlayer?, private val session: PlayerControlsState,
    private val subtitles: MutableState<*>, private val errorShown: MutableState<*>, private val tracks: Tracks?, private val language: String,
    private val isLoading: Boolean, private val screenActive: MutableState<*>, private val overlayOpen: MutableState<*>,
    private val audio: MutableState<*>, private val playing: MutableState<*>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.compose {
        val error = slot.getError()
        (errorShown as MutableState<Any?>).value = error != null
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            if (error != null) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(error, color = Color.White)
                    if (isCurrent) TextButton({ slot.setError(null); vm.selectItem(page) }) {
                        Text(stringResource(R.string.common_retry), color = Color.White)
                    }
                }
            } else if (isCurrent && isLoading && player != null) {
                CircularProgressIndicator(color = Color.White)
            }
        }
    }
}

/** The item's video: the first-commit VideoLayout over the item's player and the feed's frame cache. */
class FeedPlayStateContent(
    private val isCurrent: Boolean, private val slot: PlayerCallback, private val isLoading: Boolean, private val player: ExoPlayer?,
    private val vm: FeedViewModel, private val page: Int, private val session: PlayerControlsState, private val playing: MutableState<*>,
    private val audio: MutableState<*>,
) : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) = composer.compose {
        val frames = remember { FrameLoader() }
        val host = vm.resolver.timeline
        val insets = remember { PlayerInsets(null, false, false, 0, 0, 0, 0, 0) }
        AndroidView({ VideoLayout(it) }, Modifier.fillMaxSize()) { layout ->
            layout.setPlayer(player, host, slot.cacheKey, insets, {}, player == null, {}, frames)
        }
    }
}

/** Kind 9: the info column's height (a Dp) kept. */
class FeedHeightSetter(private val state: MutableState<*>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (state as MutableState<Any?>).value = value
    }
}

/** Kind 11: the distance from the info column's top to the item's bottom, in dp, to [onHeight]. */
class FeedHeightReporter(private val onHeight: Function1<*, *>, private val density: Density, private val insets: WindowInsets, private val kind: Int) :
    (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        val parent = coordinates.parentLayoutCoordinates
        val px = if (parent != null) parent.size.height - coordinates.positionInParent().y else coordinates.size.height.toFloat()
        (onHeight as (Any?) -> Unit)(with(density) { px.coerceAtLeast(0f).toDp() })
    }
}

/** Kind 14: the title opens the item ([onClick] with it). */
class FeedTitleClick(private val onClick: Function1<*, *>, private val kind: Int, private val item: FeedItem) : () -> Unit {
    override fun invoke() {
        (onClick as (Any?) -> Unit)(item)
    }
}

/** The summary shows whole or in two lines. */
class FeedSummaryToggle(private val state: PlayerControlsState, private val expanded: MutableState<*>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        (expanded as MutableState<Any?>).value = expanded.value != true
    }
}

/** Play or pause of the item's player (an ended item starts over). */
class FeedPlayPause(
    private val player: ExoPlayer?, private val vm: FeedViewModel, private val index: Int, private val slot: PlayerCallback,
    private val state: PlayerControlsState, private val errorState: MutableState<*>, private val kind: Int,
) : FunctionReferenceImpl(0, CallableReference.NO_RECEIVER, FeedPlayPause::class.java, "invoke", "invoke()V", 0), () -> Any? {
    override fun invoke(): Any? {
        val player = player ?: return null
        if (slot.attachedPlayer() !== player) return null
        slot.setFlag(false)
        if (player.playWhenReady && player.playbackState != Player.STATE_ENDED) {
            player.pause()
        } else {
            if (player.playbackState == Player.STATE_ENDED) player.seekTo(0L)
            player.play()
        }
        return null
    }
}

/** The trailing slot of the item's PlaybackControls: its episode. */
class FeedEpisodeLabel(
    private val item: FeedItem, private val state: PlayerControlsState, private val showDetails: Boolean, private val pages: MutableState<*>,
    private val index: Int, private val overlayOpen: MutableState<*>,
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = composer.compose {
        Text(episodeTitle(item.number, item.isExtra, null), color = Color.White, style = smallTextStyle())
    }
}

/** The progress bar seeks the current item's own player only, while the pager is still. */
class FeedSeekGate(
    private val vm: FeedViewModel, private val isExpanded: Boolean, private val pager: FeedPagerState, private val index: Int,
    private val item: FeedItem, private val slot: PlayerCallback, private val player: ExoPlayer?, private val progress: MutableState<*>,
    private val pending: MutableState<*>, private val overlayOpen: MutableState<*>, private val sheetOpen: MutableState<*>,
) : () -> Boolean {
    override fun invoke(): Boolean =
        isExpanded && !pager.scrollState.isScrollInProgress && player != null && slot.attachedPlayer() === player
}

/**
 * The item's actions above its info: like (with its count), favorite and the comments (with their count), each
 * handed to the feed with the item ([onAction]; a guest logs in first). The state shown is the interaction cache's
 * for the account [account] (the token is [token]).
 */
class FeedSideActions(
    private val item: FeedItem, private val onEpisodeClick: Function1<*, *>, private val showDetails: Boolean, private val isExpanded: Boolean,
    private val pager: FeedPagerState, private val index: Int, private val selected: MutableState<*>, private val onAction: Function2<*, *, *>,
    private val scope: CoroutineScope, private val token: MutableState<*>, private val vm: FeedViewModel, private val state: PlayerControlsState,
    private val sheetOpen: MutableState<*>, private val counts: SnapshotStateMap<*, *>, private val favorites: SnapshotStateMap<*, *>,
    private val pendingAction: MutableState<*>, private val account: State<*>, private val commentsFor: MutableIntState,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.compose {
        val key = account.value as String? ?: "guest"
        val accessToken = token.value as String?
        val version by AnalyticsTracker.versionFlow.collectAsState()
        LaunchedEffect(item.version, accessToken, key) { runCatching { AnalyticsTracker.fetchAndCache(key, item.version, accessToken, true) } }
        val status = remember(version, key, item.version) { AnalyticsTracker.applyOverrides(key, item.version, item.dimensions) }
        val favorited = status != null && AnalyticsTracker.getBoolOverride(item.id, key, status.reposted)
        val act = onAction as (Any?, Any?) -> Unit
        Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.End) {
            TextButton({ act(item, "like") }) {
                Text(stringResource(R.string.player_like) + " " + (status?.likeCount ?: 0), color = if (status?.liked == true) Color(0xFFFF4D6D) else Color.White)
            }
            TextButton({ act(item, "favorite") }) {
                Text(stringResource(R.string.player_favorite), color = if (favorited) Color(0xFFFFB020) else Color.White)
            }
            TextButton({ act(item, "comment") }) {
                Text(stringResource(R.string.player_comments) + " " + (status?.count ?: 0), color = Color.White)
            }
        }
    }
}
