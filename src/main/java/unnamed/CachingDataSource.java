/*
 * Implements the media3 DataSource contract so that open() picks one of three paths per request
 * (pass straight through, replay cached bytes, or read the upstream body into memory), and read()
 * and close() follow the state open() leaves behind. open() must run before read(): it sets
 * buffer, readPosition, cacheHit, upstreamOpened and limitReached, and read() copies from buffer
 * whenever cacheHit is true. Cached manifests live in the static HlsPlaybackManager.entries map,
 * looked up while holding the HlsPlaybackManager.utils lock. UriUtils decides path matching,
 * expiry, eviction and what may be stored. close() resets the per-open state, so an instance can
 * be opened again.
 */
package unnamed;

import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;
import androidx.media3.datasource.DataSource;
import android.net.Uri;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

// CachingDataSource wraps an upstream source and serves full reads from an in-memory manifest cache.
// On a miss the upstream response is buffered (up to 128 KiB) while opening and stored in the cache
// when it may be cached.
public final class CachingDataSource implements DataSource {
    /**
     * upstream.currentSource is read after open to get the URI actually opened, and a response is
     * stored only when that URI equals the requested one.
     */
    public final CacheBackedDataSource upstream;
    public final HlsPlaybackManager cache;
    /**
     * cacheKey and cacheEntry go together to cache.isEntryValid before a lookup, before a store
     * and on each buffered read; a null cacheEntry leaves the cache path null, so nothing is
     * looked up or stored.
     */
    public final String cacheKey;
    public final PreloadRequest cacheEntry;

    public byte[] buffer;
    public int readPosition;
    /**
     * True whenever read() should serve from buffer, which open() also sets after buffering a
     * network response, not only on a cache hit.
     */
    public boolean cacheHit;
    /**
     * Tells getUri() and close() whether the upstream currently has an open source.
     */
    public boolean upstreamOpened;
    /**
     * Set when buffering stopped past the 128 KiB limit; the truncated body is then never stored,
     * and read() continues from upstream once buffer is drained.
     */
    public boolean limitReached;
    public Uri currentUri;
    /**
     * Stays empty for cache hits and pass-through opens; only the buffering path copies headers
     * from upstream.
     */
    public Map responseHeaders = Collections.emptyMap();

    public CachingDataSource(HlsPlaybackManager cache, CacheBackedDataSource upstream, String cacheKey, PreloadRequest cacheEntry) {
        this.cache = cache;
        this.upstream = upstream;
        this.cacheKey = cacheKey;
        this.cacheEntry = cacheEntry;
        this.buffer = new byte[0];
    }

    @Override
    public final void addTransferListener(TransferListener transferListener) {
        transferListener.getClass();
        upstream.addTransferListener(transferListener);
    }

    @Override
    public final Uri getUri() {
        // Return the current URI; from the upstream after open(), or the last tracked URI.
        if (upstreamOpened) {
            return upstream.currentSource.getUri();
        }
        return currentUri;
    }

    @Override
    public final Map getResponseHeaders() {
        return responseHeaders;
    }

