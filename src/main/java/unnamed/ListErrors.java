/*
 * Implements several single-method callback interfaces in one class, plus static helpers that each
 * throw an exception built from concatenated arguments. kind chooses the behaviour for accept and
 * apply; the other callbacks ignore it. The Sentry callbacks drop every transaction except
 * playback sessions, strip identifying fields and unlisted tags from those, and add fixed device
 * tags to a scope. The Media3 callbacks pick track types or cue timings, and rank codec names.
 */
package unnamed;

import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

public final class ListErrors implements androidx.compose.ui.graphics.colorspace.DoubleFunction, androidx.media3.common.util.Consumer, com.google.common.base.Function, io.sentry.IVersionDetector, io.sentry.SentryOptions.BeforeSendTransactionCallback, io.sentry.ScopeCallback {
    /**
     * Read only by accept and apply; the other callbacks behave the same for every kind.
     */
    public final int kind;

    public ListErrors(int kind) {
        this.kind = kind;
    }

    /**
     * Every static helper throws and never returns normally, so a call can end a code path.
     */
    public static void throwIllegalArgument() {
        throw new IllegalArgumentException();
    }

    public static void throwUnknownField(int index) {
        throw new kotlinx.serialization.UnknownFieldException(index);
    }

    public static void throwPositionOutOfLimit(int position, int limit) {
        throw new IndexOutOfBoundsException("position=" + position + ", limit=" + limit);
    }

    public static void throwIllegalState(int value, String message) {
        throw new IllegalStateException(message + value);
    }

    /**
     * The caller supplies the message prefix in builder; the index is appended to it in place
     * before the throw.
     */
    public static void throwIndexOutOfBounds(int index, StringBuilder builder) {
        builder.append(index);
        throw new IndexOutOfBoundsException(builder.toString());
    }

    public static void throwIllegalState(Object obj, Object obj2, Object obj3, Throwable cause) {
        // The empty-string prefix makes the concatenation a String even when obj is null, which
        // then prints as null.
        throw new IllegalStateException("" + obj + obj2 + obj3, cause);
    }

    public static void throwIllegalArgument(String message, long j, Object obj) {
        throw new IllegalArgumentException(message + j + obj);
    }

    public static void throwIllegalState(String message, Object obj) {
        throw new IllegalStateException(message + obj);
    }

    public static void throwIllegalArgument(String message, Object obj, Object obj2) {
        throw new IllegalArgumentException(message + obj + obj2);
    }

    public static void throwIllegalState(String message, Object obj, Object obj2, Object obj3) {
        throw new IllegalStateException(message + obj + obj2 + obj3);
    }

    public static void throwRuntime(String message, Object obj, Throwable cause) {
        throw new RuntimeException(message + obj, cause);
    }

    public static void throwRuntime(Throwable cause) {
        throw new RuntimeException(cause);
    }

    public static void failState(String message, Object obj) {
        throw new IllegalStateException(message + obj);
    }

    public static void failState(String message, Object obj, Object obj2, Object obj3) {
        throw new IllegalStateException(message + obj + obj2 + obj3);
    }

    public static void reportIllegalState(String message, Object obj) {
        throw new IllegalStateException(message + obj);
    }

    public static void throwIllegalArgument(String message, Object obj, Object obj2, Object obj3) {
        throw new IllegalArgumentException(message + obj + obj2 + obj3);
    }

    @Override
    public double invoke(double value) {
        // Identity function: every input double is returned unchanged.
        return value;
    }

    @Override
    public void accept(Object obj) {
        // Kind 7 shuts the executor down. Every other kind only calls getClass on its argument,
        // which throws if it is null.
        switch (this.kind) {
            // shutdown stops new tasks but lets queued ones finish; kind 7 does not wait for them.
            case 7:
                ((ExecutorService) obj).shutdown();
                return;
            default:
                obj.getClass();
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Kind 0 and the default branch both return the track types of the period's track groups.
        switch (this.kind) {
            case 0:
                return ((androidx.media3.exoplayer.source.MediaPeriod) obj).getTrackGroups().getTrackTypes();
            case 9:
                // Kinds 9 and 10 return the cue timing as a boxed Long.
                return ((androidx.media3.extractor.text.CuesWithTiming) obj).startTimeUs;
            case 10:
                return ((androidx.media3.extractor.text.CuesWithTiming) obj).durationUs;
            default:
                return ((androidx.media3.exoplayer.source.MediaPeriod) obj).getTrackGroups().getTrackTypes();
        }
    }

    @Override
    public io.sentry.protocol.SentryTransaction execute(io.sentry.protocol.SentryTransaction transaction, io.sentry.Hint hint) {
        io.sentry.protocol.SentryTransaction txn = transaction;
        io.sentry.protocol.Contexts contexts = txn.getContexts();
        // Returns null for any transaction not named "playback.session". Matching transactions
        // lose the user, the request, their spans and some context fields before being returned.
        if (!java.util.Objects.equals(txn.getTransaction(), "playback.session")) {
            return null;
        }
        txn.setUser(null);
        txn.setRequest(null);
        txn.getSpans().clear();
        // Device and App may be absent from the contexts; each is cleared only when present.
        io.sentry.protocol.Device device = contexts.getDevice();
        if (device != null) {
            device.setId(null);
            device.setName(null);
        }
        io.sentry.protocol.App app = contexts.getApp();
        if (app != null) {
            app.setDeviceAppHash(null);
        }
        Map tags = txn.getTags();
        // A null tag map stays null and is passed to setTags as null. Otherwise the filtered copy keeps
        // the source map's iteration order.
        LinkedHashMap allowedTags = null;
        if (tags != null) {
            allowedTags = new LinkedHashMap();
            // Keep only the tags that are allowed to be reported
            for (Map.Entry entry : (Set<Map.Entry>) tags.entrySet()) {
                String key = (String) entry.getKey();
                if (SentryTelemetry.allowedTagKeys.contains(key)) {
                    allowedTags.put(entry.getKey(), entry.getValue());
                }
            }
        }
        txn.setTags(allowedTags);
        return txn;
    }

    @Override
    public boolean checkForMixedVersions() {
        // Always reports that no mixed versions were found.
        return false;
    }

    /**
     * Example: a name starting c2.android returns 1, while OMX.vendor.decoder returns 0. The
     * prefix check is case-sensitive.
     */
    public int g(Object codecInfo) {
        String name = ((androidx.media3.exoplayer.mediacodec.MediaCodecInfo) codecInfo).name;
        if (!name.startsWith("OMX.google") && !name.startsWith("c2.android")) {
            return 0;
        }
        return 1;
    }

    @Override
    public void run(io.sentry.IScope scope) {
        // Release and model are read from Build on each call; the platform and version tags are
        // fixed strings.
        scope.setTag("android.release", Build.VERSION.RELEASE);
        scope.setTag("device_model", Build.MODEL);
        scope.setTag("platform", "android");
        scope.setTag("app_version", "1.21.9");
    }
}
