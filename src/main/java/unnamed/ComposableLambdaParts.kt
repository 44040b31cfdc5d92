package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import com.velsaren.R
import kotlinx.coroutines.launch

/** Small app pieces ComposableLambda's kinds build (the first commit's R8 classes are absent). */

/** Kind 19: a watched episode chip's click plays that entry (handler(entry, null), as WatchHistoryUi.entryChips). */
class EpisodeClickHandler(private val handler: Function2<Any?, Any?, *>, private val kind: Int, private val entry: Any?) : () -> Unit {
    override fun invoke() { handler(entry, null) }
}

/** Kind 3: the comment field's keyboard send action runs the submit callback. */
class ClickHandler(private val kind: Int, private val action: Function0<*>) : (Any?) -> Unit {
    override fun invoke(scope: Any?) { action() }
}

/** Kind 3: the comment field's typed text goes into its state. */
class ValueChangeHandler(private val state: MutableState<Any?>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) { state.value = value }
}

/** Kind 3: the comment field's decoration: the hint while the text is empty, then the field. */
class CommentInputLambda(private val state: MutableState<*>, private val kind: Int) : (Any?, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(inner: Any?, composer: Composer, changed: Int) = composer.compose {
        Box {
            if ((state.value as? String).isNullOrEmpty()) Text(stringResource(R.string.drama_detail_comment_hint))
            (inner as Function2<Composer, Int, Unit>).invoke(currentComposer, 0)
        }
    }
}

/** Kind 9: the subtitle under a section title. */
class TitleInfo(@JvmField val subtitle: String?)

/** Kind 5: a followed-dramas section's "load more" (the section's key), as SwitchingParts' KeyedLambda. */
class LoadMoreHandler(private val model: DramaFollowsModel, private val key: String, private val kind: Int) : () -> Unit {
    override fun invoke() { model.load(key, false) }
}

/** Kind 15: follows the target position: each new value of [target] animates [animatable] to it (a spring). */
class BoundsAnimationJob(
    private val target: androidx.compose.runtime.State<*>, private val animatable: androidx.compose.animation.core.Animatable<Any?, *>,
    private val continuation: Any?, private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        androidx.compose.runtime.snapshotFlow { target.value }.collect { value -> scope.launch { animatable.animateTo(value) } }
    }
}

/** Kind 15: reads the animated position when asked (not during composition). */
class OffsetProvider(private val state: androidx.compose.runtime.State<*>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = state.value
}

/** Kind 12: the last frame of the previous episode shown over the player until the new one hands off. */
class ImageSourceState(@JvmField val bitmap: android.graphics.Bitmap, @JvmField val handedOff: Boolean)

/** Kind 12: the frame's layer takes the animated alpha. */
class DrawerHandler(private val alpha: androidx.compose.runtime.State<*>, private val kind: Int) : (androidx.compose.ui.graphics.GraphicsLayerScope) -> Unit {
    override fun invoke(layer: androidx.compose.ui.graphics.GraphicsLayerScope) { layer.alpha = alpha.value as Float }
}

/** Kind 12: once handed off and faded out (120 ms), the frame is dropped if it is still the one shown. */
@Suppress("UNCHECKED_CAST")
class RefreshAction(
    private val source: ImageSourceState, private val holder: androidx.compose.runtime.State<*>, private val continuation: Any?, private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        if (source.handedOff) { kotlinx.coroutines.delay(120); if (holder.value === source) (holder as MutableState<Any?>).value = null }
    }
}

/** Default kind: the star list's retry row loads the failed page again. */
class ListRetryHandler(private val kind: Int, private val model: ListViewModel) : () -> Unit {
    override fun invoke() { model.loadMore() }
}