    @Override
    public final long open(DataSpec dataSpec) {
        dataSpec.getClass();

        // Reset at the start of every open so a previous request's headers or truncation flag
        // never carry into this one; currentUri lets getUri() answer on a cache hit, when upstream
        // is not opened.
        currentUri = dataSpec.uri;
        responseHeaders = Collections.emptyMap();
        limitReached = false;

        // Only intercept the full read (position 0, unset length).
        // Any range-based request passes through directly.
        boolean isFullManifestRead = dataSpec.position == 0L && dataSpec.length == -1L;
        // Pass-through leaves cacheHit false, so every later read() goes straight to upstream; for
        // example position 1000 with length -1 takes this path.
        if (!isFullManifestRead) {
            upstreamOpened = true;
            cacheHit = false;
            return upstream.open(dataSpec);
        }

        PreloadRequest entry = cacheEntry;
        // The cache path exists only when cacheEntry is set and the request URI equals its URI or
        // UriUtils.matchesEntryUri accepts it; it is built from the entry's length and the
        // requested URI.
        String cachePath = (entry != null
                && (Intrinsics.areEqual(dataSpec.uri, entry.uri)
                        || UriUtils.matchesEntryUri(entry.uri, dataSpec.uri)))
                ? UriUtils.cachePathFor(entry.length, dataSpec.uri)
                : null;

        // Requests under the base path's /video/hls/ prefix are neither served from nor stored in the cache.
        Uri requestUri = dataSpec.uri;
        requestUri.getClass();
        boolean isHlsPath;
        if (UriUtils.sharesOrigin(HlsPlaybackManager.baseUri, requestUri)) {
            String encodedPath = requestUri.getEncodedPath();
            if (encodedPath != null) {
                String basePath = HlsPlaybackManager.basePath;
                // Worked case with a base path of /api: /api/video/hls/a.m3u8 passes the prefix
                // test, removePrefix leaves /video/hls/a.m3u8, so isHlsPath is true;
                // /apix/video/hls/a.m3u8 fails the basePath + "/" test and stays false.
                if (encodedPath.equals(basePath) || StringsKt.startsWith(encodedPath, basePath + "/", false)) {
                    isHlsPath = StringsKt.startsWith(StringsKt.removePrefix(encodedPath, basePath), "/video/hls/", false);
                } else {
                    isHlsPath = false;
                }
            } else {
                isHlsPath = false;
            }
        } else {
            isHlsPath = false;
        }

        // Resolve the manifest bytes to serve from the in-memory cache, or fall through to the network.
        byte[] cachedBytes = null;
        if (!isHlsPath && cachePath != null && cache.isEntryValid(cacheKey, cacheEntry)) {
            Uri uri = dataSpec.uri;
            synchronized (HlsPlaybackManager.utils) {
                CachedManifest cached = (CachedManifest) HlsPlaybackManager.entries.get(cachePath);
                if (cached != null) {
                    if (cached.expiresAt <= SystemClock.elapsedRealtime()) {
                        UriUtils.evict(cachePath);
                    } else if (!Intrinsics.areEqual(cached.uri.getLastPathSegment(), "master.m3u8")
                            && !UriUtils.isStillValid(cached.uri, cached.bytes)) {
                        // Entries other than master.m3u8 are checked with UriUtils.isStillValid
                        // against their bytes and evicted when that fails; master playlists skip
                        // this check.
                        UriUtils.evict(cachePath);
                    } else if (Intrinsics.areEqual(cached.uri, uri)) {
                        cachedBytes = cached.bytes;
                    } else if (Intrinsics.areEqual(cached.uri.getLastPathSegment(), "master.m3u8")) {
                        // Point the cached master playlist's directory at the requested directory.
                        String cachedDir = StringsKt.substringBeforeLast(cached.uri.toString(), '/', cached.uri.toString()).concat("/");
                        // For a cached .../a/master.m3u8 and a request for .../b/master.m3u8 the
                        // prefixes are .../a/ and .../b/, and every occurrence of .../a/ in the
                        // decoded text becomes .../b/ before re-encoding as UTF-8.
                        String requestDir = StringsKt.substringBeforeLast(uri.toString(), '/', uri.toString()).concat("/");
                        cachedBytes = StringsKt.replace(StringsKt.decodeToString(cached.bytes), cachedDir, requestDir, false).getBytes(Charsets.UTF_8);
                    } else {
                        // A non-master entry reached here has a different URI but the same cache
                        // path and is served unchanged.
                        cachedBytes = cached.bytes;
                    }
                }
            }
        }

        if (cachedBytes != null) {
            buffer = cachedBytes;
            readPosition = 0;
            cacheHit = true;
            upstreamOpened = false;
            // A hit reports the exact byte count as the open length, and upstream stays unopened.
            return cachedBytes.length;
        }

        // Open upstream and buffer the response so it can be stored in the cache.
        upstreamOpened = true;
        // This upstream result is what open() returns on the buffering path, not the buffered
        // length.
        long openResult = upstream.open(dataSpec);

        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] temp = new byte[8192];

