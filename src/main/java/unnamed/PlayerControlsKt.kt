/*
 * Builds the Compose player chrome: a bar with a title, an episode chip, a seekable progress bar
 * and a row of playback controls. It also builds skeleton placeholders that use the same layout
 * while nothing is loaded. PlayerBar reads position and duration from the PositionCache when it is
 * bound to the player, or else from a PositionTracker it starts, and passes them to ProgressBar
 * and PlaybackControls. Every seek from taps, drags and the accessibility setProgress action goes
 * through trySeek, which checks isSeekable before calling the cache's seekTo and telling the state
 * the seek was committed. PlayerControlsState is shared by all these pieces: it holds the open
 * settings menu, the playback snapshot used for the starting speed, and thumb visibility.
 */
package unnamed

import kotlin.Unit
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.lerp
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import kotlinx.coroutines.withTimeoutOrNull
import com.velsaren.R

/**
 * Speeds offered in the menu, in display order. A current speed that is not in this list still
 * appears on the label, but then no menu item is marked as selected.
 */
val playbackSpeeds = listOf(1f, 1.25f, 1.5f, 2f)

/**
 * Shows a dark-themed dropdown with one item per speed. It keeps no open or closed state of its
 * own: visibility comes from the caller, and both an item click and an outside tap end in
 * onDismissRequest.
 */
@Composable
fun SpeedSettingsSheet(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    speeds: List<Float>,
    selectedSpeed: Number,
    speedLabel: (Float) -> String,
    speedDescription: (Float) -> String,
    onSpeedSelected: (Float) -> Unit,
) {
    PlayerMenuTheme(darkTheme = true) {
        DropdownMenu(expanded = visible, onDismissRequest = onDismissRequest) {
            for (speed in speeds) {
                // Uses exact float equality, so the selected speed must match one of the listed
                // float values exactly. For example, 1.25f matches, but a value such as 1.2500001f
                // would leave every item at normal weight.
                val selected = speed == selectedSpeed.toFloat()
                // Selecting an item passes the speed to the caller first and then closes the menu,
                // so the caller's state is updated before the dismiss.
                DropdownMenuItem(
                    text = {
                        Text(
                            text = speedLabel(speed),
                            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                        )
                    },
                    onClick = {
                        onSpeedSelected(speed)
                        onDismissRequest()
                    },
                    modifier = Modifier.semantics { contentDescription = speedDescription(speed) },
                )
            }
        }
    }
}

/**
 * Single-line white label with platform font padding turned off, so the 13sp text takes only its
 * 16sp line height inside the 44dp box.
 */
@Composable
fun SpeedLabel(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = Color.White,
        fontSize = 13.sp,
        lineHeight = 16.sp,
        maxLines = 1,
        style = LocalTextStyle.current.merge(
            TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
        ),
    )
}

/**
 * Lays out a 44dp-high row: the play/pause target, optional trailing content, a flexible gap, then
 * the speed button with its menu and the quality menu at the end. The speed shown is held in a
 * local float state that is remembered per player. Switching players recomputes it, and menu
 * choices update it in place.
 */
