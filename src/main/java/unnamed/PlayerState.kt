package unnamed

import android.net.Uri
import android.os.SystemClock
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.media3.exoplayer.ExoPlayer
import io.sentry.ISpan
import kotlinx.coroutines.flow.first
import kotlinx.serialization.Serializable

/**
 * The episode player's list state (QueueViewModel and PreloadController share one flow of it).
 * Maps are keyed by episode id. The first twenty values are in the order the decompiled calls pass them;
 * [qualityHeight] and [downloads] stand where the calls' masks have a field that no call passes (bit 14).
 */
data class ListSnapshot(
    /** The drama (its pricing is the latest [purchaseInfo]). */
    @JvmField val header: CollectionItem? = null,
    @JvmField val creator: Episode? = null,
    @JvmField val episodes: List<DownloadItem> = emptyList(),
    /** Per episode: whether it may play now and its playback info. */
    @JvmField val mediaStates: Map<Int, PageEntry> = emptyMap(),
    /** The account key the list was loaded for. */
    @JvmField val sourceKey: String? = null,
    /** Messages shown instead of playback (locked, retry later ...). */
    @JvmField val loadErrors: Map<Int, String?> = emptyMap(),
    /** Episodes that failed or are unavailable. */
    @JvmField val failedIds: Set<Int> = emptySet(),
    @JvmField val currentIndex: Int = 0,
    /** Bumped when the list is replaced, so old loads can tell they are stale. */
    @JvmField val sessionId: Int = 0,
    /** The prepared source of each episode. */
    @JvmField val players: Map<Int, Track> = emptyMap(),
    /** Playback errors per episode. */
    @JvmField val errors: Map<Int, String> = emptyMap(),
    /** Episodes the server refuses in this region. */
    @JvmField val regionBlocked: Set<Int> = emptySet(),
    @JvmField val isLoading: Boolean = true,
    @JvmField val errorMessage: String? = null,
    /** The drama's pricing (GET dramas/{id}/pricing), null while it loads. */
    @JvmField val purchaseInfo: PricingConfig? = null,
    /** Why the pricing failed to load. */
    @JvmField val purchaseError: String? = null,
    @JvmField val isRefreshingPurchase: Boolean = false,
    /** The account's coin balance (0 until the profile is read). */
    @JvmField val purchaseRetries: Int = 0,
    @JvmField val pendingPurchaseId: Int? = null,
    /** An unlock is in flight. */
    @JvmField val busy: Boolean = false,
    /** The video height chosen in the quality menu (0 = auto). */
    @JvmField val qualityHeight: Int = 0,
    /** Episodes saved on the device (none: the app keeps no downloads). */
    @JvmField val downloads: Map<Int, DownloadInfo> = emptyMap(),
) {
    /** The list, loaded for account key [accountId], still holds episode [episodeId] (a comment posted for it still counts here). */
    fun contains(episodeId: Int, accountId: String): Boolean = sourceKey == accountId && episodes.any { it.id == episodeId }

    companion object {
        /**
         * copy for the decompiled callers: bit j of mask set keeps field j of s. Bit 14 is the field no call passes
         * ([qualityHeight], [downloads]: reset when clear); bits 15 to 20 belong to the values after it.
         */
        @JvmStatic
        fun copy(
            s: ListSnapshot, header: CollectionItem?, creator: Episode?, episodes: List<DownloadItem>?,
            mediaStates: Map<Int, PageEntry>?, sourceKey: String?, loadErrors: Map<Int, String?>?, failedIds: Set<Int>?,
            currentIndex: Int, sessionId: Int, players: Map<Int, Track>?, errors: Map<Int, String>?, regionBlocked: Set<Int>?,
            isLoading: Boolean, errorMessage: String?, purchaseInfo: PricingConfig?, purchaseError: String?,
            isRefreshingPurchase: Boolean, purchaseRetries: Int, pendingPurchaseId: Int?, busy: Boolean, mask: Int,
        ): ListSnapshot {
            fun keep(i: Int) = mask and (1 shl i) != 0
            return ListSnapshot(
                if (keep(0)) s.header else header, if (keep(1)) s.creator else creator,
                if (keep(2)) s.episodes else episodes!!, if (keep(3)) s.mediaStates else mediaStates!!,
                if (keep(4)) s.sourceKey else sourceKey, if (keep(5)) s.loadErrors else loadErrors!!,
                if (keep(6)) s.failedIds else failedIds!!, if (keep(7)) s.currentIndex else currentIndex,
                if (keep(8)) s.sessionId else sessionId, if (keep(9)) s.players else players!!,
                if (keep(10)) s.errors else errors!!, if (keep(11)) s.regionBlocked else regionBlocked!!,
                if (keep(12)) s.isLoading else isLoading, if (keep(13)) s.errorMessage else errorMessage,
                if (keep(15)) s.purchaseInfo else purchaseInfo, if (keep(16)) s.purchaseError else purchaseError,
                if (keep(17)) s.isRefreshingPurchase else isRefreshingPurchase,
                if (keep(18)) s.purchaseRetries else purchaseRetries,
                if (keep(19)) s.pendingPurchaseId else pendingPurchaseId, if (keep(20)) s.busy else busy,
                if (keep(14)) s.qualityHeight else 0, if (keep(14)) s.downloads else emptyMap(),
            )
        }
    }
}

