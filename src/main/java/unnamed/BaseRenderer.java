/*
 * Holds the state that renderers share and the steps that move one through a stream. enable stores
 * the stream, formats and offset and recomputes the duration. resetPosition rewinds the read
 * positions. readSource pulls samples or formats from the stream and shifts their times by the
 * stream offset. lastSampleTimeUs tracks the furthest sample time read, and Long.MIN_VALUE in it
 * reads as the end having been read. Subclasses supply playback through the abstract methods and
 * may override the empty lifecycle hooks.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Clock;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.FormatHolder;
import androidx.media3.exoplayer.MediaClock;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.RendererConfiguration;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.MediaSource;
import com.google.common.base.Preconditions;

/**
 * An abstract base class suitable for most {@link Renderer} implementations.
 */
public abstract class BaseRenderer implements Renderer {

  public final Object lock = new Object();
  public final int trackIndex;
  public final FormatHolder timestampQueue;

  public int state;
  public int index;
  public SampleStream stream;
  public MediaSource.MediaPeriodId mediaPeriodInfo;
  public RendererCapabilities.Listener eventDispatcher;
  /**
   * Added to every sample time and every subsample offset that readSource returns, turning stream
   * times into renderer times.
   */
  public long streamOffsetUs;
  public long readingPositionUs;
  /**
   * Largest sample time read so far, in renderer time; reset to Long.MIN_VALUE when the end of the
   * stream is read, which hasReadStreamToEnd reports.
   */
  public long lastSampleTimeUs;
  public boolean streamIsFinal;
  public Timeline timeline;
  public Format[] formats;
  public long durationUs;
  public Clock clock;
  public RendererConfiguration configuration;
  public PlayerId playerId;

  public BaseRenderer(
      int trackIndex
  ) {
    this.trackIndex = trackIndex;
    timestampQueue = new FormatHolder();
    lastSampleTimeUs = Long.MIN_VALUE;
    timeline = Timeline.EMPTY;
    // One above Long.MIN_VALUE; this class stores it whenever no duration can be resolved, and
    // updateDurationUs replaces it once the period is found.
    durationUs = -9_223_372_036_854_775_807L;
  }

  /**
   * ORs the four fields together, so each must sit in its own bits, and always adds the 128 bit;
   * e.g. 4, 0, 0, 0 gives 132.
   */
  public static int createCapabilities(
      int formatSupport,
      int adaptiveSupport,
      int tunnelingSupport,
      int hardwareAccelerationSupport
  ) {
    return
      formatSupport |
      adaptiveSupport |
      tunnelingSupport |
      hardwareAccelerationSupport |
      128;
  }

  public static boolean isFormatSupported(
      int formatSupport,
      boolean allowExceedsCapabilities
  ) {
    // Only the low three bits carry the support level; e.g. 11 masks to 3, which passes only when
    // allowExceedsCapabilities is true, while 4 always passes.
    var support = formatSupport & 7;
    return
      support == 4 ||
        allowExceedsCapabilities && support == 3;
  }

  public final void enable(
      Format[] formats,
      SampleStream stream,
      long positionUs,
      long streamOffsetUs,
      MediaSource.MediaPeriodId mediaPeriodInfo
  ) {

    // Checked first, so enable throws IllegalStateException without touching any field when
    // streamIsFinal is set.
    Preconditions.
      checkState(!streamIsFinal);

    this.stream = stream;
    this.mediaPeriodInfo = mediaPeriodInfo;
    // Must follow the mediaPeriodInfo assignment, because the duration is looked up from that
    // period id.
    updateDurationUs();

    // Keeps an earlier sample time; only a renderer that has read nothing yet, or has read to the
    // end, starts from positionUs.
    if (lastSampleTimeUs == Long.MIN_VALUE) {
      lastSampleTimeUs = positionUs;
    }

    this.formats = formats;
    this.streamOffsetUs = streamOffsetUs;
    // Called last, so the subclass hook sees the new formats and offset already stored.
    onStreamChanged(formats, positionUs, streamOffsetUs, mediaPeriodInfo);
  }

