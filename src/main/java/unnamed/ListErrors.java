package unnamed;

import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

/**
 * kind picks which branch of accept and apply runs. The static helpers below never return
 * normally; each only builds a message from its arguments and throws.
 */
public final class ListErrors implements androidx.compose.ui.graphics.colorspace.DoubleFunction, androidx.media3.common.util.Consumer, com.google.common.base.Function, io.sentry.IVersionDetector, io.sentry.SentryOptions.BeforeSendTransactionCallback, io.sentry.ScopeCallback {
    public final int kind;

    public ListErrors(int i) {
        this.kind = i;
    }

    public static void throwIllegalArgument() {
        throw new IllegalArgumentException();
    }

    public static void throwUnknownField(int i) {
        throw new kotlinx.serialization.UnknownFieldException(i);
    }

    public static void throwPositionOutOfLimit(int i, int i2) {
        throw new IndexOutOfBoundsException("position=" + i + ", limit=" + i2);
    }

    public static void throwIllegalState(int i, String str) {
        throw new IllegalStateException(str + i);
    }

    /**
     * The index is appended to the caller's builder before the throw, so the builder is changed
     * and its full text becomes the message.
     */
    public static void throwIndexOutOfBounds(int i, StringBuilder sb) {
        sb.append(i);
        throw new IndexOutOfBoundsException(sb.toString());
    }

    public static void throwIllegalState(Object obj, Object obj2, Object obj3, Throwable th) {
        // The leading empty string makes this string concatenation, so the three objects are
        // joined as text with no separator.
        throw new IllegalStateException("" + obj + obj2 + obj3, th);
    }

    public static void throwIllegalArgument(String str, long j, Object obj) {
        throw new IllegalArgumentException(str + j + obj);
    }

    public static void throwIllegalState(String str, Object obj) {
        throw new IllegalStateException(str + obj);
    }

    public static void throwIllegalArgument(String str, Object obj, Object obj2) {
        throw new IllegalArgumentException(str + obj + obj2);
    }

    public static void throwIllegalState(String str, Object obj, Object obj2, Object obj3) {
        throw new IllegalStateException(str + obj + obj2 + obj3);
    }

    public static void throwRuntime(String str, Object obj, Throwable th) {
        throw new RuntimeException(str + obj, th);
    }

    public static void throwRuntime(Throwable th) {
        throw new RuntimeException(th);
    }

    public static void failState(String str, Object obj) {
        throw new IllegalStateException(str + obj);
    }

    public static void failState(String str, Object obj, Object obj2, Object obj3) {
        throw new IllegalStateException(str + obj + obj2 + obj3);
    }

    public static void reportIllegalState(String str, Object obj) {
        throw new IllegalStateException(str + obj);
    }

    public static void throwIllegalArgument(String str, Object obj, Object obj2, Object obj3) {
        throw new IllegalArgumentException(str + obj + obj2 + obj3);
    }

    @Override
    public double invoke(double d) {
        return d;
    }

    @Override
    public void accept(Object obj) {
        // Kind 7 shuts the executor down. Every other kind only calls getClass on its argument,
        // which throws if it is null.
        switch (this.kind) {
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
                return ((androidx.media3.extractor.text.CuesWithTiming) obj).startTimeUs;
            case 10:
                return ((androidx.media3.extractor.text.CuesWithTiming) obj).durationUs;
            default:
                return ((androidx.media3.exoplayer.source.MediaPeriod) obj).getTrackGroups().getTrackTypes();
        }
    }

    @Override
    public io.sentry.protocol.SentryTransaction execute(io.sentry.protocol.SentryTransaction f0Var, io.sentry.Hint o0Var) {
        io.sentry.protocol.SentryTransaction f0Var2 = f0Var;
        io.sentry.protocol.Contexts eVar = f0Var2.getContexts();
        // Returns null for any transaction not named "playback.session". Matching transactions
        // lose the user, the request, their spans and some context fields before being returned.
        if (!java.util.Objects.equals(f0Var2.getTransaction(), "playback.session")) {
            return null;
        }
        f0Var2.setUser(null);
        f0Var2.setRequest(null);
        f0Var2.getSpans().clear();
        io.sentry.protocol.Device f = eVar.getDevice();
        if (f != null) {
            f.setId(null);
            f.setName(null);
        }
        io.sentry.protocol.App e = eVar.getApp();
        if (e != null) {
            e.setDeviceAppHash(null);
        }
        Map map = f0Var2.getTags();
        // A null tag map stays null and is passed to setTags as null. Otherwise the filtered copy keeps
        // the source map's iteration order.
        LinkedHashMap linkedHashMap = null;
        if (map != null) {
            linkedHashMap = new LinkedHashMap();
            // Keep only the tags that are allowed to be reported
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                String str = (String) entry.getKey();
                if (SentryTelemetry.allowedTagKeys.contains(str)) {
                    linkedHashMap.put(entry.getKey(), entry.getValue());
                }
            }
        }
        f0Var2.setTags(linkedHashMap);
        return f0Var2;
    }

    @Override
    public boolean checkForMixedVersions() {
        return false;
    }

    public int g(Object obj) {
        String name = ((androidx.media3.exoplayer.mediacodec.MediaCodecInfo) obj).name;
        // Case-sensitive prefix test: 1 for names starting with "OMX.google" or "c2.android", 0
        // for all others.
        if (!name.startsWith("OMX.google") && !name.startsWith("c2.android")) {
            return 0;
        }
        return 1;
    }

    @Override
    public void run(io.sentry.IScope j1Var) {
        // app_version is a literal rather than read from the installed package, so it changes only
        // when edited here.
        j1Var.setTag("android.release", Build.VERSION.RELEASE);
        j1Var.setTag("device_model", Build.MODEL);
        j1Var.setTag("platform", "android");
        j1Var.setTag("app_version", "1.21.9");
    }
}