/** An episode saved on the device. */
class DownloadInfo(@JvmField val localPath: String?)

/** One episode's playability: playable only when unlocked and not paid-only. */
data class PageEntry(@JvmField val item: DownloadItem, @JvmField val isPlayable: Boolean, @JvmField val playInfo: String?) {
    companion object {
        /** The entry made playable again (a retry after a failure). */
        @JvmStatic
        fun refreshed(entry: PageEntry): PageEntry = entry.copy(isPlayable = true)
    }
}

/** An episode of the player list: the episode as listed, plus the play-auth url and quality once resolved. */
@Serializable
data class DownloadItem(
    @JvmField val id: Int = 0,
    @JvmField val number: Int = 0,
    @JvmField val title: String? = null,
    @JvmField val isExtra: Boolean = false,
    @JvmField val status: String? = null,
    @JvmField val accessType: String? = null,
    @JvmField val unlocked: Boolean? = null,
    @JvmField val videoUrl: String? = null,
    @JvmField val quality: String? = null,
    @JvmField val playInfo: String? = null,
    /** The drama the episode belongs to (0 when the list doesn't say). */
    @JvmField val dramaId: Int = 0,
    /** Not to be played here (the list marks it restricted). */
    @JvmField val restricted: Boolean = false,
    /** The episode's like/favorite state, when the list carries it. */
    @JvmField val interaction: PageProgress? = null,
    /** Whether the episode is out (the list's isPublished; null: its status decides). */
    @JvmField val isPublished: Boolean? = null,
) {
    companion object {
        /** An episode of the drama list, before play-auth. */
        @JvmStatic
        fun of(e: PageItem): DownloadItem =
            DownloadItem(e.id, e.number, e.title, e.isExtra, e.status, if (e.isFree) "FREE" else null, e.unlocked, e.url, e.quality, restricted = e.restricted, isPublished = e.isPublished)

        /**
         * A copy for the decompiled callers; bits 11, 13 and 14 of [mask] clear the unlock state, the stream url
         * and its quality (to be asked again after an unlock); [value] is not used by those fields.
         */
        @JvmStatic
        fun copyWithDefaults(e: DownloadItem, value: Any?, mask: Int): DownloadItem = e.copy(
            unlocked = if (mask and (1 shl 11) != 0) e.unlocked else null,
            videoUrl = if (mask and (1 shl 13) != 0) e.videoUrl else null,
            quality = if (mask and (1 shl 14) != 0) e.quality else null,
        )

        /** An episode already in the player's form. */
        @JvmStatic
        fun of(e: DownloadItem): DownloadItem = e

        @JvmStatic
        fun listOf(items: List<*>): List<DownloadItem> = items.map { if (it is PageItem) of(it) else it as DownloadItem }
    }
}

