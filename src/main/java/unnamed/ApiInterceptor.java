/*
 * Implements four OkHttp interceptors in one class, chosen by mode. Mode 0 rewrites the
 * sentry-trace and baggage headers on requests. Mode 1 reads a minimum version code from API
 * responses into UpdateFlow.minVersionCode. Mode 2 turns failed responses and exceptions into
 * ApiException. Every other mode adds a bearer token and, on a 401, refreshes it under a shared
 * lock and retries once. All modes run inside a catch that rethrows any Throwable as it is.
 */
package unnamed;

import okhttp3.ResponseBody;
import okhttp3.Response;
import io.sentry.BaggageHeader;
import io.sentry.IScopes;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.util.TracingUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

import java.util.List;
import java.util.Map;

public final class ApiInterceptor implements Interceptor {
    /**
     * 0, 1 and 2 choose their own behaviour; any other value chooses the token handling.
     */
    public final int mode;

    public ApiInterceptor(int mode) {
        this.mode = mode;
    }

    @Override
    public final Response intercept(Interceptor.Chain h) {
        try {
            switch (this.mode) {
                case 0: {
                    Request request = h.request();
                    String path = request.url().encodedPath();
                    String apiPrefix = ServiceLocator.INSTANCE.getApiPathPrefix();
                    TraceHeaders taggedHeaders;
                    // A TraceHeaders tag on the request is honoured only for these two path
                    // prefixes under the API prefix; elsewhere the tag is ignored.
                    if (!StringsKt.startsWith(path, apiPrefix + "video/play-auth/", false)
                            && !StringsKt.startsWith(path, apiPrefix + "episodes/drama/", false)) {
                        taggedHeaders = null;
                    } else {
                        taggedHeaders = request.tag(TraceHeaders.class);
                    }
                    Headers headers = request.headers();
                    HttpUrl url = request.url();
                    HttpUrl apiUrl = HttpUrl.get(Hosts.apiBaseUrl);
                    TraceHeaders traceHeaders = null;
                    // Trace headers are set only when scheme, host and port all match
                    // Hosts.apiBaseUrl; for any other target traceHeaders stays null.
                    if (Intrinsics.areEqual(url.scheme(), apiUrl.scheme()) && Intrinsics.areEqual(url.host(), apiUrl.host()) && url.port() == apiUrl.port()) {
                        if (taggedHeaders == null) {
                            // A tag takes precedence. Without one, headers are derived only when
                            // Sentry is enabled.
                            if (Sentry.isEnabled()) {
                                IScopes scopes = Sentry.getCurrentScopes();
                                ISpan span = scopes.getSpan();
                                String urlString = url.toString();
                                // Propagation needs trace sampling on and a non-empty target list
                                // that the url contains or matches as a regular expression (a
                                // pattern that fails to compile counts as no match). The active
                                // span is used unless it is a no-op, otherwise the scope's
                                // propagation context; without either, tracing ends up null.
                                TracingUtils.TracingHeaders tracing = TracingUtils.traceIfAllowed(scopes, urlString, null, span);
                                if (tracing != null) {
                                    String sentryTrace = tracing.getSentryTraceHeader().getValue();
                                    BaggageHeader baggageHeader = tracing.getBaggageHeader();
                                    String baggage = baggageHeader != null ? baggageHeader.getValue() : null;
                                    traceHeaders = new TraceHeaders(sentryTrace, baggage);
                                }
                            }
                        } else {
                            traceHeaders = taggedHeaders;
                        }
                    }
                    // The builder also runs when there is nothing to set but the request already
                    // has one of the two headers, so requests to other hosts lose any sentry-trace
                    // or baggage they carried.
                    if (traceHeaders != null || headers.get("sentry-trace") != null || headers.get("baggage") != null) {
                        Request.Builder builder = request.newBuilder();
                        // Both headers are removed first, so a new sentry-trace sent without
                        // baggage cannot leave a stale baggage header in place.
                        builder.removeHeader("sentry-trace");
                        builder.removeHeader("baggage");
                        if (traceHeaders != null) {
                            builder.header("sentry-trace", traceHeaders.sentryTrace);
                            String baggage = traceHeaders.baggage;
                            if (baggage != null) {
                                builder.header("baggage", baggage);
                            }
                        }
                        request = builder.build();
                    }
                    return h.proceed(request);
                }
                case 1: {
                    Request request = h.request();
                    // The request is sent first and the response is returned unchanged on every
                    // path; only the header is inspected.
                    Response response = h.proceed(request);
                    HttpUrl url = request.url();
                    // Compares against ServiceLocator.baseUrl, not the Hosts.apiBaseUrl that mode
                    // 0 uses.
                    HttpUrl apiUrl = ServiceLocator.baseUrl;
                    if (Intrinsics.areEqual(url.scheme(), apiUrl.scheme()) && Intrinsics.areEqual(url.host(), apiUrl.host()) && url.port() == apiUrl.port()) {
                        String path = url.encodedPath();
                        // The header is read only for the API base path or paths under the API
                        // path prefix.
                        if (path.equals(ServiceLocator.INSTANCE.getBasePath()) || StringsKt.startsWith(path, ServiceLocator.INSTANCE.getApiPathPrefix(), false)) {
                            Headers headers = response.headers();
                            int size = headers.size();
                            String minVersion = null;
                            boolean duplicate = false;
                            // The header name is matched case-insensitively.
                            for (int index = 0; index < size; index++) {
                                if (StringsKt.equals(headers.name(index), "X-Velsaren-Min-Android-Version-Code", true)) {
                                    // more than one header value counts as no value
                                    if (minVersion != null) {
                                        duplicate = true;
                                        break;
                                    }
                                    minVersion = headers.value(index);
                                }
                            }
                            Integer minVersionCode = null;
                            if (!duplicate && minVersion != null && minVersion.length() != 0) {
                                int length = minVersion.length();
                                long parsed = 0L;
                                boolean valid = true;
                                // Accepts ASCII digits only, with no sign or spaces, and gives up
                                // once the value passes Integer.MAX_VALUE. Example: "120" gives
                                // 120, while "12a" and "2147483648" give no value. Leading zeros
                                // are accepted.
                                for (int index = 0; index < length; index++) {
                                    int digit = minVersion.charAt(index) - 48;
                                    if (digit < 0 || digit >= 10) {
                                        valid = false;
                                        break;
                                    }
                                    parsed = parsed * 10L + digit;
                                    if (parsed > 2147483647L) {
                                        valid = false;
                                        break;
                                    }
                                }
                                if (valid) {
                                    minVersionCode = (int) parsed;
                                }
                            }
                            // Only a valid value is passed on; otherwise UpdateFlow.minVersionCode is
                            // not touched.
                            if (minVersionCode != null) {
                                UpdateFlow.minVersionCode.setValue(minVersionCode);
                            }
                            return response;
                        }
                    }
                    return response;
                }
                case 2: {
                    Exception error;
                    try {
                        Response response = h.proceed(h.request());
                        boolean successful = response.isSuccessful();
                        Request request = response.request();
                        // Any successful (2xx) response is returned as it is.
                        if (successful) {
                            return response;
                        }
                        try {
                            int code = response.code();
                            ResponseBody body = response.body();
                            String text;
                            if (body != null) {
                                // string() reads the whole body. A missing body is passed on as
                                // "".
                                text = body.string();
                            } else {
                                text = null;
                            }
                            ErrorBody errorBody = ErrorBodies.fromResponse(text == null ? "" : text, code, request.url().encodedPath());
                            Headers headers = response.headers();
                            // This throw always lands in the catch below, which closes the
                            // response.
                            throw new ApiException(errorBody, headers, null);
                        } catch (Throwable thrown) {
                            // closes the response before the failure is passed on
                            CloseableKt.closeFinally(response, thrown);
                            // The ApiException then reaches the outer catch and is rethrown
                            // without being wrapped again.
                            throw thrown;
                        }
                    } catch (Exception e) {
                        error = e;
                    }
                    // Any other Exception, such as a failure inside proceed, is wrapped as an
                    // ApiException with the original as cause. Errors bypass this catch and pass
                    // through unchanged.
                    if (!(error instanceof ApiException)) {
                        ErrorBody errorInfo = ComposeHelpersKt.toErrorBody(error);
                        error = new ApiException(errorInfo, null, error);
                    }
                    throw error;
                }
                default: {
                    // The path is trimmed of trailing slashes before the check, so
                    // "/auth/password-recovery/confirm" matches but "/auth/password-recovery/"
                    // becomes "/auth/password-recovery" and does not. Matching requests are sent
                    // unchanged, with no token and no refresh.
                    boolean passwordRecovery = StringsKt.contains(StringsKt.trimEnd(h.request().url().encodedPath(), '/'), "/auth/password-recovery/", false);
                    Request request = h.request();
                    Response response;
                    if (passwordRecovery) {
                        response = h.proceed(request);
                    } else {
                        String header = request.header("Authorization");
                        String token;
                        if (header != null) {
                            // removePrefix leaves a header without "Bearer " as it is, so the
                            // whole value is then taken as the token.
                            token = StringsKt.removePrefix(header, "Bearer ");
                        } else {
                            token = null;
                        }
                        if (token == null) {
                            // A token is fetched only when all of these hold: the request has
                            // none, its path is none of the three listed, it has no SkipAuthTag
                            // and it goes to the API base. Otherwise it goes out without a
                            // token.
                            if (!StringsKt.endsWith(StringsKt.trimEnd(h.request().url().encodedPath(), '/'), "/features", false)
                                    && !StringsKt.endsWith(StringsKt.trimEnd(h.request().url().encodedPath(), '/'), "/health", false)
                                    && !StringsKt.endsWith(StringsKt.trimEnd(h.request().url().encodedPath(), '/'), "/home/banners", false)
                                    && h.request().tag(SkipAuthTag.class) == null) {
                                Request current = h.request();
                                if (ServiceLocator.INSTANCE.isApiRequest(current)) {
                                    // The String returned for TokenAction(1, 3) becomes the token;
                                    // if the request is not an API request, token stays null.
                                    token = (String) ServiceLocator.INSTANCE.storageDir(new TokenAction(1, 3, null));
                                }
                            }
                        }
                        String sessionMarker;
                        // The marker from TokenAction(1, 5) is kept only when the token equals the
                        // value from TokenAction(1, 4). It is later compared with TokenAction(1,
                        // 0) if another request has already replaced the token.
                        if (token != null && token.equals(ServiceLocator.INSTANCE.storageDir(new TokenAction(1, 4, null)))) {
                            sessionMarker = (String) ServiceLocator.INSTANCE.storageDir(new TokenAction(1, 5, null));
                        } else {
                            sessionMarker = null;
                        }
                        Request authRequest = h.request();
                        if (token != null) {
                            Request.Builder builder = authRequest.newBuilder();
                            // header() replaces any existing Authorization header.
                            builder.header("Authorization", "Bearer ".concat(token));
                            authRequest = builder.build();
                        }
                        response = h.proceed(authRequest);
                        String path = h.request().url().encodedPath();
                        // A refresh is tried only for a 401 on a request sent with a token, not
                        // tagged NoRefreshTag, and whose path does not end in refresh, login or
                        // register.
                        if (h.request().tag(NoRefreshTag.class) == null && response.code() == 401
                                && token != null && !StringsKt.endsWith(path, "/auth/refresh", false)
                                && !StringsKt.endsWith(path, "/auth/login", false) && !StringsKt.endsWith(path, "/auth/register", false)) {
                            Object lock = ServiceLocator.INSTANCE.getLock();
                            String newToken;
                            try {
                                // Refreshes take the shared ServiceLocator lock, and the stored
                                // token is read again inside it, because another request may have
                                // replaced it while this one waited.
                                synchronized (lock) {
                                    newToken = (String) ServiceLocator.INSTANCE.storageDir(new TokenAction(1, 1, null));
                                    // Leaving this block with break retry keeps newToken for one
                                    // retry; reaching its end sets newToken to null, and the first
                                    // 401 response is returned.
                                    retry: {
                                        if (!Intrinsics.areEqual(newToken, token)) {
                                            // the token was already replaced by another request
                                            if (sessionMarker != null
                                                    && sessionMarker.equals(ServiceLocator.INSTANCE.storageDir(new TokenAction(1, 0, null)))) {
                                                // Reached only if the marker captured before sending
                                                // still matches, so the retry uses the token already
                                                // stored.
                                                break retry;
                                            }
                                        } else {
                                            String refreshToken = (String) ServiceLocator.INSTANCE.storageDir(new TokenAction(1, 2, null));
                                            if (refreshToken == null) {
                                                // Without a refresh token, SuspendTextTask(1, token)
                                                // runs and no retry follows.
                                                ServiceLocator.INSTANCE.storageDir(new SuspendTextTask(1, token, null));
                                            } else {
                                                try {
                                                    TokenResult refreshed = ServiceLocator.INSTANCE.refreshSession(refreshToken).getData();
                                                    // A null refresh result counts as a failure. A
                                                    // result that replaceToken rejects ends
                                                    // with no retry.
                                                    if (refreshed == null) {
                                                        ErrorBody errorBody = new ErrorBody(ErrorType.UNKNOWN, 0, null, null, null);
                                                        throw new ApiException(errorBody, null, null);
                                                    }
                                                    if (ServiceLocator.INSTANCE.replaceToken(token, refreshed)) {
                                                        newToken = refreshed.accessToken;
                                                        break retry;
                                                    }
                                                } catch (Exception exception) {
                                                    ErrorBody errorInfo = ComposeHelpersKt.toErrorBody(exception);
                                                    int code = errorInfo.getHttpStatus();
                                                    // A 401 or 403, by HTTP status or by the error code,
                                                    // also runs SuspendTextTask(2, token) before the
                                                    // exception goes on.
                                                    if (code == 401 || code == 403 || Intrinsics.areEqual(errorInfo.getCode(), "401")
                                                            || Intrinsics.areEqual(errorInfo.getCode(), "403")) {
                                                        ServiceLocator.INSTANCE.storageDir(new SuspendTextTask(2, token, null));
                                                    }
                                                    // The outer catch closes the 401 response before
                                                    // rethrowing.
                                                    throw exception;
                                                }
                                            }
                                        }
                                        newToken = null;
                                    }
                                }
                            } catch (Exception e) {
                                // The caller never receives this response, so it is closed here.
                                response.close();
                                throw e;
                            }
                            if (newToken != null) {
                                // The first 401 response is closed before the single retry; the
                                // retry's response is returned whatever its code.
                                response.close();
                                Request.Builder builder = h.request().newBuilder();
                                builder.header("Authorization", "Bearer ".concat(newToken));
                                response = h.proceed(builder.build());
                                try {
                                    if (response.code() == 401) {
                                        synchronized (lock) {
                                            // A second 401 runs SuspendTextTask(0, newToken) under
                                            // the same lock, and that response is still returned.
                                            ServiceLocator.INSTANCE.storageDir(new SuspendTextTask(0, newToken, null));
                                        }
                                    }
                                } catch (Exception e) {
                                    response.close();
                                    throw e;
                                }
                            }
                        }
                    }
                    return response;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked cast is erased, so the original Throwable, checked or not, is thrown without
     * wrapping while intercept declares no checked exception.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }
}