@Composable
fun PlaybackControls(
    player: Player?,
    state: PlayerControlsState,
    isPlaying: Boolean,
    onPlayPause: () -> Unit,
    enabled: Boolean,
    horizontalPadding: Dp = 16.dp,
    modifier: Modifier = Modifier,
    trailingContent: (@Composable RowScope.() -> Unit)? = null,
) {
    val playLabel = stringResource(if (isPlaying) R.string.player_pause else R.string.player_play)
    // Start from the speed the state last saw for this player, else ask the player itself.
    val speed = remember(player) {
        val snapshot = state.playbackSnapshot.value
        // Identity check: the snapshot counts only if it was taken for this exact player instance.
        // Otherwise the player's own playback parameters are read, and with no player the speed
        // falls back to 1.
        val initialSpeed = if (player != null && snapshot.player === player) {
            snapshot.parameters.speed
        } else {
            player?.playbackParameters?.speed ?: 1f
        }
        mutableFloatStateOf(initialSpeed)
    }
    // Closes whichever settings menu is open when the state or player changes or when this leaves
    // composition, so a dropdown does not stay open for a button that is gone.
    DisposableEffect(state, player) {
        onDispose { state.dismissSettingsMenu() }
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp)
            .testTag("e2e_playback_controls")
            .padding(horizontal = horizontalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 44dp circular touch target. The icon inside has no description of its own because this
        // Box's semantics carry the play or pause label.
        Box(
            modifier = Modifier
                .size(44.dp)
                .clip(CircleShape)
                .clickable(enabled = enabled, role = Role.Button, onClick = onPlayPause)
                .semantics { contentDescription = playLabel },
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                contentDescription = null,
                tint = Color.White,
            )
        }
        // The 4dp spacer is added only together with trailing content. Without trailing content,
        // the play button is followed directly by the weighted spacer.
        if (trailingContent != null) {
            Spacer(Modifier.width(4.dp))
            trailingContent()
        }
        // Takes all the remaining width, which pushes the speed and quality controls to the end of
        // the row.
        Spacer(Modifier.weight(1f))
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.End),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box {
                // Uses the float's default string form, so 1f shows as "1.0x" and 1.25f as
                // "1.25x". The same text is fed into the accessibility description.
                val speedText = "${speed.floatValue}x"
                val speedDescription = stringResource(R.string.cd_player_playback_speed, speedText)
                // The tap target is disabled when there is no player. The menu below is composed
                // only when a player exists, because choosing a speed calls setPlaybackSpeed on
                // it.
                Box(
                    modifier = Modifier
                        .height(44.dp)
                        .widthIn(min = 44.dp)
                        .clickable(
                            enabled = player != null,
                            role = Role.Button,
                            onClick = { state.openSettingsMenu(SettingsMenu.Speed) },
                        )
                        .semantics { contentDescription = speedDescription }
                        .testTag("e2e_player_speed"),
                    contentAlignment = Alignment.Center,
                ) {
                    SpeedLabel(speedText)
                }
                if (player != null) {
                    // The menu is visible while the state's active menu is Speed. Picking a value
                    // sets it on the player and also writes it into the local float, so the label
                    // updates without waiting for a new snapshot.
                    SpeedSettingsSheet(
                        visible = state.activeSettingsMenu == SettingsMenu.Speed,
                        onDismissRequest = state::dismissSettingsMenu,
                        speeds = playbackSpeeds,
                        selectedSpeed = speed.floatValue,
                        speedLabel = { "${it}x" },
                        speedDescription = { "${it}x" },
                        onSpeedSelected = { selected ->
                            player.setPlaybackSpeed(selected)
                            speed.floatValue = selected
                        },
                    )
                }
            }
            // Quality selection sits beside the speed button and receives the same player and
            // state; ApplyQualityEffect is then run with that player.
            QualityMenuHelpers.QualityMenu(player, state, Modifier, currentComposer, 0)
            ApplyQualityEffect(player)
        }
    }
}

/**
 * Pill-shaped chip that shows the localized episode label and is clickable as a whole. Because it
 * passes isExtra false and no title, episodeTitle returns only the index label. Within the chip
 * only, the ambient view configuration is replaced by a PlayerViewConfiguration built from the
 * current one.
 */
@Composable
fun EpisodeButton(
    episodeNumber: Int,
    state: PlayerControlsState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    compact: Boolean = false,
) {
    val shape = RoundedCornerShape(percent = 50)
    val viewConfiguration = LocalViewConfiguration.current
    // Remembered per underlying configuration, so the wrapper is rebuilt only when the platform
    // configuration object changes.
    val buttonConfiguration = remember(viewConfiguration) { PlayerViewConfiguration(viewConfiguration) }
    CompositionLocalProvider(LocalViewConfiguration provides buttonConfiguration) {
        Box(
            modifier = modifier
                .clip(shape)
                .background(Color.White.copy(alpha = 0.15f), shape)
                .clickable(onClick = onClick)
                .padding(horizontal = if (compact) 10.dp else 12.dp, vertical = 4.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = episodeTitle(episodeNumber, false, null),
                color = Color.White,
                style = smallTextStyle(),
            )
        }
    }
}

/**
 * Draws its own icon by morphing two four-corner outlines between a play triangle split into two
 * halves and two pause bars. The morph is driven by a 0..1 value that animates over 120 ms, or
 * jumps straight to the target when reduced motion is preferred. Activation is wired through the
 * accessibility click action and through Enter or Space key-up while focused. With a null onClick
 * none of that is attached and the button only displays state.
 */
