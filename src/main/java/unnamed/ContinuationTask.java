/*
 * A one-argument callback whose behaviour is fixed by the stage value given at construction.
 * invoke casts primary, secondary and its argument to the types that stage's branch expects, then
 * runs only that branch. Most branches act on the captured pair and return Unit.a. Stages 2, 3, 12
 * and 27 return an object built from what they set up, stage 10 returns a packed overlap in an
 * iv1, and stage 16 returns a controller result. Stage 29, set by the second constructor, matches
 * no case and lands in the default branch, which rescales a packed float size into a state.
 */
package unnamed;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.layout.Placeable;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function2;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import androidx.compose.runtime.Recomposer;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CancellationException;

/**
 * All three fields are final, so a given instance runs the same branch on every call.
 */
public final class ContinuationTask implements ContentFunction0 {
    public final int stage;
    public final Object primary;
    public final Object secondary;

    public ContinuationTask(Object primaryValue, int i, Object secondaryValue) {
        stage = i;
        primary = primaryValue;
        secondary = secondaryValue;
    }

    /**
     * The stage is always 29, which no case matches, so invoke runs the default branch with scale
     * as primary and sizeState as secondary.
     */
    public ContinuationTask(up4 source, pv4 scale, MutableState sizeState) {
        stage = 29;
        primary = scale;
        secondary = sizeState;
    }

    /**
     * The argument order differs from the first constructor: secondary comes first and primary
     * third.
     */
    public ContinuationTask(Object secondaryValue, boolean marker, Object primaryValue, int i) {
        stage = i;
        secondary = secondaryValue;
        primary = primaryValue;
    }

