package unnamed;

import androidx.compose.material3.ComposableSingletons$SegmentedButtonKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class DefaultSpec {
   public static final ComposableLambdaImpl defaultSpec;

   static {
      // The singleton material3's segmented buttons hold (key 1863131183); every reader shares it.
      defaultSpec = (ComposableLambdaImpl) (Object) ComposableSingletons$SegmentedButtonKt.INSTANCE.getLambda$1863131183$material3();
   }
}
