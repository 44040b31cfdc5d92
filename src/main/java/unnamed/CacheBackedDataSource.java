/*
 * Wraps a media3 DataSource so that each open reads through either the upstream source or an
 * optional cache source, chosen per request, while enforcing a URI scope, an optional URL expiry
 * and a shared failure state. open checks the requested URI, turns any parsed expiry into an
 * elapsedRealtime deadline, picks currentSource, counts itself into the shared PlaybackListener
 * and may arm a PendingRead for .ts segments of HLS URIs. open and read call checkFailure around
 * every delegate call, so a stored load error, an invalid cache entry or a passed deadline stops
 * the transfer. read counts bytes against the PendingRead and reports completion to the
 * CacheLock's listener, and close drops it and releases the listener.
 */
package unnamed;

import androidx.media3.datasource.TransferListener;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.media3.common.MediaItem;
import android.net.Uri;
import android.os.SystemClock;

import java.io.IOException;
import java.util.Map;

public final class CacheBackedDataSource implements DataSource {
    public final HlsPlaybackManager manager;
    public final DataSource upstream;
    public final String cacheKey;
    public final PreloadRequest request;
    public final Uri uri;
    public final boolean hasExpiry;
    public final DataSource cacheDataSource;
    public final PlaybackListener listener;
    public final CacheLock cacheLock;
    public final MediaItem playbackRequest;
    public final AuthProvider authProvider;
    /**
     * The source chosen by the last open, starting as upstream; read, close, getUri and
     * getResponseHeaders all delegate to it.
     */
    public DataSource currentSource;
    /**
     * Deadline on the elapsedRealtime clock after which checkFailure throws; Long.MAX_VALUE means
     * no deadline.
     */
    public long expiresAtMillis;
    /**
     * Non-null only from an open that armed it until the read that completes it or the next close
     * or open.
     */
    public PendingRead pendingRead;
    /**
     * Guards against adding sourceListener to upstream more than once when addTransferListener is
     * called repeatedly.
     */
    public boolean listenerRegistered;
    public final SourceListener sourceListener;

    // Bits 0x20..0x200 of defaultsMask leave the matching optional argument at null
    public CacheBackedDataSource(HlsPlaybackManager manager, DataSource upstream, String cacheKey,
                                 PreloadRequest request, Uri uri, boolean hasExpiry,
                                 DataSource cacheDataSource, PlaybackListener listener,
                                 CacheLock cacheLock, MediaItem playbackRequest,
                                 AuthProvider authProvider, int defaultsMask) {
        this.manager = manager;
        this.upstream = upstream;
        this.cacheKey = cacheKey;
        this.request = request;
        this.uri = uri;
        this.hasExpiry = hasExpiry;
        // For example, a defaultsMask of 0x60 nulls cacheDataSource and listener but keeps
        // cacheLock, playbackRequest and authProvider.
        this.cacheDataSource = (defaultsMask & 0x20) != 0 ? null : cacheDataSource;
        this.listener = (defaultsMask & 0x40) != 0 ? null : listener;
        this.cacheLock = (defaultsMask & 0x80) != 0 ? null : cacheLock;
        this.playbackRequest = (defaultsMask & 0x100) != 0 ? null : playbackRequest;
        this.authProvider = (defaultsMask & 0x200) != 0 ? null : authProvider;
        this.currentSource = upstream;
        // No deadline until an open parses an expiry.
        this.expiresAtMillis = Long.MAX_VALUE;
        this.sourceListener = new SourceListener(this);
    }

    @Override
    public final void addTransferListener(TransferListener transferListener) {
        DataSource upstreamSrc = this.upstream;
        DataSource target = this.cacheDataSource;
        // The caller's listener goes to the cache source when one exists, so in that case upstream
        // never receives it.
        if (target == null) target = upstreamSrc;
        target.addTransferListener(transferListener);
        // sourceListener is attached to upstream only when a CacheLock exists, and only once per
        // instance.
        if (this.cacheLock != null && !this.listenerRegistered) {
            upstreamSrc.addTransferListener(this.sourceListener);
            this.listenerRegistered = true;
        }
    }

