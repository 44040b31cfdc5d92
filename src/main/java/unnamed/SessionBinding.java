/*
 * Holds a SessionConfig together with a ComposeUtil listener. Both are fixed at construction and
 * never reassigned.
 */
package unnamed;

public final class SessionBinding {
   public final SessionConfig config;
   public final ComposeUtil listener;

   public SessionBinding(SessionConfig config, ComposeUtil listener) {
      this.config = config;
      this.listener = listener;
   }
}
