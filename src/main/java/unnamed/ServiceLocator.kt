package unnamed

import kotlin.Unit
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit

object ServiceLocator {

    // ============ Configuration ============

    @JvmField val baseUrl: HttpUrl = Hosts.apiBaseUrl.toHttpUrl()

    /**
     * The base path "/api/" becomes "/api", so apiPathPrefix is "/api/"; an empty path falls back
     * to "/api".
     */
    val basePath: String = baseUrl.encodedPath.trimEnd('/').ifEmpty { "/api" }

    val apiPathPrefix: String = basePath + "/"

    /**
     * The base ends in a slash, so this resolves to .../api/health rather than replacing "api".
     */
    val healthUrl: HttpUrl = checkNotNull(baseUrl.resolve("health"))

    private val headerInterceptor = Interceptor { chain ->
        var request = chain.request()
        val accept = request.header("Accept")
        // Only a missing, blank or wildcard Accept is replaced; a specific one set by the caller
        // is kept.
        if (accept.isNullOrBlank() || accept == "*/*") {
            request = request.newBuilder()
                .header("Accept", "application/json")
                .build()
        }
        chain.proceed(request)
    }

    private val countFlow = MutableStateFlow(0)

    val count: StateFlow<Int> = countFlow.asStateFlow()

    @JvmField val errorInterceptor = Interceptor { chain ->
        val response = chain.proceed(chain.request())
        if (response.code == 401) {
            // Any 401 drops the stored token and resets progressState to false.
            clearToken()
        }
        response
    }

    /**
     * Extra fields in responses are ignored instead of failing decoding.
     */
    @JvmField val json = Json { ignoreUnknownKeys = true }

    @JvmField val converterFactory = ApiConverterFactory()

    val ready = CompletableDeferred<Unit>()

    val lock = Any()

    private val progressFlow = MutableStateFlow(false)

    val progressState: StateFlow<Boolean> = progressFlow.asStateFlow()

    private val loginChannel = Channel<Unit>(Channel.CONFLATED)

    val loginEvents: Flow<Unit> = loginChannel.receiveAsFlow()

    /** The account whose session the login screen replaces (set as it opens); CoroutineTask3 case 4 compares the new one with it. */
    @Volatile
    @JvmField
    var lastAccountId: String? = null

    /** The play session of the feed shown now (FeedViewModel sets it while its session runs). */
    @Volatile
    var sessionId: String? = null

    /** A login's resume is done: the next login screen records its own account. */
    fun onLoginResumed() {
        lastAccountId = null
    }

    @JvmField val authInterceptor = Interceptor { chain ->
        chain.request()
            .newBuilder()
            .apply {
                // Requests go out without Authorization while no token is stored.
                storedToken?.takeIf { isApiRequest(chain.request()) }?.let { header("Authorization", "Bearer $it") }
            }
            .build()
            .let(chain::proceed)
    }

    private val btn = Interceptor { chain ->
        chain.proceed(
            chain.request()
                .newBuilder()
                .build()
        )
    }

    /**
     * The shared client (VelsarenApp derives its warm-up client from it). Failed responses become
     * ApiException outside the token refresh, which must still see the 401. Connect, read and write
     * timeouts are 30 s; responses are cached in publicDiskCache.
     */
    @JvmField val httpClient: Lazy<OkHttpClient> = lazy {
        OkHttpClient.Builder()
            .addInterceptor(ApiInterceptor(2))
            .addInterceptor(authInterceptor)
            .addInterceptor(ApiInterceptor(3))
            .addInterceptor(ApiInterceptor(0))
            .addInterceptor(ApiInterceptor(1))
            .addNetworkInterceptor(headerInterceptor)
            .addNetworkInterceptor(errorInterceptor)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .cache(publicDiskCache.cache)
            .build()
    }

    /**
     * The network interceptors run per network exchange, so they see redirects and retries.
     * Converter factories are tried in order, so ApiConverterFactory gets the first chance before
     * JSON.
     */
    val api: ApiService2 by lazy {
        Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(httpClient.value)
        .addConverterFactory(converterFactory)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(ApiService2::class.java)
    }

