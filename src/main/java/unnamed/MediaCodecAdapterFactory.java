/*
 * Bundles several device-level helpers. It provides a lazily created shared instance and a codec
 * adapter factory that chooses asynchronous adapters on newer platforms. It reads pressure text
 * into a PressureLevel and loads emoji metadata on one background thread. It also checks format
 * support for image MIME types. The no-argument constructor leaves the context null, so for the
 * shared instance createAdapter chooses by API level alone.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import androidx.emoji2.text.EmojiCompat.MetadataRepoLoader;
import androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.mediacodec.DefaultMediaCodecAdapterFactory;
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter.Configuration;
import androidx.media3.exoplayer.mediacodec.SynchronousMediaCodecAdapter;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Factory for creating {@link MediaCodecAdapter} instances at runtime.
 */
public final class MediaCodecAdapterFactory
  implements
    MediaCodecAdapter.Factory,
    MetadataRepoLoader {

  /**
   * Created without a context on the first getInstance call.
   */
  public static MediaCodecAdapterFactory instance;

  /**
   * Returns the stored instance, creating and storing one on first use.
   */
  public static MediaCodecAdapterFactory getInstance() {
    var factory = MediaCodecAdapterFactory.instance;

    if (factory == null) {
      MediaCodecAdapterFactory mediaCodecAdapterFactory =
        new MediaCodecAdapterFactory();
      factory = mediaCodecAdapterFactory;
      instance = factory;
    }
    return factory;
  }

  public MediaCodecAdapterFactory() {}
  public Context context;

  /**
   * Flags 2 and 3 store the application context; 1 and any other value store the context as given.
   */
  public MediaCodecAdapterFactory(
      Context context,
      int flags
  ) {
    switch (flags) {
      case 1:
        this.context = context;
        break;
      case 2:
        this.context =
          context.
            getApplicationContext();
        break;
      case 3:
        this.context =
          context.
            getApplicationContext();
        break;
      default:
        this.context = context;
    }
  }

  /**
   * Full takes precedence over some, so both true gives SEVERE.
   */
  public static PressureLevel toPressureLevel(
      boolean someConsidering,
      boolean fullConsidering
  ) {
    if (fullConsidering) {
      return PressureLevel.SEVERE;
    } else if (someConsidering) {
      return PressureLevel.MODERATE;
    } else {
      return PressureLevel.NORMAL;
    }
  }

  // Reads the value after the prefix at a line start; accepted only within 0..100.
  public static Double parsePressureAverage(
      String info,
      String prefix
  ) {

    int startIdx =
      ComposeBridge.
        indexOfString(
          info,
          prefix,
          0,
          false,
          6
        );

    // A match must start the text or follow a newline; otherwise the field is treated as absent
    // and null is returned.
    if (startIdx < 0 || startIdx > 0 && info.charAt(startIdx - 1) != '\n') return null;

    int endIdx =
      ComposeBridge.
        indexOfChar(
          info,
          ' ',
          startIdx + prefix.length(),
          4
        );

    // The value ends at the next space, so a field with no space after it gives null; e.g. "some
    // avg10=12.50 avg60=..." yields "12.50".
    if (endIdx < 0) return null;

    int startIdx2 =
      prefix.length() + startIdx;

    String value =
      info.
        substring(startIdx2, endIdx);

    Double d;
    try {

      Double dValueOf;
      if (ComposeBridge.isDoubleLiteral(value)) {
        dValueOf = Double.parseDouble(value);
      } else {
        dValueOf = null;
      }

      d = dValueOf;
    } catch (NumberFormatException unused) {
      d = null;
    }
    if (d == null) return null;

    double dDoubleValue = d.doubleValue();

    // E.g. "12.50" gives 12.5, while "-1" or "150" gives null.
    return 0.0 <= dDoubleValue && dDoubleValue <= 100.0 ? d : null;
  }

  /**
   * Maps the some and full averages in the file to a level; an IOException or SecurityException,
   * or a missing or invalid some value, gives null.
   */
  public static PressureLevel readPressure(
      String path,
      byte[] buffer,
      boolean considering
  ) {

    try {
      FileInputStream fileInputStream =
        new FileInputStream(
          path
        );
      int bytesRead = 0;
      try {
        // Loops because one read may return fewer bytes than asked; it stops at end of file or
        // when the buffer is full, so longer content is cut off.
        while (bytesRead < buffer.length) {
          int read =
            fileInputStream.
              read(
                buffer,
                bytesRead,
                buffer.length - bytesRead
              );
          if (read <= 0) {
            break;
          }

          bytesRead += read;
        }
      } catch (Throwable th) {
        // closeFinally closes the stream while keeping th as the primary error, and th is then
        // rethrown.
        CloseableKt.closeFinally(fileInputStream, th);
        throw th;
      }
      fileInputStream.close();

      // Only the bytes read are decoded, so leftover bytes from an earlier use of the buffer are
      // ignored.
      String info =
        new String(
          buffer,
          0,
          bytesRead,
          Charsets.UTF_8
        );

      Double someAvg =
        parsePressureAverage(
          info,
          "some avg10="
        );

      if (someAvg ==
          null) return null;

      // Without considering, only the some average counts; e.g. 35.0 gives MODERATE and 50.0 gives
      // SEVERE.
      if (!considering) return
        toPressureLevel(
          someAvg >= 20.0,
          someAvg >= 50.0
        );

      Double fullAvg =
        parsePressureAverage(
          info,
          "full avg10="
        );

      // A missing full value counts as 0, so only the some thresholds can raise the level.
      double fullAvgVal =
        fullAvg !=
            null
          ? fullAvg
          : 0.0;

      // With considering, lower thresholds apply and full alone can raise the level; e.g. some 8.0
      // with full 3.0 gives MODERATE, and full 6.0 gives SEVERE.
      return
        toPressureLevel(
          someAvg >= 10.0 || fullAvgVal >= 2.0,
          someAvg >= 25.0 || fullAvgVal >= 5.0
        );

    } catch (IOException | SecurityException unused) {
      return null;
    }
  }

  /**
   * The pool has zero core threads and at most one thread, and because core timeout is allowed
   * that thread ends after 15 idle seconds.
   */
  @Override
  public void load(MetadataRepoLoaderCallback context) {
    NamedThreadFactory namedThreadFactory =
      new NamedThreadFactory(
        "EmojiCompatInitializer",
        0
      );
    ThreadPoolExecutor threadPoolExecutor =
      new ThreadPoolExecutor(
        0,
        1,
        15L,
        TimeUnit.SECONDS,
        new LinkedBlockingDeque<>(),
        namedThreadFactory
      );
    threadPoolExecutor.
      allowCoreThreadTimeOut(
        true
      );
    threadPoolExecutor.
      execute(
        new EmojiLoadRunnable(
          this,
          context,
          threadPoolExecutor,
          5
        )
      );
  }

  @Override
  public MediaCodecAdapter createAdapter(Configuration configuration)
      throws IOException {
    Context context;
    // Below API 31 the asynchronous adapter is only used on API 28+ devices with this TV feature.
    if (
      Build.VERSION.SDK_INT >=
          31 ||
        (context = this.context) !=
          null &&
        Build.VERSION.SDK_INT >=
          28 &&
        context.
          getPackageManager().
          hasSystemFeature(
            "com.amazon.hardware.tv_screen"
          )
    ) {
      // The track type comes from the sample MIME type and goes to the log line and to both thread
      // suppliers.
      int track =
        MimeTypes.getTrackType(
          ((Format) configuration.format).sampleMimeType
        );
      Log.d(
        "DMCodecAdapterFactory",
        "Creating an asynchronous MediaCodec adapter for track type ".concat(
          Util.
            getTrackTypeString(
              track
            )
        )
      );
      HandlerThreadSupplier callbackThreadSupplier =
        new HandlerThreadSupplier(
          track,
          0
        );
      HandlerThreadSupplier queueingThreadSupplier =
        new HandlerThreadSupplier(
          track,
          1
        );
      // The two thread suppliers go to Media3's factory, forced to the asynchronous adapter, with
      // the asynchronous crypto flag enabled.
      DefaultMediaCodecAdapterFactory defaultMediaCodecAdapterFactory =
        new DefaultMediaCodecAdapterFactory(
        this.context,
        callbackThreadSupplier,
        queueingThreadSupplier);
      defaultMediaCodecAdapterFactory.forceEnableAsynchronous();
      defaultMediaCodecAdapterFactory.experimentalSetAsyncCryptoFlagEnabled(
        true);

      return
        defaultMediaCodecAdapterFactory.createAdapter(
          configuration
        );
    }
    
    // Any platform or device that does not meet the condition above gets a synchronous adapter.
    return
      new SynchronousMediaCodecAdapter.Factory(
      ).
        createAdapter(
          configuration
        );
  }

  public String getDeviceName() {
    return
      ComposeBridge.resolveName(
        null,
        context
      );
  }

  /**
   * Only image MIME types can be supported. Listed types report level 4, other images 1 and
   * non-images 0, each packed by createCapabilities; e.g. image/png gives 132.
   */
  public static int getFormatSupport(
      Format format
  ) {
    String sampleMimeType =
      format.sampleMimeType;
    if (sampleMimeType != null && MimeTypes.isImage(sampleMimeType)) {
      String mimeType =
        format.sampleMimeType;
      String str =
        Util.DEVICE_DEBUG_INFO;
      switch (mimeType) {
        case "image/avif":
          // AVIF falls through to the supported list only on API 34 and above; below that the
          // break leads to level 1.
          if (Build.VERSION.
                SDK_INT <
              34) break;
        case "image/heic":
        case "image/heif":
        case "image/jpeg":
        case "image/webp":
        case "image/bmp":
        case "image/png":
          return
            BaseRenderer.
              createCapabilities(
                4,
                0,
                0,
                0
              );
      }
      return
        BaseRenderer.
          createCapabilities(
            1,
            0,
            0,
            0
          );
    }
    return
      BaseRenderer.
        createCapabilities(
          0,
          0,
          0,
          0
        );
  }
}
