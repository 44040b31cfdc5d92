package com.velsaren;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

import unnamed.AndroidCompat;
import unnamed.AppComposeView;
import unnamed.BarMode;
import unnamed.BarStyle;
import unnamed.BarStyleSpec;
import unnamed.BaseActivity;
import unnamed.ColorPalette;
import unnamed.ComposeRenderable;
import unnamed.Equality;
import unnamed.ErrorLog;
import unnamed.IdPair;
import unnamed.IoDispatcher;
import unnamed.LayoutDefaults;
import unnamed.LifecycleHelper;
import unnamed.ListHelpers;
import unnamed.MultiCaseComposable;
import unnamed.PaymentResult;
import unnamed.SavedStateHelper;
import unnamed.Scope;
import unnamed.SetFactory;
import unnamed.StateHolder2;
import unnamed.StringChecks;
import unnamed.StringHelper;
import unnamed.SuspendTaskRunner;
import unnamed.ThemeMode;
import unnamed.UpdateFlow;
import unnamed.WindowConstants;
import unnamed.WindowStyler;
import unnamed.WindowStylerApi28;
import unnamed.WindowStylerApi29;
import unnamed.WindowStylerApi30;

public final class MainActivity extends BaseActivity {
   public static final int $stable;
   public final StateHolder2 refreshCounter = Scope.mutableState(0);
   public final StateHolder2 paymentResult = Scope.mutableState(null);
   public final StateHolder2 pendingInviteCode = Scope.mutableState(null);
   public final StateHolder2 pendingEpisode = Scope.mutableState(null);

   static {
      $stable = 0;
   }

   @Override
   public final void attachBaseContext(Context newBase) {
      Locale target = null;
      SuspendTaskRunner localeTask = new SuspendTaskRunner(newBase, null, 24);
      // Blocks the calling thread until the saved locale has been read.
      String savedLocale = (String) Scope.runBlocking(IoDispatcher.INSTANCE, localeTask);
      // Below API 33 the saved locale is applied by wrapping the context; from 33 on the context
      // passes through unchanged. Only "zh" and "en" are recognised, and any other value keeps the
      // system locale.
      if (Build.VERSION.SDK_INT < 33) {
         if (savedLocale.equals("zh")) {
            target = Locale.SIMPLIFIED_CHINESE;
         } else if (savedLocale.equals("en")) {
            target = Locale.ENGLISH;
         }

         if (target != null) {
            Configuration configuration = new Configuration();
            configuration.setLocale(target);
            configuration.setLocales(new LocaleList(target));
            newBase = newBase.createConfigurationContext(configuration);
         }
      }
      super.attachBaseContext(newBase);
   }

   public final void handleEpisodeIntent(Intent intent) {
      if (intent != null) {
         Uri uri = intent.getData();
         if (uri != null && Equality.areEqual(intent.getAction(), "android.intent.action.VIEW")
                 && Equality.areEqual(uri.getScheme(), "velsaren") && Equality.areEqual(uri.getHost(), "episode")) {
            String dramaIdParam = uri.getQueryParameter("dramaId");
            if (dramaIdParam != null) {
               Number dramaId = StringChecks.toIntOrNull(dramaIdParam);
               if (dramaId != null) {
                  if (dramaId.intValue() <= 0) {
                     dramaId = null;
                  }
                  if (dramaId != null) {
                     String episodeIdParam = uri.getQueryParameter("episodeId");
                     Integer parsedEpisodeId;
                     int id;
                     if (episodeIdParam != null && (parsedEpisodeId = StringChecks.toIntOrNull(episodeIdParam)) != null) {
                        id = parsedEpisodeId;
                     } else {
                        id = -1;
                     }
                     Integer episodeId = id;
                     IdPair episode = new IdPair(dramaId, episodeId);
                     this.pendingEpisode.setValue(episode);
                  }
               }
            }
         }
      }
   }

   /**
    * Any matching invite link sets the pending code. It becomes null when the code is absent or
    * blank after trimming, which clears an earlier code.
    */
   public final void handleInviteIntent(Intent intent) {
      if (intent != null) {
         Uri uri = intent.getData();
         if (uri != null && Equality.areEqual(intent.getAction(), "android.intent.action.VIEW")
                 && Equality.areEqual(uri.getScheme(), "velsaren") && Equality.areEqual(uri.getHost(), "invite")) {
            String codeParam = uri.getQueryParameter("code");
            String code = null;
            if (codeParam != null) {
               String trimmed = StringHelper.trim(codeParam).toString();
               if (trimmed != null && trimmed.length() > 0) {
                  code = trimmed;
               }
            }
            this.pendingInviteCode.setValue(code);
         }
      }
   }

