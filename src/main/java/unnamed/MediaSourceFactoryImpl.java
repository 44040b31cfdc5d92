package unnamed;

import androidx.media3.common.MediaItem;
import android.content.Context;
import android.net.Uri;

/**
 * Each createMediaSource call builds a new data source chain from the fields fixed at
 * construction.
 */
public final class MediaSourceFactoryImpl implements StreamSourceFactory {
    public final HlsPlaybackManager playerContext;
    public final String sessionId;
    public final String cacheKey;
    public final PreloadRequest cacheSpec;
    public final Uri uri;
    public final boolean writeBack;
    public final RequestOptions requestOptions;
    public final MediaItem transferListener;
    public final AuthProvider dataSourceFactory;
    public final boolean isStreaming;
    public final Long durationUs;

    public MediaSourceFactoryImpl(HlsPlaybackManager playerContext, String sessionId, String key, PreloadRequest cacheOpts, Uri uri, boolean writeBack, RequestOptions requestOptions, MediaItem listener, AuthProvider dataSource, boolean isStreaming, Long durationUs) {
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
    public final StreamDataSource createMediaSource() {
        // Both trackers receive this Ref before loadListener exists. The Ref is filled right
        // after, so the trackers reach the listener that is built from them.
        Ref callsRef = new Ref();
        HlsPlaybackManager playerContext = this.playerContext;
        PreloadRequest cacheSpec = this.cacheSpec;
        Callback callback = new Callback(cacheSpec, 15, this.durationUs);
        MediaItem transferListener = this.transferListener;
        CallTracker startTracker = new CallTracker(playerContext, transferListener, callsRef, 0);
        CallTracker endTracker = new CallTracker(playerContext, transferListener, callsRef, 1);
        PlaybackLoadListener loadListener = new PlaybackLoadListener(playerContext.hlsListener, this.sessionId, callback, startTracker, endTracker);
        callsRef.value = loadListener;
        Context context = playerContext.appContext;
        IndexedLambda requestLambda = new IndexedLambda(18);
        Context applicationContext = context.getApplicationContext();
        Scheduler scheduler = new Scheduler(loadListener, requestLambda);
        DefaultSource defaultSource = new DefaultSource(applicationContext, scheduler);
        Object calls = callsRef.value;
        if (calls == null) {
            Equality.throwUninitialized("calls");
            throw null;
        }
        PlaybackLoadListener trackedCalls = (PlaybackLoadListener) calls;
        String cacheKey = this.cacheKey;
        Uri uri = this.uri;
        boolean writeBack = this.writeBack;
        // The innermost source reads through defaultSource and reports loads to trackedCalls.
        CacheBackedDataSource networkSource = new CacheBackedDataSource(playerContext, defaultSource, cacheKey, cacheSpec, uri, writeBack, null, trackedCalls, this.requestOptions, transferListener, this.dataSourceFactory, 32);
        StreamDataSource source;
        // Streaming requests add a CachingDataSource on top of the network source.
        if (this.isStreaming) {
            source = new CachingDataSource(playerContext, networkSource, cacheKey, cacheSpec);
        } else {
            source = networkSource;
        }
        // Write-back also needs a cacheSpec; without one, no writer layer is added even if
        // writeBack is true. The outer layer gets the CacheWriter but no load listener, request
        // options or auth provider.
        if (writeBack && cacheSpec != null) {
            CacheWriter cacheWriter = new CacheWriter(playerContext, source, cacheKey, cacheSpec);
            return new CacheBackedDataSource(playerContext, source, cacheKey, cacheSpec, uri, writeBack, cacheWriter, null, null, null, null, 960);
        }
        return source;
    }
}
