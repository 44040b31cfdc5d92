@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import com.velsaren.VelsarenApp
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * What SideEffectTask's kinds use that no first-commit file holds: the feed item's playback state (kind 0), the
 * payment started from the method dialog (kind 8), the language change (kind 12), the theme's save (kind 11),
 * and stand-ins for material3's private ModalBottomSheet jobs (kind 5: their classes' constructors are
 * package-private), which do the same work through SheetState's and Animatable's public members.
 */

/** A feed item's playback as its side effect keeps it: the position, and whether a saved position was found. */
class FeedItemPlayback(@JvmField val mediaId: String) {
    @JvmField val position: MutableLongState = mutableLongStateOf(0L)
    private var resumed by mutableStateOf(false)

    fun updatePosition(positionMs: Long) {
        position.longValue = positionMs
    }

    fun isLiked(): Boolean = resumed

    fun setLiked(value: Boolean) {
        resumed = value
    }
}

/** A request's outcome as SideEffectTask kind 6 reads it: a FailureResult when it failed. */
class RequestOutcome(@JvmField val result: Result2?)

/** The payment of [packageId] with [method] that the method dialog starts (SideEffectTask kind 8). */
@Suppress("UNUSED_PARAMETER")
class PaymentTask(
    private val viewModel: PaymentViewModel,
    private val method: PaymentMethod,
    private val packageId: Int,
    completion: Continuation<*>?
) : suspend (String, String) -> Unit {
    override suspend fun invoke(userId: String, token: String) = viewModel.startPayment(method, packageId, null, userId, token)
}

/** Kind 29 (the theme menu's choice, SideEffectTask kind 11): the theme mode is saved. */
@Suppress("UNUSED_PARAMETER")
class ProviderAction(private val store: Any?, private val mode: Any?, completion: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = (store as ContentCacheStore).setThemeMode(mode as ThemeMode)
}

/**
 * The chosen language is saved (it takes effect through MainActivity and the system's app locales); [onChanged]
 * hears it. If saving fails the settings state goes back to [previous].
 */
@Suppress("UNUSED_PARAMETER")
class LanguageChangeTask(
    private val settings: SettingsViewModel,
    private val code: String,
    private val previous: String?,
    private val onChanged: (String) -> Unit,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            (settings.context.applicationContext as VelsarenApp).preferencesManager.setAppLocale(code)
            onChanged(code)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            settings.setState(settings.currentState().copy(language = previous))
        }
    }
}

/** ModalBottomSheet's back job: the predictive-back progress animates back to 0. */
@Suppress("UNUSED_PARAMETER")
class AnimationJob(private val progress: Animatable<Float, *>, completion: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        progress.animateTo(0f)
    }
}

/** ModalBottomSheet's sheet jobs: kind 0 goes back to the partly expanded state, any other hides the sheet. */
@Suppress("UNUSED_PARAMETER")
class SheetJob(private val sheetState: SheetState, completion: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) sheetState.partialExpand() else sheetState.hide()
    }
}

/** Runs [action] once the job it is attached to completes (kind 4: the sheet's dismissal). */
@Suppress("UNUSED_PARAMETER")
class CompletionHandler(private val kind: Int, private val action: Function0<*>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        action.invoke()
    }
}
