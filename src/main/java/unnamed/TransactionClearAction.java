package unnamed;

public final class TransactionClearAction implements Action {
   public final int mode;
   public final op2 navigator;

   public TransactionClearAction(op2 navigator, int mode) {
      this.mode = mode;
      this.navigator = navigator;
   }

   @Override
   public final Object invoke() {
      int mode = this.mode;
      fz4 result = fz4.a;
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
