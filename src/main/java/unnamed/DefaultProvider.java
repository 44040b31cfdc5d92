package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * switchId picks which default value or service invoke builds. Most cases return a constant.
 */
public final class DefaultProvider implements Function0 {
    public final int switchId;

    public DefaultProvider(int id) {
        this.switchId = id;
    }

    @Override
    public final Object invoke() {
        switch (this.switchId) {
            case 0: {
                ScopeHolder scopeHolder = ScopeHolders.INSTANCE;
                return EmptyMarker.INSTANCE;
            }
            case 1: {
                HttpClientBuilder builder = new HttpClientBuilder();
                ApiInterceptor apiInterceptor = ServiceLocator.requestInterceptor;
                // getClass() here only forces a NullPointerException for a null interceptor before
                // it is added.
                apiInterceptor.getClass();
                // Order matters. Application interceptors run request, response, then
                // InterceptorFactory(3). Network interceptors run auth, error, then
                // InterceptorFactory(4).
                builder.interceptors.add(apiInterceptor);
                ApiInterceptor apiInterceptor2 = ServiceLocator.responseInterceptor;
                apiInterceptor2.getClass();
                builder.interceptors.add(apiInterceptor2);
                ApiInterceptor apiInterceptor3 = ServiceLocator.authInterceptor;
                apiInterceptor3.getClass();
                builder.networkInterceptors.add(apiInterceptor3);
                ApiInterceptor apiInterceptor4 = ServiceLocator.errorInterceptor;
                apiInterceptor4.getClass();
                builder.networkInterceptors.add(apiInterceptor4);
                TimeUnit timeUnit = TimeUnit.SECONDS;
                timeUnit.getClass();
                // Connect, read and write timeouts are all 30 seconds.
                builder.connectTimeout = DurationUtils.toTimeout(30L, timeUnit);
                timeUnit.getClass();
                builder.readTimeout = DurationUtils.toTimeout(30L, timeUnit);
                builder.writeTimeout = DurationUtils.toTimeout(30L, timeUnit);
                CollectionStore diskCache = ServiceLocator.publicDiskCache;
                // Fails if the disk cache was not set before this client is built.
                if (diskCache == null) {
                    Equality.throwUninitialized("publicDiskCache");
                    throw null;
                }
                builder.cache = (HttpCache) diskCache.cache;
                builder.interceptors.add(new InterceptorFactory(3));
                builder.networkInterceptors.add(new InterceptorFactory(4));
                return new HttpClient(builder);
            }
            case 2: {
                RequestBuilderOps retrofitBuilder = new RequestBuilderOps(7);
                retrofitBuilder.setBaseUrl(ServiceLocator.baseUrl);
                ServiceLocator locator = ServiceLocator.INSTANCE;
                // The call factory wraps the shared client from repositoryLazy.
                HttpClient httpClient = (HttpClient) ServiceLocator.repositoryLazy.getValue();
                retrofitBuilder.callFactory = new ClientAdapter(httpClient);
                HeaderInterceptorFactory headerInterceptorFactory = ServiceLocator.headerInterceptor;
                ArrayList converterFactories = (ArrayList) retrofitBuilder.converterFactories;
                Objects.requireNonNull(headerInterceptorFactory, "factory == null");
                // The header factory is added before the JSON converter factory, and list order
                // decides which factory is tried first.
                converterFactories.add(headerInterceptorFactory);
                JsonCodec jsonCodec = ServiceLocator.lazyService;
                Pattern pattern = MediaType.PATTERN;
                MediaType contentType = Equality.toMediaType("application/json");
                jsonCodec.getClass();
                converterFactories.add(new JsonConverterFactory(contentType, new JsonConverter(jsonCodec)));
                return retrofitBuilder.build();
            }
            case 3: {
                ServiceLocator locator = ServiceLocator.INSTANCE;
                return (ApiService) ((RetrofitConfig) ServiceLocator.dataSourceLazy.getValue()).create();
            }
            case 4: {
                ServiceLocator locator = ServiceLocator.INSTANCE;
                HttpClientBuilder manualBuilder = ((HttpClient) ServiceLocator.repositoryLazy.getValue()).newBuilder();
                // Derived client with redirects and retries turned off.
                manualBuilder.followRedirects = false;
                manualBuilder.retryOnFailure = false;
                HttpClient manualClient = new HttpClient(manualBuilder);
                RetrofitConfig config = (RetrofitConfig) ServiceLocator.dataSourceLazy.getValue();
                config.getClass();
                RequestBuilderOps copyBuilder = new RequestBuilderOps();
                copyBuilder.converterFactories = new ArrayList<>();
                copyBuilder.callAdapters = new ArrayList<>();
                CallFactory callFactory = config.callFactory;
                List callAdapterFactories = config.callAdapters;
                copyBuilder.callFactory = callFactory;
                copyBuilder.baseUrl = config.baseUrl;
                List converters = config.converterFactories;
                // The last converterTrim entries are left out of the copy.
                int converterCount = converters.size() - config.converterTrim;
                // Copies the configured converters, skipping the first built-in one
                for (int j = 1; j < converterCount; j++) {
                    ((ArrayList) copyBuilder.converterFactories).add((ConverterFactory) converters.get(j));
                }
                // Likewise, the last callAdapterTrim adapters are not copied.
                int adapterCount = callAdapterFactories.size() - config.callAdapterTrim;
                for (int j = 0; j < adapterCount; j++) {
                    ((ArrayList) copyBuilder.callAdapters).add((CallAdapterFactory) callAdapterFactories.get(j));
                }
                copyBuilder.validateEagerly = config.validateEagerly;
                // Overrides the call factory copied from config, so only the client differs from
                // the shared service.
                copyBuilder.callFactory = new ClientAdapter(manualClient);
                return (ApiService) copyBuilder.build().create();
            }
            case 5:
                return new HashedValue(Equality.hashOf(1308617531));
            case 6:
                return null;
            case 7:
                return Scope.just(Boolean.TRUE);
            case 8:
                // Fifteen zero counters and a trailing -1.
                return PlaybackStats.of(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -1);
            case 9:
            case 10:
                return Unit.INSTANCE;
            case 11:
                return null;
            case 12:
                // This provider must never be invoked. It reports an error and then throws.
                RuntimeUtils.error("Unexpected call to default provider");
                throw new ProviderException();
            case 13:
                return Unit.INSTANCE;
            case 14:
                return Boolean.TRUE;
            case 15:
                return new ListSerializer(EmptyListHolder.INSTANCE, 0);
            case 16:
                return new ListSerializer(EmptyMapHolder.INSTANCE, 0);
            case 17:
                return Scope.just(Boolean.FALSE);
            case 18:
                return Unit.INSTANCE;
            case 19:
                return Scope.just("");
            case 20:
                return Scope.just(null);
            case 21:
                return Scope.just(null);
            case 22:
            case 23:
                return Unit.INSTANCE;
            case 24:
                return new ListSerializer(SerializerObject.INSTANCE, 0);
            case 25:
                return new ListSerializer(EmptySetHolder.INSTANCE, 0);
            case 26:
                // Each call returns a fresh state starting at 0.
                return new MutableLongState(0L);
            case 27:
            case 28:
                return Unit.INSTANCE;
            default:
                return new ListSerializer(NullHolder.INSTANCE, 0);
        }
    }
}
