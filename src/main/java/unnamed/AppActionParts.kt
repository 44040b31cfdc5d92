@file:JvmName("AppActionParts")

package unnamed

import androidx.compose.animation.core.Transition
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

// What AppActionCoroutine's labels other than 2 name and no file holds. No file in the tree starts those labels;
// each type has the members the label reads.

/** Label 0: a selection waiting to be applied (its index, or none). */
class PendingSelection(@JvmField val index: Int?)

/** Label 1's collector and observer: each interaction of the source goes to the handler. */
class TouchCollector(
    private val source: InteractionSource,
    private val handler: (Interaction) -> Unit,
    completion: Continuation<*>?,
    private val kind: Int,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { source.interactions.collect { handler(it) } }.startCoroutineUninterceptedOrReturn(completion)
}

/** Label 3: a screen submitting a query (its state has the query, loading and submitting flags). */
class ScreenViewModel(@JvmField val state: kotlinx.coroutines.flow.MutableStateFlow<ScreenState>)

class ScreenState(@JvmField val isLoading: Boolean, @JvmField val isSubmitting: Boolean, @JvmField val query: String?) {
    companion object {
        /** A copy as label 3 makes it: the values in order, then the mask (a set bit keeps the field); 4 is the query, 5 submitting. */
        @JvmStatic
        fun copy(s: ScreenState, vararg values: Any?): ScreenState {
            val mask = values.last() as Int
            return ScreenState(s.isLoading, if (mask and (1 shl 5) != 0) s.isSubmitting else values[5] as Boolean,
                if (mask and (1 shl 4) != 0) s.query else values[4] as String?)
        }
    }
}

/** Label 4: the transition's target as a state (NavHost's settle effect reads it twice). */
fun targetState(transition: Transition<*>): State<Any?> = derivedStateOf { transition.targetState }

/** Labels 7 to 9: a page's player, its pending playback and the player state they compare. */
interface MediaPlayerHandle {
    fun mediaInfo(): MediaInfo
    fun playWhenReady(): Boolean?
    fun isEnded(): Boolean
    fun error(): Any?
}

class MediaInfo(@JvmField val itemId: Int)

class PendingPlayback(@JvmField val itemId: Int, @JvmField val mediaId: String?)

class PlayerState(@JvmField val mediaId: String?)

class IndexedSelection(@JvmField val index: Int)

/** Label 10: the session's keys in ContentCacheStore's preferences, and the confirmation flag. */
object PreferenceKeys {
    @JvmField val AUTH_TOKEN = accessTokenKey
    @JvmField val ACCOUNT_ID = loginAccountKey
    @JvmField val PROFILE_ID = userIdKey
    @JvmField val CONFIRMED = booleanPreferencesKey("session_confirmed")
}
