@file:JvmName("StarsPartsKt")
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import coil.compose.AsyncImage
import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScopeImpl
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.DefaultCursorThickness
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.TextButton
import androidx.compose.material3.Typography
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Constraints
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.math.floor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptionsBuilder
import com.velsaren.R

// Small pieces the first-commit star, creator and account-security bodies (ComposeLambda2, StarDetailLambda) call
// and no first-commit file holds: composables they call by name, and the lambdas they build.

/** A settings row: label and value, the action text on the right; a tap runs [onClick]. */
@Composable
fun settingItem(label: String, value: String?, onClick: () -> Unit, destructive: Boolean = false, action: String? = null) {
    val colors = LOCAL_COLORS.current
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(label, color = Color((if (destructive) colors.accent else colors.onBackground).toULong()), style = MaterialTheme.typography.titleSmall)
            if (value != null) Text(value, color = Color(colors.textSecondary.toULong()), style = MaterialTheme.typography.bodySmall)
        }
        if (action != null) Text(action, color = Color(colors.accent.toULong()))
    }
}

/** remember { MutableInteractionSource() } where the slot was empty: the new source is stored in the slot. */
fun newInteractionSource(composer: Composer): MutableInteractionSource =
    MutableInteractionSource().also { composer.updateRememberedValue(it) }

/** An item of a category grid (ComposeLambda2 kind 2): its icon, or its initial and image, and its name. */
class CategoryItem(@JvmField val icon: ImageBitmap?, @JvmField val name: String, @JvmField val imageUrl: String?)

/** The security page's header (ComposeLambda2 kind 1): the account name, read only. */
class TitleContent(private val title: String, private val kind: Int) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = composer.compose {
        Text(stringResource(R.string.account_username_readonly, title), style = MaterialTheme.typography.bodyMedium)
    }
}

/** A click that does nothing (kind 5: the followed stars' search button). */
class EmptyAction(private val kind: Int) : () -> Unit {
    override fun invoke() {}
}

/** kind 6: the bill page's recharge button, handed to the graph's route opener as "payment". */
class ForwardCallback(private val callback: Function1<Any?, Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        callback.invoke("payment")
    }
}

/** kind 1: the player route replaces [entry] (popUpTo its destination, inclusive). */
class PopUpLambda(private val entry: NavBackStackEntry, private val kind: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(entry.destination.id) { inclusive = true }
    }
}

/** A category grid item's click: [onItemClick] gets the item, the grid item scope and the context. */
class CategoryClick(
    private val item: CategoryItem,
    private val onItemClick: Function3<Any?, Any?, Any?, Any?>,
    private val scope: Any?,
    private val context: Any?,
) : () -> Unit {
    override fun invoke() {
        onItemClick.invoke(item, scope, context)
    }
}

/** Semantics blocks: kind 18 names a category item; kinds 15 and 28 set nothing (clearAndSetSemantics). */
class SemanticsLambda(private val kind: Int, private val target: Any?) : (SemanticsPropertyReceiver) -> Unit {
    constructor(kind: Int) : this(kind, null)

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        if (kind == 18) receiver.contentDescription = (target as CategoryItem).name
    }
}

/** A star post's unlock button (the lock banner's action). */
fun unlockButton(changed: Int, defaults: Int, onClick: () -> Unit, composer: Composer, modifier: Modifier?, text: String) = composer.compose {
    OutlinedButton(onClick, modifier ?: Modifier) { Text(text) }
}

/** The place of a locked post's image or video: a lock on the surface colour. */
fun lockedMedia(changed: Int, composer: Composer) = composer.compose {
    val colors = LOCAL_COLORS.current
    Box(Modifier.fillMaxWidth().height(180.dp).clip(RoundedCornerShape(14.dp)).background(Color(colors.surface.toULong())), contentAlignment = Alignment.Center) {
        Icon(Icons.Filled.Lock, stringResource(R.string.cd_episode_locked), tint = Color(colors.textSecondary.toULong()))
    }
}

