/*
 * Builds a new layered media3 DataSource on each createDataSource call from the settings stored by
 * the constructor. An HTTP source that reports to a new PlaybackLoadListener feeds a
 * DefaultDataSource. A CacheBackedDataSource wraps that source together with the cache key, cache
 * spec, URI, request options and auth provider. Streaming adds a CachingDataSource on top, and
 * write-back with a cache spec adds an outer CacheBackedDataSource with a CacheDataSource writer.
 * Each call builds its own listener, callback and trackers.
 */
package unnamed;

import androidx.media3.common.MediaItem;
import android.content.Context;
import android.net.Uri;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class MediaSourceFactoryImpl implements DataSource.Factory {
    public final HlsPlaybackManager playerContext;
    public final String sessionId;
    public final String cacheKey;
    public final PreloadRequest cacheSpec;
    public final Uri uri;
    public final boolean writeBack;
    public final CacheLock requestOptions;
    public final MediaItem transferListener;
    public final AuthProvider dataSourceFactory;
    public final boolean isStreaming;
    public final Long durationUs;

    public MediaSourceFactoryImpl(HlsPlaybackManager playerContext, String sessionId, String key, PreloadRequest cacheOpts, Uri uri, boolean writeBack, CacheLock requestOptions, MediaItem listener, AuthProvider dataSource, boolean isStreaming, Long durationUs) {
        this.playerContext = playerContext;
        this.sessionId = sessionId;
        this.cacheKey = key;
        this.cacheSpec = cacheOpts;
        this.uri = uri;
        this.writeBack = writeBack;
        this.requestOptions = requestOptions;
        this.transferListener = listener;
        this.dataSourceFactory = dataSource;
        this.isStreaming = isStreaming;
        this.durationUs = durationUs;
    }

    @Override
    public final DataSource createDataSource() {
        // Holds the load listener for the two trackers, which are built before the listener that
        // receives them. It is filled in just below, so the trackers reach the listener through
        // this ref.
        Ref.ObjectRef callsRef = new Ref.ObjectRef();
        HlsPlaybackManager playerContext = this.playerContext;
        PreloadRequest cacheSpec = this.cacheSpec;
        PreloadProgress callback = new PreloadProgress(cacheSpec);
        MediaItem transferListener = this.transferListener;
        // Both trackers share the player context, media item and ref; only the final 0 or 1 tells
        // them apart.
        CallTracker startTracker = new CallTracker(playerContext, transferListener, callsRef, 0);
        CallTracker endTracker = new CallTracker(playerContext, transferListener, callsRef, 1);
        PlaybackLoadListener loadListener = new PlaybackLoadListener(playerContext.hlsListener, this.sessionId, callback, startTracker, endTracker);
        callsRef.element = loadListener;
        Context context = playerContext.appContext;
        Context applicationContext = context.getApplicationContext();
        // Transfers made through this HTTP source are reported to loadListener.
        DataSource scheduler = new DefaultHttpDataSource.Factory().setTransferListener(loadListener).createDataSource();
        // DefaultDataSource sends http and https URIs to the given HTTP source and handles local
        // schemes itself.
        DefaultDataSource defaultSource = new DefaultDataSource(applicationContext, scheduler);
        Object calls = callsRef.element;
        if (calls == null) {
            Intrinsics.throwUninitializedPropertyAccessException("calls");
            throw null;
        }
        PlaybackLoadListener trackedCalls = (PlaybackLoadListener) calls;
        String cacheKey = this.cacheKey;
        Uri uri = this.uri;
        boolean writeBack = this.writeBack;
        // Null is passed for the writer layer here; only the outer layer built for write-back
        // receives one.
        CacheBackedDataSource networkSource = new CacheBackedDataSource(playerContext, defaultSource, cacheKey, cacheSpec, uri, writeBack, null, trackedCalls, this.requestOptions, transferListener, this.dataSourceFactory, 32);
        DataSource source;
        if (this.isStreaming) {
            // Wraps the network source with the same cache key and spec, so reads reach
            // CachingDataSource before the network layer.
            source = new CachingDataSource(playerContext, networkSource, cacheKey, cacheSpec);
        } else {
            source = networkSource;
        }
        // Write-back also needs a cacheSpec; without one, no writer layer is added even if
        // writeBack is true. The outer layer gets the disk-cache source but no load listener, request
        // options or auth provider.
        if (writeBack && cacheSpec != null) {
            CacheDataSource cacheWriter = new CacheDataSource(playerContext, source, cacheKey, cacheSpec);
            return new CacheBackedDataSource(playerContext, source, cacheKey, cacheSpec, uri, writeBack, cacheWriter, null, null, null, null, 960);
        }
        return source;
    }
}