@Composable
fun PlayPauseButton(
    isPlaying: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier,
    buttonSize: Dp = 56.dp,
    iconSize: Dp = 24.dp,
    shape: Shape = MaterialTheme.shapes.large,
    backgroundAlpha: Float = 0.45f,
) {
    // 0 = play triangle, 1 = pause bars
    val target = if (isPlaying) 1f else 0f
    // With reduced motion the icon snaps between the two shapes instead of animating.
    val morph = if (prefersReducedMotion()) {
        target
    } else {
        animateFloatAsState(
            targetValue = target,
            animationSpec = tween(durationMillis = 120, easing = MotionEasing),
            label = "playKeyMorph",
        ).value
    }
    val label = stringResource(if (isPlaying) R.string.player_pause else R.string.player_play)
    val background = Color.Black.copy(alpha = backgroundAlpha)
    // One Path is reused for every draw. It is reset at the start of each draw so the previous
    // frame's outlines are not kept.
    val morphPath = remember { Path() }
    Box(modifier.size(buttonSize), contentAlignment = Alignment.Center) {
        val clickModifier = if (onClick != null) {
            // Remembered per onClick instance, so the semantics action and the key handler share
            // one lambda.
            val toggle = remember(onClick) { { onClick() } }
            // The label and Button role are merged into this node. Enter or Space act on key-up
            // and the event is consumed, while other keys return false and pass on. focusable
            // makes the box reachable for those keys.
            Modifier
                .semantics(mergeDescendants = true) {
                    contentDescription = label
                    role = Role.Button
                    onClick {
                        toggle()
                        true
                    }
                }
                .onKeyEvent { event ->
                    if (event.type == KeyEventType.KeyUp && (event.key == Key.Enter || event.key == Key.Spacebar)) {
                        toggle()
                        true
                    } else {
                        false
                    }
                }
                .focusable(true, null)
        } else {
            Modifier
        }
        Box(
            modifier = Modifier
                .size(buttonSize - 0.dp * 2)
                .background(background, shape)
                .then(clickModifier)
                .testTag("e2e_feed_play_pause"),
            contentAlignment = Alignment.Center,
        ) {
            // Coordinates are fractions of the canvas, scaled by its width and height. Each array
            // holds four x,y corner pairs for one of two parts. The play triangle is split at x
            // 0.55 into a left quadrilateral and a right one whose middle corners coincide at the
            // tip (0.85, 0.5). Both states therefore have the same corner count and can be
            // interpolated point by point.
            Canvas(Modifier.size(iconSize).semantics { contentDescription = label }) {
                val playShapes = arrayOf(
                    floatArrayOf(0.25f, 0.15f, 0.55f, 0.325f, 0.55f, 0.675f, 0.25f, 0.85f),
                    floatArrayOf(0.55f, 0.325f, 0.85f, 0.5f, 0.85f, 0.5f, 0.55f, 0.675f),
                )
                val pauseShapes = arrayOf(
                    floatArrayOf(0.25f, 0.2f, 0.42f, 0.2f, 0.42f, 0.8f, 0.25f, 0.8f),
                    floatArrayOf(0.58f, 0.2f, 0.75f, 0.2f, 0.75f, 0.8f, 0.58f, 0.8f),
                )
                morphPath.reset()
                for (part in 0..1) {
                    for (corner in 0..3) {
                        // Worked example at morph 0.5: the first corner of part 0 has x lerp(0.25,
                        // 0.25) = 0.25 and y lerp(0.15, 0.2) = 0.175. On a 24px-square canvas that
                        // is (6, 4.2).
                        val x = lerp(playShapes[part][corner * 2], pauseShapes[part][corner * 2], morph) * size.width
                        val y = lerp(playShapes[part][corner * 2 + 1], pauseShapes[part][corner * 2 + 1], morph) *
                            size.height
                        // Each part begins its own subpath with moveTo and is closed separately,
                        // so one drawPath fills both parts as separate outlines.
                        if (corner == 0) morphPath.moveTo(x, y) else morphPath.lineTo(x, y)
                    }
                    morphPath.close()
                }
                drawPath(morphPath, Color.White)
            }
        }
    }
}

