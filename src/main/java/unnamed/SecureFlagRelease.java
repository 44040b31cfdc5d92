package unnamed;

import android.app.Activity;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

import java.util.Set;

/**
 * Undoes one WindowSecureFlagAction request: the request leaves the shared set, and when no
 * request is left FLAG_SECURE is cleared again unless the window was secure before the first one.
 */
public final class SecureFlagRelease implements DisposableEffectResult {
    public final int mode;
    public final Activity host;
    public final MutableState wasSecure;
    public final Object request;
    public final Set requests;

    public SecureFlagRelease(int mode, Activity host, MutableState wasSecure, Object request, Set requests) {
        this.mode = mode;
        this.host = host;
        this.wasSecure = wasSecure;
        this.request = request;
        this.requests = requests;
    }

    @Override
    public void dispose() {
        requests.remove(request);
        if (requests.isEmpty() && !Boolean.TRUE.equals(wasSecure.getValue())) {
            host.getWindow().clearFlags(8192);
        }
    }
}
