@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package unnamed

import android.widget.ImageView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.text.TextFieldDelegate
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputSession
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import androidx.media3.common.Player
import com.velsaren.R
import kotlin.jvm.internal.Ref

// The R8 lambda classes and app pieces SwitchingFunction names that no file holds.

/** kind 24: the text field's edit commands, applied through the field's processor with its current session (kind 0). */
class CallbackAdapter(private val processor: EditProcessor, private val onValueChange: Function1<TextFieldValue, Unit>, private val session: Ref.ObjectRef<*>, private val kind: Int) :
    (List<EditCommand>) -> Unit {
    override fun invoke(commands: List<EditCommand>) =
        TextFieldDelegate.onEditCommand(commands, processor, onValueChange, session.element as TextInputSession?)
}

/** kind 1: an effect whose disposal does nothing (kind 0's input restart keeps its session). */
class SimpleDisposable(private val kind: Int) : DisposableEffectResult {
    override fun dispose() {}
}

/** kind 12: the lazy layout's prefetch effect ends: its handle provider is disposed and cleared (kind 5). */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
class HostDisposable(private val kind: Int, private val state: LazyLayoutPrefetchState) : DisposableEffectResult {
    override fun dispose() {
        state.prefetchHandleProvider?.onDisposed()
        state.prefetchHandleProvider = null
    }
}

/** kind 12: removes the lifecycle observer kind 11 added. */
class RegistryDisposable(private val owner: LifecycleOwner, private val kind: Int, private val observer: LifecycleEventObserver) : DisposableEffectResult {
    override fun dispose() = owner.lifecycle.removeObserver(observer)
}

/**
 * kind 0: the start/stop effect's end (kind 10): the observer goes and a started effect runs its stop part.
 * kind 2: the post video's cover (kind 12): the first-frame listener goes, the cover load is cancelled and the cover view leaves the overlay.
 */
class ObserverDisposable(private val owner: Any, private val observer: Any, private val third: Any?, private val fourth: Any?, private val fifth: Any?, private val kind: Int) :
    DisposableEffectResult {
    override fun dispose() {
        if (kind == 0) {
            (owner as LifecycleOwner).lifecycle.removeObserver(observer as LifecycleEventObserver)
            val result = fourth as Ref.ObjectRef<LifecycleStopOrDisposeEffectResult?>
            result.element?.runStopOrDisposeEffect()
            result.element = null
        } else {
            (owner as Player).removeListener(observer as Player.Listener)
            (third as coil.request.Disposable).dispose()
            (fourth as android.view.ViewGroup?)?.removeView(fifth as ImageView)
        }
    }
}

/**
 * kind 1 (SwitchingFunction kind 10): runs [effects] when the owner starts and its stop part when it stops.
 * The three-argument form (kind 11): the episode player's page refreshes its purchase state when it resumes (after a payment).
 */
class LifecycleWatcher private constructor(private val kind: Int, private val first: Any?, private val second: Any?, private val third: Any?) : LifecycleEventObserver {
    constructor(scope: LifecycleStartStopEffectScope, result: Ref.ObjectRef<*>, effects: Function1<*, *>, kind: Int) : this(kind, scope, result, effects)
    constructor(queue: QueueViewModel, preloader: PreloadController, state: MutableState<*>) : this(2, queue, preloader, state)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (kind == 2) {
            if (event == Lifecycle.Event.ON_RESUME) (first as QueueViewModel).refreshPurchaseState()
            return
        }
        val result = second as Ref.ObjectRef<LifecycleStopOrDisposeEffectResult?>
        when (event) {
            Lifecycle.Event.ON_START -> result.element = (third as (LifecycleStartStopEffectScope) -> LifecycleStopOrDisposeEffectResult)(first as LifecycleStartStopEffectScope)
            Lifecycle.Event.ON_STOP -> { result.element?.runStopOrDisposeEffect(); result.element = null }
            else -> {}
        }
    }
}

/** Hides the post video's cover once the player draws its first frame (kind 12). */
class FirstFrameListener(private val cover: ImageView) : Player.Listener {
    override fun onRenderedFirstFrame() {
        cover.visibility = android.view.View.GONE
    }
}

/** kind 9: a horizontal drag hands its running offset on to the move handler. */
object ReorderLogic {
    @JvmStatic
    fun update(state: Any?, offset: Ref.FloatRef, layout: Any?, moveHandler: Function1<Float, Unit>) = moveHandler(offset.element)
}

