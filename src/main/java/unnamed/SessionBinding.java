/*
 * Holds an ActivityResultCallback together with a ComposeUtil listener. Both are fixed at construction and
 * never reassigned.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;

public final class SessionBinding {
   public final ActivityResultCallback config;
   public final ComposeUtil listener;

   public SessionBinding(ActivityResultCallback config, ComposeUtil listener) {
      this.config = config;
      this.listener = listener;
   }
}
