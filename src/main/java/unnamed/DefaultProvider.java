/*
 * Produces a value chosen by switchId each time it is invoked, so one Function0 class serves many
 * call sites. Cases 1 to 4 build the network stack as a chain. Case 1 builds an OkHttpClient. Case
 * 2 builds a Retrofit around the client held by ServiceLocator.repositoryLazy. Case 3 creates an
 * ApiService2 from the Retrofit in ServiceLocator.dataSourceLazy. Case 4 creates an ApiService2
 * from a hand-made copy of that Retrofit with a stricter client. The remaining cases return
 * Compose state holders, constants, Unit, null, or JSON list serializers.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import com.jakewharton.retrofit2.converter.kotlinx.serialization.Factory;
import com.jakewharton.retrofit2.converter.kotlinx.serialization.Serializer;
import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.json.JsonElementSerializer;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import kotlin.jvm.functions.Function0;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class DefaultProvider implements Function0 {
    /**
     * Picks the branch in invoke. Values above 28 and negative values fall to the default branch.
     */
    public final int switchId;

    public DefaultProvider(int id) {
        this.switchId = id;
    }

    @Override
    public final Object invoke() {
        switch (this.switchId) {
            case 0: {
                Composer.Companion scopeHolder = Composer.Companion;
                return scopeHolder.getEmpty();
            }
            case 1: {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                ApiInterceptor apiInterceptor = ServiceLocator.requestInterceptor;
                // getClass() acts only as a null check. A null interceptor fails with
                // NullPointerException before it can be added to the list.
                apiInterceptor.getClass();
                // OkHttp runs application interceptors before network interceptors, and each list
                // runs in the order entries are added here.
                builder.interceptors().add(apiInterceptor);
                ApiInterceptor apiInterceptor2 = ServiceLocator.responseInterceptor;
                apiInterceptor2.getClass();
                builder.interceptors().add(apiInterceptor2);
                Interceptor apiInterceptor3 = ServiceLocator.authInterceptor;
                apiInterceptor3.getClass();
                builder.networkInterceptors().add(apiInterceptor3);
                Interceptor apiInterceptor4 = ServiceLocator.errorInterceptor;
                apiInterceptor4.getClass();
                builder.networkInterceptors().add(apiInterceptor4);
                TimeUnit timeUnit = TimeUnit.SECONDS;
                timeUnit.getClass();
                // Connect, read and write timeouts are each 30 seconds.
                builder.connectTimeout(30L, timeUnit);
                timeUnit.getClass();
                builder.readTimeout(30L, timeUnit);
                builder.writeTimeout(30L, timeUnit);
                CollectionStore diskCache = ServiceLocator.publicDiskCache;
                // If publicDiskCache was never set, this fails with
                // UninitializedPropertyAccessException naming the property, and the throw null
                // after it is never reached.
                if (diskCache == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("publicDiskCache");
                    throw null;
                }
                builder.cache(diskCache.cache);
                // These two interceptors are appended after the ServiceLocator ones, so each runs
                // later in its own chain.
                builder.interceptors().add(new ApiInterceptor(3));
                builder.networkInterceptors().add(new ApiInterceptor(4));
                return new OkHttpClient(builder);
            }
            case 2: {
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                retrofitBuilder.baseUrl(ServiceLocator.baseUrl);
                ServiceLocator locator = ServiceLocator.INSTANCE;
                // Reading the Kotlin lazy builds its value on first access and returns the same
                // instance afterwards.
                OkHttpClient httpClient = (OkHttpClient) ServiceLocator.repositoryLazy.getValue();
                retrofitBuilder.client(httpClient);
                ApiConverterFactory headerInterceptorFactory = ServiceLocator.converterFactory;
                List converterFactories = retrofitBuilder.converterFactories();
                // The ServiceLocator converter factory is added before the JSON one. Retrofit asks
                // converter factories in list order, so this one gets the first chance at each
                // type.
                Objects.requireNonNull(headerInterceptorFactory, "factory == null");
                converterFactories.add(headerInterceptorFactory);
                kotlinx.serialization.json.Json jsonCodec = ServiceLocator.json;
                MediaType.Companion pattern = MediaType.Companion;
                MediaType contentType = MediaType.get("application/json");
                jsonCodec.getClass();
                // Request and response bodies go through the shared Json instance as strings,
                // tagged application/json.
                converterFactories.add(new Factory(contentType, new Serializer.FromString(jsonCodec)));
                return retrofitBuilder.build();
            }
            case 3: {
                ServiceLocator locator = ServiceLocator.INSTANCE;
                // Each invocation calls create, which makes a new service proxy over the shared
                // Retrofit.
                return (ApiService2) ((Retrofit) ServiceLocator.dataSourceLazy.getValue()).create(ApiService2.class);
            }
            case 4: {
                ServiceLocator locator = ServiceLocator.INSTANCE;
                OkHttpClient.Builder manualBuilder = ((OkHttpClient) ServiceLocator.repositoryLazy.getValue()).newBuilder();
                // The copied client keeps every other setting of the shared client but does not
                // follow redirects or retry failed connections. The shared client is left
                // unchanged.
                manualBuilder.followRedirects(false);
                manualBuilder.retryOnConnectionFailure(false);
                OkHttpClient manualClient = new OkHttpClient(manualBuilder);
                Retrofit config = (Retrofit) ServiceLocator.dataSourceLazy.getValue();
                config.getClass();
                // The fresh builder's lists are cleared first, so only the entries copied from
                // config below end up in it.
                Retrofit.Builder copyBuilder = new Retrofit.Builder();
                copyBuilder.converterFactories().clear();
                copyBuilder.callAdapterFactories().clear();
                okhttp3.Call.Factory callFactory = config.callFactory();
                List callAdapterFactories = config.callAdapterFactories();
                copyBuilder.callFactory(callFactory);
                copyBuilder.baseUrl(config.baseUrl());
                List converters = config.converterFactories();
                // The platform's default converters (Retrofit's package-private count: those a bare Retrofit
                // adds after its built-in one) are left out of the copy.
                int converterCount = converters.size() - RetrofitDefaults.converterTrim(config);
                // Copies the configured converters, skipping the first built-in one
                for (int j = 1; j < converterCount; j++) {
                    // Example: with 4 converters and a trim of 1, converterCount is 3 and j runs
                    // from 1 to 2, copying two factories. If converterCount is 1 or less, nothing
                    // is copied.
                    copyBuilder.converterFactories().add((retrofit2.Converter.Factory) converters.get(j));
                }
                // Likewise, the platform's default call adapters are not copied.
                int adapterCount = callAdapterFactories.size() - RetrofitDefaults.callAdapterTrim(config);
                // Example: with 3 call adapters and a trim of 2, only the first adapter is copied.
                // A trim equal to the size copies none.
                for (int j = 0; j < adapterCount; j++) {
                    copyBuilder.callAdapterFactories().add((retrofit2.CallAdapter.Factory) callAdapterFactories.get(j));
                }
                copyBuilder.validateEagerly(RetrofitDefaults.validateEagerly(config));
                // Retrofit's client() replaces the call factory copied from config, so calls go
                // through manualClient.
                copyBuilder.client(manualClient);
                return (ApiService2) copyBuilder.build().create(ApiService2.class);
            }
            case 5:
                // Integer.hashCode returns its argument, so this returns the constant itself,
                // boxed.
                return new Integer(Integer.hashCode(1308617531));
            case 6:
                return null;
            case 7:
                return ComposeBridge.mutableStateOf(Boolean.TRUE);
            case 8:
                return PlaybackStats.of(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -1);
            case 9:
            case 10:
                return Unit.INSTANCE;
            case 11:
                return null;
            case 12:
                // fail is not expected to return. If it does, KotlinNothingValueException is
                // thrown, so this case never yields a value.
                ComposeBridge.fail("Unexpected call to default provider");
                throw new KotlinNothingValueException();
            case 13:
                return Unit.INSTANCE;
            case 14:
                return Boolean.TRUE;
            // Cases 15, 16, 24, 25 and the default are the lazily built list serializers of model fields;
            // their element serializers (the models' $serializer objects) are of models not in the tree,
            // so the lists read JSON elements.
            case 15:
                return new ArrayListSerializer(JsonElementSerializer.INSTANCE);
            case 16:
                return new ArrayListSerializer(JsonElementSerializer.INSTANCE);
            case 17:
                return ComposeBridge.mutableStateOf(Boolean.FALSE);
            case 18:
                return Unit.INSTANCE;
            case 19:
                return ComposeBridge.mutableStateOf("");
            case 20:
                return ComposeBridge.mutableStateOf(null);
            case 21:
                return ComposeBridge.mutableStateOf(null);
            case 22:
            case 23:
                return Unit.INSTANCE;
            case 24:
                return new ArrayListSerializer(JsonElementSerializer.INSTANCE);
            case 25:
                return new ArrayListSerializer(JsonElementSerializer.INSTANCE);
            case 26:
                // Each call makes a new MutableLongState starting at 0, recorded against the
                // snapshot that is current at that moment.
                return new MutableLongState(0L);
            case 27:
            case 28:
                return Unit.INSTANCE;
            default:
                return new ArrayListSerializer(JsonElementSerializer.INSTANCE);
        }
    }
}
