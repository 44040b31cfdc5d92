package unnamed;

public abstract class DefaultSpec {
   public static final r50 defaultSpec;

   static {
      // Built once at class load; every reader shares this instance.
      defaultSpec = new r50(1863131183, c60.q, false);
   }
}