/** A post action: icon and label; a tap runs [onClick]. */
@Composable
fun actionButton(icon: ImageVector, label: String, onClick: () -> Unit) {
    TextButton(onClick) {
        Icon(icon, null, Modifier.size(16.dp))
        Spacer(Modifier.width(4.dp))
        Text(label)
    }
}

/** A load error: the message and a retry button. */
fun errorRetry(changed: Int, defaults: Int, onRetry: () -> Unit, composer: Composer, modifier: Modifier?, message: String) = composer.compose {
    ErrorContent(message, onRetry)
}

/** One choice of a settings list: its label and a radio button; a tap picks it. */
@Composable
fun optionRow(label: String, selected: Boolean, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected, onClick)
        Text(label)
    }
}

/** How an item's label fits a row half: on one line, or wrapped (the row then grows). */
enum class ContentSize { Fits, Wrapped }

/**
 * Whether [item]'s label ([labelOf]) fits one line of [width] px less [reserved] px (padding and icon), measured in
 * the label style of [typography].
 */
fun measureFit(labelOf: Function1<Any?, Any?>, reserved: Int, typography: Typography, textMeasurer: TextMeasurer, item: Any?, width: Int): ContentSize {
    val label = labelOf.invoke(item).toString()
    val measured = textMeasurer.measure(label, typography.labelLarge, maxLines = 1)
    return if (measured.size.width + reserved > width) ContentSize.Wrapped else ContentSize.Fits
}

/** What a loaded page holds in its state (StarDetailLambda kind 4 hands [data] to the content). */
class LoadedContent(@JvmField val data: Any?)

/** The lock banner's semantics: the unlock button reads as locked, its price and the action. */
class LockedBannerLambda(private val locked: String, private val paid: String, private val unlock: String, private val kind: Int) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = "$locked, $paid, $unlock"
    }
}

/** A star post's video player: kind 2 releases [target] (the ExoPlayer) when it leaves; kind 3 is the view factory. */
class PlayerViewLambda(private val kind: Int, private val target: Any) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        2 -> (arg as DisposableEffectScope).run { onDispose { (target as ExoPlayer).release() } }
        else -> target as PlayerView
    }
}

/** kind 13: the current item provider of a lazy layout (the state holds the provider's factory). */
class Function0Ref(private val state: State<*>, private val kind: Int) : () -> LazyLayoutItemProvider {
    override fun invoke(): LazyLayoutItemProvider = (state.value as () -> LazyLayoutItemProvider).invoke()
}

/** kind 17: a lazy layout's measure policy, measuring in a scope that composes items through [factory]. */
class LazyMeasureLambda(private val factory: LazyLayoutItemContentFactory, private val kind: Int, private val policy: LazyLayoutMeasurePolicy) :
    (SubcomposeMeasureScope, Constraints) -> MeasureResult {
    override fun invoke(scope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult =
        with(policy) { LazyLayoutMeasureScopeImpl(factory, scope).measure(constraints) }
}

/** A retry: the counter moves on, so the load keyed on it runs again. */
class RetryClick(private val counter: MutableIntState, private val kind: Int) : () -> Unit {
    override fun invoke() {
        counter.intValue += 1
    }
}

/** kind 1: the scrim's tap closes the overlay and clears the selection; the counter holds the closed item. */
class OverlayDismiss(private val overlay: MutableState<Any?>, private val holder: MutableIntState, private val selection: MutableState<Any?>, private val kind: Int) :
    () -> Unit {
    override fun invoke() {
        overlay.value = false
        holder.intValue = -1
        selection.value = null
    }
}

/** kind 21: a recovery method tab; the focus (when [tab] is the focus manager) leaves the field first. */
class RecoveryMethodLambda(private val tab: Any?, private val viewModel: AccountLoginViewModel, private val method: RecoveryMethod, private val kind: Int) :
    () -> Unit {
    override fun invoke() {
        (tab as? FocusManager)?.clearFocus()
        viewModel.setLoginMethod(method)
    }
}

/** A label lambda: the string resource [labelRes] as text. */
class ComposableLambdaBody(private val labelRes: Int, private val kind: Int, private val unused: Byte) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.compose { Text(stringResource(labelRes)) }
}