/**
 * A prepared playback source: the HLS url of one play-auth answer or feed item, valid until its expiry, and the
 * Sentry span of the request that produced it. MetadataCache.createItem makes it; it is the tag of
 * the MediaItem built from it.
 */
class Track(
    @JvmField val id: String,
    @JvmField val url: String,
    /** Play-auth urls are granted for a limited time (elapsedRealtime clock). */
    @JvmField val validUntil: Long,
    @JvmField val requestedAt: Long,
    @JvmField val isChapter: Boolean,
    loadMs: Long?,
    @JvmField var span: ISpan?,
) {
    @JvmField val uri: Uri = Uri.parse(url)
    /** The play-auth time, handed once to the first analytics listener. */
    @JvmField var startupLoadMs: Long? = loadMs
    @JvmField var handle: Any? = null
    @JvmField var timerCounters: Any? = null
    @JvmField val timestamp: Long = validUntil
    @JvmField var fallback: Uri? = null
    @JvmField var retryable: Boolean = true

    fun key(): String = id

    companion object {
        /** The numeric account id of a source key; null for a guest or an unparsable key. */
        @JvmStatic
        fun parseId(key: String?): Long? = key?.toLongOrNull()

        @JvmStatic
        fun isSupportedUri(uri: Uri): Boolean =
            (uri.scheme.equals("http", true) || uri.scheme.equals("https", true)) && !uri.host.isNullOrBlank()

        @JvmStatic
        fun isSupportedUrl(url: String): Boolean = isSupportedUri(Uri.parse(url))
    }
}

/**
 * The player slot of one list item: which source and player it holds, whether it may play, its
 * error, and its playing/stall flags. Observable from Compose.
 */
class PlayerCallback(
    /** The MetadataCache (preloader) that made the slot. */
    @JvmField val owner: Any,
    @JvmField val index: Int,
    @JvmField val cacheKey: String,
    config: Any?,
) {
    @JvmField val sourceState = mutableStateOf<Track?>(null)
    @JvmField val playerState = mutableStateOf<ExoPlayer?>(null)
    @JvmField val configState = mutableStateOf(config)
    private val available = mutableStateOf<Boolean?>(null)
    private val error = mutableStateOf<String?>(null)
    private val playing = mutableStateOf(false)
    private val cached = mutableStateOf(false)
    private val stalled = mutableStateOf(false)
    private var priority = 1

    fun config(): ItemConfig = configState.value as ItemConfig
    /** The episode player's view of the slot's config: its episode. */
    fun uiState(): EpisodeSlotState = EpisodeSlotState(config().item as DownloadItem?)
    fun getItem(): Track? = sourceState.value
    fun setItem(track: Track?) { sourceState.value = track }
    fun attach(player: ExoPlayer?) { playerState.value = player }
    /** The episode player's attach: the player with the source it plays and the resume range resolved for it. */
    fun attach(player: ExoPlayer?, item: androidx.media3.common.MediaItem?, range: Pair<Long, Long>?) {
        attach(player)
        mediaItem = item
        resumeRange = range
    }
    @JvmField var mediaItem: androidx.media3.common.MediaItem? = null
    /** The item the slot's player plays: the one attached with it, else the player's current one. */
    fun getMediaItem(): androidx.media3.common.MediaItem? = mediaItem ?: attachedPlayer()?.currentMediaItem
    /** The controls state of the slot's page (the feed item's PlaybackControls and ProgressBar). */
    private val session = PlayerControlsState()
    fun getSession(): PlayerControlsState = session
    @JvmField var resumeRange: Pair<Long, Long>? = null
    fun attachedPlayer(): ExoPlayer? = playerState.value
    /** null while unknown. */
    fun isAvailable(): Boolean? = available.value
    fun setAvailable(value: Boolean?) { available.value = value }
    fun getError(): String? = error.value
    fun setError(message: String?) { error.value = message }
    fun isPlaying(): Boolean = playing.value
    fun setPlaying(value: Boolean) { playing.value = value }
    fun isCached(): Boolean = cached.value
    fun setCached(value: Boolean) { cached.value = value }
    /** Set when a stalled playback was paused; cleared when the player is detached. */
    fun isStalled(): Boolean = stalled.value
    fun setFlag(value: Boolean) { stalled.value = value }
    fun setPriority(value: Int) { priority = value }
    fun getPriority(): Int = priority
    /** Ready: a player holds this slot's source. */
    fun isReady(): Boolean = playerState.value != null && sourceState.value != null && getError() == null

    /** The attached player's state (Player.STATE_IDLE ... STATE_ENDED), kept by the page's player listener. */
    @JvmField val playbackState = mutableIntStateOf(1)
    fun isEnded(): Boolean = playbackState.intValue == androidx.media3.common.Player.STATE_ENDED
    private val wantsPlay = mutableStateOf(false)
    /** Whether the attached player plays as soon as it can. */
    fun playWhenReady(): Boolean = wantsPlay.value
    fun setPlayWhenReady(value: Boolean) { wantsPlay.value = value }

    /** The episode player took the prepared source ([PlayerPreparer]): it plays from now on. */
    fun onReady(player: ExoPlayer) {
        player.playWhenReady = true
        setPlayWhenReady(true)
        playbackState.intValue = player.playbackState
    }
}

