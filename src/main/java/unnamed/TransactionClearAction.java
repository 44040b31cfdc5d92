package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TransactionClearAction implements Function0 {
   public final int mode;
   public final op2 navigator;

   public TransactionClearAction(op2 navigator, int mode) {
      this.mode = mode;
      this.navigator = navigator;
   }

   @Override
   public final Object invoke() {
      int mode = this.mode;
      Unit result = Unit.a;
      op2 navigator = this.navigator;
      // Mode 0 passes "transactions", null and 6 to op2.m; any other mode calls navigator.n().
      switch (mode) {
         case 0:
            op2.m(navigator, "transactions", null, 6);
            return result;
         default:
            navigator.n();
            return result;
      }
   }
}
