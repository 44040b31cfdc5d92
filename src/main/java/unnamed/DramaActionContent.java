package unnamed;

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

import java.util.Iterator;

// Navigation destination content; the variant selects which destination is shown.
public final class DramaActionContent implements Function4 {
    public final int variant;
    public final ViewModelFactory viewModel;
    public final op2 navController;
    public final CoroutineScope coroutineScope;
    public final MutableState sessionState;

    public DramaActionContent(int variant, CoroutineScope coroutineScope, MutableState sessionState, op2 navController, ViewModelFactory viewModel) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.navController = navController;
        this.coroutineScope = coroutineScope;
        this.sessionState = sessionState;
    }

    @Override
    public final Object m(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        int currentVariant = this.variant;
        State session = this.sessionState;
        CoroutineScope hostScope = this.coroutineScope;
        op2 controller = this.navController;
        Object matched = null;
        Unit unit = Unit.a;
        // Empty-slot marker. Every remembered callback below is rebuilt on first composition or
        // when one of its captured inputs changes, and is reused otherwise.
        fp4 empty = j70.a;
        switch (currentVariant) {
            case 0:
                {
                    re animatedScope = (re) scopeArg;
                    to2 entry = (to2) entryArg;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    animatedScope.getClass();
                    entry.getClass();
                    BaseBundle arguments = entry.e();
                    // Without arguments, nothing is composed for this entry.
                    if (arguments != null) {
                        // Bundle.getInt yields 0 when starId is absent.
                        int starId = arguments.getInt("starId");
                        // login_cancelled is read as state from the entry, with a default of 0.
                        int loginCancelled = ((Number) jf5.A(entry.h().b("login_cancelled", 0), composer, 0).getValue()).intValue();
                        op2 navigator = this.navController;
                        boolean navigatorChanged = composer.h(navigator);
                        Object backAction = composer.S();
                        if (navigatorChanged || backAction == empty) {
                            backAction = new NavigateAction(navigator, 21);
                            composer.q0(backAction);
                        }
                        Function0 onBack = (Function0) backAction;
                        boolean entryChanged = composer.h(navigator) | composer.h(entry);
                        Object entryAction = composer.S();
                        if (entryChanged || entryAction == empty) {
                            entryAction = new DeleteAction(entry, navigator, 4);
                            composer.q0(entryAction);
                        }
                        Function0 onEntryAction = (Function0) entryAction;
                        boolean navigatorChangedAgain = composer.h(navigator);
                        CoroutineScope scopeRef = this.coroutineScope;
                        boolean scopeChanged = navigatorChangedAgain | composer.h(scopeRef);
                        ViewModelFactory model = this.viewModel;
                        boolean modelChanged = scopeChanged | composer.h(model);
                        MutableState sessionHolder = this.sessionState;
                        // The flow lambda captures scope, session, navigator and model, so a
                        // change to any of them rebuilds it.
                        boolean invalid = composer.f(sessionHolder) | modelChanged;
                        Object flowAction = composer.S();
                        if (invalid || flowAction == empty) {
                            FlowLambda lambda = new FlowLambda(5, scopeRef, sessionHolder, navigator, model);
                            composer.q0(lambda);
                            flowAction = lambda;
                        }
                        StarDetailScreenKt.StarDetailScreen(starId, loginCancelled, model, onBack, onEntryAction, (Function3) flowAction, composer, 512);
                    }
                    return unit;
                }
            case 1:
                {
                    re animatedScope = (re) scopeArg;
                    to2 entry = (to2) entryArg;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    animatedScope.getClass();
                    entry.getClass();
                    BaseBundle arguments = entry.e();
                    if (arguments != null) {
                        // creatorId is 0 if it is absent from the arguments.
                        int creatorId = arguments.getInt("creatorId");
                        op2 navigator = this.navController;
                        boolean navigatorChanged = composer.h(navigator);
                        Object backAction = composer.S();
                        if (navigatorChanged || backAction == empty) {
                            backAction = new NavigateAction(navigator, 22);
                            composer.q0(backAction);
                        }
                        Function0 onBack = (Function0) backAction;
                        boolean navigatorChangedAgain = composer.h(navigator);
                        Object secondAction = composer.S();
                        if (navigatorChangedAgain || secondAction == empty) {
                            secondAction = new NavigateAction(navigator, 23);
                            composer.q0(secondAction);
                        }
                        Function0 onSecondAction = (Function0) secondAction;
                        boolean navigatorChangedThird = composer.h(navigator);
                        CoroutineScope scopeRef = this.coroutineScope;
                        boolean scopeChanged = navigatorChangedThird | composer.h(scopeRef);
                        ViewModelFactory model = this.viewModel;
                        boolean modelChanged = scopeChanged | composer.h(model);
                        MutableState sessionHolder = this.sessionState;
                        boolean invalid = composer.f(sessionHolder) | modelChanged;
                        Object flowAction = composer.S();
                        ViewModelFactory screenModel;
                        // screenModel is model on both paths. The else branch also rebuilds the
                        // flow lambda.
                        if (!invalid && flowAction != empty) {
                            screenModel = model;
                        } else {
                            FlowLambda lambda = new FlowLambda(6, scopeRef, sessionHolder, navigator, screenModel = model);
                            composer.q0(lambda);
                            flowAction = lambda;
                        }
                        CreatorScreensKt.CreatorScreen(creatorId, screenModel, onBack, onSecondAction, (Function3) flowAction, composer, 64);
                    }
                    return unit;
                }
            case 2:
                {
                    re animatedScope = (re) scopeArg;
                    to2 entry = (to2) entryArg;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    animatedScope.getClass();
                    entry.getClass();
                    String sessionValue = (String) session.getValue();
                    // The account screen needs a non-null, non-blank session value; until then a
                    // loading indicator is shown. The two branches use distinct group keys.
                    if (sessionValue != null && !hj4.y0(sessionValue)) {
                        composer.g0(-790832597);
                        boolean controllerChanged = composer.h(controller);
                        Object backAction = composer.S();
                        if (controllerChanged || backAction == empty) {
                            backAction = new NavigateAction(controller, 19);
                            composer.q0(backAction);
                        }
                        Function0 onBack = (Function0) backAction;
                        boolean entryChanged = composer.h(controller) | composer.h(entry);
                        Object entryAction = composer.S();
                        if (entryChanged || entryAction == empty) {
                            entryAction = new DeleteAction(controller, entry, 3);
                            composer.q0(entryAction);
                        }
                        Function0 onEntryAction = (Function0) entryAction;
                        // The submit action captures controller, hostScope and model, and any
                        // change to one of them rebuilds it.
                        boolean scopeChanged = composer.h(controller) | composer.h(hostScope);
                        ViewModelFactory model = this.viewModel;
                        boolean invalid = scopeChanged | composer.h(model);
                        Object submitAction = composer.S();
                        if (invalid || submitAction == empty) {
                            submitAction = new ScopedNavigateAction(controller, hostScope, model, 8);
                            composer.q0(submitAction);
                        }
                        AccountScreenKt.AccountScreen(model, onBack, onEntryAction, (Function0) submitAction, composer, 8);
                        composer.q(false);
                    } else {
                        composer.g0(-789899249);
                        LoadingIndicatorKt.LoadingIndicator(0.0F, 0, 7, composer, null);
                        composer.q(false);
                    }
                    return unit;
                }
            case 3:
                {
                    re animatedScope = (re) scopeArg;
                    to2 entry = (to2) entryArg;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    animatedScope.getClass();
                    entry.getClass();
                    ViewModelFactory model = this.viewModel;
                    // Starts as w23(null, null) until resultFlow emits, so the first frames take
                    // the fallback branch.
                    State pendingState = jf5.z(model.resultFlow, new w23(null, null), composer, 48, 2);
                    String pendingValue = (String) ((w23) pendingState.getValue()).b;
                    String sessionValue = (String) session.getValue();
                    // The screen is shown only when the session is non-blank, the result's first
                    // value matches the current session, and its second value is non-null. A
                    // result tied to another session is not shown.
                    if (sessionValue != null && !hj4.y0(sessionValue) && rw1.T(((w23) pendingState.getValue()).a, (String) session.getValue())
                            && pendingValue != null) {
                        composer.g0(521845019);
                        boolean controllerChanged = composer.h(controller);
                        Object backAction = composer.S();
                        if (controllerChanged || backAction == empty) {
                            backAction = new NavigateAction(controller, 20);
                            composer.q0(backAction);
                        }
                        Function0 onBack = (Function0) backAction;
                        // The second and third actions capture the same inputs and differ only in
                        // their code argument.
                        boolean secondInvalid = composer.h(controller) | composer.h(hostScope) | composer.h(model);
                        Object secondAction = composer.S();
                        if (secondInvalid || secondAction == empty) {
                            secondAction = new ScopedNavigateAction(controller, hostScope, model, 9);
                            composer.q0(secondAction);
                        }
                        Function0 onSecondAction = (Function0) secondAction;
                        boolean thirdInvalid = composer.h(controller) | composer.h(hostScope) | composer.h(model);
                        Object thirdAction = composer.S();
                        if (thirdInvalid || thirdAction == empty) {
                            thirdAction = new ScopedNavigateAction(controller, hostScope, model, 10);
                            composer.q0(thirdAction);
                        }
                        jf5.e(model, pendingValue, onBack, onSecondAction, (Function0) thirdAction, composer, 8);
                        composer.q(false);
                    } else {
                        // If a session is present but the result is not ready, a loading indicator
                        // is shown. With no session, the group is empty and nothing is drawn.
                        String latestSession = (String) session.getValue();
                        if (latestSession != null && !hj4.y0(latestSession)) {
                            composer.g0(522306609);
                            LoadingIndicatorKt.LoadingIndicator(0.0F, 0, 7, composer, null);
                            composer.q(false);
                        } else {
                            composer.g0(522367152);
                            composer.q(false);
                        }
                    }
                    return unit;
                }
            default:
                {
                    re animatedScope = (re) scopeArg;
                    to2 entry = (to2) entryArg;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    animatedScope.getClass();
                    entry.getClass();
                    BaseBundle arguments = entry.e();
                    // scope comes from the arguments. Missing arguments, a missing key or an
                    // unknown value all fall back to ContentSourceType.All, since equals with null
                    // is false.
                    String scopeName = arguments != null ? arguments.getString("scope") : null;
                    ContentSourceType.Companion.getClass();
                    Iterator iterator = ContentSourceType.ENTRIES.iterator();
                    while (iterator.hasNext()) {
                        Object next;
                        Object candidate = next = iterator.next();
                        if (((ContentSourceType) next).value.equals(scopeName)) {
                            matched = candidate;
                            // The first entry whose value matches wins.
                            break;
                        }
                    }
                    ContentSourceType found = (ContentSourceType) matched;
                    ContentSourceType selected = found == null ? ContentSourceType.All : found;
                    op2 navigator = this.navController;
                    boolean navigatorChanged = composer.h(navigator);
                    CoroutineScope scopeRef = this.coroutineScope;
                    boolean scopeChanged = navigatorChanged | composer.h(scopeRef);
                    ViewModelFactory model = this.viewModel;
                    boolean modelChanged = scopeChanged | composer.h(model);
                    MutableState sessionHolder = this.sessionState;
                    boolean invalid = modelChanged | composer.f(sessionHolder);
                    Object flowAction = composer.S();
                    if (invalid || flowAction == empty) {
                        op2 capturedNavigator;
                        FlowLambda lambda = new FlowLambda(1, scopeRef, sessionHolder, capturedNavigator = navigator, model);
                        navigator = capturedNavigator;
                        composer.q0(lambda);
                        flowAction = lambda;
                    }
                    Function3 onOpen = (Function3) flowAction;
                    // The two fetch actions and the back action each depend only on navigator.
                    boolean firstChanged = composer.h(navigator);
                    Object firstFetch = composer.S();
                    if (firstChanged || firstFetch == empty) {
                        firstFetch = new FetchAction(navigator, 1);
                        composer.q0(firstFetch);
                    }
                    Function1 onFirstFetch = (Function1) firstFetch;
                    boolean secondChanged = composer.h(navigator);
                    Object secondFetch = composer.S();
                    if (secondChanged || secondFetch == empty) {
                        secondFetch = new FetchAction(navigator, 2);
                        composer.q0(secondFetch);
                    }
                    Function1 onSecondFetch = (Function1) secondFetch;
                    boolean backChanged = composer.h(navigator);
                    Object backAction = composer.S();
                    if (backChanged || backAction == empty) {
                        backAction = new NavigateAction(navigator, 7);
                        composer.q0(backAction);
                    }
                    CreatorScreensKt.ContentListScreen(model, selected, onOpen, onFirstFetch, onSecondFetch, (Function0) backAction, composer, 8);
                    return unit;
                }
        }
    }
}