/**
 * The drama and episode list loaded ahead for the player of one episode (the detail screen hands it
 * over when the user starts playback), tied to the account it was loaded for.
 */
class PlayerHandoff(
    @JvmField val dramaId: Int,
    @JvmField val episodeId: Int,
    @JvmField val accountId: Long?,
    @JvmField val detail: DramaDetail,
    @JvmField val episodes: List<PageItem>,
    @JvmField val loadedAt: Long,
    /** The player's episode page loaded with it, when there is one. */
    @JvmField val response: EpisodePage? = null,
) {
    /** Usable for the same drama, episode and account for a minute. */
    fun isValidFor(dramaId: Int, episodeId: Int, accountId: Long?, now: Long): Boolean =
        this.dramaId == dramaId && this.episodeId == episodeId && this.accountId == accountId && now - loadedAt < 60_000L

    companion object {
        /** Loads while [shouldStart] allows and keeps the result only while [isCurrent]; null otherwise or on failure. */
        suspend fun load(
            store: ContentCacheStore,
            dramaId: Int,
            episodeId: Int,
            shouldStart: () -> Boolean,
            isCurrent: () -> Boolean,
        ): PlayerHandoff? {
            if (!shouldStart()) return null
            val auth = store.accessToken.first()?.takeUnless { it.isBlank() }
            val accountId = Track.parseId(store.userId.first())
            val api = ServiceLocator.api
            val detail = requireData(api.getDrama(dramaId, auth != null), "dramas/$dramaId")
            val episodes = requireData(api.getDramaEpisodes(dramaId, NoRetryTag, null, auth != null, null))
            if (!isCurrent()) return null
            return PlayerHandoff(dramaId, episodeId, accountId, detail, episodes, SystemClock.elapsedRealtime())
        }
    }
}

/**
 * A loaded episode page kept for the player (QueueViewModel.pendingCache / restorePage): the episodes of
 * a drama around [targetId] for account [sessionId] in content [language].
 */
data class EpisodePage(
    @JvmField val sessionId: Long,
    @JvmField val targetId: Int,
    @JvmField val items: List<DownloadItem>,
    @JvmField val batchId: Long,
    @JvmField val startPosition: Long?,
    @JvmField val language: String?,
)

/** The episode a player slot of the episode player holds. */
class EpisodeSlotState(@JvmField val item: DownloadItem?)
