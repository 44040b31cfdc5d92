/*
 * Runs one of many small actions, selected by a kind fixed at construction, on a single payload
 * object. Each case casts the payload to the type it needs, so a payload of the wrong type throws
 * ClassCastException when invoked. Side-effect cases return Unit. Lookup cases return the value
 * they read or build. Kinds above 28 return the payload unchanged.
 */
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

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.material.ripple.AndroidRippleNode;
import androidx.compose.ui.node.DrawModifierNodeKt;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.runtime.FloatState;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.text.input.TextInputServiceAndroid;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.Recreator;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlinx.coroutines.JobKt;
import java.io.File;
import java.util.Arrays;

public final class SwitchTask implements Function0 {
    public final Object payload;
    public final int kind;

    public SwitchTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        Unit u = Unit.INSTANCE;
        int k = this.kind;
        Object p = this.payload;
        // Kinds 11, 15, 17, 18, 19, 21, 24, 25 and 28 ignore the payload and hand the kind to
        // ComposeBridge. Kinds 11 and 18 discard its result and return Unit.
        switch (k) {
            case 0: {
                String s = (String) p;
                return ComposeBridge.noLocalProvidedFor(s);
            }
            case 1: {
                AndroidRippleNode state = (AndroidRippleNode) p;
                DrawModifierNodeKt.invalidateDraw(state);
                return u;
            }
            case 2: {
                TextContextMenuDataProvider holder = (TextContextMenuDataProvider) p;
                return holder.data();
            }
            case 3: {
                Object[] arr = (Object[]) p;
                // A null array throws NullPointerException here, before an iterator is built.
                arr.getClass();
                return ArrayIteratorKt.iterator(arr);
            }
            case 4: {
                // Returns the payload as is, with no check.
                Object maybe = (Object) p;
                return maybe;
            }
            case 5: {
                // Same as kind 4, except a non-Rect payload throws.
                Rect rect = (Rect) p;
                return rect;
            }
            case 6: {
                LegacyTextFieldState flow = (LegacyTextFieldState) p;
                return flow.getLayoutResult();
            }
            case 7: {
                Orientation layoutDir = (Orientation) p;
                // The new scroll position starts at offset 0 in the given orientation.
                return new TextFieldScrollerPosition(layoutDir, 0.0f);
            }
            case 8: {
                TextContextMenuSession factory = (TextContextMenuSession) p;
                factory.close();
                return u;
            }
            case 9: {
                PreloadController ctrl = (PreloadController) p;
                return ctrl.cacheId;
            }
            case 10: {
                Function0 beacon = (Function0) p;
                beacon.invoke();
                return u;
            }
            case 11: {
                ComposeBridge.unknownKind(k);
                return u;
            }
            case 12: {
                PlayerCallback callback = (PlayerCallback) p;
                // The two calls run in this order: play-when-ready is set to true first, then the
                // flag is cleared.
                callback.setPlayWhenReady(true);
                callback.setFlag(false);
                return u;
            }
            case 13: {
                HlsPlaybackManager mgr = (HlsPlaybackManager) p;
                UriUtils util = HlsPlaybackManager.utils;
                Context ctx = mgr.appContext;
                // A null app context throws NullPointerException before any path is built.
                ctx.getClass();
                // Only builds the path to the cache subdirectory. The File constructor does not
                // create the directory on disk.
                return new File(ctx.getCacheDir(), "feed-media-v2");
            }
            case 14: {
                CoroutineScope scope = (CoroutineScope) p;
                // Checks the Job in the scope's coroutine context.
                return JobKt.isActive(scope.getCoroutineContext());
            }
            case 15: {
                return ComposeBridge.privateKind(k);
            }
            case 16: {
                TextInputServiceAndroid keyboardRef = (TextInputServiceAndroid) p;
                // The connection is opened on the service's view with fullEditor set to false.
                return new BaseInputConnection(keyboardRef.getView(), false);
            }
            case 17: {
                return ComposeBridge.unknownKind(k);
            }
            case 18: {
                ComposeBridge.unknownKind(k);
                return u;
            }
            case 19: {
                return ComposeBridge.privateKind(k);
            }
            case 20: {
                Track timer = (Track) p;
                // Clears the stored startup load time and returns Unit.
                timer.startupLoadMs = null;
                return u;
            }
            case 21: {
                return ComposeBridge.privateKind(k);
                // The descriptor has no type parameters, so the SerialDescriptor array is empty.
            }
            case 22: {
                FloatState progress = (FloatState) p;
                float f1 = progress.getFloatValue();
                // For example, 0.99 gives 0.3, and 1.0 or more gives 1.0.
                boolean complete = f1 >= 1.0f;
                if (complete) {
                    return Float.valueOf(1.0f);
                }
                return Float.valueOf(0.3f);
            }
            case 23: {
                ReaderViewModel ctrl = (ReaderViewModel) p;
                ctrl.loadMore();
                return u;
            }
            case 24: {
                return ComposeBridge.privateKind(k);
            }
            case 25: {
                return ComposeBridge.unknownKind(k);
            }
            case 26: {
                ViewModelStoreOwner scope = (ViewModelStoreOwner) p;
                // Looks up the SavedStateHandles view model of the given store owner.
                return SavedStateHandleSupport.getSavedStateHandlesVM(scope);
            }
            case 27: {
                SavedStateRegistryOwner session = (SavedStateRegistryOwner) p;
                // Adds a Recreator observer to the owner's lifecycle each time this runs. Running
                // it twice adds two observers.
                session.getLifecycle().addObserver(new Recreator(session));
                return u;
            }
            case 28: {
                return ComposeBridge.unknownKind(k);
            }
            default:
                return p;
        }
    }
}