  /**
   * Clears streamIsFinal and moves both read positions to positionUs before the subclass is told
   * about the reset.
   */
  public final void resetPosition(
      long positionUs,
      boolean joining,
      boolean mayRenderStartOfStream
  ) {

    streamIsFinal = false;
    readingPositionUs = positionUs;
    lastSampleTimeUs = positionUs;

    // Needs stream set by enable. The skip target is converted to stream time; e.g. position
    // 5_000_000 with offset 1_000_000 skips to 4_000_000, and a non-zero skip result turns the
    // flag on.
    if (!mayRenderStartOfStream) {
      var currentStream =
        this.stream;
      @SuppressWarnings("nullness")
      var s =
        currentStream.
          skipData(positionUs - streamOffsetUs);
      mayRenderStartOfStream =
        s != 0;
    }

    onPositionReset(positionUs, joining, mayRenderStartOfStream);
  }

  public void setPlaybackSpeed(
      float currentPlaybackSpeed,
      float targetPlaybackSpeed
  ) {}

  public int getStatus() {
    return 0;
  }

  public boolean isPendingPlayback(long positionUs) {
    return false;
  }

  /**
   * An empty timeline, no period id, or a period id the timeline does not contain all leave the
   * unresolved value.
   */
  public final void updateDurationUs() {
    if (
      timeline.isEmpty() ||
        mediaPeriodInfo == null
    ) {

      durationUs =
        -9_223_372_036_854_775_807L;

    } else {

      var mediaPeriodId =
        mediaPeriodInfo;
      var periodIndex =
        timeline.
          getIndexOfPeriod(
            mediaPeriodId.periodUid
          );

      if (periodIndex == -1) {
        durationUs =
          -9_223_372_036_854_775_807L;
      } else {

        var period =
          timeline.
            getPeriod(
              periodIndex,
              new Timeline.Period(),
              false
            );

        var periodDurationUs =
          period.durationUs;
        durationUs =
          periodDurationUs;

        // An ad period takes its ad's duration from the period's ad state instead of the period's
        // own duration.
        if (mediaPeriodId.adGroupIndex != -1) {

          var periodAdGroup =
            period.adPlaybackState.
              getAdGroup(
                mediaPeriodId.adGroupIndex
              );
          // adIndexInAdGroup must index into the group's durations array, or this lookup throws
          // ArrayIndexOutOfBoundsException.
          var adDurationUs =
            periodAdGroup.
              durationsUs[mediaPeriodId.adIndexInAdGroup];

          durationUs =
            adDurationUs;

        } else {

          var nextAdGroupIndex =
            mediaPeriodId.nextAdGroupIndex;
          // A content period followed by an ad group lasts until that ad group's start time; a
          // postroll (C.TIME_END_OF_SOURCE) keeps the period's duration.
          if (nextAdGroupIndex != -1) {
            var nextAdGroupTimeUs =
              period.adPlaybackState.
                getAdGroup(
                  nextAdGroupIndex
                ).timeUs;
            if (nextAdGroupTimeUs != C.TIME_END_OF_SOURCE) {
              durationUs =
                nextAdGroupTimeUs;
            }
          }
        }
      }
    }
  }

  /**
   * Builds the playback error from this renderer's name, index and period id, probing
   * supportsFormat for the support level.
   */
  public final ExoPlaybackException createRendererException(
      Exception cause,
      Format format,
      boolean isRecoverable,
      int errorCode
  ) {
    // 4 is used whenever the format support cannot be queried.
    var support =
      4;

    // The flag blocks re-entry: if supportsFormat itself creates a renderer exception, the nested
    // call skips the probe and keeps 4; the finally clears the flag even when the probe throws.
    if (
      format != null &&
        !isAcquiringSession
    ) {

      isAcquiringSession = true;

      try {
        support =
          supportsFormat(format) & 7;
      } catch (ExoPlaybackException ignored) {
        // The support stays at its default.
      } finally {
        isAcquiringSession = false;
      }
    }

    return
      ExoPlaybackException.createForRenderer(
        cause,
        getName(),
        index,
        format,
        format == null ? 4 : support,
        mediaPeriodInfo,
        isRecoverable,
        errorCode
      );
  }