/**
 * Shows progress as the shown position over durationMs, and turns taps, horizontal drags and the
 * accessibility setProgress action into seeks through trySeek. While dragging, a local scrub
 * position overrides positionMs so the indicator follows the finger; the seek is sent only when
 * the drag ends. Position, duration and canSeek are read through rememberUpdatedState, so gesture
 * handlers that restart only when their keys change still see the latest values.
 */
@Composable
fun ProgressBar(
    controller: PositionCache,
    player: Player?,
    state: PlayerControlsState,
    positionMs: Long,
    durationMs: Long,
    description: String,
    canSeek: () -> Boolean,
    modifier: Modifier,
    scrubOnly: Boolean = false,
    verticalOffset: Dp = 0.dp,
) {
    // The media item at composition time is captured and used as a key. isSeekable later rejects a
    // seek if the player has moved on to another item.
    val mediaItem = player?.currentMediaItem
    val positionState = rememberUpdatedState(positionMs)
    val durationState = rememberUpdatedState(durationMs)
    val canSeekState = rememberUpdatedState(canSeek)
    val haptics = LocalHapticFeedback.current
    // Position shown while the user drags; null when not scrubbing.
    val scrubPosition = remember(player, mediaItem, state) { mutableStateOf<Long?>(null) }
    // Clamped into 0..durationMs, so an overshooting position or scrub is pinned to an end. With a
    // duration of 0 the shown value is always 0.
    val shownPosition = (scrubPosition.value ?: positionMs).coerceIn(0L, durationMs)

    // With no player and outside scrub-only mode the bar takes no gestures. In scrub-only mode
    // drags still move the indicator without a player, but trySeek then sends nothing and the
    // indicator returns to positionMs.
    val gestureModifier = if (player == null && !scrubOnly) {
        Modifier
    } else {
        // Scrub-only mode drops tap-to-seek, so only drags change the position.
        val tapModifier = if (scrubOnly) {
            Modifier
        } else {
            Modifier.pointerInput(player, mediaItem, state) {
                // A tap seeks straight to the fraction of the width under the finger. For example,
                // x 150 on a 600px bar with a duration of 80 000 ms targets 20 000 ms.
                detectTapGestures { offset ->
                    trySeek(
                        player, controller, state, mediaItem, durationState, canSeekState,
                        computeSeekPosition(durationState, offset.x, size.width),
                    )
                }
            }
        }
        // Keyed on the tap keys plus scrubOnly and haptics, so the drag coroutine restarts
        // whenever any of them changes.
        tapModifier.pointerInput(player, mediaItem, state, scrubOnly, haptics) {
            detectHorizontalDragGestures(
                onDragStart = {
                    if (scrubOnly || isSeekable(player, mediaItem, durationState, canSeekState)) {
                        // Scrubbing starts only if the bar may seek, or in scrub-only mode. It
                        // starts from the current playback position, not the touch point, until
                        // the first drag event moves it.
                        haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                        scrubPosition.value = positionState.value
                    }
                },
                onDragEnd = {
                    val target = scrubPosition.value
                    if (target != null) {
                        // Sends one seek with the last scrub value. The scrub state is then
                        // cleared whether or not trySeek accepted it, so the indicator falls back
                        // to positionMs.
                        trySeek(player, controller, state, mediaItem, durationState, canSeekState, target)
                    }
                    scrubPosition.value = null
                },
                onDragCancel = { scrubPosition.value = null },
                onHorizontalDrag = { change, _ ->
                    if (scrubPosition.value != null) {
                        // Drag events are consumed only while scrubbing, so a drag that began on a
                        // non-seekable bar is left to other handlers.
                        change.consume()
                        scrubPosition.value = computeSeekPosition(durationState, change.position.x, size.width)
                    }
                },
            )
        }
    }

    Box(
        modifier = modifier
            .semantics {
                contentDescription = description
                // Accessibility sees the same clamped position as the indicator, over a range from
                // 0 to the duration, with a negative duration floored at 0.
                progressBarRangeInfo = ProgressBarRangeInfo(
                    shownPosition.toFloat(),
                    0f..durationMs.coerceAtLeast(0L).toFloat(),
                )
                // The target is an absolute position in milliseconds within that range. toLong
                // drops any fraction, and the action reports whatever trySeek returns.
                setProgress { target ->
                    trySeek(
                        player, controller, state, mediaItem, durationState, canSeekState, target.toLong(),
                    )
                }
            }
            .then(gestureModifier),
        contentAlignment = Alignment.Center,
    ) {
        // Passes a fraction to the indicator; a duration of 0 shows empty progress instead of
        // dividing by zero. For example, 30 000 of 120 000 ms gives 0.25.
        PlayerProgressIndicator(
            if (durationMs > 0L) shownPosition.toFloat() / durationMs else 0f,
            Modifier.offset(y = verticalOffset),
            thumbVisible = state.thumbVisible.value,
        )
    }
}

