package com.velsaren;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import io.sentry.android.core.v;
import io.sentry.android.core.v1;
import io.sentry.y4;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import unnamed.ApiRequest;
import unnamed.ApiUrl;
import unnamed.AppDispatcher;
import unnamed.AppInfo;
import unnamed.AppLambda;
import unnamed.CacheCleanup;
import unnamed.ComposeHelpers;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.DispatcherProvider;
import unnamed.DurationUtils;
import unnamed.EmptyMarker;
import unnamed.Equality;
import unnamed.ErrorLog;
import unnamed.HeadersBuilder;
import unnamed.HttpClient;
import unnamed.HttpClientBuilder;
import unnamed.IoDispatcher;
import unnamed.JobFactory;
import unnamed.JobHandle;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.LazyValue;
import unnamed.ObserverScope;
import unnamed.PackageVersions;
import unnamed.PlayerConfig;
import unnamed.ContentCacheStore;
import unnamed.RequestBuilderOps;
import unnamed.RequestCall;
import unnamed.ScopeConfigurator;
import unnamed.ScopeFactory;
import unnamed.SentryEventScrubber;
import unnamed.SentryTelemetry;
import unnamed.ServiceLocator;
import unnamed.StringHelper;
import unnamed.UpdateFlow;

public final class VelsarenApp extends Application {
   public static final int $stable;
   public ContentCacheStore preferencesManager;
   public UpdateFlow updates;
   public final ObserverScope scope;

   static {
      $stable = 0;
   }

   public VelsarenApp() {
      JobHandle job = JobFactory.supervisorJob();
      AppDispatcher dispatcher = DispatcherProvider.dispatcher;
      // Children run on the IO dispatcher. This class never cancels the scope, so launched work
      // runs as long as the application object does.
      this.scope = ScopeFactory.create(Equality.combine(job, CoroutineContexts.base).plus(IoDispatcher.INSTANCE));
   }

   @Override
   public final void onCreate() {
      try {
         Context previousContext = SentryTelemetry.appContext;
         // Error reporting and the first cache cleanup run only when the reporting URL literal is
         // non-blank.
         if (!StringHelper.isBlank("https://examplePublicKey@o0.ingest.us.sentry.io/0")) {
            // The install id is computed at most once, on first use, and the lazy value may be
            // read from several threads.
            LazyValue installId = LazyFactory.lazy(LazyMode.SYNCHRONIZED, new AppLambda(this, 2));
            SentryEventScrubber configuration = new SentryEventScrubber(installId);
            v1.b(this, new v(4), configuration);
            SentryTelemetry.appContext = getApplicationContext();
            y4.b(null, new ScopeConfigurator(26));
         }

         this.preferencesManager = new ContentCacheStore(this);
         if (!StringHelper.isBlank("https://examplePublicKey@o0.ingest.us.sentry.io/0")) {
            CoroutineLauncher.launch(this.scope, null, null, new CacheCleanup(this, null, 0), 3);
         }

         ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
         AppInfo appInfo = AppInfo.INSTANCE;
         Context applicationContext = getApplicationContext();
         PackageInfo packageInfo = applicationContext.getPackageManager()
                 .getPackageInfo(applicationContext.getPackageName(), 0);
         // The version label has the form "name(code)", for example "2.3.1(45)". From API 28 the
         // long version code is used because the int field is deprecated there.
         AppInfo.appVersion = packageInfo.versionName + "("
                 + (Build.VERSION.SDK_INT >= 28 ? PackageVersions.longVersionCode(packageInfo) : packageInfo.versionCode) + ")";
         appInfo.init(applicationContext);
         ServiceLocator.preferencesManager = new ContentCacheStore(this);
         ServiceLocator.playerConfig = new PlayerConfig(Objects.requireNonNull(getApplicationContext()));
         Context appContext = getApplicationContext();
         ContentCacheStore preferences = ServiceLocator.preferencesManager;
         if (preferences == null) {
            Equality.throwUninitialized("preferencesManager");
            throw null;
         }
         ComposeHelpers.preferencesManager = preferences;
         ComposeHelpers.appContext = appContext;

         // A separate client with a 750 ms connect timeout is used only for the startup request.
         HttpClientBuilder clientBuilder = ((HttpClient) ServiceLocator.httpClient.getValue()).newBuilder();
         TimeUnit unit = TimeUnit.MILLISECONDS;
         clientBuilder.connectTimeout = DurationUtils.toMillis(750L, unit);
         HttpClient client = new HttpClient(clientBuilder);
         RequestBuilderOps requestBuilder = new RequestBuilderOps(6);
         ApiUrl baseUrl = ServiceLocator.baseUrl;
         requestBuilder.url = baseUrl;
         requestBuilder.method("GET", null);
         // The built request is reopened so the version and device headers can be added.
         RequestBuilderOps headerBuilder = requestBuilder.build().newBuilder();
         String appVersion = AppInfo.appVersion;
         if (appVersion == null) {
            Equality.throwUninitialized("appVersion");
            throw null;
         }
         headerBuilder.addHeader("X-App-Version", appVersion);
         String deviceId = AppInfo.deviceId;
         // appInfo.init must have set a device id. Otherwise onCreate fails here, updates stays
         // unset, and MainActivity.onStart then throws.
         if (deviceId != null) {
            headerBuilder.addHeader("X-Device-Id", deviceId);
            ((HeadersBuilder) headerBuilder.headers).removeAll("X-Play-Session");
            ApiRequest request = headerBuilder.build();
            // Fire-and-forget: the response is not used.
            new RequestCall(client, request).enqueue(new EmptyMarker(13));
            // Must be assigned before any activity reaches onStart.
            this.updates = new UpdateFlow(this);
            CoroutineLauncher.launch(this.scope, null, null, new CacheCleanup(this, null, 1), 3);
            return;
         }
         ErrorLog.fail("Required value was null.");
      } catch (Throwable thrown) {
         // Checked exceptions, such as a failed package lookup, escape unchanged and abort app
         // start.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast is erased at runtime, so the original throwable is thrown as is.
      throw (T) thrown;
   }
}
