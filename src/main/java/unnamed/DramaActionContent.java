/*
 * Renders one navigation destination each time the host calls it. invoke receives the animated
 * scope, the back-stack entry, the Composer and a changed mask, and the variant fixed at
 * construction picks which screen is built. Each branch first reads its inputs: an argument from
 * the entry's bundle, the shared session string, or the view model's result flow. It then creates
 * or reuses its callback objects through the Composer's remembered-value slots before calling the
 * screen composable. A remembered callback is rebuilt only when an object it captures reports a
 * change, so the order of the rememberedValue and updateRememberedValue calls in a branch must
 * stay the same across recompositions.
 */
package unnamed;

import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.os.BaseBundle;
import androidx.compose.animation.AnimatedContentScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import kotlin.Pair;

import java.util.Iterator;

// Navigation destination content; the variant selects which destination is shown.
public final class DramaActionContent implements Function4 {
    /**
     * Chooses the branch in invoke. Values 0, 1, 2 and 3 each have their own screen, and any other
     * value falls through to the content list screen.
     */
    public final int variant;
    /**
     * Passed to every screen and captured by the flow and tracking callbacks, so a new instance
     * invalidates those callbacks.
     */
    public final ContentCacheStore viewModel;
    public final NavHostController navController;
    public final CoroutineScope coroutineScope;
    /**
     * Holds a String. Branches 2 and 3 read it and treat null or blank as not ready. Branches 0, 1
     * and the default pass the holder itself into FlowLambda.
     */
    public final MutableState sessionState;

