/*
 * Static Sentry helpers. They finish a span with a status while ignoring null, start a
 * playback.session transaction on the current scopes, and set or clear the user from an id checked
 * against TelemetryFilters.USER_ID. The class also holds a static application Context and a fixed
 * set of ten tag keys.
 */
package unnamed;

import android.content.Context;

import java.util.Set;

/**
 * Sentry 事务与用户信息的辅助方法。
 */
public final class SentryTelemetry {
    public static Context appContext;
    public static final Set allowedTagKeys = kotlin.collections.SetsKt.setOf(new String[]{"android.release", "device_model", "platform", "cdn", "episode_id",
            "quality", "network_type", "app_version", "duration_s", "surface"});

    public static void finishSpan(io.sentry.ISpan span, io.sentry.SpanStatus status) {
        if (span != null) {
            span.finish(status);
        }
    }

    public static void finishSpanOk(io.sentry.ISpan span) {
        finishSpan(span, io.sentry.SpanStatus.OK);
    }

    public static io.sentry.ISpan startPlaybackSession() {
        io.sentry.IScopes hub = io.sentry.Sentry.getCurrentScopes();
        io.sentry.TransactionOptions options = new io.sentry.TransactionOptions();
        // The transaction uses playback.session as both name and operation, with default options.
        // The caller owns it and has to finish it, for example through finishSpanOk.
        io.sentry.ISpan transaction = hub.startTransaction(new io.sentry.TransactionContext("playback.session", "playback.session"), options);
        return transaction;
    }

    /**
     * 设置当前用户；id 未通过校验时清空用户。
     */
    public static void setUserId(String userId) {
        // With Sentry disabled the call does nothing, and any earlier user stays set.
        if (io.sentry.Sentry.isEnabled()) {
            io.sentry.protocol.User user = null;
            if (userId != null) {
                if (!TelemetryFilters.USER_ID.matches(userId)) {
                    userId = null;
                }
                if (userId != null) {
                    user = new io.sentry.protocol.User();
                    user.setId(userId);
                }
            }
            // The scope and every scope observer receive the same user object, including null when
            // the user is cleared.
            io.sentry.Sentry.setUser(user);
        }
    }
}
