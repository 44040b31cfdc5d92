/*
 * Packs many small UI actions into one Function0: the int value selects the action, and first,
 * second and third hold the objects that action reads. When a() runs, it casts those three fields
 * to the types the selected branch expects. Most branches perform side effects and return Unit; a
 * few build and return a value instead, such as a rectangle, a Boolean or a content object. If the
 * objects passed to the four-argument constructor don't match the selector, the first cast in that
 * branch throws ClassCastException.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import androidx.compose.foundation.lazy.LazyItemScope;
import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.lazy.LazyListState;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Patterns;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class ImageStateUpdater implements Function0 {
    /**
     * Read as obj3 in a(), so it is the first object each branch casts.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Branch selector for a(); 0 to 24 have their own cases, and any other value runs the default
     * install-or-download branch.
     */
    public final int value;

    /**
     * Fixes the selector at 8 for opening a link. f23Var is accepted but not stored, so context is
     * stored in third.
     */
    public ImageStateUpdater(LinkItem linkItem, Function3 onOpen, f23 f23Var, Context context) {
        this.value = 8;
        this.first = linkItem;
        this.second = onOpen;
        this.third = context;
    }

    public ImageStateUpdater(Object obj, Object obj2, Object obj3, int i) {
        this.value = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object a() {
        // Locals are named in reverse: obj3 is first, obj2 is second and obj is third.
        int i = this.value;
        Object result = null;
        Unit unit = Unit.a;
        Object obj = this.third;
        Object obj2 = this.second;
        Object obj3 = this.first;
        switch (i) {
            case 0: {
                zm zmVar = (zm) obj3;
                j61 j61Var = (j61) obj2;
                ow3 ow3Var = (ow3) obj;
                // zmVar.a() runs before the counter update, so its effect is in place before any
                // decrement.
                zmVar.a();
                AtomicInteger counter = (uj) j61Var.c;
                // Example: with target 3, a counter of (3 << 27) | 5 has tag 3 and becomes (3 <<
                // 27) | 4. With tag 2, compareAndSet writes the same value back and the loop exits
                // unchanged.
                int target = ow3Var.a;
                int current;
                // Decrements the counter only while its 4-bit tag at bits 27..30 matches the target
                do {
                    // The value is re-read on each retry, so a concurrent change between get and
                    // compareAndSet only repeats the loop and never loses an update.
                    current = counter.get();
                } while (!counter.compareAndSet(current, (current >>> 27 & 0xf) == target ? current - 1 : current));
                return unit;
            }
            case 1: {
                JobFlow jobFlow = (JobFlow) obj3;
                CoroutineScope scope = (CoroutineScope) obj2;
                MutableState state = (MutableState) obj;
                // When canRun() is false, nothing is launched and the state keeps its current
                // value.
                if (jobFlow.canRun()) {
                    // The new PinchLifecycleHost is passed to jg5.K together with scope; the state
                    // is only set to false after that call returns.
                    jg5.K(scope, null, null, new PinchLifecycleHost(jobFlow, null, 1), 3);
                    state.setValue(Boolean.FALSE);
                }
                return unit;
            }
            case 2: {
                ps responder = (ps) obj3;
                // When ps.U0 returns null, the branch returns null instead of a rectangle.
                mv3 rect = ps.U0(responder, (fv2) obj2, (g8) obj);
                if (rect != null) {
                    x90 node = responder.w;
                    // A node whose D still equals -1 is reported through du1.c before the offset
                    // is computed.
                    if (qv1.a(node.D, -1L)) {
                        du1.c("Expected BringIntoViewRequester to not be used before parents are placed.");
                    }
                    // The XOR flips the top bit of each 32-bit half of the long from Y0 before
                    // rect.j is applied to it.
                    result = rect.j(node.Y0(rect, node.V0(), 0L) ^ 0x8000000080000000L);
                }
                return result;
            }
            case 3: {
                x90 node = (x90) obj3;
                q05 ref = (q05) obj2;
                ss request = (ss) obj;
                js queue = node.B;
                // Works from the end of the request vector. A request whose rectangle is null, or
                // passes W0, is removed and its b is completed with Unit. The loop stops at the
                // first rectangle that fails W0, or when the vector is empty.
                while (true) {
                    nn2 requests = queue.a;
                    int size = requests.c;
                    if (size == 0) {
                        break;
                    }
                    if (size == 0) {
                        gj4.f("MutableVector is empty.");
                        return result;
                    }
                    size--;
                    mv3 rect = (mv3) ((u90) requests.a[size]).a.a();
                    if (rect == null ? false : !x90.W0(node, rect, 0L, 0L, 3)) {
                        break;
                    }
                    nn2 pending = queue.a;
                    ((u90) pending.l(pending.c - 1)).b.k(unit);
                }
                // C is cleared only when A yields a rectangle that passes W0; otherwise it stays
                // set for a later call.
                if (node.C) {
                    mv3 rect = (mv3) node.A.a();
                    if (rect != null && x90.W0(node, rect, 0L, 0L, 3)) {
                        node.C = false;
                    }
                }
                // Runs after the drain, so U0 sees the queue with the satisfied requests already
                // removed.
                ref.e = node.U0(request, 0L);
                result = unit;
                return result;
            }
            case 4: {
                MutableState mutableState = (MutableState) obj3;
                MutableState mutableState2 = (MutableState) obj2;
                MutableState mutableState3 = (MutableState) obj;
                // Resets three states in one call: the first to an empty string, the other two to
                // null.
                mutableState.setValue("");
                mutableState2.setValue(null);
                mutableState3.setValue(null);
                return unit;
            }
            case 5: {
                ToggleHandler handler = (ToggleHandler) obj3;
                String str = (String) obj2;
                // A null checked value is passed to onToggle as false.
                Boolean checked = ((ToggleOption) obj).checked;
                handler.onToggle(str, checked != null ? checked.booleanValue() : false);
                return unit;
            }
            case 6: {
                nw3 nw3Var = (nw3) obj3;
                ij3 ij3Var = (ij3) obj2;
                State callback = (MutableState) obj;
                // The threshold scales with density: at density 2.5, the callback in the state
                // fires only when nw3Var.a exceeds 100.
                if (nw3Var.a > ((tl4) ij3Var).getDensity() * 40.0f) {
                    ((Function0) callback.getValue()).a();
                }
                return unit;
            }
            case 7: {
                CoroutineScope scope = (CoroutineScope) obj3;
                p33 p33Var = (p33) obj2;
                ((MutableState) obj).setValue(jg5.K(scope, null, null, new LoadCoroutine(p33Var, null, 1), 3));
                return unit;
            }
            case 8: {
                LinkItem linkItem = (LinkItem) obj3;
                Function3 onOpen = (Function3) obj2;
                Context context = (Context) obj;
                Integer itemId = linkItem.itemId;
                Uri uri = linkItem.uri;
                // An itemId takes priority over the uri. The uri is opened only when itemId is
                // null, and when both are null nothing happens.
                if (itemId != null) {
                    onOpen.f(itemId, linkItem.title, linkItem.detail);
                } else if (uri != null) {
                    try {
                        // Every Throwable from startActivity is swallowed, including
                        // ActivityNotFoundException when no app handles the uri.
                        context.startActivity(new Intent("android.intent.action.VIEW", uri));
                    } catch (Throwable th) {
                    }
                }
                return unit;
            }
            case 9: {
                Function3 onOpen = (Function3) obj3;
                CollectionItem collectionItem = (CollectionItem) obj2;
                String str = (String) obj;
                // The third object is passed as onOpen's last argument, in place of a detail taken
                // from the item.
                onOpen.f(collectionItem.id, collectionItem.title, str);
                return unit;
            }
            case 10: {
                l42 listState = (l42) obj3;
                SingleFlightGate gate = (SingleFlightGate) obj2;
                CacheEntry cacheEntry = (CacheEntry) obj;
                boolean nearEnd = false;
                // Returns false without scanning while listState.h.a() is false or the gate
                // reports a run in progress, so no second load starts.
                if (listState.h.a() && !gate.isRunning()) {
                    List visibleItems = listState.i().m;
                    if (!visibleItems.isEmpty()) {
                        Iterator iterator = visibleItems.iterator();
                        while (iterator.hasNext()) {
                            Object key = ((b42) iterator.next()).b;
                            // Visible items whose key is not an Integer are skipped.
                            Integer index = key instanceof Integer ? (Integer) key : null;
                            if (index != null) {
                                TabPage tabPage = cacheEntry.content;
                                List items;
                                // Example: with 20 loaded items, any visible key of 16 or more
                                // returns true. With no page or item list, size is 0, so any key
                                // of -4 or more does.
                                int size = tabPage != null && (items = tabPage.items) != null ? items.size() : 0;
                                // Signals once a visible item is within the last four loaded items
                                if (index.intValue() >= size - 4) {
                                    nearEnd = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                return nearEnd;
            }
            case 11: {
                State content = (MutableState) obj3;
                State onItem = (MutableState) obj2;
                Function0 countProvider = (Function0) obj;
                // Both states and countProvider are read when a() runs, so the b23 reflects their
                // values at that moment.
                return new b23((Function4) content.getValue(), (Function1) onItem.getValue(), ((Number) countProvider.a()).intValue());
            }
            case 12: {
                rl0 provider = (rl0) obj3;
                LazyListState state = (LazyListState) obj2;
                LazyItemScope scope = (LazyItemScope) obj;
                b62 content = (b62) provider.getValue();
                // The ma is built from the current value of the state's e.f together with the
                // provider's content.
                ma keyIndexMap = new ma((lv1) state.e.f.getValue(), content);
                return new c62(state, content, scope, keyIndexMap);
            }
            case 13: {
                AccountLoginViewModel accountLoginViewModel = (AccountLoginViewModel) obj3;
                Function0 onDismiss = (Function0) obj2;
                // While an error is shown, the action only clears it; onDismiss runs only when
                // there is no error.
                if (((LoginState) ((State) obj).getValue()).error != null) {
                    accountLoginViewModel.clearError();
                } else {
                    onDismiss.a();
                }
                return unit;
            }
            case 14: {
                oa4 sheetState = (oa4) obj3;
                CoroutineScope scope = (CoroutineScope) obj2;
                oa4 targetState = (oa4) obj;
                // Returns TRUE whether or not the Expanded check passed and jg5.K was called.
                if ((Boolean) sheetState.c.d.b(pa4.Expanded)) {
                    jg5.K(scope, null, null, new lj2(targetState, null, 6), 3);
                }
                return Boolean.TRUE;
            }
            case 15: {
                op2 op2Var = (op2) obj3;
                CoroutineScope scope = (CoroutineScope) obj2;
                Function1 callback = (Function1) obj;
                // f() is read before the call, so the coroutine works with the value from the
                // moment of the action.
                to2 to2Var = op2Var.f();
                jg5.K(scope, null, null, new r(callback, op2Var, to2Var, null, 21), 3);
                return unit;
            }
            case 16: {
                Integer integer = (Integer) obj3;
                fw2 fw2Var = (fw2) obj2;
                Function0 fallback = (Function0) obj;
                // A non-null integer triggers fw2Var.e(); a null one runs fallback instead.
                if (integer != null) {
                    fw2Var.e();
                } else {
                    fallback.a();
                }
                return unit;
            }
            case 17: {
                ef1 ef1Var = (ef1) obj3;
                ic4 ic4Var = (ic4) obj2;
                e03 e03Var = (e03) obj;
                // When ef1Var is non-null, ic4Var.a receives c(ef1Var) minus t before the list is
                // built.
                if (ef1Var != null) {
                    ic4Var.a(ic4Var.c(ef1Var) - ic4Var.t);
                }
                // lastKey is the b of the element i20.X0 returns from this list, or null when it
                // returns null; it is then passed to e03Var.g.
                List list = cd5.A(ic4Var, null, ic4Var.t, null);
                b70 last = (b70) i20.X0(list);
                Integer lastKey;
                if (last != null) {
                    lastKey = last.b;
                } else {
                    lastKey = null;
                }
                List list1 = e03Var.g(lastKey);
                // Only when lastKey is set and list1 has elements is its P0 element rebuilt as a
                // b70 with the same a, null and lastKey, then joined with the N0 result.
                if (lastKey != null && !list1.isEmpty()) {
                    b70 head = (b70) i20.P0(list1);
                    List rest = i20.N0(list1);
                    int headValue = head.a;
                    list1 = i20.Z0(j20.e0(new b70(headValue, null, lastKey)), rest);
                }
                return new z60(i20.Z0(list, list1), e03Var.l());
            }
            case 18: {
                d83 d83Var = (d83) obj3;
                h83 h83Var = (h83) obj2;
                // Nothing happens while the state's b flag is set. Otherwise both a non-null t63
                // and acceptance by d83Var's state are needed.
                if (!((j73) ((MutableState) obj).getValue()).b) {
                    t63 t63Var = ue5.K(h83Var);
                    if (t63Var != null && ((j73) d83Var.d.getValue()).a(h83Var)) {
                        d83.w(d83Var, new o73(d83Var, t63Var, h83Var, null), 3);
                    }
                }
                return unit;
            }
            case 19: {
                Function0 before = (Function0) obj3;
                Function1 callback = (Function1) obj2;
                // before runs first, so its effect is in place when callback receives the third
                // object.
                before.a();
                callback.b(obj);
                return unit;
            }
            case 20: {
                bd3 bd3Var = (bd3) obj3;
                ExoPlayer player = (ExoPlayer) obj2;
                ha2 ha2Var = (ha2) obj;
                bd3Var.q(((ExoPlayer) player).v());
                // o receives true exactly when ha2Var.l returns something for bd3Var.c; r is then
                // always set to false.
                bd3Var.o(ha2Var.l(bd3Var.c) != null);
                bd3Var.r(false);
                return unit;
            }
            case 21: {
                gb1 gb1Var = (gb1) obj3;
                AccountLoginViewModel accountLoginViewModel = (AccountLoginViewModel) obj2;
                jv3 jv3Var = (jv3) obj;
                // gb1.a runs before onSubmit, so it acts before the submission starts.
                gb1.a(gb1Var);
                accountLoginViewModel.onSubmit(jv3Var);
                return unit;
            }
            case 22: {
                ce4 ce4Var = (ce4) obj3;
                gb1 gb1Var = (gb1) obj2;
                AccountLoginViewModel accountLoginViewModel = (AccountLoginViewModel) obj;
                if (ce4Var != null) {
                    ((al0) ce4Var).a();
                }
                gb1.a(gb1Var);
                bi4 stateFlow = accountLoginViewModel.state;
                LoginState loginState = (LoginState) stateFlow.getValue();
                // A submit is tried only when the state is not busy, elapsedRealtime (milliseconds
                // since boot) has reached retryAt, and the email passed through hj4.S0 matches
                // Patterns.EMAIL_ADDRESS.
                if (!loginState.busy && loginState.retryAt <= SystemClock.elapsedRealtime()
                        && Patterns.EMAIL_ADDRESS.matcher(hj4.S0(loginState.email).toString()).matches()) {
                    // The two branches pass different argument sets and final masks to
                    // LoginState.copy. Only the accepting branch launches a LoginCoroutine, which
                    // captures the loginState read before the update.
                    if (!accountLoginViewModel.checker.accepts(loginState.accountId)) {
                        stateFlow.m(null,
                                LoginState.copy(loginState, null, null, true, false, null, false, null, false, null, null, null,
                                null, null, false, false, 0L, null, null, null, null, null, null, 33554427));
                    } else {
                        stateFlow.m(null,
                                LoginState.copy(loginState, null, null, false, false, null, false, null, true, null, null, null,
                                null, null, false, true, 0L, null, null, null, null, null, null, 8257403));
                        jg5.K(xe5.x(accountLoginViewModel), null, null, new LoginCoroutine(accountLoginViewModel, loginState, null, 1), 3);
                    }
                }
                return unit;
            }
            case 23: {
                ff4 ff4Var = (ff4) obj3;
                Function0 onDone = (Function0) obj2;
                MutableState handled = (MutableState) obj;
                // The handled flag makes this run once: after it is true, later calls neither call
                // T nor onDone.
                if (!(Boolean) handled.getValue()) {
                    handled.setValue(Boolean.TRUE);
                    ff4Var.b.T(ff4Var.a);
                    onDone.a();
                }
                return unit;
            }
            case 24: {
                UpdateInstaller installer = (UpdateInstaller) obj3;
                Context context = (Context) obj2;
                ad2 ad2Var = (ad2) obj;
                // settingsOpened is set before the launch so that the catch paths can tell the
                // settings screen was being opened.
                installer.settingsOpened = true;
                installer.showPermissionDialog(false);
                Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES",
                        Uri.parse("package:" + context.getPackageName()));
                try {
                    w4 launcher = ad2Var.n.a;
                    if (launcher != null) {
                        launcher.Y(intent);
                        result = unit;
                    }
                    // result stays null only when the launcher is null, and that case is reported
                    // through yv0.i.
                    if (result == null) {
                        yv0.i("Launcher has not been initialized");
                    }
                } catch (ActivityNotFoundException e) {
                    // ActivityNotFoundException and SecurityException take the same path: refresh,
                    // then install(true) and clear the flag only if settingsOpened is still set
                    // after refresh.
                    installer.refresh();
                    if (installer.settingsOpened) {
                        installer.settingsOpened = false;
                        installer.install(true);
                    }
                } catch (SecurityException e) {
                    installer.refresh();
                    if (installer.settingsOpened) {
                        installer.settingsOpened = false;
                        installer.install(true);
                    }
                }
                return unit;
            }
            default: {
                UpdateState updateState = (UpdateState) obj3;
                UpdateInstaller installer = (UpdateInstaller) obj2;
                Context context = (Context) obj;
                // Checked in order: with no APK it downloads; with install permission and a status
                // other than InstallBlocked it installs; otherwise it shows the permission dialog.
                if (updateState.apkFile == null) {
                    installer.download(true);
                } else if (context.getPackageManager().canRequestPackageInstalls() && updateState.status != UpdateStatus.InstallBlocked) {
                    installer.install(false);
                } else {
                    installer.showPermissionDialog(true);
                }
                return unit;
            }
        }
    }
}
