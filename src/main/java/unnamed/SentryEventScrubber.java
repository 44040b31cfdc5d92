package unnamed;

import android.os.Build;

import io.sentry.android.core.SentryAndroidOptions;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Serves two roles: a() filters and strips each event before it is sent, and c() applies the
 * client options and installs a fresh scrubber that shares the same device id provider.
 */
public final class SentryEventScrubber implements io.sentry.x4, io.sentry.l6 {

    public final LazyValue deviceIdProvider;

    public SentryEventScrubber(LazyValue deviceIdProvider) {
        this.deviceIdProvider = deviceIdProvider;
    }

    /**
     * Returns null to drop the event. Otherwise the same event object is stripped in place and
     * returned.
     */
    public io.sentry.p5 a(io.sentry.p5 event, io.sentry.o0 hint) {
        io.sentry.protocol.e contexts = event.b_3;
        ArrayList exceptions = event.d();
        AbstractMap filteredTags = null;
        String exceptionType = null;
        if (exceptions != null) {
            // Only the first exception in the list decides whether the event is dropped.
            io.sentry.protocol.v exception = (io.sentry.protocol.v) ListHelpers.elementOrNull(exceptions);
            if (exception != null) {
                exceptionType = exception.a;
            }
        }
        if (ObjectChecks.areEqual(exceptionType, "HTTPClientError")) {
            io.sentry.y4.c().o().b(Build.MODEL, "1.21.9");
            return null;
        }
        event.y = null;
        event.d = null;
        io.sentry.protocol.i0 user = event.q;
        io.sentry.protocol.i0 keptUser = null;
        // A user survives only when its b_3 value matches userValueRegex. The new user object
        // carries that one value and nothing else. A null user or a non-matching value leaves no
        // user.
        if (user != null) {
            String value = user.b_3;
            if (value != null) {
                String allowed = ScrubPatterns.userValueRegex.matches(value) ? value : null;
                if (allowed != null) {
                    io.sentry.protocol.i0 copy = new io.sentry.protocol.i0();
                    copy.b_3 = allowed;
                    keptUser = copy;
                }
            }
        }
        event.q = keptUser;
        event.u = null;
        event.w = null;
        event.s = null;
        ArrayList items = event.e();
        if (items != null) {
            Iterator it = items.iterator();
            while (it.hasNext()) {
                io.sentry.protocol.e0 item = (io.sentry.protocol.e0) it.next();
                String text = item.c;
                // Every URL match in the text becomes "[URL]". Null text stays null.
                item.c = text != null ? ScrubPatterns.urlRegex.pattern.matcher(text).replaceAll("[URL]") : null;
            }
        }
        ArrayList exceptionList = event.d();
        if (exceptionList != null) {
            Iterator it2 = exceptionList.iterator();
            while (it2.hasNext()) {
                // Both fields are cleared on every exception, not only on the first.
                io.sentry.protocol.v exceptionItem = (io.sentry.protocol.v) it2.next();
                exceptionItem.b = null;
                io.sentry.protocol.o detail = exceptionItem.n;
                if (detail != null) {
                    detail.b = null;
                }
            }
        }
        io.sentry.protocol.h device = contexts.f();
        if (device != null) {
            device.I = null;
            device.a = null;
        }
        io.sentry.protocol.a app = contexts.e();
        if (app != null) {
            app.c = null;
        }
        // Only keys in TagAllowList are kept, in their original order. Null tags give null.
        Map tags = event.m;
        if (tags != null) {
            filteredTags = new LinkedHashMap();
            for (Map.Entry entry : (Set<Map.Entry>) tags.entrySet()) {
                String key = (String) entry.getKey();
                if (TagAllowList.keys.contains(key)) {
                    filteredTags.put(entry.getKey(), entry.getValue());
                }
            }
        }
        event.c(filteredTags);
        try {
            // Keeps the IOException handler reachable for the compiler.
            if (false) {
                throw (IOException) null;
            }
            // Set after the tag filtering, so TagAllowList never sees this value. The provider is
            // read once per event.
            event.b("device_id", (String) this.deviceIdProvider.getValue());
        } catch (IOException ignored) {
        }
        return event;
    }

    @Override
    public void c(SentryAndroidOptions options) {
        options.setDsn("https://examplePublicKey@o0.ingest.sentry.io/0");
        options.setAnrEnabled(true);
        // Every error is sent. One in five transactions is traced (0.2), and profiling is off.
        options.setSampleRate(Double.valueOf(1.0d));
        options.setTracesSampleRate(Double.valueOf(0.2d));
        options.setProfilesSampleRate(null);
        options.getDataCollection().a = Boolean.FALSE;
        options.setEnableAutoSessionTracking(false);
        options.setAttachScreenshot(false);
        options.setAttachViewHierarchy(false);
        // Zero breadcrumbs are kept.
        options.setMaxBreadcrumbs(0);
        options.setBeforeBreadcrumb(null);
        options.setBeforeSend(new SentryEventScrubber(this.deviceIdProvider));
        options.setBeforeSendTransaction(new ListErrors(27));
    }
}
