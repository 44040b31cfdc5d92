/*
 * Registers one request to keep FLAG_SECURE on an activity window, as the body of a
 * DisposableEffect. Requests live in a shared set. When that set is empty before this request is
 * added, the window's current secure flag is first saved to wasSecure. The request is then added,
 * the flag set, and a SecureFlagRelease built from the same host, wasSecure, request and set is
 * returned. The two mode branches run the same steps and differ only in the mode given to
 * SecureFlagRelease.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.app.Activity;
import android.view.Window;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import java.util.Set;

public final class WindowSecureFlagAction implements Function1 {
   public final int mode;
   public final Set requests;
   public final Activity host;
   public final Object request;
   public final MutableState wasSecure;

   public WindowSecureFlagAction(int mode, Activity host, MutableState wasSecure, Object request, Set requests) {
      this.mode = mode;
      this.requests = requests;
      this.host = host;
      this.request = request;
      this.wasSecure = wasSecure;
   }

   // Sets FLAG_SECURE (8192) on the host window; the returned object releases the request again.
   @Override
   public final Object invoke(Object arg) {
      int mode = this.mode;
      boolean secure = false;
      switch (mode) {
         case 0: {
            DisposableEffectScope scope = (DisposableEffectScope)arg;
            // getClass throws NullPointerException if the scope is null; the scope is not
            // otherwise used.
            scope.getClass();
            Set requests = this.requests;
            // Checked before add, so only the first active request records the flag's prior state;
            // later ones leave wasSecure as it is.
            if (requests.isEmpty()) {
               MutableState wasSecure = this.wasSecure;
               Activity host = this.host;
               if ((host.getWindow().getAttributes().flags & 8192) != 0) {
                  secure = true;
               }

               wasSecure.setValue(secure);
            }

            Object request = this.request;
            // Adding a request that is already in the set leaves the set unchanged.
            requests.add(request);
            Activity owner = this.host;
            Window window = owner.getWindow();
            window.addFlags(8192);
            // Mode 0 passes 1 to SecureFlagRelease; the default branch passes 0.
            return new SecureFlagRelease(1, this.host, this.wasSecure, request, requests);
         }
         default: {
            DisposableEffectScope scope = (DisposableEffectScope)arg;
            scope.getClass();
            Set requests = this.requests;
            if (requests.isEmpty()) {
               MutableState wasSecure = this.wasSecure;
               Activity host = this.host;
               if ((host.getWindow().getAttributes().flags & 8192) != 0) {
                  secure = true;
               }

               wasSecure.setValue(secure);
            }

            Object request = this.request;
            requests.add(request);
            Activity owner = this.host;
            Window window = owner.getWindow();
            window.addFlags(8192);
            return new SecureFlagRelease(0, this.host, this.wasSecure, request, requests);
         }
      }
   }
}
