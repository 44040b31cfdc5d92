/*
 * Hosts the Compose UI and turns incoming VIEW intents with the velsaren scheme into snapshot
 * state. Each of three handlers matches one host (payment-return, invite, episode), validates the
 * query parameters and sets public MutableState fields; the composed content receives this
 * activity through MultiCaseComposable. onCreate runs the handlers on the launch intent and
 * onNewIntent runs them on later intents. The pending invite code survives recreation through the
 * saved-instance bundle. onCreate also chooses the dark or light theme from a stored mode, styles
 * the system bars and installs a ComposeView, and onStart drives the app's UpdateFlow.
 */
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

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import unnamed.ColorPalette;
import unnamed.MultiCaseComposable;
import unnamed.PaymentResult;
import unnamed.SettingsRead;
import unnamed.ThemeMode;
import unnamed.UpdateFlow;

public final class MainActivity extends ComponentActivity {
   public static final int $stable;
   /**
    * Bumped on every accepted PayPal return and on every payment return from any other provider,
    * so each return gives a new value and notifies readers despite the structural equality policy.
    */
   public final MutableState refreshCounter = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());
   /**
    * Holds the last PaymentResult that passed every check in handlePaymentReturnIntent; rejected
    * returns leave it unchanged.
    */
   public final MutableState paymentResult = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
   /**
    * Holds the trimmed code from the latest invite link, or null when that link had no usable
    * code.
    */
   public final MutableState pendingInviteCode = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
   /**
    * Holds a Pair of a positive drama id and an episode id, with -1 standing for a missing or
    * non-numeric episode id.
    */
   public final MutableState pendingEpisode = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

   static {
      $stable = 0;
   }

   /**
    * Reads the stored language setting synchronously. Below API 33, "zh" or "en" wraps the base
    * context in a configuration with Locale.SIMPLIFIED_CHINESE or Locale.ENGLISH; any other value,
    * and every call on API 33 or later, keeps the base context unchanged.
    */
   @Override
   public final void attachBaseContext(Context newBase) {
      Locale target = null;
      String savedLocale = (String) SettingsRead.blocking(newBase, 24);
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
         if (uri != null && Intrinsics.areEqual(intent.getAction(), "android.intent.action.VIEW")
                 && Intrinsics.areEqual(uri.getScheme(), "velsaren") && Intrinsics.areEqual(uri.getHost(), "episode")) {
            String dramaIdParam = uri.getQueryParameter("dramaId");
            if (dramaIdParam != null) {
               Number dramaId = StringsKt.toIntOrNull(dramaIdParam);
               if (dramaId != null) {
                  if (dramaId.intValue() <= 0) {
                     dramaId = null;
                  }
                  if (dramaId != null) {
                     String episodeIdParam = uri.getQueryParameter("episodeId");
                     Integer parsedEpisodeId;
                     int id;
                     if (episodeIdParam != null && (parsedEpisodeId = StringsKt.toIntOrNull(episodeIdParam)) != null) {
                        id = parsedEpisodeId;
                     } else {
                        id = -1;
                     }
                     Integer episodeId = id;
                     Pair episode = new Pair(dramaId, episodeId);
                     this.pendingEpisode.setValue(episode);
                  }
               }
            }
         }
      }
   }

   /**
    * Unlike the episode handler, any matching invite link overwrites the state: " AB12 " becomes
    * "AB12", and a missing or all-whitespace code sets null.
    */
   public final void handleInviteIntent(Intent intent) {
      if (intent != null) {
         Uri uri = intent.getData();
         if (uri != null && Intrinsics.areEqual(intent.getAction(), "android.intent.action.VIEW")
                 && Intrinsics.areEqual(uri.getScheme(), "velsaren") && Intrinsics.areEqual(uri.getHost(), "invite")) {
            String codeParam = uri.getQueryParameter("code");
            String code = null;
            if (codeParam != null) {
               String trimmed = StringsKt.trim((CharSequence) codeParam).toString();
               if (trimmed != null && trimmed.length() > 0) {
                  code = trimmed;
               }
            }
            this.pendingInviteCode.setValue(code);
         }
      }
   }

   /**
    * A return from any provider other than paypal, including one with no provider, only bumps the
    * counter. A paypal return is accepted only if every check below passes, and any failed check
    * returns without changing state. Example: ?provider=paypal&orderId=A_1&token=T-9 sets
    * PaymentResult("A_1", "T-9", false) and bumps the counter.
    * ?provider=paypal&orderId=A_1&cancelled=1 sets PaymentResult("A_1", null, true).
    */
   public final void handlePaymentReturnIntent(Intent intent) {
      if (intent != null) {
         Uri uri = intent.getData();
         if (uri != null && Intrinsics.areEqual(intent.getAction(), "android.intent.action.VIEW")
                 && Intrinsics.areEqual(uri.getScheme(), "velsaren") && Intrinsics.areEqual(uri.getHost(), "payment-return")) {
            boolean isPaypal = Intrinsics.areEqual(uri.getQueryParameter("provider"), "paypal");
            MutableState counter = this.refreshCounter;
            if (!isPaypal) {
               counter.setValue(((Number) counter.getValue()).intValue() + 1);
               return;
            }
            String token = null;
            // The URI may have no path beyond the host, and provider must appear exactly once.
            if (SetsKt.setOf(new String[]{null, "", "/"}).contains(uri.getPath())
                    && uri.getQueryParameters("provider").size() == 1) {
               // Only the expected query parameters are accepted
               Set<String> queryParameterNames = uri.getQueryParameterNames();
               Iterable<String> names = queryParameterNames;
               checkNames: {
                  // An empty name set skips the loop. The loop breaks out of checkNames once every
                  // name is in the allowed set, and the first unknown name reaches the return
                  // below it.
                  if (!(names instanceof Collection) || !((Collection<String>) names).isEmpty()) {
                     Iterator<String> iterator = names.iterator();
                     String name;
                     do {
                        if (!iterator.hasNext()) {
                           break checkNames;
                        }
                        name = iterator.next();
                     } while (SetsKt.setOf(new String[]{"provider", "orderId", "token", "cancelled"}).contains(name));
                     return;
                  }
               }
               List<String> orderIds = uri.getQueryParameters("orderId");
               String orderId = (String) CollectionsKt.firstOrNull(orderIds);
               if (orderId != null) {
                  // Only the first orderId is checked, and it must be 1 to 128 letters, digits,
                  // underscores or hyphens.
                  Pattern orderIdPattern = Pattern.compile("[A-Za-z0-9_-]{1,128}");
                  if (!orderIdPattern.matcher(orderId).matches()) {
                     orderId = null;
                  }
                  if (orderId != null) {
                     List<String> cancelledValues = uri.getQueryParameters("cancelled");
                     String cancelledValue = (String) CollectionsKt.firstOrNull(cancelledValues);
                     boolean cancelled;
                     if (cancelledValue != null) {
                        cancelled = cancelledValue.equals("1");
                     } else {
                        cancelled = false;
                     }
                     // More than one cancelled value is rejected, and a single value other than
                     // "1" is rejected too, so a cancelled parameter that is present always means
                     // true.
                     if (uri.getQueryParameters("cancelled").size() <= 1) {
                        List<String> cancelledValuesAgain = uri.getQueryParameters("cancelled");
                        String firstCancelled = (String) CollectionsKt.firstOrNull(cancelledValuesAgain);
                        if (firstCancelled == null || firstCancelled.equals("1")) {
                           List<String> tokens = uri.getQueryParameters("token");
                           String tokenValue = (String) CollectionsKt.firstOrNull(tokens);
                           if (tokenValue != null) {
                              // A malformed token is dropped rather than rejected, so a cancelled
                              // return can still pass without one.
                              Pattern tokenPattern = Pattern.compile("[A-Za-z0-9_-]{1,256}");
                              if (tokenPattern.matcher(tokenValue).matches()) {
                                 token = tokenValue;
                              }
                           }
                           // More than one token value is rejected, and the return must be either
                           // cancelled or carry a valid token.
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

   /**
    * The payment return is handled first. The invite code comes from the bundle whenever the key
    * is present, even with a null value, so a recreated activity does not re-read the invite from
    * its launch intent. Episode and payment links are read again from getIntent each time.
    */
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.handlePaymentReturnIntent(this.getIntent());
      if (savedInstanceState != null && savedInstanceState.containsKey("pending_invite_code")) {
         String savedCode = savedInstanceState.getString("pending_invite_code");
         this.pendingInviteCode.setValue(savedCode);
      } else {
         this.handleInviteIntent(this.getIntent());
      }
      this.handleEpisodeIntent(this.getIntent());

      // Ordinal 0 follows the system night mode, 1 forces light and 2 forces dark; any other
      // ordinal throws.
      ThemeMode themeMode = (ThemeMode) SettingsRead.blocking(this, 25);
      int ordinal = themeMode.ordinal();
      int darkTheme;
      if (ordinal != 0) {
         if (ordinal == 1) {
            darkTheme = 0;
         } else {
            if (ordinal != 2) {
               throw new NoWhenBranchMatchedException();
            }
            darkTheme = 1;
         }
      } else if ((getResources().getConfiguration().uiMode & 0x30) != 32) {
         darkTheme = 0;
      } else {
         darkTheme = 1;
      }

      // ColorPalette colours are sRGB, so the ARGB int is the top 32 bits of the packed value.
      int barColor = (int) ((darkTheme != 0 ? ColorPalette.darkBackground : ColorPalette.lightBackground) >>> 32);
      // The status bar gets the dark style with colour 0 in both themes. The navigation bar uses
      // the theme's background colour, with the light style in the light theme so its icons
      // contrast.
      SystemBarStyle statusBarStyle = SystemBarStyle.dark(0);
      SystemBarStyle navigationBarStyle = darkTheme != 0
              ? SystemBarStyle.dark(barColor)
              : SystemBarStyle.light(barColor, barColor);
      // The library picks the window setup for the running API level (bar colours, light icons,
      // contrast enforcement and the display cutout mode).
      EdgeToEdge.enable(this, statusBarStyle, navigationBarStyle);

      Application application = this.getApplication();
      // The application object must be a VelsarenApp, or this cast throws ClassCastException.
      VelsarenApp app = (VelsarenApp) application;
      MultiCaseComposable content = new MultiCaseComposable(themeMode, app, this, 6);
      ComposableLambdaImpl composable = new ComposableLambdaImpl(-1627256613, true, content);
      ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // A ComposeView that is already the first child of the content frame is reused and given new
      // content; otherwise a new one is created and attached below.
      View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
      ComposeView existingView;
      if (childAt instanceof ComposeView) {
         existingView = (ComposeView) childAt;
      } else {
         existingView = null;
      }
      if (existingView != null) {
         existingView.setParentCompositionContext(null);
         existingView.setContent((kotlin.jvm.functions.Function2) composable);
         return;
      }
      ComposeView composeView = new ComposeView(this);
      composeView.setParentCompositionContext(null);
      composeView.setContent((kotlin.jvm.functions.Function2) composable);
      View rootView = getWindow().getDecorView();
      // Each view-tree owner tag is set only when none is found, so an owner already on the decor
      // view is kept. The tags are in place before setContentView attaches the ComposeView, which
      // looks them up from the view tree.
      if (ViewTreeLifecycleOwner.get(rootView) == null) {
         rootView.setTag(R.id.view_tree_lifecycle_owner, this);
      }
      if (ViewTreeViewModelStoreOwner.get(rootView) == null) {
         rootView.setTag(R.id.view_tree_view_model_store_owner, this);
      }
      if (ViewTreeSavedStateRegistryOwner.get(rootView) == null) {
         rootView.setTag(R.id.view_tree_saved_state_registry_owner, this);
      }
      setContentView(composeView, layoutParams);
   }

   /**
    * setIntent makes later getIntent calls return this intent; each handler ignores intents for
    * the other hosts.
    */
   @Override
   public final void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      this.setIntent(intent);
      this.handlePaymentReturnIntent(intent);
      this.handleInviteIntent(intent);
      this.handleEpisodeIntent(intent);
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      // A null code is still stored under the key, so onCreate's containsKey check restores null
      // instead of re-reading the launch intent.
      outState.putString("pending_invite_code", (String) this.pendingInviteCode.getValue());
      super.onSaveInstanceState(outState);
   }

   /**
    * Runs on every start: it begins observing, installs when the update state asks for a
    * permission prompt, then refreshes with false. updates is set only when VelsarenApp.onCreate
    * reached its end.
    */
   @Override
   public final void onStart() {
      super.onStart();
      Application application = this.getApplication();
      UpdateFlow updates = ((VelsarenApp) application).updates;
      // VelsarenApp.onCreate must have assigned updates by now.
      if (updates == null) {
         throw new kotlin.UninitializedPropertyAccessException("lateinit property updates has not been initialized");
      }
      updates.startObserving();
      if (updates.state().permissionPrompt) {
         updates.install();
      }
      updates.refresh(false);
   }
}