/** kind 18: a theme option reads as selected when it is the current theme. */
class ThemeLambda(private val mode: ThemeMode, private val kind: Int, private val themeState: State<*>) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.selected = themeState.value == mode
    }
}

/** kind 28: a theme option's check mark, shown on the current theme. */
class ThemeCheck(private val mode: ThemeMode, private val kind: Int, private val themeState: State<*>) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.compose {
        if (themeState.value == mode) Icon(Icons.Filled.Check, null) else Spacer(Modifier.size(24.dp))
    }
}

/**
 * A settings choice. kind 11 (scope, menu, store, mode): saves the theme and closes the menu. kind 12 (context, code,
 * store, onChanged): applies the language to the activity and hands the code on to be saved.
 */
class OptionSelectLambda(private val first: Any?, private val second: Any?, private val store: ContentCacheStore, private val fourth: Any?, private val kind: Int) :
    () -> Unit {
    override fun invoke() {
        if (kind == 11) {
            (first as CoroutineScope).launch { store.setThemeMode(fourth as ThemeMode) }
            (second as MutableState<Any?>).value = false
        } else {
            val code = second as String
            (first as? Activity)?.let { applyAppLocale(it, code) }
            (fourth as Function1<Any?, Any?>).invoke(code)
        }
    }
}

/** The language setting a language menu shows as chosen ("system", "zh" or "en"). */
class LocaleSettings(@JvmField val language: String)

/** A star post's media URL for its size ([MediaSize]); blank or missing gives null. */
object MediaUrls {
    @JvmStatic
    fun format(url: String?, size: MediaSize): String? = url?.takeIf { it.isNotBlank() }
}

enum class MediaSize { POST_MAX }

/** kind 27: the text cursor's blink, started visible again on each change of the text or selection. */
class CursorBlink(private val state: CursorAnimationState, completion: Any?, private val kind: Int) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { state.snapToVisibleAndAnimate() }.startCoroutineUninterceptedOrReturn(continuation)
}

/** The text cursor: the content, then a line at the cursor's offset while the blink shows it. */
class CursorDraw(
    private val state: CursorAnimationState,
    private val offsetMapping: OffsetMapping,
    private val value: TextFieldValue,
    private val field: LegacyTextFieldState,
    private val brush: Brush,
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        val alpha = state.cursorAlpha
        if (alpha == 0f) return
        val offset = offsetMapping.originalToTransformed(value.selection.start)
        val rect = field.layoutResult?.value?.getCursorRect(offset) ?: Rect(0f, 0f, 0f, 0f)
        val width = floor(scope.run { DefaultCursorThickness.toPx() }).coerceAtLeast(1f)
        val left = (rect.left + width / 2).coerceAtMost(scope.size.width - width / 2)
        val x = floor(left) + if (width.toInt() % 2 == 1) 0.5f else 0f
        scope.drawLine(brush, Offset(x, rect.top), Offset(x, rect.bottom), width, alpha = alpha)
    }
}

/** The creator avatar's image over its silhouette: the picture at [url] in a circle, when there is one. */
@Composable
fun avatarImage(url: String?, contentDescription: String?, size: Float, name: String?, modifier: Modifier = Modifier) {
    if (!url.isNullOrBlank()) AsyncImage(url, contentDescription ?: name, modifier.clip(CircleShape), contentScale = ContentScale.Crop)
}

/** The feed's side actions drawn by CreatorComposables.showBookmarkIcon: heart, speech bubble, ribbon. */
enum class BookmarkState { LIKE, COMMENT, FAVORITE }

/** Default content of CreatorComposables.showSurfaceWithDefaults: nothing. */
object ComposeDefaults {
    @JvmField
    val defaultContent: @Composable RowScope.() -> Unit = {}
}

/** The creator avatar's placeholder: a head and the shoulder outline ([path], 24 units wide), in grey. */
class PathDrawLambda(private val kind: Int, private val path: Path) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val unit = scope.size.width / 24f
        val grey = Color(0xFF9A9AA6)
        scope.drawCircle(grey, 3.6f * unit, Offset(12f * unit, 9f * unit))
        scope.scale(unit, unit, Offset.Zero) { drawPath(path, grey, style = Stroke(1.8f)) }
    }
}