/** The followed dramas as SwitchingFunction kind 1 lists them: one section a status. */
class FollowsState(@JvmField val sections: Map<String, DramaFollowsSection>)

object FollowsSections {
    @JvmField
    val sections: List<String> = DramaFollowsModel.SECTIONS
}

/** Rows of the followed dramas' list (kind 1). */
object FollowsRows {
    @JvmField
    val loadingItem: Function3<LazyItemScope, Composer, Int, Unit> = { _, c, _ -> c.compose { Spinner() } }

    @JvmField
    val moreLoadingItem: Function3<LazyItemScope, Composer, Int, Unit> = { _, c, _ -> c.compose { Spinner() } }
}

@androidx.compose.runtime.Composable
private fun Spinner() = Box(Modifier.fillMaxWidth().padding(12.dp), Alignment.Center) { CircularProgressIndicator() }

/** kind 1: a section's heading (its title string). */
class StringResContent(private val titleRes: Int, private val kind: Int) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composer.compose {
        Text(stringResource(titleRes), Modifier.padding(16.dp, 12.dp, 16.dp, 4.dp), color = Color(LOCAL_COLORS.current.onBackground.toULong()), style = MaterialTheme.typography.titleMedium)
    }
}

/** A section's error with a retry: kind 0 reloads its first page, kind 1 (after items) its next one. */
class SectionErrorContent(private val section: DramaFollowsSection, private val actions: DramaFollowsModel, private val key: String, private val kind: Int) :
    (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composer.compose {
        Row(Modifier.fillMaxWidth().padding(16.dp, 4.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(section.error ?: "", Modifier.weight(1f), color = Color(LOCAL_COLORS.current.textSecondary.toULong()))
            TextButton({ actions.load(key, kind == 0) }) { Text(stringResource(R.string.common_retry)) }
        }
    }
}

/** kind 5: a section's "load more" button. */
class KeyedLambda(private val actions: DramaFollowsModel, private val kind: Int, private val key: String) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composer.compose {
        TextButton({ actions.load(key, false) }, Modifier.padding(horizontal = 8.dp)) { Text(stringResource(R.string.common_load_more)) }
    }
}

/** kind 5: a section row's key, [key] of the item at the index. */
class ItemKeyFunction(private val key: Function1<Any?, Any>, private val kind: Int, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}

/** kind 2: a section row's content type (none). */
class ItemTypeFunction(private val kind: Int, private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}

/** A section's row: the item drawn by the list's item content. */
class SectionItemContent(private val items: List<*>, private val titleRes: Int, private val itemContent: Function3<Any?, Composer, Int, Unit>, private val key: String) :
    (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = itemContent(items[index], composer, 0)
}

// The app composables ScreenContentLambda2 calls that no file holds.

/** A list row that offers a retry (ScreenContentLambda2 kind 1). */
fun retryRow(onRetry: () -> Unit, composer: Composer, changed: Int) = composer.compose {
    Box(Modifier.fillMaxWidth().padding(12.dp), Alignment.Center) { TextButton(onRetry) { Text(stringResource(R.string.common_retry)) } }
}

/** An empty list's message with its action ([defaults] 16: no modifier given). */
fun emptyState(title: String, caption: String, actionLabel: String, onAction: () -> Unit, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) =
    composer.compose { Box(modifier ?: Modifier) { EmptyState(title, caption, actionLabel, onAction) } }

/** A settings row: its title, an optional subtitle and trailing text; a click runs [onClick]. */
fun settingRow(title: String, subtitle: String?, onClick: () -> Unit, danger: Boolean, trailing: String?, composer: Composer, changed: Int, defaults: Int) =
    composer.compose {
        Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp, 14.dp), verticalAlignment = Alignment.CenterVertically) {
            androidx.compose.foundation.layout.Column(Modifier.weight(1f)) {
                Text(title, color = if (danger) MaterialTheme.colorScheme.error else Color.Unspecified, style = MaterialTheme.typography.bodyLarge)
                if (subtitle != null) Text(subtitle, style = MaterialTheme.typography.bodySmall)
            }
            if (trailing != null) Text(trailing, style = MaterialTheme.typography.bodySmall)
        }
    }

/** kind 8: places the measured child at the top left (ScreenContentLambda2's measure step). */
class PlaceableLambda(private val placeable: androidx.compose.ui.layout.Placeable, private val kind: Int) : (androidx.compose.ui.layout.Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: androidx.compose.ui.layout.Placeable.PlacementScope) = with(scope) { placeable.place(0, 0) }
}
