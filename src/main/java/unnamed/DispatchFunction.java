/*
 * Packs many unrelated one-argument callbacks into a single Function1 class: the type field, fixed
 * at construction, selects which branch of b runs, and target carries the object that branch
 * needs. Each branch casts both the argument and target to its own types, so an instance only
 * works when type and target were paired to match. The navigator constructor always produces type
 * 24 and ignores its options argument. Branch 16 builds another DispatchFunction of the same type
 * to process a parent, so one instance can drive a walk up a chain.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Density;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Parcelable;
import android.view.MotionEvent;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.platform.AndroidComposeView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DispatchFunction extends Lambda implements Function1 {
    /**
     * Values 0 to 28 have their own branch; any other value, including 29, runs the default
     * branch.
     */
    public final int type;
    public final Object target;

    public DispatchFunction(du2 navigator, tp2 options) {
        super(1);
        this.type = 24;
        this.target = navigator;
    }

    public DispatchFunction(int type, Object target) {
        super(1);
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object b(Object obj) {
        Unit unit;

        switch (this.type) {
            case 0: {
                    j6 tracker = (j6) obj;
                    t22 graph = (t22) this.target;

                    // A value of Integer.MAX_VALUE short-circuits the whole branch to Unit without
                    // touching graph.
                    if (tracker.o() == Integer.MAX_VALUE) {
                        unit = Unit.a;
                    } else {
                        if (tracker.a().b) {
                            tracker.G();
                        }

                        // Every entry of tracker.a().i is fed to graph.a with its int value and
                        // tracker.e().
                        for (Map.Entry entry : (Set<Map.Entry>) tracker.a().i.entrySet()) {
                            graph.a((d6) entry.getKey(), ((Number) entry.getValue()).intValue(), tracker.e());
                        }

                        fv2 current = tracker.e().y;

                        // Starting at tracker.e().y, each step repeats graph.a for every key of
                        // graph.b(current) and then moves to current.y; the node equal to
                        // graph.a.e() ends the walk and is not itself processed.
                        while (!current.equals(graph.a.e())) {
                            for (d6 node : (Set<d6>) graph.b(current).keySet()) {
                                graph.a(node, graph.c(current, node), current);
                            }

                            current = current.y;
                        }

                        unit = Unit.a;
                    }
                return unit;
            }
            case 1:
                    return ((vb1) obj).b1(((ua1) this.target).a);
            case 2: {
                    hc2 scope = (hc2) obj;
                    AndroidComposeView navigator = ((b8) this.target).x;

                    // Nothing is applied unless getInsetsListener().o.g() is positive.
                    if (navigator.getInsetsListener().o.g() > 0) {
                        long size = scope.a().m();
                        fn2 flags = navigator.getInsetsListener().n;
                        // The packed size keeps width in the high 32 bits and height in the low 32
                        // bits: 0x0000043800000780L gives width 1080 and height 1920.
                        int width = (int) (size >> 32);
                        int height = (int) (size & 0xffffffffL);

                        for (ya5 flag : ab5.b) {
                            pb5 value = (pb5) flags.g(flag);

                            ab5.a(scope, ((za5) flag).c, value.h, width, height);
                            // The two middle ab5.a calls run only for entries whose value.b holds
                            // true, while the first and last run for every flag.
                            if ((Boolean) value.b.getValue()) {
                                ab5.a(scope, value.f, value.j, width, height);
                                ab5.a(scope, value.g, value.k, width, height);
                            }

                            ab5.a(scope, ((za5) flag).d, value.i, width, height);
                        }

                        xm2 buffer = navigator.getInsetsListener().p;
                        if (buffer.i()) {
                            td4 otherController = navigator.getInsetsListener().q;
                            Object[] items = buffer.a;

                            // items and otherController are read by the same index, for the first
                            // buffer.b items only, and each Rect's four sides go to scope.b with
                            // the matching handler results.
                            for (int count = buffer.b, i = 0; i < count; i++) {
                                State state = (MutableState) items[i];
                                hu1 handler = (hu1) otherController.get(i);

                                Rect inset = (Rect) state.getValue();
                                scope.b(handler.b(), inset.left);
                                scope.b(handler.d(), inset.top);
                                scope.b(handler.c(), inset.right);
                                scope.b(handler.a(), inset.bottom);
                            }
                        }
                    }

                    unit = Unit.a;
                    return unit;
            }
            case 3:
                return ((gv1) target).a(((o74) obj).f);
            case 4: {
                    o74 measureScope = (o74) obj;
                    Resources resources = (Resources) target;
                    return kf5.C(measureScope, resources);
            }
            case 5: {
                    Density density = (Density) obj;
                    LayoutNode node = (LayoutNode) target;
                    node.b0(density);
                    unit = Unit.a;
                return unit;
            }
            case 6:
                return rw1.T(obj, this.target);
            case 7: {
                mv3 bounds = (mv3) obj;
                // Launches only while modifierNode.v is true; otherwise the call just returns
                // Unit.
                xj2 modifierNode = (is) target;
                if (modifierNode.v) {
                    jg5.K(modifierNode.I0(), null, null, new p(modifierNode, bounds, null, 8), 3);
                }
                return Unit.a;
            }
            case 8: {
                    rf vector = (rf) obj;

                    // Each component is clamped to its range before the color is built.
                    float first = vector.b;
                    if (first < 0.0F) {
                        first = 0.0F;
                    }
                    if (first > 1.0F) {
                        first = 1.0F;
                    }
                    float second = vector.c;
                    if (second < -0.5F) {
                        second = -0.5F;
                    }
                    if (second > 0.5F) {
                        second = 0.5F;
                    }
                    float third = vector.d;
                    if (third < -0.5F) {
                        third = -0.5F;
                    }
                    if (third > 0.5F) {
                        third = 0.5F;
                    }
                    float alpha = vector.a;
                    if (alpha < 0.0F) {
                        alpha = 0.0F;
                    }
                    if (alpha > 1.0F) {
                        alpha = 1.0F;
                    }
                    // For example b = 1.2, c = -0.7, d = 0.3, a = 0.5 become 1.0, -0.5, 0.3, 0.5
                    // before rw1.g; its result goes with the target to p20.a, and the long is
                    // wrapped in a new p20.
                    long converted = p20.a(rw1.g(first, second, third, alpha, b30.x), (z20) this.target);
                    return new p20(converted);
            }
            case 9: {
                Throwable err = (Throwable) obj;

                if (err != null) {
                    ((CancellationSignal) this.target).cancel();
                }
                return Unit.a;
            }
            case 10: {
                    io0 newHandler = (io0) obj;
                return new y4(7, (ko0) this.target);
            }
            case 11:
                return (!rw1.T(obj, ((qv4) target).d.getValue()));
            case 12:
                ((oz3) obj).b(((Number) ((State) target).getValue()).floatValue());
                return Unit.a;
            case 13: {
                Throwable error = (Throwable) obj;
                df0 file = (df0) target;
                vl4 value = file.q;

                // The error is forwarded only when present, but the value is closed on both paths
                // whenever value.b() holds.
                if (error != null) {
                    file.o.y(new h81(error));
                }

                if (value.b()) {
                    ((vx2) value.getValue()).close();
                }

                return Unit.a;
            }
            case 14: {
                // The IOException itself is not inspected; any call sets the flag, as in branch
                // 15.
                IOException exception = (IOException) obj;
                ((vn0) target).q = true;
                return Unit.a;
            }
            case 15: {
                IOException exception = (IOException) obj;

                ((wn0) target).s = true;
                return Unit.a;
            }
            case 16: {
                    kp0 vectorParent = (kp0) obj;
                    xv4 status;

                    // A node whose a.v is false stops descent below it; otherwise the result is
                    // ContinueTraversal.
                    if (!vectorParent.a.v) {
                        status = xv4.SkipSubtreeAndContinueTraversal;
                    } else {
                        kp0 parent = vectorParent.x;
                        status = xv4.ContinueTraversal;

                        if (parent != null) {
                            dd2 owner = (dd2) target;
                            // The parent is run through a fresh branch-16 function, and only when
                            // it also returns ContinueTraversal does zv4.g receive the parent and
                            // that function.
                            DispatchFunction acceptor = new DispatchFunction(16, owner);
                            if (acceptor.b(parent) == status) {
                                  zv4.g(parent, acceptor);
                            }
                         }

                        // Both fields are cleared on every non-skipped node, after the parent has
                        // been handled.
                        vectorParent.x = null;
                        vectorParent.w = null;
                     }

                    return status;
            }
            case 17:
                // og1.b is static, so across all instances only the call that flips it from false
                // to true reaches the target; later calls just return Unit.
                if (og1.b.compareAndSet(false, true)) {
                    ((ht) target).b(Unit.a);
                }

                return Unit.a;
            case 18: {
                    hv0 drawScope = (hv0) obj;
                    yg1 childNode = (yg1) target;

                    mb path = childNode.l;
                    // When childNode.n, childNode.w and the path all hold, drawing is wrapped so
                    // jn3.s runs in finally with the size read first, even if childNode.c throws;
                    // otherwise childNode.c draws directly.
                    if (childNode.n && childNode.w && path != null) {
                        ha2 ctx = drawScope.i0();
                        long size = ctx.o();
                        ctx.n().h();

                        try {
                              ha2 inner = (ha2) ((dd2) ctx.b).b;
                              inner.n().m(path);
                              childNode.c(drawScope);
                        } finally {
                              jn3.s(ctx, size);
                          }
                      } else {
                          childNode.c(drawScope);
                      }

                    unit = Unit.a;

                    return unit;
            }
             case 19: {
                    hv0 scope = (hv0) obj;
                    bh1 node = (bh1) this.target;

                    rw canvas = scope.i0().n();
                    Function2 provider = node.d;
                    if (provider != null) {
                        provider.p(canvas, (yg1) scope.i0().c);
                    }

                    unit = Unit.a;
                return unit;
             }
             case 20: {
                    r25 result = (r25) obj;
                    qh1 bindState = (qh1) this.target;
                    bindState.g(result);

                    Function1 callback = bindState.i;
                    if (callback != null) {
                        callback.b(result);
                    }

                    unit = Unit.a;
                return unit;
             }
            case 21: {
                iw2 function = (iw2) obj;

                 xu3 connection = function.b;
                // The connection is closed and cleared before the removal search, so it is closed
                // even when no element matches.
                if (connection != null) {
                    connection.closeConnection();
                    function.b = null;
                }

                ju1 state = (ju1) this.target;
                nn2 set = state.d;
                Object[] elements = set.a;
                int size = set.c;

                int indexOf = -1;
                // Only the first element for which rw1.T holds is removed; when none does, set is
                // unchanged, yet state.b.a() still runs if set is already empty.
                for (int i3 = 0; i3 < size; i3++) {
                    if (rw1.T((r85) elements[i3], function)) {
                        indexOf = i3;
                        break;
                    }
                 }

                if (indexOf >= 0) {
                    set.l(indexOf);
                 }

                 if (set.c == 0) {
                     state.b.a();
                 }

                unit = Unit.a;
                return unit;
            }

            case 22: {
                String item = (String) obj;
                item.getClass();

                hp2 handler = (hp2) this.target;
                ArrayList primary = handler.b;
                Iterable sources = (Iterable) ((Map) handler.f.getValue()).values();

                ArrayList remaining = new ArrayList<>();
                for (ep2 source : (Iterable<ep2>) sources) {
                    n20.H0(source.b, remaining);
                }

                // True only when item is absent from the list i20.Z0 builds from primary,
                // remaining (filled by n20.H0 from each source's b) and handler.i's value.
                return !i20.Z0(i20.Z0(primary, remaining), (List) handler.i.getValue()).contains(item);
            }

            case 23: {
                Bundle bundle = (Bundle) obj;
                Context context = (Context) this.target;
                op2 controller = rw1.e0(context);
                 // A null bundle returns the controller as rw1.e0 gave it, with nothing restored.
                 if (bundle != null) {
                    // The class loader is set before any getBundle or getParcelableArray call so
                    // the stored parcelables unmarshal with the app's classes.
                    ClassLoader classLoader = controller.a.getClassLoader();
                    bundle.setClassLoader(classLoader);

                    controller.d = bundle.getBundle("android-support-nav:controller:navigatorState");
                    controller.e = bundle.getParcelableArray("android-support-nav:controller:backStack");
                    // Cleared so the restored graph states replace, rather than merge with, what
                    // was there.
                    controller.n.clear();

                    int[] destIds = bundle.getIntArray("android-support-nav:controller:backStackDestIds");
                    ArrayList<String> entryIds = bundle.getStringArrayList("android-support-nav:controller:backStackIds");

                     if (destIds != null && entryIds != null) {
                        int idx = 0;
                        for (int destId : destIds) {
                            // destIds and entryIds are paired by position, so destIds[i] maps to
                            // entryIds.get(i).
                            controller.m.put(destId, entryIds.get(idx));
                            idx++;
                        }
                    }

                    ArrayList<String> savedStateIds = bundle.getStringArrayList("android-support-nav:controller:backStackStates");
                    if (savedStateIds != null) {
                        for (String navGraphId : savedStateIds) {
                            // Each saved graph id has its own key, the backStackStates key plus
                            // ':' plus the id; ids with no array under that key are skipped.
                            Parcelable[] parcelables = bundle.getParcelableArray("android-support-nav:controller:backStackStates:" + navGraphId);
                             if (parcelables != null) {
                                navGraphId.getClass();
                                vh stateSet = new vh(parcelables.length);

                                for (int index = 0; index < parcelables.length; index++) {
                                    Parcelable entry;
                                    try {
                                        entry = parcelables[index];
                                    } catch (ArrayIndexOutOfBoundsException ex) {
                                        gj4.f(ex.getMessage());
                                        return null;
                                    }
                                    entry.getClass();

                                    stateSet.addLast((vo2) entry);
                                }

                                LinkedHashMap stateMap = controller.n;
                                stateMap.put(navGraphId, stateSet);
                             }
                         }
                     }

                      controller.f = bundle.getBoolean("android-support-nav:controller:deepLinkHandled");
                }

                return controller;
            }

            case 24: {
                to2 navHost = (to2) obj;
                du2 targetNode = (du2) target;
                navHost.getClass();

                Object result = null;
                jp2 dest = navHost.b;
                if (dest == null) {
                    dest = null;
                }

                // Returns null when navHost.b is null or targetNode.c finds no node, navHost
                // itself when that node equals dest, and otherwise what bg1.q builds from the
                // controller and the new arguments.
                if (dest != null) {
                    navHost.e();
                    jp2 directionNode = targetNode.c(dest);
                    if (directionNode != null) {
                        if (directionNode.equals(dest)) {
                            result = navHost;
                        } else {
                            wo2 state = targetNode.b();
                            Bundle arguments = directionNode.b(navHost.e());
                            op2 controller = state.h;
                            result = bg1.q(controller.a, directionNode, arguments, controller.h(), controller.p);
                        }
                    }
                }

                return result;
            }

            case 25: {
                Modifier.Element main = (Modifier.Element) obj;
                ((nn2) this.target).b(main);

                return Boolean.TRUE;
            }
            case 26: {
                    MotionEvent event = (MotionEvent) obj;
                    qd detector = (qd) ((kj3) this.target).e();
                    detector.b(event);
                return Unit.a;
            }
            case 27:
                v74.h((y74) obj, ((i04) this.target).a);
                return Unit.a;

            case 28:
                ((List) obj).add((Float) ((x52) this.target).a());
                return true;
            default: {
                oz3 drawScope = (oz3) obj;
                t94 payload = (t94) this.target;

                // Only the first value is scaled by density; the other four are passed on
                // unchanged.
                drawScope.m(drawScope.w.getDensity() * payload.a);
                drawScope.n(payload.b);
                drawScope.e(payload.c);
                drawScope.c(payload.d);
                drawScope.o(payload.m);

                return Unit.a;
            }
        }
    }
}
