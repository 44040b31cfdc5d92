package unnamed;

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
public final class AppActionCoroutine extends SuspendLambda implements Function2 {
  public final Object dependencyA;
  public final Object dependencyB;
  public Object dependencyC;
  public final Object owner;
  public final int resumeLabel;

  /**
   * Argument order differs from field order; create's case 5 passes dependencyB before dependencyA
   * so the copy keeps each value in the same field.
   */
  public AppActionCoroutine(AppNavController navController, MutableValueState first,
      MutableValueState second, MutableValueState third, Continuation completion) {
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
    JsonFormat format = NetworkModule.json;
    LegalDocument document =
        (LegalDocument) format.decodeFromString((ValueDeserializer) LegalDocument.Companion.serializer(), json);
    String documentSlug = document.slug;
    List blocks = document.blocks;
    // Rejects a document whose slug or language differs from the request, or whose title, version
    // or update date is blank.
    if (ValueUtils.areEqual(documentSlug, slug) && ValueUtils.areEqual(document.language, language)
        && !StringUtils.isBlank(document.title)) {
      if (!StringUtils.isBlank(document.version) && !StringUtils.isBlank(document.updatedAt)
          && !blocks.isEmpty()) {
        if (!blocks.isEmpty()) {
          // Every block must be a heading or paragraph with non-blank text; any other block
          // rejects the whole document.
          for (LegalParagraph block : (List<LegalParagraph>) blocks) {
            if (CollectionUtils.listOf(new String[] {"heading", "paragraph"}).contains(block.type)
                && !StringUtils.isBlank(block.text)) {
              continue;
            }
            Requirements.fail("Failed requirement.");
            return null;
          }
        }
        // Reached only when every requirement above holds.
        return document;
      }
      Requirements.fail("Failed requirement.");
      return null;
    }
    Requirements.fail("Failed requirement.");
    return null;
  }

