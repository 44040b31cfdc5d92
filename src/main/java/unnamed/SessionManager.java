package unnamed;

import android.os.Looper;

public interface SessionManager {

  /**
   * Shared instance; reset and release do nothing unless overridden.
   */
  DefaultSession DEFAULT = new DefaultSession();

  default void reset() {}

  default void release() {}

  PlayerConfig acquireSession(SessionRequest request, SessionType type);

  void prepare(Looper looper, SessionCallback callback);

  int getSessionType(SessionType type);
}
