package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class DefaultSpec {
   public static final ComposableLambdaImpl defaultSpec;

   static {
      // Built once at class load; every reader shares this instance.
      defaultSpec = new ComposableLambdaImpl(1863131183, c60.q, false);
   }
}
