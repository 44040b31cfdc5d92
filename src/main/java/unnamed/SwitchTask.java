package unnamed;

import kotlinx.coroutines.CoroutineScope;
import androidx.savedstate.SavedStateRegistryOwner;
import androidx.lifecycle.LifecycleOwner;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.util.Arrays;

/**
 * Runs one action chosen by kind against payload. Each kind casts payload to its own type, so a
 * mismatch throws ClassCastException. Kinds above 28 return payload unchanged.
 */
public final class SwitchTask implements Function0 {
    public final Object payload;
    public final int kind;

    public SwitchTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object run() {
        Unit u = Unit.a;
        int k = this.kind;
        Object p = this.payload;
        switch (k) {
            case 0: {
                String s = (String) p;
                return Scope.E(s);
            }
            case 1: {
                fc state = (fc) p;
                StringResources.B(state);
                return u;
            }
            case 2: {
                go4 holder = (go4) p;
                return holder.R();
            }
            case 3: {
                Object[] arr = (Object[]) p;
                arr.getClass();
                return new s0(arr);
            }
            case 4: {
                xf maybe = (xf) p;
                return maybe;
            }
            case 5: {
                RectF2 rect = (RectF2) p;
                return rect;
            }
            case 6: {
                e72 flow = (e72) p;
                return flow.d();
            }
            case 7: {
                l03 layoutDir = (l03) p;
                return new dq4(layoutDir, 0.0f);
            }
            case 8: {
                ro4 factory = (ro4) p;
                factory.close();
                return u;
            }
            case 9: {
                PreloadController ctrl = (PreloadController) p;
                return ctrl.cacheId;
            }
            case 10: {
                ad beacon = (ad) p;
                beacon.a();
                return u;
            }
            case 11: {
                y31 thread = (y31) p;
                thread.f();
                return u;
            }
            case 12: {
                PlayerCallback callback = (PlayerCallback) p;
                // o(true) runs before r(false) on every call.
                callback.o(true);
                callback.r(false);
                return u;
            }
            case 13: {
                HlsPlaybackManager mgr = (HlsPlaybackManager) p;
                UriUtils util = HlsPlaybackManager.utils;
                Context ctx = mgr.appContext;
                ctx.getClass();
                // Media files live in "feed-media-v2" under the app cache directory. Renaming it
                // leaves earlier files behind in the old folder.
                return new File(ctx.getCacheDir(), "feed-media-v2");
            }
            case 14: {
                CoroutineScope scope = (CoroutineScope) p;
                return se5.W(scope.getCoroutineContext());
            }
            case 15: {
                iu1 holderState = (iu1) p;
                // "input_method" is the input method service name. getClass() throws
                // NullPointerException right here if the service is absent, instead of failing
                // later at the cast's use.
                Object systemService = ((View) holderState.a).getContext().getSystemService("input_method");
                systemService.getClass();
                return (InputMethodManager) systemService;
            }
            case 16: {
                ActionHandler2 keyboardRef = (ActionHandler2) p;
                // false marks this connection as not a full editor.
                return new BaseInputConnection(keyboardRef.a, false);
            }
            case 17: {
                fk2 handler = (fk2) p;
                return handler.H();
            }
            case 18: {
                dj2 idleState = (dj2) p;
                idleState.d.a();
                return u;
            }
            case 19: {
                yt2 process = (yt2) p;
                Number n = (Number) process.a.d();
                float f = n.floatValue();
                // Only exactly 1.0 counts as visible. Any smaller value, even 0.999, gives Hidden.
                if (f == 1.0f) {
                    return zt2.Visible;
                }
                return zt2.Hidden;
            }
            case 20: {
                Track timer = (Track) p;
                // Clearing d is the whole effect of this kind.
                timer.d = null;
                return u;
            }
            case 21: {
                pj3 state = (pj3) p;
                // The descriptor has no type parameters, so the SerialDescriptor array is empty.
                v84 desc = kk.h("kotlinx.serialization.Polymorphic", oj3.z, new SerialDescriptor[0], new xn2(10, state));
                g00 base = state.a;
                return new fa0(desc, base);
            }
            case 22: {
                h91 progress = (h91) p;
                float f1 = progress.a();
                // Progress at or above 1.0 returns 1.0. Anything lower returns a fixed 0.3, not
                // the progress itself.
                boolean complete = f1 >= 1.0f;
                if (complete) {
                    return Float.valueOf(1.0f);
                }
                return Float.valueOf(0.3f);
            }
            case 23: {
                ScrollController2 ctrl = (ScrollController2) p;
                ctrl.e();
                return u;
            }
            case 24: {
                p14 delegate = (p14) p;
                i24 subscription = delegate.a;
                Object inflight = delegate.d;
                // The subscription result is returned only once d is set. Otherwise "Value should
                // be initialized" is reported and null is returned.
                if (inflight != null) {
                    return subscription.f(delegate, inflight);
                }
                yv0.e("Value should be initialized");
                return null;
            }
            case 25: {
                w14 cursor = (w14) p;
                iu1 loader = cursor.c;
                if (loader != null) {
                    // Starts from an empty bundle. Null comes back when there is no loader or the
                    // loader adds nothing, so callers never receive an empty bundle.
                    Bundle bundle = kk.k(Arrays.copyOf(new w23[0], 0));
                    loader.A(bundle);
                    if (!bundle.isEmpty()) {
                        return bundle;
                    }
                }
                return null;
            }
            case 26: {
                c75 scope = (c75) p;
                return SearchScreenKt.getSavedStateHandlesVM(scope);
            }
            case 27: {
                LifecycleOwner session = (SavedStateRegistryOwner) p;
                session.g().W(new lv3(0, session));
                return u;
            }
            case 28: {
                p34 viewport = (p34) p;
                ca video = (ca) se5.K(viewport, f13.a);
                viewport.I = video;
                ba info = null;
                if (video != null) {
                    info = new ba(video.a, video.b, video.c, video.d);
                }
                viewport.J = info;
                return u;
            }
            default:
                return p;
        }
    }
}
