/*
 * Runs one of eleven small screen actions, chosen by resumeLabel. Labels 0 to 9 each have their
 * own branch, and every other label runs the preferences branch, which create() always rebuilds
 * with label 10. Each action reads its inputs from dependencyA, dependencyB, dependencyC and
 * owner, whose types differ per label. invoke() asks create() for a fresh instance carrying the
 * same fields, plus the invoke argument in dependencyC for labels 1, 2 and 10, and then runs
 * invokeSuspend() on it, which finishes without suspending. Only label 2 hands a value back, the
 * legal document; the other labels return Unit.
 */
package unnamed;

import android.app.Activity;
import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptionsBuilderKt;
import androidx.navigation.compose.ComposeNavigator;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.json.Json;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.Response;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velsaren.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Coroutine body shared by several screen effects; {@link #resumeLabel} selects which one runs.
 */
public final class AppActionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  /**
   * Captured inputs for the selected action. What each field holds depends on resumeLabel, and
   * create() copies every field into the same field of the new instance, so each field keeps one
   * meaning per label.
   */
  public final Object dependencyA;
  public final Object dependencyB;
  /**
   * Not final because create() overwrites it after construction with the invoke argument: the
   * CoroutineScope for labels 1 and 2, and the MutablePreferences for label 10.
   */
  public Object dependencyC;
  public final Object owner;
  public final int resumeLabel;

  /**
   * Builds a label 5 instance. The first state goes to dependencyB and the second to dependencyA,
   * the same crossed order that create() uses for label 5. Copies therefore keep the enabled flag
   * in dependencyB, where invokeSuspend reads it.
   */
  public AppActionCoroutine(NavController navController, MutableState first,
      MutableState second, MutableState third, Continuation completion) {
    super(2, completion);
    resumeLabel = 5;
    dependencyC = navController;
    dependencyB = first;
    dependencyA = second;
    owner = third;
  }

  /**
   * Decodes a legal document and checks that it matches the expected slug and language and that
   * all required parts are present.
   */
  public static final LegalDocument parseLegalDocument(String slug, String language, String json) {
    // Decoding errors from the shared Json instance are not caught here and reach the caller. Each
    // check that fails calls ComposeBridge.failRequirement and returns null if that call returns.
    // A null from the server copy makes label 2 fall back to the bundled asset.
    Json format = ServiceLocator.json;
    LegalDocument document =
        (LegalDocument) format.decodeFromString((DeserializationStrategy) LegalDocument.Companion.serializer(), json);
    String documentSlug = document.slug;
    List blocks = document.blocks;
    if (Intrinsics.areEqual(documentSlug, slug) && Intrinsics.areEqual(document.language, language)
        && !StringsKt.isBlank(document.title)) {
      if (!StringsKt.isBlank(document.version) && !StringsKt.isBlank(document.updatedAt)
          && !blocks.isEmpty()) {
        if (!blocks.isEmpty()) {
          // Every block must have a type of exactly "heading" or "paragraph" and non-blank text,
          // and the first block that fails ends the check. For example, a block of type "list", or
          // one whose text is only spaces, rejects the whole document.
          for (LegalParagraph block : (List<LegalParagraph>) blocks) {
            if (CollectionsKt.listOf(new String[] {"heading", "paragraph"}).contains(block.type)
                && !StringsKt.isBlank(block.text)) {
              continue;
            }
            ComposeBridge.failRequirement("Failed requirement.");
            return null;
          }
        }
        return document;
      }
      ComposeBridge.failRequirement("Failed requirement.");
      return null;
    }
    ComposeBridge.failRequirement("Failed requirement.");
    return null;
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    // Labels 0 to 9 expect a CoroutineScope and any other label expects MutablePreferences. The
    // work always runs on a fresh copy from create(), so this instance's fields are never changed.
    // Only label 2 passes the invokeSuspend result through, which is the decoded document or null;
    // the rest return Unit.
    int label = this.resumeLabel;
    Unit unit = Unit.INSTANCE;
    switch (label) {
      case 0: {
        CoroutineScope scope = (CoroutineScope) value;
        ((AppActionCoroutine) this.create((Continuation) completion, scope)).invokeSuspend(unit);
        return unit;
      }
      case 1: {
        CoroutineScope scope = (CoroutineScope) value;
        ((AppActionCoroutine) this.create((Continuation) completion, scope)).invokeSuspend(unit);
        return unit;
      }
      case 2: {
        CoroutineScope scope = (CoroutineScope) value;
        return ((AppActionCoroutine) this.create((Continuation) completion, scope)).invokeSuspend(unit);
      }
      case 3: {
        CoroutineScope scope = (CoroutineScope) value;
        ((AppActionCoroutine) this.create((Continuation) completion, scope)).invokeSuspend(unit);
        return unit;
      }
      case 4: {
        CoroutineScope scope = (CoroutineScope) value;
        ((AppActionCoroutine) this.create((Continuation) completion, scope)).invokeSuspend(unit);
        return unit;
      }
      case 5: {
        CoroutineScope scope = (CoroutineScope) value;
        ((AppActionCoroutine) this.create((Continuation) completion, scope)).invokeSuspend(unit);
        return unit;
      }
      case 6: {
        CoroutineScope scope = (CoroutineScope) value;
        ((AppActionCoroutine) this.create((Continuation) completion, scope)).invokeSuspend(unit);
        return unit;
      }
      case 7: {
        CoroutineScope scope = (CoroutineScope) value;
        ((AppActionCoroutine) this.create((Continuation) completion, scope)).invokeSuspend(unit);
        return unit;
      }
      case 8: {
        CoroutineScope scope = (CoroutineScope) value;
        ((AppActionCoroutine) this.create((Continuation) completion, scope)).invokeSuspend(unit);
        return unit;
      }
      case 9: {
        CoroutineScope scope = (CoroutineScope) value;
        ((AppActionCoroutine) this.create((Continuation) completion, scope)).invokeSuspend(unit);
        return unit;
      }
      default: {
        MutablePreferences store = (MutablePreferences) value;
        ((AppActionCoroutine) this.create((Continuation) completion, store)).invokeSuspend(unit);
        return unit;
      }
    }
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    // Kotlin's create(value, completion) form; it forwards to the overload below with the two
    // arguments swapped.
    return create(completion, value);
  }

  public final Continuation create(Continuation completion, Object value) {
    // Each case passes the current fields to a constructor in an order that puts every value back
    // into the same field. For example, case 3 passes (dependencyC, dependencyA, owner,
    // dependencyB) to the constructor that stores its fourth argument in dependencyB. Cases 1, 2
    // and the default use the constructor that leaves dependencyC unset and then store value
    // there; the other cases ignore value.
    int label = this.resumeLabel;
    Object ownerValue = this.owner;
    Object second = this.dependencyB;
    Object first = this.dependencyA;
    switch (label) {
      case 0:
        return new AppActionCoroutine((Object) (PendingSelection) this.dependencyC, (Object) (Function0) first,
            (Object) (MutableState) second, (Object) (MutableIntState) ownerValue, completion, 0);
      case 1: {
        AppActionCoroutine coroutine = new AppActionCoroutine((InteractionSource) first, (Function1) second,
            (Function1) ownerValue, completion, 1);
        coroutine.dependencyC = value;
        return coroutine;
      }
      case 2: {
        AppActionCoroutine coroutine = new AppActionCoroutine((Context) first, (String) second,
            (String) ownerValue, completion, 2);
        coroutine.dependencyC = value;
        return coroutine;
      }
      case 3:
        return new AppActionCoroutine((String) this.dependencyC, (ScreenViewModel) first, (Function1) ownerValue,
            (MutableState) second, completion, 3);
      case 4:
        return new AppActionCoroutine((Transition) this.dependencyC, (Map) first, (State) second,
            (ComposeNavigator) ownerValue, completion, 4);
      case 5:
        return new AppActionCoroutine((NavController) this.dependencyC, (MutableState) second,
            (MutableState) first, (MutableState) ownerValue, completion);
      case 6:
        return new AppActionCoroutine((Object) (PaymentViewModel) this.dependencyC, (Object) (Context) first,
            (Object) (MutableState) second, (Object) (MutableState) ownerValue, completion, 6);
      case 7:
        return new AppActionCoroutine((PagerState) this.dependencyC, (Function1) first, (Function1) second,
            (Function2) ownerValue, completion, 7);
      case 8:
        return new AppActionCoroutine((Object) (MediaPlayerHandle) this.dependencyC, (Object) (String) first,
            (Object) (MutableState) second, (Object) (MutableState) ownerValue, completion, 8);
      case 9:
        return new AppActionCoroutine((IndexedSelection) this.dependencyC, (String) first, (MutableIntState) ownerValue,
            (MutableState) second, completion, 9);
      // Every label outside 0 to 9 lands here, and the copy always gets label 10.
      default: {
        AppActionCoroutine coroutine = new AppActionCoroutine((String) first, (String) second,
            (Ref.BooleanRef) ownerValue, completion, 10);
        coroutine.dependencyC = value;
        return coroutine;
      }
    }
  }

  @Override
  public final Object invokeSuspend(Object result) {
    try {
      int label = this.resumeLabel;
      // Stays null unless label 5 stores a route in it. Label 2 depends on it still being null, so
      // that a failed server fetch yields a null document.
      Object current = null;
      Unit unit = Unit.INSTANCE;
      Object ownerValue = this.owner;
      Object first = this.dependencyA;
      Object second = this.dependencyB;
      switch (label) {
        case 0: {
          ResultKt.throwOnFailure(result);
          // Acts only when the pending selection carries an index; a null index leaves every state
          // untouched.
          Number index = ((PendingSelection) this.dependencyC).index;
          if (index != null) {
            Function0 callback = (Function0) first;
            MutableState selected = (MutableState) second;
            MutableIntState counter = (MutableIntState) ownerValue;
            int intValue = index.intValue();
            Integer boxed = Integer.valueOf(intValue);
            Unit key = Unit.INSTANCE;
            // The selection is stored and the counter bumped before the callback runs, so the
            // callback already sees both. For example, index 3 with the counter at 5 leaves the
            // selection at 3 and the counter at 6.
            selected.setValue(boxed);
            counter.setIntValue(counter.getIntValue() + 1);
            callback.invoke();
          }
          return unit;
        }
        case 1: {
          ResultKt.throwOnFailure(result);
          // Starts two TouchCollector jobs on the same interaction source. One feeds the
          // dependencyB callback and the other feeds the owner callback, and their last
          // constructor arguments differ (0 and 14).
          CoroutineScope scope = (CoroutineScope) this.dependencyC;
          InteractionSource target = (InteractionSource) first;
          TouchCollector collector = new TouchCollector(target, (Function1) second, null, 0);
          CoroutineStart start = CoroutineStart.UNDISPATCHED;
          // UNDISPATCHED makes each job run immediately on the current thread until its first
          // suspension, before launch returns.
          ComposeBridge.launch(scope, null, start, collector, 1);
          ComposeBridge.launch(scope, null, start, new TouchCollector(target, (Function1) ownerValue, null, 14), 1);
          return unit;
        }
        case 2: {
          CoroutineScope scope = (CoroutineScope) this.dependencyC;
          ResultKt.throwOnFailure(result);
          String language = (String) second;
          String slug = (String) ownerValue;
          // Try the server copy first; any failure falls back to the bundled asset
          Object fetched;
          try {
            Request.Builder builder = new Request.Builder();
            // With language "en" and slug "terms" this fetches the base URL followed by
            // "en/terms.json". The request is blocking and runs on the calling thread.
            builder.url(Hosts.legalBaseUrl + language + "/" + slug + ".json");
            Request request = builder.build();
            OkHttpClient client = (OkHttpClient) ServiceLocator.httpClient.getValue();
            Response response = client.newCall(request).execute();
            try {
              // A non-2xx status, a null body and a parse failure all throw here. The outer catch
              // turns each into the asset fallback.
              if (!response.isSuccessful()) {
                throw new IllegalStateException("Check failed.");
              }
              ResponseBody body = response.body();
              if (body == null) {
                throw new IllegalArgumentException("Required value was null.");
              }
              fetched = parseLegalDocument(slug, language, body.string());
            } catch (Throwable error) {
              // closeFinally closes the response while keeping the original error, and the error
              // is then rethrown to the outer catch. The success path closes the response at the
              // close() call below instead.
              CloseableKt.closeFinally(response, error);
              throw error;
            }
            response.close();
          } catch (Throwable error) {
            // The wrapper marks the fetch as failed so that the check below replaces it with null.
            fetched = new FailureResult2(error);
          }
          LegalDocument document = (LegalDocument) (!(fetched instanceof FailureResult2) ? fetched : current);
          // Also null when parseLegalDocument returned null for the server copy.
          if (document == null) {
            // The asset path mirrors the URL, for example "legal/en/terms.json". Errors while
            // opening, reading or parsing the asset are not caught in this branch and propagate
            // out of invokeSuspend.
            InputStream stream = ((Context) first).getAssets().open("legal/" + language + "/" + slug + ".json");
            Charset charset = Charsets.UTF_8;
            InputStreamReader reader = new InputStreamReader(stream, charset);
            BufferedReader bufferedReader = new BufferedReader(reader, 8192);
            String text;
            try {
              StringWriter writer = new StringWriter();
              char[] chunk = new char[8192];
              // Copies 8192-char chunks until read() reports end of stream with -1. Each write
              // uses the count actually read, so a short final chunk adds no stale characters.
              for (int read = bufferedReader.read(chunk); read >= 0; read = bufferedReader.read(chunk)) {
                writer.write(chunk, 0, read);
              }
              text = writer.toString();
            } catch (Throwable error) {
              CloseableKt.closeFinally(bufferedReader, error);
              throw error;
            }
            bufferedReader.close();
            // The asset copy is returned as parsed, with no further fallback.
            document = parseLegalDocument(slug, language, text);
          }
          return document;
        }
        case 3: {
          State screenState = (MutableState) second;
          ResultKt.throwOnFailure(result);
          // Runs only for a non-null query while the screen state is neither loading nor
          // submitting. A query typed during either state is dropped.
          String query = (String) this.dependencyC;
          if (query != null && !((ScreenState) screenState.getValue()).isLoading
              && !((ScreenState) screenState.getValue()).isSubmitting) {
            MutableStateFlow state = ((ScreenViewModel) first).state;
            // Stores a copy of the current state holding the trimmed query. The callback
            // afterwards receives the query as given: "  cats " is stored as "cats" but passed on
            // unchanged.
            state.setValue(
                ScreenState.copy((ScreenState) state.getValue(), null, null, false, false,
                    StringsKt.trim(query).toString(), true, null, false, null, null, null, null, null, false,
                    false, 0L, null, null, null, null, null, null, 33553359));
            ((Function1) ownerValue).invoke(query);
          }
          return unit;
        }
        case 4: {
          Map map = (Map) first;
          ResultKt.throwOnFailure(result);
          Transition transition = (Transition) this.dependencyC;
          Object currentState = transition.getCurrentState();
          State targetState = AppActionParts.targetState(transition);
          // Acts only once the transition has settled on its target. While it is still moving,
          // neither the entries nor the map are touched.
          if (Intrinsics.areEqual(currentState, targetState.getValue())) {
            Iterable entries = (List) ((State) second).getValue();
            ComposeNavigator navigator = (ComposeNavigator) ownerValue;
            // Every entry in the listed state is reported complete to the navigator, not just the
            // target.
            for (NavBackStackEntry entry : (Iterable<NavBackStackEntry>) entries) {
              navigator.onTransitionComplete(entry);
            }
            // Drop every key except the one belonging to the target entry
            LinkedHashMap others = new LinkedHashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
              if (!Intrinsics.areEqual(entry.getKey(), ((NavBackStackEntry) targetState.getValue()).getId())) {
                others.put(entry.getKey(), entry.getValue());
              }
            }
            // Keys are gathered first and removed in a second pass, so the map is never changed
            // while its own entry set is being iterated. For keys {a, b, c} with target id b, this
            // removes a and c and leaves b.
            for (Map.Entry entry : (Set<Map.Entry>) others.entrySet()) {
              map.remove(entry.getKey());
            }
          }
          return unit;
        }
        case 5: {
          State entryState = (MutableState) ownerValue;
          NavController navController = (NavController) this.dependencyC;
          ResultKt.throwOnFailure(result);
          State enabledState = (MutableState) second;
          List routes = MainNavigation.tabRoutes;
          // A null in the dependencyA state counts as not TRUE, so only an explicit TRUE blocks
          // the redirect.
          if ((Boolean) enabledState.getValue()
              && !Intrinsics.areEqual((Boolean) ((MutableState) first).getValue(), Boolean.TRUE)) {
            NavBackStackEntry entry = (NavBackStackEntry) entryState.getValue();
            if (entry != null) {
              NavDestination destination = entry.getDestination();
              if (destination != null) {
                // The route stays null when there is no entry or the entry has no destination, and
                // then the route check below fails.
                current = destination.getRoute();
              }
            }
            // Redirects only when the tracked entry is the check-in route, is still the
            // controller's current entry, and no navigation is already under way. This keeps it
            // from firing for an entry that has already been left.
            if (Intrinsics.areEqual(current, "check-in")
                && Intrinsics.areEqual(navController.getCurrentBackStackEntry(), (NavBackStackEntry) entryState.getValue())
                && !ComposeBridge.isNavigating(navController)) {
              navController.navigate("feed", NavOptionsBuilderKt.navOptions(new NavOptionsSetup(0)));
            }
          }
          return unit;
        }
        case 6: {
          MutableState message = (MutableState) ownerValue;
          Context context = (Context) first;
          ResultKt.throwOnFailure(result);
          // Nothing happens until the payment state holds an approve URL.
          String url = ((PaymentUiState) ((MutableState) second).getValue()).paypalApproveUrl;
          if (url != null) {
            Uri uri = Uri.parse(url);
            MutableStateFlow state = ((PaymentViewModel) this.dependencyC)._uiState;
            // The payment state is rewritten before the link is checked, so the update applies
            // even when the link is refused below.
            state.setValue(
                PaymentUiState.copy((PaymentUiState) state.getValue(), null, false, false, false, false, false,
                    null, null, null, false, null, false, null, null, null, null, false, null, null, null, null,
                    false, false, null, null, null, null, null, false, 1006632959));
            // Only open https links on the known PayPal hosts
            if (Intrinsics.areEqual(uri.getScheme(), "https")
                && CollectionsKt.contains(
                    (Iterable) Hosts.paypalHosts(),
                    uri.getHost())) {
              // The context must be an Activity. Any other type fails the cast, and only a missing
              // handler or a SecurityException is turned into the message.
              try {
                ((Activity) context).startActivity(new Intent("android.intent.action.VIEW", uri));
              } catch (ActivityNotFoundException | SecurityException e) {
                message.setValue(context.getString(R.string.payment_paypal_unavailable));
              }
            } else {
              // A non-https scheme or a host not listed exactly by Hosts.paypalHosts() is refused.
              // For example, "http" on a listed host, or an unlisted subdomain, shows the message
              // instead of opening.
              message.setValue(context.getString(R.string.payment_paypal_unavailable));
            }
          }
          return unit;
        }
        case 7: {
          Function1 onResult = (Function1) first;
          ResultKt.throwOnFailure(result);
          PagerState pager = (PagerState) this.dependencyC;
          // While the pager is scrolling, the callback gets TRUE and no player is looked up.
          if (pager.isScrollInProgress()) {
            onResult.invoke(Boolean.TRUE);
          } else {
            int page = pager.getCurrentPage();
            // The player is looked up for the page the pager currently shows. If none is found,
            // the owner function is skipped, but the callback still gets FALSE.
            MediaPlayerHandle player = (MediaPlayerHandle) ((Function1) second).invoke(Integer.valueOf(page));
            if (player != null) {
              ((Function2) ownerValue).invoke(Integer.valueOf(page), player);
            }
            onResult.invoke(Boolean.FALSE);
          }
          return unit;
        }
        case 8: {
          String mediaId = (String) first;
          MediaPlayerHandle player = (MediaPlayerHandle) this.dependencyC;
          ResultKt.throwOnFailure(result);
          MutableState pendingState = (MutableState) second;
          PendingPlayback pending = (PendingPlayback) pendingState.getValue();
          // A pending playback is cleared as soon as any one link to it breaks: the item ids
          // differ, either media id differs, playWhenReady is explicitly FALSE (null does not
          // count), playback has ended, or the player reports an error. With no pending value,
          // nothing happens.
          if (pending != null && (player.mediaInfo().itemId != pending.itemId
              || !Intrinsics.areEqual(pending.mediaId, mediaId)
              || !Intrinsics.areEqual(((PlayerState) ((MutableState) ownerValue).getValue()).mediaId, mediaId)
              || Intrinsics.areEqual(player.playWhenReady(), Boolean.FALSE) || player.isEnded()
              || player.error() != null)) {
            pendingState.setValue(null);
          }
          return unit;
        }
        case 9: {
          MutableIntState counter = (MutableIntState) ownerValue;
          ResultKt.throwOnFailure(result);
          IndexedSelection selection = (IndexedSelection) this.dependencyC;
          // The counter survives only if the selection exists, its index equals the counter, and
          // the player state shows the same media id. For example, index 2 with counter 2 on the
          // same media keeps it, while counter 3 resets it to 0.
          if (selection == null || selection.index != counter.getIntValue()
              || !Intrinsics.areEqual(((PlayerState) ((MutableState) second).getValue()).mediaId,
                  (String) first)) {
            counter.setIntValue(0);
          }
          return unit;
        }
        default: {
          String profileId = (String) second;
          MutablePreferences store = (MutablePreferences) this.dependencyC;
          ResultKt.throwOnFailure(result);
          CharSequence token = (CharSequence) store.get(PreferenceKeys.AUTH_TOKEN);
          // Confirms only when a non-blank token is stored, the stored account id equals
          // dependencyA, and either no profile id was given or the stored profile id matches it.
          if (token != null && !StringsKt.isBlank(token)
              && Intrinsics.areEqual(store.get(PreferenceKeys.ACCOUNT_ID), (String) first)
              && (profileId == null || Intrinsics.areEqual(store.get(PreferenceKeys.PROFILE_ID), profileId))) {
            // The preference and the shared BooleanRef are set together, so the BooleanRef carries
            // the outcome outside this block.
            store.set(PreferenceKeys.CONFIRMED, Boolean.TRUE);
            ((Ref.BooleanRef) ownerValue).element = true;
          }
          return unit;
        }
      }
    } catch (Throwable error) {
      // Any throwable from a branch, including checked exceptions from the asset read, leaves
      // unchanged.
      throw sneakyThrow(error);
    }
  }

  /**
   * Stores first, second and third in dependencyA, dependencyB and owner, and leaves dependencyC
   * for the caller to fill.
   */
  public AppActionCoroutine(Object first, Object second, Object third, Continuation completion, int label) {
    super(2, completion);
    resumeLabel = label;
    dependencyA = first;
    dependencyB = second;
    owner = third;
  }

  /**
   * Stores first in dependencyC, second in dependencyA, third in owner and the state in
   * dependencyB.
   */
  public AppActionCoroutine(Object first, Object second, Object third, MutableState state,
      Continuation completion, int label) {
    super(2, completion);
    resumeLabel = label;
    dependencyC = first;
    dependencyA = second;
    owner = third;
    dependencyB = state;
  }

  /**
   * Stores the four values in dependencyC, dependencyA, dependencyB and owner, in that order.
   */
  public AppActionCoroutine(Object first, Object second, Object third, Object fourth, Continuation completion,
      int label) {
    super(2, completion);
    resumeLabel = label;
    dependencyC = first;
    dependencyA = second;
    dependencyB = third;
    owner = fourth;
  }

  // Rethrows checked exceptions (such as the asset read's IOException) without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
