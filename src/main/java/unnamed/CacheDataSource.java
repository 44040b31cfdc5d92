/*
 * Reads media through a shared on-disk SimpleCache when one can be used, and otherwise straight
 * from upstream. open takes HlsPlaybackManager.cacheLock to reuse or build the static cacheBundle,
 * wraps upstream in a media3 CacheDataSource for that cache, and opens it; read and close then go
 * to currentSource. When shouldIgnoreException judges a cache-side failure ignorable, the transfer
 * switches to upstream and resumes at the byte reached so far. Calls follow the DataSource order
 * open, read, close.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.datasource.TransferListener;
import androidx.media3.datasource.cache.Cache.CacheException;
import androidx.media3.datasource.cache.CacheDataSink;
import androidx.media3.datasource.cache.NoOpCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public final class CacheDataSource implements DataSource {

    public final HlsPlaybackManager factory;
    public final DataSource upstream;
    public final String cacheKey;
    public final PreloadRequest config;
    /**
     * Passed to the media3 wrapper as its cache-read source; the CacheWriteSink built in open is
     * the write sink.
     */
    public final FileDataSource cacheWriteSink;
    /**
     * Target of read, getUri, getResponseHeaders and close; close puts it back to upstream.
     */
    public DataSource currentSource;
    /**
     * Cache that the cacheHolder wrapper was built for, compared with the shared bundle to spot a
     * replaced cache.
     */
    public SimpleCache currentCache;
    public androidx.media3.datasource.cache.CacheDataSource cacheHolder;
    public DataSpec dataSpec;
    public long bytesRead;
    /**
     * -1 means the length is unknown, and read stops counting down while it is -1.
     */
    public long bytesRemaining;

    public CacheDataSource(HlsPlaybackManager factory, DataSource upstream,
                           String cacheKey, PreloadRequest config) {
        config.getClass();
        this.factory = factory;
        this.upstream = upstream;
        this.cacheKey = cacheKey;
        this.config = config;
        this.cacheWriteSink = new FileDataSource();
        this.currentSource = upstream;
        this.bytesRemaining = -1L;
    }

    @Override
    public final long open(DataSpec request) throws IOException {
        request.getClass();
        // Kept so read can reopen upstream on the unread rest of this request.
        this.dataSpec = request;
        this.bytesRead = 0L;
        Context appContext = factory.appContext;
        appContext.getClass();
        File cacheRoot = (File) factory.lazyHolder.getValue();
        // config.length serves as the cache version; when it differs from
        // CacheUtils.currentCacheVersion(), cache stays null and the request goes upstream.
        long cacheVersion = config.length;
        SimpleCache cache = null;
        // The lock covers reading, replacing and publishing the static cacheBundle, which every
        // instance shares.
        synchronized (HlsPlaybackManager.cacheLock) {
            if (!HlsPlaybackManager.cacheDisabled && cacheVersion == CacheUtils.currentCacheVersion()) {
                TaskHolder activeTask = HlsPlaybackManager.activeTask;
                // While activeTask holds a current entry, no cache is used for this open.
                if (activeTask == null || activeTask.current == null) {
                    CacheBundle bundle = HlsPlaybackManager.cacheBundle;
                    if (bundle != null && ((File) bundle.cacheDir).isDirectory()
                            && ((File) bundle.indexFile).isFile()) {
                        cache = (SimpleCache) bundle.cache;
                    } else {
                        if (bundle != null) {
                            // The bundle's files are gone, so it is dropped
                            HlsPlaybackManager.cacheBundle = null;
                            bundle.release();
                        }
                        if (CacheUtils.isStorageAvailable(appContext)) {
                            File spansDir = FilesKt.resolve(cacheRoot, "spans");
                            File indexFile = FilesKt.resolve(cacheRoot, "index.db");
                            // An existing spans directory plus index.db is reused; otherwise
                            // cacheRoot is wiped first, and if deletion fails this open runs
                            // without a cache.
                            if (spansDir.isDirectory() && indexFile.isFile() || FilesKt.deleteRecursively(cacheRoot)) {
                                CacheBundle created = new CacheBundle();
                                created.cacheDir = spansDir;
                                created.indexFile = indexFile;
                                String absolutePath = indexFile.getAbsolutePath();
                                CacheDatabase database = new CacheDatabase(appContext, absolutePath, null, 1);
                                created.databaseProvider = database;
                                NoOpCacheEvictor evictor = new NoOpCacheEvictor();
                                created.cache = new SimpleCache(spansDir, evictor, database);
                                // A failed initialization releases the new bundle without
                                // publishing it, leaving cache null.
                                try {
                                    ((SimpleCache) created.cache).checkInitialization();
                                    HlsPlaybackManager.cacheBundle = created;
                                    cache = (SimpleCache) created.cache;
                                } catch (CacheException e) {
                                    created.release();
                                }
                            }
                        }
                    }
                }
            }
        }
        // The wrapper is rebuilt only when the cache instance changes, so repeated opens on the
        // same cache reuse it; a null cache clears it.
        if (cache != currentCache) {
            currentCache = cache;
            androidx.media3.datasource.cache.CacheDataSource cachedSource = null;
            if (cache != null) {
                UriCacheKey errorLogger = new UriCacheKey();
                CacheDataSink cacheWrapper = new CacheDataSink(cache, CacheDataSink.DEFAULT_FRAGMENT_SIZE);
                CacheWriteSink requestOps = new CacheWriteSink();
                requestOps.cache = cache;
                requestOps.config = config;
                requestOps.manager = factory;
                requestOps.cacheKey = cacheKey;
                requestOps.cacheWrapper = cacheWrapper;
                // Arguments follow media3's order: cache, upstream, cache-read source, write sink,
                // flags 0, no event listener, and UriCacheKey as the cache key factory.
                cachedSource = new androidx.media3.datasource.cache.CacheDataSource(cache, upstream, cacheWriteSink, requestOps, 0, null, errorLogger);
            }
            cacheHolder = cachedSource;
        }
        DataSource cachedSource = cacheHolder;
        if (cachedSource == null) cachedSource = upstream;
        currentSource = cachedSource;
        try {
            long length = cachedSource.open(request);
            bytesRemaining = length;
            return length;
        } catch (Exception e) {
            // Ignorable failures close the cache path and reopen upstream with the same request;
            // others propagate.
            if (!shouldIgnoreException(e)) throw e;
            try {
                close();
            } catch (IOException ignored) {}
            long fallback = upstream.open(request);
            bytesRemaining = fallback;
            return fallback;
        }
    }

    @Override
    public final void addTransferListener(TransferListener listener) {
        listener.getClass();
        upstream.addTransferListener(listener);
        // Listeners go to upstream and to the cache-read source, not to the wrapper itself.
        cacheWriteSink.addTransferListener(listener);
    }

    @Override
    public final void close() throws IOException {
        try {
            currentSource.close();
        } catch (Exception e) {
            if (!shouldIgnoreException(e)) throw e;
        } finally {
            // Runs even when close throws; if the shared bundle no longer holds currentCache, the
            // wrapper is dropped so the next open rebuilds it.
            currentSource = upstream;
            CacheBundle bundle = HlsPlaybackManager.cacheBundle;
            if (currentCache != (bundle != null ? (SimpleCache) bundle.cache : null)) {
                currentCache = null;
                cacheHolder = null;
            }
        }
    }

    @Override
    public final Uri getUri() {
        return currentSource.getUri();
    }

    /**
     * Returns the headers provided by the current source.
     */
    @Override
    public final Map getResponseHeaders() {
        Object headers = currentSource.getResponseHeaders();
        return (Map) headers;
    }

    /**
     * Never ignores errors while reading upstream directly. Otherwise CacheException and
     * DataSourceException are ignored. IllegalStateException is ignored only when the shared
     * bundle has been replaced or cleared since this source took its cache, and anything else is
     * rethrown.
     */
    public final boolean shouldIgnoreException(Exception e) {
        if (currentSource == upstream) return false;
        if (e instanceof CacheException || e instanceof DataSourceException) return true;
        if (!(e instanceof IllegalStateException)) return false;
        CacheBundle bundle = HlsPlaybackManager.cacheBundle;
        return currentCache != (bundle != null ? (SimpleCache) bundle.cache : null);
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        buffer.getClass();
        // A zero-length read returns 0 before the end check.
        if (length == 0) return 0;
        // A known remaining count of zero means end of input, reported as -1.
        if (bytesRemaining == 0L) return -1;
        int resultLength;
        try {
            resultLength = currentSource.read(buffer, offset, length);
        } catch (Exception e) {
            if (!shouldIgnoreException(e)) throw e;
            try {
                close();
            } catch (IOException ignored) {}
            DataSpec lastDataSpec = dataSpec;
            if (lastDataSpec == null) {
                Intrinsics.throwUninitializedPropertyAccessException("request");
                throw null;
            }
            // Resumes at the first unread byte: for a 1000-byte request with 400 read, this opens
            // subrange(400, 600). After close, currentSource is upstream, so later failures are no
            // longer ignored.
            DataSpec newRequest = lastDataSpec.subrange(bytesRead, bytesRemaining);
            upstream.open(newRequest);
            resultLength = upstream.read(buffer, offset, length);
        }
        // Counters move only on positive counts, so an end-of-input -1 changes nothing.
        if (resultLength > 0) {
            bytesRead += (long) resultLength;
            if (bytesRemaining != -1L) {
                bytesRemaining -= (long) resultLength;
            }
        }
        return resultLength;
    }
}
