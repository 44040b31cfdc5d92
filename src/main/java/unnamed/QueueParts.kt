package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

// The R8 classes QueueViewModel builds (its settings flows and tasks) and the access checks it calls, which no
// file holds. The tasks run the first-commit loaders: EpisodeLoader (the list), loadEpisode (an episode's
// page), StateCollectJob (the pricing) and ApiRequestCoroutine kind 6 (the coin balance).

/** An episode not to be shown in this app (the list's access type). */
fun isBlockedAccess(accessType: String?): Boolean = accessType.equals("BLOCKED", true)

/** An episode only members may play (no coin unlock): the list's access type, else [fallback]'s. */
fun isPaidAccess(accessType: String?, fallback: String?): Boolean = (accessType ?: fallback).equals("VIP", true)

/**
 * What the queue tells its PreloadController, read when needed (kind 2: the account the queue is loaded for;
 * 3: paused; 4: enabled; 5: suspended). While the queue is blocked (an account change under way) it is paused,
 * disabled and suspended.
 */
class QueueCallback(private val owner: QueueViewModel, private val kind: Int) : SettingFlow(PlaybackSettings()) {
    override fun current(): Any? = when (kind) {
        2 -> owner.lastQuery
        4 -> !owner.isBlocked
        else -> owner.isBlocked
    }
}

/** Told when a load is done. */
fun interface Callback2 {
    fun onComplete()
}

/** Done callback of a load that needs none (kind 26). */
class SimpleCallback(private val kind: Int) : Callback2 {
    override fun onComplete() {}
}

/** Kind 9: drops (and releases) the prepared sources of episodes no longer playable in the new list. */
class EntryFilter(private val mediaStates: Map<Int, PageEntry>, private val kind: Int, private val controller: PreloadController) :
    (MutableMap.MutableEntry<Int, Track>) -> Boolean {
    override fun invoke(entry: MutableMap.MutableEntry<Int, Track>): Boolean {
        if (mediaStates[entry.key]?.isPlayable == true) return false
        controller.preloader.releaseItem(entry.value)
        return true
    }
}

/**
 * Kind 15, started with the queue: follows the signed-in account. Its first value is the account the queue loads
 * for; a later change (a login or logout) blocks the queue, drops what was loaded for the old account and loads
 * the list again.
 */
class ViewModelTask(private val owner: QueueViewModel, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.config.userId.collect { key ->
            if (!owner.filtered) {
                owner.lastQuery = key
                owner.filtered = true
                return@collect
            }
            if (key == owner.lastQuery) return@collect
            owner.isBlocked = true
            owner.lastQuery = key
            owner.pageController.cancelPreload(true)
            owner.activeJob?.cancel()
            val state = owner.stateFlow.value
            owner.stateFlow.value = state.copy(mediaStates = emptyMap(), loadErrors = emptyMap(), failedIds = emptySet(), players = emptyMap(),
                errors = emptyMap(), isLoading = true)
            owner.isBlocked = false
            owner.load()
        }
    }
}

/** The queue's load: the pricing and the coin balance, and the list (with what the route handed over). */
class LoadTask(private val owner: QueueViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.refreshPurchaseState()
        owner.consumePendingSession()
    }
}

/** The list load with what the route handed over (a drama loaded ahead, a page of episodes): EpisodeLoader. */
class PendingSessionTask(
    private val owner: QueueViewModel, private val handoff: PlayerHandoff?, private val page: EpisodePage?, private val onDone: Callback2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = EpisodeLoader(owner, handoff, page, onDone).load(scope)
}

/** The page of episode [id] for request [requestId], after the previous request's job ended: loadEpisode. */
class ItemLoadTask(private val previous: Job?, private val owner: QueueViewModel, private val requestId: Int, private val id: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = owner.loadEpisode(previous, requestId, id)
}

/** The drama's pricing (StateCollectJob), then the coin balance the refresh cleared (ApiRequestCoroutine kind 6). */
class PurchaseRefreshTask(private val owner: QueueViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        StateCollectJob(owner).run()
        (ApiRequestCoroutine(owner, null) as suspend CoroutineScope.() -> Unit)(scope)
    }
}

/** A list change made by a first-commit reducer (PlaybackStateUpdate): the controller's state becomes its result. */
fun PreloadController.applyState(update: Function1<*, *>) {
    @Suppress("UNCHECKED_CAST")
    applyState(StateReducer { (update as (ListSnapshot) -> Any)(it) })
}

/** The track an episode already has: the prepared source the controller holds for it. */
fun resolveSource(controller: PreloadController, handoff: PlayerHandoff?, episode: DownloadItem): Track? =
    controller.stateFlow.value.players[episode.id]

/** A drama's episodes as the detail carries them (the detail of dramas/{id} is read without them: none). */
fun toEpisodes(raw: List<PageItem>): List<DownloadItem> = emptyList()

/**
 * MutableStateFlow's value write in the form the decompiled Kotlin calls it (StateFlowImpl.updateState, private):
 * with [expected] null the value is set; otherwise only if it is still [expected].
 */
fun <T> MutableStateFlow<T>.updateState(expected: Any?, value: T): Boolean {
    if (expected == null) {
        this.value = value
        return true
    }
    @Suppress("UNCHECKED_CAST")
    return compareAndSet(expected as T, value)
}

/** Kind 0: each value of source [index] goes to the merged channel with its index (ApiRequestCoroutine kind 0). */
class IndexedCollector(private val channel: kotlinx.coroutines.channels.SendChannel<Any?>?, private val index: Int, private val kind: Int) :
    kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        channel?.send(IndexedValue(index, value))
    }
}

/**
 * Kind 3, fired by PreloadController.loadSourceAsync once the player may take episode [index]'s source: the player
 * takes [item] (its track [track]) and prepares it, and the playback telemetry follows it.
 */
class PlayerFactory(
    private val index: Int, private val kind: Int, private val tracker: PlayerAnalyticsTracker, private val player: androidx.media3.exoplayer.ExoPlayer,
    private val item: androidx.media3.common.MediaItem, private val track: Track,
) : ReadySignal {
    override fun fire() {
        if (player.currentMediaItem?.localConfiguration?.tag !== track) {
            player.setMediaItem(item)
            player.prepare()
        }
        tracker.startTracking(player, item, index, {})
    }
}
