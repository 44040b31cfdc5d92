/*
 * Configures Sentry for the app and strips personal and identifying data from each error event
 * before it is sent. configure sets the DSN, the sampling and the privacy options, and registers
 * as the beforeSend callback a new scrubber that shares the same device id provider. execute drops
 * any event whose first exception has the type HTTPClientError, after tagging the current scope.
 * For all other events it clears the request, server name, extras, modules, breadcrumbs, exception
 * messages and device identifiers. It also rewrites URLs in thread names, filters the user and the
 * tags, and then adds a device_id tag.
 */
package unnamed;

import android.os.Build;

import io.sentry.IScope;
import io.sentry.Sentry;
import io.sentry.SentryEvent;
import io.sentry.SentryOptions;
import io.sentry.android.core.SentryAndroidOptions;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.List;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class SentryEventScrubber implements Sentry.OptionsConfiguration<SentryAndroidOptions>, SentryOptions.BeforeSendCallback {

    public final kotlin.Lazy deviceIdProvider;

    public SentryEventScrubber(kotlin.Lazy deviceIdProvider) {
        this.deviceIdProvider = deviceIdProvider;
    }

    @Override
    public SentryEvent execute(SentryEvent event, io.sentry.Hint hint) {
        io.sentry.protocol.Contexts contexts = event.getContexts();
        List<io.sentry.protocol.SentryException> exceptions = event.getExceptions();
        AbstractMap filteredTags = null;
        String exceptionType = null;
        if (exceptions != null) {
            io.sentry.protocol.SentryException exception = exceptions.isEmpty() ? null : exceptions.get(0);
            if (exception != null) {
                exceptionType = exception.getType();
            }
        }
        // A missing exception list, an empty list or a null type gives null, which does not match.
        // Returning null discards the event, and the two tags go onto the current scope instead of
        // onto this event.
        if (java.util.Objects.equals(exceptionType, "HTTPClientError")) {
            IScope scope = Sentry.getCurrentScopes().getScope();
            scope.setTag("device_model", Build.MODEL);
            scope.setTag("app_version", "1.21.9");
            return null;
        }
        event.setServerName(null);
        event.setRequest(null);
        io.sentry.protocol.User user = event.getUser();
        io.sentry.protocol.User keptUser = null;
        // A user survives only when its id matches TelemetryFilters.USER_ID. The new user object
        // carries that one value and nothing else. A null user or a non-matching value leaves no
        // user.
        if (user != null) {
            String value = user.getId();
            if (value != null) {
                String allowed = TelemetryFilters.USER_ID.matches(value) ? value : null;
                if (allowed != null) {
                    io.sentry.protocol.User copy = new io.sentry.protocol.User();
                    copy.setId(allowed);
                    keptUser = copy;
                }
            }
        }
        event.setUser(keptUser);
        event.setExtras(null);
        event.setModules(null);
        event.setBreadcrumbs(null);
        List<io.sentry.protocol.SentryThread> items = event.getThreads();
        if (items != null) {
            Iterator it = items.iterator();
            while (it.hasNext()) {
                io.sentry.protocol.SentryThread item = (io.sentry.protocol.SentryThread) it.next();
                String text = item.getName();
                // Every URL match in a thread name becomes the literal text [URL], and a null name
                // stays null.
                item.setName(text != null ? TelemetryFilters.URL.replace(text, "[URL]") : null);
            }
        }
        List<io.sentry.protocol.SentryException> exceptionList = event.getExceptions();
        if (exceptionList != null) {
            Iterator it2 = exceptionList.iterator();
            while (it2.hasNext()) {
                io.sentry.protocol.SentryException exceptionItem = (io.sentry.protocol.SentryException) it2.next();
                // Exception messages and mechanism descriptions are cleared, while exception types
                // and stack frames are left as they are.
                exceptionItem.setValue(null);
                io.sentry.protocol.Mechanism detail = exceptionItem.getMechanism();
                if (detail != null) {
                    detail.setDescription(null);
                }
            }
        }
        // The device id and name and the app's device hash are removed, and other context fields
        // are kept.
        io.sentry.protocol.Device device = contexts.getDevice();
        if (device != null) {
            device.setId(null);
            device.setName(null);
        }
        io.sentry.protocol.App app = contexts.getApp();
        if (app != null) {
            app.setDeviceAppHash(null);
        }
        // Only keys in SentryTelemetry.allowedTagKeys are kept, in their original order. Null tags give null.
        Map tags = event.getTags();
        if (tags != null) {
            filteredTags = new LinkedHashMap();
            for (Map.Entry entry : (Set<Map.Entry>) tags.entrySet()) {
                String key = (String) entry.getKey();
                if (SentryTelemetry.allowedTagKeys.contains(key)) {
                    filteredTags.put(entry.getKey(), entry.getValue());
                }
            }
        }
        event.setTags(filteredTags);
        try {
            // Keeps the IOException handler reachable for the compiler.
            if (false) {
                throw (IOException) null;
            }
            // Set after the tag filtering, so the allow list never sees this value. The provider is
            // read once per event.
            event.setTag("device_id", (String) this.deviceIdProvider.getValue());
        } catch (IOException ignored) {
        }
        return event;
    }

    @Override
    public void configure(SentryAndroidOptions options) {
        // Every error event is sampled (rate 1.0), along with 20% of transactions, and profiling
        // gets no rate.
        options.setDsn(Hosts.sentryDsn);
        options.setAnrEnabled(true);
        options.setSampleRate(Double.valueOf(1.0d));
        options.setTracesSampleRate(Double.valueOf(0.2d));
        options.setProfilesSampleRate(null);
        // Default PII, session tracking, screenshots, view hierarchy and breadcrumbs are all
        // turned off, which matches the breadcrumbs that execute also clears.
        options.setSendDefaultPii(false);
        options.setEnableAutoSessionTracking(false);
        options.setAttachScreenshot(false);
        options.setAttachViewHierarchy(false);
        options.setMaxBreadcrumbs(0);
        options.setBeforeBreadcrumb(null);
        // A new scrubber is registered that shares this lazy provider, so the device id is
        // computed at most once across both instances.
        options.setBeforeSend(new SentryEventScrubber(this.deviceIdProvider));
        options.setBeforeSendTransaction(new ListErrors(27));
    }
}