            while (true) {
                int used = output.size();
                int remaining = 131072 - used;
                // Reads are capped one byte past 128 KiB so an over-long body is detected: with
                // used = 131072, remaining is 0 and toRead is 1, and receiving that byte sets
                // limitReached with 131073 bytes buffered.
                int toRead = Math.min(temp.length, 131073 - used);
                int bytes = upstream.read(temp, 0, toRead);

                if (bytes == -1) break;
                if (bytes == 0) continue;

                output.write(temp, 0, bytes);

                if (bytes > remaining) {
                    limitReached = true;
                    break;
                }
            }

            byte[] allBytes = output.toByteArray();
            buffer = allBytes;
            readPosition = 0;
            // Set even though this was a miss, so read() serves the buffered bytes first.
            cacheHit = true;

            Map headers = responseHeaders = upstream.getResponseHeaders();
            boolean forbidsCaching = UriUtils.forbidsCaching(headers);
            // When the path is under /video/hls/ or the headers forbid caching, any existing entry
            // for the path is evicted, and the fresh bytes are still served but not stored.
            if (cachePath != null && (isHlsPath || forbidsCaching)) {
                UriUtils.evict(cachePath);
                return openResult;
            }

            // Store the manifest in the cache for future plays.
            if (!limitReached
                    && cachePath != null
                    && Intrinsics.areEqual(upstream.currentSource.getUri(), dataSpec.uri)
                    && cache.isEntryValid(cacheKey, cacheEntry)) {
                // Reached only for an untruncated body whose final upstream URI equals the request
                // and whose entry is still valid; UriUtils.isCacheable makes the last check on the
                // bytes.
                Uri uri = dataSpec.uri;
                if (UriUtils.isCacheable(uri, buffer)) {
                    HlsPlaybackManager.utils.store(cachePath, uri, buffer);
                }
            }
            return openResult;
        } catch (Exception ex) {
            // Ensure the upstream is closed on error so no resources or connections leak.
            try {
                // The try starts after upstream.open, so this handler covers only buffering and
                // storing failures; a close failure is swallowed so the original exception is the
                // one rethrown.
                upstream.close();
            } catch (Throwable ignored) {
            }
            upstreamOpened = false;
            throw ex;
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) {
        buffer.getClass();

        if (!cacheHit) {
            return upstream.read(buffer, offset, length);
        }

        PreloadRequest activeEntry = cacheEntry;
        IOException loadError = activeEntry != null ? activeEntry.loadError : null;
        // Every buffered read rechecks the entry, so a load error or an entry that became invalid
        // fails the read even midway through the buffer; sneakyThrow lets the checked exception
        // escape.
        if (loadError != null) throw sneakyThrow(loadError);

        if (!cache.isEntryValid(cacheKey, cacheEntry)) {
            throw sneakyThrow(new StaleEntryException());
        }

        // A zero-length request returns 0 before the end test, so it never reports -1.
        if (length == 0) return 0;

        if (readPosition >= this.buffer.length) {
            // Upstream was left just past the buffered bytes, so a truncated body continues from
            // there; otherwise -1 marks the end.
            return limitReached ? upstream.read(buffer, offset, length) : -1;
        }

        int available = this.buffer.length - readPosition;
        // Copies at most what is left: with 100 bytes remaining and length 4096, 100 bytes are
        // copied and readPosition reaches the end.
        int toCopy = Math.min(length, available);
        System.arraycopy(this.buffer, readPosition, buffer, offset, toCopy);
        readPosition += toCopy;
        return toCopy;
    }

    @Override
    public final void close() throws IOException {
        // Cache hits never opened upstream, so only the network and pass-through paths close it.
        if (upstreamOpened) upstream.close();

        upstreamOpened = false;
        cacheHit = false;
        buffer = new byte[0];
        readPosition = 0;
    }

    // Rethrows a checked exception that read() does not declare.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged;
        // the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
