/*
 * Keeps at most one PlaybackAnalyticsListener attached to an ExoPlayer and turns its timings into
 * Sentry measurements. startTracking reuses the current listener when the player and media item
 * match; otherwise it finishes the old one and creates, attaches and stores a new one.
 * finishTracking detaches the listener, flushes its timers and load times, writes measurements
 * onto its span and finishes that span. It then passes a null CDN value to the Sentry scope.
 * enabled is copied into the listener's active flag on each start.
 */
package unnamed;

import androidx.media3.common.MediaItem;
import kotlin.jvm.functions.Function0;
import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;
import java.util.Objects;

public final class PlayerAnalyticsTracker {
    public final String sessionId;
    public boolean enabled;
    public PlaybackAnalyticsListener tracker;

    public PlayerAnalyticsTracker(String sessionId) {
        this.sessionId = sessionId;
        this.enabled = true;
    }

    public final void finishTracking() {
        PlaybackAnalyticsListener active = this.tracker;
        if (active == null) {
            return;
        }
        ExoPlayer player = active.player;
        // The field is cleared before anything else, so a second call returns at the null check.
        this.tracker = null;
        ExoPlayer exoPlayerImpl = player;
        exoPlayerImpl.removeAnalyticsListener(active);
        // Timers are flushed after detaching, so no further player events reach the listener while
        // its totals are read.
        active.updatePlayTimer();
        active.stopBufferTimer();
        active.recordLoadTimes();
        long l = exoPlayerImpl.getCurrentPosition();
        Long l2 = l;
        // The position counts only if the player still holds the tracked media item and the value
        // is not negative. The duration follows the same rule but must be above zero. For example,
        // a duration of 125000 ms is written as 125.0 s and tagged as "125.0".
        if (!Objects.equals(exoPlayerImpl.getCurrentMediaItem(), active.mediaItem) || l < 0L) {
            l2 = null;
        }
        l = exoPlayerImpl.getDuration();
        Long l3 = l;
        if (!Objects.equals(exoPlayerImpl.getCurrentMediaItem(), active.mediaItem) || l <= 0L) {
            l3 = null;
        }
        io.sentry.ISpan transaction = active.transaction;
        if (transaction != null) {
            Number number = active.startupLoadMs;
            if (number != null) {
                transaction.setMeasurement("authorization_ms", number.longValue());
            }
            if ((number = active.playStartMs) != null) {
                transaction.setMeasurement("first_frame_ms", number.longValue());
            }
            if ((number = active.firstFrameTimeMs) != null) {
                transaction.setMeasurement("decoder_init_ms", number.longValue());
            }
            transaction.setMeasurement("rebuffer_count", active.rebufferCount);
            transaction.setMeasurement("rebuffer_ms", active.totalBufferMs);
            if (l2 != null) {
                transaction.setMeasurement("exit_position_s", (double)l2.longValue() / 1000.0);
            }
            transaction.setMeasurement("bitrate_switches", active.qualityChangeCount);
            if ((number = active.loadStartMs) != null) {
                transaction.setMeasurement("playlist_ms", number.longValue());
            }
            if ((number = active.bufferStartMs) != null) {
                transaction.setMeasurement("first_segment_ms", number.longValue());
            }
            if (l3 != null) {
                double d = (double)l3.longValue() / 1000.0;
                transaction.setMeasurement("duration_s", d);
                transaction.setTag("duration_s", String.valueOf(d));
            }
            Context context = SentryTelemetry.appContext;
            SentryTelemetry.finishSpanOk(transaction);
        }
        Context context = SentryTelemetry.appContext;
        io.sentry.Sentry.configureScope(PlaybackAnalyticsListener.cdnTag(null));
    }

    public final void startTracking(ExoPlayer exoPlayer, MediaItem playbackRequest, int n, Function0 action) {
        // Throws NullPointerException for a null player before touching any state.
        exoPlayer.getClass();
        PlaybackAnalyticsListener active = this.tracker;
        // The same player instance with an equal media item is treated as the same session. The
        // listener is refreshed rather than replaced, so its counts carry on.
        if (active != null && active.player == exoPlayer && active.mediaItem.equals(playbackRequest)) {
            PlaybackAnalyticsListener playbackAnalyticsListener = this.tracker;
            if (playbackAnalyticsListener != null) {
                playbackAnalyticsListener.active = this.enabled;
                playbackAnalyticsListener.updatePlayTimer();
                playbackAnalyticsListener.markPlayStarted();
                Context context = SentryTelemetry.appContext;
                String string = playbackAnalyticsListener.cdnHost;
                // The CDN host reaches the scope only while tracking is active; otherwise null is
                // passed.
                string = !playbackAnalyticsListener.active ? null : string;
                io.sentry.Sentry.configureScope(PlaybackAnalyticsListener.cdnTag(string));
            }
            return;
        }
        this.finishTracking();
        active = new PlaybackAnalyticsListener(this, exoPlayer, playbackRequest, n, action);
        active.active = this.enabled;
        active.updatePlayTimer();
        active.markPlayStarted();
        Context context = SentryTelemetry.appContext;
        String string = active.cdnHost;
        string = !active.active ? null : string;
        io.sentry.Sentry.configureScope(PlaybackAnalyticsListener.cdnTag(string));
        active.recordLoadTimes();
        // The listener is attached to the player and stored only after its flags and timers are
        // set.
        exoPlayer.addAnalyticsListener(active);
        this.tracker = active;
    }
}
