/*
 * A no-argument action over a NavController: its mode either opens the transactions route or goes
 * back one screen, and it returns Unit in both cases.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.navigation.NavController;

public final class TransactionClearAction implements Function0 {
   public final int mode;
   public final NavController navigator;

   public TransactionClearAction(NavController navigator, int mode) {
      this.mode = mode;
      this.navigator = navigator;
   }

   @Override
   public final Object invoke() {
      int mode = this.mode;
      Unit result = Unit.INSTANCE;
      NavController navigator = this.navigator;
      // Mode 0 navigates to "transactions" with no options; any other mode pops the back stack.
      switch (mode) {
         case 0:
            navigator.navigate("transactions", null, null);
            return result;
         default:
            // popBackStack's boolean result is dropped, so Unit comes back even when nothing was
            // popped.
            navigator.popBackStack();
            return result;
      }
   }
}
