/*
 * Collects playback metrics for one media item from Media3 analytics events and reports them as
 * tags on a Sentry span and as the Sentry scope's cdn tag. The constructor takes over a span, a
 * startup time and timer counters left on the media item's Track tag, or else starts a new
 * playback session span. Each callback first checks isOwnMediaItem, so only events for this
 * listener's item change state, and only while the session still points to this listener. Play
 * time, buffering time, rebuffer count and quality changes live in mutable fields shared by the
 * callbacks. markPlayStarted fires onFirstPlay once the first frame has rendered and playback is
 * running, and the ended state calls session.finishTracking.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.media3.common.MediaItem;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.SystemClock;

import androidx.media3.common.Format;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import io.sentry.ScopeCallback;
import java.util.Locale;
import java.util.Objects;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

import java.util.concurrent.atomic.AtomicLong;

public final class PlaybackAnalyticsListener implements AnalyticsListener {
    public final io.sentry.ISpan transaction;
    public boolean active;
    public Long playStartedAt;
    public long playingMs;
    public boolean isPlaying;
    public Long bufferStartedAt;
    public long totalBufferMs;
    public int rebufferCount;
    public final Long startupLoadMs;
    public String cdnHost;
    public Long playStartMs;
    public Long loadStartMs;
    public int lastHeight = 0;
    public int lastQualityLevel = 0;
    public int qualityChangeCount = 0;
    public boolean firstFrameRendered;
    public final Timeline.Window window = new Timeline.Window();
    public final ExoPlayer player;
    public final PlayerAnalyticsTracker session;
    public final MediaItem mediaItem;
    public Long bufferStartMs;
    public final Function0 onFirstPlay;
    public Long firstFrameTimeMs;
    public final PlaybackTimers timerCounters;

    public PlaybackAnalyticsListener(PlayerAnalyticsTracker session, ExoPlayer player, MediaItem mediaItem, int episodeId, Function0 onFirstPlay) {
        // Throws NullPointerException at once when player is null, before any field is set.
        player.getClass();
        this.session = session;
        this.player = player;
        this.mediaItem = mediaItem;
        this.onFirstPlay = onFirstPlay;
        MediaItem.LocalConfiguration meta = mediaItem.localConfiguration;
        Object extras = null;
        if(meta != null) {
            extras = meta.tag;
        }
        Track track = null;
        // The tag is used only when it is a Track; any other tag leaves every track-derived value
        // null.
        if(extras instanceof Track) {
            track = (Track)extras;
        }
        Long localStartupLoadMs = null;
        if(track != null) {
            localStartupLoadMs = track.startupLoadMs;
        }
        // The startup time is moved out of the track and cleared there, so a second listener built
        // on the same track reads null and does not count it again.
        this.startupLoadMs = localStartupLoadMs;
        if(track != null) {
            track.startupLoadMs = null;
        }

        // The span is taken over and cleared the same way. Only when none was left is a new
        // playback session started, and that one is dropped when Sentry is disabled, so no tags
        // are set.
        io.sentry.ISpan transaction = track == null ? null : track.span;
        if(track != null) {
            track.span = null;
        }

        if(transaction == null) {
            Context appContext = SentryTelemetry.appContext;
            transaction = SentryTelemetry.startPlaybackSession();
            if(!io.sentry.Sentry.isEnabled()) {
                transaction = null;
            }
        }

        this.transaction = transaction;
        this.active = true;
        this.cdnHost = normalizeHost(track == null ? null : track.uri.getHost());
        this.isPlaying = ((ExoPlayer)player).isPlaying();
        // If the player is already playing when this listener is built, the play interval opens
        // now instead of waiting for onIsPlayingChanged.
        Long playerIsPlaying = ((ExoPlayer)player).isPlaying() ? SystemClock.elapsedRealtime() : null;
        this.playStartedAt = playerIsPlaying;
        this.timerCounters = track == null ? null : (PlaybackTimers) track.timerCounters;

        if(this.transaction != null) {
            this.transaction.setTag("surface", session.sessionId);
            this.transaction.setTag("episode_id", String.valueOf(episodeId));
            String host = normalizeHost(track == null ? null : track.uri.getHost());
            if(host == null) {
            }
            else {
                this.transaction.setTag("cdn", host);
            }

            Context ctx = SentryTelemetry.appContext;
            String type;
            Object obj = ctx != null ? ctx.getSystemService("connectivity") : null;
            ConnectivityManager cm = obj instanceof ConnectivityManager ? ((ConnectivityManager)obj) : null;
            // The network type is read once, at construction. Transport 1 is tested before 0, so a
            // network with both is tagged wifi. No active network gives offline, and missing
            // capabilities give unknown.
            Network network = cm == null ? null : cm.getActiveNetwork();
            if(network != null) {
                NetworkCapabilities caps = cm.getNetworkCapabilities(network);
                if(caps == null) {
                    type = "unknown";
                }
                else if(caps.hasTransport(1)) {
                    type = "wifi";
                }
                else if(caps.hasTransport(0)) {
                    type = "cellular";
                }
                else {
                    type = caps.hasTransport(3) ? "ethernet" : "other";
                }
            }
            else {
                type = "offline";
            }
            this.transaction.setTag("network_type", type);
            this.transaction.setTag("app_version", "1.21.9");
            this.transaction.setTag("device_model", Build.MODEL);
            this.transaction.setTag("platform", "android");
        }

        Context ctx = SentryTelemetry.appContext;
        String activeHost = this.active ? this.cdnHost : null;
        // active is true here, so the scope's cdn tag becomes cdnHost, or is removed when no host
        // was found, replacing whatever an earlier listener set.
        io.sentry.Sentry.configureScope(cdnTag(activeHost));
    }

    public final boolean isOwnMediaItem(AnalyticsListener.EventTime eventTime) {
        Timeline timeline = eventTime.timeline;
        // Once the session's tracker is another listener, every event returns false here, so a
        // replaced listener stops changing metrics.
        if(this.session.tracker != this) {
        }
        else {
            int count = timeline.getWindowCount();
            int windowIndex = eventTime.windowIndex;
            // An out-of-range window index yields false instead of reaching getWindow.
            if(windowIndex < 0 || windowIndex >= count) {
            }
            else {
                // The same Window object is refilled on each call, and items are matched with
                // MediaItem.equals.
                return Objects.equals(timeline.getWindow(windowIndex, this.window, 0L).mediaItem, this.mediaItem);
            }
        }
        return false;
    }

    @Override
    public final void onIsPlayingChanged(AnalyticsListener.EventTime eventTime, boolean isPlaying) {
        if(!this.isOwnMediaItem(eventTime)) {
            return;
        }

        // updatePlayTimer must run before markPlayStarted: it closes the running interval under
        // the new flag. markPlayStarted can then fire if the first frame has already rendered.
        this.isPlaying = isPlaying;
        this.updatePlayTimer();
        this.markPlayStarted();
    }

    public final void stopBufferTimer() {
        Long start = this.bufferStartedAt;
        if(start != null) {
            long accumulated = this.totalBufferMs;
            long now = SystemClock.elapsedRealtime();
            // Negative gaps are clamped to 0. Example: a start at 1000 ms and now at 1750 ms add
            // 750 to totalBufferMs.
            this.totalBufferMs = accumulated + Math.max(0L, now - ((long)start));
        }
        // The start is cleared even when no timer ran, so the next buffering state begins a fresh
        // interval and counts as a new rebuffer.
        this.bufferStartedAt = null;
    }

    public final void updatePlayTimer() {
        Long accumulated = SystemClock.elapsedRealtime();
        Long start = this.playStartedAt;
        if(start != null) {
            long acc = this.playingMs;
            long now = accumulated;
            // Example: playingMs 2000, a start at 5000 and now at 5400 give playingMs 2400.
            this.playingMs = acc + Math.max(0L, now - ((long)start));
        }

        // A new interval opens only while active and playing and before first play is marked.
        // After loadStartMs is set, playingMs stops growing, so it measures playing time up to
        // first play.
        Long newStart = this.active && this.isPlaying && this.loadStartMs == null ? accumulated : null;
        this.playStartedAt = newStart;
    }

    public final void markPlayStarted() {
        // All four conditions must hold. Setting loadStartMs below makes every later call return
        // here, so onFirstPlay runs at most once per listener.
        if(!this.firstFrameRendered || !this.active || !this.isPlaying || this.loadStartMs != null) {
            return;
        }

        Long start = this.playStartedAt;
        if(start != null) {
            long acc = this.playingMs;
            long now = SystemClock.elapsedRealtime();
            this.playingMs = acc + Math.max(0L, now - ((long)start));
        }

        this.playStartedAt = null;
        // loadStartMs holds accumulated playing milliseconds, not a clock time. Example: 300 ms of
        // playing before the first frame stores 300.
        this.loadStartMs = this.playingMs;
        this.onFirstPlay.invoke();
    }

    @Override
    public final void onPlaybackStateChanged(AnalyticsListener.EventTime eventTime, int state) {
        if(!this.isOwnMediaItem(eventTime)) {
            return;
        }

        // State 4 is Player.STATE_ENDED. Buffering time is closed and the session finishes
        // tracking.
        if(state == 4) {
            this.stopBufferTimer();
            this.session.finishTracking();
            return;
        }

        // State 2 is Player.STATE_BUFFERING. It counts as a rebuffer only after first play, and
        // only once per buffering period, because bufferStartedAt is checked first. Buffering
        // before first play changes nothing.
        if(state == 2 && this.loadStartMs != null) {
            if(this.bufferStartedAt == null) {
                ++this.rebufferCount;
                this.bufferStartedAt = SystemClock.elapsedRealtime();
            }
        }
        else if(state != 2) {
            // Any other state ends an open buffering period.
            this.stopBufferTimer();
        }
    }

    @Override
    public final void onRenderedFirstFrame(AnalyticsListener.EventTime eventTime, Object surface, long renderTimeMs) {
        surface.getClass();
        if(!this.isOwnMediaItem(eventTime)) {
            return;
        }

        // Pending counter timestamps are collected before firstFrameRendered is set and
        // markPlayStarted runs.
        this.recordLoadTimes();
        this.firstFrameRendered = true;
        this.markPlayStarted();
    }

    @Override
    public final void onVideoDecoderInitialized(AnalyticsListener.EventTime eventTime, String codec, long latencyMs) {
        codec.getClass();
        // Only the first decoder latency seen for this item is kept; later ones are ignored.
        if(this.firstFrameTimeMs != null || !this.isOwnMediaItem(eventTime)) {
        }
        else {
            this.firstFrameTimeMs = latencyMs;
        }
    }

    @Override
    public final void onLoadStarted(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData switchingMedia) {
        if(!this.isOwnMediaItem(eventTime)) {
            return;
        }

        String host = loadEventInfo.uri.getHost();
        String resolved = null;
        if(host != null) {
            // A host containing aliyuncs.com in any case gets the first label. A host containing
            // edgeone in any case, or exactly matching one of the three listed hosts with case
            // counted, gets the second. Any other host leaves cdnHost and the tags unchanged.
            if(StringsKt.contains(host, "aliyuncs.com", true)) {
                resolved = "OSS";
            }
            else if(StringsKt.contains(host, "edgeone", true) || SetsKt.setOf(new String[] {"cdn.streamco.example", "cdn.videohub.example", "cdn.test.streamco.example"}).contains(host)) {
                resolved = "EdgeOne";
            }
        }

        if(resolved == null) {
        }
        else {
            io.sentry.ISpan tx = this.transaction;
            if(tx != null) {
                tx.setTag("cdn", resolved);
            }

            // From here cdnHost holds a provider label rather than a host name, and the scope tag
            // follows it while active.
            this.cdnHost = resolved;
            Context ctx = SentryTelemetry.appContext;
            String update = this.active ? resolved : null;
            io.sentry.Sentry.configureScope(cdnTag(update));
        }
    }

    @Override
    public final void onLoadCompleted(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData switchingMedia) {
        int type = switchingMedia.dataType;
        // The data type is tested before isOwnMediaItem. Only completed loads of data types 1 and
        // 4 try to pick up the counter timestamps.
        if((type == 4 || type == 1) && this.isOwnMediaItem(eventTime)) {
            this.recordLoadTimes();
        }
    }

    @Override
    public final void onDownstreamFormatChanged(AnalyticsListener.EventTime eventTime, MediaLoadData switchingMedia) {
        if(!this.isOwnMediaItem(eventTime)) {
            return;
        }

        Format format = switchingMedia.trackFormat;
        if(format == null) {
            return;
        }

        int width = format.width;
        int height = format.height;
        if(width > 0 && height > 0) {
            int bitrate = format.bitrate;
            // A lastHeight of 0 means no earlier format, so the first format counts no change.
            // Example: height 720 then 1080 counts one change. Height 720 at bitrate 2000000 then
            // 720 at 3000000 counts one. A non-positive bitrate on either side counts none.
            if(this.lastHeight != 0) {
                if(height == this.lastHeight) {
                    if(bitrate > 0 && this.lastQualityLevel > 0 && bitrate != this.lastQualityLevel) {
                        ++this.qualityChangeCount;
                    }
                }
                else {
                    ++this.qualityChangeCount;
                }
            }

            this.lastHeight = height;
            // An unknown bitrate keeps the previous one, so the next known bitrate is compared
            // with the last known one.
            if(bitrate > 0) {
                this.lastQualityLevel = bitrate;
            }

            String quality;
            // The label uses the shorter side, so portrait video is treated like landscape.
            // 1920x1080 and 1080x1920 both give 1080p, 1280x720 gives 720p, and 854x480 gives
            // 480p.
            int min = Math.min(width, height);
            if(min <= 540) {
                quality = "480p";
            }
            else {
                quality = min <= 840 ? "720p" : "1080p";
            }

            io.sentry.ISpan tx = this.transaction;
            if(tx != null) {
                tx.setTag("quality", quality);
            }
        }
    }

    // Each pending timestamp is taken only once: it is swapped for Long.MIN_VALUE when read.
    public final void recordLoadTimes() {
        Long ts;
        Long playLatch = this.playStartMs;
        PlaybackTimers counters = this.timerCounters;
        Long latched = null;
        // A field is filled only while it is still null. If the counter is negative, which
        // includes the taken marker, or another reader wins the compareAndSet, the field stays
        // null and the next call tries again.
        if(playLatch == null) {
            if(counters != null) {
                AtomicLong a = counters.firstFrameMs;
                long lock = a.get();
                ts = lock < 0L || !a.compareAndSet(lock, -9223372036854775808L) ? null : lock;
            }
            else {
                ts = null;
            }

            this.playStartMs = ts;
        }

        if(this.bufferStartMs == null) {
            if(counters != null) {
                AtomicLong a = counters.firstSegmentMs;
                long lock = a.get();
                Long ts2 = lock < 0L || !a.compareAndSet(lock, -9223372036854775808L) ? null : lock;
                latched = ts2;
            }

            this.bufferStartMs = latched;
        }
    }

    /** The host of a playback URL for the cdn tag: lower case, null when absent or blank. */
    static String normalizeHost(String host) {
        // Example: " CDN.Example.com " becomes "cdn.example.com", while null or "   " gives null.
        return host == null || host.trim().isEmpty() ? null : host.trim().toLowerCase(Locale.ROOT);
    }

    /** Sets the scope's cdn tag to host, or removes it for null. */
    static ScopeCallback cdnTag(String host) {
        // The callback captures host; configureScope then applies it to the current scope, setting
        // or removing the cdn tag.
        return scope -> {
            if (host == null) {
                scope.removeTag("cdn");
            } else {
                scope.setTag("cdn", host);
            }
        };
    }
}