  public boolean isAcquiringSession;

  public abstract void onPositionReset(
      long positionUs,
      boolean joining,
      boolean mayRenderStartOfStream
  );

  public void onAttached() {}

  /**
   * One second when state is 1 and the renderer is ready or ended, otherwise 10_000 µs; neither
   * argument affects the result.
   */
  public long getDurationToProgressUs(
      long positionUs,
      long storedDurationUs
  ) {
    return
      state == 1 &&
        (isReady() || isEnded())
          ? 1_000_000L
          : 10_000L;
  }

  public void onEnabled(
      boolean joining,
      boolean mayRenderStartOfStream
  ) {}

  public void onStarted() {}

  public void onStopped() {}

  public void onDisabled() {}

  public void onReleased() {}

  public void onStreamChanged(
      Format[] formats,
      long startPositionUs,
      long offsetUs,
      MediaSource.MediaPeriodId mediaPeriodInfo
  ) {}

  public void onReset() {}

  public MediaClock getMediaClock() {
    return null;
  }

  @Override
  public void handleMessage(
      int what,
      Object object
  ) {}

  // Read results: -4 a sample was read, -5 a format was read, -3 nothing was read.
  public final int readSource(
      FormatHolder formatHolder,
      DecoderInputBuffer buffer,
      int readFlags
  ) {
    // The lowest bit of readFlags marks a format-only read, and such reads never change
    // lastSampleTimeUs.
    var requireFormat =
      (readFlags &
        1
      ) != 0;

    @SuppressWarnings("nullness")
    var r =
      stream.
        readData(
          formatHolder,
          buffer,
          readFlags
        );

    if (r == -4) {

      // The end of stream is reported as a sample only once streamIsFinal is set; until then the
      // caller sees nothing read.
      if (buffer.isEndOfStream()) {

        if (!requireFormat) {
          lastSampleTimeUs =
            Long.MIN_VALUE;
        }

        var recycled =
          streamIsFinal;
        if (recycled) {
          r = -4;
        } else {
          r = -3;
        }

        return r;
      }

      // E.g. a sample at 2_000_000 with offset 500_000 becomes 2_500_000, which then raises
      // lastSampleTimeUs if larger.
      buffer.timeUs +=
        streamOffsetUs;

      if (!requireFormat) {
        lastSampleTimeUs =
          Math.max(
            lastSampleTimeUs,
            buffer.timeUs
          );
      }

      return r;
    }

    if (r == -5) {

      // A format result requires the stream to have filled formatHolder.format.
      @SuppressWarnings("nullness")
      var fmt =
        (Format)
          formatHolder.format;

      var subsampleOffset =
        fmt.subsampleOffsetUs;
      // Long.MAX_VALUE is left unshifted. Any other offset is shifted and stored in a new
      // Format that replaces the holder's value.
      if (subsampleOffset != Long.MAX_VALUE) {
        var b =
          fmt.buildUpon();

        b.setSubsampleOffsetUs(
          subsampleOffset +
            streamOffsetUs);

        formatHolder.format =
          b.build();
      }
    }

    return r;
  }

  /**
   * Also true before enable has set a start position, since the field starts at Long.MIN_VALUE.
   */
  public final boolean hasReadStreamToEnd() {
    return
      lastSampleTimeUs ==
        Long.MIN_VALUE;
  }

  public abstract boolean isEnded();

  public abstract boolean isReady();

  public abstract void flush();

  public abstract String getName();

  public abstract void render(
      long positionUs,
      long elapsedRealtimeUs
  );

  public abstract int supportsFormat(Format format) throws ExoPlaybackException;
}
