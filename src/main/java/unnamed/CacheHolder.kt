package unnamed

import android.content.Context
import android.net.Uri
import android.os.SystemClock
import androidx.media3.datasource.HttpDataSource
import java.io.IOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.UnknownHostException

/** Rules for signed video URLs: authorization scope, expiry, and which loads are HLS. */
object CacheHolder {
    /** The playback cache generation; preload requests carry it as their length, older ones are stale. */
    @Volatile private var generation = 0L

    @JvmStatic fun currentGeneration(): Long = generation

    /** A request is in scope when it has the authorized URI's origin and lies under its folder. */
    @JvmStatic fun isWithinScope(authorized: Uri, request: Uri): Boolean =
        UriUtils.sharesOrigin(authorized, request) && (request.encodedPath ?: "").startsWith(folderOf(authorized))

    @JvmStatic fun usesSharedPath(authorized: Uri, request: Uri): Boolean =
        isWithinScope(authorized, request) && isHlsUri(request)

    /** Expiry of a signed URL in epoch milliseconds ("Expires" or "x-oss-expires", in seconds). */
    @JvmStatic fun parseExpiry(uri: Uri): Long? =
        (uri.getQueryParameter("Expires") ?: uri.getQueryParameter("x-oss-expires"))?.trim()?.toLongOrNull()?.times(1000L)

    @JvmStatic fun isHlsUri(uri: Uri): Boolean {
        val last = uri.lastPathSegment?.lowercase() ?: return false
        return last.endsWith(".m3u8") || last.endsWith(".ts") || (uri.encodedPath ?: "").contains("/hls/")
    }

    /** No route to the server: the same failure is given to every later read of the request. */
    @JvmStatic fun isConnectionError(e: IOException): Boolean {
        var cause: Throwable? = e
        while (cause != null) {
            if (cause is UnknownHostException || cause is ConnectException || cause is NoRouteToHostException) return true
            cause = cause.cause
        }
        return false
    }

    /** Signed URL refused or expired, or a server error: the request is dropped and authorized again. */
    @JvmStatic fun isRetriableError(e: IOException): Boolean =
        e is HttpDataSource.InvalidResponseCodeException && (e.responseCode == 401 || e.responseCode == 403 || e.responseCode == 410 || e.responseCode >= 500)

    /** Any IOException in the cause chain of [e] is a refused or expired signed URL or a server error. */
    @JvmStatic fun isRetryable(e: Throwable): Boolean =
        generateSequence(e) { it.cause }.filterIsInstance<IOException>().any { isRetriableError(it) }

    /** Any IOException in the cause chain of [e] is a failure to reach the server. */
    @JvmStatic fun isNetworkError(e: Throwable): Boolean =
        generateSequence(e) { it.cause }.filterIsInstance<IOException>().any { isConnectionError(it) }

    /**
     * When a signed URL granted at [now] (elapsedRealtime) stops working: after [ttlSeconds] (a day when 0), or
     * earlier when the URL's own expiry comes first.
     */
    @JvmStatic fun expiryFor(ttlSeconds: Int, now: Long, url: String?): Long {
        val granted = now + (if (ttlSeconds > 0) ttlSeconds else 86_400) * 1000L
        val signed = url?.let { parseExpiry(Uri.parse(it)) } ?: return granted
        return minOf(granted, now + (signed - System.currentTimeMillis()))
    }

    /** Only HLS streams are fetched ahead. */
    @JvmStatic fun isPrewarmable(uri: Uri): Boolean = isHlsUri(uri)

    internal fun folderOf(uri: Uri): String = (uri.encodedPath ?: "").substringBeforeLast('/') + "/"
}

object CacheUtils {
    @JvmStatic fun currentCacheVersion(): Long = CacheHolder.currentGeneration()

    /** The disk cache is used only while the app's cache folder can be written. */
    @JvmStatic fun isStorageAvailable(context: Context): Boolean {
        val dir = context.cacheDir ?: return false
        return dir.canWrite() && dir.usableSpace > 64L * 1024 * 1024
    }
}

/** The in-memory playlist cache (HlsPlaybackManager.entries): keys, validity, store and eviction. */
object UriUtils {
    private const val TTL_MS = 10 * 60 * 1000L

    @JvmStatic fun sharesOrigin(a: Uri, b: Uri): Boolean =
        a.scheme.equals(b.scheme, true) && a.host.equals(b.host, true) && a.port == b.port

    /** Playlists of the same stream: under the preloaded URI's folder on the same origin. */
    @JvmStatic fun matchesEntryUri(entryUri: Uri, request: Uri): Boolean = CacheHolder.isWithinScope(entryUri, request)

    @JvmStatic fun cachePathFor(generation: Long, uri: Uri): String = "$generation:${uri.host}${uri.encodedPath}"

    @JvmStatic fun evict(cachePath: String) {
        synchronized(this) { HlsPlaybackManager.entries.remove(cachePath) }
    }

    /** A media playlist stays usable only when it is complete (video on demand). */
    @JvmStatic fun isStillValid(uri: Uri, bytes: ByteArray): Boolean = bytes.decodeToString().contains("#EXT-X-ENDLIST")

    @JvmStatic fun isCacheable(uri: Uri, bytes: ByteArray): Boolean =
        bytes.decodeToString().startsWith("#EXTM3U") && (uri.lastPathSegment == "master.m3u8" || isStillValid(uri, bytes))

    @JvmStatic fun forbidsCaching(headers: Map<String, List<String>>?): Boolean =
        headers.orEmpty().entries.any { (k, v) -> k.equals("Cache-Control", true) && v.any { it.contains("no-store", true) || it.contains("no-cache", true) || it.contains("private", true) } }

    fun store(cachePath: String, uri: Uri, bytes: ByteArray) {
        val expiry = CacheHolder.parseExpiry(uri)?.let { it - System.currentTimeMillis() } ?: TTL_MS
        val expiresAt = SystemClock.elapsedRealtime() + expiry.coerceIn(0L, TTL_MS)
        synchronized(this) { HlsPlaybackManager.entries[cachePath] = CachedManifest(uri, bytes.copyOf(), expiresAt) }
    }

    /** A failed load of a preloaded stream drops its cached playlist, so the next try fetches it again. */
    fun reportFailure(generation: Long, uri: Uri) = evict(cachePathFor(generation, uri))
}
