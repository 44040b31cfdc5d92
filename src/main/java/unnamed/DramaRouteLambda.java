/*
 * A Compose navigation destination body packaged as a four-argument function. kind picks the
 * behavior: kind 0 renders an episode screen and kind 1 renders the home screen. Only the second
 * argument (the NavBackStackEntry) and the third (the Composer) are used. Every cached value
 * follows the remember pattern: read rememberedValue, rebuild it when a key changed or the slot is
 * still empty, then store it with updateRememberedValue. Because slots are matched by position,
 * these steps must run in the same order on every composition.
 */
package unnamed;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Alignment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.os.BaseBundle;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableIntStateImpl;
import androidx.compose.runtime.State;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;

import java.util.Set;
import java.util.UUID;

public final class DramaRouteLambda implements Function4 {
    /**
     * The fields change role by kind. Kind 0 uses account as a host object, keys as a Set,
     * callback as a Function0 and stateD as a MutableState. Kind 1 uses them as the route string,
     * a Listener, a CoroutineScope and a MutableSharedFlow.
     */
    public final Object account;
    public final MutableState stateA;
    public final MutableState stateB;
    public final Object callback;
    public final Object stateD;
    public final Object keys;
    public final MutableState stateC;
    public final NavHostController navHost;
    public final ContentCacheStore store;
    /**
     * 0 selects the episode branch and any other value selects the home branch. The value is fixed
     * by whichever constructor was used.
     */
    public final int kind;

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth) {
        Unit unit = Unit.INSTANCE;
        // Each rememberedValue result is compared with this marker to spot a slot that was never
        // filled.
        Object emptyMarker = ComposeBridge.EMPTY_MARKER;
        switch (this.kind) {
            case 0: {
                Object host = (Object) this.account;
                Set set = (Set) this.keys;
                Function0 action = (Function0) this.callback;
                MutableState mutableState = (MutableState) this.stateD;
                NavBackStackEntry entry = (NavBackStackEntry) second;
                Composer composer = (Composer) third;

                // The entry id is the key that lets cached detail and playback through only when
                // they were stored for this same entry.
                String entryId = entry.getId();
                boolean invalidated = composer.changed(entry);
                Object saved = composer.rememberedValue();
                // A new random request id is made for each new back-stack entry and is kept across
                // recompositions of that entry.
                if (invalidated || saved == emptyMarker) {
                    saved = UUID.randomUUID().toString();
                    composer.updateRememberedValue(saved);
                }
                String requestId = (String) saved;

                // Watches the saved-state key login_cancelled, starting at 0. Its integer is later
                // passed to EpisodeScreen as loginCancelled.
                State pollState = ComposeBridge.collectAsState(entry.getSavedStateHandle().getStateFlow("login_cancelled", 0), composer, 0);

                invalidated = composer.changed(requestId);
                saved = composer.rememberedValue();
                if (invalidated || saved == emptyMarker) {
                    saved = new StringLambda(requestId, 16);
                    composer.updateRememberedValue(saved);
                }
                ComposeBridge.disposableEffect(entry, requestId, (Function1) saved, composer);

                // A single | is used instead of || so that every changedInstance call runs. Each
                // call also records its argument in the composer's slots, and short-circuiting
                // would skip that.
                invalidated = composer.changedInstance(set) | composer.changedInstance(host) | composer.changedInstance(entry);
                saved = composer.rememberedValue();
                if (invalidated || saved == emptyMarker) {
                    saved = new EntryEffectLambda(1, host, this.stateA, entry, set);
                    composer.updateRememberedValue(saved);
                }
                ComposeBridge.disposableEffect(entry, host, (Function1) saved, composer);

                BaseBundle baseBundle = entry.getArguments();
                // When the entry has no arguments, the body ends here and renders nothing.
                if (baseBundle == null) {
                    return unit;
                }
                // Bundle.getInt returns 0 for a missing key, so an absent episodeId reads as 0.
                // The same holds for dramaId below.
                int episodeId = baseBundle.getInt("episodeId");
                baseBundle = entry.getArguments();
                if (baseBundle == null) {
                    return unit;
                }
                int dramaId = baseBundle.getInt("dramaId");
                baseBundle = entry.getArguments();
                // fromFeed is false when the arguments are null or the key is absent.
                boolean fromFeed = baseBundle != null && baseBundle.getBoolean("fromFeed");

                // cached detail is only reused when it belongs to this entry
                invalidated = composer.changed(entry);
                Object remembered = composer.rememberedValue();
                if (invalidated || remembered == emptyMarker) {
                    // For example, if stateB holds a KeyedValue whose id belongs to another entry,
                    // the id check below clears it and cachedDetail becomes null. The same check
                    // guards cachedPlayback from stateC.
                    KeyedValue billingState = (KeyedValue) this.stateB.getValue();
                    if (billingState == null) {
                        remembered = null;
                    } else {
                        if (!Intrinsics.areEqual(billingState.id, entryId)) {
                            billingState = null;
                        }
                        remembered = billingState == null ? null : (PlayerHandoff) billingState.payload;
                    }
                    composer.updateRememberedValue(remembered);
                }
                PlayerHandoff cachedDetail = (PlayerHandoff) remembered;

                invalidated = composer.changed(entry);
                remembered = composer.rememberedValue();
                if (invalidated || remembered == emptyMarker) {
                    KeyedValue billingState = (KeyedValue) this.stateC.getValue();
                    if (billingState == null) {
                        remembered = null;
                    } else {
                        if (!Intrinsics.areEqual(billingState.id, entryId)) {
                            billingState = null;
                        }
                        remembered = billingState == null ? null : (EpisodePage) billingState.payload;
                    }
                    composer.updateRememberedValue(remembered);
                }
                EpisodePage cachedPlayback = (EpisodePage) remembered;

                invalidated = composer.changed(entry);
                remembered = composer.rememberedValue();
                if (invalidated || remembered == emptyMarker) {
                    // Holders that start at null and are recreated whenever the entry changes.
                    // They are passed to VideoInfoLoader and read later to feed EpisodeScreen.
                    remembered = ComposeBridge.stateOf(null);
                    composer.updateRememberedValue(remembered);
                }
                MutableState playbackState = (MutableState) remembered;

                invalidated = composer.changed(entry);
                remembered = composer.rememberedValue();
                if (invalidated || remembered == emptyMarker) {
                    remembered = ComposeBridge.stateOf(null);
                    composer.updateRememberedValue(remembered);
                }
                MutableState detailState = (MutableState) remembered;

                invalidated = composer.changedInstance(this.navHost) | composer.changed(dramaId) | composer.changed(episodeId);
                remembered = composer.rememberedValue();
                if (invalidated || remembered == emptyMarker) {
                    // DramaNavigationAction captures navHost, dramaId and episodeId, the same
                    // values used as its keys.
                    remembered = new DramaNavigationAction(this.navHost, dramaId, episodeId);
                    composer.updateRememberedValue(remembered);
                }
                Function0 openDrama = (Function0) remembered;

                // The slots from here to errorMessage have no keys. Each is created once for this
                // composition position and is not reset when the entry changes.
                remembered = composer.rememberedValue();
                if (remembered == emptyMarker) {
                    remembered = new SnapshotMutableIntStateImpl(0);
                    composer.updateRememberedValue(remembered);
                }
                // The counter starts at 0. Its current value is one of the two keys given to the
                // loading launchedEffect, and the error panel's CounterLambda is given this
                // counter.
                MutableIntState retryCounter = (MutableIntState) remembered;

                remembered = composer.rememberedValue();
                if (remembered == emptyMarker) {
                    remembered = ComposeBridge.stateOf(null);
                    composer.updateRememberedValue(remembered);
                }
                MutableState loginResult = (MutableState) remembered;

                remembered = composer.rememberedValue();
                if (remembered == emptyMarker) {
                    remembered = ComposeBridge.stateOf(Boolean.FALSE);
                    composer.updateRememberedValue(remembered);
                }
                MutableState dialogVisible = (MutableState) remembered;

                remembered = composer.rememberedValue();
                if (remembered == emptyMarker) {
                    remembered = ComposeBridge.stateOf(null);
                    composer.updateRememberedValue(remembered);
                }
                MutableState errorMessage = (MutableState) remembered;

                Integer episodeKey = episodeId;
                Integer retryKey = retryCounter.getIntValue();
                // The loader object is rebuilt whenever any of these inputs change. The effect
                // that runs it is keyed only by episodeId and the retry count.
                invalidated = composer.changedInstance(entry) | composer.changedInstance(cachedDetail) | composer.changedInstance(cachedPlayback)
                        | composer.changedInstance(this.store) | composer.changed(dramaId) | composer.changed(episodeId)
                        | composer.changed(detailState) | composer.changed(playbackState);
                remembered = composer.rememberedValue();
                if (invalidated || remembered == emptyMarker) {
                    remembered = new VideoInfoLoader(entry, cachedDetail, cachedPlayback, this.store, dramaId, episodeId, errorMessage,
                            this.stateB, this.stateC, retryCounter, detailState, loginResult, playbackState, dialogVisible, null);
                    composer.updateRememberedValue(remembered);
                }
                ComposeBridge.launchedEffect(episodeKey, retryKey, (Function2) remembered, composer);

                Boolean loginValue = (Boolean) loginResult.getValue();
                Boolean fromFeedKey = fromFeed;
                invalidated = composer.changed(fromFeed) | composer.changed(openDrama);
                remembered = composer.rememberedValue();
                if (invalidated || remembered == emptyMarker) {
                    remembered = new FeedCheckTask(fromFeed, openDrama, loginResult, dialogVisible, null);
                    composer.updateRememberedValue(remembered);
                }
                // FeedCheckTask is keyed by the current login result and fromFeed, and it captures
                // openDrama along with the login and dialog states.
                ComposeBridge.launchedEffect(loginValue, fromFeedKey, (Function2) remembered, composer);

                // EpisodeScreen is shown only when loginResult is TRUE, or when fromFeed is set,
                // loginResult is FALSE and the dialog is hidden. For example, a null loginResult
                // always leads to the dialog or loading branch. FALSE without fromFeed does too.
                // FALSE with fromFeed and dialogVisible false shows EpisodeScreen.
                if (!Intrinsics.areEqual((Boolean) loginResult.getValue(), Boolean.TRUE)
                        && (!fromFeed || !Intrinsics.areEqual((Boolean) loginResult.getValue(), Boolean.FALSE) || (Boolean) dialogVisible.getValue())) {
                    // Inside this branch, a visible dialog takes priority over the loading or
                    // error box.
                    if ((Boolean) dialogVisible.getValue()) {
                        // Each branch uses its own replace-group key, so each keeps its own
                        // remembered slots when the UI switches between branches.
                        composer.startReplaceGroup(1005919351);
                        invalidated = composer.changedInstance(this.navHost);
                        remembered = composer.rememberedValue();
                        if (invalidated || remembered == emptyMarker) {
                            remembered = new RouteAction(this.navHost, 10);
                            composer.updateRememberedValue(remembered);
                        }
                        ComposeBridge.showDialog((Function0) remembered, ComposeBridge.lambda(1774888942, new RouteDialogButton(16, this.navHost), composer), null, null, null,
                                UiConstants.dialogDefault, null, 0L, 0L, 0L, 0L, null, composer, 1572912, 16316);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1006457542);
                        // This is an inlined Box: full-size, with content centered, and its layout
                        // node is emitted by hand.
                        Modifier fillElement = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
                        MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                        int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier modifier = ComposedModifierKt.materializeModifier(composer, fillElement);
                        Function0 nodeConstructor = ComposeBridge.nodeConstructor;
                        // The node is created while inserting and reused while recomposing. The
                        // set calls that follow apply to that current node, so they must come
                        // between this call and endNode.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        ComposeBridge.set(ComposeBridge.setMeasurePolicy, composer, policy);
                        ComposeBridge.set(ComposeBridge.setResolvedCompositionLocals, composer, localMap);
                        Integer keyHash = hashCode;
                        ComposeBridge.set(ComposeBridge.setCompositeKeyHash, composer, keyHash);
                        ComposeBridge.reconcile(composer, ComposeBridge.applyOnDeactivatedNodeAssertion);
                        ComposeBridge.set(ComposeBridge.setModifier, composer, modifier);
                        // Error text, when present, replaces the loading indicator. The message is
                        // read again and falls back to an empty string if it is null.
                        if ((String) errorMessage.getValue() != null) {
                            composer.startReplaceGroup(-1181754766);
                            String message = (String) errorMessage.getValue();
                            String text = message == null ? "" : message;
                            remembered = composer.rememberedValue();
                            if (remembered == emptyMarker) {
                                // This slot has no key, so one CounterLambda over retryCounter is
                                // kept across recompositions.
                                remembered = new CounterLambda(retryCounter, 4);
                                composer.updateRememberedValue(remembered);
                            }
                            HomeUi.messagePanel(24576, 7, (Function0) remembered, composer, null, text);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-1181511881);
                            LoadingIndicatorKt.LoadingIndicator(0.0F, 0, 7, composer, null);
                            composer.endReplaceGroup();
                        }
                        composer.endNode();
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.startReplaceGroup(1004571409);
                    // This is the login_cancelled value, which is 0 until something is stored
                    // under that key.
                    int loginCancelled = ((Number) pollState.getValue()).intValue();
                    PlayerHandoff detail = (PlayerHandoff) detailState.getValue();
                    EpisodePage playback = (EpisodePage) playbackState.getValue();

                    // Each callback for EpisodeScreen is remembered with navHost and/or dramaId as
                    // keys, so it is rebuilt when those keys change.
                    invalidated = composer.changedInstance(this.navHost) | composer.changedInstance(entry);
                    remembered = composer.rememberedValue();
                    if (invalidated || remembered == emptyMarker) {
                        remembered = new EntryLambda(entry, 1, this.navHost);
                        composer.updateRememberedValue(remembered);
                    }
                    Function1 entryHandler = (Function1) remembered;

                    invalidated = composer.changed(dramaId);
                    remembered = composer.rememberedValue();
                    if (invalidated || remembered == emptyMarker) {
                        remembered = new DramaLambda(dramaId, mutableState, 0);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 dramaAction = (Function0) remembered;

                    invalidated = composer.changedInstance(this.navHost);
                    remembered = composer.rememberedValue();
                    if (invalidated || remembered == emptyMarker) {
                        remembered = new RouteAction(this.navHost, 9);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 routeAction = (Function0) remembered;

                    invalidated = composer.changedInstance(this.navHost) | composer.changed(dramaId);
                    remembered = composer.rememberedValue();
                    if (invalidated || remembered == emptyMarker) {
                        remembered = new DramaRouteAction(this.navHost, dramaId, 0);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 dramaRouteAction = (Function0) remembered;

                    invalidated = composer.changedInstance(this.navHost);
                    remembered = composer.rememberedValue();
                    if (invalidated || remembered == emptyMarker) {
                        remembered = new RouteCallback(this.navHost, 5);
                        composer.updateRememberedValue(remembered);
                    }
                    // action is kind 0's callback field. requestId, loginCancelled, detail and
                    // playback come from the remembered state above.
                    EpisodeScreen.show(episodeId, dramaId, requestId, loginCancelled, this.store, action, entryHandler, dramaAction, routeAction,
                            dramaRouteAction, detail, playback, (Function1) remembered, composer, 32768);
                    composer.endReplaceGroup();
                }
                return unit;
            }

            default: {
                // Home branch: the shared fields are read with the roles set by the second
                // constructor.
                String route = (String) this.account;
                Listener listener = (Listener) this.keys;
                CoroutineScope scope = (CoroutineScope) this.callback;
                MutableSharedFlow registry = (MutableSharedFlow) this.stateD;
                NavBackStackEntry entry = (NavBackStackEntry) second;
                Composer composer = (Composer) third;

                // drama_detail_return is read from the entry's saved state, starting at 0, and
                // passed to HomeScreen as its initial selected index.
                State returnState = ComposeBridge.collectAsState(entry.getSavedStateHandle().getStateFlow("drama_detail_return", 0), composer, 0);

                // isHome is true only when the route is exactly "home".
                boolean isHome = Intrinsics.areEqual(route, "home");
                int initialSelectedIndex = ((Number) returnState.getValue()).intValue();

                // This Flow is built from the registry and the route, and HomeScreen receives it
                // as the tab-invalidation source.
                Flow tabInvalidation = MainNavigation.INSTANCE.rememberTabReselections(registry, route, composer, 0);

                Integer selected = (Integer) this.stateC.getValue();
                boolean changed = composer.changedInstance(this.navHost) | composer.changedInstance(scope);
                changed = changed | composer.changedInstance(this.store);
                // stateA is checked with changed, which compares by equality, while navHost, scope
                // and store are checked with changedInstance, which compares by identity.
                changed = changed | composer.changed(this.stateA);
                Object pathway = composer.rememberedValue();
                if (changed || pathway == emptyMarker) {
                    // ReturnHandlerLambda with selector 2 captures the scope, stateA, navHost and
                    // store, the same values that are its keys.
                    pathway = new ReturnHandlerLambda(2, scope, this.stateA, this.navHost, this.store);
                    composer.updateRememberedValue(pathway);
                }

                changed = composer.changedInstance(this.navHost);
                Object routeAction = composer.rememberedValue();
                if (changed || routeAction == emptyMarker) {
                    routeAction = new RouteAction(this.navHost, 11);
                    composer.updateRememberedValue(routeAction);
                }

                changed = composer.changed(this.stateB) | composer.changedInstance(this.navHost);
                Object stateAction = composer.rememberedValue();
                if (changed || stateAction == emptyMarker) {
                    // StateRouteAction captures navHost and stateB, and it is rebuilt when either
                    // one changes.
                    stateAction = new StateRouteAction(this.navHost, this.stateB, 0);
                    composer.updateRememberedValue(stateAction);
                }
                ComposeUtil.HomeScreen(listener, this.store, (Function3) pathway, (Function0) routeAction, (Function0) stateAction, selected, isHome,
                        initialSelectedIndex, tabInvalidation, composer, 72);

                return unit;
            }
        }
    }

    /**
     * Builds the episode-branch function (kind 0). stateC and stateB here are the entry-keyed
     * playback and detail caches.
     */
    public DramaRouteLambda(Object account, Set keys, NavHostController navHost, ContentCacheStore store, Function0 callback, MutableState stateA, MutableState stateB, MutableState stateC, MutableState stateD) {
        this.kind = 0;
        this.account = account;
        this.keys = keys;
        this.navHost = navHost;
        this.store = store;
        this.callback = callback;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.stateD = stateD;
    }


    /**
     * Builds the home-branch function (kind 1). account is the route that is compared with "home".
     */
    public DramaRouteLambda(String account, Listener keys, ContentCacheStore store, NavHostController navHost, CoroutineScope callback, MutableState stateA, MutableState stateB, MutableSharedFlow stateD, MutableState stateC) {
        this.kind = 1;
        this.account = account;
        this.keys = keys;
        this.store = store;
        this.navHost = navHost;
        this.callback = callback;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateD = stateD;
        this.stateC = stateC;
    }
}