/**
 * Maps an x offset in pixels to a time. The fraction x/width is clamped to 0..1, so drags past
 * either end pin to the start or end: x -20 gives 0, and x 700 on a 600px bar gives the full
 * duration.
 */
fun computeSeekPosition(durationState: State<Long>, x: Float, width: Int): Long {
    return ((x / width).coerceIn(0f, 1f) * durationState.value).toLong()
}

/**
 * Seeks only when isSeekable holds. The target is clamped to 0..duration before
 * PositionCache.seekTo, and then the state is told the seek was committed. Returns whether the
 * seek was sent.
 */
fun trySeek(
    player: Player?,
    controller: PositionCache,
    state: PlayerControlsState,
    mediaItem: MediaItem?,
    durationState: State<Long>,
    canSeekState: State<() -> Boolean>,
    target: Long,
): Boolean {
    if (player != null && isSeekable(player, mediaItem, durationState, canSeekState)) {
        controller.seekTo(player, target.coerceIn(0L, durationState.value))
        state.onSeekCommitted()
        return true
    }
    return false
}

/**
 * All conditions must hold: a player; a captured media item that is still the player's current one
 * by identity; a positive duration; and canSeek returning true. canSeek is evaluated last, so it
 * is called only when the earlier checks pass.
 */
fun isSeekable(
    player: Player?,
    mediaItem: MediaItem?,
    durationState: State<Long>,
    canSeekState: State<() -> Boolean>,
): Boolean {
    return player != null && mediaItem != null && player.currentMediaItem === mediaItem &&
        durationState.value > 0L && canSeekState.value()
}

/**
 * Layers content over a rectangular shimmering skeleton. The alpha is read inside graphicsLayer,
 * so a change to backdropAlpha updates the layer without recomposing this function.
 */
@Composable
fun PlaceholderBackdrop(
    modifier: Modifier,
    backdropAlpha: State<Float>,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(modifier) {
        SkeletonBox(
            Modifier
                .graphicsLayer { alpha = backdropAlpha.value }
                .shimmer(),
            RectangleShape,
        )
        content()
    }
}

/**
 * Skeleton matching the geometry of PlaybackControls: a 44dp row with 16dp side padding and a
 * square where the play button goes. It adds an optional 120 by 28 chip after a 4dp gap, and two
 * 44dp end boxes spaced 12dp apart like the real end controls.
 */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier, showChip: Boolean = false) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(44.dp), contentAlignment = Alignment.Center) {
            SkeletonBox(Modifier.size(24.dp))
        }
        if (showChip) {
            Spacer(Modifier.width(4.dp))
            SkeletonBox(Modifier.size(120.dp, 28.dp), CircleShape)
        }
        Spacer(Modifier.weight(1f))
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.End)) {
            repeat(2) {
                Box(Modifier.size(44.dp), contentAlignment = Alignment.Center) {
                    SkeletonText(
                        Modifier.width(26.dp),
                        LocalTextStyle.current.copy(fontSize = 13.sp, lineHeight = 16.sp),
                    )
                }
            }
        }
    }
}

/**
 * Skeleton of the progress bar: a 2dp full-width line with an 8dp circle at its start, both
 * shifted down by verticalOffset.
 */
@Composable
fun ProgressTrack(modifier: Modifier, verticalOffset: Dp = 0.dp) {
    Box(modifier, contentAlignment = Alignment.Center) {
        SkeletonBox(
            Modifier
                .offset(y = verticalOffset)
                .fillMaxWidth()
                .height(2.dp),
        )
        SkeletonBox(
            Modifier
                .align(Alignment.CenterStart)
                .offset(y = verticalOffset)
                .size(8.dp),
            CircleShape,
        )
    }
}

