package unnamed

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import kotlin.jvm.internal.FunctionReferenceImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** Composables of the drama screen that the decompiled screens name. */
object DramaDetailContent {
    /** The main button (play): filled unless [filled] is false; [loading] shows a spinner instead of the icon. */
    @JvmStatic
    @Composable
    fun PlayButton(
        text: String,
        modifier: Modifier = Modifier,
        icon: ImageVector? = null,
        enabled: Boolean = true,
        filled: Boolean = true,
        loading: Boolean = false,
        onClick: () -> Unit,
    ) {
        val content: @Composable () -> Unit = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (loading) CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp)
                else if (icon != null) Icon(icon, null, Modifier.size(18.dp))
                if (loading || icon != null) Spacer(Modifier.width(6.dp))
                Text(text)
            }
        }
        if (filled) Button(onClick, modifier, enabled) { content() } else OutlinedButton(onClick, modifier, enabled) { content() }
    }

    @JvmStatic
    @Composable
    fun renderDetailPrimaryButton(
        text: String,
        modifier: Modifier = Modifier,
        icon: ImageVector? = null,
        enabled: Boolean = true,
        filled: Boolean = true,
        loading: Boolean = false,
        onClick: () -> Unit,
    ) = PlayButton(text, modifier, icon, enabled, filled, loading, onClick)

    /** An outlined button with an optional leading icon (the follow button). */
    @JvmStatic
    @Composable
    fun IconActionButton(text: String, modifier: Modifier? = null, icon: ImageVector? = null, enabled: Boolean = true, onClick: () -> Unit) =
        PlayButton(text, modifier ?: Modifier, icon, enabled, false, false, onClick)

    /** The drama's title at the top of its header (DramaDetailScreen). */
    @JvmStatic
    fun titleSection(title: String?, composer: Composer, changed: Int) = composer.compose {
        Text(title ?: "", Modifier.testTag("drama_title"), style = MaterialTheme.typography.titleLarge)
    }
}

// The header's (DramaDetailScreen's) actions, R8 lambda classes no file holds.

/** Opens the creator [creator] (its id to [onClick]). */
class CreatorClick(private val onClick: Function1<*, *>, private val creator: Episode) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() { (onClick as (Any?) -> Any?)(creator.id) }
}

/** Opens the star [id] of a cast member (kind 0). */
class CastMemberClick(private val onClick: Function1<*, *>, private val id: Int, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() { (onClick as (Any?) -> Any?)(id) }
}

/** The drama page's reload from the cached copy's retry text (kind 2: PricingViewModel.restart). */
class ViewModelAction(private val viewModel: PricingViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() { viewModel.restart() }
}

/** The summary's layout callback (kind 1): while collapsed, whether the text overflows its lines. */
class TextLayoutCallback(private val kind: Int, private val overflowing: MutableState<Any?>, private val expanded: Boolean) : (TextLayoutResult) -> Unit {
    override fun invoke(result: TextLayoutResult) {
        if (!expanded) overflowing.value = result.hasVisualOverflow
    }
}

/** The bound retry references: viewModel::loadDrama of the error banner (the reload: PricingViewModel.restart), listener::retryCurrentTab of the home tab's error (ComposableLambda kind 6). */
class MethodReference(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, private val kind: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    override fun invoke(): Any? = when (val target = boundReceiver) { is Listener -> target.retryCurrentTab(); else -> (target as PricingViewModel).restart() }
}

/** What an episode's play takes: (episodeId, dramaId, episodeNumber). */
typealias ActionFn = (Int, Int, Int) -> Unit

/** The episode list's actions (VideoSelectionTask). */
object EpisodeActions {
    @JvmStatic
    fun clearFlag(state: MutableState<Boolean>) {
        state.value = false
    }

    /** Plays episode [episodeId] (number [number]) of drama [dramaId] through [onPlay]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun playEpisode(dramaId: Int, onPlay: ActionFn, title: String, detail: MutableState<DramaDetailState>, episodeId: Int, position: Int, number: Int, config: Any) =
        onPlay(episodeId, dramaId, number)
}
