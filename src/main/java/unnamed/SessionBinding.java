/*
 * Holds an ActivityResultCallback together with an ActivityResultContract. Both are fixed at construction and
 * never reassigned.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;

public final class SessionBinding {
   public final ActivityResultCallback config;
   public final ActivityResultContract listener;

   public SessionBinding(ActivityResultCallback config, ActivityResultContract listener) {
      this.config = config;
      this.listener = listener;
   }
}