    @Override // unnamed.ContentFunction0
    public final Object invoke(Object obj) {
        // Each case casts the stored values and obj to the types it expects, so an instance built
        // with values of the wrong types fails with ClassCastException when invoked.
        switch (stage) {
            case 0:
                String currentRoute = (String) primary;
                op2 navController = (op2) secondary;
                String route = (String) obj;
                // Calling getClass dereferences route, so a null argument throws
                // NullPointerException before the comparison runs.
                route.getClass();
                // The route is passed to navController.l only when Objects2.T returns false for
                // the current and incoming routes.
                if (!Objects2.T(currentRoute, route)) {
                    navController.l(route, new uj2(9));
                }
                return Unit.a;
            case 1:
                BackStackEntry backStackEntry = (BackStackEntry) primary;
                op2 navController2 = (op2) secondary;
                // Unboxing obj throws NullPointerException if it is null.
                boolean booleanValue = (Boolean) obj;
                Bundle bundle = new Bundle();
                // Because && short-circuits, a false argument stores false without reading
                // FeatureFlags.q.a; the flag value is read only when the argument is true.
                bundle.putBoolean("old_account_only",
                        booleanValue && ((Boolean) FeatureFlags.q.a.getValue()).booleanValue());
                MainNavigation.g(navController2, backStackEntry, bundle, null, 8);
                return Unit.a;
            case 2:
                final op2 navController3 = (op2) secondary;
                final MutableState mutableState = (MutableState) primary;
                ((io0) obj).getClass();
                final qw3 ref = new qw3();
                final qw3 ref2 = new qw3();
                // The two fresh qw3 holders and the mutable state are shared only through this
                // observer.
                final vr2 entryObserver = new vr2(ref2, ref, mutableState);
                navController3.getClass();
                // The returned CleanupTask receives the same controller, observer and state that
                // are registered here.
                navController3.q.add(entryObserver);
                vh backStack = navController3.g;
                // With a non-empty back stack, the observer is also invoked once immediately with
                // the controller and the last entry's destination field, not only through the
                // registration.
                if (!backStack.isEmpty()) {
                    BackStackEntry lastEntry = (BackStackEntry) backStack.last();
                    jp2 destination = lastEntry.b;
                    lastEntry.e();
                    entryObserver.a(navController3, destination);
                }
                return new CleanupTask(navController3, entryObserver, mutableState, 4);
            case 3:
                final LifecycleOwner lifecycleOwner = (LifecycleOwner) primary;
                MutableState mutableState2 = (MutableState) secondary;
                ((io0) obj).getClass();
                // The same observer instance is registered through lifecycleOwner.g().W and handed
                // to the returned rm0.
                sx1 observer = new sx1(mutableState2, 2);
                lifecycleOwner.g().W(observer);
                return new rm0(lifecycleOwner, 7, observer);
            case 4:
                zw2 offsetNode = (zw2) primary;
                Placeable placeable = (Placeable) secondary;
                q93 placementScope = (q93) obj;
                // Flag y chooses between the static q93.l and the instance method h; both get w
                // and x passed through placementScope.u0, and h also gets 0.0f.
                if (offsetNode.y) {
                    q93.l(placementScope, placeable, placementScope.u0(offsetNode.w), placementScope.u0(offsetNode.x));
                } else {
                    placementScope.h(placeable, placementScope.u0(offsetNode.w), placementScope.u0(offsetNode.x), 0.0f);
                }
                return Unit.a;
            case 5:
                cx2 offsetNode2 = (cx2) primary;
                Placeable placeable2 = (Placeable) secondary;
                q93 placementScope2 = (q93) obj;
                // The packed offset carries two ints: the high 32 bits are the first coordinate
                // and the low 32 bits the second, so (5L << 32) | 3 places at 5 and 3. The int
                // cast of the low half restores its sign.
                final long offset = ((iv1) offsetNode2.w.b(placementScope2)).a;
                // Flag x picks q93.m or q93.o; both receive the same coordinates, null and 12.
                if (offsetNode2.x) {
                    q93.m(placementScope2, placeable2, (int) (offset >> 32), (int) (offset & 4294967295L), null, 12);
                } else {
                    q93.o(placementScope2, placeable2, (int) (offset >> 32), (int) (offset & 4294967295L), null, 12);
                }
                return Unit.a;
            case 6:
                p13 offsetNode3 = (p13) primary;
                Placeable placeable3 = (Placeable) secondary;
                q93 placementScope3 = (q93) obj;
                // Same as stage 4 but with flag A choosing the call.
                if (offsetNode3.A) {
                    q93.l(placementScope3, placeable3, placementScope3.u0(offsetNode3.w), placementScope3.u0(offsetNode3.x));
                } else {
                    placementScope3.h(placeable3, placementScope3.u0(offsetNode3.w), placementScope3.u0(offsetNode3.x), 0.0f);
                }
                return Unit.a;
            case 7:
                Function2 callback = (Function2) primary;
                CacheEntry2 cacheEntry2 = (CacheEntry2) secondary;
                callback.p(((nn3) obj).a, cacheEntry2.v().b);
                return Unit.a;
            case 8:
                MutableState mutableState3 = (MutableState) primary;
                ArrayList arrayList = (ArrayList) secondary;
                q93 placementScope4 = (q93) obj;
                ag placement = new ag(2, arrayList);
                // The scope's a flag is true only while placement.b runs and is reset to false
                // right after.
                placementScope4.a = true;
                placement.b(placementScope4);
                placementScope4.a = false;
                // The state's value is discarded; only the read itself happens here.
                mutableState3.getValue();
                return Unit.a;
            case 9:
                ue3 target = (ue3) primary;
                ValueAnimatable valueAnimatable = (ValueAnimatable) secondary;
                float floatValue = ((Float) obj).floatValue();
                // The same float goes to valueAnimatable.h and into a new fd3 whose second part is
                // copied from the player's previous u() value, so only the first part changes.
                valueAnimatable.h(floatValue);
                ExoPlayer holder = (ExoPlayer) target;
                fd3 previous = holder.u();
                holder.U(new fd3(floatValue, previous.b));
                return Unit.a;
            case 10:
                Map map = (Map) primary;
                MessageEvent mv = (MessageEvent) secondary;
                ((Density) obj).getClass();
                // Key 1 is autoboxed to an Integer for the lookup; a missing entry gives an iv1 of
                // zero.
                MessageEvent mv2 = (MessageEvent) map.get(1);
                if (mv2 == null) {
                    return new iv1(0L);
                }
                // Vertical overlap of the two bounds when they intersect, else zero.
                float xMin = mv2.a < mv.c && mv2.c > mv.a &&
                        mv2.b < mv.d && mv2.d > mv.b ?
                        mv.d - mv2.b : 0.0f;
                // The overlap is never negative here, so the ceiling branch applies: 12.2 becomes
                // 13.0.
                double rounded = xMin < 0.0f ? Math.floor(xMin) : Math.ceil(xMin);
                // The int lands in the low 32 bits with the high half zero, so an overlap of 13
                // packs as 13L.
                return new iv1((int) (float) rounded & 4294967295L);
            case 11:
                String description = (String) primary;
                String extra = (String) secondary;
                PlayerEvent playerEvent = (PlayerEvent) obj;
                playerEvent.getClass();
                // The description goes to v74.d first; extra is attached under t74.b only when it
                // is non-null.
                v74.d(playerEvent, description);
                if (extra != null) {
                    AccessibilityKey accessibilityKey = t74.b;
                    t02 property = v74.a[0];
                    playerEvent.a(accessibilityKey, extra);
                }
                return Unit.a;
            case 12:
                final ZoneDetail zoneDetail = (ZoneDetail) primary;
                final ZoneDetailValue detailValue = (ZoneDetailValue) secondary;
                ((io0) obj).getClass();
                // A null zoneDetail skips the write, but rm0 is still returned holding that null
                // and the value.
                if (zoneDetail != null) {
                    zoneDetail.e.setValue(detailValue);
                }
                return new rm0(zoneDetail, 9, detailValue);
            case 13:
                String suffix = (String) primary;
                Episode episode = (Episode) secondary;
                PlayerEvent playerEvent2 = (PlayerEvent) obj;
                playerEvent2.getClass();
                // The b field and suffix are joined with " · ", so "Intro" and "3 min" give "Intro
                // · 3 min".
                v74.d(playerEvent2, episode.b + " · " + suffix);
                return Unit.a;
            case 14:
                Placeable placeable4 = (Placeable) primary;
                mv1 position = (mv1) secondary;
                q93 placementScope5 = (q93) obj;
                placementScope5.getClass();
                placementScope5.h(placeable4, position.a, position.b, 0.0f);
                return Unit.a;
            case 15:
                DownloadItem downloadItem = (DownloadItem) primary;
                CacheMap cacheMap = (CacheMap) secondary;
                String value = (String) obj;
                // A null value throws NullPointerException here; a null downloadItem skips the
                // put, so nothing is stored.
                value.getClass();
                if (downloadItem != null) {
                    cacheMap.put(downloadItem.a, value);
                }
                return Unit.a;
            case 16:
                ItemPlacementController controller = (ItemPlacementController) primary;
                MutableState mutableState4 = (MutableState) secondary;
                int itemIndex = (Integer) obj;
                // The list snapshot is read from the state on each call, so every index is
                // resolved against the current value.
                return controller.i(
                        (ListSnapshot) mutableState4.getValue(),
                        itemIndex);
            case 17:
                String expected = (String) primary;
                final ToggleFlag toggleFlag = (ToggleFlag) secondary;
                bn2 entry = (bn2) obj;
                entry.getClass();
                // A null expected matches every entry; otherwise an entry matches only when
                // Objects2.T holds for entry.d(cn3.d) and expected. toggleFlag.a is only ever set
                // to true here, so it records that at least one entry matched.
                if (expected == null || Objects2.T(entry.d(cn3.d), expected)) {
                    cn3.c(entry);
                    toggleFlag.a = true;
                }
                return Unit.a;
            case 18:
                fs4 option = (fs4) primary;
                AnimationStateBase selectedState = (AnimationStateBase) secondary;
                PlayerEvent playerEvent3 = (PlayerEvent) obj;
                playerEvent3.getClass();
                // The selected value is compared with option by reference (==), not with equals.
                v74.i(playerEvent3, (fs4) selectedState.getValue() == option);
                return Unit.a;
            case 19:
                final AnimationStateBase colorState = (AnimationStateBase) primary;
                AnimationStateBase widthState = (AnimationStateBase) secondary;
                hv0 drawScope = (hv0) obj;
                float strokeWidth = drawScope.e0(2.0f);
                long color = ((ColorValues) colorState.getValue()).a;
                // The first hv0.j0 call runs every time, using half of uy2.q through e0 less half
                // the stroke width, and a pj4 built from strokeWidth.
                hv0.j0(drawScope, color, drawScope.e0(uy2.q / 2.0f) - (strokeWidth / 2.0f), 0L,
                        new pj4(strokeWidth, 0.0f, 0, 0, 30), 108);
                // The second call runs only when dp0.a gives a positive result for the width
                // against 0.0f; it uses the width through e0 and e81.a in place of the pj4.
                if (dp0.a(((dp0) widthState.getValue()).a, 0.0f) > 0) {
                    hv0.j0(drawScope, ((ColorValues) colorState.getValue()).a,
                            drawScope.e0(((dp0) widthState.getValue()).a) - (strokeWidth / 2.0f),
                            0L, e81.a, 108);
                }
                return Unit.a;
            case 20:
                e80 sink = (e80) primary;
                gn2 listener = (gn2) secondary;
                // sink.A always receives obj first; the listener, when non-null, gets the same obj
                // afterwards.
                sink.A(obj);
                if (listener != null) {
                    listener.a(obj);
                }
                return Unit.a;
            case 21:
                Recomposer host = (Recomposer) primary;
                Throwable cause = (Throwable) secondary;
                Throwable error = (Throwable) obj;
                // Recording the cause and changing the state flow both happen while holding
                // host.c, so other code locking host.c sees both or neither.
                synchronized (host.c) {
                    if (cause != null) {
                        // With a null cause the error is dropped entirely; otherwise a
                        // non-cancellation error is passed together with the cause to FlowUtils.r.
                        if (error != null) {
                            // A cancellation is not recorded as a suppressed cause.
                            if (error instanceof CancellationException) {
                                error = null;
                            }
                            if (error != null) {
                                FlowUtils.r(cause, error);
                            }
                        }
                    } else {
                        cause = null;
                    }
                    // host.e ends up as the captured cause, or null when none was captured, and
                    // the flow is set to ShutDown on every path.
                    host.e = cause;
                    bi4 stateFlow = host.u;
                    ru3 shutDown = ru3.ShutDown;
                    stateFlow.getClass();
                    stateFlow.m(null, shutDown);
                }
                return Unit.a;
            case 22:
                g44 dispatcher = (g44) primary;
                ScrollFlingController flingController = (ScrollFlingController) secondary;
                rp0 delta = (rp0) obj;
                // delta.b flips the sign to -1.0f; the axis argument to Bounds.a is 1 for
                // Horizontal and 2 for any other orientation.
                dispatcher.a(1, Bounds.g(
                        delta.b ? -1.0f : 1.0f,
                        flingController.d == l03.Horizontal
                                ? Bounds.a(delta.a, 0.0f, 1)
                                : Bounds.a(delta.a, 0.0f, 2)));
                return Unit.a;
            case 23:
                k44 tab = (k44) primary;
                k44 selectedTab = (k44) secondary;
                PlayerEvent playerEvent4 = (PlayerEvent) obj;
                playerEvent4.getClass();
                v74.i(playerEvent4, tab == selectedTab);
                return Unit.a;
            case 24:
                CoroutineScope scope = (CoroutineScope) primary;
                x00 channel = (x00) secondary;
                final xf text = (xf) obj;
                // The launched RippleFadeAction holds the channel and the text; the scope and
                // zb0.UNDISPATCHED go to CoroutineBuilders.K.
                CoroutineBuilders.K(scope, null, zb0.UNDISPATCHED,
                        new RippleFadeAction(channel, text, null, 6), 1);
                return Unit.a;
            case 25:
                ScrollController scrollController = (ScrollController) primary;
                ContentFunction0 onValueChange = (ContentFunction0) secondary;
                final e64 annotatedString = (e64) obj;
                // The controller receives the new value before onValueChange does, so the callback
                // runs after scrollController.l has it.
                scrollController.l(annotatedString);
                onValueChange.invoke(annotatedString);
                return Unit.a;
            case 26:
                ScrollController scrollController2 = (ScrollController) primary;
                Context context = (Context) secondary;
                do4 menu = (do4) obj;
                menu.a();
                InteractionBuffer items = menu.a;
                final no4 autofillGroup = no4.Autofill;
                boolean canCopy = scrollController2.h();
                g64 copyAction = new g64(scrollController2, 5);
                final Resources resources = context.getResources();
                e74 copyHandler = new e74(copyAction, null, 0);
                // The copy handler is built in every case, but its item is added only when
                // scrollController2.h() is true, and always ahead of the select-all item.
                if (canCopy) {
                    items.a(new mo4(
                            Deferreds.m,
                            resources.getString(android.R.string.copy),
                            android.R.attr.actionModeCopyDrawable, copyHandler));
                }
                final no4 autofillGroup2 = no4.Autofill;
                f74 fieldState = scrollController2.a;
                ArrayList fields = fieldState.c(scrollController2.j());
                // "Select all" is offered only while some non-empty field is not fully selected.
                boolean allSelected = true;
                if (!fields.isEmpty()) {
                    int count = fields.size();
                    for (int index = 0; index < count; index++) {
                        cm2 field = (cm2) fields.get(index);
                        xf fieldText = field.d();
                        // Empty fields are skipped, so a list of only empty fields leaves
                        // allSelected true and no select-all item is added.
                        if (fieldText.b.length() != 0) {
                            e64 fieldValue = (e64) fieldState.a().e(field.a);
                            // A field counts as fully selected when the distance between the two b
                            // offsets equals its text length: length 5 with offsets 0 and 5, or 5
                            // and 0, passes; 1 and 5 does not. A missing value also counts as not
                            // selected.
                            if (fieldValue == null || Math.abs(fieldValue.a.b - fieldValue.b.b) != fieldText.b.length()) {
                                allSelected = false;
                                break;
                            }
                        }
                    }
                }
                g64 selectAllAction = new g64(scrollController2, 6);
                g64 selectAllFinish = new g64(scrollController2, 7);
                final Resources resources2 = context.getResources();
                e74 selectAllHandler = new e74(selectAllFinish, selectAllAction, 0);
                if (!allSelected) {
                    items.a(new mo4(
                            Deferreds.o,
                            resources2.getString(android.R.string.selectAll),
                            android.R.attr.actionModeSelectAllDrawable, selectAllHandler));
                }
                menu.a();
                return Unit.a;
            case 27:
                View view = (View) primary;
                MutableState mutableState5 = (MutableState) secondary;
                ((io0) obj).getClass();
                // The listener is added only while the state holds true, and the returned
                // CleanupTask holds the same ViewTreeObserver instance, view and listener;
                // otherwise xb(4) is returned and nothing is registered.
                if (((Boolean) mutableState5.getValue()).booleanValue()) {
                    ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                    hf4 preDrawListener = new hf4();
                    viewTreeObserver.addOnPreDrawListener(preDrawListener);
                    return new CleanupTask(viewTreeObserver, view, preDrawListener, 7);
                }
                return new xb(4);
            case 28:
                AdState adState = (AdState) primary;
                AdRepository adRepository = (AdRepository) secondary;
                u22 event = (u22) obj;
                event.getClass();
                // event.a() runs on every call; the repository and loader change only when
                // adLoader.R() is false.
                event.a();
                AdLoader adLoader = adState.d;
                if (!adLoader.R()) {
                    adRepository.a = adState.a;
                    // SystemClock.elapsedRealtime() is milliseconds since boot, including deep
                    // sleep, so it does not jump when the wall clock is changed.
                    adLoader.T(SystemClock.elapsedRealtime());
                }
                return Unit.a;
            default:
                AnimationStateBase scaleState = (AnimationStateBase) primary;
                MutableState sizeState = (MutableState) secondary;
                UnitConverter size = (UnitConverter) obj;
                // Each call reads the scale state afresh, so a changed scale takes effect on the
                // next size.
                float scale = ((Number) scaleState.getValue()).floatValue();
                // Both halves of the packed value are floats: high 32 bits and low 32 bits.
                float width = Float.intBitsToFloat((int) (size.a >> 32)) * scale;
                float height = Float.intBitsToFloat((int) (size.a & 4294967295L)) * scale;
                // The state is written only when a scaled part differs, so size 100 by 40 at scale
                // 1.5 stores 150 by 60 once and later identical calls leave it alone. A NaN part
                // always compares unequal and is rewritten on each call.
                if (Float.intBitsToFloat((int) (((UnitConverter) sizeState.getValue()).a >> 32)) != width || Float.intBitsToFloat((int) (((UnitConverter) sizeState.getValue()).a & 4294967295L)) != height) {
                    // Masking the low int keeps sign extension from overwriting the width bits
                    // when height's bit pattern has its top bit set, as a negative height does.
                    long packed = ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 4294967295L);
                    sizeState.setValue(new UnitConverter(packed));
                }
                return Unit.a;
        }
    }
}