    @Override
    public final long open(DataSpec dataSpec) {
        try {
            // Per-open state is reset first so a deadline or pending read from an earlier open
            // cannot carry over into this one.
            this.pendingRead = null;
            this.expiresAtMillis = Long.MAX_VALUE;
            // Check scope
            if (!Intrinsics.areEqual(dataSpec.uri, this.uri)) {
                // Only a URI that differs from this.uri gets the scope check. If it is outside
                // scope, the open fails.
                if (!CacheHolder.isWithinScope(this.uri, dataSpec.uri)) {
                    throw new IllegalStateException("Video request outside authorization scope");
                }
            }
            Long expiry = null;
            if (this.hasExpiry) {
                expiry = CacheHolder.parseExpiry(dataSpec.uri);
            }
            if (expiry != null) {
                // The expiry is measured against wall-clock time, but the deadline is kept on the
                // monotonic clock. For example, an expiry 5000 ms after currentTimeMillis with
                // elapsedRealtime at 100000 gives a deadline of 105000; an expiry already past
                // gives a diff of 0, so the deadline is now and checkFailure throws at once.
                long now = SystemClock.elapsedRealtime();
                long diff = expiry - System.currentTimeMillis();
                if (diff < 0) diff = 0;
                this.expiresAtMillis = now + diff;
            }
            // Shared paths and signed expiring URLs are read through the cache source when one is set
            boolean useCache = CacheHolder.usesSharedPath(this.uri, dataSpec.uri);
            // Without a shared path, a parsed expiry selects the cache source when it comes with a
            // Signature query value that is not blank, or else with an x-oss-signature
            // value that does.
            if (!useCache && expiry != null) {
                String signature = dataSpec.uri.getQueryParameter("Signature");
                if (signature != null && !StringsKt.isBlank(signature)) {
                    useCache = true;
                } else {
                    String ossSignature = dataSpec.uri.getQueryParameter("x-oss-signature");
                    useCache = ossSignature != null && !StringsKt.isBlank(ossSignature);
                }
            }
            DataSource target = this.upstream;
            // useCache has no effect without a cache source; the request then still goes to
            // upstream.
            if (useCache && this.cacheDataSource != null) target = this.cacheDataSource;
            this.currentSource = target;
            PlaybackListener listener = this.listener;
            if (listener != null) {
                synchronized (listener) {
                    // Only the opener that raises the count from 0 to 1 clears closed and opens
                    // the gate; later concurrent opens just add to the count, which close undoes
                    // through release.
                    if (listener.activeCount++ == 0) {
                        listener.closed = false;
                        listener.gate.open();
                    }
                }
            }
            Long sizeSnapshot = null;
            // A snapshot is taken only for a .ts segment of an HLS URI, when no authProvider
            // authorizes the spec, and only if the lock's current request equals this
            // playbackRequest, read under the lock's monitor.
            if (CacheHolder.isHlsUri(dataSpec.uri)) {
                String lastSegment = dataSpec.uri.getLastPathSegment();
                if (lastSegment != null && StringsKt.endsWith(lastSegment, ".ts", true)) {
                    AuthProvider authProvider = this.authProvider;
                    if (authProvider == null || !authProvider.isAuthorizedFor(dataSpec)) {
                        CacheLock lock = this.cacheLock;
                        if (lock != null) {
                            MediaItem pRequest = this.playbackRequest;
                            synchronized (lock) {
                                if (pRequest != null && Intrinsics.areEqual(lock.request, pRequest)) {
                                    sizeSnapshot = lock.lastAccessed;
                                }
                            }
                        }
                    }
                }
            }
            if (sizeSnapshot != null) {
                CacheLock lock = this.cacheLock;
                // The snapshot above was only taken with a non-null cacheLock, and the field is
                // final, so this check does not fire on that path.
                if (lock == null) { throw new IllegalArgumentException("Required value was null."); }
                long size = sizeSnapshot.longValue();
                long startedAt = SystemClock.elapsedRealtime();
                this.pendingRead = new PendingRead(lock, size, startedAt);
            }
            try {
                // A load error stored by another source on the shared request, or an expired
                // entry, fails the open before any network work.
                checkFailure();
                long length = this.currentSource.open(dataSpec);
                PendingRead pRead = this.pendingRead;
                if (pRead != null) {
                    PendingRead val = pRead;
                    Uri srcUri = this.currentSource.getUri();
                    // The pending read is dropped if the opened source resolved to a URI that is
                    // not HLS, such as after a redirect.
                    if (srcUri == null || !CacheHolder.isHlsUri(srcUri)) {
                        val = null;
                    }
                    if (val != null) {
                        // remaining starts at the length open returned, which may be
                        // C.LENGTH_UNSET (-1) when the length is unknown; read handles that case.
                        val.remaining = length;
                    }
                    this.pendingRead = val;
                }
                checkFailure();
                return length;
            } catch (IOException e) {
                // A connection error is stored on the shared request so every other source sharing
                // it fails at its next checkFailure; a retriable error removes the request from
                // manager.requests instead, and only when the key still maps to this request. Both
                // report the failure, and any other error first gives checkFailure the chance to
                // throw a stored failure in its place.
                if (CacheHolder.isConnectionError(e)) {
                    PreloadRequest req = this.request;
                    if (req != null) {
                        req.loadError = e;
                        HlsPlaybackManager.utils.reportFailure(this.request.length, this.request.uri);
                    }
                } else if (CacheHolder.isRetriableError(e)) {
                    PreloadRequest req = this.request;
                    if (req != null) {
                        this.manager.requests.remove(this.cacheKey, this.request);
                        HlsPlaybackManager.utils.reportFailure(this.request.length, this.request.uri);
                    }
                } else {
                    checkFailure();
                }
                throw e;
            } catch (IllegalStateException e) {
                PreloadRequest req = this.request;
                // An IllegalStateException becomes a CacheAccessException when the request's
                // length no longer matches CacheHolder.currentGeneration().
                if (req != null && req.length != CacheHolder.currentGeneration()) {
                    throw new CacheAccessException();
                }
                throw e;
            }
        } catch (Throwable thrown) {
            // Lets checked exceptions such as IOException leave a method that declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) {
        try {
            int bytesRead;
            try {
                checkFailure();
                bytesRead = this.currentSource.read(buffer, offset, length);
                checkFailure();
            } catch (IOException e) {
                if (CacheHolder.isConnectionError(e)) {
                    PreloadRequest req = this.request;
                    if (req != null) {
                        req.loadError = e;
                        HlsPlaybackManager.utils.reportFailure(this.request.length, this.request.uri);
                    }
                } else if (CacheHolder.isRetriableError(e)) {
                    PreloadRequest req = this.request;
                    if (req != null) {
                        this.manager.requests.remove(this.cacheKey, this.request);
                        HlsPlaybackManager.utils.reportFailure(this.request.length, this.request.uri);
                    }
                } else {
                    checkFailure();
                }
                throw e;
            } catch (IllegalStateException e) {
                PreloadRequest req = this.request;
                if (req != null && req.length != CacheHolder.currentGeneration()) {
                    throw new CacheAccessException();
                }
                throw e;
            }
            PendingRead pRead = this.pendingRead;
            if (pRead != null) {
                // Bytes count down remaining only when the length was known. For example, with a
                // length of 1000, reads of 600 and 400 bring remaining to 0 and complete; with an
                // unknown length of -1, remaining stays negative and completion waits for the
                // end-of-input read that returns -1.
                if (bytesRead > 0 && pRead.remaining > 0) {
                    pRead.remaining -= bytesRead;
                }
                if (bytesRead > 0) pRead.size += bytesRead;
                if (pRead.remaining == 0 || (bytesRead == -1 && pRead.remaining < 0)) {
                    this.pendingRead = null;
                    long now = SystemClock.elapsedRealtime();
                    CacheLock lockRef = pRead.cacheLock;
                    long lastAccessed = pRead.lastAccessed;
                    long size = pRead.size;
                    // Elapsed time is clamped to at least 1 ms so the listener never gets a zero
                    // duration.
                    long elapsed = now - pRead.startedAt;
                    synchronized (lockRef) {
                        // The hit is reported only if the lock's lastAccessed still equals the
                        // value captured at open, so a value recorded in the meantime suppresses
                        // this report.
                        if (lockRef.lastAccessed == lastAccessed) {
                            CacheEventListener evt = (CacheEventListener) lockRef.listener;
                            if (evt != null) {
                                evt.onCacheHit(lastAccessed, size, elapsed < 1L ? 1L : elapsed, now);
                            }
                        }
                    }
                    return bytesRead;
                }
            }
            return bytesRead;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void close() throws IOException {
        PlaybackListener listener = this.listener;
        // Any unfinished pending read is discarded, so a transfer closed early is never reported.
        this.pendingRead = null;
        try {
            this.currentSource.close();
        } catch (IllegalStateException e) {
            PreloadRequest req = this.request;
            // The exception is swallowed only when the request exists and its generation is stale,
            // and release in the finally block runs either way.
            if (req == null || req.length == CacheHolder.currentGeneration()) {
                throw e;
            }
        } finally {
            if (listener != null) {
                listener.release();
            }
        }
    }

    @Override
    public final Uri getUri() {
        return this.currentSource.getUri();
    }

    @Override
    public final Map getResponseHeaders() {
        Map headers = this.currentSource.getResponseHeaders();
        return headers;
    }

    public final void checkFailure() throws IOException {
        if (this.request != null) {
            // A stored load error is rethrown as is, before the entry validity and deadline
            // checks.
            IOException loadError = this.request.loadError;
            if (loadError != null) {
                throw loadError;
            }
        }
        // Fails when the manager no longer considers this key and request valid, or once
        // elapsedRealtime reaches the deadline set in open.
        if (!this.manager.isEntryValid(this.cacheKey, this.request)
                || SystemClock.elapsedRealtime() >= this.expiresAtMillis) {
            throw new CacheAccessException();
        }
    }

    // The implemented interface declares no checked exceptions, so they are rethrown unchecked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the erased type parameter is unchecked, so the original Throwable is thrown
        // unchanged and the return value is never produced.
        throw (T) thrown;
    }
}