/** The follow badge's plus sign, in the accent of the dark palette. */
class PlusIconDraw(private val kind: Int) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val c = Color(DARK_COLORS.accent.toULong())
        val w = scope.size.width
        val h = scope.size.height
        scope.drawLine(c, Offset(w / 2, h * 0.15f), Offset(w / 2, h * 0.85f), w * 0.16f)
        scope.drawLine(c, Offset(w * 0.15f, h / 2), Offset(w * 0.85f, h / 2), w * 0.16f)
    }
}

/** The creator's avatar reads as the creator's name. */
class ContentDescriptionLambda(private val name: String?, private val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        if (name != null) receiver.contentDescription = name
    }
}

/**
 * kind 13 (creator, followed, label): the follow badge reads as its label, as a button. kind 12 (controls state,
 * scroll): while the details surface shows, a new controls state starts it at the top.
 */
class CapturingLambda private constructor(private val kind: Int, private val first: Any?, private val second: Any?, private val label: String?) :
    (Any?) -> Any? {
    constructor(creator: Episode?, followed: Boolean, label: String, kind: Int) : this(kind, creator, followed, label)
    constructor(state: PlayerControlsState?, kind: Int, scroll: ScrollState) : this(kind, state, scroll, null)

    override fun invoke(arg: Any?): Any? = when (kind) {
        13 -> {
            val receiver = arg as SemanticsPropertyReceiver
            receiver.contentDescription = label!!
            receiver.role = Role.Button
        }
        else -> (arg as DisposableEffectScope).run {
            if (first != null) (second as ScrollState).dispatchRawDelta(-(second.value.toFloat()))
            onDispose {}
        }
    }
}

/** The details surface's content: [content] in a column scrolled by [scroll], [bottom] dp above the edge. */
class SurfaceContent(private val bottom: Float, private val content: ComposableLambdaImpl, private val scroll: ScrollState, private val kind: Int) :
    (BoxScope, Composer, Int) -> Unit {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) = composer.compose {
        Column(scope.run { Modifier.align(Alignment.BottomStart) }.fillMaxWidth().verticalScroll(scroll).padding(bottom = bottom.dp)) {
            content.invoke(currentComposer, 0)
        }
    }
}

/** kind 18: a row content ([slot], a RowScope lambda) handed on as plain content. */
class SlotContent(private val kind: Int, private val slot: Function3<RowScope, Composer, Int, Unit>) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = slot.invoke(RowScopeInstance, composer, changed)
}

/** Restart blocks of CreatorComposables' composables: each calls its function again with the same arguments. */
class AvatarRestart(private val episode: Episode?, private val size: Float, private val modifier: Modifier?, private val changed: Int, private val kind: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) =
        CreatorComposables.showCreatorAvatar(episode, size, modifier, composer, updateChangedFlags(changed or 1))
}

class CreatorRowRestart(
    private val episode: Episode?, private val followed: Boolean, private val onClick: () -> Unit, private val onFollow: () -> Unit,
    private val changed: Int, private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) =
        CreatorComposables.showCreatorRow(episode, followed, onClick, onFollow, composer, updateChangedFlags(changed or 1))
}

class BookmarkIconRestart(private val changed: Int, private val kind: Int, private val state: BookmarkState, private val active: Boolean) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) =
        CreatorComposables.showBookmarkIcon(state, active, composer, updateChangedFlags(changed or 1))
}

class SurfaceRestart(
    private val scope: BoxScope, private val bottom: Float, private val modifier: Modifier?, private val inline: Boolean, private val insets: WindowInsets?,
    private val state: PlayerControlsState?, private val content: ComposableLambdaImpl, private val changed: Int, private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) =
        CreatorComposables.showSurface(scope, bottom, modifier, inline, insets, state, content, composer, updateChangedFlags(changed or 1), defaults)
}

class SurfaceDefaultsRestart(private val scope: BoxScope, private val bottom: Float, private val content: Function3<*, *, *, *>?, private val changed: Int, private val defaults: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) =
        CreatorComposables.showSurfaceWithDefaults(scope, bottom, content, composer, updateChangedFlags(changed or 1), defaults)
}