  @Override
  public final Object invoke(Object value, Object completion) {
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
        // Only label 2 returns what invokeSuspend produces (the document); every other label
        // returns Unit.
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
        // Label 10 receives a preference store instead of a coroutine scope.
        MutablePreferenceStore store = (MutablePreferenceStore) value;
        ((AppActionCoroutine) this.create((Continuation) completion, store)).invokeSuspend(unit);
        return unit;
      }
    }
  }

  @Override
  public final Continuation create(Continuation completion, Object value) {
    int label = this.resumeLabel;
    Object ownerValue = this.owner;
    Object second = this.dependencyB;
    Object first = this.dependencyA;
    switch (label) {
      case 0:
        return new AppActionCoroutine((Object) (PendingSelection) this.dependencyC, (Object) (Callback) first,
            (Object) (MutableValueState) second, (Object) (IntState) ownerValue, completion, 0);
      case 1: {
        AppActionCoroutine coroutine = new AppActionCoroutine((TouchTarget) first, (TouchHandler) second,
            (TouchListener) ownerValue, completion, 1);
        // Labels 1, 2 and 10 keep the invoke argument in dependencyC for invokeSuspend; the other
        // labels carry dependencyC over unchanged.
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
            (MutableValueState) second, completion, 3);
      case 4:
        return new AppActionCoroutine((SceneTransition) this.dependencyC, (Map) first, (ValueState) second,
            (ScreenNavigator) ownerValue, completion, 4);
      case 5:
        return new AppActionCoroutine((AppNavController) this.dependencyC, (MutableValueState) second,
            (MutableValueState) first, (MutableValueState) ownerValue, completion);
      case 6:
        return new AppActionCoroutine((Object) (PaymentViewModel) this.dependencyC, (Object) (Context) first,
            (Object) (MutableValueState) second, (Object) (MutableValueState) ownerValue, completion, 6);
      case 7:
        return new AppActionCoroutine((PagerController) this.dependencyC, (Function1) first, (Function1) second,
            (Function2) ownerValue, completion, 7);
      case 8:
        return new AppActionCoroutine((Object) (MediaPlayerHandle) this.dependencyC, (Object) (String) first,
            (Object) (MutableValueState) second, (Object) (MutableValueState) ownerValue, completion, 8);
      case 9:
        return new AppActionCoroutine((IndexedSelection) this.dependencyC, (String) first, (IntState) ownerValue,
            (MutableValueState) second, completion, 9);
      default: {
        AppActionCoroutine coroutine = new AppActionCoroutine((String) first, (String) second,
            (BooleanRef) ownerValue, completion, 10);
        coroutine.dependencyC = value;
        return coroutine;
      }
    }
  }

  @Override
  public final Object invokeSuspend(Object result) {
    try {
      int label = this.resumeLabel;
      Object current = null;
      Unit unit = Unit.INSTANCE;
      Object ownerValue = this.owner;
      Object first = this.dependencyA;
      Object second = this.dependencyB;
      switch (label) {
        case 0: {
          ResultUtils.throwOnFailure(result);
          // A null index makes this step a no-op.
          Number index = ((PendingSelection) this.dependencyC).index;
          if (index != null) {
            Callback callback = (Callback) first;
            MutableValueState selected = (MutableValueState) second;
            IntState counter = (IntState) ownerValue;
            int intValue = index.intValue();
            Integer boxed = Integer.valueOf(intValue);
            StateKey key = SelectionKeys.DEFAULT;
            selected.setValue(boxed);
            // Selection is stored and the counter bumped before the callback runs, so the callback
            // sees both.
            counter.setIntValue(counter.getIntValue() + 1);
            callback.invoke();
          }
          return unit;
        }
        case 1: {
          ResultUtils.throwOnFailure(result);
          CoroutineScope scope = (CoroutineScope) this.dependencyC;
          TouchTarget target = (TouchTarget) first;
          TouchCollector collector = new TouchCollector(target, (TouchHandler) second, null, 0);
          // UNDISPATCHED starts each job at once in the caller, so the collector starts before the
          // observer.
          CoroutineStart start = CoroutineStart.UNDISPATCHED;
          MiscUtils.launch(scope, null, start, collector, 1);
          MiscUtils.launch(scope, null, start, new TouchObserver(target, (TouchListener) ownerValue, null, 14), 1);
          return unit;
        }
        case 2: {
          CoroutineScope scope = (CoroutineScope) this.dependencyC;
          ResultUtils.throwOnFailure(result);
          String language = (String) second;
          String slug = (String) ownerValue;
          // Try the server copy first; any failure falls back to the bundled asset
          Object fetched;
          try {
            RequestBuilder builder = new RequestBuilder(6);
            builder.url(Hosts.legalBaseUrl + language + "/" + slug + ".json");
            HttpRequest request = builder.build();
            HttpClient client = NetworkModule.httpClient;
            Response response = new HttpCall(client, request).execute();
            // On failure the response is closed with the error attached and the error rethrown to
            // the outer catch.
            try {
              if (!response.isSuccessful()) {
                throw new IllegalStateException("Check failed.");
              }
              ResponseBody body = response.body;
              if (body == null) {
                throw new IllegalArgumentException("Required value was null.");
              }
              fetched = parseLegalDocument(slug, language, body.readText());
            } catch (Throwable error) {
              CloseUtils.closeFinally(response, error);
              throw error;
            }
            // Closed on success too.
            response.close();
          } catch (Throwable error) {
            // Network, status, empty-body and parse failures all end here and lead to the asset
            // fallback.
            fetched = new FailureResult(error);
          }
          // current is still null here, so a failed fetch yields null.
          LegalDocument document = (LegalDocument) (!(fetched instanceof FailureResult) ? fetched : current);
          if (document == null) {
            // Asset read errors are not caught and propagate out of invokeSuspend.
            InputStream stream = ((Context) first).getAssets().open("legal/" + language + "/" + slug + ".json");
            Charset charset = TextCharsets.UTF_8;
            InputStreamReader reader = new InputStreamReader(stream, charset);
            BufferedReader bufferedReader = new BufferedReader(reader, 8192);
            String text;
            try {
              StringWriter writer = new StringWriter();
              char[] chunk = new char[8192];
              // read returns -1 at end of stream, ending the loop.
              for (int read = bufferedReader.read(chunk); read >= 0; read = bufferedReader.read(chunk)) {
                writer.write(chunk, 0, read);
              }
              text = writer.toString();
            } catch (Throwable error) {
              CloseUtils.closeFinally(bufferedReader, error);
              throw error;
            }
            bufferedReader.close();
            // A rejected server copy still leaves the bundled asset to be parsed and checked the
            // same way.
            document = parseLegalDocument(slug, language, text);
          }
          return document;
        }
        case 3: {
          ValueState screenState = (MutableValueState) second;
          ResultUtils.throwOnFailure(result);
          String query = (String) this.dependencyC;
          // No-op for a null query or while loading or submitting.
          if (query != null && !((ScreenState) screenState.getValue()).isLoading
              && !((ScreenState) screenState.getValue()).isSubmitting) {
            MutableStateHolder state = ((ScreenViewModel) first).state;
            state.updateState(null,
                ScreenState.copy((ScreenState) state.getValue(), null, null, false, false,
                    StringUtils.trim(query).toString(), true, null, false, null, null, null, null, null, false,
                    false, 0L, null, null, null, null, null, null, 33553359));
            ((Function1) ownerValue).invoke(query);
          }
          return unit;
        }
        case 4: {
          Map map = (Map) first;
          ResultUtils.throwOnFailure(result);
          SceneTransition transition = (SceneTransition) this.dependencyC;
          Object currentState = transition.currentState();
          ObservableValue targetState = transition.targetState;
          // Runs only once the transition has settled on its target.
          if (ValueUtils.areEqual(currentState, targetState.getValue())) {
            Iterable entries = (List) ((ValueState) second).getValue();
            DestinationNavigator navigator = (ScreenNavigator) ownerValue;
            for (BackStackEntry entry : (Iterable<BackStackEntry>) entries) {
              navigator.navigatorState().markTransitionComplete(entry);
            }
            // Drop every key except the one belonging to the target entry
            LinkedHashMap others = new LinkedHashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
              if (!ValueUtils.areEqual(entry.getKey(), ((BackStackEntry) targetState.getValue()).id)) {
                others.put(entry.getKey(), entry.getValue());
              }
            }
            // Removal happens in a second pass, because removing during the first loop would
            // invalidate its entrySet iteration.
            for (Map.Entry entry : (Set<Map.Entry>) others.entrySet()) {
              map.remove(entry.getKey());
            }
          }
          return unit;
        }
        case 5: {
          ValueState entryState = (MutableValueState) ownerValue;
          AppNavController navController = (AppNavController) this.dependencyC;
          ResultUtils.throwOnFailure(result);
          ValueState enabledState = (MutableValueState) second;
          List routes = Routes.ALL;
          // The enabled value must not be null, as unboxing it would throw; a null second flag
          // counts as not true.
          if ((Boolean) enabledState.getValue()
              && !ValueUtils.areEqual((Boolean) ((MutableValueState) first).getValue(), Boolean.TRUE)) {
            BackStackEntry entry = (BackStackEntry) entryState.getValue();
            if (entry != null) {
              Destination destination = entry.destination;
              if (destination != null) {
                // Reuses current to hold the route of the observed entry.
                current = destination.route;
              }
            }
            // Navigates only if the observed entry is still the current one and no navigation is
            // already running.
            if (ValueUtils.areEqual(current, "check-in")
                && ValueUtils.areEqual(navController.currentEntry(), (BackStackEntry) entryState.getValue())
                && !navController.isNavigating()) {
              AppNavController.navigate(navController, "feed", Utils.navOptions(new NavOptionsBlock(0)), 4);
            }
          }
          return unit;
        }
        case 6: {
          MutableValueState message = (MutableValueState) ownerValue;
          Context context = (Context) first;
          ResultUtils.throwOnFailure(result);
          // No-op when there is no approval URL.
          String url = ((PaymentUiState) ((MutableValueState) second).getValue()).approvalUrl;
          if (url != null) {
            Uri uri = Uri.parse(url);
            MutableStateHolder state = ((PaymentViewModel) this.dependencyC).state;
            state.updateState(null,
                PaymentUiState.copy((PaymentUiState) state.getValue(), null, false, false, false, false, false,
                    null, null, null, false, null, false, null, null, null, null, false, null, null, null, null,
                    false, false, null, null, null, null, null, false, 1006632959));
            // Only open https links on the known PayPal hosts
            if (ValueUtils.areEqual(uri.getScheme(), "https")
                && IterableUtils.contains(
                    (Iterable) CollectionUtils.listOf(new String[] {"www.paypal.com", "www.sandbox.paypal.com"}),
                    uri.getHost())) {
              // Requires the context to be a HostActivity, else the cast throws.
              try {
                ((HostActivity) context).startActivity(new Intent("android.intent.action.VIEW", uri));
              } catch (ActivityNotFoundException | SecurityException e) {
                // Missing handler or denied launch surfaces the same message as a rejected URL.
                message.setValue(context.getString(R.string.payment_paypal_unavailable));
              }
            } else {
              // Non-https links and other hosts are never opened.
              message.setValue(context.getString(R.string.payment_paypal_unavailable));
            }
          }
          return unit;
        }
        case 7: {
          Function1 onResult = (Function1) first;
          ResultUtils.throwOnFailure(result);
          PagerController pager = (PagerController) this.dependencyC;
          // While scrolling, reports true and touches no player.
          if (pager.scroll.isInProgress()) {
            onResult.invoke(Boolean.TRUE);
          } else {
            int page = pager.currentPage();
            MediaPlayerHandle player = (MediaPlayerHandle) ((Function1) second).invoke(Integer.valueOf(page));
            // A page without a player skips the action but still reports false.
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
          ResultUtils.throwOnFailure(result);
          MutableValueState pendingState = (MutableValueState) second;
          PendingPlayback pending = (PendingPlayback) pendingState.getValue();
          // Clears the pending playback if any of these holds; a null playWhenReady does not count
          // as false.
          if (pending != null && (player.mediaInfo().itemId != pending.itemId
              || !ValueUtils.areEqual(pending.mediaId, mediaId)
              || !ValueUtils.areEqual(((PlayerState) ((MutableValueState) ownerValue).getValue()).mediaId, mediaId)
              || ValueUtils.areEqual(player.playWhenReady(), Boolean.FALSE) || player.isEnded()
              || player.error() != null)) {
            pendingState.setValue(null);
          }
          return unit;
        }
        case 9: {
          IntState counter = (IntState) ownerValue;
          ResultUtils.throwOnFailure(result);
          IndexedSelection selection = (IndexedSelection) this.dependencyC;
          // Resets the counter when the selection is missing, points elsewhere, or the player
          // shows other media.
          if (selection == null || selection.index != counter.getIntValue()
              || !ValueUtils.areEqual(((PlayerState) ((MutableValueState) second).getValue()).mediaId,
                  (String) first)) {
            counter.setIntValue(0);
          }
          return unit;
        }
        default: {
          String profileId = (String) second;
          MutablePreferenceStore store = (MutablePreferenceStore) this.dependencyC;
          ResultUtils.throwOnFailure(result);
          CharSequence token = (CharSequence) store.get(PreferenceKeys.AUTH_TOKEN);
          // A null profileId means only token and account are checked.
          if (token != null && !StringUtils.isBlank(token)
              && ValueUtils.areEqual(store.get(PreferenceKeys.ACCOUNT_ID), (String) first)
              && (profileId == null || ValueUtils.areEqual(store.get(PreferenceKeys.PROFILE_ID), profileId))) {
            store.set(PreferenceKeys.CONFIRMED, Boolean.TRUE);
            ((BooleanRef) ownerValue).element = true;
          }
          return unit;
        }
      }
    } catch (Throwable error) {
      // sneakyThrow never returns; the throw only lets the method compile without a return value.
      throw sneakyThrow(error);
    }
  }

  /**
   * Leaves dependencyC null; create assigns it afterwards.
   */
  public AppActionCoroutine(Object first, Object second, Object third, Continuation completion, int label) {
    super(2, completion);
    resumeLabel = label;
    dependencyA = first;
    dependencyB = second;
    owner = third;
  }

  /**
   * The fourth argument goes to dependencyB, not owner.
   */
  public AppActionCoroutine(Object first, Object second, Object third, MutableValueState state,
      Continuation completion, int label) {
    super(2, completion);
    resumeLabel = label;
    dependencyC = first;
    dependencyA = second;
    owner = third;
    dependencyB = state;
  }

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
