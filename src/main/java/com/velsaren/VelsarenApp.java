/*
 * Runs app start-up. It sets up error reporting when the reporting setting is non-blank, creates
 * the content stores and service wiring, records the version string, sends one best-effort GET to
 * the base URL with version and device headers, and finally creates the UpdateFlow that
 * MainActivity.onStart uses. Background work runs on a scope backed by a SupervisorJob on the IO
 * dispatcher. Any throwable from onCreate, checked or not, is rethrown unchanged and stops
 * start-up.
 */
package com.velsaren;

import kotlin.LazyThreadSafetyMode;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import io.sentry.Sentry;
import io.sentry.android.core.AndroidLogger;
import io.sentry.android.core.SentryAndroid;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import unnamed.AppInfo;
import unnamed.AppLambda;
import unnamed.CacheCleanup;
import unnamed.CollectionStore;
import unnamed.ComposeHelpersKt;
import unnamed.ContentCacheStore;
import unnamed.Hosts;
import unnamed.ListErrors;
import unnamed.SentryEventScrubber;
import unnamed.SentryTelemetry;
import unnamed.ServiceLocator;
import unnamed.UpdateFlow;

public class VelsarenApp extends Application {
   public static final int $stable;
   public ContentCacheStore preferencesManager;
   /**
    * Assigned only at the end of a successful onCreate; MainActivity.onStart throws if it is still
    * null.
    */
   public UpdateFlow updates;
   public final CoroutineScope scope;

   static {
      $stable = 0;
   }

   public VelsarenApp() {
      // With a SupervisorJob, one failed launched coroutine does not cancel the scope or its other
      // children.
      Job job = SupervisorKt.SupervisorJob(null);
      this.scope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getIO()));
   }

   @Override
   public final void onCreate() {
      try {
         Context previousContext = SentryTelemetry.appContext;
         // Error reporting and the first cache cleanup run only when the reporting URL setting is
         // non-blank.
         if (!StringsKt.isBlank(Hosts.sentryInitDsn)) {
            // The install id is computed at most once, on first use, with synchronized
            // initialisation, and then handed to the event scrubber.
            Lazy installId = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new AppLambda(this, 2));
            SentryEventScrubber configuration = new SentryEventScrubber(installId);
            SentryAndroid.init(this, new AndroidLogger(), configuration);
            SentryTelemetry.appContext = getApplicationContext();
            Sentry.configureScope(new ListErrors(26));
         }

         // This field and ServiceLocator.preferencesManager hold two separate ContentCacheStore
         // instances.
         this.preferencesManager = new ContentCacheStore(this);
         unnamed.MainNavigationSupportKt.startAppKoin(this);
         if (!StringsKt.isBlank(Hosts.sentryInitDsn)) {
            // This first cleanup runs only when reporting is on; the second one at the end runs on
            // every successful start.
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new CacheCleanup(this, 0));
         }

         AppInfo appInfo = AppInfo.INSTANCE;
         Context applicationContext = getApplicationContext();
         PackageInfo packageInfo = applicationContext.getPackageManager()
                 .getPackageInfo(applicationContext.getPackageName(), 0);
         // Example: versionName "1.4.2" with version code 57 gives "1.4.2(57)". The long version
         // code is used from API 28 on, and the int field below that.
         AppInfo.appVersion = packageInfo.versionName + "("
                 + (Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode) + ")";
         appInfo.init(applicationContext);
         ServiceLocator.preferencesManager = new ContentCacheStore(this);
         ServiceLocator.publicDiskCache = new CollectionStore(Objects.requireNonNull(getApplicationContext()));
         Context appContext = getApplicationContext();
         ContentCacheStore preferences = ServiceLocator.preferencesManager;
         if (preferences == null) {
            throw new kotlin.UninitializedPropertyAccessException("lateinit property preferencesManager has not been initialized");
         }
         ComposeHelpersKt.setContentStore(preferences);
         ComposeHelpersKt.setAppContext(appContext);

         // Derives a client from the shared one and keeps its settings, but shortens the connect
         // timeout to 750 ms.
         OkHttpClient.Builder clientBuilder = ((OkHttpClient) ServiceLocator.httpClient.getValue()).newBuilder();
         TimeUnit unit = TimeUnit.MILLISECONDS;
         clientBuilder.connectTimeout(750L, unit);
         OkHttpClient client = new OkHttpClient(clientBuilder);
         Request.Builder requestBuilder = new Request.Builder();
         HttpUrl baseUrl = ServiceLocator.baseUrl;
         requestBuilder.url(baseUrl);
         requestBuilder.method("GET", null);
         Request.Builder headerBuilder = requestBuilder.build().newBuilder();
         String appVersion = AppInfo.appVersion;
         if (appVersion == null) {
            throw new kotlin.UninitializedPropertyAccessException("lateinit property appVersion has not been initialized");
         }
         headerBuilder.addHeader("X-App-Version", appVersion);
         String deviceId = AppInfo.deviceId;
         // The request is sent only if AppInfo.deviceId is set by this point; if it is null,
         // onCreate throws IllegalStateException and updates is never assigned.
         if (deviceId != null) {
            headerBuilder.addHeader("X-Device-Id", deviceId);
            headerBuilder.removeHeader("X-Play-Session");
            Request request = headerBuilder.build();
            // The result is ignored: a failure does nothing and a response is closed at once to
            // release its connection.
            client.newCall(request).enqueue(new Callback() {
               @Override
               public void onFailure(Call call, IOException e) {
               }

               @Override
               public void onResponse(Call call, Response response) {
                  response.close();
               }
            });
            this.updates = new UpdateFlow(this);
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new CacheCleanup(this, 1));
            return;
         }
         throw new IllegalStateException("Required value was null.");
      } catch (Throwable thrown) {
         // The original throwable propagates as is, without a wrapper.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased, so the throwable is thrown unchanged; the RuntimeException return
      // type only lets callers write throw sneakyThrow(...).
      throw (T) thrown;
   }
}
