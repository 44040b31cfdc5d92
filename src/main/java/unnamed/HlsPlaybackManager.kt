package unnamed

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import androidx.media3.datasource.cache.SimpleCache
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * Owns the playback caches: the on-disk media cache under cacheDir/feed-media-v2 (shared by every
 * CacheDataSource), the in-memory HLS playlist cache (entries) and the current preload request of
 * each cache key.
 */
class HlsPlaybackManager(context: Context, private val sessionSupplier: () -> String?) {
    @JvmField val appContext: Context = context.applicationContext
    /** The media cache folder, cacheDir/feed-media-v2 (SwitchTask kind 13). */
    @Suppress("UNCHECKED_CAST")
    @JvmField val lazyHolder: Lazy<File> = lazy(SwitchTask(13, this) as () -> File)

    /** The preload request each cache key currently plays from; a replaced or removed one is stale. */
    @JvmField val requests = ConcurrentHashMap<String, PreloadRequest>()

    /** Told of every network transfer of the playback loads (a bandwidth meter, for example). */
    @JvmField var hlsListener: TransferListener? = null

    /** The load listeners of each item whose network transfers are running (see CallTracker). */
    @JvmField val loadListeners = ConcurrentHashMap<MediaItem, MutableSet<PlaybackListener>>()

    /** The cached playlists (the companion's map), as ImageCacheManager reads them through its store. */
    val entries: HashMap<String, CachedManifest> get() = Companion.entries

    fun isEntryValid(cacheKey: String, request: PreloadRequest?): Boolean =
        request == null || request.length == CacheHolder.currentGeneration() && requests[cacheKey] === request

    /** Registers source [id]: [url], granted until [expiresAt], under cache generation [version]; false if that is stale. */
    fun prepare(id: String, url: String, expiresAt: Long, version: Long): Boolean {
        if (version != CacheHolder.currentGeneration() || expiresAt <= android.os.SystemClock.elapsedRealtime()) return false
        requests[id] = PreloadRequest(0L, version, Uri.parse(url))
        return true
    }

    /** The HLS source of [item] (its tag is the Track made by MetadataCache.createItem), read through the caches. */
    fun createMediaSource(item: MediaItem, policy: LoadErrorHandlingPolicy? = null): MediaSource {
        val key = (item.localConfiguration?.tag as? Track)?.id ?: item.mediaId
        val uri = item.localConfiguration?.uri ?: Uri.EMPTY
        val factory = MediaSourceFactoryImpl(this, sessionSupplier(), key, requests[key], uri, true, CacheLock(), item, null, true, null)
        val sources = HlsMediaSource.Factory(factory)
        if (policy != null) sources.setLoadErrorHandlingPolicy(policy)
        return sources.createMediaSource(item)
    }

    /** The loads of [item] are no longer waited for (its preload was dropped). */
    fun cancelRequests(item: MediaItem) {
        loadListeners.remove(item)
    }

    companion object {
        /** The cache generation the loads for [id] run under; a clear of the cache makes older results stale. */
        @JvmStatic fun generationOf(id: String?): Long? = CacheHolder.currentGeneration()

        @JvmStatic suspend fun awaitGeneration(id: String?): Long? = generationOf(id)

        @JvmField val utils = UriUtils
        /** Cached playlists by cache path (see UriUtils.cachePathFor). */
        @JvmField val entries = HashMap<String, CachedManifest>()
        @JvmField val baseUri: Uri = Uri.parse(Hosts.apiBaseUrl)
        @JvmField val basePath: String = (baseUri.encodedPath ?: "").trimEnd('/').ifEmpty { "/api" }
        @JvmField val cacheLock = Any()
        @JvmField @Volatile var cacheDisabled = false
        /** A cache job in progress (a clear); while its current step runs, opens read upstream. */
        @JvmField @Volatile var activeTask: TaskHolder? = null
        @JvmField @Volatile var cacheBundle: CacheBundle? = null
    }
}

class TaskHolder {
    @JvmField @Volatile var current: Any? = null
}

/** The shared disk cache with the files it lives in. */
class CacheBundle {
    @JvmField var cacheDir: File? = null
    @JvmField var indexFile: File? = null
    @JvmField var databaseProvider: CacheDatabase? = null
    @JvmField var cache: SimpleCache? = null

    fun release() {
        runCatching { cache?.release() }
        runCatching { databaseProvider?.close() }
    }
}

class CachedManifest(@JvmField val uri: Uri, @JvmField val bytes: ByteArray, @JvmField val expiresAt: Long)
