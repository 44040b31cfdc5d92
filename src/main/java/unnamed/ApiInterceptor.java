package unnamed;

import okhttp3.ResponseBody;
import okhttp3.Response;
import android.content.Context;

import java.util.List;
import java.util.Map;

public final class ApiInterceptor implements Interceptor {
    public final int mode;

    public ApiInterceptor(int mode) {
        this.mode = mode;
    }

    /**
     * mode picks one interceptor. 0 sets trace headers, 1 reads a minimum version header from
     * responses and 2 turns failures into ApiException. Any other value attaches bearer tokens and
     * handles refresh.
     */
    @Override
    public final Response intercept(ChainLike h) {
        try {
            switch (this.mode) {
                case 0: {
                    RequestBuilder request = (RequestBuilder) h.i;
                    String path = ((HttpUrl) request.b).b();
                    String apiPrefix = ServiceLocator.d;
                    TraceHeaders taggedHeaders;
                    // A TraceHeaders tag on the request is read only for the play-auth and
                    // drama-episode paths; on other paths it is ignored.
                    if (!StringChecks.n0(path, apiPrefix + "video/play-auth/", false)
                            && !StringChecks.n0(path, apiPrefix + "episodes/drama/", false)) {
                        taggedHeaders = null;
                    } else {
                        taggedHeaders = TraceHeaders.class.cast(((Map) request.f).get(TraceHeaders.class));
                    }
                    Headers headers = (Headers) request.d;
                    Context context = AppContext.a;
                    HttpUrl url = (HttpUrl) request.b;
                    HttpUrlBuilder urlBuilder = new HttpUrlBuilder();
                    urlBuilder.c(null, "https://api.service.example/api/");
                    HttpUrl apiUrl = urlBuilder.a();
                    TraceHeaders traceHeaders = null;
                    // Trace headers are built only when url matches the fixed API base on the
                    // three compared fields. For other URLs traceHeaders stays null.
                    if (Equality.T(url.a, apiUrl.a) && Equality.T(url.d, apiUrl.d) && url.e == apiUrl.e) {
                        if (taggedHeaders == null) {
                            // A tag takes precedence. Without one, headers are derived only when
                            // io.sentry.y4.g() returns true.
                            if (io.sentry.y4.g()) {
                                io.sentry.l1 scopes = io.sentry.y4.c();
                                io.sentry.t1 span = scopes.k();
                                String urlString = url.i;
                                io.sentry.SentryOptions options = scopes.j();
                                io.sentry.internal.debugmeta.c tracing;
                                lookup: {
                                    // Propagation needs trace sampling on and a non-empty target
                                    // list; otherwise tracing ends up null.
                                    if (options.isTraceSampling()) {
                                        List<String> targets = options.getTracePropagationTargets();
                                        if (!targets.isEmpty()) {
                                            // only the first target matching the url decides
                                            for (String target : targets) {
                                                // A target matches when the url contains it or
                                                // matches it as a regular expression. A pattern that
                                                // fails to compile throws and counts as no match.
                                                if (!urlString.contains(target)) {
                                                    try {
                                                        if (!urlString.matches(target)) {
                                                            continue;
                                                        }
                                                    } catch (Exception e) {
                                                        continue;
                                                    }
                                                }
                                                // The matching target uses the active span when
                                                // span.g() is false, otherwise whatever the scope
                                                // callback puts into the holder.
                                                io.sentry.SentryOptions currentOptions = scopes.j();
                                                if (span != null && !span.g()) {
                                                    io.sentry.e7 sentryTrace = span.c();
                                                    io.sentry.d baggage = span.l();
                                                    if (currentOptions.isPropagateTraceparent()) {
                                                        io.sentry.protocol.w traceId = span.u().a;
                                                    }
                                                    tracing = new io.sentry.internal.debugmeta.c(sentryTrace, false, baggage, 15);
                                                    break lookup;
                                                }
                                                io.sentry.d holder = new io.sentry.d(13, false);
                                                holder.b = null;
                                                scopes.l(io.sentry.ScopeType.COMBINED, new ScopeCallback(holder, 18, currentOptions));
                                                io.sentry.e4 propagation = (io.sentry.e4) holder.b;
                                                if (propagation != null) {
                                                    io.sentry.d baggage = io.sentry.d.f((io.sentry.c) propagation.m);
                                                    io.sentry.e7 sentryTrace = new io.sentry.e7((io.sentry.protocol.w) propagation.b_3,
                                                            (io.sentry.o7) propagation.c, (Boolean) propagation.a);
                                                    currentOptions.isPropagateTraceparent();
                                                    tracing = new io.sentry.internal.debugmeta.c(sentryTrace, false, baggage, 15);
                                                    break lookup;
                                                }
                                                // Leaves the loop with tracing null, so later
                                                // targets are not tried.
                                                break;
                                            }
                                        }
                                    }
                                    tracing = null;
                                }
                                if (tracing != null) {
                                    String sentryTrace = ((io.sentry.e7) tracing.b_3).a();
                                    io.sentry.d baggageHeader = (io.sentry.d) tracing.c;
                                    String baggage = baggageHeader != null ? (String) baggageHeader.b : null;
                                    traceHeaders = new TraceHeaders(sentryTrace, baggage);
                                }
                            }
                        } else {
                            traceHeaders = taggedHeaders;
                        }
                    }
                    // Existing sentry-trace and baggage headers are removed whenever either is
                    // present or traceHeaders exists. New ones are added only when traceHeaders
                    // was found, so requests to other URLs go out without them. baggage is added
                    // only when it is non-null.
                    if (traceHeaders != null || headers.a("sentry-trace") != null || headers.a("baggage") != null) {
                        RequestBuilderOps builder = request.m();
                        ((HeadersBuilder) builder.b).w("sentry-trace");
                        ((HeadersBuilder) builder.b).w("baggage");
                        if (traceHeaders != null) {
                            builder.B("sentry-trace", traceHeaders.a);
                            String baggage = traceHeaders.b;
                            if (baggage != null) {
                                builder.B("baggage", baggage);
                            }
                        }
                        request = builder.p();
                    }
                    return h.f(request);
                }
                case 1: {
                    RequestBuilder request = (RequestBuilder) h.i;
                    // The request goes out first. The response is only read and is returned
                    // unchanged in every case.
                    Response response = h.f(request);
                    HttpUrl url = (HttpUrl) request.b;
                    HttpUrl apiUrl = ServiceLocator.b;
                    if (Equality.T(url.a, apiUrl.a) && Equality.T(url.d, apiUrl.d) && url.e == apiUrl.e) {
                        String path = url.b();
                        // The header is read only for the API base path c or paths checked against
                        // prefix d.
                        if (path.equals(ServiceLocator.c) || StringChecks.n0(path, ServiceLocator.d, false)) {
                            Headers headers = response.n;
                            int size = headers.size();
                            String minVersion = null;
                            boolean duplicate = false;
                            for (int index = 0; index < size; index++) {
                                if (StringChecks.g0(headers.b(index), "X-Velsaren-Min-Android-Version-Code")) {
                                    // more than one header value counts as no value
                                    if (minVersion != null) {
                                        duplicate = true;
                                        break;
                                    }
                                    minVersion = headers.f(index);
                                }
                            }
                            Integer minVersionCode = null;
                            // Only digits are accepted: an empty value, a sign or any other
                            // character leaves the code null. The limit check after each digit
                            // keeps parsed at or below 2147483647, so the next multiply by 10
                            // cannot overflow a long. Example: "120" gives 120, while "2147483648"
                            // gives null.
                            if (!duplicate && minVersion != null && minVersion.length() != 0) {
                                int length = minVersion.length();
                                long parsed = 0L;
                                boolean valid = true;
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
                            // Only a valid value is passed on; otherwise ServiceLocator.g is not
                            // touched.
                            if (minVersionCode != null) {
                                ServiceLocator.g.m(null, minVersionCode);
                            }
                            return response;
                        }
                    }
                    return response;
                }
                // A successful response is returned as is. Otherwise the body text, or an empty
                // string when there is no body, becomes an ApiException carrying the response
                // headers.
                case 2: {
                    Exception error;
                    try {
                        Response response = h.f((RequestBuilder) h.i);
                        boolean successful = response.i();
                        RequestBuilder request = response.a;
                        if (successful) {
                            return response;
                        }
                        try {
                            int code = response.d;
                            ResponseBody body = response.o;
                            String text;
                            if (body != null) {
                                text = body.j();
                            } else {
                                text = null;
                            }
                            ErrorBody errorBody = Scope.A(text == null ? "" : text, code, ((HttpUrl) request.b).b());
                            ((HttpUrl) request.b).b();
                            Headers headers = response.n;
                            throw new ApiException(errorBody, headers, null, 4);
                        } catch (Throwable thrown) {
                            // closes the response before the failure is passed on
                            CloseablesKt.s(response, thrown);
                            throw thrown;
                        }
                    } catch (Exception e) {
                        error = e;
                    }
                    // Any other Exception, such as a failure inside h.f, is wrapped as an
                    // ApiException with the original as cause. Errors bypass this catch and pass
                    // through unchanged.
                    if (!(error instanceof ApiException)) {
                        ErrorBody errorInfo = ErrorMapper.toErrorInfo(error);
                        error = new ApiException(errorInfo, null, error, 2);
                    }
                    throw error;
                }
                default: {
                    // Password-recovery paths go out as they are: no token is added and no refresh
                    // is tried.
                    boolean passwordRecovery = StringHelper.q0(StringHelper.T0(((HttpUrl) ((RequestBuilder) h.i).b).b(), '/'), "/auth/password-recovery/", false);
                    RequestBuilder request = (RequestBuilder) h.i;
                    Response response;
                    if (passwordRecovery) {
                        response = h.f(request);
                    } else {
                        String header = ((Headers) request.d).a("Authorization");
                        String token;
                        if (header != null) {
                            token = StringHelper.E0("Bearer ", header);
                        } else {
                            token = null;
                        }
                        if (token == null) {
                            // A token is fetched only when all of these hold: the request has
                            // none, its path is none of the three listed, it has no SkipAuthTag
                            // and AuthRules.n returns false. Otherwise it goes out without a
                            // token.
                            if (!StringChecks.f0(StringHelper.T0(((HttpUrl) ((RequestBuilder) h.i).b).b(), '/'), "/features", false)
                                    && !StringChecks.f0(StringHelper.T0(((HttpUrl) ((RequestBuilder) h.i).b).b(), '/'), "/health", false)
                                    && !StringChecks.f0(StringHelper.T0(((HttpUrl) ((RequestBuilder) h.i).b).b(), '/'), "/home/banners", false)
                                    && SkipAuthTag.class.cast(((Map) ((RequestBuilder) h.i).f).get(SkipAuthTag.class)) == null) {
                                RequestBuilder current = (RequestBuilder) h.i;
                                if (!AuthRules.n(current)) {
                                    token = (String) ServiceLocator.runSuspending(new TokenAction(1, 3, null));
                                }
                            }
                        }
                        String sessionMarker;
                        // sessionMarker is captured only when the token equals the value from
                        // TokenAction(1, 4). Without it, a token already replaced by another
                        // request is never retried.
                        if (token != null && token.equals(ServiceLocator.runSuspending(new TokenAction(1, 4, null)))) {
                            sessionMarker = (String) ServiceLocator.runSuspending(new TokenAction(1, 5, null));
                        } else {
                            sessionMarker = null;
                        }
                        RequestBuilder authRequest = (RequestBuilder) h.i;
                        if (token != null) {
                            RequestBuilderOps builder = authRequest.m();
                            builder.B("Authorization", "Bearer ".concat(token));
                            authRequest = builder.p();
                        }
                        response = h.f(authRequest);
                        String path = ((HttpUrl) ((RequestBuilder) h.i).b).b();
                        // Refresh runs only on a 401 for a request that sent a token, has no
                        // NoRefreshTag and is not a refresh, login or register call.
                        if (NoRefreshTag.class.cast(((Map) ((RequestBuilder) h.i).f).get(NoRefreshTag.class)) == null && response.d == 401
                                && token != null && !StringChecks.f0(path, "/auth/refresh", false)
                                && !StringChecks.f0(path, "/auth/login", false) && !StringChecks.f0(path, "/auth/register", false)) {
                            Object lock = ServiceLocator.o;
                            String newToken;
                            try {
                                // The lock is held across the refresh call. Requests that get a
                                // 401 at the same time wait here, then take the branch for an
                                // already replaced token.
                                synchronized (lock) {
                                    newToken = (String) ServiceLocator.runSuspending(new TokenAction(1, 1, null));
                                    retry: {
                                        // When the stored token differs, the retry uses it only if
                                        // sessionMarker is non-null and equals the value from
                                        // TokenAction(1, 0). Otherwise newToken becomes null and
                                        // the 401 is returned.
                                        if (!Equality.T(newToken, token)) {
                                            // the token was already replaced by another request
                                            if (sessionMarker != null
                                                    && sessionMarker.equals(ServiceLocator.runSuspending(new TokenAction(1, 0, null)))) {
                                                break retry;
                                            }
                                        } else {
                                            String refreshToken = (String) ServiceLocator.runSuspending(new TokenAction(1, 2, null));
                                            // Without a refresh token, SuspendTextTask(1, token)
                                            // runs and the 401 is returned with no retry.
                                            if (refreshToken == null) {
                                                ServiceLocator.runSuspending(new SuspendTextTask(1, token, null));
                                            } else {
                                                try {
                                                    ProviderAction refreshCall = new ProviderAction(refreshToken, h, null, 5);
                                                    TokenResult refreshed = (TokenResult) ((ApiResponse) Scope.M(CoroutineContexts.a, refreshCall)).c;
                                                    // A null refresh result counts as a failure. A
                                                    // result that ContextualActionRunner rejects ends
                                                    // with no retry.
                                                    if (refreshed == null) {
                                                        ErrorBody errorBody = new ErrorBody(ErrorType.UNKNOWN, 0, null, null, null, 62);
                                                        throw new ApiException(errorBody, null, null, 6);
                                                    }
                                                    if ((Boolean) ServiceLocator.runSuspending(new ContextualActionRunner(token, refreshed, null, 2))) {
                                                        newToken = refreshed.a;
                                                        break retry;
                                                    }
                                                } catch (Exception exception) {
                                                    ErrorBody errorInfo = ErrorMapper.toErrorInfo(exception);
                                                    int code = errorInfo.b;
                                                    // A 401 or 403, by numeric code or by errorInfo.d,
                                                    // also runs SuspendTextTask(2, token) before the
                                                    // exception goes on.
                                                    if (code == 401 || code == 403 || Equality.T(errorInfo.d, "401")
                                                            || Equality.T(errorInfo.d, "403")) {
                                                        ServiceLocator.runSuspending(new SuspendTextTask(2, token, null));
                                                    }
                                                    throw exception;
                                                }
                                            }
                                        }
                                        newToken = null;
                                    }
                                }
                            } catch (Exception e) {
                                // Any failure inside the lock closes the 401 response before it is
                                // rethrown.
                                response.close();
                                throw e;
                            }
                            if (newToken != null) {
                                // The 401 response is closed before the single retry. A second 401
                                // runs SuspendTextTask(0, newToken) under the same lock and is
                                // returned without another retry.
                                response.close();
                                RequestBuilderOps builder = ((RequestBuilder) h.i).m();
                                builder.B("Authorization", "Bearer ".concat(newToken));
                                response = h.f(builder.p());
                                try {
                                    if (response.d == 401) {
                                        synchronized (lock) {
                                            ServiceLocator.runSuspending(new SuspendTextTask(0, newToken, null));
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
     * Rethrows any Throwable, checked ones included, without wrapping or declaring it; the
     * unchecked cast to T has no effect after erasure. The throw at the call site only ends the
     * branch for flow analysis.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }
}