    public DramaActionContent(int variant, CoroutineScope coroutineScope, MutableState sessionState, NavHostController navController, ContentCacheStore viewModel) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.navController = navController;
        this.coroutineScope = coroutineScope;
        this.sessionState = sessionState;
    }

    /**
     * The four arguments arrive untyped. Each branch casts them to AnimatedContentScope,
     * NavBackStackEntry and Composer, and every path returns Unit.
     */
    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        int currentVariant = this.variant;
        State session = this.sessionState;
        CoroutineScope hostScope = this.coroutineScope;
        NavHostController controller = this.navController;
        Object matched = null;
        Unit unit = Unit.INSTANCE;
        // rememberedValue returns this sentinel for a slot that has never been written. Seeing it
        // forces the callback to be created even when nothing reports a change.
        Object empty = Composer.Companion.getEmpty();
        switch (currentVariant) {
            case 0:
                {
                    AnimatedContentScope animatedScope = (AnimatedContentScope) scopeArg;
                    NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // The getClass calls throw on a null argument and their results are discarded.
                    // The changed mask is checked this way but not used afterwards.
                    animatedScope.getClass();
                    entry.getClass();
                    BaseBundle arguments = entry.getArguments();
                    // With no argument bundle, nothing is emitted and the branch still returns
                    // Unit.
                    if (arguments != null) {
                        // getInt yields 0 when starId is absent, so a missing id reaches the
                        // screen as 0.
                        int starId = arguments.getInt("starId");
                        // Observes the login_cancelled key of the entry's saved-state handle,
                        // starting at 0. When another screen writes a new number there, this
                        // destination recomposes with it.
                        int loginCancelled = ((Number) SnapshotStateKt.collectAsState(entry.getSavedStateHandle().getStateFlow("login_cancelled", 0), null, composer, 0, 1).getValue()).intValue();
                        NavHostController navigator = this.navController;
                        boolean navigatorChanged = composer.changedInstance(navigator);
                        Object backAction = composer.rememberedValue();
                        // The back callback stays cached in its slot and is rebuilt only when the
                        // navigator instance changes.
                        if (navigatorChanged || backAction == empty) {
                            backAction = new NavigateAction(navigator, 21);
                            composer.updateRememberedValue(backAction);
                        }
                        Function0 onBack = (Function0) backAction;
                        // The entry action captures both the entry and the navigator, so a change
                        // in either one rebuilds it.
                        boolean entryChanged = composer.changedInstance(navigator) | composer.changedInstance(entry);
                        Object entryAction = composer.rememberedValue();
                        if (entryChanged || entryAction == empty) {
                            entryAction = new DeleteAction(entry, navigator, 4);
                            composer.updateRememberedValue(entryAction);
                        }
                        Function0 onEntryAction = (Function0) entryAction;
                        boolean navigatorChangedAgain = composer.changedInstance(navigator);
                        CoroutineScope scopeRef = this.coroutineScope;
                        boolean scopeChanged = navigatorChangedAgain | composer.changedInstance(scopeRef);
                        ContentCacheStore model = this.viewModel;
                        boolean modelChanged = scopeChanged | composer.changedInstance(model);
                        MutableState sessionHolder = this.sessionState;
                        // The flags are combined with the non-short-circuit | operator. Every
                        // changed call therefore runs and updates its own slot, whatever the
                        // earlier results were. With || the slot sequence would shift between
                        // compositions.
                        boolean invalid = composer.changed(sessionHolder) | modelChanged;
                        Object flowAction = composer.rememberedValue();
                        if (invalid || flowAction == empty) {
                            // FlowLambda captures the scope, the session holder, the navigator and
                            // the model. Its first argument selects the behaviour, 5 in this
                            // branch.
                            FlowLambda lambda = new FlowLambda(5, scopeRef, sessionHolder, navigator, model);
                            composer.updateRememberedValue(lambda);
                            flowAction = lambda;
                        }
                        // The star detail screen gets the id, the cancellation count, the model,
                        // the back and entry callbacks, and the three-argument flow callback.
                        StarDetailScreenKt.StarDetailScreen(starId, loginCancelled, model, onBack, onEntryAction, (Function3) flowAction, composer, 512);
                    }
                    return unit;
                }
            case 1:
                {
                    AnimatedContentScope animatedScope = (AnimatedContentScope) scopeArg;
                    NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    animatedScope.getClass();
                    entry.getClass();
                    BaseBundle arguments = entry.getArguments();
                    // As in variant 0, a null bundle renders nothing.
                    if (arguments != null) {
                        // A missing creatorId reads as 0.
                        int creatorId = arguments.getInt("creatorId");
                        NavHostController navigator = this.navController;
                        boolean navigatorChanged = composer.changedInstance(navigator);
                        Object backAction = composer.rememberedValue();
                        if (navigatorChanged || backAction == empty) {
                            backAction = new NavigateAction(navigator, 22);
                            composer.updateRememberedValue(backAction);
                        }
                        Function0 onBack = (Function0) backAction;
                        boolean navigatorChangedAgain = composer.changedInstance(navigator);
                        Object secondAction = composer.rememberedValue();
                        // This second navigator-only callback has its own slot. It is cached
                        // separately from the back callback even though both depend only on the
                        // navigator.
                        if (navigatorChangedAgain || secondAction == empty) {
                            secondAction = new NavigateAction(navigator, 23);
                            composer.updateRememberedValue(secondAction);
                        }
                        Function0 onSecondAction = (Function0) secondAction;
                        boolean navigatorChangedThird = composer.changedInstance(navigator);
                        CoroutineScope scopeRef = this.coroutineScope;
                        boolean scopeChanged = navigatorChangedThird | composer.changedInstance(scopeRef);
                        ContentCacheStore model = this.viewModel;
                        boolean modelChanged = scopeChanged | composer.changedInstance(model);
                        MutableState sessionHolder = this.sessionState;
                        boolean invalid = composer.changed(sessionHolder) | modelChanged;
                        Object flowAction = composer.rememberedValue();
                        ContentCacheStore screenModel;
                        // screenModel is the same model on both paths. The branch only decides
                        // whether the flow callback is rebuilt.
                        if (!invalid && flowAction != empty) {
                            screenModel = model;
                        } else {
                            FlowLambda lambda = new FlowLambda(6, scopeRef, sessionHolder, navigator, screenModel = model);
                            composer.updateRememberedValue(lambda);
                            flowAction = lambda;
                        }
                        // The creator screen receives the flow callback built with selector 6.
                        CreatorScreensKt.CreatorScreen(creatorId, screenModel, onBack, onSecondAction, (Function3) flowAction, composer, 64);
                    }
                    return unit;
                }
            case 2:
                {
                    AnimatedContentScope animatedScope = (AnimatedContentScope) scopeArg;
                    NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    animatedScope.getClass();
                    entry.getClass();
                    // Only the session string decides what is shown: a non-blank value builds the
                    // account screen, and null or blank shows a loading indicator.
                    String sessionValue = (String) session.getValue();
                    if (sessionValue != null && !StringsKt.isBlank(sessionValue)) {
                        // The two outcomes use replace groups with different keys. Switching
                        // between them therefore replaces the content instead of reusing slots
                        // from the other outcome.
                        composer.startReplaceGroup(-790832597);
                        boolean controllerChanged = composer.changedInstance(controller);
                        Object backAction = composer.rememberedValue();
                        if (controllerChanged || backAction == empty) {
                            backAction = new NavigateAction(controller, 19);
                            composer.updateRememberedValue(backAction);
                        }
                        Function0 onBack = (Function0) backAction;
                        boolean entryChanged = composer.changedInstance(controller) | composer.changedInstance(entry);
                        Object entryAction = composer.rememberedValue();
                        if (entryChanged || entryAction == empty) {
                            // This action captures the same pair as in variant 0, passed in the
                            // opposite order with selector 3.
                            entryAction = new DeleteAction(controller, entry, 3);
                            composer.updateRememberedValue(entryAction);
                        }
                        Function0 onEntryAction = (Function0) entryAction;
                        boolean scopeChanged = composer.changedInstance(controller) | composer.changedInstance(hostScope);
                        ContentCacheStore model = this.viewModel;
                        boolean invalid = scopeChanged | composer.changedInstance(model);
                        Object submitAction = composer.rememberedValue();
                        if (invalid || submitAction == empty) {
                            // The submit callback captures the controller, the coroutine scope and
                            // the model, so a change in any of the three rebuilds it.
                            submitAction = new TrackingEventAction(controller, hostScope, model, 8);
                            composer.updateRememberedValue(submitAction);
                        }
                        AccountScreenKt.AccountScreen(model, onBack, onEntryAction, (Function0) submitAction, composer, 8);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-789899249);
                        LoadingIndicatorKt.LoadingIndicator(0.0F, 0, 7, composer, null);
                        composer.endReplaceGroup();
                    }
                    return unit;
                }
            case 3:
                {
                    AnimatedContentScope animatedScope = (AnimatedContentScope) scopeArg;
                    NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    animatedScope.getClass();
                    entry.getClass();
                    ContentCacheStore model = this.viewModel;
                    // Collects resultFlow starting from a pair of two nulls. Until the flow emits
                    // a matching pair, the condition below fails and the loading path is taken.
                    State pendingState = SnapshotStateKt.collectAsState(model.resultFlow, new Pair(null, null), null, composer, 48, 2);
                    // The pair's second element is the value handed to the security screen. Its
                    // first element must equal the current session string.
                    String pendingValue = (String) ((Pair) pendingState.getValue()).getSecond();
                    String sessionValue = (String) session.getValue();
                    // Every condition must hold: a non-blank session, the pair's first element
                    // equal to that session, and a non-null second element. Example: session "a"
                    // with pair ("a", null) falls to the loading path, while pair ("a", "x") shows
                    // the screen with "x".
                    if (sessionValue != null && !StringsKt.isBlank(sessionValue) && Intrinsics.areEqual(((Pair) pendingState.getValue()).getFirst(), (String) session.getValue())
                            && pendingValue != null) {
                        composer.startReplaceGroup(521845019);
                        boolean controllerChanged = composer.changedInstance(controller);
                        Object backAction = composer.rememberedValue();
                        if (controllerChanged || backAction == empty) {
                            backAction = new NavigateAction(controller, 20);
                            composer.updateRememberedValue(backAction);
                        }
                        Function0 onBack = (Function0) backAction;
                        // The second and third callbacks share the same three captures but keep
                        // separate slots. They differ only in the last constructor argument, 9 or
                        // 10.
                        boolean secondInvalid = composer.changedInstance(controller) | composer.changedInstance(hostScope) | composer.changedInstance(model);
                        Object secondAction = composer.rememberedValue();
                        if (secondInvalid || secondAction == empty) {
                            secondAction = new TrackingEventAction(controller, hostScope, model, 9);
                            composer.updateRememberedValue(secondAction);
                        }
                        Function0 onSecondAction = (Function0) secondAction;
                        boolean thirdInvalid = composer.changedInstance(controller) | composer.changedInstance(hostScope) | composer.changedInstance(model);
                        Object thirdAction = composer.rememberedValue();
                        if (thirdInvalid || thirdAction == empty) {
                            thirdAction = new TrackingEventAction(controller, hostScope, model, 10);
                            composer.updateRememberedValue(thirdAction);
                        }
                        ComposeHelpersKt.AccountSecurityScreen(model, pendingValue, onBack, onSecondAction, (Function0) thirdAction, composer, 8);
                        composer.endReplaceGroup();
                    } else {
                        // The session is read again here. If it is non-blank, the data is still
                        // pending and a loading indicator is shown. If it is null or blank, an
                        // empty group is emitted and nothing appears.
                        String latestSession = (String) session.getValue();
                        if (latestSession != null && !StringsKt.isBlank(latestSession)) {
                            composer.startReplaceGroup(522306609);
                            LoadingIndicatorKt.LoadingIndicator(0.0F, 0, 7, composer, null);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(522367152);
                            composer.endReplaceGroup();
                        }
                    }
                    return unit;
                }
            default:
                {
                    AnimatedContentScope animatedScope = (AnimatedContentScope) scopeArg;
                    NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    animatedScope.getClass();
                    entry.getClass();
                    BaseBundle arguments = entry.getArguments();
                    // scope comes from the arguments. Missing arguments, a missing key or an
                    // unknown value all fall back to SearchCategory.All, since equals with null
                    // is false.
                    String scopeName = arguments != null ? arguments.getString("scope") : null;
                    // Scans ENTRIES in order and keeps the first category whose value matches. A
                    // later entry with the same value is never chosen.
                    SearchCategory.Companion.getClass();
                    Iterator iterator = SearchCategory.ENTRIES.iterator();
                    while (iterator.hasNext()) {
                        Object next;
                        Object candidate = next = iterator.next();
                        if (((SearchCategory) next).value.equals(scopeName)) {
                            matched = candidate;
                            break;
                        }
                    }
                    SearchCategory found = (SearchCategory) matched;
                    SearchCategory selected = found == null ? SearchCategory.All : found;
                    NavHostController navigator = this.navController;
                    boolean navigatorChanged = composer.changedInstance(navigator);
                    CoroutineScope scopeRef = this.coroutineScope;
                    boolean scopeChanged = navigatorChanged | composer.changedInstance(scopeRef);
                    ContentCacheStore model = this.viewModel;
                    boolean modelChanged = scopeChanged | composer.changedInstance(model);
                    MutableState sessionHolder = this.sessionState;
                    // Uses the same four captures as the other flow callbacks, with FlowLambda
                    // selector 1.
                    boolean invalid = modelChanged | composer.changed(sessionHolder);
                    Object flowAction = composer.rememberedValue();
                    if (invalid || flowAction == empty) {
                        NavHostController capturedNavigator;
                        FlowLambda lambda = new FlowLambda(1, scopeRef, sessionHolder, capturedNavigator = navigator, model);
                        navigator = capturedNavigator;
                        composer.updateRememberedValue(lambda);
                        flowAction = lambda;
                    }
                    Function3 onOpen = (Function3) flowAction;
                    // The two FetchAction callbacks take one argument and capture only the
                    // navigator. They are told apart by their last constructor argument.
                    boolean firstChanged = composer.changedInstance(navigator);
                    Object firstFetch = composer.rememberedValue();
                    if (firstChanged || firstFetch == empty) {
                        firstFetch = new FetchAction(navigator, 1);
                        composer.updateRememberedValue(firstFetch);
                    }
                    Function1 onFirstFetch = (Function1) firstFetch;
                    boolean secondChanged = composer.changedInstance(navigator);
                    Object secondFetch = composer.rememberedValue();
                    if (secondChanged || secondFetch == empty) {
                        secondFetch = new FetchAction(navigator, 2);
                        composer.updateRememberedValue(secondFetch);
                    }
                    Function1 onSecondFetch = (Function1) secondFetch;
                    boolean backChanged = composer.changedInstance(navigator);
                    Object backAction = composer.rememberedValue();
                    if (backChanged || backAction == empty) {
                        backAction = new NavigateAction(navigator, 7);
                        composer.updateRememberedValue(backAction);
                    }
                    // The content list screen gets the resolved category, the flow callback, both
                    // fetch callbacks and the back callback.
                    CreatorScreensKt.ContentListScreen(model, selected, onOpen, onFirstFetch, onSecondFetch, (Function0) backAction, composer, 8);
                    return unit;
                }
        }
    }
}
