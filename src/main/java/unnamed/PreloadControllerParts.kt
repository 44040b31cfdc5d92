package unnamed

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import io.sentry.ISpan
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A value the episode queue hands its PreloadController, read when needed: the account key (configFlow, also the
 * account supplier of its MetadataCache), or whether playback is paused, enabled or suspended. [settings] are the
 * queue's playback settings.
 */
abstract class SettingFlow(@JvmField val settings: PlaybackSettings) : () -> String? {
    abstract fun current(): Any?

    override fun invoke(): String? = current() as? String
}

/** The queue's playback settings: the media id now playing, whose progress is reported. */
open class PlaybackSettings {
    @JvmField @Volatile var activeMediaId: String? = null
}

/** Fired by PreloadController.loadSourceAsync once the player may take the prepared source. */
fun interface ReadySignal {
    fun fire()
}

/** A change of the episode list state (PreloadController.applyState). */
fun interface StateReducer {
    fun reduce(state: ListSnapshot): Any
}

/** Kind 0: episode [id] is refused in this region (a 403 REGION_UNAVAILABLE) and can't play. */
class ItemStateUpdate(private val id: Int, private val kind: Int) : StateReducer {
    override fun reduce(state: ListSnapshot): Any =
        state.copy(regionBlocked = state.regionBlocked + id, failedIds = state.failedIds + id, players = state.players - id)
}

/** A play-auth answer of [position] that failed (code or data): its message is shown for the episode. */
class SlotAction(private val position: Int, private val response: ApiResponse<*>) : StateReducer {
    override fun reduce(state: ListSnapshot): Any =
        state.copy(loadErrors = state.loadErrors + (position to localizedMessage(ErrorBodies.fromEnvelope(response.message, response.code, ""))))
}

/**
 * A resolved playback of an episode: the request's metadata (format = cache generation, quality = request time,
 * headers = load time, maxBytes = trace headers, priority = span), its url, the url's expiry (cacheKey) and a clip range.
 */
class PreloadHint(
    @JvmField val format: Long,
    @JvmField val quality: Long,
    @JvmField val headers: Long,
    @JvmField val maxBytes: TraceHeaders?,
    @JvmField val priority: ISpan?,
    @JvmField val uri: String,
    @JvmField val cacheKey: Long,
    @JvmField val clipRange: Pair<*, *>?,
)

/** The expiry of an episode's stream of one quality, requested at a time (the url's own, else a day later). */
object KeyBuilder {
    @JvmStatic
    fun build(quality: String, requestedAt: Long, url: String): Long = CacheHolder.expiryFor(0, requestedAt, url)
}

/** PreloadController's start (kind 2): every list change updates the player slots it holds. */
class ControllerStartTask(private val controller: PreloadController, private val completion: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var previous: ListSnapshot? = null
        controller.stateFlow.collect { snapshot ->
            for ((id, holder) in controller.holders.entries.toList()) PreloadController.updateHolderState(holder, id, snapshot, previous)
            previous = snapshot
        }
    }
}

/** A failed preload of episode [index] (SettleFunction kind 0), handled by the controller as a load error. */
class PreloadErrorTask(
    private val controller: PreloadController,
    private val index: Int,
    private val track: Track,
    private val throwable: Throwable,
    private val completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.onLoadError(index, track, true, throwable)
    }
}

/** Players that render on a surface: the active holder gets the surface and its item (SettleFunction kind 1). */
class SurfacePlayerPool(@JvmField val sourceFactory: MediaSource.Factory, private val onError: (SurfacePlayerHolder, Exception, Boolean) -> Unit) {
    @JvmField var activeHolder: SurfacePlayerHolder? = null

    fun onPlayerError(holder: SurfacePlayerHolder, error: Exception, fatal: Boolean) = onError(holder, error, fatal)
}

/** A player of the pool with the item it plays from a position. */
class SurfacePlayerHolder(
    @JvmField val pool: SurfacePlayerPool,
    @JvmField val player: ExoPlayer?,
    @JvmField val mediaItem: MediaItem,
    @JvmField val startPositionMs: Long,
)