/**
 * Assembles the bar: a title row with the episode chip, an optional subtitle, the progress bar and
 * the playback controls. It reports the whole bar's height and the info block's height through
 * separate callbacks. With a player, it creates one PositionTracker per player and runs it in a
 * LaunchedEffect keyed on that player, so tracking is cancelled and restarted when the player
 * changes.
 */
@Composable
fun PlayerBar(
    controller: PositionCache,
    player: Player?,
    title: String?,
    subtitle: String,
    episodeNumber: Int,
    state: PlayerControlsState,
    onEpisodeClick: () -> Unit,
    isPlaying: Boolean,
    onPlayPause: () -> Unit,
    controlsEnabled: Boolean,
    reserveEndSpace: Boolean,
    canSeek: () -> Boolean,
    modifier: Modifier,
    onBarHeightChanged: (Int) -> Unit,
    onInfoHeightChanged: (Int) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val tracker = if (player != null) {
        val positionTracker = remember(player) { PositionTracker(player, scope) }
        LaunchedEffect(player) { positionTracker.track() }
        positionTracker
    } else {
        null
    }
    // Prefer the controller's numbers while it drives this player, else the polled ones.
    val rawDuration = if (player != null && controller.isBound(player)) {
        controller.durationOf(player)
    } else {
        tracker?.duration?.longValue ?: 0L
    }
    // Negative durations are floored at 0, so ProgressBar's 0..durationMs clamp always has a valid
    // range.
    val durationMs = if (rawDuration < 0L) 0L else rawDuration
    val positionMs = if (player != null && controller.isBound(player)) {
        controller.positionOf(player)
    } else {
        tracker?.position?.longValue ?: 0L
    }
    // Taken from player.isPlaying rather than the isPlaying argument, and joined to the subtitle
    // to form the progress bar's description.
    val playbackStateLabel = stringResource(
        if (player != null && player.isPlaying) R.string.cd_player_playing else R.string.cd_player_paused,
    )

    // onGloballyPositioned comes before the bottom padding in the chain, so the reported height
    // includes the 16dp bottom padding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .onGloballyPositioned { onBarHeightChanged(it.size.height) }
            .padding(bottom = 16.dp),
    ) {
        // With reserveEndSpace, 72dp is kept free at the end of the info block. The reported info
        // height is that of the title and subtitle rows.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(end = if (reserveEndSpace) 72.dp else 0.dp)
                .onGloballyPositioned { onInfoHeightChanged(it.size.height) },
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null or blank title is replaced by a weighted spacer, so the episode chip
                // stays at the end either way.
                if (title != null && !title.isBlank()) {
                    Text(
                        text = title,
                        modifier = Modifier.weight(1f),
                        color = Color.White,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = bodyTextStyle(),
                    )
                } else {
                    Spacer(Modifier.weight(1f))
                }
                EpisodeButton(episodeNumber, state, onEpisodeClick, compact = true)
            }
            // The subtitle row is left out only for an empty string; a string of spaces still
            // takes a line.
            if (subtitle.length > 0) {
                Text(
                    text = subtitle,
                    color = Color.White,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = smallTextStyle(),
                )
            }
        }
        // The progress bar gets 16dp side padding only when end space is reserved. Otherwise it
        // spans the full width, since it sits outside the info block's padding.
        ProgressBar(
            controller,
            player,
            state,
            positionMs,
            durationMs,
            "$subtitle, $playbackStateLabel",
            canSeek,
            Modifier
                .fillMaxWidth()
                .padding(horizontal = if (reserveEndSpace) 16.dp else 0.dp)
                .height(24.dp)
                .testTag("e2e_player_progress"),
            verticalOffset = 1.dp,
        )
        // No trailing content is passed, so nothing follows the play button here.
        PlaybackControls(player, state, isPlaying, onPlayPause, controlsEnabled, 16.dp)
    }
}

/**
 * Placeholder for PlayerBar with the same paddings, the same 24dp progress track offset by 1dp,
 * and LoadingIndicator in place of the controls. It reports its height through the same kind of
 * callback, measured including the bottom padding.
 */
