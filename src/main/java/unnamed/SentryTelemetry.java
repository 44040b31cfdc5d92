package unnamed;

import android.content.Context;

import java.util.Set;

/**
 * Sentry 事务与用户信息的辅助方法。
 */
public final class SentryTelemetry {
    public static Context appContext;
    public static final Set allowedTagKeys = CollectionUtils.setOf(new String[]{"android.release", "device_model", "platform", "cdn", "episode_id",
            "quality", "network_type", "app_version", "duration_s", "surface"});

    public static void finishSpan(io.sentry.v1 span, io.sentry.q7 status) {
        // A null span is ignored, so callers need no null check.
        if (span != null) {
            span.j(status);
        }
    }

    public static void finishOk(io.sentry.v1 span) {
        finishSpan(span, io.sentry.q7.OK);
    }

    public static io.sentry.v1 startPlaybackSession() {
        io.sentry.l1 hub = io.sentry.y4.c();
        io.sentry.v7 options = new io.sentry.v7();
        io.sentry.v1 transaction = hub.h(new io.sentry.u7("playback.session", "playback.session"), options);
        return transaction;
    }

    /**
     * 设置当前用户；id 未通过校验时清空用户。
     */
    public static void setUserId(String userId) {
        if (io.sentry.y4.g()) {
            io.sentry.m4 scope = io.sentry.y4.c_2;
            io.sentry.protocol.i0 user = null;
            if (userId != null) {
                // An id rejected by USER_ID is treated like null, so the scope user is cleared
                // rather than set.
                if (!TelemetryFilters.USER_ID.accepts(userId)) {
                    userId = null;
                }
                if (userId != null) {
                    user = new io.sentry.protocol.i0();
                    user.b_3 = userId;
                }
            }
            scope.c_2 = user;
            // Every scope observer receives the same user object, including null when the user is
            // cleared.
            for (io.sentry.k1 observer : scope.l.getScopeObservers()) {
                observer.h(user);
            }
        }
    }
}
