/*
 * Runs nine unrelated coroutine bodies from one SuspendLambda, selected by label 0 to 8, with 8
 * handled by the default branches. Each instance keeps up to five captured objects in Object
 * fields, and their real types depend on the label. The create method casts them back and builds a
 * fresh instance for one run, invoke calls create and then invokeSuspend once, and invokeSuspend
 * executes the body for the label. Labels 0 to 4 and 8 react to UI or view model state. Labels 5
 * to 7 read and write a MutablePreferences received as the invoke argument.
 */
package unnamed;

import androidx.compose.foundation.relocation.BringIntoViewResponderNode;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;
import androidx.navigation.NavOptionsBuilderKt;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.serialization.json.Json;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.widget.Toast;

import java.io.Serializable;
import java.util.List;

/**
 * Declared as Function2 because invoke receives the receiver (a CoroutineScope or
 * MutablePreferences) and the completion continuation.
 */
public final class CoroutineAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Selects which of the bundled coroutine bodies this instance runs.
    public final int label;

    /**
     * The four captured fields have no fixed meaning; for example, under label 2 $this_collectIn
     * holds the current route String and $collector holds the NavController.
     */
    public final Object $collectFunction;
    public final Object $collectToFun;
    public final Object $collector;
    public final Object $this_collectIn;
    /**
     * Not final because create assigns it after construction for labels 0, 5, 6 and 7; for the
     * other labels it carries a captured callback, Pair, DownloadItem or ReaderViewModel.
     */
    public Object subject;

    /**
     * Constructor for labels 1 to 4 and 8, whose subject is captured up front rather than taken
     * from the invoke argument.
     */
    public CoroutineAction(Object subject, Object $this_collectIn, Object $collector, Object $collectToFun, MutableState $collectFunction, Continuation continuation, int label) {
        // The arity of 2 passed to the superclass matches the two arguments invoke receives.
        super(2, continuation);
        this.label = label;
        this.subject = subject;
        this.$this_collectIn = $this_collectIn;
        this.$collector = $collector;
        this.$collectToFun = $collectToFun;
        this.$collectFunction = $collectFunction;
    }

    /**
     * Constructor for labels 0, 5, 6 and 7; create fills subject in afterwards from the invoke
     * argument.
     */
    public CoroutineAction(Object $this_collectIn, Object $collector, Serializable $collectToFun, Object $collectFunction, Continuation continuation, int label) {
        super(2, continuation);
        this.label = label;
        this.$this_collectIn = $this_collectIn;
        this.$collector = $collector;
        this.$collectToFun = $collectToFun;
        this.$collectFunction = $collectFunction;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Every branch builds a fresh copy bound to the completion and runs it; only label 0
        // returns the copy's result (the job from its second launch), and all others return Unit.
        int i = this.label;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                return ((CoroutineAction) create((Continuation) completion, (CoroutineScope) value)).invokeSuspend(unit);
            case 1:
                CoroutineScope coroutineScope = (CoroutineScope) value;
                Continuation continuation = (Continuation) completion;
                CoroutineAction coroutineAction = (CoroutineAction) create(continuation, coroutineScope);
                Unit unit2 = Unit.INSTANCE;
                coroutineAction.invokeSuspend(unit2);
                return unit2;
            case 2:
                CoroutineAction coroutineAction2 = (CoroutineAction) create((Continuation) completion, (CoroutineScope) value);
                Unit unit3 = Unit.INSTANCE;
                coroutineAction2.invokeSuspend(unit3);
                return unit3;
            case 3:
                CoroutineScope coroutineScope2 = (CoroutineScope) value;
                Continuation continuation2 = (Continuation) completion;
                CoroutineAction coroutineAction3 = (CoroutineAction) create(continuation2, coroutineScope2);
                Unit unit4 = Unit.INSTANCE;
                coroutineAction3.invokeSuspend(unit4);
                return unit4;
            case 4:
                ((CoroutineAction) create((Continuation) completion, (CoroutineScope) value)).invokeSuspend(unit);
                return unit;
            case 5:
                // Labels 5 to 7 expect a MutablePreferences argument instead of a CoroutineScope.
                CoroutineAction coroutineAction4 = (CoroutineAction) create((Continuation) completion, (MutablePreferences) value);
                Unit unit5 = Unit.INSTANCE;
                coroutineAction4.invokeSuspend(unit5);
                return unit5;
            case 6:
                Continuation continuation3 = (Continuation) completion;
                CoroutineAction coroutineAction5 = (CoroutineAction) create(continuation3, (MutablePreferences) value);
                Unit unit6 = Unit.INSTANCE;
                coroutineAction5.invokeSuspend(unit6);
                return unit6;
            case 7:
                CoroutineAction coroutineAction6 = (CoroutineAction) create((Continuation) completion, (MutablePreferences) value);
                Unit unit7 = Unit.INSTANCE;
                coroutineAction6.invokeSuspend(unit7);
                return unit7;
            default:
                ((CoroutineAction) create((Continuation) completion, (CoroutineScope) value)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Swaps the argument order to reach the (Continuation, Object) overload below.
        return create(completion, value);
    }

    public final Continuation create(Continuation continuation, Object value) {
        int i = this.label;
        Object obj2 = this.$collectFunction;
        Object obj3 = this.$collectToFun;
        Object obj4 = this.$collector;
        Object obj5 = this.$this_collectIn;
        // Labels 0, 5, 6 and 7 store the invoke argument as subject. The other labels copy
        // this.subject and ignore value.
        switch (i) {
            case 0:
                CoroutineAction coroutineAction = new CoroutineAction((BringIntoViewResponderNode) obj5, (LayoutCoordinates) obj4, (Serializable) obj3, (Function0) obj2, continuation, 0);
                coroutineAction.subject = value;
                return coroutineAction;
            case 1:
                // The value argument is dropped here; the copy reuses this instance's subject.
                return new CoroutineAction((Function0) this.subject, (Context) obj5, (String) obj4, (Function0) obj3, (MutableState) obj2, continuation, 1);
            case 2:
                return new CoroutineAction((Pair) this.subject, (String) obj5, (NavController) obj4, (Function0) obj3, (MutableState) obj2, continuation, 2);
            case 3:
                return new CoroutineAction((Pair) this.subject, (LifecycleOwner) obj5, (PaymentViewModel) obj4, (MutableState) obj3, (MutableState) obj2, continuation, 3);
            case 4:
                return new CoroutineAction((DownloadItem) this.subject, (QueueViewModel) obj5, (Function0) obj4, (MutableState) obj3, (MutableState) obj2, continuation, 4);
            case 5:
                CoroutineAction coroutineAction2 = new CoroutineAction((String) obj5, (String) obj4, (String) obj3, (String) obj2, continuation, 5);
                coroutineAction2.subject = value;
                return coroutineAction2;
            case 6:
                CoroutineAction coroutineAction3 = new CoroutineAction((ContentCacheStore) obj5, (String) obj4, (PaymentMethod) obj3, (PaymentRecord) obj2, continuation, 6);
                coroutineAction3.subject = value;
                return coroutineAction3;
            case 7:
                CoroutineAction coroutineAction4 = new CoroutineAction((String) obj5, (String) obj4, (String) obj3, (Ref.BooleanRef) obj2, continuation, 7);
                coroutineAction4.subject = value;
                return coroutineAction4;
            default:
                return new CoroutineAction((ReaderViewModel) this.subject, (Function2) obj5, (MutableState) obj4, (MutableState) obj3, (MutableIntState) obj2, continuation, 8);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int i = this.label;
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.$collectFunction;
        Object obj3 = this.$collectToFun;
        Object obj4 = this.$collector;
        Object obj5 = this.$this_collectIn;
        switch (i) {
            case 0:
                // Rethrows if the resumed result is a failure; each branch starts this way before
                // touching state.
                ResultKt.throwOnFailure(result);
                CoroutineScope coroutineScope = (CoroutineScope) this.subject;
                BringIntoViewResponderNode responderNode = (BringIntoViewResponderNode) obj5;
                // Launches two independent children in the received scope, one with the node,
                // coordinates and obj3 provider, and one with the node and obj2 provider; the Job
                // of the second is returned.
                ComposeBridge.launch(coroutineScope, null, null, new TransferAction(responderNode, (LayoutCoordinates) obj4, (Function0) obj3, null, 7), 3);
                return ComposeBridge.launch(coroutineScope, null, null, new BringIntoViewAction(responderNode, (Function0) obj2, null, 9), 3);
            case 1:
                ResultKt.throwOnFailure(result);
                MutableState loginState = (MutableState) obj2;
                // Nothing happens unless login succeeded; a set recovery method runs only the
                // subject callback.
                if (((LoginState) loginState.getValue()).loginSuccess) {
                    if (((LoginState) loginState.getValue()).recoveryMethod != null) {
                        ((Function0) this.subject).invoke();
                    } else {
                        // The long toast with message obj4 appears only when inviteCodeApplied is
                        // exactly FALSE, so a null value shows nothing; the obj3 callback runs
                        // either way.
                        if (Intrinsics.areEqual(((LoginState) loginState.getValue()).inviteCodeApplied, Boolean.FALSE)) {
                            Context context = (Context) obj5;
                            Toast.makeText(context, (String) obj4, 1).show();
                        }
                        ((Function0) obj3).invoke();
                    }
                }
                return unit;
            case 2:
                String route = (String) obj5;
                ResultKt.throwOnFailure(result);
                Pair billingState = (Pair) this.subject;
                // A null pair means no pending target, so nothing is navigated.
                if (billingState == null) {
                    return unit;
                }
                MutableState mutableState2 = (MutableState) obj2;
                List tabRoutes = MainNavigation.tabRoutes;
                // Navigation needs the obj2 flag to be true and a known route outside the four
                // excluded ones listed here.
                if (!((Boolean) mutableState2.getValue()).booleanValue() || route == null || route.equals("splash") || route.equals("login") || route.equals("privacy") || route.equals("legal?terms={terms}")) {
                    return unit;
                }
                NavController navigationController = (NavController) obj4;
                int dramaId = ((Number) billingState.getFirst()).intValue();
                // A second value of zero or less means no episode; for example, Pair(42, 0) yields
                // "drama/42?targetEpisodeId=-1&returnToFeed=false", and Pair(42, 7) yields
                // targetEpisodeId=7.
                Integer targetEpisodeId = ((Number) billingState.getSecond()).intValue() > 0 ? (Integer) billingState.getSecond() : null;
                String dramaRoute = "drama/" + dramaId + "?targetEpisodeId=" + (targetEpisodeId != null ? targetEpisodeId.intValue() : -1) + "&returnToFeed=false";
                NavOptionsSetup argBuilder = new NavOptionsSetup(1);
                navigationController.navigate(dramaRoute, NavOptionsBuilderKt.navOptions(argBuilder));
                ((Function0) obj3).invoke();
                return unit;
            case 3:
                ResultKt.throwOnFailure(result);
                // The whole body is delegated to handleBillingState with the four captures and the
                // pair.
                CoroutineActionParts.handleBillingState((LifecycleOwner) obj5, (PaymentViewModel) obj4, (MutableState) obj3, (MutableState) obj2, (Pair) this.subject);
                return unit;
            case 4:
                QueueViewModel queueViewModel = (QueueViewModel) obj5;
                MutableState snapshotState = (MutableState) obj3;
                ResultKt.throwOnFailure(result);
                // Acts only when an item is present, the snapshot is not busy and a pending
                // purchase id exists.
                if (((DownloadItem) this.subject) != null) {
                    MutableState mutableState4 = (MutableState) obj2;
                    if (!((ListSnapshot) snapshotState.getValue()).busy) {
                        Integer selectionInfo = ((ListSnapshot) snapshotState.getValue()).pendingPurchaseId;
                        if (selectionInfo != null) {
                            // The pending id is cleared both in the view model and in the obj2
                            // state before the callback, so a rerun finds no pending id.
                            queueViewModel.setPendingPurchaseId(null);
                            mutableState4.setValue(null);
                            ((Function0) obj4).invoke();
                            MutableStateFlow cacheState = queueViewModel.getStateFlow();
                            List episodes = ((ListSnapshot) cacheState.getValue()).episodes;
                            // getOrNull yields null when currentIndex is outside the episode list,
                            // and in that case no selection is scheduled.
                            DownloadItem pageItem = (DownloadItem) CoroutineActionParts.getOrNull(((ListSnapshot) cacheState.getValue()).currentIndex, episodes);
                            if (pageItem != null) {
                                queueViewModel.scheduleSelection(pageItem.id, true);
                            }
                        }
                    }
                }
                return unit;
            case 5:
                ResultKt.throwOnFailure(result);
                MutablePreferences preferences = (MutablePreferences) this.subject;
                // Writes the optional key only when all three stored keys equal obj5, obj4 and
                // obj3 and the optional key is still unset, so an existing value is never
                // overwritten.
                if (Intrinsics.areEqual(preferences.get(PrefKeys.primaryKey), (String) obj5) && Intrinsics.areEqual(preferences.get(PrefKeys.secondaryKey), (String) obj4) && Intrinsics.areEqual(preferences.get(PrefKeys.tertiaryKey), (String) obj3)) {
                    Preferences.Key preferenceKey = PrefKeys.optionalKey;
                    MutablePreferences preferences2 = (MutablePreferences) this.subject;
                    if (preferences2.get(preferenceKey) == null) {
                        preferences2.set(preferenceKey, (String) obj2);
                    }
                }
                return unit;
            case 6:
                ResultKt.throwOnFailure(result);
                MutablePreferences preferences3 = (MutablePreferences) this.subject;
                // A valid token for obj4 is required; without one the body calls fail and returns
                // null.
                String validToken = ContentCacheStore.getValidToken(preferences3, (String) obj4);
                if (validToken == null) {
                    ComposeBridge.fail("Required value was null.");
                    return null;
                }
                ContentCacheStore contentCacheStore = (ContentCacheStore) obj5;
                PaymentRecord paymentInfo = contentCacheStore.getPaymentInfo(preferences3, validToken, (PaymentMethod) obj3);
                // If a record is already stored, it must match obj2 in packageId and productId,
                // otherwise fail is called; a match writes nothing.
                if (paymentInfo != null) {
                    int packageId = paymentInfo.packageId;
                    PaymentRecord cacheEntry = (PaymentRecord) obj2;
                    if (packageId != cacheEntry.packageId || !Intrinsics.areEqual(paymentInfo.productId, cacheEntry.productId)) {
                        ComposeBridge.fail("Check failed.");
                        return null;
                    }
                } else {
                    // When nothing is stored yet, obj2 is serialized with the store's Json under a
                    // key built from the payment method and token.
                    PaymentMethod paymentMethod = (PaymentMethod) obj3;
                    Preferences.Key key = PrefKeys.keyFor(paymentMethod, validToken);
                    Json jsonFormat = contentCacheStore.json;
                    jsonFormat.getClass();
                    String encoded = jsonFormat.encodeToString(PaymentRecord.Companion.serializer(), (PaymentRecord) obj2);
                    preferences3.set(key, encoded);
                }
                return unit;
            case 7:
                ResultKt.throwOnFailure(result);
                MutablePreferences preferences5 = (MutablePreferences) this.subject;
                // Acts as a compare-and-set: only when the primary key currently equals obj5 does
                // it become obj4, with the companion key set to obj3 and the BooleanRef marking
                // that the swap happened.
                if (Intrinsics.areEqual(preferences5.get(PrefKeys.primaryKey), (String) obj5)) {
                    preferences5.set(PrefKeys.primaryKey, (String) obj4);
                    preferences5.set(PrefKeys.companionKey, (String) obj3);
                    ((Ref.BooleanRef) obj2).element = true;
                }
                return unit;
            default:
                MutableState pendingText = (MutableState) obj3;
                ResultKt.throwOnFailure(result);
                MutableState mutableState6 = (MutableState) obj4;
                // Requires the obj4 flag to be true and non-empty pending text.
                if (!((Boolean) mutableState6.getValue()).booleanValue() || ((CharSequence) pendingText.getValue()).length() <= 0) {
                    return unit;
                }
                String command = (String) pendingText.getValue();
                // The text is cleared before dispatch, so each command is consumed once.
                pendingText.setValue("");
                // Any command other than "follow" goes to obj5 together with the current value of
                // the obj2 int state.
                if (!Intrinsics.areEqual(command, "follow")) {
                    ((Function2) obj5).invoke(command, new Integer(((MutableIntState) obj2).getIntValue()));
                    return unit;
                }
                ReaderViewModel readerViewModel = (ReaderViewModel) this.subject;
                MutableStateFlow cacheState2 = readerViewModel.state;
                // A follow that is already pending is ignored.
                if (((StarPostUiState) cacheState2.getValue()).followPending) {
                    return unit;
                }
                // Updates the state through copyWithDefaults, then launches the follow work in the
                // view model's scope.
                cacheState2.setValue(StarPostUiState.copyWithDefaults((StarPostUiState) cacheState2.getValue(), null, false, null, null, null, null, 0, false, false, null, false, null, 0, null, false, true, false, null, 98303));
                ComposeBridge.launch(ViewModelKt.getViewModelScope(readerViewModel), null, null, new RippleFadeAction(readerViewModel, null, 8), 3);
                return unit;
        }
    }
}