@Composable
fun PlayerBarPlaceholder(modifier: Modifier, onBarHeightChanged: (Int) -> Unit) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .onGloballyPositioned { onBarHeightChanged(it.size.height) }
            .padding(bottom = 16.dp),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(Modifier.weight(1f)) {
                    SkeletonText(Modifier.fillMaxWidth(0.7f), bodyTextStyle())
                }
                Box(Modifier.size(100.dp, 44.dp), contentAlignment = Alignment.Center) {
                    SkeletonText(style = LocalTextStyle.current.copy(fontSize = 13.sp))
                }
            }
            SkeletonText(Modifier.fillMaxWidth(0.4f), smallTextStyle())
        }
        ProgressTrack(
            Modifier
                .fillMaxWidth()
                .height(24.dp),
            1.dp,
        )
        LoadingIndicator()
    }
}

/**
 * Shows the logo followed by an optional 10sp white label. With no maxLabelWidth, the label is
 * spaced by its own 6dp start padding and may wrap without limit. With a maximum width, a 6dp
 * spacer separates it and it is cut to one ellipsized line.
 */
@Composable
fun LogoLabel(
    label: String?,
    modifier: Modifier,
    iconSize: Dp = 20.dp,
    maxLabelWidth: Dp = Dp.Unspecified,
) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        PlayerLogo(iconSize)
        if (label != null) {
            if (maxLabelWidth != Dp.Unspecified) {
                Spacer(Modifier.width(6.dp))
            }
            val labelModifier = if (maxLabelWidth == Dp.Unspecified) {
                Modifier.padding(start = 6.dp)
            } else {
                Modifier.widthIn(max = maxLabelWidth)
            }
            Text(
                text = label,
                modifier = labelModifier,
                color = Color.White,
                fontSize = 10.sp,
                overflow = if (maxLabelWidth == Dp.Unspecified) TextOverflow.Clip else TextOverflow.Ellipsis,
                maxLines = if (maxLabelWidth == Dp.Unspecified) Int.MAX_VALUE else 1,
            )
        }
    }
}

/**
 * Waits up to 200 ms for [down] to be released; returns the latest change if the
 * pointer was still held when the time ran out, otherwise null.
 */
suspend fun AwaitPointerEventScope.awaitHold(down: PointerInputChange): PointerInputChange? {
    // Only changes for down's pointer id count. If an event carries no change for that id, the
    // loop stops, the block finishes before the timeout, and the function returns null.
    var latest = down
    val released = withTimeoutOrNull(200L) {
        while (true) {
            val change = awaitPointerEvent().changes.firstOrNull { it.id == down.id } ?: break
            latest = change
            if (!change.pressed) break
        }
    }
    // withTimeoutOrNull yields null only on timeout, because the block otherwise completes with
    // Unit. Null here therefore means the pointer was still held after 200 ms.
    return if (released == null) latest else null
}

/**
 * Builds the localized episode or extra index label, and appends the trimmed title after a middle
 * dot only when it adds something. A null or blank title, or one equal to the label or to a fixed
 * generic form, gives the label alone. For index 3 and title " Pilot ", the result is the label, a
 * middle dot, then "Pilot".
 */
@Composable
fun episodeTitle(index: Int, isExtra: Boolean, title: String?): String {
    val label = stringResource(
        if (isExtra) R.string.common_extra_index else R.string.common_episode_index,
        index,
    )
    val trimmed = title?.trim() ?: ""
    // The generic form is built from escaped literals, with the index inserted for episodes. It is
    // compared as an exact string against the trimmed title.
    val generic = if (isExtra) "\u82b1\u7d6e" else "\u7b2c" + index + "\u96c6"
    if (trimmed.length == 0 || trimmed == generic || trimmed == label) {
        return label
    }
    return "$label \u00b7 $trimmed"
}

/**
 * The ambient text style resized to 12sp, with every other attribute kept.
 */
@Composable
fun smallTextStyle(): TextStyle = LocalTextStyle.current.copy(
    fontSize = 12.sp,
)

/**
 * The ambient text style at 16sp with normal weight forced, so an inherited bold weight does not
 * carry over.
 */
@Composable
fun bodyTextStyle(): TextStyle = LocalTextStyle.current.copy(
    fontSize = 16.sp,
    fontWeight = FontWeight.Normal,
)