    // What DefaultProvider's lazies (cases 1-4: the shared client, its Retrofit, the service, and a service whose
    // client follows no redirects) read: the request and response interceptors, the client and the Retrofit lazies.
    @JvmField val requestInterceptor = ApiInterceptor(0)
    @JvmField val responseInterceptor = ApiInterceptor(1)
    @JvmField val repositoryLazy: Lazy<OkHttpClient> = httpClient
    @JvmField val dataSourceLazy: Lazy<Retrofit> = lazy { DefaultProvider(2).invoke() as Retrofit }

    /** [api] under the name the decompiled Kotlin calls it by. */
    fun getApiService(): ApiService2 = api

    private val lazyService = lazy { LoginChecker(api) }

    val authChecker: LoginChecker
        get() = lazyService.value

    val feedRepository: FeedRepository by lazy {
        FeedRepository(api)
    }

    val imageModel: ApiService2 by lazy {
        api
    }

    val accountRepository: AccountRepository by lazy {
        AccountRepository(api)
    }

    /**
     * Changed only by clearToken and relaunch.
     */
    var storedToken: String? = null
        private set

    lateinit var preferencesManager: ContentCacheStore

    lateinit var publicDiskCache: CollectionStore

    /**
     * POST auth/refresh for ApiInterceptor, blocking its thread; the stored session id goes as
     * X-Play-Session.
     */
    fun refreshSession(refreshToken: String): ApiResponse<TokenResult> = runBlocking {
        api.refreshAuth(RefreshAuthRequest(refreshToken), TokenAction(1, 0, null)())
    }

    /** Stores the refreshed token only if oldToken is still the stored one (compare-and-set). */
    fun replaceToken(oldToken: String, result: TokenResult): Boolean = storageDir {
        preferencesManager.refreshAccessToken(oldToken, result.accessToken)
    }

    /** Whether request goes to the API base (scheme, host, port and path); only those get the stored token. */
    fun isApiRequest(request: Request): Boolean {
        val url = request.url
        return url.scheme == baseUrl.scheme && url.host == baseUrl.host && url.port == baseUrl.port &&
            (url.encodedPath == basePath || url.encodedPath.startsWith(apiPathPrefix))
    }

    /** Ends the stored session if its access token is still token; the in-memory token goes with it. */
    suspend fun endSession(token: String) {
        if (preferencesManager.invalidateSession(token)) {
            clearToken()
        }
    }

    @Throws(ApiException::class)
    fun <T> storageDir(block: suspend () -> T): T {
        try {
            // Blocks the calling thread. Any exception, cancellation included, comes back as a
            // STORAGE ApiException.
            return runBlocking { block() }
        } catch (error: Exception) {
            throw ApiException(errorBody = ErrorBody(type = ErrorType.STORAGE), cause = error)
        }
    }

    fun clearToken() {
        storedToken = null
        progressFlow.value = false
    }

    suspend fun ensureReady() {
        if (ready.isCompleted) {
            return
        }
        // Waits at most 750 ms.
        val result = withTimeoutOrNull(750L) { ready.await() }
        // Gives up waiting and marks the locator ready anyway
        if (result == null) {
            ready.complete(Unit)
        }
    }

    suspend fun awaitReady() {
        // Returns after 5000 ms even if ready never completes, and gives the caller no sign of the
        // timeout.
        withTimeoutOrNull(5000L) { ready.await() }
    }

    suspend fun relaunch(loadStoredToken: String) {
        // The stored token is read first, so the stored value is kept, not the argument.
        val token = preferencesManager.accessToken.first()
        if (token != null && token == loadStoredToken) {
            storedToken = token
            progressFlow.value = true
            // The channel is conflated, so logins sent before collection collapse into one event
            // and trySend never suspends.
            loginChannel.trySend(Unit)
        }
    }
}