   /**
    * A non-PayPal return only bumps refreshCounter. A PayPal return needs path null, "" or "/",
    * exactly one provider, and no parameter names beyond the four listed. Only the first orderId
    * is checked, and it must be 1–128 characters of [A-Za-z0-9_-]. cancelled may appear at most
    * once and only as "1". token may appear at most once; the first one is kept only if it is
    * 1–256 such characters. The return also needs cancelled=1 or a kept token. Example:
    * provider=paypal&orderId=A1&cancelled=1 gives (A1, null, true). Any failed check returns with
    * no state changed.
    */
   public final void handlePaymentReturnIntent(Intent intent) {
      if (intent != null) {
         Uri uri = intent.getData();
         if (uri != null && Equality.areEqual(intent.getAction(), "android.intent.action.VIEW")
                 && Equality.areEqual(uri.getScheme(), "velsaren") && Equality.areEqual(uri.getHost(), "payment-return")) {
            boolean isPaypal = Equality.areEqual(uri.getQueryParameter("provider"), "paypal");
            StateHolder2 counter = this.refreshCounter;
            if (!isPaypal) {
               counter.setValue(((Number) counter.getValue()).intValue() + 1);
               return;
            }
            String token = null;
            if (SetFactory.setOf(new String[]{null, "", "/"}).contains(uri.getPath())
                    && uri.getQueryParameters("provider").size() == 1) {
               // Only the expected query parameters are accepted
               Set<String> queryParameterNames = uri.getQueryParameterNames();
               Iterable<String> names = queryParameterNames;
               checkNames: {
                  // Returns as soon as one name falls outside the allowed set; breaks out once
                  // every name has passed.
                  if (!(names instanceof Collection) || !((Collection<String>) names).isEmpty()) {
                     Iterator<String> iterator = names.iterator();
                     String name;
                     do {
                        if (!iterator.hasNext()) {
                           break checkNames;
                        }
                        name = iterator.next();
                     } while (SetFactory.setOf(new String[]{"provider", "orderId", "token", "cancelled"}).contains(name));
                     return;
                  }
               }
               List<String> orderIds = uri.getQueryParameters("orderId");
               String orderId = (String) ListHelpers.firstOrNull(orderIds);
               if (orderId != null) {
                  Pattern orderIdPattern = Pattern.compile("[A-Za-z0-9_-]{1,128}");
                  if (!orderIdPattern.matcher(orderId).matches()) {
                     orderId = null;
                  }
                  if (orderId != null) {
                     List<String> cancelledValues = uri.getQueryParameters("cancelled");
                     String cancelledValue = (String) ListHelpers.firstOrNull(cancelledValues);
                     boolean cancelled;
                     if (cancelledValue != null) {
                        cancelled = cancelledValue.equals("1");
                     } else {
                        cancelled = false;
                     }
                     if (uri.getQueryParameters("cancelled").size() <= 1) {
                        List<String> cancelledValuesAgain = uri.getQueryParameters("cancelled");
                        String firstCancelled = (String) ListHelpers.firstOrNull(cancelledValuesAgain);
                        if (firstCancelled == null || firstCancelled.equals("1")) {
                           List<String> tokens = uri.getQueryParameters("token");
                           String tokenValue = (String) ListHelpers.firstOrNull(tokens);
                           if (tokenValue != null) {
                              Pattern tokenPattern = Pattern.compile("[A-Za-z0-9_-]{1,256}");
                              if (tokenPattern.matcher(tokenValue).matches()) {
                                 token = tokenValue;
                              }
                           }
                           // The counter is bumped only together with a new result.
                           if (uri.getQueryParameters("token").size() <= 1 && (cancelled || token != null)) {
                              PaymentResult result = new PaymentResult(orderId, token, cancelled);
                              this.paymentResult.setValue(result);
                              counter.setValue(((Number) counter.getValue()).intValue() + 1);
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.handlePaymentReturnIntent(this.getIntent());
      // A saved invite code takes priority over the launch intent, even when the saved value is
      // null, so recreation does not reapply the link.
      if (savedInstanceState != null && savedInstanceState.containsKey("pending_invite_code")) {
         String savedCode = savedInstanceState.getString("pending_invite_code");
         this.pendingInviteCode.setValue(savedCode);
      } else {
         this.handleInviteIntent(this.getIntent());
      }
      this.handleEpisodeIntent(this.getIntent());

      SuspendTaskRunner themeTask = new SuspendTaskRunner(this, null, 25);
      ThemeMode themeMode = (ThemeMode) Scope.runBlocking(IoDispatcher.INSTANCE, themeTask);
      // Ordinal 0 follows the system night mode (0x30 is the night mask, 32 means night); 1 forces
      // light and 2 forces dark.
      int ordinal = themeMode.ordinal();
      int darkTheme;
      if (ordinal != 0) {
         if (ordinal == 1) {
            darkTheme = 0;
         } else {
            if (ordinal != 2) {
               // Any other ordinal stops here without setting content.
               ErrorLog.noWhenBranch();
               return;
            }
            darkTheme = 1;
         }
      } else if ((getResources().getConfiguration().uiMode & 0x30) != 32) {
         darkTheme = 0;
      } else {
         darkTheme = 1;
      }

      BarStyle alwaysDark = BarStyle.ALWAYS_DARK;
      int barColor = Equality.toArgb(darkTheme != 0 ? ColorPalette.darkBackground : ColorPalette.lightBackground);
      // The status bar is fully transparent; the navigation bar takes the background colour of the
      // chosen theme.
      BarStyleSpec statusBarStyle = new BarStyleSpec(0, 0, 2, alwaysDark);
      BarStyleSpec navigationBarStyle = darkTheme != 0
              ? new BarStyleSpec(barColor, barColor, 2, alwaysDark)
              : new BarStyleSpec(barColor, barColor, 1, BarMode.NEVER_DARK);
      int lightScrim = WindowConstants.lightScrim;
      View decorView = getWindow().getDecorView();
      Resources resources = decorView.getResources();
      boolean navigationBarDark = (Boolean) navigationBarStyle.detectDarkMode.invoke(resources);
      int sdkInt = Build.VERSION.SDK_INT;
      WindowStyler styler;
      // The styler is picked for the highest API level it handles.
      if (sdkInt >= 30) {
         styler = new WindowStylerApi30();
      } else if (sdkInt >= 29) {
         styler = new WindowStylerApi29();
      } else if (sdkInt >= 28) {
         styler = new WindowStylerApi28();
      } else {
         styler = new WindowStyler();
      }
      Window window = getWindow();
      styler.applyBarStyles(statusBarStyle, navigationBarStyle, window, decorView, true, navigationBarDark);
      Window cutoutWindow = getWindow();
      styler.applyCutoutMode(cutoutWindow);

      Application application = this.getApplication();
      VelsarenApp app = (VelsarenApp) application;
      MultiCaseComposable content = new MultiCaseComposable(themeMode, app, this, 6);
      ComposableLambdaImpl composable = new ComposableLambdaImpl(-1627256613, content, true);
      ViewGroup.LayoutParams layoutParams = LayoutDefaults.defaultLayoutParams;
      // A compose view already in the content frame is reused instead of adding a second one.
      View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
      AppComposeView existingView;
      if (childAt instanceof AppComposeView) {
         existingView = (AppComposeView) childAt;
      } else {
         existingView = null;
      }
      if (existingView != null) {
         existingView.setParentCompositionContext(null);
         existingView.setContent(composable);
         return;
      }
      AppComposeView composeView = new AppComposeView(this);
      composeView.setParentCompositionContext(null);
      composeView.setContent(composable);
      View rootView = getWindow().getDecorView();
      // Owners are set on the view tree before setContentView, and only when absent, so the
      // composition can find its lifecycle, view model and saved state owners when it attaches.
      if (LifecycleHelper.findOwner(rootView) == null) {
         rootView.setTag(R.id.view_tree_lifecycle_owner, this);
      }
      if (AndroidCompat.viewModelStoreOwner(rootView) == null) {
         rootView.setTag(R.id.view_tree_view_model_store_owner, this);
      }
      if (SavedStateHelper.findOwner(rootView) == null) {
         rootView.setTag(R.id.view_tree_saved_state_registry_owner, this);
      }
      setContentView(composeView, LayoutDefaults.defaultLayoutParams);
   }

   @Override
   public final void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      // Keeps getIntent in step with the newest intent.
      this.setIntent(intent);
      this.handlePaymentReturnIntent(intent);
      // Unlike onCreate, a new intent always replaces the pending invite code.
      this.handleInviteIntent(intent);
      this.handleEpisodeIntent(intent);
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      // Written even when null; onCreate then restores null instead of reading the intent.
      outState.putString("pending_invite_code", (String) this.pendingInviteCode.getValue());
      super.onSaveInstanceState(outState);
   }

   @Override
   public final void onStart() {
      super.onStart();
      Application application = this.getApplication();
      UpdateFlow updates = ((VelsarenApp) application).updates;
      // VelsarenApp.onCreate must have assigned updates by now.
      if (updates == null) {
         Equality.throwUninitialized("updates");
         throw null;
      }
      updates.startObserving();
      // A pending install starts before the state is refreshed.
      if (updates.getState().needsInstall) {
         updates.install();
      }
      updates.refresh(false);
   }
}
